/*
 * Collects a camp report (opening and closing dates, start and end times, place, trainee count,
 * trainer name and two optional photos) and posts it to the server. Date rows open managed date
 * pickers through showDialog(int) and onCreateDialog. Time rows open 24-hour time pickers. The two
 * photo buttons open a camera-or-gallery chooser whose request code tells onActivityResult which
 * slot to fill, and each returned image is JPEG-compressed and Base64-encoded into IMAGE or
 * IMAGERESULT. Submitting checks connectivity, copies the trimmed field texts, validates, then
 * runs InsertData, which posts everything in the background and shows the server's status in a
 * dialog whose OK button leaves the screen.
 */
package com.dalverel.bu.k_u;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.kobjects.base64.Base64;

/**
 * State is shared across callbacks: the picker listeners write the date views and year/month/day,
 * onActivityResult writes the image strings, and the submit handler and InsertData read all of
 * these when building the request.
 */
public class ShivirReportByTeacher extends Activity {

	ImageView imgselect,imgresult;
	Button btnsubmit,btnphoto,btnresult;
	/**
	 * Request code for the class-photo gallery pick; all four request codes here differ, so
	 * onActivityResult can tell the returns apart.
	 */
	private int PICK_IMAGE_REQUEST = 100;
	TextView edtdate,edttime,endedtdate;
	LinearLayout lldate,llenddate,lltime;
	/**
	 * Seeds the date pickers and is overwritten by both date listeners; month is zero-based as in
	 * Calendar.
	 */
	private int year;
	private int month;
	private int day;
	/**
	 * Dialog id for the opening-date picker; the closing-date picker uses the literal id 123 in
	 * onCreateDialog.
	 */
	static final int DATE_PICKER_ID = 1111;
	
	/**
	 * Camera and gallery request codes for the result photo, routed to imgresult and IMAGERESULT.
	 */
	static final int REQUEST_RESULT_CAPTURE = 1234; 
	static final int PICK_RESULT_CAPTURE = 1235;
	LinearLayout llendtime;
	EditText edtplace,edtnos,edteachr;
	ConnectionDetector cd;
	/**
	 * Holds the prompt set by the last failed validation, shown as a toast by the submit handler.
	 */
	String msg="";
	/**
	 * Trimmed opening date copied from edtdate on submit and sent as camp_start_date.
	 */
	String ingo="";
	TextView edtendtime;
	String ingtime="";
	String ingplace="";
	String ingnos="";
	String ingteacher="";
	/**
	 * Holds the closing date copied from endedtdate, sent as camp_end_date.
	 */
	String ingdate="";
	/**
	 * Bytes of the most recently compressed image from either slot; every successful image return
	 * overwrites it.
	 */
	public static byte[] byteArray = new byte[0];
	/**
	 * Base64 JPEG text of the class photo and result photo; stays empty when no image was chosen
	 * and is sent as-is either way.
	 */
	String IMAGE = "", IMAGERESULT="";
	/**
	 * Request code for the class-photo camera capture.
	 */
	static final int REQUEST_IMAGE_CAPTURE = 1110;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shivir_report_by_teacher);
		cd = new ConnectionDetector(ShivirReportByTeacher.this);

		lldate=(LinearLayout) findViewById(R.id.lldate);
		imgselect=(ImageView) findViewById(R.id.imgselect);
		llenddate=(LinearLayout) findViewById(R.id.llenddate);
		lltime=(LinearLayout) findViewById(R.id.lltime);
		edtdate=(TextView) findViewById(R.id.edtdate);
	    edttime=(TextView) findViewById(R.id.edttime);
	    imgresult=(ImageView) findViewById(R.id.imgresult);
	    endedtdate=(TextView) findViewById(R.id.endedtdate);
	    edtplace=(EditText) findViewById(R.id.edtplace);
	    edtnos=(EditText) findViewById(R.id.edtnos);
	    edteachr=(EditText) findViewById(R.id.edteachr);
	    btnsubmit=(Button) findViewById(R.id.btnsubmit);
	    btnphoto=(Button) findViewById(R.id.btnphoto);
	    btnresult=(Button) findViewById(R.id.btnresult);
	    edtendtime=(TextView) findViewById(R.id.edtendtime);
	    llendtime=(LinearLayout) findViewById(R.id.llendtime);
	    
	    // Today's date seeds both date pickers until a date is chosen.
	    final Calendar c = Calendar.getInstance();
	 	 year  = c.get(Calendar.YEAR);
	 	 month = c.get(Calendar.MONTH);
	 	 day   = c.get(Calendar.DAY_OF_MONTH);
		
		lldate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 // Managed dialog: onCreateDialog builds it the first time this id is shown, using
				 // year, month and day as they stand at that moment.
				 showDialog(DATE_PICKER_ID);
				
			}
		});
		llenddate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 showDialog(123);
				
			}
		});
		lltime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar mcurrentTime = Calendar.getInstance();
		        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		        int minute = mcurrentTime.get(Calendar.MINUTE);
		        TimePickerDialog mTimePicker;
		        mTimePicker = new TimePickerDialog(ShivirReportByTeacher.this, new OnTimeSetListener() {
		            @Override
		            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
		                 // Hour and minute are not padded, so five past nine is shown and later
		                 // sent as 9:5.
		                 edttime.setText( selectedHour + ":" + selectedMinute);
		            }
		        }, hour, minute, true);//Yes 24 hour time
		        mTimePicker.setTitle("Select Time");
		        mTimePicker.show();
			}
		});
		btnsubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Connectivity is checked first, so an offline tap neither reads nor validates the
				// fields.
				if (cd.isConnectingToInternet()) {
					// The texts are captured on the UI thread because InsertData reads these
					// fields from its background thread; the closing time is instead read from its
					// view inside doInBackground.
					ingo = edtdate.getText().toString().trim();
					ingtime=edttime.getText().toString().trim();
					ingplace=edtplace.getText().toString().trim();
					ingnos=edtnos.getText().toString().trim();
					ingteacher=edteachr.getText().toString().trim();
					ingdate= endedtdate.getText().toString().trim();
					// On success the upload runs asynchronously; on failure msg names the first
					// empty field.
					if (validation()) {
					new InsertData().execute();
					}else{
						Toast.makeText(ShivirReportByTeacher.this, msg, Toast.LENGTH_SHORT).show();
					}	
				}else{
					Toast.makeText(ShivirReportByTeacher.this,"No Internet Connection", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		btnphoto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialogattach();
				
			}
		});
		btnresult.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showresultimg();
				
			}
		});
		llendtime.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar mcurrentTime = Calendar.getInstance();
		        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		        int minute = mcurrentTime.get(Calendar.MINUTE);
		        TimePickerDialog mTimePicker;
		        mTimePicker = new TimePickerDialog(ShivirReportByTeacher.this, new OnTimeSetListener() {
		            @Override
		            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
		                 // Same unpadded hour:minute format as the start time.
		                 edtendtime.setText( selectedHour + ":" + selectedMinute);
		            }
		        }, hour, minute, true);//Yes 24 hour time
		        mTimePicker.setTitle("Select Time");
		        mTimePicker.show();
			
			}
		});
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		
	 	// Maps the two dialog ids to pickers with different listeners; any other id yields no
	 	// dialog.
	 	if (id == DATE_PICKER_ID)
	 	return new DatePickerDialog(this, pickerListener, year, month,day);
		else if(id==123)
	return new DatePickerDialog(this, datetwo, year, month,day);
		else
			return null;
	 	}
	 	
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
	 	
		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
		int selectedMonth, int selectedDay) {
		 	
		year = selectedYear;
		month = selectedMonth;
		day = selectedDay;
		
		// Formats as dd/MM/yyyy; the picker's month is zero-based, so day 3 with month index 2
		// becomes 03/03 followed by the year.
		edtdate.setText(new StringBuilder().append(setLeadZero(day)).append("/")
		.append(setLeadZero(month + 1)).append("/")
		.append(setLeadZero(year)));
		 	
	}
	};
	private DatePickerDialog.OnDateSetListener datetwo = new DatePickerDialog.OnDateSetListener() {
		
		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
		int selectedMonth, int selectedDay) {
		 	
		// Shares year/month/day with the opening-date listener, so a picker created after this
		// starts from the date chosen here.
		year = selectedYear;
		month = selectedMonth;
		day = selectedDay;
		
		endedtdate.setText(new StringBuilder().append(setLeadZero(day)).append("/")
		.append(setLeadZero(month + 1)).append("/")
		.append(setLeadZero(year)));
		 	
	}
	};
	
	/**
	 * Pads single digits: 7 gives "07", 12 gives "12"; four-digit years pass through unchanged.
	 */
	private String setLeadZero(int no) {
		return no < 10 ? "0" + no : "" + no;
		}
		/**
		 * Checks fields in form order and stops at the first empty one, storing its prompt in msg;
		 * returns true only when all seven trimmed texts are non-empty. The trainee count is
		 * checked only for emptiness, not parsed as a number.
		 */
		private boolean validation(){
			boolean b=false;
			if(TextUtils.isEmpty(edtdate.getText().toString().trim()))
			{
				msg="शिविर उद्घाटन तिथि भरें";
			}else if(TextUtils.isEmpty(endedtdate.getText().toString().trim()))
			{
				msg="शिविर समापन तिथि भरें";
			}else if(TextUtils.isEmpty(edttime.getText().toString().trim()))
			{
				msg="शिविर संचालन समय भरें";
			}else if(TextUtils.isEmpty(edtendtime.getText().toString().trim()))
			{
				msg="शिविर समापन समय भरें";
			}else if(edtplace.getText().toString().trim().equalsIgnoreCase(""))
			{
				msg="सम्भाषण शिविर संचालन का स्थान एवं पता भरें";
			}
			else if(edtnos.getText().toString().trim().equalsIgnoreCase(""))
			{
				msg="प्रशिक्षार्णियों की कुल संख्या भरें ";
			}
			else if(edteachr.getText().toString().trim().equalsIgnoreCase(""))
			{
				msg="प्रशिक्षक / सहायक प्रशिक्षक का नाम भरें    ";
			}
			else
			{
				b=true;
			}
			return b;
			
		}
	/**
	 * Uploads the report: onPreExecute shows a non-cancelable progress dialog, doInBackground
	 * posts the form off the UI thread, and onPostExecute parses the reply and shows its status.
	 */
	public class InsertData extends AsyncTask<String, Void, String> {
		ProgressDialog pdialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pdialog = new ProgressDialog(ShivirReportByTeacher.this);
			pdialog.setMessage("Loading...");
			pdialog.setCancelable(false);
        	pdialog.show();
	}

		@Override
		protected String doInBackground(String... params) {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			 
			nameValuePairs.add(new BasicNameValuePair("camp_start_date",ingo));
			nameValuePairs.add(new BasicNameValuePair("camp_end_date",ingdate));
			nameValuePairs.add(new BasicNameValuePair("time_start",ingtime));
			nameValuePairs.add(new BasicNameValuePair("time_end",edtendtime.getText().toString().trim()));
			// The user id comes from saved preferences under the key LoginActivity.id, defaulting
			// to an empty string when nothing was saved.
			nameValuePairs.add(new BasicNameValuePair("user_id",Utils.getSavedPreferences(ShivirReportByTeacher.this, LoginActivity.id, "")));
			nameValuePairs.add(new BasicNameValuePair("place",ingplace));
			// The single place field is sent as both place and address.
			nameValuePairs.add(new BasicNameValuePair("address",ingplace));
			nameValuePairs.add(new BasicNameValuePair("total_no_of_student",ingnos));
			nameValuePairs.add(new BasicNameValuePair("teacher_name",ingteacher));
			// Both image strings are sent inline as form values, empty if no photo was chosen for
			// that slot.
			nameValuePairs.add(new BasicNameValuePair("class_photo_upload",IMAGE));
			nameValuePairs.add(new BasicNameValuePair("result_upload",IMAGERESULT));
			// The camp id must arrive in the launching intent's shivirid extra; getStringExtra
			// returns null when it is absent.
			nameValuePairs.add(new BasicNameValuePair("sivir_id",getIntent().getStringExtra("shivirid")));
			// The reply string from sendByPOST is handed unchanged to onPostExecute.
			String resultShivir = SimpleHTTPConnection.sendByPOST(ShivirReportByTeacher.this,
					Utils.URLLIVE
							+ "trainingFinalDeatil", nameValuePairs);
			
			 return resultShivir;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pdialog.show();
			Utils.write("shivir===" + result);
			String Msg = "";
			try {
				// If the reply is not JSON or has no "status" key, "Internet Problem" is toasted
				// and no result dialog appears. The progress dialog is still dismissed below.
				JSONObject jobj = new JSONObject(result);
				// Only the status value is shown; any other keys in the reply are ignored.
				Msg = jobj.getString("status");
				showDialog(Msg);
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(ShivirReportByTeacher.this, "Internet Problem", Toast.LENGTH_SHORT).show();
			}
			pdialog.dismiss();
		}
	}
	/**
	 * Overloads Activity.showDialog(int) with a String. The dialog ignores back presses and
	 * outside taps, so OK is the only way out; it closes the dialog and then leaves the activity
	 * via onBackPressed.
	 */
	public void showDialog(String msg) {
	        final Dialog builder = new Dialog(ShivirReportByTeacher.this);
	        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	        builder.setCanceledOnTouchOutside(false); 
	        builder.setCancelable(false);
	       builder.setContentView(R.layout.dialog_submit);
	        Button btnok = (Button)builder.findViewById(R.id.btnok);
	        TextView titleone = (TextView)builder.findViewById(R.id.titleone);
	       final  TextView view1 = (TextView)builder.findViewById(R.id.titleTv);
	       titleone.setText(msg);
	      
	       btnok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				builder.dismiss();
				onBackPressed();
			}
		});
	builder.show();
	
	}
	/**
	 * Offers camera or gallery for the class photo; the choices start activities with
	 * REQUEST_IMAGE_CAPTURE or PICK_IMAGE_REQUEST, whose results onActivityResult stores in IMAGE
	 * and shows in imgselect.
	 */
	public void showDialogattach() {
        final Dialog builder = new Dialog(ShivirReportByTeacher.this);
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    builder.setContentView(R.layout.dialog_attach);
    TextView txtimg = (TextView)builder.findViewById(R.id.txtimg);
    TextView txtpdf = (TextView)builder.findViewById(R.id.txtpdf);
    TextView txtat = (TextView)builder.findViewById(R.id.txtat);
    txtat.setText("Choose");
    txtimg.setText("CAMERA");
    txtpdf.setText("GALLERY");
    
    txtimg.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		builder.dismiss();
		// With no output location given, the camera app returns only a small thumbnail in the
		// result extras, which is what onActivityResult reads.
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);  
	}
   
 });
    txtpdf.setOnClickListener(new OnClickListener() {
	   
	   @Override
	   public void onClick(View v) {
	       builder.dismiss();
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// The chooser lets any app that returns images answer; the picked item comes back as a
		// content URI in the result data.
		startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
	   }

    });
builder.show();

}
	/**
	 * Tests the four request codes with independent ifs, and since the codes differ at most one
	 * matches per return. Gallery branches decode the full image from its URI and compress at
	 * quality 40; camera branches take the thumbnail bitmap and compress at 60. Each then
	 * Base64-encodes the JPEG into its slot's string.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
				&& data != null && data.getData() != null) {
			imgselect.setVisibility(View.VISIBLE);
			Uri uri = data.getData();
			Utils.write("uri===" + uri);
			// The file size is only logged; the image itself is decoded through the content
			// resolver, not from this path.
			File f = new File(uri.getPath());
			long size = f.length();
			Utils.write("size==" + size);
			Bitmap bitmap;
			try {
				bitmap = MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// Quality 40 trades detail for a smaller upload, since the encoded text travels
				// inside the POST body.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
				byte[] byte_arr = stream.toByteArray();
				byteArray = byte_arr;
				int i = byte_arr.length;
				Utils.write("bytearray==" + i);
				String scheme = uri.getScheme();
				System.out.println("Scheme type" + scheme);
				// Replaces any earlier class photo, so the last choice wins.
				IMAGE = Base64.encode(byte_arr);
				Utils.write("byteArray==" + IMAGE);
				imgselect.setImageBitmap(bitmap);
				
				// Saves a copy into the media store and logs its file path; failures are only
				// printed and leave IMAGE unchanged.
				if(getImageUri(this, bitmap)!=null){
					try {
						Uri tempUri = getImageUri(this, bitmap);
						String s = getRealPathFromURI(tempUri);
						Utils.write("file=="+s);
						} catch (Exception e) {
						e.printStackTrace();
						}
				   }
				
				Log.e("the output is==", "" + i);
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		// Camera returns are not guarded by a data check; the bitmap is read from the extras under
		// the key data.
		if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
		    imgselect.setVisibility(View.VISIBLE);
		    Bitmap photo = (Bitmap) data.getExtras().get("data");
			imgselect.setImageBitmap(photo);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);
			byte[] byte_arr = stream.toByteArray();
			byteArray = byte_arr;
			int i = byte_arr.length;
			Utils.write("bytearray==" + i);
			IMAGE = Base64.encode(byte_arr);
			Utils.write("byteArray==" + IMAGE);
		}
		// Same gallery handling as the class photo, but filling imgresult and IMAGERESULT.
		if (requestCode == PICK_RESULT_CAPTURE && resultCode == RESULT_OK
				&& data != null && data.getData() != null) {
			imgresult.setVisibility(View.VISIBLE);
			Uri uri = data.getData();
			Utils.write("uri===" + uri);
			File f = new File(uri.getPath());
			long size = f.length();
			Utils.write("size==" + size);
			Bitmap bitmap;
			try {
				bitmap = MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
				byte[] byte_arr = stream.toByteArray();
				byteArray = byte_arr;
				int i = byte_arr.length;
				Utils.write("bytearray==" + i);
				String scheme = uri.getScheme();
				System.out.println("Scheme type" + scheme);
				IMAGERESULT = Base64.encode(byte_arr);
				Utils.write("byteArray==" + IMAGE);
				imgresult.setImageBitmap(bitmap);
				if(getImageUri(this, bitmap)!=null){
					try {
						Uri tempUri = getImageUri(this, bitmap);
						String s = getRealPathFromURI(tempUri);
						Utils.write("file=="+s);
						} catch (Exception e) {
						e.printStackTrace();
						}
				   }

				Log.e("the output is==", "" + i);
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		// Same camera handling as the class photo, but filling imgresult and IMAGERESULT.
		if (requestCode == REQUEST_RESULT_CAPTURE && resultCode == RESULT_OK) {
		    imgresult.setVisibility(View.VISIBLE);
		    Bitmap photo = (Bitmap) data.getExtras().get("data");
			imgresult.setImageBitmap(photo);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.JPEG, 60, stream);
			byte[] byte_arr = stream.toByteArray();
			byteArray = byte_arr;
			int i = byte_arr.length;
			Utils.write("bytearray==" + i);
			IMAGERESULT = Base64.encode(byte_arr);
			Utils.write("byteArray==" + IMAGE);
		}
	}
	 /**
	  * Inserts the bitmap into the device media store with the title Title and returns its content
	  * URI. Any exception is caught and printed, so the result is null on failure.
	  */
	 public Uri getImageUri(Context inContext, Bitmap inImage) {
		 Uri uri = null;
		 try {
		    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		    String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		    Utils.write("path=="+path);
		    uri = Uri.parse(path);
		    }
		catch (Exception e) {
			e.printStackTrace();
		}
		 return uri;
		}
	 /**
	  * Queries the URI and reads the DATA column of its first row as the stored file path.
	  */
	 public String getRealPathFromURI(Uri uri) {
		    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		    cursor.moveToFirst();
		    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		    String data = cursor.getString(idx);
		    cursor.close();
		    return data;
		}
		/**
		 * Same chooser as showDialogattach but with the result-photo request codes, so the chosen
		 * image goes to imgresult and IMAGERESULT.
		 */
		public void showresultimg() {
			 final Dialog builder = new Dialog(ShivirReportByTeacher.this);
		        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		        builder.setContentView(R.layout.dialog_attach);
		    TextView txtimg = (TextView)builder.findViewById(R.id.txtimg);
		    TextView txtpdf = (TextView)builder.findViewById(R.id.txtpdf);
		    TextView txtat = (TextView)builder.findViewById(R.id.txtat);
		    txtat.setText("Choose");
		    txtimg.setText("CAMERA");
		    txtpdf.setText("GALLERY");
		    
		    txtimg.setOnClickListener(new OnClickListener() {
		    	
		    	@Override
		    	public void onClick(View v) {
		    		builder.dismiss();
		    		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
	                startActivityForResult(cameraIntent, REQUEST_RESULT_CAPTURE);
		    		}
		    
		 });
		    txtpdf.setOnClickListener(new OnClickListener() {
		    	   
		    	   @Override
		    	   public void onClick(View v) {
		    	       builder.dismiss();
		    		Intent intent = new Intent();
		    		intent.setType("image/*");
		    		intent.setAction(Intent.ACTION_GET_CONTENT);
		    		startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_RESULT_CAPTURE);
		    	   }

		     });
		builder.show();

		 }
	

}
