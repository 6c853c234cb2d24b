/*
 * Displays a list of week entries (week, from and to dates, topics, remarks) fetched for one child
 * key, plus the names of who verified and approved them. onCreate copies four Intent extras into
 * static fields, picks which name rows are visible from the status extra and, if a network is up,
 * starts SOFOC_Child_Async. That task parses the response into schemeOfWorkForClasses_list on a
 * background thread and binds it through SOFOC_Adapter in onPostExecute. Only after a non-empty,
 * error-free list is bound does it start Teacher_Ver_SOW_Async, which sends the approved and
 * verified keys and writes the returned names into the two header TextViews. onDestroy dismisses
 * that second task's progress dialog.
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

public class Scheme_of_Work_for_Class_Child extends AppCompatActivity {

    /**
     * The verifier and approver name views and their two companion views; which of them show is
     * decided by the status extra in onCreate.
     */
    TextView verified_sofoc, app_sofoc, ver_lin, app_lin;
    LinearLayout header_exmtt;
    ListView sofoc_child_list;
    /**
     * Built off the UI thread by SOFOC_Child_Async and then handed to the adapter; each fetch
     * replaces it with a new list.
     */
    ArrayList<Scheme_of_Work_for_Class_B> schemeOfWorkForClasses_list;
    ImageView back_sofoc_c;
    /**
     * These keys are static, so they outlive this Activity instance: when a launch omits an extra,
     * the requests use the value left by an earlier launch, or null if none was ever set.
     */
    static String child_id2;
    static String approved_key;
    static String status_type_key;
    static String verified_key;
    /**
     * Written by Teacher_Ver_SOW_Async in the background and read only in its onPostExecute on the
     * UI thread.
     */
    String Veryfiedby_obj, Approvedby_obj;
    private Toast toast;
    private Session_SJIS_Students_A session_sjis_students_a;
    SharedPreferences sharedPreferences;
    private boolean isNetConnected = false;
    private ConnectivityManager cm;
    private ShimmerFrameLayout mShimmerViewContainer;
    // The verifier look-up last started; its dialog is dismissed when this screen is destroyed
    Teacher_Ver_SOW_Async teacher_ver_sow_async;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scheme_of__work_for__class__child);

        verified_sofoc = (TextView) findViewById(R.id.verified_sofoc);
        app_sofoc = (TextView) findViewById(R.id.app_sofoc);
        ver_lin = (TextView) findViewById(R.id.ver_lin);
        app_lin = (TextView) findViewById(R.id.app_lin);
        header_exmtt = (LinearLayout) findViewById(R.id.header_exmtt);
        sofoc_child_list = (ListView) findViewById(R.id.sofoc_child_list);
        back_sofoc_c = (ImageView) findViewById(R.id.back_sofoc_c);

        // Each extra is copied only when present and non-empty; otherwise the static field keeps
        // whatever it already held.
        if (getIntent().getStringExtra("Child_Key2") != null
                && !getIntent().getStringExtra("Child_Key2").isEmpty()
                && !getIntent().getStringExtra("Child_Key2").equals("")) {
            child_id2 = getIntent().getStringExtra("Child_Key2");
            Log.d("child_id2", child_id2);
        }

        if (getIntent().getStringExtra("Verified_id") != null
                && !getIntent().getStringExtra("Verified_id").isEmpty()
                && !getIntent().getStringExtra("Verified_id").equals("")) {
            verified_key = getIntent().getStringExtra("Verified_id");
            Log.d("verified_key", verified_key);
        }

        if (getIntent().getStringExtra("Approved_id") != null
                && !getIntent().getStringExtra("Approved_id").isEmpty()
                && !getIntent().getStringExtra("Approved_id").equals("")) {
            approved_key = getIntent().getStringExtra("Approved_id");
            Log.d("approved_key", approved_key);
        }

        if (getIntent().getStringExtra("Status_type") != null
                && !getIntent().getStringExtra("Status_type").isEmpty()
                && !getIntent().getStringExtra("Status_type").equals("")) {
            status_type_key = getIntent().getStringExtra("Status_type");
            Log.d("status_type_key", status_type_key);
        }

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        // Matching is case-insensitive: "Prepared" hides both name rows and the header, "Verified"
        // shows only the verifier row, "Approved" shows both rows; a missing or any other value
        // leaves the layout's own visibility.
        if (status_type_key != null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null")
                && status_type_key.equalsIgnoreCase("Prepared")) {
            verified_sofoc.setVisibility(View.INVISIBLE);
            app_sofoc.setVisibility(View.INVISIBLE);
            ver_lin.setVisibility(View.INVISIBLE);
            app_lin.setVisibility(View.INVISIBLE);
            header_exmtt.setVisibility(View.GONE);

        } else if (status_type_key != null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null")
                && status_type_key.equalsIgnoreCase("Verified")) {
            verified_sofoc.setVisibility(View.VISIBLE);
            app_sofoc.setVisibility(View.INVISIBLE);
            ver_lin.setVisibility(View.VISIBLE);
            app_lin.setVisibility(View.INVISIBLE);
        } else if (status_type_key != null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null")
                && status_type_key.equalsIgnoreCase("Approved")) {
            verified_sofoc.setVisibility(View.VISIBLE);
            app_sofoc.setVisibility(View.VISIBLE);
            ver_lin.setVisibility(View.VISIBLE);
            app_lin.setVisibility(View.VISIBLE);
        }

        // Unlike onBackPressed, this does not call finish(); with CLEAR_TOP this screen is removed
        // only when the list screen already sits below it in the task.
        back_sofoc_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Scheme_of_Work_for_Class_Child.this, Scheme_of_Work_for_Class.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());

        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);

        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        // With no network the list is never requested, so the shimmer never starts, the list stays
        // empty and the verifier lookup never runs.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            /*Call to Asynchronous class to get the Scheme of Work entries for the listview,
             * with the child key as parameter*/
            new SOFOC_Child_Async().execute(child_id2);
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings back an existing list screen instead of stacking a new one, and
        // finish() closes this screen even when no such screen was below it.
        Intent intent = new Intent(Scheme_of_Work_for_Class_Child.this, Scheme_of_Work_for_Class.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /*check for internet connection availablity*/
    private boolean checkNetConnection() {
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        wifiInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        wifiInfo = connMgr.getActiveNetworkInfo();
        return wifiInfo != null && wifiInfo.isConnected();
    }

    /*toast message to show */
    private void myCustomtoastM(final String message) {
        if (toast != null) {
            toast.cancel();
        }
        runOnUiThread(new Runnable() {

            @Override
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


    /*Activity Life Cycle Method*/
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
        if (teacher_ver_sow_async != null) {
            teacher_ver_sow_async.progressDialog.dismiss();
        }
    }

    /*Asynchronous class to call an Api for getting the Scheme of Work entries of the selected child for the Listview.*/
    class SOFOC_Child_Async extends AsyncTask<String, String, String> {

        String tab, iserror, message, periodnm;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the request, so the shimmer placeholder is visible
            // while the list loads.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            // A new list replaces the field on every run, so an adapter bound earlier keeps
            // pointing at its old list.
            schemeOfWorkForClasses_list = new ArrayList<>();
            schemeOfWorkForClasses_list.clear();
            //calling library to call an Api
            JSONParser jsonParser = new JSONParser();
            //Initialize the pareameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The query is a GET carrying the query type SOWECCHILD and the child key from the
            // Intent.
            params.add(new BasicNameValuePair("DefulType", "SOWECCHILD"));
            params.add(new BasicNameValuePair("ChildKey", child_id2));
            //parameters log to check does everything is ok or not
            Log.d("Logging_pariingwww", params.toString());
            String json = jsonParser.makeHttpRequest(All_Api.SOW_Child_List_Api, "GET", params);
            // json result log
            Log.d("Logging_result65666 ", String.valueOf(json));
            //Get the object in json formate
            if (json != null) {
                try {
                    JSONObject jObj = new JSONObject(json);
                    // The "Table" member is read as a string and parsed again, which accepts both
                    // a JSON array and a string holding one.
                    tab = jObj.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    //get the result from jsonArray for the list
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // iserror and message are overwritten for each row, so the last row
                        // decides what onPostExecute does; with zero rows iserror stays null.
                        iserror = jsonObject.getString("iserror");
                        message = jsonObject.getString("message");

                        String Type_obj = jsonObject.getString("Type");
                        Log.d("Type_obj", Type_obj);
                        String week_obj = jsonObject.getString("week");
                        String fromDate_obj = jsonObject.getString("FromDate");
                        String toDate_obj = jsonObject.getString("Todate");
                        String topics_obj = jsonObject.getString("Topics");
                        String remarks_obj = jsonObject.getString("Remarks");

                        // A row missing any of these keys throws JSONException, which ends the
                        // loop; rows already added stay in the list.
                        schemeOfWorkForClasses_list.add(new Scheme_of_Work_for_Class_B(Type_obj, week_obj,
                                fromDate_obj, toDate_obj, topics_obj, remarks_obj));
                        Log.d("Arraylistof", schemeOfWorkForClasses_list.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The result is unused; the list and iserror reach onPostExecute through fields.
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // Clearing the adapter first means a failed or empty fetch shows an empty list rather
            // than older rows.
            sofoc_child_list.setAdapter(null);
            // Example: a null response or an empty Table leaves iserror null, so the "No record
            // found" toast shows; "false" with rows binds the list, while "false" with no rows
            // shows neither list nor toast.
            if ("false".equals(iserror)) {
                if (schemeOfWorkForClasses_list.size() > 0) {
                    //after getting responce from an api, set adapter to show corresponding data in listview
                    Scheme_of_Work_for_Class_Child.SOFOC_Adapter sofoc_adapter = new Scheme_of_Work_for_Class_Child.SOFOC_Adapter(getApplicationContext(),
                            R.layout.scheme_of_work_for_class_child_adapter, schemeOfWorkForClasses_list);
                    sofoc_child_list.setAdapter(sofoc_adapter);
                    // The verifier lookup starts only once the list is bound, and the reference is
                    // kept so onDestroy can close its dialog.
                    teacher_ver_sow_async = new Teacher_Ver_SOW_Async();
                    teacher_ver_sow_async.execute();
                }
            } else {
                //showing the toast message if no records are there
                Toast.makeText(Scheme_of_Work_for_Class_Child.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds each entry's week, from date, to date, topics and remarks into one row, reading the
     * same list object passed to the constructor rather than a copy.
     */
    public class SOFOC_Adapter extends BaseAdapter {

        ArrayList<Scheme_of_Work_for_Class_B> schemeOfWorkForClasses_list= new ArrayList<>();
        Context context;
        String classnm, child_key;

        public SOFOC_Adapter(Context context, int textViewResourceId, ArrayList<Scheme_of_Work_for_Class_B> objects) {
            this.context = context;
            schemeOfWorkForClasses_list = objects;
        }

        @Override
        public int getCount() {
            return schemeOfWorkForClasses_list.size();
        }

        @Override
        public Object getItem(int position) {
            return schemeOfWorkForClasses_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Scheme_of_Work_for_Class_Child.SOFOC_Adapter.ViewHolder holder=null;
            // A row is inflated and its TextViews looked up only when no recycled view is offered;
            // a recycled view brings its holder back through its tag.
            if (convertView == null) {

                LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mLayoutInflater.inflate(R.layout.scheme_of_work_for_class_child_adapter, null);
                holder = new Scheme_of_Work_for_Class_Child.SOFOC_Adapter.ViewHolder();
                holder.week_sofoc_c = (TextView) convertView.findViewById(R.id.week_sofoc_c);
                holder.frm_date_sofoc_c = (TextView) convertView.findViewById(R.id.frm_date_sofoc_c);
                holder.to_date_sofoc_c = (TextView) convertView.findViewById(R.id.to_date_sofoc_c);
                holder.top_sofoc_c = (TextView) convertView.findViewById(R.id.top_sofoc_c);
                holder.rem_sofoc_c = (TextView) convertView.findViewById(R.id.rem_sofoc_c);
                convertView.setTag(holder);
            } else {
                holder = (Scheme_of_Work_for_Class_Child.SOFOC_Adapter.ViewHolder) convertView.getTag();
            }

            Log.d("breakingtimeccc", schemeOfWorkForClasses_list.get(position).getWeek());
            holder.week_sofoc_c.setText(schemeOfWorkForClasses_list.get(position).getWeek());
            holder.frm_date_sofoc_c.setText(schemeOfWorkForClasses_list.get(position).getFromDate());
            holder.to_date_sofoc_c.setText(schemeOfWorkForClasses_list.get(position).getTodate());
            holder.top_sofoc_c.setText(schemeOfWorkForClasses_list.get(position).getTopics());
            holder.rem_sofoc_c.setText(schemeOfWorkForClasses_list.get(position).getRemarks());

            return convertView;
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
         * Caches the five TextViews of one row so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView week_sofoc_c;
            TextView frm_date_sofoc_c;
            TextView to_date_sofoc_c;
            TextView top_sofoc_c;
            TextView rem_sofoc_c;

        }
    }

    /**
     * Looks up the verifier and approver names for approved_key and verified_key and writes them
     * into the header TextViews, with a transparent progress dialog over the screen while it runs.
     */
    class Teacher_Ver_SOW_Async extends AsyncTask<String, String, String> {

        String tab, iserror, message, periodnm;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog.show already displays the dialog; its window is then made transparent
            // and its content replaced by the addprogressdialog layout.
            progressDialog = ProgressDialog.show(Scheme_of_Work_for_Class_Child.this, "", "");
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.addprogressdialog);
            // Back dismisses the dialog but does not cancel the task, so the names are still
            // written when the response arrives.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            //calling library to call an Api
            JSONParser jsonParser = new JSONParser();
            //Initialize the pareameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("DefulType", "AprovedVerified"));
            params.add(new BasicNameValuePair("Approved", approved_key));
            params.add(new BasicNameValuePair("Verfied", verified_key));
            //parameters log to check does everything is ok or not
            Log.d("Logging_pariwing1222", params.toString());
            String json = jsonParser.makeHttpRequest(All_Api.Teachear_V_A_API, "GET", params);
            // json result log
            Log.d("Logging_result13www32 ", String.valueOf(json));
            //Get the object in json formate
            if (json != null) {
                try {
                    JSONObject jObj = new JSONObject(json);
                    tab = jObj.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    //only the first entry of jsonArray is used
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    iserror = jsonObject.getString("iserror");
                    message = jsonObject.getString("message");
                    // The names go into Activity fields because this method runs off the UI thread
                    // and only onPostExecute may update views.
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

        //after getting data, assigning data to object and show it on screen
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is closed before the result is checked, so it closes on failure as well
            // as success.
            progressDialog.dismiss();
            // On any other iserror value, including null, the two name views keep their previous
            // text.
            if ("false".equals(iserror)) {
                verified_sofoc.setText(Veryfiedby_obj);
                app_sofoc.setText(Approvedby_obj);

            }
        }
    }
}
