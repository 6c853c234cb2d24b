/*
 * Holds one activity record as six strings: MP12Key, MP72key, particulars, activity name, Totdays
 * and grade. It has a getter and setter per field and a toString that prints every field.
 */
package com.valvotor.sjis_student_final.EXAM;

public class Extra_CA_List_B {

    /**
     * All six values are kept as strings, so Totdays and Grade are never treated as numbers here,
     * and none of them is validated.
     */
    String MP12Key,MP72key,Particulars,ActivitiesName,Totdays,Grade;

    /**
     * Parameter order matters: the two keys come first, then particulars, activity name, Totdays
     * and grade. Because every argument is a string, swapping two of them compiles without error.
     */
    public Extra_CA_List_B(String mP12Key, String mP72key, String particulars, String activitiesName, String totdays, String grade) {
        MP12Key = mP12Key;
        MP72key = mP72key;
        Particulars = particulars;
        ActivitiesName = activitiesName;
        Totdays = totdays;
        Grade = grade;
    }

    public String getMP12Key() {
        return MP12Key;
    }

    public void setMP12Key(String MP12Key) {
        this.MP12Key = MP12Key;
    }

    public String getMP72key() {
        return MP72key;
    }

    public void setMP72key(String MP72key) {
        this.MP72key = MP72key;
    }

    public String getParticulars() {
        return Particulars;
    }

    public void setParticulars(String particulars) {
        Particulars = particulars;
    }

    public String getActivitiesName() {
        return ActivitiesName;
    }

    public void setActivitiesName(String activitiesName) {
        ActivitiesName = activitiesName;
    }

    public String getTotdays() {
        return Totdays;
    }

    public void setTotdays(String totdays) {
        Totdays = totdays;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    /**
     * toString prints the fields in constructor order, with each value in single quotes and a null
     * value shown as the text null.
     */
    @Override
    public String toString() {
        return "Extra_CA_List_B{" +
                "MP12Key='" + MP12Key + '\'' +
                ", MP72key='" + MP72key + '\'' +
                ", Particulars='" + Particulars + '\'' +
                ", ActivitiesName='" + ActivitiesName + '\'' +
                ", Totdays='" + Totdays + '\'' +
                ", Grade='" + Grade + '\'' +
                '}';
    }
}
