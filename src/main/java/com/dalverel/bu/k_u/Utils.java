package com.dalverel.bu.k_u;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Server addresses, logging and the app's saved preferences. URLLIVE is the base of the JSON API
 * and URLLIVEGET the base of the ssup_apiget lists; the system properties k_u.urllive and
 * k_u.urlliveget point them at another server, such as the stand-in in stubs/.
 */
public class Utils {

    public static String URLLIVE = System.getProperty("k_u.urllive", "http://portal.example/api/");
    public static String URLLIVEGET = System.getProperty("k_u.urlliveget", "http://portal.example/");

    static final String PREFERENCES = "k_u";

    public static void write(String text) {
        Log.d("k_u", text);
    }

    public static void savePreferences(Context context, String key, String value) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getSavedPreferences(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        return preferences.getString(key, defaultValue);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
