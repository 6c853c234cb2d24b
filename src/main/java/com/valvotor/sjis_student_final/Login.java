/*
 * Signs a student in. If the session already records status "1", onCreate jumps straight to
 * DashBoard. Otherwise the sign-in button checks for a Student Id and a network connection, then
 * runs Login_Async. The task sends only the username to the login endpoint, reads the first row of
 * the returned Table and writes its fields into the session. onPostExecute compares the typed
 * password with the UPassword the server returned: on an exact match it marks the session with
 * status "1" and opens DashBoard; otherwise it shows a toast and clears the boxes.
 */
package com.valvotor.sjis_student_final;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.JSONParser;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Login extends AppCompatActivity {
    Button signin_bt;
    EditText username_et, password_et;
    /**
     * Captured on click and read later by Login_Async; pass never leaves the device and is only
     * compared in onPostExecute.
     */
    String user = "",pass = "";

    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    private Toast toast;
    private boolean isNetConnected;
    SharedPreferences sharedPreferences;

    /*=====================variables========================*/
    private String UPassword = "", UserName = "", Student_login_Uniquekey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        signin_bt = (Button) findViewById(R.id.signin_bt);
        username_et = (EditText) findViewById(R.id.username_et);
        password_et = (EditText) findViewById(R.id.password_et);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());

        cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);

        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);

        // Auto-login: a stored status of "1", set by a past successful sign-in, skips this screen.
        // A null or empty status falls through to the form.
        if (session_sjis_students_a.getChkstatus() != null && !session_sjis_students_a.getChkstatus().isEmpty()) {
            if (session_sjis_students_a.getChkstatus().equals("1")) {
                Intent i = new Intent(this, DashBoard.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setFlags replaces the whole flag set, so this intent carries only
                // FLAG_ACTIVITY_CLEAR_TOP.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                // finish does not stop onCreate, so the button listener below is still wired even
                // on the auto-login path.
                finish();
            }
        }

        signin_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the Student Id is required; an empty password still goes on to the request
                // and then fails the comparison in onPostExecute.
                if (!username_et.getText().toString().isEmpty()) {

                    user = username_et.getText().toString();
                    pass = password_et.getText().toString();
                    checkNetConnection();
                    if (isNetConnected) {
                        new Login_Async().execute();
                    }
                } else {
                    // Clears both boxes and returns focus to the Student Id box.
                    myCustomtoastM("Enter Student Id");
                    username_et.setText("");
                    password_et.setText("");
                    username_et.requestFocus();
                }

            }
        });

    }


    class Login_Async extends AsyncTask<String, String, String> {

        /**
         * Becomes true only once the session has been written, so any parse failure before that
         * ends in "Wrong Student Id".
         */
        boolean session_Ok = false;
        ProgressDialog pd_PassUsr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable progress dialog with a custom layout on a transparent window;
            // onPostExecute always dismisses it.
            pd_PassUsr = ProgressDialog.show(Login.this, "", "");
            pd_PassUsr.setContentView(R.layout.addprogressdialog);
            pd_PassUsr.setCancelable(false);
            pd_PassUsr.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pd_PassUsr.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd_PassUsr.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            JSONParser jsearch = new JSONParser();

            List<NameValuePair> pairs = new ArrayList<>();
            // Only DefultType=Login and the username are sent; the password check happens on the
            // device against the returned UPassword.
            pairs.add(new BasicNameValuePair("DefultType", "Login"));
            pairs.add(new BasicNameValuePair("Username", user));

            String resultRes = String.valueOf(jsearch.makeHttpRequest(All_Api.Login_Api, "GET", pairs));
            Log.d("Pairs", pairs.toString());

            // Skips parsing when the reply text is empty; parse errors in a non-empty reply are
            // caught below.
            if (resultRes != null && !resultRes.isEmpty()) {

                try {

                    JSONObject obtblrequest = new JSONObject(resultRes);
                    String jarrrequest = obtblrequest.getString("Table");
                    JSONArray jtblrequest = new JSONArray(jarrrequest);
                    // An empty Table makes getJSONObject(0) throw, which the catch swallows, so an
                    // unknown Student Id ends with session_Ok false.
                    JSONObject job = jtblrequest.getJSONObject(0);

                    Student_login_Uniquekey = job.getString("Student_login_Uniquekey");
                    UserName = job.getString("UserName");
                    UPassword = job.getString("UPassword");
                    String EmployeeType = job.getString("EmployeeType");
                    String MP01Employee = job.getString("MP01Employee");
                    String MP02College = job.getString("MP02College");
                    String DepartmentClass = job.getString("DepartmentClass");
                    String MP02Key = job.getString("MP02Key");
                    String RoleName = job.getString("RoleName");
                    String CourseKey = job.getString("CourseKey");
                    String YearKey = job.getString("YearKey");
                    String ClassKey = job.getString("ClassKey");
                    String SEMESTERKEY = job.getString("SEMESTERKEY");
                    String FirstName = job.getString("FirstName");
                    String STUDENTID = job.getString("STUDENTID");
                    String Student_Uniquekey = job.getString("Student_Uniquekey");
                    String MP01User = job.getString("MP01User");
                    String AcademicYearkey = job.getString("AcademicYearkey");
                    String AcademicYear = job.getString("AcademicYear");
                    String BatchYear = job.getString("BATCHYEAR");

                    // The session is filled here whatever the password check later decides; only
                    // checkStatus("1") in onPostExecute marks the login complete, and that is what
                    // onCreate looks for on the next launch.
                    session_sjis_students_a.createLoginSession(Student_login_Uniquekey, UserName, UPassword, EmployeeType, MP01Employee,
                            MP02College, DepartmentClass, MP02Key, RoleName, CourseKey, YearKey, ClassKey, SEMESTERKEY, FirstName,
                            STUDENTID, Student_Uniquekey, MP01User, AcademicYearkey, AcademicYear, BatchYear);
                    session_Ok = true;
                } catch (Exception e) {
                }
            }


            // The result travels in fields, not in the return value, which onPostExecute does not
            // read.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd_PassUsr.dismiss();
            if (session_Ok) {
                // Both calls together mean an exact match, e.g. stored "Abc@1234" with typed
                // "Abc@1234"; only this case saves status "1" and opens DashBoard.
                if (UPassword.equalsIgnoreCase(pass) && UPassword.equals(pass)) {
                    session_sjis_students_a.checkStatus("1");
                    Intent i = new Intent(Login.this, DashBoard.class);
                    startActivity(i);
                    finish();
                } else {
                    // Typed "abc@1234" against stored "Abc@1234" matches ignoring case but not
                    // exactly, so the case-sensitivity message is shown; any other difference
                    // gives "Wrong Password".
                    if (UPassword.equalsIgnoreCase(pass) && !UPassword.equals(pass)) {
                        myCustomtoastM("Student Id , Password are Case Sensitive");
                    } else if (!UPassword.equalsIgnoreCase(pass) && !UPassword.equals(pass)) {
                        myCustomtoastM("Wrong Password");
                    }
                    // On either password failure both boxes are cleared and focus moves to the
                    // password box, so the Student Id must be typed again.
                    username_et.setText("");
                    password_et.setText("");
                    password_et.requestFocus();
                }
            } else {
                // No usable row came back, because of an unknown Student Id, an empty reply or a
                // missing field, so focus returns to the Student Id box.
                myCustomtoastM("Wrong Student Id");
                username_et.setText("");
                password_et.setText("");
                username_et.requestFocus();
            }
        }
    }

    /*=====================network Checking======================================*/
    private void checkNetConnection() {

        // Reset first because the field keeps the previous call's result; Wi-Fi, mobile or any
        // active network can set it true.
        isNetConnected = false;

        NetworkInfo mWifi = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null) {
            if (mWifi.isConnected()) {
                isNetConnected = true;
            }
        }

        NetworkInfo mMOBILE = cm
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mMOBILE != null) {
            if (mMOBILE.isConnected()) {
                isNetConnected = true;
            }
        }

        NetworkInfo eth = cm.getActiveNetworkInfo();
        if (eth != null && eth.isConnected()) {
            isNetConnected = true;
        }

        if (isNetConnected == false) {
            isNetConnected = false;
            // Only the offline case shows a toast; the caller then skips the request.
            myCustomtoastM("Check Internet Connection...");
        }
    }

    /*======================Custom Toast message===============================*/
    private void myCustomtoastM(String msg) {
        // Cancelling the previous toast keeps messages from queueing; the runnable below runs at
        // once when called on the UI thread, which sets toast before it is styled and shown.
        if (toast != null)
            toast.cancel();


        final String message=msg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                toast = Toast.makeText(getApplicationContext(), " "
                        + message, Toast.LENGTH_SHORT);
            }
        });

        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView text = (TextView) toast.getView().findViewById(
                android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL , 0, 0);
        toast.show();
    }

   /*=================================On Start================================*/
    @Override
    protected void onStart() {
        // These lifecycle hooks only defer to the superclass.
        super.onStart();
    }
     /*=================================On Pause================================*/
    @Override
    protected void onPause() {
        super.onPause();
    }
     /*=================================On Resume================================*/
    @Override
    protected void onResume() {
        super.onResume();

    }
     /*=================================On Restart================================*/
    @Override
    protected void onRestart() {
        super.onRestart();
    }
     /*=================================On Stop================================*/
    @Override
    protected void onStop() {
        super.onStop();
    }
     /*=================================On Destroy================================*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
