/*
 * Checks AstroCals on fixed dates: the letter a day gets around a new and a full moon, one letter
 * per day in month and year strings, and clock strings read as hours or as fractions of a day. It
 * also checks the meridian case of radtoaa and the formats of anglestring.
 */
package com.calveria.destinycontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AstroCalsTest {

	private final AstroCals astro = new AstroCals();

	@Test
	public void leftOrRightFollowsTheMoonAtSunrise() {
		// New moon 2024-01-11 11:57 UT, full moon 2024-01-25 17:54 UT. In Goa sunrise comes before
		// 11h UT, in New York after it: both ways of sampling the day are taken.
		assertEquals('R', astro.getLR(2024, 1, 11, 12, 5, 15.6, 73.8));
		// On these dates the letter turns to L the day after new moon and back to R the day after
		// full moon.
		assertEquals('L', astro.getLR(2024, 1, 12, 12, 5, 15.6, 73.8));
		assertEquals('L', astro.getLR(2024, 1, 25, 12, 5, 15.6, 73.8));
		assertEquals('R', astro.getLR(2024, 1, 26, 12, 5, 15.6, 73.8));
		assertEquals('L', astro.getLR(2024, 1, 25, 12, -5, 40.7, -74.0));
		assertEquals('R', astro.getLR(2024, 1, 26, 12, -5, 40.7, -74.0));
	}

	@Test
	public void monthAndYearGiveOneLetterADay() {
		String february = astro.monthMode(2024, 2, 12, 5, 15.6, 73.8);
		assertTrue(february, february.matches("[LR]{29}"));
		// 2024 is a leap year, so February has 29 letters and the year has 366.
		assertEquals(366, astro.YearMode(2024, 12, 5, 15.6, 73.8).length());
	}

	@Test
	public void timesParseHoursMinutesAndSeconds() {
		assertEquals(18.5, astro.TimeAsDecimal("18:30"), 1e-9);
		// 36 seconds is 0.01 hour: 18 + 30/60 + 36/3600 = 18.51.
		assertEquals(18.51, astro.TimeAsDecimal("18:30:36"), 1e-9);
		assertEquals(18.5 / 24, astro.TimeAsFractionOfDay("18:30"), 1e-9);
		assertEquals(0.25, astro.TimeAsFractionOfDay("6:00:00"), 1e-9);
		// A string without a colon yields 0 rather than the bare hour.
		assertEquals(0, astro.TimeAsDecimal("18"), 0);
	}

	@Test
	public void anObjectOnTheMeridianStandsSouthAtNinetyLessLatitudeAndDeclination() {
		AstroCalculations calc = new AstroCalculations();
		// Fifteen times local sidereal hours puts the right ascension on the meridian, so altitude
		// is 90 − 50 + 20 = 60 at azimuth 180.
		double ra = 15 * calc.local_sidereal(2024, 3, 20, 21.5, 10);
		double[] aa = calc.radtoaa(ra, 20, 2024, 3, 20, 21.5, 50, 10);
		assertEquals(60, aa[0], 1e-6);
		assertEquals(180, aa[1], 1e-6);
	}

	@Test
	public void anglesReadAsDegreesAndMinutes() {
		DegreeCalculations deg = new DegreeCalculations();
		// 5.5 is 5°30'. The false form carries a sign, and the true form pads to three digits
		// without one.
		assertEquals("+05:30", deg.anglestring(5.5, false));
		assertEquals("-12:45", deg.anglestring(-12.75, false));
		assertEquals("005:30", deg.anglestring(5.5, true));
	}
}
