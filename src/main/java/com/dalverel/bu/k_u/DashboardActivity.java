package com.dalverel.bu.k_u;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dalverel.bu.k_u.fragement.DashboardFragment;
import com.dalverel.bu.k_u.fragement.WebpagesFragment;

/**
 * Holds the dashboard grid and the web pages in R.id.mContainer. home is the fragment showing
 * there, set by the fragments themselves and let go with the activity. Without a connection it
 * hands over to NoInternetActivity.
 */
public class DashboardActivity extends AppCompatActivity {

    public static Fragment home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!new ConnectionDetector(this).isConnectingToInternet()) {
            startActivity(new Intent(this, NoInternetActivity.class));
            overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            finish();
            return;
        }
        setContentView(R.layout.activity_dashboard);
        if (savedInstanceState == null) {
            showDashboard();
        }
    }

    void showDashboard() {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left)
                .replace(R.id.mContainer, new DashboardFragment())
                .commit();
    }

    @Override
    protected void onDestroy() {
        home = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (home instanceof WebpagesFragment) {
            showDashboard();
        } else {
            super.onBackPressed();
        }
    }
}
