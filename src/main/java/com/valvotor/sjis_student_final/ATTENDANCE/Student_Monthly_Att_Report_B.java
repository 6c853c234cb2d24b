/*
 * Holds eleven attendance values for one row, all as strings: date, month date, day, name,
 * attendance date and status, present and total counts, and the attendance, count and overall
 * percentage fields. The only constructor takes all eleven in declaration order, and the getters
 * and setters pass them through with no checks. Nothing is parsed or computed here, so counts and
 * percentages keep exactly the text they were given, and toString prints every field.
 */
package com.valvotor.sjis_student_final.ATTENDANCE;

public class Student_Monthly_Att_Report_B {
    String date;
    String monthdate;
    String day;
    String Name;
    String AttendanceDate;
    String AttendanceStatus;
    /**
     * A count held as text; a caller that needs a number must parse it and deal with non-numeric
     * or null values.
     */
    String PersentStudent;
    String TotalStudents;
    String AttendancePercentage;
    String stucount;
    String OverallTotalPercentage;

    /**
     * The arguments bind by position, and all eleven are Strings, so a call that swaps
     * PersentStudent and TotalStudents still compiles but stores each count in the other field.
     */
    public Student_Monthly_Att_Report_B(String date, String monthdate, String day, String Name, String AttendanceDate,
                                        String AttendanceStatus, String PersentStudent, String TotalStudents, String AttendancePercentage, String stucount,String OverallTotalPercentage) {
        this.date = date;
        this.monthdate = monthdate;
        this.day = day;
        this.Name = Name;
        this.AttendanceDate = AttendanceDate;
        this.AttendanceStatus = AttendanceStatus;
        this.PersentStudent = PersentStudent;
        this.TotalStudents = TotalStudents;
        this.AttendancePercentage = AttendancePercentage;
        // Kept apart from PersentStudent and TotalStudents; nothing here relates the three counts
        // or checks them against each other.
        this.stucount = stucount;
        this.OverallTotalPercentage = OverallTotalPercentage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonthdate() {
        return monthdate;
    }

    public void setMonthdate(String monthdate) {
        this.monthdate = monthdate;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAttendanceDate() {
        return AttendanceDate;
    }

    public void setAttendanceDate(String AttendanceDate) {
        this.AttendanceDate = AttendanceDate;
    }

    public String getAttendanceStatus() {
        return AttendanceStatus;
    }

    public void setAttendanceStatus(String AttendanceStatus) {
        this.AttendanceStatus = AttendanceStatus;
    }

    public String getPersentStudent() {
        return PersentStudent;
    }

    public void setPersentStudent(String PersentStudent) {
        this.PersentStudent = PersentStudent;
    }

    public String getTotalStudents() {
        return TotalStudents;
    }

    public void setTotalStudents(String TotalStudents) {
        this.TotalStudents = TotalStudents;
    }

    /**
     * Returned exactly as stored. No percentage is worked out from the counts, so this value and
     * the counts can disagree if the caller passes values that do not match.
     */
    public String getAttendancePercentage() {
        return AttendancePercentage;
    }

    public void setAttendancePercentage(String AttendancePercentage) {
        this.AttendancePercentage = AttendancePercentage;
    }

    public String getStucount() {
        return stucount;
    }

    public void setStucount(String stucount) {
        this.stucount = stucount;
    }

    /**
     * Like the other fields, it may be null when the caller passes null, and nothing stops that.
     */
    public String getOverallTotalPercentage() {
        return OverallTotalPercentage;
    }

    public void setOverallTotalPercentage(String OverallTotalPercentage) {
        this.OverallTotalPercentage = OverallTotalPercentage;
    }

    @Override
    public String toString() {
        // Unlike Student_Leave_Request_B, the output has no leading comma, for example
        // Student_Monthly_Att_Report_B{date='…', monthdate='…', …}, and a null field prints as
        // null.
        return "Student_Monthly_Att_Report_B{" +
        "date='" + date + '\'' +
        ", monthdate='" + monthdate + '\'' +
        ", day='" + day + '\'' +
        ", Name='" + Name + '\'' +
        ", AttendanceDate='" + AttendanceDate + '\'' +
        ", AttendanceStatus='" + AttendanceStatus + '\'' +
        ", PersentStudent='" + PersentStudent + '\'' +
        ", TotalStudents='" + TotalStudents + '\'' +
        ", AttendancePercentage='" + AttendancePercentage + '\'' +
        ", stucount='" + stucount + '\'' +
        ", OverallTotalPercentage='" + OverallTotalPercentage + '\'' +
        '}';
        }
        }
