/*
 * Holds one class as a key and a name, both plain strings set through the constructor or setters
 * and returned unchanged; nothing is validated, so null or empty values pass through, and toString
 * prints both quoted.
 */
package com.valvotor.sjis_student_final.STAFF_DETAILS;

public class Staff_Class_B {
    String Class_Key,Class_Name;

    public Staff_Class_B(String class_Key, String class_Name) {
        // The parameters differ from the fields only by their leading letter case, so no this is
        // needed here.
        Class_Key = class_Key;
        Class_Name = class_Name;
    }

    public String getClass_Key() {
        return Class_Key;
    }

    public void setClass_Key(String class_Key) {
        Class_Key = class_Key;
    }

    public String getClass_Name() {
        return Class_Name;
    }

    public void setClass_Name(String class_Name) {
        Class_Name = class_Name;
    }

    @Override
    public String toString() {
        return "Staff_Class_B{" +
                "Class_Key='" + Class_Key + '\'' +
                ", Class_Name='" + Class_Name + '\'' +
                '}';
    }
}
