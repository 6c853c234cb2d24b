/*
 * Holds one record in two shapes: one constructor fills the eight consent-form fields that
 * ECA_Consent_Form parses from each "Table" row, and the other fills six activity fields. Fields
 * left out by the chosen constructor stay null until a setter assigns them. The class is plain
 * getters and setters with no validation, plus a toString that prints all fourteen fields and is
 * used for logging.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

public class ECA_Consent_Form_B {

    /**
     * Set by the eight-argument constructor; the consent-form list reads the name, sports house
     * and print status for display, and the key, verifier and approver when a row is opened.
     */
    String MP82Key,MP12STUDENT,STUDENTID,FirstName,SportsHouse,Print_Status,Verified_by,Approved_by;
    /**
     * Set only by the six-argument constructor; an object built with the other one has these as
     * null.
     */
    String MC82Key,MP72ECAActivities,Clup_Name,ECAStatus,MP01Employee,ExtraSeats;

    /**
     * The parameter names differ from the fields: MP12STUDENTKEY is stored in MP12STUDENT and
     * MP12STUDENTID in STUDENTID. Callers must pass the values in this order, since all eight are
     * Strings and a swap would not be caught when the code compiles.
     */
    public ECA_Consent_Form_B(String MP82Key, String MP12STUDENTKEY, String MP12STUDENTID, String FirstName, String SportsHouse, String Print_Status, String Verified_by, String approved_by) {
        this.MP82Key = MP82Key;
        this.MP12STUDENT    = MP12STUDENTKEY;
        this.STUDENTID      = MP12STUDENTID;
        this.FirstName      = FirstName;
        this.SportsHouse    = SportsHouse;
        this.Print_Status   = Print_Status;
        this.Verified_by    = Verified_by;
        this.Approved_by    = approved_by;
    }


    /**
     * Leaves all eight consent-form fields null, so getFirstName or getPrint_Status on such an
     * object return null.
     */
    public ECA_Consent_Form_B(String MC82Key, String MP72ECAActivities, String Clup_Name, String ECAStatus, String MP01Employee, String ExtraSeats) {
        this.MC82Key            = MC82Key;
        this.MP72ECAActivities  = MP72ECAActivities;
        this.Clup_Name          = Clup_Name;
        this.ECAStatus          = ECAStatus;
        this.MP01Employee       = MP01Employee;
        this.ExtraSeats         = ExtraSeats;
    }

    public String getMP82Key() {
        return MP82Key;
    }

    public void setMP82Key(String MP82Key) {
        this.MP82Key = MP82Key;
    }

    public String getMP12STUDENT() {
        return MP12STUDENT;
    }

    public void setMP12STUDENT(String MP12STUDENT) {
        this.MP12STUDENT = MP12STUDENT;
    }

    public String getSTUDENTID() {
        return STUDENTID;
    }

    public void setSTUDENTID(String STUDENTID) {
        this.STUDENTID = STUDENTID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getSportsHouse() {
        return SportsHouse;
    }

    public void setSportsHouse(String SportsHouse) {
        this.SportsHouse = SportsHouse;
    }

    public String getPrint_Status() {
        return Print_Status;
    }

    public void setPrint_Status(String Print_Status) {
        this.Print_Status = Print_Status;
    }

    public String getVerified_by() {
        return Verified_by;
    }

    public void setVerified_by(String Verified_by) {
        this.Verified_by = Verified_by;
    }

    public String getApproved_by() {
        return Approved_by;
    }

    public void setApproved_by(String Approved_by) {
        this.Approved_by = Approved_by;
    }

    public String getMC82Key() {
        return MC82Key;
    }

    public void setMC82Key(String MC82Key) {
        this.MC82Key = MC82Key;
    }

    public String getMP72ECAActivities() {
        return MP72ECAActivities;
    }

    public void setMP72ECAActivities(String MP72ECAActivities) {
        this.MP72ECAActivities = MP72ECAActivities;
    }

    public String getClup_Name() {
        return Clup_Name;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment still writes the
     * field.
     */
    public void setClup_Name(String clup_Name) {
        Clup_Name = clup_Name;
    }

    public String getECAStatus() {
        return ECAStatus;
    }

    public void setECAStatus(String ECAStatus) {
        this.ECAStatus = ECAStatus;
    }

    public String getMP01Employee() {
        return MP01Employee;
    }

    public void setMP01Employee(String MP01Employee) {
        this.MP01Employee = MP01Employee;
    }

    public String getExtraSeats() {
        return ExtraSeats;
    }

    public void setExtraSeats(String extraSeats) {
        ExtraSeats = extraSeats;
    }

    /**
     * Prints every field whatever the constructor used, so unset ones show as 'null'; for example,
     * a parsed consent-form row ends with ExtraSeats='null'.
     */
    @Override
    public String toString() {
        return "ECA_Consent_Form_B{" +
                "MP82Key='" + MP82Key + '\'' +
                ", MP12STUDENT='" + MP12STUDENT + '\'' +
                ", STUDENTID='" + STUDENTID + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", SportsHouse='" + SportsHouse + '\'' +
                ", Print_Status='" + Print_Status + '\'' +
                ", Verified_by='" + Verified_by + '\'' +
                ", Approved_by='" + Approved_by + '\'' +
                ", MC82Key='" + MC82Key + '\'' +
                ", MP72ECAActivities='" + MP72ECAActivities + '\'' +
                ", Clup_Name='" + Clup_Name + '\'' +
                ", ECAStatus='" + ECAStatus + '\'' +
                ", MP01Employee='" + MP01Employee + '\'' +
                ", ExtraSeats='" + ExtraSeats + '\'' +
                '}';
    }
}
