package com.dalverel.bu.k_u;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.JsonBackend;

/**
 * Starts the app in Robolectric, its host here, as Android would: the launcher activity from the
 * package manager, then whatever it opens once the splash has passed. The JSON stand-in runs
 * beside it, and the app's Utils.URLLIVE and Utils.URLLIVEGET point at it. Run it with the README's
 * start command; it is no test, and the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void start() throws Exception {
        JsonBackend backend = new JsonBackend();
        Utils.URLLIVE = backend.apiUrl();
        Utils.URLLIVEGET = backend.baseUrl();
        System.out.println("JSON stand-in: " + backend.baseUrl());
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println("Launched: " + splash.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity shown = launch(shadowOf(splash).getNextStartedActivity());
        System.out.println("Showing: " + shown.getClass().getSimpleName());
        RecyclerView grid = (RecyclerView) shown.findViewById(R.id._RecyclerGrid);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            TextView tile = (TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id._tv_grid);
            System.out.println("Tile " + i + ": " + tile.getText());
        }
    }
}
