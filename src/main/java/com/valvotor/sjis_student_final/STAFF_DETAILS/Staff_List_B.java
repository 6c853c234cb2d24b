/*
 * Holds one staff record as seven strings: a key, staff id, name, email, mobile, salutation and
 * branch description. Values come in through the constructor or setters and the getters return
 * them unchanged. No field is validated, so null or empty values pass straight through. toString
 * prints every field quoted, in declaration order, which suits logging.
 */
package com.valvotor.sjis_student_final.STAFF_DETAILS;

public class Staff_List_B {

    String MP01Key,Staff_Id,Staff_Name, Email,Mobile,Salutation,DescriptionBranch;

    /**
     * Every argument is a String and is taken by position, so swapping two of them still compiles
     * but stores each value in the wrong field. The order is key, id, name, email, mobile,
     * salutation and then branch.
     */
    public Staff_List_B(String MP01Key,String staff_Id, String staff_Name, String email, String mobile, String salutation, String descriptionBranch) {
        // this is required only here, because the parameter MP01Key has the same name as the field
        // and hides it; the other parameters differ from their fields by letter case.
        this.MP01Key=MP01Key;
        Staff_Id = staff_Id;
        Staff_Name = staff_Name;
        Email = email;
        Mobile = mobile;
        Salutation = salutation;
        DescriptionBranch = descriptionBranch;
    }

    public String getMP01Key() {
        return MP01Key;
    }

    public void setMP01Key(String MP01Key) {
        this.MP01Key = MP01Key;
    }

    public String getStaff_Id() {
        return Staff_Id;
    }

    public void setStaff_Id(String staff_Id) {
        Staff_Id = staff_Id;
    }

    public String getStaff_Name() {
        return Staff_Name;
    }

    public void setStaff_Name(String staff_Name) {
        Staff_Name = staff_Name;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getSalutation() {
        return Salutation;
    }

    public void setSalutation(String salutation) {
        Salutation = salutation;
    }

    public String getDescriptionBranch() {
        return DescriptionBranch;
    }

    public void setDescriptionBranch(String descriptionBranch) {
        DescriptionBranch = descriptionBranch;
    }

    @Override
    public String toString() {
        return "Staff_List_B{" +
                "MP01Key='" + MP01Key + '\'' +
                ", Staff_Id='" + Staff_Id + '\'' +
                ", Staff_Name='" + Staff_Name + '\'' +
                ", Email='" + Email + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", Salutation='" + Salutation + '\'' +
                ", DescriptionBranch='" + DescriptionBranch + '\'' +
                '}';
    }
}
