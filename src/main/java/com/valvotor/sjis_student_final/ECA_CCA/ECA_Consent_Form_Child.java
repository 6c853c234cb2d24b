/*
 * Shows one child's ECA consent details: the clubs and sports the child is entered in, each with
 * its status, and the names of the teachers who verified and approved the form. onCreate reads the
 * child, verifier, approver and status keys from the launching Intent into static fields. It then
 * picks which header views show from the status and, if a network is found, starts three
 * background tasks. Two tasks fetch club and sports rows by child key into the activity's lists
 * and bind them to list views through their adapters. The third fetches the verifier and approver
 * names into activity fields and is started again once sports rows load.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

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

public class ECA_Consent_Form_Child extends AppCompatActivity{
    /**
     * Verifier and approver name labels and their companion views; their visibility is chosen in
     * onCreate from the status key.
     */
    TextView verified_eca_f,app_eca_f,ver_lin,app_lin;
    ImageView back_eca_f_c;
    LinearLayout header_eca_f;
    /**
     * Filled on a worker thread by the club task and then handed by reference to the club adapter,
     * so the adapter reads this same list.
     */
    ArrayList<ECA_Consent_Form_B> eca_consent_form_bs_list;
    /**
     * Filled by the sports task and handed to the sports adapter the same way.
     */
    ArrayList<Sports_ECA_Form_B> sports_eca_form_bs_list;
    private Toast toast;
    /**
     * These keys are static, so they belong to the class, not to one screen; a launch whose Intent
     * lacks an extra keeps the value left by an earlier launch.
     */
    static String child_id,verified_key,approved_key,status_type_key;
    ListView club_child_list,sports_child_list;
    /**
     * Written by the teacher task on its worker thread and read in its onPostExecute on the UI
     * thread.
     */
    String Veryfiedby_obj,Approvedby_obj;
    private Session_SJIS_Students_A session_sjis_students_a;
    private boolean isNetConnected;
    private ConnectivityManager cm;
    SharedPreferences sharedPreferences;
    /**
     * Two separate placeholders: the first covers the club list while it loads, the second the
     * sports list.
     */
    private ShimmerFrameLayout mShimmerViewContainer,mShimmerViewContainerr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.eca__consent__form__child);

        verified_eca_f=(TextView)findViewById(R.id.verified_eca_f);
        app_eca_f=(TextView)findViewById(R.id.app_eca_f);
        ver_lin=(TextView)findViewById(R.id.ver_lin);
        app_lin=(TextView)findViewById(R.id.app_lin);
        back_eca_f_c=(ImageView)findViewById(R.id.back_eca_f_c);
        header_eca_f=(LinearLayout)findViewById(R.id.header_eca_f);

        club_child_list=(ListView)findViewById(R.id.club_child_list);
        sports_child_list=(ListView)findViewById(R.id.sports_child_list);

        // Each extra is read only when it is present and non-empty; otherwise the static field
        // keeps its earlier value.
        if (getIntent().getStringExtra("Child_Key")!=null)
        {
            if (!getIntent().getStringExtra("Child_Key").isEmpty() &&
                    !getIntent().getStringExtra("Child_Key").equals("")){

                child_id=getIntent().getStringExtra("Child_Key");
                Log.d("child_id",child_id);
            }
        }

        if (getIntent().getStringExtra("Verified_id")!=null)
        {
            if (!getIntent().getStringExtra("Verified_id").isEmpty() &&
                    !getIntent().getStringExtra("Verified_id").equals("")){

                verified_key=getIntent().getStringExtra("Verified_id");
                Log.d("verified_key",verified_key);
            }
        }

        if (getIntent().getStringExtra("Approved_id")!=null)
        {
            if (!getIntent().getStringExtra("Approved_id").isEmpty() &&
                    !getIntent().getStringExtra("Approved_id").equals("")){

                approved_key=getIntent().getStringExtra("Approved_id");
                Log.d("approved_key",approved_key);
            }
        }

        if (getIntent().getStringExtra("Status_type")!=null)
        {
            if (!getIntent().getStringExtra("Status_type").isEmpty() &&
                    !getIntent().getStringExtra("Status_type").equals("")){

                status_type_key=getIntent().getStringExtra("Status_type");
                Log.d("status_type_key",status_type_key);
            }
        }

        // setStatusBarColor exists only from Lollipop on, so older devices skip the recolouring.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        // Matching ignores case, so "prepared" or "PREPARED" also takes this branch. A Prepared
        // form has no verifier or approver yet, so both labels are hidden and the header is
        // removed from the layout.
        if (status_type_key!=null && !status_type_key.equals("")
                && !status_type_key.equalsIgnoreCase("null") &&
                status_type_key.equalsIgnoreCase("Prepared"))
        {
            verified_eca_f.setVisibility(View.INVISIBLE);
            app_eca_f.setVisibility(View.INVISIBLE);
            ver_lin.setVisibility(View.INVISIBLE);
            app_lin.setVisibility(View.INVISIBLE);
            header_eca_f.setVisibility(View.GONE);
        }

        else if (status_type_key!=null && !status_type_key.equals("")
                && !status_type_key.equalsIgnoreCase("null") &&
                status_type_key.equalsIgnoreCase("Verified"))
        {
            verified_eca_f.setVisibility(View.VISIBLE);
            app_eca_f.setVisibility(View.INVISIBLE);
            ver_lin.setVisibility(View.VISIBLE);
            app_lin.setVisibility(View.INVISIBLE);
        }

        else if (status_type_key!=null && !status_type_key.equals("")
                && !status_type_key.equalsIgnoreCase("null") &&
                status_type_key.equalsIgnoreCase("Approved"))
        {
            verified_eca_f.setVisibility(View.VISIBLE);
            app_eca_f.setVisibility(View.VISIBLE);
            ver_lin.setVisibility(View.VISIBLE);
            app_lin.setVisibility(View.VISIBLE);
        }

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);

        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        mShimmerViewContainerr = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_containerr);



        // Returns to the form screen. CLEAR_TOP drops the activities above an existing instance of
        // it, but this activity does not finish itself here, unlike onBackPressed.
        back_eca_f_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ECA_Consent_Form_Child.this,ECA_Consent_Form.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // The three tasks are started only after the check. With the default AsyncTask executor
        // they run one after another on a shared worker, in the order they are started.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new ECA_Club_List_Async().execute();
            new ECA_Sports_List_Async().execute();
            new Teacher_Ver_SOW_Async().execute();
        } else {

            // With no connection no task runs, so both lists stay empty and the header names keep
            // their layout text.
            Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection",Toast.LENGTH_LONG).show();
        }


    }



    //Back press button
    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings back an existing form screen in this task, and finish removes this
        // screen so back does not return to it.
        Intent i=new Intent(ECA_Consent_Form_Child.this,ECA_Consent_Form.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        this.finish();
    }

    /**
     * Tries Wi-Fi first, then mobile data, then whatever network is active, and returns true at
     * the first one reported connected. False means none of the three is connected.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            return true;
        }
        mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mWifi != null && mWifi.isConnected()) {
            return true;
        }
        mWifi = connManager.getActiveNetworkInfo();
        if (mWifi != null && mWifi.isConnected()) {
            return true;
        }
        return false;
    }

    //Toast Message
    private void myCustomtoastM(final String message) {
        // Cancels the toast still showing so that messages replace each other rather than queue.
        if (this.toast != null)
        {
            this.toast.cancel();
        }
        // The new toast is built through runOnUiThread. Called from the UI thread this runs at
        // once, so the lines below see the new toast.
        runOnUiThread(new Runnable() {
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + message, Toast.LENGTH_SHORT);
            }
        });

        // Restyles the default toast view: custom background, white text, centred vertically.
        this.toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView msg = (TextView)this.toast.getView().findViewById(android.R.id.message);
        msg.setTextColor(Color.WHITE);
        this.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        this.toast.show();
    }




    /**
     * The lifecycle overrides below only pass the call to the superclass.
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
     * Loads the child's club rows. onPreExecute and onPostExecute run on the UI thread,
     * doInBackground on a worker.
     */
    class ECA_Club_List_Async extends AsyncTask<String, String, String> {
        String tab;
        /**
         * Holds the "iserror" of the last row parsed. It stays null when the request fails, the
         * JSON cannot be parsed or the table is empty, and onPostExecute then shows "No record
         * found".
         */
        String iserror;
        String message,periodnm;
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... args) {
            JSONParser jParser = new JSONParser();
            // A fresh list is made on each run, so an adapter set by an earlier run keeps its old
            // list.
            eca_consent_form_bs_list = new ArrayList<>();
            eca_consent_form_bs_list.clear();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("DefultType", "CF_CLUB_CHILD"));
            params.add(new BasicNameValuePair("ChildKey", child_id));

            Log.d("Logging_pariing", params.toString());
            // Asks the club endpoint with the type "CF_CLUB_CHILD" and the child key; a null reply
            // skips parsing.
            String json = jParser.makeHttpRequest(All_Api.ECA_Club_Child_Api, "GET", params);
            Log.d("Logging_result ", String.valueOf(json));
            if (json != null){

                try {
                    JSONObject	jsonobject= new JSONObject(json);
                    // The "Table" value is read as a string and parsed again as an array, so the
                    // reply is expected to be an object whose "Table" holds the rows.
                    tab=jsonobject.getString("Table");

                    JSONArray jsonarray = new JSONArray(tab);
                    // Each row carries its own iserror and message and only the last row's values
                    // survive the loop. With rows false, false and true, iserror ends as "true"
                    // and no list is shown.
                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsonobj = jsonarray.getJSONObject(i);

                        iserror=jsonobj.getString("iserror");
                        message=jsonobj.getString("message");
                        String mc82Key_obj=jsonobj.getString("MC82Key");
                        Log.d("MC82Key_obj",mc82Key_obj);
                        String MP72ECAActivities_obj=jsonobj.getString("MP72ECAActivities");
                        String Clup_Name_obj=jsonobj.getString("Clup_Name");
                        String ECAStatus_obj=jsonobj.getString("ECAStatus");
                        String MP01Employee_obj=jsonobj.getString("MP01Employee");
                        String ExtraSeats_obj=jsonobj.getString("ExtraSeats");
                        eca_consent_form_bs_list.add(new ECA_Consent_Form_B(mc82Key_obj,MP72ECAActivities_obj,Clup_Name_obj,ECAStatus_obj,MP01Employee_obj,ExtraSeats_obj));
                        Log.d("Arraylistof", eca_consent_form_bs_list.toString());
                    }
                } catch (JSONException e) {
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

            // The list is cleared first, so a failed reload leaves it empty rather than showing
            // stale rows.
            club_child_list.setAdapter(null);
            if ("false".equals(iserror))
            {
                // Even when iserror is "false", an empty list leaves the view blank and shows no
                // message.
                if (eca_consent_form_bs_list.size()>0)
                {
                    ECA_Club_Adapter eca_club_adapter = new ECA_Club_Adapter(getApplicationContext(), R.layout.eca_consent_form_club_child_adapter,
                            eca_consent_form_bs_list);
                    club_child_list.setAdapter(eca_club_adapter);


                }
            }
            else
            {
                Toast.makeText(ECA_Consent_Form_Child.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds club rows to list items, showing each row's club name and ECA status.
     */
    public class ECA_Club_Adapter extends BaseAdapter{

        ArrayList<ECA_Consent_Form_B> eca_consent_form_bs_list = new ArrayList<>();
        Context context;
        /**
         * Keeps the caller's list itself rather than a copy, so changes to that list show at the
         * next refresh.
         */
        public ECA_Club_Adapter(Context context, int resource, ArrayList<ECA_Consent_Form_B> eca_consent_form_bs_list) {

            this.context = context;
            this.eca_consent_form_bs_list=eca_consent_form_bs_list;
        }


        @Override
        public int getCount() {
            // The row count is the size of the list, and zero rows give an empty list view.
            return eca_consent_form_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return eca_consent_form_bs_list.get(position);
        }

        @Override
        public long getItemId(int position) {

            return getCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // holder pattern
            ViewHolder holder = null;
            // A new row view is inflated only when none is offered for reuse. A reused view
            // already carries its ViewHolder as a tag, so findViewById runs once per created view,
            // not once per bind.
            if (convertView == null)
            {
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = li.inflate(R.layout.eca_consent_form_club_child_adapter,null);

                holder = new ViewHolder();


                holder.eca_club_nam = (TextView) convertView.findViewById(R.id.eca_club_nam);
                holder.eca_club_status = (TextView) convertView.findViewById(R.id.eca_club_status);


                convertView.setTag(holder);
            }
            else {
                //the getTag returns the viewHolder object set as a tag to the view
                holder = (ViewHolder)convertView.getTag();
            }
            Log.d("breakingtimeccc",eca_consent_form_bs_list.get(position).getClup_Name());
            // Every bind sets both texts, so a recycled view never keeps the previous row's
            // values.
            holder.eca_club_nam.setText(eca_consent_form_bs_list.get(position).getClup_Name());
            holder.eca_club_status.setText(eca_consent_form_bs_list.get(position).getECAStatus());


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




        //our ViewHolder.
        //caches our TextView
        class ViewHolder{
            /**
             * Caches the two TextViews found in one row view.
             */
            TextView eca_club_nam,eca_club_status;
        }
    }

    /**
     * Loads the child's sports rows the same way the club task loads clubs, but from the sports
     * endpoint with the type "CF_SPORTS_CHILD" and with "Sports_Name" in place of "Clup_Name".
     */
    class ECA_Sports_List_Async extends AsyncTask<String, String, String> {
        String tab;
        /**
         * Takes the last parsed row's "iserror" and stays null on no reply, bad JSON or an empty
         * table, which leads to "No record found".
         */
        String iserror;
        String message,periodnm;
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            mShimmerViewContainerr.startShimmerAnimation();
            mShimmerViewContainerr.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... args) {
            // Replaced on each run, like the club list, before the request is made.
            sports_eca_form_bs_list = new ArrayList<>();
            sports_eca_form_bs_list.clear();
            JSONParser jParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("DefultType", "CF_SPORTS_CHILD"));
            params.add(new BasicNameValuePair("ChildKey", child_id));

            Log.d("Logging_pariingwww", params.toString());
            String json = jParser.makeHttpRequest(All_Api.ECA_Sports_Child_Api, "GET", params);
            Log.d("Logging_result65666 ", String.valueOf(json));
            if (json != null){

                try {
                    JSONObject	jsonobject= new JSONObject(json);
                    tab=jsonobject.getString("Table");

                    JSONArray jsonarray = new JSONArray(tab);
                    // All rows are read; the last row decides iserror, as in the club task.
                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsonobj = jsonarray.getJSONObject(i);

                        iserror=jsonobj.getString("iserror");
                        message=jsonobj.getString("message");
                        String mc82Key_obj=jsonobj.getString("MC82Key");
                        Log.d("MC82Key_S_obj",mc82Key_obj);
                        String MP72ECAActivities_obj=jsonobj.getString("MP72ECAActivities");
                        String Sports_Name_obj=jsonobj.getString("Sports_Name");
                        String ECAStatus_obj=jsonobj.getString("ECAStatus");
                        String MP01Employee_obj=jsonobj.getString("MP01Employee");
                        String ExtraSeats_obj=jsonobj.getString("ExtraSeats");
                        sports_eca_form_bs_list.add(new Sports_ECA_Form_B(mc82Key_obj,MP72ECAActivities_obj,Sports_Name_obj,ECAStatus_obj,MP01Employee_obj,ExtraSeats_obj));
                        Log.d("Arraylistof", sports_eca_form_bs_list.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            mShimmerViewContainerr.stopShimmerAnimation();
            mShimmerViewContainerr.setVisibility(View.GONE);

            // Cleared first so a failed load shows an empty list instead of old rows.
            sports_child_list.setAdapter(null);
            if ("false".equals(iserror))
            {
                if (sports_eca_form_bs_list.size()>0)
                {
                    ECA_Sports_Adapter eca_sports_adapter = new ECA_Sports_Adapter(getApplicationContext(), R.layout.eca_consent_form_sports_child_adapter,
                            sports_eca_form_bs_list);
                    sports_child_list.setAdapter(eca_sports_adapter);

                    // reload the verifier and approver names
                    new Teacher_Ver_SOW_Async().execute();
                }
            }
            else
            {
                Toast.makeText(ECA_Consent_Form_Child.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds sports rows to list items, showing each row's sport name and ECA status.
     */
    public class ECA_Sports_Adapter extends BaseAdapter{

        ArrayList<Sports_ECA_Form_B> sports_eca_form_bs_list = new ArrayList<>();
        Context context;
        /**
         * Keeps the caller's list by reference, like the club adapter.
         */
        public ECA_Sports_Adapter(Context context, int resource, ArrayList<Sports_ECA_Form_B> sports_eca_form_bs_list) {

            this.context = context;
            this.sports_eca_form_bs_list=sports_eca_form_bs_list;
        }


        @Override
        public int getCount() {
            return sports_eca_form_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return sports_eca_form_bs_list.get(position);
        }

        @Override
        public long getItemId(int position) {

            return getCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // holder pattern
            ViewHolder holder = null;
            // Inflates and tags a ViewHolder only for new row views; recycled views reuse the
            // holder stored in their tag.
            if (convertView == null)
            {
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                convertView = li.inflate(R.layout.eca_consent_form_sports_child_adapter,null);

                holder = new ViewHolder();


                holder.eca_sports_na = (TextView) convertView.findViewById(R.id.eca_sports_na);
                holder.eca_sports_status = (TextView) convertView.findViewById(R.id.eca_sports_status);


                convertView.setTag(holder);
            }
            else {
                //the getTag returns the viewHolder object set as a tag to the view
                holder = (ViewHolder)convertView.getTag();
            }
            Log.d("breakingtimeccc",sports_eca_form_bs_list.get(position).getECAStatus());
            // Both texts are set on every bind so recycled rows show the current row.
            holder.eca_sports_na.setText(sports_eca_form_bs_list.get(position).getSports_Name());
            holder.eca_sports_status.setText(sports_eca_form_bs_list.get(position).getECAStatus());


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




        //our ViewHolder.
        //caches our TextView
        class ViewHolder{
            /**
             * Caches the two TextViews found in one sports row view.
             */
            TextView eca_sports_na,eca_sports_status;
        }
    }

     /**
      * Fetches the names of the verifying and approving teachers for the stored verifier and
      * approver keys and writes them into the header labels.
      */
     class Teacher_Ver_SOW_Async extends AsyncTask<String, String, String> {
        String tab;
        String iserror;
        String message,periodnm;
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            // Shows a cancelable progress dialog with a transparent background and custom content
            // while the names load. Cancelling only hides the dialog, and the task still runs.
            progressDialog = ProgressDialog.show(ECA_Consent_Form_Child.this, "", "");
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.addprogressdialog);
            progressDialog.setCancelable(true);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... args) {
            JSONParser jParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();
            // Sends the type "AprovedVerified" with the approver and verifier keys; a null key is
            // sent as given.
            params.add(new BasicNameValuePair("DefulType", "AprovedVerified"));
            params.add(new BasicNameValuePair("Approved", approved_key));
            params.add(new BasicNameValuePair("Verfied", verified_key));

            Log.d("Logging_pariwing1222", params.toString());
            String json = jParser.makeHttpRequest(All_Api.Teachear_V_A_API, "GET", params);
            Log.d("Logging_result13www32 ", String.valueOf(json));
            if (json != null){

                try {
                    JSONObject	jsonobject= new JSONObject(json);
                    tab=jsonobject.getString("Table");

                    JSONArray jsonarray = new JSONArray(tab);
                    // Only the first row is read. If the table is empty, getJSONObject(0) throws a
                    // JSONException that the catch below handles, so iserror stays null and the
                    // labels keep their text.
                    for (int i = 0; i < 1; i++) {

                        JSONObject jsonobj = jsonarray.getJSONObject(i);

                        iserror=jsonobj.getString("iserror");
                        message=jsonobj.getString("message");
                        // These write the activity fields, not task fields, so the last run's
                        // names stay available to the activity.
                        Veryfiedby_obj=jsonobj.getString("Veryfiedby");
                        Log.d("Veryfiedby_obj",Veryfiedby_obj);
                        Approvedby_obj=jsonobj.getString("Approvedby");
                        Log.d("Approvedby_obj",Approvedby_obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Dismissed before any check, so the dialog closes whether or not names were found.
            progressDialog.dismiss();

            // Names are written only when iserror is exactly "false"; a Prepared status still
            // hides these labels even when they are filled.
            if ("false".equals(iserror))
            {
               verified_eca_f.setText(Veryfiedby_obj);
               app_eca_f.setText(Approvedby_obj);
            }
        }
    }

}
