/*
 * Holds a month key together with its month text, with getters, setters and a toString that prints
 * both fields for logging.
 */
package com.valvotor.sjis_student_final.ATTENDANCE;

public class Month_Load_B {

    /**
     * Both fields are package-visible and store whatever the constructor or setters pass, null
     * included.
     */
    String MonthKey, Month;
    public Month_Load_B(String monthKey, String month) {
        MonthKey = monthKey;
        Month = month;
    }

    public String getMonthKey()
    {
        return MonthKey;
    }

    public void setMonthKey(String monthKey) {
        MonthKey = monthKey;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    @Override
    public String toString() {
        return "Month_Load_B{" +
                "MonthKey='" + MonthKey + '\'' +
                ", Month='" + Month + '\'' +
                '}';
    }
}
