package com.vellalia.girl.wallpaper;

/**
 * One comma-separated row. An invalid row leaves every field zero or empty.
 */
public class omanand {
    public boolean isNumeric(String str)
    {
        try
        {
            // Null or text outside the long range also counts as not numeric.
            Long.parseLong(str);
            return true;
        }
        catch(NumberFormatException e)
        {
            return false;
        }
    }
    // Daily show cap, daily click cap, requests skipped, roll limit, show interval, retired.
    long dailyShowCap, dailyClickCap, skipFirst, rolledLimit, interval, retired;
    // Network type (lower case) and ad id.
    String networkType, adId;
    public omanand(String row){
        String[] row_elms = row.split(",");
        // Needs at least 8 fields, of which 0–5 are numbers. Trailing empty fields are dropped by
        // split.
        if(row_elms.length > 7 && isNumeric(row_elms[0].replace(" ","")) &&
                isNumeric(row_elms[1].replace(" ","")) &&
                isNumeric(row_elms[2].replace(" ","")) &&
                isNumeric(row_elms[3].replace(" ","")) &&
                isNumeric(row_elms[4].replace(" ","")) &&
                isNumeric(row_elms[5].replace(" ",""))
                ) {
            // Spaces anywhere are removed, so " 1 2" reads as 12.
            this.dailyShowCap = Long.parseLong(row_elms[0].replace(" ",""));
            this.dailyClickCap = Long.parseLong(row_elms[1].replace(" ",""));
            this.skipFirst = Long.parseLong(row_elms[2].replace(" ",""));
            this.rolledLimit = Long.parseLong(row_elms[3].replace(" ",""));
            this.interval = Long.parseLong(row_elms[4].replace(" ",""));
            // A valid row always gets an interval of at least 1, since checkFrequency
            // divides by it. A zero value therefore marks an unparsed row.
            if(this.interval < 1){
                this.interval = 1;
            }
            this.retired = Long.parseLong(row_elms[5].replace(" ",""));
            // Example: "8, 30, 0, 5000, 0, 200, Hello, x" gives interval 1 and networkType "hello".
            this.networkType = row_elms[6].replace(" ","").toLowerCase();
            this.adId = row_elms[7].replace(" ","");
        }else{
            this.dailyShowCap = 0;
            this.dailyClickCap = 0;
            this.skipFirst = 0;
            this.rolledLimit = 0;
            this.interval = 0;
            this.retired = 0;
            this.networkType = "";
            this.adId = "";
        }
    }
}
