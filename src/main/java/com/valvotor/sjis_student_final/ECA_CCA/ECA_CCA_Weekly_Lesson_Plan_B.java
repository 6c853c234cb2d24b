/*
 * Holds one weekly plan entry as plain strings, filled by one of two constructors. The
 * nine-argument one takes the list row fields parsed from "Table": the keys, activity name, week,
 * statuses, Verified_by, Approved_by and FirstName. The seven-argument one takes Day_Name, Date,
 * Topics, Objective, MC78key, Remarks and Assessment. Fields the chosen constructor does not set
 * stay null, and the getters return them as stored, without checks. toString prints all sixteen
 * fields, and that is the text the activity's list log shows.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

public class ECA_CCA_Weekly_Lesson_Plan_B {

    /**
     * The fields are package-private, so classes in this package can read and write them directly
     * as well as through the accessors.
     */
    String Day_Name,Date,Topics,Objective,MC78key,Remarks,Assessment,MP78key,MP72key,ActivitiesName,ECAWeek,ActivitiesStatus,Print_Status,Verified_by,Approved_by,FirstName;

    /**
     * Wlp_ECA_Async calls this constructor. Its nine String parameters are matched by position, so
     * callers must pass the values in exactly this order.
     */
    public ECA_CCA_Weekly_Lesson_Plan_B(String MP78key,String MP72key,String ActivitiesName,String ECAWeek,String ActivitiesStatus,String Print_Status,String Verified_by,String Approved_by,String FirstName) {
        this.MP78key=MP78key;
        this.MP72key=MP72key;
        this.ActivitiesName=ActivitiesName;
        this.ECAWeek=ECAWeek;
        this.ActivitiesStatus=ActivitiesStatus;
        this.Print_Status=Print_Status;
        this.Verified_by=Verified_by;
        this.Approved_by=Approved_by;
        this.FirstName=FirstName;
    }

    /**
     * Leaves the nine list fields null, MP78key included, which the list screen passes on when a
     * row is opened.
     */
    public ECA_CCA_Weekly_Lesson_Plan_B(String Day_Name, String Date, String Topics, String Objective, String MC78key, String Remarks, String Assessment) {
        this.Day_Name = Day_Name;
        this.Date = Date;
        this.Topics = Topics;
        this.Objective = Objective;
        this.MC78key = MC78key;
        this.Remarks = Remarks;
        this.Assessment = Assessment;
    }

    public String getMP78key() {
        return MP78key;
    }

    public void setMP78key(String MP78key) {
        this.MP78key = MP78key;
    }

    public String getMP72key() {
        return MP72key;
    }

    public void setMP72key(String MP72key) {
        this.MP72key = MP72key;
    }

    public String getActivitiesName() {
        return ActivitiesName;
    }

    public void setActivitiesName(String ActivitiesName) {
        this.ActivitiesName = ActivitiesName;
    }

    public String getECAWeek() {
        return ECAWeek;
    }

    public void setECAWeek(String ECAWeek) {
        this.ECAWeek = ECAWeek;
    }

    public String getActivitiesStatus() {
        return ActivitiesStatus;
    }

    public void setActivitiesStatus(String ActivitiesStatus) {
        this.ActivitiesStatus = ActivitiesStatus;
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

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getDay_Name() {
        return Day_Name;
    }

    public void setDay_Name(String Day_Name) {
        this.Day_Name = Day_Name;
    }

    public String getDate() {
        return Date;
    }

    /**
     * These setters assign without this., which works because each lowercase parameter name
     * differs from its capitalised field.
     */
    public void setDate(String date) {
        Date = date;
    }

    public String getTopics() {
        return Topics;
    }

    public void setTopics(String topics) {
        Topics = topics;
    }

    public String getObjective() {
        return Objective;
    }

    public void setObjective(String objective) {
        Objective = objective;
    }

    public String getMC78key() {
        return MC78key;
    }

    public void setMC78key(String MC78key) {
        this.MC78key = MC78key;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getAssessment() {
        return Assessment;
    }

    public void setAssessment(String assessment) {
        Assessment = assessment;
    }

    /**
     * A null field prints as null inside quotes. For example, an object from the seven-argument
     * constructor shows MP78key='null', so a log line cannot tell a missing value from the literal
     * text "null".
     */
    @Override
    public String toString() {
        return "ECA_CCA_Weekly_Lesson_Plan_B{" +
                "MP78key='" + MP78key + '\'' +
                ", MP72key='" + MP72key + '\'' +
                ", ActivitiesName='" + ActivitiesName + '\'' +
                ", ECAWeek='" + ECAWeek + '\'' +
                ", ActivitiesStatus='" + ActivitiesStatus + '\'' +
                ", Print_Status='" + Print_Status + '\'' +
                ", Verified_by='" + Verified_by + '\'' +
                ", Approved_by='" + Approved_by + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", Day_Name='" + Day_Name + '\'' +
                ", Date='" + Date + '\'' +
                ", Topics='" + Topics + '\'' +
                ", Objective='" + Objective + '\'' +
                ", MC78key='" + MC78key + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", Assessment='" + Assessment + '\'' +
                '}';
    }
}
