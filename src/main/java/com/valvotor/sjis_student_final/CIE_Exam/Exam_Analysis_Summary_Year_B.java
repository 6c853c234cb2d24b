/*
 * Pairs an MP04Key value with a course name string, both stored as given with no checks. The
 * constructor sets both fields, each setter replaces one, and toString prints them labelled.
 */
package com.valvotor.sjis_student_final.CIE_Exam;

public class Exam_Analysis_Summary_Year_B {
    String MP04Key;
    String CourseName;

    public Exam_Analysis_Summary_Year_B(String MP04Key, String courseName) {
        this.MP04Key = MP04Key;
        CourseName = courseName;
    }

    public String getMP04Key() {
        return MP04Key;
    }

    public void setMP04Key(String MP04Key) {
        this.MP04Key = MP04Key;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' through string concatenation, so the method never throws
        // on missing values.
        return "Exam_Analysis_Summary_Year_B{" +
                "MP04Key='" + MP04Key + '\'' +
                ", CourseName='" + CourseName + '\'' +
                '}';
    }
}
