/*
 * Shows the logged-in student's message list and lets each message be opened or downloaded.
 * onCreate checks connectivity and, if online, starts MY_MESSAGE_Async. That task fetches rows in
 * the background with a GET request built from session keys, parses them into My_Message_list_B
 * objects and, on the UI thread, binds them through My_Message_Adapter. The task and the adapter
 * share the outer my_message_list_bs_list field. Each row can open My_Message_Content with its
 * sender, receiver, group and subject, or call postdatapdf, which asks the server through Retrofit
 * for a document name and queues the download with the system DownloadManager.
 */
package com.valvotor.sjis_student_final.MY_Message;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import com.valvotor.sjis_student_final.OTHERS.ApiInterface;
import com.valvotor.sjis_student_final.OTHERS.ApiService;
import com.valvotor.sjis_student_final.OTHERS.Contants;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class My_Message_List extends AppCompatActivity {


    private static final int STORAGE_CODE =1000 ;
    ImageView back_new_msg;
    ListView listview_new_msg;
    private Session_SJIS_Students_A session_sjis_students_a;
    /**
     * Filled by MY_MESSAGE_Async.doInBackground and then handed by reference to
     * My_Message_Adapter; each task run assigns a brand-new list here.
     */
    ArrayList<My_Message_list_B> my_message_list_bs_list;
    String SenderID_obj,ssenderid_obj,FirstName_obj,AnnouncementDate_obj,PopUpMessage_obj,Announcement_Doc_obj,TextMessage_obj,recivername_obj,EReciverId_obj,senderrname_obj;
    DownloadManager downloadManager;
    SharedPreferences sharedPreferences;


    //Shimmer Implementation....

    private ShimmerFrameLayout mShimmerViewContainer ;

    public static final String IMAGE = "/images/image.jpg";





    //network check variables
    private ConnectivityManager cm;
    /**
     * Set once in onCreate from checkNetConnection and decides whether the list request is started
     * at all.
     */
    private boolean isNetConnected;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my__message__list);
        back_new_msg =(ImageView)findViewById( R.id.back_new_msg );
        listview_new_msg =(ListView)findViewById( R.id.listview_new_msg );


        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        sharedPreferences = this.getSharedPreferences("SJIS_Students",MODE_PRIVATE);


        mShimmerViewContainer =findViewById(R.id.shimmer_view_container);

        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // The window must draw system bar backgrounds, or the status bar colour set next has
            // no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

// finally change the color
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        back_new_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent backpage = new Intent(My_Message_List.this, DashBoard.class);
                // CLEAR_TOP removes the activities above an existing DashBoard in the task instead
                // of stacking another DashBoard on top of this list.
                backpage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backpage);
            }
        });

        // When offline, no task runs, so the shimmer never starts and the list stays empty; only
        // the toast tells the user.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            new MY_MESSAGE_Async().execute();
        }
        else{
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }



    }

    /**
     * Replaces default back handling: DashBoard is started with CLEAR_TOP and this activity
     * finishes, so back always leads to the dashboard rather than to whichever screen came before.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(My_Message_List.this,DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Tries Wi-Fi, then mobile, then the active network, and returns true at the first one that
     * reports connected; a null NetworkInfo for an interface counts as not connected.
     */
    private boolean checkNetConnection() {
        ConnectivityManager conManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()){
            return true;
        }else {
            netInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if(netInfo != null && netInfo.isConnected()){
                return true;
            }else{

                netInfo = conManager.getActiveNetworkInfo();
                if(netInfo != null && netInfo.isConnected()){
                    return true;
                }else{
                    return false;
                }

            }

        }

    }

    private void myCustomtoastM(final String message) {

        if (toast != null) {
            toast.cancel();
        }
        runOnUiThread(new Runnable() {
            public void run() {

                toast = Toast.makeText(getApplicationContext(), " " + message, Toast.LENGTH_SHORT);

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
     * Loads the message list off the UI thread; results reach the UI through the outer list and
     * the task's own fields, not through the String result, which doInBackground always returns as
     * null.
     */
    class MY_MESSAGE_Async extends AsyncTask<String, String, String> {

        /**
         * iserror and message keep the values of the last row parsed; tab keeps the raw text of
         * the Table entry.
         */
        String iserror, message, tab, periodnm;
        ProgressDialog progressDialog;


        /**
         * Runs on the UI thread before doInBackground, so the placeholder is visible while the
         * request is in flight.
         */
        @Override
        protected void onPreExecute() {
            //shimmer effect
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... params) {

            // A fresh list on each run, so an adapter bound by an earlier run keeps its own list
            // and never sees this one being filled from the worker thread.
            my_message_list_bs_list = new ArrayList<My_Message_list_B>();
            my_message_list_bs_list.clear();

            JSONParser jp = new JSONParser();
            List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("type", "list" ));
            // Both keys and the employee type come from the stored session and are sent as query
            // parameters of the GET request.
            list.add(new BasicNameValuePair("userkey", session_sjis_students_a.getStudent_login_Uniquekey() ));
            list.add(new BasicNameValuePair("EmployeeKey", session_sjis_students_a.getStudent_Uniquekey() ));
            list.add(new BasicNameValuePair("EmployeeType", session_sjis_students_a.getEmployeeType() ));

            Log.d("Logging_pariing12", list.toString());

            // A blocking network call, allowed here because doInBackground runs on a worker
            // thread; a null result skips parsing and leaves iserror null.
            String jsondata = jp.makeHttpRequest(All_Api.MY_Message_List, "GET", list);
            Log.d("Logging_result12 ", String.valueOf(jsondata));
            if (jsondata != null) {

                try {

                    JSONObject js = new JSONObject(jsondata);


                    // getString returns the Table value as text even if it is a nested array, and
                    // the next line reparses that text into a JSONArray.
                    tab = js.getString("Table");

                    JSONArray jsa = new JSONArray(tab);
                    // Each array element becomes one row; a missing key throws JSONException,
                    // which ends the loop and keeps only the rows already added.
                    for (int i = 0; i < jsa.length(); i++) {
                        JSONObject jsobj = jsa.getJSONObject(i);

                        // Overwritten for every row, so onPostExecute sees only the last row's
                        // iserror; an empty array leaves it null and nothing is shown.
                        iserror = jsobj.getString("iserror");
                        message = jsobj.getString("message");

                        String SenderID_obj = jsobj.getString("SenderID");
                        Log.d("SenderID_obj", SenderID_obj);

                        String ReceiverID_obj = jsobj.getString("ReceiverID");

                        String FirstName_obj = jsobj.getString("FirstName");

                        String Subject_obj = jsobj.getString("Subject");

                        String AnnouncementDate_obj = jsobj.getString("AnnouncementDate");
                        // ReciverId, senderid1 and sendgroupid are separate server keys from
                        // ReceiverID and SenderID, and each is stored in its own field of the row.
                        String EReciverId_obj = jsobj.getString("ReciverId");
                        String ssenderid_obj = jsobj.getString("senderid1");
                         String  sendgroupid_obj = jsobj.getString("sendgroupid");
                        Log.d("LeaveFrom_obj", sendgroupid_obj);


                        // The arguments follow the constructor's parameter order; swapping two of
                        // them would silently put values in the wrong fields, because every field
                        // is a String.
                        My_Message_list_B my_message_list_b_inst = new My_Message_list_B(SenderID_obj, ReceiverID_obj, FirstName_obj, Subject_obj, AnnouncementDate_obj, EReciverId_obj, ssenderid_obj, sendgroupid_obj);
                        my_message_list_bs_list.add(my_message_list_b_inst);
                        Log.d("Arraylistof", my_message_list_bs_list.toString());

                    }


                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }



            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, so it may touch the views and read the list
         * the worker filled.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            //shimmer effect
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);


            // The old adapter is removed first, so a failed or empty load leaves an empty list
            // rather than stale rows.
            listview_new_msg.setAdapter(null);

            // Comparing from the literal side stays safe when iserror is null (no response, or no
            // rows), and binding is then skipped.
            if ("false".equals(iserror))
            {

                if (my_message_list_bs_list.size() > 0)
                {

                    // The adapter keeps this list by reference, so the rows it shows are exactly
                    // the objects doInBackground built.
                    My_Message_Adapter My_Message_Adapter = new My_Message_Adapter(getApplicationContext(), R.layout.my_message_list_adapter,my_message_list_bs_list);
                    listview_new_msg.setAdapter(My_Message_Adapter);
                }
            }

        }
    }

    // Looks up the PDF name for the message, then hands its download to the DownloadManager
    private void postdatapdf(String reciver_id,final String annouce_date,String send_group) {



        // The progress indicator is dismissed in both callbacks, so it stays up until Retrofit
        // reports either a response or a failure.
        Contants.showProgress(My_Message_List.this);

        // The endpoint name is passed as the first argument of getUserDetails, together with the
        // receiver id, date and group.
        final String URL = "DownloadMymessage";

        ApiInterface apiService =
                ApiService.getRetrofitInstance().create(ApiInterface.class);
        Call<CustomerDetailResponse> call = apiService.getUserDetails(URL,reciver_id,annouce_date,send_group);
        // enqueue runs the request asynchronously, and on Android Retrofit delivers these
        // callbacks on the main thread, which lets them show toasts and use DownloadManager
        // directly.
        call.enqueue(new Callback<CustomerDetailResponse>() {
            @Override
            public void onResponse(Call<CustomerDetailResponse> call, Response<CustomerDetailResponse> response) {
                Contants.dismissProgress();

                // A non-2xx status or an empty body only dismisses the progress and shows nothing
                // else.
                if (response.isSuccessful() && response.body() != null) {

                    String iserror = response.body().getIserror();
                    String message = response.body().getMessage();
                    // Success is decided by the body's iserror being the string 200, in addition
                    // to the HTTP status check above.
                    if (iserror.equals("200")) {

                        List<CustomerDetail> customerDetails = response.body().getResult();

                        if (customerDetails.size() != 0) {

                            // Only the first result is used, and its UserName value is the file
                            // name appended to the download path.
                            String Document_urls = customerDetails.get(0).getUserName();


                            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            // For example, a returned name of report.pdf gives the URL Server +
                            // /sms/api/MyMessagepdf/report.pdf.
                            Uri uri = Uri.parse(All_Api.Server+"/sms/api/MyMessagepdf/" + Document_urls);

                            DownloadManager.Request request = new DownloadManager.Request(uri);

                            request.setDescription("SJIS STUDENT "+ annouce_date);
                            // The system notification stays after completion so the user can open
                            // the downloaded file from it.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            Long reference = downloadManager.enqueue(request);

                            Toast.makeText(My_Message_List.this, "Downloading " + Document_urls, Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
            // Network and conversion errors arrive here, and the throwable's message is shown to
            // the user as it is.
            @Override
            public void onFailure(Call<CustomerDetailResponse> call, Throwable t) {
                Contants.dismissProgress();
                Toast toast = Toast.makeText(My_Message_List.this, t.getMessage(), Toast.LENGTH_SHORT);
                toast.show();

            }
        });



    }

    /**
     * Binds each My_Message_list_B to a row and wires that row's view and download icons to the
     * row's data.
     */
    public class My_Message_Adapter extends BaseAdapter {

        Context context;
        ArrayList<My_Message_list_B> my_message_list_bs_list = new ArrayList<>();
        /**
         * Scratch fields filled from the clicked row just before use, so they always hold the
         * values of the most recent click.
         */
        String sender_id,reciver_id,sendgroup_id,sub_name,annouce_date;

        public My_Message_Adapter(Context context,int resource, ArrayList<My_Message_list_B> my_message_list_bs_list)
        {
            this.context = context;
            this.my_message_list_bs_list = my_message_list_bs_list;
        }

        @Override
        public int getCount()
        {
            return my_message_list_bs_list.size();
        }

        @Override
        public Object getItem(int position)
        {
            return my_message_list_bs_list.get(position);
        }

        @Override
        public long getItemId(int position)
        {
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

        /**
         * Reuses convertView through the ViewHolder kept in its tag, so findViewById runs only
         * when a row is first inflated.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.my_message_list_adapter, null);

                holder = new ViewHolder();

                holder.view_mymsg = (ImageView) convertView.findViewById(R.id.view_mymsg);
                holder.download_mymsg = (ImageView) convertView.findViewById(R.id.download_mymsg);
                holder.from= (TextView) convertView.findViewById(R.id.from);
                holder.subj= (TextView) convertView.findViewById(R.id.subj);
                holder.date= (TextView) convertView.findViewById(R.id.date);

                convertView.setTag(holder);


            } else {
                holder = (ViewHolder) convertView.getTag();

            }



            Log.d("breakingtimeccc",my_message_list_bs_list.get(position).getReceiverID());
            holder.from.setText(my_message_list_bs_list.get(position).getFirstName());
            holder.subj.setText(my_message_list_bs_list.get(position).getSubject());
            holder.date.setText(my_message_list_bs_list.get(position).getAnnouncementDate());

            // Listeners are attached again on every bind, so a recycled row always acts on its
            // current position rather than the one it was created for.
            holder.view_mymsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sender_id = my_message_list_bs_list.get(position).getSenderID();
                    reciver_id = my_message_list_bs_list.get(position).getReceiverID();
                    sendgroup_id  = my_message_list_bs_list.get(position).getSendgroupid();
                    sub_name  = my_message_list_bs_list.get(position).getSubject();

                    // Passes the row's ids and subject under the keys send, recive, group and
                    // subject, and the receiving screen has to read the same keys.
                    Intent intent = new Intent(My_Message_List.this,My_Message_Content.class);
                    intent.putExtra("send",sender_id);
                    intent.putExtra("recive",reciver_id);
                    intent.putExtra("group",sendgroup_id);
                    intent.putExtra("subject",sub_name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // This list finishes, so coming back to it needs a new instance, which fetches
                    // the messages again.
                    finish();

                }
            });

            holder.download_mymsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    sender_id = my_message_list_bs_list.get(position).getSenderID();
                    reciver_id = my_message_list_bs_list.get(position).getReceiverID();
                    sendgroup_id  = my_message_list_bs_list.get(position).getSendgroupid();
                    sub_name  = my_message_list_bs_list.get(position).getSubject();
                    annouce_date = my_message_list_bs_list.get(position).getAnnouncementDate();


                    // Only the receiver id, date and group are sent to the server; the sender and
                    // subject assigned above are not used by this call.
                    postdatapdf(reciver_id,annouce_date,sendgroup_id);

                }
            });

            return convertView;
        }

        /**
         * Caches a row's child views; one is created per inflated row and stored in that row's
         * tag.
         */
        class ViewHolder {

            TextView from,subj,date;
            ImageView view_mymsg,download_mymsg;
        }
    }



}
