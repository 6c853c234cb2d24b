/*
 * Robolectric tests for the dashboard shown after sign-in: the greeting and user ID, the current
 * date, the timetable for a chosen day, stepping between days, and registering the device token
 * with the stub server. Days are picked through the img_days dialog or the next and previous
 * buttons, and loaded() waits for the shimmer to hide before reading results. Expected rows come
 * either from server.find on the stub data or from fixed counts for S1001: four on a weekday and
 * none on Saturday. Two tests control timing: one holds background work so two loads finish out of
 * order, and one fails the server after a good load.
 */
package com.valvotor.sjis_student_final;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard: greeting, the day's timetable and device registration. */
public class DashBoardTest extends AppTest {

    /**
     * This shimmer goes GONE when a timetable load ends, whether it succeeds or fails.
     */
    private static void loaded(DashBoard dash) {
        waitFor("the timetable load", () -> dash.findViewById(R.id.shimmer_view_container1).getVisibility() == View.GONE);
    }

    private static String day(Calendar date) {
        // The English locale keeps day names matching the stub's Day key whatever the default
        // locale.
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date.getTime());
    }

    @Test
    public void dashBoardGreetsAndShowsTodaysTimetable() {
        DashBoard dash = signIn("P2001", "Parent2");
        assertEquals("Hi! Ravi", text(dash, R.id.name_dash));
        assertEquals("P2001", text(dash, R.id.id_dash));
        Calendar today = Calendar.getInstance();
        // The date label uses the dd-MM-yyyy form.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(today.getTime()), text(dash, R.id.time_cur_date));
        // class 22 has two periods every day
        ListView list = rows(dash, R.id.list_timetable);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("1", text(first, R.id.periodname));
        // The expected first period is read from the stub's TimeTable.aspx data for class key 22,
        // year intake 12 and today's day name, so the test holds whatever day it runs on.
        List<Map<String, Object>> expected = server.find("TimeTable.aspx", "",
                Map.of("classkey", "22", "Yearintake", "12", "Day", day(today)));
        assertEquals(expected.get(0).get("Subject"), text(first, R.id.periodsubject));
        assertEquals(expected.get(0).get("Name"), text(first, R.id.periodteacher));
    }

    private static void pickDay(DashBoard dash, int dayId) {
        dash.findViewById(R.id.img_days).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        // Picking a day closes the dialog at once.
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
        // The day button's image changes to the picked day's drawable.
        assertEquals(R.drawable.ic_monday, shadowOf(((android.widget.ImageView) dash.findViewById(R.id.img_days)).getDrawable()).getCreatedFromResId());

        // S1001 has no Saturday periods, so the list and its header are both hidden.
        pickDay(dash, R.id.sat);
        waitForToast("No record found");
        assertEquals(View.GONE, dash.findViewById(R.id.linear_list_time).getVisibility());
        assertEquals(View.GONE, dash.findViewById(R.id.linear_time_header).getVisibility());
    }

    private static Calendar date(String shown) {
        Calendar date = Calendar.getInstance();
        try {
            // parse throws a checked ParseException. Wrapping it in an AssertionError makes a bad
            // date read as a test failure.
            date.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(shown));
        } catch (java.text.ParseException e) {
            throw new AssertionError(e);
        }
        return date;
    }

    /**
     * Taps next or previous until the date changes (Sunday has no branch) and checks that the day
     * loaded is later or earlier.
     */
    private static void step(DashBoard dash, int buttonId) {
        loaded(dash);
        String before = text(dash, R.id.time_cur_date);
        // At most three taps are made, and the loop stops as soon as the shown date changes.
        // Toasts are reset before each tap, so a later wait sees only the last tap's toast.
        for (int tap = 0; tap < 3 && before.equals(text(dash, R.id.time_cur_date)); tap++) {
            ShadowToast.reset();
            dash.findViewById(buttonId).performClick();
        }
        loaded(dash);
        String shown = text(dash, R.id.time_cur_date);
        assertFalse(before.equals(shown));
        Calendar date = date(shown);
        // next must show a later date and previous an earlier one, for example 06-06-2026 after
        // 05-06-2026.
        assertTrue(shown + " after " + before, buttonId == R.id.next ? date.after(date(before)) : date.before(date(before)));
        // A Saturday gives the no-record toast; any other day gives four rows.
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

    /** Two quick picks: each load shows its own day, even when the second's request runs first. */
    @Test
    public void quickPicksShowEachDaysOwnRows() {
        DashBoard dash = signIn("S1001", "Secret1");
        loaded(dash);
        ShadowToast.reset();
        // The list holds the background work started by the two picks, so both requests are
        // waiting before either answers.
        List<Runnable> workers = holdWorkers();
        pickDay(dash, R.id.mon);
        pickDay(dash, R.id.sat);
        // Click handling on the main thread finishes before the held work runs.
        ShadowLooper.idleMainLooper();
        workers.forEach(Runnable::run);
        ListView list = dash.findViewById(R.id.list_timetable);
        int mondayRows = 0;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Main-thread tasks run one at a time and the row count is recorded after each. Monday's
        // four rows are caught even though Saturday's result then hides the list.
        while (!looper.isIdle()) {
            looper.runOneTask();
            if (list.getAdapter() != null) mondayRows = list.getAdapter().getCount();
        }
        assertEquals(4, mondayRows);
        waitForToast("No record found");
    }

    /** A load that fails shows no rows, not the rows of the last answer. */
    @Test
    public void aFailedLoadShowsNoRowsNotTheLastAnswer() {
        DashBoard dash = signIn("S1001", "Secret1");
        // The registration request completes before the server goes down, so it is not among the
        // requests that fail.
        waitFor("the device registration", () -> !server.find("Update_Device.aspx", "", Map.of("MP01Key", "101")).isEmpty());
        pickDay(dash, R.id.mon);
        assertEquals(4, rows(dash, R.id.list_timetable).getAdapter().getCount());
        serverDown();
        ShadowToast.reset();
        // The Tuesday load fails, and the list is hidden rather than left showing Monday's four
        // rows.
        pickDay(dash, R.id.tue);
        waitForToast("No record found");
        assertEquals(View.GONE, dash.findViewById(R.id.linear_list_time).getVisibility());
    }

    @Test
    public void dashBoardRegistersTheDeviceToken() throws InterruptedException {
        // P2001's class has lessons every day, so any toast here would be the registration's
        DashBoard dash = signIn("P2001", "Parent2");
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // The stored DeviceId is msg_token_fmt formatted with the current Firebase instance token.
        String expected = dash.getString(R.string.msg_token_fmt, token);
        waitFor("the device registration", () -> !server.find("Update_Device.aspx", "", Map.of("MP01Key", "102")).isEmpty());
        assertEquals(expected, server.find("Update_Device.aspx", "", Map.of("MP01Key", "102")).get(0).get("DeviceId"));
        loaded(dash);
        // About one second passes (25 × 40 ms) with the main looper idled each time, so late
        // toasts have a chance to appear.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(40);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        // No toast at all means the registration finished without reporting anything.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
