package com.valvotor.sjis_student_final.Evaluation;

/**
 * Pairs a rating key with its display text, one for each rating option of the rating list response.
 */
public class Teacher_Evaluation_Options_B {
    /**
     * Both fields have package access and no getters, so only code in this package can read them.
     */
    String MP86Key;
    String Rating;

    public Teacher_Evaluation_Options_B(String MP86Key, String Rating) {
        this.MP86Key = MP86Key;
        this.Rating = Rating;
    }
}
