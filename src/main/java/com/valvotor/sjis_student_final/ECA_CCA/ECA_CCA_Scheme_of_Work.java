/*
 * Loads the student's ECA/CCA scheme-of-work list once, when the screen is created, and shows it
 * in a ListView. onCreate checks connectivity and starts Sow_ECA_Async. That task shows a shimmer
 * placeholder, requests the list with the session's keys, and parses each JSON row into an
 * ECA_CCA_Scheme_of_Work_B stored in the activity field scheme_of_work_bs_list. Back on the UI
 * thread it attaches SOW_ECA_Adapter to that same list, and the adapter's header image starts the
 * child screen for the tapped row. The back image and the system back button both lead to
 * DashBoard.
 */
package com.valvotor.sjis_student_final.ECA_CCA;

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

/**
 * Lists the student's ECA/CCA scheme-of-work activities for the session's academic year, college
 * and semester. A tapped row opens ECA_CCA_Scheme_of_Work_Child with that row's keys, status and
 * activity type.
 */
public class ECA_CCA_Scheme_of_Work extends AppCompatActivity {
    /**
     * Supplies the academic-year, college, student and semester keys sent with the list request.
     */
    private Session_SJIS_Students_A session_sjis_students_a;
    ListView listview_sow_eca;
    ImageView back_sow_eca;
    /**
     * Replaced by a new list on each Sow_ECA_Async run on the background thread, and read on the
     * UI thread only from onPostExecute onward; the adapter keeps a reference to this same list.
     */
    ArrayList<ECA_CCA_Scheme_of_Work_B> scheme_of_work_bs_list;
    private boolean isNetConnected;
    /**
     * Visible only between the load task's onPreExecute and onPostExecute.
     */
    private ShimmerFrameLayout mShimmerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eca__cca__scheme_of__work);

        listview_sow_eca = (ListView) findViewById(R.id.listview_sow_eca);
        back_sow_eca = findViewById(R.id.back_sow_eca);

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        // Without a connection only a toast is shown: the list stays empty, and nothing retries
        // the load until the activity is created again.
        isNetConnected = checkNetConnection();

        if (isNetConnected) {
            new Sow_ECA_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }

        // setStatusBarColor exists only from API 21, and the color takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so older devices keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        back_sow_eca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP brings an existing DashBoard to the front and removes activities above
                // it in its task; unlike onBackPressed, this path does not call finish itself.
                Intent intent = new Intent(ECA_CCA_Scheme_of_Work.this, DashBoard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns to DashBoard and finishes this screen, so pressing back again does not come back
        // to this list.
        Intent intent = new Intent(ECA_CCA_Scheme_of_Work.this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Checks Wi-Fi, then mobile, then the active network, and returns true at the first one that
     * reports connected. A null NetworkInfo counts as not connected, so the result is false only
     * when all three checks fail.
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
     * Binds ECA_CCA_Scheme_of_Work_B rows to scheme_of_work_adapter: activity name, teacher and
     * print status. The list is used as passed in, and the layoutResourceId argument is ignored.
     */
    public class SOW_ECA_Adapter extends BaseAdapter {
        Context context;
        ArrayList<ECA_CCA_Scheme_of_Work_B> scheme_of_work_bs_list = new ArrayList<>();
        /**
         * Holds the MP76Key of the last tapped row; it is set just before the intent is built.
         */
        String child_key;

        public SOW_ECA_Adapter(Context context, int layoutResourceId, ArrayList<ECA_CCA_Scheme_of_Work_B> scheme_of_work_bs_list) {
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
            // Reflects the caller's list at call time, because the adapter does not copy it.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row brings its ViewHolder in its tag, so the findViewById lookups run
            // only when a row is first inflated.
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

            Log.d("breakingtimeccc", scheme_of_work_bs_list.get(position).getActivitiesName());
            holder.sow_sub.setText(scheme_of_work_bs_list.get(position).getActivitiesName());
            holder.sow_tech.setText(scheme_of_work_bs_list.get(position).getFirstName());
            holder.sow_status.setText(scheme_of_work_bs_list.get(position).getPrint_Status());

            // Status is matched case-insensitively: "Prepared" gives blue, "Verified" red,
            // "Approved" green. Any other text, including empty, null or the word "null", sets no
            // color, and the view keeps the text color it already had.
            if (scheme_of_work_bs_list.get(position).getPrint_Status() != null && !scheme_of_work_bs_list.get(position).getPrint_Status().equals("") && !scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Prepared")) {
                holder.sow_status.setTextColor(Color.parseColor("#1565C0"));
            } else if (scheme_of_work_bs_list.get(position).getPrint_Status() != null && !scheme_of_work_bs_list.get(position).getPrint_Status().equals("") && !scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Verified")) {
                holder.sow_status.setTextColor(Color.parseColor("#F44336"));
            } else if (scheme_of_work_bs_list.get(position).getPrint_Status() != null && !scheme_of_work_bs_list.get(position).getPrint_Status().equals("") && !scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") && scheme_of_work_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Approved")) {
                holder.sow_status.setTextColor(Color.parseColor("#4CAF50"));
            }

            // The click is taken on the header image, not through the ListView. A new listener
            // capturing this call's position replaces the old one every time the row is rebound.
            holder.linear_sow_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each extra is read from the tapped row at click time, so it matches the row
                    // shown at that position.
                    child_key = scheme_of_work_bs_list.get(position).getMP76Key();
                    Intent intent = new Intent(ECA_CCA_Scheme_of_Work.this, ECA_CCA_Scheme_of_Work_Child.class);
                    // The child keeps these in static fields and only overwrites them with
                    // non-empty values, so all five are always sent.
                    intent.putExtra("Child_Key", child_key);
                    intent.putExtra("Verified_id", scheme_of_work_bs_list.get(position).getVerified_by());
                    intent.putExtra("Approved_id", scheme_of_work_bs_list.get(position).getApproved_by());
                    intent.putExtra("Status_type", scheme_of_work_bs_list.get(position).getPrint_Status());
                    intent.putExtra("type_cmt_Key", scheme_of_work_bs_list.get(position).getActivitiesStatus());
                    Log.d("cur_detail", scheme_of_work_bs_list.get(position).getMP76Key());
                    startActivity(intent);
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
     * Fetches the activity list from ECA_CCA_SOW_List_Api and fills scheme_of_work_bs_list.
     * onPostExecute then decides between showing the list and a "No record found" toast.
     */
    class Sow_ECA_Async extends AsyncTask<String, String, String> {
        /**
         * iserror and message come from the last row parsed. They stay null when the response is
         * null, has no Table array, or has an empty one.
         */
        String iserror, message, tab;

        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Because each run builds a fresh list, an adapter attached by an earlier run keeps
            // its own old list.
            scheme_of_work_bs_list = new ArrayList<>();
            scheme_of_work_bs_list.clear();
            JSONParser jParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Request selector plus the session's academic year, college, student and semester
            // keys; all values are strings read from the session.
            params.add(new BasicNameValuePair("DefultType", "E_C_SW"));
            params.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            params.add(new BasicNameValuePair("SemesterKey", session_sjis_students_a.getSemesterkey()));
            Log.d("Logging_pariing", params.toString());
            // The network call blocks this background thread. A null result skips parsing
            // entirely, which leaves the list empty and iserror null.
            String json = jParser.makeHttpRequest(All_Api.ECA_CCA_SOW_List_Api, "GET", params);
            Log.d("Logging_result ", String.valueOf(json));
            if (json != null) {
                try {
                    JSONObject c = new JSONObject(json);
                    // Table is read as a string and then parsed a second time into a JSONArray.
                    tab = c.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Every row carries its own iserror and message, and each row overwrites
                        // the values read from the previous one.
                        iserror = jsonObject.getString("iserror");
                        message = jsonObject.getString("message");
                        String MP76Key = jsonObject.getString("MP76Key");
                        Log.d("MP76Key_obj", MP76Key);
                        String ActivitiesName = jsonObject.getString("ActivitiesName");
                        String ActivitiesStatus = jsonObject.getString("ActivitiesStatus");
                        String Print_Status = jsonObject.getString("Print_Status");
                        String Verified_by = jsonObject.getString("Verified_by");
                        String Approved_by = jsonObject.getString("Approved_by");
                        // getString throws JSONException when a key is missing. The catch then
                        // ends the loop, and rows added before that point stay in the list.
                        String FirstName = jsonObject.getString("FirstName");
                        scheme_of_work_bs_list.add(new ECA_CCA_Scheme_of_Work_B(MP76Key, ActivitiesName,
                                ActivitiesStatus, Print_Status, Verified_by, Approved_by, FirstName));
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
            // The previous adapter is detached first, so the list shows nothing unless this run
            // attaches a new one.
            listview_sow_eca.setAdapter(null);
            // For example, three rows whose last iserror is "false" give a three-row list. An
            // empty Table leaves iserror null, which shows the toast. If the first row's iserror
            // is "false" but a later key in that row is missing, nothing is listed and no toast
            // appears.
            if (("false".equals(iserror))) {
                if (scheme_of_work_bs_list.size() > 0) {
                    SOW_ECA_Adapter sow_eca_adapter = new SOW_ECA_Adapter(getApplicationContext(),
                            R.layout.scheme_of_work_adapter, scheme_of_work_bs_list);
                    listview_sow_eca.setAdapter(sow_eca_adapter);
                }
            } else {
                Toast.makeText(ECA_CCA_Scheme_of_Work.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
