package com.calveria.destinycontroller;

public class DegreeCalculations {

    // angle modulo 360 degrees
    public double rev( double angle )
    {
       // Using floor makes negative angles wrap upward: -30 gives 330.
       return angle - Math.floor( angle/360.0 ) * 360.0;
    }

    // sine of an angle
    public double sind( double angle )
    {
        return Math.sin( Math.PI*angle/180.0 );
    }

    // cosine of an angle
    public double cosd( double angle )
    {
        return Math.cos( Math.PI*angle/180.0 );
    }

    // tangent of an angle
    public double tand( double angle )
    {
        return Math.tan( Math.PI*angle/180.0 );
    }

    // arcsin in degrees
    public double asind( double c )
    {
        return 180.0/Math.PI * Math.asin( c );
    }

    // arccos in degrees
    public double acosd( double c )
    {
        return 180.0/Math.PI * Math.acos( c );
    }

    //atan2
    public double atan2d(double y, double x)
    {
        // The result lies in (-270, 90). For x < 0 and y > 0 it is 360 below Math.atan2, so
        // callers reduce it with rev or loops. x = 0 gives ±90 for nonzero y and NaN for y = 0.
        int term = 0;

        if(x < 0) term = 180;

        return 180.0/Math.PI * Math.atan( y/x ) - term;
    }

    // This function takes an angle in degrees and returns a string
    // containing that angle in degrees and minutes.


    public String anglestring( double a, boolean circle )
    {

        double ar = Math.round( a*60.0 ) / 60.0, // round off arc to nearest minute.
        deg = Math.abs(ar),

        min = Math.round( 60.0*(deg-Math.floor(deg)) );

        // Rounding can give 60 minutes, which are carried into the degrees.
        if ( min >= 60.0 )
        {
            deg += 1.0;
            min = 0;
        }

        // This holds the string to be returned
        String anglestr = "";

        if ( !circle )
            anglestr += ( ar < 0 ? "-" : "+" );

        if ( circle )
            anglestr += ( Math.floor( deg ) < 100 ? "0" : "" );

        anglestr += ( Math.floor( deg ) < 10 ? "0" : "" ) + (int) Math.floor( deg );

        anglestr += ( min < 10 ? ":0" : ":" ) + (int) min;

        return anglestr;
    }
}
