/*
 * Robolectric tests of the academic calendar report screen, reached from the dashboard drawer
 * after signing in through AppTest's helpers. One account goes through the intake flow: an intake
 * spinner, a semester list with an agenda under its own header, a course level that arrives after
 * its own load, and a child screen of weeks for each semester. A second account has no spinner and
 * gets its terms at once. Two tests hold the background loads and take the server down between
 * them, so that each list's failure message is checked separately.
 */
package com.valvotor.sjis_student_final;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvotor.sjis_student_final.Academic_Calendar_Report.Academic_Calendar_Report;
import com.valvotor.sjis_student_final.Academic_Calendar_Report.Academic_Calendar_Report_Child;
import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AcademicCalendarTest extends AppTest {

    /**
     * Signs in, opens the calendar from the drawer and returns the screen that started. The tests
     * that do not hold loads begin here.
     */
    private static Academic_Calendar_Report open(String id, String password) {
        DashBoard dash = signIn(id, password);
        pick(dash, R.id.nav_Academic_calander);
        return next(Academic_Calendar_Report.class);
    }

    /** Course key "3": waits for the intake spinner, then picks the item with that text. */
    private static Spinner chooseIntake(Academic_Calendar_Report cal, String intake) {
        Spinner spinner = cal.findViewById(R.id.spinner_acd_cla);
        choose(spinner, intake);
        return spinner;
    }

    @Test
    public void intakeFlowListsSemestersAndOpensASemestersAgenda() {
        Academic_Calendar_Report cal = open("S1001", "Secret1");
        Spinner spinner = chooseIntake(cal, "2024");
        // Three items: the placeholder at position 0 plus the two intakes the tests pick, 2024 and
        // 2025.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Choose Intake/Year", spinner.getAdapter().getItem(0));
        ListView list = rows(cal, R.id.listview_acd_cla);
        assertEquals("2024 INTAKE", ((TextView) cal.findViewById(R.id.acd_cla_tv)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Semester 1", text(list.getChildAt(0), R.id.name_acd_cla));
        // A semester's start and end are joined by " -" and a line break, so the cell shows them
        // on two lines. The session cell below uses the same layout.
        assertEquals("01 Aug 2026 -\n20 Dec 2026", text(list.getChildAt(0), R.id.date_acd_cla));
        assertEquals("May -\nJune 2027", text(list.getChildAt(0), R.id.session_acd_cla));
        // exam_name is filled separately from the rows and reads the second semester, not the name
        // of row 0.
        assertEquals("Semester 2", ((TextView) cal.findViewById(R.id.exam_name)).getText().toString());
        ListView agenda = rows(cal, R.id.listview_acd_cla_C);
        assertEquals(2, agenda.getAdapter().getCount());
        assertEquals("Unit 4 begins", text(agenda.getChildAt(0), R.id.agenda_acd_cla_C));
        TextView course = cal.findViewById(R.id.exam_course);
        // The course level arrives after the lists, so the test polls for it rather than asserting
        // at once. Only then is the sign-off header expected to be visible.
        waitFor("graduate level", () -> course.getText().toString().equals("A Level"));
        assertEquals(View.VISIBLE, cal.findViewById(R.id.header_exmtt).getVisibility());

        // The click goes to the row's inner layout, which is the view that opens the child screen
        // for that semester.
        list.getChildAt(0).findViewById(R.id.linear_acd_cla).performClick();
        Academic_Calendar_Report_Child child = next(Academic_Calendar_Report_Child.class);
        ListView weeks = rows(child, R.id.listview_acd_cla_C);
        assertEquals("Academic Calendar for Semester 1", ((TextView) child.findViewById(R.id.sem_name_tv)).getText().toString());
        assertEquals(2, weeks.getAdapter().getCount());
        // Index 1 checks the second week; week number, date, agenda and remark all come from that
        // one entry.
        assertEquals("Week 2", text(weeks.getChildAt(1), R.id.week_acd_cla_C));
        assertEquals("10/08/2026", text(weeks.getChildAt(1), R.id.date_acd_cla_C));
        assertEquals("Unit 1 begins", text(weeks.getChildAt(1), R.id.agenda_acd_cla_C));
        assertEquals("Bring textbooks", text(weeks.getChildAt(1), R.id.remarks_acd_cla_C));
    }

    @Test
    public void placeholderAsksForAnIntake() {
        Academic_Calendar_Report cal = open("S1001", "Secret1");
        Spinner spinner = chooseIntake(cal, "2024");
        rows(cal, R.id.listview_acd_cla);
        // Going back to the placeholder must undo the earlier pick: a prompt toast, no adapter,
        // the header text hidden and the spinner left at position 0.
        chooseIntake(cal, "Choose Intake/Year");
        waitForToast("Choose Intake/Year");
        assertNull(((ListView) cal.findViewById(R.id.listview_acd_cla)).getAdapter());
        assertEquals(View.INVISIBLE, cal.findViewById(R.id.acd_cla_tv).getVisibility());
        assertEquals(0, spinner.getSelectedItemPosition());
    }

    @Test
    public void intakeWithoutCalendarShowsNoRecords() {
        Academic_Calendar_Report cal = open("S1001", "Secret1");
        chooseIntake(cal, "2025");
        waitForToast("No record found");
        assertNull(((ListView) cal.findViewById(R.id.listview_acd_cla)).getAdapter());
        assertEquals(View.INVISIBLE, cal.findViewById(R.id.linear_review_header).getVisibility());
    }

    /** Opens the calendar from the drawer with its loads held, and runs its first load. */
    private static Academic_Calendar_Report calendar(DashBoard dash, List<Runnable> workers) {
        pick(dash, R.id.nav_Academic_calander);
        Academic_Calendar_Report cal = next(Academic_Calendar_Report.class);
        runWorkers(workers);
        return cal;
    }

    /** The server goes down before the agenda's held load runs: the agenda says it has no record. */
    private static void agendaFailsToLoad(List<Runnable> workers) {
        // The held load fails because the server is down before it runs. The toast is checked
        // after a reset so an earlier toast cannot satisfy it, and the final reset keeps this
        // toast from satisfying the caller's next check.
        serverDown();
        ShadowToast.reset();
        runWorkers(workers);
        assertTrue(ShadowToast.showedToast("No record found"));
        ShadowToast.reset();
    }

    /** Intake flow: an agenda, semester list or intake list that fails to load says so. */
    @Test
    public void intakeFlowListsThatFailToLoadSaySo() {
        DashBoard dash = signIn("S1001", "Secret1");
        // Loads are queued instead of run, so each runWorkers call below moves the flow forward
        // one held step, and the server can be taken down between two steps.
        List<Runnable> workers = holdWorkers();
        Academic_Calendar_Report cal = calendar(dash, workers);
        chooseIntake(cal, "2024");
        runWorkers(workers);   // the semesters, whose result starts the agenda's load
        agendaFailsToLoad(workers);
        // The server is still down, so picking 2025 makes the semester list fail as well, with the
        // same message.
        chooseIntake(cal, "2025");
        runWorkers(workers);
        waitForToast("No record found");

        // Reopening while the server is down fails the intake list itself. Its toast is
        // capitalised differently from the lists' toast, and the spinner is hidden because there
        // is nothing to choose.
        Academic_Calendar_Report again = calendar(dash, workers);
        waitForToast("No Record Found");
        assertEquals(View.INVISIBLE, again.findViewById(R.id.spinner_acd_cla).getVisibility());
    }

    /** Other courses: an agenda or list that fails to load says so. */
    @Test
    public void otherCourseListsThatFailToLoadSaySo() {
        DashBoard dash = signIn("P2001", "Parent2");
        List<Runnable> workers = holdWorkers();
        calendar(dash, workers);   // the list, whose result starts the agenda's load
        agendaFailsToLoad(workers);
        // For this account the reopened screen's term list fails, so the list has no adapter at
        // all rather than an empty one.
        Academic_Calendar_Report again = calendar(dash, workers);
        waitForToast("No record found");
        assertNull(((ListView) again.findViewById(R.id.listview_acd_cla)).getAdapter());
    }

    @Test
    public void otherCourseListsAtOnceWithAgendaAndOpensTheBatchYearsAgenda() {
        Academic_Calendar_Report cal = open("P2001", "Parent2");
        ListView list = rows(cal, R.id.listview_acd_cla);
        // This account's course has no intakes, so the spinner's layout is gone and the list loads
        // without a pick.
        assertEquals(View.GONE, cal.findViewById(R.id.spinner_acd_cla_lay).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Term 1", text(list.getChildAt(0), R.id.name_acd_cla));
        assertEquals("Term 2", ((TextView) cal.findViewById(R.id.exam_name)).getText().toString());
        ListView agenda = rows(cal, R.id.listview_acd_cla_C);
        assertEquals(2, agenda.getAdapter().getCount());
        assertEquals("Science fair", text(agenda.getChildAt(1), R.id.agenda_acd_cla_C));
        TextView course = cal.findViewById(R.id.exam_course);
        waitFor("graduate level", () -> course.getText().toString().equals("IGCSE"));

        // The child asks with the session's batch year (2023), not the academic year: meant.
        list.getChildAt(0).findViewById(R.id.linear_acd_cla).performClick();
        Academic_Calendar_Report_Child child = next(Academic_Calendar_Report_Child.class);
        ListView weeks = rows(child, R.id.listview_acd_cla_C);
        assertEquals("Academic Calendar for Term 1", ((TextView) child.findViewById(R.id.sem_name_tv)).getText().toString());
        assertEquals(2, weeks.getAdapter().getCount());
        assertEquals("Batch 2023 induction", text(weeks.getChildAt(0), R.id.agenda_acd_cla_C));
    }

    @Test
    public void semesterWithoutAgendaShowsNoRecordsInTheChild() {
        Academic_Calendar_Report cal = open("P2001", "Parent2");
        ListView list = rows(cal, R.id.listview_acd_cla);
        rows(cal, R.id.listview_acd_cla_C);
        // Row 1 is the second term, which has no weekly agenda. The child screen toasts, keeps no
        // adapter and hides its title.
        list.getChildAt(1).findViewById(R.id.linear_acd_cla).performClick();
        Academic_Calendar_Report_Child child = next(Academic_Calendar_Report_Child.class);
        waitForToast("No record found");
        assertNull(((ListView) child.findViewById(R.id.listview_acd_cla_C)).getAdapter());
        assertEquals(View.GONE, child.findViewById(R.id.sem_name_tv).getVisibility());
    }
}
