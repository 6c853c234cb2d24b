package com.valvotor.sjis_student_final.OTHERS;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.valvotor.sjis_student_final.R;

/**
 * The app's progress dialog (addprogressdialog on a transparent window) for callers that show and
 * dismiss it from different places, such as a Retrofit callback. The dialog is held in a static
 * field, so dismissProgress needs no argument.
 */
public class Contants {

    private static ProgressDialog progressDialog;

    public static void showProgress(Context ctx) {
        // A call made before dismissProgress replaces the held dialog, and the earlier one can no
        // longer be reached from dismissProgress.
        progressDialog = ProgressDialog.show(ctx, "", "");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The custom layout is set after ProgressDialog.show has already shown the dialog, so it
        // replaces the default content.
        progressDialog.setContentView(R.layout.addprogressdialog);
        // The dialog cannot be cancelled, so every path that shows it, failures included, must
        // reach dismissProgress.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so calling this twice does no
        // harm.
        progressDialog = null;
    }
}
