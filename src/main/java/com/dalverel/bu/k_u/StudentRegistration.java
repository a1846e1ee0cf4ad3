/*
 * Collects a student registration form. The user picks district, tehsil, block, category, religion
 * and nationality from separate list screens, takes a photo with the camera, and the data is
 * posted as form fields to a registration endpoint. Pickers return through onActivityResult, which
 * puts a display text into a view and an id into a String field. The radio-group listeners and the
 * date dialog also write into fields. On submit, the click handler copies the text inputs into
 * fields, checks connectivity and runs validation, and only then starts InsertData, whose
 * background step reads those same fields. The server's "status" string is shown in a modal dialog
 * whose OK button leaves the screen.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.kobjects.base64.Base64;

public class StudentRegistration extends Activity{
	RadioButton domicile;
	ConnectionDetector cd;
	EditText sanyojak_pracharya_name;
	EditText sanyojak_pracharya_mob;
	RadioButton isrel;
	TextView txtcat;
	/**
	 * Holds the current date-picker value; month is zero-based as Calendar returns it and is
	 * shifted by one only when formatted.
	 */
	private int year;
    private int month;
    private int day;
    TextView txtrel;
    ImageView arrw;
    Button btnsubmit;
    /**
     * The id fields start as empty strings, and validation treats "" as "not chosen", so each
     * stays unset until its picker returns RESULT_OK. disid and tid are also passed on to the
     * tehsil and block lists.
     */
    String disid="";
    String tid="";
    String catid="";
    String relid="";
    String nid="";
    String bid="";
    String gender="";
    String rel="";
    /**
     * Holds the message of the first failed check from validation, which the submit handler shows
     * as a toast.
     */
    String msg="";
    String spname="";
    String spmob="";
    String email="";
    String IMAGE="";
    /**
     * IMAGERESULT is the Base64 form of the captured photo. It is both the upload value and the
     * flag validation uses to require a photo.
     */
    String IMAGERESULT="";
    /**
     * DATE_PICKER_ID is the managed-dialog id handled by onCreateDialog. REQUEST_RESULT_CAPTURE is
     * kept apart from the list request codes 1 to 6 so onActivityResult can tell the camera result
     * from the list results.
     */
    static final int DATE_PICKER_ID = 1111;
    static final int REQUEST_RESULT_CAPTURE = 1234;
    /**
     * Static and public, so the JPEG bytes of the last photo outlive this activity instance and
     * are shared by every instance.
     */
    public static byte[] byteArray = new byte[0];
    TextView nationality;
    TextView edtdis;
    TextView edtdate;
    RadioGroup rgper,rgpert;
    LinearLayout lldob,llldis,llteh,llblock,llcat,llrel,llnation;
    EditText edtmail;
    ImageView imgphoto;
    TextView edtblock;
    TextView edttehsil;
    EditText edtname,edtfname,edtadd,edtpin,edtphone,edtaddress;
    String name,fname,address,pin,phone,straddress,date;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_student_registration);
    	cd = new ConnectionDetector(StudentRegistration.this);
    	rgper=(RadioGroup) findViewById(R.id.rgper);
    	rgpert=(RadioGroup) findViewById(R.id.rgpert);
    	lldob=(LinearLayout) findViewById(R.id.lldob);
    	llldis=(LinearLayout) findViewById(R.id.llldis);
    	llrel=(LinearLayout) findViewById(R.id.llrel);
    	llteh=(LinearLayout) findViewById(R.id.llteh);
    	llcat=(LinearLayout) findViewById(R.id.llcat);
    	llnation=(LinearLayout) findViewById(R.id.llnation);
    	llblock=(LinearLayout) findViewById(R.id.llblock);
    	edtblock=(TextView) findViewById(R.id.edtblock);
    	edttehsil=(TextView) findViewById(R.id.edttehsil);
    	nationality=(TextView) findViewById(R.id.nationality);
    	edtmail=(EditText) findViewById(R.id.edtmail);
    	sanyojak_pracharya_name=(EditText) findViewById(R.id.sanyojak_pracharya_name);
    	sanyojak_pracharya_mob=(EditText) findViewById(R.id.sanyojak_pracharya_mob);
    	edtdis=(TextView) findViewById(R.id.edtdis);
    	txtcat=(TextView) findViewById(R.id.txtcat);
    	btnsubmit=(Button) findViewById(R.id.btnsubmit);
    	arrw=(ImageView) findViewById(R.id.arrw);
    	imgphoto=(ImageView) findViewById(R.id.imgphoto);
    	edtdate=(TextView) findViewById(R.id.edtdate);
    	txtrel=(TextView) findViewById(R.id.txtrel);
    	edtname=(EditText) findViewById(R.id.edtname);
    	edtfname=(EditText) findViewById(R.id.edtfname);
    	edtadd=(EditText) findViewById(R.id.edtadd);
    	edtpin=(EditText) findViewById(R.id.edtpin);
    	edtphone=(EditText) findViewById(R.id.edtphone);
    	edtaddress=(EditText) findViewById(R.id.edtaddress);
    	// Seeds the picker with today's date, so the first opened dialog starts on today.
    	final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        arrw.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
        
        lldob.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This is the managed form of showDialog(int): onCreateDialog builds the dialog on
				// first use and Android reuses it on later calls.
				showDialog(DATE_PICKER_ID);
				
			}
		});
        llldis.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// District list; its result comes back with request code 1.
				Intent in=new Intent(StudentRegistration.this, District.class);
				startActivityForResult(in, 1);
			}
		});
        llteh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The tehsil list gets the chosen district id as "did"; if no district has been
				// chosen yet, disid is still "".
				Intent in=new Intent(StudentRegistration.this, Tehsil.class);
				in.putExtra("did", disid);
				startActivityForResult(in, 2);
			}
		});
          llblock.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The block list gets the chosen tehsil id under the key "bid".
				Intent in=new Intent(StudentRegistration.this, Block.class);
				in.putExtra("bid", tid);
				startActivityForResult(in, 3);
			}
		});
        llcat.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				Intent in=new Intent(StudentRegistration.this, Category.class);
				startActivityForResult(in, 4);
			}
		});
        llrel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent in=new Intent(StudentRegistration.this, Religion.class);
				startActivityForResult(in, 5);
			}
		});
        llnation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent in=new Intent(StudentRegistration.this, Nation.class);
				startActivityForResult(in, 6);
			}
		});
		
			imgphoto.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					// Standard capture intent with no output URI, so the camera returns only a
					// small thumbnail Bitmap in the "data" extra, which onActivityResult reads.
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(cameraIntent, REQUEST_RESULT_CAPTURE);
				}
			});
		
        btnsubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fields are refreshed from the inputs on every tap before validation, because
				// validation reads spname and spmob from the fields rather than from the views.
				Utils.hideSoftKeyboard(StudentRegistration.this);
				name=edtname.getText().toString().trim();
				fname=edtfname.getText().toString().trim();
				address=edtadd.getText().toString().trim();
				pin=edtpin.getText().toString().trim();
				phone=edtphone.getText().toString().trim();
				straddress=edtaddress.getText().toString().trim();
				date=edtdate.getText().toString().trim();
				spmob=sanyojak_pracharya_mob.getText().toString().trim();
				spname=sanyojak_pracharya_name.getText().toString().trim();
				email=edtmail.getText().toString().trim();
				// Connectivity is checked before validation, so a user who is offline sees only
				// the no-connection toast even if the form is incomplete.
				if (cd.isConnectingToInternet()) {
					if(validation()){
						// A new task is started for each valid tap; its background step reads the
						// fields just set here.
						new InsertData().execute();
					}
					else{
						Toast.makeText(StudentRegistration.this, msg, Toast.LENGTH_SHORT).show();
					}
				} else {
				Toast.makeText(StudentRegistration.this,
						"No Internet Connection", Toast.LENGTH_SHORT).show();
			}
	            
				
			}
		});
        rgper.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				
				// Maps the checked button's position within the group to a gender value. Child 0
				// and child 1 each set a fixed string; any other index leaves gender unchanged, so
				// validation still reports it as missing if it was "".
				int selectedId = rgper.getCheckedRadioButtonId();
				View radioButton = rgper.findViewById(selectedId);
				int idx = rgper.indexOfChild(radioButton);
				Utils.write("selectedId=="+idx);
				domicile = (RadioButton)findViewById(selectedId);
				if(idx==0){
					gender="स्त्री";
				}
				if(idx==1){
					gender="पुरूष";
				}
				
			}
		});
        rgpert.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				
				int selectedId = rgpert.getCheckedRadioButtonId();
				View radioButton = rgpert.findViewById(selectedId);
				int idx = rgpert.indexOfChild(radioButton);
				Utils.write("selectedId=="+idx);
				// Same index mapping for the relative question: position 0 or 1 sets rel, which
				// validation requires to be non-empty.
				isrel = (RadioButton)findViewById(selectedId);
				if(idx==0){
					rel="हाँ";
				}
				if(idx==1){
					rel="नही";
				}
				
			}
		});
        
    	
    }
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                int selectedMonth, int selectedDay) {
        	year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // Formats the date as day/month/year with two-digit padding; month gets 1 added
            // because DatePicker months are zero-based. Example: selectedDay 5 and selectedMonth 0
            // give "05/01/" followed by the year.
            edtdate.setText(setLeadZero(day)+"/"+(setLeadZero(month+1))+"/"+ setLeadZero(year));

        }
    };
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case DATE_PICKER_ID:
            // Opens on the stored year, month and day, which start as today and, after a pick,
            // hold the picked date.
            DatePickerDialog dialog = new DatePickerDialog(this, pickerListener, year,
                    month,day);
            // Limits the picker to the current moment, so future dates can't be chosen.
            dialog.getDatePicker().setMaxDate(new Date().getTime());
            return dialog;
        }
        // Any other id yields null, so no dialog is shown for it.
        return null;
    }

    /**
     * Pads only values below 10: 7 becomes "07" and 12 stays "12"; years pass through unchanged.
     */
    private String setLeadZero(int no) {
        return (no < 10) ? "0" + no : "" +no;
    }
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1-6 come back from the selection lists, REQUEST_RESULT_CAPTURE from the camera
		if (requestCode == 1) {
			if(resultCode == Activity.RESULT_OK)
			{
				edtdis.setText(data.getStringExtra("courseid"));
				disid=data.getStringExtra("coursename");
			Utils.write("cityidper=="+disid);
			}
		}
		if (requestCode == 2) {
			if(resultCode == Activity.RESULT_OK)
			{
				edttehsil.setText(data.getStringExtra("courseid"));
				tid=data.getStringExtra("coursename");
			Utils.write("cityidper=="+tid);
			}
		}
		if (requestCode == 3) {
			if(resultCode == Activity.RESULT_OK)
			{
				edtblock.setText(data.getStringExtra("courseid"));
				bid=data.getStringExtra("coursename");
			Utils.write("cityidper=="+bid);
			}
		}
		
		if (requestCode == 4) {
			if(resultCode == Activity.RESULT_OK)
			{
				txtcat.setText(data.getStringExtra("coursename"));
				catid=data.getStringExtra("courseid");
			Utils.write("cityidper=="+tid);
			}
		}
		if (requestCode == 5) {
			if(resultCode == Activity.RESULT_OK)
			{
				txtrel.setText(data.getStringExtra("coursename"));
				relid=data.getStringExtra("courseid");
			Utils.write("cityidper=="+tid);
			}
		}
		if (requestCode == 6) {
			if(resultCode == Activity.RESULT_OK)
			{
				nationality.setText(data.getStringExtra("coursename"));
				nid=data.getStringExtra("courseid");
			Utils.write("cityidper=="+tid);
			}
		}
		if (requestCode == REQUEST_RESULT_CAPTURE)
			
		{
			
			if (resultCode == Activity.RESULT_OK) {
				imgphoto.setVisibility(View.VISIBLE);
				
				// The thumbnail arrives as the Bitmap under "data" in the result's extras.
				Bitmap photo = (Bitmap) data.getExtras().get("data");
				imgphoto.setImageBitmap(photo);
	            ByteArrayOutputStream stream = new ByteArrayOutputStream();
	           
	            // JPEG at quality 60 shrinks the upload. The bytes are then Base64-encoded into
	            // IMAGERESULT, which is both what is sent and what validation checks.
	            photo.compress(Bitmap.CompressFormat.JPEG,60, stream);
	            
				byteArray = stream.toByteArray();
	            
				int bytearray=byteArray.length;
				Utils.write("bytearray=="+bytearray);
				IMAGERESULT = Base64.encode(byteArray);
				Utils.write("img=="+IMAGERESULT);
				
			}
		}
	}
    /**
     * Shows a blocking progress dialog, posts the form off the main thread, then parses the reply
     * on the main thread.
     */
    public class InsertData extends AsyncTask<String, Void, String> {
    	ProgressDialog pdialog;
    	
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		
    		pdialog = new ProgressDialog(StudentRegistration.this);
			pdialog.setMessage("Loading...");
			// Not cancelable, so the user can't interact with the screen until onPostExecute
			// dismisses it.
			pdialog.setCancelable(false);
			pdialog.show();
    	}

    	@Override
    	protected String doInBackground(String... params) {
    	
    		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    		nameValuePairs.add(new BasicNameValuePair("sname", name));
    		// user_id comes from saved preferences under the key LoginActivity.id and defaults to
    		// "" when nothing is stored.
    		nameValuePairs.add(new BasicNameValuePair("user_id",Utils.getSavedPreferences(StudentRegistration.this,LoginActivity.id,"")));
    		nameValuePairs.add(new BasicNameValuePair("father_name", fname));
    		nameValuePairs.add(new BasicNameValuePair("address", address));
    		nameValuePairs.add(new BasicNameValuePair("pincode", pin));
    		nameValuePairs.add(new BasicNameValuePair("gender", gender));
    		nameValuePairs.add(new BasicNameValuePair("phone_no", phone));
    		nameValuePairs.add(new BasicNameValuePair("is_relative", rel));
    		nameValuePairs.add(new BasicNameValuePair("traning_name_address", straddress));
    		nameValuePairs.add(new BasicNameValuePair("district", disid));
    		nameValuePairs.add(new BasicNameValuePair("tehsil", tid));
    		nameValuePairs.add(new BasicNameValuePair("block", bid));
    		nameValuePairs.add(new BasicNameValuePair("sanyojak_pracharya_name", spname));
    		nameValuePairs.add(new BasicNameValuePair("sanyojak_pracharya_mob", spmob));
    		nameValuePairs.add(new BasicNameValuePair("nationality", nid));
    		nameValuePairs.add(new BasicNameValuePair("category", catid));
    		nameValuePairs.add(new BasicNameValuePair("religion", relid));
    		nameValuePairs.add(new BasicNameValuePair("email", email));
    		// The photo is sent inline as a Base64 text field rather than as a file part.
    		nameValuePairs.add(new BasicNameValuePair("student_photo", IMAGERESULT));
    		Utils.write("name=="+nameValuePairs);
    		// Posts to Utils.URLLIVE with "registration" appended; the returned string is handed
    		// to onPostExecute.
    		String result = SimpleHTTPConnection.sendByPOST(StudentRegistration.this, Utils.URLLIVE
    				+ "registration", nameValuePairs);
    		
    		return result;
    	}

    	@Override
    	protected void onPostExecute(String result) {

    		super.onPostExecute(result);
    		pdialog.show();
    		Utils.write("result+Call11neew===" + result);
    		try {
    			// Only the "status" string of the response is shown. If the body is not JSON or
    			// lacks "status", "Internet Problem" is toasted and no dialog appears.
    			JSONObject jsonObj = new JSONObject(result);
    			String Msg = jsonObj.getString("status");
    			
    			// Calls the String overload defined below, not Activity.showDialog(int).
    			showDialog(Msg);
    			

    		} catch (JSONException e) {
    			e.printStackTrace();
    			Toast.makeText(StudentRegistration.this, "Internet Problem", Toast.LENGTH_SHORT).show();
    		}
    		// Runs after either branch, so the progress dialog closes whether parsing succeeds or
    		// fails.
    		pdialog.dismiss();
}
    }
    /**
     * Builds a dialog with no title and a transparent background that can't be cancelled by Back
     * or by touching outside, so OK is the only way out. OK also calls onBackPressed to leave the
     * registration screen.
     */
    public void showDialog(String msg) {
		final Dialog dialog = new Dialog(StudentRegistration.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		
		dialog.setContentView(R.layout.dialog_submit);
		Button btnok = (Button)dialog.findViewById(R.id.btnok);
		TextView titleone = (TextView) dialog.findViewById(R.id.titleone);
		TextView text = (TextView) dialog
				.findViewById(R.id.titleTv);
		titleone.setText(msg);
		btnok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onBackPressed();
			}
		});
		
		dialog.show();
	}
    /**
     * Runs the checks in a fixed order and stops at the first failure, whose message goes into
     * msg; it returns true only when every check passes. The photo is checked first, then text
     * fields and selections, and the date last.
     */
    private boolean validation() {
		boolean ret=false;
		
		if(IMAGERESULT.equalsIgnoreCase("")){
			msg="कृपया फोटो अपलोड करें  ";
		}
		else if(edtname.getText().toString().trim().equalsIgnoreCase("")){
			msg=" कृपया नाम भरे";
		}
		else if(edtfname.getText().toString().trim().equalsIgnoreCase("")){
			msg="कृपया पिता का नाम भरें";
		}
		else if(edtadd.getText().toString().trim().equalsIgnoreCase("")){
			msg="कृपया पता भरें";
		}
		else if(edtpin.getText().toString().equalsIgnoreCase("")){
			msg="कृपया पिन कोड भरें";
		}
		else if(edtpin.getText().toString().trim().length()<6){
			msg="कृपया वैध पिन कोड भरें";
		}
		else if(gender.equalsIgnoreCase("")){
			msg="कृपया लिंग चुने";
		}
		else if(spname.equalsIgnoreCase("")){
			msg="संयोजक/प्राचार्य का नाम  भरें";
		}
		else if(spmob.equalsIgnoreCase("")){
			msg="संयोजक/प्राचार्य का मोबइल नंबर भरें ";
		}
		else if(spmob.length()<10){
			msg="कृपया संयोजक/प्राचार्य का वैध  मोबाइल नम्बर भरें";
		}
		else if(nid.equalsIgnoreCase("")){
			msg="नागरिकता चुने";
		}
		else if(catid.equalsIgnoreCase("")){
			msg="श्रेणी चुने ";
		}
		else if(relid.equalsIgnoreCase("")){
			msg="धर्म चुने ";
		}
		else if(edtphone.getText().toString().equalsIgnoreCase("")){
			msg="कृपया मोबाइल नम्बर भरें";
		}
		else if(edtphone.getText().toString().trim().length()<10){
			msg="कृपया वैध  मोबाइल नम्बर भरें";
		}
		else if(rel.equalsIgnoreCase("")){
			msg="कृपया संबंधी चुने";
		}
		else if(edtaddress.getText().toString().trim().equalsIgnoreCase("")){
			msg="कृपया प्रशिक्षण स्थल का नाम एवं पता";
		}
		else if(edtdis.getText().toString().equalsIgnoreCase("")){
			msg="कृपया जिला चुने";
		}
		else if(edttehsil.getText().toString().equalsIgnoreCase("")){
			msg="कृपया तहसील चुने";
		}
		
		else if(edtblock.getText().toString().equalsIgnoreCase("")){
			msg="कृपया ब्लॉक चुने";
		}
		else if(edtdate.getText().toString().equalsIgnoreCase("")){
			msg="कृपया दिनांक चुने";
		}
		else{
			ret=true;
		}
		return ret;
}


}
