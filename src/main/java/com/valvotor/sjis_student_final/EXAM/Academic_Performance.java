/*
 * Shows a student's per-subject results for one chosen exam. On creation, if a network is
 * reachable, a first background task fetches the exam list for the session's college, course and
 * academic year. It fills an id-to-name map and a spinner whose first entry is a "Choose Exam
 * Name" placeholder. Picking an exam resolves its key from the map into the shared exam_id field,
 * and a second task fetches that exam's subject rows for the logged-in student and binds them
 * through the inner adapter. Both tasks decide success from the iserror text of the response rows,
 * and all keys sent come from Session_SJIS_Students_A.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Academic_Performance extends AppCompatActivity {
    ImageView back_acp;
    ListView listview_ap;
    Spinner spinner_review_exam;
    SharedPreferences sharedPreferences;
    private Toast toast;
    TextView acd_pre;
    /**
     * Exam key to exam name, rebuilt by each exam-list load; the spinner listener searches its
     * values to turn a chosen name back into a key.
     */
    HashMap<String,String>hashexam_vari;
    ArrayList<Post_Exam_Load_B> exam_array;
    /**
     * Spinner entries in display order: the placeholder first, then each exam name in response
     * order, so position 0 is never a real exam.
     */
    ArrayList<String> exam_erarray_string = new ArrayList<String>();
    ArrayAdapter exam_aterdapter;
    /**
     * Shared by both tasks: the exam-list load leaves them at its last row, and the spinner
     * listener overwrites them with the chosen exam before the subject load sends exam_id as the
     * ExamKey parameter.
     */
    String exam_id,exam_nam;
    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    /**
     * Counts every spinner selection callback, including the one fired when the adapter is first
     * set.
     */
    int check1 = 0;
    /**
     * Subject rows for the current exam; each subject load replaces this with a new list and hands
     * it to a new adapter.
     */
    ArrayList<Academic_Performance_List_B> academic_performance_list_bs;
    private ShimmerFrameLayout mShimmerViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.academic__performance);
        back_acp = (ImageView) findViewById(R.id.back_acp);
        spinner_review_exam = (Spinner) findViewById(R.id.spinner_review_exam);
        listview_ap = (ListView) findViewById(R.id.listview_ap);
        acd_pre = (TextView) findViewById(R.id.acd_pre);
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // Opens the dashboard with NEW_TASK and CLEAR_TOP but, unlike onBackPressed, does not call
        // finish.
        back_acp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Academic_Performance.this, DashBoard.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });
        // Coloring the status bar needs API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        // Without a network the exam list is never requested, so the spinner gets no adapter and
        // no subject load can start from this screen.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new Post_AP_Load_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection",Toast.LENGTH_LONG).show();
        }
        spinner_review_exam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check1 = check1 + 1;

                // the first call comes from the initial selection, not from the user
                if (check1 > 1) {
                    // Connectivity is checked again at selection time because it may have changed
                    // since the exam list loaded.
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        // A blank selection or the placeholder clears the list instead of loading.
                        if ((spinner_review_exam.getSelectedItem().toString()!= null)
                                &&
                                (!spinner_review_exam.getSelectedItem().toString().isEmpty())
                                &&
                                (!spinner_review_exam.getSelectedItem().toString().equalsIgnoreCase("Choose Exam Name"))){

                            // Linear search by value, ignoring case; with duplicate names the key
                            // kept is the last match in HashMap iteration order, and with no match
                            // exam_id keeps its previous value. Example: map {"5"="Term 1"},
                            // choosing "Term 1" sets exam_id to "5".
                            Iterator iterator = hashexam_vari.entrySet().iterator();

                            while(iterator.hasNext()) {
                                Map.Entry mapElement = (Map.Entry)iterator.next();

                                String exam_varkey = (String)mapElement.getKey();
                                String exam_varvalue = (String)mapElement.getValue();

                                if(exam_varvalue.equalsIgnoreCase(spinner_review_exam.getSelectedItem().toString())) {
                                    exam_id = exam_varkey;
                                    exam_nam = exam_varvalue;
                                    Log.d("area_valkey22112",exam_id);
                                }
                            }
                            if (isNetConnected) {
                                new Academic_AP_List_Async().execute();
                                // Clearing right after execute still happens before the new
                                // adapter is set, because onPostExecute runs on the main thread
                                // only after this callback returns.
                                listview_ap.setAdapter(null);
                            } else {
                                Toast.makeText(getApplicationContext(),"Sorry!\n Please check your internet connection",Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),"Choose Exam Name",Toast.LENGTH_LONG).show();
                            listview_ap.setAdapter(null);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection",Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_review_exam.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_review_exam.getSelectedView()).setTextSize(15);
                }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    @Override
    public void onBackPressed() {
        // Returns to the dashboard with CLEAR_TOP and finishes this screen so it is not left on
        // the back stack.
        Intent intent = new Intent(Academic_Performance.this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Loads the exam list; a non-cancelable dialog blocks the screen until onPostExecute dismisses
     * it.
     */
    class Post_AP_Load_Async extends AsyncTask<String, String, String> {
        String mssg,iserror;
        ProgressDialog progressDialog;
        String locate_result;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Academic_Performance.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... param) {
            // The map and bean list are recreated each run, while the placeholder and names are
            // appended to the existing spinner list.
            hashexam_vari = new HashMap<String, String>();
            exam_array = new ArrayList<Post_Exam_Load_B>();
            exam_erarray_string.add("Choose Exam Name");

            JSONParser jParser = new JSONParser();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("DefulType", "EXAMDDL"));
            nameValuePairs.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            nameValuePairs.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            nameValuePairs.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));
            Log.d("cancel_result1 ", nameValuePairs.toString());
            // GET with four query pairs; a null result skips parsing and leaves iserror null,
            // which onPostExecute treats as no records.
            locate_result = jParser.makeHttpRequest(All_Api.Post_Exam_Load_Api, "GET", nameValuePairs);
            Log.d("cancel_result ", String.valueOf(locate_result));

            if (locate_result != null) {
                try {
                    JSONObject json_obj = new JSONObject(locate_result);
                    String result22 = json_obj.getString("Table");
                    Log.d("result22", result22);
                    JSONArray json_ts = new JSONArray(result22);
                    // Each row carries its own iserror and message and they are overwritten per
                    // row, so only the last row's values reach onPostExecute. Example: row
                    // {MP23KEY "5", ExamName "Term 1"} adds "5"="Term 1" to the map and "Term 1"
                    // after the placeholder. A JSONException stops parsing but keeps the rows
                    // already added.
                    for (int j = 0; j < json_ts.length(); j++) {
                        JSONObject c = json_ts.getJSONObject(j);
                        iserror = c.getString("iserror");
                        mssg = c.getString("message");
                        exam_id = c.getString("MP23KEY");
                        exam_nam = c.getString("ExamName");
                        hashexam_vari.put(exam_id ,exam_nam);
                        exam_erarray_string.add(exam_nam);
                        exam_array.add(new Post_Exam_Load_B(exam_id,exam_nam));
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Detaching the adapter first leaves the spinner empty when the response is an error.
            spinner_review_exam.setAdapter(null);
            // Putting the literal first handles a null iserror (no response, no rows, or a parse
            // failure before the first row) by taking the else branch, which hides the label and
            // spinner.
            if ("false".equals(iserror)) {
                if (exam_erarray_string.size() > 0) {
                    exam_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, exam_erarray_string);
                    spinner_review_exam.setAdapter(exam_aterdapter);
                    acd_pre.setVisibility(View.VISIBLE);
                    spinner_review_exam.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(getApplicationContext(),"No Record Found",Toast.LENGTH_SHORT).show();
                acd_pre.setVisibility(View.INVISIBLE);
                spinner_review_exam.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Tries Wi-Fi, then mobile, then the active network, returning true at the first connected
     * one; it returns false only when none of the three is connected or present.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo infoWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (infoWifi != null)
            if (infoWifi.isConnected())
                return true;
        NetworkInfo infoMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (infoMobile != null)
            if (infoMobile.isConnected())
                return true;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
    /**
     * Loads subject rows for exam_id, showing a shimmer placeholder during the request instead of
     * a dialog.
     */
    class Academic_AP_List_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror, message, tab,periodnm;
        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... param) {
            academic_performance_list_bs = new ArrayList<Academic_Performance_List_B>();
            academic_performance_list_bs.clear();
            JSONParser jParser = new JSONParser();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("DefulType", "SAP"));
            nameValuePairs.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            nameValuePairs.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));
            nameValuePairs.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            // exam_id must already hold the chosen exam's key, which the spinner listener sets
            // just before execute.
            nameValuePairs.add(new BasicNameValuePair("ExamKey",exam_id));
            Log.d("Logging_pariing12", nameValuePairs.toString());

            String result = jParser.makeHttpRequest(All_Api.Academic_AP_List_Api, "GET", nameValuePairs);
            Log.d("Logging_result12 ", String.valueOf(result));
            if (result != null) {
                try {
                    JSONObject json_obj = new JSONObject(result);
                    tab = json_obj.getString("Table");
                    JSONArray json_ts = new JSONArray(tab);
                    // Each row becomes one bean in response order; iserror is overwritten per row
                    // as in the exam load, and a JSONException keeps the rows parsed so far.
                    for (int j = 0; j < json_ts.length(); j++) {
                        JSONObject c = json_ts.getJSONObject(j);
                        iserror = c.getString("iserror");
                        message = c.getString("message");
                        String SubjectName=c.getString("SubjectName");
                        String Tearmpercentage=c.getString("Tearmpercentage");
                        Log.d("Tearmpercentage_obj",Tearmpercentage);
                        String TearmGrade=c.getString("TearmGrade");
                        Log.d("TearmGrade_obj",TearmGrade);
                        String CPMarks=c.getString("CPMarks");
                        Log.d("CPMarks_ob",CPMarks);
                        String ATCmarks=c.getString("ATCmarks");
                        String SLImarks=c.getString("SLImarks");
                        String AttendanceStatus=c.getString("AttendanceStatus");

                        academic_performance_list_bs.add(new Academic_Performance_List_B(SubjectName,Tearmpercentage,TearmGrade,CPMarks,ATCmarks,SLImarks,AttendanceStatus));
                        Log.d("Arraylistof",academic_performance_list_bs.toString());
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
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            listview_ap.setAdapter(null);
            // A new task instance is created per execute, so iserror starts null; zero rows or a
            // failed request end in the "No record found" toast, while success with rows binds a
            // new adapter.
            if ("false".equals(iserror)) {
                if (academic_performance_list_bs.size() > 0) {
                    Academic_AP_Adapter apAdapter = new Academic_AP_Adapter(getApplicationContext(), R.layout.academic_performance_adapter,academic_performance_list_bs);
                    listview_ap.setAdapter(apAdapter);
                }
            }
            else {
                Toast.makeText(Academic_Performance.this, "No record found",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Adapts the list of beans to the list view, one academic_performance_adapter row per subject.
     */
    public class Academic_AP_Adapter extends BaseAdapter {
        String classnm;
        Context context;
        ArrayList<Academic_Performance_List_B> academic_performance_list_bs = new ArrayList<Academic_Performance_List_B>();
        public Academic_AP_Adapter(Context context, int textViewResourceId, ArrayList<Academic_Performance_List_B> academic_performance_lists) {
            this.context = context;
            this.academic_performance_list_bs = academic_performance_lists;
        }
        @Override
        public int getCount() {
            return academic_performance_list_bs.size();
        }
        @Override
        public Object getItem(int position) {
            return academic_performance_list_bs.get(position);
        }
        @Override
        public long getItemId(int position) {
            return getCount();
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is given; the ViewHolder stored as its
            // tag saves the six lookups on reuse.
            Academic_AP_Adapter.ViewHolder holder;
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.academic_performance_adapter, null);
                holder = new Academic_AP_Adapter.ViewHolder();

                 holder.sub_nam_ap = convertView.findViewById(R.id.sub_nam_ap);
                holder.pac_ap = convertView.findViewById(R.id.pac_ap);
                holder.ap_com_ap = convertView.findViewById(R.id.ap_com_ap);
                holder.sli_ap = convertView.findViewById(R.id.sli_ap);
                holder.mark_ap = convertView.findViewById(R.id.mark_ap);
                holder.grade_ap = convertView.findViewById(R.id.grade_ap);

                convertView.setTag(holder);
            } else {
                holder = (Academic_AP_Adapter.ViewHolder) convertView.getTag();

            }
            Log.d("breakingtimeccc", academic_performance_list_bs.get(position).getSubjectName());
            holder.sub_nam_ap.setText(academic_performance_list_bs.get(position).getSubjectName());
            // The three mark columns show N/A for null, a single space, or the text "null" in any
            // case; any other value is shown as received.
            if (academic_performance_list_bs.get(position).getCPMarks()!=null&&!academic_performance_list_bs.get(position).getCPMarks().equalsIgnoreCase(" ")&&!academic_performance_list_bs.get(position).getCPMarks().equalsIgnoreCase("null")) {
                 holder.pac_ap.setText(academic_performance_list_bs.get(position).getCPMarks());
            }else {
        holder.pac_ap.setText("N/A");
    }
            if (academic_performance_list_bs.get(position).getATCmarks()!=null&&!academic_performance_list_bs.get(position).getATCmarks().equalsIgnoreCase(" ")&&!academic_performance_list_bs.get(position).getATCmarks().equalsIgnoreCase("null")) {
                 holder.ap_com_ap.setText(academic_performance_list_bs.get(position).getATCmarks());
            }else {
        holder.ap_com_ap.setText("N/A");
    }
            if (academic_performance_list_bs.get(position).getSLImarks()!=null&&!academic_performance_list_bs.get(position).getSLImarks().equalsIgnoreCase(" ")&&!academic_performance_list_bs.get(position).getSLImarks().equalsIgnoreCase("null")) {
                 holder.sli_ap.setText(academic_performance_list_bs.get(position).getSLImarks());
            }else {
        holder.sli_ap.setText("N/A");
    }
            // Grade and percentage use a different missing test: null, the empty string, or "null"
            // in any case give N/A.
            if (academic_performance_list_bs.get(position).getTearmGrade()!=null&&!academic_performance_list_bs.get(position).getTearmGrade().equals("") &&!academic_performance_list_bs.get(position).getTearmGrade().equalsIgnoreCase("null")) {
                holder.grade_ap.setText(academic_performance_list_bs.get(position).getTearmGrade());
            }else {
        holder.grade_ap.setText("N/A");
    }
            if (academic_performance_list_bs.get(position).getTearmpercentage()!=null&&!academic_performance_list_bs.get(position).getTearmpercentage().equals("") &&!academic_performance_list_bs.get(position).getTearmpercentage().equalsIgnoreCase("null")) {
                holder.mark_ap.setText(academic_performance_list_bs.get(position).getTearmpercentage());
            }else {
                holder.mark_ap.setText("N/A");
            }
            return convertView;
        }
        @Override
        public int getItemViewType(int position) {
            return position;
        }
        @Override
        public int getViewTypeCount() {
            return 1;
        }
        /**
         * Holds the six row TextViews found once when the row is inflated.
         */
        class ViewHolder {


         TextView sub_nam_ap,pac_ap,ap_com_ap,sli_ap,grade_ap,mark_ap;

        }
    }
    /**
     * These lifecycle overrides only delegate to the superclass.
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
    /**
     * Cancels any toast still showing, builds a new short one with a leading space, then gives it
     * the custom_toast background, white message text and vertical centering before showing it.
     */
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
        TextView view = (TextView) toast.getView().findViewById(android.R.id.message);
        view.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
