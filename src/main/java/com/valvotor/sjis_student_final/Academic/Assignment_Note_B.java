/*
 * Holds one assignment row parsed by Assignment_Note's loader as ten strings, set in constructor
 * order. The list adapter and popup read these fields for display, and Verified_by and Approved_by
 * are sent as parameters of the name lookup. toString is used for logging the list after each row
 * is added.
 */
package com.valvotor.sjis_student_final.Academic;

public class Assignment_Note_B {
    /**
     * Values are stored as given, so a missing value may arrive as the text "null" or as an empty
     * string; the adapter checks for both before display.
     */
    String RowNumber, TP21Key, SubjectName, AssignmentMode, StdGroupHWDescription,
            SubmitDate, Print_status, Verified_by, Approved_by,FirstName;

    /**
     * All parameters are positional Strings, so swapped arguments still compile; Assignment_Note
     * passes RowNumber, TP21Key, SubjectName, AssignmentMode, StdGroupHWDescription, SubmitDate,
     * Print_Status, Verified_by, Approved_by and FirstName in this order.
     */
    public Assignment_Note_B(String rowNumber_obj, String tp21Key_obj, String subjectName_obj,
                           String assignmentMode_obj, String stdGroupHWDescription_obj,
                           String submitDate_obj, String print_status, String verified_by,
                           String approved_by,String teacherNames_obj) {
        RowNumber = rowNumber_obj;
        TP21Key = tp21Key_obj;
        SubjectName = subjectName_obj;
        AssignmentMode = assignmentMode_obj;
        StdGroupHWDescription = stdGroupHWDescription_obj;
        SubmitDate = submitDate_obj;
        Print_status = print_status;
        Verified_by = verified_by;
        Approved_by = approved_by;
        FirstName = teacherNames_obj;

    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getTP21Key() {
        return TP21Key;
    }

    public void setTP21Key(String TP21Key) {
        this.TP21Key = TP21Key;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    /**
     * Expected to be "I" or "G"; the adapter calls equalsIgnoreCase on it directly, so it must not
     * be null.
     */
    public String getAssignmentMode() {
        return AssignmentMode;
    }

    public void setAssignmentMode(String assignmentMode) {
        AssignmentMode = assignmentMode;
    }

    public String getStdGroupHWDescription() {
        return StdGroupHWDescription;
    }

    public void setStdGroupHWDescription(String stdGroupHWDescription) {
        StdGroupHWDescription = stdGroupHWDescription;
    }

    public String getSubmitDate() {
        return SubmitDate;
    }

    public void setSubmitDate(String submitDate) {
        SubmitDate = submitDate;
    }

    /**
     * Drives both the row's status colour and which name rows the popup shows, matched
     * case-insensitively against Prepared, Verified and Approved.
     */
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
     * Lists all ten fields in declaration order, for the log line written after each row is added.
     */
    @Override
    public String toString() {
        return "Assignment_Note_B{" +
                "RowNumber='" + RowNumber + '\'' +
                ", TP21Key='" + TP21Key + '\'' +
                ", SubjectName='" + SubjectName + '\'' +
                ", AssignmentMode='" + AssignmentMode + '\'' +
                ", StdGroupHWDescription='" + StdGroupHWDescription + '\'' +
                ", SubmitDate='" + SubmitDate + '\'' +
                ", Print_status='" + Print_status + '\'' +
                ", Verified_by='" + Verified_by + '\'' +
                ", Approved_by='" + Approved_by + '\'' +
                ", FirstName='" + FirstName + '\'' +
                '}';
    }
}
