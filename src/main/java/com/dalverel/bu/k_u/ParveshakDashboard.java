/*
 * Menu screen with three buttons, each starting its own screen. It does not finish itself, so back
 * from any of those screens returns here. The arrow image behaves like the system back key.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class ParveshakDashboard extends Activity {


    Button btnregis, btnnirdesh, btnshivirlist;
    ImageView arrw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parveshak_dashboard);

        btnregis = (Button) findViewById(R.id.btnregis);
        btnnirdesh = (Button) findViewById(R.id.btnnirdesh);
        btnshivirlist = (Button) findViewById(R.id.btnshivirlist);

        arrw = (ImageView) findViewById(R.id.arrw);

        btnregis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(ParveshakDashboard.this, AdminLogin.class);
                startActivity(intent);
            }
        });

        btnnirdesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParveshakDashboard.this, GiveInstruction.class);
                startActivity(intent);
            }
        });

        btnshivirlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParveshakDashboard.this, ForwardedShivirList.class);
                startActivity(intent);
            }
        });
        arrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reuses the standard back handling, so tapping the arrow closes this screen
                // exactly as the back key would.
                onBackPressed();
            }
        });
    }
}
