/*
 * Holds one disciplinary record as six text values: a row number, comments, the MP01Employee
 * value, a teacher signature, a date and the points deducted. The constructor sets all six at
 * once, each getter and setter handles one field, and toString prints them in declaration order.
 * Nothing is validated, so empty or null values are stored as given.
 */
package com.valvotor.sjis_student_final.STUDENT;

public class student_dispi_point_approval_B {

    /**
     * The fields are package-private, so same-package code can change them without going through
     * the setters.
     */
    String RowNumber;
    String DisciplinaryComments;
    String MP01Employee;
    String TeacherSignature;
    String DisciplinaryDate;
    String PointsDeducted;

    /**
     * Six String parameters are bound by position, so an argument passed in the wrong slot
     * compiles and lands in the wrong field.
     */
    public student_dispi_point_approval_B(String rowNumber, String disciplinaryComments, String MP01Employee, String teacherSignature, String disciplinaryDate, String pointsDeducted) {
        RowNumber = rowNumber;
        DisciplinaryComments = disciplinaryComments;
        // The this qualifier is required because the parameter has the same name as the field.
        this.MP01Employee = MP01Employee;
        TeacherSignature = teacherSignature;
        DisciplinaryDate = disciplinaryDate;
        PointsDeducted = pointsDeducted;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getDisciplinaryComments() {
        return DisciplinaryComments;
    }

    public void setDisciplinaryComments(String disciplinaryComments) {
        DisciplinaryComments = disciplinaryComments;
    }

    public String getMP01Employee() {
        return MP01Employee;
    }

    public void setMP01Employee(String MP01Employee) {
        this.MP01Employee = MP01Employee;
    }

    public String getTeacherSignature() {
        return TeacherSignature;
    }

    public void setTeacherSignature(String teacherSignature) {
        TeacherSignature = teacherSignature;
    }

    public String getDisciplinaryDate() {
        return DisciplinaryDate;
    }

    public void setDisciplinaryDate(String disciplinaryDate) {
        DisciplinaryDate = disciplinaryDate;
    }

    public String getPointsDeducted() {
        return PointsDeducted;
    }

    /**
     * The points are text, so totals need a numeric parse by the caller.
     */
    public void setPointsDeducted(String pointsDeducted) {
        PointsDeducted = pointsDeducted;
    }

    @Override
    public String toString() {
        return "student_dispi_point_approval_B{" +
                "RowNumber='" + RowNumber + '\'' +
                ", DisciplinaryComments='" + DisciplinaryComments + '\'' +
                ", MP01Employee='" + MP01Employee + '\'' +
                ", TeacherSignature='" + TeacherSignature + '\'' +
                ", DisciplinaryDate='" + DisciplinaryDate + '\'' +
                ", PointsDeducted='" + PointsDeducted + '\'' +
                '}';
    }
}
