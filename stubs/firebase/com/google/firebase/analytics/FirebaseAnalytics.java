/*
 * Plain stand-in for Google's Firebase Analytics, a Google cloud service that can't be reached
 * here. It is not the Firebase SDK: it holds only the member DashBoard calls, sends nothing and
 * records nothing.
 */
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /** Returns the one instance for this process; the context is not used. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
