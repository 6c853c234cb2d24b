/*
 * Shows a bottom sheet menu with three text entries, each of which starts a different activity
 * when tapped. onCreateView inflates the sheet layout, finds the entries by id and attaches a
 * click listener to each; the intents carry no extras.
 */
package com.valvotor.sjis_student_final.HOME_SCREENS.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvotor.sjis_student_final.Evaluation.Teacher_Evaluation;
import com.valvotor.sjis_student_final.MY_Message.My_Message_List;
import com.valvotor.sjis_student_final.R;
import com.valvotor.sjis_student_final.STAFF_DETAILS.Staff_Details;

public class Evaluation extends BottomSheetDialogFragment {

    private BottomSheetListner mbottomSheetListner;

    /**
     * Kept public and argument-free because the fragment framework re-creates fragments through
     * this constructor after a configuration change or process restore.
     */
    public Evaluation() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the dialog fragment attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_evaluation, container, false);

        TextView teachevl_f = (TextView) v.findViewById(R.id.teachevl_f);
        TextView nav_Mymsg = (TextView) v.findViewById(R.id.nav_Mymsg);
        TextView nav_staff_det = (TextView) v.findViewById(R.id.nav_staff_det);


        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES
        teachevl_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // getActivity() supplies the context; it is the hosting activity while the sheet
                // is attached.
                Intent i = new Intent(getActivity() ,  Teacher_Evaluation.class);
                startActivity(i);

            }
        });

        nav_Mymsg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  My_Message_List.class);
                startActivity(i);

            }
        });

        nav_staff_det.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Staff_Details.class);
                startActivity(i);

            }
        });

        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES END

        return v;
    }


    /**
     * Callback type with a single method taking the text of an option, for a host that wants to
     * learn which option was picked.
     */
    public interface BottomSheetListner {

        void  onOptionClick(String text);

    }

}
