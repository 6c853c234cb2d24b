/*
 * Shows a student's disciplinary point account. On creation it checks for any connected network
 * and, if one is found, starts a background task that requests the student's point entries using
 * keys from the session store. The task parses the response's "Table" array into entry objects in
 * the shared activity list and records the balance. Back on the UI thread it binds that list to an
 * adapter and shows the balance, or shows the no-records layout when the response flag is not
 * "false". Both the back arrow and the system back button return to the dashboard.
 */
package com.valvotor.sjis_student_final.STUDENT;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public class Student_Disciplinary_Point_Account extends AppCompatActivity {

    private Session_SJIS_Students_A session_sjis_students_a;
    TextView initial_pts, total_pts;
    ImageView back_dp;
    ListView listview_std_dpts;
    SharedPreferences sharedPreferences;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    /**
     * Replaced with a new list each time the task runs in doInBackground, then handed by reference
     * to the adapter in onPostExecute, so both read the same instance.
     */
    ArrayList<student_dispi_point_approval_B> studentDispiPointApprovalBs_list;
    LinearLayout header_std, linear_norecords;
    LinearLayout list_header;
    /**
     * Written by the background task once per row, so after the loop they hold the last row's
     * values; Balance_obj is what the total view shows.
     */
    String Balance_obj, PointsDeducted_obj;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student__disciplinary__point__account);

        initial_pts = (TextView) findViewById(R.id.initial_pts);
        total_pts = (TextView) findViewById(R.id.total_pts);
        back_dp = (ImageView) findViewById(R.id.back_dp);
        listview_std_dpts = (ListView) findViewById(R.id.listview_std_dpts);
        header_std = (LinearLayout) findViewById(R.id.header_std);
        list_header = (LinearLayout) findViewById(R.id.list_header);
        linear_norecords = (LinearLayout) findViewById(R.id.linear_norecords);



        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);

        // The fetch starts only when some network reports connected; otherwise a long toast is
        // shown and the views keep their layout defaults.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new Student_Points_Approval_Async().execute();
        }
        else {
            Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection",Toast.LENGTH_LONG).show();

        }

        back_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Student_Disciplinary_Point_Account.this, DashBoard.class);
                // CLEAR_TOP removes any activities above an existing dashboard instance in the
                // task, which includes this screen when it was opened from the dashboard.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the back arrow, this also calls finish(), so the screen is removed even when no
        // dashboard instance was below it to clear to.
        Intent intent = new Intent(Student_Disciplinary_Point_Account.this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Checks Wi-Fi, then mobile, then the active network; any one connected makes the result true.
     * A null NetworkInfo, such as on a device without that radio, counts as not connected.
     */
    private boolean checkNetConnection() {

        boolean connected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (nInfo != null && nInfo.isConnected()) {
            connected = true;
        }
        nInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (nInfo != null && nInfo.isConnected()) {
            connected = true;
        }
        nInfo = connectivityManager.getActiveNetworkInfo();
        if (nInfo != null && nInfo.isConnected()) {
            connected = true;
        }
        return connected;

    }

    /**
     * Cancels the previous toast so messages replace rather than queue. The styling lines read
     * toast right after runOnUiThread, which runs the Runnable immediately only when already on
     * the main thread, so this must be called from the main thread.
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
        TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * These lifecycle overrides only delegate to the superclass and add no behaviour.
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
     * onPreExecute and onPostExecute run on the main thread, while doInBackground does the request
     * and parsing. doInBackground returns null, so all results pass through the activity's list
     * and fields and the task's iserror.
     */
    class Student_Points_Approval_Async extends AsyncTask<String, String, String> {

        /**
         * iserror stays null if the request yields nothing or parsing fails before the first row;
         * onPostExecute treats that the same as an error flag.
         */
        String iserror, message, periodnm, tab;
        String RowNumber_obj, DisciplinaryComments_obj, MP01Employee_obj, TeacherSignature_obj, DisciplinaryDate_obj;

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            // The dialog uses a custom layout on a transparent window and is cancelable, so back
            // can dismiss it while the task keeps running and still renders afterwards.
            progressDialog = ProgressDialog.show(Student_Disciplinary_Point_Account.this, "", "");
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.addprogressdialog);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // A new list per run means rows from an earlier run never mix with this response.
            studentDispiPointApprovalBs_list = new ArrayList<student_dispi_point_approval_B>();
            studentDispiPointApprovalBs_list.clear();

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> nameValuePairList = new ArrayList<>();
            // Sends a fixed "Defulttype"="Rpt" plus the student, college and academic-year keys
            // read from the session, under these exact parameter names.
            nameValuePairList.add(new BasicNameValuePair("Defulttype", "Rpt"));
            nameValuePairList.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            nameValuePairList.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            nameValuePairList.add(new BasicNameValuePair("AccademycYear", session_sjis_students_a.getAcademicYearkey()));
            Log.d("Logging_pariing", nameValuePairList.toString());

            String result = jsonParser.makeHttpRequest(All_Api.Student_Point_aproval_api, "GET", nameValuePairList);
            Log.d("Logging_result ", String.valueOf(result));
            // A null result skips parsing entirely, leaving iserror null and the list empty.
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString returns the "Table" value as text, so {"Table":[{...},{...}]}
                    // yields the array's JSON text, which is then parsed again into a JSONArray.
                    tab = jsonObject.getString("Table");

                    JSONArray jsonArray = new JSONArray(tab);

                    // Each row carries iserror, message and Balance alongside the entry fields,
                    // and these are overwritten per row. For three rows with Balance "90", "85"
                    // and "80", the total later shows "80".
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObj1 = jsonArray.getJSONObject(i);
                        iserror = jObj1.getString("iserror");
                        message = jObj1.getString("message");
                        Balance_obj = jObj1.getString("Balance");

                        RowNumber_obj = jObj1.getString("RowNumber");
                        Log.d("RowNumber_obj", RowNumber_obj);

                        DisciplinaryComments_obj = jObj1.getString("DisciplinaryComments");
                        Log.d("MP88Key_obj", DisciplinaryComments_obj);

                        MP01Employee_obj = jObj1.getString("MP01Employee");
                        Log.d("Venue_ob", MP01Employee_obj);

                        TeacherSignature_obj = jObj1.getString("TeacherSignature");
                        DisciplinaryDate_obj = jObj1.getString("DisciplinaryDate");

                        PointsDeducted_obj = jObj1.getString("PointsDeducted");
                        Log.d("ActivityFees_obj", PointsDeducted_obj);

                        // The adapter displays RowNumber, DisciplinaryComments, TeacherSignature,
                        // DisciplinaryDate and PointsDeducted; MP01Employee is stored in the entry
                        // but not shown by this adapter.
                        studentDispiPointApprovalBs_list.add(new student_dispi_point_approval_B(RowNumber_obj, DisciplinaryComments_obj,
                                MP01Employee_obj, TeacherSignature_obj, DisciplinaryDate_obj, PointsDeducted_obj));
                        Log.d("Arraylistof", studentDispiPointApprovalBs_list.toString());
                    }
                } catch (JSONException e) {
                    // A missing key or bad value in row n stops the loop there. Rows 0 to n-1
                    // remain in the list, and iserror keeps whatever was last read.
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();

            // The old adapter is cleared first, so no list is shown unless this response
            // repopulates it.
            listview_std_dpts.setAdapter(null);

            // The constant-first comparison is null-safe. When the flag is "false" but no rows
            // were parsed, no visibility changes are made and the views keep their current state.
            if ("false".equals(iserror)) {
                if (studentDispiPointApprovalBs_list.size() > 0) {
                    Stud_Pts_Adapter stud_pts_adapter = new Stud_Pts_Adapter(getApplicationContext(), R.layout.student__disciplinary__point__account_adapter, studentDispiPointApprovalBs_list);
                    listview_std_dpts.setAdapter(stud_pts_adapter);

                    total_pts.setText(Balance_obj);

                    header_std.setVisibility(View.VISIBLE);
                    linear_norecords.setVisibility(View.GONE);
                    list_header.setVisibility(View.VISIBLE);

                }
            } else {

                // Any flag other than "false", including null from a failed request or parse,
                // hides the header and list header and shows the no-records layout.
                header_std.setVisibility(View.GONE);
                linear_norecords.setVisibility(View.VISIBLE);
                list_header.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the caller's list by reference, so it shows exactly the entries the task collected.
     */
    public class Stud_Pts_Adapter extends BaseAdapter {
        Context context;
        String classnm;
        ArrayList<student_dispi_point_approval_B> studentDispiPointApprovalBs_list = new ArrayList<student_dispi_point_approval_B>();


        public Stud_Pts_Adapter(Context context, int resource, ArrayList<student_dispi_point_approval_B> studentDispiPointApprovalBs_list) {
            this.context = context;
            this.studentDispiPointApprovalBs_list = studentDispiPointApprovalBs_list;

        }

        @Override
        public int getCount() {
            return studentDispiPointApprovalBs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return studentDispiPointApprovalBs_list.get(position);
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

        /**
         * Uses the view-holder pattern: a row layout is inflated and its five TextViews are cached
         * in the tag only when there is no recycled view. Every call then rebinds all five fields
         * from the entry at this position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.student__disciplinary__point__account_adapter, null);

                viewHolder = new ViewHolder();
                viewHolder.sno_std = (TextView) convertView.findViewById(R.id.sno_std);
                viewHolder.cmts_std = (TextView) convertView.findViewById(R.id.cmts_std);
                viewHolder.teacher_stds = (TextView) convertView.findViewById(R.id.teacher_stds);
                viewHolder.date_std = (TextView) convertView.findViewById(R.id.date_std);
                viewHolder.ded_pts = (TextView) convertView.findViewById(R.id.ded_pts);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            Log.d("breakingtimeccc",studentDispiPointApprovalBs_list.get(position).getDisciplinaryComments());
            viewHolder.sno_std.setText(studentDispiPointApprovalBs_list.get(position).getRowNumber());
            viewHolder.cmts_std.setText(studentDispiPointApprovalBs_list.get(position).getDisciplinaryComments());
            viewHolder.teacher_stds.setText(studentDispiPointApprovalBs_list.get(position).getTeacherSignature());
            viewHolder.date_std.setText(studentDispiPointApprovalBs_list.get(position).getDisciplinaryDate());
            viewHolder.ded_pts.setText(studentDispiPointApprovalBs_list.get(position).getPointsDeducted());

            return convertView;

        }

        class ViewHolder {
            TextView sno_std, cmts_std, teacher_stds, date_std, ded_pts;
        }
    }
}
