package com.valvotor.sjis_student_final;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host configuration: on a device running this app (target SDK below 30) a text toast has the
 * framework's view, which the app styles through toast.getView(); Robolectric's own shadow gives
 * none. This one gives it the framework's transient_notification view. A null text shows an empty
 * toast there, where Robolectric's own shadow throws.
 */
@Implements(Toast.class)
public class ViewToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // A null text becomes "" so that ShadowToast.makeText, which throws on null, gets a value.
        if (text == null) text = "";
        Toast toast = ShadowToast.makeText(context, text, duration);
        // The framework layout is looked up by name in system resources, since the app's R does
        // not hold it.
        int layout = Resources.getSystem().getIdentifier("transient_notification", "layout", "android");
        View view = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) view.findViewById(android.R.id.message)).setText(text);
        // Setting the view makes toast.getView() non-null, so the app's styling finds a view to
        // work on.
        toast.setView(view);
        return toast;
    }
}
