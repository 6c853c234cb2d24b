/*
 * Shows a bottom sheet menu of four prefect entries: organisation chart, duty roster, and daily
 * disciplinary entry and report. onCreateView inflates the layout, looks each entry up by id and
 * gives it a click listener that starts the matching activity with no extras.
 */
package com.valvotor.sjis_student_final.HOME_SCREENS.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvotor.sjis_student_final.PREFECT.Duty_Roster;
import com.valvotor.sjis_student_final.PREFECT.Prefect_Organisation_Chart;
import com.valvotor.sjis_student_final.PREFECT.Student_Disciplinary_Daily_Entry;
import com.valvotor.sjis_student_final.PREFECT.Student_Disciplinary_Daily_Report;
import com.valvotor.sjis_student_final.R;

public class Prefect extends BottomSheetDialogFragment {

    private BottomSheetListner mbottomSheetListner;

    /**
     * Public no-arg constructor so the framework can re-create the fragment after a configuration
     * change or process restore.
     */
    public Prefect() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_prefect, container, false);

        TextView preoc_f = (TextView) v.findViewById(R.id.preoc_f);
        TextView predr_f = (TextView) v.findViewById(R.id.predr_f);
        TextView presdde_f = (TextView) v.findViewById(R.id.presdde_f);
        TextView presddr_f = (TextView) v.findViewById(R.id.presddr_f);

        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES
        preoc_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Prefect_Organisation_Chart.class);
                startActivity(i);

            }
        });

        predr_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Duty_Roster.class);
                startActivity(i);

            }
        });

        presdde_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Daily entry and daily report are separate screens, each reached from its own
                // menu entry.
                Intent i = new Intent(getActivity() ,  Student_Disciplinary_Daily_Entry.class);
                startActivity(i);

            }
        });

        presddr_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Student_Disciplinary_Daily_Report.class);
                startActivity(i);

            }
        });


        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES END

        return v;
    }


    /**
     * Callback type with a single method taking the text of an option.
     */
    public interface BottomSheetListner {

        void  onOptionClick(String text);

    }

}
