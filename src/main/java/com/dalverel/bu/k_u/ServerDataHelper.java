/*
 * Wraps calls to a SOAP web service at globe.URL. Each call method builds a ksoap2 request in
 * globe.NAMESPACE, adds named string parameters, and attaches a UserCredentials header in most
 * methods. It sends a SOAP 1.1 envelope in .NET style and returns the reply as text, or null when
 * sending or reading throws. Methods that need the licence id, device number or current user call
 * initParam first, which copies them from shared preferences into fields and globe.curr_userid.
 * parseSoap and parseSoap1 turn a reply string into a table of records by splitting it on a regex
 * and pulling out "name=value;" pairs.
 */
package com.dalverel.bu.k_u;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class ServerDataHelper {


	/**
	 * Set only by initParam from the "Verification" preferences, defaulting to "0" there; both
	 * stay null until initParam has run on this instance.
	 */
	String licId,mobile;
	/**
	 * Used to open shared preferences in initParam and to show Toasts in getdocument and
	 * registerwifi.
	 */
	Context mcontext;
	public static String LicenseId = "1";

	/**
	 * A permit-all StrictMode thread policy turns off every check for the thread running this
	 * constructor, so network calls made later on that thread, including the main thread, are not
	 * rejected by StrictMode; it is not installed on API levels at or below Gingerbread.
	 */
	public  ServerDataHelper(Context c) {
		mcontext=c;
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}
	}

	/**
	 * Sends the "Login" operation with the associate fields, userId, pwd, an empty geolocation and
	 * a licenceId property, and returns the reply's text form; the reply is not parsed here, so
	 * callers must interpret it.
	 */
	public String authenticateUser(String userid,String pass1)
	{
		String METHOD_NAME = "Login"; 
		String SOAP_ACTION=globe.NAMESPACE+METHOD_NAME;
		SoapObject request = new SoapObject(globe.NAMESPACE, METHOD_NAME);

		PropertyInfo propinfo=new PropertyInfo();
		propinfo.setName("associateID");
		propinfo.setValue("YOUR_ASSOCIATE_ID");
		propinfo.setType(String.class);
		request.addProperty(propinfo);

		PropertyInfo propinfo1=new PropertyInfo();
		propinfo1.setName("associatepwd");
		propinfo1.setValue("YOUR_ASSOCIATE_PASSWORD");
		propinfo1.setType(String.class);
		request.addProperty(propinfo1);

		PropertyInfo propinfo11=new PropertyInfo();
		propinfo11.setName("licenceId");
		propinfo11.setType(String.class);
		request.addProperty(propinfo11);

		PropertyInfo propinfo2=new PropertyInfo();
		propinfo2.setName("userId");
		propinfo2.setValue(userid);
		propinfo2.setType(String.class);
		request.addProperty(propinfo2);

		PropertyInfo propinfo4=new PropertyInfo();
		propinfo4.setName("pwd");
		propinfo4.setValue(pass1);
		propinfo4.setType(String.class);
		request.addProperty(propinfo4);


		PropertyInfo propinfo10=new PropertyInfo();
		propinfo10.setName("geolocation");
		propinfo10.setValue("");
		propinfo10.setType(String.class);
		request.addProperty(propinfo10);


		// The header is a one-element array holding a UserCredentials element with userName and
		// password children; every method below that sends a header builds it the same way.
		Element[] header = new Element[1];
		header[0] = new Element().createElement(globe.NAMESPACE, "UserCredentials");

		Element username = new Element().createElement(globe.NAMESPACE, "userName");
		username.addChild(Node.TEXT, "QDUU6uPQeAni3jmYRzr+BzLJ1F47BIKvEsxvvw/h4Ts=");
		header[0].addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(globe.NAMESPACE, "password");
		password.addChild(Node.TEXT, "qU1gVo2jyyTcH9mc50Uw5odea5OECkbHzyNao6Jf2w7=");
		header[0].addChild(Node.ELEMENT, password);




		// dotNet = true makes ksoap2 write the parameters qualified with the namespace, which is
		// the form .NET ASMX services expect; without it the server may see the parameters as
		// missing.
		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.headerOut = header;
		envelope.dotNet = true;
		// HttpTransportSE posts to globe.URL and call blocks the current thread until the reply
		// arrives or an exception is thrown.
		HttpTransportSE androidHttpTransport=new HttpTransportSE(globe.URL); 

		String data=null;
		try
		{
			androidHttpTransport.call(SOAP_ACTION, envelope);


			// getResponse gives the first child of the reply body; if it is null, toString throws
			// and the catch below leaves data as null.
			data= envelope.getResponse().toString();
			Log.d("AuthenticateMe : ","AuthenticateMe  : "+data);
		}		
		catch(Exception e)
		{
			// The exception detail is dropped, so any failure, network or parsing, reaches the
			// caller only as a null return.
			Log.d("AuthenticateMe ","AuthenticateMe : Network not available.");
		}

		return data;
	}

	/**
	 * Calls GetLicenceId with licenceFor "DVCS" and empty geolocation and gcmid. It returns the
	 * raw reply, not the part after the comma.
	 */
	public String getlicenceId()
	{
		String METHOD_NAME = "GetLicenceId"; 
		String SOAP_ACTION=globe.NAMESPACE+METHOD_NAME;
		SoapObject request = new SoapObject(globe.NAMESPACE, METHOD_NAME);



		PropertyInfo propinfo2=new PropertyInfo();
		propinfo2.setName("associateID");
		propinfo2.setValue("YOUR_ASSOCIATE_ID");
		propinfo2.setType(String.class);
		request.addProperty(propinfo2);

		PropertyInfo propinfo3=new PropertyInfo();
		propinfo3.setName("associatepwd");
		propinfo3.setValue("YOUR_ASSOCIATE_PASSWORD");
		propinfo3.setType(String.class);
		request.addProperty(propinfo3);

		PropertyInfo propinfo1=new PropertyInfo();
		propinfo1.setName("licenceFor");
		propinfo1.setValue("DVCS");
		propinfo1.setType(String.class);
		request.addProperty(propinfo1);

		PropertyInfo propinfo4=new PropertyInfo();
		propinfo4.setName("geolocation");
		propinfo4.setValue("");
		propinfo4.setType(String.class);
		request.addProperty(propinfo4);

		PropertyInfo propinfo5=new PropertyInfo();
		propinfo5.setName("gcmid");
		propinfo5.setValue("");
		propinfo5.setType(String.class);
		request.addProperty(propinfo5);


		Element[] header = new Element[1];
		header[0] = new Element().createElement(globe.NAMESPACE, "UserCredentials");

		Element username = new Element().createElement(globe.NAMESPACE, "userName");
		username.addChild(Node.TEXT, "QDUU6uPQeAni3jmYRzr+BzLJ1F47BIKvEsxvvw/h4Ts=");
		header[0].addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(globe.NAMESPACE, "password");
		password.addChild(Node.TEXT, "qU1gVo2jyyTcH9mc50Uw5odea5OECkbHzyNao6Jf2w7=");
		header[0].addChild(Node.ELEMENT, password);




		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.headerOut = header;
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport=new HttpTransportSE(globe.URL); 


		String data=null;
		try
		{
			androidHttpTransport.call(SOAP_ACTION, envelope);


			data= envelope.getResponse().toString();

			Log.d("Licence Id","Licence Id : "+data);

			System.out.println("Licenseid===="+data);
			// The reply is read as "status,value": for "OK,42" status is "OK" and licenceValue is
			// "42", both only printed. For a reply with no comma, data_res[1] throws, but data was
			// already assigned, so the raw reply is still returned and the catch logs its message.
			String data_res[]=data.split(",");
			String status=data_res[0];

			String licenceValue=data_res[1];
			System.out.println("status==="+status);
		}		
		catch(Exception e)
		{
			Log.d("Licence Id","Licence Id : Network not available.");

		}


		return data;
	}

	public String sendLocation(String lat, String long1, String appdate,
							   String accuracy,String provider,String time, String speed) {
		// initParam must run before the properties are built, because licId, mobile and
		// globe.curr_userid are read from it just below.
		initParam();
		Log.d("Location Service : ","sending Location.");
		String METHOD_NAME = "SetLocationDetail";
		String SOAP_ACTION=globe.NAMESPACE+METHOD_NAME;
		SoapObject request = new SoapObject(globe.NAMESPACE, METHOD_NAME);

		// The current time formatted with a 24-hour pattern and Locale.US appears only in the log
		// line; the server gets appdate exactly as the caller passed it.
		String myFormat = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
		String dt=sdf.format(new Date());


		Log.d("", "Location send parameter : "+licId+" , "+mobile+" , "+lat+" , "+long1+" , "+dt);

		PropertyInfo propinfo1=new PropertyInfo();
		propinfo1.setName("associateID");
		propinfo1.setValue("YOUR_ASSOCIATE_ID");
		propinfo1.setType(String.class);
		request.addProperty(propinfo1);

		PropertyInfo propinfo2=new PropertyInfo();
		propinfo2.setName("associatepwd");
		propinfo2.setValue("YOUR_ASSOCIATE_PASSWORD");
		propinfo2.setType(String.class);
		request.addProperty(propinfo2);

		// licId and mobile come from the "Verification" preferences and userid from "UserLogin",
		// so a device that has not stored them sends "0", "0" and "" respectively.
		PropertyInfo propinfo3=new PropertyInfo();
		propinfo3.setName("licenceId");
		propinfo3.setValue(licId);
		propinfo3.setType(String.class);
		request.addProperty(propinfo3);

		PropertyInfo propinfo4=new PropertyInfo();
		propinfo4.setName("userid");
		propinfo4.setValue(globe.curr_userid);
		propinfo4.setType(String.class);
		request.addProperty(propinfo4);

		PropertyInfo propinfo5=new PropertyInfo();
		propinfo5.setName("Latitude");
		propinfo5.setValue(lat);
		propinfo5.setType(String.class);
		request.addProperty(propinfo5);

		PropertyInfo propinfo6=new PropertyInfo();
		propinfo6.setName("longitude");
		propinfo6.setValue(long1);
		propinfo6.setType(String.class);
		request.addProperty(propinfo6);

		PropertyInfo propinfo7=new PropertyInfo();
		propinfo7.setName("deviceid");
		propinfo7.setValue(mobile);
		propinfo7.setType(String.class);
		request.addProperty(propinfo7);


		PropertyInfo propinfo8=new PropertyInfo();
		propinfo8.setName("devicetype");
		propinfo8.setValue("Mobile");
		propinfo8.setType(String.class);
		request.addProperty(propinfo8);


		PropertyInfo propinfo9=new PropertyInfo();
		propinfo9.setName("appdatetime");
		propinfo9.setValue(appdate);
		propinfo9.setType(String.class);
		request.addProperty(propinfo9);


		PropertyInfo propinfo10=new PropertyInfo();
		propinfo10.setName("accuracy");
		propinfo10.setValue(accuracy);
		propinfo10.setType(String.class);
		request.addProperty(propinfo10);

		PropertyInfo propinfo11=new PropertyInfo();
		propinfo11.setName("provider");
		propinfo11.setValue(provider);
		propinfo11.setType(String.class);
		request.addProperty(propinfo11);

		PropertyInfo propinfo12=new PropertyInfo();
		propinfo12.setName("time");
		propinfo12.setValue(time);
		propinfo12.setType(String.class);
		request.addProperty(propinfo12);

		PropertyInfo propinfo13=new PropertyInfo();
		propinfo13.setName("speed");
		propinfo13.setValue(speed);
		propinfo13.setType(String.class);
		request.addProperty(propinfo13);


		Element[] header = new Element[1];
		header[0] = new Element().createElement(globe.NAMESPACE, "UserCredentials");

		Element username = new Element().createElement(globe.NAMESPACE, "userName");
		username.addChild(Node.TEXT, "QDUU6uPQeAni3jmYRzr+BzLJ1F47BIKvEsxvvw/h4Ts=");
		header[0].addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(globe.NAMESPACE, "password");
		password.addChild(Node.TEXT, "qU1gVo2jyyTcH9mc50Uw5odea5OECkbHzyNao6Jf2w7=");
		header[0].addChild(Node.ELEMENT, password);



		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.headerOut = header;
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport=new HttpTransportSE(globe.URL);

		String data=null;
		try
		{
			androidHttpTransport.call(globe.NAMESPACE+METHOD_NAME, envelope);
			data= envelope.getResponse().toString();
			// Any reply other than "#Stop", in any letter case, clears globe.lat and globe.long1.
			// A "#Stop" reply or an exception leaves them as they were, and the reply is still
			// returned so the caller can test for "#Stop".
			if(!data.equalsIgnoreCase("#Stop"))
			{
				globe.lat="";
				globe.long1="";
				Log.d("Location Service : ","Location sent.");
			}
		}		
		catch(Exception e)
		{
			Log.e("Location Service : ","problem sending location.");
		}

		return data;
	}

	/**
	 * The mobile parameter shadows the field of the same name, so the number sent is the caller's
	 * argument, not the one initParam loads.
	 */
	public String sendGeneralMessage(String mobile,String msg)
	{
		String METHOD_NAME = "sendGeneralSMS"; 
		String SOAP_ACTION=globe.NAMESPACE+METHOD_NAME;

		// The prefix is added with no check: "9876543210" becomes "919876543210", and a number
		// that already starts with 91 gets the prefix a second time.
		String mobileNumber="91"+mobile;


		initParam();

		SoapObject request = new SoapObject(globe.NAMESPACE, METHOD_NAME);

		// Setting the policy again here covers the case where this method runs on a different
		// thread from the one that ran the constructor, since StrictMode policies are per thread.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		PropertyInfo propinfo=new PropertyInfo();
		propinfo.setName("associateID");
		propinfo.setValue("YOUR_ASSOCIATE_ID");
		propinfo.setType(String.class);
		request.addProperty(propinfo);

		PropertyInfo propinfo1=new PropertyInfo();
		propinfo1.setName("associatepwd");
		propinfo1.setValue("YOUR_ASSOCIATE_PASSWORD");
		propinfo1.setType(String.class);
		request.addProperty(propinfo1);

		PropertyInfo propinfo2=new PropertyInfo();
		propinfo2.setName("designationid");
		propinfo2.setType(String.class);
		request.addProperty(propinfo2);

		PropertyInfo propinfo3=new PropertyInfo();
		propinfo3.setName("licenceId");
		propinfo3.setType(String.class);
		request.addProperty(propinfo3);

		PropertyInfo propinfo4=new PropertyInfo();
		propinfo4.setName("mobileNumber");
		propinfo4.setValue(mobileNumber);
		propinfo4.setType(String.class);
		request.addProperty(propinfo4);

		PropertyInfo propinfo5=new PropertyInfo();
		propinfo5.setName("SMSCode");
		propinfo5.setValue(msg);
		propinfo5.setType(String.class);
		request.addProperty(propinfo5);


		Element[] header = new Element[1];
		header[0] = new Element().createElement(globe.NAMESPACE, "UserCredentials");

		Element username = new Element().createElement(globe.NAMESPACE, "userName");
		username.addChild(Node.TEXT, "QDUU6uPQeAni3jmYRzr+BzLJ1F47BIKvEsxvvw/h4Ts=");
		header[0].addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(globe.NAMESPACE, "password");
		password.addChild(Node.TEXT, "qU1gVo2jyyTcH9mc50Uw5odea5OECkbHzyNao6Jf2w7=");
		header[0].addChild(Node.ELEMENT, password);


		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.headerOut = header;
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport=new HttpTransportSE(globe.URL);

		String data=null;
		try
		{
			androidHttpTransport.call(SOAP_ACTION, envelope);
			data= envelope.getResponse().toString();
			Log.d("Message Response.",data);
		}		
		catch(Exception e)
		{
			// String.valueOf keeps the log call from failing when the exception has a null
			// message.
			Log.d("Error in msg sending.",String.valueOf(e.getMessage()));

		}

		return data;
	}

	/**
	 * Sends only the associate fields and the credential header; it does not call initParam
	 * because no per-device value is sent.
	 */
	public String getChannelList()
	{
		String METHOD_NAME = "getChannelList"; 
		String SOAP_ACTION=globe.NAMESPACE+METHOD_NAME;

		SoapObject request = new SoapObject(globe.NAMESPACE, METHOD_NAME);

		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		PropertyInfo propinfo=new PropertyInfo();
		propinfo.setName("associateID");
		propinfo.setValue("YOUR_ASSOCIATE_ID");
		propinfo.setType(String.class);
		request.addProperty(propinfo);

		PropertyInfo propinfo1=new PropertyInfo();
		propinfo1.setName("associatepwd");
		propinfo1.setValue("YOUR_ASSOCIATE_PASSWORD");
		propinfo1.setType(String.class);
		request.addProperty(propinfo1);

		Element[] header = new Element[1];
		header[0] = new Element().createElement(globe.NAMESPACE, "UserCredentials");

		Element username = new Element().createElement(globe.NAMESPACE, "userName");
		username.addChild(Node.TEXT, "QDUU6uPQeAni3jmYRzr+BzLJ1F47BIKvEsxvvw/h4Ts=");
		header[0].addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(globe.NAMESPACE, "password");
		password.addChild(Node.TEXT, "qU1gVo2jyyTcH9mc50Uw5odea5OECkbHzyNao6Jf2w7=");
		header[0].addChild(Node.ELEMENT, password);


		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.headerOut = header;

		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport=new HttpTransportSE(globe.URL);

		String data=null;
		try
		{
			androidHttpTransport.call(SOAP_ACTION, envelope);
			data= envelope.getResponse().toString();
			Log.d("Channel List.",data);
		}		
		catch(Exception e)
		{
			Log.d("Error in Channel List.",String.valueOf(e.getMessage()));

		}

		return data;
	}

	/**
	 * Reads licId through initParam and asks GetInstructionDetail for the list under that licence;
	 * the reply's text form is returned as is.
	 */
	public String callSeekInstructionService() {
		/*
		 *===================================================
		 * FUNCTION TO Get Seek Instruction list
		 * ==================================================
		 */

		initParam();

		String METHOD_NAME = "GetInstructionDetail";
		String SOAP_ACTION = globe.NAMESPACE + METHOD_NAME;
		SoapObject request = new SoapObject(globe.NAMESPACE, METHOD_NAME);
		String data = null;
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		PropertyInfo propinfo=new PropertyInfo();
		propinfo.setName("associateID");
		propinfo.setValue("YOUR_ASSOCIATE_ID");
		propinfo.setType(String.class);
		request.addProperty(propinfo);

		PropertyInfo propinfo1=new PropertyInfo();
		propinfo1.setName("associatepwd");
		propinfo1.setValue("YOUR_ASSOCIATE_PASSWORD");
		propinfo1.setType(String.class);
		request.addProperty(propinfo1);

		PropertyInfo propinfo2=new PropertyInfo();
		propinfo2.setName("licenceId");
		propinfo2.setValue(licId);
		propinfo2.setType(String.class);
		request.addProperty(propinfo2);


		Element[] header = new Element[1];
		header[0] = new Element().createElement(globe.NAMESPACE, "UserCredentials");

		Element username = new Element().createElement(globe.NAMESPACE, "userName");
		username.addChild(Node.TEXT, "QDUU6uPQeAni3jmYRzr+BzLJ1F47BIKvEsxvvw/h4Ts=");
		header[0].addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(globe.NAMESPACE, "password");
		password.addChild(Node.TEXT, "qU1gVo2jyyTcH9mc50Uw5odea5OECkbHzyNao6Jf2w7=");
		header[0].addChild(Node.ELEMENT, password);


		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.headerOut = header;
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport = new HttpTransportSE(globe.URL);

		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
			data = envelope.getResponse().toString();
			Log.d("Seek Instruction.", data);
		} catch (Exception e) {
			Log.d("Seek Instruction Error.", String.valueOf(e.getMessage()));

		}
		return data;
	}

	/**
	 * Like callSeekInstructionService but with an InstructionId added. It returns the raw XML of
	 * the whole reply instead of the parsed body.
	 */
	public String callSeekInstruction(String instructionId) {
		/*
		 *===================================================
		 * FUNCTION TO Get Seek Instruction DATA
		 * ==================================================
		 */

		initParam();

		String METHOD_NAME = "GetSeekInstruction";
		String SOAP_ACTION = globe.NAMESPACE + METHOD_NAME;
		SoapObject request = new SoapObject(globe.NAMESPACE, METHOD_NAME);
		String data = null;

		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		PropertyInfo propinfo=new PropertyInfo();
		propinfo.setName("associateID");
		propinfo.setValue("YOUR_ASSOCIATE_ID");
		propinfo.setType(String.class);
		request.addProperty(propinfo);

		PropertyInfo propinfo10=new PropertyInfo();
		propinfo10.setName("associatepwd");
		propinfo10.setValue("YOUR_ASSOCIATE_PASSWORD");
		propinfo10.setType(String.class);
		request.addProperty(propinfo10);

		PropertyInfo propinfo11=new PropertyInfo();
		propinfo11.setName("licenceId");
		propinfo11.setValue(licId);
		propinfo11.setType(String.class);
		request.addProperty(propinfo11);

		PropertyInfo propinfo2=new PropertyInfo();
		propinfo2.setName("InstructionId");
		propinfo2.setValue(instructionId);
		propinfo2.setType(String.class);
		request.addProperty(propinfo2);


		Element[] header = new Element[1];
		header[0] = new Element().createElement(globe.NAMESPACE, "UserCredentials");

		Element username = new Element().createElement(globe.NAMESPACE, "userName");
		username.addChild(Node.TEXT, "QDUU6uPQeAni3jmYRzr+BzLJ1F47BIKvEsxvvw/h4Ts=");
		header[0].addChild(Node.ELEMENT, username);

		Element password = new Element().createElement(globe.NAMESPACE, "password");
		password.addChild(Node.TEXT, "qU1gVo2jyyTcH9mc50Uw5odea5OECkbHzyNao6Jf2w7=");
		header[0].addChild(Node.ELEMENT, password);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.headerOut = header;
		envelope.dotNet = true;

		HttpTransportSE androidHttpTransport = new HttpTransportSE(globe.URL);

		// debug must be set before call so the transport keeps the reply text in responseDump;
		// without it responseDump holds nothing to return.
		androidHttpTransport.debug = true;

		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);

			data = androidHttpTransport.responseDump;

			Log.d("Seek Instruction Data", "Seek Instruction Data : " + data);

		} catch (Exception e) {
			Log.e("Error in msg sending.", String.valueOf(e.getMessage()));

		}

		return data;

	}

	/**
	 * Loads the current user id from "UserLogin" (default "") and the phone number and licence id
	 * from "Verification" (default "0"); if anything throws, the error is logged and the fields
	 * keep their earlier values.
	 */
	public void initParam()
	{
		try
		{
			SharedPreferences pref=mcontext.getSharedPreferences("UserLogin", mcontext.MODE_PRIVATE);
			globe.curr_userid=pref.getString("userid","");


			pref=mcontext.getSharedPreferences("Verification",mcontext.MODE_PRIVATE);
			mobile=pref.getString("phno", "0");
			licId=pref.getString("LicenceId", "0");
		}
		catch(Exception e)
		{
			Log.e("Error :","Error initializing.");

		}
	}

	public String[][] parseSoap(String soap,String[] fields, String expr,String extra)
	{
		// "anyType{}" is removed first, so an empty element such as "b=anyType{};" yields an empty
		// string rather than that text. The piece before the first match of the regex expr is
		// header text and is skipped.
		String temp[]=soap.replace("anyType{}","").split(expr); 
		// There is one row per match of expr. With soap "x Row{a=1; b=2; } Row{a=3; }", expr "Row"
		// and fields {"a","b"}, split gives three pieces and the result is {{"1","2"},{"3",null}}.
		// A reply with no match yields zero rows, and a null soap throws.
		String recordCollection[][] = new String[temp.length-1][fields.length];
		String tempStr ;
		for(int j=1;j<temp.length;j++)
		{
			tempStr=temp[j];
			for(int i=0;i<fields.length;i++)
			{
				// indexOf finds the first place the text "name=" occurs, so a field whose name
				// ends another field's name, such as "id" inside "userid=", can pick up the other
				// field's value if that one comes first in the record.
				String tag=fields[i]+"=";
				String strValue=null;
				try
				{
					// If the field is missing or substring throws, the cell stays null and parsing
					// goes on with the next field.
					if(tempStr.indexOf(tag)>=0)
						strValue=tempStr.substring(tempStr.indexOf(tag)+tag.length(), tempStr.indexOf(";", tempStr.indexOf(tag)));	
				}
				catch(Exception e)
				{
					Log.d("Error in Parsing:","Parsing Error");
				}
				
				recordCollection[j-1][i]=strValue;
				
			}
		}
		return(recordCollection);
	}
	
	/**
	 * Same layout as parseSoap, but "anyType{}" is kept as text. A missing field or any substring
	 * failure is thrown to the caller instead of leaving a null cell.
	 */
	public String[][] parseSoap1(String soap,String[] fields, String expr,String extra)
	{
		// Unlike parseSoap, "anyType{}" is left in place, so an empty element reads as the literal
		// text "anyType{}".
		String temp[]=soap.split(expr); 
		String recordCollection[][] = new String[temp.length-1][fields.length];
		String tempStr ;
		for(int j=1;j<temp.length;j++)
		{
			tempStr=temp[j];
			for(int i=0;i<fields.length;i++)
			{
				String tag=fields[i]+"=";
				// A missing field throws before substring is reached; a field with no later ';'
				// makes substring throw, and both exceptions reach the caller.
				if(tempStr.indexOf(tag)<0)
					throw new StringIndexOutOfBoundsException("No field " + tag);
				String strValue=tempStr.substring(tempStr.indexOf(tag)+tag.length(), tempStr.indexOf(";", tempStr.indexOf(tag)));				
				recordCollection[j-1][i]=strValue;
				
			}
		}
		return(recordCollection);
	}

	/**
	 * Sends GetDocuments with a licenceId property but no credential header, and returns the raw
	 * reply XML captured through debug and responseDump.
	 */
	public String getdocument()
	{
		String METHOD_NAME = "GetDocuments"; 
		String SOAP_ACTION=globe.NAMESPACE+METHOD_NAME;

		SoapObject request = new SoapObject(globe.NAMESPACE, METHOD_NAME);

		PropertyInfo propinfo=new PropertyInfo();


		propinfo.setName("licenceId");
		propinfo.setType(String.class);
		request.addProperty(propinfo);


		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport=new HttpTransportSE(globe.URL);

		String data=null;
		androidHttpTransport.debug = true;
		try
		{
			androidHttpTransport.call(SOAP_ACTION, envelope);
			data=androidHttpTransport.responseDump;
			System.out.println("datadump==="+data);

		}		
		catch(Exception e)
		{
			// Toast.makeText needs a thread with a Looper, so on failure this method must be
			// running on such a thread, such as the main thread, or the Toast call itself throws
			// out of this catch.
			Toast.makeText(mcontext, "Network not available.", Toast.LENGTH_LONG).show();

		}

		return data;
	}

	/**
	 * Copies the stream into memory in 1024-byte chunks until read returns -1. An IOException
	 * stops the copy and returns the bytes read so far. The stream is not closed here, so the
	 * caller still owns it.
	 */
	public static byte[] streamToBytes(InputStream is) 
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
		byte[] buffer = new byte[1024];
		int len;
		try {
			while ((len = is.read(buffer)) >= 0) 
			{
				os.write(buffer, 0, len);
			}
		} 
		catch (java.io.IOException e) 
		{
		}
		return os.toByteArray();
	}

	/**
	 * Sends getWifiDetails with a studentId property and no credential header. It returns the
	 * reply's text form, or null after printing the stack trace and showing a Toast, which has the
	 * same Looper requirement as in getdocument.
	 */
	public String registerwifi()
	{
		System.out.println("reultttttt====");
		String METHOD_NAME = "getWifiDetails";
		String SOAP_ACTION=globe.NAMESPACE+METHOD_NAME;
		System.out.println("SOAP_ACTION===="+SOAP_ACTION);
		SoapObject request = new SoapObject(globe.NAMESPACE, METHOD_NAME);



		PropertyInfo propinfo=new PropertyInfo();
		propinfo.setName("studentId");
		propinfo.setType(String.class);
		request.addProperty(propinfo);




		SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE androidHttpTransport=new HttpTransportSE(globe.URL);
		System.out.println("androidHttpTransport==="+androidHttpTransport);

		String data=null;
		try
		{
			androidHttpTransport.call(SOAP_ACTION, envelope);


			data= envelope.getResponse().toString();
			System.out.println("dataregister1==="+data);
		}		
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("dataregister1==="+e);
			Toast.makeText(mcontext, "Network not available.", Toast.LENGTH_LONG).show();

		}

		return data;
	}
}
