/*
 * Fetches a student's daily disciplinary records from a remote list API and shows them in a list.
 * onCreate wires the views and starts SDDR_Async only when a Wi-Fi, mobile or other active network
 * is connected; otherwise it shows a toast and nothing is loaded. The task shows a shimmer
 * placeholder and sends the session's student, college, year, course and class keys as GET
 * parameters. It parses the "Table" array into Student_Disciplinary_Daily_Report_B items held in
 * the activity's list field. Back on the UI thread it either binds that list through
 * Stud_DR_Adapter or shows the no-records panel. The back icon and the system back key both return
 * to DashBoard.
 */
package com.valvotor.sjis_student_final.PREFECT;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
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

public class Student_Disciplinary_Daily_Report extends AppCompatActivity {

    ImageView back_pre_dr;
    ListView listview_pre_dr;
    LinearLayout linear_list, linear_norecords_lv;
    /**
     * Null until SDDR_Async runs; doInBackground then replaces it with a new list, and
     * onPostExecute hands that same list to the adapter without copying it.
     */
    ArrayList<Student_Disciplinary_Daily_Report_B> student_disciplinary_daily_report_bs_list;
    /**
     * Keeps the last toast built by myCustomtoastM so the next call can cancel it before showing
     * another.
     */
    private Toast toast;
    private boolean isNetConnected = false;
    /**
     * Assigned in onCreate, while checkNetConnection looks up its own local ConnectivityManager.
     */
    private ConnectivityManager cm;

    private ShimmerFrameLayout mShimmerViewContainer;
    SharedPreferences sharedPreferences;
    private Session_SJIS_Students_A session_sjis_students_a;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student__disciplinary__daily__report);

        back_pre_dr = findViewById(R.id.back_pre_dr);
        listview_pre_dr = findViewById(R.id.listview_pre_dr);
        linear_list = findViewById(R.id.linear_list);
        linear_norecords_lv = findViewById(R.id.linear_norecords_lv);
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);


        // Connectivity is checked only once, at creation, so the fetch does not start later if the
        // network comes back while the screen is open.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new SDDR_Async().execute();

        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();

        }


        back_pre_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Student_Disciplinary_Daily_Report.this, DashBoard.class);
                // With CLEAR_TOP, an existing DashBoard in the task has the activities above it
                // removed; unlike onBackPressed, this handler does not call finish() itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // setStatusBarColor exists from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // for the window to paint that colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));

        }


    }


    /**
     * Replaces the default back behaviour: it opens DashBoard with CLEAR_TOP and finishes this
     * activity so it does not stay on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Tries Wi-Fi, then mobile, then whatever network is active, and returns true at the first one
     * that is non-null and connected; it returns false when all three are null or disconnected.
     */
    private boolean checkNetConnection() {
        boolean netStatus = false;
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netinfo != null && netinfo.isConnected()) {
            netStatus = true;
        } else {
            netinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (netinfo != null && netinfo.isConnected()) {
                netStatus = true;

            } else {

                // The active network covers any transport that is neither of the two types checked
                // above.
                netinfo = cm.getActiveNetworkInfo();

                if (netinfo != null && netinfo.isConnected()) {

                    netStatus = true;
                }
            }
        }

        return netStatus;
    }

    /**
     * Cancels any previous toast, then builds a short toast on the UI thread and restyles it with
     * the custom_toast background, white text and vertical centring.
     */
    private void myCustomtoastM(final String message) {
        if (toast != null) toast.cancel();
        runOnUiThread(new Runnable() {
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + message, Toast.LENGTH_SHORT);

            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
        toastMessage.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }


    /**
     * Binds each record to one row of six text views and reads directly from the list it is given,
     * so changes to that list show up on the next getView.
     */
    public class Stud_DR_Adapter extends BaseAdapter {
        ArrayList<Student_Disciplinary_Daily_Report_B> student_disciplinary_daily_report_bs_list = new ArrayList<>();

        Context context;
        String classnm;

        public Stud_DR_Adapter(Context context, int resource, ArrayList<Student_Disciplinary_Daily_Report_B> student_disciplinary_daily_report_bs_list) {
            super();
            this.context = context;
            this.student_disciplinary_daily_report_bs_list = student_disciplinary_daily_report_bs_list;
        }

        @Override
        public int getCount() {
            return this.student_disciplinary_daily_report_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.student_disciplinary_daily_report_bs_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return this.getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; the ViewHolder stored in
            // the tag lets reused rows skip the six findViewById lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.student__disciplinary__daily__report_adapter, null);
                holder = new ViewHolder();


                holder.pre_dr_name = (TextView) convertView.findViewById(R.id.pre_dr_name);
                holder.pre_dr_mnth = (TextView) convertView.findViewById(R.id.pre_dr_mnth);
                holder.pre_dr_date = (TextView) convertView.findViewById(R.id.pre_dr_date);
                holder.pre_dr_issue = (TextView) convertView.findViewById(R.id.pre_dr_issue);
                holder.pre_dr_action = (TextView) convertView.findViewById(R.id.pre_dr_action);
                holder.pre_dr_prefname = (TextView) convertView.findViewById(R.id.pre_dr_prefname);


                convertView.setTag(holder);


            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            Log.d("breakingtimeccc", student_disciplinary_daily_report_bs_list.get(position).getAction());

            // Every field is set on each call, including for recycled rows, so no text from an
            // earlier position stays visible.
            holder.pre_dr_name.setText(student_disciplinary_daily_report_bs_list.get(position).getName());
            holder.pre_dr_mnth.setText(student_disciplinary_daily_report_bs_list.get(position).getMonth());
            holder.pre_dr_date.setText(student_disciplinary_daily_report_bs_list.get(position).getDate());
            holder.pre_dr_issue.setText(student_disciplinary_daily_report_bs_list.get(position).getIssue());
            holder.pre_dr_action.setText(student_disciplinary_daily_report_bs_list.get(position).getAction());
            holder.pre_dr_prefname.setText(student_disciplinary_daily_report_bs_list.get(position).getPrefectincharge());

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
         * Caches the six text views of one inflated row; it is stored as the row's tag.
         */
        class ViewHolder {

            TextView pre_dr_name, pre_dr_mnth, pre_dr_date, pre_dr_issue, pre_dr_action, pre_dr_prefname;


        }

    }


    /**
     * Runs the request off the UI thread and passes its results through the activity's list field
     * and its own iserror field; doInBackground always returns null.
     */
    class SDDR_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        /**
         * iserror and message keep the values from the last row parsed. iserror stays null when
         * the response is null, fails to parse or has an empty table.
         */
        String tab, periodnm, iserror, message;

        @Override
        protected void onPreExecute() {


            // The placeholder is started before the request so something shows while
            // doInBackground runs.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... strings) {
            // A new list on each run, so an adapter from an earlier run keeps its own list.
            student_disciplinary_daily_report_bs_list = new ArrayList<>();
            student_disciplinary_daily_report_bs_list.clear();

            JSONParser jsonParser = new JSONParser();

            List<NameValuePair> params = new ArrayList<>();

            // DefultType is fixed to SDDR for this screen; the other keys come from the logged-in
            // student's session.
            params.add(new BasicNameValuePair("DefultType", "SDDR"));
            params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("CourselevelKey", session_sjis_students_a.getCourseKey()));
            params.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
            Log.d("Logging_pariing12", params.toString());

            String json = jsonParser.makeHttpRequest(All_Api.SDDR_List_Api, "GET", params);
            Log.d("Logging_result12 ", String.valueOf(json));

            // A null response skips parsing entirely, leaving the list empty and iserror null,
            // which onPostExecute shows as no records.
            if (json != null) {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);


                    // getString also returns the text of an array value, so re-parsing it works
                    // whether "Table" arrives as a JSON string or as a real array.
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArr = new JSONArray(tab);
                    for (int i = 0; i < jsonArr.length(); i++) {

                        JSONObject obj = jsonArr.getJSONObject(i);

                        // getString throws on a missing key and stops the loop, but rows already
                        // added are kept. Example: with three rows where the second lacks Issue,
                        // the list holds one item and iserror comes from row two, which was read
                        // before the failure.
                        iserror = obj.getString("iserror");
                        message = obj.getString("message");

                        // MP50Key must be present, but the item keeps an empty key
                        obj.getString("MP50Key");
                        String name = obj.getString("name");
                        Log.d("StudentName_obj", name);
                        String Date = obj.getString("Date");
                        String Issue = obj.getString("Issue");
                        String Prefectincharge = obj.getString("Prefectincharge");
                        String Action = obj.getString("Action");
                        String Month = obj.getString("Month");

                        Log.d("LeaveFrom_obj", Prefectincharge);


                        // Arguments follow the record constructor's order: key, name, date, issue,
                        // prefect in charge, action, month.
                        student_disciplinary_daily_report_bs_list.add(new Student_Disciplinary_Daily_Report_B("", name, Date, Issue, Prefectincharge, Action, Month));
                        Log.d("Arraylistof", student_disciplinary_daily_report_bs_list.toString());


                    }


                } catch (JSONException e) {

                    // The error is only printed; onPostExecute still runs with whatever rows were
                    // collected.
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

            // Detaching the old adapter first means a failed run never leaves stale rows on
            // screen.
            listview_pre_dr.setAdapter(null);
            // Only the exact string "false" shows the list; null or any other value, such as
            // "true", shows the no-records panel instead.
            if ("false".equals(iserror)) {
                linear_list.setVisibility(View.VISIBLE);
                linear_norecords_lv.setVisibility(View.GONE);

                // iserror can be "false" with an empty list if the first row fails after its
                // iserror was read; then the list panel shows with no adapter attached.
                if (student_disciplinary_daily_report_bs_list.size() > 0) {

                    Stud_DR_Adapter stud_dr_adapter = new Stud_DR_Adapter(getApplicationContext(), R.layout.student__disciplinary__daily__report_adapter, student_disciplinary_daily_report_bs_list);
                    listview_pre_dr.setAdapter(stud_dr_adapter);
                }


            } else {
                linear_list.setVisibility(View.GONE);
                linear_norecords_lv.setVisibility(View.VISIBLE);

            }


        }

    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour of their own.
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
