/*
 * Sends an instruction from this screen to the server, optionally aimed at a role and a district.
 * Tapping the two picker rows opens RoleList (request 2) and District (request 1) for a result,
 * and onActivityResult stores each chosen name and id in the fields. The submit button reads the
 * typed values, checks for a connection, then checks validation. Only after both pass does it
 * start SendInstruction, which POSTs all values as form pairs to "adminInstruction". A matching
 * status string brings up a modal dialog whose OK button also leaves the screen.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GiveInstruction extends Activity {
    EditText edtins;
    TextView edtto,edtdis;
    Button btnnirdesh;
    /**
     * Shared between the click handler, onActivityResult and the background task. ins and to are
     * read on submit, roleid and disid come from the pickers, and msg holds the latest validation
     * text.
     */
    String ins="",msg="",to="",roleid="",disid="";
    ConnectionDetector cd;
    LinearLayout llpraptkarta,lldis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_instruction);
        edtins = (EditText) findViewById(R.id.edtins);
        edtto = (TextView) findViewById(R.id.edtto);
        edtdis = (TextView) findViewById(R.id.edtdis);

        btnnirdesh = (Button) findViewById(R.id.btnnirdesh);
        llpraptkarta = (LinearLayout) findViewById(R.id.llpraptkarta);
        lldis = (LinearLayout) findViewById(R.id.lldis);

        cd = new ConnectionDetector(this);
        btnnirdesh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideSoftKeyboard(GiveInstruction.this);
                ins = edtins.getText().toString().trim();
                to = edtto.getText().toString().trim();

                // The connection is checked before validation, so an offline user sees the
                // connection toast even when the instruction is empty.
                if (cd.isConnectingToInternet()) {
                    if (validation()) {
                        new SendInstruction().execute();
                    } else {
                        Toast.makeText(GiveInstruction.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(GiveInstruction.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llpraptkarta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GiveInstruction.this, RoleList.class);
                startActivityForResult(intent, 2);
            }
        });
        lldis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GiveInstruction.this, District.class);

                startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * Only the instruction text is required. An unpicked role or district is sent as "".
     */
    private boolean validation() {
        boolean valid = true;
        if (TextUtils.isEmpty(edtins.getText().toString().trim())) {
            msg = "कृपया निर्देश दें";
            valid = false;
        }

        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The district row shows the "courseid" extra, which is the text District displayed in
        // that row, while disid keeps "coursename".
        if (requestCode == 1 && resultCode == RESULT_OK) {
            edtdis.setText(data.getStringExtra("courseid"));
            disid= data.getStringExtra("coursename");
        }
        // For roles the mapping is the other way round: the text shows "coursename" and roleid
        // takes "courseid".
        if (requestCode == 2 && resultCode == RESULT_OK) {
            edtto.setText(data.getStringExtra("coursename"));
            roleid= data.getStringExtra("courseid");
        }
    }



    public class SendInstruction extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdialog = new ProgressDialog(GiveInstruction.this);
            pdialog.setMessage("Loading...");
            pdialog.setCancelable(false);
            pdialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            // user_id is the constant "8" on every request.
            nameValuePairs.add(new BasicNameValuePair("user_id","8"));
            nameValuePairs.add(new BasicNameValuePair("instruction",ins));
            nameValuePairs.add(new BasicNameValuePair("instructiongiven_to",to));
            nameValuePairs.add(new BasicNameValuePair("role_id_given",roleid));
            nameValuePairs.add(new BasicNameValuePair("district_id",disid));
            // This blocking POST runs on the background thread; its raw reply, possibly not JSON,
            // goes to onPostExecute.
            String result = SimpleHTTPConnection.sendByPOST(GiveInstruction.this, Utils.URLLIVE+"adminInstruction", nameValuePairs);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dialog is already showing here, so this call keeps it up. The single dismiss at
            // the end closes it on both the success path and the failure path.
            pdialog.show();
            Utils.write("instruction===" + result);
            try {
                JSONObject job = new JSONObject(result);
                String QueryExeFlag = job.getString("status");
                // Success is recognised only by this exact status text, ignoring case; any other
                // status is shown to the user as it came.
                if (QueryExeFlag.equalsIgnoreCase("Data saved successfully")) {
                    showDialog("निर्देश सफलतापूर्वक दिया गया");

                } else {
                    Toast.makeText(GiveInstruction.this, QueryExeFlag, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(GiveInstruction.this, "Internet Problem", Toast.LENGTH_SHORT).show();
            }
            pdialog.dismiss();

        }
    }
    /**
     * Modal result dialog: it cannot be cancelled by back or by an outside touch, so OK is the
     * only way out, and OK also closes this screen.
     */
    public void showDialog(String msg){
        final Dialog builder = new Dialog(this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setContentView(R.layout.dialog_submit);
        Button btnok = (Button) builder.findViewById(R.id.btnok);
        TextView titleone = (TextView) builder.findViewById(R.id.titleone);
        // Looked up but never given text, so the layout's own title stays.
        TextView tvTtitle = (TextView) builder.findViewById(R.id.titleTv);
        titleone.setText(msg);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                onBackPressed();
            }
        });
        builder.show();
    }

}
