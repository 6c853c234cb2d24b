/*
 * Shows a student's excursion and permission approval entries fetched from a server. When the
 * device is online, onCreate starts Premission_Approval_Async, which shows a shimmer placeholder
 * and sends a GET request with the student and college keys from the session. It parses the
 * reply's Table rows into premiApprovalBs_list. On the UI thread it then hides the shimmer and
 * either binds the list through Pres_Adapter or shows the no-records panel, depending on the
 * iserror value of the last row parsed. Tapping a row's details icon opens a dialog with the
 * activity, its fee and up to three staff names.
 */
package com.valvotor.sjis_student_final.STUDENT;

import android.app.AlertDialog;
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

public class Excursion_and_Permission_Approval extends AppCompatActivity {

    LinearLayout linear_perapp;
    LinearLayout linear_norecords;
    ListView listview_perapp;
    /**
     * Reassigned on every details tap, so it only ever holds the builder for the most recent
     * pop-up.
     */
    AlertDialog.Builder alert;
    /**
     * Filled by the background task, which assigns a new list on every run; the same reference is
     * then passed to Pres_Adapter, so the adapter shows exactly what doInBackground parsed.
     */
    ArrayList<excursion_premi_approval_B> premiApprovalBs_list;

    ImageView back_pa;

    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    SharedPreferences sharedPreferences;
    private boolean isNetConnected;
    private Toast toast;
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.excursion_and__permission__approval);
        linear_perapp = (LinearLayout) findViewById(R.id.linear_perapp);
        linear_norecords = (LinearLayout) findViewById(R.id.linear_norecords);
        listview_perapp = (ListView) findViewById(R.id.listview_perapp);
        back_pa = (ImageView) findViewById(R.id.back_pa);


        // The session supplies the student and college keys that are sent with the request.
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);

        //Shimmer loading placeholder
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        // Connectivity is checked only once, at creation. When offline, only a toast appears and
        // the task never starts, so nothing is fetched for this screen instance.
        isNetConnected = checkNetConnection();

        if (isNetConnected) {
            new Premission_Approval_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        // Starts DashBoard with NEW_TASK and CLEAR_TOP, so an existing DashBoard instance comes to
        // the front and any activities above it in its task are removed.
        back_pa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Excursion_and_Permission_Approval.this, DashBoard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // setStatusBarColor exists only from API 21, and the window draws the status bar color
        // only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the flag is added before the
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(Color.parseColor("#48922F"));

        }
    }

    /**
     * Unlike the back icon, this path also calls finish(), so this screen closes even when
     * CLEAR_TOP finds no DashBoard below it to clear to.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DashBoard.class);
        intent
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true as soon as one source reports a connection, checking Wi-Fi, then mobile, then
     * the active network, which covers other transports. getNetworkInfo can return null when the
     * device lacks that network type, hence the null checks. Example: with Wi-Fi off and mobile
     * data connected, the second branch returns true.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        android.net.NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wifi != null && wifi.isConnected()) {
            return true;
        } else if (mobile != null && mobile.isConnected()) {
            return true;
        } else {

            NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            if (isConnected) {
                return true;
            } else {
                return false;
            }

        }

    }

    private void myCustomtoastM(final String msg) {
        // Cancels any toast still on screen so the new message replaces it instead of queuing
        // behind it.
        if (toast != null) {
            toast.cancel();

        }
        runOnUiThread(new Runnable() {

            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + msg, Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);

        v.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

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
     * A new task instance is created per execute, so iserror and message start as null on each
     * run. Every parsed row overwrites them, so onPostExecute sees only the last row's values.
     */
    class Premission_Approval_Async extends AsyncTask<String, String, String> {
        String iserror;
        String message;
        String periodnm;
        String tab;
        ProgressDialog progressDialog;


        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the request, so the placeholder appears while the
            // network call is in flight.
            mShimmerViewContainer.startShimmerAnimation();

            mShimmerViewContainer.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... strings) {

            // The activity-level list is rebuilt from scratch on each run, so rows from an earlier
            // run never carry over.
            premiApprovalBs_list = new ArrayList<>();
            premiApprovalBs_list.clear();
            JSONParser jsonparser = new JSONParser();

            // Three parameters go with the request: a fixed Defulttype of All, plus the student
            // and college keys read from the session at request time.
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            param.add(new BasicNameValuePair("Defulttype", "All"));
            param.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            param.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));

            Log.d("Logging_pariing", param.toString());
            String result = jsonparser.makeHttpRequest(All_Api.Permisionandexcution_aproval_api, "GET", param);
            Log.d("Logging_result ", String.valueOf(result));



            // A null result skips parsing entirely. iserror then stays null, and onPostExecute
            // shows the no-records panel.
            if (result != null) {
                try {
                    JSONObject json_obj = new JSONObject(result);
                    // Table is read as text and parsed again as a JSONArray. getString returns the
                    // JSON text of an array value, so this works whether the server embeds the
                    // array or sends it as a string.
                    tab = json_obj.getString("Table");
                    JSONArray table_jsaon = new JSONArray(tab);

                    // Every key read below must exist in the row. getString throws JSONException
                    // on a missing key, which jumps to the catch and stops the loop but keeps the
                    // rows already added. Example: if the third of five rows lacks Venue, the list
                    // holds two rows, while iserror holds the third row's value because it is read
                    // before Venue.
                    for (int a = 0; a < table_jsaon.length(); a++) {
                        JSONObject table_object = table_jsaon.getJSONObject(a);
                        iserror = table_object.getString("iserror");
                        message = table_object.getString("message");
                        String RowNumber_obj = table_object.getString("RowNumber");
                        Log.d("RowNumber_obj", RowNumber_obj);
                        String MP88Key_obj = table_object.getString("MP88Key");
                        Log.d("MP88Key_obj", MP88Key_obj);
                        String Venue_ob = table_object.getString("Venue");
                        Log.d("Venue_ob", Venue_ob);
                        String Activity_obj = table_object.getString("Activity");
                        String Date_obj = table_object.getString("Date");
                        String ActivityFees_obj = table_object.getString("ActivityFees");
                        String ModeOfTransport_obj = table_object.getString("ModeOfTransport");
                        String MP01Employee1_obj = table_object.getString("MP01Employee1");
                        String EmployeeName1_obj = table_object.getString("EmployeeName1");
                        String MP01Employee2_obj = table_object.getString("MP01Employee2");
                        String EmployeeName2_obj = table_object.getString("EmployeeName2");
                        String MP01Employee3_obj = table_object.getString("MP01Employee3");
                        String EmployeeName3_obj = table_object.getString("EmployeeName3");
                        String DepartureTime_obj = table_object.getString("DepartureTime");
                        String ArrivalTime_obj = table_object.getString("ArrivalTime");
                        String MC88Key_obj = table_object.getString("MC88Key");
                        Log.d("ActivityFees_obj", ActivityFees_obj);

                        // The constructor is positional: all sixteen arguments are strings, so
                        // reordering them changes which getter the adapter and pop-up receive each
                        // value from.
                        premiApprovalBs_list.add(new excursion_premi_approval_B(RowNumber_obj, MP88Key_obj, Venue_ob, Activity_obj, Date_obj, ActivityFees_obj, ModeOfTransport_obj, MP01Employee1_obj, EmployeeName1_obj, MP01Employee2_obj, EmployeeName2_obj, MP01Employee3_obj, EmployeeName3_obj, DepartureTime_obj, ArrivalTime_obj, MC88Key_obj));

                        Log.d("Arraylistof",premiApprovalBs_list.toString());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The return value is not used; onPostExecute reads its results from the task's fields
            // and the shared list.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // Detaching the old adapter first means that a run ending in the error branch, or with
            // no rows, leaves no stale rows on screen.
            listview_perapp.setAdapter(null);

            // The comparison is written as "false".equals so it is null-safe. Example: if Table is
            // an empty array, the loop never runs, iserror stays null, and the no-records panel is
            // shown.
            if ("false".equals(iserror)) {
                linear_perapp.setVisibility(View.VISIBLE);
                linear_norecords.setVisibility(View.GONE);
                // iserror can be "false" while the list is empty, when the first row throws after
                // its iserror was read. In that case the list panel is shown without an adapter.
                if (premiApprovalBs_list.size() > 0) {
                    Pres_Adapter adapter = new Pres_Adapter(getApplicationContext(), R.layout.excursion_and__permission__approval_adapter, premiApprovalBs_list);
                    listview_perapp.setAdapter(adapter);
                }
            } else {
                linear_perapp.setVisibility(View.GONE);
                linear_norecords.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds each parsed entry to a row showing activity, times, date, transport and venue, and
     * opens a details dialog from each row. It keeps a reference to the list it is given, and the
     * row layout is inflated directly in getView.
     */
    public class Pres_Adapter extends BaseAdapter {
        Context context;
        ArrayList<excursion_premi_approval_B> premiApprovalBs_list = new ArrayList<>();
        String teacher1;
        String teacher2;
        String teacher3;

        public Pres_Adapter(Context context, int resource, ArrayList<excursion_premi_approval_B> premiApprovalBs_list) {
            this.context = context;
            this.premiApprovalBs_list = premiApprovalBs_list;
        }

        @Override
        public int getCount() {

           return premiApprovalBs_list.size();
        }

        @Override
        public Object getItem(int i) {
            return premiApprovalBs_list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return getCount();
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // On first inflation the row's views are looked up once and cached in the view's tag.
            // Recycled rows reuse that holder, so every bind must set all six texts, as below, or
            // the text of a previous row would show.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.excursion_and__permission__approval_adapter, null);
                holder = new ViewHolder();
                holder.details_app = (ImageView) view.findViewById(R.id.details_app);
                holder.activity_std = (TextView) view.findViewById(R.id.activity_std);
                holder.depat_tme_std = (TextView) view.findViewById(R.id.depat_tme_std);
                holder.arri_tme_std = (TextView) view.findViewById(R.id.arri_tme_std);
                holder.date_std = (TextView) view.findViewById(R.id.date_std);
                holder.trans_std = (TextView) view.findViewById(R.id.trans_std);
                holder.venue_std = (TextView) view.findViewById(R.id.venue_std);


                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            Log.d("breakingtimeccc", premiApprovalBs_list.get(position).getActivity());
            holder.activity_std.setText(premiApprovalBs_list.get(position).getActivity());
            holder.depat_tme_std.setText(premiApprovalBs_list.get(position).getDepartureTime());
            holder.arri_tme_std.setText(premiApprovalBs_list.get(position).getArrivalTime());
            holder.date_std.setText(premiApprovalBs_list.get(position).getDate());
            holder.trans_std.setText(premiApprovalBs_list.get(position).getModeOfTransport());
            holder.venue_std.setText(premiApprovalBs_list.get(position).getVenue());

            // The listener is replaced on every bind, so the position it captures matches the row
            // currently shown in a recycled view, and the dialog reads the list at tap time.
            holder.details_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A name counts as absent when it is null, empty or the text null in any
                    // letter case. The text null is what getString returns for a JSON null, and
                    // any absent name is shown as N/A.
                    teacher1=premiApprovalBs_list.get(position).getEmployeeName1();
                    teacher2=premiApprovalBs_list.get(position).getEmployeeName2();
                    teacher3=premiApprovalBs_list.get(position).getEmployeeName3();
                    alert = new AlertDialog.Builder(Excursion_and_Permission_Approval.this);
                    View alertview = getLayoutInflater().inflate(R.layout.excursion_and__permission__approval_pop_up, null);
                    TextView acti_pop_app = (TextView) alertview.findViewById(R.id.acti_pop_app);
                    TextView fees_pop_app = (TextView) alertview.findViewById(R.id.fees_pop_app);
                    TextView teach1_pop_app = (TextView) alertview.findViewById(R.id.teach1_pop_app);
                    TextView teach2_pop_app = (TextView) alertview.findViewById(R.id.teach2_pop_app);
                    TextView teach3_pop_app = (TextView) alertview.findViewById(R.id.teach3_pop_app);

                    //check teacher1 is empty or null
                    if(teacher1!=null && !teacher1.equalsIgnoreCase("")&& !teacher1.equalsIgnoreCase("null") ) {
                        teach1_pop_app.setText(teacher1);
                    }else{
                        teach1_pop_app.setText("N/A");
                    }
                    //to check teacher2 is empty or null
                    if(teacher2!=null && !teacher2.equalsIgnoreCase("")&& !teacher2.equalsIgnoreCase("null") ) {
                        teach2_pop_app.setText(teacher2);
                    }else{
                        teach2_pop_app.setText("N/A");
                    }
                    //to check teacher3 is empty or null
                    if(teacher3!=null && !teacher3.equalsIgnoreCase("")&& !teacher3.equalsIgnoreCase("null") ) {
                        teach3_pop_app.setText(teacher3);
                    }else{
                        teach3_pop_app.setText("N/A");
                    }
                    acti_pop_app.setText(premiApprovalBs_list.get(position).getActivity());
                    fees_pop_app.setText(premiApprovalBs_list.get(position).getActivityFees());

                    // show() builds and displays a new dialog on each tap; it stays open until the
                    // user dismisses it.
                    alert.setView(alertview);
                    alert.show();
                }
            });
            return view;
        }

        /**
         * Caches one row's view lookups so findViewById runs only when a row is first inflated.
         */
        class ViewHolder {
            TextView activity_std, depat_tme_std, arri_tme_std, date_std, trans_std, venue_std;
            ImageView details_app;
        }


        @Override
        public int getItemViewType(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }
}
