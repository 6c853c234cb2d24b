/*
 * Shows the signed-in student's class recordings for the session's academic year as a list, with
 * each row showing subject, week, link and semester, and a tap on the link opening it. On open or
 * refresh, RecordingAsync fetches the unfiltered list; when that list has rows, Leave_Load_Async
 * then fills the search-type spinner. Picking a type sets the query box hint, and tapping the box
 * runs Wlp_Search_Async with the chosen type and typed text, which rebuilds the list. All three
 * tasks write activity fields on their background threads and read them back in onPostExecute on
 * the UI thread, while a shimmer layout shows during list loads.
 */
package com.valvotor.sjis_student_final.Academic;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the activity fields below, and the inner tasks and adapter share them.
 */
public class RecordingsList extends AppCompatActivity {
    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    /**
     * Set in onCreate, on refresh and on spinner selection; the query box click reads it without
     * checking again, so the result of the last of those checks decides.
     */
    private boolean isNetConnected;
    SharedPreferences sharedPreferences;

    /**
     * Holds the last toast from myCustomtoastM so the next call can cancel it before showing a new
     * one.
     */
    private Toast toast;

    ListView listview_wlp;
    ImageView back_wl,refresh_list;
    /**
     * Each load's doInBackground puts a new list here, while an adapter already built keeps the
     * list it was given.
     */
    ArrayList<RecordingList_B> weekly_lesson_plan_bs_list;
    LinearLayout linear_norecords_lv;
    private ShimmerFrameLayout mShimmerViewContainer;

    /**
     * Filled by Leave_Load_Async in step with search_erarray_string, one Search_WLP_B per search
     * name.
     */
    ArrayList<Search_WLP_B> search_wlp_bs;
    Spinner spin_searchtype;
    String Search_name;
    AutoCompleteTextView auto_text;
    ArrayAdapter search_aterdapter;
    /**
     * Spinner entries, with the "Search By" placeholder always first; RecordingAsync clears it
     * before each type load.
     */
    ArrayList<String> search_erarray_string=new ArrayList<>();
    /**
     * Counts spinner selection callbacks and is never reset. Example: setting the first adapter
     * fires callback 1, which is skipped; a user pick is 2 and is handled; if a later refresh sets
     * the adapter again, that callback is 3 and is handled like a pick.
     */
    int check1=0;
    static int remove_pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordings_list);
        listview_wlp=(ListView)findViewById(R.id.listview_wlp);
        linear_norecords_lv=(LinearLayout)findViewById(R.id.linear_norecords_lv);
        back_wl=(ImageView)findViewById(R.id.back_wl);
        refresh_list=(ImageView)findViewById(R.id.refresh_list);
        spin_searchtype=(Spinner)findViewById(R.id.spin_searchtype);
        auto_text=(AutoCompleteTextView)findViewById(R.id.auto_text);
        session_sjis_students_a=new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        // The first load runs only if a network is up; otherwise the list stays empty until
        // refresh is tapped.
        isNetConnected=checkNetConnection();  //NET CHECK
        if (isNetConnected) {

            new RecordingAsync().execute();

        }else{
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();

        }
        back_wl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(RecordingsList.this, DashBoard.class);
                // With CLEAR_TOP, any activities above an existing DashBoard in the task are
                // closed; unlike onBackPressed, this click does not call finish() itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        refresh_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connection is checked again, so a page opened offline loads once it is back;
                // the refresh reloads the unfiltered list and clears the query box.
                isNetConnected=checkNetConnection();
                if (isNetConnected) {

                    new RecordingAsync().execute();
                    auto_text.setText("");

                }else{
                    Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();

                }
            }
        });

        // setStatusBarColor exists only from API 21, and the colour only takes effect when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // Status Color Change
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        spin_searchtype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The counter goes up before the check, so the first callback reads 1 and is
                // passed over.
                check1=check1+1;
                if(check1 > 1){  // skip the selection callback fired when the page first opens
                    isNetConnected=checkNetConnection();
                    if (isNetConnected) {

                        // The "Search By" placeholder counts as no choice, and the hint then asks
                        // the user to pick an option.
                        if (spin_searchtype.getSelectedItem().toString() != null && !spin_searchtype.getSelectedItem().toString().isEmpty() && !spin_searchtype.getSelectedItem().toString().equalsIgnoreCase("Search By")){
                            auto_text.setHint(spin_searchtype.getSelectedItem().toString());

                        } else {
                            Toast.makeText(getApplicationContext(), "Search By", Toast.LENGTH_SHORT).show();
                            auto_text.setHint("Select Search Option");
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
                ((TextView) spin_searchtype.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spin_searchtype.getSelectedView()).setTextSize(15);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        auto_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Searching starts from a tap on the box, not from typing, and it needs a chosen
                // type plus some text that is not the literal "null".
                if (isNetConnected) {
                    if (spin_searchtype.getSelectedItem().toString() != null && !spin_searchtype.getSelectedItem().toString().isEmpty() && !spin_searchtype.getSelectedItem().toString().equalsIgnoreCase("Search By")) {
                        if (!auto_text.getText().toString().equals("null") && !auto_text.getText().toString().isEmpty()){
                            // A threshold of 1 lets the dropdown appear after a single typed
                            // character.
                            auto_text.setThreshold(1);
                            new Wlp_Search_Async().execute();

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Select Search Option", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    myCustomtoastM(" No internet connection available... ");
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Checks Wi-Fi, then mobile, then the active network, and returns true at the first one that
     * reports connected; false comes only when all three are absent or disconnected.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connec = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;

        }
        NetworkInfo mobileNetwork = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;

        }
        NetworkInfo activeNetwork = connec.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;

        } else {
            return false;

        }
    }
    /**
     * Cancels any earlier toast, then builds a new one with the message prefixed by a space and
     * styles it with the custom_toast background, white text and vertical centring. When called on
     * the UI thread, as from the click listener, runOnUiThread runs its action at once, so toast
     * is set before it is styled.
     */
    private void myCustomtoastM(String msg) {
        if (toast != null)
            toast.cancel();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(),  " " + msg, Toast.LENGTH_SHORT);
            }
        });


        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView Tview = ((TextView) toast.getView().findViewById(android.R.id.message));
        Tview.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
    /**
     * Runs a filtered search with the spinner's type and the box's text, and reuses the row
     * parsing of RecordingAsync.
     */
    class Wlp_Search_Async extends AsyncTask<String,String,String>{
        String iserror,message,tab,periodnm;
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {  //Shimmeingbefore start
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // A new list per run means an adapter from an earlier load keeps showing its own rows
            // until onPostExecute replaces it.
            weekly_lesson_plan_bs_list=new ArrayList<>();
            weekly_lesson_plan_bs_list.clear();
            JSONParser jParser = new JSONParser();   // parsing
            List<NameValuePair> params = new ArrayList<NameValuePair>();  // pariing list
            // The student id and academic year key come from the session, the same pair
            // RecordingAsync sends.
            params.add(new BasicNameValuePair("studentid", session_sjis_students_a.getMP01Employee()));
            params.add(new BasicNameValuePair("academicyearid", session_sjis_students_a.getAcademicYearkey()));
            // The spinner and text box are read on the background thread, so the search uses
            // whatever they hold when doInBackground starts.
            params.add(new BasicNameValuePair("searchby", spin_searchtype.getSelectedItem().toString()));
            params.add(new BasicNameValuePair("searchvalue", auto_text.getText().toString()));
            Log.d("Logging_pariivvvng",params.toString());
            // If the response is null, iserror stays null, and onPostExecute then shows "No record
            // found".
            String  logging_result = jParser.makeHttpRequest(All_Api.Reckording_List_Api, "GET", params);
            Log.d("Logging_resulvvvvt ", String.valueOf(logging_result));
            if (logging_result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(logging_result);
                    iserror = jsonObject.getString("iserror");
                    message = jsonObject.getString("message");
                    // A JSONException at any step stops parsing but keeps the rows already added.
                    // Example: if the third row lacks "Week", the first two rows stay in the list,
                    // and since iserror was read first, a "false" value still shows those two
                    // rows.
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String recordingId= object.getString("RecordingId");
                        String recordingLink= object.getString("RecordingLink");
                        String semester= object.getString("Semester");
                        String week= object.getString("Week");
                        String subject= object.getString("Subject");


                        weekly_lesson_plan_bs_list.add(new RecordingList_B(recordingId, recordingLink,semester, week,subject));
                        Log.d("Arraylistof",weekly_lesson_plan_bs_list.toString());
                    }

                } catch (JSONException e) { // catching parasing error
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
            // The old adapter is removed first, so a failed or empty search leaves the list blank.
            // Unlike RecordingAsync, the search controls stay visible so the user can try again.
            listview_wlp.setAdapter(null);
            if ("false".equals(iserror)){
                if (weekly_lesson_plan_bs_list.size() > 0){
                    // The adapter ignores the layout argument and always inflates
                    // recording_adapter.
                    WLP_Adapter w_l= new WLP_Adapter(getApplicationContext(), R.layout.recording_adapter, weekly_lesson_plan_bs_list);
                    listview_wlp.setAdapter(w_l);
                }
            }else {
                Toast.makeText(RecordingsList.this, "No record found", Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Loads the full list by sending both search fields empty, then starts the search-type load
     * when rows come back.
     */
    class RecordingAsync extends AsyncTask<String,String,String>{
        String iserror,message,tab,periodnm;
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {  //Shimmeingbefore start
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            weekly_lesson_plan_bs_list=new ArrayList<>();
            weekly_lesson_plan_bs_list.clear();
            JSONParser jParser = new JSONParser();   // parsing
            List<NameValuePair> params = new ArrayList<NameValuePair>();  // pariing list
            params.add(new BasicNameValuePair("studentid", session_sjis_students_a.getMP01Employee()));
            params.add(new BasicNameValuePair("academicyearid", session_sjis_students_a.getAcademicYearkey()));
            // Empty strings take the place of the type and text that Wlp_Search_Async sends.
            params.add(new BasicNameValuePair("searchby", ""));
            params.add(new BasicNameValuePair("searchvalue", ""));
            Log.d("Logging_pariivvvng",params.toString());
            String  logging_result = jParser.makeHttpRequest(All_Api.Reckording_List_Api, "GET", params);
            Log.d("Logging_resulvvvvt ", String.valueOf(logging_result));
            if (logging_result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(logging_result);
                    iserror = jsonObject.getString("iserror");
                    message = jsonObject.getString("message");
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String recordingId= object.getString("RecordingId");
                        String recordingLink= object.getString("RecordingLink");
                        String semester= object.getString("Semester");
                        String week= object.getString("Week");
                        String subject= object.getString("Subject");


                        weekly_lesson_plan_bs_list.add(new RecordingList_B(recordingId, recordingLink,semester, week,subject));
                        Log.d("Arraylistof",weekly_lesson_plan_bs_list.toString());
                    }

                } catch (JSONException e) { // catching parasing error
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
            listview_wlp.setAdapter(null);
            // There are three outcomes. A success with rows shows the list and loads the search
            // types. A success with no rows, an error, or no response all hide the spinner, the
            // refresh button and the query box and show the no-records panel.
            if ("false".equals(iserror)){
                if (weekly_lesson_plan_bs_list.size() > 0){
                    // As with the search task, the layout argument has no effect on which row
                    // layout is inflated.
                    WLP_Adapter w_l= new WLP_Adapter(getApplicationContext(), R.layout.weekly_lesson_plan_adapter, weekly_lesson_plan_bs_list);
                    listview_wlp.setAdapter(w_l);
                    // The search types are only loaded once the first list has rows, so the
                    // spinner stays empty when there is nothing to search.
                    // The list is cleared here, before Leave_Load_Async refills it on its
                    // background thread, so the entries from the last load are not shown twice.
                    search_erarray_string.clear();
                    new Leave_Load_Async().execute();
                }else{
                    Toast.makeText(RecordingsList.this, "No record found", Toast.LENGTH_SHORT).show();
                    // The refresh button is hidden too, so from this state the list can only load
                    // again when the activity is created again.
                    spin_searchtype.setVisibility(View.GONE);
                    refresh_list.setVisibility(View.GONE);
                    auto_text.setVisibility(View.GONE);
                    linear_norecords_lv.setVisibility(View.VISIBLE);
                }
            }else {
                Toast.makeText(RecordingsList.this, "No record found", Toast.LENGTH_SHORT).show();
                spin_searchtype.setVisibility(View.GONE);
                refresh_list.setVisibility(View.GONE);
                auto_text.setVisibility(View.GONE);
                linear_norecords_lv.setVisibility(View.VISIBLE);
            }

        }
    }
    /**
     * Binds each RecordingList_B to a recording_adapter row, reusing recycled rows through a
     * ViewHolder kept in the view's tag.
     */
    public class WLP_Adapter extends BaseAdapter {
        String classnm;
        String child_key;
        Context context;
        /**
         * The constructor replaces this empty list with the caller's list, so the adapter reads
         * the same list object the task built.
         */
        ArrayList<RecordingList_B> weekly_lesson_plan_bs_list=new ArrayList<>();
        public WLP_Adapter(Context cntx, int lyt, ArrayList<RecordingList_B> weekly_lesson_plan_bs_list) {
            this.context=cntx;
            this.weekly_lesson_plan_bs_list=weekly_lesson_plan_bs_list;
        }
        @Override
        public int getCount() {
            return weekly_lesson_plan_bs_list.size();
        }

        @Override
        public Object getItem(int i) {
            return weekly_lesson_plan_bs_list. get(i);
        }

        @Override
        public long getItemId(int i) {
            return getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflation and view lookups happen only for new rows; recycled rows get their holder
            // back from the tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.recording_adapter, null);// layout Inflation
                holder = new ViewHolder();
                holder.wlp_sub=(TextView) convertView.findViewById(R.id.wlp_sub);
                holder.wlp_week=(TextView) convertView.findViewById(R.id.wlp_week);
                holder.wlp_tech=(TextView) convertView.findViewById(R.id.wlp_tech);
                holder.wlp_status=(TextView) convertView.findViewById(R.id.wlp_status);
                holder.linear_wlp_header=(ImageView)convertView.findViewById(R.id.linear_wlp_header);
                convertView.setTag(holder);   // view Tag Value
            } else {  // convertable View
                holder = (ViewHolder) convertView.getTag();
            }
            Log.d("breakingtimeccc", weekly_lesson_plan_bs_list.get(position).getRecordingId());
            // Every field and the click listener below are set again on each call, so a recycled
            // row never keeps the text or link of the position it showed before.
            holder.wlp_sub.setText(weekly_lesson_plan_bs_list.get(position).getSubject());
            holder.wlp_week.setText(weekly_lesson_plan_bs_list.get(position).getWeek());
            // The link text is both shown in wlp_tech and used as the tap target that opens it.
            holder.wlp_tech.setText(weekly_lesson_plan_bs_list.get(position).getRecordingLink());
            holder.wlp_status.setText(weekly_lesson_plan_bs_list.get(position).getSemester());

            /************ Set Button Click Of Listview Row  ************/
            holder.wlp_tech.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When no app takes the link, the fallback j offers the system chooser, which
                    // tells the user that no app can open it.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(weekly_lesson_plan_bs_list.get(position).getRecordingLink()));
                    Intent j = Intent.createChooser(new Intent(Intent.ACTION_VIEW,Uri.parse(weekly_lesson_plan_bs_list.get(position).getRecordingLink())), null);
                    try
                    {
                        startActivity(i);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        startActivity(j);
                    }
                }
            });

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

        /**
         * Holds the child views found once when a row is inflated, so rebinding skips
         * findViewById.
         */
        class ViewHolder {
            TextView wlp_sub, wlp_week,wlp_tech,wlp_status;
            ImageView linear_wlp_header;

        }
    }
    /**
     * Loads the search type names from the search endpoint with a fixed DefulType value. A modal
     * progress dialog that cannot be cancelled blocks the screen meanwhile.
     */
    class Leave_Load_Async extends AsyncTask<String,String,String> {
        String iserror;
        String locate_result;
        String mssg;
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(RecordingsList.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            search_wlp_bs=new ArrayList<>();
            // The placeholder is added before any names. Example: a table with names A and B gives
            // the spinner [Search By, A, B].
            search_erarray_string.add("Search By");
            JSONParser jParser = new JSONParser();   // parsing
            List<NameValuePair> params = new ArrayList<NameValuePair>();  // pariing list
            params.add(new BasicNameValuePair("DefulType", "WLP_DDL"));
            Log.d("cancel_result1 ", params.toString());
// getting JSON string from URL
            locate_result = jParser.makeHttpRequest(All_Api.Search_WLP_Api, "GET", params);
            Log.d("cancel_result ", String.valueOf(locate_result));
            JSONObject json;
            try {
                if (locate_result != null) {
                    json = new JSONObject(locate_result);
                    String tab = json.getString("Table");
                    Log.d("result22", tab);
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject js = jsonArray.getJSONObject(j);
                        // iserror and message are read per row, so the last row decides them; an
                        // empty table leaves iserror null, and onPostExecute then takes the else
                        // branch.
                        iserror = js.getString("iserror");
                        mssg = js.getString("message");
                        // This activity field is overwritten on each row, so after the loop it
                        // holds the last name.
                        Search_name= js.getString("Searchname");

                        search_erarray_string.add(Search_name);
                        search_wlp_bs.add(new Search_WLP_B(Search_name));
                    }
                }


            } catch (JSONException e) {
                // A parse failure keeps the names added so far, after the placeholder.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before the result check, so it closes on every outcome.
            progressDialog.dismiss();
            spin_searchtype.setAdapter(null);
            if ("false".equals(iserror)) {
                // The placeholder added in doInBackground makes the size at least 1 here.
                if (search_erarray_string.size()>0){
                    // Setting the adapter fires onItemSelected for the placeholder, which check1
                    // absorbs on the first load.
                    search_aterdapter=new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item, search_erarray_string);
                    spin_searchtype.setAdapter(search_aterdapter);
                    spin_searchtype.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                Toast.makeText(getApplicationContext(), "No Record Found",Toast.LENGTH_SHORT).show();
                // INVISIBLE keeps the spinner's space in the layout, whereas RecordingAsync uses
                // GONE.
                spin_searchtype.setVisibility(View.INVISIBLE);

            }
        }

    }


    /**
     * These lifecycle overrides only call the superclass and add no behaviour of their own.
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
}
