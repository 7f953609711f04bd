/*
 * Gives the tests one way to reach screens and state. start and next build activities through
 * Robolectric's full lifecycle and then drain the main looper, and review chains a granted save
 * into next. prefs and today supply the file and the day part that counter keys are built from.
 * Because the looper is paused, work that the app or the ad classes post runs only inside idle.
 */
package com.vellalia.girl.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts screens as the app does and runs what they post. */
final class App {
    static ActivityController<hindi> start() {
        ActivityController<hindi> gallery = Robolectric.buildActivity(hindi.class).setup();
        idle();
        return gallery;
    }

    /** Opens the activity that the given one started last, as Android would. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next launch
        // and a launch can be checked only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + ", but " + intent);
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        idle();
        return screen;
    }

    /** Saves the selected wallpaper from the gallery, which opens the review screen. */
    static ActivityController<ReviewActivity> review(hindi gallery) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery.findViewById(R.id.results).performClick();
        idle();
        return next(gallery, ReviewActivity.class);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
    }

    static String today() {
        // java.sql.Date prints yyyy-mm-dd in local time; dropping the dashes leaves the eight
        // digits the tests put into counter keys.
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }
}
