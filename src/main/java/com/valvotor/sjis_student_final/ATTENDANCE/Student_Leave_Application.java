/*
 * Lets a student apply for leave. On create it checks for a network and loads leave types in a
 * background task, filling the spinner's name list and a key-to-name map. Picking a type looks its
 * name up in that map and keeps the key in leave_id. Two date pickers fill the From and To fields,
 * and the To field is enabled only after a From date is set; each To pick works out the day count.
 * The apply button checks every field in turn, then sends the save request in a second background
 * task and returns to the leave request list when the server reports no error.
 */
package com.valvotor.sjis_student_final.ATTENDANCE;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.JSONParser;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Student_Leave_Application extends AppCompatActivity
{
    ImageView back_st_app;
    TextView txt_from,txt_to,txt_noofdays,edt_frm,edt_to,edt_noofday;
    EditText leave_reason;
    Spinner spin_leavetype;
    Button btn_leaveapply;
    /**
     * Spinner contents: index 0 is the "Choose Leave Type" header, followed by the loaded type
     * names in server order; the adapter is built over this same list.
     */
    ArrayList<String> leave_erarray_string=new ArrayList<>();
    ArrayAdapter leave_aterdapter;
    private Toast toast;
    private ConnectivityManager cm;
    private Session_SJIS_Students_A session_sjis_students_a;
    private boolean isNetConnected;

    /**
     * Counts spinner selection events; the first one, raised when the spinner shows its initial
     * item, is skipped so the key lookup only runs on later picks.
     */
    int check1 = 0;
    /**
     * Maps each leave type key (MP61Key) to its name; replaced on each load and searched by name
     * when a type is picked.
     */
    HashMap<String,String> hashleave_vari;
    /**
     * Key and name of the chosen leave type; leave_id is sent as LeaveType on save. The load loop
     * also writes both, so until a pick they hold the last loaded type.
     */
    String leave_id,leave_nam;
    /**
     * One entry per loaded leave type, built alongside the map.
     */
    ArrayList<Student_Leave_Request_B> leave_array;
    TextView text_head;

    TextView text_leaveheading;
    SharedPreferences sharedPreferences;

    /**
     * calendar backs the From picker and calendar1 the To picker; each keeps its last picked date,
     * so its dialog reopens on that date.
     */
    Calendar calendar,calendar1;
    /**
     * The same pattern formats picked dates for display and parses them back in GetDateDiff, so
     * both sides always agree.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private DatePickerDialog.OnDateSetListener dateSetListener,dateSetListener1;
    private DatePickerDialog datePickerDialog,datePickerDialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student__leave__application);

        back_st_app=(ImageView) findViewById(R.id.back_st_app);
        txt_from=(TextView) findViewById(R.id.txt_from);
        txt_to=(TextView) findViewById(R.id.txt_to);
        txt_noofdays=(TextView) findViewById(R.id.txt_noofdays);
        edt_frm=(TextView) findViewById(R.id.edt_frm);
        edt_to=(TextView) findViewById(R.id.edt_to);
        edt_noofday=(TextView) findViewById(R.id.edt_noofday);
        leave_reason=(EditText) findViewById(R.id.leave_reason);
        spin_leavetype=(Spinner) findViewById(R.id.spin_leavetype);
        btn_leaveapply=(Button) findViewById(R.id.btn_leaveapply);

        // setStatusBarColor exists only from API 21, hence the version check; the flag is needed
        // for the colour to take effect.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        spin_leavetype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                check1++;
                if(check1>1)
                {
                    isNetConnected=checkNetConnection();
                    if(isNetConnected)
                    {
                        // The header item means no type is chosen, so leave_id keeps its earlier
                        // value.
                        if(spin_leavetype.getSelectedItem().toString()!=null && !spin_leavetype.getSelectedItem().toString().isEmpty() &&
                                !spin_leavetype.getSelectedItem().toString().equalsIgnoreCase("Choose Leave Type")) {
                            // Linear scan of the map: the key whose name matches, ignoring case,
                            // becomes leave_id. If two types share a name, the last one iterated
                            // wins, and HashMap order is unspecified.
                            Iterator iterator1 = hashleave_vari.entrySet().iterator();
                            while (iterator1.hasNext()) {
                                Map.Entry mapElement = (Map.Entry) iterator1.next();
                                String key = mapElement.getKey().toString();
                                String value = mapElement.getValue().toString();
                                if (value.equalsIgnoreCase(spin_leavetype.getSelectedItem().toString()))
                                {
                                    leave_id = key;
                                    leave_nam = value;
                                    Log.d("area_valkey22112", key);
                                }
                            }
                        }
                        else {
                            Toast.makeText(getApplicationContext(),"Choose Leave Type",Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection",Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spin_leavetype.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spin_leavetype.getSelectedView()).setTextSize(15);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager)getApplicationContext(). getSystemService(CONNECTIVITY_SERVICE);

        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);

        back_st_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the request list; if that list is already in the task, CLEAR_TOP
                // closes the activities above it, this one included.
                Intent i=new Intent(Student_Leave_Application.this,Student_Leave_Request.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Leave types load only when a network is found; otherwise the spinner never gets an
        // adapter and the user sees only a toast.
        isNetConnected=checkNetConnection();
        if(isNetConnected)
        {
            // The list is cleared before execute. doInBackground adds the "Choose Leave Type"
            // header and the loaded types to this same list afterwards, so the clear only
            // discards earlier content.
            leave_erarray_string.clear();
            new Leave_Load_Async().execute();
        }
        else {
            Toast.makeText(getApplicationContext(),"Sorry!\nPlease Check your internet connection",Toast.LENGTH_LONG).show();
        }

        calendar = Calendar.getInstance();
        calendar1 = Calendar.getInstance();
        // The To date can't be picked until a From date has been set.
        edt_to.setEnabled(false);
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day)
            {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                // Dates before now are replaced by today. The calendar keeps the time of day from
                // when it was created, so picking today's date also takes this branch and shows
                // today with the toast.
                if(calendar.getTime().before(new Date())){
                    edt_frm.setText(sdf.format(new Date()));
                    Toast.makeText(getApplicationContext(),"Today is the min date...",Toast.LENGTH_LONG).show();
                }else{
                    edt_frm.setText(sdf.format(calendar.getTime()));
                }
                // From here on the To picker can be opened.
                edt_to.setEnabled(true);
            }
        };
        edt_frm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The dialog opens on the date stored in calendar, which is today at first and the
                // last pick afterwards.
                datePickerDialog = new DatePickerDialog(Student_Leave_Application.this,
                        dateSetListener,
                        // Use the current date as the default date in the picker
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });
        dateSetListener1 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                calendar1.set(Calendar.YEAR, year);
                calendar1.set(Calendar.MONTH, month);
                calendar1.set(Calendar.DAY_OF_MONTH, day);
                // Same rule as the From picker: a date before now becomes today.
                if(calendar1.getTime().before(new Date())){
                    edt_to.setText(sdf.format(new Date()));
                    Toast.makeText(getApplicationContext(),"Today is the min date...",Toast.LENGTH_LONG).show();
                }else{
                    edt_to.setText(sdf.format(calendar1.getTime()));
                }
                // A From date should already be set, since the To field starts disabled; the count
                // is only worked out when both fields hold text.
                if(edt_frm.getText().toString()!=null && !edt_frm.getText().toString().isEmpty())
                {
                    if(edt_to.getText().toString()!=null && !edt_to.getText().toString().isEmpty())
                    {
                        // GetDateDiff returns 0 when either date fails to parse, which shows here
                        // as 1 day.
                        int diffday=GetDateDiff(edt_frm.getText().toString(),edt_to.getText().toString());
                        // The count is inclusive of both dates: 05 to 05 gives 1, 05 to 06 gives 2,
                        // 05 to 07 gives 3. A To date before the From date gives a negative count
                        // that is shown unchanged.
                        if(diffday==0)
                        {
                            edt_noofday.setText("1");
                        }
                        else if(diffday==1)
                        {
                            edt_noofday.setText("2");
                        }
                        else {
                            edt_noofday.setText(String.valueOf(diffday < 0 ? diffday : diffday + 1));
                        }
                        Log.d("diffdate",String.valueOf(diffday));
                    }
                }
                else {
                    Toast.makeText(Student_Leave_Application.this, "Choose From date", Toast.LENGTH_SHORT).show();
                }

            }
        };
        edt_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog1 = new DatePickerDialog(Student_Leave_Application.this,
                        dateSetListener1,
                        // Use the current date as the default date in the picker
                        calendar1.get(Calendar.YEAR),
                        calendar1.get(Calendar.MONTH),
                        calendar1.get(Calendar.DAY_OF_MONTH));
                datePickerDialog1.show();
            }
        });

        btn_leaveapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in a fixed order (From, To, days, reason, type, then network), and
                // only the first failure is reported. Text equal to "null" counts as empty.
                if(edt_frm.getText().toString()!=null && !edt_frm.getText().toString().isEmpty() && !edt_frm.getText().toString().equals("null"))
                {
                    if(edt_to.getText().toString()!=null && !edt_to.getText().toString().isEmpty() && !edt_to.getText().toString().equals("null"))
                    {
                        if(edt_noofday.getText().toString()!=null && !edt_noofday.getText().toString().isEmpty() && !edt_noofday.getText().toString().equals("null"))
                        {
                            if(leave_reason.getText().toString()!=null && !leave_reason.getText().toString().isEmpty() && !leave_reason.getText().toString().equals("null"))
                            {
                                // Only the spinner's shown text is checked here; leave_id itself
                                // is not.
                                if(spin_leavetype.getSelectedItem().toString()!=null && !spin_leavetype.getSelectedItem().toString().isEmpty() && !spin_leavetype.getSelectedItem().toString().equals("Choose Leave Type"))
                                {
                                        isNetConnected=checkNetConnection();
                                        if(isNetConnected)
                                        {
                                            // The day count is checked but not sent; the server
                                            // gets both dates, the reason and leave_id.
                                            new Save_Leave_Async().execute();
                                        }
                                        else {
                                            Toast.makeText(getApplicationContext(),"Check network connection", Toast.LENGTH_SHORT).show();
                                        }
                                }
                                else {
                                    Toast.makeText(getApplicationContext(),"Choose Leave Type", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                Toast.makeText(getApplicationContext(),"Enter Leave Reason",Toast.LENGTH_SHORT).show();
                                leave_reason.requestFocus();
                            }
                        }
                        else {
                            Toast.makeText(getApplicationContext(),"Enter No of days",Toast.LENGTH_SHORT).show();
                            // Focus goes to the reason field, since the days field is filled by
                            // the To picker and not typed.
                            leave_reason.requestFocus();
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Enter To date",Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(),"Enter From date",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Returns whole calendar days from fromdate to todate by dividing the millisecond gap by
     * 86,400,000, rounded to the nearest day, so the hour that a summer-time change adds or takes
     * away doesn't count. For example, 2024-03-01 to 2024-03-04 gives 3. If either string fails
     * to parse, the result is 0. The seconds, minutes and hours values only feed the log output.
     */
    public int GetDateDiff(String fromdate, String todate)
    {
        // Stays 0 if parsing fails, so a parse failure looks the same as a From and To on the same
        // day.
        int diffday1 = 0;
        long minutes = 0;
        long hours = 0;
        long seconds = 0;
        try {
            // todate is parsed first, so a To date after the From date gives a positive gap; both
            // parse as midnight in the default time zone.
            Date date1 = sdf.parse(todate);
            Date date2 = sdf.parse(fromdate);
            long difference = date1.getTime() - date2.getTime();
        seconds = (difference / 1000) % 60;
        minutes = (difference / (1000 * 60)) % 60;
        hours = (difference / (1000 * 60 * 60));
        // The division is done in floating point before rounding, so a To date two days before the
        // From date gives -2.
        diffday1 = (int) Math.round((date1.getTime() - date2.getTime()) / (1000.0 * 60 * 60 * 24));
        // These branches only log; they never change diffday1.
        if (diffday1 > 1) {
            System.err.println("Difference in number of days (2) : " + diffday1);
        } else if (hours > 24) {
            System.err.println(">24");
        } else if (hours == 24 && minutes >= 1) {
            System.err.println("minutes");
        }
    } catch (ParseException e) {
        e.printStackTrace();
    }
    return diffday1;
}

    @Override
    public void onBackPressed() {
        // Goes back to the request list and finishes this screen, dropping whatever was typed into
        // the form.
        Intent in = new Intent(Student_Leave_Application.this,Student_Leave_Request.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }

    private boolean checkNetConnection()
    {   ConnectivityManager cm = (ConnectivityManager)getApplicationContext(). getSystemService(CONNECTIVITY_SERVICE);
        // Tries Wi-Fi, then mobile, then the active network, and returns true on the first
        // connected one; false when none is connected or all three lookups give null.
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (ni != null) {
            if (ni.isConnected()) {
                return true;
            }
        }
        ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (ni != null) {
            if (ni.isConnected())
                return true;
        }
        ni = cm.getActiveNetworkInfo();
        if (ni != null)
        {
            if (ni.isConnected())
            {
                return true;
            }
        }
        return false;

    }
    private void myCustomtoastM(final String msg)
    {
        if (this.toast != null)
        {
            this.toast.cancel();
        }
        runOnUiThread(new Runnable()
        {
            public void run()
            {
                toast = Toast.makeText(getApplicationContext(), " " + msg, Toast.LENGTH_SHORT);
            }
        });
        this.toast.getView().setBackgroundResource(R.drawable.custom_toast);
        ((TextView)this.toast.getView().findViewById(android.R.id.message)).setTextColor(Color.WHITE);
        this.toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        this.toast.show();
    }


    @Override
    protected void onStart(){
        super.onStart();
    }
    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    protected void onResume(){
        super.onResume();
    }
    @Override
    protected void onRestart(){
        super.onRestart();
    }
    @Override
    protected void onStop(){
        super.onStop();
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
    }

    /**
     * Loads leave types into hashleave_vari, leave_array and leave_erarray_string. iserror keeps
     * the value from the last row read, and onPostExecute fills the spinner only when that value
     * is "false".
     */
    class Leave_Load_Async extends AsyncTask<String,String,String> {
        String locate_result,iserror,mssg;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog blocks the screen until onPostExecute dismisses it.
            progressDialog=new ProgressDialog(Student_Leave_Application.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            // The map and the array are replaced on each run, but leave_erarray_string is appended
            // to, which is why onCreate clears it before starting.
            hashleave_vari=new HashMap<>();
            leave_array=new ArrayList<>();
            leave_erarray_string.add("Choose Leave Type");
            JSONParser jsonParser=new JSONParser();
            ArrayList<NameValuePair> nameValuePairs=new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("defultType","LT"));
            nameValuePairs.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
            Log.d("cancel_result1 ",nameValuePairs.toString());
            // The request sends the college key with type "LT" and returns the raw response text,
            // or null.
            locate_result=jsonParser.makeHttpRequest(All_Api.Student_Leave_Type_Load_Api,"GET",nameValuePairs);
            Log.d("cancel_result ",String.valueOf(locate_result));
            if(locate_result!=null)
            {
                try {
                    JSONObject jsonObject=new JSONObject(locate_result);
                    // The Table value is itself the JSON text of an array, so it is parsed in a
                    // second step.
                    String str_json=jsonObject.getString("Table");
                    Log.d("result22",str_json);
                    JSONArray jsonArray=new JSONArray(str_json);
                    for(int i=0;  i<jsonArray.length();i++)
                    {
                        // Each row carries the status fields along with a type. A row missing any
                        // of the four keys throws and ends the loop, keeping the rows read before
                        // it.
                        JSONObject jsonObject1=jsonArray.getJSONObject(i);
                        iserror=jsonObject1.getString("iserror");
                        mssg=jsonObject1.getString("message");
                        leave_id=jsonObject1.getString("MP61Key");
                        leave_nam=jsonObject1.getString("LeaveType");
                        hashleave_vari.put(leave_id,leave_nam);
                        leave_erarray_string.add(leave_nam);
                        leave_array.add(new Student_Leave_Request_B(leave_id,leave_nam));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The result travels through fields, not through the return value.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // The old adapter is dropped first, so on failure the spinner is left empty as well as
            // hidden.
            spin_leavetype.setAdapter(null);
            // iserror stays null when the response is null, fails to parse or has no rows, so all
            // of those cases go to "No Record Found"; the constant-first equals copes with null.
            if("false".equals(iserror))
            {
                // The header item alone makes this true, so any load that reports "false" sets the
                // adapter.
                if(leave_erarray_string.size()>0)
                {
                    leave_aterdapter=new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item,leave_erarray_string);
                    spin_leavetype.setAdapter(leave_aterdapter);
                    spin_leavetype.setVisibility(View.VISIBLE);
                }
            }
            else {
                Toast.makeText(getApplicationContext(),"No Record Found",Toast.LENGTH_SHORT).show();
                spin_leavetype.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sends the application and reads the server's status rows. iserror1 and message1 start as
     * empty strings, so a reply that never parsed leaves them empty rather than null.
     */
    private class Save_Leave_Async extends AsyncTask<String, String, String>
    {
        String Table, iserror1="", message1="";
        ProgressDialog progressDialog1;

        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog1 = new ProgressDialog(getApplicationContext());
            progressDialog1.setIndeterminate(false);
            progressDialog1.setCancelable(false);
        }


        protected String doInBackground(String... args) {
            JSONParser jsonParser = new JSONParser();
            // Form values are read from the views when the task runs; the college, course, year,
            // class, user and student keys come from the session.
            ArrayList<NameValuePair> nameValuePairs = new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("defultType", "SAVE"));
            nameValuePairs.add(new BasicNameValuePair("Student_Uniquekey", session_sjis_students_a.getStudent_Uniquekey()));
            nameValuePairs.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            nameValuePairs.add(new BasicNameValuePair("LeaveFrom", edt_frm.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("LeaveTo", edt_to.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("Reason", leave_reason.getText().toString()));
            nameValuePairs.add(new BasicNameValuePair("CourseKey", session_sjis_students_a.getCourseKey()));
            nameValuePairs.add(new BasicNameValuePair("YearKey", session_sjis_students_a.getYearKey()));
            nameValuePairs.add(new BasicNameValuePair("ClassKey", session_sjis_students_a.getClassKey()));
            nameValuePairs.add(new BasicNameValuePair("MP01User", session_sjis_students_a.getMP01User()));
            nameValuePairs.add(new BasicNameValuePair("LeaveType", leave_id));
            Log.d("user_det", nameValuePairs.toString());
            // String.valueOf turns a null response into the text "null", which then fails JSON
            // parsing and lands in the catch with iserror1 still empty.
            String locate_result = String.valueOf(jsonParser.makeHttpRequest(All_Api.Student_Leave_Save_Api, "GET", nameValuePairs));
            Log.d("user_link : ", locate_result);
            JSONObject jObj = null;
            try {
                jObj = new JSONObject(locate_result);
                Table = jObj.getString("Table");
                JSONArray jsonArray3 = new JSONArray(Table);
                for (int kkj = 0; kkj < jsonArray3.length(); kkj++) {

                    JSONObject jsonObject3 = jsonArray3.getJSONObject(kkj);
                    iserror1 = jsonObject3.getString("iserror");
                    message1 = jsonObject3.getString("message");
                    // The posted runnable reads iserror1 and message1 when it runs, not when it is
                    // posted, so it shows whatever those fields hold by then; only a "false"
                    // status shows the server message here.
                    runOnUiThread(new Runnable() {
                        public void run() {

                            if (iserror1.equals("false")) {
                                Toast.makeText(getApplicationContext(), message1, Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return locate_result;
        }

        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // Success needs a parsed row whose iserror is "false": the user then sees "Leave
            // Applied" and the request list opens. Otherwise message1 is shown, which is empty
            // when nothing was parsed.
            if(iserror1 != null && !iserror1.isEmpty() && iserror1.equals("false"))
            {
                Toast.makeText(getApplicationContext(), "Leave Applied", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(Student_Leave_Application.this,Student_Leave_Request.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
            else {
                Toast.makeText(getApplicationContext(), message1, Toast.LENGTH_SHORT).show();
            }
        }
    }


}
