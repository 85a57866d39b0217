/*
 * Takes a date and a location as one comma-separated intent extra, asks AstroCals for one L or R
 * letter per day of that month, and fills a Sunday-first grid with a day number and a background
 * for each day. Year and Month are the only state that changes. The previous and next buttons move
 * them through stepMonth, which redraws through showMonth with a fresh adapter. Time, offset and
 * place stay fixed from the intent.
 */
package com.calveria.destinycontroller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows one month, each day marked left or right and auspicious or not, as on the main screen.
 */
public class MonthPlanner extends Activity {

	private int Year, Month;
	private double Time, TimeZoneOffset, Latitude, Longitude;
	private TextView currentMonth;
	private GridView calendar;
	private final AstroCals astro = new AstroCals();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_month_planner);

		// "Year,Month,Time,TimeZoneOffset,Latitude,Longitude" from MainActivity, Month zero-based.
		String[] values = getIntent().getStringExtra(MainActivity.EXTRA_MESSAGE).split(",");
		// A missing extra, fewer than six fields or a non-numeric field makes this parsing throw,
		// so the screen needs the full string.
		Year = Integer.parseInt(values[0]);
		Month = Integer.parseInt(values[1]);
		Time = Double.parseDouble(values[2]);
		TimeZoneOffset = Double.parseDouble(values[3]);
		Latitude = Double.parseDouble(values[4]);
		Longitude = Double.parseDouble(values[5]);

		currentMonth = (TextView) findViewById(R.id.currentMonth);
		calendar = (GridView) findViewById(R.id.calendar);
		findViewById(R.id.prevMonth).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				stepMonth(-1);
			}
		});
		findViewById(R.id.nextMonth).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				stepMonth(+1);
			}
		});
		showMonth();
	}

	/**
	 * Anchors on day 1 before adding, so no day-of-month overflow can skip a month, and Calendar
	 * carries the year: Year 2026, Month 11 plus one gives 2027, 0.
	 */
	private void stepMonth(int months) {
		Calendar c = Calendar.getInstance();
		c.set(Year, Month, 1);
		c.add(Calendar.MONTH, months);
		Year = c.get(Calendar.YEAR);
		Month = c.get(Calendar.MONTH);
		showMonth();
	}

	@SuppressLint("SimpleDateFormat")
	private void showMonth() {
		Calendar c = Calendar.getInstance();
		c.set(Year, Month, 1);
		currentMonth.setText(new SimpleDateFormat("MMMM yyyy").format(c.getTime()));
		// The grid starts on Sunday, so the first day goes under its weekday after blank cells.
		final int blanks = c.get(Calendar.DAY_OF_WEEK) - 1;
		final String days = astro.monthMode(Year, Month + 1, Time, TimeZoneOffset, Latitude, Longitude);
		calendar.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				// monthMode gives one letter per day, so February 2024 gives 4 + 29 = 33 cells.
				return blanks + days.length();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null)
					view = getLayoutInflater().inflate(R.layout.screen_gridcell, parent, false);
				TextView cell = (TextView) view.findViewById(R.id.calendar_day_gridcell);
				// With 4 blanks, position 4 is day 1 and positions 0 to 3 stay empty.
				int day = position - blanks + 1;
				// Visibility is set both ways because a recycled cell may last have been a blank.
				cell.setVisibility(day < 1 ? View.INVISIBLE : View.VISIBLE);
				if (day < 1)
					return view;
				cell.setText(String.valueOf(day));
				// The cell's Calendar weekday is position % 7 + 1 because column 0 is Sunday, so
				// position 4 gives 5, Thursday.
				char LOrR = days.charAt(day - 1);
				// Auspicious when the day's letter is its weekday's letter, as in MainActivity.
				boolean auspicious = LOrR == MainActivity.getWeekRLValue(position % 7 + 1);
				if (LOrR == 'L')
					cell.setBackgroundResource(auspicious ? R.drawable.l_auspicious_small : R.drawable.l_unauspicious_small);
				else
					cell.setBackgroundResource(auspicious ? R.drawable.r_aspicious_small : R.drawable.r_unaspicious_small);
				return view;
			}
		});
	}
}
