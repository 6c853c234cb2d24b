/*
 * Pairs an exam's MP23KEY with its display name, one per entry of the exam list response.
 * Post_Exam_Load_Async collects these in exam_array, while the spinner is filled from a separate
 * list of names.
 */
package com.valvotor.sjis_student_final.EXAM;

public class Post_Exam_Load_B {
    String MP23KEY;
    String ExamName  ;

    public Post_Exam_Load_B(String MP23KEY, String examName) {
        this.MP23KEY = MP23KEY;
        ExamName = examName;
    }

    public String getMP23KEY() {
        return MP23KEY;
    }

    public void setMP23KEY(String MP23KEY) {
        this.MP23KEY = MP23KEY;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String examName) {
        ExamName = examName;
    }

    @Override
    public String toString() {
        return "Post_Exam_Load_B{" +
                "MP23KEY='" + MP23KEY + '\'' +
                ", ExamName='" + ExamName + '\'' +
                '}';
    }
}
