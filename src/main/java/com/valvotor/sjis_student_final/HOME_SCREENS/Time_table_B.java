package com.valvotor.sjis_student_final.HOME_SCREENS;

/**
 * One period of the day's timetable: period name, subject, day and staff name, kept as the raw
 * strings received (JSON Period, Subject, Day, Name).
 */
public class Time_table_B {

    /**
     * Values are kept exactly as passed. Nothing is parsed or checked, and null is stored as
     * given.
     */
    String period,subj,cur_day,stafnam;

    public Time_table_B(String period, String subj, String cur_day, String stafnam) {
        this.period = period;
        this.subj = subj;
        this.cur_day = cur_day;
        this.stafnam = stafnam;
    }

    public String getPeriod() {
        return period;
    }

    public String getSubj() {
        return subj;
    }

    public String getCur_day() {
        return cur_day;
    }

    public String getStafnam() {
        return stafnam;
    }
}
