/*
 * Runs the student home screen: it greets the user from stored session values, shows one day's
 * timetable, lets the user move between days, and sends drawer entries and dashboard tiles to
 * bottom sheets or other activities. An English weekday name is taken from today plus a day
 * offset, or from the day picker, and handed to Select_Timetable_Async, which fetches rows from
 * the timetable API, turns them into Time_table_B objects and binds them through
 * Time_table_adapter into list_timetable. The arrows share the offset fields cnt and nbr, which
 * count from today rather than from the day on screen. Once Firebase returns an instance id token,
 * the formatted message is stored in msg, and only then is Device_Id_Async started to send msg to
 * the device API.
 */
package com.valvotor.sjis_student_final.HOME_SCREENS;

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
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.valvotor.sjis_student_final.Academic_Calendar_Report.Academic_Calendar_Report;
import com.valvotor.sjis_student_final.HOME_SCREENS.Fragments.Academic;
import com.valvotor.sjis_student_final.HOME_SCREENS.Fragments.Attendance;
import com.valvotor.sjis_student_final.HOME_SCREENS.Fragments.CIE_Exam;
import com.valvotor.sjis_student_final.HOME_SCREENS.Fragments.Communication;
import com.valvotor.sjis_student_final.HOME_SCREENS.Fragments.ECA_CCA;
import com.valvotor.sjis_student_final.HOME_SCREENS.Fragments.Evaluation;
import com.valvotor.sjis_student_final.HOME_SCREENS.Fragments.Exam;
import com.valvotor.sjis_student_final.HOME_SCREENS.Fragments.Prefect;
import com.valvotor.sjis_student_final.HOME_SCREENS.Fragments.Students;
import com.valvotor.sjis_student_final.Login;
import com.valvotor.sjis_student_final.MY_Message.My_Message_List;
import com.valvotor.sjis_student_final.OTHERS.All_Api;
import com.valvotor.sjis_student_final.OTHERS.JSONParser;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.R;
import com.valvotor.sjis_student_final.STAFF_DETAILS.Staff_Details;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in onCreate as the drawer's item listener. Of the bottom-sheet callbacks,
 * onOptionClick is the only one implemented here, and its body is empty, so nothing chosen inside
 * a sheet comes back to this activity.
 */
public class DashBoard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Academic.BottomSheetListner, Students.BottomSheetListner, Attendance.BottomSheetListner, Exam.BottomSheetListner, CIE_Exam.BottomSheetListner, ECA_CCA.BottomSheetListner, Prefect.BottomSheetListner, Communication.BottomSheetListner, Evaluation.BottomSheetListner {
    /**
     * Held in a field so that myCustomtoastM can cancel the toast it showed last before it builds
     * a new one.
     */
    private Toast toast;
    TextView name_dash, id_dash, note, txt_teacher, txt_period, txt_class, txt_sub, time_cur_date;
    ImageView im_menu,im_logout,img_days;
    LinearLayout acde_dash, stud_dash, exam_dash, att_dash, next, previous,linear_time_header,linear_list_time;
    private Session_SJIS_Students_A session_sjis_students_a;
    SharedPreferences sharedPreferences;
    private ConnectivityManager cm;
    /**
     * Set once in onCreate by checkNetConnection and used only to decide whether the first
     * timetable load runs. Later loads from the day picker and the arrows start without a
     * connectivity check.
     */
    private boolean isNetConnected;
    ListView list_timetable;
    /**
     * Set by the first back press and cleared by a delayed Runnable 2000 ms later. A second press
     * inside that window lets the activity close.
     */
    boolean doubleBackToExitPressedOnce = false;
    String current_day,nextday,previousday,msg;
    /**
     * Static, so it belongs to the class rather than to one activity instance. It holds the
     * English weekday name last reached through onCreate or the arrows; the day picker does not
     * write it, and nothing in this class reads it.
     */
    static String selectday;
    Date dt;
    /**
     * cnt is the day offset from today that the next arrow uses and then raises. nbr is the offset
     * that the previous arrow uses and then lowers. Starting at 1 and -1, the first next tap shows
     * tomorrow and the first previous tap shows yesterday. Each arrow leaves the other's offset
     * alone, so with today a Wednesday, one next tap shows Thursday and a previous tap after it
     * still shows Tuesday.
     */
    int cnt = 1,nbr=-1;
    int xx = 5, yy = 5;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Formats every date written to time_cur_date as day-month-year with dashes. Both the arrows
     * and the day picker use it.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Placeholder animation shown while a timetable load is running; it is hidden again in
     * onPostExecute.
     */
    private ShimmerFrameLayout mShimmerViewContainer;


    /**
     * Binds the views and wires every click listener, sets today's weekday and date, starts the
     * first timetable load when a network is up, fills in name and id from the session, and asks
     * Firebase for the instance id token that leads to device registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dash_board);

        im_menu = findViewById(R.id.im_menu);
        im_logout = findViewById(R.id.im_logout);
        acde_dash = findViewById(R.id.acde_dash);
        stud_dash = findViewById(R.id.stud_dash);
        exam_dash = findViewById(R.id.exam_dash);
        att_dash = findViewById(R.id.att_dash);
        linear_time_header = findViewById(R.id.linear_time_header);
        linear_list_time=findViewById(R.id.linear_list_time);
        name_dash = findViewById(R.id.name_dash);
        id_dash = findViewById(R.id.id_dash);
        img_days = findViewById(R.id.img_days);
        next = findViewById(R.id.next);
        previous = findViewById(R.id.previous);
        list_timetable = findViewById(R.id.list_timetable);
        time_cur_date=findViewById(R.id.time_cur_date);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);

        // facebookshimmer
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container1);

        // logout alertbox
        im_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(DashBoard.this);
                LayoutInflater inflater = getLayoutInflater();
                final View dialogview = inflater.inflate(R.layout.logout, null);
                alertDialog1.setView(dialogview);
                // Not cancelable, so only the two buttons in the inflated layout can close the
                // logout dialog.
                alertDialog1.setCancelable(false);

                final TextView tv_not_title = dialogview.findViewById(R.id.tv_not_title);
                final TextView tv_not_content = dialogview.findViewById(R.id.tv_not_content);
                final Button btn_not_ok = dialogview.findViewById(R.id.btn_not_ok);
                final Button btn_not_can = dialogview.findViewById(R.id.btn_not_can);

                tv_not_title.setText("Logout");
                tv_not_content.setText("Are you sure want to Logout?");

                // The dialog is created before the button listeners are set, so each listener can
                // capture the final alertDialog and dismiss it.
                final AlertDialog alertDialog=alertDialog1.create();
                btn_not_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The status is written first, then the session is logged out, then Login
                        // is started. finish() removes this activity, so pressing back on the
                        // login screen does not come back here.
                        session_sjis_students_a.checkStatus("0");
                        session_sjis_students_a.logoutUser();
                        Intent mainIntent = new Intent(DashBoard.this, Login.class);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainIntent);
                        finish();
                        alertDialog.dismiss();
                    }
                });
                btn_not_can.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                   }
        });


        // Setting Status Bar Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor exists only from API 21, which is why it sits behind the Lollipop
            // version check.
            window.setStatusBarColor(Color.parseColor("#48922F"));
        }


        // Drawer taps are routed to onNavigationItemSelected in this class.
        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Calendar cal = Calendar.getInstance();
        dt = new Date();
        // Formatting with Locale.ENGLISH keeps the weekday names in English on any device
        // language. The icon checks below and the Day parameter sent to the server both depend on
        // those English names.
        current_day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(dt.getTime());
        selectday = current_day;
        Log.d("Currentday ", String.valueOf(selectday));
        String ss = sdf1.format(dt);
        time_cur_date.setText(ss);

        // There is no Sunday branch, so on a Sunday the icon keeps whatever the layout sets, while
        // the timetable is still requested with "Sunday".
        if (current_day.equalsIgnoreCase("Monday")) {
            img_days.setImageResource(R.drawable.ic_monday);
        } else if (current_day.equalsIgnoreCase("Tuesday")) {
            img_days.setImageResource(R.drawable.ic_tuesday);
        } else if (current_day.equalsIgnoreCase("Wednesday")) {
            img_days.setImageResource(R.drawable.ic_wednesday);
        } else if (current_day.equalsIgnoreCase("Thursday")) {
            img_days.setImageResource(R.drawable.ic_thursday);
        } else if (current_day.equalsIgnoreCase("Friday")) {
            img_days.setImageResource(R.drawable.ic_friday);
        } else if (current_day.equalsIgnoreCase("Saturday")) {
            img_days.setImageResource(R.drawable.ic_saturday);
        }

        // A network is checked only here; if none is connected, a toast is shown and the list
        // stays as the layout defines it until the user picks a day.
        isNetConnected = checkNetConnection();
        if (isNetConnected) {
            // load the timetable for the current day
            new Select_Timetable_Async().execute(current_day);
        } else {
            Toast.makeText(getApplicationContext(), "Sorry!" + "\n" + "Please Check your internet connection", Toast.LENGTH_LONG).show();
        }


        // The day picker dialog moves one Calendar to the weekday that was tapped, within the
        // current week, writes that date to the label, loads that day's timetable and updates the
        // icon.
        img_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialog1 = new AlertDialog.Builder(DashBoard.this);
                LayoutInflater inflater = getLayoutInflater();
                final View dialogview = inflater.inflate(R.layout.days_view, null);
                alertDialog1.setView(dialogview);
                // Cancelable, so tapping outside closes the picker without loading anything.
                alertDialog1.setCancelable(true);

                final ImageView mon=dialogview.findViewById(R.id.mon);
                final ImageView tue=dialogview.findViewById(R.id.tue);
                final ImageView wed=dialogview.findViewById(R.id.wed);
                final ImageView thu=dialogview.findViewById(R.id.thu);
                final ImageView fri=dialogview.findViewById(R.id.fri);
                final ImageView sat=dialogview.findViewById(R.id.sat);

                // A single Calendar is shared by all six weekday handlers; each one sets
                // DAY_OF_WEEK on it and then dismisses the dialog.
                final Calendar cal=Calendar.getInstance();

               final AlertDialog alertDialog =alertDialog1.create();

                mon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        time_cur_date.setText(sdf1.format(cal.getTime()));
                        Log.d("Setdate ", sdf1.format(cal.getTime()));

                        new Select_Timetable_Async().execute("Monday");
                        img_days.setImageResource(R.drawable.ic_monday);
                        alertDialog.dismiss();
                        // Raising cnt here means the next arrow's following tap lands one day
                        // further from today than it would have; nbr is not changed.
                        cnt = cnt + 1;
                    }
                });

                tue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                        time_cur_date.setText(sdf1.format(cal.getTime()));
                        new Select_Timetable_Async().execute("Tuesday");
                        img_days.setImageResource(R.drawable.ic_tuesday);
                        alertDialog.dismiss();
                      }
                });

                wed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                        time_cur_date.setText(sdf1.format(cal.getTime()));
                        new Select_Timetable_Async().execute("Wednesday");
                        img_days.setImageResource(R.drawable.ic_wednesday);
                        alertDialog.dismiss();
                        cnt = cnt + 1;
                    }
                });

                thu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                        time_cur_date.setText(sdf1.format(cal.getTime()));
                        new Select_Timetable_Async().execute("Thursday");
                        img_days.setImageResource(R.drawable.ic_thursday);
                        alertDialog.dismiss();
                        cnt = cnt + 1;
                    }
                });

                fri.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                        time_cur_date.setText(sdf1.format(cal.getTime()));
                        new Select_Timetable_Async().execute("Friday");
                        img_days.setImageResource(R.drawable.ic_friday);
                        alertDialog.dismiss();
                        cnt = cnt + 1;
                    }
                });

                sat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                        time_cur_date.setText(sdf1.format(cal.getTime()));
                        new Select_Timetable_Async().execute("Saturday");
                        img_days.setImageResource(R.drawable.ic_saturday);
                        alertDialog.dismiss();
                        cnt = cnt + 1;
                    }
                });
                alertDialog.show();
            }
        });


        // The previous arrow walks backward from today using nbr. The picker's date and the next
        // arrow's position have no effect on where it lands.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is taken as today plus nbr, and only then is nbr lowered. The first
                // tap, with nbr at -1, shows yesterday, the second the day before, and so on.
                Calendar inform = Calendar.getInstance();
                inform.add(Calendar.DAY_OF_YEAR,nbr);
                nbr = nbr -1;
                Log.d("previousday_count", String.valueOf(nbr));

                final String inputFormatter = "EEEE";
                SimpleDateFormat outputFormat = new SimpleDateFormat(inputFormatter, Locale.ENGLISH);
                previousday = outputFormat.format(inform.getTime());
                selectday = previousday;
                Log.d("previousday ", String.valueOf(previousday));

                // Reaching Monday disables previous and sets nbr back to -1; reaching Saturday
                // disables next and sets nbr to 0. With no Sunday branch, a Sunday result changes
                // nothing on screen.
                if (previousday.equalsIgnoreCase("Monday")) {
                    // Landing on Monday disables previous. Only a next tap that lands on Tuesday
                    // to Saturday turns it back on.
                    previous.setEnabled(false);
                    next.setEnabled(true);
                    nbr =-1;
                    String ss = sdf1.format(inform.getTime());
                    time_cur_date.setText(ss);
                    img_days.setImageResource(R.drawable.ic_monday);
                    new Select_Timetable_Async().execute(previousday);
                } else if (previousday.equalsIgnoreCase("Tuesday")) {
                    previous.setEnabled(true);
                    next.setEnabled(true);
                    String ss = sdf1.format(inform.getTime());
                    time_cur_date.setText(ss);
                   img_days.setImageResource(R.drawable.ic_tuesday);
                    new Select_Timetable_Async().execute(previousday);
                } else if (previousday.equalsIgnoreCase("Wednesday")) {
                    previous.setEnabled(true);
                    next.setEnabled(true);
                    img_days.setImageResource(R.drawable.ic_wednesday);
                    new Select_Timetable_Async().execute(previousday);
                    String ss = sdf1.format(inform.getTime());
                    time_cur_date.setText(ss);
                } else if (previousday.equalsIgnoreCase("Thursday")) {
                    previous.setEnabled(true);
                    next.setEnabled(true);
                    img_days.setImageResource(R.drawable.ic_thursday);
                    String ss = sdf1.format(inform.getTime());
                    time_cur_date.setText(ss);
                    new Select_Timetable_Async().execute(previousday);
                 } else if (previousday.equalsIgnoreCase("Friday")) {
                    previous.setEnabled(true);
                    next.setEnabled(true);
                    img_days.setImageResource(R.drawable.ic_friday);
                    String ss = sdf1.format(inform.getTime());
                    time_cur_date.setText(ss);
                    new Select_Timetable_Async().execute(previousday);
                 } else if (previousday.equalsIgnoreCase("Saturday")) {
                    img_days.setImageResource(R.drawable.ic_saturday);
                    String ss = sdf1.format(inform.getTime());
                    time_cur_date.setText(ss);
                    previous.setEnabled(true);
                    next.setEnabled(false);
                    // With nbr reset to 0, the next previous tap computes today plus 0 and shows
                    // today, then moves on to -1. For example, if today is Monday, the tap after
                    // reaching Saturday shows Monday again.
                    nbr=0;
                    new Select_Timetable_Async().execute(previousday);

                     Log.d("numberval ", String.valueOf(nbr));
                }


            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // yy is assigned here and nothing else in the shown code reads it.
                yy = 10;
                Calendar infor = Calendar.getInstance();
                // The target date is today plus cnt, and cnt is raised afterwards. With today a
                // Thursday, the first tap (cnt 1) shows Friday and leaves cnt at 2; the second tap
                // shows Saturday, disables next and sets cnt to 0.
                infor.add(Calendar.DAY_OF_YEAR, cnt);
                cnt = cnt + 1;
                Log.d("nextday_count", String.valueOf(cnt));

                final String inputFormatter = "EEEE";
                SimpleDateFormat outputFormat = new SimpleDateFormat(inputFormatter, Locale.ENGLISH);
                nextday = outputFormat.format(infor.getTime());
                // selectday and cnt are updated before the weekday check. A result of Sunday
                // therefore still advances cnt, even though no branch updates the screen.
                selectday = nextday;
                Log.d("nextday", String.valueOf(nextday));

                if (nextday.equalsIgnoreCase("Monday")) {
                    // Landing on Monday turns previous off and leaves next on.
                    previous.setEnabled(false);
                    next.setEnabled(true);
                    img_days.setImageResource(R.drawable.ic_monday);
                    String ss = sdf1.format(infor.getTime());
                    time_cur_date.setText(ss);
                    new Select_Timetable_Async().execute(nextday);
                } else if (nextday.equalsIgnoreCase("Tuesday")) {
                    previous.setEnabled(true);
                    next.setEnabled(true);
                    img_days.setImageResource(R.drawable.ic_tuesday);
                    String ss = sdf1.format(infor.getTime());
                    time_cur_date.setText(ss);
                    new Select_Timetable_Async().execute(nextday);
                } else if (nextday.equalsIgnoreCase("Wednesday")) {
                    previous.setEnabled(true);
                    next.setEnabled(true);
                    img_days.setImageResource(R.drawable.ic_wednesday);
                    String ss = sdf1.format(infor.getTime());
                    time_cur_date.setText(ss);
                    new Select_Timetable_Async().execute(nextday);
                     } else if (nextday.equalsIgnoreCase("Thursday")) {
                    previous.setEnabled(true);
                    next.setEnabled(true);
                    img_days.setImageResource(R.drawable.ic_thursday);
                    String ss = sdf1.format(infor.getTime());
                    time_cur_date.setText(ss);
                    new Select_Timetable_Async().execute(nextday);
                } else if (nextday.equalsIgnoreCase("Friday")) {
                    previous.setEnabled(true);
                    next.setEnabled(true);
                    img_days.setImageResource(R.drawable.ic_friday);
                    String ss = sdf1.format(infor.getTime());
                    time_cur_date.setText(ss);
                    new Select_Timetable_Async().execute(nextday);
                } else if (nextday.equalsIgnoreCase("Saturday")) {
                    previous.setEnabled(true);
                    next.setEnabled(false);
                    img_days.setImageResource(R.drawable.ic_saturday);
                    String ss = sdf1.format(infor.getTime());
                    time_cur_date.setText(ss);
                    new Select_Timetable_Async().execute(nextday);
                    // After Saturday cnt is 0, so if next is enabled again, its first tap shows
                    // today.
                    cnt=0;
                }
            }
        });


        // Each of the four dashboard tiles opens the same bottom sheet, with the same tag, as its
        // matching drawer entry.
        acde_dash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Academic bottomSheet = new Academic();
                bottomSheet.show(getSupportFragmentManager(), "Academic");
            }
        });

        stud_dash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Students bottomSheet = new Students();
                bottomSheet.show(getSupportFragmentManager(), "Students");
            }
        });

        exam_dash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exam bottomSheet = new Exam();
                bottomSheet.show(getSupportFragmentManager(), "Exam");
            }
        });

        att_dash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Attendance bottomSheet = new Attendance();
                bottomSheet.show(getSupportFragmentManager(), "Attendance");
            }
        });

        im_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is looked up on every tap; it opens from the start edge, matching the
                // GravityCompat.START checks in onBackPressed.
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });


        session_sjis_students_a = new Session_SJIS_Students_A(getApplicationContext());
        cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        sharedPreferences = getSharedPreferences("SJIS_Students", MODE_PRIVATE);

        // Both a null and an empty first name fall back to "Unavailable". The user name below is
        // handled the same way.
        if (session_sjis_students_a.getFirstName() != null && !session_sjis_students_a.getFirstName().equals("")) {
            name_dash.setText("Hi! " + session_sjis_students_a.getFirstName());
        } else {
            name_dash.setText("Unavailable");
        }

        if (session_sjis_students_a.getUserName() != null && !session_sjis_students_a.getUserName().equals("")) {
            id_dash.setText(session_sjis_students_a.getUserName());
        } else {
            id_dash.setText("Unavailable");
        }




        // The token is fetched asynchronously. On failure the callback logs and returns, and the
        // device is not registered for this session.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {

                        if (!task.isSuccessful()) {

                            Log.d("vvvv", "getInstanceId failed", task.getException());
                            return;
                        }

                        String token = task.getResult().getToken();
                        // msg holds the token formatted through the msg_token_fmt string resource,
                        // not the bare token, and that formatted text is what Device_Id_Async
                        // sends as DeviceId.
                        msg = getString(R.string.msg_token_fmt, token);
                        Log.d("tagff", msg);

                         // Started only after msg is assigned, because the task reads msg in
                         // doInBackground.
                         new Device_Id_Async().execute();

                    }
                });



    }

    /**
     * Uses a double-press exit: the first press sets the flag and shows a toast, a second press
     * within 2000 ms goes to the default back handling, and a Handler clears the flag once the
     * window ends.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // If the drawer is open, the back press only closes it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                onResume();
                return;
            }
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dash_board, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed here without doing anything; every other item goes to the
        // superclass.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each drawer entry either shows a bottom sheet with its class name as the fragment tag or
     * starts another activity. The drawer is closed afterwards in every case, and returning true
     * marks the tapped item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_Academic) {
            Academic bottomSheet = new Academic();
            bottomSheet.show(getSupportFragmentManager(), "Academic");

        } else if (id == R.id.nav_Student) {

            Students bottomSheet = new Students();
            bottomSheet.show(getSupportFragmentManager(), "Students");

        } else if (id == R.id.nav_Attendance) {
            Attendance bottomSheet = new Attendance();
            bottomSheet.show(getSupportFragmentManager(), "Attendance");
        } else if (id == R.id.nav_Exam) {
            Exam bottomSheet = new Exam();
            bottomSheet.show(getSupportFragmentManager(), "Exam");
        } else if (id == R.id.nav_Academic_calander) {
            startActivity(new Intent(DashBoard.this, Academic_Calendar_Report.class));
        } else if (id == R.id.nav_CIE_Exam) {
            CIE_Exam bottomSheet = new CIE_Exam();
            bottomSheet.show(getSupportFragmentManager(), "CIE_Exam");
        } else if (id == R.id.nav_ECA_CCA) {
            ECA_CCA bottomSheet = new ECA_CCA();
            bottomSheet.show(getSupportFragmentManager(), "ECA_CCA");
        }else if (id == R.id.nav_Prefect) {
            Prefect bottomSheet = new Prefect();
            bottomSheet.show(getSupportFragmentManager(), "Prefect");
        }else if (id == R.id.nav_Mymsg) {
            Intent nextscreen = new Intent(DashBoard.this, My_Message_List.class);
            // CLEAR_TOP together with NEW_TASK is set in a single call here, so both flags apply
            // when the message list starts.
            nextscreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(nextscreen);

        }else if (id == R.id.nav_staff_det) {
            // Staff details open only when the employee type is "P", ignoring case. If the type is
            // null, empty, the literal text "null" or anything else, the tapped menu item is
            // hidden instead.
            if (session_sjis_students_a.getEmployeeType() != null && !session_sjis_students_a.getEmployeeType().equals("")) {
                if(session_sjis_students_a.getEmployeeType().equalsIgnoreCase("null")){
                    item.setVisible(false);
                }
                else {
                    if (session_sjis_students_a.getEmployeeType().equalsIgnoreCase("P")) {
                        item.setVisible(true);
                        Intent Nextintent = new Intent(DashBoard.this, Staff_Details.class);
                        Nextintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(Nextintent);
                    }
                    else{
                        item.setVisible(false);
                    }
                }
            }
            else {
                item.setVisible(false);
            }

        }

        else if (id == R.id.nav_Communication) {
            Communication bottomSheet = new Communication();
            bottomSheet.show(getSupportFragmentManager(), "Communication");

        }
        else if (id == R.id.nav_Evaluation) {
            // This entry shows the Communication sheet when the employee type is "P". For every
            // other value, including null, empty and the literal text "null", it shows the
            // Evaluation sheet.
            if (session_sjis_students_a.getEmployeeType() != null && !session_sjis_students_a.getEmployeeType().equals("")) {
                if(session_sjis_students_a.getEmployeeType().equalsIgnoreCase("null")){
                    Evaluation bottomSheet = new Evaluation();
                    bottomSheet.show(getSupportFragmentManager(), "Evaluation");
                }
                else {
                    if (session_sjis_students_a.getEmployeeType().equalsIgnoreCase("P")) {
                        Communication bottomSheet = new Communication();
                        bottomSheet.show(getSupportFragmentManager(), "Communication");

                    }
                    else{
                        Evaluation bottomSheet = new Evaluation();
                        bottomSheet.show(getSupportFragmentManager(), "Evaluation");
                    }
                }
            }
            else {
                Evaluation bottomSheet = new Evaluation();
                bottomSheet.show(getSupportFragmentManager(), "Evaluation");
            }
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Required by the bottom-sheet listener interfaces; it is left empty, so options chosen in a
     * sheet are handled elsewhere or not at all.
     */
    @Override
    public void onOptionClick(String text) {

    }

    /**
     * Returns true as soon as Wi-Fi, then mobile, then the active network reports itself
     * connected. It returns false only when none of the three exists or is connected.
     */
    private boolean checkNetConnection() {

        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo1 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (activeNetInfo1 != null) {
            if (activeNetInfo1.isConnected()) {
                return true;

            }

        }

        NetworkInfo activeNetInfo2 = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (activeNetInfo2 != null) {
            if (activeNetInfo2.isConnected()) {
                return true;

            }

        }

        NetworkInfo activeNetInfo = conMgr.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            if (activeNetInfo.isConnected()) {
                return true;

            }

        }
        return false;

    }

    /* Toast */
    private void myCustomtoastM(final String msg) {
        // Cancels any toast still on screen, then builds a new one inside runOnUiThread. When the
        // method is called from the UI thread, that Runnable runs at once, so toast is assigned
        // before the lines below restyle it with the custom background, white text and a
        // vertically centred position.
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
        TextView text = (TextView) toast.getView().findViewById(android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /*Time_table_Select*/

    class Select_Timetable_Async extends AsyncTask<String, String, String> {

        /**
         * Loads one day's timetable: the single parameter is the English weekday name, the shimmer
         * is shown while the request runs, and the list or a "No record found" toast replaces it
         * when the request finishes. tab keeps the raw Table value of the last response.
         */
        String periodnm,tab;
        ProgressDialog progressDialog;
        // Each load fills and shows its own list, so a later load's background work cannot
        // change the rows an earlier load is showing.
        ArrayList<Time_table_B> time_list;

        @Override
        protected void onPreExecute() {
            mShimmerViewContainer.startShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            String dayi = params[0];
            // A new list is made on every run.
            time_list = new ArrayList<>();
            time_list.clear();

            JSONParser jsonParser = new JSONParser();
            List<NameValuePair> values = new ArrayList<>();
            // The college, academic year, year intake and class keys come from the saved session,
            // so the request relies on login having stored them.
            values.add(new BasicNameValuePair("CollgeKey", session_sjis_students_a.getMP02College()));
            values.add(new BasicNameValuePair("AccademycYearKey", session_sjis_students_a.getAcademicYearkey()));
            values.add(new BasicNameValuePair("Yearintake", session_sjis_students_a.getYearKey()));
            values.add(new BasicNameValuePair("classkey", session_sjis_students_a.getClassKey()));
            values.add(new BasicNameValuePair("Day", dayi));

             Log.d("Logging_pariing", values.toString());

            // If the request gives back null, the list stays empty and onPostExecute shows "No
            // record found".
            String result = jsonParser.makeHttpRequest(All_Api.Time_Table, "GET", values);
            Log.d("Logging_result ", String.valueOf(result));

            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Table is read as text and parsed again as an array, so the response must
                    // carry a JSON array there, either directly or as a string holding one.
                    tab = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(tab);

                    // getString throws JSONException when a key is missing. The catch then ends
                    // the loop, and rows already added are kept and shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        String period = c.getString("Period");
                        Log.d("period_new", period);

                        String subject = c.getString("Subject");
                        Log.d("className_new", subject);

                        String curre_day = c.getString("Day");
                        Log.d("curre_day_new", curre_day);

                        String staffName = c.getString("Name");
                        Log.d("staffName_new", staffName);

                        // rows without a staff name are skipped
                        if(staffName!=null && !staffName.equalsIgnoreCase("")){
                            time_list.add(new Time_table_B(period, subject, curre_day, staffName));
                        }
                        Log.d("Arraylistof", time_list.toString());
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
            // The old adapter is removed first, so the previous day's rows disappear even when
            // this load finds nothing.
            list_timetable.setAdapter(null);

            // An empty list hides both the header and the list container, so a day with no rows
            // shows only the toast.
            if (time_list.size() > 0) {
                linear_list_time.setVisibility(View.VISIBLE);
                linear_time_header.setVisibility(View.VISIBLE);
                Time_table_adapter timeTablAd = new Time_table_adapter(getApplicationContext(), R.layout.time_table_adapter, time_list);
                list_timetable.setAdapter(timeTablAd);
            } else {
                linear_list_time.setVisibility(View.GONE);
                linear_time_header.setVisibility(View.GONE);
                Toast.makeText(DashBoard.this, "No record found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds Time_table_B rows to list_timetable. The layout id passed to the constructor is not
     * stored, because getView always inflates time_table_adapter. The list is kept by reference,
     * not copied.
     */
    public class Time_table_adapter extends BaseAdapter {
        Context context;
        ArrayList<Time_table_B> timetablelist = new ArrayList<>();
        String classnm;

        public Time_table_adapter(Context con, int id, ArrayList<Time_table_B> arr) {
            this.context = con;
            this.timetablelist = arr;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getCount() {
            return timetablelist.size();
        }

        @Override
        public Object getItem(int position) {
            return timetablelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getCount();
        }

        @Override
        public View getView(int pos, View v, ViewGroup parent) {

            ViewHolder holder;

            // A new row view is inflated only when there is no recycled one to reuse. Its three
            // TextViews are cached in a ViewHolder stored as the view's tag, so later calls skip
            // findViewById.
            if (v == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = layoutInflater.inflate(R.layout.time_table_adapter, null);
                holder = new ViewHolder();

                holder.periodname = v.findViewById(R.id.periodname);
                holder.periodsubject = v.findViewById(R.id.periodsubject);
                holder.periodteacher = v.findViewById(R.id.periodteacher);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }


            Log.d("breakingtimeccc", timetablelist.get(pos).getCur_day());

            if (timetablelist.get(pos).getSubj() == null && timetablelist.get(pos).getSubj().equals("")) {
                Log.d("breakingtime", timetablelist.get(pos).getSubj());



            }

            // A row is filled only when its subject is non-empty: period, subject and staff name
            // are written and all three views are made visible.
            if (timetablelist.get(pos).getSubj() != null && !timetablelist.get(pos).getSubj().equals("")) {

                holder.periodname.setVisibility(View.VISIBLE);
                holder.periodsubject.setVisibility(View.VISIBLE);
                holder.periodteacher.setVisibility(View.VISIBLE);

                holder.periodname.setText(timetablelist.get(pos).getPeriod());
                holder.periodsubject.setText(timetablelist.get(pos).getSubj());
                holder.periodteacher.setText(timetablelist.get(pos).getStafnam());

            }


            return v;
        }

        /**
         * Caches the three row TextViews so recycled views are not searched again.
         */
        class ViewHolder {
            TextView periodname, periodsubject, periodteacher;
        }
    }



    /**
     * These lifecycle overrides, through onDestroy, only call the superclass and add no behaviour.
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
     * Registers this device with the server. DeviceType is "A", DeviceId is msg and MP01Key is the
     * stored student login key. It reads iserror and message from the first row of Table, and
     * shows message unless iserror is "false".
     */
    class Device_Id_Async extends AsyncTask <String, String, String>{

        String iserror,message;
        ProgressDialog pd_PassUsr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            JSONParser jsonParser = new JSONParser();

            List<NameValuePair> values = new ArrayList<>();
            values.add(new BasicNameValuePair("DeviceType", "A"));
            values.add(new BasicNameValuePair("DeviceId", msg));
            values.add(new BasicNameValuePair("MP01Key", session_sjis_students_a.getStudent_login_Uniquekey()));

            String result = String.valueOf(jsonParser.makeHttpRequest(All_Api.Device_API, "GET", values));
            Log.d("device_url", result);
            Log.d("device_str", values.toString());

            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("Table");
                    JSONArray jsonArray = new JSONArray(data);
                    // Only the first element of Table is read. An empty array, or any other parse
                    // failure, is caught and ignored, which leaves iserror and message unset.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    iserror = jsonObject1.getString("iserror");
                    message = jsonObject1.getString("message");

                } catch (Exception e) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only the exact text "false" in iserror counts as success and shows nothing. Any
            // other value, or an unset one, leads to the toast below.
            if ((iserror != null) && (!iserror.isEmpty()) && iserror.equals("false")) {

            }
            else{
                Toast.makeText(getApplicationContext(), message,Toast.LENGTH_SHORT).show();
            }
        }
    }
}
