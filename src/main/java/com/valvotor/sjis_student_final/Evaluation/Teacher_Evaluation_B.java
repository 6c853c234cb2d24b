package com.valvotor.sjis_student_final.Evaluation;

/**
 * One class holds both a teacher-spinner row (first constructor: MP01Key, FirstName) and a
 * question row of the first question group (mannerism) (second constructor). Each constructor
 * fills only its own fields and leaves the others null.
 */
public class Teacher_Evaluation_B {

    /**
     * MP01Key and FirstName are set only by the spinner constructor. In a question row they stay
     * null.
     */
    String MP01Key,FirstName;
    //Question
    String TP22Key,TC22Key,MP87Key,QuestionCode,Questions,MP86Key,Rating;

    public Teacher_Evaluation_B(String MP01Key, String FirstName) {
        this.MP01Key = MP01Key;
        this.FirstName = FirstName;
    }

    //Question
    public Teacher_Evaluation_B(String TP22Key, String TC22Key, String MP87Key, String QuestionCode, String Questions, String MP86Key, String Rating) {
        this.TP22Key = TP22Key;
        this.TC22Key = TC22Key;
        this.MP87Key = MP87Key;
        this.QuestionCode = QuestionCode;
        this.Questions = Questions;
        this.MP86Key = MP86Key;
        this.Rating = Rating;
    }

    /**
     * Only the question fields have getters. MP01Key and FirstName can be read only through
     * package access to the fields.
     */
    public String getTP22Key() {
        return TP22Key;
    }

    public String getTC22Key() {
        return TC22Key;
    }

    public String getMP87Key() {
        return MP87Key;
    }

    public String getQuestionCode() {
        return QuestionCode;
    }

    public String getQuestions() {
        return Questions;
    }

    public String getMP86Key() {
        return MP86Key;
    }

    public String getRating() {
        return Rating;
    }

    /**
     * All nine fields are printed whichever constructor built the row, so the other constructor's
     * fields show as "null".
     */
    @Override
    public String toString() {
        return "Teacher_Evaluation_B{" +
                "MP01Key='" + MP01Key + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", TP22Key='" + TP22Key + '\'' +
                ", TC22Key='" + TC22Key + '\'' +
                ", MP87Key='" + MP87Key + '\'' +
                ", QuestionCode='" + QuestionCode + '\'' +
                ", Questions='" + Questions + '\'' +
                ", MP86Key='" + MP86Key + '\'' +
                ", Rating='" + Rating + '\'' +
                '}';
    }
}
