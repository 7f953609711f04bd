/*
 * Checks the state a first start leaves behind: decoded settings strings in preferences, the
 * config JSON under "bidder", the counters, the ads flag, the preloaded interstitial and the
 * three-item gallery.
 */
package com.vellalia.girl.wallpaper;

import android.content.SharedPreferences;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startDecodesTheSettingsBuildsTheConfigAndShowsTheGallery() {
        hindi app = App.start().get();
        SharedPreferences prefs = App.prefs();
        assertEquals("drawable", prefs.getString("shishirkumar", null));
        assertEquals("admob", prefs.getString("bethel", null));
        assertEquals("configs/", prefs.getString("papers", null));
        assertEquals("Girl Wallpaper", prefs.getString("slaughter", null));

        // The config is stored as Gson JSON; its murder fields must equal the dell strings saved
        // next to it.
        AppConfig config = new Gson().fromJson(prefs.getString("bidder", ""), AppConfig.class);
        assertEquals(prefs.getString("dell11", null), config.murder11);
        assertEquals(prefs.getString("dell23", null), config.murder23);
        assertEquals(100, config.refugees);
        assertEquals(90, prefs.getLong("piss", 0));
        // The "rolled" value is keyed by the placement named in "milfseeker" and must fall between
        // 1 and 90.
        long rolled = prefs.getLong("rolled" + prefs.getString("milfseeker", ""), 0);
        assertTrue(rolled >= 1 && rolled <= 90);

        assertTrue(authorized.adsEnabled);
        assertNotNull("interstitial preloaded", authorized.admobInterstitial);
        assertEquals(3, ((Gallery) app.findViewById(R.id.hang)).getCount());
        // AdView shows "Ad" only once loadAd runs, so this proves the banner was requested.
        assertEquals("Ad", ((TextView) app.findViewById(R.id.adView)).getText().toString());
    }
}
