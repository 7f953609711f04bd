/*
 * Plain holder of string and long values that Gson fills from the JSON stored under the "bidder"
 * preference. ReviewActivity reads only murder21, murder22 and murder23 and passes them to the
 * interstitial load and show calls.
 */
package com.vellalia.girl.wallpaper;

public class AppConfig {

    public String murder11;
    public String murder21;
    public String murder31;

    public String murder12;

    public String murder22;

    public String murder32;

    public String murder13;

    public String murder23;

    public String murder33;

    public String murder14;

    public String murder24;

    public String murder34;


    public String murder15;

    public String murder25;

    public String murder35;

    public String murder16;

    public String murder26;

    public String murder36;

    public String shashibhushan;
    public String screws;
    public long realtime;
    public long behold;

    public long launches;

    public long refugees;
    public long harrison;

    public String current;
    public String acted;

}
