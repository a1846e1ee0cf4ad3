/*
 * Lets a user sign in by typing a username and password and picking a district and a role from two
 * picker screens. The pickers are District (request code 4) and RoleList (request code 5), and
 * onActivityResult stores what they return. Tapping login checks the connection, validates, and
 * copies the trimmed inputs into fields. It then runs LoginService, which posts all four values
 * and opens a dashboard chosen by the returned role. The fields written on the UI thread before
 * execute() are the state that the background task reads.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {
	TextView txtdistr,txtrole;
	Button _btn_login;
	ConnectionDetector cd;
	/**
	 * Both start empty and are set only in onActivityResult; validation reads an empty value as
	 * "nothing selected".
	 */
	String cityidper = "",rolid="";

	EditText edtlogin, edtpass;
	CheckBox cbShowPwd;
	/**
	 * msg holds the text of the first failed validation check, which the click handler shows in a
	 * toast.
	 */
	String username = "", passwrd = "", msg = "";

	/**
	 * Preference key under which the signed-in user's id is saved; it is public static so other
	 * screens can read it with the same key.
	 */
	public static String id = "id";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		_btn_login = (Button) findViewById(R.id._btn_login);
		cbShowPwd = (CheckBox) findViewById(R.id.cbShowPwd);

		cd = new ConnectionDetector(this);

		edtpass = (EditText) findViewById(R.id.edtpass);
		edtlogin = (EditText) findViewById(R.id.edtlogin);
		txtdistr = (TextView) findViewById(R.id.txtdistr);
		txtrole = (TextView) findViewById(R.id.txtrole);

		_btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Connectivity is checked first, so with no network neither validation nor the
				// request runs.
				if (cd.isConnectingToInternet()) {
					Utils.hideSoftKeyboard(LoginActivity.this);
					if (validation()) {
						// Values are trimmed the same way validation trims them, so the text that
						// passed the checks is the text that gets sent.
						username = edtlogin.getText().toString().trim();
						passwrd = edtpass.getText().toString().trim();
						// A new task is created on each tap because an AsyncTask instance can only
						// be executed once.
						new LoginService().execute();
					} else {
						Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(LoginActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
				}
			}
		});

		txtdistr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.hideSoftKeyboard(LoginActivity.this);
				Intent intent = new Intent(LoginActivity.this, District.class);
				// Request code 4 routes the picked district to the first branch of
				// onActivityResult.
				startActivityForResult(intent, 4);
			}
		});
		cbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// If it is checked then show password else hide
				// password
				if (!isChecked) {

					edtpass.setTransformationMethod(PasswordTransformationMethod.getInstance());

				} else {

					edtpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

				}
			}
		});

		txtrole.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.hideSoftKeyboard(LoginActivity.this);
				Intent intent = new Intent(LoginActivity.this, RoleList.class);
				// Request code 5 routes the picked role to the second branch of onActivityResult.
				startActivityForResult(intent, 5);
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requiring RESULT_OK means a picker left with back, which returns no data, keeps the
		// previous selection and avoids reading extras from a null intent.
		if (requestCode == 4 && resultCode == RESULT_OK) {
			txtdistr.setText(data.getStringExtra("courseid"));
			cityidper = data.getStringExtra("coursename");
			Utils.write("cityidper==" + cityidper);
		}

		if (requestCode == 5 && resultCode == RESULT_OK) {
			txtrole.setText(data.getStringExtra("coursename"));
			rolid = data.getStringExtra("courseid");
			Utils.write("cityidper==" + rolid);
		}

	}

	/**
	 * Checks run in a fixed order and the first failure sets msg. For example, an empty username
	 * with a district chosen gives "Please Enter Username". The method returns true only when all
	 * four values are non-empty.
	 */
	private boolean validation() {
		boolean valid = false;
		if (TextUtils.isEmpty(edtlogin.getText().toString().trim())) {
			msg = "Please Enter Username";
		} else if (TextUtils.isEmpty(edtpass.getText().toString().trim())) {
			msg = "Please Enter Password";
		}else if (cityidper.equalsIgnoreCase("")) {
			msg = "Please Select District";
		}else if (rolid.equalsIgnoreCase("")) {
			msg = "Please Select Role";
		}
		else {
			valid = true;
		}
		return valid;
	}

	public class LoginService extends AsyncTask<String, Void, String> {
		/**
		 * Created in onPreExecute and not cancelable, so the user waits until onPostExecute
		 * dismisses it.
		 */
		ProgressDialog pdialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog= new ProgressDialog(LoginActivity.this);
			pdialog.setMessage("Loading...");
			pdialog.setCancelable(false);
			pdialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			// These values come from the outer activity's fields, set in the click handler just
			// before execute().
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", username));
			nameValuePairs.add(new BasicNameValuePair("password", passwrd));
			nameValuePairs.add(new BasicNameValuePair("district_id", cityidper));
			nameValuePairs.add(new BasicNameValuePair("role", rolid));
			Utils.write("url==" + Utils.URLLIVE + "api/login");

			return SimpleHTTPConnection.sendByPOST(LoginActivity.this, Utils.URLLIVE + "login", nameValuePairs);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pdialog.show();
			Utils.write("result+Call11neew===" + result);
			try {
				// The response must be a JSON object with name and status, plus role and id when
				// status is "1". A missing key throws JSONException, which is caught here, so
				// nothing navigates but the dialog is still dismissed below.
				JSONObject jsonObject = new JSONObject(result);
				String name = jsonObject.getString("name");
				if(jsonObject.getString("status").equalsIgnoreCase("1")){
					String role = jsonObject.getString("role");
					// Roles "1" and "2" open TeacherDashboard and role "3" opens HeadTeacher. Any
					// other role with status "1" leaves the user on this screen with no message.
					if(role.equalsIgnoreCase("1") || role.equalsIgnoreCase("2")){
						Intent intent = new Intent(LoginActivity.this, TeacherDashboard.class);
						// The id is saved before the next screen starts, and finish() removes
						// login from the back stack.
						Utils.savePreferences(LoginActivity.this, id, jsonObject.getString("id"));
						intent.putExtra("name", name);
						intent.putExtra("role", role);
						startActivity(intent);
						finish();
					}
					if(role.equalsIgnoreCase("3")){
						Intent intent = new Intent(LoginActivity.this, HeadTeacher.class);
						Utils.savePreferences(LoginActivity.this, id, jsonObject.getString("id"));
						intent.putExtra("name", name);
						intent.putExtra("role", role);
						startActivity(intent);
						finish();
					}
				}else {
					Toast.makeText(LoginActivity.this, "UserName,Password or District are incorrect", Toast.LENGTH_SHORT).show();
				}


			} catch (JSONException e) {
				e.printStackTrace();
			}
			// This runs after both the normal path and the JSONException path, because it sits
			// outside the try block.
			pdialog.dismiss();
		}
	}
}
