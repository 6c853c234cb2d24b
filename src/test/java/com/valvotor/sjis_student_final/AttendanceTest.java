/*
 * Drives the app's attendance screens the way a user would: launcher, sign-in, the dashboard's
 * Attendance sheet or drawer item, then one entry screen. Each test then checks what that screen
 * shows against the server data reset before the test. leaveRequests and leaveForm build the
 * shared path; leaveForm runs through leaveRequests and then waits for the leave-type spinner, so
 * a test can choose a type at once. pickDate works the real DatePickerDialog so that the form's
 * own date handling runs. Some tests stop the server partway through to see how the screens report
 * failed requests.
 */
package com.valvotor.sjis_student_final;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvotor.sjis_student_final.ATTENDANCE.Student_Leave_Application;
import com.valvotor.sjis_student_final.ATTENDANCE.Student_Leave_Request;
import com.valvotor.sjis_student_final.ATTENDANCE.Student_monthly_attendance_report;
import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-10: leave requests, applying for leave and monthly attendance, from the launcher. */
public class AttendanceTest extends AppTest {

    /** Next year, so every picked date lies ahead of today. */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    /**
     * Waits for the shimmer to be gone rather than for rows, so the same helper also serves an
     * account with no requests, where the list never fills.
     */
    static Student_Leave_Request leaveRequests(String id, String password) {
        DashBoard dash = signIn(id, password);
        Student_Leave_Request screen = entry(tile(dash, R.id.att_dash, "Attendance"), R.id.lvreq_f, Student_Leave_Request.class);
        waitFor("the leave requests to load", () -> screen.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        return screen;
    }

    /**
     * Uses the parent account because its requests screen shows the apply button; the student
     * account's screen hides it.
     */
    static Student_Leave_Application leaveForm() {
        Student_Leave_Request list = leaveRequests("P2001", "Parent2");
        list.findViewById(R.id.leave_page).performClick();
        Student_Leave_Application form = next(Student_Leave_Application.class);
        Spinner types = form.findViewById(R.id.spin_leavetype);
        // A selected view means the spinner has made its own first selection, which choose() also
        // waits for before picking an item.
        waitFor("the leave types", () -> types.getAdapter() != null && types.getSelectedView() != null);
        return form;
    }

    /** Picks a date as a user does: opens the field's dialog, sets its DatePicker, presses OK. */
    static void pickDate(TextView field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Setting the picker and pressing OK makes the dialog hand these values to the form's
        // listener; the looper is then idled so anything that listener posts is shown.
        dialog.getDatePicker().updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The colour is the int from getCurrentTextColor, so callers pass Color.parseColor values and
     * not hex strings.
     */
    static void assertRow(View row, String type, String status, int colour, String from, String to, String start, String end, String reason) {
        assertEquals(type, text(row, R.id.type_lv));
        assertEquals(status, text(row, R.id.status_lv));
        assertEquals(colour, ((TextView) row.findViewById(R.id.status_lv)).getCurrentTextColor());
        assertEquals(from, text(row, R.id.start_dt_lv));
        assertEquals(to, text(row, R.id.end_dt_lv));
        assertEquals(start, text(row, R.id.start_tm_lv));
        assertEquals(end, text(row, R.id.end_tm_lv));
        assertEquals(reason, text(row, R.id.reason_lv));
    }

    @Test
    public void parentSeesOwnLeaveRequestsColouredByStatusAndTheApplyButton() {
        Student_Leave_Request screen = leaveRequests("P2001", "Parent2");
        ListView list = rows(screen, R.id.listview_slr);
        // Three rows prove the list is filtered to the signed-in account's student.
        assertEquals("only Ravi's requests, not another student's", 3, list.getAdapter().getCount());
        assertRow(list.getChildAt(0), "Sick Leave", "Approved", Color.parseColor("#29742B"), "2026-10-05", "2026-10-06", "08:00 AM", "03:00 PM", "Fever");
        assertRow(list.getChildAt(1), "Casual Leave", "Rejected", Color.parseColor("#F44336"), "2026-11-02", "2026-11-02", "08:00 AM", "12:00 PM", "Family function");
        assertRow(list.getChildAt(2), "Medical Leave", "In Process", Color.parseColor("#FF5722"), "2026-12-20", "2026-12-22", "08:00 AM", "03:00 PM", "Dental surgery");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.leave_app_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.linear_norecords_lv).getVisibility());
    }

    @Test
    public void studentWithoutRequestsSeesNoRecordsPanelAndNoApplyButton() {
        // This account has no requests, so the no-records panel shows while both the list and the
        // apply layout are gone.
        Student_Leave_Request screen = leaveRequests("S1001", "Secret1");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_norecords_lv).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.linear_list).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.leave_app_layout).getVisibility());
    }

    @Test
    public void appliedLeaveShowsInTheListInProcess() {
        Student_Leave_Application form = leaveForm();
        choose(form.findViewById(R.id.spin_leavetype), "Casual Leave");
        pickDate(form.findViewById(R.id.edt_frm), YEAR, Calendar.JANUARY, 10);
        pickDate(form.findViewById(R.id.edt_to), YEAR, Calendar.JANUARY, 11);
        // January 10 to 11 gives 2 because both end dates are counted.
        assertEquals("2", text(form.getWindow().getDecorView(), R.id.edt_noofday));
        ((EditText) form.findViewById(R.id.leave_reason)).setText("Visiting grandparents");
        form.findViewById(R.id.btn_leaveapply).performClick();
        waitForToast("Leave Applied");
        // showedToast searches every toast so far, not just the latest one that waitForToast
        // matched.
        assertTrue(ShadowToast.showedToast("Leave request saved"));

        // On success the app reopens the requests screen, and the new leave comes last, after the
        // three existing rows.
        ListView list = rows(next(Student_Leave_Request.class), R.id.listview_slr);
        assertEquals(4, list.getAdapter().getCount());
        assertRow(list.getChildAt(3), "Casual Leave", "In Process", Color.parseColor("#FF5722"),
                YEAR + "-01-10", YEAR + "-01-11", "08:00 AM", "03:00 PM", "Visiting grandparents");
    }

    /** A leave that cannot be saved stays on the form; leave types that fail to load say so. */
    @Test
    public void leaveSaveAndTypesThatFailAreReported() {
        Student_Leave_Request list = leaveRequests("P2001", "Parent2");
        list.findViewById(R.id.leave_page).performClick();
        Student_Leave_Application form = next(Student_Leave_Application.class);
        choose(form.findViewById(R.id.spin_leavetype), "Casual Leave");
        pickDate(form.findViewById(R.id.edt_frm), YEAR, Calendar.JANUARY, 10);
        pickDate(form.findViewById(R.id.edt_to), YEAR, Calendar.JANUARY, 11);
        ((EditText) form.findViewById(R.id.leave_reason)).setText("Visiting grandparents");
        // From here the save fails as it would on a lost connection; the server returns only when
        // the next test starts.
        serverDown();
        int shown = ShadowToast.shownToastCount();
        form.findViewById(R.id.btn_leaveapply).performClick();
        // Only the arrival of some new toast is awaited, because the failure's wording is not
        // checked.
        waitFor("the failed save", () -> ShadowToast.shownToastCount() > shown);
        assertFalse(ShadowToast.showedToast("Leave Applied"));
        // No activity started means the user is still on the form.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The requests screen is still alive under the form. Reopening the form with the server
        // down makes loading the leave types fail.
        list.findViewById(R.id.leave_page).performClick();
        Student_Leave_Application again = next(Student_Leave_Application.class);
        waitForToast("No Record Found");
        assertEquals(View.INVISIBLE, again.findViewById(R.id.spin_leavetype).getVisibility());
    }

    @Test
    public void leaveFormChecksItsInputInFieldOrder() {
        Student_Leave_Application form = leaveForm();
        TextView from = form.findViewById(R.id.edt_frm), to = form.findViewById(R.id.edt_to);
        View apply = form.findViewById(R.id.btn_leaveapply);
        apply.performClick();
        waitForToast("Enter From date");
        // Apply with nothing filled in complains about From first, and the To field stays disabled
        // until a From date is picked.
        assertFalse("To date locked until a From date is picked", to.isEnabled());

        // Two years before YEAR is last year, which is in the past, so the form replaces it with
        // today's date, formatted yyyy-MM-dd in the default zone.
        pickDate(from, YEAR - 2, Calendar.MARCH, 3);
        waitForToast("Today is the min date...");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), from.getText().toString());
        assertTrue(to.isEnabled());
        apply.performClick();
        waitForToast("Enter To date");

        // The checks run From, To, reason, then leave type, so each press of Apply reveals only
        // the next missing field.
        pickDate(to, YEAR, Calendar.FEBRUARY, 2);
        apply.performClick();
        waitForToast("Enter Leave Reason");

        ((EditText) form.findViewById(R.id.leave_reason)).setText("Sports meet");
        apply.performClick();
        waitForToast("Choose Leave Type");
    }

    @Test
    public void numberOfDaysCountsBothEndDates() {
        TimeZone zone = TimeZone.getDefault();
        // In this zone the range from March 24 to 31 always contains the last Sunday of March, so
        // the span is one hour short of seven whole days.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));   // summer time from March's last Sunday
        try {
            Student_Leave_Application form = leaveForm();
            TextView from = form.findViewById(R.id.edt_frm), to = form.findViewById(R.id.edt_to);
            TextView days = form.findViewById(R.id.edt_noofday);
            pickDate(from, YEAR, Calendar.JANUARY, 10);
            // Each pair is a To day and the count the form should show with From on January 10;
            // for example 12 gives 3. The last pair puts To before From, and the form then shows a
            // negative count.
            int[][] cases = {{10, 1}, {11, 2}, {12, 3}, {8, -2}};
            for (int[] c : cases) {
                pickDate(to, YEAR, Calendar.JANUARY, c[0]);
                assertEquals("January 10 to " + c[0], String.valueOf(c[1]), days.getText().toString());
            }

            pickDate(from, YEAR, Calendar.MARCH, 24);
            pickDate(to, YEAR, Calendar.MARCH, 31);
            // 31 - 24 + 1 = 8, so the lost hour must not reduce the count.
            assertEquals("across the clock change", "8", days.getText().toString());
        } finally {
            // The zone is restored because later tests in the same JVM read the default zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void monthShowsDaysWithStatusLabelsAndPercentage() {
        DashBoard dash = signIn("P2001", "Parent2");
        Student_monthly_attendance_report screen = entry(tile(dash, R.id.att_dash, "Attendance"), R.id.monatt_f, Student_monthly_attendance_report.class);
        Spinner months = screen.findViewById(R.id.spinner_month);
        waitFor("the months", () -> months.getAdapter() != null);
        // Five items: the "Choose Month" placeholder first, then the months the server offers.
        assertEquals(5, months.getAdapter().getCount());
        assertEquals("Choose Month", months.getAdapter().getItem(0));
        choose(months, "July");

        ListView list = rows(screen, R.id.listview_studmonth_att);
        // One label and one weekday for each of the six days the server holds for this student's
        // July.
        String[] labels = {"Present", "Absent", "Medical Leave", "Absent with permission", "Late arrival", "Present"};
        String[] weekdays = {"Wednesday", "Thursday", "Friday", "Saturday", "Sunday", "Monday"};
        assertEquals("only Ravi's days", labels.length, list.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(weekdays[i], text(row, R.id.day_rep));
            // Row i shows day i + 1 of July as dd-MM-yyyy.
            assertEquals(String.format("%02d-07-2026", i + 1), text(row, R.id.date_rep));
            assertEquals(labels[i], text(row, R.id.status_rep));
            // Only the two Present rows, the first and the last, use black text; every other
            // status is white.
            assertEquals(i == 0 || i == 5 ? Color.BLACK : Color.WHITE, ((TextView) row.findViewById(R.id.status_rep)).getCurrentTextColor());
        }
        assertEquals("July", text(screen.getWindow().getDecorView(), R.id.mnth_rep));
        // 66.67 is 4 of the 6 days, as a percentage rounded to two places.
        assertEquals("66.67", text(screen.getWindow().getDecorView(), R.id.prese_rep));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.header_rpt).getVisibility());
    }

    @Test
    public void monthWithoutDaysAndThePlaceholderAreReported() {
        DashBoard dash = signIn("P2001", "Parent2");
        Student_monthly_attendance_report screen = entry(drawer(dash, R.id.nav_Attendance, "Attendance"), R.id.monatt_f, Student_monthly_attendance_report.class);
        Spinner months = screen.findViewById(R.id.spinner_month);
        waitFor("the months", () -> months.getAdapter() != null);
        // June has no days, so a toast reports it and the header stays hidden.
        choose(months, "June");
        waitForToast("No record found");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.header_rpt).getVisibility());

        // August fills the list first, so the next step shows that the placeholder clears a filled
        // list rather than one that was already empty.
        choose(months, "August");
        rows(screen, R.id.listview_studmonth_att);
        // Picking the placeholder again removes the list's adapter, hides the header and asks for
        // a month.
        choose(months, "Choose Month");
        waitForToast("Choose Month");
        assertNull(((ListView) screen.findViewById(R.id.listview_studmonth_att)).getAdapter());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.header_rpt).getVisibility());
    }
}
