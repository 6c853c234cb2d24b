/*
 * Holds one organising committee row from the list response as fourteen strings. The activity's
 * background task builds each object positionally, and the list adapter reads it for display and
 * for the extras passed to Organising_Committee_Child. Each field has a getter and a setter, and
 * toString prints all of them for logging.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

public class Organising_Committee_B {
    /**
     * Passed as the Child_Key extra when this row's details icon is tapped.
     */
    String MP83Key;
    String MP72ECAActivities;
    /**
     * Shown as the row's activity text, or N/A when null, empty or the text null.
     */
    String Name;
    /**
     * One-letter type code. The adapter shows S as Sport and C as Club, ignoring case, and N/A
     * otherwise.
     */
    String Organization_Committee_Status;
    String Coordinator;
    String Instructor_Name;
    String PresidentStudentName;
    String VicePresidentStudentName;
    String SecretaryStudentName;
    String TreasureStudentName;
    /**
     * Shown as the status text. Prepared, Verified and Approved also set its colour, compared
     * without case.
     */
    String Print_Status;
    String Verified_by;
    String ApprovedBy;
    /**
     * Shown in the row's teacher field, with the same N/A fallback as Name.
     */
    String FirstName;

    /**
     * Arguments must come in exactly this order: all fourteen are Strings, so a swap would still
     * compile and silently misplace data. The activity passes them in the order it reads its JSON
     * keys. Verified_by_k and ApprovedBy_k fill Verified_by and ApprovedBy. Values are stored as
     * given, including null or the text null, and the adapter does the checks.
     */
    public Organising_Committee_B(String MP83Key, String MP72ECAActivities, String name, String organization_Committee_Status, String coordinator, String instructor_Name, String presidentStudentName, String vicePresidentStudentName, String secretaryStudentName, String treasureStudentName, String print_Status,String Verified_by_k,String ApprovedBy_k,String firstName) {
        this.MP83Key = MP83Key;
        this.MP72ECAActivities = MP72ECAActivities;
        Name = name;
        Organization_Committee_Status = organization_Committee_Status;
        Coordinator = coordinator;
        Instructor_Name = instructor_Name;
        PresidentStudentName = presidentStudentName;
        VicePresidentStudentName = vicePresidentStudentName;
        SecretaryStudentName = secretaryStudentName;
        TreasureStudentName = treasureStudentName;
        Print_Status = print_Status;
        Verified_by = Verified_by_k;
        ApprovedBy = ApprovedBy_k;
        FirstName = firstName;
    }

    /**
     * Plain getters and setters with no checks. The activity builds each object through the
     * constructor and only reads it through getters.
     */
    public String getMP83Key() {
        return MP83Key;
    }

    public void setMP83Key(String MP83Key) {
        this.MP83Key = MP83Key;
    }

    public String getMP72ECAActivities() {
        return MP72ECAActivities;
    }

    public void setMP72ECAActivities(String MP72ECAActivities) {
        this.MP72ECAActivities = MP72ECAActivities;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getOrganization_Committee_Status() {
        return Organization_Committee_Status;
    }

    public void setOrganization_Committee_Status(String organization_Committee_Status) {
        Organization_Committee_Status = organization_Committee_Status;
    }

    public String getCoordinator() {
        return Coordinator;
    }

    public void setCoordinator(String coordinator) {
        Coordinator = coordinator;
    }

    public String getInstructor_Name() {
        return Instructor_Name;
    }

    public void setInstructor_Name(String instructor_Name) {
        Instructor_Name = instructor_Name;
    }

    public String getPresidentStudentName() {
        return PresidentStudentName;
    }

    public void setPresidentStudentName(String presidentStudentName) {
        PresidentStudentName = presidentStudentName;
    }

    public String getVicePresidentStudentName() {
        return VicePresidentStudentName;
    }

    public void setVicePresidentStudentName(String vicePresidentStudentName) {
        VicePresidentStudentName = vicePresidentStudentName;
    }

    public String getSecretaryStudentName() {
        return SecretaryStudentName;
    }

    public void setSecretaryStudentName(String secretaryStudentName) {
        SecretaryStudentName = secretaryStudentName;
    }

    public String getTreasureStudentName() {
        return TreasureStudentName;
    }

    public void setTreasureStudentName(String treasureStudentName) {
        TreasureStudentName = treasureStudentName;
    }

    public String getPrint_Status() {
        return Print_Status;
    }

    public void setPrint_Status(String print_Status) {
        Print_Status = print_Status;
    }

    public String getVerified_by() {
        return Verified_by;
    }

    public void setVerified_by(String verified_by) {
        Verified_by = verified_by;
    }

    public String getApprovedBy() {
        return ApprovedBy;
    }

    public void setApprovedBy(String approvedBy) {
        ApprovedBy = approvedBy;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    /**
     * Lists every field in declaration order with single-quoted values. The activity logs the
     * whole list this way after each row is added, so each log line repeats all earlier rows.
     */
    @Override
    public String toString() {
        return "Organising_Committee_B{" +
                "MP83Key='" + MP83Key + '\'' +
                ", MP72ECAActivities='" + MP72ECAActivities + '\'' +
                ", Name='" + Name + '\'' +
                ", Organization_Committee_Status='" + Organization_Committee_Status + '\'' +
                ", Coordinator='" + Coordinator + '\'' +
                ", Instructor_Name='" + Instructor_Name + '\'' +
                ", PresidentStudentName='" + PresidentStudentName + '\'' +
                ", VicePresidentStudentName='" + VicePresidentStudentName + '\'' +
                ", SecretaryStudentName='" + SecretaryStudentName + '\'' +
                ", TreasureStudentName='" + TreasureStudentName + '\'' +
                ", Print_Status='" + Print_Status + '\'' +
                ", Verified_by='" + Verified_by + '\'' +
                ", ApprovedBy='" + ApprovedBy + '\'' +
                ", FirstName='" + FirstName + '\'' +
                '}';
    }
}
