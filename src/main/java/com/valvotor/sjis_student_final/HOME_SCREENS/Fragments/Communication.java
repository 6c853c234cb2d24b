/*
 * Bottom sheet for the Communication menu with a single entry. Once fragment_communication is
 * inflated, tapping that entry starts School_Feedback with no extras. The sheet keeps no state,
 * and its nested BottomSheetListner is a type of its own.
 */
package com.valvotor.sjis_student_final.HOME_SCREENS.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvotor.sjis_student_final.COMMUNICATION.School_Feedback;
import com.valvotor.sjis_student_final.R;

public class Communication extends BottomSheetDialogFragment {

    private BottomSheetListner mbottomSheetListner;

    public Communication() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_communication, container, false);

        TextView schfb_f = (TextView) v.findViewById(R.id.schfb_f);

        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES
        schfb_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The intent carries nothing, so School_Feedback has to fetch whatever it shows by
                // itself.
                Intent i = new Intent(getActivity() ,  School_Feedback.class);
                startActivity(i);

            }
        });

        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES END

        return v;
    }


    public interface BottomSheetListner {

        void  onOptionClick(String text);

    }

}
