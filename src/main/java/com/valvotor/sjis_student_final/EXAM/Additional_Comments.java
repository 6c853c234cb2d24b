/*
 * Shows a student's rank and average for a chosen exam. When the activity is created and a network
 * is available, Post_Extra_Load_Async loads the exam list into hashexam_vari and the spinner.
 * Picking an exam looks up its key by name, and Add_Comm_Async then fetches rank, class rank and
 * average for that key. On success it chains profile_Async, which fetches the course and
 * department names, stores them through the session object and labels the two rank rows. The tasks
 * pass results to each other through activity fields such as exam_id and Rank_obj, so each step
 * relies on the one before it having filled them in.
 */
package com.valvotor.sjis_student_final.EXAM;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.JSONParser;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Additional_Comments extends AppCompatActivity {

    ImageView back_adcm;
    Spinner spinner_review_exam;
    LinearLayout header_ac;
    TextView aver_ac,sec_ac,class_ac,sec_tv,class_tv,add_cmt_tv;
     ListView listview_add_cmts;
    /**
     * Maps each exam key to its exam name. Post_Extra_Load_Async builds it, and the selection
     * listener searches it by value to turn the chosen name back into a key.
     */
    HashMap<String, String> hashexam_vari;
    SharedPreferences sharedPreferences;

    /**
     * Spinner entries: the "Choose Exam Name" placeholder at index 0, then one exam name per
     * response row, in response order.
     */
    ArrayList<String> exam_erarray_string = new ArrayList<>();
    ArrayAdapter exam_aterdapter;
    /**
     * One Post_Exam_Load_B per exam row from the exam-list response, holding the same key and name
     * pairs as hashexam_vari.
     */
    ArrayList<Post_Exam_Load_B> exam_array ;

    /**
     * These fields are shared between the tasks. exam_id and exam_nam are overwritten on every row
     * while loading, then set by the selection listener. The others hold the latest response
     * values, which each onPostExecute writes into the views.
     */
    String exam_id,exam_nam,Rank_obj,ClassRank_obj, Average_obj,CourseName_obj,DepartmentName_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.additional__comments);
        back_adcm=findViewById(R.id.back_adcm);
        spinner_review_exam=findViewById(R.id.spinner_review_exam);
        header_ac=findViewById(R.id.header_ac);
        aver_ac=findViewById(R.id.aver_ac);
        sec_ac=findViewById(R.id.sec_ac);
        class_ac=findViewById(R.id.class_ac);
        sec_tv=findViewById(R.id.sec_tv);
        class_tv=findViewById(R.id.class_tv);
        add_cmt_tv=findViewById(R.id.add_cmt_tv);

        // The back arrow opens DashBoard with CLEAR_TOP, so an existing DashBoard below is brought
        // forward and activities above it are removed. Unlike onBackPressed, this path does not
        // call finish() itself.
        back_adcm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Additional_Comments.this, DashBoard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // session manager
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);

        /*Status Bar*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }


        // The exam list is loaded only here, once per creation. Without a connection the spinner
        // gets no adapter, so no selection events follow.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new Post_Extra_Load_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        // This listener fires for the automatic selection made when the adapter is set, as well as
        // for user picks.
        spinner_review_exam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // the first call comes from the initial layout, not from the user
                check1 += 1;
                // Example: setting the adapter selects index 0, the placeholder, so check1 becomes
                // 1 and nothing is sent. The user's first pick raises it to 2 and proceeds to the
                // request.
                if (check1 > 1) {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        // The placeholder is rejected by a case-insensitive comparison. The
                        // selected item is the string stored in exam_erarray_string.
                        if (spinner_review_exam.getSelectedItem().toString() != null && !spinner_review_exam.getSelectedItem().toString().isEmpty() && !spinner_review_exam.getSelectedItem().toString()
                                .equalsIgnoreCase("Choose Exam Name")) {


                            // This is a reverse lookup by name over every entry. If two exams
                            // share a name, whichever is visited last wins, and HashMap gives no
                            // iteration order. If no name matches, exam_id keeps its previous
                            // value.
                            for (HashMap.Entry<String, String> entry : hashexam_vari.entrySet()) {
                                String exam_key = entry.getKey();
                                String exam_val = entry.getValue();

                                String spin_exam_name = spinner_review_exam.getSelectedItem().toString();
                                if (exam_val.equalsIgnoreCase(spin_exam_name) ) {
                                    exam_id = exam_key;
                                    exam_nam= exam_val;
                                    Log.d("area_valkey22112", exam_key);
                                }
                            }



                            if (isNetConnected) {
                                // The header is hidden as soon as the request starts.
                                // Add_Comm_Async shows it again only when iserror is "false".
                                new Add_Comm_Async().execute();
                                header_ac.setVisibility(View.GONE);

                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "Choose Exam Name", Toast.LENGTH_LONG).show();
                            header_ac.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }

                ((TextView) spinner_review_exam.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_review_exam.getSelectedView()).setTextSize(15);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });



    }

    @Override
    public void onBackPressed() {
        // System back also returns to DashBoard, and finish() then removes this screen from the
        // stack.
        Intent intent = new Intent(Additional_Comments.this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private ConnectivityManager cm;
    private boolean isNetConnected = false;
    private Toast toast;

    int check1 = 0;

    /*** Session Manager ***/
    private Session_SJIS_Students_A session_sjis_students_a;
    /**
     * Checks Wi-Fi first, then mobile, then whatever network is active, and returns true as soon
     * as any of them is connected. getNetworkInfo returns null for a network type the device does
     * not support, which the null checks cover.
     */
    private boolean checkNetConnection() {
        final ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            return true;
        }
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mMobile != null && mMobile.isConnected()) {
            return true;
        }
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
    /**
     * Cancels the toast this method showed last, then builds a short toast with a leading space,
     * the custom_toast background and white text, centred vertically.
     */
    private void myCustomtoastM(final String msg) {
        if (toast != null) {
            toast.cancel();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + msg, Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView text1 = (TextView) toast.getView().findViewById(android.R.id.message);
        text1.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }


    /*** Post_Exam_Load Async ***/
    class Post_Extra_Load_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        /**
         * iserror and mssg end up holding the last row's values. onPostExecute decides on iserror
         * alone, so an empty table leaves it null and shows "No Record Found".
         */
        String mssg, iserror, locate_result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            progressDialog = new ProgressDialog(Additional_Comments.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // This runs on a worker thread but writes activity fields directly. onPostExecute
            // reads them on the UI thread only after this method returns.
            hashexam_vari = new HashMap<>();
            exam_array = new ArrayList<Post_Exam_Load_B>();
            // The placeholder goes in before any exam name, so it is always the first spinner
            // entry.
            exam_erarray_string.add("Choose Exam Name");

            JSONParser parser = new JSONParser();
            ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
            // Parameter names such as CollgeKey and Accademicyearkey are sent exactly as written
            // here; renaming one changes the request itself.
            pairs.add(new BasicNameValuePair("DefulType", "EXAMDDL"));
            pairs.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            pairs.add(new BasicNameValuePair("CourseKey",session_sjis_students_a.getYearKey()));
            pairs.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));

            Log.d("cancel_result1 ", pairs.toString());
            // The raw response text can be null, and that case is checked before any parsing.
            locate_result = parser.makeHttpRequest(All_Api.Post_Exam_Load_Api, "GET", pairs);
            Log.d("cancel_result ", String.valueOf(locate_result));

            if (locate_result != null) {
                try {
                    JSONObject json = new JSONObject(locate_result);
                    // The response is expected to be an object whose Table value is an array of
                    // rows, each holding iserror, message, MP23KEY and ExamName. getString returns
                    // the array as JSON text, which is then parsed again.
                    String result = json.getString("Table");
                    Log.d("result22", result);
                    JSONArray jsonArray = new JSONArray(result);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        iserror = object.getString("iserror");
                        mssg = object.getString("message");

                        // exam_id and exam_nam serve as scratch variables inside the loop, so
                        // after loading they hold the last row's key and name.
                        exam_id = object.getString("MP23KEY");
                        exam_nam = object.getString("ExamName");
                        hashexam_vari.put(exam_id, exam_nam);

                        exam_erarray_string.add(exam_nam);
                        exam_array.add(new Post_Exam_Load_B(exam_id, exam_nam));
                    }

                } catch (JSONException e) {
                    // A malformed row or a missing key ends the loop early. Rows already read stay
                    // in the map and the lists, and iserror keeps the last value read.
                    e.printStackTrace();
                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // The old adapter is detached before the outcome is checked, so on failure the spinner
            // is left empty as well as hidden.
            spinner_review_exam.setAdapter(null);

            // Comparing from the literal side means a null iserror takes the else branch. That
            // happens when there is no response, a parse failure or an empty table.
            if ("false".equals(iserror)) {
                if (exam_erarray_string.size()>0) {
                    exam_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, exam_erarray_string);
                    // Setting the adapter triggers the first onItemSelected call, the one the
                    // check1 counter skips.
                    spinner_review_exam.setAdapter(exam_aterdapter);

                    add_cmt_tv.setVisibility(View.VISIBLE);
                    spinner_review_exam.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                add_cmt_tv.setVisibility(View.INVISIBLE);
                spinner_review_exam.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*** Additional_Comments Async ***/
    class Add_Comm_Async extends AsyncTask<String, String, String> {
        ProgressDialog pd_PassUsr;
        String iserror;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // ProgressDialog.show already displays the dialog. setContentView swaps in the
            // addprogressdialog layout, and the transparent window background removes the default
            // frame around it.
            pd_PassUsr = ProgressDialog.show(Additional_Comments.this, "", "");
            pd_PassUsr.setContentView(R.layout.addprogressdialog);
            pd_PassUsr.setCancelable(false);
            pd_PassUsr.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            pd_PassUsr.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd_PassUsr.show();

        }

        @Override
        protected String doInBackground(String... params) {
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> pairs = new ArrayList<>();
            // Requests one exam's result for the logged-in student. ExamKey is the exam_id chosen
            // by the selection listener.
            pairs.add(new BasicNameValuePair("DefulType", "SAC"));
            pairs.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
            pairs.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));
            pairs.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            pairs.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
            pairs.add(new BasicNameValuePair("ExamKey",exam_id));
            pairs.add(new BasicNameValuePair("Courselevelkey", session_sjis_students_a.getCourseKey()));
            pairs.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));


            // String.valueOf turns a null response into the text "null". That text passes the
            // checks below, then fails JSON parsing, which leaves iserror null.
            String result1 = String.valueOf(jsonParser.makeHttpRequest(All_Api.Additional_Cmt_List_Api, "GET", pairs));
            Log.d("resultRes", result1);
            Log.d("Pairs", pairs.toString());

            if (result1 != null && !result1.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(result1);
                    String result = json.getString("Table1");
                    JSONArray jsonArray = new JSONArray(result);
                    // Only the first row of Table1 is read. An empty array throws, so iserror and
                    // message stay null.
                    JSONObject jsonobject = jsonArray.getJSONObject(0);
                    iserror = jsonobject.getString("iserror");
                    message = jsonobject.getString("message");

                    Rank_obj = jsonobject.getString("Rank");
                    ClassRank_obj = jsonobject.getString("ClassRank");
                    Average_obj = jsonobject.getString("Average");
                } catch (Exception e) {

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd_PassUsr.dismiss();
            // The figures are shown only when iserror is exactly "false". profile_Async is then
            // started to fill in the rank labels.
            if (iserror != null && !iserror.isEmpty() && iserror.equals("false")) {

                header_ac.setVisibility(View.VISIBLE);
                aver_ac.setText(Average_obj);
                class_ac.setText(ClassRank_obj);
                sec_ac.setText(Rank_obj);

                /*** profile API ... ***/
                new profile_Async().execute();

            } else {
                // message is either the server's text or null if parsing failed before it was
                // read.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                header_ac.setVisibility(View.GONE);
            }
        }
    }


    /*** profile api ... ***/
    class profile_Async extends AsyncTask<String, String, String> {
        ProgressDialog pd_PassUsr;
        String iserror;
        String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd_PassUsr = ProgressDialog.show(Additional_Comments.this, "", "");
            pd_PassUsr.setContentView(R.layout.addprogressdialog);
            pd_PassUsr.setCancelable(false);
            pd_PassUsr.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            pd_PassUsr.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd_PassUsr.show();

        }

        @Override
        protected String doInBackground(String... params) {
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> pairs = new ArrayList<>();
            // Requests the student's profile by unique key and college; only CourseName and
            // DepartmentName are used from the reply.
            pairs.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            pairs.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));


            String result1 = String.valueOf(jsonParser.makeHttpRequest(All_Api.Student_Profile_api, "GET", pairs));
            Log.d("resultRes", result1);
            Log.d("Pairs", pairs.toString());
            if (result1 != null && !result1.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(result1);
                    String result = json.getString("Table");
                    JSONArray jsonArray = new JSONArray(result);
                    JSONObject jsonobject = jsonArray.getJSONObject(0);
                    iserror = jsonobject.getString("iserror");
                    message = jsonobject.getString("message");

                    CourseName_obj = jsonobject.getString("CourseName");
                    DepartmentName_obj = jsonobject.getString("DepartmentName");

                    // The two names are stored through the session object on the worker thread,
                    // before onPostExecute uses them for the labels.
                    session_sjis_students_a.createProfileSession(CourseName_obj, DepartmentName_obj);
                } catch (Exception e) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd_PassUsr.dismiss();
            if (iserror != null && !iserror.isEmpty() && iserror.equals("false")) {

                // Example: with CourseName "X" and DepartmentName "Y", the labels become " Rank in
                // Class (X-Y)" and " Rank in Section (X)".
                class_tv.setText(" Rank in Class ("+CourseName_obj+"-"+DepartmentName_obj+")");
                sec_tv.setText(" Rank in Section ("+CourseName_obj+")");
                header_ac.setVisibility(View.VISIBLE);
            } else {
                // On failure the header stays visible, so the rank values already set keep their
                // previous labels.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * These lifecycle overrides do nothing beyond calling the superclass.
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
}
