/*
 * Robolectric tests that build activities, run the main looper and check what the activities show
 * and which Intent they start next. DashboardActivity.home is a static value shared across tests
 * and is cleared in onDestroy. The offline test changes the shared ConnectivityManager and puts
 * the original network back before it goes on.
 */
package com.dalverel.bu.k_u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dalverel.bu.k_u.fragement.DashboardFragment;
import com.dalverel.bu.k_u.fragement.WebpagesFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The start, the dashboard grid, the web pages and the small screens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    static RecyclerView grid(DashboardActivity activity) {
        // DashboardFragment is added by a committed transaction that runs on the main looper, so
        // the grid view exists only after idle.
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) activity.findViewById(R.id._RecyclerGrid);
    }

    static void tap(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so this
        // works only for positions already on screen; idling afterwards lets the click's effects
        // run.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherSplashOpensDashboardAfterTwoSecondsAndFinishes() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalverel.bu.k_u");
        assertEquals(SplashAcivity.class.getName(), launch.getComponent().getClassName());
        SplashAcivity splash = Robolectric.buildActivity(SplashAcivity.class, launch).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof globe);

        // Splash timing: at 1900 ms nothing has started yet, and 200 ms more (2100 ms in all)
        // passes the two-second mark, so the hand-off to the dashboard happens between the two
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gridShowsEightTilesAndOpensTheirScreens() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        RecyclerView grid = grid(activity);
        assertEquals(8, grid.getAdapter().getItemCount());
        String[] labels = {"संस्थान के बारे में", "योजनाएँ", "वार्षिक गतिविधियाँ", "सम्पर्क सूत्र", "लॉगिन", "अनुदेश", "पर्यवेक्षक", "वेबसाइट"};
        for (int i = 0; i < 8; i++) {
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(labels[i], ((TextView) tile.findViewById(R.id._tv_grid)).getText().toString());
            assertTrue(tile.getBackground() != null);
        }
        // Tiles 4, 5 and 6 open these three activities in order. getNextStartedActivity takes each
        // tap's Intent off the queue before the next tap.
        Class<?>[] opened = {LoginActivity.class, AnudeshActivity.class, ParveshakLogin.class};
        for (int i = 0; i < 3; i++) {
            tap(grid, 4 + i);
            assertEquals(opened[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void webTileLoadsItsPageAndBackReturnsToTheGrid() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity activity = controller.get();
        tap(grid(activity), 1);
        assertTrue(DashboardActivity.home instanceof WebpagesFragment);
        assertEquals("योजनाएँ", ((TextView) activity.findViewById(R.id._tv_title)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id._webview);
        assertEquals("http://portal.example/hi/marticle/award-scheme", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A PDF link is taken over by the client, which returns true and sends it out as an
        // ACTION_VIEW Intent. An ordinary page returns false and stays in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://portal.example/files/plan.pdf"));
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("http://portal.example/files/plan.pdf", pdf.getDataString());
        assertEquals(false, client.shouldOverrideUrlLoading(webView, "http://portal.example/hi"));
        // A load error on the page must show the toast checked on the next line.
        client.onReceivedError(webView, -2, "offline", "http://portal.example/hi");
        assertEquals("Internet Problem", ShadowToast.getTextOfLatestToast());

        // Recreated by the system, the screen shows the same page again.
        activity = controller.recreate().get();
        // Idle again so the restored fragment has been attached before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("योजनाएँ", ((TextView) activity.findViewById(R.id._tv_title)).getText().toString());
        webView = (WebView) activity.findViewById(R.id._webview);
        assertEquals("http://portal.example/hi/marticle/award-scheme", shadowOf(webView).getLastLoadedUrl());

        // The first back press, with a WebpagesFragment as home, brings the grid back and does not
        // finish. The second, with DashboardFragment as home, falls through to the default and
        // finishes the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DashboardActivity.home instanceof DashboardFragment);
        assertEquals(8, grid(activity).getAdapter().getItemCount());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineDashboardHandsOverToNoInternetWhoseRetryShowsTheGridAndOtherScreensShowTheirLayouts() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later in this test; ConnectionDetector asks this
        // same manager.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DashboardActivity offline = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertTrue(offline.isFinishing());
        // The hand-off used pull_in_right, which onCreate sets just before finishing.
        assertEquals(R.anim.pull_in_right, shadowOf(offline).getPendingTransitionEnterAnimationResourceId());
        NoInternetActivity noInternet = Screens.next(offline);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network back, tapping the no-internet layout must finish that screen and start
        // the dashboard.
        noInternet.findViewById(R.id._ll_no_internet).performClick();
        assertTrue(noInternet.isFinishing());
        DashboardActivity dashboard = Screens.next(noInternet);
        assertEquals(8, grid(dashboard).getAdapter().getItemCount());

        MarketingActivity marketing = Robolectric.buildActivity(MarketingActivity.class).setup().get();
        // These two screens are checked only for having set exactly one content view.
        assertEquals(1, ((ViewGroup) marketing.findViewById(android.R.id.content)).getChildCount());
        NoRecord noRecord = Robolectric.buildActivity(NoRecord.class).setup().get();
        assertEquals(1, ((ViewGroup) noRecord.findViewById(android.R.id.content)).getChildCount());
    }
}
