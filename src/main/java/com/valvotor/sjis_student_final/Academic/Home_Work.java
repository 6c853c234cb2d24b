/*
 * Shows the student's homework list and a detail dialog for each item. On create, if a network is
 * reachable, HW_Class_Async sends the session's college, academic year, course and class keys to
 * All_Api.SOW_Parent_Api. It parses the "Table" array into Home_Work_B items and hands them to
 * Home_Work_Adapter. Each row shows subject, status and teacher name, with the status coloured by
 * its value. Tapping a row's details icon opens a dialog with date and description and starts
 * Teacher_Ver_HW_Async, which looks up the verifier and approver names and writes them into that
 * dialog through activity fields shared by the click handler and both tasks.
 */
package com.valvotor.sjis_student_final.Academic;

import android.app.AlertDialog;
import android.app.NotificationManager;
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

public class Home_Work extends AppCompatActivity {
    ListView listview_hm;
    ImageView back_hm;
    private Session_SJIS_Students_A session_sjis_students_a;
    SharedPreferences sharedPreferences;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    private Toast toast;
    /**
     * Replaced with a new list on each HW_Class_Async run, filled on the worker thread and then
     * passed to the adapter in onPostExecute.
     */
    ArrayList<Home_Work_B> home_work_bs_ls;
    AlertDialog.Builder alert;
    /**
     * Assigned on every details click and written later by Teacher_Ver_HW_Async, so they always
     * refer to the most recently opened dialog.
     */
    TextView ver_pop,appro_pop,ver_lin,app_lin;
    /**
     * Written first during list parsing, so they end up holding the last row's values, then
     * overwritten by Teacher_Ver_HW_Async with the names it looks up.
     */
    String Veryfiedby_obj,Approvedby_obj;
    private ShimmerFrameLayout mShimmerViewContainer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home__work);

        listview_hm=findViewById(R.id.listview_hm);
        back_hm=findViewById(R.id.back_hm);
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences =getSharedPreferences("SJIS_Students",MODE_PRIVATE);
        mShimmerViewContainer =  findViewById(R.id.shimmer_view_container);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes any notification posted under id 4 once this screen opens.
        notificationManager.cancel(4);

        // Connectivity is checked only once. When offline, no fetch runs and the list stays empty
        // apart from the toast.
        isNetConnected = checkNetConnection();

            if (isNetConnected == true) {
                new HW_Class_Async().execute();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();

            }






        back_hm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dash=new Intent(Home_Work.this,DashBoard.class);
                // CLEAR_TOP brings an existing DashBoard forward and drops activities above it.
                // Unlike onBackPressed, this path does not call finish() itself.
                dash.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dash);

            }
        });




        // setStatusBarColor needs API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
    }

    /**
     * Back always goes explicitly to DashBoard and finishes this screen, instead of popping the
     * back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intt=new Intent(Home_Work.this, DashBoard.class);
        intt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intt);
        finish();
    }

    /**
     * Tries Wi-Fi, then mobile, then the active network, and returns true at the first one
     * reporting connected. It returns false when every lookup is null or disconnected.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Cancels any toast still on screen, then builds a new one with the custom_toast background
     * and white text, centred vertically.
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
     * Results reach the UI through the outer list and this task's iserror field. doInBackground
     * always returns null.
     */
    class HW_Class_Async extends AsyncTask<String, String, String> {
        String tab, iserror, message, periodnm;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            // The shimmer placeholder stands in for the list while loading; onPostExecute stops
            // and hides it.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            home_work_bs_ls=new ArrayList<>();
            home_work_bs_ls.clear();

            JSONParser jParser2 = new JSONParser();

            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            // GET query with the fixed DefulType "HW" plus four keys read from the logged-in
            // session. Parameter names are sent exactly as spelled.
            params2.add(new BasicNameValuePair("DefulType", "HW"));
            params2.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params2.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));
            params2.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            params2.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));

            Log.d("Logging_pariing12", params2.toString());
            String json = jParser2.makeHttpRequest(All_Api.SOW_Parent_Api, "GET", params2);
            Log.d("Logging_result12 ", String.valueOf(json));
            // A null response skips parsing and leaves iserror null, so onPostExecute shows "No
            // record found".
            if (json != null) {
                try {

                    JSONObject jsonObject1 = new JSONObject(json);

                    // getString returns the text of "Table" whether the server sends it as a
                    // nested array or as a string, and re-parsing it works in both cases.
                    tab = jsonObject1.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    // loop through each option

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // iserror and message are overwritten per row, so only the last row's
                        // values reach onPostExecute. A missing key throws JSONException, which
                        // ends the loop but keeps the rows already added.
                        iserror = jsonObject.getString("iserror");
                        message = jsonObject.getString("message");
                        String MP85Key_obj = jsonObject.getString("MP85Key");
                        Log.d("MP85Key_obj", MP85Key_obj);
                        String MP04key_obj = jsonObject.getString("MP04key");
                        String SubjectName_obj = jsonObject.getString("SubjectName");
                        String HomeWorkDescription_obj = jsonObject.getString("HomeWorkDescription");
                        String SubmitDate_obj = jsonObject.getString("SubmitDate");
                        String Print_Status_obj = jsonObject.getString("Print_Status");
                        Veryfiedby_obj = jsonObject.getString("verfied");
                        Approvedby_obj = jsonObject.getString("approved");
                        String FirstName_obj=jsonObject.getString("FirstName");

                        // Rows keep server order. For example, a Table of two objects gives a
                        // two-item list, with index 0 as the first object.
                        home_work_bs_ls.add(new Home_Work_B(MP85Key_obj,MP04key_obj,SubjectName_obj,HomeWorkDescription_obj,SubmitDate_obj,Print_Status_obj,Veryfiedby_obj,Approvedby_obj,FirstName_obj));
                        Log.d("Arraylistof", home_work_bs_ls.toString());

                    }




                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // The adapter is cleared first, so stale rows disappear even when this fetch yields
            // nothing.
            listview_hm.setAdapter(null);

            // Only the exact string "false" shows the list. If Table is empty, the loop never runs
            // and iserror stays null, so the toast appears. The same happens when there is no
            // response or when parsing fails before the first row.
            if ("false".equals(iserror)) {


                // The list can still be empty here, because a row can set iserror and then fail on
                // a later key before it is added.
                if (home_work_bs_ls.size() > 0 ) {
                    Home_Work_Adapter home_work_adapter = new Home_Work_Adapter(getApplicationContext(), R.layout.home_work_adapter,home_work_bs_ls);
                    listview_hm.setAdapter(home_work_adapter);
                }
            } else {

                Toast.makeText(Home_Work.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * Binds Home_Work_B items to list rows and opens the per-item dialog. ver_by, app_by and
     * status_type are set by the details click and read by Teacher_Ver_HW_Async.
     */
    public class Home_Work_Adapter extends BaseAdapter {

        Context context;
        ArrayList<Home_Work_B> home_work_bs_ls=new ArrayList<>();
        String status_type,ver_by,app_by;

        public Home_Work_Adapter(Context context, int resource, ArrayList<Home_Work_B> home_work_bs_ls) {

            this.context = context;
            // Keeps a reference to the caller's list rather than a copy.
            this.home_work_bs_ls=home_work_bs_ls;
        }

        @Override
        public int getCount() {
            return home_work_bs_ls.size();
        }

        @Override
        public long getItemId(int i) {
            return getCount();
        }

        @Override
        public Object getItem(int i) {
            return home_work_bs_ls.get(i);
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
         * Caches a row's child views in the convertView tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            TextView   subj_hm,status_hm,teach_hm;
            ImageView details_hm;


        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Inflates only when ListView offers no recycled view; otherwise the cached holder is
            // reused.
            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.home_work_adapter, null);
                holder = new ViewHolder();

                holder.subj_hm = (TextView) convertView
                        .findViewById(R.id.subj_hm);

                holder.status_hm = (TextView) convertView
                        .findViewById(R.id.status_hm);
                holder.teach_hm = (TextView) convertView
                        .findViewById(R.id.teach_hm);
                holder.details_hm = (ImageView) convertView
                        .findViewById(R.id.details_hm);




                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }


            // Every field is rebound on every call, because a recycled view still shows the
            // previous row's data.
            Log.d("breakingtimeccc",home_work_bs_ls.get(position).getFirstName());
            holder.subj_hm.setText(home_work_bs_ls.get(position).getSubjectName());
            holder.status_hm.setText(home_work_bs_ls.get(position).getPrint_status());
            holder.teach_hm.setText(home_work_bs_ls.get(position).getFirstName());


            // Status matching ignores case, so "approved" also matches. Null, empty and the
            // literal "null" are ruled out first. For any other value no colour is set, and the
            // text keeps the view's current colour.
            if (home_work_bs_ls.get(position).getPrint_status() != null && !home_work_bs_ls.get(position).getPrint_status().equals("") && !home_work_bs_ls.get(position).getPrint_status().equalsIgnoreCase("null") && home_work_bs_ls.get(position).getPrint_status().equalsIgnoreCase("Prepared")) {
                holder.status_hm.setTextColor(Color.parseColor("#1565C0"));


            }else if (home_work_bs_ls.get(position).getPrint_status() != null && !home_work_bs_ls.get(position).getPrint_status().equals("") && !home_work_bs_ls.get(position).getPrint_status().equalsIgnoreCase("null")&&home_work_bs_ls.get(position).getPrint_status().equalsIgnoreCase("Verified")){
                holder.status_hm.setTextColor(Color.parseColor("#F44336"));


            }else if (home_work_bs_ls.get(position).getPrint_status() != null && !home_work_bs_ls.get(position).getPrint_status().equals("") && !home_work_bs_ls.get(position).getPrint_status().equalsIgnoreCase("null")&&home_work_bs_ls.get(position).getPrint_status().equalsIgnoreCase("Approved")){
                holder.status_hm.setTextColor(Color.parseColor("#4CAF50"));


            }

            // The listener is reattached on every bind so it captures this row's position, not the
            // position the recycled view had before.
            holder.details_hm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // These adapter fields are the query values for Teacher_Ver_HW_Async, so they
                    // must be set before execute() below.
                    ver_by = home_work_bs_ls.get(position).getVerified_by();
                    app_by = home_work_bs_ls.get(position).getApproved_by();
                    status_type=home_work_bs_ls.get(position).getPrint_status();

                    alert=new AlertDialog.Builder(Home_Work.this);
                    LayoutInflater inflate=getLayoutInflater();

                    // The lookup starts before the dialog views exist. Its onPostExecute runs
                    // later on the main thread, after this handler has assigned ver_pop and
                    // appro_pop.
                    new Teacher_Ver_HW_Async().execute();

                    View dialog_layout=inflate.inflate(R.layout.home_work_pop_up,null);

                    TextView date_pop=dialog_layout.findViewById(R.id.date_pop_hw);
                    TextView dec_pop=dialog_layout.findViewById(R.id.dec_pop_hw);
                    ver_pop=dialog_layout.findViewById(R.id.ver_pop_hw);
                    appro_pop=dialog_layout.findViewById(R.id.appro_pop_hw);
                    ver_lin=dialog_layout.findViewById(R.id.ver_lin);
                    app_lin=dialog_layout.findViewById(R.id.app_lin);

                    // Prepared hides both the verifier and approver lines, Verified shows only the
                    // verifier, and Approved shows both. Any other status leaves the layout's
                    // default visibility.
                    if (status_type != null && !status_type.equals("") && !status_type.equalsIgnoreCase("null") && status_type.equalsIgnoreCase("Prepared")) {

                        ver_pop.setVisibility(View.INVISIBLE);
                        appro_pop.setVisibility(View.INVISIBLE);
                        ver_lin.setVisibility(View.INVISIBLE);
                        app_lin.setVisibility(View.INVISIBLE);


                    }else if (status_type != null && !status_type.equals("") && !status_type.equalsIgnoreCase("null")&&status_type.equalsIgnoreCase("Verified")){

                        ver_pop.setVisibility(View.VISIBLE);
                        appro_pop.setVisibility(View.INVISIBLE);
                        ver_lin.setVisibility(View.VISIBLE);

                        app_lin.setVisibility(View.INVISIBLE);


                    }else if (status_type != null && !status_type.equals("") && !status_type.equalsIgnoreCase("null")&&status_type.equalsIgnoreCase("Approved")){

                        ver_pop.setVisibility(View.VISIBLE);
                        appro_pop.setVisibility(View.VISIBLE);

                        ver_lin.setVisibility(View.VISIBLE);
                        app_lin.setVisibility(View.VISIBLE);


                    }


                    date_pop.setText(home_work_bs_ls.get(position).getSubmitDate());
                    dec_pop.setText(home_work_bs_ls.get(position).getHomeWorkDescription());


                    // The builder is stored in the activity field alert; show() creates and
                    // displays the dialog.
                    alert.setView(dialog_layout);
                    alert.show();

                }
            });

            return convertView;
        }

        /**
         * Resolves the clicked row's verified and approved values into display names, taken from
         * the first Table row, for the open dialog.
         */
        class Teacher_Ver_HW_Async extends AsyncTask<String, String, String> {
            String tab, iserror, message, periodnm;
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                // A progress dialog with a transparent window and the addprogressdialog layout
                // covers the lookup. Back can cancel it, and onPostExecute dismisses it.
                progressDialog = ProgressDialog.show(Home_Work.this, "", "");
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setContentView(R.layout.addprogressdialog);
                progressDialog.setCancelable(true);
                progressDialog.show();
            }

            @Override
            protected String doInBackground(String... args) {

                JSONParser jParser2 = new JSONParser();

                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
                // app_by and ver_by come from the row whose details icon was tapped.
                params2.add(new BasicNameValuePair("DefulType", "AprovedVerified"));
                params2.add(new BasicNameValuePair("Approved", app_by));
                params2.add(new BasicNameValuePair("Verfied", ver_by));

                Log.d("Logging_pariwing1222", params2.toString());
                String json = jParser2.makeHttpRequest(All_Api.Teachear_V_A_API, "GET", params2);
                Log.d("Logging_result13www32 ", String.valueOf(json));
                if (json != null) {
                    try {

                        JSONObject jsonObject1 = new JSONObject(json);

                        tab = jsonObject1.getString("Table");
                        JSONArray jsonArray = new JSONArray(tab);

                            // Only the first row is read. An empty array makes getJSONObject(0)
                            // throw, so iserror stays null and the dialog texts are left
                            // unchanged.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            iserror = jsonObject.getString("iserror");
                            message = jsonObject.getString("message");
                            Veryfiedby_obj =jsonObject.getString("Veryfiedby");
                            Log.d("Veryfiedby_obj", Veryfiedby_obj);

                            Approvedby_obj = jsonObject.getString("Approvedby");
                            Log.d("Approvedby_obj", Approvedby_obj);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                return null;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                progressDialog.dismiss();


                // Names are written only on "false". Otherwise ver_pop and appro_pop keep their
                // layout text.
                if ("false".equals(iserror)) {

                    ver_pop.setText(Veryfiedby_obj);
                    appro_pop.setText(Approvedby_obj);


                }
            }

        }


    }
}
