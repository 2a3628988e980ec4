/*
 * Holds one global static flag, adsEnabled, which starts as false.
 */
package app.ads;

public class AdConfig
{
    public static boolean adsEnabled;
}
