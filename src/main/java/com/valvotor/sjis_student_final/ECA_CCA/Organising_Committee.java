/*
 * Shows the student's ECA and CCA organising committees in a list fetched from a web service.
 * onCreate wires the back button, checks connectivity and, when online, starts
 * Organising_Committee_Async. That task shows a shimmer placeholder, sends a GET with the
 * session's academic year, college and student keys, and parses each row of the response's Table
 * array into an Organising_Committee_B. onPostExecute hides the shimmer and binds the rows to
 * Org_Comt_Adapter, which fills each row's text and status colour. Tapping a row's details icon
 * opens Organising_Committee_Child with that committee's key and office-holder names as extras,
 * and stores the row position in remove_pos.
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

public class Organising_Committee extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    ListView listview_org_comt;
    ImageView back_org_comt;
    /**
     * Filled by the background task and handed to the adapter by reference, so the adapter reads
     * this same list object.
     */
    ArrayList<Organising_Committee_B> organising_committee_bs_list;
    private Toast toast;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    private Session_SJIS_Students_A session_sjis_students_a ;
    /**
     * Position of the row whose details icon was last tapped. Because it is static, one value is
     * shared by every instance of this activity.
     */
    static int remove_pos;
    /**
     * Placeholder animation shown while the request runs. It is started in onPreExecute and
     * stopped and hidden in onPostExecute.
     */
    private ShimmerFrameLayout mShimmerViewContainer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organising__committee);
        listview_org_comt = (ListView)findViewById(R.id.listview_org_comt);
        back_org_comt = (ImageView)findViewById(R.id.back_org_comt);
        session_sjis_students_a=new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students",MODE_PRIVATE);
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);


        // Returns to DashBoard, clearing any activities above it if it is already in the task.
        // Unlike onBackPressed, this path does not call finish().
        back_org_comt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Organising_Committee.this , DashBoard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // The list is requested only here. When offline nothing is fetched and the list stays
        // empty, and nothing retries later, since the lifecycle overrides below only call through
        // to the superclass.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new Organising_Committee_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection",Toast.LENGTH_LONG).show();
        }
        // The status bar colour can only be set from API 21 (Lollipop), so older versions keep the
        // theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));

        }

    }

    /**
     * Runs the list request off the main thread. Its iserror and message fields are written in
     * doInBackground and read in onPostExecute, which the framework runs afterwards on the UI
     * thread.
     */
    class Organising_Committee_Async extends AsyncTask<String,String,String>
    {

        String iserror;
        String message;
        String tab,periodnm;
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute()
        {
            //starting the shimmer animation before executing the api call
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser jsonParser;
            // A new list replaces any earlier result, so a repeated run never keeps old rows.
            organising_committee_bs_list = new ArrayList<Organising_Committee_B>();
            organising_committee_bs_list.clear();
            jsonParser = new JSONParser();
            List<NameValuePair> pairs = new ArrayList<>();
            // Sends four query parameters: the fixed type OC, plus the academic year, college and
            // student keys read from the session.
            pairs.add(new BasicNameValuePair("DefultType" , "OC"));
            pairs.add(new BasicNameValuePair("AcademycYearKey" , session_sjis_students_a.getAcademicYearkey()));
            pairs.add(new BasicNameValuePair("CollgeKey" , session_sjis_students_a.getMP02College()));
            pairs.add(new BasicNameValuePair("Student_Uniquekey" , session_sjis_students_a.getStudent_Uniquekey()));
            Log.d("Logging_pariing",pairs.toString());
            String result = jsonParser.makeHttpRequest(All_Api.Organising_Committee_List_Api , "GET" , pairs);
            Log.d("Logging_result ",String.valueOf(result));
            // A null result skips parsing and leaves iserror null, so onPostExecute shows the
            // no-record toast.
            if (result!= null)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    // Table is read as a string and then re-parsed as an array; with org.json,
                    // getString on an array value returns its JSON text.
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0 ; i < jsonArray.length() ; i++)
                    {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Every row overwrites iserror and message, so onPostExecute sees the last
                        // row's values. With an empty array both stay null.
                        iserror = object.getString("iserror");
                        message = object.getString("message");
                        // Each field uses getString, which throws JSONException when a key is
                        // missing. The catch below then ends the loop and keeps the rows already
                        // added. The adapter treats the text null like a missing value.
                        String MP83Key = object.getString("MP83Key");
                        Log.d("MP83Key_obj" , MP83Key);
                        String MP72ECAActivities = object.getString("MP72ECAActivities");
                        String Name = object.getString("Name");
                        String Organization_Committee_Status = object.getString("Organization_Committee_Status");
                        String Coordinator = object.getString("Coordinator");
                        String Instructor_Name = object.getString("Instructor_Name");
                        String PresidentStudentName = object.getString("PresidentStudentName");
                        String VicePresidentStudentName = object.getString("VicePresidentStudentName");
                        String SecretaryStudentName = object.getString("SecretaryStudentName");
                        String TreasureStudentName = object.getString("TreasureStudentName");
                        String Print_Status = object.getString("Print_Status");
                        String Verified_by = object.getString("Verified_by");
                        String ApprovedBy = object.getString("ApprovedBy");
                        String FirstName = object.getString("FirstName");

                        organising_committee_bs_list.add(new Organising_Committee_B(MP83Key , MP72ECAActivities , Name , Organization_Committee_Status , Coordinator , Instructor_Name , PresidentStudentName,
                                VicePresidentStudentName , SecretaryStudentName , TreasureStudentName , Print_Status,Verified_by,ApprovedBy , FirstName));

                        Log.d("Arraylistof",organising_committee_bs_list.toString());
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            // The return value is unused. Results reach onPostExecute through the shared list and
            // the iserror field.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // Removes any previous adapter so that a failed or empty result does not leave old
            // rows showing.
            listview_org_comt.setAdapter(null);
            // Rows are shown only when iserror is the text false and at least one row was parsed.
            // For example, "false" with three rows shows three rows, while null (no response or an
            // empty Table) or "true" shows the toast. If a row's iserror was read but a later
            // field threw before any row was added, the list stays blank and no toast appears.
            if ("false".equals(iserror))
            {
                if (organising_committee_bs_list.size() > 0)
                {
                Org_Comt_Adapter org_comt_adapter = new Org_Comt_Adapter(getApplicationContext() , R.layout.organising_committee_adapter,organising_committee_bs_list);
                listview_org_comt.setAdapter(org_comt_adapter);
                }
            }
            else
            {
                Toast.makeText(Organising_Committee.this,"No record found",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Binds Organising_Committee_B rows to organising_committee_adapter views, reusing recycled
     * rows through ViewHolder tags.
     */
    public class Org_Comt_Adapter extends BaseAdapter
    {
        ArrayList<Organising_Committee_B> organising_committee_bs_list = new ArrayList<Organising_Committee_B>();
        Context context;
        /**
         * Scratch fields written by the details click handler just before it builds the intent.
         */
        String child_key,pre_name,vp_name,sec_name,tres_name,Inst_Name,classnm;
        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * The layout id argument is not stored, because getView always inflates
         * organising_committee_adapter. The list is kept by reference and not copied.
         */
        public Org_Comt_Adapter(Context applicationContext, int organising_committee_adapter, ArrayList<Organising_Committee_B> organising_committee_bs_list)
        {
            context = applicationContext;
            this.organising_committee_bs_list = organising_committee_bs_list;
        }


        @Override
        public int getCount() {
            return organising_committee_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return organising_committee_bs_list.get(position);
        }

        @Override
        public long getItemId(int i) {
            return getCount();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup)
        {
            ViewHolder holder;
            // Inflates and caches the row's views only for a new row. A recycled convertView
            // already carries its ViewHolder in its tag.
            if (convertView == null)
            {
                convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.organising_committee_adapter , null);
                holder = new ViewHolder();
                holder.comt_activi = (TextView) convertView.findViewById(R.id.comt_activi);
                holder.comt_teach = (TextView) convertView.findViewById(R.id.comt_teach);
                holder.comt_type = (TextView) convertView.findViewById(R.id.comt_type);
                holder.comt_status = (TextView) convertView.findViewById(R.id.comt_status);
                holder.details_comt = (ImageView) convertView.findViewById(R.id.details_comt);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            Log.d("breakingtimeccc", organising_committee_bs_list.get(position).getName());

            // The status colour is set for Prepared, Verified or Approved. Any other status has
            // the layout's text colour, also on a recycled row.
            holder.comt_status.setTextColor(Color.parseColor("#212121"));
            if (organising_committee_bs_list.get(position).getPrint_Status() != null && organising_committee_bs_list.get(position).getPrint_Status().equals("") == false && organising_committee_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") == false && organising_committee_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Prepared") == true){
                holder.comt_status.setTextColor(Color.parseColor("#1565C0"));
            } else if (organising_committee_bs_list.get(position).getPrint_Status() != null && organising_committee_bs_list.get(position).getPrint_Status().equals("") == false && organising_committee_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") == false && organising_committee_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Verified") == true){
                holder.comt_status.setTextColor(Color.parseColor("#F44336"));
            } else if (organising_committee_bs_list.get(position).getPrint_Status() != null && organising_committee_bs_list.get(position).getPrint_Status().equals("") == false && organising_committee_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") == false && organising_committee_bs_list.get(position).getPrint_Status().equalsIgnoreCase("Approved") == true){
                holder.comt_status.setTextColor(Color.parseColor("#4CAF50"));
            }
            
            // FirstName, Name and Print_Status each fall back to N/A when they are null, empty or
            // the text null in any case. A recycled row therefore never keeps the previous row's
            // text.
            if (organising_committee_bs_list.get(position).getFirstName() != null && organising_committee_bs_list.get(position).getFirstName().equals("") == false && organising_committee_bs_list.get(position).getFirstName().equalsIgnoreCase("null") == false ){
                holder.comt_teach.setText(organising_committee_bs_list.get(position).getFirstName());
            } else{
                holder.comt_teach.setText("N/A");
            }

            if (organising_committee_bs_list.get(position).getName() != null && organising_committee_bs_list.get(position).getName().equals("") == false && organising_committee_bs_list.get(position).getName().equalsIgnoreCase("null") == false ){
                holder.comt_activi.setText(organising_committee_bs_list.get(position).getName());
            } else{
                holder.comt_activi.setText("N/A");
            }

            if (organising_committee_bs_list.get(position).getPrint_Status() != null && organising_committee_bs_list.get(position).getPrint_Status().equals("") == false && organising_committee_bs_list.get(position).getPrint_Status().equalsIgnoreCase("null") == false ){
                holder.comt_status.setText(organising_committee_bs_list.get(position).getPrint_Status());
            } else{
                holder.comt_status.setText("N/A");
            }

            // The committee type is a one-letter code compared without case. S or s shows Sport, C
            // or c shows Club, and anything else, including empty or null, shows N/A.
            if (organising_committee_bs_list.get(position).getOrganization_Committee_Status() != null && organising_committee_bs_list.get(position).getOrganization_Committee_Status().equals("") == false && organising_committee_bs_list.get(position).getOrganization_Committee_Status().equalsIgnoreCase("S") == true ){
                holder.comt_type.setText("Sport");
            } else if (organising_committee_bs_list.get(position).getOrganization_Committee_Status() != null && organising_committee_bs_list.get(position).getOrganization_Committee_Status().equals("") == false && organising_committee_bs_list.get(position).getOrganization_Committee_Status().equalsIgnoreCase("C") == true ){
                holder.comt_type.setText("Club");
            } else{
                holder.comt_type.setText("N/A");
            }
            // A new listener is set on each bind and captures this call's position, so a recycled
            // row opens the committee it currently shows.
            holder.details_comt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    child_key = organising_committee_bs_list.get(position).getMP83Key();
                    pre_name = organising_committee_bs_list.get(position).getPresidentStudentName();
                    vp_name = organising_committee_bs_list.get(position).getVicePresidentStudentName();
                    sec_name = organising_committee_bs_list.get(position).getSecretaryStudentName();
                    tres_name = organising_committee_bs_list.get(position).getTreasureStudentName();
                    Inst_Name = organising_committee_bs_list.get(position).getInstructor_Name();
                    // The child screen receives these as string extras under these keys: the
                    // committee key, the four office-holders' names, the instructor name, and the
                    // verifier and approver values.
                    Intent intent = new Intent(Organising_Committee.this, Organising_Committee_Child.class);
                    intent.putExtra("Child_Key" , child_key);
                    intent.putExtra("pre_name_Key" , pre_name);
                    intent.putExtra("vp_name_Key" , vp_name);
                    intent.putExtra("sec_name_Key" , sec_name);
                    intent.putExtra("tres_name_Key" , tres_name);
                    intent.putExtra("Inst_Name_Key" , Inst_Name);
                    intent.putExtra("Verified_id" , organising_committee_bs_list.get(position).getVerified_by());
                    intent.putExtra("Approved_id" , organising_committee_bs_list.get(position).getApprovedBy());
                    Log.d("cur_detail" , organising_committee_bs_list.get(position).getPresidentStudentName());
                    startActivity(intent);
                    remove_pos = position;

                }
            });



            return convertView;
        }
        class ViewHolder
        {
            TextView comt_activi , comt_teach , comt_type , comt_status;
            ImageView details_comt;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to DashBoard with CLEAR_TOP, then finishes this activity so it is not left on
        // the stack.
        Intent intent = new Intent(this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Checks Wi-Fi, then mobile data, then the active network, and returns true at the first one
     * reported connected. False means none of the three is connected. The null checks cover
     * getNetworkInfo returning no info for a network type.
     */
    private boolean checkNetConnection() {

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * Shows msg as a short toast, centred vertically, with a custom background and white text. It
     * first cancels any toast it showed before, so messages replace each other instead of
     * queueing.
     */
    private void myCustomtoastM(final String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The toast is created through runOnUiThread. When this is called on the UI thread the
        // Runnable runs at once, so toast is set before the styling below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + msg,
                        Toast.LENGTH_SHORT);
            }
        });


        toast.getView()
                .setBackgroundResource(R.drawable.custom_toast);

        TextView txt = (TextView) toast.getView().findViewById(
                android.R.id.message);
        txt.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }


    /**
     * These lifecycle overrides only call through to the superclass. Returning to the screen does
     * not reload the list, so it is fetched once per onCreate.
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
