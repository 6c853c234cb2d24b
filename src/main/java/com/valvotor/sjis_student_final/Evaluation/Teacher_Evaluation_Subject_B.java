package com.valvotor.sjis_student_final.Evaluation;

/**
 * One class holds both a subject-spinner row (first constructor: MC09Key, SubjectName) and a
 * question row of the second question group (lesson) (second constructor); the question members
 * are those of the first group's Teacher_Evaluation_B.
 */
public class Teacher_Evaluation_Subject_B extends Teacher_Evaluation_B {

    /**
     * MC09Key and SubjectName are stored in the parent's MP01Key and FirstName fields, so a
     * subject row is read through those names.
     */
    public Teacher_Evaluation_Subject_B(String MC09Key, String SubjectName) {
        super(MC09Key, SubjectName);
    }

    //Question
    public Teacher_Evaluation_Subject_B(String TP22Key, String TC22Key, String MP87Key, String QuestionCode, String Questions, String MP86Key, String Rating) {
        // The question fields and getters are the parent's, so a lesson question row reads exactly
        // like a mannerism one.
        super(TP22Key, TC22Key, MP87Key, QuestionCode, Questions, MP86Key, Rating);
    }
}
