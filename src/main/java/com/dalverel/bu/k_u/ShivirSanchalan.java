/*
 * Collects a form of two dates, a from-time and a to-time, a place, a count and a trainer name,
 * and posts it to the server. Tapping the date and time rows opens pickers that write formatted
 * text into read-only TextViews. The submit button checks connectivity, then validation, then
 * copies every field into the string members that InsertData sends from its background thread. The
 * server's status text appears in a non-cancelable dialog whose OK button leaves the screen.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ShivirSanchalan extends Activity {
    ConnectionDetector cd;
    LinearLayout lldate,lltime,lldob,lltimeto;

    TextView edtdate, edttime,edtdatesub,edttimeto;
    /**
     * Snapshot of the form taken on submit, which InsertData reads instead of the views; msg holds
     * the text of the first check that failed in validation().
     */
    String msg = "",ingo="",ingtime="",ingplace="",ingnos="",ingteacher="",ingdate="",timeto="";
    EditText edtplace, edtnos, edteachr;
    Button btnsubmit;
    /**
     * Ids passed to showDialog(int) and matched in onCreateDialog to choose which date field a
     * picker fills.
     */
    static final int DATE_PICKER_ID = 1111;
    ImageView arrw;
    /**
     * Last date chosen in either picker, seeded with today; both date listeners overwrite these,
     * and onCreateDialog starts new pickers from them.
     */
    private int year;
    private int month;
    private int day;
    static final int DATE_PICKER_ID_TO = 1234;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shivir_sanchalan);
        cd = new ConnectionDetector(ShivirSanchalan.this);
        arrw=(ImageView)findViewById(R.id.arrw);
        lldate = (LinearLayout) findViewById(R.id.lldate);
        lldob= (LinearLayout) findViewById(R.id.lldob);
        lltime = (LinearLayout) findViewById(R.id.lltime);
        edtdate = (TextView) findViewById(R.id.edtdate);
        lltimeto= (LinearLayout) findViewById(R.id.lltimeto);
        edttime = (TextView) findViewById(R.id.edttime);
        edtdatesub= (TextView) findViewById(R.id.edtdatesub);
        edttimeto=(TextView)findViewById(R.id.edttimeto);
        edtplace = (EditText) findViewById(R.id.edtplace);
        edtnos = (EditText) findViewById(R.id.edtnos);
        edteachr = (EditText) findViewById(R.id.edteachr);
        btnsubmit = (Button) findViewById(R.id.btnsubmit);
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        lldate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is a managed dialog, so onCreateDialog runs only the first time this id is
                // shown, and later taps reopen the same picker with its previous selection.
                showDialog(DATE_PICKER_ID);
            }
        });
        lldob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 123 selects the datetwo listener, which fills edtdatesub.
                showDialog(123);
            }
        });
        lltimeto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current hour with minutes at 0, in 12-hour mode.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                int seconds = mcurrentTime.get(Calendar.SECOND);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(ShivirSanchalan.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        edttimeto.setText(selectedHour + ":" + selectedMinute);
                        // Turns the 24-hour value into 12-hour text without padding the minutes:
                        // 15 and 5 give "3:5 PM", 12 and 30 give "12:30 PM", and 0 and 7 give
                        // "12:7 AM".
                        if (selectedHour > 12) {
                            edttimeto.setText(String.valueOf(selectedHour - 12) + ":" + String.valueOf(selectedMinute) + " PM");
                        } else if (selectedHour == 12) {
                            edttimeto.setText("12" + ":" + String.valueOf(selectedMinute) + " PM");
                        } else if (selectedHour < 12) {
                            if (selectedHour != 0) {
                                edttimeto.setText(String.valueOf(selectedHour) + ":" + String.valueOf(selectedMinute) + " AM");
                            } else {
                                edttimeto.setText("12" + ":" + String.valueOf(selectedMinute) + " AM");
                            }
                        }
                    }
                }, hour, 0, false);//No 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();


            }

        });

        lltime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker and 12-hour formatting as the to-time row, but the text goes to
                // edttime.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                int seconds = mcurrentTime.get(Calendar.SECOND);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(ShivirSanchalan.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        edttime.setText(selectedHour + ":" + selectedMinute);
                        if (selectedHour > 12) {
                            edttime.setText(String.valueOf(selectedHour - 12) + ":" + String.valueOf(selectedMinute) + " PM");
                        } else if (selectedHour == 12) {
                            edttime.setText("12" + ":" + String.valueOf(selectedMinute) + " PM");
                        } else if (selectedHour < 12) {
                            if (selectedHour != 0) {
                                edttime.setText(String.valueOf(selectedHour) + ":" + String.valueOf(selectedMinute) + " AM");
                            } else {
                                edttime.setText("12" + ":" + String.valueOf(selectedMinute) + " AM");
                            }
                        }
                    }
                }, hour, 0, false);//No 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }

        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before validation, so an offline user sees the
                // connection toast even when the form is incomplete.
                if (cd.isConnectingToInternet()) {
                    if (validation()){
                        // The values are copied here on the UI thread because InsertData reads
                        // them in doInBackground, where views should not be touched.
                        ingo=edtdate.getText().toString().trim();
                        ingtime=edttime.getText().toString().trim();
                        ingplace=edtplace.getText().toString().trim();
                        ingnos=edtnos.getText().toString().trim();
                        ingteacher=edteachr.getText().toString().trim();
                        ingdate=edtdatesub.getText().toString().trim();
                        timeto=edttimeto.getText().toString().trim();
                        // A new task is made on every submit, since an AsyncTask instance can run
                        // only once.
                        new InsertData().execute();
                    }else{
                        Toast.makeText(ShivirSanchalan.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(ShivirSanchalan.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });

        arrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

//DatePickerDialog oncreate dialog
@Override
protected Dialog onCreateDialog(int id) {
    if (id==DATE_PICKER_ID){
        return new DatePickerDialog(this, pickerListener,year, month, day);
    }else  if (id==123){
        return new DatePickerDialog(this, datetwo,year, month, day);
    }
    return null;
}

    /**
     * Pads single digits only: 7 gives "07" and 12 stays "12"; a four-digit year passes through
     * unchanged.
     */
    private String setLeadZero(int no) {
        return (no < 10) ? "0" + no : "" + no;
    }

    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // The picker's month is zero-based, hence the +1: day 5 of month index 2 becomes
            // "05/03/" followed by the year.
            edtdate.setText(new StringBuilder().append(setLeadZero(day)).append("/").append(setLeadZero(month + 1)).append("/").append(setLeadZero(year)));
        }
    };
    /**
     * Second date picker. It writes the same year, month and day fields, so a pick here also
     * changes the date that a not-yet-created first picker would open on.
     */
    private DatePickerDialog.OnDateSetListener datetwo = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            edtdatesub.setText(new StringBuilder().append(setLeadZero(day)).append("/").append(setLeadZero(month + 1)).append("/").append(setLeadZero(year)));
        }
    };
    /**
     * Checks the fields in form order and stops at the first empty one, leaving its message in msg
     * for the caller to toast; it returns true only when all seven are filled. Every field but
     * edtdatesub is trimmed first, so text that is only whitespace counts as empty.
     */
    private boolean validation() {
        boolean flag = false;
        if(TextUtils.isEmpty(edtdate.getText().toString().trim())){
            msg = "शिविर उद्घाटन तिथि भरें";
        }else if(TextUtils.isEmpty(edttime.getText().toString().trim())){
            msg = "शिविर उद्घाटन समय भरें";

        }else if(TextUtils.isEmpty(edttimeto.getText().toString().trim())){
            msg = "शिविर उद्घाटन समय भरें";

        }else if(edtplace.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "स्थान भरें ";
        }else if(edtnos.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "प्रशिक्षार्णियों की अनुमानित संख्या भरें ";
        }else if(edteachr.getText().toString().trim().equalsIgnoreCase("")) {
            msg = "प्रशिक्षक / सहायक प्रशिक्षक का नाम भरें    ";
        }else if(edtdatesub.getText().toString().equalsIgnoreCase("")) {
            msg = "दिनांक चुने";
        }
        else
            flag = true;
        return flag;
    }
    /**
     * This overload takes text and is separate from Activity.showDialog(int); it builds a fresh
     * dialog from dialog_submit on each call, with no title and a transparent background. Outside
     * touches and Back are ignored, so OK is the only way out: it dismisses the dialog and then
     * leaves the activity through onBackPressed.
     */
    public void showDialog(String msg) {

        final Dialog builder = new Dialog(this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setContentView(R.layout.dialog_submit);

        Button btnok = (Button) builder.findViewById(R.id.btnok);
        TextView titleone = (TextView) builder.findViewById(R.id.titleone);
        TextView titleTv = (TextView) builder.findViewById(R.id.titleTv);
        titleone.setText(msg);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();

                onBackPressed();

            }
        });
        builder.show();
    }
    /**
     * Posts the snapshot to the inaugrationData endpoint off the UI thread while a non-cancelable
     * progress dialog blocks the screen.
     */
    public class InsertData extends AsyncTask<String, Void, String> {
    ProgressDialog pdialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pdialog = new ProgressDialog(ShivirSanchalan.this);
        pdialog.setMessage("Loading...");
        pdialog.setCancelable(false);
        pdialog.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        ArrayList<NameValuePair> nameValuePairs1 = new ArrayList<NameValuePair>();
        nameValuePairs1.add(new BasicNameValuePair("inaugration_date", ingo));
        // The user id comes from saved preferences under LoginActivity.id and is an empty string
        // when none is stored.
        nameValuePairs1.add(new BasicNameValuePair("user_id", Utils.getSavedPreferences(ShivirSanchalan.this, LoginActivity.id, "")));
        nameValuePairs1.add(new BasicNameValuePair("inaugration_time", ingtime));
        nameValuePairs1.add(new BasicNameValuePair("place", ingplace));
        nameValuePairs1.add(new BasicNameValuePair("no_of_present_student", ingnos));
        nameValuePairs1.add(new BasicNameValuePair("trainer_name", ingteacher));
        nameValuePairs1.add(new BasicNameValuePair("idate", ingdate));
        nameValuePairs1.add(new BasicNameValuePair("inaugration_timeto", timeto));
        // The raw response body is returned as is and reaches onPostExecute on the UI thread.
        String result = SimpleHTTPConnection.sendByPOST(ShivirSanchalan.this, Utils.URLLIVE + "inaugrationData", nameValuePairs1);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        pdialog.show();
        Utils.write("shivir===" + result);
        try {
            // The response must be a JSON object with a "status" string, and that text is what the
            // result dialog shows. Unparseable output toasts "Internet Problem": no dialog appears
            // and the user stays on the form.
            final JSONObject jsonObject = new JSONObject(result);
            String Msg = jsonObject.getString("status");
            showDialog(Msg);

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ShivirSanchalan.this, "Internet Problem", Toast.LENGTH_SHORT).show();
        }
        // Reached after either branch, so the progress dialog closes whether or not the response
        // parsed.
        pdialog.dismiss();
    }
}
}
