/*
 * Plain stand-in for Google's Firebase Instance ID result type; Firebase Instance ID is a Google
 * cloud service that can't be reached here. Same shape as the real API's interface, with only the
 * member DashBoard calls.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
