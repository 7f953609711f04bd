/*
 * Checks which of three flows the review screen offers after a save, and what its buttons do. The
 * flow headline is compared with strings the app keeps in preferences under "karen", "south" and
 * "divorce". The choice depends on the "set_or_save_count" of saves, the "reactions" counter and
 * whether ads are on. Screens are reached through App.review, so each comes from a real save on
 * the gallery, and their launches are read from Robolectric's started-activity queue.
 */
package com.vellalia.girl.wallpaper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean visible(android.app.Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the review screen after a save, with the given count of earlier ones. */
    private static ActivityController<ReviewActivity> review(hindi app, long earlier) {
        App.prefs().edit().putLong("set_or_save_count", earlier).apply();
        return App.review(app);
    }

    @Test
    public void eachCreationPicksOneFlowByTheRules() {
        hindi app = App.start().get();
        String rate = App.prefs().getString("karen", ""), relay = App.prefs().getString("south", "");
        String polly = App.prefs().getString("divorce", "");
        StringBuilder flows = new StringBuilder();
        // Starting from a count of 0, three saves in a row give rate, relay and then polly.
        for (int i = 0; i < 3; i++) {
            ReviewActivity screen = App.review(app).get();
            flows.append(text(screen, R.id.economist)).append('|');
            assertEquals(App.prefs().getString("lemma", ""), text(screen, R.id.cass));
            assertEquals("Saved in Downloads as GirlWallpaper_wall_rose.jpg", text(screen, R.id.ompati));
        }
        assertEquals(rate + "|" + relay + "|" + polly + "|", flows.toString());
        assertEquals(3, App.prefs().getLong("set_or_save_count", 0));

        // With "reactions" at 1 and the count at 3 and then 4, the next two saves give polly and
        // then relay, never rate.
        App.prefs().edit().putLong("reactions", 1).apply();
        assertEquals(polly, text(App.review(app).get(), R.id.economist));
        assertEquals(relay, text(App.review(app).get(), R.id.economist));

        App.prefs().edit().putLong("reactions", 0).apply();
        // Seeding 3 with no reactions brings rate back, here without the animishanimesh button.
        ReviewActivity fourth = review(app, 3).get();
        assertEquals(rate, text(fourth, R.id.economist));
        assertFalse(visible(fourth, R.id.animishanimesh));
        authorized.adsEnabled = false;
        // With ads on, a seed of 1 gives relay, as relayOpensItsLinkAndComingBackCloses shows;
        // with ads off it gives rate.
        ReviewActivity adsOff = review(app, 1).get();
        assertEquals(rate, text(adsOff, R.id.economist));
        assertTrue(visible(adsOff, R.id.anugya));
        assertFalse(visible(adsOff, R.id.animishanimesh));
    }

    @Test
    public void rateCountsTheReactionOpensTheStoreAndLeavesOneBackButton() {
        hindi app = App.start().get();
        ReviewActivity screen = review(app, 0).get();
        // Rating counts one reaction, starts exactly one store intent, and swaps the rate button
        // for a single back button.
        screen.findViewById(R.id.inpatient).performClick();
        App.idle();
        assertEquals(1, App.prefs().getLong("reactions", 0));
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.vellalia.girl.wallpaper", store.getDataString());
        assertNull("the store opens once", shadowOf(screen).getNextStartedActivity());
        Button back = screen.findViewById(R.id.animishanimesh);
        assertEquals("BACK", back.getText().toString());
        assertFalse(visible(screen, R.id.inpatient));
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void relayOpensItsLinkAndComingBackCloses() {
        hindi app = App.start().get();
        ActivityController<ReviewActivity> controller = review(app, 1);
        ReviewActivity screen = controller.get();
        screen.findViewById(R.id.inpatient).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=6204815937261048315", link.getDataString());
        // Going to the link and coming back walks the full stop and restart cycle, which finishes
        // the screen.
        controller.pause().stop().restart().start().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pollyOpensMoreAppsWhoseIconsOpenTheirLinks() {
        hindi app = App.start().get();
        ReviewActivity screen = review(app, 2).get();
        screen.findViewById(R.id.inpatient).performClick();
        // App.next throws unless the poly screen was the next launch, so this also checks that the
        // click opened it.
        poly more = App.next(screen, poly.class).get();
        assertEquals(App.prefs().getString("libraries", ""), text(more, R.id.gordon));
        assertEquals(App.prefs().getString("historic", ""), text(more, R.id.cant));
        assertEquals(App.prefs().getString("downstairs", ""), text(more, R.id.boogie));

        more.findViewById(R.id.airport).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.vellalia.flower.wallpaper",
                shadowOf(more).getNextStartedActivity().getDataString());

        // Registers a store activity for the sea app's market link, so the editor icon must open
        // that package with that Uri. Airport above was clicked with no store registered and got
        // the https page.
        Intent inStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.vellalia.sea.wallpaper"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(more.getPackageManager()).addResolveInfoForIntent(inStore, store);
        more.findViewById(R.id.editor).performClick();
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals("com.android.vending", opened.getComponent().getPackageName());
        assertEquals(inStore.getData(), opened.getData());

        // Both uttal and the first child of bar close the more-apps screen; the second check
        // reopens it from the review screen first.
        more.findViewById(R.id.uttal).performClick();
        assertTrue(more.isFinishing());
        screen.findViewById(R.id.inpatient).performClick();
        more = App.next(screen, poly.class).get();
        ((ViewGroup) more.findViewById(R.id.bar)).getChildAt(0).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void noThanksAndMoreAppsCloseUnlessAnAdShowsAndComingBackFollowsTheMarker() {
        hindi app = App.start().get();
        ReviewActivity screen = review(app, 0).get();
        screen.findViewById(R.id.solo).performClick();
        assertTrue(screen.isFinishing());

        // Unlike the relay screen, returning here does not finish while an ad is preloaded; the
        // screen finishes only on the return after the interstitial.
        ActivityController<ReviewActivity> controller = review(app, 0);
        controller.pause().stop().restart().start().resume();
        App.idle();
        assertFalse("an ad is preloaded instead", controller.get().isFinishing());
        controller.get().findViewById(R.id.animishanimesh).performClick();
        App.idle();
        assertFalse("the interstitial is shown", controller.get().isFinishing());
        assertEquals(App.prefs().getString("parents", ""), authorized.getLastPlacement());
        assertEquals(App.prefs().getString("vaccines", ""), App.prefs().getString("landscape", ""));
        controller.pause().stop().restart().start().resume();
        assertTrue(controller.get().isFinishing());

        screen = review(app, 0).get();
        // Turning ads off after the screen has opened is enough for back to finish at once.
        authorized.adsEnabled = false;
        screen.findViewById(R.id.animishanimesh).performClick();
        assertTrue(screen.isFinishing());
    }
}
