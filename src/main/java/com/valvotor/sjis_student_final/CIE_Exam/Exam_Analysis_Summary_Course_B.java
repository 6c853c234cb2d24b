/*
 * Pairs an MP22KEY value with a graduate level string, both stored as given with no checks. The
 * constructor sets both fields, each setter replaces one, and toString prints them labelled.
 */
package com.valvotor.sjis_student_final.CIE_Exam;

public class Exam_Analysis_Summary_Course_B {
    String MP22KEY;
    String GraduateLevel;

    public Exam_Analysis_Summary_Course_B(String MP22KEY, String graduateLevel) {
        this.MP22KEY = MP22KEY;
        GraduateLevel = graduateLevel;
    }

    public String getMP22KEY() {
        return MP22KEY;
    }

    public void setMP22KEY(String MP22KEY) {
        this.MP22KEY = MP22KEY;
    }

    public String getGraduateLevel() {
        return GraduateLevel;
    }

    public void setGraduateLevel(String graduateLevel) {
        GraduateLevel = graduateLevel;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null inside the quotes, so
        // printing never fails on missing values.
        return "Exam_Analysis_Summary_Course_B{" +
                "MP22KEY='" + MP22KEY + '\'' +
                ", GraduateLevel='" + GraduateLevel + '\'' +
                '}';
    }
}
