/*
 * Holds one lecture recording entry as five text fields, set together by the constructor and then
 * read or replaced per field. toString renders all five in one labelled line.
 */
package com.valvotor.sjis_student_final.Academic;

public class RecordingList_B {

    String RecordingId,RecordingLink,Semester,Week,Subject;

    /**
     * Arguments are stored by position with no checks. Semester and Week stay strings, so any
     * ordering by them is textual; for example, "10" sorts before "9".
     */
    public RecordingList_B(String recordingId, String recordingLink, String semester, String week, String subject) {
        this.RecordingId = recordingId;
        this.RecordingLink = recordingLink;
        this.Semester = semester;
        this.Week = week;
        this.Subject = subject;
    }

    public String getRecordingId() {
        return RecordingId;
    }

    public void setRecordingId(String recordingId) {
        RecordingId = recordingId;
    }

    public String getRecordingLink() {
        return RecordingLink;
    }

    public void setRecordingLink(String recordingLink) {
        // The link is stored as given; no URL format is checked.
        RecordingLink = recordingLink;
    }

    public String getSemester() {
        return Semester;
    }

    public void setSemester(String semester) {
        Semester = semester;
    }

    public String getWeek() {
        return Week;
    }

    public void setWeek(String week) {
        Week = week;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    @Override
    public String toString() {
        return "RecordingList_B{" +
                "RecordingId='" + RecordingId + '\'' +
                ", RecordingLink='" + RecordingLink + '\'' +
                ", Semester='" + Semester + '\'' +
                ", Week='" + Week + '\'' +
                ", Subject='" + Subject + '\'' +
                '}';
    }
}
