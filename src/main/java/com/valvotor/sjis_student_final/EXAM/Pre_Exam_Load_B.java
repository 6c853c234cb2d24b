/*
 * Holds one exam from the name request: its key (MP45Key) and display name (Examname), both
 * mutable strings with getters and setters. toString renders both fields.
 */
package com.valvotor.sjis_student_final.EXAM;

//exam name bean class
public class Pre_Exam_Load_B {
    String MP45Key,Examname;

    public Pre_Exam_Load_B(String MP45Key,String Examname) {
        this.MP45Key = MP45Key;
        this.Examname = Examname;
    }

    public String getMP45Key() {
        return MP45Key;
    }

    public void setMP45Key(String MP45Key) {
        this.MP45Key = MP45Key;
    }

    public String getExamname() {
        return Examname;
    }

    public void setExamname(String examname) {
        Examname = examname;
    }

    @Override
    public String toString() {
        return "Pre_Exam_Load_B{" +
                "MP45Key='" + MP45Key + '\'' +
                ", Examname='" + Examname + '\'' +
                '}';
    }
}
