/*
 * Each adapter test mounts its adapter in a new RecyclerView set as the content of a newly built
 * MarketingActivity, runs the looper so the rows bind, then reads the bound views by id. The
 * background helper expects the rlgrid view's background to be a ColorDrawable. The other tests
 * call the token service, the spinner adapters' getView and getDropDownView, and globe's static
 * date and alert directly.
 */
package com.dalverel.bu.k_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverel.bu.k_u.adapter.CourseAdapter;
import com.dalverel.bu.k_u.adapter.GridAdapterNew;
import com.dalverel.bu.k_u.adapter.GridAdpterF;
import com.dalverel.bu.k_u.adapter.NavAdapter;
import com.dalverel.bu.k_u.adapter.YearAdapter;
import com.dalverel.bu.k_u.util.CourseDetail;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The push token, the adapters no screen uses yet, and globe. */
@RunWith(RobolectricTestRunner.class)
public class OtherPartsTest {

    static Activity host() {
        // MarketingActivity serves only as a fully set-up context and window for the views under
        // test.
        return Robolectric.buildActivity(MarketingActivity.class).setup().get();
    }

    static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = host();
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        // Layout runs on the main looper, so until it idles no view holders exist.
        shadowOf(Looper.getMainLooper()).idle();
        return recycler;
    }

    static View row(RecyclerView recycler, int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static int background(RecyclerView recycler, int position) {
        return ((ColorDrawable) row(recycler, position).findViewById(R.id.rlgrid).getBackground()).getColor();
    }

    @Test
    public void tokenRefreshStoresTheTokenUnderDeviceId() {
        // onTokenRefresh is called directly. The token that FirebaseInstanceId then reports must
        // be non-empty and saved under the DEVICEID key.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertFalse(token.isEmpty());
        assertEquals(token, Utils.getSavedPreferences(RuntimeEnvironment.getApplication(), MyFirebaseInstanceIDService.DEVICEID, ""));
    }

    @Test
    public void recyclerAdaptersBindTextIconAndColour() {
        ArrayList<String> menu = new ArrayList<>(Arrays.asList("होम", "संस्थान के बारे में"));
        RecyclerView nav = show(new NavAdapter(menu, host()));
        assertEquals("संस्थान के बारे में", text(row(nav, 1).findViewById(R.id.navText)));
        ImageView icon = (ImageView) row(nav, 0).findViewById(R.id._iv_nav_icon);
        // getCreatedFromResId tells which resource built the drawable, here the icon for row 0.
        assertEquals(R.drawable.hom, shadowOf(icon.getDrawable()).getCreatedFromResId());

        int[] icons = {R.drawable.login, R.drawable.website, R.drawable.planfront};
        String[] texts = {"लॉगिन", "वेबसाइट", "योजनाएँ"};
        RecyclerView grid = show(new GridAdapterNew(icons, texts));
        assertEquals("वेबसाइट", text(row(grid, 1).findViewById(R.id._tv_grid)));
        // Rows 0 and 2 get different fixed colours, so the colour depends on the row position;
        // GridAdpterF gives row 1 its own colour as well.
        assertEquals(Color.parseColor("#821c5e"), background(grid, 0));
        assertEquals(Color.parseColor("#0e82a7"), background(grid, 2));

        RecyclerView gridF = show(new GridAdpterF(icons, texts));
        assertEquals("योजनाएँ", text(row(gridF, 2).findViewById(R.id._tv_grid)));
        assertEquals(R.drawable.website, shadowOf(((ImageView) row(gridF, 1).findViewById(R.id._iv_grid)).getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor("#5eb7a6"), background(gridF, 1));
    }

    @Test
    public void spinnerAdaptersShowTheHintFirst() {
        ListView parent = new ListView(host());
        // The course list starts with an empty entry, so position 0 shows a hint and no text.
        ArrayList<CourseDetail> courses = new ArrayList<>(Arrays.asList(new CourseDetail("", "0"), new CourseDetail("संस्कृत सम्भाषण", "2")));
        ArrayAdapter<?> courseAdapter = new CourseAdapter(parent.getContext(), 0, courses);
        // In getView the empty first entry leaves the text empty and sets the hint.
        // getDropDownView shows the same words as actual text.
        TextView hint = (TextView) courseAdapter.getView(0, null, parent).findViewById(R.id._tv_adapter_course);
        assertEquals("Please Select Course", hint.getHint().toString());
        assertEquals("", hint.getText().toString());
        assertEquals("संस्कृत सम्भाषण", text(courseAdapter.getView(1, null, parent).findViewById(R.id._tv_adapter_course)));
        assertEquals("Please Select Course", text(courseAdapter.getDropDownView(0, null, parent).findViewById(R.id._tv_adapter_course)));

        ArrayAdapter<?> yearAdapter = new YearAdapter(parent.getContext(), 0, new String[]{"", "2026"});
        assertEquals("Please Select Year", ((TextView) yearAdapter.getView(0, null, parent).findViewById(R.id._tv_adapter_year)).getHint().toString());
        assertEquals("2026", text(yearAdapter.getView(1, null, parent).findViewById(R.id._tv_adapter_year)));
    }

    @Test
    public void globeGivesTheDateAndShowsItsAlert() {
        Calendar now = Calendar.getInstance();
        String date = globe.date();
        // Day/month/year and then the time: day, month and hour may have one or two digits, while
        // minutes and seconds always have two.
        assertTrue(date, date.matches("\\d{1,2}/\\d{1,2}/\\d{4} \\d{1,2}:\\d{2}:\\d{2}"));
        // The expected prefix adds one to Calendar.MONTH, because Calendar counts months from
        // zero.
        assertTrue(date, date.startsWith(now.get(Calendar.DATE) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR) + " "));

        globe.alert("स्थान भेजा गया", host());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tracking App", shadowOf(alert).getTitle().toString());
        assertEquals("स्थान भेजा गया", shadowOf(alert).getMessage().toString());
        assertTrue(alert.isShowing());
        // Pressing the positive button must dismiss the dialog once the looper has run.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }
}
