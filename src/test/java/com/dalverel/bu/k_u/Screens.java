package com.dalverel.bu.k_u;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.JsonBackend;

/** Drives the app's screens as a user does, against the JSON stand-in. */
final class Screens {

    interface Condition {
        boolean holds();
    }

    /** Starts the JSON stand-in and points the app at it. */
    static JsonBackend backend() throws Exception {
        JsonBackend backend = new JsonBackend();
        Utils.URLLIVE = backend.apiUrl();
        Utils.URLLIVEGET = backend.baseUrl();
        return backend;
    }

    /** Runs the main looper until the condition holds, as the screens' AsyncTasks answer. */
    static void waitUntil(Condition condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.holds());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the screen that the activity started last. */
    static <T extends Activity> T next(Activity from) throws Exception {
        return open(shadowOf(from).getNextStartedActivity());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Rows of a list screen's navRecycler once its answer has come. */
    static List<View> rows(final Activity list) throws InterruptedException {
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.navRecycler);
        waitUntil(() -> recycler.getAdapter() != null && recycler.getChildCount() == recycler.getAdapter().getItemCount());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(recycler.getChildAt(i));
        return rows;
    }

    /** Taps a picker field, picks the row showing label in the picker it opens, and hands the result back. */
    static void pick(Activity caller, int field, String label) throws Exception {
        click(caller, field);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Activity picker = open(request.intent);
        for (View row : rows(picker)) {
            if (text(row, R.id.navText).trim().equals(label.trim())) row.performClick();
        }
        assertTrue("no row " + label, picker.isFinishing());
        ShadowActivity shadowPicker = shadowOf(picker);
        shadowOf(caller).receiveResult(request.intent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
    }

    /** Fills the login form, logs in and waits for the login screen to hand over. */
    static LoginActivity logIn(String user, String password, String district, String role) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtlogin, user);
        type(login, R.id.edtpass, password);
        pick(login, R.id.txtdistr, district);
        pick(login, R.id.txtrole, role);
        click(login, R.id._btn_login);
        waitUntil(login::isFinishing);
        return login;
    }

    /** The text of the status dialog (dialog_submit) once it shows. */
    static String dialogText() throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.titleone) != null);
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.titleone).getRootView(), R.id.titleone);
    }

    /** Presses the status dialog's OK. */
    static void ok() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls the JSON server as the app does. */
    static String post(String call, String... namesAndValues) {
        List<NameValuePair> pairs = new ArrayList<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            pairs.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
        }
        return SimpleHTTPConnection.sendByPOST(RuntimeEnvironment.getApplication(), Utils.URLLIVE + call, pairs);
    }
}
