/*
 * Adds a user from an admin screen. District and role are chosen on two picker screens started for
 * a result, and their replies fill disid and roleid. The Add button copies the trimmed login and
 * password into fields and starts InsertData, which posts all five values to the addUser endpoint
 * on a worker thread. It then shows a success or failure dialog whose OK button leaves the screen.
 * The fields are shared between UI callbacks and the worker, so choosing district and role before
 * Add is what gets them into the request.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminLogin extends Activity {
    EditText edtlogin,edtpass;
    Button btn_add;
    CheckBox cbShowPwd;
    TextView txtrole,txtdistr;
    /**
     * Both start empty and are filled only when a picker returns RESULT_OK, so an Add without
     * picking sends empty strings for district_id and role.
     */
    String disid="",roleid="";
    /**
     * Copied from the text boxes on each Add click and read later by InsertData on its worker
     * thread; trimming drops leading and trailing spaces from the password before it is sent.
     */
    String usern="",pass="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_login);
        txtrole =(TextView)findViewById(R.id.txtrole);
        txtdistr =(TextView)findViewById(R.id.txtdistr);
        edtpass =(EditText)findViewById(R.id.edtpass);
        edtlogin =(EditText)findViewById(R.id.edtlogin);
        btn_add=(Button)findViewById(R.id.btn_add);
        cbShowPwd =(CheckBox)findViewById(R.id.cbShowPwd);
        txtrole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cc = new Intent(AdminLogin.this, RoleList.class);
                // Request code 2 sends this picker's reply to the role branch of onActivityResult.
                startActivityForResult(cc, 2);
            }
        });
        txtdistr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cc = new Intent(AdminLogin.this, District.class);
                // Request code 1 sends the District picker's reply to the district branch of
                // onActivityResult.
                startActivityForResult(cc, 1);
            }
        });
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            usern =edtlogin.getText().toString().trim();
            pass =edtpass.getText().toString().trim();
                // Each click starts a new task whose non-cancelable progress dialog covers the
                // screen until the reply is handled.
                new InsertData().execute();
            }
        });
        cbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked masks the password; checked swaps in a transformation that shows the
                // typed characters.
                if (!isChecked) {
                    // hide password
                    edtpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // show password
                    edtpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as RESULT_CANCELED from a backed-out picker, leaves the
        // shown text and the stored ids as they were.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                txtdistr.setText(data.getStringExtra("courseid"));
                disid = data.getStringExtra("coursename");
            }}
            if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {
                    // The visible role name comes from the coursename extra, while the id later
                    // posted as role comes from courseid.
                    txtrole.setText(data.getStringExtra("coursename"));
                    roleid = data.getStringExtra("courseid");
                }
        }
    }
    /**
     * Shows msg in a borderless custom dialog that only its OK button can close, because touches
     * outside and the back key are both ignored.
     */
    public void showDialog(String msg) {
        final Dialog builder = new Dialog(AdminLogin.this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setContentView(R.layout.dialog_submit);
        Button btnok =(Button)builder.findViewById(R.id.btnok);
        TextView titleone =(TextView)builder.findViewById(R.id.titleone);
        TextView view =(TextView)builder.findViewById(R.id.titleTv);
        titleone.setText(msg);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                // After OK the screen is left as if back were pressed, so one submit ends the
                // add-user flow whether it succeeded or not.
                onBackPressed();

            }
        });
        builder.show();
    }
    /**
     * Runs the addUser request off the UI thread; onPreExecute and onPostExecute run on the UI
     * thread, so dialogs are only touched there.
     */
    public class InsertData extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdialog = new ProgressDialog(AdminLogin.this);
            pdialog.setMessage("Loading...");
            pdialog.setCancelable(false);
            pdialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The same login text is sent as both name and username.
            nameValuePairs.add(new BasicNameValuePair("name",usern));
            nameValuePairs.add(new BasicNameValuePair("username",usern));
            nameValuePairs.add(new BasicNameValuePair("password",pass));
            nameValuePairs.add(new BasicNameValuePair("district_id",disid));
            nameValuePairs.add(new BasicNameValuePair("role",roleid));
            Utils.write("urll===" + Utils.URLLIVE+"addUser");
            Utils.write("name==" + usern);
            // The reply body becomes the task result that onPostExecute parses.
            return SimpleHTTPConnection.sendByPOST(AdminLogin.this, Utils.URLLIVE+"addUser", nameValuePairs);
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pdialog.show();
            Utils.write("shivir===" + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A reply with no status key throws JSONException and ends in the toast branch
                // below.
                String status = jsonObject.getString("status");
                // Only that exact phrase, in any letter case, counts as success; any other status
                // text, for example "Saved", gets the not-added message.
                if (status.equalsIgnoreCase("Data saved successfully")) {
                    showDialog("उपयोगकर्ता सफलतापूर्वक जोड़ा गया");
                } else {
                    showDialog("उपयोगकर्ता नहीं जोड़ा गया");
                }

            } catch (JSONException e) {
                // An unparseable reply shows no dialog, only a toast. The progress dialog is still
                // dismissed below, and the screen stays open.
                e.printStackTrace();
                Toast.makeText(AdminLogin.this, "Internet Problem", Toast.LENGTH_SHORT).show();
            }
            pdialog.dismiss();
        }
    }
    public class ViewAdapter extends RecyclerView.Adapter<ViewAdapter.CustomViewHolder> {
        public ArrayList<ShowCourse> arrayList1;

        ViewAdapter myAdapter;
        Activity activity;
        View view;

        public class CustomViewHolder extends RecyclerView.ViewHolder {
            TextView sno,txtview;
            public TextView navText;
            ImageView ivNavIcon;
            View vy;

            public CustomViewHolder(View itemView) {
                super(itemView);
                navText = (TextView) itemView.findViewById(R.id.navText);
                vy = itemView.findViewById(R.id.vy);


            }
        }

        public ViewAdapter(Activity activity, ArrayList<ShowCourse> arrayList1) {
            super();
            this.activity = activity;
            this.arrayList1 = arrayList1;

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adpater_cir, parent, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final CustomViewHolder holder, final int position) {
            holder.setIsRecyclable(false);
            holder.navText.setText(arrayList1.get(position).getCoid());
            if (position == arrayList1.size() - 1) {
                holder.vy.setVisibility(View.GONE);
            }
            else {
                holder.vy.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("coursename", arrayList1.get(position).getCoursename());
                    intent.putExtra("courseid", arrayList1.get(position).getCoid());
                    setResult(RESULT_OK, intent);
                    AdminLogin.this.finish();

                    }
                });
            }

            @Override
            public int getItemCount() {
                return arrayList1.size();
            }
        }
    }
