/*
 * Drives the gallery screen as a user would: selecting items, saving, sharing and setting a
 * wallpaper. It then checks the preview pixel, files in Downloads, MediaStore inserts, wallpaper
 * bitmaps, and the message and counters left in preferences. Storage-bound buttons go through
 * clickWithStorage, which either grants the permissions up front or answers Dexter's request
 * screen with a denial. Every started activity is taken off Robolectric's shared queue, so later
 * assertNull checks see only what the step under test started.
 */
package com.vellalia.girl.wallpaper;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static int previewColor(hindi app) {
        // Throws ClassCastException if the preview holds anything but a BitmapDrawable; only the
        // top-left pixel is compared.
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.findViewById(R.id.matt)).getDrawable()).getBitmap();
        return shown.getPixel(0, 0);
    }

    private static void select(hindi app, int position) {
        // AsyncTask work then runs inline on the calling thread, so the full image for the new
        // selection is in place once idle has run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((Gallery) app.findViewById(R.id.hang)).setSelection(position);
        App.idle();
    }

    /** Clicks a button whose job waits for Dexter, and answers Dexter's screen as the user would. */
    private static void clickWithStorage(hindi app, int button, boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        app.findViewById(button).performClick();
        if (!granted) {
            // Dexter's screen is built from the queued intent and handed a denial for both
            // permissions, as the system dialog would return.
            App.next(app, DexterActivity.class).get().onRequestPermissionsResult(42, STORAGE,
                    new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            // Takes Dexter's own permission request off the queue, so the click's outcome can be
            // checked afterwards with assertNull.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        }
        App.idle();
    }

    @Test
    public void selectingAnItemShowsItsFullImage() {
        hindi app = App.start().get();
        select(app, 1);
        assertEquals(0xFF039BE5, previewColor(app));
        select(app, 2);
        assertEquals(0xFF43A047, previewColor(app));
    }

    @Test
    public void saveWritesTheSelectedImageIntoDownloadsAndOpensTheReview() {
        hindi app = App.start().get();
        select(app, 1);
        clickWithStorage(app, R.id.results, true);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "GirlWallpaper_wall_sea.jpg");
        Bitmap image = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        int pixel = image.getPixel(0, 0);
        // JPEG is lossy, so the saved pixel need only come within a summed channel difference of 8
        // of the preview colour at position 1.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - 0x03) + Math.abs(Color.green(pixel) - 0x9B)
                + Math.abs(Color.blue(pixel) - 0xE5) < 8);
        assertEquals("Saved in Downloads as GirlWallpaper_wall_sea.jpg", App.prefs().getString("auctions", ""));
        App.next(app, ReviewActivity.class);
    }

    @Test
    public void saveWithoutStorageOrWhenTheWriteFailsRecordsNothing() {
        hindi app = App.start().get();
        clickWithStorage(app, R.id.results, false);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // With the default selection the save would be named wall_rose, the same name ReviewTest
        // sees.
        assertFalse(new File(dir, "GirlWallpaper_wall_rose.jpg").exists());
        assertFalse(App.prefs().contains("auctions"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // mkdirs puts a directory at the jpg's own path, so writing the file there fails, and the
        // save must leave no message and start nothing.
        assertTrue(new File(dir, "GirlWallpaper_wall_rose.jpg/in-the-way").mkdirs());
        clickWithStorage(app, R.id.results, true);
        assertFalse(App.prefs().contains("auctions"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareInsertsTheImageAndOpensAChooser() {
        hindi app = App.start().get();
        clickWithStorage(app, R.id.printers, true);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared image travels as the chooser's EXTRA_INTENT, a SEND that carries the image
        // Uri in EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The first recorded insert must be a JPEG row in external images.
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals("image/jpeg", insert.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Native graphics give real text layout, so getLineCount on the dialog buttons measures
     * whether each label fits on one line.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setOffersHomeLockAndBothAndSetsTheWallpaper() {
        hindi app = App.start().get();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        int[] buttons = {R.id.home_screen, R.id.lock_screen, R.id.home_and_lock_screen};
        for (int i = 0; i < buttons.length; i++) {
            app.findViewById(R.id.brethren).performClick();
            App.idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(1, ((Button) dialog.findViewById(buttons[i])).getLineCount());
            dialog.findViewById(buttons[i]).performClick();
            assertFalse(dialog.isShowing());
            Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
            Bitmap lock = shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK);
            // At i=0 home sets only the system bitmap, at i=1 lock sets a lock bitmap distinct
            // from home, and at i=2 both leaves the same Bitmap object in both slots.
            assertTrue(i == 0 ? home != null && lock == null : i == 1 ? lock != null && lock != home : lock == home);
            assertEquals(i + 1, App.prefs().getLong("city", 0));
            assertEquals(i + 1, App.prefs().getLong("updated", 0));
            assertEquals("Your new wallpaper is set.", App.prefs().getString("auctions", ""));
            // Consumes the review intent so the close check below starts from an empty queue.
            App.next(app, ReviewActivity.class);
        }
        app.findViewById(R.id.brethren).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
