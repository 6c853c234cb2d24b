/*
 * Shows a prefect duty roster for one chosen day: it fetches the list of days into a spinner, then
 * fetches and lists the periods and the two prefect-group names for the day the user picks.
 * DR_Load_Async fills the shared day map and spinner labels. The spinner listener maps the chosen
 * label back to a day key stored in day_id, and DR_List_Async reads that key to build its own row
 * list. DR_Adapter renders those rows. Each request is gated by a connectivity check, network work
 * runs in doInBackground, and views change only in onPostExecute on the UI thread.
 */
package com.valvotor.sjis_student_final.PREFECT;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.JSONParser;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Duty_Roster extends AppCompatActivity  {

    /**
     * Key and name of the selected day; DR_List_Async reads day_id when its background work
     * starts, so it must be set before that task is executed.
     */
    String day_id,day__nam;
    ListView listview_pre_dr ;
    /**
     * Day options built alongside the map, one Duty_Roster_B per row the day request returns.
     */
    ArrayList<Duty_Roster_B> day_name_array;
    ArrayAdapter day_name_aterdapter;
    ImageView back_pre_dr;
    /**
     * Spinner labels: index 0 is the placeholder text, followed by day names in response order.
     */
    ArrayList<String> day_erarray_string=new ArrayList<>();
    Spinner spinner_choose_pre_dr;
    LinearLayout linear_review_header;
    /**
     * Maps each day key to its day name; the spinner listener searches its values to recover the
     * key for a chosen label.
     */
    HashMap<String,String> hashday_name_vari;
    /**
     * Counts spinner selection callbacks so that the first one starts no request.
     */
    int check1 = 0;
    /**
     * Placeholder animation shown while a day's roster loads and hidden when it finishes.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    //internet connection
    private ConnectivityManager cm;
    private boolean isNetConnected;
    private Toast toast;
    /**
     * Supplies the college and academic-year keys sent with each request.
     */
    private Session_SJIS_Students_A session_sjis_students_a;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duty__roster);

        listview_pre_dr = (ListView)findViewById(R.id.listview_pre_dr);
        back_pre_dr = (ImageView)findViewById(R.id.back_pre_dr);
        spinner_choose_pre_dr = (Spinner)findViewById(R.id.spinner_choose_pre_dr);
        linear_review_header = (LinearLayout)findViewById(R.id.linear_review_header);

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm =(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students",MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);




        // If a DashBoard instance already sits lower in the task, CLEAR_TOP removes the activities
        // above it, including this screen.
        back_pre_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Duty_Roster.this, DashBoard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // The day list is requested only when a network is connected; otherwise the spinner stays
        // empty and a toast explains why.
        isNetConnected = checkNetConnection();
        if (isNetConnected)
        {
            // Clears the list before the task is started, so the entries the task adds are kept.
            day_erarray_string.clear();
            new DR_Load_Async().execute();

        }
        else
        {
            Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection",Toast.LENGTH_LONG).show();
        }

        // Status bar colouring needs API 21 or later, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        // Turns a spinner choice into a roster request, or clears the list when the placeholder is
        // chosen.
        spinner_choose_pre_dr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner reports a selection when it first shows its adapter's initial item;
                // only calls after that first one, which come from the user, reach the request
                // logic.
                check1 ++;
                if (check1 > 1)
                {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected)
                    {

                        // Rejects the placeholder label, so picking "Choose Day" clears the list
                        // instead of sending a request.
                        if (spinner_choose_pre_dr.getSelectedItem().toString() != null && !spinner_choose_pre_dr.getSelectedItem().toString().isEmpty() && !spinner_choose_pre_dr.getSelectedItem().toString().equalsIgnoreCase("Choose Day")) {

                            // Scans every entry and keeps the last one whose name matches
                            // case-insensitively, so when two keys share a name, the key used
                            // depends on HashMap iteration order.
                            for (HashMap.Entry<String, String> entry : hashday_name_vari.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                if (value.equalsIgnoreCase(spinner_choose_pre_dr.getSelectedItem().toString())) {
                                    day_id = key;
                                    day__nam = value;
                                    Log.d("area_valkey22112", key);
                                }
                            }
                            if (isNetConnected)
                            {
                                // The task's results arrive later on the UI thread, so clearing
                                // the list and header right after execute still happens before the
                                // new rows are shown.
                                new DR_List_Async().execute();
                                listview_pre_dr.setAdapter(null);
                                linear_review_header.setVisibility(View.INVISIBLE);
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(),"Sorry!\n Please check your internet connection",Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            // The placeholder was chosen, so the previous day's rows and the
                            // header are hidden.
                            Toast.makeText(getApplicationContext(),"Choose Day",Toast.LENGTH_LONG).show();
                            listview_pre_dr.setAdapter(null);
                            linear_review_header.setVisibility(View.INVISIBLE);
                        }

                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection",Toast.LENGTH_LONG).show();
                    }
                }



                ((TextView) spinner_choose_pre_dr.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_choose_pre_dr.getSelectedView()).setTextSize(15);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void onBackPressed()
    {
        // CLEAR_TOP brings back an existing DashBoard, and finish removes this screen from the
        // stack whether or not one existed.
        Intent intent = new Intent(this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);finish();
    }


    //check internet connection
    private boolean checkNetConnection()
    {
        // Returns true as soon as Wi-Fi, then mobile data, then the active network is found
        // connected, and false when none of the three is.
        boolean isStatus= true;
        android.net.ConnectivityManager cm_drf = (android.net.ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo networkInfo;
        // getNetworkInfo can return null when the device has no such network type, hence the null
        // checks.
        networkInfo = cm_drf.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(networkInfo != null && networkInfo.isConnected())
        {
            isStatus= true;
            return isStatus;
        }

        networkInfo = cm_drf.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(networkInfo != null && networkInfo.isConnected())
        {
            isStatus= true;
            return isStatus;
        }

        isStatus= false;
        // The active network covers connection types other than Wi-Fi and mobile.
        networkInfo = cm_drf.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected())
        {
            isStatus= true;
            return isStatus;
        }

        else{
            isStatus= false;
        }
        return isStatus;
    }

    //custom toast method
    private void myCustomtoastM(final String msg)
    {
        // Cancels the previous toast so that quick repeated messages replace each other instead of
        // queuing.
        if (toast != null)
        {
            toast.cancel();
        }
        // When called on the UI thread, runOnUiThread runs the Runnable at once, so toast holds
        // the new instance before the styling below.
        runOnUiThread(new Runnable() {
            public void run() {
                toast = Toast.makeText(getApplicationContext()," "+msg, Toast.LENGTH_SHORT);
            }
        });

        // Applies the custom background and white message text to the toast's default view, then
        // centres it vertically.
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * These lifecycle overrides only call through to the base class.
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
     * Fetches the day options, fills the map and label list in the background, and binds the
     * spinner afterwards; a modal dialog blocks input meanwhile.
     */
    class DR_Load_Async extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;
        String iserror,mssg, locate_result;




        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(Duty_Roster.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... arg0)
        {
            // New map and list on each run, so stale days from an earlier load are not kept.
            hashday_name_vari = new HashMap<String,String>();
            day_name_array = new ArrayList<Duty_Roster_B>();
            // The placeholder is added first, so it always lands at index 0 ahead of the day
            // names.
            day_erarray_string.add("Choose Day");
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params_log = new ArrayList<NameValuePair>();
            // DefultType "DR" asks the endpoint for day options, scoped by the session's college
            // and academic year.
            params_log.add(new BasicNameValuePair("DefultType", "DR"));
            params_log.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params_log.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));

            Log.d("cancel_result1 ", params_log.toString());

            locate_result = jsonParser.makeHttpRequest(All_Api.DR_Dropdown_Api, "GET", params_log);

            Log.d("cancel_result ", String.valueOf(locate_result));

            // A null response skips parsing, so iserror stays null and onPostExecute shows "No
            // Record Found".
            if (locate_result != null)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(locate_result);
                    String tab = jsonObject.getString("Table");
                    Log.d("result22", tab);
                    JSONArray jsonArray = new JSONArray(tab);
                    // Each row also overwrites iserror, message, day_id and day__nam, so after the
                    // loop they hold the last row's values.
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        iserror = obj.getString("iserror");
                        mssg = obj.getString("message");
                        day_id = obj.getString("MP108Key");
                        day__nam = obj.getString("Day");
                        // A repeated key replaces its map entry, but its name is still appended to
                        // the labels, so the spinner can show the same day twice.
                        hashday_name_vari.put(day_id,day__nam);
                        day_erarray_string.add(day__nam);
                        day_name_array.add(new Duty_Roster_B(day_id,day__nam));

                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progressDialog.dismiss();
            spinner_choose_pre_dr.setAdapter(null);
            // iserror comes from the last parsed row; when there are no rows, the response is
            // null, or parsing fails, it is null and the else branch runs.
            if ("false".equals(iserror))
            {

                    // The label list holds at least the placeholder here, so the spinner is shown
                    // whenever the flag is the text false.
                    if (day_erarray_string.size() > 0) {
                        day_name_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, day_erarray_string);
                        spinner_choose_pre_dr.setAdapter(day_name_aterdapter);
                        spinner_choose_pre_dr.setVisibility(View.VISIBLE);

                    }
                }
            else
            {
                // Hiding the spinner also stops the user from choosing a day.
                Toast.makeText(getApplicationContext(),"No Record Found",Toast.LENGTH_SHORT).show();
                spinner_choose_pre_dr.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Loads one day's roster rows for the key in day_id, with a shimmer placeholder in place of a
     * dialog.
     */
    class DR_List_Async extends AsyncTask<String, String, String>
    {
        ProgressDialog progressDialog;
        String iserror,message, tab,periodnm;
        // Each request fills and shows its own list, so a later day's request cannot change the
        // rows an earlier one is showing.
        ArrayList<Duty_Roster_B> duty_roster_bs_list;

        /**
         * Runs on the UI thread before the request, so the placeholder is visible while the
         * network call runs.
         */
        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... arg0)
        {
            duty_roster_bs_list = new ArrayList<Duty_Roster_B>();
            duty_roster_bs_list.clear();

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params_log = new ArrayList<NameValuePair>();
            params_log.add(new BasicNameValuePair("DefultType", "DR_CHILD"));
            params_log.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            // ChildKey carries the day key the spinner listener chose; DefultType "DR_CHILD"
            // selects the per-day rows.
            params_log.add(new BasicNameValuePair("ChildKey", day_id));


            Log.d("Logging_pariing12", params_log.toString());

            String locate_result = jsonParser.makeHttpRequest(All_Api.DR_List_Api, "GET", params_log);

            Log.d("Logging_result12 ", String.valueOf(locate_result));

            // With no response, the list stays empty and iserror stays null, which leads to the
            // "No record found" toast.
            if (locate_result != null)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(locate_result);
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // Overwritten for every row, so the last row's flag decides what
                        // onPostExecute shows.
                        iserror = obj.getString("iserror");
                        message = obj.getString("message");
                        String type = obj.getString("type");
                        String MC108Key = obj.getString("MC108Key");
                        Log.d("MP11PERIOD_obj", MC108Key);
                        String MP11PERIOD = obj.getString("MP11PERIOD");
                        String PERIODNAME = obj.getString("PERIODNAME");
                        String PrefectGroup1Name = obj.getString("PrefectGroup1Name");
                        String PrefectGroup2Name = obj.getString("PrefectGroup2Name");


                        duty_roster_bs_list.add(new Duty_Roster_B(type,MC108Key,MP11PERIOD,PERIODNAME,PrefectGroup1Name,PrefectGroup2Name));
                        Log.d("Arraylistof", duty_roster_bs_list.toString());
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);

            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);

            // Clears the rows before deciding what to show, so a failed load leaves the list
            // empty.
            listview_pre_dr.setAdapter(null);

            // For example, if three rows parse and the last one has iserror "false", three rows
            // are shown with the header; an empty response hides the header.
            if ("false".equals(iserror))
            {
                if (duty_roster_bs_list.size() > 0)
                {
                    DR_Adapter listAdapter = new DR_Adapter(getApplicationContext(),R.layout.duty_roster_adapter, duty_roster_bs_list);
                    listview_pre_dr.setAdapter(listAdapter);
                    linear_review_header.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                Toast.makeText(Duty_Roster.this, "No record found", Toast.LENGTH_SHORT).show();
                linear_review_header.setVisibility(View.INVISIBLE);
            }

        }
    }


    /**
     * Binds each roster row to the period name and the two prefect-group names, substituting "N/A"
     * for blank values.
     */
    public class DR_Adapter extends BaseAdapter
    {
        Context context;
        ArrayList<Duty_Roster_B> duty_roster_bs_list = new ArrayList<Duty_Roster_B>();
        String classnm;

        /**
         * The resource argument is not stored; getView always inflates the roster row layout
         * itself.
         */
        public DR_Adapter(Context context, int resource, ArrayList<Duty_Roster_B> duty_roster_bs_list)
        {
            this.context = context;
            this.duty_roster_bs_list = duty_roster_bs_list;
        }

        @Override
        public int getCount() {
            return duty_roster_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return duty_roster_bs_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        /**
         * Reuses a recycled row view when one is passed, otherwise inflates one and caches its
         * three TextViews in a holder.
         */
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            DR_Adapter.ViewHolder holder;

            // A null view means there is nothing to recycle, so the row is inflated and its holder
            // is attached as the tag.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.duty_roster_adapter, null);
                holder = new DR_Adapter.ViewHolder();
                holder.periodname_pre_dr = (TextView)view.findViewById(R.id.periodname_pre_dr);
                holder.pre_one_dr = (TextView)view.findViewById(R.id.pre_one_dr);
                holder.pre_two_dr = (TextView) view.findViewById(R.id.pre_two_dr);
                view.setTag(holder);
            } else {
                holder = (DR_Adapter.ViewHolder) view.getTag();
            }

            Log.d("breakingtimeccc", duty_roster_bs_list.get(position).getPERIODNAME());

            // A value that is null, a single space, or the word "null" in any case is shown as
            // "N/A"; for example, PERIODNAME "NULL" shows "N/A". The same rule applies to both
            // group names below.
            if (duty_roster_bs_list.get(position).getPERIODNAME() != null && !duty_roster_bs_list.get(position).getPERIODNAME().equalsIgnoreCase(" ") && !duty_roster_bs_list.get(position).getPERIODNAME().equalsIgnoreCase("null"))
            {
                holder.periodname_pre_dr.setText(duty_roster_bs_list.get(position).getPERIODNAME());
            }
            else
            {
                holder.periodname_pre_dr.setText("N/A");
            }

            if (duty_roster_bs_list.get(position).getPrefectGroup1Name() != null && !duty_roster_bs_list.get(position).getPrefectGroup1Name().equalsIgnoreCase(" ") && !duty_roster_bs_list.get(position).getPrefectGroup1Name().equalsIgnoreCase("null"))
            {
                holder.pre_one_dr.setText(duty_roster_bs_list.get(position).getPrefectGroup1Name());
            }
            else
            {
                holder.pre_one_dr.setText("N/A");
            }

            if (duty_roster_bs_list.get(position).getPrefectGroup2Name() != null && !duty_roster_bs_list.get(position).getPrefectGroup2Name().equalsIgnoreCase(" ") && !duty_roster_bs_list.get(position).getPrefectGroup2Name().equalsIgnoreCase("null"))
            {
                holder.pre_two_dr.setText(duty_roster_bs_list.get(position).getPrefectGroup2Name());
            }
            else
            {
                holder.pre_two_dr.setText("N/A");
            }

            return view;
        }

        /**
         * Caches the row's TextViews so that recycled views skip the findViewById lookups.
         */
        class ViewHolder
        {
            TextView periodname_pre_dr,pre_one_dr,pre_two_dr;


        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }









}
