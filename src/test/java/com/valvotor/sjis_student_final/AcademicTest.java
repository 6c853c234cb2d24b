/*
 * Robolectric tests of the screens behind the Academic menu sheet. Each screen is reached by
 * signing in and tapping an entry of that sheet, from the dashboard tile or, in two tests, from
 * the drawer. Small helpers open a screen, wait until a list shows given column values, tap a
 * row's icon to get its pop-up, and drive the search spinner and text box. The tests check list
 * columns, detail pop-ups, the child screens of weeks and days, how an item's status decides which
 * sign-off names show, search filtering, recording links, and what a second account with empty
 * answers sees.
 */
package com.valvotor.sjis_student_final;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;

import com.valvotor.sjis_student_final.Academic.Assignment_Note;
import com.valvotor.sjis_student_final.Academic.Home_Work;
import com.valvotor.sjis_student_final.Academic.Lesson_Plan_For_Extra_Class;
import com.valvotor.sjis_student_final.Academic.RecordingsList;
import com.valvotor.sjis_student_final.Academic.Scheme_Of_Work;
import com.valvotor.sjis_student_final.Academic.Scheme_Of_Work_Child;
import com.valvotor.sjis_student_final.Academic.Scheme_of_Work_for_Class;
import com.valvotor.sjis_student_final.Academic.Scheme_of_Work_for_Class_Child;
import com.valvotor.sjis_student_final.Academic.Weekly_Lesson_Plan;
import com.valvotor.sjis_student_final.Academic.Weekly_Lesson_Plan_Child;
import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5, jobs 1-7: the Academic sheet's screens, from the launcher, against the stand-in. */
public class AcademicTest extends AppTest {

    /** Signs in as the student and opens an entry of the Academic sheet from the dashboard tile. */
    private static <T extends Activity> T open(int entryId, Class<T> screen) {
        // The entry ids passed in are the ones the Academic sheet wires in its onCreateView, so
        // each id lands on the screen class the caller expects.
        DashBoard dash = signIn("S1001", "Secret1");
        return entry(tile(dash, R.id.acde_dash, "Academic"), entryId, screen);
    }

    /** Taps a view of the list's row and returns the pop-up it opens once the text view shows the text. */
    private static AlertDialog popup(ListView list, int row, int iconId, int textId, String text) {
        list.getChildAt(row).findViewById(iconId).performClick();
        // The latest dialog is taken right after the click, and the wait that follows covers text
        // filled in later. A pop-up whose text never matches fails the wait instead of being
        // returned.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        waitFor("pop-up with " + text, () -> text.equals(text(dialog, textId)));
        return dialog;
    }

    /** Picks a search type by its name and waits for the text box's hint to name it. */
    private static void searchBy(Activity screen, String type) {
        choose(screen.findViewById(R.id.spin_searchtype), type);
        AutoCompleteTextView box = screen.findViewById(R.id.auto_text);
        // Picking the placeholder "Search By" brings back the prompt hint. Any real type becomes
        // the hint as it stands, so picking "Subject" gives the hint "Subject".
        String hint = type.equals("Search By") ? "Select Search Option" : type;
        waitFor("hint " + hint, () -> box.getHint() != null && hint.equals(box.getHint().toString()));
    }

    /** Types the text into the search box and taps it, as the screen searches. */
    private static void search(Activity screen, String text) {
        Spinner spinner = screen.findViewById(R.id.spin_searchtype);
        // Waits for the spinner to have its types before typing, so the text is not entered before
        // the screen has set up its search controls.
        waitFor("search types", () -> spinner.getAdapter() != null);
        AutoCompleteTextView box = screen.findViewById(R.id.auto_text);
        box.setText(text);
        // The search runs on the box's click, so the text is set first and the tap follows.
        box.performClick();
    }

    /** Waits until the list shows exactly these values in the column. */
    private static ListView showing(Activity screen, int listId, int id, String... values) {
        ListView list = screen.findViewById(listId);
        // Both the row count and the ordered column must match, so an extra row, a missing row or
        // a different order keeps the wait going. Three values need exactly three rows, in that
        // order.
        waitFor("rows " + Arrays.toString(values), () -> list.getAdapter() != null && list.getAdapter().getCount() == values.length
                && Arrays.asList(values).equals(table(rows(screen, listId), id)));
        return list;
    }

    @Test
    public void homeworkListsTheClassAndItsDetails() {
        Home_Work screen = open(R.id.hw_f, Home_Work.class);
        ListView list = showing(screen, R.id.listview_hm, R.id.subj_hm, "Mathematics", "English", "Physics");
        // Columns are read row by row, so these lists pair by index with the subjects above.
        assertEquals(Arrays.asList("Prepared", "Verified", "Approved"), table(list, R.id.status_hm));
        assertEquals(Arrays.asList("Mr. Rao", "Ms. Dsouza", "Mr. Khan"), table(list, R.id.teach_hm));

        // Row 2 is the approved homework, so its pop-up shows both the verifier and the approver
        // lines.
        AlertDialog details = popup(list, 2, R.id.details_hm, R.id.appro_pop_hw, "Principal Thomas");
        assertEquals("17/06/2026", text(details, R.id.date_pop_hw));
        assertEquals("Read chapter 3 on motion", text(details, R.id.dec_pop_hw));
        assertEquals("Ms. Nair", text(details, R.id.ver_pop_hw));
        assertEquals(View.VISIBLE, visibility(details, R.id.ver_pop_hw));
        assertEquals(View.VISIBLE, visibility(details, R.id.appro_pop_hw));
    }

    @Test
    public void assignmentNotesShowModeTeacherAndVerifier() {
        Assignment_Note screen = open(R.id.asn_f, Assignment_Note.class);
        ListView list = showing(screen, R.id.listview_an, R.id.sub_an, "Chemistry", "Biology", "History");
        assertEquals(Arrays.asList("Individual", "Group", "N/A"), table(list, R.id.ass_an));
        assertEquals(Arrays.asList("Ms. Iyer", "Mr. Menon", "N/A"), table(list, R.id.tech_an));
        assertEquals(Arrays.asList("Prepared", "Verified", "Approved"), table(list, R.id.stat_an));

        // Row 1 is a verified note, so its pop-up shows the verifier but neither the approver nor
        // the approver's line.
        AlertDialog details = popup(list, 1, R.id.details_an, R.id.ver_pop_an, "Mr. Menon");
        assertEquals("22/06/2026", text(details, R.id.date_pop_an));
        assertEquals("Group model of a cell", text(details, R.id.dec_pop_an));
        assertEquals(View.VISIBLE, visibility(details, R.id.ver_pop_an));
        assertNotEquals(View.VISIBLE, visibility(details, R.id.appro_pop_an));
        assertNotEquals(View.VISIBLE, visibility(details, R.id.app_lin));
    }

    @Test
    public void schemeOfWorkOpensASubjectsWeeks() {
        Scheme_Of_Work screen = open(R.id.sow_f, Scheme_Of_Work.class);
        ListView list = showing(screen, R.id.listview_sow, R.id.sow_sub, "Mathematics", "Physics", "Biology");
        assertEquals(Arrays.asList("Mr. Rao", "Mr. Khan", "Mr. Menon"), table(list, R.id.sow_tech));
        assertEquals(Arrays.asList("Approved", "Verified", "Prepared"), table(list, R.id.sow_status));

        // Tapping the row's header layout opens the child screen. Row 0 is the approved subject,
        // so the child shows both sign-off names.
        list.getChildAt(0).findViewById(R.id.linear_sow_header).performClick();
        Scheme_Of_Work_Child child = next(Scheme_Of_Work_Child.class);
        ListView weeks = showing(child, R.id.sow_child_list, R.id.week_sow_c, "Week 1", "Week 2");
        // The expected value is the four cells joined by "|", so one assertion checks from-date,
        // to-date, topic and remark of week 2, in that order.
        assertEquals("08/06/2026|12/06/2026|Polynomials|Class test on Friday",
                texts(weeks.getChildAt(1), R.id.frm_date_sow_c, R.id.to_date_sow_c, R.id.top_sow_c, R.id.rem_sow_c));
        waitFor("approver", () -> "Principal Thomas".equals(text(child, R.id.app_sow)));
        assertEquals("Mr. Menon", text(child, R.id.verified_sow));
        assertEquals(View.VISIBLE, visibility(child, R.id.verified_sow));
        assertEquals(View.VISIBLE, visibility(child, R.id.app_sow));
    }

    @Test
    public void schemeOfWorkWeeksScreenTakesItsLookUpDialogWhenLeft() {
        Scheme_Of_Work screen = open(R.id.sow_f, Scheme_Of_Work.class);
        ListView list = showing(screen, R.id.listview_sow, R.id.sow_sub, "Mathematics", "Physics", "Biology");
        // Row 0's header opens the weeks screen. The shared check then leaves that screen and
        // expects its look-up dialog to go with it.
        lookUpDialogGoesWithTheScreen(list.getChildAt(0).findViewById(R.id.linear_sow_header), Scheme_Of_Work_Child.class);
    }

    @Test
    public void schemeOfWorkForClassFromTheDrawer() {
        DashBoard dash = signIn("S1001", "Secret1");
        // Reached through the drawer's Academic item instead of the tile; the sheet and the entry
        // id are the same as from the tile.
        Scheme_of_Work_for_Class screen = entry(drawer(dash, R.id.nav_Academic, "Academic"), R.id.sowc_f, Scheme_of_Work_for_Class.class);
        ListView list = showing(screen, R.id.listview_sofoc, R.id.sofoc_sub, "English", "Chemistry", "Computer Science");
        assertEquals(Arrays.asList("Ms. Dsouza", "Ms. Iyer", "Mr. Paul"), table(list, R.id.sofoc_tech));

        list.getChildAt(1).findViewById(R.id.linear_sofoc_header).performClick();
        Scheme_of_Work_for_Class_Child child = next(Scheme_of_Work_for_Class_Child.class);
        ListView weeks = showing(child, R.id.sofoc_child_list, R.id.top_sofoc_c, "Atoms and molecules", "Chemical reactions");
        assertEquals("Week 2|08/06/2026|12/06/2026|Lab safety",
                texts(weeks.getChildAt(1), R.id.week_sofoc_c, R.id.frm_date_sofoc_c, R.id.to_date_sofoc_c, R.id.rem_sofoc_c));
        waitFor("verifier", () -> "Mr. Menon".equals(text(child, R.id.verified_sofoc)));
        assertEquals(View.VISIBLE, visibility(child, R.id.verified_sofoc));
        assertEquals(View.VISIBLE, visibility(child, R.id.header_exmtt));
        // This item is verified, so the sign-off header shows with the verifier while the approver
        // stays hidden.
        assertNotEquals(View.VISIBLE, visibility(child, R.id.app_sofoc));
    }

    @Test
    public void schemeOfWorkForClassWeeksScreenTakesItsLookUpDialogWhenLeft() {
        DashBoard dash = signIn("S1001", "Secret1");
        Scheme_of_Work_for_Class screen = entry(drawer(dash, R.id.nav_Academic, "Academic"), R.id.sowc_f, Scheme_of_Work_for_Class.class);
        ListView list = showing(screen, R.id.listview_sofoc, R.id.sofoc_sub, "English", "Chemistry", "Computer Science");
        lookUpDialogGoesWithTheScreen(list.getChildAt(1).findViewById(R.id.linear_sofoc_header), Scheme_of_Work_for_Class_Child.class);
    }

    @Test
    public void weeklyLessonPlanOpensAPlanAndADay() {
        Weekly_Lesson_Plan screen = open(R.id.wlp_f, Weekly_Lesson_Plan.class);
        // Mathematics appears twice, in weeks 1 and 2; the search test below relies on this to get
        // two matches.
        ListView list = showing(screen, R.id.listview_wlp, R.id.wlp_sub, "Mathematics", "English", "Mathematics", "Physics");
        assertEquals(Arrays.asList("Week 1", "Week 1", "Week 2", "Week 2"), table(list, R.id.wlp_week));
        assertEquals(Arrays.asList("Mr. Rao", "Ms. Dsouza", "Mr. Rao", "Mr. Khan"), table(list, R.id.wlp_tech));

        list.getChildAt(0).findViewById(R.id.linear_wlp_header).performClick();
        Weekly_Lesson_Plan_Child child = next(Weekly_Lesson_Plan_Child.class);
        ListView days = showing(child, R.id.wlp_child_list, R.id.topic_wlp, "Real numbers", "Euclid division lemma", "Prime factorisation");
        assertEquals(Arrays.asList("01/06/2026", "02/06/2026", "03/06/2026"), table(days, R.id.date_wlp));
        assertEquals(Arrays.asList("Monday", "Tuesday", "Wednesday"), table(days, R.id.time_wlp));
        waitFor("approver", () -> "Principal Thomas".equals(text(child, R.id.app_wlp)));
        assertEquals("Mr. Menon", text(child, R.id.verified_wlp));

        // Tapping row 1's header opens that day's pop-up. Material reads N/A, while the teaching
        // and assessment cells carry text.
        AlertDialog day = popup(days, 1, R.id.head_child_wlp, R.id.obj_wlp, "Find the HCF");
        assertEquals(Arrays.asList("N/A", "Homework given", "Worksheet"), Arrays.asList(
                text(day, R.id.mater_wlp), text(day, R.id.teach_wlp), text(day, R.id.ass_wlp)));
    }

    @Test
    public void extraClassLessonPlansShowDetailsAndSignOff() {
        Lesson_Plan_For_Extra_Class screen = open(R.id.lpec_f, Lesson_Plan_For_Extra_Class.class);
        ListView list = showing(screen, R.id.listview_lspfec, R.id.subj_les, "Mathematics", "Physics", "Chemistry");
        assertEquals(Arrays.asList("Approved", "Verified", "Prepared"), table(list, R.id.status_les));
        // Time, date and teacher of row 0, checked as one joined string.
        assertEquals("03:30 PM|13/06/2026|Mr. Rao", texts(list.getChildAt(0), R.id.tme_les, R.id.date_les, R.id.teach_les));

        AlertDialog details = popup(list, 0, R.id.details_less, R.id.appro_pop, "Principal Thomas");
        assertEquals(Arrays.asList("Solve by factorising", "Quadratic equations", "Quiz", "Worksheet", "Bring graph books", "Ms. Nair"),
                Arrays.asList(text(details, R.id.obj_pop), text(details, R.id.topic_pop), text(details, R.id.ass_pop),
                        text(details, R.id.mate_pop), text(details, R.id.remark_pop), text(details, R.id.ver_pop)));
        // The approved plan shows the sign-off header and the approver in its pop-up.
        assertEquals(View.VISIBLE, visibility(details, R.id.linear_header_pop));
        assertEquals(View.VISIBLE, visibility(details, R.id.appro_pop));
    }

    @Test
    public void recordingsListAndLinkOpensAsAView() {
        RecordingsList screen = open(R.id.rec_f, RecordingsList.class);
        ListView list = showing(screen, R.id.listview_wlp, R.id.wlp_sub, "Mathematics", "English", "Physics");
        assertEquals(Arrays.asList("Week 1", "Week 1", "Week 2"), table(list, R.id.wlp_week));
        assertEquals("Semester 1", text(list.getChildAt(2), R.id.wlp_status));
        // The link is the text of the tech column, and tapping that view starts a view intent
        // carrying it as data.
        assertEquals("https://recordings.example.com/sjis/9003", text(list.getChildAt(2), R.id.wlp_tech));

        list.getChildAt(2).findViewById(R.id.wlp_tech).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://recordings.example.com/sjis/9003", view.getDataString());
    }

    /** A link that no installed app takes opens the system's chooser, which says so. */
    @Test
    public void recordingLinkThatNoAppTakesOffersTheChooser() {
        RecordingsList screen = open(R.id.rec_f, RecordingsList.class);
        ListView list = showing(screen, R.id.listview_wlp, R.id.wlp_sub, "Mathematics", "English", "Physics");
        // checkActivities(true) makes starting an intent that no registered activity resolves
        // fail, so the plain view intent has nowhere to go. The chooser registered below, with a
        // default-category filter, is the only activity that can start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooser, choose);

        list.getChildAt(2).findViewById(R.id.wlp_tech).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent that started is the chooser, and the link travels inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent link = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://recordings.example.com/sjis/9003", link.getDataString());
    }

    @Test
    public void weeklyLessonPlanSearchFiltersByTypeAndText() {
        Weekly_Lesson_Plan screen = open(R.id.wlp_f, Weekly_Lesson_Plan.class);
        showing(screen, R.id.listview_wlp, R.id.wlp_sub, "Mathematics", "English", "Mathematics", "Physics");
        // Searching before a type is picked only toasts the prompt to pick one.
        search(screen, "math");
        waitForToast("Select Search Option");

        searchBy(screen, "Subject");
        // Upper-case "MATH" still finds both Mathematics rows, so matching ignores case and leaves
        // weeks 1 and 2.
        search(screen, "MATH");
        ListView list = showing(screen, R.id.listview_wlp, R.id.wlp_week, "Week 1", "Week 2");
        assertEquals(Arrays.asList("Mathematics", "Mathematics"), table(list, R.id.wlp_sub));

        // "9" matches no subject, so the list loses its adapter rather than showing zero rows.
        search(screen, "9");
        waitForToast("No record found");
        assertNull(list.getAdapter());

        searchBy(screen, "Search By");
        waitForToast("Search By");
        // After the reset to "Search By", refresh brings back all four rows and empties the text
        // box.
        screen.findViewById(R.id.refresh_list).performClick();
        showing(screen, R.id.listview_wlp, R.id.wlp_sub, "Mathematics", "English", "Mathematics", "Physics");
        assertEquals("", text(screen, R.id.auto_text));
    }

    @Test
    public void recordingsSearchFiltersByTypeAndText() {
        RecordingsList screen = open(R.id.rec_f, RecordingsList.class);
        showing(screen, R.id.listview_wlp, R.id.wlp_sub, "Mathematics", "English", "Physics");
        search(screen, "eng");
        waitForToast("Select Search Option");

        searchBy(screen, "Subject");
        // Lower-case "eng" under Subject keeps just the single English recording.
        search(screen, "eng");
        showing(screen, R.id.listview_wlp, R.id.wlp_sub, "English");

        // Under Subject, "Week 5" matches no subject, so the list's adapter is removed and the
        // screen toasts.
        search(screen, "Week 5");
        waitForToast("No record found");
        assertNull(((ListView) screen.findViewById(R.id.listview_wlp)).getAdapter());
    }

    @Test
    public void statusDecidesWhoIsShownAsVerifierAndApprover() {
        DashBoard dash = signIn("S1001", "Secret1");
        Home_Work homework = entry(tile(dash, R.id.acde_dash, "Academic"), R.id.hw_f, Home_Work.class);
        ListView list = rows(homework, R.id.listview_hm);
        // Row 0 is prepared, so neither name nor its line shows. The wait is on the date because
        // there is no sign-off text to wait for.
        AlertDialog prepared = popup(list, 0, R.id.details_hm, R.id.date_pop_hw, "15/06/2026");
        assertNotEquals(View.VISIBLE, visibility(prepared, R.id.ver_pop_hw));
        assertNotEquals(View.VISIBLE, visibility(prepared, R.id.ver_lin));
        assertNotEquals(View.VISIBLE, visibility(prepared, R.id.appro_pop_hw));
        assertNotEquals(View.VISIBLE, visibility(prepared, R.id.app_lin));
        // Dismissed before the next tap so only one pop-up is open when the next latest dialog is
        // taken.
        prepared.dismiss();
        // Row 1 is verified: the verifier and its line show, while the approver and its line stay
        // hidden.
        AlertDialog verified = popup(list, 1, R.id.details_hm, R.id.ver_pop_hw, "Mr. Menon");
        assertEquals(View.VISIBLE, visibility(verified, R.id.ver_pop_hw));
        assertEquals(View.VISIBLE, visibility(verified, R.id.ver_lin));
        assertNotEquals(View.VISIBLE, visibility(verified, R.id.appro_pop_hw));
        assertNotEquals(View.VISIBLE, visibility(verified, R.id.app_lin));
        verified.dismiss();

        // A prepared scheme of work hides the whole sign-off header.
        Scheme_Of_Work sow = entry(tile(dash, R.id.acde_dash, "Academic"), R.id.sow_f, Scheme_Of_Work.class);
        // Row 2 is the prepared scheme of work.
        rows(sow, R.id.listview_sow).getChildAt(2).findViewById(R.id.linear_sow_header).performClick();
        Scheme_Of_Work_Child child = next(Scheme_Of_Work_Child.class);
        showing(child, R.id.sow_child_list, R.id.top_sow_c, "The cell", "Tissues");
        assertEquals(View.GONE, child.findViewById(R.id.header_exmtt).getVisibility());
        assertNotEquals(View.VISIBLE, visibility(child, R.id.verified_sow));
        assertNotEquals(View.VISIBLE, visibility(child, R.id.app_sow));
    }

    @Test
    public void emptyAnswersShowNoRecords() {
        // The parent account gets empty answers for these screens.
        DashBoard dash = signIn("P2001", "Parent2");
        Lesson_Plan_For_Extra_Class extra = entry(tile(dash, R.id.acde_dash, "Academic"), R.id.lpec_f, Lesson_Plan_For_Extra_Class.class);
        // With no rows, the extra-class screen shows its no-records panel and removes its list
        // layout.
        waitFor("no-records panel", () -> visibility(extra, R.id.linear_norecords) == View.VISIBLE);
        assertEquals(View.GONE, extra.findViewById(R.id.linear_lspfec).getVisibility());

        RecordingsList recordings = entry(tile(dash, R.id.acde_dash, "Academic"), R.id.rec_f, RecordingsList.class);
        waitFor("no-records panel", () -> visibility(recordings, R.id.linear_norecords_lv) == View.VISIBLE);
        // The toast text is trimmed before comparing, so whitespace around the message does not
        // matter.
        assertEquals("No record found", ShadowToast.getTextOfLatestToast().toString().trim());
        // With no rows, the recordings screen hides all three search controls.
        for (int id : new int[] {R.id.spin_searchtype, R.id.refresh_list, R.id.auto_text}) {
            assertEquals(View.GONE, recordings.findViewById(id).getVisibility());
        }

        Weekly_Lesson_Plan plans = entry(tile(dash, R.id.acde_dash, "Academic"), R.id.wlp_f, Weekly_Lesson_Plan.class);
        // The weekly plan hides its search as well. The wait is on the text box, after which the
        // spinner must also be gone and the list must have no adapter.
        waitFor("search hidden", () -> plans.findViewById(R.id.auto_text).getVisibility() == View.GONE);
        assertEquals(View.GONE, plans.findViewById(R.id.spin_searchtype).getVisibility());
        assertNull(((ListView) plans.findViewById(R.id.listview_wlp)).getAdapter());
    }
}
