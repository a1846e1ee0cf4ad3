/*
 * Shows the marketing layout and nothing more; it has no listeners or state of its own.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.os.Bundle;

public class MarketingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing);
    }
}
