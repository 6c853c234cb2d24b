/*
 * Shows the logged-in student's profile. The name comes straight from the session store, and the
 * remaining fields are fetched by a background task once a network check passes. With no
 * connection, a dialog offers Retry, which rechecks and either shows the dialog again or starts
 * the fetch. The task reads the first row of the response's "Table" array into activity fields and
 * saves the course and department names back into the session. The main-thread step then fills the
 * form or toasts the server message.
 */
package com.valvotor.sjis_student_final.STUDENT;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvotor.sjis_student_final.Change_Password;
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
import org.json.JSONObject;

public class Student_Profile extends AppCompatActivity {

    /**
     * Written by profile_Async.doInBackground and read in its onPostExecute; all stay null if the
     * request or parsing fails.
     */
    String prof_id_obj,prof_gender_obj,CourseName_obj,DepartmentName_obj,prof_dob_obj,prof_bg_obj,prof_course_obj,prof_year_obj,prof_class_obj;
    EditText prof_dob,prof_id,prof_gender,prof_bg,prof_course,prof_year,prof_class;
    Button cp_button_p;
    TextView full_name_prof;
    /**
     * isNetConnected is the flag that checkNetConnection writes and that onCreate and the Retry
     * handler read.
     */
    boolean isnetconnected,isNetConnected;
    ImageView back_sp;
    private ConnectivityManager cm;
    SharedPreferences sharedPreferences;
    private Session_SJIS_Students_A session_sjis_students_a;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student__profile);

        cp_button_p=(Button)findViewById(R.id.cp_button_p);
        full_name_prof=(TextView)findViewById(R.id.full_name_prof);
        prof_id=(EditText)findViewById(R.id.prof_id);
        prof_dob=(EditText)findViewById(R.id.prof_dob);
        prof_gender=(EditText)findViewById(R.id.prof_gender);
        prof_bg=(EditText)findViewById(R.id.prof_bg);
        prof_course=(EditText)findViewById(R.id.prof_course);
        prof_year=(EditText)findViewById(R.id.prof_year);
        prof_class=(EditText)findViewById(R.id.prof_class);
        back_sp=(ImageView)findViewById(R.id.back_sp);

        session_sjis_students_a=new Session_SJIS_Students_A(getApplicationContext());
        cm=(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        sharedPreferences=getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);

        // A null or empty first name in the session shows "Unavailable" instead.
        if(session_sjis_students_a.getFirstName() != null &&!session_sjis_students_a.getFirstName().equals(""))
        {
            full_name_prof.setText(session_sjis_students_a.getFirstName());
        }
        else
        {
            full_name_prof.setText("Unavailable");
        }

        back_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Student_Profile.this, DashBoard.class);
                // CLEAR_TOP removes any activities above an existing dashboard instance, which
                // includes this screen when it was opened from the dashboard.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }

        cp_button_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This screen is not finished, so backing out of the password screen returns here.
                Intent intent=new Intent(Student_Profile.this,Change_Password.class);
                startActivity(intent);
            }
        });


        // checkNetConnection reports through the isNetConnected field rather than a return value,
        // so it must run before the flag is read; when offline it also shows a toast.
        checkNetConnection();

        if(isNetConnected)
        {
            new profile_Async().execute();
        }
        else {
            final AlertDialog.Builder alert = new AlertDialog.Builder(Student_Profile.this);
            alert.setMessage("Connection Failed");
            // A builder button click dismisses the current dialog. On a failed recheck, show() on
            // the same builder creates a new dialog, so the prompt repeats until a connection is
            // found.
            alert.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    checkNetConnection();
                    if(!isNetConnected)
                    {
                        alert.show();
                    }
                    else
                    {
                        new profile_Async().execute();
                    }
                }
            });
            alert.show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, DashBoard.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    class profile_Async extends AsyncTask<String,String,String>
    {
         ProgressDialog pd_PassUsr;
        String iserror,message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd_PassUsr = ProgressDialog.show(Student_Profile.this, "", "");
            pd_PassUsr.setContentView(R.layout.addprogressdialog);
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pd_PassUsr.setCancelable(false);
            pd_PassUsr.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pd_PassUsr.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd_PassUsr.show();
        }

        @Override
        protected String doInBackground(String... params) {
            JSONParser jsonParser=new JSONParser();
            List<NameValuePair> nameValuePairList=new ArrayList<>();
            nameValuePairList.add(new BasicNameValuePair("Student_Uniquekey",session_sjis_students_a.getStudent_Uniquekey()));
            nameValuePairList.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));

            // String.valueOf turns a null response into the text "null", which passes the check
            // below. JSONObject then fails to parse it, the catch swallows the error, and iserror
            // stays null.
            String result = String.valueOf(jsonParser.makeHttpRequest(All_Api.Student_Profile_api, "GET", nameValuePairList));
            Log.d("resultRes", result);
            Log.d("Pairs", nameValuePairList.toString());

            if(result!=null && !result.isEmpty())
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    String tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);

                        // Only the first row is used; an empty array throws here and ends in the
                        // same silent catch.
                        JSONObject jobj=jsonArray.getJSONObject(0);
                        iserror=jobj.getString("iserror");
                        message=jobj.getString("message");
                        prof_id_obj=jobj.getString("STUDENTID");
                        prof_dob_obj=jobj.getString("DOB");
                        prof_gender_obj=jobj.getString("Gender");
                        prof_bg_obj=jobj.getString("BloodGroup");

                        prof_course_obj=jobj.getString("Course");
                        prof_year_obj=jobj.getString("Year_Intake");
                        prof_class_obj=jobj.getString("class");
                        CourseName_obj=jobj.getString("CourseName");
                        DepartmentName_obj=jobj.getString("DepartmentName");
                        // Runs only after every preceding key was read successfully, so the
                        // session is updated only from a complete row.
                        session_sjis_students_a.createProfileSession(CourseName_obj,DepartmentName_obj);

                }
                catch (Exception e)
                {

                }

            }
            // Nothing is returned; onPostExecute reads the fields this method set.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            pd_PassUsr.dismiss();

            // Only a flag of exactly "false" fills the form; a null, empty or other flag toasts
            // the server message instead.
            if(iserror!=null && !iserror.isEmpty() && iserror.equals("false"))
            {
                prof_id.setText(prof_id_obj);
                prof_dob.setText(prof_dob_obj);
                prof_gender.setText(prof_gender_obj);
                prof_course.setText(prof_course_obj);
                prof_year.setText(prof_year_obj);
                prof_class.setText(prof_class_obj);
                // Android's org.json getString turns a JSON null into the text "null", so that
                // string is treated as missing along with null and empty; missing values show
                // "Unavailable" in a distinct text color.
                if(prof_bg_obj!=null && !prof_bg_obj.equals("") && !prof_bg_obj.equalsIgnoreCase("null"))
                {
                    prof_bg.setText(prof_bg_obj);
                }
                else
                {
                    prof_bg.setText("Unavailable");
                    prof_bg.setTextColor(Color.parseColor("#F44336"));
                }
            }
            else
            {
                Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resets the flag, then checks Wi-Fi, mobile and the active network, and any one connected
     * sets it. It uses the cm field assigned in onCreate, so it must not run before that
     * assignment.
     */
    private void checkNetConnection() {
        isNetConnected=false;
        NetworkInfo nInfo=cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(nInfo!=null && nInfo.isConnected())
        {
            isNetConnected=true;
        }

        nInfo=cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(nInfo!=null && nInfo.isConnected())
        {
            isNetConnected=true;
        }

        nInfo=cm.getActiveNetworkInfo();
        if(nInfo!=null && nInfo.isConnected())
        {
            isNetConnected=true;
        }
       // When offline, the custom toast appears in addition to the Retry dialog built by the
       // caller.
       if (!isNetConnected)
        {
            isNetConnected=false;
          myCustomtoastM("Check Internet Connection...");
        }

    }

    /**
     * Called only from checkNetConnection, which runs on the main thread from onCreate and the
     * Retry click. runOnUiThread therefore runs the Runnable at once, and toast is set before it
     * is styled and shown.
     */
    private void myCustomtoastM(final String msg) {
        if (toast != null) {
            toast.cancel();
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast = Toast.makeText(getApplicationContext(), " " + msg, Toast.LENGTH_SHORT);
            }
        });
        toast.getView().setBackgroundResource(R.drawable.custom_toast);
        TextView textView = (TextView) toast.getView().findViewById(android.R.id.message);
        textView.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
    /**
     * These lifecycle overrides only delegate to the superclass and add no behaviour.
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
