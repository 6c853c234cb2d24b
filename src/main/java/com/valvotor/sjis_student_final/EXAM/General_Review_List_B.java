/*
 * Holds one row of the general review response as text: row number, MP12Key, review name, rating
 * and remarks. General_Review_List_Async builds one per array entry. General_Review_Adapter reads
 * the row number, name and rating for each list item. toString gives the form written to the debug
 * log.
 */
package com.valvotor.sjis_student_final.EXAM;

public class General_Review_List_B {

    String RowNumber;
    String MP12Key;
    String ReviewName;
    String Rating,Remarks;

    /**
     * The arguments are positional strings in the order row number, MP12Key, name, rating,
     * remarks, and the loader passes an empty remarks value.
     */
    public General_Review_List_B(String rowNumber, String MP12Key, String reviewName, String rating, String remarks) {
        RowNumber = rowNumber;
        this.MP12Key = MP12Key;
        ReviewName = reviewName;
        Rating = rating;
        Remarks = remarks;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getMP12Key() {
        return MP12Key;
    }

    public void setMP12Key(String MP12Key) {
        this.MP12Key = MP12Key;
    }

    public String getReviewName() {
        return ReviewName;
    }

    public void setReviewName(String reviewName) {
        ReviewName = reviewName;
    }

    public String getRating() {
        return Rating;
    }

    public void setRating(String rating) {
        Rating = rating;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    @Override
    public String toString() {
        return "General_Review_List_B{" +
                "RowNumber='" + RowNumber + '\'' +
                ", MP12Key='" + MP12Key + '\'' +
                ", ReviewName='" + ReviewName + '\'' +
                ", Rating='" + Rating + '\'' +
                ", Remarks='" + Remarks + '\'' +
                '}';
    }
}
