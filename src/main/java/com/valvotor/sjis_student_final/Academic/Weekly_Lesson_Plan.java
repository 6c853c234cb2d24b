/*
 * Shows the weekly lesson plans for the student's class and lets the user filter them by a chosen
 * search type. On create, if a connection is found, Wlp_Async requests the plan list using the
 * class keys from the session, parses the returned "Table" array into Weekly_Lesson_Plan_B rows
 * and binds them through WLP_Adapter; a successful, non-empty load then chains Leave_Load_Async,
 * which fills the search-type spinner. Picking a spinner option sets the text field's hint, and
 * tapping that field runs Wlp_Search_Async, which repeats the list request with the chosen search
 * name and typed value. Tapping a row's header opens Weekly_Lesson_Plan_Child with that row's key
 * and status fields. The list and spinner arrays are activity fields that the background tasks
 * fill and the UI thread reads in onPostExecute.
 */
package com.valvotor.sjis_student_final.Academic;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Weekly_Lesson_Plan extends AppCompatActivity
 {
    ListView listview_wlp;
    ImageView back_wl, refresh_list;
    Spinner spin_searchtype;
    ArrayAdapter search_aterdapter;
    AutoCompleteTextView auto_text;
    /**
     * Spinner entries: the "Search By" placeholder first, then the names sent by the server.
     * Wlp_Async clears it before starting Leave_Load_Async, so a refresh rebuilds the list instead
     * of appending a second copy.
     */
    ArrayList<String> search_erarray_string = new ArrayList<String>();
    /**
     * Holds the last search name parsed by Leave_Load_Async; it is written on the background
     * thread, once per returned row.
     */
    String Search_name;

    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    /**
     * Replaced with a new list at the start of each list task's doInBackground and handed by
     * reference to a new WLP_Adapter in onPostExecute.
     */
    ArrayList<Weekly_Lesson_Plan_B> weekly_lesson_plan_bs_list;
    ArrayList<Search_WLP_B> search_wlp_bs;
    /**
     * Set in onCreate and recomputed only by the spinner listener; the refresh button and the text
     * field's click listener read this stored value rather than checking again.
     */
    private boolean isNetConnected;
    /**
     * Static, so it holds the position of the last row whose header was tapped beyond this
     * instance; it is only written in this file.
     */
    static int remove_pos;
    /**
     * Counts spinner selection callbacks, so the handler can ignore the first one.
     */
    int check1 = 0;
    SharedPreferences sharedPreferences;
    private Toast toast;

    private ShimmerFrameLayout mShimmerViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weekly__lesson__plan);

        listview_wlp = (ListView) findViewById(R.id.listview_wlp);
        back_wl = (ImageView) findViewById(R.id.back_wl);
        refresh_list = (ImageView) findViewById(R.id.refresh_list);
        spin_searchtype = (Spinner) findViewById(R.id.spin_searchtype);
        auto_text = (AutoCompleteTextView) findViewById(R.id.auto_text);


        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        // Without a connection nothing is loaded, so the list stays empty and the spinner gets no
        // adapter.
        isNetConnected = checkNetConnection();

        if (isNetConnected) {
            new Wlp_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }
        back_wl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Weekly_Lesson_Plan.this, DashBoard.class);
                // CLEAR_TOP removes any activities above an existing DashBoard in the task, so
                // going back does not stack another copy of it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        refresh_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text after starting the reload means a later search begins from an
                // empty value rather than from the old filter.
                if (isNetConnected) {
                    new Wlp_Async().execute();
                    auto_text.setText("");
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Setting the status bar colour needs API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));

        }
        spin_searchtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // the first callback comes from the initial selection and is skipped
                check1 = check1 + 1;
                // For example, the first callback leaves check1 at 1 and is skipped; a user's
                // choice makes it 2 or more and is handled.
                if (check1 > 1) {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {

                        // "Search By" is the placeholder added by Leave_Load_Async, so choosing it
                        // counts as no search type and only sets a prompt hint.
                        if (spin_searchtype.getSelectedItem().toString() != null && !spin_searchtype.getSelectedItem().toString().isEmpty() && ! spin_searchtype.getSelectedItem().toString().equalsIgnoreCase("Search By")) {

                            auto_text.setHint(spin_searchtype.getSelectedItem().toString());
                        } else {
                            Toast.makeText(getApplicationContext(), "Search By", Toast.LENGTH_SHORT).show();
                            auto_text.setHint("Select Search Option");

                        }
                    } else {

                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_SHORT).show();

                    }
                }

                ((TextView) spin_searchtype.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spin_searchtype.getSelectedView()).setTextSize(15);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        auto_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search starts only when a real search type is chosen and the field holds text
                // that is neither empty nor the literal word "null".
                if (isNetConnected) {

                    if (spin_searchtype.getSelectedItem().toString() != null && !spin_searchtype.getSelectedItem().toString().isEmpty() && ! spin_searchtype.getSelectedItem().toString().equalsIgnoreCase("Search By")) {


                        if (!auto_text.getText().toString().equals("null") && !auto_text.getText().toString().isEmpty()) {
                            auto_text.setThreshold(1);

                            // The task reads the spinner choice and the typed text when it builds
                            // its request.
                            new Wlp_Search_Async().execute();

                        }
                    } else {

                        Toast.makeText(getApplicationContext(), "Select Search Option", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    // Offline is reported through the styled toast instead of a plain one.
                    myCustomtoastM(" No internet connection available... ");
                }
            }
        });

    }

        /**
         * Opens DashBoard with CLEAR_TOP and then finishes, so this screen leaves the back stack
         * instead of staying under the dashboard.
         */
        @Override
        public void onBackPressed() {
            Intent intent =  new Intent(this,DashBoard.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           startActivity(intent);
            finish();
        }

    /**
     * Tries Wi-Fi, then mobile, then the active network, and returns true on the first one that is
     * connected, or false if none is. getNetworkInfo can return null when a device lacks that
     * network type, hence the null checks before isConnected.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connectivityMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiInfo = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null)
            if (wifiInfo.isConnected())
                return true;
        wifiInfo = connectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifiInfo != null)
            if (wifiInfo.isConnected())
                return true;
        wifiInfo = connectivityMgr.getActiveNetworkInfo();
        if (wifiInfo != null)
            if (wifiInfo.isConnected())
                return true;
        return false;
    }

    /**
     * Cancels the previous toast so repeated messages replace each other instead of queueing. When
     * called on the UI thread, as from the text field's listener, runOnUiThread runs the Runnable
     * at once, so toast is assigned before it is styled below with the custom background, white
     * text and vertical centring.
     */
    private void myCustomtoastM(final String msg) {


        if (toast != null) toast.cancel();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + msg, Toast.LENGTH_SHORT);
            }
        });


        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView text = toast.getView().findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Loads the full, unfiltered plan list for the class stored in the session, showing the
     * shimmer container while the request runs.
     */
    class Wlp_Async extends AsyncTask<String, String, String> {

        /**
         * iserror comes from the last parsed row; it stays null when the request fails or the
         * table is empty, and onPostExecute treats that as no record.
         */
        String iserror, message, tab, periodnm;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {

            weekly_lesson_plan_bs_list = new ArrayList<Weekly_Lesson_Plan_B>();
            weekly_lesson_plan_bs_list.clear();
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("DefulType", "WLP"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("SemesterKey",session_sjis_students_a.getSemesterkey()));
            params.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
            // Empty search name and value ask for the unfiltered list; Wlp_Search_Async sends the
            // same request with these two filled in.
            params.add(new BasicNameValuePair("SearchName", "" ));
            params.add(new BasicNameValuePair("SearchValue", "" ));

            Log.d("Logging_pariivvvng", params.toString());

            // A null result means no response body, which skips parsing and leaves iserror null.
            String json = jsonParser.makeHttpRequest(All_Api.WLP_Parenrt_List_Api, "GET", params);

            Log.d("Logging_resulvvvvt ", String.valueOf(json));

            if (json != null) {
                try {

                    JSONObject j3 = new JSONObject(json);

                    // The response is an object whose "Table" value is a JSON array; getString
                    // returns its text, which is parsed again as an array.
                    tab = j3.getString("Table");

                    JSONArray jsonArray3 = new JSONArray(tab);
                    // Every row carries iserror and message beside the plan fields. getString
                    // throws JSONException when a key is missing, which ends the loop but keeps
                    // the rows already added.
                    for (int g = 0; g < jsonArray3.length(); g++) {

                        JSONObject jsonObject = jsonArray3.getJSONObject(g);
                        iserror = jsonObject.getString("iserror");
                        message = jsonObject.getString("message");
                        String MP69key = jsonObject.getString("MP69key");
                        Log.d("MP69key_obj", MP69key);
                        String SubjectName = jsonObject.getString("SubjectName");
                        String Week = jsonObject.getString("Week");
                        String Print_Status = jsonObject.getString("Print_Status");
                        String Verified_by = jsonObject.getString("Verified_by");
                        String Approved_by = jsonObject.getString("Approved_by");
                        String FirstName = jsonObject.getString("FirstName");


                        // Argument order is key, subject, week, status, verifier, approver,
                        // teacher name, which the adapter reads back through the matching getters.
                        weekly_lesson_plan_bs_list.add(new Weekly_Lesson_Plan_B(MP69key, SubjectName, Week, Print_Status, Verified_by,Approved_by,FirstName));

                        Log.d("Arraylistof", weekly_lesson_plan_bs_list.toString());

                    }

                } catch (JSONException je) {
                    // On a parse error the rows and iserror gathered before it are kept, so a
                    // partly parsed table can still be shown.
                    je.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);



            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);

            // Clearing the adapter first removes stale rows even when the new result shows
            // nothing.
            listview_wlp.setAdapter(null);
            // The string literal goes first, so a null iserror falls to the else branch. For
            // example, two rows with iserror "false" give an adapter with two rows; an empty table
            // leaves iserror null and shows "No record found".
            if ("false".equals(iserror))
            {

                if (weekly_lesson_plan_bs_list.size() > 0) {

                    WLP_Adapter wlp_adapter = new WLP_Adapter(getApplicationContext(), R.layout.weekly_lesson_plan_adapter, weekly_lesson_plan_bs_list);
                    listview_wlp.setAdapter(wlp_adapter);

                    // The spinner options are reloaded only after a successful, non-empty list
                    // load, starting from an empty list.
                    search_erarray_string.clear();
                    new Leave_Load_Async().execute();

                }

                }
            else
            {
                Toast.makeText(Weekly_Lesson_Plan.this, "No record found", Toast.LENGTH_SHORT).show();
                // No other line in this class makes refresh_list or auto_text visible again, so
                // after an empty first load they stay hidden; only Leave_Load_Async shows the
                // spinner.
                spin_searchtype.setVisibility(View.GONE);
                refresh_list.setVisibility(View.GONE);
                auto_text.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Binds each Weekly_Lesson_Plan_B to a row showing subject, week, teacher and status, and
     * opens the child screen from the row header.
     */
    public class WLP_Adapter extends BaseAdapter {
        Context context;
        ArrayList<Weekly_Lesson_Plan_B> weekly_lesson_plan_bs_list = new ArrayList<Weekly_Lesson_Plan_B>();
        String classnm;
        String child_key;

        /**
         * The adapter keeps the list it is given by reference; each task builds a new list and a
         * new adapter rather than changing this one.
         */
        public WLP_Adapter(Context applicationContext, int resource, ArrayList<Weekly_Lesson_Plan_B> weekly_lesson_plan_bs_list) {

            this.context = applicationContext;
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
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        /**
         * Inflates a row and its ViewHolder only when no recycled view is passed in; otherwise it
         * reuses the holder stored in the view's tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewWeek = null;

            if (convertView == null)
            {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.weekly_lesson_plan_adapter, null);
                viewWeek = new ViewHolder();

                viewWeek.wlp_sub = (TextView) convertView.findViewById(R.id.wlp_sub);
                viewWeek.wlp_week = (TextView) convertView.findViewById(R.id.wlp_week);
                viewWeek.wlp_tech = (TextView) convertView.findViewById(R.id.wlp_tech);
                viewWeek.wlp_status = (TextView) convertView.findViewById(R.id.wlp_status);
                viewWeek.linear_wlp_header = (ImageView) convertView.findViewById(R.id.linear_wlp_header);

                convertView.setTag(viewWeek);


            } else {
                viewWeek = (Weekly_Lesson_Plan.WLP_Adapter.ViewHolder) convertView.getTag();
            }

            Log.d("breakingtimeccc", weekly_lesson_plan_bs_list.get(position).getSubjectName());


                // The teacher column shows FirstName, and the status text is shown as sent, before
                // it is coloured below.
                viewWeek.wlp_sub.setText(weekly_lesson_plan_bs_list.get(position).getSubjectName());
                viewWeek.wlp_week.setText(weekly_lesson_plan_bs_list.get(position).getWeek());
                viewWeek.wlp_tech.setText(weekly_lesson_plan_bs_list.get(position).getFirstName());
                viewWeek.wlp_status.setText(weekly_lesson_plan_bs_list.get(position).getPrint_Status());

            // The three status values Prepared, Verified and Approved are compared
            // case-insensitively and each gets its own colour. For any other status, or null, the
            // colour is left alone, so a reused row view keeps the colour it had before.
            if( weekly_lesson_plan_bs_list.get(position).getPrint_Status() != null &&!weekly_lesson_plan_bs_list.get(position).getPrint_Status().equals("") && !weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Prepared")) {
                viewWeek.wlp_status.setTextColor(Color.parseColor("#1565C0"));
            }
            else if( weekly_lesson_plan_bs_list.get(position).getPrint_Status() != null && !weekly_lesson_plan_bs_list.get(position).getPrint_Status().equals("") && !weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") &&weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Verified")) {
                viewWeek.wlp_status.setTextColor(Color.parseColor("#F44336"));
            }
            else if(weekly_lesson_plan_bs_list.get(position).getPrint_Status() != null && !weekly_lesson_plan_bs_list.get(position).getPrint_Status().equals("") && !weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Approved")) {
                viewWeek.wlp_status.setTextColor(Color.parseColor("#4CAF50"));
            }


                // The listener is set again on every bind, so the captured position always matches
                // the row now shown in this recycled view.
                viewWeek.linear_wlp_header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the row's key when the header is tapped, so it is the key of the
                        // row bound at that moment.
                        child_key = weekly_lesson_plan_bs_list.get(position).getMP69key();

                        Intent intent = new Intent(Weekly_Lesson_Plan.this, Weekly_Lesson_Plan_Child.class);
                        // The child screen receives the key, the verifier and approver values, and
                        // the status string under these extra names.
                        intent.putExtra("Child_Key_wlp", child_key);
                        intent.putExtra("Verified_id_wlp",weekly_lesson_plan_bs_list.get(position).getVerified_by());
                        intent.putExtra("Approved_id_wlp",weekly_lesson_plan_bs_list.get(position).getApproved_by());
                        intent.putExtra("Status_type",weekly_lesson_plan_bs_list.get(position).getPrint_Status());
                        Log.d("cur_detail", weekly_lesson_plan_bs_list.get(position).getMP69key());

                        startActivity(intent);
                        // Records the tapped position after starting the child activity.
                        remove_pos=position;
                    }
                });


            return convertView;
        }

        /**
         * Caches the row's views so findViewById runs only once per inflated row.
         */
        class ViewHolder {
            TextView wlp_sub, wlp_week, wlp_tech, wlp_status;
            ImageView linear_wlp_header;
        }


    }

    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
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
     * Runs the same request as Wlp_Async with the chosen search type and typed text as filters.
     * Unlike Wlp_Async, it neither reloads the spinner nor hides the controls when nothing
     * matches.
     */
    class Wlp_Search_Async extends AsyncTask<String, String, String> {

        String iserror, message, tab, periodnm;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {

            // Replacing the list means that a failed search leaves the activity with an empty list
            // rather than the earlier results.
            weekly_lesson_plan_bs_list = new ArrayList<Weekly_Lesson_Plan_B>();
            weekly_lesson_plan_bs_list.clear();
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            params.add(new BasicNameValuePair("DefulType", "WLP"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("SemesterKey",session_sjis_students_a.getSemesterkey()));
            params.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
            params.add(new BasicNameValuePair("SearchName", spin_searchtype.getSelectedItem().toString() ));
            // For example, the spinner on "Subject" and the text "Math" send SearchName=Subject
            // and SearchValue=Math.
            params.add(new BasicNameValuePair("SearchValue", auto_text.getText().toString() ));

            Log.d("Logging_pariivvvng", params.toString());

            // Same endpoint as the unfiltered load; only the two search parameters differ.
            String json = jsonParser.makeHttpRequest(All_Api.WLP_Parenrt_List_Api, "GET", params);

            Log.d("Logging_resulvvvvt ", String.valueOf(json));

            if (json != null) {
                try {

                    JSONObject j3 = new JSONObject(json);

                    tab = j3.getString("Table");

                    JSONArray jsonArray3 = new JSONArray(tab);
                    for (int g = 0; g < jsonArray3.length(); g++) {

                        JSONObject jsonObject = jsonArray3.getJSONObject(g);
                        iserror = jsonObject.getString("iserror");
                        message = jsonObject.getString("message");
                        String MP69key = jsonObject.getString("MP69key");
                        Log.d("MP69key_obj", MP69key);
                        String SubjectName = jsonObject.getString("SubjectName");
                        String Week = jsonObject.getString("Week");
                        String Print_Status = jsonObject.getString("Print_Status");
                        String Verified_by = jsonObject.getString("Verified_by");
                        String Approved_by = jsonObject.getString("Approved_by");
                        String FirstName = jsonObject.getString("FirstName");

                        weekly_lesson_plan_bs_list.add(new Weekly_Lesson_Plan_B(MP69key, SubjectName, Week, Print_Status, Verified_by,Approved_by,FirstName));

                        Log.d("Arraylistof", weekly_lesson_plan_bs_list.toString());

                    }

                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);

            listview_wlp.setAdapter(null);
            // On no match only a toast is shown, and the spinner and text field stay visible so
            // the user can search again.
            if ("false".equals(iserror)) {

                if (weekly_lesson_plan_bs_list.size() > 0) {

                    WLP_Adapter wlp_adapter = new WLP_Adapter(getApplicationContext(), R.layout.weekly_lesson_plan_adapter, weekly_lesson_plan_bs_list);
                    listview_wlp.setAdapter(wlp_adapter);

                }
            }
            else
            {
                Toast.makeText(Weekly_Lesson_Plan.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }


    }
    /**
     * Fetches the search-type names for the spinner, asking with DefulType "WLP_DDL", and blocks
     * the screen with a dialog while the request runs.
     */
    class Leave_Load_Async extends AsyncTask<String, String, String> {

        String locate_result, iserror, mssg;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled and is dismissed in onPostExecute whatever the
            // result.
            progressDialog = new ProgressDialog(Weekly_Lesson_Plan.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            search_wlp_bs = new ArrayList<Search_WLP_B>();

            // The placeholder goes in before any server names, so it is always at index 0; the
            // spinner listener ignores it as a search type.
            search_erarray_string.add("Search By");
            JSONParser jsonParser = new JSONParser();

            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("DefulType", "WLP_DDL"));

            Log.d("cancel_result1 ", nameValuePairs.toString());

            // A null result skips parsing and leaves iserror null, which hides the spinner below.
            locate_result = jsonParser.makeHttpRequest(All_Api.Search_WLP_Api, "GET", nameValuePairs);

            Log.d("cancel_result ", String.valueOf(locate_result));

            if (locate_result != null) {
                try {


                    JSONObject j3 = new JSONObject(locate_result);

                    String tab = j3.getString("Table");

                    Log.d("result22", tab);
                    JSONArray jsonArray3 = new JSONArray(tab);

                    for (int i = 0; i < jsonArray3.length(); i++) {

                        JSONObject jsonObject = jsonArray3.getJSONObject(i);
                        // As in the list tasks, iserror comes from the last row, and each row also
                        // adds its Searchname to both lists.
                        iserror = jsonObject.getString("iserror");
                        mssg = jsonObject.getString("message");
                        Search_name = jsonObject.getString("Searchname");
                        search_erarray_string.add(Search_name);

                        search_wlp_bs.add(new Search_WLP_B(Search_name));

                    }

                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Clearing the adapter first means a failed load does not leave old options behind.
            spin_searchtype.setAdapter(null);
            // For example, names "Subject" and "Week" with iserror "false" give the entries
            // "Search By", "Subject", "Week".
            if ("false".equals(iserror)) {

                if (search_erarray_string.size() > 0) {

                    search_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, search_erarray_string);

                    spin_searchtype.setAdapter(search_aterdapter);
                    spin_searchtype.setVisibility(View.VISIBLE);

                }
            } else {
                // INVISIBLE hides the spinner but keeps its space in the layout, unlike the GONE
                // used when the plan list is empty.
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                spin_searchtype.setVisibility(View.INVISIBLE);
            }

        }
    }

}
