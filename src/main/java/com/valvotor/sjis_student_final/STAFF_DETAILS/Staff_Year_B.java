/*
 * Pairs a year key with a year label, both kept as strings and not parsed as numbers. Setters
 * replace them without checks, and toString prints both quoted.
 */
package com.valvotor.sjis_student_final.STAFF_DETAILS;

public class Staff_Year_B {

    String YearKey;
    String Year;

    public Staff_Year_B(String yearKey, String year) {
        YearKey = yearKey;
        Year = year;
    }

    public String getYearKey() {
        return YearKey;
    }

    public void setYearKey(String yearKey) {
        YearKey = yearKey;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    @Override
    public String toString() {
        return "Staff_Year_B{" +
                "YearKey='" + YearKey + '\'' +
                ", Year='" + Year + '\'' +
                '}';
    }
}
