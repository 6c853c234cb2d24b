package com.valvotor.sjis_student_final;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.valvotor.sjis_student_final.PREFECT.Duty_Roster;
import com.valvotor.sjis_student_final.PREFECT.Prefect_Organisation_Chart;
import com.valvotor.sjis_student_final.PREFECT.Student_Disciplinary_Daily_Entry;
import com.valvotor.sjis_student_final.PREFECT.Student_Disciplinary_Daily_Report;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Jobs 30-33: the Prefect sheet's screens, opened from the drawer, against the stand-in. */
public class PrefectTest extends AppTest {

    private static View prefectSheet(String id, String password) {
        return drawer(signIn(id, password), R.id.nav_Prefect, "Prefect");
    }

    /** The texts of the given views in each row of the list, one "a|b|..." line per row. */
    private static String shown(ListView list, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int j = 0; j < ids.length; j++) {
                out.append(j == 0 ? "" : "|").append(((TextView) list.getChildAt(i).findViewById(ids[j])).getText());
            }
            out.append('\n');
        }
        return out.toString();
    }

    @Test
    public void organisationChartShowsNamesAndRoles() {
        Activity poc = entry(prefectSheet("S1001", "Secret1"), R.id.preoc_f, Prefect_Organisation_Chart.class);
        ListView list = rows(poc, R.id.listview_pre_poc);
        assertEquals("Meera Pillai|Head Prefect\nArjun Das|Deputy Head Prefect\nAsha|Discipline Prefect\nKiran Bose|N/A\n",
                shown(list, R.id.pre_poc_name, R.id.pre_poc_des));
        assertEquals(View.GONE, poc.findViewById(R.id.linear_norecords_lv).getVisibility());
    }

    private static Spinner days(Duty_Roster roster) {
        Spinner spinner = roster.findViewById(R.id.spinner_choose_pre_dr);
        waitFor("the day list", () -> spinner.getAdapter() != null && spinner.getSelectedView() != null);
        return spinner;
    }

    @Test
    public void dutyRosterShowsPeriodsOfTheChosenDay() {
        Duty_Roster roster = entry(prefectSheet("S1001", "Secret1"), R.id.predr_f, Duty_Roster.class);
        Spinner spinner = days(roster);
        assertEquals(4, spinner.getCount());
        assertEquals("Choose Day Monday Tuesday Wednesday", spinner.getItemAtPosition(0) + " "
                + spinner.getItemAtPosition(1) + " " + spinner.getItemAtPosition(2) + " " + spinner.getItemAtPosition(3));
        spinner.setSelection(1);
        ListView list = rows(roster, R.id.listview_pre_dr);
        assertEquals("Assembly|Group A|Group B\nLunch Break|Group C|N/A\nDismissal|Group D|Group A\n",
                shown(list, R.id.periodname_pre_dr, R.id.pre_one_dr, R.id.pre_two_dr));
        assertEquals(View.VISIBLE, roster.findViewById(R.id.linear_review_header).getVisibility());
    }

    @Test
    public void dutyRosterAsksForADayAndReportsADayWithoutDuties() {
        Duty_Roster roster = entry(prefectSheet("S1001", "Secret1"), R.id.predr_f, Duty_Roster.class);
        Spinner spinner = days(roster);
        spinner.setSelection(2);
        ListView list = rows(roster, R.id.listview_pre_dr);
        assertEquals(2, list.getAdapter().getCount());

        spinner.setSelection(0);
        waitForToast("Choose Day");
        assertNull(list.getAdapter());
        assertEquals(View.INVISIBLE, roster.findViewById(R.id.linear_review_header).getVisibility());

        spinner.setSelection(3);
        waitForToast("No record found");
        assertNull(list.getAdapter());
        assertEquals(View.INVISIBLE, roster.findViewById(R.id.linear_review_header).getVisibility());
    }

    @Test
    public void dailyEntriesShowTheEntriesOfTheStudent() {
        Activity sdde = entry(prefectSheet("S1001", "Secret1"), R.id.presdde_f, Student_Disciplinary_Daily_Entry.class);
        ListView list = rows(sdde, R.id.listview_pre_de);
        assertEquals("Rahul Verma|Grade 9|02-06-2026|Late to assembly|Warning|First time|Asha\n"
                        + "Nisha Rao|Grade 10|03-06-2026|Improper uniform|Note to parents|Tie missing|Asha\n"
                        + "Vikram Shah|Grade 8|05-06-2026|Running in corridor|Verbal warning|Apologised|Asha\n",
                shown(list, R.id.pre_de_name, R.id.pre_de_year, R.id.pre_de_date, R.id.pre_de_issue,
                        R.id.pre_de_action, R.id.pre_de_remarks, R.id.pre_de_prefname));
    }

    @Test
    public void dailyReportShowsTheStudentsClassReport() {
        Activity sddr = entry(prefectSheet("S1001", "Secret1"), R.id.presddr_f, Student_Disciplinary_Daily_Report.class);
        ListView list = rows(sddr, R.id.listview_pre_dr);
        assertEquals("Asha|June|04-06-2026|Late to class|Warning|Meera Pillai\n"
                        + "Asha|July|14-07-2026|Phone in class|Phone taken|Arjun Das\n",
                shown(list, R.id.pre_dr_name, R.id.pre_dr_mnth, R.id.pre_dr_date, R.id.pre_dr_issue,
                        R.id.pre_dr_action, R.id.pre_dr_prefname));
    }

    @Test
    public void emptyListsShowTheirNoRecordsPanels() {
        View sheet = prefectSheet("P2001", "Parent2");
        for (Activity screen : new Activity[] {
                entry(sheet, R.id.preoc_f, Prefect_Organisation_Chart.class),
                entry(sheet, R.id.presdde_f, Student_Disciplinary_Daily_Entry.class),
                entry(sheet, R.id.presddr_f, Student_Disciplinary_Daily_Report.class)}) {
            View panel = screen.findViewById(R.id.linear_norecords_lv);
            waitFor("no-records panel of " + screen.getLocalClassName(), () -> panel.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, screen.findViewById(R.id.linear_list).getVisibility());
        }
    }
}
