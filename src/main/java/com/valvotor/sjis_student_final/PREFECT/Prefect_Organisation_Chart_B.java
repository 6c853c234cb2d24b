/*
 * Holds one chart row: the key, first name and description type parsed from one JSON element,
 * which the adapter reads to fill a list row; toString gives a readable form used in debug
 * logging.
 */
package com.valvotor.sjis_student_final.PREFECT;

public class Prefect_Organisation_Chart_B {

    String MP98Key;
    String FirstName;
    String DescriptionType;

    /**
     * Values are stored as given, including null or the text "null"; the adapter decides how
     * missing values appear.
     */
    public Prefect_Organisation_Chart_B(String MP98Key, String FirstName, String DescriptionType) {
        this.MP98Key = MP98Key;
        this.FirstName = FirstName;
        this.DescriptionType = DescriptionType;
    }

    public String getMP98Key() {
        return MP98Key;
    }

    public void setMP98Key(String MP98Key) {
        this.MP98Key = MP98Key;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getDescriptionType() {
        return DescriptionType;
    }

    public void setDescriptionType(String descriptionType) {
        DescriptionType = descriptionType;
    }

    @Override
    public String toString() {
        return "Prefect_Organisation_Chart_B{" +
                "MP98Key='" + MP98Key + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", DescriptionType='" + DescriptionType + '\'' +
                '}';
    }
}
