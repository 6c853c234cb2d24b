/*
 * Shows the leave requests of the student stored in the session, fetched once from a server when
 * the screen is created. onCreate wires the views, reads the session and starts the background
 * fetch only if checkNetConnection finds a Wi-Fi, mobile or active connection; otherwise it shows
 * a toast and starts no fetch. The fetch task builds query parameters from session keys and parses
 * the JSON reply's Table array into Student_Leave_Request_B rows, kept in an activity field they
 * share with the adapter. Back on the UI thread, the shimmer placeholder gives way to either the
 * list, bound through Stud_Leave_Adapter, or a no-records panel. The back arrow and the system
 * back key both return to DashBoard, and the leave-page icon opens Student_Leave_Application.
 */
package com.valvotor.sjis_student_final.ATTENDANCE;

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

/**
 * The activity owns the row list: the background task fills it, and onPostExecute hands the same
 * list to the adapter.
 */
public class Student_Leave_Request extends AppCompatActivity {

    ListView listview_slr;
    LinearLayout linear_list,linear_norecords_lv,leave_app_layout;
    /**
     * A new list is made on each fetch in doInBackground, and the adapter is given this reference
     * rather than a copy.
     */
    ArrayList<Student_Leave_Request_B>studentLeaveRequestBs_list;
    ImageView back_sl,leave_page;
    /**
     * Source of the college, class, year and student keys sent with the request, and of the
     * employee type that decides whether the leave application panel shows.
     */
    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    /**
     * Taken once in onCreate and not checked again, so a connection that comes back later does not
     * start a fetch by itself.
     */
    private boolean isNetConnected;
    /**
     * A placeholder that animates while the fetch runs; onPreExecute shows it and onPostExecute
     * hides it.
     */
    private com.facebook.shimmer.ShimmerFrameLayout mShimmerViewContainer;
    SharedPreferences sharedPreferences;
    /**
     * The last toast made by myCustomtoastM, kept so the next call can cancel it before showing a
     * new one.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be looked up after setContentView and before the fetch starts, because
        // onPreExecute and onPostExecute use mShimmerViewContainer, listview_slr and the two list
        // panels.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student__leave__request);
        back_sl = (ImageView)findViewById(R.id.back_sl);
        leave_page = (ImageView)findViewById(R.id.leave_page);
        listview_slr = (ListView)findViewById(R.id.listview_slr);
        linear_list = (LinearLayout)findViewById(R.id.linear_list);
        linear_norecords_lv = (LinearLayout)findViewById(R.id.linear_norecords_lv);
        leave_app_layout = (LinearLayout)findViewById(R.id.leave_app_layout);
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        sharedPreferences = this.getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // The fetch runs only with a network; without one nothing retries, and the list and
        // no-records panels keep the visibility set in the layout.
        isNetConnected =  checkNetConnection();
        if(isNetConnected){
            new Premission_Approval_Async().execute();
        }else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }
        // The leave application panel shows only when the employee type equals P, ignoring case;
        // null, empty or the literal text null hide it. For example "p" shows it and "S" hides it.
        if (session_sjis_students_a.getEmployeeType() != null && !session_sjis_students_a.getEmployeeType().equals("") && !session_sjis_students_a.getEmployeeType().equalsIgnoreCase("null")){
            if (session_sjis_students_a.getEmployeeType().equalsIgnoreCase("P")) {
                leave_app_layout.setVisibility(View.VISIBLE);
            }else {
                leave_app_layout.setVisibility(View.GONE);
            }
        }
        else {
            leave_app_layout.setVisibility(View.GONE);
        }
        // setStatusBarColor exists only from API 21, and it needs the draw-system-bar-backgrounds
        // flag before the colour is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        back_sl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_for_page = new Intent(Student_Leave_Request.this, DashBoard.class);
                // With CLEAR_TOP, if DashBoard is already in the task, every activity above it,
                // this screen included, is removed and DashBoard comes to the front.
                intent_for_page.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_for_page);
            }
        });
        leave_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays on the back stack under the application form, so the list is
                // not fetched again when the user comes back unless the activity is created again.
                Intent intent_for_page = new Intent(Student_Leave_Request.this, Student_Leave_Application.class);
                startActivity(intent_for_page);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: back always opens DashBoard with CLEAR_TOP and then
        // finishes this activity, even when something else sits below it.
        Intent intent = new Intent(this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Fetches the list off the UI thread. iserror and message are written in doInBackground and
     * read in onPostExecute, which AsyncTask runs afterwards on the UI thread, so the two steps
     * pass data through fields and not through the result.
     */
    class Premission_Approval_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror,tab,message,periodnm;
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the placeholder is visible for the
            // whole request.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... args) {

            // Each run gets a fresh list, so a repeated fetch does not add to old rows. The clear
            // that follows finds the list already empty.
            studentLeaveRequestBs_list = new ArrayList<>();
            studentLeaveRequestBs_list.clear();
            JSONParser jp = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();
            // The parameter names are sent exactly as written here, so changing their spelling
            // changes the request the server gets.
            params.add(new BasicNameValuePair("defultType", "SRL"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
            params.add(new BasicNameValuePair("YearKey", session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));

            Log.d("Logging_pariing" + "12", params.toString());
            // A blocking GET on the worker thread. A null result skips parsing and leaves iserror
            // null, so onPostExecute shows the no-records panel.
            String result = jp.makeHttpRequest(All_Api.Student_Leave_Request_List_Api, "GET", params);
            Log.d("Logging_result" + "12 ", String.valueOf(result));
            try {
            if (result != null) {
                    // The Table value is read as a string and parsed again as an array. A missing
                    // key or malformed JSON throws JSONException, which is printed, and any rows
                    // added before the failure stay in the list.
                    JSONObject jobj = new JSONObject(result);
                    tab = jobj.getString("Table");
                    JSONArray jarr = new JSONArray(tab);
                    for (int i = 0; i < jarr.length(); i++) {
                        JSONObject obj = jarr.getJSONObject(i);
                        // iserror and message are overwritten for each row, so after the loop they
                        // hold the last row's values. An empty array leaves them null.
                        iserror = obj.getString("iserror");
                        message = obj.getString("message");
                        // getString throws if a key is absent, which ends the loop at that row and
                        // keeps only the rows before it.
                        String TP02KEY = obj.getString("TP02KEY");
                        Log.d("TP02KEY_obj",TP02KEY);
                        String MP12STUDENT = obj.getString("MP12STUDENT");
                        Log.d("MP12STUDENT_obj",MP12STUDENT);
                        String FirstName = obj.getString("FirstName");
                        Log.d("FirstName_ob",FirstName);
                        String MP04COURSE = obj.getString("MP04COURSE");
                        String MP03BRANCH = obj.getString("MP03BRANCH");
                        String MP06SEMESTER = obj.getString("MP06SEMESTER");
                        String Reason = obj.getString("Reason");
                        String LeaveFrom = obj.getString("LeaveFrom");
                        String LeaveTo = obj.getString("LeaveTo");
                        String ApprovedStatus = obj.getString("ApprovedStatus");
                        String StartTime = obj.getString("StartTime");
                        String EndTime = obj.getString("EndTime");
                        String LeaveType = obj.getString("LeaveType");
                        Log.d("LeaveFrom_obj",LeaveFrom);

                        // The argument order must match the thirteen-argument constructor, since
                        // every value is a String and a swap would still compile.
                        studentLeaveRequestBs_list.add(new Student_Leave_Request_B(TP02KEY,MP12STUDENT,FirstName,MP04COURSE,MP03BRANCH,MP06SEMESTER,
                                Reason, LeaveFrom, LeaveTo, ApprovedStatus,StartTime, EndTime,LeaveType));
                        Log.d("Arraylistof", studentLeaveRequestBs_list.toString());

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The return value is not used; the results travel through studentLeaveRequestBs_list,
            // iserror and message.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The placeholder is stopped and hidden on every outcome, success, error or failed
            // parse alike.
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // The old adapter is dropped first, so no earlier rows stay on screen when no new
            // adapter is set.
            listview_slr.setAdapter(null);
            // Only the exact string false picks the list. For example, iserror "false" with three
            // rows shows three rows, while null or "true" shows the no-records panel. With "false"
            // and zero rows, the list panel shows but has no adapter, so it stays empty.
            if ("false".equals(iserror)) {
                linear_list.setVisibility(View.VISIBLE);
                linear_norecords_lv.setVisibility(View.GONE);
                if (studentLeaveRequestBs_list.size() > 0) {
                    Stud_Leave_Adapter adapter = new Stud_Leave_Adapter(getApplicationContext(), R.layout.student_leave_request_adapter, studentLeaveRequestBs_list);
                    listview_slr.setAdapter(adapter);
                }
            }else {
                linear_list.setVisibility(View.GONE);
                linear_norecords_lv.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Binds Student_Leave_Request_B rows to the student_leave_request_adapter layout, one row per
     * list entry. It keeps the list reference it was given, so the rows it shows are the entries
     * in that list when the ListView asks for views.
     */
    public class Stud_Leave_Adapter extends BaseAdapter {

        String classnm;
        Context context;
        ArrayList<Student_Leave_Request_B> student_leave_request_bs = new ArrayList<>();
        public Stud_Leave_Adapter(Context context, int resource, ArrayList<Student_Leave_Request_B> leave_requests) {
            this.context=context;
            // The list replaces the empty default, and getCount, getItem and getView all read this
            // list.
            this.student_leave_request_bs=leave_requests;
        }
        @Override
        public int getCount() {
            // Row count as the ListView sees it; an empty list shows no rows.
            return student_leave_request_bs.size();
        }
        @Override
        public Object getItem(int position) {
            return student_leave_request_bs.get(position);
        }

        @Override
        public long getItemId(int position) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A row is inflated only when the ListView passes no recycled view. The ViewHolder
            // stored as the tag saves the seven findViewById lookups when a row is reused.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.student_leave_request_adapter, null);
                viewHolder = new ViewHolder();
                viewHolder.type_lv = (TextView) convertView.findViewById(R.id.type_lv);
                viewHolder.status_lv = (TextView) convertView.findViewById(R.id.status_lv);
                viewHolder.start_dt_lv = (TextView) convertView.findViewById(R.id.start_dt_lv);
                viewHolder.end_dt_lv = (TextView) convertView.findViewById(R.id.end_dt_lv);
                viewHolder.start_tm_lv = (TextView) convertView.findViewById(R.id.start_tm_lv);
                viewHolder.end_tm_lv = (TextView) convertView.findViewById(R.id.end_tm_lv);
                viewHolder.reason_lv = (TextView) convertView.findViewById(R.id.reason_lv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Log.d("breakingtimeccc",student_leave_request_bs.get(position).getApprovedStatus());
            // Every text is set on every call, so a recycled row never keeps the values of the
            // item it showed before.
            viewHolder.type_lv.setText(student_leave_request_bs.get(position).getLeaveType());
            viewHolder.status_lv.setText(student_leave_request_bs.get(position).getApprovedStatus());
            viewHolder.start_dt_lv.setText(student_leave_request_bs.get(position).getLeaveFrom());
            viewHolder.end_dt_lv.setText(student_leave_request_bs.get(position).getLeaveTo());
            viewHolder.start_tm_lv.setText(student_leave_request_bs.get(position).getStartTime());
            viewHolder.end_tm_lv.setText(student_leave_request_bs.get(position).getEndTime());
            viewHolder.reason_lv.setText(student_leave_request_bs.get(position).getReason());
            // The status colour is set for Approved, Rejected and In Process, compared without
            // case. Any other status has the layout's text colour, also on a recycled row.
            viewHolder.status_lv.setTextColor(Color.parseColor("#212121"));
            // The null, empty and literal null checks come before the equalsIgnoreCase calls, so a
            // missing status reaches none of them and keeps the default colour set just above.
            if (student_leave_request_bs.get(position).getApprovedStatus() != null && !student_leave_request_bs.get(position).getApprovedStatus().equals("") && !student_leave_request_bs.get(position).getApprovedStatus().equalsIgnoreCase("null")) {
                if (student_leave_request_bs.get(position).getApprovedStatus().equalsIgnoreCase("Approved")) {
                    viewHolder.status_lv.setTextColor(Color.parseColor("#29742B"));
                }else if (student_leave_request_bs.get(position).getApprovedStatus().equalsIgnoreCase("Rejected")) {
                    viewHolder.status_lv.setTextColor(Color.parseColor("#F44336"));
                }else if (student_leave_request_bs.get(position).getApprovedStatus().equalsIgnoreCase("In Process")) {
                    viewHolder.status_lv.setTextColor(Color.parseColor("#FF5722"));
                }
            }

            return convertView;
        }

        /**
         * Caches the seven text views of one inflated row; it is created once per inflation and
         * reused through the view's tag.
         */
        class ViewHolder {
            TextView type_lv,status_lv,start_dt_lv,end_dt_lv,start_tm_lv,end_tm_lv,reason_lv;
        }

    }
    /**
     * Checks Wi-Fi first, then mobile, then the active network, and returns true on the first one
     * that reports connected. It returns false when none is present or connected.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();

    }
    /**
     * Cancels the previous toast so messages do not queue up, then shows a vertically centred
     * toast with white text on the custom_toast background. On the UI thread runOnUiThread runs
     * the Runnable at once, so toast is assigned before it is styled.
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
        TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
    /**
     * These lifecycle overrides only call super and add no behaviour of their own.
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
