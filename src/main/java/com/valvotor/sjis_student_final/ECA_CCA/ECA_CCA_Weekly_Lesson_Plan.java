/*
 * Shows the student's weekly extracurricular lesson plans as a list, and opens a plan's detail
 * screen when the row's header image is tapped. onCreate wires the views and session, then runs
 * Wlp_ECA_Async only if checkNetConnection finds a connected network. That task sends the
 * session's academic year, college, student and semester keys with the fixed type "E_C_WLP" in a
 * GET request. It parses each row of the "Table" array into an ECA_CCA_Weekly_Lesson_Plan_B, and
 * on the UI thread it hides the shimmer placeholder and binds WLP_ECA_Adapter. The list field is
 * shared state: the background step fills it and onPostExecute reads it.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ECA_CCA_Weekly_Lesson_Plan extends AppCompatActivity {

    ListView listview_wlp_eca;
    ImageView back_wl_eca;
    private Session_SJIS_Students_A session_sjis_students_a;
    /**
     * Holds the result of the single connectivity check made in onCreate and is not refreshed
     * later.
     */
    private boolean isNetConnected;
    private Toast toast;
    private ConnectivityManager cm;
    SharedPreferences sharedPreferences;
    /**
     * Each run of Wlp_ECA_Async replaces this with a new list, and the adapter is handed this same
     * list object.
     */
    ArrayList<ECA_CCA_Weekly_Lesson_Plan_B> eca_cca_weekly_lesson_plan_bs_list;
    /**
     * Static, so it holds the position of the last tapped row across instances of this activity.
     */
    static int remove_pos;
    /**
     * Placeholder animation: it is started and made visible in onPreExecute, then stopped and
     * hidden in onPostExecute.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eca__cca__weekly__lesson__plan);

        listview_wlp_eca=(ListView)findViewById(R.id.listview_wlp_eca);
        back_wl_eca=(ImageView)findViewById(R.id.back_wl_eca);
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students",Context.MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);


        // Returns to DashBoard. With CLEAR_TOP, if a DashBoard is already in the task, every
        // activity above it, this screen included, is closed instead of a second copy being
        // stacked.
        back_wl_eca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent homeScreen = new Intent(ECA_CCA_Weekly_Lesson_Plan.this, DashBoard.class);

                homeScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(homeScreen);
            }
        });

        // With no connection only a long toast appears and the list stays empty; nothing on this
        // screen retries the load.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new Wlp_ECA_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }
        // Setting the status bar colour needs API 21 (Lollipop), so older devices keep the theme's
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
    }



    /**
     * Back also goes to DashBoard with CLEAR_TOP, and finish() removes this activity so it does
     * not stay in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(ECA_CCA_Weekly_Lesson_Plan.this, DashBoard.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        return;
    }



    /**
     * Loads the plans off the UI thread. The String result is always null, so the outcome reaches
     * onPostExecute through iserror and the outer list instead.
     */
    class Wlp_ECA_Async extends AsyncTask<String,String,String> {
        String iserror,message,tab,periodnm;

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // A fresh list for each run, so a repeated load never adds rows to an old list.
            eca_cca_weekly_lesson_plan_bs_list=new ArrayList<>();
            eca_cca_weekly_lesson_plan_bs_list.clear();
            com.valvotor.sjis_student_final.OTHERS.JSONParser jsonParser=new com.valvotor.sjis_student_final.OTHERS.JSONParser();
            List<NameValuePair> nameValuePairs=new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("DefultType","E_C_WLP"));
            nameValuePairs.add(new BasicNameValuePair("AcademycYearKey",session_sjis_students_a.getAcademicYearkey()));
            nameValuePairs.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
            nameValuePairs.add(new BasicNameValuePair("Student_Uniquekey",session_sjis_students_a.getStudent_Uniquekey()));
            nameValuePairs.add(new BasicNameValuePair("SemesterKey",session_sjis_students_a.getSemesterkey()));
            Log.d("Logging_pariivvvng",nameValuePairs.toString());
            // The app's JSONParser is given the method "GET" and the parameters. A null result
            // skips parsing and leaves iserror null, so onPostExecute then shows "No record
            // found".
            String result = jsonParser.makeHttpRequest( All_Api.ECA_CCA_WLP_List_Api, "GET", nameValuePairs);
            Log.d("Logging_resulvvvvt ",String.valueOf(result) );
            if (result != null) {
                try {
                    JSONObject jObj_object = new JSONObject(result);
                    // "Table" is read with getString and parsed again. This works when the server
                    // sends the array as embedded JSON text, and also when it sends a real array,
                    // because org.json's getString then returns the array's JSON text.
                    tab = jObj_object.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        // Every row carries iserror and message, and each pass overwrites them, so
                        // after the loop they hold the last row's values. With an empty array they
                        // stay null.
                        iserror = c.getString("iserror");
                        message = c.getString("message");
                        // getString throws JSONException when a key is missing, which ends the
                        // loop; rows added before that stay in the list. A JSON null comes back as
                        // the text "null", which is why the adapter treats "null" like an empty
                        // value.
                        String MP78key = c.getString("MP78key");
                        String MP72key = c.getString("MP72key");
                        Log.d("MP78key_obj",MP78key);
                        String ActivitiesName = c.getString("ActivitiesName");
                        String ECAWeek = c.getString("ECAWeek");
                        String ActivitiesStatus = c.getString("ActivitiesStatus");
                        String Print_Status = c.getString("Print_Status");
                        String Verified_by = c.getString("Verified_by");
                        String Approved_by = c.getString("Approved_by");
                        String FirstName = c.getString("FirstName");

                        // All nine arguments are Strings, so they must follow the constructor's
                        // order exactly; a swapped pair would still compile.
                        eca_cca_weekly_lesson_plan_bs_list.add(new ECA_CCA_Weekly_Lesson_Plan_B(MP78key,MP72key,ActivitiesName,ECAWeek,ActivitiesStatus,Print_Status,Verified_by,Approved_by,FirstName));
                        Log.d("Arraylistof",eca_cca_weekly_lesson_plan_bs_list.toString());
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
            // Detaching the old adapter first means a run that yields no rows leaves the list
            // blank instead of showing earlier rows.
            listview_wlp_eca.setAdapter(null);
            // Example: if iserror is "false" but no rows were built, the list stays blank and no
            // toast appears. Any other value, including null from a failed request or an empty
            // Table, shows "No record found".
            if ("false".equals(iserror)) {
                if (eca_cca_weekly_lesson_plan_bs_list.size() > 0) {
                    WLP_ECA_Adapter wlp_eca_adapter = new WLP_ECA_Adapter(getApplicationContext(),R.layout.eca_cca_weekly_lesson_plan_adapter, eca_cca_weekly_lesson_plan_bs_list);
                    listview_wlp_eca.setAdapter(wlp_eca_adapter);
                }
            }
            else
            {
                Toast.makeText(ECA_CCA_Weekly_Lesson_Plan.this, "No record found", Toast.LENGTH_SHORT).show();
            }

        }
    }
    /**
     * Binds each plan to a row of the eca_cca_weekly_lesson_plan_adapter layout and starts the
     * detail screen for a tapped row. The constructor replaces the field's initial empty list with
     * the list passed in, so both share one object.
     */
    public class WLP_ECA_Adapter extends BaseAdapter {
        ArrayList<ECA_CCA_Weekly_Lesson_Plan_B> eca_cca_weekly_lesson_plan_bs_list = new ArrayList<>();
        Context context;
        String child_key,classnm;
        public WLP_ECA_Adapter(Context context, int textViewResourceId, ArrayList<ECA_CCA_Weekly_Lesson_Plan_B> eca_cca_weekly_lesson_plan_bs_list)
        {
            this.context=context;
            this.eca_cca_weekly_lesson_plan_bs_list=eca_cca_weekly_lesson_plan_bs_list;

        }
        @Override
        public int getCount() {
            return eca_cca_weekly_lesson_plan_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return eca_cca_weekly_lesson_plan_bs_list.get(position);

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

        @Override
        public View getView(final int position, View convertview, ViewGroup parent) {
            // Rows are recycled. A row is inflated and its views cached in a ViewHolder tag only
            // when convertview is null; otherwise the cached views are reused. Because of that,
            // every field below is set on every call, so no text from a previous row remains.
            View rowView=convertview;
            ViewHolder holder;
            if (convertview==null)
            {
                LayoutInflater layoutInflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView=layoutInflater.inflate(R.layout.eca_cca_weekly_lesson_plan_adapter,null);
                holder=new ViewHolder();
                holder.wlp_eca_sub=(TextView)rowView.findViewById(R.id.wlp_eca_sub);
                holder.wlp_eca_type=(TextView)rowView.findViewById(R.id.wlp_eca_type);
                holder.wlp_eca_week=(TextView)rowView.findViewById(R.id.wlp_eca_week);
                holder.wlp_eca_status=(TextView)rowView.findViewById(R.id.wlp_eca_status);
                holder.wlp_eca_tech=(TextView)rowView.findViewById(R.id.wlp_eca_tech);
                holder.linear_wlp_eca_header=(ImageView)rowView.findViewById(R.id.linear_wlp_eca_header);
                rowView.setTag(holder);
            }
            else
            {
                holder=(ViewHolder) rowView.getTag();
            }
            Log.d("breakingtimeccc",eca_cca_weekly_lesson_plan_bs_list.get(position).getActivitiesName());

            // Each text field shows "N/A" when its value is null, empty or the text "null".
            // ActivitiesStatus goes into wlp_eca_type and FirstName into wlp_eca_tech.
            if(eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status()==null || eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equals("")|| eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null")){
                holder.wlp_eca_status.setText("N/A");
            }else {
                holder.wlp_eca_status.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status());
            }
            if(eca_cca_weekly_lesson_plan_bs_list.get(position).getECAWeek()==null || eca_cca_weekly_lesson_plan_bs_list.get(position).getECAWeek().equals("")|| eca_cca_weekly_lesson_plan_bs_list.get(position).getECAWeek().equalsIgnoreCase("null")){
                holder.wlp_eca_week.setText("N/A");
            }else {
                holder.wlp_eca_week.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getECAWeek());
            }
            if(eca_cca_weekly_lesson_plan_bs_list.get(position).getActivitiesStatus()==null || eca_cca_weekly_lesson_plan_bs_list.get(position).getActivitiesStatus().equals("")|| eca_cca_weekly_lesson_plan_bs_list.get(position).getActivitiesStatus().equalsIgnoreCase("null")){
                holder.wlp_eca_type.setText("N/A");
            }else {
                holder.wlp_eca_type.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getActivitiesStatus());
            }
            if(eca_cca_weekly_lesson_plan_bs_list.get(position).getActivitiesName()==null || eca_cca_weekly_lesson_plan_bs_list.get(position).getActivitiesName().equals("")|| eca_cca_weekly_lesson_plan_bs_list.get(position).getActivitiesName().equalsIgnoreCase("null")){
                holder.wlp_eca_sub.setText("N/A");
            }else {
                holder.wlp_eca_sub.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getActivitiesName());
            }
            if(eca_cca_weekly_lesson_plan_bs_list.get(position).getFirstName()==null || eca_cca_weekly_lesson_plan_bs_list.get(position).getFirstName().equals("")|| eca_cca_weekly_lesson_plan_bs_list.get(position).getFirstName().equalsIgnoreCase("null")){
                holder.wlp_eca_tech.setText("N/A");
            }else {
                holder.wlp_eca_tech.setText(eca_cca_weekly_lesson_plan_bs_list.get(position).getFirstName());
            }
            // Colour follows Print_Status ignoring case: "Prepared" is blue, "Verified" red and
            // "Approved" green. Any other status has the layout's text colour, also on a reused
            // row.
            holder.wlp_eca_status.setTextColor(Color.parseColor("#212121"));
            if(eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status()!=null && !eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equals("")&& !eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Prepared")){
                holder.wlp_eca_status.setTextColor(Color.parseColor("#1565C0"));
            }else if(eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status()!=null && !eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equals("")&& !eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Verified")){
                holder.wlp_eca_status.setTextColor(Color.parseColor("#F44336"));
            }else if(eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status()!=null && !eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equals("")&& !eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Approved")){
                holder.wlp_eca_status.setTextColor(Color.parseColor("#4CAF50"));
            }


            // A listener is attached on every bind, so the captured position matches the row now
            // shown even when the view was recycled from another position.
            holder.linear_wlp_eca_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras carry MP78key, Verified_by, Approved_by and Print_Status under
                    // the key names shown, so renaming a key here changes what the receiving
                    // screen is given.
                    child_key=eca_cca_weekly_lesson_plan_bs_list.get(position).getMP78key();
                    Intent goChildTopic = new Intent(ECA_CCA_Weekly_Lesson_Plan.this, ECA_CCA_Weekly_Lesson_Plan_Child.class);
                    goChildTopic.putExtra("Child_Key_wlp",child_key);
                    goChildTopic.putExtra("Verified_id_wlp",eca_cca_weekly_lesson_plan_bs_list.get(position).getVerified_by());
                    goChildTopic.putExtra("Approved_id_wlp",eca_cca_weekly_lesson_plan_bs_list.get(position).getApproved_by());
                    goChildTopic.putExtra("Status_type",eca_cca_weekly_lesson_plan_bs_list.get(position).getPrint_Status());
                    Log.d("cur_detail",eca_cca_weekly_lesson_plan_bs_list.get(position).getApproved_by());
                    startActivity(goChildTopic);
                    // Records the tapped row's position after the detail screen has been
                    // requested.
                    remove_pos=position;
                }
            });



            return rowView;
        }


        class ViewHolder {

            TextView wlp_eca_sub,wlp_eca_type,wlp_eca_week,wlp_eca_status,wlp_eca_tech;
            ImageView linear_wlp_eca_header;

        }
    }

    /**
     * Checks Wi-Fi first, then mobile, then whatever network is active, and returns true at the
     * first one that is connected; it returns false only when none is.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connec_lesson = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = connec_lesson
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        android.net.NetworkInfo mobile = connec_lesson
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Check for Wifi Connection
        if (wifi != null && wifi.isConnected()) {//if the wifi is avalable insted of going to net they will take wifi
            return true;
        }
        // Check if not connected to wifi, check if mobile is connected
        if (mobile != null && mobile.isConnected()) {
            return true;
        } else {
            android.net.NetworkInfo activeNetworkInfo = connec_lesson.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }

    /**
     * Shows a short toast centred vertically, with the custom_toast background, white text and a
     * leading space. Any toast this method showed before is cancelled first, so messages replace
     * each other instead of queueing.
     */
    private void myCustomtoastM(final String display_msg) {
        if (toast != null) {                                               //if new msg comes the previos msg will be ended
            toast.cancel();
        }

        // When called on the UI thread, runOnUiThread runs the Runnable at once, so toast is
        // already assigned when the lines below use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + display_msg, Toast.LENGTH_SHORT);
            }
        });

        View toastView = toast.getView(); // This'll return the default View of the Toast.
        toastView.setBackgroundResource(R.drawable.custom_toast);

        TextView toastMessage = toast.getView().findViewById(android.R.id.message);

        toastMessage.setTextColor(Color.WHITE);

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

        toast.show();
    }

    /**
     * The lifecycle overrides below only forward to the superclass. The data loads once, in
     * onCreate, so coming back to this screen does not refresh the list.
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
