/*
 * Loads the logged-in student's assignment list from a web API and shows it in a ListView, with a
 * details popup for each row. onCreate checks connectivity and, if online, starts HW_Class_Async.
 * That task builds its request from keys stored in Session_SJIS_Students_A, parses each returned
 * row into an Assignment_Note_B and, back on the UI thread, hands the list to Ass_Note_Adapter.
 * Tapping a row's details icon inflates the popup and starts Teacher_Ver_HW_Async, which fetches
 * verifier and approver names and writes them into popup TextViews held in activity fields. Those
 * fields, together with Veryfiedby_obj and Approvedby_obj, are shared between the steps and hold
 * values from the most recent fetch or tap.
 */
package com.valvotor.sjis_student_final.Academic;

import android.app.AlertDialog;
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

public class Assignment_Note extends AppCompatActivity {

    ListView listview_an;
    /**
     * Filled on a background thread by HW_Class_Async and replaced by a new list on each run; the
     * adapter is only built from it in onPostExecute, after parsing has finished.
     */
    ArrayList<Assignment_Note_B> assignment_note_bs_list;
    private Session_SJIS_Students_A session_sjis_students_a;
    private boolean isNetConnected;
    private ConnectivityManager cm;
    private Toast toast;
    SharedPreferences sharedPreferences;
    ImageView back_an;
    /**
     * Views of the most recently opened popup; Teacher_Ver_HW_Async writes the fetched names into
     * ver_pop and appro_pop, so these must point at the open popup before its onPostExecute runs.
     */
    TextView ver_pop, appro_pop, ver_lin, app_lin;
    /**
     * Written once per parsed row by HW_Class_Async, ending with the last row's values, then
     * overwritten with the fetched names by Teacher_Ver_HW_Async before they are shown in the
     * popup.
     */
    String Veryfiedby_obj, Approvedby_obj;
    AlertDialog.Builder alert;

    /**
     * Placeholder animation shown only while the first list request runs.
     */
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assignment__note);
        listview_an = (ListView) findViewById(R.id.listview_an);
        back_an = (ImageView) findViewById(R.id.back_an);

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        // Without a connection no task starts: the shimmer is never shown and the list stays
        // empty, with only a long toast as feedback.
        isNetConnected = checkNetConnection();

        if (isNetConnected) {
            HW_Class_Async hw_class_async = new HW_Class_Async();
            hw_class_async.execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        // Header back icon returns to DashBoard; unlike onBackPressed it adds
        // FLAG_ACTIVITY_NEW_TASK and does not call finish(), so this screen is removed only when
        // CLEAR_TOP finds DashBoard already below it in the task.
        back_an.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Assignment_Note.this, DashBoard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back goes to DashBoard with CLEAR_TOP, and finish() then removes this screen even
        // when DashBoard was not already in the back stack.
        Intent intent = new Intent(Assignment_Note.this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    /**
     * Returns true as soon as Wi-Fi, then mobile, then the network Android reports as active is
     * connected; each lookup may return null (for example on a device with no mobile radio), which
     * counts as not connected, and false comes back only when all three fail.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            return true;
        }
        NetworkInfo mMobile = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (mMobile != null && mMobile.isConnected()) {
            return true;
        }


        NetworkInfo active = connManager.getActiveNetworkInfo();
        if (active != null && active.isConnected()) {
            return true;
        }

        return false;
    }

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
     * Loads the assignment rows; results travel through fields (iserror, message, tab and the
     * shared list) rather than through the return value, which is null on every path.
     */
    class HW_Class_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror, message, periodnm, tab;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the placeholder is visible for the
            // whole request.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            // A fresh list on each run means an adapter from an earlier run keeps its own list
            // instead of seeing this one fill up on a background thread.
            assignment_note_bs_list = new ArrayList<>();
            assignment_note_bs_list.clear();
            JSONParser parser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // GET request to All_Api.SOW_Parent_Api with a fixed DefulType of "SAN" plus the
            // college, academic year, course, semester, class and student keys taken from the
            // stored session.
            params.add(new BasicNameValuePair("DefulType", "SAN"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
            params.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
            params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));

            Log.d("Logging_pariing12", params.toString());
            String json = parser.makeHttpRequest(All_Api.SOW_Parent_Api, "GET", params);
            Log.d("Logging_result12 ", String.valueOf(json));
            // A null response skips parsing and leaves iserror null, so onPostExecute shows "No
            // record found".
            if (json != null) {
                try {
                    // Expects an object whose "Table" value is a JSON array or a string holding
                    // one; getString followed by new JSONArray accepts both forms.
                    JSONObject mainJsonObj = new JSONObject(json);
                    tab = mainJsonObj.getString("Table");
                    JSONArray mainJsonObjArr = new JSONArray(tab);

                    // Each row must carry every key read below, or a JSONException ends the loop.
                    // Example: with three rows where the third lacks "FirstName", iserror already
                    // holds row three's value and the list holds two items, which are shown if
                    // that value is "false".
                    for (int i = 0; i < mainJsonObjArr.length(); i++) {
                        JSONObject before_begin = mainJsonObjArr.getJSONObject(i);
                        // Overwritten on every row, so onPostExecute judges success only by the
                        // last parsed row's flag; with an empty array it stays null.
                        iserror = before_begin.getString("iserror");
                        message = before_begin.getString("message");

                        String RowNumber_obj = before_begin.getString("RowNumber");
                        Log.d("RowNumber_obj", RowNumber_obj);

                        String TP21Key_obj = before_begin.getString("TP21Key");
                        String SubjectName_obj = before_begin.getString("SubjectName");

                        String AssignmentMode_obj = before_begin.getString("AssignmentMode");
                        String StdGroupHWDescription_obj = before_begin.getString("StdGroupHWDescription");
                        String SubmitDate_obj = before_begin.getString("SubmitDate");
                        String Print_Status_obj = before_begin.getString("Print_Status");
                        Veryfiedby_obj = before_begin.getString("Verified_by");
                        Approvedby_obj = before_begin.getString("Approved_by");

                        String TeacherNames_obj = before_begin.getString("FirstName");

                        Log.d("AssignmentMode_obj", AssignmentMode_obj);

                        assignment_note_bs_list.add(new Assignment_Note_B(RowNumber_obj, TP21Key_obj, SubjectName_obj, AssignmentMode_obj, StdGroupHWDescription_obj, SubmitDate_obj, Print_Status_obj, Veryfiedby_obj, Approvedby_obj, TeacherNames_obj));
                        Log.d("Arraylistof", assignment_note_bs_list.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result3) {
            super.onPostExecute(result3);
            // Runs on the UI thread; clearing the adapter first means a failed or empty reload
            // leaves an empty list rather than stale rows.
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            listview_an.setAdapter(null);

            // Only the exact string "false" counts as success; null or any other value shows the
            // toast. When the flag is "false" but the list is empty, nothing is shown and no toast
            // appears.
            if ("false".equals(iserror)) {
                if (assignment_note_bs_list.size() > 0) {
                    Ass_Note_Adapter ass_note_adapter = new Ass_Note_Adapter(getApplicationContext(), R.layout.assignment__note_adapter, assignment_note_bs_list);
                    listview_an.setAdapter(ass_note_adapter);
                }
            } else {
                Toast.makeText(Assignment_Note.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds each Assignment_Note_B to a row showing subject, mode, teacher and a coloured status,
     * and owns the details popup and the name lookup it triggers.
     */
    public class Ass_Note_Adapter extends BaseAdapter {
        Context context;
        /**
         * Replaced in the constructor by the caller's list, so it shares that list object rather
         * than copying it.
         */
        ArrayList<Assignment_Note_B> assignment_note_bs_list = new ArrayList<>();
        String classnm, ver_by, app_by, status_type;

        public Ass_Note_Adapter(Context applicationContext, int assignment__note_adapter, ArrayList<Assignment_Note_B> assignment_note_bs_list) {
            this.context = applicationContext;
            this.assignment_note_bs_list = assignment_note_bs_list;
        }

        @Override
        public int getCount() {
            return assignment_note_bs_list.size();
        }

        @Override
        public Object getItem(int i) {
            return assignment_note_bs_list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return getCount();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered and caches its child views in a
            // ViewHolder tag, so later calls only rebind text.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.assignment__note_adapter, null);
                holder = new ViewHolder();
                holder.sub_an = (TextView) view.findViewById(R.id.sub_an);
                holder.ass_an = (TextView) view.findViewById(R.id.ass_an);
                holder.tech_an = (TextView) view.findViewById(R.id.tech_an);
                holder.stat_an = (TextView) view.findViewById(R.id.stat_an);
                holder.details_an = (ImageView) view.findViewById(R.id.details_an);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            Log.d("breakingtimeccc", assignment_note_bs_list.get(i).getAssignmentMode());
            holder.sub_an.setText(assignment_note_bs_list.get(i).getSubjectName());
            holder.stat_an.setText(assignment_note_bs_list.get(i).getPrint_status());
            // Status text is blue for "Prepared", red for "Verified" and green for "Approved",
            // matched case-insensitively; null, empty, the text "null" or any other status leaves
            // the TextView's current colour untouched, including a colour left on a recycled row.
            if (assignment_note_bs_list.get(i).getPrint_status() != null && !assignment_note_bs_list.get(i).getPrint_status().equals("")
                    && !assignment_note_bs_list.get(i).getPrint_status().equalsIgnoreCase("null")
                    && assignment_note_bs_list.get(i).getPrint_status().equalsIgnoreCase("Prepared")) {
                holder.stat_an.setTextColor(Color.parseColor("#1565C0"));
            } else if (assignment_note_bs_list.get(i).getPrint_status() != null && !assignment_note_bs_list.get(i).getPrint_status().equals("")
                    && !assignment_note_bs_list.get(i).getPrint_status().equalsIgnoreCase("null") &&
                    assignment_note_bs_list.get(i).getPrint_status().equalsIgnoreCase("Verified")) {
                holder.stat_an.setTextColor(Color.parseColor("#F44336"));
            } else if (assignment_note_bs_list.get(i).getPrint_status() != null && !assignment_note_bs_list.get(i).getPrint_status().equals("")
                    && !assignment_note_bs_list.get(i).getPrint_status().equalsIgnoreCase("null") &&
                    assignment_note_bs_list.get(i).getPrint_status().equalsIgnoreCase("Approved")) {
                holder.stat_an.setTextColor(Color.parseColor("#4CAF50"));
            }
            // Mode code "I" shows Individual and "G" shows Group; anything else, including the
            // text "null", shows N/A.
            if (!assignment_note_bs_list.get(i).getAssignmentMode().equalsIgnoreCase("null") && assignment_note_bs_list.get(i).getAssignmentMode().equalsIgnoreCase("I")) {
                holder.ass_an.setText("Individual");
            } else if (!assignment_note_bs_list.get(i).getAssignmentMode().equalsIgnoreCase("null") && assignment_note_bs_list.get(i).getAssignmentMode().equalsIgnoreCase("G")) {
                holder.ass_an.setText("Group");
            } else {
                holder.ass_an.setText("N/A");
            }
            Log.d("teach", assignment_note_bs_list.get(i).getFirstName());
            // The teacher name is shown only when it is non-null, non-empty and not the text
            // "null"; otherwise N/A.
            if (assignment_note_bs_list.get(i).getFirstName() != null && !assignment_note_bs_list.get(i).getFirstName().equalsIgnoreCase("") && !assignment_note_bs_list.get(i).getFirstName().equalsIgnoreCase("null")) {
                holder.tech_an.setText(assignment_note_bs_list.get(i).getFirstName());
            } else {
                holder.tech_an.setText("N/A");
            }


            // A new listener is set on every bind and captures the final position i, so a click on
            // a recycled row reads the row it currently shows.
            holder.details_an.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copied into adapter fields because Teacher_Ver_HW_Async reads ver_by and
                    // app_by on its background thread to build the name request.
                    ver_by = assignment_note_bs_list.get(i).getVerified_by();
                    app_by = assignment_note_bs_list.get(i).getApproved_by();
                    status_type = assignment_note_bs_list.get(i).getPrint_status();
                    Log.d("stt", status_type);
                    alert = new AlertDialog.Builder(Assignment_Note.this);
                    LayoutInflater li = getLayoutInflater();
                    // The task starts before the popup views are looked up, but its onPostExecute
                    // is queued to the main thread and cannot run until this click handler
                    // returns, by which time ver_pop and appro_pop point at this popup.
                    Teacher_Ver_HW_Async teacher_ver_hw_async = new Teacher_Ver_HW_Async();
                    teacher_ver_hw_async.execute();
                    View view = li.inflate(R.layout.assignment_note_pop_up, null);
                    TextView date_pop, dec_pop;
                    date_pop = (TextView) view.findViewById(R.id.date_pop_an);
                    dec_pop = (TextView) view.findViewById(R.id.dec_pop_an);
                    ver_pop = (TextView) view.findViewById(R.id.ver_pop_an);
                    appro_pop = (TextView) view.findViewById(R.id.appro_pop_an);
                    ver_lin = (TextView) view.findViewById(R.id.ver_lin);
                    app_lin = (TextView) view.findViewById(R.id.app_lin);
                    // Prepared hides both name rows, Verified shows only the verifier row and
                    // Approved shows both; any other status keeps the layout's default visibility.
                    if (status_type != null && !status_type.equals("") && !status_type.equalsIgnoreCase("null") &&
                            status_type.equalsIgnoreCase("Prepared")) {
                        ver_pop.setVisibility(View.INVISIBLE);
                        appro_pop.setVisibility(View.INVISIBLE);
                        ver_lin.setVisibility(View.INVISIBLE);
                        app_lin.setVisibility(View.INVISIBLE);
                    } else if (status_type != null && !status_type.equals("") && !status_type.equalsIgnoreCase("null") &&
                            status_type.equalsIgnoreCase("Verified")) {
                        ver_pop.setVisibility(View.VISIBLE);
                        appro_pop.setVisibility(View.INVISIBLE);
                        ver_lin.setVisibility(View.VISIBLE);
                        app_lin.setVisibility(View.INVISIBLE);
                    } else if (status_type != null && !status_type.equals("") && !status_type.equalsIgnoreCase("null") &&
                            status_type.equalsIgnoreCase("Approved")) {
                        ver_pop.setVisibility(View.VISIBLE);
                        appro_pop.setVisibility(View.VISIBLE);
                        ver_lin.setVisibility(View.VISIBLE);
                        app_lin.setVisibility(View.VISIBLE);
                    }
                    // Date and description come straight from the row, while the two names are
                    // filled in later by the lookup task.
                    date_pop.setText(assignment_note_bs_list.get(i).getSubmitDate());
                    dec_pop.setText(assignment_note_bs_list.get(i).getStdGroupHWDescription());
                    alert.setView(view);
                    alert.show();
                }
            });
            return view;
        }

        @Override
        public int getItemViewType(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        /**
         * Looks up display names for the tapped row's verifier and approver and writes them into
         * the open popup, with a cancelable progress dialog shown meanwhile.
         */
        class Teacher_Ver_HW_Async extends AsyncTask<String, String, String> {
            ProgressDialog progressDialog;
            String iserror, message, periodnm, tab;

            @Override
            protected void onPreExecute() {
                // ProgressDialog.show creates and displays the dialog; its window is made
                // transparent and its content swapped for a custom layout, so only that layout is
                // visible.
                progressDialog = ProgressDialog.show(Assignment_Note.this, "", "");
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                progressDialog.setContentView(R.layout.addprogressdialog);
                progressDialog.setCancelable(true);
                progressDialog.show();
            }

            @Override
            protected String doInBackground(String... args) {
                JSONParser parser = new JSONParser();

                List<NameValuePair> params = new ArrayList<NameValuePair>();

                // GET request to All_Api.Teachear_V_A_API with DefulType "AprovedVerified" and the
                // row's Approved_by and Verified_by values as read at click time.
                params.add(new BasicNameValuePair("DefulType", "AprovedVerified"));
                params.add(new BasicNameValuePair("Approved", app_by));
                params.add(new BasicNameValuePair("Verfied", ver_by));

                Log.d("Logging_pariwing1222", params.toString());
                String json = parser.makeHttpRequest(All_Api.Teachear_V_A_API, "GET", params);
                Log.d("Logging_result13www32 ", String.valueOf(json));
                if (json != null) {
                    try {
                        JSONObject mainJsonObj = new JSONObject(json);
                        tab = mainJsonObj.getString("Table");
                        JSONArray mainJsonObjArr = new JSONArray(tab);

                        // Only the first row is read; an empty array throws JSONException, which
                        // is caught below, leaving iserror null so the names are not written.
                        JSONObject before_begin = mainJsonObjArr.getJSONObject(0);
                        iserror = before_begin.getString("iserror");
                        message = before_begin.getString("message");

                        // Overwrites the activity-wide values that HW_Class_Async left from its
                        // last row.
                        Veryfiedby_obj = before_begin.getString("Veryfiedby");
                        Log.d("Veryfiedby_obj", Veryfiedby_obj);
                        Approvedby_obj = before_begin.getString("Approvedby");

                        Log.d("Approvedby_obj", Approvedby_obj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result3) {
                super.onPostExecute(result3);
                // Dismissed before the result check, so the dialog also closes when the lookup
                // fails.
                progressDialog.dismiss();
                // On any flag other than "false" the popup keeps its layout's own text for both
                // names.
                if ("false".equals(iserror)) {
                    ver_pop.setText(Veryfiedby_obj);
                    appro_pop.setText(Approvedby_obj);
                }
            }
        }


        /**
         * Caches a row's child views so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        class ViewHolder {
            TextView sub_an, ass_an, tech_an, stat_an;
            ImageView details_an;
        }
    }
}
