/*
 * Shows the student's academic calendar as three parts: a list of terms with their dates and exam
 * sessions, a week-by-week agenda list, and a course header. onCreate checks the network and then
 * takes one of two paths based on the session course key. For key "3", Year_Load_Async fills an
 * intake spinner, and each later pick runs Acdemi_calec_List_Async. For any other key,
 * Acdemi_calec_Lower_List_Async runs at once with the session's academic year. On success, either
 * term task starts a matching agenda task and Course_Async, handing data over through activity
 * fields such as SemesterName_obj rather than parameters. Tapping a term row opens
 * Academic_Calendar_Report_Child with that term's keys.
 */
package com.valvotor.sjis_student_final.Academic_Calendar_Report;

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

/**
 * The activity holds the view references and the lists shared by its AsyncTask inner classes. Each
 * task writes these fields in doInBackground and reads them back in onPostExecute on the UI
 * thread, so the fields are the only channel between a task and its views.
 */
public class Academic_Calendar_Report extends AppCompatActivity {
    ImageView back_acd_cla;
    Spinner spinner_acd_cla;
    TextView acd_cla_tv,exam_name,exam_course;
    /**
     * listview_acd_cla_C shows the agenda rows returned by a DIGRAM2 request. listview_acd_cla
     * shows the term rows returned by a DIGRAM1 request.
     */
    ListView listview_acd_cla_C,listview_acd_cla;
    LinearLayout linear_review_header,spinner_acd_cla_lay,header_exmtt;

    private boolean isNetConnected;
    private ConnectivityManager cm;
    /**
     * acd_cla_array gets one bean per year from Year_Load_Async. academic_calendar_report_bs_list
     * is replaced by each term task and handed to Acdmic_Cale_Adapter.
     */
    ArrayList<Academic_Calendar_Report_B> acd_cla_array,academic_calendar_report_bs_list;
     /**
      * These are the spinner items: the placeholder "Choose Intake/Year" at index 0, then each
      * AcademicYear string in response order. The same list object backs acd_cla_aterdapter.
      */
     ArrayList<String> acd_cla_erarray_string = new ArrayList<>();
     ArrayAdapter <String>acd_cla_aterdapter;
     HashMap<String, String> hashacd_cla_vari;
     /**
      * SemesterName_obj ends up holding the SemesterName of the last term row parsed. That value
      * is then sent as the agenda request's SemesterName filter and shown in exam_name.
      * GraduateLevel_OBJ is set only by Course_Async.
      */
     String acd_cla_nam,acd_cla_id,SemesterName_obj,GraduateLevel_OBJ;

    /**
     * This field is static, so the last tapped term position is shared by every instance of this
     * activity. It is written by both click paths in Acdmic_Cale_Adapter.
     */
    static int remove_pos;

    /**
     * Counts onItemSelected callbacks received so far. Only calls after the first one load
     * anything.
     */
    int check1 = 0;

    private Session_SJIS_Students_A session_sjis_students_a;
     SharedPreferences sharedPreferences;
    private Toast toast;
    /**
     * Agenda rows for listview_acd_cla_C. The field is replaced by each DIGRAM2 task before it
     * parses.
     */
    ArrayList<Academic_Calendar_Report_B> academic_calendar_report_bs_child;

    /**
     * mShimmerViewContainer covers the term list while a term task runs. mShimmerViewContainer1
     * covers the agenda list while an agenda task runs, so each list can show its own loading
     * state.
     */
    private ShimmerFrameLayout mShimmerViewContainer,mShimmerViewContainer1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.academic__calendar__report);

        back_acd_cla =  findViewById(R.id.back_acd_cla);
        listview_acd_cla_C =  findViewById(R.id.listview_acd_cla_C);

        spinner_acd_cla =  findViewById(R.id.spinner_acd_cla);
        acd_cla_tv =  findViewById(R.id.acd_cla_tv);

        exam_name =  findViewById(R.id.exam_name);
        exam_course =  findViewById(R.id.exam_course);

        listview_acd_cla =  findViewById(R.id.listview_acd_cla);
        linear_review_header =  findViewById(R.id.linear_review_header);

        spinner_acd_cla_lay =  findViewById(R.id.spinner_acd_cla_lay);
        header_exmtt =  findViewById(R.id.header_exmtt);

        // Session getters supply every request parameter except Type, and on the "3" path the
        // spinner's intake.
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);

        mShimmerViewContainer  = findViewById(R.id.shimmer_view_container);
        mShimmerViewContainer1  = findViewById(R.id.shimmer_view_container1);


        // Goes to the dashboard with NEW_TASK and CLEAR_TOP. Unlike onBackPressed, this listener
        // does not call finish(); this screen goes away only if CLEAR_TOP finds a DashBoard below
        // it in the task.
        back_acd_cla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dashboard1 = new Intent(Academic_Calendar_Report.this, DashBoard.class);
                dashboard1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dashboard1);
            }
        });


        // setStatusBarColor exists only from API 21, hence the version check.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        // The network is checked once here. With no network only a toast is shown: the spinner
        // gets no adapter and no task runs, so the screen stays empty until the activity is
        // created again.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            // Course key "3" takes the intake-spinner path and loads nothing else until the user
            // picks a year. Any other key loads terms straight away using the session academic
            // year, and the spinner never receives items.
            if (session_sjis_students_a.getCourseKey().equals("3")) {
                // Cleared before execute(), so the background thread that adds the placeholder and
                // years to the same list always adds to an empty one.
                acd_cla_erarray_string.clear();
                new Year_Load_Async().execute();
            } else {
                new Acdemi_calec_Lower_List_Async().execute();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        spinner_acd_cla.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Handles each spinner pick. Past the first callback, it re-checks the network, then
            // either loads terms for the chosen intake or resets the screen when the placeholder
            // is chosen. The closing lines restyle the selected text as black 15sp on every call,
            // including the skipped first one. The cast works because simple_spinner_dropdown_item
            // rows are TextViews.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id1) {
                // The spinner reports position 0 once Year_Load_Async sets its adapter. That first
                // call is ignored so no request is sent for the placeholder. For example, the
                // first callback makes check1 equal 1 and is skipped; the user's first real pick
                // makes it 2 and loads.
                check1++;
                if (check1 > 1) {

                    isNetConnected = checkNetConnection();
                    if (isNetConnected){
                        // Only a real intake passes this test; the placeholder is matched
                        // case-insensitively. Choosing the placeholder again clears the term list,
                        // hides the label and header, and shows a hint toast.
                        if (spinner_acd_cla.getSelectedItem().toString() != null && !spinner_acd_cla.getSelectedItem().toString().isEmpty() &&
                                !spinner_acd_cla.getSelectedItem().toString().equalsIgnoreCase("Choose Intake/Year")){
                            acd_cla_tv.setVisibility(View.VISIBLE);
                            // For example, picking an item "X" sets the label to "X INTAKE".
                            acd_cla_tv.setText(spinner_acd_cla.getSelectedItem().toString() + " INTAKE");

                            if (isNetConnected) {
                                // execute() returns at once, so the old term list is detached and
                                // its header hidden while the request runs. onPostExecute attaches
                                // the new adapter and shows the header again on success.
                                new Acdemi_calec_List_Async().execute();
                                listview_acd_cla.setAdapter(null);
                                linear_review_header.setVisibility(View.INVISIBLE);
                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            Toast.makeText(getApplicationContext(), "Choose Intake/Year", Toast.LENGTH_LONG).show();
                            listview_acd_cla.setAdapter(null);
                            acd_cla_tv.setVisibility(View.INVISIBLE);
                            linear_review_header.setVisibility(View.INVISIBLE);
                        }
                    } else{
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }

                ((TextView) spinner_acd_cla.getSelectedView()).setTextColor(Color.parseColor("#000000"));//Change selected text color
                ((TextView) spinner_acd_cla.getSelectedView()).setTextSize(15);//Change selected text size
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }


    @Override
    public void onBackPressed() {

        // Back always returns to the dashboard, clearing any activities above it, and finishes
        // this screen instead of simply popping it.
        Intent dashBoard = new Intent(Academic_Calendar_Report.this, DashBoard.class);
        dashBoard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(dashBoard);
        finish();
    }

    /**
     * Returns true as soon as Wi-Fi, then mobile, then the active network reports connected. It
     * returns false only when all three are null or disconnected. Only that a network is up is
     * tested, not that the API server answers.
     */
    private boolean checkNetConnection() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnected()) {
            return true;
        } else {
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobile != null && mobile.isConnected()) {
                return true;
            } else {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                return activeNetwork != null && activeNetwork.isConnected();
            }
        }
    }


    /**
     * Cancels any toast it showed earlier, then builds a vertically centred toast with white text
     * on the custom_toast background; the message is prefixed with a space. Call it on the UI
     * thread: there runOnUiThread runs the Runnable at once, so toast is assigned before the
     * styling lines read it.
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
        TextView text = toast.getView().findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }


    /********** Adapter Class extends with BaseAdapter ************/
    public class Acdmic_Cale_Adapter_child extends BaseAdapter {
        /**
         * Adapter for agenda rows. Each row shows the week, date, agenda and remarks of one
         * Academic_Calendar_Report_B from the list given to the constructor.
         */
        String child_key,YearIntake_key;
        Context context;
        ArrayList<Academic_Calendar_Report_B> academic_calendar_report_bs_child = new ArrayList<>();

        // Constructor
        public Acdmic_Cale_Adapter_child(Context context, int resource, ArrayList<Academic_Calendar_Report_B> academic_calendar_report_bs_child) {
            // The list is stored by reference, so the adapter shows whatever list the task built.
            // The resource argument is not stored; getView always inflates the child row layout
            // itself.
            this.context = context;
            this.academic_calendar_report_bs_child = academic_calendar_report_bs_child;
        }

        @Override
        public int getCount() {
            return academic_calendar_report_bs_child.size();//Return the size of the list
        }

        @Override
        public Object getItem(int position) {
            return academic_calendar_report_bs_child.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        @Override
        public View getView(final int position, View inflateview, ViewGroup parent) {

            final ViewHolder holder;
            // The row is inflated and its four TextViews cached in a ViewHolder tag only for a new
            // row. A recycled row reuses the holder, so scrolling does no view lookups.
            if (inflateview == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                inflateview = inflater.inflate(R.layout.academic__calendar__report__child_adapter, null);

                holder = new ViewHolder();


                holder.week_acd_cla_C = (TextView) inflateview.findViewById(R.id.week_acd_cla_C);
                holder.date_acd_cla_C = (TextView) inflateview.findViewById(R.id.date_acd_cla_C);
                holder.agenda_acd_cla_C = (TextView) inflateview.findViewById(R.id.agenda_acd_cla_C);
                holder.remarks_acd_cla_C = (TextView) inflateview.findViewById(R.id.remarks_acd_cla_C);

                inflateview.setTag(holder);
            } else {
                holder = (ViewHolder) inflateview.getTag();
            }


            // Every field is set on each call because a recycled row still shows the text of the
            // position it last held.
            holder.week_acd_cla_C.setText(academic_calendar_report_bs_child.get(position).getAgenda_Week());
            holder.date_acd_cla_C.setText(academic_calendar_report_bs_child.get(position).getAgenda_date());
            holder.agenda_acd_cla_C.setText(academic_calendar_report_bs_child.get(position).getAgenda());
            holder.remarks_acd_cla_C.setText(academic_calendar_report_bs_child.get(position).getAgendaRemarks());


            return inflateview;
        }

        class ViewHolder {
            TextView week_acd_cla_C, date_acd_cla_C, agenda_acd_cla_C, remarks_acd_cla_C;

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


    /********** Adapter Class extends with BaseAdapter ************/
    public class Acdmic_Cale_Adapter extends BaseAdapter {
        /**
         * Adapter for term rows. The four String fields are filled in a click listener just before
         * the child screen starts, so they hold the last tapped row's values.
         */
        String child_key,YearIntake_key,from_date_key,Todate_key;
        Context context;
        ArrayList<Academic_Calendar_Report_B> academic_calendar_report_bs_list = new ArrayList<>();

        // Constructor
        public Acdmic_Cale_Adapter(Context context, int resource, ArrayList<Academic_Calendar_Report_B> academic_calendar_report_bs_list) {
            this.context = context;
            // Kept by reference; the list passed in is the one the term task just filled.
            this.academic_calendar_report_bs_list = academic_calendar_report_bs_list;
        }

        @Override
        public int getCount() {
            return academic_calendar_report_bs_list.size();//Return the size of the list
        }

        @Override
        public Object getItem(int position) {
            return academic_calendar_report_bs_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        @Override
        public View getView(final int position, View inflateview, ViewGroup parent) {

            final ViewHolder holder;
            if (inflateview == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                inflateview = inflater.inflate(R.layout.academic__calendar__report_adapter, null);

                holder = new ViewHolder();

                holder.name_acd_cla = (TextView) inflateview.findViewById(R.id.name_acd_cla);
                holder.date_acd_cla = (TextView) inflateview.findViewById(R.id.date_acd_cla);
                holder.session_acd_cla = (TextView) inflateview.findViewById(R.id.session_acd_cla);
                holder.linear_acd_cla = (ImageView) inflateview.findViewById(R.id.linear_acd_cla);

                inflateview.setTag(holder);
            } else {
                holder = (ViewHolder) inflateview.getTag();
            }


            holder.name_acd_cla.setText(academic_calendar_report_bs_list.get(position).getSemesterName());
            // Every hyphen becomes " -" plus a line break. For example, "A-B" shows as "A -" over
            // "B", and a value with two hyphens breaks twice. ExamSession gets the same treatment.
            holder.date_acd_cla.setText(academic_calendar_report_bs_list.get(position).getTermDates().replace("-"," -\n"));
            holder.session_acd_cla.setText(academic_calendar_report_bs_list.get(position).getExamSession().replace("-"," -\n"));


            // The course key is re-read for each row. Key "3" sends the spinner's selected intake
            // as yearintake_key; other keys send the session batch year. The listener is set on
            // the row's image only and is rebound on every call, so a recycled row opens its
            // current position rather than an old one.
            if (session_sjis_students_a.getCourseKey().equals("3")){
                holder.linear_acd_cla.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Values are read from the list at click time using the captured final
                        // position.
                        child_key = academic_calendar_report_bs_list.get(position).getSemesterName();
                        YearIntake_key = spinner_acd_cla.getSelectedItem().toString();
                        from_date_key = academic_calendar_report_bs_list.get(position).getFrom_date();
                        Todate_key = academic_calendar_report_bs_list.get(position).getTo_date();

                        // The extras are: Child_Key, the term name; yearintake_key; and
                        // from_Date_key and to_Date_key, taken from the row's Fromdate and Todate.
                        Intent intent = new Intent(Academic_Calendar_Report.this, Academic_Calendar_Report_Child.class);
                        intent.putExtra("Child_Key", child_key);
                        intent.putExtra("yearintake_key", YearIntake_key);
                        intent.putExtra("from_Date_key", from_date_key);
                        intent.putExtra("to_Date_key", Todate_key);

                        Log.d("cur_detail", spinner_acd_cla.getSelectedItem().toString());

                        startActivity(intent);
                        remove_pos = position;

                    }
                });
            } else {
                holder.linear_acd_cla.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        child_key = academic_calendar_report_bs_list.get(position).getSemesterName();
                        // On this path the spinner never gets items, so the session batch year
                        // stands in as the intake key.
                        YearIntake_key = session_sjis_students_a.getBatchyear();
                        from_date_key = academic_calendar_report_bs_list.get(position).getFrom_date();
                        Todate_key = academic_calendar_report_bs_list.get(position).getTo_date();

                        Intent intent = new Intent(Academic_Calendar_Report.this, Academic_Calendar_Report_Child.class);
                        intent.putExtra("Child_Key", child_key);
                        intent.putExtra("yearintake_key", YearIntake_key);
                        intent.putExtra("from_Date_key", from_date_key);
                        intent.putExtra("to_Date_key", Todate_key);
                        startActivity(intent);
                        remove_pos = position;

                    }
                });
            }




            return inflateview;
        }

        class ViewHolder {
            TextView name_acd_cla, date_acd_cla, session_acd_cla;
            ImageView linear_acd_cla;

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



    /**
     * Loads the intake choices for the spinner. It runs only on the course-key "3" path, once from
     * onCreate, and its adapter setup triggers the first onItemSelected callback.
     */
    class Year_Load_Async extends AsyncTask<String, String, String> {
        String locate_result, iserror, mssg;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog blocks the screen until onPostExecute dismisses it, so the
            // spinner cannot be used before it has items.
            progressDialog = new ProgressDialog(Academic_Calendar_Report.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // This runs on the worker thread. The placeholder is added first so it sits at index
            // 0, ahead of every year.
            acd_cla_array = new ArrayList<>();
            acd_cla_erarray_string.add("Choose Intake/Year");
            JSONParser jParser = new JSONParser();

            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            // The request is a GET with Type=DDYear plus the session college and academic-year
            // keys.
            pairs.add(new BasicNameValuePair("Type","DDYear"));
            pairs.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            pairs.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            Log.d("cancel_result1 ",pairs.toString());
            locate_result = jParser.makeHttpRequest(All_Api.Academic_calander_Spinner_Api, "GET", pairs);
            Log.d("cancel_result ", String.valueOf(locate_result));
            // A null result leaves iserror null, which onPostExecute treats as no records.
            if (locate_result != null){
                try{
                    JSONObject jsonobject = new JSONObject(locate_result);
                    // Table is read as text and parsed again. This works whether the server sends
                    // it as a nested array or as a string holding one.
                    String myresult = jsonobject.getString("Table");
                    Log.d("result22",myresult);
                    JSONArray jsonarray = new JSONArray(myresult);
                    for (int jj = 0; jj < jsonarray.length(); jj++) {
                        JSONObject json = jsonarray.getJSONObject(jj);
                        // iserror and message are overwritten on each row, so the last row decides
                        // success. A row missing any of the three keys throws, which ends the loop
                        // with earlier years kept.
                        iserror = json.getString("iserror");
                        mssg = json.getString("message");
                        acd_cla_nam = json.getString("AcademicYear");
                        acd_cla_erarray_string.add(acd_cla_nam);
                        acd_cla_array.add(new Academic_Calendar_Report_B(acd_cla_nam));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }

            return null;
        }
        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            // The adapter is detached first, so a failed load leaves no earlier adapter on the
            // spinner.
            spinner_acd_cla.setAdapter(null);
            // Putting the literal first means a null iserror (no response, or an empty Table)
            // takes the error branch without throwing.
            if ("false".equals(iserror)){
                // The placeholder makes this size at least one, so on this branch the adapter is
                // always set.
                if (acd_cla_erarray_string.size() > 0){
                    acd_cla_aterdapter = new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item,acd_cla_erarray_string);
                    spinner_acd_cla.setAdapter(acd_cla_aterdapter);

                    spinner_acd_cla.setVisibility(View.VISIBLE);
                    spinner_acd_cla_lay.setVisibility(View.VISIBLE);
                    acd_cla_tv.setVisibility(View.VISIBLE);

                }
            }else{
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();

                // On failure the spinner row is removed from the layout and its label hidden, so
                // the screen shows only the toast.
                spinner_acd_cla.setVisibility(View.INVISIBLE);
                spinner_acd_cla_lay.setVisibility(View.GONE);
                acd_cla_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads term rows (Type=DIGRAM1) for the intake selected in the spinner. It runs from
     * onItemSelected on the course-key "3" path. The selected item is read when doInBackground
     * starts, so that selection is the one sent.
     */
    class Acdemi_calec_List_Async extends AsyncTask<String, String, String> {
        String tab, iserror, message, periodnm;
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute()
        {
            // There is no dialog here; the shimmer covers the term list until onPostExecute hides
            // it.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);

        }
        @Override
        protected String doInBackground(String... args) {
            // A new list replaces the field, so rows from an earlier intake are never mixed in.
            // The previous adapter is detached in onPostExecute before the new one is attached.
            academic_calendar_report_bs_list = new ArrayList<>();
            academic_calendar_report_bs_list.clear();
            // getting JSON string from URL
            JSONParser jParser = new JSONParser();
            List<NameValuePair> pa = new ArrayList<NameValuePair>();
            pa.add(new BasicNameValuePair("Type","DIGRAM1"));
            pa.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getCourseKey()));
            pa.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            pa.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            // This is the only parameter that differs from Acdemi_calec_Lower_List_Async:
            // YearIntake is the spinner item, not the session academic year.
            pa.add(new BasicNameValuePair("YearIntake", spinner_acd_cla.getSelectedItem().toString()));
            pa.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));

            Log.d("Logging_pariing12", pa.toString());

            String result = jParser.makeHttpRequest(All_Api.Academic_calander_List_Api, "GET", pa);
            Log.d("Logging_result12 ", String.valueOf(result));

            if (result != null)
            {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    // As with the year list, Table is taken as text and reparsed into an array of
                    // term rows.
                    tab = jsonobj.getString("Table");

                    JSONArray jsonarray1 = new JSONArray(tab);
                    for (int i = 0; i < jsonarray1.length(); i++)
                    {
                        JSONObject json = jsonarray1.getJSONObject(i);

                        iserror = json.getString("iserror");
                        message = json.getString("message");
                        // Kept in a field: after the loop it holds the last row's name, which the
                        // agenda task sends and exam_name shows.
                        SemesterName_obj = json.getString("SemesterName");
                        String TermDates_obj = json.getString("TermDates");
                        String ExamSession_obj = json.getString("ExamSession");
                        String from_date = json.getString("Fromdate");
                        String to_date = json.getString("Todate");

                        // Term rows use the six-argument bean constructor, with an empty string as
                        // the last argument.
                        academic_calendar_report_bs_list.add(new Academic_Calendar_Report_B(SemesterName_obj, TermDates_obj, ExamSession_obj, from_date, to_date,""));
                        Log.d("Arraylistof",academic_calendar_report_bs_list.toString());
                    } // End Of For Loop

                } // End Of Try
                catch (JSONException e) {
                    e.printStackTrace();
                } // End Of Catch

            } // End Of If
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // The term list is cleared before deciding, so an error leaves it empty rather than
            // showing an earlier intake.
            listview_acd_cla.setAdapter(null);

            // Success needs iserror "false" from the last parsed row. An empty Table leaves
            // iserror null and shows "No record found".
            if ("false".equals(iserror))
            {
                // Both follow-up tasks start here and each binds its own views when it finishes.
                // The agenda task reads SemesterName_obj, already set by this task's
                // doInBackground, together with the current spinner selection.
                new Acdemi_calec_ALEVEL_Child_List_Async().execute();

                exam_name.setText(SemesterName_obj);
                new Course_Async().execute();

                // iserror is read before a row's other keys, so a row that throws later can leave
                // iserror "false" with nothing added. The size check covers that case.
                if (academic_calendar_report_bs_list.size() > 0)
                {
                    Acdmic_Cale_Adapter adapter = new Acdmic_Cale_Adapter(getApplicationContext(),
                            R.layout.academic__calendar__report_adapter,academic_calendar_report_bs_list);
                    listview_acd_cla.setAdapter(adapter);
                    linear_review_header .setVisibility(View.VISIBLE);
                }
            }
            else
            {
                Toast.makeText(Academic_Calendar_Report.this, "No record found", Toast.LENGTH_SHORT).show();
                linear_review_header.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sends the same term request as Acdemi_calec_List_Async, but for courses other than "3".
     * YearIntake comes from the session academic year, and on success it starts
     * Acdemi_calec_Child_List_Async, which also uses the session year.
     */
    class Acdemi_calec_Lower_List_Async extends AsyncTask<String, String, String> {
        String tab, iserror, message, periodnm;
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute()
        {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);

        }
        @Override
        protected String doInBackground(String... args) {
            // A fresh list per run, shared with the adapter bound in onPostExecute.
            academic_calendar_report_bs_list = new ArrayList<>();
            academic_calendar_report_bs_list.clear();
            // getting JSON string from URL
            JSONParser jParser = new JSONParser();
            List<NameValuePair> pa = new ArrayList<NameValuePair>();
            pa.add(new BasicNameValuePair("Type","DIGRAM1"));
            pa.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getCourseKey()));
            pa.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            pa.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            // The session academic year is the intake here; no spinner is involved on this path.
            pa.add(new BasicNameValuePair("YearIntake", session_sjis_students_a.getAcademicYear()));
            pa.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));

            Log.d("Logging_pariing12", pa.toString());

            String result = jParser.makeHttpRequest(All_Api.Academic_calander_List_Api, "GET", pa);
            Log.d("Logging_result12 ", String.valueOf(result));

            if (result != null)
            {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    tab = jsonobj.getString("Table");

                    JSONArray jsonarray1 = new JSONArray(tab);
                    for (int i = 0; i < jsonarray1.length(); i++)
                    {
                        JSONObject json = jsonarray1.getJSONObject(i);

                        iserror = json.getString("iserror");
                        message = json.getString("message");
                        SemesterName_obj = json.getString("SemesterName");
                        String TermDates_obj = json.getString("TermDates");
                        String ExamSession_obj = json.getString("ExamSession");
                        String from_date = json.getString("Fromdate");
                        String to_date = json.getString("Todate");

                        academic_calendar_report_bs_list.add(new Academic_Calendar_Report_B(SemesterName_obj, TermDates_obj, ExamSession_obj, from_date, to_date,""));
                        Log.d("Arraylistof",academic_calendar_report_bs_list.toString());
                    } // End Of For Loop

                } // End Of Try
                catch (JSONException e) {
                    e.printStackTrace();
                } // End Of Catch

            } // End Of If
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            listview_acd_cla.setAdapter(null);

            // The same rule applies as in the spinner path: the last row's iserror must be
            // "false", otherwise the header is hidden and a toast is shown.
            if ("false".equals(iserror))
            {
                // Starts the agenda task that uses the session year, matching the intake used for
                // these terms.
                new Acdemi_calec_Child_List_Async().execute();

                exam_name.setText(SemesterName_obj);
                new Course_Async().execute();

                if (academic_calendar_report_bs_list.size() > 0)
                {
                    Acdmic_Cale_Adapter adapter = new Acdmic_Cale_Adapter(getApplicationContext(),
                            R.layout.academic__calendar__report_adapter,academic_calendar_report_bs_list);
                    listview_acd_cla.setAdapter(adapter);
                    linear_review_header .setVisibility(View.VISIBLE);
                }
            }
            else
            {
                Toast.makeText(Academic_Calendar_Report.this, "No record found", Toast.LENGTH_SHORT).show();
                linear_review_header.setVisibility(View.INVISIBLE);
            }
        }
    }



    /**
     * Loads agenda rows (Type=DIGRAM2) for the term in SemesterName_obj and the session academic
     * year into academic_calendar_report_bs_child, then binds them to listview_acd_cla_C.
     */
    class Acdemi_calec_Child_List_Async extends AsyncTask<String, String, String> {
        String tab, iserror, message, periodnm;
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute()
        {
            // The second shimmer covers only the agenda list, so the term list stays visible while
            // this loads.
            mShimmerViewContainer1.startShimmerAnimation();
            mShimmerViewContainer1.setVisibility(View.VISIBLE);

        }
        @Override
        protected String doInBackground(String... args) {
            academic_calendar_report_bs_child = new ArrayList<>();
            academic_calendar_report_bs_child.clear();
            // getting JSON string from URL
            JSONParser jParser = new JSONParser();
            List<NameValuePair> pa = new ArrayList<NameValuePair>();
            pa.add(new BasicNameValuePair("Type","DIGRAM2"));
            pa.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getCourseKey()));
            pa.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            pa.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            pa.add(new BasicNameValuePair("YearIntake", session_sjis_students_a.getAcademicYear()));
            pa.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
            // Filters by the last term name parsed by the term task, so only that one term's
            // agenda is requested.
            pa.add(new BasicNameValuePair("SemesterName", SemesterName_obj));

            Log.d("Logging_pariing12", pa.toString());

            String result = jParser.makeHttpRequest(All_Api.Academic_calander_Child_List_Api, "GET", pa);
            Log.d("Logging_result12 ", String.valueOf(result));

            if (result != null)
            {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    tab = jsonobj.getString("Table");

                    JSONArray jsonarray1 = new JSONArray(tab);
                    for (int i = 0; i < jsonarray1.length(); i++)
                    {
                        JSONObject json = jsonarray1.getJSONObject(i);

                        iserror = json.getString("iserror");
                        message = json.getString("message");

                        String Agenda_Week = json.getString("Agenda_Week");
                        String Agenda_date = json.getString("Agenda_date");
                        Log.d("Agenda_date_obj", Agenda_date);
                        String Agenda = json.getString("Agenda");
                        String AgendaRemarks = json.getString("AgendaRemarks");
                        Log.d("AgendaRemarks_ob", AgendaRemarks);
                        // SemesterName is read but its value is not kept. A row without that key
                        // throws, which stops the loop before the row is added.
                        json.getString("SemesterName");

                        // Agenda rows use the five-argument bean constructor;
                        // Acdmic_Cale_Adapter_child reads them back through the Agenda getters.
                        academic_calendar_report_bs_child.add(new Academic_Calendar_Report_B(Agenda_Week,Agenda_date,Agenda,AgendaRemarks,""));
                        Log.d("Arraylistof",academic_calendar_report_bs_child.toString());
                    } // End Of For Loop

                } // End Of Try
                catch (JSONException e) {
                    e.printStackTrace();
                } // End Of Catch

            } // End Of If
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mShimmerViewContainer1.stopShimmerAnimation();
            mShimmerViewContainer1.setVisibility(View.GONE);
            // The agenda list is cleared before the result is checked, so an error leaves it
            // empty.
            listview_acd_cla_C.setAdapter(null);

            // On failure only a toast is shown; unlike the term tasks, no header is hidden.
            if ("false".equals(iserror))
            {
                if (academic_calendar_report_bs_child.size() > 0)
                {
                    Acdmic_Cale_Adapter_child adapter_child = new Acdmic_Cale_Adapter_child(getApplicationContext(),
                            R.layout.academic__calendar__report__child_adapter,academic_calendar_report_bs_child);
                    listview_acd_cla_C.setAdapter(adapter_child);
                }
            }
            else
            {
                Toast.makeText(Academic_Calendar_Report.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The agenda request for the course-key "3" path. It matches Acdemi_calec_Child_List_Async
     * except that YearIntake is the spinner's selected intake, the same value the term task sent.
     */
    class Acdemi_calec_ALEVEL_Child_List_Async extends AsyncTask<String, String, String> {
        String tab, iserror, message, periodnm;
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute()
        {
            mShimmerViewContainer1.startShimmerAnimation();
            mShimmerViewContainer1.setVisibility(View.VISIBLE);


        }
        @Override
        protected String doInBackground(String... args) {
            academic_calendar_report_bs_child = new ArrayList<>();
            academic_calendar_report_bs_child.clear();
            // getting JSON string from URL
            JSONParser jParser = new JSONParser();
            List<NameValuePair> pa = new ArrayList<NameValuePair>();
            pa.add(new BasicNameValuePair("Type","DIGRAM2"));
            pa.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getCourseKey()));
            pa.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            pa.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            // The spinner selection is read when the work starts. If the user picks another intake
            // meanwhile, this request uses the newer one.
            pa.add(new BasicNameValuePair("YearIntake", spinner_acd_cla.getSelectedItem().toString()));
            pa.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
            pa.add(new BasicNameValuePair("SemesterName", SemesterName_obj));

            Log.d("Logging_pariing12", pa.toString());

            String result = jParser.makeHttpRequest(All_Api.Academic_calander_Child_List_Api, "GET", pa);
            Log.d("Logging_result12 ", String.valueOf(result));

            if (result != null)
            {
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    tab = jsonobj.getString("Table");

                    JSONArray jsonarray1 = new JSONArray(tab);
                    for (int i = 0; i < jsonarray1.length(); i++)
                    {
                        JSONObject json = jsonarray1.getJSONObject(i);

                        iserror = json.getString("iserror");
                        message = json.getString("message");

                        String Agenda_Week = json.getString("Agenda_Week");
                        String Agenda_date = json.getString("Agenda_date");
                        Log.d("Agenda_date_obj", Agenda_date);
                        String Agenda = json.getString("Agenda");
                        String AgendaRemarks = json.getString("AgendaRemarks");
                        Log.d("AgendaRemarks_ob", AgendaRemarks);
                        // As in the other agenda task, SemesterName must be present or the row is
                        // dropped and the loop ends.
                        json.getString("SemesterName");

                        academic_calendar_report_bs_child.add(new Academic_Calendar_Report_B(Agenda_Week,Agenda_date,Agenda,AgendaRemarks,""));
                        Log.d("Arraylistof",academic_calendar_report_bs_child.toString());
                    } // End Of For Loop

                } // End Of Try
                catch (JSONException e) {
                    e.printStackTrace();
                } // End Of Catch

            } // End Of If
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mShimmerViewContainer1.stopShimmerAnimation();
            mShimmerViewContainer1.setVisibility(View.GONE);
            listview_acd_cla_C.setAdapter(null);

            if ("false".equals(iserror))
            {
                if (academic_calendar_report_bs_child.size() > 0)
                {
                    Acdmic_Cale_Adapter_child adapter_child = new Acdmic_Cale_Adapter_child(getApplicationContext(),
                            R.layout.academic__calendar__report__child_adapter,academic_calendar_report_bs_child);
                    listview_acd_cla_C.setAdapter(adapter_child);
                }
            }
            else
            {
                Toast.makeText(Academic_Calendar_Report.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the student's course (Type=COURSE with the college and student keys) and shows its
     * GraduateLevel in the header. It is started after each successful term load on either path.
     */
    class Course_Async extends AsyncTask<String, String, String> {
        String iserror, message;
        ProgressDialog pd_PassUsr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // ProgressDialog.show already displays the dialog. Its content is then replaced by the
            // addprogressdialog layout on a transparent window, and it cannot be cancelled, so the
            // screen stays blocked until onPostExecute.
            pd_PassUsr = ProgressDialog.show(Academic_Calendar_Report.this, "", "");
            pd_PassUsr.setContentView(R.layout.addprogressdialog);
            pd_PassUsr.setCancelable(false);
            pd_PassUsr.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pd_PassUsr.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd_PassUsr.show();
        }

        @Override
        protected String doInBackground(String... args) {
            JSONParser jParser = new JSONParser();

            List<NameValuePair> paramss = new ArrayList<NameValuePair>();

            String res = null;

            paramss.add(new BasicNameValuePair("Type", "COURSE"));
            paramss.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            paramss.add(new BasicNameValuePair("Student_key", session_sjis_students_a.getStudent_Uniquekey()));

            // The JSON text is kept as a String and parsed below; the GET carries only the three
            // pairs above.
            res = String.valueOf(jParser.makeHttpRequest(All_Api.Academic_calander_Course_Api, "GET", paramss));
            Log.d("resultRes", res);
            Log.d("Pairs", paramss.toString());
            if (res != null && !res.isEmpty()) {
                try {
                    JSONObject jobj = new JSONObject(res);
                    String mytable = jobj.getString("Table");

                    JSONArray jarray = new JSONArray(mytable);

                    // Only the first row of Table is read. An empty array throws, and the catch
                    // below swallows every failure, leaving iserror and message as they were.
                    JSONObject obje = jarray.getJSONObject(0);
                    iserror = obje.getString("iserror");
                    message = obje.getString("message");

                    // The value is kept in an activity field because the header is filled later on
                    // the UI thread.
                    GraduateLevel_OBJ = obje.getString("GraduateLevel");

                } catch (Exception e) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pd_PassUsr.dismiss();
            // The header is shown only when iserror is exactly "false". Otherwise it is removed
            // from the layout and the server message is toasted.
            if (iserror != null && !iserror.isEmpty() && iserror.equals("false")) {
                header_exmtt.setVisibility(View.VISIBLE);
                exam_course.setText(GraduateLevel_OBJ);
            } else {
                header_exmtt.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * The lifecycle overrides from here on only call the superclass. The loaded lists live in this
     * instance's fields and are not written to any Bundle.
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
