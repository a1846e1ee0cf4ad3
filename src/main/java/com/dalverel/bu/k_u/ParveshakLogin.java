/*
 * Signs in against credentials kept in local preferences, with no network call. onCreate seeds the
 * stored password if none is saved. On login, the username is compared with a built-in value, and
 * the password with either the stored password or, once ChangePassword has saved a value under its
 * key, with that value. A match opens ParveshakDashboard and finishes this screen; any other input
 * shows a toast.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class ParveshakLogin extends Activity {

    EditText edtlogin, edtpass;
    /**
     * Both statics are preference key names, not passwords; the values are read and written
     * through Utils.
     */
    public static String password = "password";
    Button btn_Login;
    CheckBox cbShowPwd;
    public static String oldpassword = "oldpassword";
    TextView changepass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parveshak_login);


        // The built-in password is only a default: a saved one is kept
        if (Utils.getSavedPreferences(ParveshakLogin.this, password, "").equals("")) {
            Utils.savePreferences(ParveshakLogin.this, password, "up123");
        }

        edtlogin = (EditText) findViewById(R.id.edtlogin);
        edtpass = (EditText) findViewById(R.id.edtpass);
        btn_Login = (Button) findViewById(R.id.btn_Login);
        cbShowPwd = (CheckBox) findViewById(R.id.cbShowPwd);
        changepass = (TextView) findViewById(R.id.changepass);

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

        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While no value is stored under ChangePassword.changepass, the password is
                // checked against the one stored under the password key.
                if (Utils.getSavedPreferences(ParveshakLogin.this, ChangePassword.changepass, "").equalsIgnoreCase("")) {
                    // Both the username and the password are compared ignoring case and after
                    // trimming.
                    if (edtlogin.getText().toString().trim().equalsIgnoreCase("upsanskrit") && edtpass.getText().toString().trim().equalsIgnoreCase(Utils.getSavedPreferences(ParveshakLogin.this, password, ""))) {
                        Intent intent = new Intent(ParveshakLogin.this, ParveshakDashboard.class);
                        startActivity(intent);
                        finish();

                    } else {
                        Toast.makeText(ParveshakLogin.this, "Enter Correct Username or Password", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Utils.write("dfsdd===" + ChangePassword.changepass);
                    Utils.write("dfsd===" + edtlogin.getText().toString().trim().equalsIgnoreCase("upsanskrit"));

                    // Once a changed password exists, only that value is accepted, and the one
                    // stored under the password key no longer lets the user in.
                    if (edtlogin.getText().toString().trim().equalsIgnoreCase("upsanskrit") && edtpass.getText().toString().trim().equalsIgnoreCase(Utils.getSavedPreferences(ParveshakLogin.this, ChangePassword.changepass, ""))) {

                        // A successful login with the changed password copies it into the password
                        // key, so both keys then hold the same value.
                        Utils.savePreferences(ParveshakLogin.this, password, Utils.getSavedPreferences(ParveshakLogin.this, ChangePassword.changepass, ""));

                        Intent intent = new Intent(ParveshakLogin.this, ParveshakDashboard.class);
                        startActivity(intent);
                        finish();

                    } else {
                        Toast.makeText(ParveshakLogin.this, "Enter Correct Username or Password", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        changepass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is expected back; the next login tap picks up any new value by reading
                // preferences again.
                Intent intent = new Intent(ParveshakLogin.this, ChangePassword.class);
                startActivity(intent);
            }
        });

    }
}
