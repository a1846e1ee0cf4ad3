/*
 * Shown when there is no connection, and offers a retry area. Tapping it starts DashboardActivity
 * with a slide animation and finishes this screen, so back does not return here.
 */
package com.dalverel.bu.k_u;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

public class NoInternetActivity extends AppCompatActivity {

    LinearLayout llRetry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);

        llRetry = (LinearLayout) findViewById(R.id._ll_no_internet);

        llRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(NoInternetActivity.this,DashboardActivity.class));
                // The transition override has to follow startActivity directly to apply to that
                // transition.
                overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
                finish();

            }
        });
    }
}
