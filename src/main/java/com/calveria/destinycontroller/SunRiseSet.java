package com.calveria.destinycontroller;

public class SunRiseSet {

    private DegreeCalculations degCals = new DegreeCalculations();
    private AstroCalculations astroCals = new AstroCalculations();

    /**
     * Returns {rise, set} in UT hours. These are not wrapped, so they may be negative or exceed
     * 24.
     */
    public double[] SunRiseSet( int year, int month, int day, double TZ, double latitude, double longitude)
    {
        // The day count is taken at local noon expressed in UT: longitude 75 east gives 7h.
        double d = astroCals.dayno( year, month, day,12.0- longitude/15);

        //Sun's position
        //Compute mean elements
        double oblecl = 23.4393 - 3.563E-7* d;
        double w = 282.9404 + 4.70935E-5* d;
        double M = 356.0470 + 0.9856002585* d;
        double e = 0.016709 - 1.151E-9* d;

        // Compute eccentric anomaly
        double E = M + 180/ Math.PI* e * degCals.sind( M )* ( 1.0 + e * degCals.cosd( M ));

        // Compute rectangular coordinates in the plane of the ecliptic (x axis toward perhilion)
        double X = degCals.cosd( E ) - e;
        double Y = Math.sqrt( 1.0 - e*e )* degCals.sind( E );

        // Compute the true anomaly
        double v = degCals.atan2d( Y, X );

        // Compute the Sun's true longitude (slon)
        double slon = v + w;

        // Convert eliptic (slon, s=0) to equatorial (RA, Dec) coordinates
        // because we've defined oblecl and s=0. Define RA in hours.
        double sRA = degCals.atan2d( degCals.sind(slon)*degCals.cosd(oblecl), degCals.cosd(slon));

        while(sRA<0)
            sRA+=360;

        while(sRA>360)
            sRA-=360;

        sRA = sRA/15;

        double sDec = degCals.asind( degCals.sind(slon)*degCals.sind(oblecl));
        double lst = astroCals.local_sidereal(year,month,day,12.0- longitude/15, longitude);
        // Time of the Sun's meridian transit, in UT hours.
        double MT = 12.0- longitude/15 + sRA - lst;

        // Keeps the transit time in [0, 24].
        while(MT < 0)
        MT = MT + 24;

        while(MT > 24)
            MT = MT - 24;

        // -0.833 degrees is the Sun's altitude at rise and set, allowing for refraction and the
        // solar radius. If |cHA0| exceeds 1, the Sun never rises or never sets, acosd gives NaN,
        // and both outputs are NaN.
        double cHA0 = (degCals.sind(-0.833) - degCals.sind(latitude) * degCals.sind(sDec))/(degCals.cosd(latitude)*degCals.cosd(sDec));

        double HA0 = degCals.acosd(cHA0);

        // acos already lies in [0, 180], and dividing by 15 gives hours.
        HA0 = degCals.rev( HA0)/15;	// To Hours.

        double[] sunriseset = new double[2];
        sunriseset[0] = MT - HA0;	// hours
        sunriseset[1] = MT + HA0;	// hours


        return sunriseset;
    }

}
