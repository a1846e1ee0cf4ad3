/*
 * Keeps the current messaging registration token in local preferences. When the platform calls
 * onTokenRefresh, it fetches the new token, logs that one arrived without printing the token, and
 * saves it under the key DEVICEID. Other code can read the latest token with that same public key.
 */
package com.dalverel.bu.k_u;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";
    public static String DEVICEID="DEVICEID";

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        //Displaying token refresh on logcat
        Log.d(TAG, "Refreshed token received");
        System.out.println("Refreshed token received");

        //Storing the token in preferences
        Utils.savePreferences(MyFirebaseInstanceIDService.this, DEVICEID, refreshedToken);
    }


    private void sendRegistrationToServer(String token) {

    }
}
