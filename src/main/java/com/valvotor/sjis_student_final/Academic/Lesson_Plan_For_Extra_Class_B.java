/*
 * Holds one extra-class lesson plan as fourteen text fields. All of them are set together by one
 * constructor call, then read or replaced through a getter and setter per field. Nothing is parsed
 * or checked: dates, time and status stay exactly as the strings passed in, and null is stored as
 * given. toString joins every field into one labelled line.
 */
package com.valvotor.sjis_student_final.Academic;

public class Lesson_Plan_For_Extra_Class_B {

    /**
     * Package-private fields, so classes in the Academic package can read and write them directly
     * without the accessors. Date and Time are plain strings, so whatever format the caller uses
     * is kept, and any comparison on them is textual.
     */
    String RowNumber,MP73key,SubjectName,Teacher,Date,Time,Topics,Objectives,Material,Remarks,Assessment,Print_Status,Verified_date,Approved_date;

    /**
     * Arguments map to fields by position. Because all fourteen are String, passing two in the
     * wrong order still compiles and silently stores them under the wrong names. For example,
     * swapping date and time puts the time text in Date.
     */
    public Lesson_Plan_For_Extra_Class_B(String rowNumber, String MP73key, String subjectName, String teacher, String date, String time, String topics, String objectives, String material, String remarks, String assessment, String print_Status, String verified_date, String approved_date) {
        this.RowNumber = rowNumber;
        this.MP73key = MP73key;
        this.SubjectName = subjectName;
        this.Teacher = teacher;
        this.Date = date;
        this.Time = time;
        this.Topics = topics;
        this.Objectives = objectives;
        this.Material = material;
        this.Remarks = remarks;
        this.Assessment = assessment;
        this.Print_Status = print_Status;
        this.Verified_date = verified_date;
        this.Approved_date = approved_date;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getMP73key() {
        return MP73key;
    }

    public void setMP73key(String MP73key) {
        // The parameter has the same name as the field, so this. is required here. The other
        // setters can assign without it because their parameter names differ from the field only
        // in case.
        this.MP73key = MP73key;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String teacher) {
        Teacher = teacher;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getTopics() {
        return Topics;
    }

    public void setTopics(String topics) {
        Topics = topics;
    }

    public String getObjectives() {
        return Objectives;
    }

    public void setObjectives(String objectives) {
        Objectives = objectives;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        Material = material;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getAssessment() {
        return Assessment;
    }

    public void setAssessment(String assessment) {
        Assessment = assessment;
    }

    public String getPrint_Status() {
        return Print_Status;
    }

    public void setPrint_Status(String print_Status) {
        // Any string is accepted; no set of allowed status values is enforced here.
        Print_Status = print_Status;
    }

    public String getVerified_date() {
        return Verified_date;
    }

    public void setVerified_date(String verified_date) {
        Verified_date = verified_date;
    }

    public String getApproved_date() {
        return Approved_date;
    }

    public void setApproved_date(String approved_date) {
        Approved_date = approved_date;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null', which looks
        // the same as a field holding the text "null".
        return "Lesson_Plan_For_Extra_Class_B{" +
                "RowNumber='" + RowNumber + '\'' +
                ", MP73key='" + MP73key + '\'' +
                ", SubjectName='" + SubjectName + '\'' +
                ", Teacher='" + Teacher + '\'' +
                ", Date='" + Date + '\'' +
                ", Time='" + Time + '\'' +
                ", Topics='" + Topics + '\'' +
                ", Objectives='" + Objectives + '\'' +
                ", Material='" + Material + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", Assessment='" + Assessment + '\'' +
                ", Print_Status='" + Print_Status + '\'' +
                ", Verified_date='" + Verified_date + '\'' +
                ", Approved_date='" + Approved_date + '\'' +
                '}';
    }
}
