package com.calveria.destinycontroller;

/**
 * Date arithmetic on a day count in which 1999-12-31 0h UT is day 0.
 */
public class AstroCalculations {

    private DegreeCalculations degCal = new DegreeCalculations();

    public double dayno( int year,   // 4 digit year
                        int month,         // 1-12
                        int day,           // 0-31
                        double hours )     // 0-24+
    {
        // The integer divisions (month+9)/12 and (275*month)/9 are part of the formula. Example:
        // 2000-01-01 at 0h gives 734000 - 3500 + 30 + 1 - 730530 = 1. Only the four-year leap rule
        // is applied, so results follow the Gregorian calendar only from March 1900 to February
        // 2100.
        double d= 367*year - Math.floor(7 * (year + Math.floor((month+9)/12))/4) + Math.floor((275*month)/9) + day - 730530 + (hours/24);
        return d;
    }

    public double julian(int year, int month, int day, double hours )
    {
        // This offset turns the day count into a Julian Day: 2000-01-01 0h gives 2451544.5.
        return dayno( year, month, day, hours )+2451543.5;
    }

    public double JD2000(int year, int month, int day, double hours)
    {
        // Counts days from 2000-01-01 12h, so 2000-01-01 0h gives -0.5.
        return dayno(year, month, day, hours) - 1.5;
    }


    /**
     * Returns {year, month, day, weekday, hour, minute, second}. Weekday 0 is Sunday: JD 2451544.5
     * gives 6, a Saturday.
     */
    public double[] jdtocd(double JD)
    {
        double divs, I, F, b, c, d, e;
        // Calendar date is split to integer and decimal parts.
        I = Math.floor ( JD + 0.5 );
        F = JD + 0.5 - I;

        // Day numbers below 2299161 are taken as Julian calendar dates and skip the Gregorian
        // correction.
        if (I < 2299161)
            {
                b = I;
            }
            else
            {
                divs = Math.floor ((I - 1867216.25) / 36524.25);
                b = I + 1 + divs - Math.floor (divs / 4);
            }
            c = b + 1524;
            d = Math.floor ( (c - 122.1) / 365.25 );
            e = Math.floor ( 365.25 * d );
            divs = Math.floor ( (c - e) / 30.6001 );

            double day, hour, minute, month, second, year, weekday, D;

            day = c - e - Math.floor (30.6001 * divs) + F;

            if (divs < 14)
            {
                month = divs - 1;
            }
            else
            {
                month = divs - 13;
            }

            if (month > 2)
            {
                year = d - 4716;
            }
            else
            {
                year = d - 4715;
            }

        minute = day;
        day = Math.floor (minute);
        minute -= day;
        minute *= 24.0;
        hour = Math.floor (minute);
        minute -= hour;
        minute *= 60.0;
        second = minute;
        minute = Math.floor (minute);
        second = Math.round (60.0 * (second - minute));

        // Rounding the seconds can give 60, which is carried into the minutes.
        if (second >= 60.0)
        {
            minute += 1;
            second -= 60.0;
        }

        if (minute >= 60)
        {
            hour += 1;
            minute = 0;
        }

        D = 1.5 + JD;
        weekday = Math.floor (D / 7);
        weekday = 7 * weekday;
        weekday = Math.floor (D) - weekday;

        double[] output = new double[7];
        output[0] = year;
        output[1] = month;
        output[2] = day;
        output[3] = weekday;
        output[4] = hour;
        output[5] = minute;
        output[6] = second;

        return output;
    }

// this gets the local sidereal time.
    public double local_sidereal( int year,   // 4 digit year
                                  int month,        // 1-12
                                  int day,          // 0-31
                                  double hours,      // 0-24+
                                  double lon)       // In degrees
    {
        double d = dayno( year, month, day, hours );
        // This value is in degrees. Dividing the wrapped value by 15 gives hours in [0, 24).
        double lst= 98.9818+(0.985647352*d)+(15*hours)+lon;
        return degCal.rev(lst)/15;
    }

// This function calculates the altitude and azimuth for a certain object
// given the right ascension and declination of an object, the date and
// time, and the observers position (latitude and longitude).
// All values are in degrees. The time input is hours.

    public double[] radtoaa( double ra,          // In degrees
                                 double dec,         // In degrees
                                 int year,
                                 int month,
                                 int day,
                                 double hours,
                                 double lat,         // In degrees
                                 double lon)         // In degrees
    {
        double lst = local_sidereal( year, month, day, hours, lon );
        // lst is in hours and ra in degrees, so 15*lst-ra is the hour angle in degrees.
        double x = degCal.cosd(15*lst-ra)*degCal.cosd(dec),
            y = degCal.sind(15*lst-ra)*degCal.cosd(dec),
            z = degCal.sind(dec),

    // Rotate about the y-axis
    xhor = x*degCal.sind(lat) - z*degCal.cosd(lat),
            yhor = y,
            zhor = x*degCal.cosd(lat) + z*degCal.sind(lat),

    // Work out altitude and azimuth.
            azimuth = degCal.rev(degCal.atan2d(yhor, xhor) + 180),
            altitude = degCal.atan2d(zhor, Math.sqrt(xhor*xhor+yhor*yhor));


        // The result order is altitude, then azimuth. The azimuth is folded into [0, 360).
        double[] aa = new double[2];
        aa[0] = altitude;
        aa[1] = azimuth;
        return aa;
    }
}
