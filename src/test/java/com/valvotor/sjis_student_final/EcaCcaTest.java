/*
 * Signs in as S1001, opens each ECA/CCA entry from the drawer sheet, and checks the list rows that
 * entry shows and the child screen a row's header opens. Each test starts from ecaSheet and uses
 * entry to reach a list screen. table turns rows into "|"-joined strings, and next returns the
 * screen a click started. Names the child screen fills in separately are checked through waitFor:
 * verifier, approver, instructors and members. Row contents are asserted straight after rows.
 * Tests that wait for a toast reset ShadowToast beforehand, so a toast left over from the
 * dashboard or an earlier step cannot satisfy waitForToast.
 */
package com.valvotor.sjis_student_final;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Monthly_Attendance_Report;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Scheme_of_Work;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Scheme_of_Work_Child;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Weekly_Lesson_Plan;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Weekly_Lesson_Plan_Child;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_Consent_Form;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_Consent_Form_Child;
import com.valvotor.sjis_student_final.ECA_CCA.Organising_Committee;
import com.valvotor.sjis_student_final.ECA_CCA.Organising_Committee_Child;
import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** ECA/CCA sheet (drawer): weekly lesson plans, scheme of work, monthly attendance, consent forms, committees. */
public class EcaCcaTest extends AppTest {

    @Test
    public void weeklyLessonPlanDaysPopUpAndNames() {
        // Row 0 is the Approved Chess Club plan, so its child screen is expected to show both the
        // verifier and the approver.
        ECA_CCA_Weekly_Lesson_Plan plans = entry(ecaSheet(), R.id.ecawlp_f, ECA_CCA_Weekly_Lesson_Plan.class);
        // Column ids in display order. table joins each row's texts with "|" in this order, so
        // reordering the array changes every expected string below.
        int[] cols = {R.id.wlp_eca_sub, R.id.wlp_eca_type, R.id.wlp_eca_week, R.id.wlp_eca_status, R.id.wlp_eca_tech};
        ListView list = rows(plans, R.id.listview_wlp_eca);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Chess Club|Club|Week 2|Approved|Mr. Khan", table(list, cols).get(0));
        assertEquals("Drama Club|Club|Week 1|Prepared|Ms. Nair", table(list, cols).get(2));

        // The click goes to the header layout inside row 0's view, not to the ListView item. next
        // then hands back the plan screen it opened.
        list.getChildAt(0).findViewById(R.id.linear_wlp_eca_header).performClick();
        ECA_CCA_Weekly_Lesson_Plan_Child plan = next(ECA_CCA_Weekly_Lesson_Plan_Child.class);
        ListView days = rows(plan, R.id.wlp_eca_child_list);
        assertEquals(3, days.getAdapter().getCount());
        int[] dayCols = {R.id.topic_wlp_eca, R.id.date_wlp_eca, R.id.time_wlp_eca};
        assertEquals("Forks|08-06-2026|Monday", table(days, dayCols).get(0));
        assertEquals("Skewers|12-06-2026|Friday", table(days, dayCols).get(2));
        // The approver is asserted directly once the verifier has arrived, so both names are
        // expected to be set together.
        waitFor("verifier and approver", () -> text(plan, R.id.verified_wlp_eca).equals("Mr. Khan"));
        assertEquals("Principal Thomas", text(plan, R.id.app_wlp_eca));
        assertEquals(View.VISIBLE, visibility(plan, R.id.app_wlp_eca));
        // For an Approved plan header_exmtt is VISIBLE. The Prepared plan below makes it GONE.
        assertEquals(View.VISIBLE, visibility(plan, R.id.header_exmtt));

        // A day row's header opens an alert dialog rather than a new screen, so it is read with
        // getLatestAlertDialog. Its third field reads "N/A" for this day.
        days.getChildAt(1).findViewById(R.id.head_child_wlp_eca).performClick();
        Dialog popUp = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Use a pin to win material", text(popUp, R.id.obj_wlp));
        assertEquals("Demo board", text(popUp, R.id.teach_wlp));
        assertEquals("N/A", text(popUp, R.id.ass_wlp));
    }

    @Test
    public void weeklyLessonPlanNamesFollowTheStatus() {
        ECA_CCA_Weekly_Lesson_Plan plans = entry(ecaSheet(), R.id.ecawlp_f, ECA_CCA_Weekly_Lesson_Plan.class);
        ListView list = rows(plans, R.id.listview_wlp_eca);

        // Row 1's plan has two days and only a verifier. The approver row is INVISIBLE, which
        // keeps its space in the layout, rather than GONE.
        list.getChildAt(1).findViewById(R.id.linear_wlp_eca_header).performClick();
        ECA_CCA_Weekly_Lesson_Plan_Child verified = next(ECA_CCA_Weekly_Lesson_Plan_Child.class);
        assertEquals(2, rows(verified, R.id.wlp_eca_child_list).getAdapter().getCount());
        waitFor("verifier", () -> text(verified, R.id.verified_wlp_eca).equals("Mr. Menon"));
        assertEquals(View.VISIBLE, visibility(verified, R.id.ver_lin));
        assertEquals(View.INVISIBLE, visibility(verified, R.id.app_lin));
        assertEquals(View.INVISIBLE, visibility(verified, R.id.app_wlp_eca));

        // Row 2 is the Prepared Drama Club plan (see the table check above). Its rows still load,
        // but header_exmtt is GONE.
        list.getChildAt(2).findViewById(R.id.linear_wlp_eca_header).performClick();
        ECA_CCA_Weekly_Lesson_Plan_Child prepared = next(ECA_CCA_Weekly_Lesson_Plan_Child.class);
        assertEquals(2, rows(prepared, R.id.wlp_eca_child_list).getAdapter().getCount());
        assertEquals(View.GONE, visibility(prepared, R.id.header_exmtt));
    }

    @Test
    public void schemeOfWorkWeeksWithTheRowsExtras() {
        ECA_CCA_Scheme_of_Work schemes = entry(ecaSheet(), R.id.ecasow_f, ECA_CCA_Scheme_of_Work.class);
        int[] cols = {R.id.sow_sub, R.id.sow_tech, R.id.sow_status};
        ListView list = rows(schemes, R.id.listview_sow_eca);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Chess Club|Mr. Khan|Approved", table(list, cols).get(0));
        assertEquals("Football|Mr. Menon|Verified", table(list, cols).get(1));
        // getCurrentTextColor returns a packed ARGB int, so the expected colour goes through
        // parseColor to compare on the same scale. #4CAF50 is the colour for the Approved status.
        assertEquals(Color.parseColor("#4CAF50"), ((TextView) list.getChildAt(0).findViewById(R.id.sow_status)).getCurrentTextColor());

        list.getChildAt(0).findViewById(R.id.linear_sow_header).performClick();
        ECA_CCA_Scheme_of_Work_Child scheme = next(ECA_CCA_Scheme_of_Work_Child.class);
        // The child screen is started with the row's key, verifier and approver ids, status and
        // type as string extras. A missing key would appear as "null" in the joined string.
        Bundle extras = scheme.getIntent().getExtras();
        assertEquals("7601|8003|8008|Approved|Club", extras.getString("Child_Key") + "|" + extras.getString("Verified_id") + "|"
                + extras.getString("Approved_id") + "|" + extras.getString("Status_type") + "|" + extras.getString("type_cmt_Key"));
        ListView weeks = rows(scheme, R.id.sow_eca_child_list);
        assertEquals(3, weeks.getAdapter().getCount());
        int[] weekCols = {R.id.week_sow_c, R.id.frm_date_sow_c, R.id.to_date_sow_c, R.id.top_sow_c, R.id.rem_sow_c};
        assertEquals("Week 1|01-06-2026|05-06-2026|Openings and centre control|Good start", table(weeks, weekCols).get(0));
        assertEquals("Week 2|08-06-2026|12-06-2026|Forks and pins|Practise at home", table(weeks, weekCols).get(1));
        // The type text is asserted at once while the names are awaited, so it does not wait on
        // the name lookups.
        assertEquals("Club", text(scheme, R.id.type_cmt_eca));
        waitFor("verifier and approver", () -> text(scheme, R.id.verified_sow_eca).equals("Mr. Khan"));
        assertEquals("Principal Thomas", text(scheme, R.id.app_sow_eca));
        assertEquals(View.VISIBLE, visibility(scheme, R.id.app_sow_eca));
    }

    @Test
    public void schemeOfWorkWeeksScreenTakesItsLookUpDialogWhenLeft() {
        ECA_CCA_Scheme_of_Work schemes = entry(ecaSheet(), R.id.ecasow_f, ECA_CCA_Scheme_of_Work.class);
        ListView list = rows(schemes, R.id.listview_sow_eca);
        // The header click of row 0 is passed with the screen class it opens, so the shared check
        // can tie the look-up dialog to that screen.
        lookUpDialogGoesWithTheScreen(list.getChildAt(0).findViewById(R.id.linear_sow_header), ECA_CCA_Scheme_of_Work_Child.class);
    }

    @Test
    public void schemeOfWorkPreparedWithoutWeeks() {
        ECA_CCA_Scheme_of_Work schemes = entry(ecaSheet(), R.id.ecasow_f, ECA_CCA_Scheme_of_Work.class);
        ListView list = rows(schemes, R.id.listview_sow_eca);
        // Reset right before the click, so only a toast raised by the Prepared scheme's screen can
        // satisfy the wait below.
        ShadowToast.reset();
        list.getChildAt(2).findViewById(R.id.linear_sow_header).performClick();
        ECA_CCA_Scheme_of_Work_Child scheme = next(ECA_CCA_Scheme_of_Work_Child.class);
        waitForToast("No record found");
        // With no weeks the list keeps a null adapter and the header is GONE. The type text is
        // still filled from the row, independent of the weeks.
        assertNull(((ListView) scheme.findViewById(R.id.sow_eca_child_list)).getAdapter());
        assertEquals(View.GONE, visibility(scheme, R.id.header_exmtt));
        assertEquals("Club", text(scheme, R.id.type_cmt_eca));
    }

    @Test
    public void monthlyAttendanceByClubOrSport() {
        ECA_CCA_Monthly_Attendance_Report report = entry(ecaSheet(), R.id.ecamar_f, ECA_CCA_Monthly_Attendance_Report.class);
        // Before Club or Sport is chosen the activity spinner has no adapter at all.
        assertNull(((Spinner) report.findViewById(R.id.spinner_choose_ma_eca)).getAdapter());
        int[] cols = {R.id.eca_ma_month, R.id.eca_ma_present, R.id.eca_ma_absent};

        Spinner activities = activitiesOf(report, R.id.club, "Chess Club");
        assertEquals("[Choose, Chess Club, Drama Club, Robotics Club]", items(activities).toString());
        choose(activities, "Chess Club");
        ListView list = rows(report, R.id.listview_eca_ma);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("June|7|1", table(list, cols).get(0));
        assertEquals("August|6|N/A", table(list, cols).get(2));

        // Switching to Sport reloads the same spinner. activitiesOf waits for "Football" first,
        // which the club list still on screen cannot match.
        activities = activitiesOf(report, R.id.sport, "Football");
        assertEquals("[Choose, Football, Basketball, Swimming]", items(activities).toString());
        choose(activities, "Football");
        // The ListView from the club step is reused. Waiting for a count of 2 tells the two
        // football months apart from the three club months already shown.
        waitFor("football months", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Called again with its result dropped, before table reads the refreshed football rows.
        rows(report, R.id.listview_eca_ma);
        assertEquals("June|11|1", table(list, cols).get(0));
        assertEquals("July|10|2", table(list, cols).get(1));
    }

    /** Months or activities that fail to load say so. */
    @Test
    public void monthlyAttendanceListsThatFailToLoadSaySo() {
        ECA_CCA_Monthly_Attendance_Report report = entry(ecaSheet(), R.id.ecamar_f, ECA_CCA_Monthly_Attendance_Report.class);
        Spinner activities = activitiesOf(report, R.id.club, "Chess Club");
        // serverDown comes after the club activities have loaded, so only the month request and
        // the later Sport activity request are affected.
        serverDown();
        ShadowToast.reset();
        choose(activities, "Chess Club");
        waitForToast("No record found");
        // A failed month load leaves the list with no adapter rather than an empty one.
        assertNull(((ListView) report.findViewById(R.id.listview_eca_ma)).getAdapter());
        report.findViewById(R.id.sport).performClick();
        // The activity-list failure toasts "No Record Found" with capitals, unlike the month
        // list's "No record found", and leaves the spinner INVISIBLE.
        waitForToast("No Record Found");
        assertEquals(View.INVISIBLE, activities.getVisibility());
    }

    @Test
    public void monthlyAttendanceChooseAndNoRecords() {
        ECA_CCA_Monthly_Attendance_Report report = entry(ecaSheet(), R.id.ecamar_f, ECA_CCA_Monthly_Attendance_Report.class);
        // Looked up before any choice, so the same view can be checked after each later choice.
        ListView months = report.findViewById(R.id.listview_eca_ma);
        Spinner activities = activitiesOf(report, R.id.club, "Chess Club");
        choose(activities, "Chess Club");
        rows(report, R.id.listview_eca_ma);

        ShadowToast.reset();
        // Picking the "Choose" placeholder toasts its own text and clears the month list back to a
        // null adapter.
        choose(activities, "Choose");
        waitForToast("Choose");
        assertNull(months.getAdapter());

        // Robotics Club has no months. It toasts "No record found" and leaves the adapter null.
        choose(activities, "Robotics Club");
        waitForToast("No record found");
        assertNull(months.getAdapter());
    }

    @Test
    public void consentFormClubsSportsAndNames() {
        ECA_Consent_Form forms = entry(ecaSheet(), R.id.ecacf_f, ECA_Consent_Form.class);
        int[] cols = {R.id.eca_form_name, R.id.eca_form_sports_house, R.id.eca_form_status};
        ListView list = rows(forms, R.id.listview_eca_form);
        // Both forms belong to Asha: one Approved and one Verified.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Asha|Blue House|Approved", table(list, cols).get(0));
        assertEquals("Asha|Blue House|Verified", table(list, cols).get(1));

        list.getChildAt(0).findViewById(R.id.linear_eca_form_header).performClick();
        ECA_Consent_Form_Child form = next(ECA_Consent_Form_Child.class);
        ListView clubs = rows(form, R.id.club_child_list);
        ListView sports = rows(form, R.id.sports_child_list);
        // Club and sport lists are separate ListViews on the same child screen, each with its own
        // name and status columns.
        assertEquals(2, clubs.getAdapter().getCount());
        assertEquals("Chess Club|Allotted", table(clubs, R.id.eca_club_nam, R.id.eca_club_status).get(0));
        assertEquals("Robotics Club|Waiting", table(clubs, R.id.eca_club_nam, R.id.eca_club_status).get(1));
        assertEquals(2, sports.getAdapter().getCount());
        assertEquals("Football|Allotted", table(sports, R.id.eca_sports_na, R.id.eca_sports_status).get(0));
        assertEquals("Swimming|Waiting", table(sports, R.id.eca_sports_na, R.id.eca_sports_status).get(1));
        waitFor("verifier and approver", () -> text(form, R.id.verified_eca_f).equals("Ms. Dsouza"));
        assertEquals("Principal Thomas", text(form, R.id.app_eca_f));
        assertEquals(View.VISIBLE, visibility(form, R.id.app_eca_f));
    }

    @Test
    public void consentFormWithoutSportsOnlyVerified() {
        ECA_Consent_Form forms = entry(ecaSheet(), R.id.ecacf_f, ECA_Consent_Form.class);
        ListView list = rows(forms, R.id.listview_eca_form);
        ShadowToast.reset();
        // Row 1 is the Verified form. Its club list loads, but its sports list is empty.
        list.getChildAt(1).findViewById(R.id.linear_eca_form_header).performClick();
        ECA_Consent_Form_Child form = next(ECA_Consent_Form_Child.class);
        assertEquals("Drama Club|Allotted", table(rows(form, R.id.club_child_list), R.id.eca_club_nam, R.id.eca_club_status).get(0));
        waitForToast("No record found");
        // The empty sports list keeps a null adapter while the club list beside it has rows.
        assertNull(((ListView) form.findViewById(R.id.sports_child_list)).getAdapter());
        waitFor("verifier", () -> text(form, R.id.verified_eca_f).equals("Ms. Iyer"));
        // With only a verifier, the approver name is INVISIBLE, as on the Verified lesson plan.
        assertEquals(View.INVISIBLE, visibility(form, R.id.app_eca_f));
    }

    @Test
    public void organisingCommitteeInstructorsAndMembers() {
        Organising_Committee committees = entry(ecaSheet(), R.id.ecaoc_f, Organising_Committee.class);
        int[] cols = {R.id.comt_activi, R.id.comt_teach, R.id.comt_type, R.id.comt_status};
        ListView list = rows(committees, R.id.listview_org_comt);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Chess Club Committee|Mr. Khan|Club|Approved", table(list, cols).get(0));
        assertEquals("Football Committee|Mr. Menon|Sport|Verified", table(list, cols).get(1));

        list.getChildAt(0).findViewById(R.id.details_comt).performClick();
        Organising_Committee_Child committee = next(Organising_Committee_Child.class);
        // texts takes a root View rather than an activity, so the window's decor view is passed to
        // read several ids at once.
        View screen = committee.getWindow().getDecorView();
        // Instructor and office-bearer names are asserted without waiting, unlike the extra
        // instructors and members below.
        assertEquals("Mr. Khan|Asha|Meera|Karan|Divya", texts(screen, R.id.inst_name, R.id.pres, R.id.vp, R.id.secre, R.id.treas));
        waitFor("instructor", () -> text(committee, R.id.inst_name_1).equals("Ms. Dsouza"));
        // Only the first extra instructor is set for this committee; the second stays an empty
        // string, not "N/A".
        assertEquals("", text(committee, R.id.inst_name_2));
        waitFor("members", () -> text(committee, R.id.memb_1).equals("Nikhil"));
        assertEquals("Nikhil|Priya|Joel|Fatima|N/A", texts(screen, R.id.memb_1, R.id.memb_2, R.id.memb_3, R.id.memb_4, R.id.memb_5));
        // The fifth member is missing, so it reads "N/A" in red (#F44336), compared as an ARGB
        // int.
        assertEquals(Color.parseColor("#F44336"), ((TextView) committee.findViewById(R.id.memb_5)).getCurrentTextColor());
    }

    @Test
    public void organisingCommitteeStatusesAndMissingMembers() {
        Organising_Committee committees = entry(ecaSheet(), R.id.ecaoc_f, Organising_Committee.class);
        ListView list = rows(committees, R.id.listview_org_comt);

        list.getChildAt(1).findViewById(R.id.details_comt).performClick();
        Organising_Committee_Child football = next(Organising_Committee_Child.class);
        waitFor("instructor 2", () -> text(football, R.id.inst_name_2).equals("Mr. Rao"));
        // For Football the main instructor is "N/A" and inst_name_1 is empty, while inst_name_2
        // holds the name.
        assertEquals("N/A", text(football, R.id.inst_name));
        assertEquals("", text(football, R.id.inst_name_1));

        ShadowToast.reset();
        list.getChildAt(2).findViewById(R.id.details_comt).performClick();
        Organising_Committee_Child drama = next(Organising_Committee_Child.class);
        // Drama has no members: the toast appears, both extra instructors read "N/A", and member
        // fields stay empty strings.
        waitForToast("Committee members not assigned");
        waitFor("no instructor", () -> text(drama, R.id.inst_name_1).equals("N/A"));
        assertEquals("N/A", text(drama, R.id.inst_name_2));
        assertEquals("", text(drama, R.id.memb_1));
    }

    /**
     * Each call signs in afresh and opens the ECA_CCA drawer item. entry then clicks one of that
     * sheet's items by id.
     */
    private static View ecaSheet() {
        DashBoard dash = signIn("S1001", "Secret1");
        return drawer(dash, R.id.nav_ECA_CCA, "ECA_CCA");
    }

    /** Checks Club or Sport and waits for its activities in the spinner. */
    private static Spinner activitiesOf(Activity report, int radio, String firstActivity) {
        // Clicking the radio starts the activity load. The wait matches "[Choose, " plus the first
        // activity, so a list left from the other radio does not count.
        report.findViewById(radio).performClick();
        Spinner activities = report.findViewById(R.id.spinner_choose_ma_eca);
        waitFor("activities", () -> items(activities).toString().startsWith("[Choose, " + firstActivity));
        return activities;
    }
}
