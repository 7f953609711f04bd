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
    long hitachi, rumor, kilometres, jasbeer, stylesheet, retired;
    // Network type (lower case) and ad id.
    String shankha, magellan;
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
            this.hitachi = Long.parseLong(row_elms[0].replace(" ",""));
            this.rumor = Long.parseLong(row_elms[1].replace(" ",""));
            this.kilometres = Long.parseLong(row_elms[2].replace(" ",""));
            this.jasbeer = Long.parseLong(row_elms[3].replace(" ",""));
            this.stylesheet = Long.parseLong(row_elms[4].replace(" ",""));
            // A valid row always gets an interval (stylesheet) of at least 1, since checkFrequency
            // divides by it. A zero value therefore marks an unparsed row.
            if(this.stylesheet < 1){
                this.stylesheet = 1;
            }
            this.retired = Long.parseLong(row_elms[5].replace(" ",""));
            // Example: "8, 30, 0, 5000, 0, 200, Hello, x" gives stylesheet 1 and shankha "hello".
            this.shankha = row_elms[6].replace(" ","").toLowerCase();
            this.magellan = row_elms[7].replace(" ","");
        }else{
            this.hitachi = 0;
            this.rumor = 0;
            this.kilometres = 0;
            this.jasbeer = 0;
            this.stylesheet = 0;
            this.retired = 0;
            this.shankha = "";
            this.magellan = "";
        }
    }
}
