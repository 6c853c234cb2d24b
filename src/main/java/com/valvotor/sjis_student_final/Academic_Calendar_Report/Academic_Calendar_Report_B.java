/*
 * A plain holder of String values for academic calendar rows. Each of its three constructors fills
 * a different group of fields: the academic year alone, the semester and exam dates, or one agenda
 * entry. Fields outside the chosen group stay null until a setter assigns them. toString prints
 * all twelve fields whatever their state.
 */
package com.valvotor.sjis_student_final.Academic_Calendar_Report;

public class Academic_Calendar_Report_B {
    /**
     * All twelve fields are package-private Strings, so code in this package can also read and
     * write them directly. Any field not set by the chosen constructor or a setter stays null.
     */
    String AcademicYear, SemesterName, TermDates, ExamSession, from_date, To_date, test, Agenda_Week, Agenda_date,
            Agenda, AgendaRemarks, Column1;

    /**
     * Sets only AcademicYear. The semester, date and agenda fields all stay null.
     */
    public Academic_Calendar_Report_B(String academicYear) {
        AcademicYear = academicYear;
    }

    /**
     * Sets the six semester and exam fields. AcademicYear and the five agenda fields stay null.
     */
    public Academic_Calendar_Report_B(String semesterName, String termDates, String examSession, String from_date, String to_date, String test) {
        SemesterName = semesterName;
        TermDates = termDates;
        ExamSession = examSession;
        this.from_date = from_date;
        To_date = to_date;
        this.test = test;
    }

    /**
     * Sets the five agenda fields. Academic_Calendar_Report_Child builds one of these for each
     * JSON row and passes "" as column1.
     */
    public Academic_Calendar_Report_B(String agenda_Week, String agenda_date, String agenda, String agendaRemarks, String column1) {
        Agenda_Week = agenda_Week;
        Agenda_date = agenda_date;
        Agenda = agenda;
        AgendaRemarks = agendaRemarks;
        Column1 = column1;
    }

    public String getAcademicYear() {
        return AcademicYear;
    }

    public void setAcademicYear(String academicYear) {
        AcademicYear = academicYear;
    }

    public String getSemesterName() {
        return SemesterName;
    }

    public void setSemesterName(String semesterName) {
        SemesterName = semesterName;
    }

    public String getTermDates() {
        return TermDates;
    }

    public void setTermDates(String termDates) {
        TermDates = termDates;
    }

    public String getExamSession() {
        return ExamSession;
    }

    public void setExamSession(String examSession) {
        ExamSession = examSession;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return To_date;
    }

    public void setTo_date(String to_date) {
        To_date = to_date;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }


    public String getAgenda_Week() {
        return Agenda_Week;
    }

    public void setAgenda_Week(String agenda_Week) {
        Agenda_Week = agenda_Week;
    }

    public String getAgenda_date() {
        return Agenda_date;
    }

    public void setAgenda_date(String agenda_date) {
        Agenda_date = agenda_date;
    }

    public String getAgenda() {
        return Agenda;
    }

    public void setAgenda(String agenda) {
        Agenda = agenda;
    }

    public String getAgendaRemarks() {
        return AgendaRemarks;
    }

    public void setAgendaRemarks(String agendaRemarks) {
        AgendaRemarks = agendaRemarks;
    }

    public String getColumn1() {
        return Column1;
    }

    public void setColumn1(String column1) {
        Column1 = column1;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null. So a row built by the agenda
        // constructor prints AcademicYear='null' and SemesterName='null', while its Column1 prints
        // as ''.
        return "Academic_Calendar_Report_B{" +
                "AcademicYear='" + AcademicYear + '\'' +
                ", SemesterName='" + SemesterName + '\'' +
                ", TermDates='" + TermDates + '\'' +
                ", ExamSession='" + ExamSession + '\'' +
                ", from_date='" + from_date + '\'' +
                ", To_date='" + To_date + '\'' +
                ", test='" + test + '\'' +
                ", Agenda_Week='" + Agenda_Week + '\'' +
                ", Agenda_date='" + Agenda_date + '\'' +
                ", Agenda='" + Agenda + '\'' +
                ", AgendaRemarks='" + AgendaRemarks + '\'' +
                ", Column1='" + Column1 + '\'' +
                '}';
    }
}
