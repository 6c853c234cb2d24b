/*
 * Holds one scheme-of-work record as plain string fields with getters and setters. Two
 * constructors fill two row shapes: the eight-argument one sets the class-level row (row number,
 * MP53key, MP22key, subject, teacher, print status, Verified_by and Approved_by), and the
 * six-argument one sets a detail row (type, week, date range, topics, remarks). Fields the chosen
 * constructor leaves out stay null until a setter assigns them.
 */
package com.valvotor.sjis_student_final.Academic;

public class Scheme_of_Work_for_Class_B {
    /**
     * All fourteen fields have package access, so classes in this package can read them directly
     * without the getters.
     */
    String RowNumber,MP53key,MP22key,SubjectName,Teacher,Print_Status,Verified_by,Approved_by,Type,week,FromDate,Todate,Topics,Remarks;

    /**
     * Used by the class-list parser; Type, week, FromDate, Todate, Topics and Remarks stay null.
     */
    public Scheme_of_Work_for_Class_B(String rowNumber, String MP53key, String MP22key, String subjectName, String teacher, String print_Status, String verified_by, String approved_by) {
        RowNumber = rowNumber;
        this.MP53key = MP53key;
        this.MP22key = MP22key;
        SubjectName = subjectName;
        Teacher = teacher;
        Print_Status = print_Status;
        Verified_by = verified_by;
        Approved_by = approved_by;
    }

    /**
     * Detail-row constructor; the eight class-row fields stay null, so getSubjectName() on such an
     * object returns null.
     */
    public Scheme_of_Work_for_Class_B(String type, String week, String fromDate, String todate,String topics, String remarks) {
        Type = type;
        this.week = week;
        FromDate = fromDate;
        Todate = todate;
        this.Topics = topics;
        this.Remarks = remarks;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getMP53key() {
        return MP53key;
    }

    public void setMP53key(String MP53key) {
        this.MP53key = MP53key;
    }

    public String getMP22key() {
        return MP22key;
    }

    public void setMP22key(String MP22key) {
        this.MP22key = MP22key;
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

    /**
     * Returned as received; the list adapter chooses the status colour by comparing this text
     * without regard to case.
     */
    public String getPrint_Status() {
        return Print_Status;
    }

    public void setPrint_Status(String print_Status) {
        Print_Status = print_Status;
    }

    public String getVerified_by() {
        return Verified_by;
    }

    public void setVerified_by(String verified_by) {
        Verified_by = verified_by;
    }

    public String getApproved_by() {
        return Approved_by;
    }

    public void setApproved_by(String approved_by) {
        Approved_by = approved_by;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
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

    public String getTodate() {
        return Todate;
    }

    public void setTodate(String todate) {
        Todate = todate;
    }

    public String getTopics() {
        return Topics;
    }

    public void setTopics(String topics) {
        this.Topics = topics;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

    /**
     * Lists all fourteen fields, printing unset ones as null; the class screen logs the whole list
     * through this after each parsed row.
     */
    @Override
    public String toString() {
        return "Scheme_of_Work_for_Class_B{" +
                "RowNumber='" + RowNumber + '\'' +
                ", MP53key='" + MP53key + '\'' +
                ", MP22key='" + MP22key + '\'' +
                ", SubjectName='" + SubjectName + '\'' +
                ", Teacher='" + Teacher + '\'' +
                ", Print_Status='" + Print_Status + '\'' +
                ", Verified_by='" + Verified_by + '\'' +
                ", Approved_by='" + Approved_by + '\'' +
                ", Type='" + Type + '\'' +
                ", week='" + week + '\'' +
                ", FromDate='" + FromDate + '\'' +
                ", Todate='" + Todate + '\'' +
                ", Topics='" + Topics + '\'' +
                ", Remarks='" + Remarks + '\'' +
                '}';
    }
}
