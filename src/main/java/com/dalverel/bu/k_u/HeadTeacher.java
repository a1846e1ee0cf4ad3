/*
 * Landing screen for the head-trainer role: it shows the name passed in the "name" extra with a
 * fixed designation. Its one button opens ShivirListHeadTeacher with no extras.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HeadTeacher extends Activity {
    Button btnshivirdetails;
    TextView username,design;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_teacher);
        btnshivirdetails = (Button)findViewById(R.id.btnshivirdetails);
        username = (TextView)findViewById(R.id.username);
        design = (TextView)findViewById(R.id.design);
        // The caller must put the display name in the "name" extra.
        username.setText(getIntent().getStringExtra("name"));
        design.setText("मुख्य प्रशिक्षक");
        btnshivirdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HeadTeacher.this,ShivirListHeadTeacher.class);
                startActivity(intent);
            }
        });
    }
}
