/*
 * Shows the week-by-week rows of one scheme of work and, depending on its status, who verified and
 * approved it. onCreate copies the child key, verifier and approver keys and status from the
 * launching intent into static fields. It sets which name labels show, then starts SOW_Child_Async
 * if a network is connected. That task fetches the rows into scheme_of_work_bs_list and binds them
 * through SOW_Adapter. Only when rows arrive with iserror "false" does it start
 * Teacher_Ver_SOW_Async, which fills the verifier and approver labels. Both the back image and the
 * system back key return to Scheme_Of_Work.
 */
package com.valvotor.sjis_student_final.Academic;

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

/**
 * Screen for a single scheme of work; its network work runs in the two inner AsyncTasks, which
 * share state through this activity's fields.
 */
public class Scheme_Of_Work_Child extends AppCompatActivity {
    TextView app_lin, ver_lin, verified_sow, app_sow;
    ImageView back_sow_c;
    LinearLayout header_exmtt;
    ListView sow_child_list;
    ArrayList<Scheme_Of_Work_B> scheme_of_work_bs_list;
    /**
     * These keys are static, so they belong to the class rather than to one screen instance, and
     * each keeps its last value across launches.
     */
    static String child_id;
    static String verified_key;
    static String approved_key;
    static String status_type_key;
    /**
     * Written by Teacher_Ver_SOW_Async on its worker thread and read in its onPostExecute on the
     * UI thread.
     */
    String Veryfiedby_obj, Approvedby_obj;
    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    private Toast toast;
    SharedPreferences sharedPreferences;
    private ShimmerFrameLayout mShimmerViewContainer;
    // The verifier look-up last started; its dialog is dismissed when this screen is destroyed
    Teacher_Ver_SOW_Async teacher_ver_sow_async;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scheme__of__work__child);
        verified_sow = (TextView) findViewById(R.id.verified_sow);
        app_sow = (TextView) findViewById(R.id.app_sow);
        ver_lin = (TextView) findViewById(R.id.ver_lin);
        app_lin = (TextView) findViewById(R.id.app_lin);
        header_exmtt = (LinearLayout) findViewById(R.id.header_exmtt);
        back_sow_c = (ImageView) findViewById(R.id.back_sow_c);
        sow_child_list = (ListView) findViewById(R.id.sow_child_list);
        // The null check must come first, since calling isEmpty on a null extra would throw. Only
        // a present, non-empty extra overwrites child_id. Otherwise the static keeps whatever an
        // earlier launch stored.
        if (getIntent().getStringExtra("Child_Key") != null && !getIntent().getStringExtra("Child_Key").isEmpty() && !getIntent().getStringExtra("Child_Key").equals("")) {
            child_id = getIntent().getStringExtra("Child_Key");
            Log.d("child_id", child_id);
        }
        if (getIntent().getStringExtra("Verified_id") != null && !getIntent().getStringExtra("Verified_id").isEmpty() && !getIntent().getStringExtra("Verified_id").equals("")) {
            verified_key = getIntent().getStringExtra("Verified_id");
            Log.d("verified_key", verified_key);
        }
        if (getIntent().getStringExtra("Approved_id") != null && !getIntent().getStringExtra("Approved_id").isEmpty() && !getIntent().getStringExtra("Approved_id").equals("")) {
            approved_key = getIntent().getStringExtra("Approved_id");
            Log.d("approved_key", approved_key);
        }
        if (getIntent().getStringExtra("Status_type") != null && !getIntent().getStringExtra("Status_type").isEmpty() && !getIntent().getStringExtra("Status_type").equals("")) {

            status_type_key = getIntent().getStringExtra("Status_type");
            Log.d("status_type_key", status_type_key);
        }

        // The status decides which name rows show, matched ignoring case. "Prepared" hides the
        // name rows and header. "Verified" shows only the verifier row. "Approved" shows both
        // rows. Any other value, including null, "" or the text "null", leaves the layout's
        // default visibility.
        if (status_type_key != null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null") && status_type_key.equalsIgnoreCase("Prepared")) {
            verified_sow.setVisibility(View.INVISIBLE);
            app_sow.setVisibility(View.INVISIBLE);
            ver_lin.setVisibility(View.INVISIBLE);
            app_lin.setVisibility(View.INVISIBLE);
            // GONE removes the header's space from the layout, while the INVISIBLE labels above
            // still keep their space.
            header_exmtt.setVisibility(View.GONE);
        } else if (status_type_key != null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null") && status_type_key.equalsIgnoreCase("Verified")) {
            verified_sow.setVisibility(View.VISIBLE);
            app_sow.setVisibility(View.INVISIBLE);
            ver_lin.setVisibility(View.VISIBLE);
            app_lin.setVisibility(View.INVISIBLE);
        } else if (status_type_key != null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null") && status_type_key.equalsIgnoreCase("Approved")) {
            verified_sow.setVisibility(View.VISIBLE);
            app_sow.setVisibility(View.VISIBLE);
            ver_lin.setVisibility(View.VISIBLE);
            app_lin.setVisibility(View.VISIBLE);
        }

        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        // With no connection the user only gets a toast. The list stays empty, the verifier
        // look-up never runs and nothing retries.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new SOW_Child_Async().execute(child_id);
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();

        }
        // Opens Scheme_Of_Work with NEW_TASK and CLEAR_TOP. If that activity is already in the
        // task, everything above it, including this screen, is cleared.
        back_sow_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent j = new Intent(Scheme_Of_Work_Child.this, Scheme_Of_Work.class);
                j.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(j);
            }
        });


    }

    /**
     * Replaces the default back behaviour without calling super. It returns to Scheme_Of_Work with
     * CLEAR_TOP and then finishes this activity explicitly.
     */
    public void onBackPressed() {
        Intent j = new Intent(Scheme_Of_Work_Child.this, Scheme_Of_Work.class);
        j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(j);
        finish();
    }

    /**
     * Tries Wi-Fi first, then mobile, then whatever network is active. It returns true at the
     * first one that reports connected, and false only when all three are absent or disconnected.
     */
    private boolean checkNetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * Cancels any toast still showing so messages don't queue up. It then builds a short toast
     * with a leading space, a custom_toast background and white text, centred vertically.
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
        View view = toast.getView();
        view.setBackgroundResource(R.drawable.custom_toast);
        TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        // Another activity is taking focus (this activity is about to be "paused").
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Activity being restarted from stopped state
    }

    @Override
    protected void onStop() {
        // Activity is no longer visible (it is now "stopped")
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // The activity is about to be destroyed.
        super.onDestroy();
        // A ProgressDialog still showing when its activity is destroyed leaks its window, so the
        // verifier look-up's dialog is closed here. This applies only if that task was ever
        // started.
        if (teacher_ver_sow_async != null) {
            teacher_ver_sow_async.progressDialog.dismiss();
        }

    }
    /**
     * Loads the weekly rows for child_id. It reports back through outer and inner fields rather
     * than its String result, which is always null.
     */
    class SOW_Child_Async extends AsyncTask<String, String, String> {

        String iserror;
        String message;
        String periodnm;
        ProgressDialog progressDialog;
        String tab;

        @Override
        protected void onPreExecute() {

            // A shimmer placeholder stands in for the list until onPostExecute hides it.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(final String... params) {

            // A fresh list is made on every run, so the adapter from an earlier run never sees
            // this worker thread change its list.
            scheme_of_work_bs_list = new ArrayList<>();
            scheme_of_work_bs_list.clear();
            JSONParser jParser = new JSONParser();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("DefulType", "SOWCHILD"));
            nameValuePairs.add(new BasicNameValuePair("ChildKey", child_id));
            Log.d("Logging_pariingwww", nameValuePairs.toString());
            // A GET request with DefulType=SOWCHILD and the child key.
            String result = jParser.makeHttpRequest(All_Api.SOW_Child_List_Api, "GET", nameValuePairs);
            Log.d("Logging_result65666 ", String.valueOf(result));
            // On a null response, iserror stays null, so onPostExecute takes the "No record found"
            // branch.
            if (result != null) {

                try {
                    JSONObject jobj = new JSONObject(result);
                    // Reading "Table" with getString and re-parsing it works whether the server
                    // sends a nested array or a string holding the array's JSON text.
                    tab = jobj.getString("Table");
                    JSONArray jsonarray = new JSONArray(tab);
                    for (int j = 0; j < jsonarray.length(); j++) {
                        JSONObject tabobj = jsonarray.getJSONObject(j);
                        // iserror and message are overwritten on every row, so the last row's
                        // values decide the outcome. With zero rows iserror stays null.
                        iserror = tabobj.getString("iserror");
                        message = tabobj.getString("message");
                        String mc70_Key_obj = tabobj.getString("MC70Key");
                        Log.d("MC70Key_obj", mc70_Key_obj);

                        String week_obj = tabobj.getString("week");
                        String fromdate_obj = tabobj.getString("FromDate");
                        String todate_obj = tabobj.getString("TODate");
                        String topics_obj = tabobj.getString("Topics");
                        String remarks_obj = tabobj.getString("Remarks");

                        scheme_of_work_bs_list.add(new Scheme_Of_Work_B(mc70_Key_obj, week_obj, fromdate_obj, todate_obj, topics_obj, remarks_obj));
                        Log.d("Arraylistof", scheme_of_work_bs_list.toString());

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
            // The old adapter is detached first, so stale rows never stay visible when this load
            // fails.
            sow_child_list.setAdapter(null);
            // Writing the literal first keeps the test null-safe. For example, a null iserror (no
            // response or no rows) falls to the else branch.
            if ("false".equals(iserror)) {
                // If iserror is "false" but no rows came back, the list stays blank, with no toast
                // and no verifier look-up.
                if (scheme_of_work_bs_list.size() > 0) {
                    SOW_Adapter sow_adapter = new SOW_Adapter(getApplicationContext(), R.layout.scheme_of_work_child_adapter, scheme_of_work_bs_list);
                    sow_child_list.setAdapter(sow_adapter);
                    // The name look-up is chained after the rows so it runs only for a scheme that
                    // actually loaded. The reference is kept so onDestroy can close its dialog.
                    teacher_ver_sow_async = new Teacher_Ver_SOW_Async();
                    teacher_ver_sow_async.execute();
                }
            } else {
                Toast.makeText(Scheme_Of_Work_Child.this, "No record found", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Fetches the display names behind verified_key and approved_key and writes them into the two
     * name labels.
     */
    class Teacher_Ver_SOW_Async extends AsyncTask<String, String, String> {

        String iserror;
        String message;
        String periodnm;
        ProgressDialog progressDialog;
        String tab;

        @Override
        protected void onPreExecute() {
            // show() needs a title and message, so empty ones are passed. The content is then
            // swapped for a custom layout on a transparent window. Because it is cancelable, back
            // closes the dialog while the request keeps running.
            progressDialog = ProgressDialog.show(Scheme_Of_Work_Child.this, "", "");
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            progressDialog.setContentView(R.layout.addprogressdialog);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(final String... params) {

            JSONParser jParser = new JSONParser();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // Both keys go out in one request. The response carries both names in its first row.
            nameValuePairs.add(new BasicNameValuePair("DefulType", "AprovedVerified"));
            nameValuePairs.add(new BasicNameValuePair("Approved", approved_key));
            nameValuePairs.add(new BasicNameValuePair("Verfied", verified_key));
            Log.d("Logging_pariwing1222", nameValuePairs.toString());
            final String result = jParser.makeHttpRequest(All_Api.Teachear_V_A_API, "GET", nameValuePairs);
            Log.d("Logging_result13www32 ", String.valueOf(result));
            if (result != null) {
                try {

                    JSONObject jobj = new JSONObject(result);
                    tab = jobj.getString("Table");
                    JSONArray jsonarray = new JSONArray(tab);
                    // Only the first row is read. An empty array throws JSONException here, which
                    // is caught, leaving iserror null and the labels untouched.
                    JSONObject tabobj = jsonarray.getJSONObject(0);
                    iserror = tabobj.getString("iserror");
                    message = tabobj.getString("message");

                    Veryfiedby_obj = tabobj.getString("Veryfiedby");
                    Log.d("Veryfiedby_obj", Veryfiedby_obj);

                    Approvedby_obj = tabobj.getString("Approvedby");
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
            // The dialog closes whatever the outcome, including a failed or empty response.
            progressDialog.dismiss();
            if ("false".equals(iserror)) {
                // Both labels are set even when onCreate hid them. Visibility stays governed only
                // by the status.
                verified_sow.setText(Veryfiedby_obj);
                app_sow.setText(Approvedby_obj );

            }
        }
    }
    /**
     * Binds Scheme_Of_Work_B items to rows. It always inflates scheme_of_work_child_adapter; the
     * resource argument is not stored.
     */
    public class SOW_Adapter extends BaseAdapter {

        Context context;
        String child_key, classnm;
        /**
         * The constructor replaces this empty list with the caller's list object itself, so the
         * adapter reads the same list the loading task filled.
         */
        ArrayList<Scheme_Of_Work_B> scheme_of_work_bs_list = new ArrayList<>();


        public SOW_Adapter(Context context, int resource, ArrayList<Scheme_Of_Work_B> scheme_of_work_bs_list) {
            this.context = context;
            this.scheme_of_work_bs_list = scheme_of_work_bs_list;
        }

        @Override
        public int getCount() {
            // The row count is the list size, so an empty list produces an empty ListView.
            return scheme_of_work_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return scheme_of_work_bs_list.get(position);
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A view is inflated only when ListView has none to recycle. Its five TextViews are
            // cached in a ViewHolder stored as the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.scheme_of_work_child_adapter, null);
                holder = new ViewHolder();

                holder.week_sow_c = (TextView) convertView.findViewById(R.id.week_sow_c);
                holder.frm_date_sow_c = (TextView) convertView.findViewById(R.id.frm_date_sow_c);
                holder.to_date_sow_c = (TextView) convertView.findViewById(R.id.to_date_sow_c);
                holder.top_sow_c = (TextView) convertView.findViewById(R.id.top_sow_c);
                holder.rem_sow_c = (TextView) convertView.findViewById(R.id.rem_sow_c);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            Log.d("breakingtimeccc", scheme_of_work_bs_list.get(position).getWeek());


            // Every field is reset on each call, because a recycled view still shows the text of
            // whichever row used it last.
            holder.week_sow_c.setText(scheme_of_work_bs_list.get(position).getWeek());
            holder.frm_date_sow_c.setText(scheme_of_work_bs_list.get(position).getFromDate());
            holder.to_date_sow_c.setText(scheme_of_work_bs_list.get(position).getTODate());
            holder.top_sow_c.setText(scheme_of_work_bs_list.get(position).getTopics());
            holder.rem_sow_c.setText(scheme_of_work_bs_list.get(position).getRemarks());


            return convertView;
        }


        /**
         * Caches the row's five TextViews for reuse through convertView's tag.
         */
        class ViewHolder {
            TextView week_sow_c, frm_date_sow_c, to_date_sow_c, top_sow_c, rem_sow_c;


        }


    }
}
