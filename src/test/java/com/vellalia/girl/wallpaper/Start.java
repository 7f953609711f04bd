/*
 * Launches whatever activity the manifest marks as the launcher, through the same intent the home
 * screen would use. It prints the gallery's item count, its selected position and the three button
 * labels. It asserts nothing, so it fails only if a step throws.
 */
package com.vellalia.girl.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does and prints what the gallery screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null, and the next line crashes, if no activity is marked for launch.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Gallery gallery = screen.findViewById(R.id.hang);
        System.out.println("Gallery screen: " + gallery.getCount() + " wallpapers, selected "
                + gallery.getSelectedItemPosition() + ", buttons: "
                + ((Button) screen.findViewById(R.id.results)).getText() + " | "
                + ((Button) screen.findViewById(R.id.printers)).getText() + " | "
                + ((Button) screen.findViewById(R.id.brethren)).getText());
    }
}
