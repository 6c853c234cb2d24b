/*
 * Robolectric tests that sign in, open the school feedback, teacher evaluation, message and
 * staff-detail screens from the dashboard, work their widgets and check the resulting toasts, view
 * visibility and list rows against the stub server's data. Each test reaches its screen through
 * the drawer, an entry sheet or a menu pick. The private helpers at the bottom build the common
 * starting states: an evaluation with teacher and subject chosen, and staff details with course,
 * year and class chosen. Failure cases call serverDown() between steps, so only the requests made
 * after that point fail. Download tests read the requests queued on the DownloadManager shadow,
 * then fetch the queued address over HTTP and compare the bytes with the stub's file.
 */
package com.valvotor.sjis_student_final;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valvotor.sjis_student_final.COMMUNICATION.School_Feedback;
import com.valvotor.sjis_student_final.Evaluation.Teacher_Evaluation;
import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.valvotor.sjis_student_final.MY_Message.My_Message_Content;
import com.valvotor.sjis_student_final.MY_Message.My_Message_List;
import com.valvotor.sjis_student_final.MY_Message.My_Message_list_B;
import com.valvotor.sjis_student_final.STAFF_DETAILS.Staff_Details;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: school feedback, teacher evaluation, my messages and attachments, staff contacts. */
public class CommunicationTest extends AppTest {

    // ---- School feedback (job 38) ----

    @Test
    public void feedbackIsSavedOnceAndASecondOneIsRefused() {
        // The first save must succeed, so S1001 needs no stored feedback on the stub server when
        // this test starts.
        DashBoard dash = signIn("S1001", "Secret1");
        School_Feedback screen = entry(drawer(dash, R.id.nav_Communication, "Communication"), R.id.schfb_f, School_Feedback.class);
        feedback(screen, "Clean and safe campus", "Teachers explain well");
        // A successful save shows two toasts: the server's result text, awaited here, and
        // "Feedback Saved", checked right after.
        waitForToast("Record(s) Saved Successfully");
        assertTrue(ShadowToast.showedToast("Feedback Saved"));
        // Both boxes are emptied after a successful save, so the second submission below sets
        // fresh text.
        assertEquals("", text(screen, R.id.school_feed));
        assertEquals("", text(screen, R.id.teacher_feed));

        // A second submission by the same user is refused with the server's message, and the
        // expected text must match that toast exactly. The school box is still emptied, so a
        // refusal also clears the form.
        feedback(screen, "More sports", "Helpful staff");
        waitForToast("Record(s) Already Exsist(s)");
        assertEquals("", text(screen, R.id.school_feed));
    }

    @Test
    public void feedbackThatCannotBeSentKeepsTheTexts() {
        DashBoard dash = signIn("S1001", "Secret1");
        School_Feedback screen = entry(drawer(dash, R.id.nav_Communication, "Communication"), R.id.schfb_f, School_Feedback.class);
        // The server goes down only after the screen is open, so the drawer and screen load
        // normally and only the save request fails.
        serverDown();
        feedback(screen, "Clean and safe campus", "Teachers explain well");
        // Unlike a success or a refusal, a network failure leaves both texts in place, so the user
        // can send again without retyping.
        waitForToast("Check network connection");
        assertEquals("Clean and safe campus", text(screen, R.id.school_feed));
        assertEquals("Teachers explain well", text(screen, R.id.teacher_feed));
    }

    @Test
    public void feedbackMessagesNameTheEmptyField() {
        // A parent account reaches the same screen through the nav_Evaluation drawer item.
        DashBoard dash = signIn("P2001", "Parent2");
        School_Feedback screen = entry(drawer(dash, R.id.nav_Evaluation, "Communication"), R.id.schfb_f, School_Feedback.class);
        // The empty school box is reported first, and by name, before any request is sent.
        feedback(screen, "", "Helpful staff");
        waitForToast("Enter Feedback for school management");
        // The literal text "null" in the staff box counts as empty, just as blank input does.
        feedback(screen, "Good school", "null");
        waitForToast("Enter Feedback for school staff");
        // With both boxes holding real text the save goes through, which also requires P2001 to
        // have no stored feedback.
        feedback(screen, "Good school", "Helpful staff");
        waitForToast("Record(s) Saved Successfully");
    }

    // ---- Teacher evaluation (job 34) ----

    @Test
    public void evaluationRatingIsSavedAndShownInTheReloadedLists() {
        Teacher_Evaluation screen = evaluation("Mr. Rao", "Mathematics");
        // The subject spinner lists its placeholder first, then the chosen teacher's subjects.
        assertEquals(Arrays.asList("Choose Subject", "Mathematics", "Additional Mathematics"), items(screen.findViewById(R.id.spinner_subj)));
        // ev_1 loads both question lists. rows() is used below before reading their children.
        screen.findViewById(R.id.ev_1).performClick();
        ListView manners = rows(screen, R.id.listview_app_and_mann);
        // The stub gives this list three questions. The third already has a rating, so its row
        // shows the rating text and hides linear_acd_cla, the tap area that opens the rating
        // pop-up.
        assertEquals(3, manners.getAdapter().getCount());
        assertEquals("AM1", text(manners.getChildAt(0), R.id.code_no));
        assertEquals("Comes to class on time", text(manners.getChildAt(0), R.id.question));
        assertEquals("Good", text(manners.getChildAt(2), R.id.Rating_tv_acd_cla));
        assertEquals(View.GONE, manners.getChildAt(2).findViewById(R.id.linear_acd_cla).getVisibility());
        // The second list uses the same row layout with its own code prefix, and its third row is
        // also pre-rated.
        ListView lessons = rows(screen, R.id.listview_con_less);
        assertEquals("CL1", text(lessons.getChildAt(0), R.id.code_no));
        assertEquals("Excellent", text(lessons.getChildAt(2), R.id.Rating_tv_acd_cla));

        // Row 0 of the first list and row 1 of the second are rated in turn. After each save the
        // row shows the chosen rating text in place of the pop-up area.
        rate(screen, R.id.listview_app_and_mann, 0, "Average");
        waitFor("rating in list 1", () -> "Average".equals(ratingShown(screen, R.id.listview_app_and_mann, 0)));
        rate(screen, R.id.listview_con_less, 1, "Poor");
        waitFor("rating in list 2", () -> "Poor".equals(ratingShown(screen, R.id.listview_con_less, 1)));
        // Besides the helper's "Success" toast, a save also shows "Evaluation Saved".
        assertTrue(ShadowToast.showedToast("Evaluation Saved"));
        // Row 0 of the second list was never rated, so it still offers the pop-up and ratingShown
        // returns null. A save therefore changes only the row that was rated.
        assertNull(ratingShown(screen, R.id.listview_con_less, 0));
    }

    @Test
    public void evaluationTeachersThatFailToLoadSaySo() {
        // The sheet is opened while the server is still up, so only the teacher list request made
        // by the evaluation screen fails.
        View sheet = drawer(signIn("S1001", "Secret1"), R.id.nav_Evaluation, "Evaluation");
        serverDown();
        Teacher_Evaluation screen = entry(sheet, R.id.teachevl_f, Teacher_Evaluation.class);
        waitForToast("No Record Found");
        // A failed teacher load leaves the teacher spinner hidden, so nothing further can be
        // chosen.
        assertFalse(screen.findViewById(R.id.spinner_teacher).isShown());
    }

    /** A rating save that fails closes the pop-up; question lists that fail hide, each saying so. */
    @Test
    public void evaluationSaveAndListsThatFailAreReported() {
        Teacher_Evaluation screen = evaluation("Mr. Rao", "Mathematics");
        screen.findViewById(R.id.ev_1).performClick();
        Dialog popup = openRating(rows(screen, R.id.listview_con_less).getChildAt(0));
        choose(popup.findViewById(R.id.spinner_rating), "Average");
        // The server fails between choosing a rating and pressing save, so the save request itself
        // is the one that fails.
        serverDown();
        popup.findViewById(R.id.save).performClick();
        // Even a failed save closes the pop-up.
        waitFor("the failed save", () -> !popup.isShowing());
        // Earlier toasts are cleared so that the count below covers only what ev_2 causes.
        ShadowToast.reset();
        screen.findViewById(R.id.ev_2).performClick();
        waitFor("both lists hidden", () -> screen.findViewById(R.id.linear_app_and_mann).getVisibility() == View.GONE
                && screen.findViewById(R.id.linear_con_less_listview).getVisibility() == View.GONE);
        // Both question lists fail and each shows its own toast, making two. The latest reads "No
        // record found".
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluationChecksTeacherSubjectAndRating() {
        // In the stub data this subject has no questions of the second type, so ev_2 shows "No
        // record found" and hides the first list.
        Teacher_Evaluation screen = evaluation("Mr. Rao", "Additional Mathematics");
        screen.findViewById(R.id.ev_2).performClick();
        waitForToast("No record found");
        assertEquals(View.GONE, screen.findViewById(R.id.linear_app_and_mann).getVisibility());

        // A real subject shows the evaluation-type choice. Going back to the placeholder raises a
        // toast and hides the choice again.
        choose(screen.findViewById(R.id.spinner_subj), "Mathematics");
        waitFor("evaluation choice", () -> screen.findViewById(R.id.choose_type).isShown());
        choose(screen.findViewById(R.id.spinner_subj), "Choose Subject");
        waitForToast("Choose Subject");
        assertFalse(screen.findViewById(R.id.choose_type).isShown());

        choose(screen.findViewById(R.id.spinner_subj), "Mathematics");
        waitFor("evaluation choice", () -> screen.findViewById(R.id.choose_type).isShown());
        screen.findViewById(R.id.ev_1).performClick();
        ListView manners = rows(screen, R.id.listview_app_and_mann);
        // The rating pop-up opens with its spinner still on the first of its five entries.
        Dialog popup = openRating(manners.getChildAt(0));
        // The count is compared straight after the click with no wait, so the empty-rating check
        // runs on the click itself without any request. The toast text is trimmed because it may
        // carry surrounding whitespace.
        int shown = ShadowToast.shownToastCount();
        popup.findViewById(R.id.save).performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("Select", ShadowToast.getTextOfLatestToast().trim());

        // Returning the teacher spinner to its placeholder hides the subject spinner, so the
        // hiding cascades back down the choices.
        choose(screen.findViewById(R.id.spinner_teacher), "Choose Lecturer/Teacher");
        waitForToast("Choose Lecturer/Teacher");
        assertFalse(screen.findViewById(R.id.spinner_subj).isShown());
    }

    // ---- My messages (job 35) and attachments (job 36) ----

    @Test
    public void messagesListShowsOwnMessagesAndOpensOne() {
        DashBoard dash = signIn("S1001", "Secret1");
        My_Message_List list = messages(dash);
        // Five messages for S1001 are expected in the stub data.
        ListView rows = rows(list, R.id.listview_new_msg);
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("Mr. Rao", text(rows.getChildAt(0), R.id.from));
        assertEquals("Mathematics test", text(rows.getChildAt(0), R.id.subj));
        assertEquals("05-06-2026", text(rows.getChildAt(0), R.id.date));
        // The list is filtered to the signed-in user, so no row may carry the subject of another
        // account's message.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {   // P2001's messages don't show
            assertFalse(((My_Message_list_B) rows.getAdapter().getItem(i)).getSubject().equals("Parent meeting"));
        }

        // Opening row 0 loads its full content on a separate screen.
        My_Message_Content content = open(rows, 0);
        assertEquals("Asha", text(content, R.id.to_con));
        assertEquals("05-06-2026", text(content, R.id.date_con));
        assertEquals("Unit test on Friday", text(content, R.id.sub_con));
        assertTrue(text(content, R.id.content_tv).contains("The unit test on algebra is on Friday."));
        // This message has a document, so the download button is visible.
        assertEquals(View.VISIBLE, content.findViewById(R.id.download).getVisibility());
    }

    @Test
    public void listDownloadLooksUpTheFileAndEnqueuesItsAddress() throws IOException {
        DashBoard dash = signIn("S1001", "Secret1");
        // Here the list is opened from the Evaluation sheet's nav_Mymsg entry rather than through
        // a drawer pick.
        My_Message_List list = entry(drawer(dash, R.id.nav_Evaluation, "Evaluation"), R.id.nav_Mymsg, My_Message_List.class);
        ListView rows = rows(list, R.id.listview_new_msg);
        // The row's download icon first looks up the file name, then queues exactly one
        // DownloadManager request.
        rows.getChildAt(0).findViewById(R.id.download_mymsg).performClick();
        waitFor("a download", () -> downloads().getRequestCount() == 1);
        // The queued address is the base server address plus /sms/api/MyMessagepdf/ plus the file
        // name, and the toast names the same file.
        assertEquals(address() + "/sms/api/MyMessagepdf/Algebra_Test_Syllabus.pdf", lastDownload());
        waitForToast("Downloading Algebra_Test_Syllabus.pdf");
        // The queued address must actually serve the PDF, not just look right.
        assertFetchesTheFile(lastDownload(), "Algebra_Test_Syllabus.pdf");

        // The look-up for row 1 finds no file. Once its progress dialog closes the request count
        // is still one.
        rows.getChildAt(1).findViewById(R.id.download_mymsg).performClick();
        waitFor("the look-up", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, downloads().getRequestCount());
    }

    @Test
    public void contentDownloadEnqueuesTheAnnouncementAndHidesWithoutDocument() throws IOException {
        DashBoard dash = signIn("S1001", "Secret1");
        My_Message_Content content = open(rows(messages(dash), R.id.listview_new_msg), 0);
        content.findViewById(R.id.download).performClick();
        waitForToast("Downloading Algebra_Test_Syllabus.pdf");
        // The content screen's download uses a different path, /sms/Announcement/, than the list
        // icon.
        assertEquals(address() + "/sms/Announcement/Algebra_Test_Syllabus.pdf", lastDownload());
        assertFetchesTheFile(lastDownload(), "Algebra_Test_Syllabus.pdf");

        // Each of these values means the message has no document.
        for (int i = 1; i <= 3; i++) {   // Announcement_Doc "0", "null", ""
            content = open(rows(messages(dash), R.id.listview_new_msg), i);
            // The button is made INVISIBLE rather than GONE, so it keeps its place in the layout.
            assertEquals(View.INVISIBLE, content.findViewById(R.id.download).getVisibility());
        }
    }

    // ---- Staff contacts (job 37) ----

    @Test
    public void staffListAppearsAfterCourseYearAndClassWithoutStrayMessages() {
        Staff_Details screen = staff();
        // The year and class spinners each list their placeholder first, followed by the stub's
        // entries for the previous choice.
        assertEquals(Arrays.asList("Choose Year", "Year 8", "Year 9"), items(screen.findViewById(R.id.spinner_year)));
        assertEquals(Arrays.asList("Choose Class", "8 B", "8 C"), items(screen.findViewById(R.id.spinner_class)));
        ListView list = rows(screen, R.id.listview_staff);
        assertTrue(list.isShown());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("T105", text(list.getChildAt(0), R.id.staff_id));
        assertEquals("Mr. Menon", text(list.getChildAt(0), R.id.staff_name));
        assertEquals("menon@sjis.example", text(list.getChildAt(0), R.id.staff_mail));
        // Filling each spinner selects its placeholder, and that must not raise the ask-again
        // toast. Only a later choice of the placeholder does, as the next test shows.
        assertFalse(ShadowToast.showedToast("Choose Year"));
        assertFalse(ShadowToast.showedToast("Choose Class"));
    }

    @Test
    public void staffPlaceholdersAskAgainAndHideWhatDependsOnThem() {
        // Choices are undone from the bottom up. Each placeholder asks again with a toast and
        // hides the level that depends on it.
        Staff_Details screen = staff();
        choose(screen.findViewById(R.id.spinner_class), "Choose Class");
        waitForToast("Choose Class");
        assertFalse(screen.findViewById(R.id.listview_staff).isShown());
        choose(screen.findViewById(R.id.spinner_year), "Choose Year");
        waitForToast("Choose Year");
        assertFalse(screen.findViewById(R.id.spinner_class).isShown());
        choose(screen.findViewById(R.id.spinner_course), "Choose Course");
        waitForToast("Choose Course");
        assertFalse(screen.findViewById(R.id.spinner_year).isShown());
    }

    /** A staff list that fails to load shows no rows; a class list that fails says so and hides. */
    @Test
    public void staffListsThatFailToLoadShowNothing() {
        // The staff() helper is not used because the failure must fall between the class load and
        // the staff load.
        DashBoard dash = signIn("P2001", "Parent2");
        pick(dash, R.id.nav_staff_det);
        Staff_Details screen = next(Staff_Details.class);
        choose(screen.findViewById(R.id.spinner_course), "Lower Secondary");
        choose(screen.findViewById(R.id.spinner_year), "Year 8");
        Spinner classes = screen.findViewById(R.id.spinner_class);
        // Waiting until the class list holds its entries makes sure that load finished before the
        // server goes down.
        waitFor("classes", () -> items(classes).contains("8 B"));
        serverDown();
        choose(classes, "8 B");
        // The shimmer hides when the staff load ends, whether it succeeds or fails.
        waitFor("the staff load", () -> screen.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        // After a failed load the list has no adapter at all, so no earlier rows can show.
        assertNull(((ListView) screen.findViewById(R.id.listview_staff)).getAdapter());
        // A new year triggers a class-list request while the server is down. That request fails
        // with a toast and hides the class spinner.
        choose(screen.findViewById(R.id.spinner_year), "Year 9");
        waitForToast("No Record Found");
        assertFalse(classes.isShown());
    }

    @Test
    public void staffDetailsHideFromAStudentsDrawerButOpenFromTheEvaluationSheet() {
        DashBoard dash = signIn("S1001", "Secret1");
        // For a student the drawer entry exists but is invisible, and picking it starts no
        // activity.
        assertFalse(pick(dash, R.id.nav_staff_det).isVisible());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Staff_Details screen = entry(drawer(dash, R.id.nav_Evaluation, "Evaluation"), R.id.nav_staff_det, Staff_Details.class);
        // More than one course entry means the course list loaded past its placeholder.
        waitFor("courses", () -> items(screen.findViewById(R.id.spinner_course)).size() > 1);
    }

    // ---- helpers ----

    private static void feedback(School_Feedback screen, String school, String staff) {
        ((EditText) screen.findViewById(R.id.school_feed)).setText(school);
        ((EditText) screen.findViewById(R.id.teacher_feed)).setText(staff);
        // The helper only clicks save; callers wait for the resulting toast themselves.
        screen.findViewById(R.id.btn_feed_save).performClick();
    }

    /** S1001's teacher evaluation with the given teacher and subject chosen. */
    private static Teacher_Evaluation evaluation(String teacher, String subject) {
        DashBoard dash = signIn("S1001", "Secret1");
        Teacher_Evaluation screen = entry(drawer(dash, R.id.nav_Evaluation, "Evaluation"), R.id.teachevl_f, Teacher_Evaluation.class);
        Spinner teachers = screen.findViewById(R.id.spinner_teacher);
        choose(teachers, teacher);
        // The teacher list is checked after the choice, when it has loaded. The placeholder comes
        // first.
        assertEquals(Arrays.asList("Choose Lecturer/Teacher", "Mr. Rao", "Ms. Dsouza", "Mr. Khan"), items(teachers));
        choose(screen.findViewById(R.id.spinner_subj), subject);
        // The helper waits until the evaluation-type choice appears, so tests start with it
        // showing.
        waitFor("evaluation choice", () -> screen.findViewById(R.id.choose_type).isShown());
        return screen;
    }

    private static Dialog openRating(View row) {
        // Tapping the row's rating area opens the pop-up, which is then the latest dialog.
        row.findViewById(R.id.linear_acd_cla).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        Spinner rating = popup.findViewById(R.id.spinner_rating);
        // Rating options arrive asynchronously, so the helper waits until all five entries are in
        // the spinner.
        waitFor("rating options", () -> rating.getAdapter() != null && rating.getAdapter().getCount() == 5);
        return popup;
    }

    private static void rate(Activity screen, int listId, int row, String rating) {
        Dialog popup = openRating(rows(screen, listId).getChildAt(row));
        choose(popup.findViewById(R.id.spinner_rating), rating);
        popup.findViewById(R.id.save).performClick();
        // Every successful save shows "Success" and closes the pop-up.
        waitForToast("Success");
        assertFalse(popup.isShowing());
    }

    /** The rating text shown in a question list's row, or null while the row offers the pop-up. */
    private static String ratingShown(Activity screen, int listId, int row) {
        ListView list = rows(screen, listId);
        View view = list.getChildAt(row).findViewById(R.id.Rating_tv_acd_cla);
        // Visibility of the rating text is what tells a rated row from one that still offers the
        // pop-up.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    private static My_Message_List messages(DashBoard dash) {
        pick(dash, R.id.nav_Mymsg);
        return next(My_Message_List.class);
    }

    private static My_Message_Content open(ListView rows, int row) {
        rows.getChildAt(row).findViewById(R.id.view_mymsg).performClick();
        My_Message_Content content = next(My_Message_Content.class);
        // The content screen fills its fields after a load, so a non-empty sender field marks the
        // message as loaded.
        waitFor("the message", () -> !text(content, R.id.from_con).isEmpty());
        return content;
    }

    private static ShadowDownloadManager downloads() {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow of the application's DownloadManager records queued requests, and the tests
        // read their URIs from it.
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static String lastDownload() {
        // The last request in the shadow is the most recently queued one, at index count minus
        // one.
        DownloadManager.Request request = downloads().getRequest(downloads().getRequestCount() - 1);
        return shadowOf(request).getUri().toString();
    }

    /** Fetches the address as DownloadManager would: the server sends the message's file. */
    private static void assertFetchesTheFile(String address, String name) throws IOException {
        // This is a real HTTP request to the stub server at the queued address.
        HttpURLConnection download = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(200, download.getResponseCode());
        assertEquals("application/pdf", download.getContentType());
        try (InputStream in = download.getInputStream()) {
            // The response body must match the stub's file under stubs/data/files byte for byte.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files", name)), in.readAllBytes());
        }
    }

    private static String address() {
        // The base server address comes from the sjis.server system property, and the expected
        // download URLs are built from it.
        return System.getProperty("sjis.server");
    }

    /** P2001's staff details with Lower Secondary, Year 8 and 8 B chosen. */
    private static Staff_Details staff() {
        // The parent account has the staff entry in its drawer, so a plain pick opens the screen.
        DashBoard dash = signIn("P2001", "Parent2");
        pick(dash, R.id.nav_staff_det);
        Staff_Details screen = next(Staff_Details.class);
        Spinner courses = screen.findViewById(R.id.spinner_course);
        choose(courses, "Lower Secondary");
        // The course list is checked after the choice, when it has loaded.
        assertEquals(Arrays.asList("Choose Course", "Lower Secondary", "IGCSE"), items(courses));
        choose(screen.findViewById(R.id.spinner_year), "Year 8");
        choose(screen.findViewById(R.id.spinner_class), "8 B");
        // rows() is called only for its check of the staff list; the view it returns is discarded,
        // so tests fetch the list again.
        rows(screen, R.id.listview_staff);
        return screen;
    }
}
