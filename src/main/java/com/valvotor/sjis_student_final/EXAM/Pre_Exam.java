/*
 * Shows a student's exam timetable in two steps. On start it checks connectivity and fetches the
 * exam names with one GET request, filling a spinner whose first entry is a "Choose Exam Name"
 * prompt. Picking a real name maps it back to its key through the shared key-to-name map. A second
 * request then fetches that exam's rows, which a nested BaseAdapter shows as time, day with date,
 * and subject. Both requests send college, course and academic-year keys from the student session.
 * The timetable step depends on the name step having filled the map and set the spinner adapter.
 */
package com.valvotor.sjis_student_final.EXAM;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * Activity whose fields are shared by the spinner listener on the UI thread and by the two
 * background tasks, which write the map, lists, exam_id and the date range from their worker
 * threads.
 */
public class Pre_Exam   extends AppCompatActivity {
    Spinner  spinner_examtt;
    ArrayAdapter exam_aterdapter;
    /**
     * Spinner entries in display order. The name task appends the prompt first and then one name
     * per parsed row, so the prompt sits at position 0.
     */
    ArrayList<String> exam_erarray_string = new ArrayList<>();
    ListView listview_exmtt;
    LinearLayout  header_exmtt, linear_examtt_header,linear_exmtt;
    LinearLayout linear_yes_exmtt, linear_examtt_no_record;
    /**
     * Maps exam key (MP45Key) to exam name. The spinner listener searches it by value to recover
     * the key of the picked name; if two keys share a name, the last match in iteration order
     * wins.
     */
    HashMap<String, String> hashexam_vari;
    ArrayList<Pre_Exam_Load_B> exam_array;
    private Toast toast;
    private boolean isNetConnected;
    private ConnectivityManager cm;
    /**
     * Written for each row parsed by the name task and again by the spinner listener. The
     * timetable task sends exam_id as ExamKey, so it uses whatever the latest write left.
     */
    String exam_id,exam_nam;
    ArrayList<Exam_List_B> exam_list_bs_list;
    TextView exmname_exmtt,date_exmtt;
    ImageView back_exmtt;
    private Session_SJIS_Students_A session_sjis_students_a;

    SharedPreferences sharedPreferences;
    /**
     * check1 counts selection callbacks so that the first one, fired when the adapter is set, can
     * be told apart from user picks.
     */
    int check1 = 0, check2 = 0;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Overwritten for each timetable row, so it ends up holding the range from the last row, which
     * onPostExecute shows in date_exmtt.
     */
    String Exam_From_To_Date_obj;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre__exam);
        linear_yes_exmtt = findViewById(R.id.linear_yes_exmtt);
        header_exmtt = findViewById(R.id.header_exmtt);
        linear_examtt_header = findViewById(R.id.linear_examtt_header);
        linear_exmtt = findViewById(R.id.linear_exmtt);
        linear_examtt_no_record = findViewById(R.id.linear_examtt_no_record);
        spinner_examtt = findViewById(R.id.spinner_examtt);
        exmname_exmtt = findViewById(R.id.exmname_exmtt);
        back_exmtt = findViewById(R.id.back_exmtt);
        date_exmtt = findViewById(R.id.date_exmtt);
        listview_exmtt = findViewById(R.id.listview_exmtt);

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container1);

        back_exmtt.setOnClickListener(new View.OnClickListener() {            //back
            @Override
            public void onClick(View v) {
                Intent  intent = new Intent(Pre_Exam.this, DashBoard.class);
                // CLEAR_TOP returns to a DashBoard already in the task by finishing the activities
                // above it, this one included.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep the default
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        // Without a connection no request is made, so the spinner gets no adapter and no exam can
        // be picked until the activity is created again.
        isNetConnected = checkNetConnection();                                // check internert connection
        if (isNetConnected) {                                                  //exam name load
            new Exam_Load_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        ///////// spinner select ////////////////
        spinner_examtt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: setting the adapter selects the prompt, which makes check1 = 1 and is
                // ignored; the user's first pick makes it 2 and is handled.
                check1++;
                // skip the automatic selection made when the adapter is first set
                if(check1 >1) {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        // The prompt entry is filtered out here, so choosing it clears the list
                        // and hides both headers instead of requesting rows.
                        if (spinner_examtt.getSelectedItem().toString() != null && !spinner_examtt.getSelectedItem().toString().isEmpty() && !spinner_examtt.getSelectedItem().toString().equalsIgnoreCase("Choose Exam Name")) {
                            // Reverse lookup over the key-to-name map. The name shown in the
                            // spinner is compared without regard to case, and the matching key
                            // becomes the ExamKey for the timetable request.
                            for (Map.Entry m : hashexam_vari.entrySet()) {
                                String examKey = (String) m.getKey();
                                String examValue = (String) m.getValue();

                                if (examValue.equalsIgnoreCase(spinner_examtt.getSelectedItem().toString())) {
                                    exam_id = examKey;
                                    exam_nam = examValue;
                                    Log.d("area_valkey22112", examKey);
                                    exmname_exmtt.setText(exam_nam);
                                }
                            }

                            if (isNetConnected) {
                                // The old adapter is cleared right after the task starts, both on
                                // the UI thread, so the list stays empty while the shimmer runs
                                // until onPostExecute sets the new one.
                                new Exam_TT_List_Async().execute();
                                listview_exmtt.setAdapter(null);
                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Choose Exam Name", Toast.LENGTH_LONG).show();
                            listview_exmtt.setAdapter(null);
                            linear_examtt_header.setVisibility(View.INVISIBLE);
                            header_exmtt.setVisibility(View.INVISIBLE);
                        }

                    }else {
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_examtt.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_examtt.getSelectedView()).setTextSize(15f);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void onBackPressed() {   //backpress
        // CLEAR_TOP without NEW_TASK, followed by finish(), so this activity is removed even when
        // no DashBoard sits below it.
        Intent back_d = new Intent(this, DashBoard.class);
        back_d.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(back_d);
        finish();
    }

    /////////////////// check internet connection /////////////////////
    private boolean checkNetConnection() {
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo_Wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo_Wifi != null && networkInfo_Wifi.isConnected()) {
            return true;
        }
        NetworkInfo networkInfo_Mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo_Mobile != null && networkInfo_Mobile.isConnected()) {
            return true;
        }
        connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }

    /////////////////// toast /////////////////////
    private void myCustomtoastM(final String message) {
        if(toast != null){
            toast.cancel();
        }
        runOnUiThread(new Runnable() {
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " "+message, Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
        v.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }


    /********** ASYNK CLASS FOR LOADING EXAM NAMES**********
     * **********************************************/
    class Exam_Load_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        /**
         * iserror and mssg are overwritten for each row, so they hold the last row's values.
         * iserror stays null when the response is null, fails to parse or has no rows, which sends
         * onPostExecute to the no-record view.
         */
        String locate_result, iserror, mssg;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Pre_Exam.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The map and the bean list are created fresh on the worker thread before any row is
            // parsed.
            hashexam_vari = new HashMap<>();
            exam_array = new ArrayList<>();
            exam_erarray_string.add("Choose Exam Name");
            JSONParser jsonParser = new JSONParser();
            ArrayList<NameValuePair> params_list = new ArrayList<NameValuePair>();
            // DefulType tells this name request (SETDL) apart from the timetable request (SET),
            // which sends the same three session keys plus ExamKey.
            params_list.add(new BasicNameValuePair("DefulType", "SETDL"));
            params_list.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params_list.add(new BasicNameValuePair("CourseKey",session_sjis_students_a.getYearKey()));
            params_list.add(new BasicNameValuePair("Accademicyearkey",session_sjis_students_a.getAcademicYearkey()));
            Log.d("cancel_result1 ", params_list.toString());
            // A null result skips parsing entirely, leaving iserror null.
            locate_result = jsonParser.makeHttpRequest(All_Api.Student_Exam_timetablep_Load_Api, "GET", params_list);
            Log.d("cancel_result ", String.valueOf(locate_result));
            if (locate_result != null) {
                try {
                    // Expected shape: an object whose Table field is an array of rows, each with
                    // iserror, message, MP45Key and Examname. A missing field throws
                    // JSONException, which ends the loop but keeps the rows already added.
                    JSONObject locate = new JSONObject(locate_result);
                    // getString on an array value returns its JSON text, which the next lines
                    // parse again into a JSONArray.
                    String exam_obj = locate.getString("Table");
                    Log.d("result22", exam_obj);
                    JSONArray exam_obj_list = new JSONArray(exam_obj);
                    for (int i = 0; i < exam_obj_list.length(); i++) {
                        JSONObject c = exam_obj_list.getJSONObject(i);
                        iserror = c.getString("iserror");
                        mssg = c.getString("message");
                        exam_id = c.getString("MP45Key");
                        exam_nam = c.getString("Examname");
                        hashexam_vari.put(exam_id, exam_nam);
                        exam_erarray_string.add(exam_nam);

                        exam_array.add(new Pre_Exam_Load_B(exam_id, exam_nam));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // The old adapter is dropped first. A new one is set only when the last row's iserror
            // is the string "false".
            spinner_examtt.setAdapter(null);

            if ("false".equals(iserror)) {
                // The list holds at least the prompt at this point, so this check passes whenever
                // iserror is "false".
                if (exam_erarray_string.size() > 0) {
                    exam_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, exam_erarray_string);
                    spinner_examtt.setAdapter(exam_aterdapter);
                    header_exmtt.setVisibility(View.INVISIBLE);
                    spinner_examtt.setVisibility(View.VISIBLE);
                    linear_yes_exmtt.setVisibility(View.VISIBLE);
                    linear_examtt_no_record.setVisibility(View.GONE);
                }
            } else {
                // Any other iserror, including null from a failed request, hides the spinner and
                // the content area and shows the no-record view.
                linear_examtt_no_record.setVisibility(View.VISIBLE);
                spinner_examtt.setVisibility(View.INVISIBLE);
                linear_yes_exmtt.setVisibility(View.GONE);
            }

        }
    }



    /********** ASYNK CLASS FOR LOADING EXAM TIMETABLE**********
     * **********************************************/
    class Exam_TT_List_Async extends AsyncTask<String, String, String> {
        /**
         * As in the name task, iserror and message keep the last row's values and stay null when
         * nothing is parsed.
         */
        String tab, iserror, message;
        String periodnm;
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... param) {
            // A new list is built on each run, so an adapter from an earlier run keeps the list it
            // was given.
            exam_list_bs_list = new ArrayList<Exam_List_B>();
            exam_list_bs_list.clear();
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> stu_exam = new ArrayList<NameValuePair>();

            stu_exam.add(new BasicNameValuePair("DefulType", "SET"));
            stu_exam.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            stu_exam.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            stu_exam.add(new BasicNameValuePair("Accademicyearkey",session_sjis_students_a.getAcademicYearkey()));
            // exam_id is read on the worker thread; the spinner listener set it just before
            // calling execute().
            stu_exam.add(new BasicNameValuePair("ExamKey",exam_id));
            Log.d("Logging_pariing12", stu_exam.toString());
            String result_displayexam = jsonParser.makeHttpRequest(All_Api.Student_Exam_timetablep_List_Api, "GET", stu_exam);
            Log.d("Logging_result12 ", String.valueOf(result_displayexam));
            if (result_displayexam != null) {
                try {
                    JSONObject result_json_exam = new JSONObject(result_displayexam);
                    tab = result_json_exam.getString("Table");
                    JSONArray data_obj_table = new JSONArray(tab);
                    for (int j = 0; j < data_obj_table.length(); j++) {
                        JSONObject exam_list = data_obj_table.getJSONObject(j);
                        iserror = exam_list.getString("iserror");
                        message = exam_list.getString("message");
                        // Each row must carry ExamDate, Day, Time, CourseName, SubjectName and
                        // Exam_From_To_Date. Any missing field throws and stops parsing at that
                        // row.
                        String Tdate_obj = exam_list.getString("ExamDate");
                        Log.d("Tdate_obj", Tdate_obj);
                        String day_obj = exam_list.getString("Day");
                        Log.d("monthdate_obj", day_obj);
                        String time_ob = exam_list.getString("Time");
                        Log.d("day_ob", time_ob);
                        String CourseName = exam_list.getString("CourseName");
                        String SubjectName_obj = exam_list.getString("SubjectName");
                        Exam_From_To_Date_obj = exam_list.getString("Exam_From_To_Date");
                        Log.d("Exam_From_To_Date_obj", Exam_From_To_Date_obj);

                        // The bean constructor takes date, day, time and subject, in that order.
                        exam_list_bs_list.add(new Exam_List_B(Tdate_obj, day_obj, time_ob, SubjectName_obj));
                        Log.d("Arraylistof", exam_list_bs_list.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The shimmer is stopped before the result is checked, so it is hidden after both
            // success and failure.
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            listview_exmtt.setAdapter(null);
            // When iserror is "false" and rows exist, the list, both headers and the last row's
            // date range appear. Any other flag, including null, only shows a "No record found"
            // toast.
            if ("false".equals(iserror)) {
                if (exam_list_bs_list.size() > 0) {
                    Exam_TT_Adapter examTtAdapter = new Exam_TT_Adapter(getApplicationContext(), R.layout.pre_exam_adapter, exam_list_bs_list);
                    listview_exmtt.setAdapter(examTtAdapter);
                    linear_examtt_header.setVisibility(View.VISIBLE);
                    header_exmtt.setVisibility(View.VISIBLE);
                    date_exmtt.setText(Exam_From_To_Date_obj);

                }
            }else {
                Toast.makeText(Pre_Exam.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //adapter for exam timetable rows
    public class Exam_TT_Adapter extends BaseAdapter {
        Context context;
        ArrayList<Exam_List_B> exam_list_bs_list = new ArrayList<Exam_List_B>();
        String classnm;

        /*********** Declare Used Variables *********/
        class ViewHolder {
            TextView exam_time, exam_dd, exam_subj;
        }
        public Exam_TT_Adapter(Context applicationContext, int resource, ArrayList<Exam_List_B> examListBsList) {
            context = applicationContext;
            exam_list_bs_list=examListBsList;
        }

        @Override
        public int getCount() {
            return exam_list_bs_list.size();
        }

        @Override
        public Object getItem(int i) {
            return exam_list_bs_list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return getCount();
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final Exam_TT_Adapter.ViewHolder holder;
            // A recycled view already carries its holder as its tag. Only new views are inflated
            // and tagged.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.pre_exam_adapter, null);
                holder = new Exam_TT_Adapter.ViewHolder();
                holder.exam_time = (TextView) view.findViewById(R.id.exam_time);
                holder.exam_dd = (TextView) view.findViewById(R.id.exam_dd);
                holder.exam_subj= (TextView)view.findViewById(R.id.exam_subj);

                view.setTag(holder);
            } else {
                holder=(Exam_TT_Adapter.ViewHolder) view.getTag();
            }
            Log.d("breakingtimeccc",exam_list_bs_list.get(i).getDay());

            holder.exam_time.setText(exam_list_bs_list.get(i).getTime());
            // Day and date share one TextView: the day on the first line and the exam date on the
            // line below.
            holder.exam_dd.setText(exam_list_bs_list.get(i).getDay()+"\n"+exam_list_bs_list.get(i).getExamDate());
            holder.exam_subj.setText(exam_list_bs_list.get(i).getSubjectName());
            return view;
        }
    }




    /**
     * The lifecycle overrides here only delegate to AppCompatActivity.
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
