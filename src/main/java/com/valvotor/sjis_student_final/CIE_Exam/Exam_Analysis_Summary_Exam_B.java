/*
 * Pairs an MP93Key value with an exam cycle string, both stored as given with no checks. The
 * constructor sets both fields, each setter replaces one, and toString prints them labelled.
 */
package com.valvotor.sjis_student_final.CIE_Exam;

public class Exam_Analysis_Summary_Exam_B {
    String MP93Key;
    String ExamCycle;

    public Exam_Analysis_Summary_Exam_B(String MP93Key, String examCycle) {
        this.MP93Key = MP93Key;
        ExamCycle = examCycle;
    }

    public String getMP93Key() {
        return MP93Key;
    }

    public void setMP93Key(String MP93Key) {
        this.MP93Key = MP93Key;
    }

    public String getExamCycle() {
        return ExamCycle;
    }

    public void setExamCycle(String examCycle) {
        ExamCycle = examCycle;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' through string concatenation instead of throwing.
        return "Exam_Analysis_Summary_Exam_B{" +
                "MP93Key='" + MP93Key + '\'' +
                ", ExamCycle='" + ExamCycle + '\'' +
                '}';
    }
}
