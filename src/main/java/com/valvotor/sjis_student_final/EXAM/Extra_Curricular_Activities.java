/*
 * Drives the screen with two requests in a fixed order. Post_Extra_Load_Async runs once from
 * onCreate: it fills the exam spinner with a "Choose Exam Name" prompt followed by the exam names,
 * and keeps an id-to-name map. When the user later picks a real exam, the selection listener
 * writes that exam's id into exam_id and starts Extra_CA_List_Async. That task fetches the
 * activity rows for the exam and binds them through Extra_CA_Adapter. exam_id is the shared state
 * carrying the choice from the listener to the second request, and the list header is visible only
 * while rows are shown.
 */
package com.valvotor.sjis_student_final.EXAM;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen where the student picks an exam from a spinner and sees the extra-curricular activities
 * recorded for that exam: particulars, activity name, total days and grade.
 */
public class Extra_Curricular_Activities extends AppCompatActivity {
    ImageView back_extra;
    private Session_SJIS_Students_A session_sjis_students_a;
    ListView listview_extra;
    LinearLayout linear_extra_header;
    /**
     * Replaced by a new list on each Extra_CA_List_Async run; an adapter from an earlier run keeps
     * the old list.
     */
    ArrayList<Extra_CA_List_B> extra_ca_list_bs;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Spinner items: the prompt first, then exam names in response order. The list is never
     * cleared, so every run of the exam load appends to it.
     */
    ArrayList<String> exam_erarray_string=new ArrayList<>();
    TextView title_extra;
    /**
     * Maps MP23KEY to ExamName; it is recreated by each exam load.
     */
    HashMap<String, String> hashexam_vari;
    ArrayAdapter exam_aterdapter ;
    private boolean isNetConnected;
    Spinner spinner_extra_exam;
    /**
     * exam_id is sent as ExamKey by Extra_CA_List_Async. The exam-load loop also writes both
     * fields, so after loading they hold the last exam in the response until a selection replaces
     * them.
     */
    String exam_id,exam_nam;
    /**
     * Counts onItemSelected calls for the life of the activity; it is never reset.
     */
    int check1=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.extra__curricular__activities);
        back_extra= (ImageView) findViewById(R.id.back_extra);
        spinner_extra_exam= (Spinner) findViewById(R.id.spinner_extra_exam);
        title_extra= (TextView) findViewById(R.id.title_extra);

        listview_extra= (ListView) findViewById(R.id.listview_extra);
        linear_extra_header= (LinearLayout) findViewById(R.id.linear_extra_header);

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        // Without a connection the spinner is never filled, and nothing retries the load until the
        // activity is created again.
        isNetConnected= checkNetConnection();

        if(isNetConnected)
        {
            new Post_Extra_Load_Async().execute();
        }else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        back_extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Extra_Curricular_Activities.this, DashBoard.class);
                // CLEAR_TOP removes activities above an existing DashBoard in its task; this path
                // does not call finish.
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP |intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        spinner_extra_exam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first call comes from the initial selection when the adapter is set, so
                // only later, user-made selections start a request.
                check1++;
                if(check1>1)
                {
                    // Connectivity is checked again on every selection, because it may have
                    // changed since onCreate.
                    isNetConnected= checkNetConnection();
                    if(isNetConnected)
                    {
                        // Selecting the prompt row, matched case-insensitively, clears the list
                        // and hides the header instead of sending a request.
                        if(spinner_extra_exam.getSelectedItem().toString()!=null&&!spinner_extra_exam.getSelectedItem().toString().isEmpty()
                                &&!spinner_extra_exam.getSelectedItem().toString().equalsIgnoreCase("Choose Exam Name")    )
                        {

                            // The map runs id to name, so the id is found by scanning for a
                            // matching name.
                            for (Map.Entry<String, String> entry : hashexam_vari.entrySet()) {
                                String key= entry.getKey();
                                String name = entry.getValue();


                                // Names are compared case-insensitively. If two exams share a
                                // name, the one reached last in HashMap iteration order wins. If
                                // none matches, exam_id keeps its earlier value.
                                if(name.equalsIgnoreCase(spinner_extra_exam.getSelectedItem().toString())){
                                    exam_id=key;
                                    exam_nam=name;
                                    Log.d("area_valkey22112",key);


                                }
                            }
                            if(isNetConnected)
                            {
                                // execute runs onPreExecute at once on this thread. The list and
                                // header are cleared right after, and onPostExecute fills them
                                // later.
                                new Extra_CA_List_Async().execute();
                                listview_extra.setAdapter(null);
                                linear_extra_header.setVisibility(View.INVISIBLE);
                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }


                        }
                        else
                        {

                            Toast.makeText(getApplicationContext(), "Choose Exam Name", Toast.LENGTH_LONG).show();
                            listview_extra.setAdapter(null);
                            linear_extra_header.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_extra_exam.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_extra_exam.getSelectedView()).setTextSize(15);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Loads the exam list for the spinner. The background step writes the activity fields
     * hashexam_vari and exam_erarray_string, which onPostExecute then reads on the UI
     * thread.
     */
    class Post_Extra_Load_Async extends AsyncTask<String,String,String>
    {
        String locate_result;
        String iserror;
        /**
         * The dialog cannot be cancelled, so the screen is blocked until onPostExecute dismisses
         * it.
         */
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(Extra_Curricular_Activities.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The map is rebuilt, but the prompt goes into the item list before the request, so it
            // is the first spinner item even when the request fails.
            hashexam_vari=new HashMap<>();
            exam_erarray_string.add("Choose Exam Name");

            JSONParser jsonParser=new JSONParser();
            List<NameValuePair> params=new ArrayList<>();
            // Asks for the exam list for the session's college and academic year; the session's
            // YearKey is sent as CourseKey.
            params.add(new BasicNameValuePair("DefulType","EXAMDDL"));
            params.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("CourseKey",session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("Accademicyearkey",session_sjis_students_a.getAcademicYearkey()));
            Log.d("cancel_result1 ",params.toString());

            locate_result=jsonParser.makeHttpRequest(All_Api.Post_Exam_Load_Api,"GET",params);
            Log.d("cancel_result ",String.valueOf(locate_result));

            if (locate_result!=null)
            {
                try {
                    JSONObject jsonObject=new JSONObject(locate_result);
                    // Table is read as a string and then parsed a second time into a JSONArray.
                    String result22=jsonObject.getString("Table");
                    Log.d("result22",result22);
                    JSONArray jsonArray=new JSONArray(result22);
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject job=jsonArray.getJSONObject(i);
                        // Each row overwrites iserror, so the last row parsed decides the result.
                        iserror=job.getString("iserror");
                        exam_id=job.getString("MP23KEY");
                        exam_nam=job.getString("ExamName");
                        // put replaces an earlier entry with the same key, while the name list
                        // still receives the duplicate name.
                        hashexam_vari.put(exam_id,exam_nam);
                        exam_erarray_string.add(exam_nam);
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
            // Dismissed before any other UI work, so it closes on both the success path and the
            // failure path.
            progressDialog.dismiss();
            spinner_extra_exam.setAdapter(null);
            // For example, two exams with iserror "false" give three spinner items, the prompt
            // first. A null or empty response leaves iserror null, so the spinner and its title
            // are hidden. The size check always passes here because the prompt was added earlier.
            if("false".equals(iserror))
            {
                if(exam_erarray_string.size()>0)
                {
                    exam_aterdapter=new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item,exam_erarray_string);
                    spinner_extra_exam.setAdapter(exam_aterdapter);
                    spinner_extra_exam.setVisibility(View.VISIBLE);
                    title_extra.setVisibility(View.VISIBLE);
                }

            }else
            {
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                spinner_extra_exam.setVisibility(View.INVISIBLE);
                title_extra.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fetches the extra-curricular rows for the chosen exam and fills the list; a shimmer
     * placeholder shows while it runs.
     */
    class Extra_CA_List_Async extends  AsyncTask<String,String,String>
    {
        /**
         * iserror and message keep the values from the last row parsed, and stay null when no row
         * is read.
         */
        String iserror,message,tab;


        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            // Covers the list area from before the request until onPostExecute hides it.
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... strings) {

            extra_ca_list_bs=new ArrayList<Extra_CA_List_B>();
            extra_ca_list_bs.clear();
            JSONParser jsonParser=new JSONParser();
            List<NameValuePair> params=new ArrayList<>();
            params.add(new BasicNameValuePair("DefulType","ECA"));
            params.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Accademicyearkey",session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("Student_Uniquekey",session_sjis_students_a.getStudent_Uniquekey()));
            params.add(new BasicNameValuePair("SemesterKey",session_sjis_students_a.getSemesterkey()));
            // Carries the exam id set by the selection listener just before this task started.
            params.add(new BasicNameValuePair("ExamKey",exam_id));

            Log.d("Logging_pariing12",params.toString());
            // The network call blocks this background thread; a null result leaves the list empty
            // and iserror null.
            String load_result=jsonParser.makeHttpRequest(All_Api.Extra_CA_List_Api,"GET",params);
            Log.d("Logging_result12 ",String.valueOf(load_result));

            if (load_result!=null)
            {
                try {
                    JSONObject jsonObject=new JSONObject(load_result);
                    tab=jsonObject.getString("Table");
                    JSONArray jsonArray=new JSONArray(tab);

                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject dptobject=jsonArray.getJSONObject(i);
                        // Each row overwrites iserror and message, so the last row parsed decides
                        // what onPostExecute shows.
                        iserror=dptobject.getString("iserror");
                        message=dptobject.getString("message");

                        String MP12Key    =dptobject.getString("MP12Key");
                        Log.d("MP12Key_obj",MP12Key);
                        String MP72key    =dptobject.getString("MP72key");
                        String Particulars    =dptobject.getString("Particulars");
                        String ActivitiesName    =dptobject.getString("ActivitiesName");
                        Log.d("ActivitiesName_obj",ActivitiesName);
                        String Totdays    =dptobject.getString("Totdays");
                        // A missing key throws JSONException, which ends the loop; rows added
                        // before that point stay in the list.
                        String Grade    =dptobject.getString("Grade");

                        extra_ca_list_bs.add(new Extra_CA_List_B(MP12Key,MP72key,Particulars,ActivitiesName,Totdays,Grade));

                        Log.d("Arraylistof",extra_ca_list_bs.toString());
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
            // The old rows are dropped before the new result is applied, so a failed load leaves
            // the list empty.
            listview_extra.setAdapter(null);
            // For example, four rows whose last iserror is "false" show four rows and the header.
            // An empty or null response leaves iserror null, which shows the toast and hides the
            // header.
            if("false".equals(iserror))
            {
                if(extra_ca_list_bs.size()>0)
                {
                    // The layout id passed here is not stored; getView inflates
                    // extra_curricular_activities_adapter by itself.
                    Extra_CA_Adapter extra_ca_adapter=new Extra_CA_Adapter(getApplicationContext(),R.layout.extra_curricular_activities_adapter,extra_ca_list_bs);
                    listview_extra.setAdapter(extra_ca_adapter);
                    linear_extra_header.setVisibility(View.VISIBLE);
                }
            }else {

                Toast.makeText(Extra_Curricular_Activities.this, "No record found", Toast.LENGTH_SHORT).show();
                linear_extra_header.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Shows one row per activity: particulars, activity name, total days and grade. The list
     * passed in is kept by reference, not copied.
     */
    public class Extra_CA_Adapter extends BaseAdapter{

        ArrayList<Extra_CA_List_B> extra_ca_list_bs=new ArrayList<>();
        Context context;

        public Extra_CA_Adapter(Context context, int resource,ArrayList<Extra_CA_List_B> extra_ca_list_bs) {

            this.context = context;
            this.extra_ca_list_bs=extra_ca_list_bs;
        }

        @Override
        public int getCount() {
            return extra_ca_list_bs.size();
        }

        @Override
        public Object getItem(int i) {
            return extra_ca_list_bs.get(i);
        }

        @Override
        public long getItemId(int i) {
            return getCount();
        }
        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class ViewHolder{
            TextView particular_extra,activity_extra,days_extra,grade_extra;

        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // A recycled row brings its ViewHolder in its tag, so the findViewById lookups run
            // only when a row is first inflated.
            ViewHolder holder=null;
            if(view==null)
            {
                LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view=inflater.inflate(R.layout.extra_curricular_activities_adapter,null);
                holder=new ViewHolder();

                holder.particular_extra= (TextView) view.findViewById(R.id.particular_extra);
                holder.activity_extra= (TextView) view.findViewById(R.id.activity_extra);
                holder.days_extra= (TextView) view.findViewById(R.id.days_extra);
                holder.grade_extra= (TextView) view.findViewById(R.id.grade_extra);

                view.setTag(holder);
            }
            else {
                holder=(ViewHolder) view.getTag();
            }
            Log.d("breakingtimeccc",extra_ca_list_bs.get(i).getActivitiesName());

            // Each TextView shows the stored string exactly as received from the response, with no
            // formatting.
            holder.particular_extra.setText(extra_ca_list_bs.get(i).getParticulars());
            holder.activity_extra.setText(extra_ca_list_bs.get(i).getActivitiesName());
            holder.days_extra.setText(extra_ca_list_bs.get(i).getTotdays());
            holder.grade_extra.setText(extra_ca_list_bs.get(i).getGrade());

            return view;
        }
    }

    @Override
    public void onBackPressed() {

        // Returns to DashBoard with CLEAR_TOP and finishes this screen, so pressing back again
        // does not come back to the exam list.
        Intent intent=new Intent(this,DashBoard.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true when Wi-Fi, mobile or the active network reports connected, checked in that
     * order. A null NetworkInfo counts as not connected.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connec = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

        // First check for WiFi

        NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null && wifi.isConnected()) {
            return true;
        }
        // Then check for mobile broadband
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null && mobile.isConnected()) {
            return true;
        }

        // Finally check the active network
        NetworkInfo info = connec.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }


        return false;
    }
}
