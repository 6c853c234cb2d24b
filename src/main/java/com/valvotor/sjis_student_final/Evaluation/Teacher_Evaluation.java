/*
 * Drives a student's teacher evaluation: the student picks a teacher, then a subject, then
 * evaluation "1" or "2", and two question grids are fetched from the server and shown in
 * ListViews. Teacher_Name_Load_Async fills the teacher spinner, and a selection there starts
 * Subject_Load_Async. A subject selection reveals the radio group, and checking a radio starts
 * Mannerism_List_Async and Lesson_List_Async together. Tapping an unrated row opens a popup whose
 * rating spinner is filled by a nested load task. Save sends the chosen rating and reloads that
 * grid. Every task reads and writes shared activity fields (teacher_id, subject_id, Evaluation,
 * mp87key, rating_id and the label lists) instead of taking arguments, so each request only
 * carries the right keys when the user has gone through these steps in order.
 */
package com.valvotor.sjis_student_final.Evaluation;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.JSONParser;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity holds all the state; the inner AsyncTasks and adapters are non-static inner classes
 * so they can read and write its fields and views directly.
 */
public class Teacher_Evaluation extends AppCompatActivity {
    ImageView back_tech_eval;
    private ConnectivityManager cm;
    RadioButton ev_1, ev_2;
    RadioGroup choose_type;
    LinearLayout linear_app_and_mann, linear_con_less_listview, linear_cont_less_header, linear_app_mann_header, header_m_l_listview;
    private Session_SJIS_Students_A session_sjis_students_a;
    private ShimmerFrameLayout mShimmerViewContainer, mShimmerViewContainer1;
    Spinner spinner_teacher, spinner_subj, spinner_rating;
    TextView tv_one, tv_two, tv_evaluation_head;
    ListView listview_app_and_mann, listview_con_less;
    SharedPreferences sharedPreferences;
    Button bt_save;
    AlertDialog.Builder alert;

    /**
     * Kept as fields so the save tasks can dismiss the popup after the request finishes.
     * alertDialog_one belongs to the first grid's popup and alertDialog_two to the second grid's
     * popup.
     */
    android.support.v7.app.AlertDialog alertDialog_one, alertDialog_two;

    //spinner for teacher
    ArrayList<Teacher_Evaluation_B> teacher_evaluation_bs_list, teacher_array;
    /**
     * Maps each teacher key to its display name. Selections are resolved by a reverse lookup on
     * the value, so when two teachers share a name, whichever matching entry the HashMap visits
     * last supplies teacher_id.
     */
    HashMap<String, String> hashteacher_vari;
    /**
     * teacher_id is the key sent as TeacherKey by the subject, grid, rating and save requests. The
     * load loop also writes it on each row, so until the user picks a teacher it holds the key of
     * the last row parsed.
     */
    String teacher_id, teacher_nam;
    ArrayAdapter teacher_aterdapter;
    /**
     * Backing list for the teacher spinner. Index 0 is the "Choose Lecturer/Teacher" placeholder,
     * which the load task adds before the server names.
     */
    ArrayList<String> teacher_erarray_string = new ArrayList<>();
    /**
     * Counts onItemSelected calls. The "> 1" tests in the listeners skip the first call, which a
     * Spinner fires by itself when its adapter is set. The rating popup listeners increment this
     * same counter.
     */
    int check1 = 0;
    //spinner for subject
    ArrayList<Teacher_Evaluation_Subject_B> teacher_evaluation_subject_bs_list, subject_array;
    /**
     * Subject key to subject name, rebuilt by each Subject_Load_Async and searched by value when a
     * subject is selected.
     */
    HashMap<String, String> hashsubject_vari;
    /**
     * subject_id is sent as SubjectKey by the grid and save requests. Like teacher_id, the load
     * loop leaves it at the last row's key until a selection replaces it.
     */
    String subject_id, subject_nam;
    ArrayAdapter subject_aterdapter;
    /**
     * Labels for the subject spinner, with "Choose Subject" at index 0. The teacher listener
     * clears it before each reload so labels from an earlier teacher are not kept.
     */
    ArrayList<String> subject_erarray_string = new ArrayList<>();
    /**
     * check2 plays the same skip-first role for the subject spinner that check1 plays for the
     * teacher spinner.
     */
    int check2 = 0, check3 = 0;

    //spinner for rating in popup box

    ArrayList<Teacher_Evaluation_Options_B> rating_array;
    /**
     * Rating key (MP86Key) to rating label. Both popups' load tasks replace it on every popup
     * open.
     */
    HashMap<String, String> hashrating_vari;
    /**
     * rating_id is sent as MP86Key when saving. The rating spinner listener sets it, but the
     * rating load loop also assigns it per row while parsing.
     */
    String rating_id, rating_nam;
    ArrayAdapter rating_aterdapter;
    /**
     * Labels for whichever popup's rating spinner is open, with "Select" at index 0. Both adapters
     * share this list and clear it on the UI thread before starting the load.
     */
    ArrayList<String> rating_erarray_string = new ArrayList<>();
    /**
     * The first five are copied from the tapped row when a popup opens. Evaluation starts empty
     * and becomes "1" or "2" when a radio button is checked. It is sent as EvaluationNo by both
     * grid loads and both saves.
     */
    String tc22Key, mp87key, mp86key, qus_code, quest, Evaluation = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.teacher__evaluation);
        back_tech_eval = (ImageView) findViewById(R.id.back_tech_eval);
        spinner_teacher = (Spinner) findViewById(R.id.spinner_teacher);
        spinner_subj = (Spinner) findViewById(R.id.spinner_subj);
        tv_one = (TextView) findViewById(R.id.tv_one);
        tv_two = (TextView) findViewById(R.id.tv_two);
        tv_evaluation_head = (TextView) findViewById(R.id.tv_evaluation_head);
        listview_app_and_mann = (ListView) findViewById(R.id.listview_app_and_mann);
        listview_con_less = (ListView) findViewById(R.id.listview_con_less);
        linear_app_mann_header = (LinearLayout) findViewById(R.id.linear_app_mann_header);
        linear_cont_less_header = (LinearLayout) findViewById(R.id.linear_cont_less_header);
        linear_app_and_mann = (LinearLayout) findViewById(R.id.linear_app_and_mann);
        linear_con_less_listview = (LinearLayout) findViewById(R.id.linear_con_less_listview);
        header_m_l_listview = (LinearLayout) findViewById(R.id.header_m_l_listview);
        ev_1 = (RadioButton) findViewById(R.id.ev_1);
        ev_2 = (RadioButton) findViewById(R.id.ev_2);

        choose_type = (RadioGroup) findViewById(R.id.choose_type);
        // Picking an evaluation number is what triggers both grid loads. Calling clearCheck
        // elsewhere fires this listener with -1, which matches neither branch, so clearing the
        // radio group loads nothing.
        choose_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Example: checking ev_1 sets Evaluation to "1", and both grid tasks then send
                // EvaluationNo=1 with the current teacher_id and subject_id.
                if (checkedId == R.id.ev_1) {
                    Evaluation = "1";
                    // Uses the cached isNetConnected value from the last check rather than probing
                    // the network again.
                    if (isNetConnected) {
                        // Both grids load in parallel. Each task shows its own shimmer in
                        // onPreExecute, and each decides the shared header's visibility when it
                        // finishes.
                        new Mannerism_List_Async().execute();
                        new Lesson_List_Async().execute();
                        // Clearing the adapters right after execute still happens before the new
                        // adapters arrive, because onPostExecute is queued on this same UI thread.
                        listview_app_and_mann.setAdapter(null);
                        listview_con_less.setAdapter(null);
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();

                    }

                } else if (checkedId == R.id.ev_2) {
                    // Same flow as ev_1, with the requests carrying EvaluationNo "2".
                    Evaluation = "2";
                    if (isNetConnected) {
                        new Mannerism_List_Async().execute();
                        new Lesson_List_Async().execute();
                        listview_app_and_mann.setAdapter(null);
                        listview_con_less.setAdapter(null);
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();

                    }

                }

            }
        });
        // Status bar colouring needs API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));          //status bar  color change
        }
        bt_save = (Button) findViewById(R.id.bt_save);

        // The session object supplies the college, academic year, course, class, semester, user
        // and student keys used by every request.
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);
        mShimmerViewContainer1 = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container1);
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);


        // Goes back to DashBoard. CLEAR_TOP removes activities above an existing DashBoard
        // instance, but unlike onBackPressed this handler does not call finish.
        back_tech_eval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Teacher_Evaluation.this, DashBoard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(intent);
            }
        });

        // The result is cached in isNetConnected, which the radio listener and the save buttons
        // read later without checking again.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            // The list is emptied before the task adds the placeholder and the names, so each load
            // starts from index 0.
            teacher_erarray_string.clear();
            new Teacher_Name_Load_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }
        // Selecting a real teacher resolves teacher_id, resets everything downstream and loads
        // that teacher's subjects. Selecting the placeholder hides the controls that follow.
        spinner_teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check1++;
                // The first call comes from the adapter being set, not from the user, and is
                // skipped. For example, after the teacher list loads check1 becomes 1 and nothing
                // is fetched; the user's first pick makes it 2 and runs the body.
                if (check1 > 1) {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        // The placeholder label is the only entry with no key in hashteacher_vari,
                        // so it is filtered out here before the reverse lookup.
                        if (spinner_teacher.getSelectedItem().toString() != null && !spinner_teacher.getSelectedItem().toString().isEmpty() && !spinner_teacher.getSelectedItem().toString().equalsIgnoreCase("Choose Lecturer/Teacher")) {
                            // Reverse lookup from label to key, ignoring case. Example: with {"17"
                            // → "Teacher A"} in the map, selecting "Teacher A" sets teacher_id to
                            // "17".
                            for (Map.Entry<String, String> ent : hashteacher_vari.entrySet()) {
                                String perdkey = ent.getKey();
                                String val = ent.getValue();
                                if (val.equalsIgnoreCase(spinner_teacher.getSelectedItem().toString())) {
                                    teacher_id = perdkey;
                                    teacher_nam = val;
                                    Log.d("area_valkey22112", perdkey);
                                }
                            }
                            // The grids, header and evaluation choice from the previous teacher
                            // are cleared so no rows from another teacher stay visible.
                            listview_app_and_mann.setAdapter(null);
                            listview_con_less.setAdapter(null);
                            header_m_l_listview.setVisibility(View.INVISIBLE);
                            // clearCheck fires the radio listener with -1, so no grid request is
                            // started here.
                            choose_type.clearCheck();
                            if (isNetConnected) {
                                // Subject labels are emptied before the new load appends "Choose
                                // Subject" and this teacher's subjects.
                                subject_erarray_string.clear();
                                new Subject_Load_Async().execute();
                                listview_app_and_mann.setAdapter(null);
                                listview_con_less.setAdapter(null);
                                header_m_l_listview.setVisibility(View.INVISIBLE);
                                choose_type.clearCheck();

                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();

                            }


                        } else {
                            // Placeholder picked: the subject spinner and everything after it are
                            // hidden until a real teacher is chosen.
                            Toast.makeText(getApplicationContext(), "Choose Lecturer/Teacher", Toast.LENGTH_LONG).show();
                            spinner_subj.setVisibility(View.INVISIBLE);
                            header_m_l_listview.setVisibility(View.INVISIBLE);
                            tv_evaluation_head.setVisibility(View.INVISIBLE);
                            choose_type.setVisibility(View.INVISIBLE);

                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_teacher.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_teacher.getSelectedView()).setTextSize(15);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selecting a real subject resolves subject_id and shows the evaluation radio group. It
        // does not start any request; the grids load only when a radio button is checked.
        spinner_subj.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check2++;
                // Skips the automatic first call made when Subject_Load_Async sets the adapter.
                if (check2 > 1) {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        if (spinner_subj.getSelectedItem().toString() != null && !spinner_subj.getSelectedItem().toString().isEmpty() && !spinner_subj.getSelectedItem().toString().equalsIgnoreCase("Choose Subject")) {
                            // Example: with {"40" → "Subject X"}, selecting "Subject X" sets
                            // subject_id to "40" and runs the resets inside the match.
                            for (Map.Entry<String, String> ent : hashsubject_vari.entrySet()) {
                                String perdkey = ent.getKey();
                                String val = ent.getValue();
                                if (val.equalsIgnoreCase(spinner_subj.getSelectedItem().toString())) {
                                    subject_id = perdkey;
                                    subject_nam = val;
                                    Log.d("area_valkey22112", perdkey);
                                    // The heading and radio group appear, and the lists and
                                    // evaluation choice are reset so the user must pick "1" or "2"
                                    // again for this subject.
                                    tv_evaluation_head.setVisibility(View.VISIBLE);
                                    choose_type.setVisibility(View.VISIBLE);
                                    header_m_l_listview.setVisibility(View.INVISIBLE);
                                    listview_app_and_mann.setAdapter(null);
                                    listview_con_less.setAdapter(null);
                                    choose_type.clearCheck();
                                }
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "Choose Subject", Toast.LENGTH_LONG).show();
                            // Placeholder selected: the evaluation controls are hidden again. Here
                            // the header is set to GONE, while other paths use INVISIBLE.
                            tv_evaluation_head.setVisibility(View.INVISIBLE);
                            header_m_l_listview.setVisibility(View.GONE);
                            choose_type.setVisibility(View.INVISIBLE);


                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_subj.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_subj.getSelectedView()).setTextSize(15);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

    }


    /**
     * Fetches the teacher list for the student's college, academic year, course and class, and
     * fills spinner_teacher from teacher_erarray_string.
     */
    class Teacher_Name_Load_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror, mssg, locate_result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog blocks input until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(Teacher_Evaluation.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            // A fresh map on each run, so teachers from an earlier load are not matched by the
            // selection lookup.
            hashteacher_vari = new HashMap<String, String>();
            teacher_array = new ArrayList<>();
            // The placeholder is added on the worker thread. onCreate has already emptied the
            // list, so it lands at index 0.
            teacher_erarray_string.add("Choose Lecturer/Teacher");
            JSONParser jParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("DefultType", "TE_TEA_DDL"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            params.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
            Log.d("cancel_result1 ", params.toString());
            // makeHttpRequest returns the response body or null. On null nothing is parsed,
            // iserror stays null, and onPostExecute takes the "No Record Found" branch.
            locate_result = jParser.makeHttpRequest(All_Api.Teacher_Name_Load_Api, "GET", params);
            Log.d("cancel_result ", String.valueOf(locate_result));
            if (locate_result != null) {

                try {
                    JSONObject json1 = new JSONObject(locate_result);
                    // The rows sit under "Table", read as a string and then parsed again as a
                    // JSONArray.
                    String result = json1.getString("Table");
                    Log.d("result22", result);
                    JSONArray jsonArray2 = new JSONArray(result);
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject obj = jsonArray2.getJSONObject(i);
                        // iserror and message are repeated on every row and overwritten each time,
                        // so the last row's flag decides the outcome. An empty array leaves
                        // iserror null, which counts as a failure.
                        iserror = obj.getString("iserror");
                        mssg = obj.getString("message");
                        teacher_id = obj.getString("MP01Key");
                        teacher_nam = obj.getString("FirstName");

                        // Each row feeds three structures in step: the key-to-name map for
                        // lookups, the label list for the spinner, and teacher_array.
                        hashteacher_vari.put(teacher_id, teacher_nam);
                        teacher_erarray_string.add(teacher_nam);
                        teacher_array.add(new Teacher_Evaluation_B(teacher_id, teacher_nam));


                    }
                } catch (JSONException e) {
                    // A JSONException stops parsing. Rows read before it stay in the lists, and
                    // iserror keeps the value from the last row that was read.
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The old adapter is removed first so that a failed load leaves the spinner empty
            // instead of showing stale names.
            spinner_teacher.setAdapter(null);
            // Constant-first equals treats a null iserror (no response, or no rows) as a failure
            // without throwing.
            if ("false".equals(iserror)) {
                if (teacher_erarray_string.size() > 0) {
                    // Setting this adapter fires the spinner's automatic first selection, which
                    // the check1 counter in the listener skips.
                    teacher_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, teacher_erarray_string);
                    spinner_teacher.setAdapter(teacher_aterdapter);
                    spinner_teacher.setVisibility(View.VISIBLE);
                    header_m_l_listview.setVisibility(View.GONE);


                }
            } else {
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();

                spinner_teacher.setVisibility(View.INVISIBLE);

            }

        }

    }

    /**
     * Loads the subjects for the chosen teacher_id and fills spinner_subj the same way the teacher
     * load fills its spinner.
     */
    class Subject_Load_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror, mssg, locate_result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Teacher_Evaluation.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            // Rebuilt on each run so that subject keys from a previous teacher cannot match.
            hashsubject_vari = new HashMap<String, String>();
            subject_array = new ArrayList<>();
            subject_erarray_string.add("Choose Subject");
            JSONParser jParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("DefultType", "TE_SUB_DDL"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            // Sends the teacher_id resolved by the teacher spinner listener just before this task
            // was started.
            params.add(new BasicNameValuePair("TeacherKey", teacher_id));
            params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            Log.d("cancel_result1 ", params.toString());
            locate_result = jParser.makeHttpRequest(All_Api.Subject_Load_Api, "GET", params);
            Log.d("cancel_result ", String.valueOf(locate_result));
            if (locate_result != null) {

                try {
                    JSONObject json1 = new JSONObject(locate_result);
                    String result = json1.getString("Table");
                    Log.d("result22", result);
                    JSONArray jsonArray2 = new JSONArray(result);
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject obj = jsonArray2.getJSONObject(i);
                        // As in the teacher load, the last row's iserror decides success, and an
                        // empty array leaves it null.
                        iserror = obj.getString("iserror");
                        mssg = obj.getString("message");
                        subject_id = obj.getString("MC09Key");
                        subject_nam = obj.getString("SubjectName");

                        hashsubject_vari.put(subject_id, subject_nam);
                        subject_erarray_string.add(subject_nam);
                        subject_array.add(new Teacher_Evaluation_Subject_B(subject_id, subject_nam));


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            spinner_subj.setAdapter(null);
            // Null-tolerant check: no response, no rows or a server flag other than "false" all go
            // to the else branch.
            if ("false".equals(iserror)) {
                if (subject_erarray_string.size() > 0) {
                    // Setting the adapter triggers the automatic first selection that check2
                    // skips.
                    subject_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, subject_erarray_string);
                    spinner_subj.setAdapter(subject_aterdapter);
                    spinner_subj.setVisibility(View.VISIBLE);
                    header_m_l_listview.setVisibility(View.GONE);


                }
            } else {
                // On failure the subject spinner, the heading and the radio group are hidden, so
                // no evaluation can be started for this teacher.
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();

                spinner_subj.setVisibility(View.INVISIBLE);
                tv_evaluation_head.setVisibility(View.INVISIBLE);
                choose_type.setVisibility(View.INVISIBLE);


            }

        }

    }


    /**
     * Loads the first question grid (reply key "Table1") for the chosen teacher, subject, semester
     * and evaluation number, and binds it to listview_app_and_mann through Mannerism_List_Adapter.
     */
    class Mannerism_List_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror, message, periodnm, tab;

        @Override
        protected void onPreExecute() {

            // The shimmer placeholder shows in place of a progress dialog, so the screen stays
            // usable while the grid loads.
            mShimmerViewContainer1.startShimmerAnimation();
            mShimmerViewContainer1.setVisibility(View.VISIBLE);


        }

        @Override
        protected String doInBackground(String... args) {
            // A new list object each run, so the adapter from an earlier load keeps its own list.
            teacher_evaluation_bs_list = new ArrayList<Teacher_Evaluation_B>();
            teacher_evaluation_bs_list.clear();
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            params2.add(new BasicNameValuePair("DefultType", "TE_QG_Grid1"));
            params2.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params2.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            params2.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            params2.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            params2.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
            params2.add(new BasicNameValuePair("TeacherKey", teacher_id));
            params2.add(new BasicNameValuePair("SubjectKey", subject_id));
            params2.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
            // Evaluation is "1" or "2", depending on which radio button triggered the load or
            // which one was checked before a save reloaded it.
            params2.add(new BasicNameValuePair("EvaluationNo", Evaluation));
            Log.d("Logging_pariing12", params2.toString());
            String result = jsonParser.makeHttpRequest(All_Api.Mannerism_List_Api, "GET", params2);
            Log.d("Logging_result12 ", String.valueOf(result));
            if (result != null) {
                try {
                    JSONObject json1 = new JSONObject(result);
                    // This request's rows come under "Table1", unlike the dropdown requests, which
                    // use "Table".
                    tab = json1.getString("Table1");
                    JSONArray jsonArray2 = new JSONArray(tab);
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject obj = jsonArray2.getJSONObject(i);
                        // The last parsed row's iserror decides success. An empty array leaves it
                        // null and the grid shows "No record found".
                        iserror = obj.getString("iserror");
                        message = obj.getString("message");
                        String tp22Key = obj.getString("TP22Key");
                        Log.d("TP22Key_obj", tp22Key);
                        String tc22Key = obj.getString("TC22Key");
                        String mp87Key = obj.getString("MP87Key");
                        String questionCode = obj.getString("QuestionCode");
                        String questions = obj.getString("Questions");
                        String mp86Key = obj.getString("MP86Key");
                        // Rating may be empty or the text "null" for questions not yet rated. The
                        // adapter uses that to choose between the rating text and the icon that
                        // opens the popup.
                        String rating = obj.getString("Rating");
                        Log.d("Questions_obj", questions);
                        // Reuses the Teacher_Evaluation_B type with its seven-field constructor;
                        // the teacher spinner uses the two-field form.
                        teacher_evaluation_bs_list.add(new Teacher_Evaluation_B(tp22Key, tc22Key, mp87Key, questionCode, questions, mp86Key, rating));
                        Log.d("Arraylistof", teacher_evaluation_bs_list.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The shimmer is stopped and hidden whatever the outcome, so it never stays over the
            // results.
            mShimmerViewContainer1.stopShimmerAnimation();
            mShimmerViewContainer1.setVisibility(View.GONE);
            // Detaching the old adapter first means a failed reload leaves the list empty rather
            // than showing the previous rows.
            listview_app_and_mann.setAdapter(null);
            if ("false".equals(iserror)) {
                linear_app_and_mann.setVisibility(View.VISIBLE);
                if (teacher_evaluation_bs_list.size() > 0) {
                    Mannerism_List_Adapter myadapter = new Mannerism_List_Adapter(getApplicationContext(), R.layout.teacher_evaluation_name_adapter, teacher_evaluation_bs_list);
                    listview_app_and_mann.setAdapter(myadapter);
                    // The shared header is shown here, but Lesson_List_Async also sets it, so
                    // whichever task finishes last decides its visibility.
                    header_m_l_listview.setVisibility(View.VISIBLE);

                }
            } else {
                // The whole first-grid container is removed from the layout when the server
                // reports no rows.
                linear_app_and_mann.setVisibility(View.GONE);
                header_m_l_listview.setVisibility(View.INVISIBLE);
                Toast.makeText(Teacher_Evaluation.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The second grid: the same request shape as Mannerism_List_Async with DefultType
     * "TE_QG_Grid2", bound to listview_con_less through Lesson_List_Adapter.
     */
    class Lesson_List_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror, message, periodnm, tab;

        @Override
        protected void onPreExecute() {

            // Uses its own shimmer container, so both grid placeholders can run at the same time.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);


        }

        @Override
        protected String doInBackground(String... args) {
            teacher_evaluation_subject_bs_list = new ArrayList<Teacher_Evaluation_Subject_B>();
            teacher_evaluation_subject_bs_list.clear();
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("DefultType", "TE_QG_Grid2"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            params.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
            params.add(new BasicNameValuePair("TeacherKey", teacher_id));
            params.add(new BasicNameValuePair("SubjectKey", subject_id));
            params.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
            // The same EvaluationNo as the first grid, because both tasks are started together
            // from the radio listener.
            params.add(new BasicNameValuePair("EvaluationNo", Evaluation));
            Log.d("Logging_pariing12", params.toString());
            String result = jsonParser.makeHttpRequest(All_Api.Lesson_List_Api, "GET", params);
            Log.d("Logging_result12 ", String.valueOf(result));

            if (result != null) {
                try {
                    JSONObject json1 = new JSONObject(result);
                    // The rows are read from "Table1", just as in the first grid request.
                    tab = json1.getString("Table1");
                    JSONArray jsonArray2 = new JSONArray(tab);
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject obj = jsonArray2.getJSONObject(i);
                        iserror = obj.getString("iserror");
                        message = obj.getString("message");
                        String tp22Key = obj.getString("TP22Key");
                        Log.d("TP22Key_obj", tp22Key);
                        String tc22Key = obj.getString("TC22Key");
                        String mp87Key = obj.getString("MP87Key");
                        String questionCode = obj.getString("QuestionCode");
                        String questions = obj.getString("Questions");
                        String mp86Key = obj.getString("MP86Key");
                        String rating = obj.getString("Rating");
                        Log.d("Questions_obj", questions);
                        // The same seven fields as the first grid, stored in
                        // Teacher_Evaluation_Subject_B objects.
                        teacher_evaluation_subject_bs_list.add(new Teacher_Evaluation_Subject_B(tp22Key, tc22Key, mp87Key, questionCode, questions, mp86Key, rating));
                        Log.d("Arraylistof", teacher_evaluation_subject_bs_list.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Stops this grid's shimmer only; the first grid's shimmer is handled by its own task.
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            listview_con_less.setAdapter(null);
            if ("false".equals(iserror)) {
                // The container becomes visible before the size check, so a successful reply shows
                // the section even while the adapter is being attached.
                linear_con_less_listview.setVisibility(View.VISIBLE);
                if (teacher_evaluation_subject_bs_list.size() > 0) {
                    Lesson_List_Adapter myadapter = new Lesson_List_Adapter(getApplicationContext(), R.layout.teacher_evaluation_name_adapter, teacher_evaluation_subject_bs_list);
                    listview_con_less.setAdapter(myadapter);
                    // Shows the shared header; a failure in the other grid task can still hide it
                    // if that task finishes later.
                    header_m_l_listview.setVisibility(View.VISIBLE);

                }
            } else {
                // No rows: this grid's container is removed, and a toast reports the empty result.
                linear_con_less_listview.setVisibility(View.GONE);
                header_m_l_listview.setVisibility(View.INVISIBLE);
                Toast.makeText(Teacher_Evaluation.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Renders the second grid's questions. Each row shows either its saved rating or a tappable
     * icon that opens a popup for choosing and saving a rating.
     */
    class Lesson_List_Adapter extends BaseAdapter {
        Context context;
        /**
         * The empty list from this initializer is replaced in the constructor by the list passed
         * in, which is the task's list itself.
         */
        ArrayList<Teacher_Evaluation_Subject_B> teacher_evaluation_subject_bs_list = new ArrayList<Teacher_Evaluation_Subject_B>();

        /**
         * The layout id parameter is accepted but not stored; getView inflates its layout by a
         * fixed id.
         */
        public Lesson_List_Adapter(Context context, int temp,
                                   ArrayList<Teacher_Evaluation_Subject_B> teacher_evaluation_subject_bs_list) {
            this.context = context;
            this.teacher_evaluation_subject_bs_list = teacher_evaluation_subject_bs_list;

        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // The row count follows the list handed in by Lesson_List_Async after its load
            // completed.
            return teacher_evaluation_subject_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return teacher_evaluation_subject_bs_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        /**
         * Binds one question. The rating text and the rating icon are each set in both branches,
         * because a recycled row can still show the other state from an earlier position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row view that comes back from the ListView is reused; a new one is inflated only
            // when none is offered.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.teacher_evaluation_name_adapter, null);
            }

            TextView code_no = (TextView) convertView.findViewById(R.id.code_no);
            TextView questions = (TextView) convertView.findViewById(R.id.question);
            TextView Rating_tv_acd_cla = (TextView) convertView.findViewById(R.id.Rating_tv_acd_cla);
            ImageView rating_option_open = (ImageView) convertView.findViewById(R.id.linear_acd_cla);
            Log.d("breakingtimeccc", teacher_evaluation_subject_bs_list.get(position).getTP22Key());
            code_no.setText(teacher_evaluation_subject_bs_list.get(position).getQuestionCode());
            questions.setText(teacher_evaluation_subject_bs_list.get(position).getQuestions());
            // A row counts as rated only when Rating is non-null, non-empty and not the text
            // "null". For example, a Rating of "null" shows the icon, while "4" shows "4" as text.
            if (teacher_evaluation_subject_bs_list.get(position).getRating() != null && !teacher_evaluation_subject_bs_list.get(position).getRating().equals("") && !teacher_evaluation_subject_bs_list.get(position).getRating().equalsIgnoreCase("null")) {
                rating_option_open.setVisibility(View.GONE);
                Rating_tv_acd_cla.setText(teacher_evaluation_subject_bs_list.get(position).getRating());
                Rating_tv_acd_cla.setVisibility(View.VISIBLE);
            } else {
                rating_option_open.setVisibility(View.VISIBLE);
                Rating_tv_acd_cla.setVisibility(View.GONE);
            }
            // The listener captures position, so each click reads the row it was bound for, even
            // after the view is recycled.
            rating_option_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's keys are copied into activity fields, because the popup and
                    // Save_Evaluation2_Async read them from there instead of taking parameters.
                    tc22Key = teacher_evaluation_subject_bs_list.get(position).getTC22Key();
                    mp87key = teacher_evaluation_subject_bs_list.get(position).getMP87Key();
                    mp86key = teacher_evaluation_subject_bs_list.get(position).getMP86Key();
                    qus_code = teacher_evaluation_subject_bs_list.get(position).getQuestionCode();
                    quest = teacher_evaluation_subject_bs_list.get(position).getQuestions();


                    // Built with the activity rather than the application context, since a dialog
                    // needs a window token.
                    android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(Teacher_Evaluation.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.teacher_evaluation_pop_up, null);
                    builder1.setView(dialogView);
                    // Not cancelable, so the popup closes only through the close icon or after a
                    // save finishes.
                    builder1.setCancelable(false);
                    // The list is cleared before the rating options load starts. The task adds
                    // "Select" and the ratings to rating_erarray_string on a worker thread.
                    rating_erarray_string.clear();
                    new Rating_Option_Load_Async().execute();
                    // The dialog is stored in alertDialog_two so that Save_Evaluation2_Async can
                    // dismiss it.
                    alertDialog_two = builder1.create();
                    final TextView qu_code_pop = (TextView) dialogView.findViewById(R.id.qu_code_pop);
                    final TextView quest_pop = (TextView) dialogView.findViewById(R.id.quest_pop);
                    Button save = (Button) dialogView.findViewById(R.id.save);
                    ImageView close = (ImageView) dialogView.findViewById(R.id.close);

                    // The shared spinner_rating field now points at this popup's spinner. The
                    // rating task's onPostExecute fills whichever spinner the field references
                    // when it runs.
                    spinner_rating = (Spinner) dialogView.findViewById(R.id.spinner_rating);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog_two.dismiss();
                        }
                    });
                    // Resolves the chosen rating label to its key so that the save can send it as
                    // MP86Key.
                    spinner_rating.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            check1++;
                            if (check1 > 1) {
                                isNetConnected = checkNetConnection();
                                if (isNetConnected) {
                                    // "Select" is the placeholder at index 0 and has no entry in
                                    // hashrating_vari.
                                    if (spinner_rating.getSelectedItem().toString() != null && !spinner_rating.getSelectedItem().toString().isEmpty() && !spinner_rating.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                                        // Reverse lookup, ignoring case. Example: with {"3" →
                                        // "Good"}, choosing "Good" sets rating_id to "3".
                                        for (Map.Entry<String, String> ent : hashrating_vari.entrySet()) {
                                            String perdkey = ent.getKey();
                                            String val = ent.getValue();
                                            if (val.equalsIgnoreCase(spinner_rating.getSelectedItem().toString())) {
                                                rating_id = perdkey;
                                                rating_nam = val;
                                                Log.d("area_valkey22112", perdkey);
                                            }
                                        }

                                    } else {
                                        Toast.makeText(getApplicationContext(), "Select", Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                                }
                            }
                            ((TextView) spinner_rating.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                            ((TextView) spinner_rating.getSelectedView()).setTextSize(15);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // Save needs a real rating selected. It relies on rating_id having been set by
                    // the listener above or by the load loop.
                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (spinner_rating.getSelectedItem().toString() != null && !spinner_rating.getSelectedItem().toString().isEmpty() && !spinner_rating.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                                // Reads the cached isNetConnected value; the spinner listener
                                // above may have refreshed it.
                                if (isNetConnected) {
                                    // Save_Evaluation2_Async posts the rating for this grid and
                                    // then reloads it through Lesson_List_Async.
                                    new Save_Evaluation2_Async().execute();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Select", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    // qus_code and quest were copied from the tapped row at the start of this
                    // click.
                    qu_code_pop.setText(qus_code);
                    quest_pop.setText(quest);
                    Log.d("test1", qus_code);
                    Log.d("test2", quest);
                    // The popup can appear before the rating options arrive. The spinner is filled
                    // when Rating_Option_Load_Async finishes.
                    alertDialog_two.show();
                }
            });
            return convertView;
        }

        class ViewHolder {

        }

        /**
         * Loads the rating options for the current teacher and fills this popup's spinner. It has
         * no progress dialog, so the popup stays usable while it runs.
         */
        class Rating_Option_Load_Async extends AsyncTask<String, String, String> {
            ProgressDialog progressDialog;
            String iserror, mssg, locate_result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... args) {
                // A new map per load, so only this load's options can match a selection.
                hashrating_vari = new HashMap<String, String>();
                rating_array = new ArrayList<>();
                // The placeholder is added off the UI thread into the list that the click handler
                // cleared just before starting this task.
                rating_erarray_string.add("Select");
                JSONParser jParser = new JSONParser();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("DefultType", "TE_RS"));
                params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
                // The options are requested with the teacher_id resolved from the teacher spinner.
                params.add(new BasicNameValuePair("TeacherKey", teacher_id));
                params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
                Log.d("cancel_result1 ", params.toString());
                locate_result = jParser.makeHttpRequest(All_Api.Rating_Option_Load_Api, "GET", params);
                Log.d("cancel_result ", String.valueOf(locate_result));
                if (locate_result != null) {

                    try {
                        JSONObject json1 = new JSONObject(locate_result);
                        String result = json1.getString("Table");
                        Log.d("result22", result);
                        JSONArray jsonArray2 = new JSONArray(result);
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject obj = jsonArray2.getJSONObject(i);
                            iserror = obj.getString("iserror");
                            mssg = obj.getString("message");
                            // Each row overwrites rating_id, so after loading it holds the last
                            // option's key until the spinner listener sets the chosen one.
                            rating_id = obj.getString("MP86Key");
                            rating_nam = obj.getString("Rating");

                            hashrating_vari.put(rating_id, rating_nam);
                            rating_erarray_string.add(rating_nam);
                            rating_array.add(new Teacher_Evaluation_Options_B(rating_id, rating_nam));


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The spinner reference here is the field, which is the spinner of the most
                // recently opened popup.
                spinner_rating.setAdapter(null);
                // As in the other loads, a null iserror (no response or no rows) goes to the "No
                // Record Found" branch.
                if ("false".equals(iserror)) {
                    if (rating_erarray_string.size() > 0) {
                        // Setting the adapter fires the spinner's first automatic selection, which
                        // lands on "Select".
                        rating_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, rating_erarray_string);
                        spinner_rating.setAdapter(rating_aterdapter);
                        spinner_rating.setVisibility(View.VISIBLE);

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                    spinner_rating.setVisibility(View.INVISIBLE);
                }

            }

        }

        /**
         * Saves the chosen rating for a second-grid question, shows the result and reloads that
         * grid so the saved row shows its rating.
         */
        private class Save_Evaluation2_Async extends AsyncTask<String, String, String> {
            ProgressDialog progressDialog1;
            /**
             * iserror1 starts empty, so when no row is parsed the post-execute check fails and
             * shows message1, which is also empty.
             */
            String iserror1 = "", message1 = "", Table;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // A blocking dialog keeps the user from pressing Save again while the request is
                // running.
                progressDialog1 = new ProgressDialog(Teacher_Evaluation.this);
                progressDialog1.setMessage("Please Wait..,");
                progressDialog1.setCancelable(false);
                progressDialog1.setIndeterminate(false);
                progressDialog1.show();
            }

            @Override
            protected String doInBackground(String... params121) {
                // A null result becomes the text "null", which fails to parse and lands in the catch.
                String result = null;
                JSONParser jsonParser = new JSONParser();
                List<NameValuePair> params12 = new ArrayList<NameValuePair>();
                params12.add(new BasicNameValuePair("DefultType", "SAVE"));
                params12.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
                params12.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
                params12.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
                params12.add(new BasicNameValuePair("UserKey", session_sjis_students_a.getMP01User()));
                params12.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
                params12.add(new BasicNameValuePair("TeacherKey", teacher_id));
                params12.add(new BasicNameValuePair("SubjectKey", subject_id));
                params12.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
                // EvaluationNo, TeacherKey and SubjectKey carry the current screen selections, so
                // the answer is stored against the teacher, subject and evaluation shown on
                // screen.
                params12.add(new BasicNameValuePair("EvaluationNo", Evaluation));
                // MP87Key comes from the tapped row and MP86Key from the chosen rating.
                params12.add(new BasicNameValuePair("MP87Key", mp87key));
                params12.add(new BasicNameValuePair("MP86Key", rating_id));
                Log.d("user_det", params12.toString());
                // String.valueOf turns a null response into "null", which then fails to parse as
                // JSON.
                result = String.valueOf(jsonParser.makeHttpRequest(All_Api.Save_Evaluation_Api, "GET", params12));
                Log.d("user_link : ", result);

                try {
                    JSONObject json1 = new JSONObject(result);
                    Table = json1.getString("Table");
                    // The status rows are under "Table". Each row overwrites iserror1 and
                    // message1, so the last row decides the outcome in onPostExecute.
                    JSONArray jsonArray2 = new JSONArray(Table);
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject obj = jsonArray2.getJSONObject(i);
                        iserror1 = obj.getString("iserror");
                        message1 = obj.getString("message");
                        // Toasts must be shown from the UI thread, hence runOnUiThread. The
                        // runnable reads the fields when it runs, so it shows the latest message.
                        runOnUiThread(new Runnable() {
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
                progressDialog1.dismiss();
                // Success: the popup closes and Lesson_List_Async reloads the second grid, so the
                // saved row now shows its rating text instead of the icon.
                if (iserror1 != null && !iserror1.isEmpty() && iserror1.equals("false")) {
                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                    alertDialog_two.dismiss();

                    new Lesson_List_Async().execute();

                } else {
                    // Failure or no parsed reply: the server message (possibly empty) is toasted
                    // and the popup closes; nothing is reloaded.
                    Toast.makeText(getApplicationContext(), message1, Toast.LENGTH_SHORT).show();
                    alertDialog_two.dismiss();

                }

            }
        }
    }

    /**
     * Renders the first grid's questions and drives the same rate-and-save popup as
     * Lesson_List_Adapter, using alertDialog_one, Save_Evaluation_Async and a reload of
     * Mannerism_List_Async.
     */
    class Mannerism_List_Adapter extends BaseAdapter {
        Context context;
        /**
         * Replaced by the constructor argument, which is the task's own list.
         */
        ArrayList<Teacher_Evaluation_B> teacher_evaluation_bs_list = new ArrayList<Teacher_Evaluation_B>();

        /**
         * As in the other adapter, the layout id parameter is ignored.
         */
        public Mannerism_List_Adapter(Context context, int temp,
                                      ArrayList<Teacher_Evaluation_B> teacher_evaluation_bs_list) {
            this.context = context;
            this.teacher_evaluation_bs_list = teacher_evaluation_bs_list;

        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // Row count comes from the list filled by Mannerism_List_Async.
            return teacher_evaluation_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return teacher_evaluation_bs_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        /**
         * Binds a first-grid question. Both visibility branches set both views, so recycled rows
         * never keep an earlier row's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the row view the ListView offers and inflates only when none is given.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.teacher_evaluation_name_adapter, null);
            }

            TextView code_no = (TextView) convertView.findViewById(R.id.code_no);
            TextView questions = (TextView) convertView.findViewById(R.id.question);
            TextView Rating_tv_acd_cla = (TextView) convertView.findViewById(R.id.Rating_tv_acd_cla);
            ImageView rating_option_open = (ImageView) convertView.findViewById(R.id.linear_acd_cla);
            Log.d("breakingtimeccc", teacher_evaluation_bs_list.get(position).getTP22Key());
            code_no.setText(teacher_evaluation_bs_list.get(position).getQuestionCode());
            questions.setText(teacher_evaluation_bs_list.get(position).getQuestions());
            // A rating of null, "" or the text "null" means unrated and shows the icon. Any other
            // value, for example "2", is shown as text.
            if (teacher_evaluation_bs_list.get(position).getRating() != null && !teacher_evaluation_bs_list.get(position).getRating().equals("") && !teacher_evaluation_bs_list.get(position).getRating().equalsIgnoreCase("null")) {
                rating_option_open.setVisibility(View.GONE);
                Rating_tv_acd_cla.setText(teacher_evaluation_bs_list.get(position).getRating());
                Rating_tv_acd_cla.setVisibility(View.VISIBLE);
            } else {
                rating_option_open.setVisibility(View.VISIBLE);
                Rating_tv_acd_cla.setVisibility(View.GONE);
            }
            // Opens the rating popup for the row at the captured position.
            rating_option_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These fields feed the popup text and the save request. mp87key is what
                    // identifies the question to the server.
                    tc22Key = teacher_evaluation_bs_list.get(position).getTC22Key();
                    mp87key = teacher_evaluation_bs_list.get(position).getMP87Key();
                    mp86key = teacher_evaluation_bs_list.get(position).getMP86Key();
                    qus_code = teacher_evaluation_bs_list.get(position).getQuestionCode();
                    quest = teacher_evaluation_bs_list.get(position).getQuestions();


                    android.support.v7.app.AlertDialog.Builder builder1 = new android.support.v7.app.AlertDialog.Builder(Teacher_Evaluation.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogView = inflater.inflate(R.layout.teacher_evaluation_pop_up, null);
                    builder1.setView(dialogView);
                    // Not cancelable: only the close icon or a finished save dismisses it.
                    builder1.setCancelable(false);
                    // Same ordering as in the lesson popup: the label list is cleared on the UI
                    // thread, then the rating load starts.
                    rating_erarray_string.clear();
                    new Rating_Option_Load_Async().execute();
                    // Stored in alertDialog_one so that Save_Evaluation_Async can close it.
                    alertDialog_one = builder1.create();
                    final TextView qu_code_pop = (TextView) dialogView.findViewById(R.id.qu_code_pop);
                    final TextView quest_pop = (TextView) dialogView.findViewById(R.id.quest_pop);
                    Button save = (Button) dialogView.findViewById(R.id.save);
                    ImageView close = (ImageView) dialogView.findViewById(R.id.close);
                    // The shared field now points at this popup's spinner, which the rating task
                    // fills on completion.
                    spinner_rating = (Spinner) dialogView.findViewById(R.id.spinner_rating);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog_one.dismiss();
                        }
                    });
                    // Turns the picked label into rating_id through the reverse map lookup.
                    spinner_rating.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            check1++;
                            if (check1 > 1) {
                                isNetConnected = checkNetConnection();
                                if (isNetConnected) {
                                    // Skips the "Select" placeholder, which has no key in the map.
                                    if (spinner_rating.getSelectedItem().toString() != null && !spinner_rating.getSelectedItem().toString().isEmpty() && !spinner_rating.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                                        // Example: choosing "Good" with {"3" → "Good"} sets
                                        // rating_id to "3".
                                        for (Map.Entry<String, String> ent : hashrating_vari.entrySet()) {
                                            String perdkey = ent.getKey();
                                            String val = ent.getValue();
                                            if (val.equalsIgnoreCase(spinner_rating.getSelectedItem().toString())) {
                                                rating_id = perdkey;
                                                rating_nam = val;
                                                Log.d("area_valkey22112", perdkey);
                                            }
                                        }

                                    } else {
                                        Toast.makeText(getApplicationContext(), "Select", Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                                }
                            }
                            ((TextView) spinner_rating.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                            ((TextView) spinner_rating.getSelectedView()).setTextSize(15);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // Saving requires a real rating label to be selected.
                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (spinner_rating.getSelectedItem().toString() != null && !spinner_rating.getSelectedItem().toString().isEmpty() && !spinner_rating.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                                if (isNetConnected) {
                                    // Save_Evaluation_Async saves the rating for this grid and, on
                                    // success, reloads it with Mannerism_List_Async.
                                    new Save_Evaluation_Async().execute();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Select", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    // Shows the tapped question's code and text in the popup.
                    qu_code_pop.setText(qus_code);
                    quest_pop.setText(quest);
                    Log.d("test1", qus_code);
                    Log.d("test2", quest);
                    // Shown at once; the rating options appear when the load task finishes.
                    alertDialog_one.show();
                }
            });
            return convertView;
        }

        class ViewHolder {

        }

        /**
         * Loads the rating options for this popup in the same way as the nested task in
         * Lesson_List_Adapter: "Select" first, then each option label, with hashrating_vari
         * rebuilt.
         */
        class Rating_Option_Load_Async extends AsyncTask<String, String, String> {
            ProgressDialog progressDialog;
            String iserror, mssg, locate_result;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... args) {
                // Rebuilt per popup so that the selection lookup only sees this load's options.
                hashrating_vari = new HashMap<String, String>();
                rating_array = new ArrayList<>();
                // The click handler cleared the list before starting this task, so "Select"
                // becomes index 0.
                rating_erarray_string.add("Select");
                JSONParser jParser = new JSONParser();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("DefultType", "TE_RS"));
                params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
                params.add(new BasicNameValuePair("TeacherKey", teacher_id));
                params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
                Log.d("cancel_result1 ", params.toString());
                locate_result = jParser.makeHttpRequest(All_Api.Rating_Option_Load_Api, "GET", params);
                Log.d("cancel_result ", String.valueOf(locate_result));
                if (locate_result != null) {

                    try {
                        JSONObject json1 = new JSONObject(locate_result);
                        String result = json1.getString("Table");
                        Log.d("result22", result);
                        JSONArray jsonArray2 = new JSONArray(result);
                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject obj = jsonArray2.getJSONObject(i);
                            iserror = obj.getString("iserror");
                            mssg = obj.getString("message");
                            // rating_id is overwritten per row; the spinner listener later
                            // replaces it with the chosen key.
                            rating_id = obj.getString("MP86Key");
                            rating_nam = obj.getString("Rating");

                            hashrating_vari.put(rating_id, rating_nam);
                            rating_erarray_string.add(rating_nam);
                            rating_array.add(new Teacher_Evaluation_Options_B(rating_id, rating_nam));


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                spinner_rating.setAdapter(null);
                // Null or non-"false" iserror hides the spinner and reports no records.
                if ("false".equals(iserror)) {
                    if (rating_erarray_string.size() > 0) {
                        // This adapter fires an automatic first selection on the placeholder.
                        rating_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, rating_erarray_string);
                        spinner_rating.setAdapter(rating_aterdapter);
                        spinner_rating.setVisibility(View.VISIBLE);

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                    spinner_rating.setVisibility(View.INVISIBLE);
                }

            }

        }

        /**
         * Posts the first-grid rating with the same parameters as Save_Evaluation2_Async and
         * reloads the first grid on success.
         */
        private class Save_Evaluation_Async extends AsyncTask<String, String, String> {
            ProgressDialog progressDialog1;
            /**
             * Empty defaults make a reply that could not be parsed fail the success check in
             * onPostExecute.
             */
            String iserror1 = "", message1 = "", Table;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog1 = new ProgressDialog(Teacher_Evaluation.this);
                progressDialog1.setMessage("Please Wait..,");
                progressDialog1.setCancelable(false);
                progressDialog1.setIndeterminate(false);
                progressDialog1.show();
            }

            @Override
            protected String doInBackground(String... params121) {
                String result = null;
                JSONParser jsonParser = new JSONParser();
                List<NameValuePair> params12 = new ArrayList<NameValuePair>();
                params12.add(new BasicNameValuePair("DefultType", "SAVE"));
                params12.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
                params12.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
                params12.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
                params12.add(new BasicNameValuePair("UserKey", session_sjis_students_a.getMP01User()));
                params12.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
                params12.add(new BasicNameValuePair("TeacherKey", teacher_id));
                params12.add(new BasicNameValuePair("SubjectKey", subject_id));
                params12.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
                params12.add(new BasicNameValuePair("EvaluationNo", Evaluation));
                // The question key comes from the tapped row and the rating key from the spinner
                // selection.
                params12.add(new BasicNameValuePair("MP87Key", mp87key));
                params12.add(new BasicNameValuePair("MP86Key", rating_id));
                Log.d("user_det", params12.toString());
                // A null response becomes "null", which makes the JSONObject constructor throw
                // into the catch below.
                result = String.valueOf(jsonParser.makeHttpRequest(All_Api.Save_Evaluation_Api, "GET", params12));
                Log.d("user_link : ", result);

                try {
                    JSONObject json1 = new JSONObject(result);
                    // The status rows are under "Table". The last row's iserror1 and message1
                    // decide the outcome.
                    Table = json1.getString("Table");
                    JSONArray jsonArray2 = new JSONArray(Table);
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject obj = jsonArray2.getJSONObject(i);
                        iserror1 = obj.getString("iserror");
                        message1 = obj.getString("message");
                        runOnUiThread(new Runnable() {
                            public void run() {
                                iserror1.equals("false");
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
                progressDialog1.dismiss();
                // Success closes the popup and reloads the first grid, so the saved question
                // switches from the icon to its rating text.
                if (iserror1 != null && !iserror1.isEmpty() && iserror1.equals("false")) {
                    Toast.makeText(getApplicationContext(), "Success", Toast.LENGTH_SHORT).show();
                    alertDialog_one.dismiss();

                    new Mannerism_List_Async().execute();

                } else {
                    // Otherwise the server message (empty when nothing was parsed) is toasted and
                    // the popup is closed without a reload.
                    Toast.makeText(getApplicationContext(), message1, Toast.LENGTH_SHORT).show();
                    alertDialog_one.dismiss();

                }
            }
        }
    }

    /**
     * Back goes to DashBoard with CLEAR_TOP and then finishes this activity, so it is not left on
     * the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        this.finish();

    }

    // checking connection
    private boolean isNetConnected;

    /**
     * Returns true as soon as one check finds a connected network. It tries Wi-Fi, then mobile
     * data, then whatever the active network is, and returns false only if all three are missing
     * or disconnected.
     */
    private boolean checkNetConnection() {

        ConnectivityManager connMgr = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifi != null && wifi.isConnected()) {
            return true;
        }

        wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wifi != null && wifi.isConnected()) {
            return true;
        }

        // The last check covers network types other than Wi-Fi and mobile, such as Ethernet,
        // through the active network.
        wifi = connMgr.getActiveNetworkInfo();

        if (wifi != null && wifi.isConnected()) {
            return true;
        }

        return false;
    }

    //toast msg
    private Toast toast;

    private void myCustomtoastM(final String msg) {
        if (toast != null) {
            toast.cancel();

        }

        runOnUiThread(new Runnable() {
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + msg, Toast.LENGTH_SHORT);
            }
        });

        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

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
