/*
 * Tests the Students sheet: profile details, password change, permission approvals and the
 * disciplinary point account. It uses a data-rich account and a second account that has no blood
 * group and no points. The sheet is reached both from its dashboard tile and from the drawer, so
 * both routes must lead to the same screens. The password tests follow a change to the server and
 * back through a later sign-in. They also check that a failed or invalid change leaves the stored
 * password and the screen as they were.
 */
package com.valvotor.sjis_student_final;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;
import com.valvotor.sjis_student_final.OTHERS.Session_SJIS_Students_A;
import com.valvotor.sjis_student_final.STUDENT.Excursion_and_Permission_Approval;
import com.valvotor.sjis_student_final.STUDENT.Student_Disciplinary_Point_Account;
import com.valvotor.sjis_student_final.STUDENT.Student_Profile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4, the Students sheet: profile, change password, permission approvals, disciplinary points. */
public class StudentsTest extends AppTest {

    /**
     * Reaches the sheet through the dashboard tile rather than the drawer.
     */
    private static Student_Profile profile(DashBoard dash) {
        return entry(tile(dash, R.id.stud_dash, "Students"), R.id.stdprf_f, Student_Profile.class);
    }

    /**
     * Taps the profile's change-password button and returns the screen it starts.
     */
    private static Change_Password changePassword(Student_Profile profile) {
        profile.findViewById(R.id.cp_button_p).performClick();
        return next(Change_Password.class);
    }

    /** Fills the three fields and taps Change Password. */
    private static void submit(Change_Password cp, String old, String fresh, String confirm) {
        ((EditText) cp.findViewById(R.id.old_pass)).setText(old);
        ((EditText) cp.findViewById(R.id.new_pass)).setText(fresh);
        ((EditText) cp.findViewById(R.id.conf_pass)).setText(confirm);
        cp.findViewById(R.id.cp_button).performClick();
    }

    /**
     * Like a sign-in attempt, but does not wait, so the caller decides whether a toast or the next
     * activity follows.
     */
    private static void type(Login login, String id, String password) {
        ((EditText) login.findViewById(R.id.username_et)).setText(id);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.signin_bt).performClick();
    }

    @Test
    public void profileShowsTheStudentsOwnDetails() {
        Student_Profile p = profile(signIn("S1001", "Secret1"));
        // The id field signals that the profile has loaded. The other fields are read straight
        // after it, so they must be filled in the same pass.
        waitFor("profile", () -> text(p, R.id.prof_id).equals("S1001"));
        assertEquals("Asha", text(p, R.id.full_name_prof));
        assertEquals("2010-04-12", text(p, R.id.prof_dob));
        assertEquals("Female", text(p, R.id.prof_gender));
        assertEquals("B+", text(p, R.id.prof_bg));
        assertEquals("IGCSE", text(p, R.id.prof_course));
        assertEquals("2024", text(p, R.id.prof_year));
        assertEquals("Grade 10 A", text(p, R.id.prof_class));
    }

    @Test
    public void profileWithoutBloodGroupShowsUnavailableInRed() {
        DashBoard dash = signIn("P2001", "Parent2");
        Student_Profile p = entry(drawer(dash, R.id.nav_Student, "Students"), R.id.stdprf_f, Student_Profile.class);
        waitFor("profile", () -> text(p, R.id.prof_id).equals("P2001"));
        assertEquals("Ravi", text(p, R.id.full_name_prof));
        assertEquals("Grade 8 B", text(p, R.id.prof_class));
        TextView bloodGroup = p.findViewById(R.id.prof_bg);
        // A missing blood group is replaced by a fixed word, not left blank.
        assertEquals("Unavailable", bloodGroup.getText().toString());
        // It is also coloured red to flag the missing value.
        assertEquals(Color.parseColor("#F44336"), bloodGroup.getCurrentTextColor());
    }

    @Test
    public void changedPasswordIsTheOneTheNextSignInTakes() {
        DashBoard dash = signIn("S1001", "Secret1");
        Change_Password cp = changePassword(profile(dash));
        // The old-password field arrives prefilled with the session's current password.
        assertEquals("Secret1", text(cp, R.id.old_pass));
        submit(cp, "Secret1", "Fresh@2026", "Fresh@2026");
        // The app shows its own toast, then the server's status message, which PasswordChange
        // returns on success.
        waitForToast("Password Changed");
        assertTrue(ShadowToast.showedToast("Password updated"));
        // A successful change returns to the profile screen.
        next(Student_Profile.class);

        dash.findViewById(R.id.im_logout).performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to Logout?", text(logout, R.id.tv_not_content));
        logout.findViewById(R.id.btn_not_ok).performClick();
        Login login = next(Login.class);
        // The old password is now refused, which proves PasswordChange rewrote the sign-in row on
        // the server.
        type(login, "S1001", "Secret1");
        waitForToast("Wrong Password");
        // The new password lets the user through to the dashboard.
        type(login, "S1001", "Fresh@2026");
        next(DashBoard.class);
    }

    /** A change the server never answered is not taken: the old password stays. */
    @Test
    public void unansweredPasswordChangeKeepsTheOldPassword() {
        Change_Password cp = changePassword(profile(signIn("S1001", "Secret1")));
        // The server is taken down only after the screen is open, so only the change request
        // fails.
        serverDown();
        submit(cp, "Secret1", "Fresh@2026", "Fresh@2026");
        // The cleared new-password field marks that the failure has been handled.
        waitFor("the failed change", () -> text(cp, R.id.new_pass).isEmpty());
        assertFalse(cp.isFinishing());
        // The session keeps the old password, so it is updated only when the server confirms the
        // change.
        assertEquals("Secret1", new Session_SJIS_Students_A(cp).getUPassword());
    }

    @Test
    public void changePasswordRefusesMistakesAndWeakPasswords() {
        Change_Password cp = changePassword(profile(signIn("S1001", "Secret1")));
        // Each case lists the old, new and confirm values and the one toast expected. A short
        // strong password and a long weak one get the same message. A confirm value that breaks
        // the rules gets the must-be-filled message before any match check.
        String[][] cases = {
                {"", "Fresh@2026", "Fresh@2026", "Old password must be filled"},
                {"Secret1", "", "", "New Password must be filled"},
                {"Secret1", "Ab1@x", "Ab1@x", "New Password must be filled"},          // strong but short
                {"Secret1", "password1", "password1", "New Password must be filled"},  // long but weak
                {"Secret1", "Fresh@2026", "", "Confirm Password must be filled"},
                {"Secret1", "Fresh@2026", "fresh", "Confirm Password must be filled"},
                {"Secret1", "Fresh@2026", "Other#2026", "Confirm Password Not Match"},
        };
        for (String[] c : cases) {
            // Counting toasts before and after each submit proves that exactly one toast appears
            // per case.
            int shown = ShadowToast.shownToastCount();
            submit(cp, c[0], c[1], c[2]);
            // The expected text doubles as the failure label, naming the case that broke.
            assertEquals(c[3], shown + 1, ShadowToast.shownToastCount());
            assertEquals(c[3], ShadowToast.getTextOfLatestToast().toString().trim());
        }
        // No case may start another activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The screen stays open so the next case can reuse it.
        assertFalse(cp.isFinishing());
    }

    @Test
    public void permissionApprovalsListTheStudentsRowsWithDetailsPopUp() {
        DashBoard dash = signIn("S1001", "Secret1");
        Excursion_and_Permission_Approval a = entry(drawer(dash, R.id.nav_Student, "Students"), R.id.perapp_f,
                Excursion_and_Permission_Approval.class);
        ListView list = rows(a, R.id.listview_perapp);
        // The account has three approval rows.
        assertEquals(3, list.getAdapter().getCount());
        // Fields are checked on the first row view, which the list has already laid out.
        View row = list.getChildAt(0);
        assertEquals("Museum Visit", text(row, R.id.activity_std));
        assertEquals("08:30 AM", text(row, R.id.depat_tme_std));
        assertEquals("01:00 PM", text(row, R.id.arri_tme_std));
        assertEquals("2026-07-14", text(row, R.id.date_std));
        assertEquals("School Bus", text(row, R.id.trans_std));
        assertEquals("City Museum", text(row, R.id.venue_std));
        // With a single id, table gives the activity names in list order.
        assertEquals("[Museum Visit, Inter-School Science Fair, Nature Camp]", table(list, R.id.activity_std).toString());

        // Each row's details button opens an alert with the fee and up to three teachers. A
        // missing teacher shows N/A.
        row.findViewById(R.id.details_app).performClick();
        AlertDialog pop = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Museum Visit", text(pop, R.id.acti_pop_app));
        assertEquals("250", text(pop, R.id.fees_pop_app));
        assertEquals("Mr. Rao", text(pop, R.id.teach1_pop_app));
        assertEquals("Ms. Dsouza", text(pop, R.id.teach2_pop_app));
        assertEquals("N/A", text(pop, R.id.teach3_pop_app));

        // The second row's popup shows that row's own data, so the dialog is built per row.
        list.getChildAt(1).findViewById(R.id.details_app).performClick();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Inter-School Science Fair", text(second, R.id.acti_pop_app));
        assertEquals("Principal Thomas", text(second, R.id.teach3_pop_app));
    }

    @Test
    public void disciplinaryPointsListTheYearsRowsAndTheBalance() {
        Student_Disciplinary_Point_Account d = entry(tile(signIn("S1001", "Secret1"), R.id.stud_dash, "Students"),
                R.id.dispoint_f, Student_Disciplinary_Point_Account.class);
        ListView list = rows(d, R.id.listview_std_dpts);
        assertEquals(3, list.getAdapter().getCount());
        // The row at index 1 shows serial 2, so serials start from one.
        View row = list.getChildAt(1);
        assertEquals("2", text(row, R.id.sno_std));
        assertEquals("Homework not submitted", text(row, R.id.cmts_std));
        assertEquals("Ms. Dsouza", text(row, R.id.teacher_stds));
        assertEquals("2026-07-02", text(row, R.id.date_std));
        assertEquals("10", text(row, R.id.ded_pts));
        assertEquals("Mobile phone in class", text(list.getChildAt(2), R.id.cmts_std));
        // The screen shows the remaining balance below the list.
        assertEquals("82", text(d, R.id.total_pts));
        // The summary header is shown only when rows exist.
        assertEquals(View.VISIBLE, d.findViewById(R.id.header_std).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.linear_norecords).getVisibility());
    }

    @Test
    public void disciplinaryPointsWithNoneShowTheNoRecordsPanel() {
        Student_Disciplinary_Point_Account d = entry(drawer(signIn("P2001", "Parent2"), R.id.nav_Student, "Students"),
                R.id.dispoint_f, Student_Disciplinary_Point_Account.class);
        // Polls until the empty state appears.
        waitFor("no-records panel", () -> d.findViewById(R.id.linear_norecords).getVisibility() == View.VISIBLE);
        // In the empty state, the balance header and the column header are both removed.
        assertEquals(View.GONE, d.findViewById(R.id.header_std).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.list_header).getVisibility());
        // No adapter is set at all, rather than an empty one.
        assertNull(((ListView) d.findViewById(R.id.listview_std_dpts)).getAdapter());
    }
}
