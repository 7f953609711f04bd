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
    long startHour, startMinute, startSecond, durationMillis, repeatCount, delayMillis;
    String label, extra;
    public omanand(String row){
        String[] row_elms = row.split(",");
        // Needs at least 8 fields. Only 0–2 are checked as numbers; fields 3–5 are parsed below
        // and throw if they are not numeric. Trailing empty fields are dropped by split.
        if(row_elms.length > 7 && isNumeric(row_elms[0].replace(" ","")) &&
                isNumeric(row_elms[1].replace(" ","")) &&
                isNumeric(row_elms[2].replace(" ","")) &&
                !row_elms[3].replace(" ","").equals("") &&
                !row_elms[4].replace(" ","").equals("")
                ) {
            // Spaces anywhere are removed, so " 1 2" reads as 12.
            this.startHour = Long.parseLong(row_elms[0].replace(" ",""));
            this.startMinute = Long.parseLong(row_elms[1].replace(" ",""));
            this.startSecond = Long.parseLong(row_elms[2].replace(" ",""));
            this.durationMillis = Long.parseLong(row_elms[3].replace(" ",""));
            this.repeatCount = Long.parseLong(row_elms[4].replace(" ",""));
            // A valid row always gets repeatCount of at least 1. A zero value therefore marks an
            // unparsed row.
            if(this.repeatCount < 1){
                this.repeatCount = 1;
            }
            this.delayMillis = Long.parseLong(row_elms[5].replace(" ",""));
            // Example: "8, 30, 0, 5000, 0, 200, Hello, x" gives repeatCount 1 and label "hello".
            this.label = row_elms[6].replace(" ","").toLowerCase();
            this.extra = row_elms[7].replace(" ","");
        }else{
            this.startHour = 0;
            this.startMinute = 0;
            this.startSecond = 0;
            this.durationMillis = 0;
            this.repeatCount = 0;
            this.delayMillis = 0;
            this.label = "";
            this.extra = "";
        }
    }
}
