/*
 * Checks how authorized picks, caps and counts interstitial placements from comma-separated rows,
 * and reads the daily show counters back from the app's preferences. Each test starts the gallery
 * screen, makes its calls, then runs App.idle. That way the callbacks the ad classes post to the
 * main looper have fired before it asserts.
 */
package com.vellalia.girl.wallpaper;

import android.app.Activity;
import android.widget.Adapter;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String ADMOB = "4, 3, 0, 100, 1, 0, admob, ca-app-pub-1/2";

    private static long shown(String placement) {
        return App.prefs().getLong("sharang" + App.today() + placement, 0);
    }

    /**
     * Fills three slots, "one", "two" and "three", the last with no row, and idles so later
     * counter reads see the callbacks' effects.
     */
    private static boolean showInterstitial(Activity activity, String first, String second) {
        boolean result = authorized.showInterstitial(activity, "one", first, "two", second, "three", null);
        App.idle();
        return result;
    }

    @Test
    public void scrollingTheGalleryShowsAnInterstitial() {
        hindi app = App.start().get();
        Gallery gallery = app.findViewById(R.id.hang);
        Adapter adapter = gallery.getAdapter();
        String first = App.prefs().getString("milfseeker", "");
        String all = App.prefs().getString("seconds", "");
        // Read before scrolling so that only the scroll's show is measured, whatever starting the
        // screen left under this key.
        long before = shown(all);
        for (int i = 0; i < 33; i++) {
            adapter.getView(i % 3, null, gallery);
        }
        App.idle();
        assertEquals(first, authorized.getLastPlacement());
        assertEquals(1, shown(first));
        assertEquals(before + 1, shown(all));
        assertEquals(1, authorized.getShownCount(app, first));
    }

    @Test
    public void aPlacementAtItsDailyCapPassesToTheNext() {
        hindi app = App.start().get();
        // With "one" already at 4 today, the call moves on to "two", which then counts 1.
        App.prefs().edit().putLong("sharang" + App.today() + "one", 4).apply();
        assertTrue(showInterstitial(app, ADMOB, "4, 3, 0, 100, 1, 0, facebook, 1_2"));
        assertEquals("two", authorized.getLastPlacement());
        assertEquals(1, shown("two"));
        App.prefs().edit().putLong("funky" + App.today() + "two", 3).apply();
        // The first row's leading value is 0 and the "funky" counter for "two" is 3, so no slot
        // shows and the call returns false.
        assertFalse(showInterstitial(app, "0, 3, 0, 100, 1, 0, admob, ca-app-pub-1/2", "4, 3, 0, 100, 1, 0, facebook, 1_2"));
        // A row with text in a number field is no placement either.
        assertTrue(authorized.showInterstitial(app, "four", "4, 3, 0, 100, 1, x, admob, ca-app-pub-1/2", "two", null, "three", ADMOB));
        App.idle();
        // Both the malformed "four" row and the null "two" row are passed over, so "three" is the
        // slot that shows.
        assertEquals("three", authorized.getLastPlacement());
    }

    @Test
    public void checkFrequencySkipsFirstRequestsThenShowsEveryIntervalUnderTheRollLimit() {
        hindi app = App.start().get();
        String row = "99, 9, 2, 100, 3, 0, admob, ca-app-pub-1/2";
        authorized.loadInterstitial(app, "one", row, "two", null, "three", null, false);
        App.idle();
        StringBuilder shows = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            showInterstitial(app, row, null);
            shows.append(shown("one"));
        }
        // Counts after each of the six calls: the first two show nothing, the third shows, and
        // then every third call shows again.
        assertEquals("001112", shows.toString());
        // Once "rolledone" is raised to 100, three more calls add no show, so the count stays at
        // 2.
        App.prefs().edit().putLong("rolledone", 100).apply();
        for (int i = 0; i < 3; i++) {
            showInterstitial(app, row, null);
        }
        assertEquals(2, shown("one"));
    }

    @Test
    public void aFailedAdmobLoadMarksThePlacementForTheDayAndMovesOn() {
        hindi app = App.start().get();
        assertTrue(authorized.loadInterstitial(app, "one", "4, 3, 0, 100, 1, 0, admob, not-an-id", "two", ADMOB, "three", null, true));
        App.idle();
        // A failed load leaves 9999 in today's counter for "one", and the show passes to "two".
        assertEquals(9999, shown("one"));
        assertEquals("two", authorized.getLastPlacement());
        assertEquals(1, shown("two"));
    }

    @Test
    public void unityIdsNeedGameAndPlacement() {
        hindi app = App.start().get();
        // An id with no "#" part still returns true but shows nothing; the id with "#Interstitial"
        // shows.
        assertTrue(showInterstitial(app, "4, 3, 0, 100, 1, 0, unity, 5281734", null));
        assertEquals(0, shown("one"));
        app = App.start().get();
        assertTrue(showInterstitial(app, "4, 3, 0, 100, 1, 0, unity, 5281734#Interstitial", null));
        assertEquals("one", authorized.getLastPlacement());
        assertTrue(shown("one") > 0);
    }
}
