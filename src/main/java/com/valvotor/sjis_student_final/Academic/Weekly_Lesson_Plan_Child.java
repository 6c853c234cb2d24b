/*
 * Shows the daily rows of one weekly lesson plan, chosen by a key passed in the launching Intent,
 * together with the names of the teachers who verified and approved it. onCreate copies the Intent
 * extras into static fields and uses the status extra to decide which verifier and approver views
 * are visible. If a network is up, it then starts WLP_Child_Async. That task fetches the rows off
 * the UI thread and fills weekly_lesson_plan_bs_list. When it succeeds with at least one row, it
 * binds the list through WLP_Adapter and then starts Teacher_Ver_WLP_Async, which fetches the two
 * names and writes them into the header views. Each row's icon opens a dialog with that row's
 * remaining details.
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
import android.widget.LinearLayout;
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

public class Weekly_Lesson_Plan_Child extends AppCompatActivity {

    ImageView back_wlc;
    private Session_SJIS_Students_A session_sjis_students_a;
    /**
     * These fields are static, so the keys outlive this instance. When a later launch omits an
     * extra or passes it empty, the value from the earlier launch stays in place, and that value
     * is what the requests and the status check use.
     */
    static String child_id1, verified_key1, approved_key1, status_type_key;

    private ConnectivityManager cm;
    private boolean isNetConnected;
    SharedPreferences sharedPreferences;

    private Toast toast;

    /**
     * Each WLP_Child_Async run rebuilds this list and hands it to WLP_Adapter by reference, so the
     * adapter reads the same list the task filled.
     */
    ArrayList<Weekly_Lesson_Plan_B> weekly_lesson_plan_bs_list;
    ListView wlp_child_list;
    LinearLayout header_exmtt;
    TextView ver_lin, app_lin;
    /**
     * Written in Teacher_Ver_WLP_Async.doInBackground and read in its onPostExecute; AsyncTask
     * makes the background writes visible to onPostExecute on the UI thread.
     */
    String Veryfiedby_obj, Approvedby_obj;
    AlertDialog.Builder alert;
    private ShimmerFrameLayout mShimmerViewContainer;
    TextView verified_wlp, app_wlp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weekly__lesson__plan__child);

        verified_wlp = (TextView) findViewById(R.id.verified_wlp);
        app_wlp = (TextView) findViewById(R.id.app_wlp);
        ver_lin = (TextView) findViewById(R.id.ver_lin);
        app_lin = (TextView) findViewById(R.id.app_lin);

        header_exmtt = (LinearLayout) findViewById(R.id.header_exmtt);
        back_wlc = (ImageView) findViewById(R.id.back_wlc);
        wlp_child_list = (ListView) findViewById(R.id.wlp_child_list);


        // Each extra is copied only when it is present and non-empty; an absent or empty extra
        // leaves the static field unchanged rather than clearing it.
        if (getIntent().getStringExtra("Child_Key_wlp") != null
                && !getIntent().getStringExtra("Child_Key_wlp").isEmpty()
                && !getIntent().getStringExtra("Child_Key_wlp").equals("")) {
            child_id1 = getIntent().getStringExtra("Child_Key_wlp");

            Log.d("child_id", child_id1);
        }

        if (getIntent().getStringExtra("Verified_id_wlp") != null
                && !getIntent().getStringExtra("Verified_id_wlp").isEmpty()
                && !getIntent().getStringExtra("Verified_id_wlp").equals("")) {
            verified_key1 = getIntent().getStringExtra("Verified_id_wlp");

            Log.d("verified_key", verified_key1);
        }
        if (getIntent().getStringExtra("Approved_id_wlp") != null
                && !getIntent().getStringExtra("Approved_id_wlp").isEmpty()
                && !getIntent().getStringExtra("Approved_id_wlp").equals("")) {
            approved_key1 = getIntent().getStringExtra("Approved_id_wlp");

            Log.d("approved_key", approved_key1);
        }

        if (getIntent().getStringExtra("Status_type") != null
                && !getIntent().getStringExtra("Status_type").isEmpty()
                && !getIntent().getStringExtra("Status_type").equals("")) {
            status_type_key = getIntent().getStringExtra("Status_type");

            Log.d("status_type_key", status_type_key);
        }

        // The status decides how much of the sign-off header shows: "Prepared" hides both names
        // and their labels and removes header_exmtt; "Verified" shows only the verifier row;
        // "Approved" shows both rows. Matching ignores case. Any other value, null, or the text
        // "null" leaves the views as the layout inflated them.
        if (status_type_key != null && !status_type_key.equals("")
                && !status_type_key.equalsIgnoreCase("null")) {
            if (status_type_key.equalsIgnoreCase("Prepared")) {
                verified_wlp.setVisibility(View.INVISIBLE);
                app_wlp.setVisibility(View.INVISIBLE);
                ver_lin.setVisibility(View.INVISIBLE);
                app_lin.setVisibility(View.INVISIBLE);
                // GONE, unlike the INVISIBLE calls above, also frees the space the header would
                // take in the layout.
                header_exmtt.setVisibility(View.GONE);
            } else if (status_type_key != null && !status_type_key.equals("")
                    && !status_type_key.equalsIgnoreCase("null")) {
                if (status_type_key.equalsIgnoreCase("Verified")) {
                    verified_wlp.setVisibility(View.VISIBLE);
                    app_wlp.setVisibility(View.INVISIBLE);
                    ver_lin.setVisibility(View.VISIBLE);
                    app_lin.setVisibility(View.INVISIBLE);
                } else if (status_type_key != null && !status_type_key.equals("")
                        && !status_type_key.equalsIgnoreCase("null")) {
                    if (status_type_key.equalsIgnoreCase("Approved")) {
                        verified_wlp.setVisibility(View.VISIBLE);
                        app_wlp.setVisibility(View.VISIBLE);
                        ver_lin.setVisibility(View.VISIBLE);
                        app_lin.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


        // setStatusBarColor exists only from API 21, and the window must draw system bar
        // backgrounds for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }


        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);


        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // Without a connection nothing is fetched, the shimmer placeholder never starts, and the
        // list stays empty; only a long toast tells the user.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {

            // The key is passed as the task argument, but doInBackground reads the static
            // child_id1 directly, so the argument does not determine the request.
            new WLP_Child_Async().execute(child_id1);

        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }


        // Unlike onBackPressed, this path does not call finish(), so this screen stays on the
        // stack unless CLEAR_TOP removes it because a Weekly_Lesson_Plan instance lies below it.
        back_wlc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent backscreen = new Intent(Weekly_Lesson_Plan_Child.this, Weekly_Lesson_Plan.class);
                backscreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backscreen);

            }
        });


    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP reuses an existing Weekly_Lesson_Plan below this screen and clears whatever
        // sits above it; finish() closes this screen in every case, replacing the default back
        // behaviour.
        Intent ll=new Intent(this, Weekly_Lesson_Plan.class);
        ll.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(ll);
        finish();
    }

    /**
     * Tries Wi-Fi first, then mobile data, then whichever network is active, and returns true at
     * the first one that reports connected. A null NetworkInfo, as for a network type the device
     * lacks, counts as not connected.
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
        return wifiInfo != null && wifiInfo.isConnected();
    }

    /**
     * Must be called on the UI thread: runOnUiThread then runs the Runnable at once, so toast
     * already holds the new Toast when it is styled below. Any previous toast is cancelled first
     * so messages do not queue behind each other.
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

        // Styling goes through the Toast's default view: custom_toast as the background, white
        // text in the standard android.R.id.message TextView, and vertical centring.
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * The lifecycle overrides below only delegate to the superclass. The fetch runs once, from
     * onCreate, so coming back to this screen through onRestart or onResume does not reload the
     * data.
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
     * Loads the plan's rows while the shimmer placeholder runs, then replaces the placeholder with
     * either the list or a "No record found" toast.
     */
    class WLP_Child_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        String iserror, message, tab;
        String periodnm;

        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }


        @Override
        protected String doInBackground(String... args) {

            // A fresh list is made on every run, so a repeated load never appends to rows from an
            // earlier one.
            weekly_lesson_plan_bs_list = new ArrayList<>();
            weekly_lesson_plan_bs_list.clear();

            JSONParser passingObj = new JSONParser();
            List<NameValuePair> pairslist = new ArrayList<NameValuePair>();
            // The request is a GET to SOW_Child_List_Api with DefulType=WLPCHILD and the plan key
            // sent as ChildKey.
            pairslist.add(new BasicNameValuePair("DefulType", "WLPCHILD"));
            pairslist.add(new BasicNameValuePair("ChildKey", child_id1));

            Log.d("Logging_pariingwww", pairslist.toString());

            String jsonString = passingObj.makeHttpRequest(All_Api.SOW_Child_List_Api, "GET", pairslist);        ///Passing the API here

            Log.d("Logging_result65666 ", String.valueOf(jsonString));

            // A null response skips parsing and leaves iserror null, which onPostExecute treats as
            // no records.
            if (jsonString != null) {
                try {

                    JSONObject jsonObject = null;
                    JSONObject jsonObjectStd = new JSONObject(jsonString);

                    // The rows arrive under "Table". getString returns the array's JSON text,
                    // which is then parsed again into a JSONArray.
                    tab = jsonObjectStd.getString("Table");

                    JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);

                        // iserror and message are overwritten for each row, so after the loop they
                        // hold the last row's values; with zero rows they stay null.
                        iserror = jsonObject.getString("iserror");
                        message = jsonObject.getString("message");

                        // getString throws when a key is missing, which ends the loop in the catch
                        // below; rows added before the failing one stay in the list. A JSON null
                        // comes back as the text "null".
                        String Start_obj = jsonObject.getString("Start");
                        Log.d("Start_obj", Start_obj);
                        String Day_Name_obj = jsonObject.getString("Day_Name");
                        String Date_obj = jsonObject.getString("Date");
                        String Topics_obj = jsonObject.getString("Topics");
                        String Objective_obj = jsonObject.getString("Objective");

                        String MC69Key_obj = jsonObject.getString("MC69Key");
                        String Material_obj = jsonObject.getString("Material");
                        String Remarks_obj = jsonObject.getString("Remarks");
                        String Assessment_obj = jsonObject.getString("Assessment");


                        // All nine arguments are Strings, so their order (Start, Day_Name, Date,
                        // Topics, Objective, MC69Key, Material, Remarks, Assessment) must match
                        // the constructor's parameters; a swap would still compile but would
                        // mislabel the fields.
                        weekly_lesson_plan_bs_list.add(new Weekly_Lesson_Plan_B(Start_obj, Day_Name_obj,
                                Date_obj, Topics_obj, Objective_obj, MC69Key_obj,
                                Material_obj, Remarks_obj, Assessment_obj));

                        Log.d("Arraylistof", weekly_lesson_plan_bs_list.toString());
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
            // Detaches any earlier adapter first, so a failed or empty reload shows an empty list
            // rather than stale rows.
            wlp_child_list.setAdapter(null);
            // Rows appear only when the last row's iserror is exactly the lowercase text "false"
            // and at least one row was parsed. For example, three rows with iserror "false" bind
            // three items, while a null response or "true" shows "No record found". If iserror is
            // "false" but no row was added, neither happens.
            if ("false".equals(iserror)) {
                if (weekly_lesson_plan_bs_list.size() > 0) {
                    WLP_Adapter mAdapter = new WLP_Adapter(getApplicationContext(), R.layout.weekly_lesson_plan_child_adapter, weekly_lesson_plan_bs_list);
                    wlp_child_list.setAdapter(mAdapter);

                    // The verifier and approver names are fetched only after rows have been bound,
                    // so a failed or empty plan never fills the header names.
                    new Teacher_Ver_WLP_Async().execute();
                }
            } else {

                Toast.makeText(Weekly_Lesson_Plan_Child.this, "No record found", Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Binds each Weekly_Lesson_Plan_B to a row showing its date, day name and topic, with an icon
     * that opens a detail dialog. The resource argument is not stored; getView inflates a fixed
     * row layout.
     */
    public class WLP_Adapter extends BaseAdapter {
        Context context;
        String classnm, child_key;

        /**
         * Holds the caller's list itself rather than a copy, so changes to the activity's list
         * show on the next redraw.
         */
        ArrayList<Weekly_Lesson_Plan_B> weekly_lesson_plan_bs_list = new ArrayList<>();

        public WLP_Adapter(Context mContext, int resource, ArrayList<Weekly_Lesson_Plan_B> weekly_lesson_plan_bs_list) {
            context = mContext;
            this.weekly_lesson_plan_bs_list = weekly_lesson_plan_bs_list;
        }

        @Override
        public int getCount() {
            return weekly_lesson_plan_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return weekly_lesson_plan_bs_list.get(position);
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

            ViewHolder mViewHolder = null;
            // New row views are inflated once and their child views cached in a ViewHolder tag;
            // recycled views reuse the holder and skip findViewById.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Because the parent passed here is null, the inflater does not apply the row
                // root's layout parameters.
                convertView = inflater.inflate(R.layout.weekly_lesson_plan_child_adapter, null);
                mViewHolder = new ViewHolder();

                mViewHolder.date_wlp = (TextView) convertView.findViewById(R.id.date_wlp);
                mViewHolder.time_wlp = (TextView) convertView.findViewById(R.id.time_wlp);
                mViewHolder.topic_wlp = (TextView) convertView.findViewById(R.id.topic_wlp);
                mViewHolder.head_child_wlp = (ImageView) convertView.findViewById(R.id.head_child_wlp);


                convertView.setTag(mViewHolder);

            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            Log.d("breakingtimeccc", weekly_lesson_plan_bs_list.get(position).getTopics());


            mViewHolder.date_wlp.setText(weekly_lesson_plan_bs_list.get(position).getDate());
            // time_wlp receives the day name, not a time value.
            mViewHolder.time_wlp.setText(weekly_lesson_plan_bs_list.get(position).getDay_Name());

            // The topic falls back to "N/A" when it is null, empty, or the text "null" that
            // getString yields for a JSON null; for example, "Topics": null shows N/A.
            if (weekly_lesson_plan_bs_list.get(position).getTopics() != null && !weekly_lesson_plan_bs_list.get(position).getTopics().equalsIgnoreCase("")
                    && !weekly_lesson_plan_bs_list.get(position).getTopics().equalsIgnoreCase("null")) {

                mViewHolder.topic_wlp.setText(weekly_lesson_plan_bs_list.get(position).getTopics());
            } else {
                mViewHolder.topic_wlp.setText("N/A");
            }
            // The listener is set again on every bind, so a recycled row's icon always opens
            // details for its current position.
            mViewHolder.head_child_wlp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a new dialog from the popup layout; the Builder is kept in
                    // the activity field alert and replaced on every tap.
                    alert = new AlertDialog.Builder(Weekly_Lesson_Plan_Child.this);

                    View view1 = getLayoutInflater().inflate(R.layout.weekly_lesson_plan_child_pop_up, null);

                    TextView obj_wlp = (TextView) view1.findViewById(R.id.obj_wlp);
                    TextView mater_wlp = (TextView) view1.findViewById(R.id.mater_wlp);
                    TextView teach_wlp = (TextView) view1.findViewById(R.id.teach_wlp);
                    TextView ass_wlp = (TextView) view1.findViewById(R.id.ass_wlp);
                    if (weekly_lesson_plan_bs_list.get(position).getObjective() != null && !weekly_lesson_plan_bs_list.get(position).getObjective().equalsIgnoreCase("")
                            && !weekly_lesson_plan_bs_list.get(position).getObjective().equalsIgnoreCase("null")) {

                        obj_wlp.setText(weekly_lesson_plan_bs_list.get(position).getObjective());
                    } else {
                        obj_wlp.setText("N/A");
                    }
                    if (weekly_lesson_plan_bs_list.get(position).getMaterial() != null && !weekly_lesson_plan_bs_list.get(position).getMaterial().equalsIgnoreCase("")
                            && !weekly_lesson_plan_bs_list.get(position).getMaterial().equalsIgnoreCase("null")) {

                        mater_wlp.setText(weekly_lesson_plan_bs_list.get(position).getMaterial());
                    } else {
                        mater_wlp.setText("N/A");
                    }
                    // Remarks are shown in teach_wlp. Each of the four popup fields uses the same
                    // "N/A" fallback as the topic.
                    if (weekly_lesson_plan_bs_list.get(position).getRemarks() != null && !weekly_lesson_plan_bs_list.get(position).getRemarks().equalsIgnoreCase("")
                            && !weekly_lesson_plan_bs_list.get(position).getRemarks().equalsIgnoreCase("null")) {

                        teach_wlp.setText(weekly_lesson_plan_bs_list.get(position).getRemarks());
                    } else {
                        teach_wlp.setText("N/A");
                    }
                    if (weekly_lesson_plan_bs_list.get(position).getAssessment() != null && !weekly_lesson_plan_bs_list.get(position).getAssessment().equalsIgnoreCase("")
                            && !weekly_lesson_plan_bs_list.get(position).getAssessment().equalsIgnoreCase("null")) {

                        ass_wlp.setText(weekly_lesson_plan_bs_list.get(position).getAssessment());
                    } else {
                        ass_wlp.setText("N/A");
                    }

                    alert.setView(view1);
                    alert.show();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView date_wlp, time_wlp, topic_wlp;
            ImageView head_child_wlp;

        }
    }

    /**
     * Fetches who verified and who approved the plan from Teachear_V_A_API, using the approved and
     * verified keys from the Intent, and shows the names in the header under a progress dialog.
     */
    class Teacher_Ver_WLP_Async extends AsyncTask<String, String, String> {
        String message, iserror, tab;
        ProgressDialog progressDialog;
        String periodnm;


        @Override
        protected void onPreExecute() {

            // ProgressDialog.show already displays the dialog; its content is then swapped for
            // addprogressdialog on a transparent window. Because it is cancelable, back can hide
            // it while the request continues, and onPostExecute still calls dismiss.
            progressDialog = ProgressDialog.show(Weekly_Lesson_Plan_Child.this, "", "");
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.addprogressdialog);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {

            JSONParser passingObj = new JSONParser();
            List<NameValuePair> pairslist = new ArrayList<NameValuePair>();
            pairslist.add(new BasicNameValuePair("DefulType", "AprovedVerified"));
            // Either key is null when no launch ever supplied that extra; it is sent as given.
            pairslist.add(new BasicNameValuePair("Approved", approved_key1));
            pairslist.add(new BasicNameValuePair("Verfied", verified_key1));

            Log.d("Logging_pariwing1222", pairslist.toString());

            String jsonString = passingObj.makeHttpRequest(All_Api.Teachear_V_A_API, "GET", pairslist);        ///Passing the API here

            Log.d("Logging_result13www32 ", String.valueOf(jsonString));

            if (jsonString != null) {
                try {

                    JSONObject jsonObjectStd = new JSONObject(jsonString);

                    tab = jsonObjectStd.getString("Table");

                    // Only the first row carries the verifier and approver names
                    JSONArray jsonArray = new JSONArray(tab);
                    // getJSONObject(0) throws on an empty table, and the catch leaves iserror
                    // null, so the header names are not set.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    iserror = jsonObject.getString("iserror");
                    message = jsonObject.getString("message");

                    // The names come through getString, so a JSON null arrives as the text "null"
                    // and is displayed as that text.
                    Veryfiedby_obj = jsonObject.getString("Veryfiedby");
                    Log.d("Veryfiedby_obj", Veryfiedby_obj);
                    Approvedby_obj = jsonObject.getString("Approvedby");
                    Log.d("Approvedby_obj", Approvedby_obj);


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


            // Only the text is set here. Visibility was fixed in onCreate from the status, so for
            // a "Prepared" plan these views stay hidden even when names arrive.
            if ("false".equals(iserror)) {

                verified_wlp.setText(Veryfiedby_obj);
                app_wlp.setText(Approvedby_obj);


            }
        }
    }

}
