package com.valvotor.sjis_student_final;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric, its host here, against the school server stand-in, which starts
 * once per test run with fresh data before each test. The app's server-address setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static SchoolServer server;

    static synchronized SchoolServer server() throws Exception {
        if (server == null) {
            String address = System.getProperty(SchoolServer.SETTING);
            server = new SchoolServer(new File("stubs/data"), address == null ? 0 : SchoolServer.portOf(address));
            System.setProperty(SchoolServer.SETTING, "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    @Before
    public void freshData() throws Exception {
        // Reset before every test, so a request saved by one test, such as an applied leave, never
        // shows in another test's list.
        server().reset();
    }

    /**
     * As on a device, an AsyncTask's worker starts after the UI thread's current step (several
     * screens clear a list right after execute() that the worker then fills), and Retrofit picks
     * its Android platform, which calls back on the main thread.
     */
    @Before
    public void hostAsADevice() throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        // Each worker is first posted to the main looper and only reaches the serial executor when
        // that message runs, which is after the UI step that called execute() has returned.
        ShadowPausedAsyncTask.overrideExecutor(r -> main.post(() -> AsyncTask.SERIAL_EXECUTOR.execute(r)));
        String vm = System.getProperty("java.vm.name");
        // Retrofit chooses its platform once, in Platform's static initialiser, from this
        // property. Class.forName with initialize true runs that initialiser now, while the
        // property reads Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } finally {
            // Restored even if loading fails, so all other code sees the host VM's real name.
            System.setProperty("java.vm.name", vm);
        }
    }

    /**
     * Takes the stand-in off the network: from now on the app's requests fail as on a lost
     * connection, until the next test starts it again.
     */
    public static void serverDown() {
        // Requests made after this fail. The next server() call, at the latest the next test's
        // freshData(), starts a new server.
        server.stop();
        server = null;
    }

    /** From now on an AsyncTask's worker runs before the UI thread's next step, as it may on a device. */
    public static void workerFirst() {
        // Runnable::run executes the worker inside execute() itself, so it finishes before the
        // caller's next line. This lasts until the next test's hostAsADevice().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Holds the AsyncTask workers started from now on, for the test to run when it chooses. */
    public static List<Runnable> holdWorkers() {
        List<Runnable> held = new ArrayList<>();
        // Only runWorkers() runs the held workers; a worker that is never run leaves its screen
        // waiting.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs the workers held so far, then lets the UI thread show their results. */
    public static void runWorkers(List<Runnable> held) {
        // Copied because a worker run here may start another, which holdWorkers() adds to this
        // same list. That new worker waits for the next call instead of changing the list being
        // walked.
        List<Runnable> now = new ArrayList<>(held);
        held.clear();
        now.forEach(Runnable::run);
        // Results are posted to the main looper, so onPostExecute has not run until it is idled.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens a child screen from the view, lets its list load and start its verifier look-up, then
     * destroys the screen as the system does when the user leaves: the look-up's dialog goes too.
     */
    public static void lookUpDialogGoesWithTheScreen(View opener, Class<? extends Activity> child) {
        // Held before the click, so the list's worker cannot run until the child screen exists.
        List<Runnable> workers = holdWorkers();
        opener.performClick();
        next(child);
        // Runs the list load. Its result starts the look-up, whose own worker is held in turn.
        runWorkers(workers);
        Dialog lookUp = ShadowDialog.getLatestDialog();
        assertTrue(lookUp.isShowing());
        shown.pause().stop().destroy();
        assertFalse(lookUp.isShowing());
        // Lets the look-up's worker finish after the screen is destroyed; the test fails if
        // delivering its result throws.
        runWorkers(workers);
    }

    /** The controller of the activity that next() created last, to destroy it as the system would. */
    static ActivityController<? extends Activity> shown;

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Wall-clock time, because network and worker threads run for real.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                // Gives those threads time before the looper is idled again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Follows the app to the next activity it starts, created as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call follows exactly one
        // start, oldest first. The array lets the lambda hand that intent out.
        waitFor("an activity to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        // Built from the started intent so the child sees the extras the app put in it.
        ActivityController<T> controller = Robolectric.buildActivity(expected, started[0]);
        shown = controller;
        return controller.setup().get();
    }

    /** The launcher's start: WelcomeScreen, then Login after the splash. */
    public static Login launch() {
        Robolectric.buildActivity(WelcomeScreen.class).setup();
        return next(Login.class);
    }

    /** Signs in from the launcher and returns the DashBoard it opens. */
    public static DashBoard signIn(String id, String password) {
        Login login = launch();
        ((EditText) login.findViewById(R.id.username_et)).setText(id);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.signin_bt).performClick();
        return next(DashBoard.class);
    }

    /** Taps a dashboard tile (acde_dash, stud_dash, exam_dash, att_dash) and returns the sheet's view. */
    public static View tile(DashBoard dash, int tileId, String tag) {
        dash.findViewById(tileId).performClick();
        return sheet(dash, tag);
    }

    /** Picks a drawer item (nav_*) and returns the view of the sheet it opens (tag as DashBoard gives). */
    public static View drawer(DashBoard dash, int itemId, String tag) {
        pick(dash, itemId);
        return sheet(dash, tag);
    }

    /** Picks a drawer item as the NavigationView hands it to DashBoard. */
    public static MenuItem pick(DashBoard dash, int itemId) {
        MenuItem item = ((NavigationView) dash.findViewById(R.id.nav_view)).getMenu().findItem(itemId);
        dash.onNavigationItemSelected(item);
        return item;
    }

    private static View sheet(DashBoard dash, String tag) {
        // Fragment transactions commit on the main looper, so the sheet is not attached until the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        Fragment sheet = dash.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " sheet shown", sheet != null && sheet.isVisible());
        return sheet.getView();
    }

    /** Taps an entry of an open sheet and returns the screen it opens. */
    public static <T extends Activity> T entry(View sheet, int entryId, Class<T> screen) {
        sheet.findViewById(entryId).performClick();
        return next(screen);
    }

    /** The text a TextView shows. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The texts of the given views, joined by "|". */
    public static String texts(View parent, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(text(parent, id));
        return String.join("|", texts);
    }

    /** The visibility (View.VISIBLE, INVISIBLE or GONE) of a view. */
    public static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    public static int visibility(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    public static void waitForToast(String text) {
        waitFor("toast \"" + text + "\"", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().toString().trim().equals(text));
    }

    /** Waits until the list shows rows and lays them out. */
    public static ListView rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        waitFor("rows in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(laidOut(list).getChildCount() > 0);
        return list;
    }

    /** The texts of the given views in each row of the list, laid out afresh: one "a|b|..." a row. */
    public static List<String> table(ListView list, int... ids) {
        List<String> rows = new ArrayList<>();
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i), ids));
        return rows;
    }

    /** Lays the list out tall enough for all its rows, as they are now. */
    public static ListView laidOut(ListView list) {
        // ListView creates child views only for rows that fit. The list is 4000 px tall so
        // getChildAt() reaches every row; any row past 4000 px would be left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The spinner's items as its adapter gives them; none while it has no adapter. */
    public static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        SpinnerAdapter adapter = spinner.getAdapter();
        // String.valueOf turns a null item into "null" rather than throwing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        return items;
    }

    /**
     * Picks the item as a user does. Waits until the spinner lists it and has laid its list out
     * (the spinner's own first selection, whose callback most screens skip), then selects it: the
     * spinner's next layout makes the selection and posts the one callback, as on a device (the
     * pom turns on Robolectric's real spinner selection, so setSelection calls no listener itself).
     */
    public static void choose(Spinner spinner, String item) {
        // Waits out the spinner's own first selection, so its callback cannot land after ours.
        waitFor("\"" + item + "\" in the spinner", () -> items(spinner).contains(item) && spinner.getSelectedView() != null
                && !spinner.isLayoutRequested());
        // Delivers that first callback now.
        ShadowLooper.idleMainLooper();
        // indexOf cannot return -1 here, because the wait above fails unless the item is listed.
        spinner.setSelection(items(spinner).indexOf(item));
        // setSelection only requests a layout; this waits for the layout that makes the selection.
        waitFor("\"" + item + "\" selected", () -> !spinner.isLayoutRequested());
        // Runs the one callback that layout posted.
        ShadowLooper.idleMainLooper();
    }
}
