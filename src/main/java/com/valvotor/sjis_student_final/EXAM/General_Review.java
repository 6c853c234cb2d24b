/*
 * Lets a student pick an exam from a dropdown, then lists that exam's review items with their
 * ratings. onCreate starts Post_Exam_Load_Async when a network is up. That task fetches the exam
 * list for the session's college, course and academic year, fills the key-to-name map and the
 * spinner entries behind a "Choose Exam Name" placeholder, and binds the spinner. A later user
 * selection maps the chosen name back to its key in exam_id and starts General_Review_List_Async.
 * That task fetches the review rows for that exam, student and semester and binds them through
 * General_Review_Adapter. Both back paths return to DashBoard.
 */
package com.valvotor.sjis_student_final.EXAM;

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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class General_Review extends AppCompatActivity {
    ImageView back_review;
    SharedPreferences sharedPreferences;
    private Session_SJIS_Students_A session_sjis_students_a;
    ListView listview_review;
    LinearLayout linear_review_listview,linear_review_no_record,linear_yes_review,linear_review_header;
    /**
     * Review rows of the latest load. General_Review_List_Async assigns a new list on each run, so
     * an adapter built earlier still points to the previous one.
     */
    ArrayList<General_Review_List_B> general_review_list_bs;
    private ShimmerFrameLayout mShimmerViewContainer;
    private Toast toast;
    /**
     * Exam key-name pairs built alongside the spinner names; the lookup on selection goes through
     * hashexam_vari instead.
     */
    ArrayList<Post_Exam_Load_B> exam_array;
    /**
     * Spinner entries: the "Choose Exam Name" placeholder first, then exam names in response
     * order.
     */
    ArrayList<String> exam_erarray_string=new ArrayList<>();
    TextView title_review;
    /**
     * Exam key to exam name, searched by value to find the key of the name picked in the spinner;
     * each exam list load creates it anew.
     */
    HashMap<String, String> hashexam_vari;
    ArrayAdapter exam_aterdapter ;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    Spinner spinner_review_exam;
    /**
     * Key and name of the chosen exam; exam_id is sent as ExamKey by General_Review_List_Async.
     * The exam list task also writes both while parsing, so they hold the last exam's values until
     * a selection overwrites them.
     */
    String exam_id,exam_nam;
    /**
     * Counts onItemSelected calls so that only calls after the first trigger a load.
     */
    int check1=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_review);
        back_review= (ImageView) findViewById(R.id.back_review);
        spinner_review_exam= (Spinner) findViewById(R.id.spinner_review_exam);
        title_review= (TextView) findViewById(R.id.title_review);

        listview_review= (ListView) findViewById(R.id.listview_review);
        linear_review_listview= (LinearLayout) findViewById(R.id.linear_review_listview);
        linear_review_no_record= (LinearLayout) findViewById(R.id.linear_review_no_record);
        linear_yes_review= (LinearLayout) findViewById(R.id.linear_yes_review);
        linear_review_header= (LinearLayout) findViewById(R.id.linear_review_header);

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences=getSharedPreferences("SJIS_Students",MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container1);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        // The exam list is requested only here. With no network a toast is shown and the spinner
        // never gets an adapter.
        isNetConnected= checkNetConnection();

        if(isNetConnected)
        {
            new Post_Exam_Load_Async().execute();
        }else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        back_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(General_Review.this, DashBoard.class);
                // With CLEAR_TOP, if a DashBoard is already in the task, the activities above it
                // are closed, this one included, instead of stacking a new copy on top.
                intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP |intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        spinner_review_exam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first call comes from the initial selection when the adapter is set
                check1++;
                // Past the first call, every selection re-checks the network before doing
                // anything, including a return to the placeholder.
                if(check1>1)
                {
                    isNetConnected= checkNetConnection();
                    if(isNetConnected)
                    {
                        // The placeholder or a blank entry means no exam is chosen, and that
                        // branch clears the list instead of loading.
                        if(spinner_review_exam.getSelectedItem().toString()!=null&&!spinner_review_exam.getSelectedItem().toString().isEmpty()
                                &&!spinner_review_exam.getSelectedItem().toString().equalsIgnoreCase("Choose Exam Name")    )
                        {

                            // The whole map is searched by value because the spinner holds only
                            // names. If two exams share a name, both match and the one visited
                            // last in HashMap order wins. A name with no match leaves exam_id at
                            // its previous value.
                            for (Map.Entry<String, String> entry : hashexam_vari.entrySet()) {
                                String key= entry.getKey();
                                String name = entry.getValue();


                                if(name.equalsIgnoreCase(spinner_review_exam.getSelectedItem().toString())){
                                    exam_id=key;
                                    exam_nam=name;
                                    Log.d("area_valkey22112",key);


                                }
                            }
                            if(isNetConnected)
                            {
                                // execute returns at once, and the adapter is cleared and the
                                // header hidden right after. onPostExecute can run on the main
                                // thread only after this callback returns, so the old rows
                                // disappear before the new ones are bound.
                                new General_Review_List_Async().execute();
                                listview_review.setAdapter(null);
                                linear_review_header.setVisibility(View.INVISIBLE);
                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }


                        }
                        else
                        {

                            Toast.makeText(getApplicationContext(), "Choose Exam Name", Toast.LENGTH_LONG).show();
                            // Clearing the adapter and hiding the header keeps a previous exam's
                            // rows from showing under the placeholder.
                            listview_review.setAdapter(null);
                            linear_review_header.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_review_exam.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_review_exam.getSelectedView()).setTextSize(15);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * Fetches the exam list and fills the spinner. A non-cancelable progress dialog blocks the
     * screen until onPostExecute dismisses it. iserror and mssg keep the values of the last row
     * parsed.
     */
    class Post_Exam_Load_Async extends AsyncTask<String,String,String>
    {
        String locate_result;
        String iserror,mssg;
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog=new ProgressDialog(General_Review.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The map and list are recreated, and the placeholder is appended to the spinner list
            // before any exam names.
            hashexam_vari=new HashMap<>();
            exam_array=new ArrayList<Post_Exam_Load_B>();
            exam_erarray_string.add("Choose Exam Name");

            JSONParser jsonParser=new JSONParser();
            List params=new ArrayList<>();
            params.add(new BasicNameValuePair("DefulType","EXAMDDL"));
            params.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("CourseKey",session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("Accademicyearkey",session_sjis_students_a.getAcademicYearkey()));
            Log.d("cancel_result1 ",params.toString());

            // A null result skips parsing and leaves iserror null.
            locate_result=jsonParser.makeHttpRequest(All_Api.Post_Exam_Load_Api,"GET",params);
            Log.d("cancel_result ",String.valueOf(locate_result));

            if (locate_result!=null)
            {
                try {
                    JSONObject jsonObject=new JSONObject(locate_result);
                    // "Table" is read as text and parsed again as an array, which accepts either a
                    // nested array or a string holding one.
                    String result22=jsonObject.getString("Table");
                    Log.d("result22",result22);
                    JSONArray jsonArray=new JSONArray(result22);
                    // Each row carries its own iserror and message, and only the last row's values
                    // remain for the status check. A missing key throws JSONException, which ends
                    // the loop and keeps the rows added so far.
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject job=jsonArray.getJSONObject(i);
                        iserror=job.getString("iserror");
                        mssg=job.getString("message");
                        exam_id=job.getString("MP23KEY");
                        exam_nam=job.getString("ExamName");
                        hashexam_vari.put(exam_id,exam_nam);
                        exam_erarray_string.add(exam_nam);
                        exam_array.add(new Post_Exam_Load_B(exam_id,exam_nam));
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
            progressDialog.dismiss();
            spinner_review_exam.setAdapter(null);
            // iserror stays null when the response was null or unparsable or had no rows. Those
            // cases fall to the else branch, which hides the spinner and shows "No Record Found".
            // Comparing from the literal side avoids a NullPointerException on that null.
            if("false".equals(iserror))
            {
                if(exam_erarray_string.size()>0)
                {
                    exam_aterdapter=new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item,exam_erarray_string);
                    spinner_review_exam.setAdapter(exam_aterdapter);
                    spinner_review_exam.setVisibility(View.VISIBLE);
                    title_review.setVisibility(View.VISIBLE);
                }

            }else
            {
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                spinner_review_exam.setVisibility(View.INVISIBLE);
                title_review.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads the review rows for exam_id and shows a shimmer placeholder instead of a dialog while
     * it runs. The status rule matches the exam task: the last row's iserror decides, and null
     * means no row was parsed.
     */
    class General_Review_List_Async extends  AsyncTask<String,String,String>
    {
        String iserror,message,tab,periodnm;
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... strings) {

            // A fresh list is assigned rather than clearing the old one in place, so the adapter
            // bound before this load keeps its own rows.
            general_review_list_bs=new ArrayList<General_Review_List_B>();
            general_review_list_bs.clear();
            JSONParser jsonParser=new JSONParser();
            List params=new ArrayList<>();
            params.add(new BasicNameValuePair("DefulType","GR"));
            params.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Accademicyearkey",session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("Student_Uniquekey",session_sjis_students_a.getStudent_Uniquekey()));
            params.add(new BasicNameValuePair("SemesterKey",session_sjis_students_a.getSemesterkey()));
            // exam_id is read here on the background thread, after the selection handler has set
            // it.
            params.add(new BasicNameValuePair("ExamKey",exam_id));

            Log.d("Logging_pariing12",params.toString());
            String load_result=jsonParser.makeHttpRequest(All_Api.General_Review_List_Api,"GET",params);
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
                        iserror=dptobject.getString("iserror");
                        message=dptobject.getString("message");

                        String RowNumber    =dptobject.getString("RowNumber");
                        String MP12Key    =dptobject.getString("MP12Key");
                        Log.d("MP12Key_obj",MP12Key);
                        String ReviewName    =dptobject.getString("ReviewName");
                        Log.d("ReviewName_obj",ReviewName);
                        String Rating    =dptobject.getString("Rating");
                        Log.d("Rating_ob",Rating);
                        String Remarks    =dptobject.getString("Remarks");


                        // The row is built with an empty remarks value; the adapter shows only the
                        // row number, review name and rating.
                        general_review_list_bs.add(new General_Review_List_B(RowNumber,MP12Key,ReviewName,Rating,""));

                        Log.d("Arraylistof",general_review_list_bs.toString());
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
            listview_review.setAdapter(null);
            // A "false" status with zero rows shows nothing and no toast, and the header stays
            // hidden from the selection handler.
            if("false".equals(iserror))
            {
                if(general_review_list_bs.size()>0)
                {
                    General_Review_Adapter general_review_adapter=new General_Review_Adapter(getApplicationContext(),R.layout.general_review_adapter,general_review_list_bs);
                    listview_review.setAdapter(general_review_adapter);
                    linear_review_header.setVisibility(View.VISIBLE);
                }
            }else {

                Toast.makeText(General_Review.this, "No record found", Toast.LENGTH_SHORT).show();
                linear_review_header.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Binds review rows to items of R.layout.general_review_adapter, showing row number, review
     * name and rating. The list passed in is kept by reference and the resource argument is not
     * stored. Its field shadows the activity field of the same name.
     */
    public class General_Review_Adapter extends BaseAdapter{

        ArrayList<General_Review_List_B> general_review_list_bs=new ArrayList<>();
        Context context;
        String classnm;

        public General_Review_Adapter(Context context, int resource,ArrayList<General_Review_List_B> general_review_list_bs) {

            this.context = context;
            this.general_review_list_bs=general_review_list_bs;
        }

        @Override
        public int getCount() {
            return general_review_list_bs.size();
        }

        @Override
        public Object getItem(int i) {
            return general_review_list_bs.get(i);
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
            TextView sno_review,particular_review,rating_review;

        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Rows are recycled. A view is inflated only when none is passed in, and its TextViews
            // are cached in a ViewHolder kept as the view's tag, so reuse skips the findViewById
            // lookups.
            ViewHolder holder=null;
            if(view==null)
            {
                LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view=inflater.inflate(R.layout.general_review_adapter,null);
                holder=new ViewHolder();

                holder.sno_review= (TextView) view.findViewById(R.id.sno_review);
                holder.particular_review= (TextView) view.findViewById(R.id.particular_review);
                holder.rating_review= (TextView) view.findViewById(R.id.rating_review);

                view.setTag(holder);
            }
            else {
                holder=(ViewHolder) view.getTag();
            }
            Log.d("breakingtimeccc",general_review_list_bs.get(i).getRating());

            // All three texts are set on every call because a recycled view still shows the
            // previous row's values.
            holder.sno_review.setText(general_review_list_bs.get(i).getRowNumber());
            holder.particular_review.setText(general_review_list_bs.get(i).getReviewName());
            holder.rating_review.setText(general_review_list_bs.get(i).getRating());

            return view;
        }
    }

    @Override
    public void onBackPressed() {

        // Returns to DashBoard and finishes this screen, so it is not left on the stack.
        Intent intent=new Intent(this,DashBoard.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * One connected network is enough. It returns false only when none of the three lookups
     * reports a connection, including when a lookup returns null.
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

    /**
     * Shows a short toast of the message prefixed by a space, with the custom_toast background,
     * white text and vertical centring. Cancelling the previous toast first keeps toasts from
     * queueing behind each other.
     */
    private void myCustomtoastM(final String message1) {
        if (toast != null) {
            toast.cancel();
        }
        // On the main thread, runOnUiThread runs the Runnable immediately, so the toast exists
        // before the styling below touches it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                toast = Toast.makeText(getApplicationContext()," " + message1, Toast.LENGTH_SHORT);
            }
        });



        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * These lifecycle overrides only call the superclass, so nothing reloads on resume and the
     * exam list is fetched only in onCreate.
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
