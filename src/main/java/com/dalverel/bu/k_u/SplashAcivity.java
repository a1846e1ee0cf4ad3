/*
 * Shows the splash layout for two seconds, then opens the dashboard with a slide transition. It
 * finishes itself so that Back does not return to it. The delay is posted to a Handler created on
 * the main thread, and onDestroy clears it.
 */
package com.dalverel.bu.k_u;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class SplashAcivity extends AppCompatActivity {

    /**
     * Delay in milliseconds passed to postDelayed.
     */
    int SPLASH_TIMEOUT = 2000;

    TextView tvSplashKanpur;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_acivity);
        tvSplashKanpur = (TextView) findViewById(R.id._tv_result_kanpur);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                startActivity(new Intent(SplashAcivity.this, DashboardActivity.class));
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                // Finishing right after starting the dashboard removes the splash from the back
                // stack.
                finish();

            }
        }, SPLASH_TIMEOUT);

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early drops the pending dashboard
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
