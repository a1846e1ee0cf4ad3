/*
 * Shows the no-record layout only, with no listeners or state of its own.
 */
package com.dalverel.bu.k_u;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NoRecord extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_record);
    }
}
