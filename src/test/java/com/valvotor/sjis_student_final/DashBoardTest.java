package com.valvotor.sjis_student_final;

import android.app.Activity;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valvotor.sjis_student_final.ATTENDANCE.Student_Leave_Request;
import com.valvotor.sjis_student_final.ATTENDANCE.Student_monthly_attendance_report;
import com.valvotor.sjis_student_final.Academic.Assignment_Note;
import com.valvotor.sjis_student_final.Academic.Home_Work;
import com.valvotor.sjis_student_final.Academic.Lesson_Plan_For_Extra_Class;
import com.valvotor.sjis_student_final.Academic.RecordingsList;
import com.valvotor.sjis_student_final.Academic.Scheme_Of_Work;
import com.valvotor.sjis_student_final.Academic.Scheme_of_Work_for_Class;
import com.valvotor.sjis_student_final.Academic.Weekly_Lesson_Plan;
import com.valvotor.sjis_student_final.Academic_Calendar_Report.Academic_Calendar_Report;
import com.valvotor.sjis_student_final.CIE_Exam.Exam_Analysis_Summary;
import com.valvotor.sjis_student_final.COMMUNICATION.School_Feedback;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Monthly_Attendance_Report;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Scheme_of_Work;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Weekly_Lesson_Plan;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_Consent_Form;
import com.valvotor.sjis_student_final.ECA_CCA.Organising_Committee;
import com.valvotor.sjis_student_final.EXAM.Academic_Performance;
import com.valvotor.sjis_student_final.EXAM.Additional_Comments;
import com.valvotor.sjis_student_final.EXAM.Extra_Curricular_Activities;
import com.valvotor.sjis_student_final.EXAM.General_Review;
import com.valvotor.sjis_student_final.EXAM.Pre_Exam;
import com.valvotor.sjis_student_final.Evaluation.Teacher_Evaluation;
import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.valvotor.sjis_student_final.MY_Message.My_Message_List;
import com.valvotor.sjis_student_final.PREFECT.Duty_Roster;
import com.valvotor.sjis_student_final.PREFECT.Prefect_Organisation_Chart;
import com.valvotor.sjis_student_final.PREFECT.Student_Disciplinary_Daily_Entry;
import com.valvotor.sjis_student_final.PREFECT.Student_Disciplinary_Daily_Report;
import com.valvotor.sjis_student_final.STAFF_DETAILS.Staff_Details;
import com.valvotor.sjis_student_final.STUDENT.Excursion_and_Permission_Approval;
import com.valvotor.sjis_student_final.STUDENT.Student_Disciplinary_Point_Account;
import com.valvotor.sjis_student_final.STUDENT.Student_Profile;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard: greeting, the day's timetable, device registration and navigation. */
public class DashBoardTest extends AppTest {

    private static void loaded(DashBoard dash) {
        waitFor("the timetable load", () -> dash.findViewById(R.id.shimmer_view_container1).getVisibility() == View.GONE);
    }

    private static String day(Calendar date) {
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime());
    }

    @Test
    public void dashBoardGreetsAndShowsTodaysTimetable() {
        DashBoard dash = signIn("P2001", "Parent2");
        assertEquals("Hi! Ravi", text(dash, R.id.name_dash));
        assertEquals("P2001", text(dash, R.id.id_dash));
        Calendar today = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(today.getTime()), text(dash, R.id.time_cur_date));
        // class 22 has two periods every day
        ListView list = rows(dash, R.id.list_timetable);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("1", text(first, R.id.periodname));
        List<Map<String, Object>> expected = server.find("TimeTable.aspx", "",
                Map.of("classkey", "22", "Yearintake", "12", "Day", day(today)));
        assertEquals(expected.get(0).get("Subject"), text(first, R.id.periodsubject));
        assertEquals(expected.get(0).get("Name"), text(first, R.id.periodteacher));
    }

    private static void pickDay(DashBoard dash, int dayId) {
        dash.findViewById(R.id.img_days).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        days.findViewById(dayId).performClick();
        assertFalse(days.isShowing());
    }

    @Test
    public void dayPickerLoadsTheDayAndAnEmptyDaySaysNoRecord() {
        DashBoard dash = signIn("S1001", "Secret1");
        loaded(dash);
        pickDay(dash, R.id.mon);
        ListView list = rows(dash, R.id.list_timetable);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("English", text(list.getChildAt(0), R.id.periodsubject));
        assertEquals("Ms. Dsouza", text(list.getChildAt(0), R.id.periodteacher));
        assertEquals(R.drawable.ic_monday, shadowOf(((android.widget.ImageView) dash.findViewById(R.id.img_days)).getDrawable()).getCreatedFromResId());

        pickDay(dash, R.id.sat);
        waitForToast("No record found");
        assertEquals(View.GONE, dash.findViewById(R.id.linear_list_time).getVisibility());
        assertEquals(View.GONE, dash.findViewById(R.id.linear_time_header).getVisibility());
    }

    /** Taps next or previous until the date changes (Sunday has no branch) and checks the day loaded. */
    private static void step(DashBoard dash, int buttonId) {
        loaded(dash);
        String before = text(dash, R.id.time_cur_date);
        for (int tap = 0; tap < 3 && before.equals(text(dash, R.id.time_cur_date)); tap++) {
            ShadowToast.reset();
            dash.findViewById(buttonId).performClick();
        }
        loaded(dash);
        String shown = text(dash, R.id.time_cur_date);
        assertFalse(before.equals(shown));
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(shown));
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
        if (day(date).equals("Saturday")) {
            waitForToast("No record found");
        } else {
            assertEquals(4, rows(dash, R.id.list_timetable).getAdapter().getCount());
        }
    }

    @Test
    public void nextAndPreviousLoadOtherDays() {
        DashBoard dash = signIn("S1001", "Secret1");
        step(dash, R.id.next);
        step(dash, R.id.previous);
    }

    @Test
    public void dashBoardRegistersTheDeviceToken() throws InterruptedException {
        // P2001's class has lessons every day, so any toast here would be the registration's
        DashBoard dash = signIn("P2001", "Parent2");
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        String expected = dash.getString(R.string.msg_token_fmt, token);
        waitFor("the device registration", () -> !server.find("Update_Device.aspx", "", Map.of("MP01Key", "102")).isEmpty());
        assertEquals(expected, server.find("Update_Device.aspx", "", Map.of("MP01Key", "102")).get(0).get("DeviceId"));
        loaded(dash);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static void opens(View sheet, int entryId, Class<? extends Activity> screen) {
        Activity opened = entry(sheet, entryId, screen);
        assertTrue(opened.getWindow().getDecorView().findViewById(android.R.id.content).isShown());
    }

    @Test
    public void tilesAndSheetsOpenEveryScreen() {
        DashBoard dash = signIn("S1001", "Secret1");
        View academic = tile(dash, R.id.acde_dash, "Academic");
        opens(academic, R.id.sow_f, Scheme_Of_Work.class);
        opens(academic, R.id.sowc_f, Scheme_of_Work_for_Class.class);
        opens(academic, R.id.wlp_f, Weekly_Lesson_Plan.class);
        opens(academic, R.id.lpec_f, Lesson_Plan_For_Extra_Class.class);
        opens(academic, R.id.hw_f, Home_Work.class);
        opens(academic, R.id.asn_f, Assignment_Note.class);
        opens(academic, R.id.rec_f, RecordingsList.class);
        View students = tile(dash, R.id.stud_dash, "Students");
        opens(students, R.id.stdprf_f, Student_Profile.class);
        opens(students, R.id.perapp_f, Excursion_and_Permission_Approval.class);
        opens(students, R.id.dispoint_f, Student_Disciplinary_Point_Account.class);
        View attendance = tile(dash, R.id.att_dash, "Attendance");
        opens(attendance, R.id.lvreq_f, Student_Leave_Request.class);
        opens(attendance, R.id.monatt_f, Student_monthly_attendance_report.class);
        View exam = tile(dash, R.id.exam_dash, "Exam");
        opens(exam, R.id.preexm_f, Pre_Exam.class);
        exam.findViewById(R.id.postexm_f).performClick();
        Dialog postExam = ShadowAlertDialog.getLatestAlertDialog();
        View types = postExam.getWindow().getDecorView();
        opens(types, R.id.genral_review, General_Review.class);
        opens(types, R.id.acad_pre, Academic_Performance.class);
        opens(types, R.id.add_comm, Additional_Comments.class);
        opens(types, R.id.extra_act, Extra_Curricular_Activities.class);
    }

    @Test
    public void drawerOpensEverySheetAndScreen() {
        DashBoard dash = signIn("S1001", "Secret1");
        drawer(dash, R.id.nav_Academic, "Academic");
        drawer(dash, R.id.nav_Student, "Students");
        drawer(dash, R.id.nav_Attendance, "Attendance");
        drawer(dash, R.id.nav_Exam, "Exam");
        opens(drawer(dash, R.id.nav_CIE_Exam, "CIE_Exam"), R.id.exmas_f, Exam_Analysis_Summary.class);
        View eca = drawer(dash, R.id.nav_ECA_CCA, "ECA_CCA");
        opens(eca, R.id.ecasow_f, ECA_CCA_Scheme_of_Work.class);
        opens(eca, R.id.ecawlp_f, ECA_CCA_Weekly_Lesson_Plan.class);
        opens(eca, R.id.ecamar_f, ECA_CCA_Monthly_Attendance_Report.class);
        opens(eca, R.id.ecacf_f, ECA_Consent_Form.class);
        opens(eca, R.id.ecaoc_f, Organising_Committee.class);
        View prefect = drawer(dash, R.id.nav_Prefect, "Prefect");
        opens(prefect, R.id.preoc_f, Prefect_Organisation_Chart.class);
        opens(prefect, R.id.predr_f, Duty_Roster.class);
        opens(prefect, R.id.presdde_f, Student_Disciplinary_Daily_Entry.class);
        opens(prefect, R.id.presddr_f, Student_Disciplinary_Daily_Report.class);
        opens(drawer(dash, R.id.nav_Communication, "Communication"), R.id.schfb_f, School_Feedback.class);
        View evaluation = drawer(dash, R.id.nav_Evaluation, "Evaluation");
        opens(evaluation, R.id.teachevl_f, Teacher_Evaluation.class);
        opens(evaluation, R.id.nav_Mymsg, My_Message_List.class);
        opens(evaluation, R.id.nav_staff_det, Staff_Details.class);
        pick(dash, R.id.nav_Academic_calander);
        next(Academic_Calendar_Report.class);
        pick(dash, R.id.nav_Mymsg);
        next(My_Message_List.class);
    }

    @Test
    public void staffDetailsAndEvaluationDependOnTheAccountType() {
        DashBoard student = signIn("S1001", "Secret1");
        MenuItem staff = pick(student, R.id.nav_staff_det);
        assertFalse(staff.isVisible());
        waitFor("nothing started", () -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        DashBoard parent = signIn("P2001", "Parent2");
        pick(parent, R.id.nav_staff_det);
        next(Staff_Details.class);
        opens(drawer(parent, R.id.nav_Evaluation, "Communication"), R.id.schfb_f, School_Feedback.class);
    }
}
