/*
 * Pairs a course key with a course name in a mutable holder. Nothing is validated, so null or
 * empty strings are stored as given, and toString shows both values quoted, in declaration order.
 */
package com.valvotor.sjis_student_final.STAFF_DETAILS;

public class Staff_Course_B {

    String Coursekey,Course;

    public Staff_Course_B(String coursekey, String course) {
        Coursekey = coursekey;
        Course = course;
    }

    public String getCoursekey() {
        return Coursekey;
    }

    public void setCoursekey(String coursekey) {
        Coursekey = coursekey;
    }

    public String getCourse() {
        return Course;
    }

    public void setCourse(String course) {
        Course = course;
    }

    @Override
    public String toString() {
        return "Staff_Course_B{" +
                "Coursekey='" + Coursekey + '\'' +
                ", Course='" + Course + '\'' +
                '}';
    }
}
