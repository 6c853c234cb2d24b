/*
 * Lets a logged-in student change their password. onCreate fills the old-password box from the
 * session. The button handler checks the three boxes and the network, then runs the
 * change_password task, which sends the new password to the server with the session's login unique
 * key. The task reads a Table array of iserror/message rows. onPostExecute then either clears the
 * new boxes or stores the new password in the session and returns to Student_Profile. The click
 * handler writes st_old, st_new and st_con, which the background task reads later, so the task
 * must start only after those fields are set.
 */
package com.valvotor.sjis_student_final;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.JSONParser;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.STUDENT.Student_Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Change_Password extends AppCompatActivity {
    EditText old_pass,new_pass,conf_pass;
    Button cp_button;
    ImageView back_cp;

    private ConnectivityManager cm;

    boolean isnetconnected;
    /**
     * Flag written by checkNetConnection and read by the click handler right after that call.
     */
    boolean isNetConnected;
  private Toast toast;
    private Session_SJIS_Students_A session_sjis_students_a;
    /**
     * Snapshots of the three boxes taken at click time; st_con is the value sent to the server
     * and, on success, the one saved to the session.
     */
    private String st_old, st_new, st_con;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change__password);
        /***********************Widgets**********************************************************/
        cp_button = (Button) findViewById(R.id.cp_button);
        old_pass = (EditText) findViewById(R.id.old_pass);
        new_pass = (EditText) findViewById(R.id.new_pass);
        conf_pass = (EditText) findViewById(R.id.conf_pass);
        back_cp = (ImageView) findViewById(R.id.back_cp);
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());

        cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);

        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);

        // Pre-fills the old password from the session, so the old box is non-empty unless the
        // session holds no password or the user erases it.
        old_pass.setText(session_sjis_students_a.getUPassword());
        // The status bar colour can only be set on API 21 and later, so older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        /***********************Widgets**********************************************************/

        back_cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The back arrow reopens Student_Profile with NEW_TASK and CLEAR_TOP but does not
                // call finish, unlike the success and back-press paths.
                Intent i = new Intent(Change_Password.this,Student_Profile.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        cp_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                st_old = old_pass.getText().toString();
                st_new = new_pass.getText().toString();
                st_con = conf_pass.getText().toString();

                // Checks run in order: old, new, confirm, then match; the first failure shows its
                // toast and stops. New and confirm each need at least 8 characters and
                // isValidPassword, e.g. "Abcdef1@" passes, "abcdef1@" fails for lack of a capital,
                // and "Ab1@" fails on length.
                if (!st_old.equals("")) {

                    if (!st_new.equals("")&&new_pass.getText().toString().length()>=8&&isValidPassword(new_pass.getText().toString())) {

                        if (!st_con.equals("")&&conf_pass.getText().toString().length()>=8&&isValidPassword(conf_pass.getText().toString())) {

                            // The match is exact and case-sensitive. When offline,
                            // checkNetConnection has already shown its own toast, so nothing more
                            // is shown here and the task is not started.
                            if (st_con.equals(st_new)) {
                                checkNetConnection();
                                if (isNetConnected) {
                                    new change_password().execute();
                                }
                            } else {
                                Toast.makeText(Change_Password.this, "Confirm Password Not Match", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Change_Password.this, "Confirm Password must be filled", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(Change_Password.this, "New Password must be filled", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Change_Password.this, "Old password must be filled", Toast.LENGTH_LONG).show();
                }

            }
        });
    }


   /**
    * Sends the change request off the UI thread and turns the reply into the iserror1/message1
    * fields that onPostExecute acts on.
    */
   private class change_password extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog1;
        /**
         * iserror1 starts empty, so a failed request, a reply that won't parse, or an empty Table
         * leaves it unequal to "false", and onPostExecute treats that as failure.
         */
        String Table,iserror1 = "",message1 = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog1 = new ProgressDialog(getApplicationContext());
            progressDialog1.setIndeterminate(false);
            progressDialog1.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();

            // The request carries DefultType=CP, the login unique key from the session and st_con;
            // the old password typed on screen is not sent.
            pairs.add(new BasicNameValuePair("DefultType", "CP"));
            pairs.add(new BasicNameValuePair("Student_login_Uniquekey", session_sjis_students_a.getStudent_login_Uniquekey()));
            pairs.add(new BasicNameValuePair("ChangePassword", st_con));
            String result = String.valueOf(jsonParser.makeHttpRequest(All_Api.Change_Pass_Api, "GET", pairs));
            // Logs the raw reply, whatever it is, before parsing.
            Log.d("user_link : ", result);
            try {

                // The expected reply is an object whose Table field is a JSON array held as a
                // string, each element having iserror and message; a missing key or bad JSON jumps
                // to the catch and keeps the values read so far.
                JSONObject jsonObject1 = new JSONObject(result);

                Table = jsonObject1.getString("Table");

                JSONArray jsonArray1 = new JSONArray(Table);

                for (int i = 0; i < jsonArray1.length(); i++) {

                    JSONObject users = jsonArray1.getJSONObject(i);
                    iserror1 = users.getString("iserror");
                    message1 = users.getString("message");
                    // The runnable reads the fields when it runs on the UI thread, not when it is
                    // posted, so with several rows it may show a later row's message; a toast
                    // appears only when iserror is the string "false".
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iserror1.equals("false")) {

                                Toast.makeText(getApplicationContext(), message1, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the server's "false" counts; a refusal or no answer keeps the old password
            if (!iserror1.equals("false")) {

                // Failure path: the two new boxes are cleared, and the old box keeps its value for
                // another try.
                new_pass.setText("");
                conf_pass.setText("");
            } else {

                // The session's stored password becomes the confirmed value, so the next visit to
                // this screen pre-fills it. finish then removes this screen so back does not
                // return to it.
                session_sjis_students_a.updatePassword(conf_pass.getText().toString());
                Intent i=new Intent(Change_Password.this,Student_Profile.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

                Toast.makeText(getApplicationContext(), "Password Changed " , Toast.LENGTH_LONG).show();
                finish();
            }

        }
    }
    /**
     * Static check shared by the new and confirm boxes; it compiles the pattern on each call and
     * needs a full-string match.
     */
    public static boolean isValidPassword(final String password) {


        Pattern pattern;
        Matcher m;
        // The lookaheads need at least one digit, one capital A–Z, one of @#$%^&+=! and no
        // whitespace anywhere; .{4,} sets a floor of 4, below the caller's own 8-character check.
        String PASSWORD_PATTERN ="^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$";

        pattern = Pattern.compile(PASSWORD_PATTERN);
        m = pattern.matcher(password);
        return m.matches();
    }

    @Override
    public void onBackPressed() {

        // Back leaves for Student_Profile with CLEAR_TOP and finishes this screen, so it is not
        // kept on the stack.
        Intent i = new Intent(Change_Password.this,Student_Profile.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

 /*=====================network Checking======================================*/
    private void checkNetConnection() {

        // Reset first because the field keeps the previous call's result; any one of the three
        // checks below can then set it true.
        isNetConnected = false;

        NetworkInfo mWifi = cm
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null) {
            if (mWifi.isConnected()) {
                isNetConnected = true;
            }
        }

        // Mobile data is checked separately from Wi-Fi; either being connected is enough.
        NetworkInfo mMOBILE = cm
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mMOBILE != null) {
            if (mMOBILE.isConnected()) {
                isNetConnected = true;
            }
        }

        // The active network also covers other transports, such as ethernet, that the two typed
        // lookups miss.
        NetworkInfo eth = cm.getActiveNetworkInfo();
        if (eth != null && eth.isConnected()) {
            isNetConnected = true;
        }

        if (isNetConnected == false) {
            isNetConnected = false;
            // Only the offline case shows a toast; when online the caller goes ahead without a
            // message.
            myCustomtoastM("Check Internet Connection...");
        }
    }

    /*======================Custom Toast message===============================*/
    private void myCustomtoastM(String msg) {
        // Cancelling the previous toast keeps repeated messages from queueing behind each other.
        if (toast != null)
            toast.cancel();


        final String message=msg;
        // runOnUiThread runs the runnable at once when called on the UI thread, which is where
        // checkNetConnection is called from here, so toast is set before the styling lines below
        // use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                toast = Toast.makeText(getApplicationContext(), " "
                        + message, Toast.LENGTH_SHORT);
            }
        });

        // Styling: custom background, white text and vertical centring, applied before show.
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
        // These lifecycle hooks only defer to the superclass and hold no state of their own.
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
