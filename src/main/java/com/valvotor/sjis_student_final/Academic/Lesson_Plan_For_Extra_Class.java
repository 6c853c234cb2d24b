/*
 * Shows a student's extra-class lesson plans fetched from a server, with a detail popup for each
 * plan. On create it checks connectivity and, if online, runs Leason_Plan_Class_Async. That task
 * sends the student key, college key and academic year from the session as a GET request, parses
 * the returned Table array into Lesson_Plan_For_Extra_Class_B rows off the main thread, and binds
 * them to the list through Lesson_Plan_Week_Adapter. Tapping a row's details icon opens a dialog
 * with that plan's text fields and starts Teacher_Ver_App_Async, which fetches the verifier and
 * approver names and writes them into the dialog. The dialog views and the two names live in
 * activity fields shared by the click handler and that task. Both the back icon and the system
 * back key lead to DashBoard.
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

public class Lesson_Plan_For_Extra_Class extends AppCompatActivity {

    ListView listview_lspfec;
    LinearLayout linear_lspfec,linear_norecords;
    /**
     * Replaced by a new list at the start of each fetch and passed to the adapter by reference, so
     * the adapter shows exactly the rows the background task added.
     */
    ArrayList<Lesson_Plan_For_Extra_Class_B> lessonPlanForExtraClassBs_list;
    private ShimmerFrameLayout mShimmerViewContainer;
    ImageView back_lesson;
    private ConnectivityManager cm;
    private boolean isNetConnected=false;
    /**
     * Holds the last toast from myCustomtoastM so that the next call can cancel it before showing
     * another.
     */
    private Toast toast;
    private Session_SJIS_Students_A session_sjis_students_a;
    SharedPreferences sharedPreferences;
    AlertDialog.Builder alert;
    /**
     * Views inside the most recently opened detail popup, reassigned on each details tap;
     * Teacher_Ver_App_Async writes into whichever popup these point to when its result arrives.
     */
    TextView ver_pop,appro_pop,ver_lin,app_lin;
    LinearLayout linear_header_pop;
    /**
     * Verifier and approver names from the latest Teacher_Ver_App_Async response; if a later
     * response fails part-way through parsing, they keep the earlier values.
     */
    String Veryfiedby_obj, Approvedby_obj;
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lesson__plan__for__extra__class);
        listview_lspfec = (ListView) findViewById(R.id.listview_lspfec);
        linear_lspfec = (LinearLayout) findViewById(R.id.linear_lspfec);
        linear_norecords=(LinearLayout)findViewById(R.id.linear_norecords);
        back_lesson=(ImageView)findViewById(R.id.back_lesson);
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        // Connectivity is checked only here; with no network only a toast appears, and nothing in
        // the shown lifecycle methods retries the load.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new Leason_Plan_Class_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        // setStatusBarColor needs API 21, hence the version check; older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        back_lesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Lesson_Plan_For_Extra_Class.this,
                        DashBoard.class);
                // If a DashBoard is already in the task, CLEAR_TOP finishes every activity above
                // it, this one included; unlike onBackPressed, this path does not call finish
                // itself.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); startActivity(myIntent);
            }
        });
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
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: it opens DashBoard with CLEAR_TOP and then finishes
        // this activity, so this screen closes even when no DashBoard was below it.
        Intent myIntent = new Intent(this, DashBoard.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();
    }
    /**
     * Returns true as soon as Wi-Fi, then mobile, then the active network reports connected, and
     * false only when all three are null or disconnected; getNetworkInfo by type returns null on
     * devices without that radio, hence the null checks.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connec =(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo=connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo!=null && wifiInfo.isConnected()) {
            return true;
        }
        NetworkInfo mobileInfo=connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo!=null && mobileInfo.isConnected()) {
            return true;
        }
        NetworkInfo activeNetInfo=connec.getActiveNetworkInfo();
        if(activeNetInfo!=null && activeNetInfo.isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * Cancels any toast still showing from an earlier call so that messages do not queue, then
     * builds a short toast with a leading space, the custom_toast background, white text and
     * vertical centering.
     */
    private void myCustomtoastM(final String message){
        if(toast != null){
            toast.cancel();
        }
        runOnUiThread(new Runnable() {
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + message, Toast.LENGTH_SHORT);
            }
        });
        // The styling below dereferences toast, so it depends on the Runnable above having already
        // assigned it.
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView t = ((TextView)toast.getView().findViewById(android.R.id.message));
        t.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
    /**
     * Loads the plan list: a shimmer placeholder shows while the request runs, rows are parsed in
     * the background, and onPostExecute switches between the list and the no-records layout;
     * iserror and message belong to each task instance.
     */
    class Leason_Plan_Class_Async extends AsyncTask<String, String, String> {
        String iserror, message, tab,periodnm;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {

            // Each run gets a fresh list so rows from an earlier fetch never mix with new ones;
            // clearing the new empty list has no effect.
            lessonPlanForExtraClassBs_list = new ArrayList<Lesson_Plan_For_Extra_Class_B>();
            lessonPlanForExtraClassBs_list.clear();

            JSONParser p = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("AccademicYear", session_sjis_students_a.getAcademicYearkey()));


            Log.d("Logging_pariing12", params.toString());
            // The request runs synchronously on this worker thread; a null response skips parsing
            // and leaves iserror null, which onPostExecute treats as no records.
            String json = p.makeHttpRequest(
                    All_Api.Leason_Plan_Class_Api,
                    "GET", params);

            Log.d("Logging_result12 ", String.valueOf(json));
            // check your log for json response

            if (json != null) {
                JSONObject jsonObjectA;
                try {
                    jsonObjectA = new JSONObject(json);
                    // Table is read as text and then parsed into a JSONArray; getString returns
                    // JSON text whether the key holds an array value or a string containing one.
                    tab = jsonObjectA.getString("Table");
                    JSONArray jsonarray = new JSONArray(tab);
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);
                        // Every row overwrites iserror and message, so after the loop they hold
                        // the last row's values, and onPostExecute decides on that value alone.
                        iserror = jsonObject.getString("iserror");
                        message = jsonObject.getString("message");

                        String RowNumber_obj = jsonObject.getString("RowNumber");
                        Log.d("RowNumber_obj", RowNumber_obj);


                        String MP73key_obj = jsonObject.getString("MP73key");
                        Log.d("MP73key_obj", MP73key_obj);


                        String SubjectName_obj = jsonObject.getString("SubjectName");
                        Log.d("SubjectName_ob", SubjectName_obj);

                        String Teacher_obj = jsonObject.getString("Teacher");

                        String Date_obj = jsonObject.getString("Date");

                        String Time_obj = jsonObject.getString("Time");

                        String Topics_obj = jsonObject.getString("Topics");

                        String Objectives_obj = jsonObject.getString("Objectives");

                        String Material_obj = jsonObject.getString("Material");

                        String Remarks_obj = jsonObject.getString("Remarks");

                        String Assessment_obj = jsonObject.getString("Assessment");

                        String Print_Status_obj = jsonObject.getString("Print_Status");
                        // Both values are discarded, but getString throws JSONException when a key
                        // is missing, so a row without them ends the loop; rows added before it
                        // stay in the list.
                        jsonObject.getString("Verified_date");
                        jsonObject.getString("Approved_date");

                        Log.d("Teacher_obj", Teacher_obj);
                       
                            // Adds one entry per row in server order; the last two constructor
                            // arguments are always empty strings here.
                            lessonPlanForExtraClassBs_list.add(new Lesson_Plan_For_Extra_Class_B(RowNumber_obj, MP73key_obj, SubjectName_obj, Teacher_obj, Date_obj, Time_obj, Topics_obj, Objectives_obj, Material_obj, Remarks_obj, Assessment_obj, Print_Status_obj,"", ""));
                            Log.d("Arraylistof",lessonPlanForExtraClassBs_list.toString());
                        }
                    }
                        catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Returns null in every case; onPostExecute works from the task fields and the
                // shared list instead.
                return null;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // Detaching the adapter first leaves the list empty unless this run succeeds and
            // rebinds it.
            listview_lspfec.setAdapter(null);
            // Only the exact string "false" shows the list; null, "true" or any other value shows
            // the no-records layout. For example, three parsed rows whose last iserror is "false"
            // produce a list of three.
            if ("false".equals(iserror)) {
                linear_lspfec.setVisibility(View.VISIBLE);
                linear_norecords.setVisibility(View.GONE);
                // If parsing stopped inside the first row after iserror was read, the list is
                // empty here; the list area is then shown blank with no adapter instead of the
                // no-records layout.
                if (lessonPlanForExtraClassBs_list.size() > 0) {
                    Lesson_Plan_Week_Adapter lesson_plan_week_adapter = new Lesson_Plan_Week_Adapter(getApplicationContext(), R.layout.lesson_plan_for_extra_class_adapter, lessonPlanForExtraClassBs_list);
                    listview_lspfec.setAdapter(lesson_plan_week_adapter);
                }
            }
            else{
                linear_lspfec.setVisibility(View.GONE);
                linear_norecords.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds plan rows to list items and handles each row's details icon. The constructor ignores
     * its layout resource argument; getView always inflates lesson_plan_for_extra_class_adapter.
     */
    public class Lesson_Plan_Week_Adapter extends BaseAdapter {
        Context context;
        /**
         * Key and status of the last tapped row; Teacher_Ver_App_Async reads mp73key from this
         * field rather than from its execute argument.
         */
        String mp73key,status_type;


        /**
         * The constructor replaces this initial empty list, so the adapter shares the activity's
         * list object.
         */
        ArrayList<Lesson_Plan_For_Extra_Class_B> lessonPlanForExtraClassBs_list = new ArrayList<Lesson_Plan_For_Extra_Class_B>();

        public Lesson_Plan_Week_Adapter(Context context, int resource, ArrayList<Lesson_Plan_For_Extra_Class_B> objects) {
            this.context = context;
            lessonPlanForExtraClassBs_list = objects;
        }

        @Override
        public int getCount() {
            return lessonPlanForExtraClassBs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return lessonPlanForExtraClassBs_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every position reports the list size as its id, so ids do not distinguish rows.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Holder reuse: child views are looked up once when an item is inflated and cached in
            // its tag, so recycled items skip findViewById.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(
                        R.layout.lesson_plan_for_extra_class_adapter, null);
                holder = new ViewHolder();
                holder.subj_les = (TextView) convertView.findViewById(R.id.subj_les);
                holder.details_less = (ImageView)  convertView.findViewById(R.id.details_less);
                holder.status_les = (TextView) convertView.findViewById(R.id.status_les);
                holder.tme_les = (TextView) convertView.findViewById(R.id.tme_les);
                holder.date_les = (TextView) convertView.findViewById(R.id.date_les);
                holder.teach_les = (TextView) convertView.findViewById(R.id.teach_les);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Log.d("rem", lessonPlanForExtraClassBs_list.get(position).getRemarks());
            holder.subj_les.setText(lessonPlanForExtraClassBs_list.get(position).getSubjectName());
            holder.status_les.setText(lessonPlanForExtraClassBs_list.get(position).getPrint_Status());
            holder.tme_les.setText(lessonPlanForExtraClassBs_list.get(position).getTime());
            holder.date_les.setText(lessonPlanForExtraClassBs_list.get(position).getDate());
            holder.teach_les.setText(lessonPlanForExtraClassBs_list.get(position).getTeacher());

            // Sets the status colour: blue for Prepared, red for Verified, green for Approved,
            // matched ignoring case. The null, empty and "null" tests never change these three
            // outcomes. Any other status sets no colour, so the text keeps the colour from the
            // layout or from the row this recycled view last showed.
            if (lessonPlanForExtraClassBs_list.get(position).getPrint_Status() != null  && !lessonPlanForExtraClassBs_list.get(position).getPrint_Status().equals("") &&  !lessonPlanForExtraClassBs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && lessonPlanForExtraClassBs_list.get(position).getPrint_Status().equalsIgnoreCase("Prepared")) {
                holder.status_les.setTextColor(Color.parseColor("#1565C0"));
            }
            else if (lessonPlanForExtraClassBs_list.get(position).getPrint_Status() != null  && !lessonPlanForExtraClassBs_list.get(position).getPrint_Status().equals("") &&  !lessonPlanForExtraClassBs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && lessonPlanForExtraClassBs_list.get(position).getPrint_Status().equalsIgnoreCase("Verified")) {
                holder.status_les.setTextColor(Color.parseColor("#F44336"));
            }
            else if (lessonPlanForExtraClassBs_list.get(position).getPrint_Status() != null  && !lessonPlanForExtraClassBs_list.get(position).getPrint_Status().equals("") &&  !lessonPlanForExtraClassBs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && lessonPlanForExtraClassBs_list.get(position).getPrint_Status().equalsIgnoreCase("Approved")) {
                holder.status_les.setTextColor(Color.parseColor("#4CAF50"));
            }

            // A new listener is set on every bind and captures this position, so a recycled view
            // opens the row it currently shows.
            holder.details_less.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mp73key = lessonPlanForExtraClassBs_list.get(position).getMP73key();
                    status_type =  lessonPlanForExtraClassBs_list.get(position).getPrint_Status();
                    alert = new AlertDialog.Builder(Lesson_Plan_For_Extra_Class.this);
                    LayoutInflater inflater = getLayoutInflater();
                    // The task starts before the popup views are looked up, but its onPostExecute
                    // runs on the main thread only after this handler returns. By then ver_pop,
                    // appro_pop and linear_header_pop point at this popup.
                    new Teacher_Ver_App_Async().execute(mp73key);
                    View view = inflater.inflate(R.layout.lesson_plan_for_extra_class_pop_up, null);
                    TextView obj_pop, topic_pop, ass_pop, mate_pop, remark_pop;
                    obj_pop = (TextView) view.findViewById(R.id.obj_pop);
                    topic_pop = (TextView) view.findViewById(R.id.topic_pop);
                    ass_pop = (TextView) view.findViewById(R.id.ass_pop);
                    mate_pop = (TextView) view.findViewById(R.id.mate_pop);
                    remark_pop = (TextView) view.findViewById(R.id.remark_pop);
                    ver_pop=(TextView)view.findViewById(R.id.ver_pop);
                    appro_pop=(TextView)view.findViewById(R.id.appro_pop);
                    ver_lin=(TextView)view.findViewById(R.id.ver_lin);
                    app_lin=(TextView)view.findViewById(R.id.app_lin);
                    linear_header_pop=(LinearLayout)view.findViewById(R.id.linear_header_pop);
                    // Prepared hides both name fields and their labels, Verified shows only the
                    // verifier pair, and Approved shows both; other statuses keep the popup
                    // layout's own visibility. INVISIBLE keeps the space reserved.
                    if (status_type != null  && !status_type.equals("") &&  !status_type.equalsIgnoreCase("null") && status_type.equalsIgnoreCase("Prepared")) {
                        ver_pop.setVisibility(View.INVISIBLE);
                        appro_pop.setVisibility(View.INVISIBLE);
                        ver_lin.setVisibility(View.INVISIBLE);
                        app_lin.setVisibility(View.INVISIBLE);
                    }
                    else if (status_type != null  && !status_type.equals("") &&  !status_type.equalsIgnoreCase("null") && status_type.equalsIgnoreCase("Verified")) {
                        ver_pop.setVisibility(View.VISIBLE);
                        appro_pop.setVisibility(View.INVISIBLE);
                        ver_lin.setVisibility(View.VISIBLE);
                        app_lin.setVisibility(View.INVISIBLE);
                    }
                    else if (status_type != null  && !status_type.equals("") &&  !status_type.equalsIgnoreCase("null") && status_type.equalsIgnoreCase("Approved")) {
                        ver_pop.setVisibility(View.VISIBLE);
                        appro_pop.setVisibility(View.VISIBLE);
                        ver_lin.setVisibility(View.VISIBLE);
                        app_lin.setVisibility(View.VISIBLE);
                    }
                    obj_pop.setText(lessonPlanForExtraClassBs_list.get(position).getObjectives());
                    topic_pop.setText(lessonPlanForExtraClassBs_list.get(position).getTopics());
                    ass_pop.setText(lessonPlanForExtraClassBs_list.get(position).getAssessment());
                    mate_pop.setText(lessonPlanForExtraClassBs_list.get(position).getMaterial());
                    remark_pop.setText(lessonPlanForExtraClassBs_list.get(position).getRemarks());
                    alert.setView(view);

                    // Each tap builds and shows a new dialog from a fresh Builder stored in alert.
                    alert.show();
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView subj_les, status_les, tme_les,date_les,teach_les;
            ImageView details_less;
        }

        /**
         * Fetches who verified and approved one plan while a cancelable, transparent progress
         * dialog shows, then fills the open popup. Cancelling the dialog only hides it; the
         * request still completes and updates the popup.
         */
        class Teacher_Ver_App_Async extends AsyncTask<String, String, String> {
            String iserror, message, tab,periodnm;
            ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                progressDialog = ProgressDialog.show(Lesson_Plan_For_Extra_Class.this, "", "");
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.setContentView(R.layout.addprogressdialog);
                progressDialog.setCancelable(true);
                progressDialog.show();
            }

            @Override
            protected String doInBackground(String... args) {

                JSONParser p = new JSONParser();
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                // The fixed type AV and the tapped row's plan key are the only request parameters.
                params.add(new BasicNameValuePair("Defultype", "AV"));
                params.add(new BasicNameValuePair("lessionplankey", mp73key));

                Log.d("Logging_pariing1222", params.toString());
                String json = p.makeHttpRequest(
                        All_Api.Leason_Verfi_Accp_Api,
                        "GET", params);

                Log.d("Logging_result1332 ", String.valueOf(json));
                // check your log for json response

                if (json != null) {
                    JSONObject jsonObjectA;
                    try {
                        jsonObjectA = new JSONObject(json);
                        tab = jsonObjectA.getString("Table");
                        JSONArray jsonarray = new JSONArray(tab);
                        // Only the first row is read; an empty array throws here, the exception is
                        // caught, iserror stays null and the popup is not changed.
                        JSONObject jsonObject = jsonarray.getJSONObject(0);
                        iserror = jsonObject.getString("iserror");
                        message = jsonObject.getString("message");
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
                // On "false" the names are written and the header row is shown; any other outcome
                // leaves the name fields and the header as the layout set them.
                if("false".equals(iserror)){
                    ver_pop.setText(Veryfiedby_obj);
                    appro_pop.setText(Approvedby_obj);
                    linear_header_pop.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
