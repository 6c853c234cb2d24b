/*
 * Holds one homework row parsed by Home_Work: two keys, subject, description, submit date, status,
 * verifier and approver values, and teacher first name, all kept as the raw response strings, with
 * getters, setters and a logging toString.
 */
package com.valvotor.sjis_student_final.Academic;

public class Home_Work_B {
    String MP85Key,MP04key,SubjectName,HomeWorkDescription,SubmitDate,Print_status,Verified_by,Approved_by,FirstName;

    /**
     * All nine parameters are Strings, so a swapped argument in the HW_Class_Async call compiles
     * without error. The order must match that call.
     */
    public Home_Work_B(String MP85Key, String MP04key, String subjectName, String homeWorkDescription, String submitDate, String print_status, String verified_by, String approved_by,String FirstName) {
        this.MP85Key = MP85Key;
        this.MP04key = MP04key;
        SubjectName = subjectName;
        HomeWorkDescription = homeWorkDescription;
        SubmitDate = submitDate;
        // The adapter reads this to colour the row and to choose which dialog lines to show,
        // comparing it case-insensitively.
        Print_status = print_status;
        // These hold the "verfied" and "approved" response values. The dialog does not show them
        // directly; they are sent as query values to Teacher_Ver_HW_Async, which returns the
        // display names.
        Verified_by = verified_by;
        Approved_by = approved_by;
        this.FirstName=FirstName;
    }

    public String getMP85Key() {
        return MP85Key;
    }

    public void setMP85Key(String MP85Key) {
        this.MP85Key = MP85Key;
    }

    public String getMP04key() {
        return MP04key;
    }

    public void setMP04key(String MP04key) {
        this.MP04key = MP04key;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getHomeWorkDescription() {
        return HomeWorkDescription;
    }

    public void setHomeWorkDescription(String homeWorkDescription) {
        HomeWorkDescription = homeWorkDescription;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    public String getPrint_status() {
        return Print_status;
    }

    public void setPrint_status(String print_status) {
        Print_status = print_status;
    }

    public String getVerified_by() {
        return Verified_by;
    }

    public void setVerified_by(String verified_by) {
        Verified_by = verified_by;
    }

    public String getApproved_by() {
        return Approved_by;
    }

    public void setApproved_by(String approved_by) {
        Approved_by = approved_by;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    /**
     * Called for each item when Home_Work logs the whole list, so every field appears in that log
     * line.
     */
    @Override
    public String toString() {
        return "Home_Work_B{" +
                "MP85Key='" + MP85Key + '\'' +
                ", MP04key='" + MP04key + '\'' +
                ", SubjectName='" + SubjectName + '\'' +
                ", HomeWorkDescription='" + HomeWorkDescription + '\'' +
                ", SubmitDate='" + SubmitDate + '\'' +
                ", Print_status='" + Print_status + '\'' +
                ", Verified_by='" + Verified_by + '\'' +
                ", Approved_by='" + Approved_by + '\'' +
                ", FirstName='" + FirstName + '\'' +
                '}';
    }
}
