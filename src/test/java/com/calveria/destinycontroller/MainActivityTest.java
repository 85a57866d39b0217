/*
 * Drives MainActivity under Robolectric through its startup location sources, the settings file,
 * the settings and GPS dialogs, day stepping, the date picker, the menus and the month planner.
 * Results are checked against AstroCals called directly. Location providers are faked on the
 * shadow LocationManager, and the settings file is written before a start or read after one. Every
 * action is followed by idling the main looper, so posted work, dialogs and started intents are in
 * place before asserting. assertState recomputes the expected letter and auspiciousness on its own
 * and checks exactly which images show.
 */
package com.calveria.destinycontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Parallel arrays: STATES[i] pairs with ICONS[i], in the order left auspicious, left not
	 * auspicious, right auspicious, right not auspicious.
	 */
	private static final int[] STATES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
	private static final int[] ICONS = {R.id.imageView7, R.id.imageView8, R.id.imageView9, R.id.imageView10};
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Robolectric shadows this manager, so tests can set provider state and last-known fixes for
	 * the activity to read.
	 */
	private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

	@Before
	public void freshProcess() {
		// The app keeps its location in statics; a new process starts from the defaults.
		MainActivity.Latitude = 15.6;
		MainActivity.Longitude = 73.8;
	}

	private MainActivity start() {
		// setup() runs create, start and resume, and idling then runs whatever startup posted to
		// the main looper, such as dialogs.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	private void setLastKnown(String provider, double lat, double lon) {
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lon);
		// From here on, getLastKnownLocation for this provider on the shadow manager returns this
		// fix.
		shadowOf(locations).setLastKnownLocation(provider, location);
	}

	private MainActivity startAt(String provider, double lat, double lon) {
		setLastKnown(provider, lat, lon);
		return start();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void writeSettings(String content) throws IOException {
		// This is the file whose content the location tests assert on; MODE_PRIVATE replaces any
		// earlier content.
		FileOutputStream out = app.openFileOutput("settings.dat", Context.MODE_PRIVATE);
		out.write(content.getBytes());
		out.close();
	}

	private String settings() throws IOException {
		FileInputStream in = app.openFileInput("settings.dat");
		String content = new String(in.readAllBytes());
		in.close();
		return content;
	}

	private static String dateText(MainActivity main) {
		// button1 shows the chosen date and opens the picker when clicked.
		return ((TextView) main.findViewById(R.id.button1)).getText().toString();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/**
	 * month is zero-based as in DatePicker, so 0 is January. After the date button is clicked, the
	 * picker is the newest dialog.
	 */
	private static void pickDate(MainActivity main, int year, int month, int day) {
		click(main, R.id.button1);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		press(picker, DialogInterface.BUTTON_POSITIVE);
	}

	/** Exactly one state image and icon show, with the moon or the sun: the one that getLR and the weekday's letter give. */
	private static void assertState(MainActivity main, int year, int month, int day, double lat, double lon) {
		// month here is one-based, as getLR takes it, hence month - 1 for GregorianCalendar.
		int weekday = new GregorianCalendar(year, month - 1, day).get(Calendar.DAY_OF_WEEK);
		// The expected letter comes from getLR at time 12 and offset 0, so the screen must agree
		// with that sampling.
		char LOrR = new AstroCals().getLR(year, month, day, 12, 0, lat, lon);
		// Weekday letters start on Sunday: DAY_OF_WEEK 1 reads index 0, R. A day is auspicious
		// when its letter matches.
		boolean auspicious = LOrR == "RLRLLLR".charAt(weekday - 1);
		int expected = LOrR == 'L' ? (auspicious ? R.id.imageView1 : R.id.imageView2)
				: (auspicious ? R.id.imageView3 : R.id.imageView4);
		for (int i = 0; i < STATES.length; i++) {
			// Checks both that the expected image and icon show and that the other three pairs are
			// hidden.
			assertEquals(STATES[i] == expected, main.findViewById(STATES[i]).getVisibility() == View.VISIBLE);
			assertEquals(STATES[i] == expected, main.findViewById(ICONS[i]).getVisibility() == View.VISIBLE);
		}
		// imageView5 shows only for R and imageView6 only for L.
		assertEquals(LOrR == 'R', main.findViewById(R.id.imageView5).getVisibility() == View.VISIBLE);
		assertEquals(LOrR == 'L', main.findViewById(R.id.imageView6).getVisibility() == View.VISIBLE);
	}

	/** Steps day by day until the given state image is shown. */
	private static View stepUntilShown(MainActivity main, int id) {
		// Each click moves one day forward. Sixty days bound the search, and the assertion below
		// fails if the state never appears.
		for (int i = 0; i < 60 && main.findViewById(id).getVisibility() != View.VISIBLE; i++)
			click(main, R.id.imageButton2);
		assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		return main.findViewById(id);
	}

	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		// Takes the intent the click started, checks its target and builds that screen from it, so
		// extras arrive as they would in the app.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String screenText(View view) {
		// A TextView's own text is taken without looking inside it; any other view adds text only
		// through its children.
		if (view instanceof TextView)
			return ((TextView) view).getText() + "\n";
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text.append(screenText(((ViewGroup) view).getChildAt(i)));
		return text.toString();
	}

	private static String screenText(Activity activity) {
		return screenText(activity.getWindow().getDecorView());
	}

	@Test
	public void startShowsTodayAndItsState() throws IOException {
		MainActivity main = startAt(LocationManager.GPS_PROVIDER, 51.5, -0.1);
		Calendar now = Calendar.getInstance();
		// Month labels are the app's own irregular abbreviations, such as July and Sept, indexed
		// by the zero-based month.
		String month = "Jan Feb Mar Apr May Jun July Aug Sept Oct Nov Dec".split(" ")[now.get(Calendar.MONTH)];
		// %ta gives the US short weekday, such as Fri.
		assertEquals(String.format(Locale.US, "%ta, %s %d, %d", now, month, now.get(Calendar.DAY_OF_MONTH),
				now.get(Calendar.YEAR)), dateText(main));
		assertState(main, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), 51.5, -0.1);
		// The GPS fix is written to the settings file as Location:lat,lon.
		assertEquals("Location:51.5,-0.1", settings());
	}

	@Test
	public void networkLocationComesFirstAndIsSaved() throws IOException {
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		setLastKnown(LocationManager.NETWORK_PROVIDER, 12.5, 77.25);
		// Both network and GPS have fixes, and the saved values are the network ones, so the
		// network fix wins.
		startAt(LocationManager.GPS_PROVIDER, 40.0, -3.0);
		assertEquals("Location:12.5,77.25", settings());
	}

	@Test
	public void savedLocationIsUsedWithoutProvider() throws IOException {
		// No provider fix is set, so only the file can supply this location.
		writeSettings("Location:-33.9,18.4");
		MainActivity main = start();
		// A valid saved location means no settings dialog is opened.
		assertNull(ShadowDialog.getLatestDialog());
		pickDate(main, 2024, 0, 14);
		assertState(main, 2024, 1, 14, -33.9, 18.4);
	}

	@Test
	public void otherFileContentAsksForLocationAndCancelClosesTheApp() throws Exception {
		// Content that is not a saved location brings up the settings dialog.
		writeSettings("Hello");
		MainActivity main = start();
		AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Destiny Control Settings", shadowOf(settings).getTitle());
		press(settings, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
		// Hand the waiting polling thread its update, so that it ends with this test.
		MainActivity.updatedLatLon = true;
		for (int i = 0; i < 50 && MainActivity.updatedLatLon; i++)
			Thread.sleep(100);
	}

	@Test
	public void updateSavesTheLocationAndRecomputes() throws Exception {
		// With no file and no fix, the settings dialog opens while the state is shown for the
		// default location.
		MainActivity main = start();
		AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
		pickDate(main, 2024, 0, 2);
		assertState(main, 2024, 1, 2, 15.6, 73.8);
		((EditText) settings.findViewById(R.id.latitude)).setText("40.7");
		((EditText) settings.findViewById(R.id.longitude)).setText("-74.0");
		// The positive button hands the typed values to the polling thread instead of applying
		// them at once.
		press(settings, DialogInterface.BUTTON_POSITIVE);
		// The polling thread saves the location, then posts the recompute to the main thread.
		for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(100);
		idle();
		assertEquals("Location:40.7,-74.0", settings());
		// After the posted recompute, the same date shows the state for the new place.
		assertState(main, 2024, 1, 2, 40.7, -74.0);
	}

	@Test
	public void providersOffWarnAndOfferLocationSettings() throws IOException {
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		writeSettings("Location:1.0,2.0");
		// With GPS switched off, the app toasts and asks to open location settings even though a
		// saved location exists.
		MainActivity main = start();
		assertEquals("No way", ShadowToast.getTextOfLatestToast());
		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("GPS settings", shadowOf(alert).getTitle());
		press(alert, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void prevAndNextStepOneDayAcrossMonthEnds() {
		MainActivity main = startAt(LocationManager.GPS_PROVIDER, 51.5, -0.1);
		// Month 1 is February, and 2024 is a leap year, so the day after the 29th is March 1.
		pickDate(main, 2024, 1, 29);
		click(main, R.id.imageButton2);
		assertEquals("Fri, Mar 1, 2024", dateText(main));
		assertState(main, 2024, 3, 1, 51.5, -0.1);
		click(main, R.id.imageButton1);
		click(main, R.id.imageButton1);
		// Two steps back from March 1 pass February 29 to reach the 28th.
		assertEquals("Wed, Feb 28, 2024", dateText(main));
		assertState(main, 2024, 2, 28, 51.5, -0.1);
	}

	@Test
	public void datePickerSetsTheDate() {
		MainActivity main = startAt(LocationManager.GPS_PROVIDER, 51.5, -0.1);
		// Month 6 is July, which the app's labels show in full.
		pickDate(main, 2026, 6, 4);
		assertEquals("Sat, July 4, 2026", dateText(main));
		assertState(main, 2026, 7, 4, 51.5, -0.1);
	}

	@Test
	public void unauspiciousImageOpensNotice() {
		MainActivity main = startAt(LocationManager.GPS_PROVIDER, 51.5, -0.1);
		// imageView2, left not auspicious, opens a notice dialog instead of a screen.
		stepUntilShown(main, R.id.imageView2).performClick();
		idle();
		assertEquals("Not Auspicious", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void rightAuspiciousImageOpensLeftBrain() {
		MainActivity main = startAt(LocationManager.GPS_PROVIDER, 51.5, -0.1);
		// imageView3, right auspicious, leads to the left-brain screen.
		stepUntilShown(main, R.id.imageView3).performClick();
		assertTrue(screenText(open(main, LeftBrainActivity.class)).contains("Left brain"));
	}

	@Test
	public void leftAuspiciousImageOpensRightBrain() {
		MainActivity main = startAt(LocationManager.GPS_PROVIDER, 51.5, -0.1);
		// imageView1, left auspicious, leads to the right-brain screen.
		stepUntilShown(main, R.id.imageView1).performClick();
		assertTrue(screenText(open(main, RightBrainActivity.class)).contains("Right brain"));
	}

	@Test
	public void helpMenuOpensHelp() {
		MainActivity main = startAt(LocationManager.GPS_PROVIDER, 51.5, -0.1);
		shadowOf(main).clickMenuItem(R.id.action_help);
		assertTrue(screenText(open(main, Help.class)).contains("tap it to pick a day"));
	}

	@Test
	public void aboutMenuOpensAbout() {
		MainActivity main = startAt(LocationManager.GPS_PROVIDER, 51.5, -0.1);
		shadowOf(main).clickMenuItem(R.id.action_about);
		assertTrue(screenText(open(main, AboutUs.class)).contains("Destiny Control"));
	}

	@Test
	public void howItWorksOpensTheSite() {
		MainActivity main = startAt(LocationManager.GPS_PROVIDER, 51.5, -0.1);
		shadowOf(main).clickMenuItem(R.id.action_how_it_works);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.appsite.example", intent.getDataString());
	}

	@Test
	public void monthMenuShowsEachDaysState() {
		MainActivity main = startAt(LocationManager.GPS_PROVIDER, 51.5, -0.1);
		// Picking February 10 makes the planner open on February 2024.
		pickDate(main, 2024, 1, 10);
		shadowOf(main).clickMenuItem(R.id.action_month_view);
		MonthPlanner planner = open(main, MonthPlanner.class);
		assertEquals("February 2024", ((TextView) planner.findViewById(R.id.currentMonth)).getText().toString());
		ViewGroup header = (ViewGroup) planner.findViewById(R.id.calendarheader);
		// Column 4 is Thursday because the header starts on Sunday.
		assertEquals("Thu", ((TextView) header.getChildAt(4)).getText().toString());
		GridView grid = (GridView) planner.findViewById(R.id.calendar);
		// 1 February 2024 is a Thursday, so four blanks come before the 29 days.
		assertEquals(4 + 29, grid.getAdapter().getCount());
		// Position 3 is the last blank.
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(3, null, grid).getVisibility());
		// The expected letters use time 12, offset 0 and the GPS location, so the planner must
		// receive those values from the main screen.
		String days = new AstroCals().monthMode(2024, 2, 12, 0, 51.5, -0.1);
		for (int day = 1; day <= 29; day++) {
			TextView cell = (TextView) grid.getAdapter().getView(3 + day, null, grid);
			assertEquals(String.valueOf(day), cell.getText().toString());
			char LOrR = days.charAt(day - 1);
			// Day d sits at position 3 + d, and (3 + d) % 7 is its Sunday-first weekday index, so
			// day 1 sits at 4, Thursday.
			boolean auspicious = LOrR == "RLRLLLR".charAt((3 + day) % 7);
			int mark = LOrR == 'L' ? (auspicious ? R.drawable.l_auspicious_small : R.drawable.l_unauspicious_small)
					: (auspicious ? R.drawable.r_aspicious_small : R.drawable.r_unaspicious_small);
			// Compares the drawable resource that built the cell's background.
			assertEquals(mark, shadowOf(cell.getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void monthViewStepsAcrossTheYearEnd() {
		// Month 11 is December in the zero-based extra.
		Intent intent = new Intent(app, MonthPlanner.class).putExtra(MainActivity.EXTRA_MESSAGE, "2026,11,12.0,0.0,51.5,-0.1");
		MonthPlanner planner = Robolectric.buildActivity(MonthPlanner.class, intent).setup().get();
		TextView month = (TextView) planner.findViewById(R.id.currentMonth);
		click(planner, R.id.nextMonth);
		assertEquals("January 2027", month.getText().toString());
		// 1 January 2027 is a Friday, so five blanks come before the 31 days.
		assertEquals(5 + 31, ((GridView) planner.findViewById(R.id.calendar)).getAdapter().getCount());
		click(planner, R.id.prevMonth);
		// Two steps back from January reach November across the year end.
		click(planner, R.id.prevMonth);
		assertEquals("November 2026", month.getText().toString());
	}
}
