/*
 * Shows a bottom sheet with two exam entries. The first starts the pre-exam activity directly. The
 * second opens an alert dialog listing four post-exam report types, and each of those starts its
 * own activity. The dialog builder is stored in a field and rebuilt on every tap, so each tap
 * inflates a fresh layout with fresh listeners.
 */
package com.valvotor.sjis_student_final.HOME_SCREENS.Fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvotor.sjis_student_final.EXAM.Academic_Performance;
import com.valvotor.sjis_student_final.EXAM.Additional_Comments;
import com.valvotor.sjis_student_final.EXAM.Extra_Curricular_Activities;
import com.valvotor.sjis_student_final.EXAM.General_Review;
import com.valvotor.sjis_student_final.EXAM.Pre_Exam;
import com.valvotor.sjis_student_final.R;

public class Exam extends BottomSheetDialogFragment {

    /**
     * Holds the builder for the most recent post-exam dialog; it is replaced each time the
     * post-exam entry is tapped.
     */
    AlertDialog.Builder alert;

    private BottomSheetListner mbottomSheetListner;

    /**
     * Public no-arg constructor so the framework can re-create the fragment after a configuration
     * change or process restore.
     */
    public Exam() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_exam, container, false);

        TextView preexm_f = (TextView) v.findViewById(R.id.preexm_f);
        TextView postexm_f = (TextView) v.findViewById(R.id.postexm_f);

        //LISTENER FOR SWITCHING BETWEEN ACTIVITIES
        preexm_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Pre_Exam.class);
                startActivity(i);

            }
        });

        postexm_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A fresh builder and layout per tap mean a view already attached to an earlier
                // dialog is never handed to a new one.
                alert = new AlertDialog.Builder(getActivity());

                // Inflated with a null parent because the dialog attaches the view; root layout
                // parameters from the XML are therefore not applied.
                View alertlayout = getLayoutInflater().inflate(R.layout.post_exam_types, null);

                alert.setView(alertlayout);

                // The four option views are looked up in the dialog's own layout, not in the
                // fragment's view.
                TextView genral_review = (TextView) alertlayout.findViewById(R.id.genral_review);
                TextView extra_act = (TextView) alertlayout.findViewById(R.id.extra_act);
                TextView acad_pre = (TextView) alertlayout.findViewById(R.id.acad_pre);
                TextView add_comm = (TextView) alertlayout.findViewById(R.id.add_comm);

                genral_review.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each option starts its activity with the hosting activity as context and
                        // passes no extras.
                        Intent i = new Intent(getActivity(), General_Review.class);
                        startActivity(i);
                    }
                });

                extra_act.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), Extra_Curricular_Activities.class);
                        startActivity(i);
                    }
                });

                acad_pre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), Academic_Performance.class);
                        startActivity(i);
                    }
                });

                add_comm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), Additional_Comments.class);
                        startActivity(i);
                    }
                });

                // show() creates the dialog from the builder and displays it; the option listeners
                // are already attached to the inflated views.
                alert.show();

            }
        });
        //LISTENER FOR SWITCHING BETWEEN ACTIVITIES END

        return v;
    }


    /**
     * Callback type with a single method taking the text of an option.
     */
    public interface BottomSheetListner {

        void  onOptionClick(String text);

    }

}
