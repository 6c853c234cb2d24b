/*
 * Checks the sign-in screen's refusal messages, that a stored session skips Login on the next
 * launch, and that the dashboard's logout dialog ends the session only on OK. Each step acts on a
 * view and then waits for a toast or for the activity that step started. next returns that started
 * activity, so the calls must follow the app's own screen order.
 */
package com.valvotor.sjis_student_final;

import android.app.Dialog;
import android.widget.EditText;

import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign in and sign out, from the launcher. */
public class SignInTest extends AppTest {

    /**
     * The same Login is reused across calls, so each attempt overwrites the text of the previous
     * one.
     */
    private static void tryId(Login login, String id, String password, String message) {
        ((EditText) login.findViewById(R.id.username_et)).setText(id);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.signin_bt).performClick();
        // Each case is identified only by its toast text.
        waitForToast(message);
    }

    @Test
    public void signInChecksIdAndPassword() {
        Login login = launch();
        tryId(login, "", "Secret1", "Enter Student Id");
        tryId(login, "S9999", "Secret1", "Wrong Student Id");
        tryId(login, "S1001", "Secret2", "Wrong Password");
        // A password differing only in letter case gets its own message instead of the
        // wrong-password one.
        tryId(login, "S1001", "SECRET1", "Student Id , Password are Case Sensitive");
        // No refused attempt may close the Login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void signedInUserGoesStraightToDashBoard() {
        signIn("S1001", "Secret1");
        // Relaunching while signIn's session is still stored must pass through Login and on to
        // DashBoard.
        Robolectric.buildActivity(WelcomeScreen.class).setup();
        Login login = next(Login.class);
        next(DashBoard.class);
        // Login finishes as it hands over, so Back cannot return to it.
        assertTrue(login.isFinishing());
    }

    /**
     * Opens the logout confirmation and returns it, asserting it is on screen.
     */
    private static Dialog logoutDialog(DashBoard dash) {
        dash.findViewById(R.id.im_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void logoutCancelKeepsAndOkClearsTheSession() {
        DashBoard dash = signIn("S1001", "Secret1");
        Dialog dialog = logoutDialog(dash);
        // Cancel only closes the dialog. The dashboard stays open.
        dialog.findViewById(R.id.btn_not_can).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(dash.isFinishing());

        // A fresh dialog is needed because the first one was dismissed by Cancel.
        logoutDialog(dash).findViewById(R.id.btn_not_ok).performClick();
        next(Login.class);
        assertTrue(dash.isFinishing());
        // signed out: the launcher stops at Login again
        Login login = launch();
        waitFor("Login to stay", () -> true);
        // Login must stay open, which shows that OK cleared the stored session.
        assertFalse(login.isFinishing());
    }
}
