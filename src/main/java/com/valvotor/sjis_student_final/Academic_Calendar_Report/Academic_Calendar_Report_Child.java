/*
 * Shows the agenda rows for one semester of the academic calendar. onCreate keeps the semester
 * name and year intake from the launching intent in static fields. It then checks connectivity
 * and, if a network is up, starts a background task. That task sends a GET request combining those
 * values with keys from the student session and parses the response's "Table" array into
 * Academic_Calendar_Report_B rows. On the UI thread, the task then binds the rows to the list
 * through the inner adapter when the server's iserror flag is "false". The back arrow and the back
 * key both return to Academic_Calendar_Report.
 */
package com.valvotor.sjis_student_final.Academic_Calendar_Report;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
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

public class Academic_Calendar_Report_Child extends AppCompatActivity {
    ListView listview_acd_cla_C;
    ImageView back_acd_cla_C;
    /**
     * These are static, so they outlive this activity instance. If a later launch omits an extra,
     * the value from an earlier launch is kept.
     */
    static String child_id, yearintake_id, From_Date, To_Date;
    TextView sem_name_tv;
    /**
     * The background task replaces this list on each run, and onPostExecute hands the same
     * reference to the adapter.
     */
    ArrayList<Academic_Calendar_Report_B> academic_calendar_report_bs_list;
    private Session_SJIS_Students_A session_sjis_students_a;

    private ShimmerFrameLayout mShimmerViewContainer;

    private Toast toast;
    private boolean isNetConnected;
    private ConnectivityManager cm;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.academic__calendar__report__child);

        back_acd_cla_C = (ImageView) findViewById(R.id.back_acd_cla_C);
        sem_name_tv = (TextView) findViewById(R.id.sem_name_tv);
        listview_acd_cla_C = (ListView) findViewById(R.id.listview_acd_cla_C);


        // child_id changes only for a non-null, non-empty extra. For example, a launch with
        // Child_Key "Semester 1" stores that text, while a launch without it leaves the old value.
        if (getIntent().getStringExtra("Child_Key") != null && !getIntent().getStringExtra("Child_Key").isEmpty() && !getIntent().getStringExtra("Child_Key").equals("")) {
            child_id = getIntent().getStringExtra("Child_Key");
            Log.d("child_id", child_id);
        }

        // Applies the same non-null, non-empty rule to the year intake that is sent as YearIntake.
        if (getIntent().getStringExtra("yearintake_key") != null && !getIntent().getStringExtra("yearintake_key").isEmpty() && !getIntent().getStringExtra("yearintake_key").equals("")) {
            yearintake_id = getIntent().getStringExtra("yearintake_key");
            Log.d("yearintake_id", yearintake_id);
        }
        // Applies the same rule to the date extras.
        if (getIntent().getStringExtra("from_Date_key") != null && !getIntent().getStringExtra("from_Date_key").isEmpty() && !getIntent().getStringExtra("from_Date_key").equals("")) {
            From_Date = getIntent().getStringExtra("from_Date_key");
        }
        if (getIntent().getStringExtra("to_Date_key") != null && !getIntent().getStringExtra("to_Date_key").isEmpty() && !getIntent().getStringExtra("to_Date_key").equals("")) {
            To_Date = getIntent().getStringExtra("to_Date_key");
        }

        // The session supplies the course, academic year, college and semester keys used in the
        // request.
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);

        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        back_acd_cla_C.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With CLEAR_TOP, an Academic_Calendar_Report already in the back stack is brought
                // forward and the activities above it are removed. Unlike onBackPressed, this
                // listener does not call finish itself.
                Intent intent = new Intent(Academic_Calendar_Report_Child.this, Academic_Calendar_Report.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Connectivity is checked only once, at creation. When no network is found, only a toast
        // appears: the shimmer never starts and the list stays empty.
        isNetConnected = checkNetConnection();

        if (isNetConnected) {
            new Acdemi_calec_Child_List_Async().execute();

        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();

        }


        // colour the status bar on Lollipop and newer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // This flag lets the window draw the system bar background, which setStatusBarColor
            // needs in order to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));

        }


    }

    @Override
    public void onBackPressed() {
        // finish() removes this screen even when no Academic_Calendar_Report instance was waiting
        // in the stack to be cleared to.
        Intent intent = new Intent(this, Academic_Calendar_Report.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * onPreExecute runs on the UI thread before the network work, doInBackground runs off the UI
     * thread, and onPostExecute runs on the UI thread afterwards. doInBackground ignores its
     * arguments and always returns null, so the results travel through fields instead.
     */
    class Acdemi_calec_Child_List_Async extends AsyncTask<String, String, String> {


        /**
         * iserror and message are overwritten for every row, so after the loop they hold the last
         * row's values. onPostExecute decides only on iserror.
         */
        String tab, iserror, message, periodnm;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {

            academic_calendar_report_bs_list = new ArrayList<>();
            academic_calendar_report_bs_list.clear();

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            // YearIntake and SemesterName come from the intent extras, while the other keys come
            // from the session.
            param.add(new BasicNameValuePair("Type", "DIGRAM2"));
            param.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getCourseKey()));
            param.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            param.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            param.add(new BasicNameValuePair("YearIntake", yearintake_id));
            param.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
            param.add(new BasicNameValuePair("SemesterName", child_id));
            Log.d("Logging_pariing12", param.toString());
            // A null response skips parsing. The list then stays empty and iserror stays null, so
            // onPostExecute shows "No record found".
            String responceJSON = jsonParser.makeHttpRequest(All_Api.Academic_calander_Child_List_Api, "GET", param);
            Log.d("Logging_result12 ", String.valueOf(responceJSON));

            if (responceJSON != null) {

                try {
                    JSONObject jsonObject1 = new JSONObject(responceJSON);
                    // getString returns the value's text whether "Table" holds an array or a
                    // string containing one. JSONArray then parses that text.
                    tab = jsonObject1.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        // getString throws JSONException when a key is missing. The catch below
                        // then ends the loop, and rows added before the failing one stay in the
                        // list.
                        iserror = jsonObject.getString("iserror");
                        message = jsonObject.getString("message");
                        String Agenda_Week = jsonObject.getString("Agenda_Week");
                        String Agenda_date = jsonObject.getString("Agenda_date");
                        Log.d("Agenda_date_obj", Agenda_date);
                        String Agenda = jsonObject.getString("Agenda");
                        String AgendaRemarks = jsonObject.getString("AgendaRemarks");
                        Log.d("AgendaRemarks_ob", AgendaRemarks);
                        // The value is discarded, but a row without SemesterName still throws here
                        // and stops the parse before that row is added.
                        jsonObject.getString("SemesterName");
                        academic_calendar_report_bs_list.add(new Academic_Calendar_Report_B(Agenda_Week, Agenda_date, Agenda, AgendaRemarks, ""));
                        Log.d("Arraylistof", academic_calendar_report_bs_list.toString());

                    }
                } catch (JSONException e) {
                    // After a parse failure, the rows already added and the last iserror value are
                    // still used by onPostExecute.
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
            // The list is cleared first, so a reload that finds nothing does not keep showing the
            // previous rows.
            listview_acd_cla_C.setAdapter(null);

            // Comparing from the literal side handles a null iserror without throwing. When
            // iserror is "false" but no rows were parsed, the list stays empty, no toast appears
            // and the header keeps its earlier visibility.
            if ("false".equals(iserror)) {
                if (academic_calendar_report_bs_list.size() > 0) {
                    Acdmic_Cale_Adapter acdmic_cale_adapter = new Acdmic_Cale_Adapter(getApplicationContext(), R.layout.academic__calendar__report__child_adapter, academic_calendar_report_bs_list);
                    listview_acd_cla_C.setAdapter(acdmic_cale_adapter);

                    sem_name_tv.setVisibility(View.VISIBLE);
                    // For example, child_id "Semester 1" gives the header "Academic Calendar for
                    // Semester 1".
                    sem_name_tv.setText("Academic Calendar for " + child_id);
                }
            } else {
                sem_name_tv.setVisibility(View.GONE);
                Toast.makeText(Academic_Calendar_Report_Child.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public class Acdmic_Cale_Adapter extends BaseAdapter {
        /**
         * The constructor replaces this empty list with the activity's list, so both refer to the
         * same object.
         */
        ArrayList<Academic_Calendar_Report_B> academic_calendar_report_bs_list = new ArrayList<>();
        Context context;
        String child_key, YearIntake_key;

        /**
         * Row layout comes from the fixed resource inflated in getView.
         */
        public Acdmic_Cale_Adapter(Context applicationContext, int academic__calendar__report__child_adapter, ArrayList<Academic_Calendar_Report_B> academic_calendar_report_bs_list) {

            this.context = applicationContext;
            this.academic_calendar_report_bs_list = academic_calendar_report_bs_list;

        }


        @Override
        public int getCount() {
            return academic_calendar_report_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return academic_calendar_report_bs_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every position gets the same id, the list size. A five-row list, for example,
            // reports 5 for each row.
            return getCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A new row view is inflated once and its four TextViews are cached in a ViewHolder
            // stored as the view's tag. Recycled views take the holder back from the tag and skip
            // the lookups.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent means the layout's root layout parameters are not
                // applied against the ListView.
                convertView = layoutInflater.inflate(R.layout.academic__calendar__report__child_adapter, null);

                holder = new ViewHolder();
                holder.week_acd_cla_C = (TextView) convertView.findViewById(R.id.week_acd_cla_C);
                holder.date_acd_cla_C = (TextView) convertView.findViewById(R.id.date_acd_cla_C);
                holder.agenda_acd_cla_C = (TextView) convertView.findViewById(R.id.agenda_acd_cla_C);
                holder.remarks_acd_cla_C = (TextView) convertView.findViewById(R.id.remarks_acd_cla_C);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Log.d("breakingtimeccc", academic_calendar_report_bs_list.get(position).getAgenda_Week());
            // Each row shows the week, date, agenda and remarks of the entry at that position.
            holder.week_acd_cla_C.setText(academic_calendar_report_bs_list.get(position).getAgenda_Week());
            holder.date_acd_cla_C.setText(academic_calendar_report_bs_list.get(position).getAgenda_date());
            holder.agenda_acd_cla_C.setText(academic_calendar_report_bs_list.get(position).getAgenda());
            holder.remarks_acd_cla_C.setText(academic_calendar_report_bs_list.get(position).getAgendaRemarks());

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

        class ViewHolder {

            TextView week_acd_cla_C, date_acd_cla_C, agenda_acd_cla_C, remarks_acd_cla_C;

        }
    }

    /**
     * Checks Wi-Fi, then mobile data, then the active network, and returns true at the first one
     * that reports connected. When none does, it returns false.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        wifiInfo = connectivityManager.getActiveNetworkInfo();
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Cancels any toast still showing, so messages replace one another instead of queuing. It then
     * shows a vertically centred toast with the custom_toast background and white text.
     */
    private void myCustomtoastM(String msg){

        if (toast != null) {
            toast.cancel();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The leading space is added before the message text.
                toast = Toast.makeText(getApplicationContext(), " " + msg, Toast.LENGTH_SHORT);
            }
        });


        View view = toast.getView();

        //Gets the TextView from the Toast so it can be edited
        view.setBackgroundResource(R.drawable.custom_toast);
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
    /**
     * These lifecycle overrides only call through to the superclass.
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
