/*
 * Holds one row of excursion data as sixteen text values: a row number, the MP88Key and MC88Key
 * keys, venue, activity, date, fees, mode of transport, three MP01Employee/EmployeeName pairs, and
 * departure and arrival times. The constructor fills every field at once, each getter and setter
 * reads or replaces a single field, and toString renders all sixteen on one line. No value is
 * parsed or checked, so dates, times and fees keep whatever text the caller supplies, and null
 * passes through unchanged.
 */
package com.valvotor.sjis_student_final.STUDENT;

/**
 * Neither equals nor hashCode is overridden, so two instances with identical field values still
 * compare unequal and hash apart in collections.
 */
public class excursion_premi_approval_B {

    /**
     * Fields have no access modifier, so any class in this package can read or write them directly
     * and bypass the setters.
     */
    String RowNumber;
    String MP88Key;
    String Venue;
    String Activity;
    String Date;
    String ActivityFees;
    String ModeOfTransport;
    String MP01Employee1;
    String EmployeeName1;
    String MP01Employee2;
    String EmployeeName2;
    String MP01Employee3;
    String EmployeeName3;
    String DepartureTime;
    String ArrivalTime;
    String MC88Key;

    /**
     * All sixteen parameters are String and bound by position, so swapping two arguments (for
     * example departureTime and arrivalTime) still compiles and silently stores each value in the
     * wrong field.
     */
    public excursion_premi_approval_B(String rowNumber, String MP88Key, String venue, String activity, String date, String activityFees, String modeOfTransport,
                                String MP01Employee1, String employeeName1, String MP01Employee2, String employeeName2, String MP01Employee3, String employeeName3,
                                String departureTime, String arrivalTime, String MC88Key) {

        RowNumber = rowNumber;
        // The parameter has the same name as the field, so the this qualifier is required here;
        // without it the parameter would be assigned to itself and the field would stay null.
        this.MP88Key = MP88Key;
        Venue = venue;
        Activity = activity;
        Date = date;
        ActivityFees = activityFees;
        ModeOfTransport = modeOfTransport;
        // Each employee slot is a pair, with the MP01Employee value and its EmployeeName set
        // together; slots 2 and 3 follow the same this-qualified pattern.
        this.MP01Employee1 = MP01Employee1;
        EmployeeName1 = employeeName1;
        this.MP01Employee2 = MP01Employee2;
        EmployeeName2 = employeeName2;
        this.MP01Employee3 = MP01Employee3;
        EmployeeName3 = employeeName3;
        DepartureTime = departureTime;
        ArrivalTime = arrivalTime;
        this.MC88Key = MC88Key;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getMP88Key() {
        return MP88Key;
    }

    public void setMP88Key(String MP88Key) {
        this.MP88Key = MP88Key;
    }

    public String getVenue() {
        return Venue;
    }

    public void setVenue(String venue) {
        Venue = venue;
    }

    public String getActivity() {
        return Activity;
    }

    public void setActivity(String activity) {
        Activity = activity;
    }

    public String getDate() {
        return Date;
    }

    /**
     * Stores the text as given with no date parsing, so callers that compare or sort dates must
     * agree on one format themselves.
     */
    public void setDate(String date) {
        Date = date;
    }

    public String getActivityFees() {
        return ActivityFees;
    }

    /**
     * Fees stay text, so any arithmetic on them needs a parse by the caller, which fails if the
     * stored value is not numeric.
     */
    public void setActivityFees(String activityFees) {
        ActivityFees = activityFees;
    }

    public String getModeOfTransport() {
        return ModeOfTransport;
    }

    public void setModeOfTransport(String modeOfTransport) {
        ModeOfTransport = modeOfTransport;
    }

    public String getMP01Employee1() {
        return MP01Employee1;
    }

    public void setMP01Employee1(String MP01Employee1) {
        this.MP01Employee1 = MP01Employee1;
    }

    public String getEmployeeName1() {
        return EmployeeName1;
    }

    public void setEmployeeName1(String employeeName1) {
        EmployeeName1 = employeeName1;
    }

    public String getMP01Employee2() {
        return MP01Employee2;
    }

    public void setMP01Employee2(String MP01Employee2) {
        this.MP01Employee2 = MP01Employee2;
    }

    public String getEmployeeName2() {
        return EmployeeName2;
    }

    public void setEmployeeName2(String employeeName2) {
        EmployeeName2 = employeeName2;
    }

    public String getMP01Employee3() {
        return MP01Employee3;
    }

    public void setMP01Employee3(String MP01Employee3) {
        this.MP01Employee3 = MP01Employee3;
    }

    public String getEmployeeName3() {
        return EmployeeName3;
    }

    public void setEmployeeName3(String employeeName3) {
        EmployeeName3 = employeeName3;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        ArrivalTime = arrivalTime;
    }

    public String getMC88Key() {
        return MC88Key;
    }

    public void setMC88Key(String MC88Key) {
        this.MC88Key = MC88Key;
    }

    /**
     * Each value is wrapped in single quotes, and string concatenation turns a null field into the
     * text null, so an unset Venue prints as Venue='null'.
     */
    @Override
    public String toString() {
        return "excursion_premi_approval_B{" +
                ", RowNumber='" + RowNumber + '\'' +
                ", MP88Key='" + MP88Key + '\'' +
                ", Venue='" + Venue + '\'' +
                ", Activity='" + Activity + '\'' +
                ", Date='" + Date + '\'' +
                ", ActivityFees='" + ActivityFees + '\'' +
                ", ModeOfTransport='" + ModeOfTransport + '\'' +
                ", MP01Employee1='" + MP01Employee1 + '\'' +
                ", EmployeeName1='" + EmployeeName1 + '\'' +
                ", MP01Employee2='" + MP01Employee2 + '\'' +
                ", EmployeeName2='" + EmployeeName2 + '\'' +
                ", MP01Employee3='" + MP01Employee3 + '\'' +
                ", EmployeeName3='" + EmployeeName3 + '\'' +
                ", DepartureTime='" + DepartureTime + '\'' +
                ", ArrivalTime='" + ArrivalTime + '\'' +
                ", MC88Key='" + MC88Key + '\'' +
                '}';
    }
}
