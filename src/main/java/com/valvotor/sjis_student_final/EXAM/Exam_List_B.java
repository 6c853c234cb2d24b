/*
 * Holds one exam timetable row, with date, day, time and subject name as strings, plain getters
 * and setters, and a toString that prints all four fields.
 */
package com.valvotor.sjis_student_final.EXAM;

public class Exam_List_B {

    /**
     * Values are stored as given, with no parsing or null checks. ExamDate and Time are plain
     * text, so any sorting by them follows string order.
     */
    String ExamDate, Day, Time, SubjectName;

    /**
     * Arguments are taken in the order date, day, time, subject. All four are strings, so swapping
     * two of them still compiles.
     */
    public Exam_List_B(String examDate, String day, String time, String subjectName) {
        ExamDate = examDate;
        Day = day;
        Time = time;
        SubjectName = subjectName;
    }

    public String getExamDate() {
        return ExamDate;
    }

    public void setExamDate(String examDate) {
        ExamDate = examDate;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    @Override
    public String toString() {
        return "Exam_List_B{" +
                "ExamDate='" + ExamDate + '\'' +
                ", Day='" + Day + '\'' +
                ", Time='" + Time + '\'' +
                ", SubjectName='" + SubjectName + '\'' +
                '}';
    }
}
