/*
 * Drives the Exam sheet, the Post exam dialog and the CIE exam analysis as student S1001, choosing
 * spinner items and checking the rows, headers, labels and toasts that follow. timetable, postExam
 * and cie each sign in and return the opened screen. asksForAnExamAndReportsAnEmptyOne is used by
 * the three Post exam screens that show a list. Placeholder choices are expected to toast their
 * own text and clear or hide what was shown, while exams without data toast "No record found".
 * serverDown and workerFirst affect the loads that follow them, so where they are called decides
 * which requests they reach.
 */
package com.valvotor.sjis_student_final;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.valvotor.sjis_student_final.CIE_Exam.Exam_Analysis_Summary;
import com.valvotor.sjis_student_final.EXAM.Academic_Performance;
import com.valvotor.sjis_student_final.EXAM.Additional_Comments;
import com.valvotor.sjis_student_final.EXAM.Extra_Curricular_Activities;
import com.valvotor.sjis_student_final.EXAM.General_Review;
import com.valvotor.sjis_student_final.EXAM.Pre_Exam;
import com.valvotor.sjis_student_final.HOME_SCREENS.DashBoard;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Exam sheet (timetable, Post exam dialog) and CIE exam analysis, as Asha (S1001) uses them. */
public class ExamTest extends AppTest {

    /**
     * Reaches the timetable through the dashboard's Exam tile. The second timetable test goes
     * through the drawer instead.
     */
    static Pre_Exam timetable() {
        return entry(tile(signIn("S1001", "Secret1"), R.id.exam_dash, "Exam"), R.id.preexm_f, Pre_Exam.class);
    }

    /** Opens one item of the Post exam dialog. */
    static <T extends Activity> T postExam(int item, Class<T> screen) {
        // Post exam opens a dialog rather than a screen. idleMainLooper runs pending main-thread
        // work so the dialog exists before getLatestAlertDialog reads it.
        tile(signIn("S1001", "Secret1"), R.id.exam_dash, "Exam").findViewById(R.id.postexm_f).performClick();
        ShadowLooper.idleMainLooper();
        // The item id picks one entry in the dialog, and next returns the screen that click
        // started.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(item).performClick();
        return next(screen);
    }

    /**
     * Picks an exam with rows, then the placeholder (its message, the list emptied), then an exam
     * without rows (the server's "No record found").
     */
    static void asksForAnExamAndReportsAnEmptyOne(Activity screen, int spinnerId, int listId, String withRows, String withoutRows) {
        Spinner exams = screen.findViewById(spinnerId);
        choose(exams, withRows);
        // rows confirms the list filled before the placeholder is picked, so the null adapter
        // checked next means the list was cleared, not that it never loaded.
        rows(screen, listId);
        choose(exams, "Choose Exam Name");
        waitForToast("Choose Exam Name");
        assertNull(((ListView) screen.findViewById(listId)).getAdapter());
        // An exam without rows toasts lowercase "No record found", unlike the capitalised failure
        // message used for spinners.
        choose(exams, withoutRows);
        waitForToast("No record found");
    }

    static Exam_Analysis_Summary cie() {
        DashBoard dash = signIn("S1001", "Secret1");
        return entry(drawer(dash, R.id.nav_CIE_Exam, "CIE_Exam"), R.id.exmas_f, Exam_Analysis_Summary.class);
    }

    @Test
    public void timetableShowsTheChosenExamsPapers() {
        Pre_Exam screen = timetable();
        // The exam is chosen before the items are compared. The items list holds the placeholder
        // first, then the three exams.
        choose(screen.findViewById(R.id.spinner_examtt), "Mid Term Exam");
        assertEquals(Arrays.asList("Choose Exam Name", "Mid Term Exam", "Final Term Exam", "Mock Exam"),
                items(screen.findViewById(R.id.spinner_examtt)));
        ListView list = rows(screen, R.id.listview_exmtt);
        // Each row's day and date share one view, split by a newline, with the date year-first.
        // The range header below is day-first.
        assertEquals(Arrays.asList("09:00 - 11:00|Monday\n2026-09-14|Mathematics", "09:00 - 11:00|Tuesday\n2026-09-15|Physics",
                "13:00 - 15:00|Wednesday\n2026-09-16|English"), table(list, R.id.exam_time, R.id.exam_dd, R.id.exam_subj));
        assertEquals("Mid Term Exam", text(screen, R.id.exmname_exmtt));
        assertEquals("14-09-2026 to 16-09-2026", text(screen, R.id.date_exmtt));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.header_exmtt).getVisibility());
    }

    @Test
    public void timetableAsksForAnExamAndReportsAnEmptyOne() {
        DashBoard dash = signIn("S1001", "Secret1");
        // Opened from the drawer's Exam item rather than the dashboard tile; both paths lead to
        // Pre_Exam.
        Pre_Exam screen = entry(drawer(dash, R.id.nav_Exam, "Exam"), R.id.preexm_f, Pre_Exam.class);
        choose(screen.findViewById(R.id.spinner_examtt), "Final Term Exam");
        rows(screen, R.id.listview_exmtt);
        choose(screen.findViewById(R.id.spinner_examtt), "Choose Exam Name");
        waitForToast("Choose Exam Name");
        assertNull(((ListView) screen.findViewById(R.id.listview_exmtt)).getAdapter());
        // After the placeholder the header is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.header_exmtt).getVisibility());
        choose(screen.findViewById(R.id.spinner_examtt), "Mock Exam");
        waitForToast("No record found");
    }

    @Test
    public void generalReviewShowsTheStudentsRatings() {
        General_Review screen = postExam(R.id.genral_review, General_Review.class);
        choose(screen.findViewById(R.id.spinner_review_exam), "Term 1");
        assertEquals(Arrays.asList("Choose Exam Name", "Term 1", "Term 2", "Term 3"), items(screen.findViewById(R.id.spinner_review_exam)));
        ListView list = rows(screen, R.id.listview_review);
        // The first column numbers the rows from 1.
        assertEquals(Arrays.asList("1|Punctuality|Excellent", "2|Homework|Good", "3|Class Participation|Very Good"),
                table(list, R.id.sno_review, R.id.particular_review, R.id.rating_review));
    }

    @Test
    public void generalReviewAsksForAnExamAndReportsAnEmptyOne() {
        General_Review screen = postExam(R.id.genral_review, General_Review.class);
        asksForAnExamAndReportsAnEmptyOne(screen, R.id.spinner_review_exam, R.id.listview_review, "Term 2", "Term 3");
        // Checked after the helper's last step, the exam without rows, which leaves the header
        // INVISIBLE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.linear_review_header).getVisibility());
    }

    /** Grade shows the term grade and Term mark the percentage, each "N/A" when its own value is missing. */
    @Test
    public void academicPerformanceShowsMarksGradeAndPercentage() {
        Academic_Performance screen = postExam(R.id.acad_pre, Academic_Performance.class);
        // Academic_Performance uses the same spinner id as General_Review.
        choose(screen.findViewById(R.id.spinner_review_exam), "Term 1");
        ListView list = rows(screen, R.id.listview_ap);
        assertEquals(Arrays.asList("Mathematics|18|17|19|A|88.5", "English|15|14|16|B|75.0", "Art|N/A|12|13|N/A|62.0"),
                table(list, R.id.sub_nam_ap, R.id.pac_ap, R.id.ap_com_ap, R.id.sli_ap, R.id.grade_ap, R.id.mark_ap));
    }

    @Test
    public void academicPerformanceAsksForAnExamAndReportsAnEmptyOne() {
        Academic_Performance screen = postExam(R.id.acad_pre, Academic_Performance.class);
        asksForAnExamAndReportsAnEmptyOne(screen, R.id.spinner_review_exam, R.id.listview_ap, "Term 2", "Term 3");
    }

    @Test
    public void additionalCommentsShowRanksWithCourseAndDepartment() {
        Additional_Comments screen = postExam(R.id.add_comm, Additional_Comments.class);
        choose(screen.findViewById(R.id.spinner_review_exam), "Term 2");
        // The wait targets the class label, which contains the course name once set, before the
        // averages and ranks are read.
        waitFor("ranks", () -> text(screen, R.id.class_tv).contains("IGCSE"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.header_ac).getVisibility());
        // The average is shown with two decimals, "86.00".
        assertEquals("86.00", text(screen, R.id.aver_ac));
        assertEquals("2", text(screen, R.id.class_ac));
        assertEquals("1", text(screen, R.id.sec_ac));
        // Both labels begin with a space. The class label carries "IGCSE-Secondary" and the
        // section label "IGCSE".
        assertEquals(" Rank in Class (IGCSE-Secondary)", text(screen, R.id.class_tv));
        assertEquals(" Rank in Section (IGCSE)", text(screen, R.id.sec_tv));
    }

    @Test
    public void additionalCommentsAskForAnExamAndShowTheServersMessage() {
        Additional_Comments screen = postExam(R.id.add_comm, Additional_Comments.class);
        choose(screen.findViewById(R.id.spinner_review_exam), "Term 1");
        waitFor("ranks and labels", () -> text(screen, R.id.class_tv).contains("IGCSE"));
        assertEquals("81.75", text(screen, R.id.aver_ac));
        choose(screen.findViewById(R.id.spinner_review_exam), "Choose Exam Name");
        waitForToast("Choose Exam Name");
        // Here the placeholder makes the header GONE, where the list screens use INVISIBLE.
        assertEquals(View.GONE, screen.findViewById(R.id.header_ac).getVisibility());
        choose(screen.findViewById(R.id.spinner_review_exam), "Term 3");
        // Term 3 shows the server's own message instead of "No record found", and the header stays
        // GONE.
        waitForToast("Results not published");
        assertEquals(View.GONE, screen.findViewById(R.id.header_ac).getVisibility());
    }

    @Test
    public void additionalCommentsWhoseExamsFailToLoadSaySo() {
        tile(signIn("S1001", "Secret1"), R.id.exam_dash, "Exam").findViewById(R.id.postexm_f).performClick();
        ShadowLooper.idleMainLooper();
        // serverDown comes after the dialog is shown but before the item click, so the new
        // screen's first exam-list load is the one that fails.
        serverDown();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.add_comm).performClick();
        Additional_Comments screen = next(Additional_Comments.class);
        waitForToast("No Record Found");
        // A failed exam-list load hides the spinner as INVISIBLE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.spinner_review_exam).getVisibility());
    }

    @Test
    public void extraCurricularRecordShowsTheStudentsActivities() {
        Extra_Curricular_Activities screen = postExam(R.id.extra_act, Extra_Curricular_Activities.class);
        // Extra_Curricular_Activities has its own spinner id, unlike the review and performance
        // screens.
        choose(screen.findViewById(R.id.spinner_extra_exam), "Term 2");
        ListView list = rows(screen, R.id.listview_extra);
        assertEquals(Arrays.asList("Club|Debate Club|8|A", "Sports|Swimming|15|A*"),
                table(list, R.id.particular_extra, R.id.activity_extra, R.id.days_extra, R.id.grade_extra));
        // With rows loaded the header is VISIBLE. After the empty exam it becomes INVISIBLE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_extra_header).getVisibility());
    }

    @Test
    public void extraCurricularRecordAsksForAnExamAndReportsAnEmptyOne() {
        Extra_Curricular_Activities screen = postExam(R.id.extra_act, Extra_Curricular_Activities.class);
        asksForAnExamAndReportsAnEmptyOne(screen, R.id.spinner_extra_exam, R.id.listview_extra, "Term 1", "Term 3");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.linear_extra_header).getVisibility());
    }

    /** Each spinner's own first selection, made when its list arrives, is no user choice: no message, nothing hidden. */
    @Test
    public void cieSummaryShowsGradesOfTheChosenCourseYearAndExam() {
        Exam_Analysis_Summary screen = cie();
        // Course, year and exam are chosen in order; each choice is expected to fill the next
        // spinner.
        choose(screen.findViewById(R.id.spinner_course_su), "IGCSE");
        choose(screen.findViewById(R.id.spinner_year_sum), "Grade 10");
        assertEquals(Arrays.asList("Choose Year/Intake", "Grade 10", "Grade 9"), items(screen.findViewById(R.id.spinner_year_sum)));
        choose(screen.findViewById(R.id.spinner_exam_sum), "CIE June 2026");
        ListView list = rows(screen, R.id.listview_sum);
        assertEquals(Arrays.asList("A*|2|12.50", "A|10|62.50", "B|4|25.00"),
                table(list, R.id.grade_summ, R.id.number_summ, R.id.prec_summ));
        // The total is the sum of the counts, 2+10+4 = 16. Each percentage is count/16 to two
        // decimals, for example 2/16 = 12.50 and 10/16 = 62.50.
        assertEquals("16", text(screen, R.id.total_tv_summ));
        // showedToast looks at every toast since the last reset, so these cover the whole
        // selection sequence above.
        assertFalse("stray \"Choose Year/Intake\"", ShadowToast.showedToast("Choose Year/Intake"));
        assertFalse("stray \"Choose Exam\"", ShadowToast.showedToast("Choose Exam"));
        for (int id : new int[] {R.id.linear_sum_header, R.id.sum_tv, R.id.total_header_ln_summ}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
    }

    /** The course, year and exam lists keep their placeholders when a load's worker runs first. */
    @Test
    public void cieListsKeepTheirPlaceholdersWhateverRunsFirst() {
        DashBoard dash = signIn("S1001", "Secret1");
        // workerFirst is called before the screen opens, so the course load is already under it.
        workerFirst();
        Exam_Analysis_Summary screen = entry(drawer(dash, R.id.nav_CIE_Exam, "CIE_Exam"), R.id.exmas_f, Exam_Analysis_Summary.class);
        Spinner courses = screen.findViewById(R.id.spinner_course_su);
        choose(courses, "IGCSE");
        choose(screen.findViewById(R.id.spinner_year_sum), "Grade 10");
        Spinner exams = screen.findViewById(R.id.spinner_exam_sum);
        // Waits until the exam spinner holds more than its placeholder, the last of the three
        // loads.
        waitFor("exams", () -> items(exams).size() > 1);
        // The placeholder must still lead each list, even with the worker running first.
        assertEquals(Arrays.asList("Choose Course", "IGCSE", "Lower Secondary", "A Level"), items(courses));
        assertEquals(Arrays.asList("Choose Year/Intake", "Grade 10", "Grade 9"), items(screen.findViewById(R.id.spinner_year_sum)));
        assertEquals(Arrays.asList("Choose Exam", "CIE March 2026", "CIE June 2026", "CIE November 2026"), items(exams));
    }

    /** Each list that fails to load says so: the summary "No record found", the spinners "No Record Found" and hide. */
    @Test
    public void cieListsThatFailToLoadSaySo() {
        DashBoard dash = signIn("S1001", "Secret1");
        Exam_Analysis_Summary screen = entry(drawer(dash, R.id.nav_CIE_Exam, "CIE_Exam"), R.id.exmas_f, Exam_Analysis_Summary.class);
        choose(screen.findViewById(R.id.spinner_course_su), "IGCSE");
        choose(screen.findViewById(R.id.spinner_year_sum), "Grade 10");
        Spinner exams = screen.findViewById(R.id.spinner_exam_sum);
        waitFor("exams", () -> items(exams).contains("CIE June 2026"));
        // serverDown comes after the exams have loaded, so only the summary request and the
        // reloads triggered below fail.
        serverDown();
        ShadowToast.reset();
        choose(exams, "CIE June 2026");
        waitForToast("No record found");
        // Changing the year reloads the exam list. Its failure toasts "No Record Found" and hides
        // the exam spinner.
        choose(screen.findViewById(R.id.spinner_year_sum), "Grade 9");
        waitForToast("No Record Found");
        assertEquals(View.INVISIBLE, exams.getVisibility());
        ShadowToast.reset();
        // Changing the course reloads the years, which fail the same way and hide the year
        // spinner.
        choose(screen.findViewById(R.id.spinner_course_su), "A Level");
        waitForToast("No Record Found");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.spinner_year_sum).getVisibility());

        ShadowToast.reset();
        // Opening the screen again with the server still down makes the course load itself fail,
        // hiding the course spinner.
        Exam_Analysis_Summary again = entry(drawer(dash, R.id.nav_CIE_Exam, "CIE_Exam"), R.id.exmas_f, Exam_Analysis_Summary.class);
        waitForToast("No Record Found");
        assertEquals(View.INVISIBLE, again.findViewById(R.id.spinner_course_su).getVisibility());
    }

    @Test
    public void cieSummaryAsksForEachChoiceAndReportsAnEmptyExam() {
        Exam_Analysis_Summary screen = cie();
        choose(screen.findViewById(R.id.spinner_course_su), "IGCSE");
        choose(screen.findViewById(R.id.spinner_year_sum), "Grade 9");
        ShadowToast.reset(); // the Dashboard says "No record found" too on a day without lessons
        choose(screen.findViewById(R.id.spinner_exam_sum), "CIE March 2026");
        waitForToast("No record found");
        // The empty exam leaves the summary header INVISIBLE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.linear_sum_header).getVisibility());
        choose(screen.findViewById(R.id.spinner_exam_sum), "Choose Exam");
        waitForToast("Choose Exam");
        // Going back to the year placeholder hides the exam spinner. The course placeholder below
        // likewise hides the year spinner.
        choose(screen.findViewById(R.id.spinner_year_sum), "Choose Year/Intake");
        waitForToast("Choose Year/Intake");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.spinner_exam_sum).getVisibility());
        choose(screen.findViewById(R.id.spinner_course_su), "Choose Course");
        waitForToast("Choose Course");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.spinner_year_sum).getVisibility());
    }
}
