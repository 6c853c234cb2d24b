/*
 * Plain holder for one subject row of the academic performance response: seven strings stored as
 * received. The list adapter reads them through the getters, and toString spells out every field
 * for the log line that prints the list.
 */
package com.valvotor.sjis_student_final.EXAM;

public class Academic_Performance_List_B {
    /**
     * Values stay as the server's strings, so absent data can arrive as null or as the text
     * "null"; callers decide how to show these.
     */
    String SubjectName,Tearmpercentage,TearmGrade,CPMarks,ATCmarks,SLImarks,AttendanceStatus;

    public Academic_Performance_List_B(String subjectName, String tearmpercentage, String tearmGrade, String CPMarks, String ATCmarks, String SLImarks, String attendanceStatus) {
        SubjectName = subjectName;
        Tearmpercentage = tearmpercentage;
        TearmGrade = tearmGrade;
        this.CPMarks = CPMarks;
        this.ATCmarks = ATCmarks;
        this.SLImarks = SLImarks;
        AttendanceStatus = attendanceStatus;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getTearmpercentage() {
        return Tearmpercentage;
    }

    public void setTearmpercentage(String tearmpercentage) {
        Tearmpercentage = tearmpercentage;
    }

    public String getTearmGrade() {
        return TearmGrade;
    }

    public void setTearmGrade(String tearmGrade) {
        TearmGrade = tearmGrade;
    }

    public String getCPMarks() {
        return CPMarks;
    }

    public void setCPMarks(String CPMarks) {
        this.CPMarks = CPMarks;
    }

    public String getATCmarks() {
        return ATCmarks;
    }

    public void setATCmarks(String ATCmarks) {
        this.ATCmarks = ATCmarks;
    }

    public String getSLImarks() {
        return SLImarks;
    }

    public void setSLImarks(String SLImarks) {
        this.SLImarks = SLImarks;
    }

    public String getAttendanceStatus() {
        return AttendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        AttendanceStatus = attendanceStatus;
    }

    /**
     * Wraps each field in single quotes, so a null field prints as 'null' and looks the same as
     * the string "null".
     */
    @Override
    public String toString() {
        return "Academic_Performance_List_B{" +
                "SubjectName='" + SubjectName + '\'' +
                ", Tearmpercentage='" + Tearmpercentage + '\'' +
                ", TearmGrade='" + TearmGrade + '\'' +
                ", CPMarks='" + CPMarks + '\'' +
                ", ATCmarks='" + ATCmarks + '\'' +
                ", SLImarks='" + SLImarks + '\'' +
                ", AttendanceStatus='" + AttendanceStatus + '\'' +
                '}';
    }
}
