// Stand-in for Firebase's FirebaseInstanceIdService: the Service whose onTokenRefresh() the push
// host calls when the token changes. Firebase itself can't be had here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
