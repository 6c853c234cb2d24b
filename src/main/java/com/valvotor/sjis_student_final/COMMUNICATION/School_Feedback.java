/*
 * Lets a student write feedback about school management and about staff, then sends both texts to
 * the server and reports the outcome with toasts. The save button checks the school text and then
 * the staff text, checks for a network and starts a new Save_Feedback_Async. That task builds a
 * GET request from session keys and the two texts, then reads iserror and message from the rows of
 * the response's Table array. onPostExecute chooses a toast from the last row read and clears the
 * fields when a row came back. The back arrow and the back key both return to DashBoard.
 */
package com.valvotor.sjis_student_final.COMMUNICATION;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.JSONParser;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class School_Feedback extends AppCompatActivity {

    /**
     * school_feed holds the text the toasts call school management and teacher_feed the staff
     * text; doInBackground reads both when it builds the request.
     */
    EditText school_feed,teacher_feed;
    ImageView back_sc_feed;
    Button btn_feed_save;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    SharedPreferences sharedPreferences;
    /**
     * Supplies the college, academic year, course, semester, student and login keys that go into
     * the save request.
     */
    private Session_SJIS_Students_A session_sjis_students_a;
    /**
     * Kept so myCustomtoastM can cancel the toast it showed last before making a new one.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_feedback);

        school_feed= (EditText) findViewById(R.id.school_feed);
        teacher_feed= (EditText) findViewById(R.id.teacher_feed);
        btn_feed_save= (Button) findViewById(R.id.btn_feed_save);
        back_sc_feed=(ImageView)findViewById(R.id.back_sc_feed);
        session_sjis_students_a=new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);

        back_sc_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(School_Feedback.this, DashBoard.class);
                // CLEAR_TOP removes any activities above an existing DashBoard instead of stacking
                // a second one on top.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(myIntent);
            }
        });

        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }


        btn_feed_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The school text is checked first, so with both fields empty the school
                // management message shows; typing the literal word null counts as empty.
                if(school_feed.getText().toString()!=null && !school_feed.getText().toString().isEmpty() &&
                        !school_feed.getText().toString().equals("null"))
                {
                    // This branch checks the staff field; each else toast names the field that is
                    // empty (staff here, school management in the outer else).
                    if(teacher_feed.getText().toString()!=null && !teacher_feed.getText().toString().isEmpty() &&
                            !teacher_feed.getText().toString().equals("null"))
                {
                    // The network is checked only after both texts pass, and each click builds a
                    // new task because an AsyncTask instance can execute only once.
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {

                        new Save_Feedback_Async().execute();
                    } else {
                        Toast.makeText(getApplicationContext(), "Check network connection", Toast.LENGTH_SHORT).show();

                    }

                }else {

                    Toast.makeText(getApplicationContext(), "Enter Feedback for school staff", Toast.LENGTH_SHORT).show();
                }
            }else {
                    Toast.makeText(getApplicationContext(), "Enter Feedback for school management", Toast.LENGTH_SHORT).show();
                }
            }
        });



    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DashBoard.class);
        // CLEAR_TOP returns to an existing DashBoard, and finish() removes this screen so back
        // does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Tries Wi-Fi, then mobile data, then the active network, and returns true at the first one
     * that is connected; a null NetworkInfo is skipped, and false comes back only when all three
     * fail.
     */
    private boolean checkNetConnection() {
        ConnectivityManager conManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfoWLAN = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfoWLAN != null) {
            if (netInfoWLAN.isConnected()) {
                return true;
            }
        }
        NetworkInfo netInfoMobile = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfoMobile != null) {
            if (netInfoMobile.isConnected()) {
                return true;
            }
        }
        NetworkInfo netInfo = conManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Cancels the previous custom toast, then shows msg with a leading space on the custom_toast
     * background in white text, centered vertically.
     */
    private void myCustomtoastM(final String msg) {
        if(toast!=null) {
            toast.cancel();
        }
        // On the UI thread, runOnUiThread runs the Runnable at once, so toast is assigned before
        // the styling lines below read it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast=Toast.makeText(getApplicationContext()," "+msg,Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        ((TextView) toast.getView().findViewById(android.R.id.message)).setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * These lifecycle overrides only call the superclass and add no behavior.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    // Sends both feedback texts to the server and reports the result
    private class Save_Feedback_Async extends AsyncTask<String, String, String>
    {
        /**
         * iserror1 and message1 start as empty strings, so if the response cannot be parsed,
         * onPostExecute reports the failed request and keeps the texts.
         */
        String Table;
        String iserror1 = "";
        String message1 = "";
        ProgressDialog progressDialog1;
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog1 = new ProgressDialog(getApplicationContext());


            progressDialog1.setIndeterminate(false);
            progressDialog1.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params)
        {
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The request carries the SAVE action, six session keys and then the two texts, which
            // are read from the fields at this moment.
            nameValuePairs.add(new BasicNameValuePair("DefulType", "SAVE"));
            nameValuePairs.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            nameValuePairs.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));
            nameValuePairs.add(new BasicNameValuePair("Courselevelkey", session_sjis_students_a.getCourseKey()));
            nameValuePairs.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            nameValuePairs.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
            nameValuePairs.add(new BasicNameValuePair("MP01User", session_sjis_students_a.getStudent_login_Uniquekey()));
            nameValuePairs.add(new BasicNameValuePair("FeedBackAboutSchool", school_feed.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("FeedBackAboutStaff", teacher_feed.getText().toString()));
            Log.d("user_det", nameValuePairs.toString());
            String response;
            // String.valueOf turns the parser's result into text, a null becoming "null", which
            // the JSONObject constructor rejects, so iserror1 stays empty.
            response = String.valueOf(jsonParser.makeHttpRequest(All_Api.FeedBack_Save_Api, "GET", nameValuePairs));
            Log.d("user_link : ", response);

            try {
                JSONObject jsonStatusObject = new JSONObject(response);
                // getString returns the text of Table whether the server sends a nested array or a
                // string holding one, and JSONArray then parses that text.
                Table = jsonStatusObject.getString("Table");
                JSONArray jsonArray = new JSONArray(Table);
                // Each row overwrites iserror1 and message1, so onPostExecute sees the last row.
                // For example, rows with iserror "false" then "true" end in the already-exists
                // toast.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonStatusObject2 = jsonArray.getJSONObject(i);
                    iserror1 = jsonStatusObject2.getString("iserror");
                    message1 = jsonStatusObject2.getString("message");
                    // The Runnable reads iserror1 and message1 when it runs rather than copying
                    // them, and shows the server's message only for iserror "false".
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
                // A parse error keeps whatever values were read before it; if it comes before the
                // first row, iserror1 stays "".
                e.printStackTrace();
            }

            // The raw response is only passed on to super.onPostExecute; the toast choice there
            // depends on iserror1 alone.
            return response;
        }

        @Override
        protected void onPostExecute(String result)
        {

            super.onPostExecute(result);

            // A server answer other than "false" is reported as already existing, and both of
            // those branches clear the two fields. No answer keeps the texts to send again.
            if (iserror1 != null && !iserror1.isEmpty() && iserror1.equals("false")) {
                // A success can show two toasts, the server message posted from doInBackground and
                // this fixed one.
                Toast.makeText(getApplicationContext(), "Record(s) Saved Successfully", Toast.LENGTH_SHORT).show();
                school_feed.setText("");
                teacher_feed.setText("");


            } else if (iserror1.isEmpty()) {
                // iserror1 is empty here when the response failed to parse or Table had no rows,
                // since only a read row assigns it.
                Toast.makeText(getApplicationContext(), "Check network connection", Toast.LENGTH_SHORT).show();
            } else {
                // Any other iserror value, such as "true", lands here.
                Toast.makeText(getApplicationContext(), "Record(s) Already Exsist(s)", Toast.LENGTH_SHORT).show();
                school_feed.setText("");
                teacher_feed.setText("");
            }


        }
    }
}
