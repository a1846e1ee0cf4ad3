/*
 * Shows a dashboard screen for a logged-in user. It fills the name and designation labels from the
 * launching intent's "name" and "role" extras. It wires five buttons, each starting a separate
 * activity with no extras, and an arrow image that acts as a back button. All wiring happens once
 * in onCreate, and the screen keeps no state beyond its view references.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class TeacherDashboard extends Activity {
	/**
	 * Each button is looked up from the layout in onCreate and gets one click listener that opens
	 * one screen.
	 */
	Button btnregis, btnshivir, btnorder, btnshivirdetails, btnstudetail;
	ImageView arrw;
	TextView username, design;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_dashboard);
		btnregis = (Button) findViewById(R.id.btnregis);
		btnshivir = (Button) findViewById(R.id.btnshivir);
		btnorder = (Button) findViewById(R.id.btnorder);
		btnshivirdetails = (Button) findViewById(R.id.btnshivirdetails);
		btnstudetail = (Button) findViewById(R.id.btnstudetail);
		username = (TextView) findViewById(R.id.username);
		design = (TextView) findViewById(R.id.design);
		username.setText(getIntent().getStringExtra("name"));

		// A role of "1" or "2", matched case-insensitively, picks one of two designation texts;
		// any other value leaves the label as the layout defines it.
		String role = getIntent().getStringExtra("role");
		if (role.equalsIgnoreCase("1")) {
			design.setText("प्रशिक्षक");
		} else if (role.equalsIgnoreCase("2")) {
			design.setText("सहायक प्रशिक्षक ");
		}

		btnregis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TeacherDashboard.this,
						StudentRegistration.class);
				startActivity(intent);
			}
		});
		btnshivir.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TeacherDashboard.this,
						ShivirSanchalan.class);
				startActivity(intent);
			}
		});
		btnstudetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TeacherDashboard.this,
						StudentList.class);
				startActivity(intent);
			}
		});
		btnshivirdetails.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TeacherDashboard.this,
						ShivirDetailList.class);
				startActivity(intent);
			}
		});
		btnorder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TeacherDashboard.this,
						AnudeshActivity.class);
				startActivity(intent);
			}
		});
		// A click on the arrow runs the normal back handling, which by default finishes this
		// screen and returns to the one below it.
		arrw = (ImageView) findViewById(R.id.arrw);
		arrw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
	}
}
