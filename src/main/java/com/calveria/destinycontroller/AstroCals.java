/*
 * Works out, for a given date, time, time zone and place, an L or R letter from the angle between
 * the Moon and the Sun at sunrise, and strings of such letters for each day of a month or a year.
 * getLR converts the input to UT and gets the sunrise hour from SunRiseSet. It then samples solar
 * and lunar longitudes on two consecutive dates, interpolates both to the sunrise instant, and
 * maps the 12-degree step of their difference to a letter. monthMode and YearMode step through
 * dates with AstroCalculations.julian and jdtocd, calling getLR once per day. The helpers store
 * their latest results in instance fields, which each call overwrites.
 */
package com.calveria.destinycontroller;

public class AstroCals {

    /**
     * Set by getLR to the caller's date, then overwritten by getUT with the UT date and decimal
     * hour of the same instant.
     */
    private int Day, Month, Year ;
    private double Time, SunRise;
    /**
     * Each holds the last result of getSunLongitude, getMoonLongitude, getJulianDay or
     * getAyanamsa.
     */
    private double longitudeOfSun, longitudeOfMoon, JulianDay = 0, ayanamsa = 0;

    private AstroCalculations astro = new AstroCalculations();
    private SunRiseSet sunTime = new SunRiseSet();

    /**
     * Conversion factors used by the Moon series and the ayanamsa sine terms.
     */
    private double rads = Math.PI /180;
    private double degs = 180 / Math.PI;

    /**
     * Accepts "H:M" or "H:M:S". Any other count of colon-separated parts returns 0, and a
     * non-numeric part makes Double.parseDouble throw. Example: "06:30" gives 6.5 hours, and
     * 6.5/24 ≈ 0.2708 of a day.
     */
    public double TimeAsFractionOfDay(String time)
    {
        double t = 0;

        // split into hours, minutes and optional seconds.
        String[] temp = time.trim().split(":");

        if(temp.length == 2)
        {
            String hour = temp[0];
            String min = temp[1];

            t = Double.parseDouble(hour);
            t += Double.parseDouble(min)/60;
        }
        else if(temp.length == 3)
        {
            String hour = temp[0];
            String min = temp[1];
            String sec = temp[2];

            t = Double.parseDouble(hour);
            t += Double.parseDouble(min)/60;
            t += Double.parseDouble(sec)/3600;
        }

        return (t / 24);
    }

    /**
     * Uses the same parsing as TimeAsFractionOfDay but returns hours, so "06:30:36" gives 6 +
     * 30/60 + 36/3600 = 6.51.
     */
    public double TimeAsDecimal(String time)
    {
        double t = 0;

        // split into hours, minutes and optional seconds.
        String[] temp = time.trim().split(":");

        if(temp.length == 2)
        {
            String hour = temp[0];
            String min = temp[1];

            t = Double.parseDouble(hour);
            t += Double.parseDouble(min)/60;
        }
        else if(temp.length == 3)
        {
            String hour = temp[0];
            String min = temp[1];
            String sec = temp[2];

            t = Double.parseDouble(hour);
            t += Double.parseDouble(min)/60;
            t += Double.parseDouble(sec)/3600;
        }

        return t;
    }


    /**
     * Takes the day first, unlike getMoonLongitude, which takes the year first; getLR passes each
     * in its own order.
     */
    private double getSunLongitude(int day, int month, int year, double time)
    {
        double d, L, g;
        d = astro.JD2000(year, month, day, time);

        // Mean longitude of the sun:
        L = 280.46 + (0.9856474 * d);

        while(L<0)
            L+=360;

        while(L>360)
            L-=360;

        // Mean anomaly of the sun
        g = 357.528 + (0.9856003 * d);

        while(g<0)
            g+=360;

        while(g>360)
            g-=360;

        // Lambda is ecliptic longitude of sun
        double lambda = L + 1.915 * Math.sin(Math.toRadians(g)) + 0.020 * Math.sin(Math.toRadians(2 * g));
        // lambda is not reduced to 0..360 and can lie up to about two degrees outside it; getLR
        // uses only differences and a final modulo.
        longitudeOfSun = lambda;
        return lambda;
    }

    /**
     * Removes whole turns by truncating toward zero, so the result keeps the sign of x and lies
     * strictly between -2π and 2π: 7 gives about 0.717, and -7 gives about -0.717.
     */
    private double FNrange(double x )
    {
        double twoPI= 2*Math.PI;
        double out = x - (int)(x / twoPI) * twoPI;
        return out;
    }

    private double getMoonLongitude(int year, int month, int day, double time)
    {
        double t, l;

        // t is in Julian centuries of 36525 days, counted on the same day scale as JD2000.
        t = astro.JD2000(year, month, day, time)/36525;

        // Starts from the mean longitude and adds six periodic sine terms whose amplitudes are in
        // degrees; every argument and amplitude is converted to radians.
        l = this.FNrange( rads*(218.32+481267.883*t) );

        l = l + rads*6.29*Math.sin( this.FNrange( (134.9+477198.85*t)*rads ) );

        l = l - rads*1.27*Math.sin( this.FNrange( (259.2-413335.38*t)*rads ) );

        l = l + rads*0.66*Math.sin( this.FNrange( (235.7+890534.23*t)*rads ) );

        l = l + rads*0.21*Math.sin( this.FNrange( (269.9+954397.70*t)*rads ) );

        l = l - rads*0.19*Math.sin( this.FNrange( (357.5+35999.05*t)*rads ) );

        l = l - rads*0.11*Math.sin( this.FNrange( (186.6+966404.05*t)*rads ) );
        l = this.FNrange(l);
        l = degs * l;

        // FNrange can leave l negative, so after conversion to degrees these loops lift it into
        // 0..360.
        while(l<0)
            l+=360;

        while(l>360)
            l-=360;

        longitudeOfMoon = l;
        return l;
    }
    

    private double getJulianDay(int year, int month, int day, double time)
    {
        JulianDay = astro.julian(year,month,day, time);
        return JulianDay;
    }

    private double getSunrise(int year, int month, int day, double TZ, double latitude, double longitude)
    {
        // Element 0 of SunRiseSet is the transit hour minus the half-day arc, in UT hours. With
        // the transit in 0..24 and the arc up to 12 hours, the result can be negative, which
        // getLR's branches handle.
        SunRise = sunTime.SunRiseSet( year,  month,  day,  TZ,  latitude,  longitude)[0];
        return SunRise ;
    }

    private double getAyanamsa(int year, int month, int day, double time, double TZ)
    {
        double Off, t;
        double Ln, Omega;
        double julianDay = astro.julian(year,month,day, 12.0);
        double f = time;
        // Adding f/24 - 0.5 to the noon Julian day gives the instant at hour f. t is then Julian
        // centuries from JD 2415020 to that instant.
        t = ((julianDay - 2415020) + (f/24) - 0.5)/ 36525;

        // longtitude of the Node
        Ln = ( 933060 - 6962911 * t + 7.5 * t * t ) / 3600;
        // Java's % keeps the sign, so Ln may stay negative; the sine accepts either sign.
        Ln = Ln % 360;

        // argument of the solar term, in degrees
        Omega = ( 2013816 + 259205536 * t ) / 3600 ;


        // ayanamsa in arc seconds
        Off = 1.27 * Math.sin (rads * Omega) + 17.23 * Math.sin (rads * Ln) - ( 5025.64  + 1.11 * t ) * t - 80861.27;

        // Converts arc seconds to degrees. At t = 0 the constant term alone gives -80861.27/3600 ≈
        // -22.46 degrees, before the two small sine terms are added.
        Off = Off / 3600; 

        // set the ayanamsa
        ayanamsa = Off;

        return ayanamsa;
    }
    
    private double getUT(int year, int month, int day, double time, double TZ)
    {
        double temp = astro.julian(year,month,day, time);
        // Subtracts TZ hours as a fraction of a day; for example, TZ 5.5 with local 03:00 gives
        // 21:30 UT on the previous day.
        temp -= TZ/24;

        // Converting through jdtocd lets the UT date roll over a month or year boundary; elements
        // 4 to 6 are the hour, minute and second.
        double[] temp1 = astro.jdtocd(temp);
        Year = (int)temp1[0];
        Month = (int) temp1[1];
        Day = (int) temp1[2];
        Time = temp1[4] + (temp1[5]/60) + (temp1[6]/3600);

        return Time;
    }

    public char getLR(int year, int month, int day, double time, double TZ, double latitude, double longitude)
    {
        double tempTime = 0;

        Day = day;
        Month = month;
        Year = year;

        double timeUT = getUT( year,  month,  day,  time,  TZ);

        Time = timeUT;

        double sunRiseUT = getSunrise( year,  month,  day,  TZ, latitude, longitude);

        // The branches below choose two consecutive dates: prev* holds the earlier one,
        // year/month/day the later one, and tempTime the hour at which both are sampled.
        int prevDay = 0, prevMonth = 0, prevYear = 0;

        // sunrise between -10 and 11 hours UT: compare with the previous day at noon
        if(sunRiseUT <= 11 && sunRiseUT > -10)
        {
            tempTime = 12;
            double tempJulianDay = astro.julian(year, month, day, tempTime);
            tempJulianDay--;

            double []  prev = astro.jdtocd(tempJulianDay);
            prevDay = (int)prev[2];
            prevMonth = (int) prev[1];
            prevYear = (int) prev[0];
        }

        // sunrise at or before -10 hours UT: compare with the previous day at midnight
        if(sunRiseUT <= -10)
        {
            tempTime = 12;

            double tempJulianDay = astro.julian(year, month, day, tempTime);
            tempJulianDay--;

            double []  prev = astro.jdtocd(tempJulianDay);
            prevDay = (int) prev[2];
            prevMonth = (int) prev[1];
            prevYear = (int) prev[0];

            tempTime = 0;
        }

        // sunrise after 11 hours UT: compare the next day with this day
        if(sunRiseUT > 11)        {
            tempTime = 12;

            double tempJulianDay = astro.julian(year, month, day, tempTime);
            tempJulianDay++;

            double []  next = astro.jdtocd(tempJulianDay);
            prevDay = day;
            prevMonth = month;
            prevYear = year;
            day = (int)next[2];
            month = (int) next[1];
            year = (int) next[0];

            tempTime = 0;
        }

        double sunLongitudeToday = getSunLongitude( day,  month,  year,  tempTime);
        double sunLongitudePrevDay = getSunLongitude( prevDay,  prevMonth,  prevYear,  tempTime);

        double moonLongitudeToday = getMoonLongitude( year,  month,  day,  tempTime);
        double moonLongitudePrevDay = getMoonLongitude( prevYear,  prevMonth,  prevDay, tempTime);

        // Wrapping into 0..360 keeps a longitude that crosses 0 between samples moving forward;
        // for example, 359 to 1 becomes 2 degrees.
        double sunRate = sunLongitudeToday - sunLongitudePrevDay;

        while(sunRate < 0)
            sunRate += 360;

        while(sunRate > 360)
            sunRate -= 360;

        double moonRate = moonLongitudeToday - moonLongitudePrevDay;

        while(moonRate < 0)
            moonRate += 360;

        while(moonRate > 360)
            moonRate -= 360;

        // Example: sampling at 12h with sunrise at 1h UT gives (12+1)/24, about 0.54 of a day
        // after the earlier sample. A sunrise at or before -10h falls on the earlier day, 24+sunrise
        // hours after its midnight.
        tempTime = (tempTime + sunRiseUT + (sunRiseUT <= -10 ? 24 : 0))/24;

        double S = sunLongitudePrevDay + sunRate * tempTime;
        double M = moonLongitudePrevDay + moonRate * tempTime;

        // Integer division turns the Moon-minus-Sun elongation into 12-degree steps; for example,
        // M = 100 and S = 40 give 60, so tithi is 5.
        int tithi = (int)(((M + 360) - S)%360)/12;
        char LR = 'X';


        // interm 0 to 2 gives 'L' and 3 to 5 gives 'R', so the letter changes every three steps:
        // tithi 5 gives 'R' and tithi 7 gives 'L'. 'X' remains only if interm/3 is neither 0 nor
        // 1.
        int interm = tithi % 6;

        if ((interm/3) == 0)
            LR = 'L';

        if ((interm/3) == 1)
            LR = 'R';
        
        return LR;
    }

    public String monthMode(int year, int month, double time, double TZ, double latitude, double longitude)
    {
        String MonthLR = "";
    
        // Adds one letter per day from day 1 and stops after the day whose next noon falls in
        // another month, so a 30-day month yields 30 letters.
        for(int day=1; ;)
        {
            char LR  = getLR(year,month,day,time,TZ,latitude,longitude);
            MonthLR += LR;
    
            double tempJulianDay = astro.julian(year, month, day, 12.0);
            tempJulianDay ++;

            double []  temp1 = astro.jdtocd(tempJulianDay);
            int tempMonth = (int) temp1[1];

            if(month != tempMonth)
                break;

            day ++;
        }
    
        return MonthLR;
    }

    /**
     * Follows the same walk as monthMode from January 1 and ends on the last day whose successor
     * is still in the year, so a leap year yields 366 letters.
     */
    public String YearMode(int year, double time, double TZ, double latitude, double longitude)
    {
        String YearLR = "";
    
        int day = 1, month = 1;
    
        for(;;)
        {
            char LR  = getLR(year,month,day,time,TZ,latitude,longitude);
            YearLR += LR;
    
            double tempJulianDay = astro.julian(year, month, day, 12.0);
            tempJulianDay ++;
            double []  tempDate = astro.jdtocd(tempJulianDay);
            int tempYear = (int) tempDate[0];

            if(year != tempYear)
                break;
            else
            {
                year = (int)tempDate[0];
                month = (int) tempDate[1];
                day = (int)tempDate[2];
            }
    
        }
    
        return YearLR;
    }
}
