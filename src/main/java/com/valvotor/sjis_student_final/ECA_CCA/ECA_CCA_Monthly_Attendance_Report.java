/*
 * Shows a student's month-by-month attendance for one club or sport activity, loaded in two
 * network steps. Checking the club or sport radio button sets Contest to "C" or "S" and runs
 * CS_Load_Async, which fetches that type's activities and fills the spinner list and a key-to-name
 * map. Picking a name in the spinner finds its key in that map, stores it in cs_id, and runs
 * MA_List_Async, which fetches that activity's monthly rows and shows them through MA_Adapter. The
 * two tasks pass data only through the activity's fields, so a report load needs the map from an
 * earlier names load. Both the back arrow and the system back key return to DashBoard.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class ECA_CCA_Monthly_Attendance_Report extends AppCompatActivity {
    ListView listview_eca_ma;
    ImageView back_eca_ma;
    ArrayList<ECA_CCA_Monthly_Attendance_Report_B> eca_cca_monthly_attendance_report_bs_list;
    SharedPreferences sharedPreferences;
    Spinner spinner_choose_ma_eca;
    /**
     * Maps activity key to activity name. CS_Load_Async builds a new map on each load, and the
     * spinner handler searches it by name to find the key.
     */
    HashMap<String, String> hashcs_name_vari;
    ArrayList<ECA_CCA_Monthly_Attendance_Report_B> cs_name_array;
    /**
     * Backs the spinner adapter. The radio listener clears it, and CS_Load_Async refills it with
     * "Choose" at position 0 followed by each activity name in response order.
     */
    ArrayList<String> cs_name_erarray_string = new ArrayList<>();
    ArrayAdapter cs_name_aterdapter;
    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    private Toast toast;
    private boolean isNetConnected;
    /**
     * cs_id is sent as SCKey in the report request. During a names load it is overwritten for
     * every row, so it holds the last row's key until a spinner pick sets it from the map.
     */
    String cs_id,cs__nam;
    RadioButton club,sport;
    RadioGroup choose_type;
    /**
     * Sent as SportsType in the names request. It stays empty until a radio button is checked, and
     * the only values the listener sets are "C" and "S".
     */
    String Contest ="";
    /**
     * Counts spinner selection callbacks and is never reset, so only the very first callback of
     * the activity's life is skipped.
     */
    int check1 =0;
    private ShimmerFrameLayout mShimmerViewContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eca__cca__monthly__attendance__report);
        listview_eca_ma=findViewById(R.id.listview_eca_ma);
        back_eca_ma=findViewById(R.id.back_eca_ma);
        spinner_choose_ma_eca=findViewById(R.id.spinner_choose_ma_eca);
        club=findViewById(R.id.club);
        sport=findViewById(R.id.sport);
        choose_type=findViewById(R.id.choose_type);

        // Every type change starts a new name load. The spinner list is cleared on the UI thread
        // before execute(); the background task then appends "Choose" and the names to that
        // same list.
        choose_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId==R.id.club) {
                    Contest = "C";
                    cs_name_erarray_string.clear();
                    new CS_Load_Async().execute();
                }else  if (checkedId==R.id.sport){
                    Contest = "S";
                    cs_name_erarray_string.clear();
                    new CS_Load_Async().execute();
                }
            }
        });

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        spinner_choose_ma_eca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // the first selection callback is ignored
                check1++;
                if (check1>1){
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        // Loads a report only for a real activity name. The "Choose" placeholder,
                        // or an empty label, shows a toast and empties the list instead.
                        if (spinner_choose_ma_eca.getSelectedItem().toString() != null && !spinner_choose_ma_eca.getSelectedItem().toString().isEmpty() && !spinner_choose_ma_eca.getSelectedItem().toString().equalsIgnoreCase("Choose")) {
                            // The spinner holds only names, so the key is found by scanning the
                            // map for a matching value, ignoring case. If two keys share a name,
                            // the one met last in the map's iteration order is kept.
                            for (Map.Entry<String, String> entry : hashcs_name_vari.entrySet()) {
                                String key = entry.getKey();
                                String values = entry.getValue();
                                if (values.equalsIgnoreCase(spinner_choose_ma_eca.getSelectedItem().toString())) {
                                    cs_id = key;
                                    cs__nam = values;
                                    Log.d("area_valkey22112", key);
                                }
                            }

                            if (isNetConnected) {
                                new MA_List_Async().execute();
                                // Runs on the UI thread right after execute(), so the old rows
                                // vanish while the shimmer runs. The new adapter is set later in
                                // onPostExecute.
                                listview_eca_ma.setAdapter(null);
                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Choose", Toast.LENGTH_LONG).show();
                            listview_eca_ma.setAdapter(null);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
                // Restyles the selected item's view on every callback, including the skipped first
                // one, so the closed spinner shows black 15-size text.
                TextView spin = (TextView)spinner_choose_ma_eca.getSelectedView();
                spin.setTextColor(Color.parseColor("#000000"));
                spin.setTextSize(15);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        session_sjis_students_a=new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        back_eca_ma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ECA_CCA_Monthly_Attendance_Report.this, DashBoard.class);
                // With CLEAR_TOP, an existing DashBoard in the task has every activity above it
                // removed instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }
    @Override
    public void onBackPressed() {
        Intent backactivity=new Intent(this, DashBoard.class);
        backactivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backactivity);
        // Ends this screen after starting DashBoard, so pressing back there does not return here.
        finish();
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
     * Returns true as soon as one check finds a connected network. It tries Wi-Fi first, then
     * mobile data, then whatever network is active, and returns false only when all three are
     * absent or disconnected.
     */
    private boolean checkNetConnection() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }

        activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }

        activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }

        return false;
    }
    /**
     * Cancels the previous toast so messages replace each other instead of queuing. It then builds
     * a short toast with a leading space, the custom_toast background and white text, and centers
     * it vertically.
     */
    private void myCustomtoastM (final String message) {
        if (toast != null) {
            toast.cancel();
        }
        runOnUiThread(new Runnable() {
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + message,
                        Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        ((TextView) toast.getView().findViewById(android.R.id.message))
                .setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Shows one row per month with its month name, present count and absent count. The
     * layoutResourceId argument is not stored, and getView inflates
     * eca_cca_monthly_attendance_report_adapter directly.
     */
    public class MA_Adapter  extends BaseAdapter {
        Context context;
        ArrayList<ECA_CCA_Monthly_Attendance_Report_B> eca_cca_monthly_attendance_report_bs_list=new ArrayList<>();
        String classnm;
        public MA_Adapter(Context context, int layoutResourceId, ArrayList<ECA_CCA_Monthly_Attendance_Report_B> eca_cca_monthly_attendance_report_bs_list) {
            this.context = context;
            this.eca_cca_monthly_attendance_report_bs_list = eca_cca_monthly_attendance_report_bs_list;
        }
        @Override
        public int getCount() {
            return eca_cca_monthly_attendance_report_bs_list.size();
        }
        @Override
        public Object getItem(int position) {
            return eca_cca_monthly_attendance_report_bs_list.get(position);
        }
        @Override
        public long getItemId(int position) {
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            LayoutInflater vi = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = vi.inflate(R.layout.eca_cca_monthly_attendance_report_adapter, null);
                holder = new ViewHolder();
                holder.eca_ma_month = (TextView) convertView.findViewById(R.id.eca_ma_month);
                holder.eca_ma_present = (TextView) convertView.findViewById(R.id.eca_ma_present);
                holder.eca_ma_absent = (TextView) convertView.findViewById(R.id.eca_ma_absent);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Log.d("breakingtimeccc",eca_cca_monthly_attendance_report_bs_list.get(position).getMonths());
            // Each of the three fields shows "N/A" when its value is null, a single space, or the
            // text "null" in any case. For example, a JSON Prsent of "null" displays N/A, while
            // "0" displays 0.
            if (eca_cca_monthly_attendance_report_bs_list.get(position).getMonths()!=null && ! eca_cca_monthly_attendance_report_bs_list.get(position).getMonths().equalsIgnoreCase(" ") && !eca_cca_monthly_attendance_report_bs_list.get(position).getMonths().equalsIgnoreCase("null")){
                holder.eca_ma_month.setText(eca_cca_monthly_attendance_report_bs_list.get(position).getMonths());
            }else{
                holder.eca_ma_month.setText("N/A");
            }
            if (eca_cca_monthly_attendance_report_bs_list.get(position).getPrsent()!=null && ! eca_cca_monthly_attendance_report_bs_list.get(position).getPrsent().equalsIgnoreCase(" ") && !eca_cca_monthly_attendance_report_bs_list.get(position).getPrsent().equalsIgnoreCase("null")){
                holder.eca_ma_present.setText(eca_cca_monthly_attendance_report_bs_list.get(position).getPrsent());
            }else{
                holder.eca_ma_present.setText("N/A");
            }
            if (eca_cca_monthly_attendance_report_bs_list.get(position).getAbsent()!=null && ! eca_cca_monthly_attendance_report_bs_list.get(position).getAbsent().equalsIgnoreCase(" ") && !eca_cca_monthly_attendance_report_bs_list.get(position).getAbsent().equalsIgnoreCase("null")){
                holder.eca_ma_absent.setText(eca_cca_monthly_attendance_report_bs_list.get(position).getAbsent());
            }else{
                holder.eca_ma_absent.setText("N/A");
            }

            return convertView;
        }

        class ViewHolder {
            TextView eca_ma_month,eca_ma_present,eca_ma_absent;
        }

    }
    /**
     * Fetches the monthly rows for cs_id. Its results reach onPostExecute only through fields: the
     * shared row list and iserror, since doInBackground always returns null.
     */
    class MA_List_Async extends AsyncTask<String, String, String> {
        String iserror,message,tab,periodnm;
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... args) {
            // Each run builds a fresh list, so rows from an earlier activity never mix with the
            // new ones.
            eca_cca_monthly_attendance_report_bs_list=new ArrayList<ECA_CCA_Monthly_Attendance_Report_B>();
            eca_cca_monthly_attendance_report_bs_list.clear();
            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> param = new ArrayList<>();
            param.add(new BasicNameValuePair("DefultType", "E_C_MAR_RPT"));
            param.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            param.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            param.add(new BasicNameValuePair("AccademicYear", session_sjis_students_a.getAcademicYear()));
            param.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            param.add(new BasicNameValuePair("SCKey", cs_id));
            Log.d("Logging_pariing12", param.toString());
            // Sends the report type E_C_MAR_RPT with the session's year, college and student keys
            // and the chosen activity key. A null result skips parsing and leaves iserror null.
            String result = jsonParser.makeHttpRequest(All_Api.ECA_CCA_MA_Lists_Api, "GET", param);
            Log.d("Logging_result12 ", String.valueOf(result));
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    tab = jsonObject.getString("Table1");
                    JSONArray jsonArray = new JSONArray(tab);
                    // iserror and message are overwritten for each row, so the last parsed row
                    // decides success. A missing key throws JSONException, which stops the loop
                    // but keeps the rows added so far.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject childJSONObject = jsonArray.getJSONObject(j);
                        iserror = childJSONObject.getString("iserror");
                        message = childJSONObject.getString("message");
                        String months = childJSONObject.getString("Months");
                        String totaldays = childJSONObject.getString("TotalDays");
                        Log.d("TotalDays_obj",totaldays);
                        String present = childJSONObject.getString("Prsent");
                        String absent = childJSONObject.getString("Absent");
                        eca_cca_monthly_attendance_report_bs_list.add(new ECA_CCA_Monthly_Attendance_Report_B(months,totaldays,present,absent));
                        Log.d("Arraylistof",eca_cca_monthly_attendance_report_bs_list.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        protected void onPostExecute(String results) {
            super.onPostExecute(results);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            listview_eca_ma.setAdapter(null);
            // Rows are shown only when the last row reported iserror "false". A null response or
            // an unparsed body leaves iserror null and shows "No record found". Success with zero
            // rows leaves the list empty with no toast.
            if ("false".equals(iserror)) {
                if (eca_cca_monthly_attendance_report_bs_list.size() > 0) {
                    MA_Adapter lvadapter = new MA_Adapter(getApplicationContext(),R.layout.eca_cca_monthly_attendance_report_adapter,eca_cca_monthly_attendance_report_bs_list);
                    listview_eca_ma.setAdapter(lvadapter);
                }
            } else {
                Toast.makeText(com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Monthly_Attendance_Report.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Fetches the activity names for the current Contest type and feeds the spinner. It replaces
     * hashcs_name_vari and cs_name_array with new objects and appends to the spinner list that the
     * radio listener cleared.
     */
    class CS_Load_Async extends AsyncTask<String, String, String> {
        String iserror, mssg, locate_result;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog blocks the screen until onPostExecute dismisses it, whether
            // or not the request succeeded.
            progressDialog = new ProgressDialog(com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Monthly_Attendance_Report.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            hashcs_name_vari = new HashMap<>();
            cs_name_array = new ArrayList<ECA_CCA_Monthly_Attendance_Report_B>();
            // Added before the request, so "Choose" is always the first spinner entry, even when
            // the request fails.
            cs_name_erarray_string.add("Choose");
            JSONParser jParser = new JSONParser();
            List<NameValuePair> param = new ArrayList<>();
            // Sends the names type E_C_MAR_SN with the session's year and college keys and
            // SportsType taken from Contest.
            param.add(new BasicNameValuePair("DefultType", "E_C_MAR_SN"));
            param.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            param.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            param.add(new BasicNameValuePair("SportsType", Contest));
            Log.d("cancel_result1 ", param.toString());
            locate_result = jParser.makeHttpRequest(All_Api.ECA_CCA_MA_Spinner_Api, "GET", param);
            Log.d("cancel_result ", String.valueOf(locate_result));
            if (locate_result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(locate_result);
                    String tabl_array = jsonObject.getString("Table");
                    Log.d("result22", tabl_array);
                    JSONArray jsonArray = new JSONArray(tabl_array);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject childJSONObject = jsonArray.getJSONObject(j);
                        iserror = childJSONObject.getString("iserror");
                        mssg = childJSONObject.getString("message");
                        cs_id = childJSONObject.getString("MP72key");
                        cs__nam = childJSONObject.getString("ActivitiesName");
                        // Repeated keys overwrite the map entry, but their names are still
                        // appended to the spinner list once per row.
                        hashcs_name_vari.put(cs_id, cs__nam);
                        cs_name_erarray_string.add(cs__nam);
                        cs_name_array.add(new ECA_CCA_Monthly_Attendance_Report_B(cs_id, cs__nam));
                    }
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
            spinner_choose_ma_eca.setAdapter(null);
            // Success is judged by the last row's iserror. On failure, INVISIBLE hides the spinner
            // but keeps its space in the layout.
            if ("false".equals(iserror)) {
                if (cs_name_erarray_string.size()>0){
                    cs_name_aterdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, cs_name_erarray_string);
                    spinner_choose_ma_eca.setAdapter(cs_name_aterdapter);
                    spinner_choose_ma_eca.setVisibility(View.VISIBLE);
                }
            }

            else {
                Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_SHORT).show();
                spinner_choose_ma_eca.setVisibility(View.INVISIBLE);
            }
        }
    }
}
