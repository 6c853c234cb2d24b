/*
 * Shows the scheme-of-work rows for the signed-in student's college, academic year, course and
 * semester as a list. onCreate checks connectivity and starts Premission_Approval_Async only when
 * a network is connected. That task shows a shimmer placeholder and fills the shared
 * schemeOfWorkForClasses_list off the UI thread, then hands that list to SOFOC_Adapter in
 * onPostExecute. Tapping a row's header image opens Scheme_of_Work_for_Class_Child with that row's
 * key, Verified_by and Approved_by values and status, and records the row in the static
 * remove_pos. Both the on-screen back image and the system back lead to DashBoard.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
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

public class Scheme_of_Work_for_Class extends AppCompatActivity {
    private ShimmerFrameLayout mShimmerViewContainer;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    /**
     * Each fetch in doInBackground replaces this with a new list. The adapter keeps a reference to
     * this same list rather than a copy.
     */
    ArrayList<Scheme_of_Work_for_Class_B> schemeOfWorkForClasses_list;
    SharedPreferences sharedPreferences;
    ListView listview_sofoc;
    private Session_SJIS_Students_A session_sjis_students_a;
    ImageView back_sofoc;
    /**
     * Static, so it is shared by every instance of this activity; a row click sets it to that
     * row's position after the child screen is started.
     */
    static int remove_pos;
    /**
     * Holds the last toast made by myCustomtoastM so that the next call can cancel it before
     * showing another.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scheme_of__work_for__class);
        listview_sofoc=findViewById(R.id.listview_sofoc);
        back_sofoc=findViewById(R.id.back_sofoc);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing DashBoard to the front and removes the
        // activities above it, this one included; unlike onBackPressed, this path does not call
        // finish() itself.
        back_sofoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in=new Intent(Scheme_of_Work_for_Class.this,DashBoard.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(in);
            }
        });
        // setStatusBarColor exists only from API 21, hence the version check; older devices keep
        // the theme's status bar colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        session_sjis_students_a=new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences =  getSharedPreferences("SJIS_Students",MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        // Connectivity is checked only once, here; with no network the task never starts and the
        // list stays empty until the activity is created again.
        isNetConnected=checkNetConnection();
        if(isNetConnected){
            Premission_Approval_Async api=new Premission_Approval_Async();
            api.execute();
        }else{
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }


    }
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour; finish() closes this screen even when DashBoard was
        // not below it in the stack, a case where CLEAR_TOP alone would start a new DashBoard and
        // leave this one behind it.
        Intent in=new Intent(this,DashBoard.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }
    /**
     * Returns true as soon as one of three lookups finds a connected network: Wi-Fi, then mobile,
     * then whatever network is active. A null result just moves on to the next lookup, and false
     * means none reported a connection.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (activeNetInfo != null) {
            if (activeNetInfo.isConnected()) {
                return true;
            }
        }
        activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (activeNetInfo != null) {
            if (activeNetInfo.isConnected()) {
                return true;
            }
        }
        activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            if (activeNetInfo.isConnected()) {
                return true;
            }
        }

        return false;
    }
    /**
     * Cancels any toast left from an earlier call, then builds a short toast with a leading space
     * before the text, the custom_toast background, white message text and vertical centring.
     */
    private void myCustomtoastM(final String text) {
        if (toast != null) {
            toast.cancel();
        }
        runOnUiThread(new Runnable() {
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + text, Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView textView = toast.getView().findViewById(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Binds each Scheme_of_Work_for_Class_B to a row showing subject, teacher and print status;
     * the textViewResourceId argument is never stored, because getView always inflates the same
     * row layout.
     */
    public class SOFOC_Adapter extends BaseAdapter {
        ArrayList<Scheme_of_Work_for_Class_B> schemeOfWorkForClasses_list=new ArrayList<>();
        Context context;
        String child_key2,classnm;
        public SOFOC_Adapter(Context applicationContext, int textViewResourceId, ArrayList<Scheme_of_Work_for_Class_B> schemeOfWorkForClasses_list) {
            this.context=applicationContext;
            this.schemeOfWorkForClasses_list=schemeOfWorkForClasses_list;
        }

        @Override
        public int getCount() {
            return schemeOfWorkForClasses_list.size();
        }

        @Override
        public Object getItem(int position) {
            return schemeOfWorkForClasses_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SOFOC_Adapter.ViewHolder holder = null;
            // A new row is inflated only when the ListView has none to recycle; the ViewHolder
            // stored in the tag saves repeated findViewById calls on reused rows.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.scheme_of_work_for_class_adapter, null);
                holder = new SOFOC_Adapter.ViewHolder();
                holder.sofoc_sub = (TextView) convertView
                        .findViewById(R.id.sofoc_sub);
                holder.sofoc_tech = (TextView) convertView
                        .findViewById(R.id.sofoc_tech);
                holder.sofoc_status = (TextView) convertView
                        .findViewById(R.id.sofoc_status);
                holder.linear_sofoc_header = (ImageView) convertView
                        .findViewById(R.id.linear_sofoc_header);
                convertView.setTag(holder);
            } else {
                holder = (SOFOC_Adapter.ViewHolder) convertView.getTag();
            }
            Log.d("breakingtimeccc",schemeOfWorkForClasses_list.get(position).getSubjectName());

            holder.sofoc_sub.setText(schemeOfWorkForClasses_list.get(position).getSubjectName());
            holder.sofoc_tech.setText(schemeOfWorkForClasses_list.get(position).getTeacher());
            holder.sofoc_status.setText(schemeOfWorkForClasses_list.get(position).getPrint_Status());

            // The status is compared without regard to case. Null, empty, the literal text "null"
            // and any other status keep the layout's text colour, also on a recycled row. For
            // example, "prepared" turns blue and "Approved" turns green.
            holder.sofoc_status.setTextColor(Color.parseColor("#212121"));
            // Each branch repeats the null, empty and "null" checks, but only the final
            // equalsIgnoreCase picks the colour; a null status fails the first test, so no method
            // is called on it.
            if(schemeOfWorkForClasses_list.get(position).getPrint_Status()!=null &&
                    !schemeOfWorkForClasses_list.get(position).getPrint_Status().equals("") &&
                    !schemeOfWorkForClasses_list.get(position).getPrint_Status().equalsIgnoreCase("null") &&
                    schemeOfWorkForClasses_list.get(position).getPrint_Status().equalsIgnoreCase("Prepared")){
                holder.sofoc_status.setTextColor(Color.parseColor("#1565C0"));
            }else if(schemeOfWorkForClasses_list.get(position).getPrint_Status()!=null &&
                    !schemeOfWorkForClasses_list.get(position).getPrint_Status().equals("") &&
                    !schemeOfWorkForClasses_list.get(position).getPrint_Status().equalsIgnoreCase("null") &&
                    schemeOfWorkForClasses_list.get(position).getPrint_Status().equalsIgnoreCase("Verified")){
                holder.sofoc_status.setTextColor(Color.parseColor("#F44336"));
            }else if(schemeOfWorkForClasses_list.get(position).getPrint_Status()!=null &&
                    !schemeOfWorkForClasses_list.get(position).getPrint_Status().equals("") &&
                    !schemeOfWorkForClasses_list.get(position).getPrint_Status().equalsIgnoreCase("null") &&
                    schemeOfWorkForClasses_list.get(position).getPrint_Status().equalsIgnoreCase("Approved")){
                holder.sofoc_status.setTextColor(Color.parseColor("#4CAF50"));
            }
            // A new listener is set on every bind and replaces the one from the row's earlier
            // position, so a recycled row opens the item it now shows; the list is read when the
            // click happens, through the captured position.
            holder.linear_sofoc_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    child_key2=schemeOfWorkForClasses_list.get(position).getMP53key();
                    Intent in=new Intent(Scheme_of_Work_for_Class.this,Scheme_of_Work_for_Class_Child.class);
                    // Child_Key2 carries the row's MP53key, Verified_id and Approved_id carry its
                    // Verified_by and Approved_by values, and Status_type carries its print
                    // status.
                    in.putExtra("Child_Key2",child_key2);
                    in.putExtra("Verified_id",schemeOfWorkForClasses_list.get(position).getVerified_by());
                    in.putExtra("Approved_id",schemeOfWorkForClasses_list.get(position).getApproved_by());
                    in.putExtra("Status_type",schemeOfWorkForClasses_list.get(position).getPrint_Status());
                    Log.d("cur_detailll",schemeOfWorkForClasses_list.get(position).getMP53key());
                    startActivity(in);
                    remove_pos=position;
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

        class ViewHolder {
            TextView sofoc_sub,sofoc_tech,sofoc_status;
            ImageView linear_sofoc_header;

        }
    }

    /**
     * Fetches the class-level rows; results reach onPostExecute through the outer list and the
     * iserror field, not through the String result.
     */
    class Premission_Approval_Async extends AsyncTask<String, String, String> {
        String tab,iserror,message,periodnm;
        ProgressDialog progressDialog;

        /**
         * Runs on the UI thread before doInBackground, so the shimmer is visible for the whole
         * request.
         */
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // A fresh list is made on every run, so a repeated fetch never appends to earlier
            // rows; clear() on the new list has nothing to remove.
            schemeOfWorkForClasses_list=new ArrayList<>();
            schemeOfWorkForClasses_list.clear();
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();
            // Besides the fixed SOWEC tag, every parameter is taken as stored from the session.
            params.add(new BasicNameValuePair("DefulType", "SOWEC"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));

            Log.d("Logging_pariing", params.toString());
            // Blocking GET on the background thread; a null response skips parsing and leaves
            // iserror null, so onPostExecute then shows "No record found".
            String json = jsonParser.makeHttpRequest(All_Api.SOW_Parent_Api, "GET", params);
            Log.d("Logging_result ", String.valueOf(json));

            if (json != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString turns the Table value into text, which is then parsed as an array,
                    // so Table may be either a JSON array or a string that holds one.
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject rowObject = jsonArray.getJSONObject(i);

                        // iserror and message are overwritten for each row, so after the loop they
                        // hold the last row's values; an empty array leaves iserror null.
                        iserror = rowObject.getString("iserror");
                        message = rowObject.getString("message");

                        String RowNumber = rowObject.getString("RowNumber");
                        Log.d("RowNumber_obj",RowNumber);
                        String MP53key = rowObject.getString("MP53key");
                        String MP22key = rowObject.getString("MP22key");
                        String SubjectName = rowObject.getString("SubjectName");
                        String Teacher = rowObject.getString("Teacher");
                        String Print_Status = rowObject.getString("Print_Status");
                        String Verified_by = rowObject.getString("Verified_by");
                        String Approved_by = rowObject.getString("Approved_by");
                        schemeOfWorkForClasses_list.add(new Scheme_of_Work_for_Class_B(
                                RowNumber,MP53key, MP22key, SubjectName, Teacher, Print_Status, Verified_by, Approved_by));
                        Log.d("Arraylistof", schemeOfWorkForClasses_list.toString());
                    }
                } catch (JSONException e) {
                    // A JSONException from any missing field stops the loop at that row; rows
                    // added before it stay in the list.
                    e.printStackTrace();
                }
            }

            // Always null; onPostExecute does not read its argument.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // Detaching first means that a failed or empty fetch leaves a blank list rather than
            // rows from an earlier adapter.
            listview_sofoc.setAdapter(null);
            // The literal comes first, so a null iserror takes the else branch; this covers no
            // response, an empty array, or bad JSON before the first row. If iserror is "false"
            // but the first row failed before it was added, neither rows nor a toast appear.
            if ("false".equals(iserror)) {
                if(schemeOfWorkForClasses_list.size()>0){
                    SOFOC_Adapter sofoc_adapter=new SOFOC_Adapter(getApplicationContext(),R.layout.scheme_of_work_for_class_adapter,schemeOfWorkForClasses_list);
                    listview_sofoc.setAdapter(sofoc_adapter);
                }
            } else {
                Toast.makeText(Scheme_of_Work_for_Class.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
            }
    /**
     * These lifecycle overrides only call through to the superclass and add no behaviour of their
     * own.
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
