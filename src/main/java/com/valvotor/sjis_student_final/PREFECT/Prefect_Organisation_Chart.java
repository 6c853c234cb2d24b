/*
 * Loads and lists names with descriptions from a server for the current student's college and
 * academic year. onCreate binds the views, sends the back arrow to DashBoard and starts
 * Pre_POC_Async only if a Wi-Fi, mobile or active network is connected; otherwise it shows a
 * toast. The task shows a shimmer placeholder and sends session keys as GET parameters. It parses
 * the "Table" array into Prefect_Organisation_Chart_B rows kept in the activity's list field. On
 * the main thread it then either binds that list through Pre_POC_Adapter or shows the no-records
 * layout.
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

public class Prefect_Organisation_Chart extends AppCompatActivity {



    /**
     * Replaced with a new list by Pre_POC_Async.doInBackground on a worker thread and read by
     * onPostExecute on the main thread after the background work ends.
     */
    ArrayList<Prefect_Organisation_Chart_B> prefect_organisation_chart_bs_list;

    private Toast toast;

    ImageView back_pre_poc;

    ListView listview_pre_poc;

    LinearLayout  linear_list,
            linear_norecords_lv;

    private ShimmerFrameLayout mShimmerViewContainer;


    /**
     * Holds only the result of the single connectivity check made in onCreate.
     */
    private boolean isNetConnected;
    private ConnectivityManager cm;
    private Session_SJIS_Students_A session_sjis_students_a;
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefect__organisation__chart);

        back_pre_poc = findViewById(R.id.back_pre_poc);

        listview_pre_poc = findViewById(R.id.listview_pre_poc);

        linear_list = findViewById(R.id.linear_list);


        linear_norecords_lv = findViewById(R.id.linear_norecords_lv);


        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());


        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);


        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);


        back_pre_poc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go_back = new Intent(Prefect_Organisation_Chart.this, DashBoard.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing DashBoard in
                // the task instead of stacking a second copy.
                go_back.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(go_back);
            }
        });


        //Check Internet Connectivity
        isNetConnected = checkNetConnection();
        // The load is attempted only here; without a connection this class changes neither the
        // list panel nor the no-records panel.
        if (isNetConnected) {
            // INTERNET CONNECTION AVAILABLE
            new Pre_POC_Async().execute();
        } else {
            //NO INTERNET
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        // setStatusBarColor exists from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

    }


    @Override
    public void onBackPressed() {
        Intent i = new Intent(Prefect_Organisation_Chart.this, DashBoard.class);
        // Clears anything above DashBoard and finishes this screen, so pressing back again does
        // not return here.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }


    /**
     * Checks Wi-Fi, then mobile, then the active network, returning true at the first one
     * reporting connected; getNetworkInfo gives null when the device lacks that network type.
     */
    private boolean checkNetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null) {
            if (info.isConnected())
                return true;
        }

        info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (info != null) {
            if (info.isConnected())
                return true;
        }

        info = cm.getActiveNetworkInfo();
        // test for connection
        return info != null && info.isConnected();
    }


    /**
     * Cancels any toast still showing so a new message replaces it rather than queuing, then
     * restyles the new toast with a custom background, white text and vertical centring.
     */
    private void myCustomtoastM(final String myMessage) {
        if (toast != null)
            toast.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + myMessage, Toast.LENGTH_SHORT);

            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);

        TextView toasttextview = toast.getView().findViewById(android.R.id.message);
        toasttextview.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Keeps a reference to the list passed in rather than a copy, so it shows the same objects the
     * async task filled.
     */
    public class Pre_POC_Adapter extends BaseAdapter {
        String classnm;
        Context context;
        ArrayList<Prefect_Organisation_Chart_B> prefect_organisation_chart_bs_list = new ArrayList<>();

        public Pre_POC_Adapter(Context context, int textViewResourceId,
                               ArrayList<Prefect_Organisation_Chart_B> prefect_organisation_chart_bs_list) {
            this.context = context;
            this.prefect_organisation_chart_bs_list = prefect_organisation_chart_bs_list;
        }

        public int getCount() {
            // Determines how many rows the ListView asks getView for.
            return prefect_organisation_chart_bs_list.size();
        }

        public Object getItem(int position) {
            return prefect_organisation_chart_bs_list.get(position);

        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }


        // create a view
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates only when the ListView has no recycled row to offer; the holder stored in
            // the view's tag lets recycled rows skip the findViewById lookups.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.prefect__organisation__chart_adapter, null);

                holder.pre_poc_name = convertView.findViewById(R.id.pre_poc_name);

                holder.pre_poc_des = convertView.findViewById(R.id.pre_poc_des);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }



                Log.d("breakingtimeccc", prefect_organisation_chart_bs_list.get(position).getMP98Key());

            // Treats null, a single space or the text "null" in any case as missing and shows
            // "N/A"; for example, a FirstName of "NULL" displays "N/A".
            if (prefect_organisation_chart_bs_list
                    .get(position).getFirstName() != null
                    && !prefect_organisation_chart_bs_list
                    .get(position).getFirstName().equalsIgnoreCase(" ")
                    && !prefect_organisation_chart_bs_list
                    .get(position).getFirstName().equalsIgnoreCase("null")) {

                holder.pre_poc_name.setText(prefect_organisation_chart_bs_list
                        .get(position).getFirstName());

            } else {
                holder.pre_poc_name.setText("N/A");
            }

            // Same missing-value rule as the name, applied to the description.
            if (prefect_organisation_chart_bs_list
                    .get(position).getDescriptionType() != null
                    && !prefect_organisation_chart_bs_list
                    .get(position).getDescriptionType().equalsIgnoreCase(" ")
                    && !prefect_organisation_chart_bs_list
                    .get(position).getDescriptionType().equalsIgnoreCase("null")) {

                holder.pre_poc_des.setText(prefect_organisation_chart_bs_list
                        .get(position).getDescriptionType());

            } else {
                holder.pre_poc_des.setText("N/A");
            }


            return convertView;
        }//end of getview


        @Override
        public int getItemViewType(int position) {

            return position;
        }

        @Override
        public int getViewTypeCount() {

            return 1;
        }

        class ViewHolder {

            TextView pre_poc_name,
                    pre_poc_des;

        }
    }//end of pre conrt adapter



    //async

    class Pre_POC_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        /**
         * iserror and message are overwritten for each parsed row, so they end up holding the last
         * row's values; iserror stays null when no row is reached.
         */
        String iserror, message, tab, periodnm;


        //Show the shimmer while loading

        @Override
        protected void onPreExecute() {


            // The placeholder animates while the request runs and is stopped and hidden in
            // onPostExecute.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... args) {

            // A fresh list per run keeps a repeated load from appending to earlier rows.
            prefect_organisation_chart_bs_list = new ArrayList<>();
            prefect_organisation_chart_bs_list.clear();

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // A fixed "POC" type plus the student, college and academic-year keys stored in the
            // session.
            params.add(new BasicNameValuePair("DefultType", "POC"));
            params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            Log.d("Logging_pariing12", params.toString());

            String result = jsonParser.makeHttpRequest(All_Api.POC_Lists_Api, "GET", params);


            Log.d("Logging_result12 ", String.valueOf(result));
            // A null response skips parsing, leaving the list empty and iserror null, so
            // onPostExecute shows the no-records panel.
            if (result != null) {
                try {


                    // Expects an object whose "Table" field holds an array; getString returns that
                    // array as JSON text, which new JSONArray parses again.
                    JSONObject obj = new JSONObject(result);


                    tab = obj.getString("Table");
                    JSONArray objsubarray = new JSONArray(tab);

                    JSONObject objsubarray1;


                    for (int i = 0; i < objsubarray.length(); i++) {

                        objsubarray1 = objsubarray.getJSONObject(i);

                        // Each element must carry iserror, message, MP98Key, MP12Student,
                        // FirstName and DescriptionType; a missing key makes getString throw,
                        // which ends the loop and keeps only the rows already added.
                        iserror = objsubarray1.getString("iserror");
                        message = objsubarray1.getString("message");

                        String MP98Key = objsubarray1.getString("MP98Key");

                        Log.d("MP98Key_obj", MP98Key);

                        String MP12Student = objsubarray1.getString("MP12Student");

                        String FirstName = objsubarray1.getString("FirstName");

                        String DescriptionType = objsubarray1.getString("DescriptionType");

                        Log.d("MP12Student_obj", MP12Student);


                        // Only MP98Key, FirstName and DescriptionType are kept; MP12Student is
                        // only logged.
                        prefect_organisation_chart_bs_list.add(new Prefect_Organisation_Chart_B(MP98Key, FirstName, DescriptionType));

                        Log.d("Arraylistof", prefect_organisation_chart_bs_list.toString());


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

            // Detaching the adapter first keeps an earlier list from staying on screen when this
            // load ends in the no-records branch.
            listview_pre_poc.setAdapter(null);

            // The choice rests on the last row's iserror: "false" shows the list; any other value,
            // or null after a failed request or an empty table, shows the no-records panel. For
            // example, a Table of two rows ending in "iserror":"false" lists both rows.
            if ("false".equals(iserror)) {

                linear_list.setVisibility(View.VISIBLE);
                linear_norecords_lv.setVisibility(View.GONE);

                // iserror can be "false" while the list is still empty if parsing stopped between
                // reading iserror and adding that row; the list panel then stays visible with no
                // adapter.
                if (prefect_organisation_chart_bs_list.size() > 0) {

                    // The adapter shares the activity's list object rather than a copy.
                    Pre_POC_Adapter pocAdapter = new Pre_POC_Adapter(getApplicationContext(), R.layout.prefect__organisation__chart_adapter, prefect_organisation_chart_bs_list);
                    listview_pre_poc.setAdapter(pocAdapter);

                }
            } else {

                linear_list.setVisibility(View.GONE);
                linear_norecords_lv.setVisibility(View.VISIBLE);

            }



        }
    }
    //endasyn



    @Override
    protected void onStart() {
        // Only delegates to the superclass, as do the other lifecycle overrides that follow.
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
