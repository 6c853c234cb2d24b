/*
 * Shows the signed-in student's ECA consent forms as a list and opens a detail screen for the form
 * whose header image is tapped. onCreate checks connectivity and, if online, starts
 * ECA_Consent_Form_List_Async. That task sends the session's academic year, college and student
 * keys to the consent-form endpoint and parses the "Table" array into ECA_Consent_Form_B rows in
 * the activity's shared list. Its onPostExecute then binds that list to ECA_Form_Adapter. A
 * shimmer placeholder runs from onPreExecute until the result is handled, and both the back key
 * and the back arrow return to DashBoard.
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

public class ECA_Consent_Form extends AppCompatActivity {

    ListView listview_eca_form;
    ImageView back_eca_form;
    private Session_SJIS_Students_A session_sjis_students_a ;
    SharedPreferences sharedPreferences;

    /**
     * Rows filled by the background task and read by onPostExecute and the adapter; each load
     * replaces it with a new list.
     */
    ArrayList<ECA_Consent_Form_B > eca_consent_form_bs_list ;
    /**
     * Position of the row whose header was last tapped, set after the detail screen is started;
     * being static, it is shared by every instance of this activity.
     */
    static int remove_pos ;

    private boolean isNetConnected = false;
    private ConnectivityManager cm;

    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * The toast last built by myCustomtoastM, kept so a later call can cancel it before showing a
     * new one.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eca__consent__form);

        listview_eca_form = (ListView)findViewById( R.id.listview_eca_form );
        back_eca_form = (ImageView)findViewById( R.id.back_eca_form );

        // The session supplies the academic year, college and student keys that the list request
        // sends.
        session_sjis_students_a = new Session_SJIS_Students_A (getApplicationContext () );
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context
                .CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);


        mShimmerViewContainer = findViewById( R.id.shimmer_view_container );

        // The back arrow starts DashBoard with NEW_TASK and CLEAR_TOP but, unlike onBackPressed,
        // does not call finish() itself.
        back_eca_form.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ECA_Consent_Form.this, DashBoard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } );

        // The list is requested only when a network is connected; otherwise a long toast is shown,
        // the list stays empty and nothing retries the load.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {

            new ECA_Consent_Form_List_Async().execute();

        } else {

            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();

        }

        // The status bar can only be colored from API 21 on, where the window must also draw the
        // system bar backgrounds for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor( "#48922F" ));
        }
    }

    /**
     * CLEAR_TOP brings back a DashBoard already in the task and removes what sits above it, and
     * finish() drops this screen even if none was there.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Tries Wi-Fi, then mobile, then the active network, and returns true at the first one that
     * reports connected; a null NetworkInfo for a missing network type is skipped rather than
     * dereferenced.
     */
    private boolean checkNetConnection() {
        ConnectivityManager connec_manager = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo network_info = connec_manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (network_info != null && network_info.isConnected()) {
            return true;
        }
        network_info = connec_manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (network_info != null && network_info.isConnected()) {
            return true;
        }
        network_info = connec_manager.getActiveNetworkInfo();
        if (network_info != null && network_info.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Cancels any previous toast so the new message replaces it instead of queueing. The toast is
     * built inside runOnUiThread and then styled with the custom_toast background, white centred
     * text.
     */
    private void myCustomtoastM(final String message) {
        if (toast != null)
            toast.cancel();

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " "
                        + message, Toast.LENGTH_SHORT);
            }
        });

        toast.getView().setBackgroundResource(R.drawable.custom_toast);

        TextView tv = toast.getView().findViewById(android.R.id.message);

        tv.setTextColor(Color.WHITE);

        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

        toast.show();
    }

    class ECA_Consent_Form_List_Async extends AsyncTask<String, String, String > {

        ProgressDialog progressDialog;
        /**
         * iserror and message are overwritten for every row, so after the loop they hold the last
         * row's values; they stay null when no row is parsed.
         */
        String iserror,message,periodnm,tab;


        @Override
        protected void onPreExecute() {
            // Shows the animated placeholder while the request runs; onPostExecute hides it again.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility( View.VISIBLE );
        }

        @Override
        protected String doInBackground(String... args) {

            // A new list on each run keeps a reload from appending to the rows of an earlier load.
            eca_consent_form_bs_list = new ArrayList<>();
            eca_consent_form_bs_list.clear();

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> params = new ArrayList<>();
            // DefultType is always sent as "CF"; the other three values come from the stored
            // session.
            params.add(new BasicNameValuePair("DefultType" ,"CF"));
            params.add(new BasicNameValuePair("AcademycYearKey", session_sjis_students_a.getAcademicYearkey() ));
            params.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            Log.d("Logging_pariing" ,  params.toString() );
            // A null result, such as a failed request, skips parsing and leaves the list empty and
            // iserror null.
            String result = jsonParser.makeHttpRequest(All_Api.ECA_Consent_Form_Api , "GET" , params );
            Log.d("Logging_result " , String.valueOf( result ) );

            if (result != null) {
                try {
                    JSONObject jb = new JSONObject(result);
                    // "Table" is read as text and then parsed as an array, so the rows are taken
                    // from that text rather than from the outer object.
                    tab = jb.getString( "Table" );
                    JSONArray jsonArray = new JSONArray( tab );
                    // Each array element becomes one row. A missing key throws JSONException and
                    // ends the loop, but rows already added remain in the list.
                    for(int i=0; i<jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject( i );
                        iserror = obj.getString( "iserror");
                        message = obj.getString( "message");
                        String mp82 = obj.getString( "MP82Key");
                        Log.d( "MP82Key_obj", mp82 );
                        String mp12studentkey = obj.getString( "MP12STUDENT" );
                        String studentid = obj.getString( "STUDENTID" );
                        String firstname = obj.getString( "FirstName" );
                        String sportshouse = obj.getString( "SportsHouse" );
                        String printstatus = obj.getString( "Print_Status" );
                        String verifiedby = obj.getString( "Verified_by" );
                        String approvedby = obj.getString( "Approved_by" );

                        // The arguments follow the eight-field constructor's order, from the
                        // MP82Key through the approver.
                        eca_consent_form_bs_list.add( new ECA_Consent_Form_B( mp82 , mp12studentkey , studentid ,firstname,sportshouse,printstatus,verifiedby,approvedby ) );
                        Log.d("Arraylistof" , eca_consent_form_bs_list.toString() );

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } return null;
        }

            /**
             * The shimmer is stopped in every case, and the adapter is cleared first so rows from
             * an earlier load never stay on screen.
             */
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute( result );
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility( View.GONE );

                listview_eca_form.setAdapter( null );

                // Only iserror "false" binds rows: for example, two parsed rows whose last one
                // says "false" give an adapter with two items. "false" with no rows leaves the
                // list blank without a toast. Any other value, including null after an empty or
                // failed response, shows "No record found".
                if("false".equals( iserror )) {

                if(eca_consent_form_bs_list.size() > 0  ){

                    ECA_Form_Adapter eca_form_adapter = new ECA_Form_Adapter( getApplicationContext(),R.layout.eca_conent_form_adapter,eca_consent_form_bs_list );
                    listview_eca_form.setAdapter( eca_form_adapter );

                }

                }else{
                    Toast.makeText( ECA_Consent_Form.this, "No record found", Toast.LENGTH_SHORT ).show();
                }
            }
        }

    /**
     * Binds each ECA_Consent_Form_B to a row showing the student's name, sports house and print
     * status, with the status coloured by its value.
     */
    public class ECA_Form_Adapter extends BaseAdapter {

        Context context ;
        ArrayList<ECA_Consent_Form_B > eca_consent_form_bs_list = new ArrayList<>(  );
        String classnm , child_key;

        /**
         * The given list replaces the empty one from the field initializer and is kept as passed,
         * not copied, so the adapter reads the same rows the task filled.
         */
        public ECA_Form_Adapter(Context applicationContext, int eca_conent_form_adapter,ArrayList<ECA_Consent_Form_B > eca_consent_form_bs_list ) {
            this.context = applicationContext;
            this.eca_consent_form_bs_list = eca_consent_form_bs_list;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return  position;
        }

        @Override
        public int getCount() {
            return eca_consent_form_bs_list.size();
        }

        @Override
        public Object getItem(int position) {
            return eca_consent_form_bs_list.get( position );
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        /**
         * Caches a row's views on its tag so a recycled row does not look them up again.
         */
        class ViewHolder
        {
            TextView eca_form_name, eca_form_sports_house ,eca_form_status;
            ImageView linear_eca_form_header;
        }

       @Override
        public View getView(final int pos, View v, ViewGroup parent) {

           ViewHolder holder;

           // A new row is inflated and tagged only when no recycled view is offered; otherwise its
           // cached holder is reused. Every field is set again below, so a recycled row keeps
           // nothing from its previous item.
           if(v==null){

               LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               v = mInflater.inflate(R.layout.eca_conent_form_adapter, null);
               holder = new ViewHolder();

               holder.eca_form_name      = (TextView) v.findViewById( R.id.eca_form_name );
               holder.eca_form_sports_house     = (TextView) v.findViewById( R.id.eca_form_sports_house );
               holder.eca_form_status      = (TextView) v.findViewById( R.id.eca_form_status );
               holder.linear_eca_form_header      = (ImageView) v.findViewById( R.id.linear_eca_form_header );


               v.setTag(holder);
           }else{
               holder = (ViewHolder) v.getTag();
           }

           Log.d("breakingtimeccc",eca_consent_form_bs_list.get(pos).getSportsHouse());

           holder.eca_form_name.setText(eca_consent_form_bs_list.get(pos).getFirstName());
           holder.eca_form_sports_house.setText(eca_consent_form_bs_list.get(pos).getSportsHouse());
           holder.eca_form_status.setText(eca_consent_form_bs_list.get(pos).getPrint_Status());

           // Colors the status: Prepared is blue, Verified is red and Approved is green, matched
           // without regard to case. Any other value has the layout's text color, also on a
           // recycled view.
           holder.eca_form_status.setTextColor(Color.parseColor("#212121"));
           // A null status skips all three branches and keeps the reset colour set just above.
           if(eca_consent_form_bs_list.get(pos).getPrint_Status() != null && !eca_consent_form_bs_list.get(pos).getPrint_Status().equals( "" ) && !eca_consent_form_bs_list.get(pos).getPrint_Status().equalsIgnoreCase( "null" ) && eca_consent_form_bs_list.get(pos).getPrint_Status().equalsIgnoreCase("Prepared")){
               holder.eca_form_status.setTextColor(Color.parseColor("#1565C0"));

           }else if(eca_consent_form_bs_list.get(pos).getPrint_Status() != null && !eca_consent_form_bs_list.get(pos).getPrint_Status().equals( "" ) && !eca_consent_form_bs_list.get(pos).getPrint_Status().equalsIgnoreCase( "null" ) && eca_consent_form_bs_list.get(pos).getPrint_Status().equalsIgnoreCase("Verified")) {
               holder.eca_form_status.setTextColor(Color.parseColor("#F44336"));

           }else if(eca_consent_form_bs_list.get(pos).getPrint_Status() != null && !eca_consent_form_bs_list.get(pos).getPrint_Status().equals( "" ) && !eca_consent_form_bs_list.get(pos).getPrint_Status().equalsIgnoreCase( "null" ) && eca_consent_form_bs_list.get(pos).getPrint_Status().equalsIgnoreCase("Approved")){
               holder.eca_form_status.setTextColor(Color.parseColor("#4CAF50"));
           }
           // The listener is attached on every bind so it captures the current position. The tap
           // sends that row's MP82Key as Child_Key, together with its verifier, approver and print
           // status, to ECA_Consent_Form_Child.
           holder.linear_eca_form_header.setOnClickListener( new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   child_key    = eca_consent_form_bs_list.get( pos ).getMP82Key();
                   Intent intent = new Intent( ECA_Consent_Form.this , ECA_Consent_Form_Child.class );
                   intent.putExtra("Child_Key", child_key);
                   intent.putExtra( "Verified_id" ,eca_consent_form_bs_list.get( pos ).getVerified_by());
                   intent.putExtra( "Approved_id" ,eca_consent_form_bs_list.get( pos ).getApproved_by());
                   intent.putExtra( "Status_type" ,eca_consent_form_bs_list.get( pos ).getPrint_Status());
                   Log.d("cur_detail",eca_consent_form_bs_list.get( pos ).getMP82Key());
                   startActivity( intent );
                   remove_pos = pos;
               }
           });
            return v;
        }
    }

    /**
     * Each of these lifecycle callbacks only delegates to the superclass.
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
