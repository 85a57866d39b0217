/*
 * Drives the main screen: static fields hold the shown date, decimal time, zone offset and
 * coordinates, AstroCals.getLR turns them into an 'L' or 'R' letter, and comparing that with a
 * fixed weekday letter shows one of four left/right, auspicious/unauspicious view sets. onCreate
 * fills in today's date and zone, binds and sizes the views, then tries the location providers,
 * falling back to a private settings file or a settings dialog. The navigation buttons and the
 * date picker change the static date, reset Time to noon and redraw. A polling thread saves
 * coordinates entered in the dialog and redraws on the UI thread.
 */
package com.calveria.destinycontroller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The date, time and view fields are static so that the static helpers and the static nested
 * dialog fragments can read and redraw them without holding a reference to this activity.
 */
public class MainActivity extends FragmentActivity implements LocationListener {
	
	/**
	 * Time is the hour of day as a decimal passed to getLR; it starts at noon and is set back to
	 * 12 whenever another day is chosen. TimeZoneOffset holds whole hours taken from the raw zone
	 * offset.
	 */
	private static double Time=12.f, TimeZoneOffset;
	/**
	 * Month is Calendar's zero-based month (0 = January) and DayOfWeek is Calendar's 1 = Sunday to
	 * 7 = Saturday; getLR receives Month+1.
	 */
	private static int Year, Month, Day, DayOfWeek;
	private static String DayOfWeek_Name, Month_Name;
	/**
	 * Intent extra key used by every activity this screen starts; the month planner's parameters
	 * are sent under it.
	 */
	public final static String EXTRA_MESSAGE = "Main_Activity_Call";

	private static final String tag = "Destiny_Control";
	private static Button date;
	private static ImageView icon_Unauspicious, icon_Auspicious, image_Unauspicious, image_Auspicious, icon_L_Unauspicious, icon_L_Auspicious, image_L_Unauspicious, image_L_Auspicious;
	private static ImageView imageSun, imageMoon;
	private static TextView textRBrain, textLBrain;
	private int DST;
	private ImageButton prev, next;
	/**
	 * Set to this activity in onCreate; intents are built from it, and the static settings dialog
	 * uses it to finish the activity.
	 */
	static Context context;
	private final static AstroCals astromain = new AstroCals();
	/**
	 * Private app file holding one line of the form Location:<lat>,<lon>, as written by
	 * writeSettingsFile.
	 */
	private String settingsFileName = "settings.dat";
	/**
	 * Default coordinates, kept until a provider fix, the settings file or the settings dialog
	 * replaces them.
	 */
	static double Latitude = 15.6, Longitude = 73.8;
	/**
	 * Set by the settings dialog's Update button, then polled and cleared by the thread from
	 * startThread; it is the only link between the two.
	 */
	static boolean updatedLatLon = false;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// context must be set before getLocation runs, because that method reaches the location
		// service through it.
		context=this;
		// The date and the time zone are filled in before any view work because later steps read
		// them. The views are created and bound to the layout before they are sized or made
		// visible.
		setTodaysDate();
		setTimeZoneAndDST();
		initMembers();
		initLayoutToMembers();
		
		double relativeHeightOfBrain=13.5;
		float relativeHeightOfsunMoon=10.f;
		
		Point point = getScreenResolution();
	 	int scrHeight = point.y;
		// This is 13.5% of the screen height, rounded up, then doubled. For a 1920-pixel screen,
		// 1920*13.5/100 = 259.2, which rounds up to 260 and doubles to 520 pixels for each of the
		// four brain icons.
		int scrHeightOfBrain=(int) Math.ceil( ((float)scrHeight*relativeHeightOfBrain)/100.0 )*2;
		setRLIconImageSize(scrHeightOfBrain);
		// This is 10% of the height, rounded up; a 1920-pixel screen gives 192 pixels for the sun
		// and moon images.
		int scrHeightOfsunMoon=(int) Math.ceil( ( (float)scrHeight*relativeHeightOfsunMoon)/100.0 );
		setSunMoonImageSize(scrHeightOfsunMoon);

		Log.d(tag, "Started");
		
		// Tries the providers up to eleven times, and loopCount reaches 11 after the eleventh
		// failed call, so the file is read instead. A fix found on an earlier attempt is saved to
		// the settings file at once, so a later start without a fix can still use it.
		int loopCount=0;
		Location location=null;
		while(location==null){
			location=getLocation();
			if(location!=null){
				Log.d(tag, "Location Found via Network or GPS");
				writeSettingsFile();				
			}
			loopCount++;
			if(loopCount>10){
				// failure to read from network or GPS.
				// Read from settings file.
				Log.d(tag, "Location Reading from file");
				// If the file is absent or its data is invalid, readSettingsFile opens the
				// settings dialog, and the default or earlier coordinates stay until the user
				// updates them.
				readSettingsFile();				
				break;
			}
		}
		
		Log.d(tag, "Start to initialize");
		// The first draw uses the current clock time held in Time; later navigation uses noon.
		setDateText();
		checkIfAuspicious();
		
		prev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Calendar.add rolls over the month and year: January 1, 2020 minus one day gives
				// December 31, 2019, with Month 11. DayOfWeek is read again from the calendar
				// because getWeekRLValue depends on it.
				Calendar c = Calendar.getInstance();
				c.set(Year,Month,Day);
				c.add(Calendar.DATE, -1);
				Year=c.get(Calendar.YEAR);
				Month=c.get(Calendar.MONTH);
				Day=c.get(Calendar.DAY_OF_MONTH);
				DayOfWeek=c.get(Calendar.DAY_OF_WEEK);
				Time=12;
				giveNamesToDaysAndMonths();
				setDateText();
				checkIfAuspicious();
			}

		});
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Calendar c = Calendar.getInstance();
				c.set(Year,Month,Day);
				c.add(Calendar.DATE, +1);
				Year=c.get(Calendar.YEAR);
				Month=c.get(Calendar.MONTH);
				Day=c.get(Calendar.DAY_OF_MONTH);
				DayOfWeek=c.get(Calendar.DAY_OF_WEEK);
				Time=12;
				giveNamesToDaysAndMonths();
				setDateText();
				checkIfAuspicious();
			}

		});

		// Opens DatePickerFragment, which writes the chosen date back into the static fields and
		// redraws.
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public void onClick(View view) {
				DialogFragment newFragment = new DatePickerFragment();
			    newFragment.show(getFragmentManager(), "datePicker");
			}

		});
		// This image is visible only in the right-auspicious state; tapping it starts
		// LeftBrainActivity.
		image_Auspicious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, LeftBrainActivity.class);
				String message="Calling right brain activity";
				intent.putExtra(EXTRA_MESSAGE, message );
				startActivity(intent);				
			}
		});
		// The unauspicious images only show a notice dialog.
		image_Unauspicious.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public void onClick(View view) {
				DialogFragment dialog = new NotAuspiciousDayDialogFragment();
			    dialog.show(getFragmentManager(), "NoticeDialogFragment");
			}
		});
		// This image is visible only in the left-auspicious state; tapping it starts
		// RightBrainActivity.
		image_L_Auspicious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, RightBrainActivity.class);
				String message="Calling right brain activity";
				intent.putExtra(EXTRA_MESSAGE, message );
				startActivity(intent);				
			}
		});
		image_L_Unauspicious.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			public void onClick(View view) {
				DialogFragment dialog = new NotAuspiciousDayDialogFragment();
			    dialog.show(getFragmentManager(), "NoticeDialogFragment");			}
		});
	}
	
	private void openMonthView(){
        Intent intent = new Intent(context, MonthPlanner.class);
        // Sends the state as one comma-separated string in the order year, zero-based month,
        // decimal time, offset hours, latitude, longitude, for example 2020,0,12.0,5.0,15.6,73.8.
        String message=Year + "," + Month + "," + Time + "," + TimeZoneOffset + "," + Latitude + "," + Longitude;
        intent.putExtra(EXTRA_MESSAGE, message );
        startActivity(intent);
	}
	
	/**
	 * Starts a worker that checks updatedLatLon once a second until the settings dialog sets it.
	 * It then saves the coordinates, clears the flag, posts a redraw and ends.
	 */
	private void startThread(){
		Thread t = new Thread() {
			  public void run() {
				  boolean waitForUpdate=true;
			    while (waitForUpdate) {
			    	if (updatedLatLon) {
			    		writeSettingsFile();
			    		updatedLatLon=false;
			    		waitForUpdate=false;
			    		// Views may only be changed on the thread that made them.
			    		runOnUiThread(new Runnable() {
			    			public void run() {
			    				checkIfAuspicious();
			    			}
			    		});
			    	}
			    	
			      try {
			        // An interrupt only cuts the one-second wait short; the loop keeps polling.
			        sleep(1000);
			      } catch (InterruptedException e) {
			    	  
			      }
			    }
			  }
			};
		t.start();
	}
	
	/**
	 * Writes Location: followed by the two coordinates, for example Location:15.6,73.8, which is
	 * exactly the form readSettingsFile parses. Failures are only logged.
	 */
	private void writeSettingsFile(){
		Log.d(tag, "Writing Location to the file");
		String temp;
		FileOutputStream fos = null;
		temp = "Location:" + Latitude + "," + Longitude;
		try {
			// MODE_PRIVATE replaces any earlier content of the file rather than appending to it.
			fos=openFileOutput(settingsFileName, Context.MODE_PRIVATE);
		} catch (FileNotFoundException e) {
			Log.d(tag, "Out file not present.");
		}
		if(fos!=null){
			try {
				fos.write(temp.getBytes());
			} catch (IOException e) {
				Log.d(tag, "Out file writing error.");
			}
			try {
				fos.close();
			} catch (IOException e) {
				Log.d(tag, "Out file did not close.");
			}
		}
	}
	
	/**
	 * Reads the whole file one byte at a time and casts each byte to a char, which is enough for
	 * the ASCII digits, signs and punctuation that writeSettingsFile produces.
	 */
	private void readSettingsFile(){
		int ch;
		StringBuffer fileContent = new StringBuffer("");
		FileInputStream fis = null;
		try {
			fis= openFileInput(settingsFileName);
		} catch (FileNotFoundException e) {
			Log.d(tag, "Opening Update dialog - File error");
			updateSettingsDialog();
		}
		if(fis!=null){
			try {
				while( (ch = fis.read()) != -1)
					fileContent.append((char)ch);
			} catch (IOException e) {
				Log.d(tag, "File could not be read.");
			}  
			String data = new String(fileContent);
			// Location:15.6,73.8 splits on the colon into Location and 15.6,73.8, then on the
			// comma into latitude 15.6 and longitude 73.8.
			String[] splitted = data.split(":");
			if(splitted[0].equals("Location")){
				String[] temp = splitted[1].split(",");
				Latitude=Double.valueOf(temp[0]);
				Longitude=Double.valueOf(temp[1]);
				Log.d(tag, "Location read from the file:" + Latitude + ", " + Longitude);
			} else {
				Log.d(tag, "File data invalid");			
				updateSettingsDialog();
			}
			try {
				fis.close();
			} catch (IOException e) {
				Log.d(tag, "In file did not close.");
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void updateSettingsDialog(){
		// The polling thread is started before the dialog, so coordinates from the Update button
		// are saved and drawn as soon as they are entered.
		startThread();
		DialogFragment newFragment = new updateSettingsDialog();
	    newFragment.show(getFragmentManager(), "Settings");		
	}
	
	/**
	 * This is a field, not a local: once a provider returns a fix it stays set, so getLocation
	 * returns that fix on every later call.
	 */
	private Location location; // location
	private LocationManager locationManager;
	private boolean isGPSEnabled = false;
	private boolean isNetworkEnabled = false;
	private boolean canGetLocation = false;

	/**
	 * Minimum distance (10 meters) and minimum time (60000 ms) between updates, both passed to
	 * requestLocationUpdates.
	 */
	private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute
	
	
	/* New group of functions to read recent location */
	private Location getLocation() {
	  // Updates are registered with this activity as the listener, but coordinates come only from
	  // getLastKnownLocation, which can be null when the provider has no stored fix. The network
	  // provider is asked first, and GPS only if that gave no fix. Any exception, such as a
	  // refused location permission, is logged and the current field is returned.
	  try {
	      locationManager = (LocationManager) context
	              .getSystemService(LOCATION_SERVICE);
	
	      // getting GPS status
	      isGPSEnabled = locationManager
	              .isProviderEnabled(LocationManager.GPS_PROVIDER);
	
	      // getting network status
	      isNetworkEnabled = locationManager
	              .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	
	      // With both providers off, a toast and the settings alert are shown, and null is
	      // returned unless an earlier fix exists.
	      if (!isGPSEnabled && !isNetworkEnabled) {
	          Toast.makeText(context, "No way", Toast.LENGTH_SHORT).show();
	          showSettingsAlert();
	      } else {
	          // Set once any provider is enabled; canGetLocation reports it.
	          this.canGetLocation = true;
	          // First get location from Network Provider
	          if (isNetworkEnabled) {
	              locationManager.requestLocationUpdates(
	                      LocationManager.NETWORK_PROVIDER,
	                      MIN_TIME_BW_UPDATES,
	                      MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
	              Log.d("Network", "Network");
	              if (locationManager != null) {
	                  location = locationManager
	                          .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	                  updateGPSCoordinates();
	              }
	          }
	          // if GPS Enabled get lat/long using GPS Services
	          if (isGPSEnabled) {
	              if (location == null) {
	                  locationManager.requestLocationUpdates(
	                          LocationManager.GPS_PROVIDER,
	                          MIN_TIME_BW_UPDATES,
	                          MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
	                  Log.d("GPS Enabled", "GPS Enabled");
	                  if (locationManager != null) {
	                      location = locationManager
	                              .getLastKnownLocation(LocationManager.GPS_PROVIDER);
	                      updateGPSCoordinates();
	                  }
	              }
	          }
	      }
	
	  } catch (Exception e) {
	      Log.e("Error : Location", "Impossible to connect to LocationManager", e);
	  }
	
	  return location;
	}
	/**
	 * Copies the last known location into Latitude and Longitude
	 * */
	public void updateGPSCoordinates() {
	  // A null location leaves the previous coordinates in place.
	  if (location != null) {
		  
		  Latitude = location.getLatitude();
		  Longitude = location.getLongitude();
		  Log.d(tag, Latitude + ", " + Longitude);
	  }
	}
	
	/**
	 * Stop using GPS listener Calling this function will stop using GPS in your
	 * app
	 * */
	public void stopUsingGPS() {
	  // Does nothing until getLocation has obtained the manager.
	  if (locationManager != null) {
	      locationManager.removeUpdates(MainActivity.this);
	  }
	}
	
	/**
	 * Check GPS/wifi enabled
	 * @return boolean
	 * */
	public boolean canGetLocation() {
	  return canGetLocation;
	}
	
	/**
	 * Function to show settings alert dialog On pressing Settings button will
	 * lauch Settings Options
	 * */
	public void showSettingsAlert() {
		// The Settings button opens the system location-source settings; Cancel only closes the
		// alert.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		
		// Setting Dialog Title
		alertDialog.setTitle("GPS settings");
		
		// Setting Dialog Message
		alertDialog
		      .setMessage("GPS is not enabled. Do you want to go to settings menu?");
		
		// On pressing Settings button
		alertDialog.setPositiveButton("Settings",
		      new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog, int which) {
		              Intent intent = new Intent(
		                      Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		              context.startActivity(intent);
		          }
		      });
		
		// on pressing cancel button
		alertDialog.setNegativeButton("Cancel",
		      new DialogInterface.OnClickListener() {
		          public void onClick(DialogInterface dialog, int which) {
		              dialog.cancel();
		          }
		      });
		
		// Showing Alert Message
		alertDialog.show();
	}
	
	/**
	 * The listener callbacks do nothing, so fixes delivered here are not copied into Latitude and
	 * Longitude.
	 */
	@Override
	public void onLocationChanged(Location location) {
	
	}
	
	@Override
	public void onProviderDisabled(String provider) {
	
	}
	
	@Override
	public void onProviderEnabled(String provider) {
	
	}
	
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	
	}
	/* End of new group of functions to read recent location */

	
	
	 private void setTimeZoneAndDST(){
		  // getRawOffset is in milliseconds and leaves out daylight saving. Integer division by
		  // 3600000 keeps whole hours, so 7200000 gives 2, before the result is stored as a
		  // double.
		  Calendar cal = Calendar.getInstance();
		  TimeZone tz = cal.getTimeZone();
		  
		  DST=tz.getDSTSavings();
		  TimeZoneOffset=tz.getRawOffset()/3600000;		   
	 }

	 /**
	  * Chooses one of four states from two letters: getLR's letter picks the side, and agreement
	  * with the weekday letter picks auspicious. For Tuesday (3) the weekday letter is 'R', so a
	  * calculated 'R' shows the right auspicious set and a calculated 'L' the left unauspicious
	  * set. A result other than 'L' or 'R' leaves the views unchanged.
	  */
	 private static void checkIfAuspicious() {
			char sunRiseR=getWeekRLValue(DayOfWeek);
			char LOrRByCalc= astromain.getLR(Year,Month+1,Day,Time,TimeZoneOffset,Latitude,Longitude);//Month+1 as Calendar months start with 0.
			if(LOrRByCalc=='R'){ 
					if(LOrRByCalc==sunRiseR)
						rightAuspiciousView();
					else
						rightUnauspiciousView();
			}
			if(LOrRByCalc=='L') {
				if(LOrRByCalc==sunRiseR)
					leftAuspiciousView();
				else
					leftUnauspiciousView();
			}																									
		}

	/**
	 * Maps Calendar's DAY_OF_WEEK to a fixed letter: Sunday, Tuesday and Saturday give 'R', and
	 * the other four days give 'L'. Values outside 1 to 7 give 'X', which matches neither letter,
	 * so checkIfAuspicious would show an unauspicious set.
	 */
	static char getWeekRLValue(int DayOfWeek){
			char sunRiseLOrR='X';
			switch (DayOfWeek) {
			case 1: // SUN R
				sunRiseLOrR='R';
				break;
			case 2: // MON L
				sunRiseLOrR='L';
				break;
			case 3: // TUE R
				sunRiseLOrR='R';
				break;
			case 4: // WED L
				sunRiseLOrR='L';
				break;
			case 5: // THU L
				sunRiseLOrR='L';
				break;
			case 6: // FRI L
				sunRiseLOrR='L';
				break;
			case 7: // SAT R
				sunRiseLOrR='R';
				break;
			}
			return sunRiseLOrR;
		}		

	/**
	 * Builds text such as Tue, Jan 7, 2020. The names are refreshed first so the text follows the
	 * current static date.
	 */
	private static void setDateText(){
		giveNamesToDaysAndMonths();
		date.setText(DayOfWeek_Name + ", " + Month_Name + " " + Day + ", " + Year);
	}

	@SuppressLint("SimpleDateFormat")
	private void setTodaysDate() {
		Calendar c= Calendar.getInstance();
		Year=c.get(Calendar.YEAR); 
		Month=c.get(Calendar.MONTH);
		Day=c.get(Calendar.DAY_OF_MONTH);
		DayOfWeek=c.get(Calendar.DAY_OF_WEEK);
		Date date = new Date();
		// The time comes from the device clock as an HH:mm string, for example 14:30, and
		// AstroCals.TimeAsDecimal converts it into the value stored in Time.
		SimpleDateFormat f = new SimpleDateFormat("HH:mm");
		String tempTime=f.format(date);
		Time=astromain.TimeAsDecimal(tempTime);
		giveNamesToDaysAndMonths();		
	}

	/**
	 * Most month abbreviations have three letters, but July and Sept are longer. A value outside
	 * the cases leaves the previous name unchanged.
	 */
	private static void giveNamesToDaysAndMonths() {
		switch (DayOfWeek) {
		case 1:
			DayOfWeek_Name="Sun";
			break;
		case 2:
			DayOfWeek_Name="Mon";
			break;
		case 3:
			DayOfWeek_Name="Tue";
			break;
		case 4:
			DayOfWeek_Name="Wed";
			break;
		case 5:
			DayOfWeek_Name="Thu";
			break;
		case 6:
			DayOfWeek_Name="Fri";
			break;
		case 7:
			DayOfWeek_Name="Sat";
			break;
		}
		switch (Month) {
		case 0:
			Month_Name="Jan";
			break;
		case 1:
			Month_Name="Feb";	
			break;
		case 2:
			Month_Name="Mar";
			break;
		case 3:
			Month_Name="Apr";
			break;
		case 4:
			Month_Name="May";	
			break;
		case 5:
			Month_Name="Jun";
			break;
		case 6:
			Month_Name="July";
			break;
		case 7:
			Month_Name="Aug";	
			break;
		case 8:
			Month_Name="Sept";
			break;
		case 9:
			Month_Name="Oct";
			break;
		case 10:
			Month_Name="Nov";	
			break;
		case 11:
			Month_Name="Dec";
			break;
		}
		}

	/**
	 * Only the heights are changed; the widths keep their layout values.
	 */
	private void setSunMoonImageSize(int scrHeightOfsunMoon) {
		imageSun.getLayoutParams().height = scrHeightOfsunMoon;
		imageMoon.getLayoutParams().height = scrHeightOfsunMoon;		
	}

	private void setRLIconImageSize(int scrHeightOfBrain) {
		icon_L_Auspicious.getLayoutParams().height = scrHeightOfBrain;
		icon_L_Unauspicious.getLayoutParams().height = scrHeightOfBrain;
		icon_Auspicious.getLayoutParams().height = scrHeightOfBrain;
		icon_Unauspicious.getLayoutParams().height = scrHeightOfBrain;
	}
	
	/**
	 * Returns the display size in pixels from DisplayMetrics; onCreate uses only the height.
	 */
	private Point getScreenResolution(){
			Point size;
			DisplayMetrics displayMetrics = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		    size = new Point();
		    size.y = displayMetrics.heightPixels;
		    size.x = displayMetrics.widthPixels;
		    return size;
		}
	
	/**
	 * Must run after setContentView. The left images are imageView1 and imageView2, the right ones
	 * imageView3 and imageView4, and the matching icons are imageView7 to imageView10.
	 */
	private void initLayoutToMembers() {
		image_L_Auspicious = (ImageView) findViewById(R.id.imageView1);
		image_L_Unauspicious = (ImageView) findViewById(R.id.imageView2);
		image_Auspicious = (ImageView) findViewById(R.id.imageView3);
		image_Unauspicious = (ImageView) findViewById(R.id.imageView4);
		icon_L_Auspicious = (ImageView) findViewById(R.id.imageView7);
		icon_L_Unauspicious = (ImageView) findViewById(R.id.imageView8);
		icon_Auspicious = (ImageView) findViewById(R.id.imageView9);
		icon_Unauspicious = (ImageView) findViewById(R.id.imageView10);
		prev = (ImageButton) findViewById(R.id.imageButton1);
		next = (ImageButton) findViewById(R.id.imageButton2);
		date = (Button) findViewById(R.id.button1);
		imageSun=(ImageView) findViewById(R.id.imageView5);
		imageMoon=(ImageView) findViewById(R.id.imageView6);
		textLBrain=(TextView) findViewById(R.id.textView2);
		textRBrain=(TextView) findViewById(R.id.textView1);
		
	}
	
	/**
	 * Gives each view field a standalone view; initLayoutToMembers, called right after this in
	 * onCreate, replaces every one with the view from the inflated layout.
	 */
	private void initMembers() {
		image_L_Auspicious = new ImageView(this);
		image_L_Unauspicious = new ImageView(this);
		image_Auspicious = new ImageView(this);
		image_Unauspicious = new ImageView(this);
		icon_L_Auspicious = new ImageView(this);
		icon_L_Unauspicious =  new ImageView(this);
		icon_Auspicious =  new ImageView(this);
		icon_Unauspicious =  new ImageView(this);
		prev = new ImageButton(this);
		next = new ImageButton(this);
		date = new Button(this);
		imageSun=new ImageView(this);
		imageMoon=new ImageView(this);
		textLBrain=new TextView(this);
		textRBrain=new TextView(this);
		
	}
	
	// Standard Menu handling stuff //
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item is passed to the superclass.
        boolean returnVal = true;
        switch(item.getItemId()) {
            case R.id.action_help:
            	openHelpView();
                break;
            case R.id.action_how_it_works:
            	openHowItWorksView();
            	break;
            case R.id.action_about:
            	openAboutView();
            	break;
            case R.id.action_month_view:
            	openMonthView();
            	break;
            default:
                returnVal = super.onOptionsItemSelected(item);
                break;
        }
        return returnVal;
    }
    private void openAboutView(){
        Intent intent = new Intent(context, AboutUs.class);
        String message="Calling About Us activity";
        intent.putExtra(EXTRA_MESSAGE, message );
        startActivity(intent);
	}
    private void openHowItWorksView(){
        final String viewIntent = "http://www.appsite.example" ;
        // Opens the page in whichever app handles ACTION_VIEW for this URI.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(viewIntent));
        startActivity(i);
	}
    private void openHelpView(){
		Intent intent = new Intent(context, Help.class);
        String message="Calling Help activity";
        intent.putExtra(EXTRA_MESSAGE, message );
        startActivity(intent);
	}

	/**
	 * Each of the four view methods sets all twelve views, so exactly one image and one icon are
	 * visible. Left states also show the moon and the left text, and right states show the sun and
	 * the right text.
	 */
	private static void leftAuspiciousView() {
			image_L_Auspicious.setVisibility(View.VISIBLE);
			image_L_Unauspicious.setVisibility(View.INVISIBLE);
			image_Auspicious.setVisibility(View.INVISIBLE);
			image_Unauspicious.setVisibility(View.INVISIBLE);
			icon_L_Auspicious.setVisibility(View.VISIBLE);
			icon_L_Unauspicious.setVisibility(View.INVISIBLE);
			icon_Auspicious.setVisibility(View.INVISIBLE);
			icon_Unauspicious.setVisibility(View.INVISIBLE);
			imageMoon.setVisibility(View.VISIBLE);
			imageSun.setVisibility(View.INVISIBLE);
			textLBrain.setVisibility(View.VISIBLE);
			textRBrain.setVisibility(View.INVISIBLE);
		}

	private static void leftUnauspiciousView() {
			image_L_Auspicious.setVisibility(View.INVISIBLE);
			image_L_Unauspicious.setVisibility(View.VISIBLE);
			image_Auspicious.setVisibility(View.INVISIBLE);
			image_Unauspicious.setVisibility(View.INVISIBLE);
			icon_L_Auspicious.setVisibility(View.INVISIBLE);
			icon_L_Unauspicious.setVisibility(View.VISIBLE);
			icon_Auspicious.setVisibility(View.INVISIBLE);
			icon_Unauspicious.setVisibility(View.INVISIBLE);
			imageMoon.setVisibility(View.VISIBLE);
			imageSun.setVisibility(View.INVISIBLE);
			textLBrain.setVisibility(View.VISIBLE);
			textRBrain.setVisibility(View.INVISIBLE);
	}
	private static void rightAuspiciousView() {
			image_L_Auspicious.setVisibility(View.INVISIBLE);
			image_L_Unauspicious.setVisibility(View.INVISIBLE);
			image_Auspicious.setVisibility(View.VISIBLE);
			image_Unauspicious.setVisibility(View.INVISIBLE);
			icon_L_Auspicious.setVisibility(View.INVISIBLE);
			icon_L_Unauspicious.setVisibility(View.INVISIBLE);
			icon_Auspicious.setVisibility(View.VISIBLE);
			icon_Unauspicious.setVisibility(View.INVISIBLE);
			imageMoon.setVisibility(View.INVISIBLE);
			imageSun.setVisibility(View.VISIBLE);
			textLBrain.setVisibility(View.INVISIBLE);
			textRBrain.setVisibility(View.VISIBLE);
	}

	private static void rightUnauspiciousView() {
			image_L_Auspicious.setVisibility(View.INVISIBLE);
			image_L_Unauspicious.setVisibility(View.INVISIBLE);
			image_Auspicious.setVisibility(View.INVISIBLE);
			image_Unauspicious.setVisibility(View.VISIBLE);
			icon_L_Auspicious.setVisibility(View.INVISIBLE);
			icon_L_Unauspicious.setVisibility(View.INVISIBLE);
			icon_Auspicious.setVisibility(View.INVISIBLE);
			icon_Unauspicious.setVisibility(View.VISIBLE);
			imageMoon.setVisibility(View.INVISIBLE);
			imageSun.setVisibility(View.VISIBLE);
			textLBrain.setVisibility(View.INVISIBLE);
			textRBrain.setVisibility(View.VISIBLE);
	}

	// Classes for various dialog fragments // 

@SuppressLint("NewApi")
	public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
		
	    /**
	     * Opens on the date currently shown; Month is zero-based, as DatePickerDialog expects.
	     */
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        // default to the currently shown date
	        return new DatePickerDialog(getActivity(), this, Year, Month, Day);
	    }
	
	    /**
	     * Stores the picked date in the static fields and resets Time to noon. It recomputes
	     * DayOfWeek from a Calendar because the dialog does not supply it, then redraws.
	     */
	    public void onDateSet(DatePicker view, int year, int month, int day) {
	    	Year=year;
	    	Month=month;
	    	Day=day;
	    	
			Time=12;
			Calendar c = Calendar.getInstance();
			c.set(year,month,day);
			DayOfWeek=c.get(Calendar.DAY_OF_WEEK);
			setDateText();
			checkIfAuspicious();
	    }
	}


/**
 * Shows only a title and an OK button that closes the dialog.
 */
@SuppressLint("NewApi")
public static class NotAuspiciousDayDialogFragment extends DialogFragment {
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Not Auspicious")
               .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) { 
                	   // no feedback 
                   }
               });
        // Create the AlertDialog object and return it
        return builder.create();
    }
}


/**
 * Collects latitude and longitude from the custom_settings layout.
 */
@SuppressLint("NewApi")
public static class updateSettingsDialog extends DialogFragment {
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    	
		final View view = getActivity().getLayoutInflater().inflate(R.layout.custom_settings, null);

        builder.setView(view)
               .setTitle("Destiny Control Settings")
               .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                	   	EditText lat = (EditText) view.findViewById(R.id.latitude);
						EditText lon = (EditText) view.findViewById(R.id.longitude);
						String tempLat=lat.getText().toString();
						String tempLon=lon.getText().toString();
						// The entered text is parsed as decimal numbers. Setting updatedLatLon
						// afterwards lets the startThread worker save the values and redraw.
						Latitude=Double.valueOf(tempLat);
						Longitude=Double.valueOf(tempLon);
						updatedLatLon=true;
                   }
               })
               .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                   // Cancel closes the main activity through the static context.
                   public void onClick(DialogInterface dialog, int id) {
                       ((Activity) MainActivity.context).finish();
                   }
               });
        // Create the AlertDialog object and return it
        return builder.create();
    }
}


}
