/*
 * Carries one weekly lesson plan record in either of two shapes, each filled by its own
 * constructor. The seven-argument constructor fills the plan-level fields (MP69key, subject, week,
 * print status, verifier, approver, first name); the nine-argument one fills the day-level fields
 * (start, day name, date, topics, objective, MC69Key, material, remarks, assessment). Fields a
 * constructor does not set stay null until a setter assigns them, so getters from the other shape
 * return null. Every field has a plain getter and setter.
 */
package com.valvotor.sjis_student_final.Academic;

public class Weekly_Lesson_Plan_B {

    /**
     * Day-level fields, set only by the nine-argument constructor; being package-private, other
     * classes in this package can also read and write them directly.
     */
    String Start, Day_Name, Date, Topics, Objective, MC69Key, Material, Remarks, Assessment;
    /**
     * Plan-level fields, set only by the seven-argument constructor.
     */
    String MP69key, SubjectName, Week, Print_Status, Verified_by, Approved_by, FirstName;

    /**
     * Leaves all nine day-level fields null; for example, getTopics() on an object built here
     * returns null.
     */
    public Weekly_Lesson_Plan_B(String MP69key, String subjectName, String week, String print_Status,
                                String verified_by, String approved_by, String firstName) {
        this.MP69key = MP69key;
        SubjectName = subjectName;
        Week = week;
        Print_Status = print_Status;
        Verified_by = verified_by;
        Approved_by = approved_by;
        FirstName = firstName;
    }

    /**
     * Leaves all seven plan-level fields null, so getSubjectName() or getWeek() on an object built
     * here returns null.
     */
    public Weekly_Lesson_Plan_B(String start, String day_Name, String date, String topics,
                                String objective, String MC69Key, String material, String remarks,
                                String assessment) {
        Start = start;
        Day_Name = day_Name;
        Date = date;
        Topics = topics;
        Objective = objective;
        this.MC69Key = MC69Key;
        Material = material;
        Remarks = remarks;
        Assessment = assessment;
    }

    public String getMP69key() {
        return MP69key;
    }

    public void setMP69key(String MP69key) {
        this.MP69key = MP69key;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getWeek() {
        return Week;
    }

    public void setWeek(String week) {
        Week = week;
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

    public String getStart() {
        return Start;
    }

    public void setStart(String start) {
        Start = start;
    }

    public String getDay_Name() {
        return Day_Name;
    }

    public void setDay_Name(String day_Name) {
        Day_Name = day_Name;
    }

    public String getDate() {
        return Date;
    }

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

    public String getMC69Key() {
        return MC69Key;
    }

    public void setMC69Key(String MC69Key) {
        this.MC69Key = MC69Key;
    }

    public String getMaterial() {
        return Material;
    }

    public void setMaterial(String material) {
        Material = material;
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
}
