/*
 * Keeps the logged-in student's account and profile values in the app-private preferences file
 * SJIS_Students, so they survive restarts. The constructor opens that file and one Editor.
 * createLoginSession, createProfileSession, updatePassword and checkStatus each put values through
 * that editor and commit them, while logoutUser wipes the file. Each getter reads a single key and
 * returns null when that key was never written or has since been cleared. Getters therefore give
 * data only after a matching create or set call.
 */
package com.valvotor.sjis_student_final.OTHERS;

import android.content.Context;
import android.content.SharedPreferences;

public class Session_SJIS_Students_A {
    Context context;
    SharedPreferences preferences;
    /**
     * The editor is created once per instance and reused by every write method. Its queued puts
     * reach the file only when commit runs.
     */
    SharedPreferences.Editor editor;
    // Sharedpref file name
    private static final String pref_Name = "SJIS_Students";
    //log in key
    private static final String is_login = "Is_Logged_In";
    private static final String log_chk = "login_chk";
    //user Details
    private static final String Student_login_Uniquekey = "Student_login_Uniquekey";
    private static final String UserName = "UserName";
    private static final String UPassword = "UPassword";
    private static final String EmployeeType = "EmployeeType";
    private static final String MP01Employee = "MP01Employee";
    private static final String MP02College = "MP02College";
    private static final String DepartmentClass = "DepartmentClass";
    private static final String MP02Key = "MP02Key";
    private static final String RoleName = "RoleName";
    private static final String CourseKey = "CourseKey";
    private static final String YearKey = "YearKey";
    private static final String ClassKey = "ClassKey";
    private static final String SEMESTERKEY = "SEMESTERKEY";
    private static final String FirstName = "FirstName";
    private static final String STUDENTID="STUDENTID";
    private static final String Student_Uniquekey="Student_Uniquekey";
    private static final String MP01User = "MP01User";
    private static final String AcademicYearkey = "AcademicYearkey";
    private static final String AcademicYear = "AcademicYear";
    private static final String CourseName = "CourseName";
    private static final String DepartmentName = "DepartmentName";
    /**
     * Unlike the other keys, this one is public, so code outside this class can use the key name
     * directly.
     */
    public static final String chkstatus = "Checkstatus";
    private static final String BATCHYEAR = "BATCHYEAR";


    // Shared pref mode
    int private_mode = Context.MODE_PRIVATE;


    // constructor
    public Session_SJIS_Students_A(Context context) {
        this.context= context;
        // Another instance built on the same Context opens the same file by name, so a session
        // committed through one instance is visible through the others.
        preferences=context.getSharedPreferences(pref_Name,private_mode);
        editor=preferences.edit();

    }
//Create Login Session
    public void createLoginSession(String student_LoginUniquekey, String userName,
                                   String uPassword, String employeeType,
                                   String mp01Employee, String mp02College,
                                   String departmentClass, String mp02Key,
                                   String roleName, String courseKey,
                                   String yearKey, String classKey,
                                   String semesterKey, String firstName,
                                  String studentId,String student_Uniquekey, String mP01User,
                                   String academicYearkey, String academicYear, String batchYear) {
        // Every login value is written in a single commit. Passing null for a string argument
        // removes that key, since putString with null acts as remove.
        editor.putBoolean(is_login,true);
        editor.putString(Student_login_Uniquekey,student_LoginUniquekey);
        editor.putString(UserName,userName);
        editor.putString(UPassword,uPassword);
        editor.putString(EmployeeType,employeeType);
        editor.putString(MP01Employee,mp01Employee);
        editor.putString(MP02College,mp02College);
        editor.putString(DepartmentClass,departmentClass);
        editor.putString(MP02Key,mp02Key);
        editor.putString(RoleName,roleName);
        editor.putString(CourseKey,courseKey);
        editor.putString(YearKey,yearKey);
        editor.putString(RoleName,roleName);
        editor.putString(ClassKey,classKey);
        editor.putString(SEMESTERKEY,semesterKey);
        editor.putString(FirstName,firstName);
        editor.putString(STUDENTID,studentId);
        editor.putString(Student_Uniquekey,student_Uniquekey);
        editor.putString(MP01User,mP01User);
        editor.putString(AcademicYearkey,academicYearkey);
        editor.putString(AcademicYear,academicYear);
        editor.putString(BATCHYEAR,batchYear);
        // commit writes the file synchronously on the calling thread before it returns.
        editor.commit();
    }

    //Create profile Session
    public void createProfileSession(String coursename,String department){
        // Course and department are added beside the login values, and no other key is touched.
        editor.putBoolean(is_login,true);
        editor.putString(CourseName,coursename);
        editor.putString(DepartmentName,department);
        editor.commit();
    }
    //Logout
    public void logoutUser(){
        // clear removes every key in the file, including profile values and the check status.
        // After this, every getter returns null until a new session is created.
        editor.clear();
        editor.commit();
    }
    public void updatePassword(String strpssUpdate){
        // Only the stored password changes; the rest of the session stays as it was.
        editor.putString(UPassword,strpssUpdate);
        editor.commit();
    }
    //Get stored session Data
    public String getStudent_login_Uniquekey(){
        // Each getter returns the last committed value, and the null default means the key is
        // absent.
        return preferences.getString(Student_login_Uniquekey,null);
    }
    public String getUserName(){
        return preferences.getString(UserName,null);
    }
    public String getUPassword(){
        return preferences.getString(UPassword,null);
    }
    public String getEmployeeType(){
        return preferences.getString(EmployeeType,null);
    }
    public String getMP01Employee(){
        return preferences.getString(MP01Employee,null);
    }
    public String getMP02College(){
        return preferences.getString(MP02College,null);
    }
    public String getDepartmentClass(){
        return preferences.getString(DepartmentClass,null);
    }
    public String getMP02Key(){
        return preferences.getString(MP02Key,null);
    }
    public String getRoleName(){
        return preferences.getString(RoleName,null);
    }
    public String getCourseKey(){
        return preferences.getString(CourseKey,null);
    }
    public String getYearKey(){
        return preferences.getString(YearKey,null);
    }
    public String getClassKey(){
        return preferences.getString(ClassKey,null);
    }
    public String getSemesterkey(){
        return preferences.getString(SEMESTERKEY,null);
    }
    public String getFirstName(){
        return preferences.getString(FirstName,null);
    }
    public String getStudentid(){
        return preferences.getString(STUDENTID,null);
    }
    public String getStudent_Uniquekey(){
        return preferences.getString(Student_Uniquekey,null);
    }
    public String getMP01User(){
        return preferences.getString(MP01User,null);
    }
    public String getAcademicYearkey(){
        return preferences.getString(AcademicYearkey,null);
    }
    public String getAcademicYear(){
        return preferences.getString(AcademicYear,null);
    }
    public String getCourseName(){
        return preferences.getString(CourseName,null);
    }
    public String getDepartmentName(){
        return preferences.getString(DepartmentName,null);
    }
    public String getBatchyear(){
        return preferences.getString(BATCHYEAR,null);
    }

    /**
     * This returns null until checkStatus has stored a value, and again after logoutUser.
     */
    public String getChkstatus(){
        return preferences.getString(chkstatus,null);
    }

    /**
     * This overwrites any earlier status string, writing through the same shared editor as the
     * session keys.
     */
    public void checkStatus(String strstatus){
        editor.putString(chkstatus,strstatus);
        editor.commit();
    }
}
