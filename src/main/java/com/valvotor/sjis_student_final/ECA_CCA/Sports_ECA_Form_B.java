/*
 * Holds one sports ECA entry as six String fields, all set together by the constructor. Each field
 * has a getter and setter, and toString prints all six. No value is validated or converted, so
 * counts such as ExtraSeats stay as text, exactly as passed.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

public class Sports_ECA_Form_B {
    
    /**
     * The fields have package access, so code in the ECA_CCA package can read and write them
     * directly, bypassing the setters.
     */
    String MC82Key;
    String MP72ECAActivities;
    String Sports_Name;
    String ECAStatus;
    String MP01Employee;
    String ExtraSeats;
    
    /**
     * Every parameter is a String, so a caller that swaps two arguments still compiles and
     * silently stores them in the wrong fields; the order is key, activities, name, status,
     * employee, extra seats.
     */
    public Sports_ECA_Form_B(String MC82Key, String MP72ECAActivities, String sports_Name, String ECAStatus, String MP01Employee, String extraSeats) {
        this.MC82Key = MC82Key;
        this.MP72ECAActivities = MP72ECAActivities;
        Sports_Name = sports_Name;
        this.ECAStatus = ECAStatus;
        this.MP01Employee = MP01Employee;
        ExtraSeats = extraSeats;
    }
    
    public String getMC82Key() {
        return MC82Key;
    }
    
    public void setMC82Key(String MC82Key) {
        this.MC82Key = MC82Key;
    }
    
    public String getMP72ECAActivities() {
        return MP72ECAActivities;
    }
    
    public void setMP72ECAActivities(String MP72ECAActivities) {
        this.MP72ECAActivities = MP72ECAActivities;
    }
    
    public String getSports_Name() {
        return Sports_Name;
    }
    
    public void setSports_Name(String sports_Name) {
        Sports_Name = sports_Name;
    }
    
    public String getECAStatus() {
        return ECAStatus;
    }
    
    public void setECAStatus(String ECAStatus) {
        this.ECAStatus = ECAStatus;
    }
    
    public String getMP01Employee() {
        return MP01Employee;
    }
    
    public void setMP01Employee(String MP01Employee) {
        this.MP01Employee = MP01Employee;
    }
    
    public String getExtraSeats() {
        return ExtraSeats;
    }
    
    public void setExtraSeats(String extraSeats) {
        ExtraSeats = extraSeats;
    }
    
    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' and an empty one as
     * ''.
     */
    @Override
    public String toString() {
        return "Sports_ECA_Form_B{" +
                "MC82Key='" + MC82Key + '\'' +
                ", MP72ECAActivities='" + MP72ECAActivities + '\'' +
                ", Sports_Name='" + Sports_Name + '\'' +
                ", ECAStatus='" + ECAStatus + '\'' +
                ", MP01Employee='" + MP01Employee + '\'' +
                ", ExtraSeats='" + ExtraSeats + '\'' +
                '}';
    }
}
