/*
 * Tests the Prefect sheet's screens. Each test signs in, opens the sheet through the drawer,
 * starts one screen with entry, and compares the list it renders. Rows are compared as strings:
 * each expected string holds one row's fields in the order of the ids passed to table. The duty
 * roster tests also drive the day spinner. The last test signs in with a second account whose
 * lists are all empty.
 */
package com.valvotor.sjis_student_final;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.valvotor.sjis_student_final.PREFECT.Duty_Roster;
import com.valvotor.sjis_student_final.PREFECT.Prefect_Organisation_Chart;
import com.valvotor.sjis_student_final.PREFECT.Student_Disciplinary_Daily_Entry;
import com.valvotor.sjis_student_final.PREFECT.Student_Disciplinary_Daily_Report;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Jobs 30-33: the Prefect sheet's screens, opened from the drawer, against the stand-in. */
public class PrefectTest extends AppTest {

    /**
     * Signs in, then opens the drawer's Prefect item. The returned sheet view is what entry clicks
     * into, so one sheet can open several screens in turn, as the last test does.
     */
    private static View prefectSheet(String id, String password) {
        return drawer(signIn(id, password), R.id.nav_Prefect, "Prefect");
    }

    @Test
    public void organisationChartShowsNamesAndRoles() {
        // Taps the organisation-chart item and gets the screen it starts, typed as the class
        // passed in.
        Activity poc = entry(prefectSheet("S1001", "Secret1"), R.id.preoc_f, Prefect_Organisation_Chart.class);
        ListView list = rows(poc, R.id.listview_pre_poc);
        // Each row reads name then role. The last expected role is N/A, so a member without a role
        // must still get a row.
        assertEquals(Arrays.asList("Meera Pillai|Head Prefect", "Arjun Das|Deputy Head Prefect", "Asha|Discipline Prefect", "Kiran Bose|N/A"),
                table(list, R.id.pre_poc_name, R.id.pre_poc_des));
        // With rows present, the no-records panel must be GONE, not merely hidden.
        assertEquals(View.GONE, poc.findViewById(R.id.linear_norecords_lv).getVisibility());
    }

    @Test
    public void dutyRosterShowsPeriodsOfTheChosenDay() {
        Duty_Roster roster = entry(prefectSheet("S1001", "Secret1"), R.id.predr_f, Duty_Roster.class);
        Spinner days = roster.findViewById(R.id.spinner_choose_pre_dr);
        // Choosing a day is what loads the list. The list is read only after this.
        choose(days, "Monday");
        // The first spinner item is a prompt rather than a day, and the days follow in week order.
        assertEquals(Arrays.asList("Choose Day", "Monday", "Tuesday", "Wednesday"), items(days));
        ListView list = rows(roster, R.id.listview_pre_dr);
        // Columns are period, first duty group and second duty group. N/A marks a period with a
        // single group.
        assertEquals(Arrays.asList("Assembly|Group A|Group B", "Lunch Break|Group C|N/A", "Dismissal|Group D|Group A"),
                table(list, R.id.periodname_pre_dr, R.id.pre_one_dr, R.id.pre_two_dr));
        // The column header appears only once a day's rows are shown.
        assertEquals(View.VISIBLE, roster.findViewById(R.id.linear_review_header).getVisibility());
    }

    @Test
    public void dutyRosterAsksForADayAndReportsADayWithoutDuties() {
        Duty_Roster roster = entry(prefectSheet("S1001", "Secret1"), R.id.predr_f, Duty_Roster.class);
        Spinner days = roster.findViewById(R.id.spinner_choose_pre_dr);
        choose(days, "Tuesday");
        ListView list = rows(roster, R.id.listview_pre_dr);
        // Tuesday fills the list first, so the next steps must clear an existing adapter, not just
        // an empty one.
        assertEquals(2, list.getAdapter().getCount());

        // Going back to the prompt raises a toast and removes the adapter, rather than leaving
        // Tuesday's rows.
        choose(days, "Choose Day");
        waitForToast("Choose Day");
        assertNull(list.getAdapter());
        // INVISIBLE rather than GONE, so the header keeps its layout space while hidden.
        assertEquals(View.INVISIBLE, roster.findViewById(R.id.linear_review_header).getVisibility());

        // A day without duties ends in the same cleared state as the prompt, but with the
        // no-records toast.
        choose(days, "Wednesday");
        waitForToast("No record found");
        assertNull(list.getAdapter());
        assertEquals(View.INVISIBLE, roster.findViewById(R.id.linear_review_header).getVisibility());
    }

    @Test
    public void dailyEntriesShowTheEntriesOfTheStudent() {
        // Opens the daily-entry screen from the same sheet view.
        Activity sdde = entry(prefectSheet("S1001", "Secret1"), R.id.presdde_f, Student_Disciplinary_Daily_Entry.class);
        ListView list = rows(sdde, R.id.listview_pre_de);
        // Seven fields per entry: student, class, date, issue, action, remarks and the recording
        // prefect.
        assertEquals(Arrays.asList("Rahul Verma|Grade 9|02-06-2026|Late to assembly|Warning|First time|Asha",
                        "Nisha Rao|Grade 10|03-06-2026|Improper uniform|Note to parents|Tie missing|Asha",
                        "Vikram Shah|Grade 8|05-06-2026|Running in corridor|Verbal warning|Apologised|Asha"),
                table(list, R.id.pre_de_name, R.id.pre_de_year, R.id.pre_de_date, R.id.pre_de_issue,
                        R.id.pre_de_action, R.id.pre_de_remarks, R.id.pre_de_prefname));
    }

    @Test
    public void dailyReportShowsTheStudentsClassReport() {
        // The report screen's list id is the same one the duty roster uses. Only the screen class
        // tells them apart here.
        Activity sddr = entry(prefectSheet("S1001", "Secret1"), R.id.presddr_f, Student_Disciplinary_Daily_Report.class);
        ListView list = rows(sddr, R.id.listview_pre_dr);
        // Six fields per report row: student, month, date, issue, action and prefect.
        assertEquals(Arrays.asList("Asha|June|04-06-2026|Late to class|Warning|Meera Pillai",
                        "Asha|July|14-07-2026|Phone in class|Phone taken|Arjun Das"),
                table(list, R.id.pre_dr_name, R.id.pre_dr_mnth, R.id.pre_dr_date, R.id.pre_dr_issue,
                        R.id.pre_dr_action, R.id.pre_dr_prefname));
    }

    @Test
    public void emptyListsShowTheirNoRecordsPanels() {
        // This account has no rows on any of these screens.
        View sheet = prefectSheet("P2001", "Parent2");
        for (Activity screen : new Activity[] {
                entry(sheet, R.id.preoc_f, Prefect_Organisation_Chart.class),
                entry(sheet, R.id.presdde_f, Student_Disciplinary_Daily_Entry.class),
                entry(sheet, R.id.presddr_f, Student_Disciplinary_Daily_Report.class)}) {
            View panel = screen.findViewById(R.id.linear_norecords_lv);
            // Polls until the panel turns VISIBLE. The screen's class name labels any timeout
            // failure.
            waitFor("no-records panel of " + screen.getLocalClassName(), () -> panel.getVisibility() == View.VISIBLE);
            // The list container must be removed from the layout, not left empty beside the panel.
            assertEquals(View.GONE, screen.findViewById(R.id.linear_list).getVisibility());
        }
    }
}
