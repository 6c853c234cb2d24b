/*
 * Lets the user pick a course, then a year, then a class from three chained spinners, and then
 * lists the staff for that year and class. Each spinner is filled by its own background task. The
 * task calls a GET endpoint, reads the rows under the "Table" key, and keeps a key-to-name map
 * plus a string list whose first entry is a "Choose ..." placeholder. A real choice in one spinner
 * looks up the chosen name's key in that map, stores it in a shared field and starts the task for
 * the next level. So the year task reads course_id, and the class and staff tasks read year_id and
 * class_id. A counter per spinner makes each listener ignore its first callback, and the staff
 * task ends by binding the rows to an inner BaseAdapter.
 */
package com.valvotor.sjis_student_final.STAFF_DETAILS;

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

/**
 * All lookup state lives in these fields and is written both by the spinner listeners and by the
 * load tasks, so the tasks and listeners share one set of ids, maps and lists.
 */
public class Staff_Details extends AppCompatActivity {
    ImageView back_staff_det;
    private Session_SJIS_Students_A session_sjis_students_a;
    private ConnectivityManager cm;
    private boolean isNetConnected;
    ListView listview_staff;
    private Toast toast;
    private ShimmerFrameLayout mShimmerViewContainer;
    SharedPreferences sharedPreferences;
    /**
     * Rows of the staff list; a new list is assigned on each run of Staff_List_Async and then
     * handed to Staff_Adapter.
     */
    ArrayList<Staff_List_B> staff_list_bs_list;
    Spinner spinner_course,spinner_year,spinner_class;
    ArrayList<Staff_Course_B> course_array;
    ArrayList<Staff_Year_B> year_array;
    ArrayList<Staff_Class_B> class_array;
    ArrayAdapter course_aterdapter;
    ArrayAdapter year_aterdapter;
    ArrayAdapter class_aterdapter;
    /**
     * Maps a server key to its display name for courses; rebuilt by each course load and searched
     * by value when a course is picked.
     */
    HashMap<String, String> hashcourse_vari;
    HashMap<String, String> hashyear_vari;
    HashMap<String, String> hashclass_vari;
    /**
     * Ids and names of the current course, year and class. The load tasks overwrite them with
     * every row they parse, so after a load they hold the last row's values until a listener sets
     * them from the picked name.
     */
    String course_id,course_nam,year_id,year_nam,class_id,class_nam;

    /**
     * Backing list for the course spinner: the placeholder at index 0, then one name per server
     * row in server order.
     */
    ArrayList<String> course_erarray_string = new ArrayList<String>();
    /**
     * Counts course selection callbacks; only calls after the first one act, so the initial
     * callback does not start a year load. The counter is never reset.
     */
    int check1 = 0;
    ArrayList<String> year_erarray_string = new ArrayList<String>();
    int check2 = 0;
    ArrayList<String> class_erarray_string = new ArrayList<String>();
    int check3 = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff__details);
        back_staff_det = (ImageView)findViewById(R.id.back_staff_det);
        listview_staff = (ListView)findViewById(R.id.listview_staff);
        spinner_course = (Spinner)findViewById(R.id.spinner_course);
        spinner_year = (Spinner)findViewById(R.id.spinner_year);
        spinner_class = (Spinner)findViewById(R.id.spinner_class);
        // Session helper that supplies the college key and academic year sent with the requests.
        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) this.getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        sharedPreferences = getSharedPreferences("SJIS_Students", Context.MODE_PRIVATE);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container); // driod shimmer

        // Colours the status bar only on API 21 and later, where setStatusBarColor exists; the
        // flag lets the window draw that bar's background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }
        back_staff_det.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow opens the dashboard; with CLEAR_TOP an existing dashboard in the
                // task is brought forward and the activities above it are finished. Unlike
                // onBackPressed, this path does not call finish() itself.
                Intent intent = new Intent(Staff_Details.this, DashBoard.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The course load starts only when a network is reported as connected; without one the
        // spinners stay empty and only a toast is shown.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            // The course list is cleared on the UI thread before the load task is started. The
            // task adds the placeholder and the rows to this same list.
            course_erarray_string.clear();
            new Staff_Course_Load_Async().execute();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection"
                   , Toast.LENGTH_LONG).show();
        }
        spinner_course.setOnItemSelectedListener(new AdapterView.
                OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> spinner_categories, View v,
                                       int position, long id) {
                // The first call is ignored: check1 becomes 1 and nothing loads. A user's pick
                // then makes it 2 and passes the test.
                check1 = check1 + 1;
                if (check1>1)
                {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        // Index 0 holds "Choose Course", so picking it, or an empty name, counts
                        // as no choice. The lower spinners and the list are hidden, and their
                        // backing lists are emptied so a later load starts again from its
                        // placeholder.
                        if ((spinner_course.getSelectedItem().toString() == null || spinner_course.getSelectedItem().toString().isEmpty()
                        || spinner_course.getSelectedItem().toString().equalsIgnoreCase("Choose Course"))) {
                            Toast.makeText(getApplicationContext(), "Choose Course", Toast.LENGTH_SHORT).show();
                            spinner_year.setVisibility(View.INVISIBLE);
                            year_erarray_string.clear();
                            spinner_class.setVisibility(View.INVISIBLE);
                            class_erarray_string.clear();
                            listview_staff.setVisibility(View.INVISIBLE);
                        } else {
                            // Reverse lookup from the shown name to its key, ignoring case. The
                            // loop does not stop at a match, so if two courses share a name, the
                            // key met last in the HashMap's iteration order is used.
                            for (Map.Entry m : hashcourse_vari.entrySet()) {
                                String key = (String) m.getKey();
                                String value = (String) m.getValue();
                                if (value.equalsIgnoreCase(spinner_course.getSelectedItem().toString())) {
                                    course_id = key;
                                    course_nam = value;
                                    Log.d("area_valkey22112", key);
                                }
                            }
                            if (isNetConnected) {
                                // The year list is emptied here on the UI thread; the task then
                                // appends the placeholder and the years for the course_id just
                                // resolved.
                                year_erarray_string.clear();
                                new Staff_Year_Load_Async().execute();
                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection"
                                , Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_course.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_course.getSelectedView()).setTextSize(15);
            }

            public void onNothingSelected(AdapterView<?> spinner_categories) {
            }
        });

        spinner_year.setOnItemSelectedListener(new AdapterView.
                OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> spinner_categories, View v,
                                       int position, long id) {
                // The year spinner has its own counter, so the callback fired when the year
                // adapter is first set is skipped.
                check2 = check2 + 1;
                if (check2>1) {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        // Same placeholder rule as the course spinner: "Choose Year" or an empty
                        // name hides the class spinner and the list and empties the class names.
                        if ((spinner_year.getSelectedItem().toString() == null || spinner_year.getSelectedItem().toString().isEmpty()
                        || spinner_year.getSelectedItem().toString().equalsIgnoreCase("Choose Year"))) {
                            Toast.makeText(getApplicationContext(), "Choose Year", Toast.LENGTH_SHORT).show();
                            spinner_class.setVisibility(View.INVISIBLE);
                            class_erarray_string.clear();
                            listview_staff.setVisibility(View.INVISIBLE);
                        } else {
                            // Resolves year_id from the picked name; both Staff_Class_Load_Async
                            // and Staff_List_Async send this field.
                            for (Map.Entry m : hashyear_vari.entrySet()) {
                                String key = (String) m.getKey();
                                String value = (String) m.getValue();
                                if (value.equalsIgnoreCase(spinner_year.getSelectedItem().toString())) {
                                    year_id = key;
                                    year_nam = value;
                                    Log.d("area_valkey22112", key);
                                }
                            }
                            if (isNetConnected) {
                                // Emptied before the task appends the placeholder and the classes
                                // for year_id.
                                class_erarray_string.clear();
                                new Staff_Class_Load_Async().execute();
                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection"
                                , Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_year.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_year.getSelectedView()).setTextSize(15);
                }

            public void onNothingSelected(AdapterView<?> spinner_categories) {
            }
        });
        spinner_class.setOnItemSelectedListener(new AdapterView.
                OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> spinner_categories, View v,
                                       int position, long id) {
                // The class spinner has its own counter, so the callback fired when the class
                // adapter is first set is skipped.
                check3 = check3 + 1;
                if (check3>1) {
                    isNetConnected = checkNetConnection();
                    if (isNetConnected) {
                        // Picking "Choose Class" only hides the list; the course and year choices
                        // and their spinners stay as they are.
                        if ((spinner_class.getSelectedItem().toString() == null || spinner_class.getSelectedItem().toString().isEmpty()
                        || spinner_class.getSelectedItem().toString().equalsIgnoreCase("Choose Class"))) {
                            Toast.makeText(getApplicationContext(), "Choose Class", Toast.LENGTH_SHORT).show();
                            listview_staff.setVisibility(View.INVISIBLE);
                        } else {
                            // Sets class_id for the staff request; year_id keeps the value set
                            // earlier by the year listener.
                            for (Map.Entry m : hashclass_vari.entrySet()) {
                                String key = (String) m.getKey();
                                String value = (String) m.getValue();
                                if (value.equalsIgnoreCase(spinner_class.getSelectedItem().toString())) {
                                    class_id = key;
                                    class_nam = value;
                                    Log.d("area_valkey22112", key);
                                }
                            }
                            // The list is shown before the request starts; Staff_List_Async
                            // rebinds or empties it when it finishes.
                            listview_staff.setVisibility(View.VISIBLE);
                            if (isNetConnected) {
                                new Staff_List_Async().execute();
                            } else {
                                Toast.makeText(getApplicationContext(), "Sorry!\n Please check your internet connection", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    else {
                        Toast.makeText(getApplicationContext(), "Sorry!\nPlease Check your internet connection"
                                , Toast.LENGTH_LONG).show();
                    }
                }
                ((TextView) spinner_class.getSelectedView()).setTextColor(Color.parseColor("#000000"));
                ((TextView) spinner_class.getSelectedView()).setTextSize(15);
                }

            public void onNothingSelected(AdapterView<?> spinner_categories) {
            }
        });
    }
    //  validating Network availability status
    private boolean checkNetConnection() {
        // Tries Wi-Fi, then mobile, then whatever network is active. The first one reported as
        // connected gives true; false comes only when none of the three is.
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo;
        netInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        netInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        netInfo = manager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
    /**
     * These lifecycle methods only call the superclass. No selection state is saved, so a
     * recreated activity starts again from the course load in onCreate.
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

    // back button
    @Override
    public void onBackPressed() {
        // Opens the dashboard with CLEAR_TOP and then finishes this screen, so it is not left on
        // the back stack.
        Intent aa = new Intent(Staff_Details.this, DashBoard.class);
        aa.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(aa);
        finish();
    }
    /**
     * Loads the staff rows for the current year_id and class_id. The shimmer runs while the
     * request is pending, and the list is rebound when it ends.
     */
    class Staff_List_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror;
        String tab;
        String message;
        String periodnm;
        @Override
        protected void onPreExecute() {
            // The shimmer is started and shown here and hidden again in onPostExecute, whatever
            // the result.
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            // A fresh list on each run. An adapter from an earlier run keeps its own reference to
            // the old list, and onPostExecute removes that adapter before binding.
            staff_list_bs_list = new ArrayList<Staff_List_B>();
            staff_list_bs_list.clear();
            JSONParser jParser = new JSONParser();
            List<NameValuePair> params2 = new ArrayList<NameValuePair>();
            // Request keys: Type LIST, the college key and academic year from the session, and the
            // picked year and class keys. No course key is sent.
            params2.add(new BasicNameValuePair("Type", "LIST"));
            params2.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            params2.add(new BasicNameValuePair("Accyear", session_sjis_students_a.getAcademicYear()));
            params2.add(new BasicNameValuePair("Yearkey",year_id));
            params2.add(new BasicNameValuePair("Classkey",class_id));
            Log.d("Logging_pariing12", params2.toString());
            String result = jParser.makeHttpRequest(All_Api.Staff_List, "GET", params2);
            Log.d("Logging_result12 ", String.valueOf(result));
            // A null result skips parsing and leaves the list empty and iserror null.
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The body is an object whose "Table" value is read as a string and parsed
                    // again as an array. Each element is one staff row that carries its own
                    // iserror and message.
                    tab = jsonObject.getString("Table");
                    final JSONArray jsonArray = new JSONArray(tab);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // iserror and message are overwritten per row, so the last row decides
                        // what onPostExecute sees.
                        iserror = obj.getString("iserror");
                        message = obj.getString("message");
                        String mp01key = obj.getString("MP01Key");
                        Log.d("MP01Key_obj", mp01key);
                        String staff_id = obj.getString("Staff_Id");
                        String staff_name = obj.getString("Staff_Name");
                        String staff_email = obj.getString("Email");
                        String staff_mob = obj.getString("Mobile");
                        String staff_salut = obj.getString("Salutation");
                        String staff_desboo = obj.getString("DescriptionBranch");
                        Log.d("DescriptionBranch_obj", staff_desboo);
                        // A missing field throws JSONException, which ends the loop; rows added
                        // before it stay in the list.
                        staff_list_bs_list.add(new Staff_List_B(mp01key, staff_id, staff_name,staff_email,staff_mob,staff_salut,staff_desboo));
                        Log.d("Arraylistof", staff_list_bs_list.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            // The old adapter is removed first, so an error or an empty result leaves the list
            // blank instead of showing the previous class's staff.
            listview_staff.setAdapter(null);
            // Rows are shown only when the last parsed row had iserror "false" and at least one
            // row was read. A null iserror, from no rows or a parse failure, leaves the list
            // empty.
            if ("false".equals(iserror)) {
                if (staff_list_bs_list.size() > 0) {
                    Staff_Adapter staff_adapter = new Staff_Adapter(getApplicationContext(), R.layout.staff_details_adapter,staff_list_bs_list);
                    listview_staff.setAdapter(staff_adapter);
                }
            }
        }
    }
    /**
     * Binds Staff_List_B rows to the staff_details_adapter layout. The resource argument is
     * accepted, but getView inflates that layout by its fixed id.
     */
    public class Staff_Adapter extends BaseAdapter {
        Context context;
        ArrayList<Staff_List_B> staff_list_bs_list = new ArrayList<Staff_List_B>();
        String sub_name,sender_id,reciver_id,sendgroup_id;
        public Staff_Adapter(Context context, int resource, ArrayList<Staff_List_B> staff_list_bs_list) {
            this.context = context;
            this.staff_list_bs_list = staff_list_bs_list;
        }
        @Override
        public int getCount() {
            // The count follows the list passed in at construction. The activity assigns a new
            // list on each load rather than changing this one.
            return staff_list_bs_list.size();
        }
        @Override
        public Object getItem(int position) {
            return staff_list_bs_list.get(position);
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
        public View getView(final int positions, View convertView, ViewGroup parent) {
            // View-holder pattern: a row view is inflated and its three TextViews cached in the
            // tag only when no recycled view is offered. Recycled views reuse the cached
            // TextViews.
            Staff_Adapter.ViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater myInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = myInflator
                        .inflate(R.layout.staff_details_adapter, null);
                holder = new Staff_Adapter.ViewHolder();
                holder.staff_id = (TextView) convertView.findViewById(R.id.staff_id);
                holder.staff_name = (TextView) convertView.findViewById(R.id.staff_name);
                holder.staff_mail = (TextView) convertView.findViewById(R.id.staff_mail);
                convertView.setTag(holder);
            } else {
                holder = (Staff_Adapter.ViewHolder) convertView.getTag();
            }
            Log.d("breakingtimeccc", staff_list_bs_list.get(positions).getMP01Key());
            holder.staff_id.setText(staff_list_bs_list.get(positions).getStaff_Id());
            // Shows the salutation, a dot and a space, then the name; for example "Mr" and "A"
            // give "Mr. A".
            holder.staff_name.setText(staff_list_bs_list.get(positions).getSalutation()+ ". "+staff_list_bs_list.get(positions).getStaff_Name());
            holder.staff_mail.setText(staff_list_bs_list.get(positions).getEmail());
            return convertView;
        }
        /**
         * Holds the three TextViews of one row, so getView can skip findViewById on recycled
         * views.
         */
        class ViewHolder {
            TextView staff_id,staff_mail,staff_name;

        }
    }
    /**
     * Shows msg, prefixed with a space, as a toast centred vertically with the custom_toast
     * background and white text. It cancels any toast it showed before, so only one is visible at
     * a time.
     */
    private void myCustomtoastM(final String msg) {

        if (toast != null) {
            toast.cancel();
        }
        // When called on the UI thread, runOnUiThread runs the Runnable at once, so toast holds
        // the new instance when the next lines style it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                toast = Toast.makeText(getApplicationContext()," "+msg, Toast.LENGTH_SHORT);

            }
        });
        View view = toast.getView();

        //Sets the custom background of the Toast
        view.setBackgroundResource(R.drawable.custom_toast);

        //Gets the TextView from the Toast so it can be editted
        TextView text = view.findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);

        toast.show();
    }

    /**
     * Loads the course names for the session's college and fills spinner_course. A non-cancelable
     * dialog blocks the screen from onPreExecute until onPostExecute dismisses it.
     */
    class Staff_Course_Load_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror;
        String mssg;
        String locate_result;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built on the activity context, which supplies the window it is shown
            // in.
            progressDialog = new ProgressDialog(Staff_Details.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            // The map and the model list are replaced on each run, so courses from an earlier load
            // do not remain in them.
            hashcourse_vari = new HashMap<String, String>();
            course_array = new ArrayList<Staff_Course_B>();
            // The placeholder is added first, so index 0 is always "Choose Course" and the
            // listener treats picking it as no choice. This list is not cleared here; onCreate
            // clears it on the UI thread before the task is started.
            course_erarray_string.add("Choose Course");
            {
                JSONParser jsonParser = new JSONParser();
                List<NameValuePair> params_loc = new ArrayList<NameValuePair>();
                // Request keys: Type COURSE and the college key only.
                params_loc.add(new BasicNameValuePair("Type","COURSE"));
                params_loc.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
                Log.d("cancel_result1 ", params_loc.toString());
                locate_result = jsonParser.makeHttpRequest(All_Api.Select_Course, "GET", params_loc);
                Log.d("cancel_result ", String.valueOf(locate_result));
                if (locate_result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(locate_result);
                        String result__loc = jsonObject.getString("Table");
                        Log.d("result22", result__loc);
                        final JSONArray jsonArray = new JSONArray(result__loc);
                        for (int z = 0; z < jsonArray.length(); z++) {
                            JSONObject obj = jsonArray.getJSONObject(z);
                            iserror = obj.getString("iserror");
                            mssg = obj.getString("message");
                            // Writes the shared course_id and course_nam fields for each row;
                            // after the loop they hold the last row's values until the course
                            // listener replaces them.
                            course_id = obj.getString("Coursekey");
                            course_nam = obj.getString("Course");
                            // A duplicate key keeps only the last name in the map, but the string
                            // list gets every row's name, so the spinner can show more entries
                            // than the map holds.
                            hashcourse_vari.put(course_id, course_nam);
                            course_erarray_string.add(course_nam);
                            course_array.add(new Staff_Course_B(course_id,course_nam));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // The adapter is cleared first. On an error flag, no rows or a failed parse, iserror
            // is not "false": the spinner stays empty and hidden, and "No Record Found" is shown.
            spinner_course.setAdapter(null);
            if ("false".equals(iserror)) {
                // The size is at least 1 here, since the placeholder was added before the request,
                // so a response whose last row says "false" always gets an adapter.
                if (course_erarray_string.size()>0){
                    course_aterdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item ,course_erarray_string);
                    spinner_course.setAdapter(course_aterdapter);
                    spinner_course.setVisibility(View.VISIBLE);
                }
            }else{
                Toast.makeText(getApplicationContext(),"No Record Found",Toast.LENGTH_SHORT).show();
                spinner_course.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Same steps as the course task, but for years: keyed by the course_id set in the course
     * listener, it fills spinner_year.
     */
    class Staff_Year_Load_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror;
        String mssg;
        String locate_result;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Staff_Details.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            hashyear_vari = new HashMap<String, String>();
            year_array = new ArrayList<Staff_Year_B>();
            // The placeholder goes first, at index 0, as the year listener expects. The list
            // itself was emptied by the course listener before this task started.
            year_erarray_string.add("Choose Year");
            {
                JSONParser jsonParser = new JSONParser();
                List<NameValuePair> params_loc = new ArrayList<NameValuePair>();
                // Request keys: Type YEAR, the college key and course_id.
                params_loc.add(new BasicNameValuePair("Type","YEAR"));
                params_loc.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
                params_loc.add(new BasicNameValuePair("Coursekey",course_id));
                Log.d("cancel_result1 ", params_loc.toString());
                locate_result = jsonParser.makeHttpRequest(All_Api.Select_Year, "GET", params_loc);
                Log.d("cancel_result ", String.valueOf(locate_result));
                if (locate_result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(locate_result);
                        String result__loc = jsonObject.getString("Table");
                        Log.d("result22", result__loc);
                        final JSONArray jsonArray = new JSONArray(result__loc);
                        for (int z = 0; z < jsonArray.length(); z++) {
                            JSONObject obj = jsonArray.getJSONObject(z);
                            iserror = obj.getString("iserror");
                            mssg = obj.getString("message");
                            // Overwrites the shared year_id per row, as the course task does for
                            // course_id.
                            year_id = obj.getString("YearKey");
                            year_nam = obj.getString("Year");
                            hashyear_vari.put(year_id, year_nam);
                            year_erarray_string.add(year_nam);
                            year_array.add(new Staff_Year_B(year_id,year_nam));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Cleared before rebinding, so a failed load shows no years from the previous course;
            // the error branch also hides the spinner.
            spinner_year.setAdapter(null);
            if ("false".equals(iserror)) {
                if (year_erarray_string.size()>0){
                    year_aterdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item ,year_erarray_string);
                    spinner_year.setAdapter(year_aterdapter);
                    spinner_year.setVisibility(View.VISIBLE);
                }
            }else{
                Toast.makeText(getApplicationContext(),"No Record Found",Toast.LENGTH_SHORT).show();
                spinner_year.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Loads the classes for year_id and fills spinner_class, following the same steps as the
     * course and year tasks.
     */
    class Staff_Class_Load_Async extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;
        String iserror;
        String mssg;
        String locate_result;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Staff_Details.this);
            progressDialog.setMessage("Please Wait..,");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            hashclass_vari = new HashMap<String, String>();
            class_array = new ArrayList<Staff_Class_B>();
            // Index 0 placeholder that the class listener treats as no choice.
            class_erarray_string.add("Choose Class");
            {
                JSONParser jsonParser = new JSONParser();
                List<NameValuePair> params_loc = new ArrayList<NameValuePair>();
                params_loc.add(new BasicNameValuePair("Type","CLASS"));
                params_loc.add(new BasicNameValuePair("CollgeKey",session_sjis_students_a.getMP02College()));
                // Request keys: Type CLASS, the college key and year_id; course_id is not sent.
                params_loc.add(new BasicNameValuePair("Yearkey",year_id));
                Log.d("cancel_result1 ", params_loc.toString());
                locate_result = jsonParser.makeHttpRequest(All_Api.Select_Class, "GET", params_loc);
                Log.d("cancel_result ", String.valueOf(locate_result));
                if (locate_result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(locate_result);
                        String result__loc = jsonObject.getString("Table");
                        Log.d("result22", result__loc);
                        final JSONArray jsonArray = new JSONArray(result__loc);
                        for (int z = 0; z < jsonArray.length(); z++) {
                            JSONObject obj = jsonArray.getJSONObject(z);
                            iserror = obj.getString("iserror");
                            mssg = obj.getString("message");
                            // class_id is overwritten per row; it matches the user's pick only
                            // after the class listener resolves it from the map.
                            class_id = obj.getString("ClassKey");
                            class_nam = obj.getString("Class");
                            hashclass_vari.put(class_id, class_nam);
                            class_erarray_string.add(class_nam);
                            class_array.add(new Staff_Class_B(class_id,class_nam));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Cleared before rebinding; only a last row with iserror "false" makes the spinner
            // visible with the new names.
            spinner_class.setAdapter(null);
            if ("false".equals(iserror)) {
                if (class_erarray_string.size()>0){
                    class_aterdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item ,class_erarray_string);
                    spinner_class.setAdapter(class_aterdapter);
                    spinner_class.setVisibility(View.VISIBLE);
                }
            }else{
                Toast.makeText(getApplicationContext(),"No Record Found",Toast.LENGTH_SHORT).show();
                spinner_class.setVisibility(View.INVISIBLE);
            }
        }
    }
}
