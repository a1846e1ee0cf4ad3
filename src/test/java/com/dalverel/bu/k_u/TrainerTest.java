/*
 * Robolectric tests for the trainer's and the head trainer's screens: login checks, the
 * dashboards, student registration and list, camp inauguration and final report, instructions and
 * forwarding a camp. Before each test a JsonBackend server is started and seeded with two users
 * through post. Some tests also seed records the app must skip. Screens are either reached through
 * the app's own navigation or built directly after saving a user id in preferences, as a login
 * would. Date, time and camera inputs are fed through the pickDate, pickTime, photo and takePhoto
 * helpers below.
 */
package com.dalverel.bu.k_u;

import static com.dalverel.bu.k_u.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.JsonBackend;

/** The trainer's and the head trainer's screens against the JSON stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TrainerTest {

    /**
     * Kept per test so stopBackend can stop the same server.
     */
    JsonBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Starts the server before each test; the two users posted next exist only for this test.
        backend = backend();
        // A trainer (id 1) and a head trainer (id 2) of Lucknow (district 1).
        post("addUser", "name", "ram", "username", "ram", "password", "ram123", "district_id", "1", "role", "1");
        post("addUser", "name", "shyam", "username", "shyam", "password", "shyam123", "district_id", "1", "role", "3");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Reads the user id the app saves under LoginActivity.id. It is empty when no id has been
     * saved.
     */
    static String savedUserId() {
        return Utils.getSavedPreferences(RuntimeEnvironment.getApplication(), LoginActivity.id, "");
    }

    /**
     * Opens the date picker behind a row, sets the date and confirms it. The month is zero-based,
     * as in DatePicker: 2010, 2, 5 shows as 05/03/2010. The main looper is idled so the work the
     * confirm posts has run before the caller reads the field.
     */
    static void pickDate(Activity activity, int row, int year, int month, int day) {
        click(activity, row);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the time picker behind a row, sets a 24-hour time and confirms it. How the result is
     * shown depends on the screen: on the camp screen 0:05 becomes "12:5 AM" and 13:07 becomes
     * "1:7 PM", while the report screen shows "9:5".
     */
    static void pickTime(Activity activity, int row, int hour, int minute) {
        click(activity, row);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An 8 by 8 bitmap under the "data" extra, the form in which a camera hands back its small
     * picture.
     */
    static Intent photo() {
        return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }

    /** Taps a field and hands back the camera's picture for the request it made. */
    static void takePhoto(Activity activity, int field) {
        click(activity, field);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The tap must have asked for a camera picture and not for some other screen.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Delivers the picture as a successful result for exactly the request the tap made.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, photo());
    }

    @Test
    public void loginChecksEachFieldAndOpensTheScreenOfTheRole() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String[] messages = {"Please Enter Username", "Please Enter Password", "Please Select District", "Please Select Role"};
        // Each pass fills one more field before pressing login, so pass n must show message n.
        // This fixes the check order as username, password, district, role.
        for (int step = 0; step < 4; step++) {
            if (step == 1) type(login, R.id.edtlogin, "ram");
            if (step == 2) type(login, R.id.edtpass, "wrong");
            if (step == 3) pick(login, R.id.txtdistr, "लखनऊ");
            click(login, R.id._btn_login);
            assertEquals(messages[step], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("लखनऊ", text(login.getWindow().getDecorView(), R.id.txtdistr));
        pick(login, R.id.txtrole, "प्रशिक्षक");
        click(login, R.id._btn_login);
        // With every field filled, the wrong password reaches the server. The error toast comes
        // only after the answer, hence the wait.
        waitUntil(() -> "UserName,Password or District are incorrect".equals(ShadowToast.getTextOfLatestToast()));

        EditText password = (EditText) login.findViewById(R.id.edtpass);
        login.findViewById(R.id.cbShowPwd).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        login.findViewById(R.id.cbShowPwd).performClick();
        // A second tap on the box hides the password again.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(login, R.id.edtpass, "ram123");
        click(login, R.id._btn_login);
        // A successful login closes the screen once the server's answer arrives.
        waitUntil(login::isFinishing);
        Intent teacher = shadowOf(login).getNextStartedActivity();
        assertEquals(TeacherDashboard.class.getName(), teacher.getComponent().getClassName());
        assertEquals("ram", teacher.getStringExtra("name"));
        // ram was the first user posted, so his saved id is 1.
        assertEquals("1", savedUserId());

        LoginActivity head = logIn("shyam", "shyam123", "लखनऊ", "मुख्य प्रशिक्षक");
        HeadTeacher headTeacher = next(head);
        assertEquals("shyam", text(headTeacher.getWindow().getDecorView(), R.id.username));
        // shyam, the second user posted, has id 2, and his login replaced the saved id.
        assertEquals("2", savedUserId());

        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next login is refused before any request is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The button is pressed on the screen that logIn returned, not on the first login screen.
        click(head, R.id._btn_login);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherDashboardShowsTheDesignationAndOpensItsFiveScreens() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TeacherDashboard.class)
                .putExtra("name", "ram").putExtra("role", "1");
        TeacherDashboard dashboard = Robolectric.buildActivity(TeacherDashboard.class, start).setup().get();
        View root = dashboard.getWindow().getDecorView();
        assertEquals("ram", text(root, R.id.username));
        assertEquals("प्रशिक्षक", text(root, R.id.design));
        int[] buttons = {R.id.btnregis, R.id.btnshivir, R.id.btnstudetail, R.id.btnshivirdetails, R.id.btnorder};
        Class<?>[] screens = {StudentRegistration.class, ShivirSanchalan.class, StudentList.class, ShivirDetailList.class, AnudeshActivity.class};
        // The five buttons must open these five screens, in this order.
        for (int i = 0; i < buttons.length; i++) {
            click(dashboard, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        start.putExtra("role", "2");
        TeacherDashboard assistant = Robolectric.buildActivity(TeacherDashboard.class, start).setup().get();
        // Role "2" shows the assistant's designation, with its trailing space.
        assertEquals("सहायक प्रशिक्षक ", text(assistant.getWindow().getDecorView(), R.id.design));
    }

    @Test
    public void registrationChecksTheFormPostsItAndTheStudentIsListed() throws Exception {
        // Saves user id 1 as a login would, so the form and list are used as ram without going
        // through the login screen.
        Utils.savePreferences(RuntimeEnvironment.getApplication(), LoginActivity.id, "1");
        // An earlier student without a phone number is passed over.
        post("registration", "sname", "गीता", "father_name", "राम", "user_id", "1");
        StudentRegistration form = Robolectric.buildActivity(StudentRegistration.class).setup().get();
        click(form, R.id.btnsubmit);
        // The photo is checked before any other field, so an empty form gets the photo prompt.
        assertEquals("कृपया फोटो अपलोड करें  ", ShadowToast.getTextOfLatestToast());

        takePhoto(form, R.id.imgphoto);
        type(form, R.id.edtname, "सीता");
        type(form, R.id.edtfname, "जनक");
        type(form, R.id.edtadd, "हजरतगंज");
        type(form, R.id.edtpin, "226001");
        ((RadioGroup) form.findViewById(R.id.rgper)).check(((RadioGroup) form.findViewById(R.id.rgper)).getChildAt(0).getId());
        type(form, R.id.sanyojak_pracharya_name, "गुप्ता");
        type(form, R.id.sanyojak_pracharya_mob, "9876543210");
        pick(form, R.id.llnation, "भारतीय");
        pick(form, R.id.llcat, "GEN");
        pick(form, R.id.llrel, "हिंदू");
        type(form, R.id.edtphone, "9123456780");
        ((RadioGroup) form.findViewById(R.id.rgpert)).check(((RadioGroup) form.findViewById(R.id.rgpert)).getChildAt(1).getId());
        type(form, R.id.edtaddress, "विद्यालय, लखनऊ");
        pick(form, R.id.llldis, "लखनऊ");
        pick(form, R.id.llteh, "मोहनलालगंज");
        pick(form, R.id.llblock, "गोसाईंगंज");
        // Picking a block must also write it into the block field.
        assertEquals("गोसाईंगंज", text(form.getWindow().getDecorView(), R.id.edtblock));

        click(form, R.id.lldob);
        DatePickerDialog dob = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The birth-date picker must not allow a date in the future.
        assertTrue(dob.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // Closing the picker without choosing leaves the date empty, so the next submit must stop
        // at the date prompt.
        dob.dismiss();
        click(form, R.id.btnsubmit);
        assertEquals("कृपया दिनांक चुने", ShadowToast.getTextOfLatestToast());
        pickDate(form, R.id.lldob, 2010, 2, 5);
        assertEquals("05/03/2010", text(form.getWindow().getDecorView(), R.id.edtdate));

        click(form, R.id.btnsubmit);
        // With every field and the date filled, the server accepts the student.
        assertEquals("Data saved successfully", dialogText());

        StudentList list = Robolectric.buildActivity(StudentList.class).setup().get();
        List<View> rows = rows(list);
        // The student seeded without a phone number is skipped, so only the new student is listed.
        assertEquals(1, rows.size());
        assertEquals("नाम: सीता", text(rows.get(0), R.id.name));
        assertEquals("पिता का नाम: जनक", text(rows.get(0), R.id.fname));
        assertEquals("फोन नं0: 9123456780", text(rows.get(0), R.id.phoneno));
    }

    @Test
    public void studentListLeftWhileLoadingTakesItsProgressAlong() throws Exception {
        // A loopback socket that is never accepted from, so the list's request gets no answer and
        // its progress dialog stays up. Closing the socket is left to the try block.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Points the app's base URL at the silent socket, which changes the static field for
            // the rest of this process.
            Utils.URLLIVE = "http://127.0.0.1:" + silent.getLocalPort() + "/api/";
            ActivityController<StudentList> list = Robolectric.buildActivity(StudentList.class).setup();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Leaving the screen must take down the progress dialog that was still showing.
            list.pause().stop().destroy();
            assertTrue(!progress.isShowing());
        }
    }

    @Test
    public void campIsInauguratedListedAndItsFinalReportFiled() throws Exception {
        // Saves user id 1 so the camp is recorded as ram's.
        Utils.savePreferences(RuntimeEnvironment.getApplication(), LoginActivity.id, "1");
        // An earlier camp without its place is passed over.
        post("inaugrationData", "inaugration_date", "04/01/2026", "user_id", "1", "inaugration_time", "9:0 AM");
        ShivirSanchalan camp = Robolectric.buildActivity(ShivirSanchalan.class).setup().get();
        // An empty form stops first at the inauguration date.
        click(camp, R.id.btnsubmit);
        assertEquals("शिविर उद्घाटन तिथि भरें", ShadowToast.getTextOfLatestToast());
        pickDate(camp, R.id.lldate, 2026, 0, 5);
        // Hour 0 is shown as 12 AM.
        pickTime(camp, R.id.lltime, 0, 5);
        // Hour 13 is shown as 1 PM, and the minutes are not padded.
        pickTime(camp, R.id.lltimeto, 13, 7);
        View root = camp.getWindow().getDecorView();
        assertEquals("05/01/2026", text(root, R.id.edtdate));
        assertEquals("12:5 AM", text(root, R.id.edttime));
        assertEquals("1:7 PM", text(root, R.id.edttimeto));
        type(camp, R.id.edtplace, "मलिहाबाद");
        type(camp, R.id.edtnos, "30");
        type(camp, R.id.edteachr, "ram");
        pickDate(camp, R.id.lldob, 2026, 0, 20);
        click(camp, R.id.btnsubmit);
        assertEquals("Data saved successfully", dialogText());

        ShivirDetailList list = Robolectric.buildActivity(ShivirDetailList.class).setup().get();
        // The camp seeded without a place is skipped, so the first row is the new camp.
        View row = rows(list).get(0);
        assertEquals("शिविर उद्घाटन का दिनांक: 05/01/2026", text(row, R.id.name));
        assertEquals("स्थान: मलिहाबाद", text(row, R.id.phoneno));
        row.findViewById(R.id.btndetails).performClick();
        ShivirReportByTeacher report = next(list);
        // The seeded camp took id 1, so the camp just saved is 2, and its details button passes
        // that id to the report screen.
        assertEquals("2", report.getIntent().getStringExtra("shivirid"));

        click(report, R.id.btnsubmit);
        // The report's empty form stops first at its start date.
        assertEquals("शिविर उद्घाटन तिथि भरें", ShadowToast.getTextOfLatestToast());
        pickDate(report, R.id.lldate, 2026, 0, 5);
        pickDate(report, R.id.llenddate, 2026, 0, 20);
        pickTime(report, R.id.lltime, 9, 5);
        pickTime(report, R.id.llendtime, 17, 30);
        // The report shows the time in 24-hour form, without AM or PM and without padding.
        assertEquals("9:5", text(report.getWindow().getDecorView(), R.id.edttime));
        type(report, R.id.edtplace, "मलिहाबाद");
        type(report, R.id.edtnos, "28");
        type(report, R.id.edteachr, "ram");

        click(report, R.id.btnphoto);
        // The photo dialog's image choice opens the camera. The picture handed back must make the
        // preview visible.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtimg).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(report).getNextStartedActivityForResult();
        shadowOf(report).receiveResult(camera.intent, Activity.RESULT_OK, photo());
        assertEquals(View.VISIBLE, report.findViewById(R.id.imgselect).getVisibility());

        click(report, R.id.btnresult);
        // The result dialog's document choice opens a chooser rather than the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtpdf).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registers the PNG bytes for the content URI, so the screen can read the picture the
        // chooser hands back.
        shadowOf(report.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(report).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The chosen picture must show in the result preview.
        assertEquals(View.VISIBLE, report.findViewById(R.id.imgresult).getVisibility());

        click(report, R.id.btnsubmit);
        assertEquals("Data saved successfully", dialogText());
    }

    @Test
    public void reportOfAnUnknownCampShowsTheServerStatus() throws Exception {
        // No camp has id 99, so the server must refuse the report.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShivirReportByTeacher.class).putExtra("shivirid", "99");
        ShivirReportByTeacher report = Robolectric.buildActivity(ShivirReportByTeacher.class, start).setup().get();
        // The fields are typed directly instead of through pickers, which is enough to pass the
        // form's checks.
        type(report, R.id.edtdate, "05/01/2026");
        type(report, R.id.endedtdate, "20/01/2026");
        type(report, R.id.edttime, "9:5");
        type(report, R.id.edtendtime, "17:30");
        type(report, R.id.edtplace, "मलिहाबाद");
        type(report, R.id.edtnos, "28");
        type(report, R.id.edteachr, "ram");
        click(report, R.id.btnsubmit);
        // The dialog shows the server's own status text.
        assertEquals("Camp not found", dialogText());
    }

    @Test
    public void instructionsAreListed() throws Exception {
        // An earlier instruction without its recipient is passed over.
        post("adminInstruction", "user_id", "8", "instruction", "पुराना निर्देश", "role_id_given", "1", "district_id", "1");
        post("adminInstruction", "user_id", "8", "instruction", "शिविर समय पर आरम्भ करें", "instructiongiven_to", "प्रशिक्षक",
                "role_id_given", "1", "district_id", "1");
        AnudeshActivity instructions = Robolectric.buildActivity(AnudeshActivity.class).setup().get();
        // The instruction without a recipient is skipped, so the first row is the second one.
        View row = rows(instructions).get(0);
        assertEquals("अनुदेश: शिविर समय पर आरम्भ करें", text(row, R.id.name));
        assertEquals("निर्देश दिया गया: प्रशिक्षक", text(row, R.id.fname));
        // Only the label is checked, since the date comes from the server.
        assertTrue(text(row, R.id.phoneno).startsWith("दिनांक: "));
    }

    @Test
    public void headTrainerForwardsACampOfHisDistrict() throws Exception {
        // An earlier camp without its place is passed over.
        post("inaugrationData", "inaugration_date", "04/01/2026", "user_id", "1", "inaugration_time", "9:0 AM");
        post("inaugrationData", "inaugration_date", "05/01/2026", "user_id", "1", "inaugration_time", "10:0 AM", "place", "माल");
        // Saves shyam's id, 2, the head trainer of district 1, where ram's camps belong.
        Utils.savePreferences(RuntimeEnvironment.getApplication(), LoginActivity.id, "2");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HeadTeacher.class).putExtra("name", "shyam");
        HeadTeacher head = Robolectric.buildActivity(HeadTeacher.class, start).setup().get();
        assertEquals("मुख्य प्रशिक्षक", text(head.getWindow().getDecorView(), R.id.design));
        click(head, R.id.btnshivirdetails);
        ShivirListHeadTeacher list = next(head);
        View row = rows(list).get(0);
        // A camp that has not been forwarded shows its row content.
        assertEquals(View.VISIBLE, row.findViewById(R.id.llparent).getVisibility());
        assertEquals("स्थान: माल", text(row, R.id.phoneno));

        // The details button on this screen forwards the camp.
        row.findViewById(R.id.btndetails).performClick();
        waitUntil(() -> "पर्यवेक्षक को भेज दिया".equals(ShadowToast.getTextOfLatestToast()));
        final RecyclerView recycler = (RecyclerView) list.findViewById(R.id.navRecycler);
        // After forwarding, the list hides that camp's row content.
        waitUntil(() -> recycler.getChildAt(0).findViewById(R.id.llparent).getVisibility() == View.GONE);
    }
}
