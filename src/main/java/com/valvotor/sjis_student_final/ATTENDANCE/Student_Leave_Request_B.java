/*
 * Holds one leave request as strings, made by Student_Leave_Request from each object in the
 * server's Table array, or a key and label pair made through the two-argument constructor. The
 * thirteen-argument constructor sets every field except MP61Key and LeaveType_Spinner, which stay
 * null; the two-argument one sets only those two and leaves the other thirteen null. Getters and
 * setters read and write the fields with no checks or conversion, and toString prints all fifteen
 * fields for logging.
 */
package com.valvotor.sjis_student_final.ATTENDANCE;

/**
 * Fields are package-private, so code in the same package can read or set them directly without
 * the accessors.
 */
public class Student_Leave_Request_B {
    String TP02KEY;
    String MP12STUDENT;
    String FirstName;
    String MP04COURSE;
    String MP03BRANCH;
    String MP06SEMESTER;
    String Reason;
    String LeaveFrom;
    String LeaveTo;
    String ApprovedStatus;
    String StartTime;
    String EndTime;
    String LeaveType;
    /**
     * Set only by the two-argument constructor or the setters; null for rows built from the leave
     * list.
     */
    String MP61Key;
    String LeaveType_Spinner;

    /**
     * The parameters bind by position only. Student_Leave_Request passes them in this order, and
     * since all are Strings, swapping two still compiles but stores each value in the wrong field.
     */
    public Student_Leave_Request_B(String TP02KEY, String MP12STUDENT, String FirstName, String MP04COURSE, String MP03BRANCH,
                                         String MP06SEMESTER, String Reason, String LeaveFrom, String LeaveTo,
                                         String ApprovedStatus, String StartTime, String EndTime, String LeaveType) {
        this.TP02KEY = TP02KEY;
        this.MP12STUDENT = MP12STUDENT;
        this.FirstName = FirstName;
        this.MP04COURSE = MP04COURSE;
        this.MP03BRANCH = MP03BRANCH;
        this.MP06SEMESTER = MP06SEMESTER;
        this.Reason = Reason;
        this.LeaveFrom = LeaveFrom;
        this.LeaveTo = LeaveTo;
        this.ApprovedStatus = ApprovedStatus;
        this.StartTime = StartTime;
        this.EndTime = EndTime;
        this.LeaveType = LeaveType;
    }
    /**
     * A row built this way has null for all thirteen request fields, so code that reads, say,
     * getApprovedStatus from it gets null.
     */
    public Student_Leave_Request_B( String MP61Key, String LeaveType_Spinner) {
        this.MP61Key = MP61Key;
        this.LeaveType_Spinner = LeaveType_Spinner;
    }
    public String getMP61Key() {
        return MP61Key;
    }

    public void setMP61Key(String MP61Key) {
        this.MP61Key = MP61Key;
    }

    public String getLeaveType_Spinner() {
        return LeaveType_Spinner;
    }

    public void setLeaveType_Spinner(String leaveType_Spinner) {
        LeaveType_Spinner = leaveType_Spinner;
    }

    public String getTP02KEY() {
        return TP02KEY;
    }

    public void setTP02KEY(String TP02KEY) {
        this.TP02KEY = TP02KEY;
    }

    public String getMP12STUDENT() {
        return MP12STUDENT;
    }

    public void setMP12STUDENT(String MP12STUDENT) {
        this.MP12STUDENT = MP12STUDENT;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMP04COURSE() {
        return MP04COURSE;
    }

    public void setMP04COURSE(String MP04COURSE) {
        this.MP04COURSE = MP04COURSE;
    }

    public String getMP03BRANCH() {
        return MP03BRANCH;
    }

    public void setMP03BRANCH(String MP03BRANCH) {
        this.MP03BRANCH = MP03BRANCH;
    }

    public String getMP06SEMESTER() {
        return MP06SEMESTER;
    }

    public void setMP06SEMESTER(String MP06SEMESTER) {
        this.MP06SEMESTER = MP06SEMESTER;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getLeaveFrom() {
        return LeaveFrom;
    }

    public void setLeaveFrom(String leaveFrom) {
        LeaveFrom = leaveFrom;
    }

    public String getLeaveTo() {
        return LeaveTo;
    }

    public void setLeaveTo(String leaveTo) {
        LeaveTo = leaveTo;
    }

    /**
     * The adapter reads this value both for the status text and to pick its colour, so its exact
     * text, compared ignoring case, decides the colour shown.
     */
    public String getApprovedStatus() {
        return ApprovedStatus;
    }

    public void setApprovedStatus(String approvedStatus) {
        ApprovedStatus = approvedStatus;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getLeaveType() {
        return LeaveType;
    }

    public void setLeaveType(String leaveType) {
        LeaveType = leaveType;
    }

    @Override
    public String toString() {
        // The output starts with a comma right after the brace, for example
        // Student_Leave_Request_B{, TP02KEY='…', …}. Null fields print as null, and the unset
        // fields of the two-argument form show that way.
        return "Student_Leave_Request_B{" +
                ", TP02KEY='" + TP02KEY + '\'' +
                ", MP12STUDENT='" + MP12STUDENT + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", MP04COURSE='" + MP04COURSE + '\'' +
                ", MP03BRANCH='" + MP03BRANCH + '\'' +
                ", MP06SEMESTER='" + MP06SEMESTER + '\'' +
                ", Reason='" + Reason + '\'' +
                ", LeaveFrom='" + LeaveFrom + '\'' +
                ", LeaveTo='" + LeaveTo + '\'' +
                ", ApprovedStatus='" + ApprovedStatus + '\'' +
                ", StartTime='" + StartTime + '\'' +
                ", EndTime='" + EndTime + '\'' +
                ", LeaveType='" + LeaveType + '\'' +
                ", MP61Key='" + MP61Key + '\'' +
                ", LeaveType_Spinner='" + LeaveType_Spinner + '\'' +
                '}';
    }
}
