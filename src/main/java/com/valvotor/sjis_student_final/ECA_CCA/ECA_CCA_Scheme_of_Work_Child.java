/*
 * Shows the week-by-week rows of one ECA/CCA scheme of work for the child key passed in the
 * starting intent, along with who verified and approved it. onCreate reads the intent extras into
 * static fields and uses the status extra to decide which name views to show. If a network is
 * connected, it starts a first background task that fetches the rows. When that task returns rows
 * with iserror "false", its onPostExecute binds them to the list through the adapter and starts a
 * second task, which fetches the verifier and approver names into two text views. Both tasks write
 * fields on a background thread that their onPostExecute later reads on the UI thread.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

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

public class ECA_CCA_Scheme_of_Work_Child extends AppCompatActivity {
    private ShimmerFrameLayout mShimmerViewContainer;
    // The verifier look-up last started; its dialog is dismissed when this screen is destroyed
    Teacher_Ver_SOW_Async teacher_ver_sow_async;
    private Session_SJIS_Students_A session_sjis_students_a;
    SharedPreferences sharedPreferences;
    ListView sow_eca_child_list;
    ImageView back_sow_eca_c;
    /**
     * These fields are static, so every instance of the screen shares them and they keep their
     * values between launches; an extra overwrites its field only when it is present and
     * non-empty, otherwise the value from an earlier launch stays.
     */
    static String child_id, status_type_key, approved_key, verified_key, type_cmt_Key_view;
    TextView verified_sow_eca, app_sow_eca, type_cmt_eca, app_lin, ver_lin;
    LinearLayout header_exmtt;



    private ConnectivityManager cm;
    private boolean isNetConnected;
    /**
     * Rebuilt by the rows task on its background thread and then handed to the adapter by
     * reference, so the adapter shows exactly this list.
     */
    ArrayList<ECA_CCA_Scheme_of_Work_B> scheme_of_work_bs_list;
    private Toast toast;
    /**
     * Filled in by the verifier task's doInBackground and read in its onPostExecute; until a
     * lookup succeeds they are null.
     */
    String Approvedby_obj, Veryfiedby_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eca__cca__scheme_of__work__child);

        verified_sow_eca = findViewById(R.id.verified_sow_eca);
        app_sow_eca = findViewById(R.id.app_sow_eca);
        type_cmt_eca = findViewById(R.id.type_cmt_eca);
        app_lin = findViewById(R.id.app_lin);
        ver_lin = findViewById(R.id.ver_lin);
        back_sow_eca_c = findViewById(R.id.back_sow_eca_c);
        header_exmtt = findViewById(R.id.header_exmtt);
        sow_eca_child_list = findViewById(R.id.sow_eca_child_list);


         // setStatusBarColor exists only from API 21, and the system draws the colour only when
         // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both steps sit under the version check.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
             window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
             window.setStatusBarColor(Color.parseColor("#48922F"));
        }


        // Testing for null first keeps the later calls from throwing when the extra is absent; in
        // that case the static field keeps whatever it held before.
        if (getIntent().getStringExtra("Child_Key") != null && (!getIntent().getStringExtra("Child_Key").isEmpty())
                && (!getIntent().getStringExtra("Child_Key").equals(""))) {
            child_id = getIntent().getStringExtra("Child_Key");
            Log.d("child_id", child_id);
        }

        if (getIntent().getStringExtra("Verified_id") != null && (!getIntent().getStringExtra("Verified_id").isEmpty())
                && (!getIntent().getStringExtra("Verified_id").equals(""))) {
            verified_key = getIntent().getStringExtra("Verified_id");
            Log.d("verified_key", verified_key);
        }

        if (getIntent().getStringExtra("Approved_id") != null && (!getIntent().getStringExtra("Approved_id").isEmpty())
                && (!getIntent().getStringExtra("Approved_id").equals(""))) {
            approved_key = getIntent().getStringExtra("Approved_id");
            Log.d("approved_key", approved_key);
        }

        if (getIntent().getStringExtra("type_cmt_Key") != null && (!getIntent().getStringExtra("type_cmt_Key").isEmpty())
                && (!getIntent().getStringExtra("type_cmt_Key").equals(""))) {
            // The comment-type text is shown directly and is not used again by either request.
            type_cmt_Key_view = getIntent().getStringExtra("type_cmt_Key");
            type_cmt_eca.setText(type_cmt_Key_view);
            Log.d("type_cmt_Key", type_cmt_Key_view);
        }

        if (getIntent().getStringExtra("Status_type") != null && (!getIntent().getStringExtra("Status_type").isEmpty())
                && (!getIntent().getStringExtra("Status_type").equals(""))) {
            status_type_key = getIntent().getStringExtra("Status_type");
            Log.d("status_type_key", status_type_key);
        }

        // The status decides what is shown: "Prepared" hides both names, their labels and the
        // header; "Verified" shows only the verifier; "Approved" shows both. Matching ignores
        // case, so "approved" also counts, and any other value, or none, leaves the layout's
        // default visibility.
        if (status_type_key!=null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null") && status_type_key.equalsIgnoreCase("Prepared")){
            verified_sow_eca.setVisibility(View.INVISIBLE);
            app_sow_eca.setVisibility(View.INVISIBLE);
            ver_lin.setVisibility(View.INVISIBLE);
            app_lin.setVisibility(View.INVISIBLE);
            header_exmtt.setVisibility(View.GONE);
        } else if (status_type_key!=null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null") && status_type_key.equalsIgnoreCase("Verified")){
            verified_sow_eca.setVisibility(View.VISIBLE);
            app_sow_eca.setVisibility(View.INVISIBLE);
            ver_lin.setVisibility(View.VISIBLE);
            app_lin.setVisibility(View.INVISIBLE);
        } else if (status_type_key!=null && !status_type_key.equals("") && !status_type_key.equalsIgnoreCase("null") && status_type_key.equalsIgnoreCase("Approved")){
            verified_sow_eca.setVisibility(View.VISIBLE);
            app_sow_eca.setVisibility(View.VISIBLE);
            ver_lin.setVisibility(View.VISIBLE);
            app_lin.setVisibility(View.VISIBLE);
        }


        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        // The rows request starts only when a network is connected; otherwise a toast appears, the
        // shimmer never starts and the list stays empty.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            // The argument is not read back; doInBackground sends the static child_id field
            // instead, so both refer to the same value.
            new ECA_CCA_SOW_Child_Async().execute(child_id);
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        // The parent screen is opened with CLEAR_TOP, which brings an existing instance forward
        // and removes the screens above it in that task; unlike onBackPressed, this handler does
        // not call finish.
        back_sow_eca_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ECA_CCA_Scheme_of_Work_Child.this, ECA_CCA_Scheme_of_Work.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP drops everything above the parent screen, and finish() then closes this one,
        // so going back never stacks a second copy of the parent.
        Intent intent = new Intent(this, ECA_CCA_Scheme_of_Work.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Loads the scheme rows for child_id. On success with at least one row, its onPostExecute
     * fills the list and then starts the verifier lookup, so that second request only ever runs
     * after rows have been shown.
     */
    class ECA_CCA_SOW_Child_Async extends AsyncTask<String, String, String> {
        String tab, message, periodnm, iserror;
        ProgressDialog progressDialog; // Progress Dialog

        @Override
        protected void onPreExecute() {
            // The shimmer placeholder stands in for a progress dialog while this first request
            // runs, and onPostExecute hides it whatever the outcome.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // A fresh list is made on each run, so an adapter from an earlier run keeps pointing
            // at the old list rather than seeing rows change under it.
            scheme_of_work_bs_list = new ArrayList<>();
            scheme_of_work_bs_list.clear();
            JSONParser jParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("DefultType", "E_C_SW_CHILD"));
            params.add(new BasicNameValuePair("ChildKey", child_id));
            Log.d("Logging_pariingwww", params.toString());
            String json;
            json = jParser.makeHttpRequest(All_Api.ECA_CCA_SOW_Child_Api, "GET", params);
            Log.d("Logging_result65666 ", String.valueOf(json));
            // When no response text comes back, nothing is parsed, iserror stays null and
            // onPostExecute shows "No record found".
            if (json != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString turns the "Table" value into text whether the server sent it as a
                    // JSON array or as a string holding one, and new JSONArray then parses either
                    // form.
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonChildNode = jsonArray.getJSONObject(i);
                        // iserror and message are overwritten on every row, so the last row's
                        // values decide the result; with an empty array iserror stays null, which
                        // leads to the "No record found" branch.
                        iserror = jsonChildNode.getString("iserror");
                        message = jsonChildNode.getString("message");
                        String MC76Key_obj = jsonChildNode.getString("MC76Key");
                        Log.d("MC76Key_obj", MC76Key_obj);
                        String ECAweek_obj = jsonChildNode.getString("ECAweek");
                        String FromDate_obj = jsonChildNode.getString("FromDate");
                        String TODate_obj = jsonChildNode.getString("TODate");
                        String Topics_obj = jsonChildNode.getString("Topics");
                        String Remarks_obj = jsonChildNode.getString("Remarks");

                        scheme_of_work_bs_list.add(new ECA_CCA_Scheme_of_Work_B(MC76Key_obj, ECAweek_obj,
                                FromDate_obj, TODate_obj, Topics_obj, Remarks_obj));
                        Log.d("Arraylistof", scheme_of_work_bs_list.toString());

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
            // The old adapter is removed first, so a failed or empty result leaves an empty list
            // rather than stale rows.
            sow_eca_child_list.setAdapter(null);

            // Writing the literal first keeps the comparison from throwing when iserror is null.
            // With iserror "false" but zero rows, neither the list nor the toast appears.
            if ("false".equals(iserror)) {
                if (scheme_of_work_bs_list.size() > 0) {
                    SOW_Adapter sow_adapter = new SOW_Adapter(getApplicationContext(), R.layout.scheme_of_work_child_adapter, scheme_of_work_bs_list);
                    sow_eca_child_list.setAdapter(sow_adapter);

                    // The reference is kept in the field so onDestroy can reach this task's
                    // dialog.
                    teacher_ver_sow_async = new Teacher_Ver_SOW_Async();
                    teacher_ver_sow_async.execute();
                }
            } else {
                Toast.makeText(ECA_CCA_Scheme_of_Work_Child.this, "No record found", Toast.LENGTH_SHORT).show();// No data
            }
        }
    }

    class Teacher_Ver_SOW_Async extends AsyncTask<String, String, String> {
        String tab, message, periodnm, iserror;
        ProgressDialog progressDialog; // Progress Dialog

        @Override
        protected void onPreExecute() {
            // show() puts up the dialog with empty texts; the window background is then made
            // transparent and its content swapped for the custom layout, so only that layout is
            // visible.
            progressDialog = ProgressDialog.show(ECA_CCA_Scheme_of_Work_Child.this, "", "");
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.addprogressdialog);
            // Cancelling only closes the dialog; the request keeps running and its onPostExecute
            // still writes the names.
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser jParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("DefulType", "AprovedVerified"));
            // Both keys come from the static fields, so an absent extra sends null or the value
            // left from an earlier launch.
            params.add(new BasicNameValuePair("Approved", approved_key));
            params.add(new BasicNameValuePair("Verfied", verified_key));
            Log.d("Logging_pariwing1222", params.toString());
            String json;
            json = jParser.makeHttpRequest(All_Api.Teachear_V_A_API, "GET", params);
            Log.d("Logging_result13www32 ", String.valueOf(json));
            if (json != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    // Only the first row is read. An empty array makes getJSONObject(0) throw a
                    // JSONException, which is caught, leaving iserror null so the name views stay
                    // unchanged.
                    JSONObject jsonChildNode = jsonArray.getJSONObject(0);
                    iserror = jsonChildNode.getString("iserror");
                    message = jsonChildNode.getString("message");
                    Veryfiedby_obj = jsonChildNode.getString("Veryfiedby");
                    Log.d("Veryfiedby_obj", Veryfiedby_obj);
                    Approvedby_obj = jsonChildNode.getString("Approvedby");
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
            // The dialog is dismissed before the result check, so it closes on failure as well as
            // on success.
            progressDialog.dismiss();
            if ("false".equals(iserror)) {
                verified_sow_eca.setText(Veryfiedby_obj);
                app_sow_eca.setText(Approvedby_obj);
            }
        }
    }

    /**
     * Binds each scheme row to the scheme_of_work_child_adapter layout, showing the week, the from
     * and to dates, the topics and the remarks.
     */
    public class SOW_Adapter extends BaseAdapter {
        Context context;
        ArrayList<ECA_CCA_Scheme_of_Work_B> scheme_of_work_bs_list = new ArrayList<>();
        String classnm, child_key;

        public SOW_Adapter(Context context, int resource, ArrayList<ECA_CCA_Scheme_of_Work_B> scheme_of_work_bs_list) {
            this.context = context;
            this.scheme_of_work_bs_list = scheme_of_work_bs_list;
        }

        @Override
        public int getCount() {
            return scheme_of_work_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return scheme_of_work_bs_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A new row view is inflated only when the list has none to recycle; the holder kept
            // in the view's tag lets a recycled row skip the five findViewById calls.
            if (convertView == null) {
                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.scheme_of_work_child_adapter, null);
                holder = new ViewHolder();
                holder.week_sow_c = convertView.findViewById(R.id.week_sow_c);
                holder.frm_date_sow_c = convertView.findViewById(R.id.frm_date_sow_c);
                holder.to_date_sow_c = convertView.findViewById(R.id.to_date_sow_c);
                holder.top_sow_c = convertView.findViewById(R.id.top_sow_c);
                holder.rem_sow_c = convertView.findViewById(R.id.rem_sow_c);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Log.d("breakingtimeccc", scheme_of_work_bs_list.get(position).getECAweek());
            // All five text views are set on every call, so a recycled row never keeps text from
            // the position it showed before.
            holder.week_sow_c.setText(scheme_of_work_bs_list.get(position).getECAweek());
            holder.frm_date_sow_c.setText(scheme_of_work_bs_list.get(position).getFromDate());
            holder.to_date_sow_c.setText(scheme_of_work_bs_list.get(position).getTODate());
            holder.top_sow_c.setText(scheme_of_work_bs_list.get(position).getTopics());
            holder.rem_sow_c.setText(scheme_of_work_bs_list.get(position).getRemarks());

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
            TextView week_sow_c, frm_date_sow_c, to_date_sow_c, top_sow_c, rem_sow_c;
        }
    }

    /**
     * Checks Wi-Fi first, then mobile data, then whatever network is active, and returns true as
     * soon as any of them reports a connection; it uses its own ConnectivityManager rather than
     * the cm field.
     */
    private boolean checkNetConnection() {
        ConnectivityManager cn = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nf = cn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (nf != null && nf.isConnected() == true) {
            return true;
        }
        nf = cn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (nf != null && nf.isConnected() == true) {
            return true;
        } else {
            nf = cn.getActiveNetworkInfo();
            return nf != null && nf.isConnected() == true;
        }
    }

    private void myCustomtoastM(final String message) {
        // Cancelling the previous toast keeps the messages from queueing up one behind another.
        if (toast != null) {
            toast.cancel();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + message, Toast.LENGTH_SHORT);

            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView v = toast.getView().findViewById(android.R.id.message);
        v.setTextColor(Color.WHITE);
        // CENTER_VERTICAL with zero offsets places the toast in the middle of the screen, not at
        // its default position near the bottom.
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
        // Only the verifier task puts up a dialog window; the rows task uses the in-layout
        // shimmer. The field is set only once rows have been found, so the null check covers
        // screens where that second request never started.
        super.onDestroy();
        if (teacher_ver_sow_async != null) {
            teacher_ver_sow_async.progressDialog.dismiss();
        }
    }
}
