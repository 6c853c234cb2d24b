/*
 * Shows one student's attendance for a month picked from a spinner. onCreate checks for a network
 * and, if one is found, starts Month_Load_Async, which asks the server for the month list using
 * the session keys. It fills hashmonth_vari (month key to name) and the spinner labels, with
 * "Choose Month" first. Picking a real month looks up its key by matching the label against the
 * map's values, stores it in mnth_id and starts Student_monthly_attendance_report_Async. That task
 * sends mnth_id as MonthKey and hands the returned rows to Stud_Monthly__Att_Adapter. Each task's
 * iserror text decides which panels are shown afterwards.
 */
package com.valvotor.sjis_student_final.ATTENDANCE;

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

/**
 * Screen that holds the month spinner, the report list and its header. Its fields are shared
 * between the UI thread and the background tasks.
 */
public class Student_monthly_attendance_report extends AppCompatActivity {

    /**
     * Supplies the student, college, academic year, intake and class keys sent with both requests.
     */
    private Session_SJIS_Students_A session_sjis_students_a;
    ImageView back_stud_mnth;

    Spinner spinner_month;
    /**
     * Raw ArrayAdapter over month_erarray_string. It is created only after the month list loads,
     * so the spinner has no items before then.
     */
    ArrayAdapter month_aterdapter;
    /**
     * mnth_id is written in two places: by the month loader for every row it parses, which leaves
     * it at the last month's key, and by the spinner listener when a month is picked. The report
     * task reads it on its background thread.
     */
    String mnth_id, mnth_nam;
    TextView mnth_rep, prese_rep;

    /**
     * Spinner labels. Index 0 is the "Choose Month" placeholder and the month names follow in
     * server order. Entries are only ever appended, and onCreate starts the load once per activity
     * instance.
     */
    ArrayList<String> month_erarray_string = new ArrayList<>();
    /**
     * Maps month key to month name. The spinner listener searches it by value to turn the chosen
     * label back into a key.
     */
    HashMap<String, String> hashmonth_vari;
    ArrayList<Month_Load_B> month_array;

    // Net check
    private boolean isNetConnected;
    //shared preference
    SharedPreferences sharedPreferences;

    private ConnectivityManager cm;
    ListView listview_studmonth_att;
    LinearLayout linear_att_report, header_rpt,linear_yes_records,linear_att_no_record;
    TextView title_rpt;
    private Toast toast;
    /**
     * Counts spinner selection callbacks. The first one comes from the spinner showing its initial
     * item once the adapter is set, and it is ignored so that loading the months does not also
     * fire a report request.
     */
    int check1 = 0;
    int check2 = 0;

    /**
     * Binds the views and sets up the back button and status bar. If a network is found it starts
     * the month load, then registers the spinner listener that drives the report requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_monthly_attendance_report);
        back_stud_mnth = (ImageView) findViewById(R.id.back_stud_mnth);
        spinner_month = (Spinner) findViewById(R.id.spinner_month);
        mnth_rep = (TextView) findViewById(R.id.mnth_rep);
        prese_rep = (TextView) findViewById(R.id.prese_rep);
        linear_att_report = (LinearLayout) findViewById(R.id.linear_att_report);
        header_rpt = (LinearLayout) findViewById(R.id.header_rpt);
        linear_yes_records = (LinearLayout) findViewById(R.id.linear_yes_records);
        linear_att_no_record= (LinearLayout) findViewById(R.id.linear_att_no_record);
        title_rpt = (TextView) findViewById(R.id.title_rpt);
        listview_studmonth_att = (ListView) findViewById(R.id.listview_studmonth_att);


        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Private preferences file read by this name; the shown code only opens it.
        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);

        // The back arrow restarts DashBoard with NEW_TASK and CLEAR_TOP but does not call
        // finish(), unlike onBackPressed.
        back_stud_mnth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Student_monthly_attendance_report.this, DashBoard.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Statusbar Color change
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        // Without a network only a toast is shown. The spinner then has no adapter, and nothing on
        // this screen retries the load.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new Month_Load_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        // Runs on every selection, including the automatic one when the adapter is set.
        spinner_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: setting the adapter fires the listener with check1 becoming 1, which is
                // skipped. The user's first pick makes it 2, and only then can a report request
                // start.
                check1++;
                if (check1 > 1) {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        // Only a non-empty label other than the "Choose Month" placeholder
                        // (case-insensitive) leads to a request.
                        if (spinner_month.getSelectedItem().toString() != null && !spinner_month.getSelectedItem().toString().isEmpty()
                                && !spinner_month.getSelectedItem().toString().equalsIgnoreCase("Choose Month")) {
                            // Reverse lookup from the shown name to its key. The loop never
                            // breaks, so if two keys share a name, the one the HashMap iterates
                            // last wins.
                            Iterator myVeryOwnIterator = hashmonth_vari.entrySet().iterator();
                            while (myVeryOwnIterator.hasNext()) {
                                Map.Entry mEntry = (Map.Entry) myVeryOwnIterator.next();
                                String key = (String) mEntry.getKey();
                                String value = (String) mEntry.getValue();
                                if (value.equalsIgnoreCase(spinner_month.getSelectedItem().toString())) {
                                    mnth_id = key;
                                    mnth_nam = value;
                                    Log.d("area_valkey22112", key);
                                    // Puts the chosen month's name in the report header.
                                    mnth_rep.setText(mnth_nam);
                                }
                            }

                            if (isNetConnected) {
                                // mnth_id is set before execute() because doInBackground reads it.
                                new Student_monthly_attendance_report_Async().execute();
                                // Clears the previous month's rows at once. The new rows arrive
                                // later in onPostExecute on the UI thread.
                                listview_studmonth_att.setAdapter(null);
                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // The placeholder was picked again, so the list is emptied and the
                            // header hidden.
                            Toast.makeText(getApplicationContext(), "Choose Month", Toast.LENGTH_LONG).show();
                            listview_studmonth_att.setAdapter(null);
                            header_rpt.setVisibility(View.INVISIBLE);
                            title_rpt.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_month.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_month.getSelectedView()).setTextSize(15);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Returns to DashBoard, clearing activities above it, and finishes this screen so it does not
     * stay on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(this, DashBoard.class);
        in.setFlags(in.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }

    /**
     * Fetches the months that have attendance and fills the shared month collections in the
     * background, then binds the spinner on the UI thread.
     */
    class Month_Load_Async extends AsyncTask<String, String, String> {
        String locate_result;
        /**
         * Both keep the value from the last parsed row. They stay null if the request returned
         * null or the JSON failed before the first row.
         */
        String iserror, mssg;
        ProgressDialog progressDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user waits until the month list arrives or the request fails.
            progressDialog = new ProgressDialog(Student_monthly_attendance_report.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        protected String doInBackground(String... args) {
            // Fresh map and list on each run. The label list is not reset here.
            hashmonth_vari = new HashMap<String, String>();
            month_array = new ArrayList<Month_Load_B>();
            month_erarray_string.add("Choose Month");
            JSONParser jsonParser = new JSONParser();
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Defulttype "Month" asks for the month list; the report task sends "Rpt" together
            // with MonthKey.
            nameValuePairs.add(new BasicNameValuePair("Defulttype", "Month"));
            nameValuePairs.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            nameValuePairs.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            nameValuePairs.add(new BasicNameValuePair("AccademycYear", session_sjis_students_a.getAcademicYear()));
            nameValuePairs.add(new BasicNameValuePair("AccademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            nameValuePairs.add(new BasicNameValuePair("Yearintake", session_sjis_students_a.getYearKey()));
            nameValuePairs.add(new BasicNameValuePair("classkey", session_sjis_students_a.getClassKey()));
            Log.d("cancel_result1 ", nameValuePairs.toString());
            // GET request through JSONParser. A null result skips parsing and leaves iserror null.
            locate_result = jsonParser.makeHttpRequest(All_Api.Student_Monthly_attentance_Rpt_Api, "GET", nameValuePairs);

            Log.d("cancel_result ", String.valueOf(locate_result));
            if (locate_result != null) {
                try {
                    JSONObject jsonObj = new JSONObject(locate_result);
                    // "Table" holds the array, which is read as text and then parsed again into a
                    // JSONArray.
                    String mnthResult = jsonObj.getString("Table");
                    Log.d("result22", mnthResult);
                    JSONArray jArray = new JSONArray(mnthResult);
                    for (int j = 0; j < jArray.length(); j++) {
                        JSONObject json_data = jArray.getJSONObject(j);
                        // Every row carries iserror and message, so the last row decides the
                        // outcome. An empty array leaves iserror null.
                        iserror = json_data.getString("iserror");
                        mssg = json_data.getString("message");
                        // This also overwrites the activity's mnth_id and mnth_nam on the
                        // background thread.
                        mnth_id = json_data.getString("MonthKey");
                        mnth_nam = json_data.getString("Month");

                        // HashMap
                        hashmonth_vari.put(mnth_id, mnth_nam);
                        month_erarray_string.add(mnth_nam);
                        month_array.add(new Month_Load_B(mnth_id, mnth_nam));

                    }
                } catch (JSONException e) {
                    // Rows parsed before the failure stay in the collections, and iserror keeps
                    // the last good row's value.
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread once parsing ends, whatever the outcome.
         */
        protected void onPostExecute(String args) {
            super.onPostExecute(args);
            progressDialog.dismiss();
            spinner_month.setAdapter(null);
            // Comparing from the literal side means a null iserror (failed request or no rows)
            // falls to the no-record panel without a NullPointerException.
            if ("false".equals(iserror)) {
                // Because the placeholder is always present, the size is at least 1 here.
                if (month_erarray_string.size() > 0) {
                    month_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, month_erarray_string);
                    spinner_month.setAdapter(month_aterdapter);
                    // The report header stays hidden until a month's rows are loaded.
                    header_rpt.setVisibility(View.INVISIBLE);
                    title_rpt.setVisibility(View.INVISIBLE);
                    linear_yes_records.setVisibility(View.VISIBLE);
                    linear_att_no_record.setVisibility(View.GONE);
                }
            } else {
                // Any iserror other than "false", including null, shows only the no-record panel.
                linear_att_no_record.setVisibility(View.VISIBLE);
                linear_yes_records.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the chosen month's daily attendance in the background and binds it to the list on the
     * UI thread.
     */
    class Student_monthly_attendance_report_Async extends AsyncTask<String, String, String> {
        /**
         * iserror stays null when the request returns null or no row parses, and onPostExecute
         * then treats the result as no records.
         */
        String tab, iserror, message, periodnm;
        ProgressDialog progressDialog;
        // Each request fills and shows its own rows and percentage, so a later month's request
        // cannot change what an earlier one is showing.
        ArrayList<Student_Monthly_Att_Report_B> studentMonthlyAttReportBs_list;
        /**
         * Holds the last row's AttendancePercentage, which becomes the header percentage.
         */
        String AttendancePercentage_obj;

        protected void onPreExecute() {
            // The dialog shows a custom layout on a transparent background.
            progressDialog = ProgressDialog.show(Student_monthly_attendance_report.this, "", "");
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.addprogressdialog);
            // Cancelable, but dismissing the dialog does not stop the task, so its onPostExecute
            // still binds the rows.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        protected String doInBackground(String... args) {
            studentMonthlyAttReportBs_list = new ArrayList<Student_Monthly_Att_Report_B>();
            studentMonthlyAttReportBs_list.clear();

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            nameValuePair.add(new BasicNameValuePair("Defulttype", "Rpt"));
            nameValuePair.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            nameValuePair.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            nameValuePair.add(new BasicNameValuePair("AccademycYear", session_sjis_students_a.getAcademicYear()));
            nameValuePair.add(new BasicNameValuePair("AccademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            nameValuePair.add(new BasicNameValuePair("Yearintake", session_sjis_students_a.getYearKey()));
            nameValuePair.add(new BasicNameValuePair("classkey", session_sjis_students_a.getClassKey()));
            // Uses whatever mnth_id holds when the background thread reads it.
            nameValuePair.add(new BasicNameValuePair("MonthKey", mnth_id));
            Log.d("Logging_pariing12", nameValuePair.toString());
            String json = jsonParser.makeHttpRequest(All_Api.Student_Monthly_attentance_Rpt_api, "GET", nameValuePair);
            Log.d("Logging_result12 ", String.valueOf(json));
            if (json != null) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // Report rows come under "Table1", not "Table" as in the month list.
                    tab = jsonObj.getString("Table1");
                    JSONArray jArray = new JSONArray(tab);
                    for (int j = 0; j < jArray.length(); j++) {
                        JSONObject json_data = jArray.getJSONObject(j);
                        iserror = json_data.getString("iserror");
                        message = json_data.getString("message");

                        String date_obj = json_data.getString("date");
                        Log.d("Tdate_obj", date_obj);
                        String MonthDate_obj = json_data.getString("monthdate");
                        Log.d("monthdate_obj", MonthDate_obj);
                        String day_obj = json_data.getString("day");
                        Log.d("day_ob", day_obj);
                        // These values are read and thrown away. Because getString throws when a
                        // key is missing, a row lacking any of them ends parsing at that row.
                        json_data.getString("Name");
                        String AttendanceDate_obj = json_data.getString("AttendanceDate");
                        String AttendanceStatus_obj = json_data.getString("AttendanceStatus");
                        json_data.getString("PersentStudent");
                        json_data.getString("TotalStudents");
                        // Overwritten on each row, so the header shows the percentage from the
                        // last row.
                        AttendancePercentage_obj = json_data.getString("AttendancePercentage");
                        json_data.getString("stucount");
                        String OverallTotalPercentage_obj = json_data.getString("OverallTotalPercentage");
                        Log.d("AttendanceStatus_obj", AttendanceStatus_obj);
                        // Literal blanks fill the constructor slots whose server values are not
                        // kept.
                        studentMonthlyAttReportBs_list.add(new Student_Monthly_Att_Report_B(date_obj,MonthDate_obj, day_obj, " ", AttendanceDate_obj,
                                AttendanceStatus_obj, "","",AttendancePercentage_obj,"",OverallTotalPercentage_obj));
                        Log.d("Arraylistof", studentMonthlyAttReportBs_list.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        /**
         * Clears the list first so a failed or empty response leaves no old rows.
         */
        protected void onPostExecute(String args) {
            super.onPostExecute(args);
            progressDialog.dismiss();
            listview_studmonth_att.setAdapter(null);
            // With zero rows iserror stays null and the else branch runs. The size check only
            // matters when a row's iserror was read but parsing threw before that row was added.
            if ("false".equals(iserror)) {
                if (studentMonthlyAttReportBs_list.size() > 0) {
                    Stud_Monthly__Att_Adapter stud_month_att_report_adapter = new Stud_Monthly__Att_Adapter(getApplicationContext(), R.layout.student_monthly_attendance_report_adapter, studentMonthlyAttReportBs_list);
                    listview_studmonth_att.setAdapter(stud_month_att_report_adapter);
                    // The percentage is shown as the server's text, without formatting.
                    prese_rep.setText(AttendancePercentage_obj);
                    header_rpt.setVisibility(View.VISIBLE);
                    title_rpt.setVisibility(View.VISIBLE);
                }
            } else {
                header_rpt.setVisibility(View.INVISIBLE);
                title_rpt.setVisibility(View.INVISIBLE);
                Toast.makeText(Student_monthly_attendance_report.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * List adapter that shows each row's day, month date and attendance status, turning one-letter
     * status codes into labels and colors.
     */
    public class Stud_Monthly__Att_Adapter extends BaseAdapter {
        // Declare Variables
        Context context;
        String  classnm;
        /**
         * The constructor replaces this empty list with the task's list by reference.
         */
        ArrayList<Student_Monthly_Att_Report_B> studentMonthlyAttReportBs_list = new ArrayList<>();

        public Stud_Monthly__Att_Adapter(Context context, int listitemt, ArrayList<Student_Monthly_Att_Report_B> studentMonthlyAttReportBs_list) {
            this.context = context;
            this.studentMonthlyAttReportBs_list = studentMonthlyAttReportBs_list;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getCount() {
            return studentMonthlyAttReportBs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return studentMonthlyAttReportBs_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        /**
         * Reuses recycled row views through ViewHolder, so each view is inflated once and later
         * calls only rebind the text.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so the row's root layout parameters come from the
                // ListView rather than from the layout file.
                view = inflater.inflate(R.layout.student_monthly_attendance_report_adapter, null);
                holder = new ViewHolder();
                holder.day_rep = (TextView) view.findViewById(R.id.day_rep);
                holder.status_rep = (TextView) view.findViewById(R.id.status_rep);
                holder.date_rep = (TextView) view.findViewById(R.id.date_rep);

                // The holder is stored on the view so a recycled view can skip the findViewById
                // lookups.
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            Log.d("breakingtimeccc", studentMonthlyAttReportBs_list.get(position).getAttendanceStatus());

            // day, status and date
            holder.day_rep.setText(studentMonthlyAttReportBs_list.get(position).getDay());
            // The raw status code is shown first. Codes outside the five handled below keep this
            // raw text.
            holder.status_rep.setText(studentMonthlyAttReportBs_list.get(position).getAttendanceStatus());
            holder.date_rep.setText(studentMonthlyAttReportBs_list.get(position).getMonthdate());
            // Matching ignores case, so "I" and "i" both give Present in black on bt_bg. The null,
            // empty and "null" checks come before the letter test in each branch.
            if(studentMonthlyAttReportBs_list.get(position).getAttendanceStatus() != null && !studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equals("")
            && !studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equalsIgnoreCase("null")
            && studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equalsIgnoreCase("I") ) {
                holder.status_rep.setText("Present");
                holder.status_rep.setTextColor(Color.parseColor("#000000"));
                holder.status_rep.setBackgroundResource(R.drawable.bt_bg);

                }

                else if(studentMonthlyAttReportBs_list.get(position).getAttendanceStatus() != null && !studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equals("")
                && !studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equalsIgnoreCase("null")
                && studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equalsIgnoreCase("O") ) {
                // O, M, P and L all use white text on bg_red and differ only in label. For
                // example, status "m" shows "Medical Leave".
                holder.status_rep.setText("Absent");
                holder.status_rep.setTextColor(Color.parseColor("#FFFFFF"));
                holder.status_rep.setBackgroundResource(R.drawable.bg_red);
            }
                else if(studentMonthlyAttReportBs_list.get(position).getAttendanceStatus() != null && !studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equals("")
                && !studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equalsIgnoreCase("null")
                && studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equalsIgnoreCase("M") ) {
                holder.status_rep.setText("Medical Leave");
                holder.status_rep.setTextColor(Color.parseColor("#FFFFFF"));
                holder.status_rep.setBackgroundResource(R.drawable.bg_red);
            }
                else if(studentMonthlyAttReportBs_list.get(position).getAttendanceStatus() != null && !studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equals("")
                && !studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equalsIgnoreCase("null")
                && studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equalsIgnoreCase("P") ) {
                holder.status_rep.setText("Absent with permission");
                holder.status_rep.setTextColor(Color.parseColor("#FFFFFF"));
                holder.status_rep.setBackgroundResource(R.drawable.bg_red);
            }
                else if(studentMonthlyAttReportBs_list.get(position).getAttendanceStatus() != null && !studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equals("")
                && !studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equalsIgnoreCase("null")
                && studentMonthlyAttReportBs_list.get(position).getAttendanceStatus().equalsIgnoreCase("L") ) {
                holder.status_rep.setText("Late arrival");
                holder.status_rep.setTextColor(Color.parseColor("#FFFFFF"));
                holder.status_rep.setBackgroundResource(R.drawable.bg_red);
            }

            return view;
        }

        /**
         * Caches the three text views of one row so rebinding does not search the view tree again.
         */
        class ViewHolder {
         TextView day_rep,date_rep,status_rep;
        }
    }



    /***************************Show Custom Message*****************************************/
    private void myCustomtoastM(final String msg) {
        // Cancels the toast still showing so a new message replaces it rather than queueing behind
        // it.
        if (toast != null) {
            toast.cancel();
        }
        // Called from the UI thread, runOnUiThread runs the Runnable at once, so toast is assigned
        // before the styling below. Called from another thread, the Runnable is only posted.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + msg, Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        // android.R.id.message is the text view inside the platform's default toast layout.
        TextView toast_msg = ((TextView) toast.getView().findViewById(android.R.id.message));
        toast_msg.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
    /*******************Net Connection*****************************************/
    private boolean checkNetConnection() {
        // Returns true if the Wi-Fi network, the mobile network or the active network reports
        // connected; any one is enough.
        boolean isConnected = false; // Initial Value
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected())
            isConnected = true;
        networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected())
            isConnected = true;
        networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
            isConnected = true;
        return isConnected;
    }
    /**
     * These lifecycle overrides only call the superclass and add no behavior of their own.
     */
    protected void onStart() {
        super.onStart();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onRestart() {
        super.onRestart();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onDestroy() {
        super.onDestroy();
    }


}
