/*
 * Robolectric tests for the supervisor's screens: login with its fixed account, password change,
 * adding an assistant trainer, giving an instruction and the list of forwarded camps. Every test
 * runs against a JsonBackend server that is started before it and stopped after it. The apps' own
 * requests and the post helper's seeding requests both reach that server. Each test drives the
 * screens through the Screens helpers and then checks toasts, dialog text, started screens and
 * list rows.
 */
package com.dalverel.bu.k_u;

import static com.dalverel.bu.k_u.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.JsonBackend;

/** The supervisor's screens, reached from the dashboard's supervisor tile. */
@RunWith(RobolectricTestRunner.class)
public class SupervisorTest {

    /**
     * Kept per test so stopBackend can shut down the same server that startBackend got.
     */
    JsonBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Runs before every test, so each test starts with its own server rather than one left by
        // an earlier test.
        backend = backend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Builds a fresh login screen on each call, so several attempts in one test don't share typed
     * text. It returns true only when the next started screen is ParveshakDashboard.
     */
    static boolean logsIn(String user, String password) {
        ParveshakLogin login = Robolectric.buildActivity(ParveshakLogin.class).setup().get();
        type(login, R.id.edtlogin, user);
        type(login, R.id.edtpass, password);
        click(login, R.id.btn_Login);
        Intent next = shadowOf(login).getNextStartedActivity();
        // A failed login must keep the form open and a successful one must close it. The screen
        // should be finishing exactly when it started another screen.
        assertEquals(next != null, login.isFinishing());
        return next != null && next.getComponent().getClassName().equals(ParveshakDashboard.class.getName());
    }

    /**
     * Logs in with the stored account, upsanskrit/up123, and hands the login to next. next's
     * result is the dashboard that the calling test goes on to drive.
     */
    static ParveshakDashboard dashboard() throws Exception {
        ParveshakLogin login = Robolectric.buildActivity(ParveshakLogin.class).setup().get();
        type(login, R.id.edtlogin, "upsanskrit");
        type(login, R.id.edtpass, "up123");
        click(login, R.id.btn_Login);
        return next(login);
    }

    @Test
    public void supervisorLogsInWithTheStoredPasswordOnly() {
        ParveshakLogin login = Robolectric.buildActivity(ParveshakLogin.class).setup().get();
        // Ticking the box must switch the password field to plain text.
        login.findViewById(R.id.cbShowPwd).performClick();
        assertTrue(((EditText) login.findViewById(R.id.edtpass)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // A wrong password with the right user fails and shows the English error toast.
        assertTrue(!logsIn("upsanskrit", "wrong"));
        assertEquals("Enter Correct Username or Password", ShadowToast.getTextOfLatestToast());
        // The right password with another user name also fails, so the name is checked as well.
        assertTrue(!logsIn("someone", "up123"));
        assertTrue(logsIn("upsanskrit", "up123"));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        ParveshakLogin login = Robolectric.buildActivity(ParveshakLogin.class).setup().get();
        click(login, R.id.changepass);
        ChangePassword change = next(login);
        type(change, R.id.edtpass, "wrong");
        click(change, R.id.btn_Login);
        // A wrong old password is rejected before the new and confirm fields are looked at.
        assertEquals("सही पुराना पासवर्ड दर्ज करें", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edtpass, "up123");
        type(change, R.id.edtnewpass, "naya123");
        // The confirmation differs in its last digit, so the match check must fail even though the
        // old password is now right.
        type(change, R.id.edtconfirmpass, "naya124");
        click(change, R.id.btn_Login);
        assertEquals("पासवर्ड मैच नहीं कर रहा है", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edtconfirmpass, "naya123");
        click(change, R.id.btn_Login);
        assertEquals("पासवर्ड सफलतापूर्वक बदला गया", ShadowToast.getTextOfLatestToast());
        // A successful change closes the change screen.
        assertTrue(change.isFinishing());

        // After the change the old password no longer logs in, and only the new one does.
        assertTrue(!logsIn("upsanskrit", "up123"));
        assertTrue(logsIn("upsanskrit", "naya123"));

        // A later launch keeps the changed password, so it can be changed again.
        login = Robolectric.buildActivity(ParveshakLogin.class).setup().get();
        // Changing the password again from a new launch needs naya123 as the old password, so it
        // proves the first change was kept.
        click(login, R.id.changepass);
        change = next(login);
        type(change, R.id.edtpass, "naya123");
        type(change, R.id.edtnewpass, "teesra123");
        type(change, R.id.edtconfirmpass, "teesra123");
        click(change, R.id.btn_Login);
        assertEquals("पासवर्ड सफलतापूर्वक बदला गया", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("upsanskrit", "teesra123"));
    }

    @Test
    public void addedAssistantTrainerCanLogInAndATakenNameIsNotAdded() throws Exception {
        ParveshakDashboard dashboard = dashboard();
        // The same name is added twice. The first pass must succeed and the second must be refused
        // because the name is taken. In both passes the form closes once the answer dialog is
        // confirmed.
        for (String outcome : new String[]{"उपयोगकर्ता सफलतापूर्वक जोड़ा गया", "उपयोगकर्ता नहीं जोड़ा गया"}) {
            click(dashboard, R.id.btnregis);
            AdminLogin add = next(dashboard);
            type(add, R.id.edtlogin, "mohan");
            type(add, R.id.edtpass, "mohan123");
            pick(add, R.id.txtrole, "सहायक प्रशिक्षक");
            pick(add, R.id.txtdistr, "वाराणसी");
            // Picking a district must also show it in the district field.
            assertEquals("वाराणसी", text(add.getWindow().getDecorView(), R.id.txtdistr));
            click(add, R.id.btn_add);
            assertEquals(outcome, dialogText());
            ok();
            assertTrue(add.isFinishing());
        }

        // The added user must be able to log in with the district and role chosen on the form.
        TeacherDashboard assistant = next(logIn("mohan", "mohan123", "वाराणसी", "सहायक प्रशिक्षक"));
        // The expected text keeps its trailing space, matching what the dashboard shows for this
        // role.
        assertEquals("सहायक प्रशिक्षक ", text(assistant.getWindow().getDecorView(), R.id.design));
    }

    @Test
    public void unreachableServerLeavesTheFormOpenWithoutAnswer() throws Exception {
        // The server is stopped before the form is opened, so the add request can't be answered.
        backend.stop();
        AdminLogin add = Robolectric.buildActivity(AdminLogin.class).setup().get();
        type(add, R.id.edtlogin, "mohan");
        type(add, R.id.edtpass, "mohan123");
        click(add, R.id.btn_add);
        final Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is the latest one shown after the click. Waiting until it closes
        // gives the failed request time to finish.
        waitUntil(() -> !progress.isShowing());
        // No newer dialog came after the progress dialog, so no answer dialog was shown, and the
        // form stays open.
        assertEquals(progress, ShadowDialog.getLatestDialog());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void givenInstructionShowsInTheInstructionList() throws Exception {
        ParveshakDashboard dashboard = dashboard();
        click(dashboard, R.id.btnnirdesh);
        GiveInstruction give = next(dashboard);
        // Submitting with no instruction text must only show the prompt toast.
        click(give, R.id.btnnirdesh);
        assertEquals("कृपया निर्देश दें", ShadowToast.getTextOfLatestToast());
        type(give, R.id.edtins, "रविवार को शिविर बन्द रहेगा");
        pick(give, R.id.llpraptkarta, "मुख्य प्रशिक्षक");
        pick(give, R.id.lldis, "प्रयागराज");
        click(give, R.id.btnnirdesh);
        assertEquals("निर्देश सफलतापूर्वक दिया गया", dialogText());

        // The list is a new screen that loads from the server, so its first row proves the
        // instruction was stored.
        AnudeshActivity instructions = Robolectric.buildActivity(AnudeshActivity.class).setup().get();
        View row = rows(instructions).get(0);
        assertEquals("अनुदेश: रविवार को शिविर बन्द रहेगा", text(row, R.id.name));
        assertEquals("निर्देश दिया गया: मुख्य प्रशिक्षक", text(row, R.id.fname));
    }

    @Test
    public void forwardedCampsAreListedWithoutDetailsButton() throws Exception {
        // Both camps belong to user 1. They are numbered in the order posted, so the one at काकोरी
        // is camp 2.
        post("inaugrationData", "inaugration_date", "05/01/2026", "user_id", "1", "inaugration_time", "10:0 AM", "place", "माल");
        post("inaugrationData", "inaugration_date", "07/01/2026", "user_id", "1", "inaugration_time", "11:0 AM", "place", "काकोरी");
        // User 2 forwards camp 2 directly through the API, and the answer must mention Forwarded.
        assertTrue(SimpleHTTPConnection.sendByGET(Utils.URLLIVE + "api/forauthorized?userid=2&sivirid=2").contains("Forwarded"));

        ParveshakDashboard dashboard = dashboard();
        click(dashboard, R.id.btnshivirlist);
        ForwardedShivirList list = next(dashboard);
        // Only the forwarded camp is listed; the camp at माल, which was not forwarded, is left
        // out.
        assertEquals(1, rows(list).size());
        View row = rows(list).get(0);
        assertEquals("शिविर उद्घाटन का दिनांक: 07/01/2026", text(row, R.id.name));
        assertEquals("शिविर संचालन का समय: 11:0 AM", text(row, R.id.fname));
        assertEquals("स्थान: काकोरी", text(row, R.id.phoneno));
        // The forwarded list hides each row's details button.
        assertEquals(View.GONE, row.findViewById(R.id.btndetails).getVisibility());
    }
}
