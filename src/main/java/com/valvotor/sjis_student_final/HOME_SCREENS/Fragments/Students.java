/*
 * Shows a bottom sheet menu of three student entries: profile, excursion and permission approval,
 * and disciplinary point account. onCreateView inflates the layout, finds each entry by id and
 * attaches a click listener that starts the matching activity with no extras.
 */
package com.valvotor.sjis_student_final.HOME_SCREENS.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvotor.sjis_student_final.R;
import com.valvotor.sjis_student_final.STUDENT.Excursion_and_Permission_Approval;
import com.valvotor.sjis_student_final.STUDENT.Student_Disciplinary_Point_Account;
import com.valvotor.sjis_student_final.STUDENT.Student_Profile;

public class Students extends BottomSheetDialogFragment {

    private BottomSheetListner mbottomSheetListner;

    /**
     * Public no-arg constructor so the framework can re-create the fragment after a configuration
     * change or process restore.
     */
    public Students() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated with attachToRoot false because the dialog fragment attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_students, container, false);

        TextView stdprf_f = (TextView) v.findViewById(R.id.stdprf_f);
        TextView perapp_f = (TextView) v.findViewById(R.id.perapp_f);
        TextView dispoint_f = (TextView) v.findViewById(R.id.dispoint_f);

        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES
        stdprf_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // getActivity() supplies the context; it is the hosting activity while the sheet
                // is attached.
                Intent i = new Intent(getActivity() ,  Student_Profile.class);
                startActivity(i);

            }
        });

        perapp_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Excursion_and_Permission_Approval.class);
                startActivity(i);

            }
        });

        dispoint_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Student_Disciplinary_Point_Account.class);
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
