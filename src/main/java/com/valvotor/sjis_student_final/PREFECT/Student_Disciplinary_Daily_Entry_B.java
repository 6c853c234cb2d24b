/*
 * Holds one disciplinary entry as seven strings. SDDE_Async builds one from each JSON row, and
 * Stud_DE_Adapter reads them through the getters to fill a list row. All fields are
 * package-private and also have setters, so values can change after construction.
 */
package com.valvotor.sjis_student_final.PREFECT;

public class Student_Disciplinary_Daily_Entry_B {
    String StudentName;
    String YearName;
    String Date;
    String Issue;
    String Action;
    String Remarks;
    String PrefectName;

    /**
     * All seven parameters are Strings, so passing them in the wrong order still compiles;
     * SDDE_Async passes them in exactly this order.
     */
    public Student_Disciplinary_Daily_Entry_B(String studentName, String yearName, String date, String issue, String action, String remarks, String prefectName) {
        this.StudentName = studentName;
        this.YearName = yearName;
        this.Date = date;
        this.Issue = issue;
        this.Action = action;
        this.Remarks = remarks;
        this.PrefectName = prefectName;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getYearName() {
        return YearName;
    }

    public void setYearName(String yearName) {
        YearName = yearName;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getPrefectName() {
        return PrefectName;
    }

    public void setPrefectName(String prefectName) {
        PrefectName = prefectName;
    }

    /**
     * Lists every field in single quotes; SDDE_Async logs the whole list through this after each
     * added row.
     */
    @Override
    public String toString() {
        return "Student_Disciplinary_Daily_Entry_B{" +
                "StudentName='" + StudentName + '\'' +
                ", YearName='" + YearName + '\'' +
                ", Date='" + Date + '\'' +
                ", Issue='" + Issue + '\'' +
                ", Action='" + Action + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", PrefectName='" + PrefectName + '\'' +
                '}';
    }
}
