/*
 * Bottom sheet for the ECA/CCA menu. It inflates fragment_eca_cca and wires five text entries:
 * scheme of work, weekly lesson plan, monthly attendance report, consent form and organising
 * committee. Each tap starts that screen as a new activity with no extras, and the sheet keeps no
 * state between taps. Like the other menu sheets, it nests its own BottomSheetListner interface.
 */
package com.valvotor.sjis_student_final.HOME_SCREENS.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Monthly_Attendance_Report;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Scheme_of_Work;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_CCA_Weekly_Lesson_Plan;
import com.valvotor.sjis_student_final.ECA_CCA.ECA_Consent_Form;
import com.valvotor.sjis_student_final.ECA_CCA.Organising_Committee;
import com.valvotor.sjis_student_final.R;

public class ECA_CCA extends BottomSheetDialogFragment {

    private BottomSheetListner mbottomSheetListner;

    /**
     * Empty no-argument constructor, which the framework needs in order to recreate the fragment.
     */
    public ECA_CCA() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated without attaching to the container, because the returned view is attached by
        // the framework.
        View v = inflater.inflate(R.layout.fragment_eca_cca, container, false);

        // All five ids must be present in fragment_eca_cca; a missing one gives null and its
        // setOnClickListener call throws.
        TextView ecasow_f = (TextView) v.findViewById(R.id.ecasow_f);
        TextView ecawlp_f = (TextView) v.findViewById(R.id.ecawlp_f);
        TextView ecamar_f = (TextView) v.findViewById(R.id.ecamar_f);
        TextView ecacf_f = (TextView) v.findViewById(R.id.ecacf_f);
        TextView ecaoc_f = (TextView) v.findViewById(R.id.ecaoc_f);

        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES
        ecasow_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  ECA_CCA_Scheme_of_Work.class);
                startActivity(i);

            }
        });

        ecawlp_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  ECA_CCA_Weekly_Lesson_Plan.class);
                startActivity(i);

            }
        });

        ecamar_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The monthly attendance report here is the ECA one, a different class from the
                // one the Attendance sheet opens.
                Intent i = new Intent(getActivity() ,  ECA_CCA_Monthly_Attendance_Report.class);
                startActivity(i);

            }
        });

        ecacf_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  ECA_Consent_Form.class);
                startActivity(i);

            }
        });

        ecaoc_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Organising_Committee.class);
                startActivity(i);

            }
        });

        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES END

        return v;
    }


    /**
     * A separate interface type from the ones of the other sheets, even though its single method
     * has the same signature.
     */
    public interface BottomSheetListner {

        void  onOptionClick(String text);

    }

}
