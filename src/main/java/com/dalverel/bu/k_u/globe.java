/*
 * Holds app-wide state as static fields on an Application subclass, so any class in the package
 * can read or write login, device, location, voter and volunteer values without passing them
 * around. Most strings start empty, and a few start with fixed texts. Two helpers sit beside that
 * state: date builds a timestamp string from the current clock, and alert shows a simple message
 * dialog kept in a static field.
 */
package com.dalverel.bu.k_u;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import java.util.Calendar;

public class globe extends Application {

	public static String UID;
	public static String IMSI;
	public static String cpuInfo;
	public static String BackCameraReso;
	public static String FrontCametaReso;
	public static String ScreenSize;
	public static String BatteryStatus;
	public static String SIMCount;
	public static String flashLight;
	public static String internetSpeed;
	public static String cameras;
	public static String loginId, loginPwd;
	public static String CompleteModelDetails;
	public static String designation;
	public static String mobileno;
	public static String username;
	public static String phoneType;
	public static boolean isLocationServiceStart = false;

	public static String curr_userid;
	static Context GlobelContext = null;

	static String country = "";
	static String state = "", distt = "", searchtext = "";
	static int tab = 0, use = 0;
	static String passwd;
	public static String serverPath = "";
	public static String licenceId = "";
	/**
	 * In milliseconds: 3 * 60 * 1000 = 180000.
	 */
	public static int updateInterval = 3 * 60 * 1000;// 3min

	public static String imgName = "";
	static String msg = "";
	/**
	 * In milliseconds: 1000 * 60 * 2 = 120000.
	 */
	static int TWO_MINUTES = 1000 * 60 * 2;
	static int pageno1 = 0;
	public static String smsValidate = "";
	public static String appdate = "";
	static String name = "", voterid = "", voteraddress = "";
	public static boolean smsVerified = false;

	static String votername = "", voterSLNo = "", voterIDCARDNo = "";
	public static String imgUrl = "";

	public static String speed = "";
	public static String provider = "";
	public static String accuracy = "";
	public static String timeLocation = "";
	static String pageno = "";

	static String voterACNo = "";
	static String voterPartNo = "";
	static String voterSectionNo = "";
	/**
	 * voterSync and volunteerSync start as "no" and updateStatus as "not updated", unlike the
	 * empty-string defaults around them.
	 */
	static String voterSync = "no";
	static String voterState = "";
	static String voterlivehere = "";
	static String voterUpdateTime = "";
	static String voterBoothVolunteer = "";
	static String updateStatus = "not updated";
	static String VoterBVolunteer = "";

	static String geolocation = "";

	static String volunteername = "";
	static String volunteerSync = "no";
	static String volunteeridcardno = "";
	static String volunteerpc = "";
	static String volunteerac = "";
	static String volunteerbooth = "";
	static String volunteermobile = "";
	static String volunteerimage = "";
	static String VolunteerAgent = "";

	public static String instruct_id = "";

	static String pc = "", ac = "", booth = "";
	public static String mobile = "";
	static String gender = "";

	public static String lat = "";
	public static String long1 = "";
	public static String gcmId = "";
	public static String monno = "";

	//------------------------------------------------------ function -----------------------------------------------
	static String intToStr(int i) {
		// Decimal text of i, which date uses to build each part of the timestamp.
		String s = Integer.toString(i);
		return s;
	}

	/**
	 * Produces day/month/year hour:minute:second, zero-padding only the minutes and seconds; day
	 * 5, zero-based month 2 and 9:07:03 give "5/3/YYYY 9:07:03".
	 */
	public static String date() {
		Calendar c = Calendar.getInstance();
		String yy = intToStr(c.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based
		String mm = intToStr(c.get(Calendar.MONTH) + 1);
		String dd = intToStr(c.get(Calendar.DATE));

		String hr = intToStr(c.get(Calendar.HOUR_OF_DAY));
		String min, sec;
		int temp = c.get(Calendar.MINUTE);
		if (temp < 10)
			min = "0" + intToStr(temp);
		else
			min = intToStr(temp);
		temp = c.get(Calendar.SECOND);
		if (temp < 10)
			sec = "0" + intToStr(temp);
		else
			sec = intToStr(temp);
		String date = dd + "/" + mm + "/" + yy + " " + hr + ":" + min + ":"
				+ sec;
		return date;
	}

	@SuppressLint("InflateParams")
	static Dialog alertDialog;

	/**
	 * Builds a non-cancelable dialog with the given message and a single Ok button, stores it in
	 * alertDialog and shows it; the Ok handler hides whichever dialog that static field holds when
	 * it is clicked.
	 */
	public static void alert(String msg, Context context) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder.setTitle("Tracking App");
		alertDialogBuilder
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						alertDialog.hide();

					}
				});
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Evaluated once when the class loads, by appending "/dvcs" to the external storage directory
	 * path.
	 */
	public static final String DVCS_IMAGES = Environment
			.getExternalStorageDirectory() + "/dvcs";

	
	
	public static String NAME="";
	public static String desig="";
	
	public static String EDTMobile="mobile";
	public static String NPID="";
	public static String PATH="";
	public static String PATHPHOTO="";
	/**
	 * NAMESPACE and URL have fixed starting values but are public and non-final, so any class can
	 * reassign them.
	 */
	public static String NAMESPACE ="http://tempuri.org/";
	public static String URL="https://portal.example/MobileAppServices.asmx";
}
