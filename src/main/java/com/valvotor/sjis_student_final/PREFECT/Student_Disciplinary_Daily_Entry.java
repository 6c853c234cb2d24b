/*
 * Fetches and lists the disciplinary daily entries for the student held in the session. onCreate
 * checks for a network once and, if one is found, starts SDDE_Async. That task shows a shimmer
 * placeholder, sends a GET request with the college, academic-year and student keys, and turns
 * each row of the reply into a Student_Disciplinary_Daily_Entry_B. On the UI thread it then hides
 * the shimmer and either binds Stud_DE_Adapter or shows the no-records panel. The entry list is a
 * field shared by the task and the adapter. The header back button and the system back key both
 * return to DashBoard.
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

public class Student_Disciplinary_Daily_Entry extends AppCompatActivity {
    ImageView back_pre_de;
    ListView listview_pre_de;
    LinearLayout linear_list,linear_norecords_lv;

    private Toast toast;


    private ShimmerFrameLayout mShimmerViewContainer;

    private Session_SJIS_Students_A session_sjis_students_a;
    private boolean isNetConnected;
    private ConnectivityManager cm;

    SharedPreferences sharedPreferences;

    /**
     * Each SDDE_Async run replaces this with a new list in the background; onPostExecute reads it
     * only after doInBackground returns, and the adapter keeps a reference to this same list
     * object.
     */
    ArrayList<Student_Disciplinary_Daily_Entry_B> student_disciplinary_daily_entry_bs_list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student__disciplinary__daily__entry);

        back_pre_de=findViewById(R.id.back_pre_de);
        listview_pre_de=findViewById(R.id.listview_pre_de);
        linear_list=findViewById(R.id.linear_list);
        linear_norecords_lv=findViewById(R.id.linear_norecords_lv);

        session_sjis_students_a=new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        sharedPreferences=getSharedPreferences("SJIS_Students",MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // Connectivity is checked only here; when offline, only the toast appears, the shimmer
        // never starts, and both panels keep the visibility set in the layout.
        isNetConnected=checkNetConnection();

        if (isNetConnected) {
            new SDDE_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        back_pre_de.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent gotodashboard = new Intent(Student_Disciplinary_Daily_Entry.this, DashBoard.class);
                // CLEAR_TOP drops any activities above an existing DashBoard; unlike
                // onBackPressed, this path does not call finish() itself.
                gotodashboard.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(gotodashboard);
            }
        });

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
    }


    /**
     * Binds each entry to one row of seven TextViews; the list passed in is kept by reference, not
     * copied.
     */
    public class Stud_DE_Adapter extends BaseAdapter {
        Context context;
        String classnm;
        ArrayList<Student_Disciplinary_Daily_Entry_B> student_disciplinary_daily_entry_bs_list =new ArrayList<>();
        public Stud_DE_Adapter(Context context,int layoutID,ArrayList<Student_Disciplinary_Daily_Entry_B> entries) {
            super();
            this.context = context;
            this.student_disciplinary_daily_entry_bs_list =entries;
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
        public int getCount() {
            return student_disciplinary_daily_entry_bs_list.size();
        }
        @Override
        public Object getItem(int position) {
            return student_disciplinary_daily_entry_bs_list.get(position);
        }
        @Override
        public long getItemId(int position) {
            return getCount();
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A row is inflated only when the ListView has no recycled view to offer; otherwise
            // the ViewHolder saved in the tag is reused, so findViewById runs once per inflated
            // row.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.student__disciplinary__daily__entry_adapter, null);
                holder = new ViewHolder();

                holder.pre_de_name=convertView.findViewById(R.id.pre_de_name);
                holder.pre_de_year=convertView.findViewById(R.id.pre_de_year);
                holder.pre_de_date=convertView.findViewById(R.id.pre_de_date);
                holder.pre_de_issue=convertView.findViewById(R.id.pre_de_issue);
                holder.pre_de_action=convertView.findViewById(R.id.pre_de_action);
                holder.pre_de_remarks=convertView.findViewById(R.id.pre_de_remarks);
                holder.pre_de_prefname=convertView.findViewById(R.id.pre_de_prefname);


                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            Log.d("breakingtimeccc",student_disciplinary_daily_entry_bs_list.get(position).getAction());
            holder.pre_de_name.setText(student_disciplinary_daily_entry_bs_list.get(position).getStudentName());
            holder.pre_de_year.setText(student_disciplinary_daily_entry_bs_list.get(position).getYearName());
            holder.pre_de_date.setText(student_disciplinary_daily_entry_bs_list.get(position).getDate());
            holder.pre_de_issue.setText(student_disciplinary_daily_entry_bs_list.get(position).getIssue());
            holder.pre_de_action.setText(student_disciplinary_daily_entry_bs_list.get(position).getAction());
            holder.pre_de_remarks.setText(student_disciplinary_daily_entry_bs_list.get(position).getRemarks());
            holder.pre_de_prefname.setText(student_disciplinary_daily_entry_bs_list.get(position).getPrefectName());

            return convertView;
        }
        class ViewHolder {
            TextView pre_de_name,pre_de_year,pre_de_date,pre_de_issue,pre_de_action,pre_de_remarks,pre_de_prefname;

        }
    }


    /**
     * Both fields and results are shared between doInBackground and onPostExecute; the String
     * arguments and the return value go unused, so state passes only through fields.
     */
    class SDDE_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String tab,iserror,message,periodnm;

        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... args) {
            // A fresh list per run keeps a repeated run from appending to rows shown earlier.
            student_disciplinary_daily_entry_bs_list=new ArrayList<>();
            student_disciplinary_daily_entry_bs_list.clear();

            JSONParser jsonparser=new JSONParser();
            List<NameValuePair> params=new ArrayList<NameValuePair>();

            // These four pairs are the full query sent to All_Api.SDDE_List_Api; the three keys
            // come from the stored session.
            params.add(new BasicNameValuePair("DefultType","SDDE"));
            params.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("AcademycYearKey",session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("Student_Uniquekey",session_sjis_students_a.getStudent_Uniquekey()));

            Log.d("Logging_pariing12",params.toString());

            String result=jsonparser.makeHttpRequest(All_Api.SDDE_List_Api,"GET",params);

            Log.d("Logging_result12 ",String.valueOf(result));

            // With a null reply nothing is parsed, iserror stays null, and onPostExecute shows the
            // no-records panel.
            if (result != null) {
                try {
                    JSONObject jsonobject=new JSONObject(result);
                    // The "Table" value is read as text and then parsed a second time as a
                    // JSONArray of entry rows.
                    tab=jsonobject.getString("Table");
                    JSONArray jsonarray=new JSONArray(tab);

                    for (int i=0;i<jsonarray.length();i++){
                        JSONObject object=jsonarray.getJSONObject(i);

                        // Every row carries iserror and message, and each pass overwrites them, so
                        // the last row read decides which panel onPostExecute shows.
                        iserror=object.getString("iserror");
                        message=object.getString("message");

                        String StudentName=object.getString("StudentName");
                        Log.d("StudentName_obj",StudentName);
                        String YearName=object.getString("YearName");
                        String Date=object.getString("Date");
                        String Issue=object.getString("Issue");
                        String Action=object.getString("Action");
                        String Remarks=object.getString("Remarks");
                        String PrefectName=object.getString("PrefectName");
                        Log.d("LeaveFrom_obj",PrefectName);

                        // A missing key in any row throws JSONException to the catch below, ending
                        // the loop; rows added earlier remain. Example: if row 3 lacks "Remarks",
                        // two entries are kept and iserror holds row 3's value, since it was read
                        // before the failure.
                        student_disciplinary_daily_entry_bs_list.add(new Student_Disciplinary_Daily_Entry_B(StudentName,YearName,Date,Issue,Action,Remarks,PrefectName));
                        Log.d("Arraylistof",student_disciplinary_daily_entry_bs_list.toString());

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

            // Detaching the old adapter first means stale rows from an earlier run are not left
            // visible when no new adapter is set.
            listview_pre_de.setAdapter(null);

            // Calling equals on the literal handles a null iserror (empty array, null reply or
            // parse failure) by taking the else branch instead of throwing.
            if("false".equals(iserror)){
                linear_list.setVisibility(View.VISIBLE);
                linear_norecords_lv.setVisibility(View.GONE);

                // iserror can be "false" with an empty list when the first row fails after iserror
                // is read; the list panel is then shown with no adapter.
                if (student_disciplinary_daily_entry_bs_list.size()>0){

                    Stud_DE_Adapter stud_de_adapter=new Stud_DE_Adapter(getApplicationContext(),R.layout.student__disciplinary__daily__entry_adapter,student_disciplinary_daily_entry_bs_list);

                    listview_pre_de.setAdapter(stud_de_adapter);

                }
            } else {

                linear_list.setVisibility(View.GONE);
                linear_norecords_lv.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onBackPressed() {
        Intent gotodeinr=new Intent(this, DashBoard.class);
        // Without NEW_TASK this reuses the current task; finish() removes this screen so back from
        // DashBoard does not return here.
        gotodeinr.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotodeinr);
        finish();
    }
    /**
     * Reports true if Wi-Fi, then mobile data, then the active network is connected, checked in
     * that order and stopping at the first hit.
     */
    private boolean checkNetConnection() {

        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService (Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // check for wifi
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }

        // check for mobile data
        netInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }

        netInfo = conMgr.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Cancels any toast still showing so repeated calls replace it rather than queue, then shows
     * the text centred vertically on the custom background in white.
     */
    private void myCustomtoastM(String text) {
        if (toast != null){
            toast.cancel();
        }
        // Called on the UI thread, runOnUiThread runs the Runnable at once, so toast is already
        // assigned when the styling lines below use it; callers must be on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + text, Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        // android.R.id.message is the platform id of the TextView inside a default toast view.
        TextView t = toast.getView().findViewById(android.R.id.message);
        t.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * These lifecycle overrides only call super and add no behaviour.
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
