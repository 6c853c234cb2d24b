/*
 * Bottom sheet for the Attendance menu. It inflates fragment_attendance and makes its two text
 * entries start the leave-request screen and the monthly attendance report, each as a new activity
 * with no extras. It keeps no state of its own, and like the other menu sheets it nests its own
 * BottomSheetListner type.
 */
package com.valvotor.sjis_student_final.HOME_SCREENS.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvotor.sjis_student_final.ATTENDANCE.Student_Leave_Request;
import com.valvotor.sjis_student_final.ATTENDANCE.Student_monthly_attendance_report;
import com.valvotor.sjis_student_final.R;

public class Attendance extends BottomSheetDialogFragment {

    private BottomSheetListner mbottomSheetListner;

    /**
     * Kept as an empty no-argument constructor so the framework can recreate the fragment, for
     * example after a configuration change.
     */
    public Attendance() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Both entries below must exist in fragment_attendance; a missing id leaves a null view
        // and the listener setup throws.
        View v = inflater.inflate(R.layout.fragment_attendance, container, false);

        TextView lvreq_f = (TextView) v.findViewById(R.id.lvreq_f);
        TextView monatt_f = (TextView) v.findViewById(R.id.monatt_f);

        //LISTNER FOR SWITCHING BETWEEN ACTIVITIES
        lvreq_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Student_Leave_Request.class);
                startActivity(i);

            }
        });

        monatt_f.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(getActivity() ,  Student_monthly_attendance_report.class);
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
