/*
 * Displays one message in detail. onCreate reads sender, receiver, group and subject keys from the
 * launching intent and checks for a network. When a network is available, it runs an AsyncTask
 * that sends a GET request with those keys plus the session's student key and employee type. The
 * task parses the first row of the response's Table array into activity fields on a worker thread.
 * onPostExecute then fills the text views on the UI thread and shows a download button when an
 * attachment name is present; tapping it queues the file with the system download manager.
 */
package com.valvotor.sjis_student_final.MY_Message;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.JSONParser;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class My_Message_Content extends AppCompatActivity {

    TextView from_con, to_con, date_con, sub_con, content_tv;
    ImageView back_con, download;

    /**
     * Obtained only when the download button is tapped.
     */
    DownloadManager downloadManager;

    SharedPreferences sharedPreferences;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    private Session_SJIS_Students_A session_sjis_students_a;
    private Toast toast;

    /**
     * Written by doInBackground on the worker thread and read in onPostExecute; AsyncTask makes
     * those writes visible to the UI thread.
     */
    String SenderID_obj, FirstName_obj,PopUpMessage_obj, Announcement_Doc_obj, AnnouncementDate_obj,TextMessage_obj, EReciverId_obj,recivername_obj;
    String senderrname_obj, ssenderid_obj;

    /**
     * Keys taken from the launching intent. Each stays null when its extra is missing or empty and
     * is then sent as a null parameter value.
     */
    String sender_msg, reciver_msg, group_msg, sub_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my__message__content);

        from_con =  findViewById(R.id.from_con);
        to_con =  findViewById(R.id.to_con);
        date_con =  findViewById(R.id.date_con);
        sub_con =  findViewById(R.id.sub_con);
        content_tv =  findViewById(R.id.content_tv);
        back_con = findViewById(R.id.back_con);
        download = findViewById(R.id.download);


        // The later setMovementMethod on content_tv replaces this one; LinkMovementMethod extends
        // the scrolling method, so the body both scrolls and opens tapped links.
        content_tv.setMovementMethod(new ScrollingMovementMethod());
        sub_con.setMovementMethod(new ScrollingMovementMethod());
        content_tv.setMovementMethod(LinkMovementMethod.getInstance());

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);

        // setStatusBarColor exists only from API 21, hence the version check; the flag is needed
        // for the colour to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        back_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP together with NEW_TASK clears the activities above an existing list
                // instance, including this one, instead of stacking a new list on top.
                Intent i = new Intent(My_Message_Content.this, My_Message_List.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });

        // getStringExtra returns null for an absent extra, so null is checked before isEmpty.
        if (getIntent().getStringExtra("send")!=null && !getIntent().getStringExtra("send").isEmpty()) {
            sender_msg = getIntent().getStringExtra("send");
        }
        if (getIntent().getStringExtra("recive")!=null && !getIntent().getStringExtra("recive").isEmpty()) {
            reciver_msg = getIntent().getStringExtra("recive");
        }
        if (getIntent().getStringExtra("group")!=null && !getIntent().getStringExtra("group").isEmpty()) {
            group_msg = getIntent().getStringExtra("group");
        }
        if (getIntent().getStringExtra("subject")!=null && !getIntent().getStringExtra("subject").isEmpty()) {
            sub_msg = getIntent().getStringExtra("subject");
        }

        // Checked once at creation. When offline, no request is made and the header and body views
        // keep their layout defaults.
        isNetConnected = checkNetConnection();

        if (isNetConnected) {
            new My_Message_Content_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection", Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onBackPressed() {
        // switching between activities on pop
        Intent i = new Intent(My_Message_Content.this, My_Message_List.class);
        // CLEAR_TOP returns to an existing list instance; finish() removes this screen in case it
        // was not cleared.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    // Check Internet connection
    private boolean checkNetConnection() {
        // Tries Wi-Fi first, then mobile, then whichever network is active, and returns true at
        // the first connected one. getNetworkInfo can return null for a type the device lacks, so
        // each lookup is null-checked.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        wifiInfo = connectivityManager.getActiveNetworkInfo();

        return wifiInfo != null && wifiInfo.isConnected();
    }
    // Check Internet connection End

    private void myCustomtoastM(final String msg) {
        // Any earlier toast is cancelled first, so repeated calls replace the message instead of
        // queueing it.
        if (toast != null) {
            toast.cancel();
        }

        // Callers must be on the UI thread: only there does runOnUiThread run the Runnable at
        // once, so toast is assigned before the styling below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + msg, Toast.LENGTH_SHORT);

            }
        });

        // Styles the toast's default view with the custom background, white message text and
        // vertical centring.
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();

    }

    /**
     * Lifecycle overrides here only call the superclass.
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

    /**
     * Performs the single-message request. The task returns null, so results reach onPostExecute
     * through fields instead.
     */
    class My_Message_Content_Async extends AsyncTask<String, String, String> {

        /**
         * Both come from the first response row; iserror stays null when there is no response or
         * parsing fails, which routes onPostExecute to its error branch.
         */
        String message,iserror;
        // Progress Dialog
        ProgressDialog pd_PassUsr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress Dialog
            pd_PassUsr = ProgressDialog.show(My_Message_Content.this, "", "");
            pd_PassUsr.setContentView(R.layout.addprogressdialog);
            pd_PassUsr.setCancelable(false);
            pd_PassUsr.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            pd_PassUsr.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd_PassUsr.show();
        }

        @Override
        protected String doInBackground(String... args) {


            JSONParser jParser = new JSONParser();

            // Sends "type" fixed to "single", the session's student key and employee type, then
            // the receiver, sender and group keys from the intent.
            List params = new ArrayList<>();
            params.add(new BasicNameValuePair("type", "single"));
            params.add(new BasicNameValuePair("EmployeeKey", session_sjis_students_a.getStudent_Uniquekey()));
            params.add(new BasicNameValuePair("EmployeeType", session_sjis_students_a.getEmployeeType()));
            params.add(new BasicNameValuePair("ReceiverID", reciver_msg));
            params.add(new BasicNameValuePair("SenderID", sender_msg));
            params.add(new BasicNameValuePair("sendgroupid", group_msg));


            // The response is converted to a String and logged along with the parameter list.
            String resultRes = String.valueOf(jParser.makeHttpRequest(All_Api.MY_Message_content, "GET", params));
            Log.d("resultRes", resultRes);
            Log.d("Pairs", params.toString());

            if (resultRes != null && !resultRes.isEmpty()) {
                JSONObject response = null;
                try {
                    response = new JSONObject(resultRes);

                    // Table holds a JSON array encoded as a string, so it is read with getString
                    // and parsed again. Only index 0 is used; an empty array throws and lands in
                    // the catch.
                    String table = response.getString("Table");
                    JSONArray jsonArray = new JSONArray(table);

                    JSONObject item = jsonArray.getJSONObject(0);

                    // getString throws on a missing key, so parsing stops at the first absent key
                    // and any fields before it keep their new values.
                    iserror = item.getString("iserror");
                    message = item.getString("message");

                    SenderID_obj = item.getString("SenderID");
                    FirstName_obj = item.getString("FirstName");
                    PopUpMessage_obj = item.getString("PopUpMessage");
                    Announcement_Doc_obj = item.getString("Announcement_Doc");
                    AnnouncementDate_obj = item.getString("AnnouncementDate");
                    TextMessage_obj = item.getString("TextMessage");
                    EReciverId_obj = item.getString("EReciverId");
                    recivername_obj = item.getString("recivername");
                    senderrname_obj = item.getString("senderrname");
                    ssenderid_obj = item.getString("ssenderid");

                } catch (Exception e) {
                }

            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismissed first so the dialog closes on both the success and error paths.
            pd_PassUsr.dismiss();

            // Only the exact string "false" counts as success; any other value, or none, shows the
            // server message in a toast instead.
            if (iserror!=null && !iserror.isEmpty() && iserror.equals("false")) {

                from_con.setText(senderrname_obj);
                // The "to" line shows FirstName from the response.
                to_con.setText(FirstName_obj);
                date_con.setText(AnnouncementDate_obj);
                sub_con.setText(PopUpMessage_obj);
                // The two-argument fromHtml exists from API 24; older versions use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    content_tv.setText(Html.fromHtml(TextMessage_obj, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    content_tv.setText(Html.fromHtml(TextMessage_obj));
                }


                // attachments
                if (!Announcement_Doc_obj.equals("0") && !Announcement_Doc_obj.equals("null") && !Announcement_Doc_obj.equals("")){
                    // The values "0", the text "null" and the empty string all mean no attachment;
                    // INVISIBLE keeps the icon's space in the layout.
                    download.setVisibility(View.VISIBLE);
                }else{
                    download.setVisibility(View.INVISIBLE);
                }


                // The listener is set even when the button is hidden; an invisible view receives
                // no taps.
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        downloadManager=(DownloadManager)getSystemService(DOWNLOAD_SERVICE);

                        // The URL is the server base plus "/sms/Announcement/" plus the file name
                        // from the response, so a name "a.pdf" gives Server +
                        // "/sms/Announcement/a.pdf".
                        Uri uri=Uri.parse(All_Api.Server+"/sms/Announcement/"+Announcement_Doc_obj);
                        DownloadManager.Request request=new DownloadManager.Request(uri);
                        request.setDescription("SCHOOL STUDENT "+AnnouncementDate_obj);
                        // The notification stays visible while downloading and after the download
                        // finishes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        Toast.makeText(getApplicationContext(),"Downloading "+Announcement_Doc_obj,Toast.LENGTH_SHORT).show();

                        // enqueue hands the transfer to the system and returns its download id.
                        Long re = downloadManager.enqueue(request);



                    }
                });


            }else{
                // Shows the message from the response row, which explains why the request was not
                // successful.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }

    }

}
