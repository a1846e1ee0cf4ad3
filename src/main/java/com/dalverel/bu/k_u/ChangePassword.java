/*
 * Lets the user change the password on this device without any network call. The old-password
 * field is checked against the value saved under ParveshakLogin.password, the new and confirm
 * fields must then match, and the result is written to local preferences under the changepass key
 * before the screen closes.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ChangePassword extends Activity {
    Button btn_Login;
    EditText edtpass,edtnewpass,edtconfirmpass;

    /**
     * Preference key under which this screen stores the new password.
     */
    public static String changepass = "changepass";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Runs on every open, so any value other than "0" under this key means a change was
        // completed since this screen was last shown.
        Utils.savePreferences(ChangePassword.this,ChangePassword.changepass,"0");
        edtpass = (EditText) findViewById(R.id.edtpass);
        edtnewpass = (EditText) findViewById(R.id.edtnewpass);
        edtconfirmpass = (EditText) findViewById(R.id.edtconfirmpass);

        btn_Login = (Button) findViewById(R.id.btn_Login);
        btn_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed old password is trimmed and compared ignoring case with the saved
                // value, which is not trimmed; with nothing saved the default "" is used.
                if(Utils.getSavedPreferences(ChangePassword.this, ParveshakLogin.password,"").equalsIgnoreCase(edtpass.getText().toString().trim())) {
                    // The new and confirm entries are also compared trimmed and without regard to
                    // case.
                    if (edtnewpass.getText().toString().trim().equalsIgnoreCase(edtconfirmpass.getText().toString().trim())) {
                        Toast.makeText(ChangePassword.this, "पासवर्ड सफलतापूर्वक बदला गया", Toast.LENGTH_SHORT).show();
                     // Stores the confirmed value only under changepass; the
                     // ParveshakLogin.password entry is left as it was.
                     Utils.savePreferences(ChangePassword.this,changepass,edtconfirmpass.getText().toString().trim());
                        ChangePassword.this.finish();
                    }else {
                        Toast.makeText(ChangePassword.this, "पासवर्ड मैच नहीं कर रहा है", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(ChangePassword.this, "सही पुराना पासवर्ड दर्ज करें", Toast.LENGTH_SHORT).show();

                }
                
               
            }
        });
    }
}
