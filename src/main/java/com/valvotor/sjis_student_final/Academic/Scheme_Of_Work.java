/*
 * Shows the scheme-of-work list for the student's current college, academic year, course and
 * semester. onCreate checks for a network connection and, only if one exists, starts
 * Premission_Approval_Async. That task shows a shimmer placeholder and sends a GET to
 * All_Api.SOW_Parent_Api with keys read from the session, then parses the "Table" rows into
 * Scheme_Of_Work_B objects in the shared scheme_of_work_bs_list field. When it finishes it hides
 * the shimmer and binds the list to a SOW_Adapter, whose row header click opens
 * Scheme_Of_Work_Child with that row's key, verifier, approver and status. The back arrow and the
 * system Back key both start DashBoard.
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

public class Scheme_Of_Work extends AppCompatActivity {
    private Session_SJIS_Students_A session_sjis_students_a;
    SharedPreferences sharedPreferences;
    ListView listview_sow;
    ImageView back_sow;
    /**
     * Static, so it is shared across all instances of this activity; it is set to the position of
     * the last row whose header was tapped.
     */
    static int remove_pos;
    /**
     * Assigned and filled by doInBackground on a worker thread, then read by onPostExecute and the
     * adapter on the UI thread; each fetch replaces it with a new list.
     */
    ArrayList<Scheme_Of_Work_B> scheme_of_work_bs_list;
    /**
     * Holds the last toast built by myCustomtoastM, so that it can be cancelled before the next
     * one is shown.
     */
    private Toast toast;
    private ConnectivityManager cm;
    /**
     * Checked once in onCreate; the list is fetched only when this is true.
     */
    private boolean isNetConnected;
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scheme__of__work);

        listview_sow = (ListView) findViewById(R.id.listview_sow);
        back_sow = findViewById(R.id.back_sow);

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        isNetConnected = checkNetConnection();

        // Without a connection nothing is fetched, the list stays empty and only this toast is
        // shown.
        if (isNetConnected) {
            new Premission_Approval_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        // Status bar colouring needs API 21 (Lollipop) or later; older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        back_sow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Scheme_Of_Work.this, DashBoard.class);
                // CLEAR_TOP closes the activities above an existing DashBoard in the task; unlike
                // onBackPressed, this handler does not call finish itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes to DashBoard rather than the previous screen, then finishes so that this activity
        // is not left in the back stack.
        Intent intent = new Intent(Scheme_Of_Work.this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Tries Wi-Fi first, then mobile data, then whichever network is active, and returns true at
     * the first one that reports connected. A null NetworkInfo counts as not connected, so false
     * comes back only when all three checks fail.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (network != null && network.isConnected()) {
            return true;
        }
        network = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (network != null && network.isConnected()) {
            return true;
        }
        network = connectivityManager.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Shows text as a short toast centred vertically, with the custom_toast background, white text
     * and a leading space added. An earlier toast from this method is cancelled first.
     */
    private void myCustomtoastM(final String text) {
        if (toast != null) {
            toast.cancel();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + text, Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView v = (TextView) toast.getView().findViewById(android.R.id.message);
        v.setTextColor(Color.WHITE);//Color of the text
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Binds each Scheme_Of_Work_B to a row showing subject, teacher and status. The constructor
     * keeps a reference to the list passed in, so it renders whatever that list holds.
     */
    public class SOW_Adapter extends BaseAdapter {
        Context context;
        ArrayList<Scheme_Of_Work_B> scheme_of_work_bs_list = new ArrayList<>();
        String child_key, classnm;

        public SOW_Adapter(Context context, int layoutResourceId, ArrayList<Scheme_Of_Work_B> scheme_of_work_bs_list) {
            this.context = context;
            this.scheme_of_work_bs_list = scheme_of_work_bs_list;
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

        /**
         * Inflates the row layout only when no recycled view is passed in. The found views are
         * cached in a ViewHolder stored as the tag, so recycled rows skip the findViewById
         * lookups.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(
                        R.layout.scheme_of_work_adapter, null);
                holder = new ViewHolder();
                holder.sow_sub = (TextView) convertView.findViewById(R.id.sow_sub);
                holder.sow_tech = (TextView) convertView.findViewById(R.id.sow_tech);
                holder.sow_status = (TextView) convertView.findViewById(R.id.sow_status);
                holder.linear_sow_header = (ImageView) convertView.findViewById(R.id.linear_sow_header);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Log.d("breakingtimeccc", scheme_of_work_bs_list.get(position).getSubjectName());
            holder.sow_sub.setText(scheme_of_work_bs_list.get(position).getSubjectName());
            holder.sow_tech.setText(scheme_of_work_bs_list.get(position).getTeacher());
            holder.sow_status.setText(scheme_of_work_bs_list.get(position).getPrint_Status());

            // Status colours: Prepared is blue, Verified is red and Approved is green, compared
            // case-insensitively, so "approved" also turns green. Null, empty, the text "null" or
            // any other status matches no branch, and the text colour is left unchanged.
            if (scheme_of_work_bs_list.get(position).getPrint_Status() != null && !scheme_of_work_bs_list.get(position).getPrint_Status().equals("") && !scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Prepared")) {
                holder.sow_status.setTextColor(Color.parseColor("#1565C0"));
            } else if (scheme_of_work_bs_list.get(position).getPrint_Status() != null && !scheme_of_work_bs_list.get(position).getPrint_Status().equals("") && !scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Verified")) {
                holder.sow_status.setTextColor(Color.parseColor("#F44336"));
            } else if (scheme_of_work_bs_list.get(position).getPrint_Status() != null && !scheme_of_work_bs_list.get(position).getPrint_Status().equals("") && !scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Approved")) {
                holder.sow_status.setTextColor(Color.parseColor("#4CAF50"));
            }

            // A new listener is set on every bind so that it captures this call's position; the
            // position stays right when the view is later recycled for another row.
            holder.linear_sow_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    child_key = scheme_of_work_bs_list.get(position).getMP70Key();
                    Intent intent = new Intent(Scheme_Of_Work.this, Scheme_Of_Work_Child.class);
                    // The receiving activity gets these values under the keys Child_Key,
                    // Verified_id, Approved_id and Status_type.
                    intent.putExtra("Child_Key", child_key);
                    intent.putExtra("Verified_id", scheme_of_work_bs_list.get(position).getVerified_by());
                    intent.putExtra("Approved_id", scheme_of_work_bs_list.get(position).getApproved_by());
                    intent.putExtra("Status_type", scheme_of_work_bs_list.get(position).getPrint_Status());
                    Log.d("cur_detail", scheme_of_work_bs_list.get(position).getMP70Key());
                    startActivity(intent);
                    remove_pos = position;
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView sow_sub, sow_tech, sow_status;
            ImageView linear_sow_header;
        }
    }

    /**
     * Runs the list request off the UI thread; onPreExecute and onPostExecute run on the UI thread
     * before and after it.
     */
    class Premission_Approval_Async extends AsyncTask<String, String, String> {
        /**
         * iserror and message keep the values from the last row parsed. They stay null when the
         * response is null, cannot be parsed or has no rows.
         */
        String iserror, message, tab, periodnm;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // A fresh list is assigned, so an adapter bound to an earlier list keeps showing that
            // list until onPostExecute binds the new one.
            scheme_of_work_bs_list = new ArrayList<>();
            scheme_of_work_bs_list.clear();
            JSONParser jParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("DefulType", "SOW"));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Accademicyearkey", session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getYearKey()));
            params.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
            Log.d("Logging_pariing", params.toString());
            String json = jParser.makeHttpRequest(All_Api.SOW_Parent_Api, "GET", params);
            Log.d("Logging_result ", String.valueOf(json));
            // A null response skips parsing, which leaves the list empty and iserror null.
            if (json != null) {
                try {
                    // "Table" is read as text and parsed again as an array of rows. Each row must
                    // carry every key read below; a missing key throws JSONException, which ends
                    // the loop but keeps the rows already added.
                    JSONObject c = new JSONObject(json);
                    tab = c.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        iserror = jsonObject.getString("iserror");
                        message = jsonObject.getString("message");
                        String RowNumber = jsonObject.getString("RowNumber");
                        Log.d("RowNumber_obj", RowNumber);
                        String MP70Key = jsonObject.getString("MP70Key");
                        String MP06key = jsonObject.getString("MP06key");
                        String MP04key = jsonObject.getString("MP04key");
                        String MC09key = jsonObject.getString("MC09key");
                        String SubjectName = jsonObject.getString("SubjectName");
                        String MP01key = jsonObject.getString("MP01key");
                        String Teacher = jsonObject.getString("Teacher");
                        String Print_Status = jsonObject.getString("Print_Status");
                        String Verified_by = jsonObject.getString("Verified_by");
                        String Approved_by = jsonObject.getString("Approved_by");
                        scheme_of_work_bs_list.add(new Scheme_Of_Work_B(RowNumber, MP70Key, MP06key,
                                MP04key, MC09key, SubjectName, MP01key, Teacher, Print_Status,
                                Verified_by, Approved_by));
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
            // Clearing the adapter first means an earlier result is not left on screen when this
            // fetch finds nothing.
            listview_sow.setAdapter(null);
            // Only the last row's iserror decides the outcome. For example, two rows where the
            // last has iserror "false" are both listed; any other value, including null from a
            // failed or empty response, shows "No record found".
            if (("false".equals(iserror))) {
                if (scheme_of_work_bs_list.size() > 0) {
                    SOW_Adapter sow_adapter = new SOW_Adapter(getApplicationContext(),
                            R.layout.scheme_of_work_adapter, scheme_of_work_bs_list);
                    listview_sow.setAdapter(sow_adapter);
                }
            } else {
                Toast.makeText(Scheme_Of_Work.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * These lifecycle overrides only call through to the superclass.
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
