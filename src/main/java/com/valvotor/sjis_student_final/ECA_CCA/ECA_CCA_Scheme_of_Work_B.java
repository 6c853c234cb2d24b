/*
 * Plain value holder for the rows of the ECA/CCA scheme-of-work screens. It parses nothing and
 * only returns the strings handed to its constructors.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

/**
 * One class holds both an activity row of the list screen (first constructor) and a weekly child
 * row (second constructor). Each constructor fills only its own fields and leaves the others null.
 */
public class ECA_CCA_Scheme_of_Work_B {

    /**
     * Field names match the JSON keys they come from; all values are kept as the strings read.
     */
    String MP76Key,ActivitiesName,ActivitiesStatus,Print_Status,Verified_by,Approved_by,FirstName;
    //Child
    String MC76Key,ECAweek,FromDate,TODate,Topics,Remarks;

    /**
     * Used by ECA_CCA_Scheme_of_Work for each parsed list row. The arguments must come in the
     * order key, activity name, activity status, print status, verifier, approver, first name,
     * since all seven are strings.
     */
    public ECA_CCA_Scheme_of_Work_B(String MP76Key, String ActivitiesName, String ActivitiesStatus, String Print_Status, String Verified_by, String Approved_by, String FirstName) {
        this.MP76Key = MP76Key;
        this.ActivitiesName = ActivitiesName;
        this.ActivitiesStatus = ActivitiesStatus;
        this.Print_Status = Print_Status;
        this.Verified_by = Verified_by;
        this.Approved_by = Approved_by;
        this.FirstName = FirstName;
    }

    public String getMP76Key() {
        return MP76Key;
    }

    public String getActivitiesName() {
        return ActivitiesName;
    }

    public String getActivitiesStatus() {
        return ActivitiesStatus;
    }

    public String getPrint_Status() {
        return Print_Status;
    }

    public String getVerified_by() {
        return Verified_by;
    }

    public String getApproved_by() {
        return Approved_by;
    }

    public String getFirstName() {
        return FirstName;
    }

    //child
    public ECA_CCA_Scheme_of_Work_B(String MC76Key, String ECAweek, String FromDate, String TODate, String Topics, String Remarks) {
        // Six string arguments select this constructor over the seven-argument one. MC76Key has no
        // getter, so it appears only through toString.
        this.MC76Key = MC76Key;
        this.ECAweek = ECAweek;
        this.FromDate = FromDate;
        this.TODate = TODate;
        this.Topics = Topics;
        this.Remarks = Remarks;
    }

    public String getECAweek() {
        return ECAweek;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getTODate() {
        return TODate;
    }

    public String getTopics() {
        return Topics;
    }

    public String getRemarks() {
        return Remarks;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields, so a row from either constructor shows the other
        // constructor's fields as null. This is the text the list screen logs after each added
        // row.
        return "ECA_CCA_Scheme_of_Work_B{" +
                "MP76Key='" + MP76Key + '\'' +
                ", ActivitiesName='" + ActivitiesName + '\'' +
                ", ActivitiesStatus='" + ActivitiesStatus + '\'' +
                ", Print_Status='" + Print_Status + '\'' +
                ", Verified_by='" + Verified_by + '\'' +
                ", Approved_by='" + Approved_by + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", MC76Key='" + MC76Key + '\'' +
                ", ECAweek='" + ECAweek + '\'' +
                ", FromDate='" + FromDate + '\'' +
                ", TODate='" + TODate + '\'' +
                ", Topics='" + Topics + '\'' +
                ", Remarks='" + Remarks + '\'' +
                '}';
    }
}
