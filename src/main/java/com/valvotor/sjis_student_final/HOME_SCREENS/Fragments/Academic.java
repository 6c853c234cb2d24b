/*
 * Bottom sheet for the Academic menu. It builds its view from fragment_academic and wires seven
 * text entries so that each starts its own activity. The intents carry no extras, so each started
 * screen loads its own data. The sheet keeps no state between taps, and every tap builds a new
 * intent against the hosting activity from getActivity(). The nested BottomSheetListner interface
 * declares a callback that takes the chosen option's text.
 */
package com.valvotor.sjis_student_final.HOME_SCREENS.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvotor.sjis_student_final.Academic.Assignment_Note;
import com.valvotor.sjis_student_final.Academic.Home_Work;
import com.valvotor.sjis_student_final.Academic.Lesson_Plan_For_Extra_Class;
import com.valvotor.sjis_student_final.Academic.RecordingsList;
import com.valvotor.sjis_student_final.Academic.Scheme_Of_Work;
import com.valvotor.sjis_student_final.Academic.Scheme_of_Work_for_Class;
import com.valvotor.sjis_student_final.Academic.Weekly_Lesson_Plan;
import com.valvotor.sjis_student_final.R;

public class Academic extends BottomSheetDialogFragment {

    private BottomSheetListner mbottomSheetListner;

    /**
     * Empty public no-argument constructor. The framework recreates fragments through a
     * no-argument constructor, so it has to stay even if other constructors are added.
     */
    public Academic() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the sheet's container itself; passing true would attach it twice.
        View v = inflater.inflate(R.layout.fragment_academic, container, false);

        // Each lookup needs fragment_academic to hold a view with that id. A missing id gives
        // null, and the setOnClickListener call below would then throw.
        TextView sow_f = (TextView) v.findViewById(R.id.sow_f);
        TextView sowc_f = (TextView) v.findViewById(R.id.sowc_f);
        TextView wlp_f = (TextView) v.findViewById(R.id.wlp_f);
        TextView lpec_f = (TextView) v.findViewById(R.id.lpec_f);
        TextView hw_f = (TextView) v.findViewById(R.id.hw_f);
        TextView asn_f = (TextView) v.findViewById(R.id.asn_f);
        TextView rec_f = (TextView) v.findViewById(R.id.rec_f);

        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES
        sow_f.setOnClickListener(new View.OnClickListener() {
            // Each listener builds a fresh intent per tap, so tapping twice starts two copies of
            // the screen. The seven entries map to scheme of work, scheme of work for class,
            // weekly plan, extra-class plan, homework, assignment notes and recordings, in the
            // order of the lookups above.
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Scheme_Of_Work.class);
                startActivity(i);

            }
        });

        sowc_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Scheme_of_Work_for_Class.class);
                startActivity(i);

            }
        });

        wlp_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Weekly_Lesson_Plan.class);
                startActivity(i);

            }
        });

        lpec_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Lesson_Plan_For_Extra_Class.class);
                startActivity(i);

            }
        });

        hw_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Home_Work.class);
                startActivity(i);

            }
        });

        asn_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Assignment_Note.class);
                startActivity(i);

            }
        });

        rec_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  RecordingsList.class);
                startActivity(i);

            }
        });

        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES END

        return v;
    }


    /**
     * Declares one callback taking the option's text. Each menu sheet nests its own interface of
     * the same shape, so by the Java language they are distinct types and one sheet's listener
     * cannot be passed for another's.
     */
    public interface BottomSheetListner {

        void  onOptionClick(String text);

    }

}
