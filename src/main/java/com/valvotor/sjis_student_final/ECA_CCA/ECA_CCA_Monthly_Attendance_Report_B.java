/*
 * Holds one row from either server response, with every value kept as the string it arrived as.
 * The two-argument constructor stores an activity's key and name for the names list. The
 * four-argument constructor stores one month's attendance: month, total days, present and absent.
 * Fields not set by the chosen constructor stay null until a setter runs, and toString prints all
 * six fields for logging.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

public class ECA_CCA_Monthly_Attendance_Report_B {
    /**
     * Set by the two-argument constructor from the names response, where MP72key becomes the
     * spinner's lookup key.
     */
    String MP72key,ActivitiesName;
    String Months,TotalDays,Prsent,Absent;

    public ECA_CCA_Monthly_Attendance_Report_B(String mp72key, String activitiesName) {
        MP72key = mp72key;
        ActivitiesName = activitiesName;
    }

    /**
     * Arguments follow the response's Months, TotalDays, Prsent and Absent values. The adapter
     * shows N/A for null, blank or "null" text.
     */
    public ECA_CCA_Monthly_Attendance_Report_B(String months, String totalDays, String prsent, String absent) {
        Months = months;
        TotalDays = totalDays;
        Prsent = prsent;
        Absent = absent;
    }

    public String getMP72key() {
        return MP72key;
    }

    public void setMP72key(String MP72key) {
        this.MP72key = MP72key;
    }

    public String getActivitiesName() {
        return ActivitiesName;
    }

    public void setActivitiesName(String activitiesName) {
        ActivitiesName = activitiesName;
    }

    public String getMonths() {
        return Months;
    }

    public void setMonths(String months) {
        Months = months;
    }

    public String getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(String totalDays) {
        TotalDays = totalDays;
    }

    public String getPrsent() {
        return Prsent;
    }

    public void setPrsent(String prsent) {
        Prsent = prsent;
    }

    public String getAbsent() {
        return Absent;
    }

    public void setAbsent(String absent) {
        Absent = absent;
    }

    @Override
    public String toString() {
        return "ECA_CCA_Monthly_Attendance_Report_B{" +
                "MP72key='" + MP72key + '\'' +
                ", ActivitiesName='" + ActivitiesName + '\'' +
                ", Months='" + Months + '\'' +
                ", TotalDays='" + TotalDays + '\'' +
                ", Prsent='" + Prsent + '\'' +
                ", Absent='" + Absent + '\'' +
                '}';
    }
}
