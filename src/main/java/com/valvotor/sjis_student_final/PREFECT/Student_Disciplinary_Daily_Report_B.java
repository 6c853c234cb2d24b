/*
 * Holds one disciplinary record as seven strings: a key, the student name, date, issue, prefect in
 * charge, action and month. It offers getters and setters for each, plus a toString that prints
 * every field for logging.
 */
package com.valvotor.sjis_student_final.PREFECT;

public class Student_Disciplinary_Daily_Report_B {

    /**
     * The report screen constructs every record with an empty string here.
     */
    String MP50Key;
    String name, Date, Issue, Prefectincharge, Action, Month;

    /**
     * All parameters are Strings, so swapping two of them still compiles; callers must keep the
     * key, name, date, issue, prefect, action, month order.
     */
    public Student_Disciplinary_Daily_Report_B(String MP50Key, String name, String date, String issue, String prefectincharge, String action, String month) {
        this.MP50Key = MP50Key;
        this.name = name;
        Date = date;
        Issue = issue;
        Prefectincharge = prefectincharge;
        Action = action;
        Month = month;
    }


    public String getMP50Key() {
        return MP50Key;
    }

    public void setMP50Key(String MP50Key) {
        this.MP50Key = MP50Key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPrefectincharge() {
        return Prefectincharge;
    }

    public void setPrefectincharge(String prefectincharge) {
        Prefectincharge = prefectincharge;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    /**
     * Quotes each value and prints a null field as null; the report screen logs whole lists
     * through it.
     */
    @Override
    public String toString() {
        return "Student_Disciplinary_Daily_Report_B{" +
                "MP50Key='" + MP50Key + '\'' +
                ", name='" + name + '\'' +
                ", Date='" + Date + '\'' +
                ", Issue='" + Issue + '\'' +
                ", Prefectincharge='" + Prefectincharge + '\'' +
                ", Action='" + Action + '\'' +
                ", Month='" + Month + '\'' +
                '}';
    }
}
