/*
 * Holds one scheme-of-work entry as plain strings and has two constructors. One builds a parent
 * row from the list response (row number, keys, subject, teacher, print status, verifier,
 * approver). The other builds a child week row (week, date range, topics, remarks). Fields that a
 * constructor does not take stay null, and toString prints all of them.
 */
package com.valvotor.sjis_student_final.Academic;

public class Scheme_Of_Work_B {
    /**
     * Values are stored exactly as received; a JSON null read with getString becomes the text
     * "null", which is why the adapter compares against it.
     */
    String RowNumber,MP70Key,MP06key,MP04key,MC09key,SubjectName,MP01key,Teacher,Print_Status,Verified_by,Approved_by;
    //Child
    String MC70Key,week,FromDate,TODate,Topics,Remarks;

    /**
     * The parent-row constructor, called once per element of the Table array; its arguments follow
     * the order of the JSON keys that are read.
     */
    public Scheme_Of_Work_B(String RowNumber, String MP70Key, String MP06key, String MP04key, String MC09key, String SubjectName, String MP01key, String Teacher, String Print_Status, String Verified_by, String Approved_by) {
        this.RowNumber = RowNumber;
        this.MP70Key = MP70Key;
        this.MP06key = MP06key;
        this.MP04key = MP04key;
        this.MC09key = MC09key;
        this.SubjectName = SubjectName;
        this.MP01key = MP01key;
        this.Teacher = Teacher;
        this.Print_Status=Print_Status;
        this.Verified_by=Verified_by;
        this.Approved_by=Approved_by;
    }

    /**
     * Plain getters and setters with no checks; any value, including null, is accepted and
     * returned as is.
     */
    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getMP70Key() {
        return MP70Key;
    }

    public void setMP70Key(String MP70Key) {
        this.MP70Key = MP70Key;
    }

    public String getMP06key() {
        return MP06key;
    }

    public void setMP06key(String MP06key) {
        this.MP06key = MP06key;
    }

    public String getMP04key() {
        return MP04key;
    }

    public void setMP04key(String MP04key) {
        this.MP04key = MP04key;
    }

    public String getMC09key() {
        return MC09key;
    }

    public void setMC09key(String MC09key) {
        this.MC09key = MC09key;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String SubjectName) {
        this.SubjectName = SubjectName;
    }

    public String getMP01key() {
        return MP01key;
    }

    public void setMP01key(String MP01key) {
        this.MP01key = MP01key;
    }

    public String getTeacher() {
        return Teacher;
    }

    public void setTeacher(String Teacher) {
        this.Teacher = Teacher;
    }

    public String getPrint_Status() {
        return Print_Status;
    }

    public void setPrint_Status(String Print_Status) {
        this.Print_Status = Print_Status;
    }

    public String getVerified_by() {
        return Verified_by;
    }

    public void setVerified_by(String Verified_by) {
        this.Verified_by = Verified_by;
    }

    public String getApproved_by() {
        return Approved_by;
    }

    public void setApproved_by(String Approved_by) {
        this.Approved_by = Approved_by;
    }

    //child
    public Scheme_Of_Work_B(String MC70Key,String week,String FromDate,String TODate,String Topics,String Remarks) {
        // The first argument is stored in MP70Key, so getMP70Key also returns it for child rows,
        // while MC70Key stays null.
        this.MP70Key=MC70Key;
        this.week=week;
        this.FromDate=FromDate;
        this.TODate=TODate;
        this.Topics=Topics;
        this.Remarks=Remarks;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getTODate() {
        return TODate;
    }

    public void setTODate(String TODate) {
        this.TODate = TODate;
    }

    public String getTopics() {
        return Topics;
    }

    public void setTopics(String topics) {
        Topics = topics;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    /**
     * Lists every field, null ones included; this is what the Arraylistof log prints each time a
     * row is added.
     */
    @Override
    public String toString() {
        return "Scheme_Of_Work_B{" +
                "RowNumber='" + RowNumber + '\'' +
                ", MP70Key='" + MP70Key + '\'' +
                ", MP06key='" + MP06key + '\'' +
                ", MP04key='" + MP04key + '\'' +
                ", MC09key='" + MC09key + '\'' +
                ", SubjectName='" + SubjectName + '\'' +
                ", MP01key='" + MP01key + '\'' +
                ", Teacher='" + Teacher + '\'' +
                ", Print_Status='" + Print_Status + '\'' +
                ", Verified_by='" + Verified_by + '\'' +
                ", Approved_by='" + Approved_by + '\'' +
                ", MC70Key='" + MC70Key + '\'' +
                ", week='" + week + '\'' +
                ", FromDate='" + FromDate + '\'' +
                ", TODate='" + TODate + '\'' +
                ", Topics='" + Topics + '\'' +
                ", Remarks='" + Remarks + '\'' +
                '}';
    }
}
