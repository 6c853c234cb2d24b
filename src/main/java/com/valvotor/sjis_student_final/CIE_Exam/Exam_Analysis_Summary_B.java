/*
 * Holds one exam analysis summary row as three strings: a grade, a number and a percentage. They
 * are stored exactly as given, with no parsing or checks. The constructor sets all three and each
 * setter replaces one.
 */
package com.valvotor.sjis_student_final.CIE_Exam;

public class Exam_Analysis_Summary_B {
    String Grade;
    String Number;
    String Percentage;

    public Exam_Analysis_Summary_B(String grade, String number, String percentage) {
        Grade = grade;
        Number = number;
        Percentage = percentage;
    }

    public String getGrade() {
        return Grade;
    }

    public void setGrade(String grade) {
        Grade = grade;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getPercentage() {
        return Percentage;
    }

    public void setPercentage(String percentage) {
        Percentage = percentage;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null', the same as
        // the text null.
        return "Exam_Analysis_Summary_B{" +
                "Grade='" + Grade + '\'' +
                ", Number='" + Number + '\'' +
                ", Percentage='" + Percentage + '\'' +
                '}';
    }
}
