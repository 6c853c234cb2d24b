/*
 * Shows the daily entries of one weekly activity lesson plan and the names of the people who
 * verified and approved it. onCreate copies the keys and status from the Intent into static fields
 * and uses the status to choose which verifier and approver labels show. If a network is up, it
 * starts WLP_ECA_Child_Async, which downloads the entries into the shared list on a background
 * thread. On a successful, non-empty load, that task's onPostExecute binds WLP_ECA_Adapter and
 * only then starts Teacher_Ver_WLP_Async, which fills in the two names. Tapping a row's image
 * opens a dialog with that entry's objective, remarks and assessment.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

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

public class ECA_CCA_Weekly_Lesson_Plan_Child extends AppCompatActivity
{
    ListView wlp_eca_child_list;
    /**
     * The download task assigns this list and the adapter reads it; a new list object is created
     * on every download.
     */
    ArrayList<ECA_CCA_Weekly_Lesson_Plan_B> eca_cca_weekly_lesson_plan_bs_list;
    private boolean isNetConnected;
    /**
     * Written on the background thread by Teacher_Ver_WLP_Async and read back in its onPostExecute
     * on the UI thread.
     */
    String Veryfiedby_obj,Approvedby_obj;
    /**
     * Static, so the values outlive this instance: each is overwritten only when its extra is
     * present and non-empty, otherwise it keeps whatever an earlier launch stored, or null.
     */
    static String child_id1,verified_key1,approved_key1,status_type_key;
    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    private Toast toast;
    SharedPreferences sharedPreferences;
    private ShimmerFrameLayout mShimmerViewContainer;
    TextView verified_wlp_eca,app_wlp_eca,ver_lin,app_lin;
    LinearLayout header_exmtt;
    ImageView back_wlc_eca_c;
    /**
     * Rebuilt on every image tap in the adapter; kept here only so the click listener can reach
     * it.
     */
    AlertDialog.Builder alert;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eca__cca__weekly__lesson__plan__child);

        verified_wlp_eca = findViewById(R.id.verified_wlp_eca);
        app_wlp_eca = findViewById(R.id.app_wlp_eca);
        ver_lin = findViewById(R.id.ver_lin);
        app_lin = findViewById(R.id.app_lin);
        header_exmtt = findViewById(R.id.header_exmtt);
        back_wlc_eca_c = findViewById(R.id.back_wlc_eca_c);
        wlp_eca_child_list = findViewById(R.id.wlp_eca_child_list);

        // An extra is copied only when it is non-null and non-empty; a missing child key leaves
        // child_id1 as before, and that value is what the download task sends.
        if ((getIntent().getStringExtra("Child_Key_wlp") != null) && !getIntent().getStringExtra("Child_Key_wlp").isEmpty() && !getIntent().getStringExtra("Child_Key_wlp").equals("")) {
            child_id1 = getIntent().getStringExtra("Child_Key_wlp");
            Log.d("child_id", child_id1);
        }
        if ((getIntent().getStringExtra("Verified_id_wlp") != null) && !getIntent().getStringExtra("Verified_id_wlp").isEmpty() && !getIntent().getStringExtra("Verified_id_wlp").equals("")) {
            verified_key1 = getIntent().getStringExtra("Verified_id_wlp");
            Log.d("verified_key", verified_key1);
        }
        if ((getIntent().getStringExtra("Approved_id_wlp") != null) && !getIntent().getStringExtra("Approved_id_wlp").isEmpty() && !getIntent().getStringExtra("Approved_id_wlp").equals("")) {
            approved_key1 = getIntent().getStringExtra("Approved_id_wlp");
            Log.d("approved_key", approved_key1);
        }
        if ((getIntent().getStringExtra("Status_type") != null) && !getIntent().getStringExtra("Status_type").isEmpty() && !getIntent().getStringExtra("Status_type").equals("")) {
            status_type_key = getIntent().getStringExtra("Status_type");
            Log.d("status_type_key", status_type_key);
        }

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        // The status picks how much of the sign-off header shows: "Prepared" hides both names and
        // collapses the header, "Verified" shows only the verifier, "Approved" shows both.
        // Matching ignores case, so "approved" also works; any other value, or null, leaves the
        // layout's own visibility.
        if (status_type_key != null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null") && status_type_key.equalsIgnoreCase("Prepared"))
        {
            verified_wlp_eca.setVisibility(View.INVISIBLE);
            app_wlp_eca.setVisibility(View.INVISIBLE);
            ver_lin.setVisibility(View.INVISIBLE);
            app_lin.setVisibility(View.INVISIBLE);
            // GONE removes the header from the layout, while INVISIBLE on the four views above
            // keeps their space.
            header_exmtt.setVisibility(View.GONE);
        }
        else if (status_type_key != null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null") && status_type_key.equalsIgnoreCase("Verified"))
        {
            verified_wlp_eca.setVisibility(View.VISIBLE);
            app_wlp_eca.setVisibility(View.INVISIBLE);
            ver_lin.setVisibility(View.VISIBLE);
            app_lin.setVisibility(View.INVISIBLE);
        }
        else if (status_type_key != null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null") && status_type_key.equalsIgnoreCase("Approved"))
        {
            verified_wlp_eca.setVisibility(View.VISIBLE);
            app_wlp_eca.setVisibility(View.VISIBLE);
            ver_lin.setVisibility(View.VISIBLE);
            app_lin.setVisibility(View.VISIBLE);
        }

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        // Opens the plan list screen with CLEAR_TOP, so if that screen is already below this one
        // in the task, the activities above it are finished; unlike onBackPressed this path does
        // not call finish() itself.
        back_wlc_eca_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ECA_CCA_Weekly_Lesson_Plan_Child.this, ECA_CCA_Weekly_Lesson_Plan.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Connectivity is checked once: when offline, only a toast appears, the list stays empty
        // and nothing retries.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new WLP_ECA_Child_Async().execute(child_id1);
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Going back always returns to the plan list screen through a new Intent and closes this one,
     * rather than relying on the default back stack.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ECA_CCA_Weekly_Lesson_Plan_Child.this, ECA_CCA_Weekly_Lesson_Plan.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true as soon as Wi-Fi, then mobile data, then the active network reports connected;
     * false when none does or the manager returns null for all of them.
     */
    private boolean checkNetConnection()
    {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiNetwork != null && wifiNetwork.isConnected())
        {
            return true;
        }

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected())
        {
            return true;
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Cancels any toast still showing before making a new one. When called on the UI thread,
     * runOnUiThread runs the Runnable at once, so toast is already assigned when the styling lines
     * below use it.
     */
    private void myCustomtoastM(final String msg)
    {
        if (toast != null)
        {
            toast.cancel();
        }
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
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
     * Downloads the entries for child_id1; iserror and message are fields so onPostExecute can
     * read what doInBackground parsed.
     */
    class WLP_ECA_Child_Async extends AsyncTask<String, String, String> {
        String iserror;
        String message;
        String periodnm;
        ProgressDialog progressDialog;
        String tab;

        @Override
        protected void onPreExecute()
        {
            // The shimmer stands in for the list until onPostExecute hides it.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings)
        {
            // Replaces the activity-wide list reference, so an adapter built on an earlier run
            // keeps its own older list.
            eca_cca_weekly_lesson_plan_bs_list = new ArrayList<>();
            eca_cca_weekly_lesson_plan_bs_list.clear();
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();
            // A GET request with two parameters: the fixed query type and the child key taken from
            // the Intent.
            params.add(new BasicNameValuePair("DefultType", "E_C_WLP_CHILD"));
            params.add(new BasicNameValuePair("ChildKey", child_id1));
            Log.d("Logging_pariingwww", params.toString());
            String jsonstr = jsonParser.makeHttpRequest(All_Api.ECA_CCA_WLP_Child_Api, "GET", params);
            Log.d("Logging_result65666 ", String.valueOf(jsonstr));
            if (jsonstr != null)
            {
                try
                {
                    // The response is an object whose "Table" value is read as text and parsed
                    // again as an array; for example {"Table":[{...},{...}]} gives a two-element
                    // array and two entries.
                    JSONObject jsonObject = new JSONObject(jsonstr);
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    // Each element becomes one entry. iserror and message are overwritten on every
                    // element, so the last one wins. A missing key throws JSONException and ends
                    // the loop, but the entries already added stay in the list.
                    for (int i=0; i<jsonArray.length(); i++)
                    {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        iserror = jsonObject1.getString("iserror");
                        message = jsonObject1.getString("message");
                        String day_name = jsonObject1.getString("Day_Name");
                        String date = jsonObject1.getString("Date");
                        String topics = jsonObject1.getString("Topics");
                        String objective = jsonObject1.getString("Objective");
                        String mc78key = jsonObject1.getString("MC78key");
                        String remarks = jsonObject1.getString("Remarks");
                        String assessment = jsonObject1.getString("Assessment");
                        eca_cca_weekly_lesson_plan_bs_list.add(new ECA_CCA_Weekly_Lesson_Plan_B(day_name, date, topics, objective, mc78key, remarks, assessment));
                        Log.d("Arraylistof", eca_cca_weekly_lesson_plan_bs_list.toString());
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            // The return value is unused; results travel through the fields and the shared list.
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // Detaching the old adapter first means a failed reload shows an empty list, not stale
            // rows.
            wlp_eca_child_list.setAdapter(null);
            // Only the exact text "false" counts as success. A null iserror (no response, a parse
            // error or an empty Table) shows "No record found". A success with zero entries shows
            // neither rows nor a toast.
            if ("false".equals(iserror))
            {
                if (eca_cca_weekly_lesson_plan_bs_list.size() > 0)
                {
                    WLP_ECA_Adapter wlp_eca_adapter = new WLP_ECA_Adapter(getApplicationContext(), R.layout.eca_cca_weekly_lesson_plan_child_adapter, eca_cca_weekly_lesson_plan_bs_list);
                    wlp_eca_child_list.setAdapter(wlp_eca_adapter);
                    // The names are fetched only after entries have loaded, so they are never
                    // requested for an empty or failed plan.
                    new Teacher_Ver_WLP_Async().execute();
                }
            }
            else
            {
                Toast.makeText(ECA_CCA_Weekly_Lesson_Plan_Child.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds the downloaded entries to list rows; the context passed in is used only to reach the
     * layout inflater.
     */
    public class WLP_ECA_Adapter extends BaseAdapter
    {
        Context context;
        ArrayList<ECA_CCA_Weekly_Lesson_Plan_B> eca_cca_weekly_lesson_plan_bs_list = new ArrayList<>();
        String classnm;
        String child_key;

        public WLP_ECA_Adapter(Context context, int rowResultId, ArrayList<ECA_CCA_Weekly_Lesson_Plan_B> eca_cca_weekly_lesson_plan_bs_list)
        {
            this.context = context;
            this.eca_cca_weekly_lesson_plan_bs_list = eca_cca_weekly_lesson_plan_bs_list;
        }

        @Override
        public int getCount()
        {
            return eca_cca_weekly_lesson_plan_bs_list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return eca_cca_weekly_lesson_plan_bs_list.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // Every position returns the current list size as its id, so ids do not tell rows
            // apart.
            return getCount();
        }

        @Override
        public int getViewTypeCount() 
        {
            return 1;
        }

        @Override
        public int getItemViewType(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            WLP_ECA_Adapter.ViewHolder holder = null;
            // Holder pattern: the three text views and the image are looked up once when a row is
            // inflated, stored in the tag and reused when ListView recycles the view.
            if (view == null)
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.eca_cca_weekly_lesson_plan_child_adapter, null);
                holder = new WLP_ECA_Adapter.ViewHolder();
                holder.topic_wlp_eca = (TextView) view.findViewById(R.id.topic_wlp_eca);
                holder.date_wlp_eca = (TextView) view.findViewById(R.id.date_wlp_eca);
                holder.time_wlp_eca = (TextView) view.findViewById(R.id.time_wlp_eca);
                holder.head_child_wlp_eca = (ImageView) view.findViewById(R.id.head_child_wlp_eca);
                view.setTag(holder);
            }
            else
            {
                holder = (WLP_ECA_Adapter.ViewHolder) view.getTag();
            }

            Log.d("breakingtimeccc", eca_cca_weekly_lesson_plan_bs_list.get(position).getTopics());

            // Each field falls back to "N/A" when it is null, empty or the text "null", which is
            // what getString returns for a JSON null.
            if ((eca_cca_weekly_lesson_plan_bs_list.get(position).getTopics() != null) && !eca_cca_weekly_lesson_plan_bs_list.get(position).getTopics().equals("") && !eca_cca_weekly_lesson_plan_bs_list.get(position).getTopics().equalsIgnoreCase("null"))
            {
                holder.topic_wlp_eca.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getTopics());
            }
            else {
                holder.topic_wlp_eca.setText("N/A");
            }
            if ((eca_cca_weekly_lesson_plan_bs_list.get(position).getDate() != null) && !eca_cca_weekly_lesson_plan_bs_list.get(position).getDate().equals("") && !eca_cca_weekly_lesson_plan_bs_list.get(position).getDate().equalsIgnoreCase("null"))
            {
                holder.date_wlp_eca.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getDate());
            }
            else {
                holder.date_wlp_eca.setText("N/A");
            }
            // The view named time_wlp_eca shows the day name, not a time.
            if ((eca_cca_weekly_lesson_plan_bs_list.get(position).getDay_Name() != null) && !eca_cca_weekly_lesson_plan_bs_list.get(position).getDay_Name().equals("") && !eca_cca_weekly_lesson_plan_bs_list.get(position).getDay_Name().equalsIgnoreCase("null"))
            {
                holder.time_wlp_eca.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getDay_Name());
            }
            else {
                holder.time_wlp_eca.setText("N/A");
            }

            // The listener is set again on every bind, so a recycled row opens the dialog for the
            // entry now at its position.
            holder.head_child_wlp_eca.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // A fresh dialog and layout are built on each tap; nothing is cached between
                    // taps.
                    alert = new AlertDialog.Builder(ECA_CCA_Weekly_Lesson_Plan_Child.this);
                    View view = getLayoutInflater().inflate(R.layout.eca_cca_weekly_lesson_plan_child_pop_up, null);

                    TextView obj_wlp = (TextView) view.findViewById(R.id.obj_wlp);
                    TextView teach_wlp = (TextView) view.findViewById(R.id.teach_wlp);
                    TextView ass_wlp = (TextView) view.findViewById(R.id.ass_wlp);

                    if ((eca_cca_weekly_lesson_plan_bs_list.get(position).getObjective() != null) && !eca_cca_weekly_lesson_plan_bs_list.get(position).getObjective().equalsIgnoreCase("") && !eca_cca_weekly_lesson_plan_bs_list.get(position).getObjective().equalsIgnoreCase("null"))
                    {
                        obj_wlp.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getObjective());
                    }
                    else {
                        obj_wlp.setText("N/A");
                    }
                    // Remarks appear in the view named teach_wlp; objective and assessment go to
                    // the views matching their names.
                    if ((eca_cca_weekly_lesson_plan_bs_list.get(position).getRemarks() != null) && !eca_cca_weekly_lesson_plan_bs_list.get(position).getRemarks().equalsIgnoreCase("") && !eca_cca_weekly_lesson_plan_bs_list.get(position).getRemarks().equalsIgnoreCase("null"))
                    {
                        teach_wlp.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getRemarks());
                    }
                    else {
                        teach_wlp.setText("N/A");
                    }
                    if ((eca_cca_weekly_lesson_plan_bs_list.get(position).getAssessment() != null) && !eca_cca_weekly_lesson_plan_bs_list.get(position).getAssessment().equalsIgnoreCase("") && !eca_cca_weekly_lesson_plan_bs_list.get(position).getAssessment().equalsIgnoreCase("null"))
                    {
                        ass_wlp.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getAssessment());
                    }
                    else {
                        ass_wlp.setText("N/A");
                    }

                    alert.setView(view);
                    alert.show();
                }
            });
            return view;
        }

        /**
         * Caches the lookups for one row view; one holder is stored in each inflated view's tag.
         */
        class ViewHolder
        {
            TextView topic_wlp_eca,date_wlp_eca,time_wlp_eca;
            ImageView head_child_wlp_eca;
        }
    }

    /**
     * These lifecycle overrides only call the superclass; no state is saved, restored or released
     * in them.
     */
    @Override
    protected void onStart()
    {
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
     * Fetches the verifier and approver names for the keys from the Intent; it runs only from
     * WLP_ECA_Child_Async's successful path.
     */
    class Teacher_Ver_WLP_Async extends AsyncTask<String, String, String> {
        String iserror;
        String message;
        String periodnm;
        ProgressDialog progressDialog;
        String tab;

        @Override

        protected void onPreExecute() {
            // show() creates the dialog, then its content is swapped for a custom layout on a
            // transparent window. Being cancelable, the back key can close it before the request
            // ends.
            progressDialog = ProgressDialog.show(ECA_CCA_Weekly_Lesson_Plan_Child.this, "", "");
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.addprogressdialog);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();
            // The parameter names are sent exactly as written here, along with the two static
            // keys, either of which may be null if its extra was missing.
            params.add(new BasicNameValuePair("DefulType", "AprovedVerified"));
            params.add(new BasicNameValuePair("Approved", approved_key1));
            params.add(new BasicNameValuePair("Verfied", verified_key1));
            Log.d("Logging_pariwing1222", params.toString());
            String jsonstr = jsonParser.makeHttpRequest(All_Api.Teachear_V_A_API, "GET", params);
            Log.d("Logging_result13www32 ", String.valueOf(jsonstr));
            if (jsonstr != null)
            {
                try {
                    JSONObject jsonObject = new JSONObject(jsonstr);
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    // Only the first row is read; an empty array throws JSONException, which
                    // leaves iserror null so the labels keep their layout text.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    iserror = jsonObject1.getString("iserror");
                    message = jsonObject1.getString("message");
                    Veryfiedby_obj = jsonObject1.getString("Veryfiedby");
                    Log.d("Veryfiedby_obj", Veryfiedby_obj);
                    Approvedby_obj = jsonObject1.getString("Approvedby");
                    Log.d("Approvedby_obj", Approvedby_obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Labels are set only on the exact text "false", and whether they are visible was
            // already decided from the status in onCreate.
            if ("false".equals(iserror)) {
                verified_wlp_eca.setText(Veryfiedby_obj);
                app_wlp_eca.setText(Approvedby_obj);
            }
        }
    }
}
