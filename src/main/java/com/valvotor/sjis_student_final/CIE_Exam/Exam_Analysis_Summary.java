/*
 * Lets a student pick a course, then a year or intake, then an exam from three cascading spinners,
 * and shows a per-grade summary table with a total for that choice. Each spinner is filled by its
 * own AsyncTask, which calls a JSON endpoint with the college and academic-year keys from the
 * session, puts a placeholder first and records an id-to-name map. Each selection listener turns
 * the chosen name back into an id through that map and starts the next task. Choosing an exam runs
 * Exam_Summay_List_Async, which sends the three ids and binds the returned rows to
 * Exm_Summ_Adapter. The id and name fields are shared by listeners and background tasks, and each
 * load task leaves its last row's values in them until a user selection replaces them.
 */
package com.valvotor.sjis_student_final.CIE_Exam;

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
 * Holds the selection state for all three levels, so every listener and task reads and writes the
 * same fields rather than passing values between them.
 */
public class Exam_Analysis_Summary extends AppCompatActivity {

    static int remove_pos;
    Spinner spinner_course_su, spinner_year_sum, spinner_exam_sum;
    SharedPreferences sharedPreferences;
    TextView sum_tv;
    ImageView back_ex_s;
    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    /**
     * Each map is keyed by the server id and holds the display name; the listeners search it by
     * value, so when two ids share a name the entry reached last in HashMap iteration order
     * decides the id.
     */
    HashMap<String, String> hashcourse_name_vari, hashyear_name_vari, hashexam_name_vari;
    /**
     * Total column of the last summary row parsed; it is shown in total_tv_summ only when the
     * summary load succeeds with rows.
     */
    String Total_obj;
    /**
     * The load tasks write their last row's id and name here from the background thread; a
     * listener then overwrites them with the entry matching the spinner text, and the summary
     * request reads course_id, year_id and exam_id.
     */
    String course__nam, course_id, year__nam, year_id, exam__nam, exam_id;
    /**
     * Backing list of the course spinner: index 0 is the "Choose Course" placeholder, then one
     * name per returned row in server order. The year and exam lists below follow the same layout
     * with their own placeholders.
     */
    ArrayList<String> course_name_erarray_string = new ArrayList<String>();
    /**
     * Never reset, so the counter keeps growing for the life of the activity; check2 and check3
     * follow the same rule for their spinners.
     */
    int check1 = 0;

    ArrayList<String> year_name_erarray_string = new ArrayList<String>();
    int check2 = 0;

    ArrayList<String> exam_name_erarray_string = new ArrayList<String>();
    int check3 = 0;

    ArrayList<Exam_Analysis_Summary_Course_B> course_name_array;
    ArrayList<Exam_Analysis_Summary_Year_B> year_name_array;
    ArrayList<Exam_Analysis_Summary_Exam_B> exam_name_array;

    /**
     * Rows of the current summary. Exam_Summay_List_Async replaces this field with a fresh list
     * each run, while an adapter already bound keeps the list it was built with.
     */
    ArrayList<Exam_Analysis_Summary_B> exam_analysis_summary_bs_list;

    ArrayAdapter course_name_aterdapter, year_name_aterdapter, exam_name_aterdapter;

    ListView listview_sum;

    TextView total_tv_summ;

    LinearLayout linear_sum_header, total_header_ln_summ;

    /**
     * Shimmer placeholder shown only while the summary request runs, in place of the progress
     * dialog the spinner loads use.
     */
    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Kept across calls so myCustomtoastM can cancel a toast still on screen before showing the
     * next one.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam__analysis__summary);

        back_ex_s = (ImageView) findViewById (R.id.back_ex_s);

        spinner_course_su = (Spinner) findViewById (R.id.spinner_course_su);
        spinner_year_sum = (Spinner) findViewById (R.id.spinner_year_sum);
        spinner_exam_sum = (Spinner) findViewById (R.id.spinner_exam_sum);

        sum_tv = (TextView) findViewById (R.id.sum_tv);
        total_tv_summ = (TextView) findViewById (R.id.total_tv_summ);

        listview_sum = (ListView) findViewById (R.id.listview_sum);

        linear_sum_header = (LinearLayout) findViewById (R.id.linear_sum_header);

        total_header_ln_summ = (LinearLayout) findViewById (R.id.total_header_ln_summ);

        // The session supplies the college and academic-year keys that every request in this class
        // sends.
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        // The header arrow starts DashBoard with FLAG_ACTIVITY_CLEAR_TOP, which closes the
        // activities above an existing DashBoard in the task, this one included.
        back_ex_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in_back = new Intent(Exam_Analysis_Summary.this, DashBoard.class);
                in_back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in_back);
            }
        });

        // setStatusBarColor exists only from API 21, and the colour is drawn only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        // Only the course list loads at start-up; the year and exam lists load from the listeners
        // as each earlier choice is made.
        isNetConnected = checkNetConnection();

        if (isNetConnected) {
            // Same ordering as the year and exam loads: clear() runs before execute(), so the
            // background thread adds "Choose Course" to an empty list.
            course_name_erarray_string.clear();
            new course_Load_Async().execute();
        }
        else {
            Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        // Maps the chosen course name to its id, hides the dependent spinners and loads the years
        // for that course; choosing the placeholder hides everything below and clears the summary.
        spinner_course_su.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // check1 counts this spinner's selections only, so its automatic first selection,
                // fired when the adapter is set, is skipped.
                check1 += 1;
                if(check1 > 1) {
                    // Connectivity is checked again on each selection rather than trusted from the
                    // start-up check, since the network may have changed.
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        // Only a real course name passes: empty text and the "Choose Course"
                        // placeholder, compared ignoring case, fall to the else branch.
                        if (spinner_course_su.getSelectedItem().toString() != null && !spinner_course_su.getSelectedItem().toString().isEmpty() && !spinner_course_su.getSelectedItem().toString().equalsIgnoreCase("Choose Course")) {
                            // Reverse lookup by display name over the whole map. Example: with
                            // {"7"->"UG", "9"->"PG"}, choosing "PG" sets course_id to "9" and
                            // course__nam to "PG".
                            for (Map.Entry m : hashcourse_name_vari.entrySet()) {
                                String areakey = (String) m.getKey();
                                String areaval = (String) m.getValue();
                                if (areaval.equalsIgnoreCase(spinner_course_su.getSelectedItem().toString())) {
                                    course_id = areakey;
                                    course__nam = areaval;
                                    Log.d("area_valkey22112", areakey);

                                    // The later spinners stay hidden until their own loads succeed
                                    // and make them visible again in onPostExecute.
                                    spinner_year_sum.setVisibility(View.INVISIBLE);
                                    spinner_exam_sum.setVisibility(View.INVISIBLE);
                                }
                            }
                            if (isNetConnected) {
                                // The task appends to course-derived lists from a background
                                // thread, so the list is cleared on the UI thread before
                                // execute(), before doInBackground adds the "Choose Year/Intake"
                                // placeholder.
                                year_name_erarray_string.clear();
                                new Year_Load_Async().execute();
                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),"Choose Course", Toast.LENGTH_LONG).show();

                            spinner_year_sum.setVisibility(View.INVISIBLE);
                            spinner_exam_sum.setVisibility(View.INVISIBLE);

                            // Removing the adapter and hiding the headers clears any summary left
                            // over from an earlier exam choice.
                            listview_sum.setAdapter(null);
                            linear_sum_header.setVisibility(View.INVISIBLE);
                            sum_tv.setVisibility(View.INVISIBLE);
                            total_header_ln_summ.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_course_su.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_course_su.getSelectedView()).setTextSize(15);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same pattern as the course listener one level down: resolves year_id from the chosen
        // name and loads the exam list, while the placeholder hides only the exam spinner and the
        // summary.
        spinner_year_sum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // skip the automatic selection made when the adapter is first set
                check2 += 1;
                if(check2 > 1) {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        if (spinner_year_sum.getSelectedItem().toString() != null && !spinner_year_sum.getSelectedItem().toString().isEmpty() && !spinner_year_sum.getSelectedItem().toString().equalsIgnoreCase("Choose Year/Intake")) {
                            // As with courses, for duplicate names the last match in map order
                            // sets year_id and year__nam.
                            for (Map.Entry m : hashyear_name_vari.entrySet()) {
                                String areakey = (String) m.getKey();
                                String areaval = (String) m.getValue();
                                if (areaval.equalsIgnoreCase(spinner_year_sum.getSelectedItem().toString())) {
                                    year_id = areakey;
                                    year__nam = areaval;
                                    Log.d("area_valkey22112", areakey);
                                }
                            }
                            if (isNetConnected) {
                                // exam_name_erarray_string is only cleared here, before the task
                                // starts; the exam load query does not depend on course or year,
                                // so the same exam list is fetched each time.
                                exam_name_erarray_string.clear();
                                new Exam_Load_Async().execute();
                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),"Choose Year/Intake", Toast.LENGTH_LONG).show();

                            spinner_exam_sum.setVisibility(View.INVISIBLE);

                            listview_sum.setAdapter(null);
                            linear_sum_header.setVisibility(View.INVISIBLE);
                            sum_tv.setVisibility(View.INVISIBLE);
                            total_header_ln_summ.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_year_sum.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_year_sum.getSelectedView()).setTextSize(15);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Last level: resolves exam_id and requests the summary for the course, year and exam ids
        // held in the fields at this moment.
        spinner_exam_sum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // skip the automatic selection made when the adapter is first set
                check3 += 1;
                if(check3 > 1) {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        if (spinner_exam_sum.getSelectedItem().toString() != null && !spinner_exam_sum.getSelectedItem().toString().isEmpty() && !spinner_exam_sum.getSelectedItem().toString().equalsIgnoreCase("Choose Exam")) {
                            for (Map.Entry m : hashexam_name_vari.entrySet()) {
                                String areakey = (String) m.getKey();
                                String areaval = (String) m.getValue();
                                if (areaval.equalsIgnoreCase(spinner_exam_sum.getSelectedItem().toString())) {
                                    exam_id = areakey;
                                    exam__nam = areaval;
                                    Log.d("area_valkey22112", areakey);
                                }
                            }
                            if (isNetConnected) {
                                new Exam_Summay_List_Async().execute();

                                // execute() returns at once, so the old rows are cleared and the
                                // headers shown here before the new rows arrive; onPostExecute
                                // hides the headers again when iserror is not "false".
                                listview_sum.setAdapter(null);
                                linear_sum_header.setVisibility(View.VISIBLE);
                                sum_tv.setVisibility(View.VISIBLE);
                                total_header_ln_summ.setVisibility(View.VISIBLE);
                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(),"Choose Exam", Toast.LENGTH_LONG).show();

                            listview_sum.setAdapter(null);
                            linear_sum_header.setVisibility(View.INVISIBLE);
                            sum_tv.setVisibility(View.INVISIBLE);
                            total_header_ln_summ.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_exam_sum.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_exam_sum.getSelectedView()).setTextSize(15);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * System back starts DashBoard with CLEAR_TOP and then calls finish(), so this activity leaves
     * the stack whether or not DashBoard was beneath it.
     */
    @Override
    public void onBackPressed() {
        Intent backintent = new Intent(this, DashBoard.class);
        backintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backintent);
        finish();
    }

    /**
     * Returns true as soon as Wi-Fi, then mobile data, then the active network reports connected,
     * and false when none does. getNetworkInfo returns null for a network type the device lacks,
     * hence the null tests.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connMar = (ConnectivityManager)getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        boolean isWifi = true;
        boolean isMobile = false;
        NetworkInfo netInfo = connMar.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            isWifi = true;
            return isWifi;
        }
        netInfo = connMar.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnected()) {
            isMobile = true;
            return isMobile;
        }
        netInfo = connMar.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
            return true;
        else {
            return false;
        }
    }

    /**
     * Binds each summary row to the grade, number and percentage views of
     * exam_analysis_summary_adapter, reusing recycled rows through a ViewHolder kept in the view
     * tag.
     */
    public class Exm_Summ_Adapter extends BaseAdapter {

        String classnm;
        Context context;

        ArrayList<Exam_Analysis_Summary_B> exam_analysis_summary_bs_list=new ArrayList<Exam_Analysis_Summary_B>();

        /**
         * The list is held by reference, not copied, so it is the same object the summary task
         * filled.
         */
        public Exm_Summ_Adapter(Context applicationContext, int resource, ArrayList<Exam_Analysis_Summary_B> summaryList) {
            context=applicationContext;
            exam_analysis_summary_bs_list=summaryList;
        }

        @Override
        public int getCount() {
            return exam_analysis_summary_bs_list.size();
        }

        @Override
        public Object getItem(int location) {
            return exam_analysis_summary_bs_list.get(location);
        }

        @Override
        public long getItemId(int position) {

            return getCount();
        }

        /**
         * Inflates and tags a row only when convertView is null and otherwise reuses the holder
         * stored on the recycled row, so each field is set on every call to avoid showing another
         * position's values.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder ;
            if(convertView==null)
            {

                LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.exam_analysis_summary_adapter, null);
                viewHolder = new ViewHolder();

                viewHolder.grade_summ = (TextView)convertView.findViewById(R.id.grade_summ);
                viewHolder.number_summ = (TextView)convertView.findViewById(R.id.number_summ);
                viewHolder.prec_summ = (TextView)convertView.findViewById(R.id.prec_summ);

                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Log.d("breakingtimeccc", exam_analysis_summary_bs_list.get(position).getGrade());

            // Grade falls back to "N/A" when it is null, empty, or the literal text "null", each
            // compared ignoring case.
            if (exam_analysis_summary_bs_list.get(position).getGrade() != null && !exam_analysis_summary_bs_list.get(position).getGrade().equalsIgnoreCase("") && !exam_analysis_summary_bs_list.get(position).getGrade().equalsIgnoreCase("null")) {
                viewHolder.grade_summ.setText(exam_analysis_summary_bs_list.get(position).getGrade());
            }
            else {
                viewHolder.grade_summ.setText("N/A");
            }

            // Number and percentage test for a single space instead of the empty string: " " and
            // "null" show "N/A", while an empty value is shown as it is.
            if (exam_analysis_summary_bs_list.get(position).getNumber() != null && !exam_analysis_summary_bs_list.get(position).getNumber().equalsIgnoreCase(" ") && !exam_analysis_summary_bs_list.get(position).getNumber().equalsIgnoreCase("null")) {
                viewHolder.number_summ.setText(exam_analysis_summary_bs_list.get(position).getNumber());
            }
            else {
                viewHolder.number_summ.setText("N/A");
            }

            if (exam_analysis_summary_bs_list.get(position).getPercentage() != null && !exam_analysis_summary_bs_list.get(position).getPercentage().equalsIgnoreCase(" ") && !exam_analysis_summary_bs_list.get(position).getPercentage().equalsIgnoreCase("null")) {
                viewHolder.prec_summ.setText(exam_analysis_summary_bs_list.get(position).getPercentage());
            }
            else {
                viewHolder.prec_summ.setText("N/A");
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
         * Caches the three views so findViewById runs once per inflated row rather than on each
         * bind.
         */
        class ViewHolder{
            TextView grade_summ, number_summ, prec_summ;
        }
    }

    /**
     * Fetches the grade summary for the selected ids and fills the list view, using the shimmer as
     * its loading indicator.
     */
    class Exam_Summay_List_Async extends AsyncTask<String, String, String> {

        String iserror, message, tab, periodnm;

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            // A new list is made each run, so an adapter built on an earlier run keeps its own
            // rows until onPostExecute replaces it.
            exam_analysis_summary_bs_list = new ArrayList<>();
            exam_analysis_summary_bs_list.clear();

            JSONParser jsonParser_lec = new JSONParser();
            List<NameValuePair> params_lec = new ArrayList<NameValuePair>();
            // year_id goes out as CourseKey and course_id as Courselevelkey, the same key under
            // which the year request sent course_id.
            params_lec.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params_lec.add(new BasicNameValuePair("Accademicyearkey",session_sjis_students_a.getAcademicYearkey()));
            params_lec.add(new BasicNameValuePair("CourseKey",year_id));
            params_lec.add(new BasicNameValuePair("Courselevelkey",course_id));
            params_lec.add(new BasicNameValuePair("ExamKey", exam_id));

            Log.d("Logging_pariing12", params_lec.toString());
            // The request blocks on this worker thread; a null result leaves the list empty and
            // iserror unset.
            String result_lec = jsonParser_lec.makeHttpRequest(All_Api.Student_Exam_Analysis_Summary__List_Api, "GET", params_lec);
            Log.d("Logging_result12 ", String.valueOf(result_lec));

            if (result_lec != null) {

                try {
                    // Rows come from the "Table1" array. Each row repeats iserror, message and
                    // Total, so the values kept are those of the last row: rows for grades A then
                    // B add two entries in that order and leave B's Total in Total_obj.
                    JSONObject jsonmain_lec = new JSONObject(result_lec);
                    tab = jsonmain_lec.getString("Table1");

                    JSONArray tab_arr_lec = new JSONArray(tab);

                    for (int j = 0; j < tab_arr_lec.length(); j++) {
                        JSONObject resObj = tab_arr_lec.getJSONObject(j);

                        iserror = resObj.getString("iserror");
                        message = resObj.getString("message");
                        String grade_summ = resObj.getString("Grade");
                        String number_summ = resObj.getString("Number");
                        Log.d("Number_obj", number_summ);
                        // The key must match the server text exactly, including the parentheses
                        // and percent sign.
                        String prec_summ = resObj.getString("Percentage(%)");
                        Total_obj = resObj.getString("Total");

                        exam_analysis_summary_bs_list.add(new Exam_Analysis_Summary_B(grade_summ, number_summ, prec_summ));
                        Log.d("Arraylistof", exam_analysis_summary_bs_list.toString());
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


            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);

            // The adapter is dropped before the outcome is checked, so stale rows are gone even
            // when the new result is an error.
            listview_sum.setAdapter(null);

            // iserror stays null when the request failed or returned no rows, which takes the "No
            // record found" branch; "false" with rows binds the adapter and shows the total.
            if ("false".equals(iserror)) {
                if (exam_analysis_summary_bs_list.size()>0) {
                    Exm_Summ_Adapter exm_summ_adapter = new Exm_Summ_Adapter(getApplicationContext(), R.layout.exam_analysis_summary_adapter, exam_analysis_summary_bs_list);
                    listview_sum.setAdapter(exm_summ_adapter);

                    total_tv_summ.setText(Total_obj);

                    linear_sum_header.setVisibility(View.VISIBLE);
                    sum_tv.setVisibility(View.VISIBLE);
                    total_header_ln_summ.setVisibility(View.VISIBLE);
                }
            }
            else {
                Toast.makeText(Exam_Analysis_Summary.this, "No record found", Toast.LENGTH_SHORT).show();

                linear_sum_header.setVisibility(View.INVISIBLE);
                sum_tv.setVisibility(View.INVISIBLE);
                total_header_ln_summ.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads exam names with the "EXAMDDL" type; a blocking progress dialog stays up until
     * onPostExecute dismisses it.
     */
    class Exam_Load_Async extends AsyncTask<String, String, String> {

        String locate_result;
        String iserror;
        String mssg;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the dialog cannot be dismissed with the back key and the spinners
            // stay covered until the load ends.
            progressDialog = new ProgressDialog(Exam_Analysis_Summary.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            // The map and bean list are replaced each run, but the string list is only appended
            // to, which is why the listener clears it before execute().
            hashexam_name_vari = new HashMap<String, String>();
            exam_name_array = new ArrayList<Exam_Analysis_Summary_Exam_B>();
            // The placeholder sits at index 0, and no map entry carries its name, so choosing it
            // never resolves to an id.
            exam_name_erarray_string.add("Choose Exam");

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("DefulType", "EXAMDDL"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Accademicyearkey",session_sjis_students_a.getAcademicYearkey()));

            Log.d("cancel_result1 ", params.toString());
            locate_result = jsonParser.makeHttpRequest(All_Api.Exam_Spinner_Summ_Api, "GET", params);
            Log.d("cancel_result ", String.valueOf(locate_result));


            if (locate_result != null) {
                try {
                    JSONObject jsonobj = new JSONObject(locate_result);
                    String attendlocate = jsonobj.getString("Table");
                    Log.d("result22", attendlocate);
                    JSONArray jarry2 = new JSONArray(attendlocate);
                    for (int i = 0; i < jarry2.length(); i++) {
                        JSONObject jobject1 = jarry2.getJSONObject(i);

                        iserror = jobject1.getString("iserror");
                        mssg = jobject1.getString("message");
                        // exam_id and exam__nam are activity fields, so after this loop they hold
                        // the last exam row until the user picks an exam.
                        exam_id = jobject1.getString("MP93Key");
                        exam__nam = jobject1.getString("ExamCycle");

                        hashexam_name_vari.put(exam_id, exam__nam);
                        exam_name_erarray_string.add(exam__nam);

                        exam_name_array.add(new Exam_Analysis_Summary_Exam_B(exam_id, exam__nam));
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

            // The old adapter is removed first, so an error leaves the spinner empty as well as
            // hidden.
            spinner_exam_sum.setAdapter(null);

            if ("false".equals(iserror)) {
                // The placeholder makes size() at least 1, so whenever iserror is "false" the
                // spinner gets an adapter and is shown.
                if (exam_name_erarray_string.size() > 0) {
                    exam_name_aterdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, exam_name_erarray_string);
                    spinner_exam_sum.setAdapter(exam_name_aterdapter);

                    spinner_exam_sum.setVisibility(View.VISIBLE);
                }
            }
            else {
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();

                spinner_exam_sum.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads the years or intakes of the chosen course with the "YDDL" type, sending the course_id
     * resolved by the course listener.
     */
    class Year_Load_Async extends AsyncTask<String, String, String> {

        String locate_result;
        String iserror;
        String mssg;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Exam_Analysis_Summary.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            hashyear_name_vari = new HashMap<String, String>();
            year_name_array = new ArrayList<Exam_Analysis_Summary_Year_B>();
            year_name_erarray_string.add("Choose Year/Intake");

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("DefulType", "YDDL"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Accademicyearkey",session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("Courselevelkey",course_id));

            Log.d("cancel_result1 ", params.toString());
            locate_result = jsonParser.makeHttpRequest(All_Api.Year_Spinner_Summ_Api, "GET", params);
            Log.d("cancel_result ", String.valueOf(locate_result));


            if (locate_result != null) {
                try {
                    JSONObject jsonobj = new JSONObject(locate_result);
                    String attendlocate = jsonobj.getString("Table");
                    Log.d("result22", attendlocate);
                    JSONArray jarry2 = new JSONArray(attendlocate);
                    for (int i = 0; i < jarry2.length(); i++) {
                        JSONObject jobject1 = jarry2.getJSONObject(i);

                        iserror = jobject1.getString("iserror");
                        mssg = jobject1.getString("message");
                        // Overwrites the shared year_id and year__nam on each row, leaving the
                        // last row's values until the year listener picks one.
                        year_id = jobject1.getString("MP04Key");
                        year__nam = jobject1.getString("CourseName");

                        hashyear_name_vari.put(year_id, year__nam);
                        year_name_erarray_string.add(year__nam);

                        year_name_array.add(new Exam_Analysis_Summary_Year_B(year_id, year__nam));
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

            spinner_year_sum.setAdapter(null);

            // A failed or empty response hides the year spinner, so the exam level cannot be
            // reached for this course.
            if ("false".equals(iserror)) {
                if (year_name_erarray_string.size() > 0) {
                    year_name_aterdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, year_name_erarray_string);
                    spinner_year_sum.setAdapter(year_name_aterdapter);

                    spinner_year_sum.setVisibility(View.VISIBLE);
                }
            }
            else {
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();

                spinner_year_sum.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads the course list with the "CDDL" type at start-up; its rows supply the names and ids
     * the course listener searches.
     */
    class course_Load_Async extends AsyncTask<String, String, String> {

        String locate_result;
        String iserror;
        String mssg;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Exam_Analysis_Summary.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            hashcourse_name_vari = new HashMap<String, String>();
            course_name_array = new ArrayList<Exam_Analysis_Summary_Course_B>();
            course_name_erarray_string.add("Choose Course");

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("DefulType", "CDDL"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Accademicyearkey",session_sjis_students_a.getAcademicYearkey()));

            Log.d("cancel_result1 ", params.toString());
            locate_result = jsonParser.makeHttpRequest(All_Api.Course_Spinner_Summ_Api, "GET", params);
            Log.d("cancel_result ", String.valueOf(locate_result));


            if (locate_result != null) {
                try {
                    JSONObject jsonobj = new JSONObject(locate_result);
                    String attendlocate = jsonobj.getString("Table");
                    Log.d("result22", attendlocate);
                    JSONArray jarry2 = new JSONArray(attendlocate);
                    for (int i = 0; i < jarry2.length(); i++) {
                        JSONObject jobject1 = jarry2.getJSONObject(i);

                        iserror = jobject1.getString("iserror");
                        mssg = jobject1.getString("message");
                        // Overwrites the shared course_id and course__nam on each row, leaving the
                        // last row's values until a course is chosen.
                        course_id = jobject1.getString("MP22KEY");
                        course__nam = jobject1.getString("GraduateLevel");

                        hashcourse_name_vari.put(course_id, course__nam);
                        course_name_erarray_string.add(course__nam);

                        course_name_array.add(new Exam_Analysis_Summary_Course_B(course_id, course__nam));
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

            spinner_course_su.setAdapter(null);

            // When the response reports an error or has no rows, the course spinner is hidden and
            // no later level can be reached, because the year spinner appears only after a course
            // is chosen.
            if ("false".equals(iserror)) {
                if (course_name_erarray_string.size() > 0) {
                    course_name_aterdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, course_name_erarray_string);
                    spinner_course_su.setAdapter(course_name_aterdapter);

                    spinner_course_su.setVisibility(View.VISIBLE);
                }
            }
            else {
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();

                spinner_course_su.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Call from the UI thread: runOnUiThread then runs the Runnable at once, so toast already
     * holds the new message when the styling lines below read it.
     */
    private void myCustomtoastM(final String text) {
        if (toast != null) {
            toast.cancel();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + text, Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        // The message view is found by android.R.id.message inside the toast's default view so its
        // text can be turned white over the custom background.
        TextView toast_text = toast.getView().findViewById(android.R.id.message);
        toast_text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * These lifecycle overrides only call through to the superclass and add no behaviour of their
     * own.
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
