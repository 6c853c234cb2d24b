package com.valvotor.sjis_student_final;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * Host configuration: on a device, Log.d(tag, msg) with a null message throws
 * NullPointerException("println needs a message"); Robolectric's own shadow logs it. This one
 * throws as the device does.
 */
@Implements(Log.class)
public class DeviceLogShadow extends ShadowLog {

    @Implementation
    protected static int d(String tag, String msg) {
        // Checked before delegating, so a null message throws here as on a device rather than
        // reaching ShadowLog's logging.
        if (msg == null) throw new NullPointerException("println needs a message");
        return ShadowLog.d(tag, msg);
    }
}
