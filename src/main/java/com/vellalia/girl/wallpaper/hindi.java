/*
 * Shows a horizontal Gallery of thumbnail images, decodes the selected full-size image on a
 * background task into a large preview, and lets the user save it as a JPEG in Downloads, share it
 * through MediaStore, or set it as wallpaper. onCreate must run first: it reads the resource type,
 * JPEG quality, file-name parts and ad placements from the "amusingstriking" preferences, then
 * resolves the two resource lists that every later step indexes by gallery position. Saving and
 * sharing go through a Dexter storage-permission check. Successful wallpaper changes bump counters
 * in the same preferences and open ReviewActivity. Interstitial ads are shown from the adapter
 * after a number of getView calls and preloaded from onResume.
 */
package com.vellalia.girl.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class hindi extends AppCompatActivity implements Gallery.OnItemSelectedListener, View.OnClickListener {
    Activity active_activity;
    /**
     * The bitmap now in previewView. ImageLoadTask recycles it just before it swaps in a newer
     * one.
     */
    private Bitmap previewBitmap;
    private ImageView previewView;
    private Gallery gallery;
    /**
     * drawableIds feeds the gallery thumbnails and sets the adapter count. rawIds holds the full
     * images. The same gallery position indexes both.
     */
    private ArrayList<Integer> drawableIds, rawIds;
    /**
     * The latest preview decode, or null once it has finished and set the preview.
     */
    private ImageLoadTask loadTask;
    /**
     * While true, onItemSelected starts no new decode.
     */
    boolean isBusy;
    AppCompatActivity activity;
    String cardValue;
    String thirdPlacement, resourceType, firstPlacement, landscapeMarker, savePrefix, fileNamePrefix, secondPlacement, de;
    /**
     * The quality (0–100) that both saveBitmap and shareBitmap pass to Bitmap.compress.
     */
    int jpegQuality;
    /**
     * Counts getView calls since the last interstitial. Both onResume and the adapter reset it.
     */
    int tempAdCounter;
    /**
     * launchCount counts onResume calls on this instance. adShownCount counts interstitials shown
     * by this instance, which lowers the adapter's threshold after the first one.
     */
    long launchCount, adShownCount;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchCount = 0;
        activity = this;adShownCount = 0;
        authorized.loadSettings(this);
        authorized.init(this);
        authorized.syncConfig(this, false);
        prefs = getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
        editor = prefs.edit();
        de = "";
        // The "prashanta" value serves only as the default for the quality key. If both are
        // missing, Quality is "" and Integer.parseInt throws, so one of them must hold an integer
        // string.
        String device = prefs.getString("prashanta", de);
        String settings = prefs.getString("vaccines", de);
        cardValue = prefs.getString("card", de);
        thirdPlacement = prefs.getString("sided", de);
        resourceType = prefs.getString("shishirkumar", de);
        firstPlacement = prefs.getString("milfseeker", de);
        landscapeMarker = prefs.getString("enhanced", de);
        savePrefix = prefs.getString("slaughter", de);
        // For example, a stored "My Walls " becomes "MyWalls", which starts every saved file name.
        fileNamePrefix = savePrefix.replace(" ", "");
        String Quality = prefs.getString("dharmaditya", device);
        jpegQuality = Integer.parseInt(Quality);
        tempAdCounter = 0;
        // This reads the same "sided" key as thirdPlacement, so the two placements hold the same
        // value.
        secondPlacement = prefs.getString("sided", de);
        editor = prefs.edit();
        // onResume reads the "landscape" key back.
        editor.putString("landscape", landscapeMarker);
        // "salaman" counts creations of this activity across app runs; a stored 4 becomes 5.
        editor.putLong("salaman", prefs.getLong("salaman", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
                setContentView(R.layout.debris);
                // 24 is only an initial capacity. The lists grow to however many names resolve.
                drawableIds = new ArrayList<>(24);
                Resources r = getResources();
                rawIds = new ArrayList<>(24);
                final String pkgName = getApplication().getPackageName();
                AdView adView = findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                // The names in "limit" become drawableIds (thumbnails) and the names in
                // "microbial" become rawIds (full images). onClick also takes the save file name
                // from "microbial" at the same position.
                loadResourceIds(r, pkgName, R.array.microbial, R.array.limit);

                gallery = (Gallery) findViewById(R.id.hang);
                gallery.setAdapter(new ImageAdapter(this));
                gallery.setOnItemSelectedListener(this);
                // With this off, onItemSelected fires only once a fling settles, not for every
                // item passed, so fewer decodes start and get cancelled.
                gallery.setCallbackDuringFling(false);

                View setButton = findViewById(R.id.results);
                setButton.setOnClickListener(this);

                View shareButton = findViewById(R.id.printers);
                shareButton.setOnClickListener(this);


                final View setWallpaperButton = findViewById(R.id.brethren);
                setWallpaperButton.setOnClickListener(this);

                previewView = (ImageView) findViewById(R.id.matt);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.results:
                // This position indexes rawIds and the "microbial" names alike.
                int saveVal = gallery.getSelectedItemPosition();
                String extension = prefs.getString("argument",de);
                int rsc = rawIds.get(saveVal);
                final String multi = prefs.getString("freshly", de);
                // The bitmap is decoded on the main thread before the permission answer arrives.
                // decodeRaw can return null, in which case saveBitmap's catch makes the save
                // return false.
                final Bitmap bitmap = decodeRaw(rsc);
                // Example: prefix "MyWalls", "freshly" "_", name "rose" and "argument" ".jpg" give
                // "MyWalls_rose.jpg".
                String[] strings = getResources().getStringArray(R.array.microbial);
                // The file name is fileNamePrefix + "freshly" + the microbial name + "argument",
                // with no separator added between the parts.
                final String f = fileNamePrefix+multi+strings[saveVal]+extension;
                // The listener runs after the user answers. If either storage permission is
                // denied, nothing is saved and nothing happens.
                Dexter.withContext(activity)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if(report.areAllPermissionsGranted()){
                                    if (!saveBitmap(bitmap, f,"")) return;
                                    SharedPreferences.Editor editor = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE).edit();
                                    // The stored text is the "thongs" value with the file name f
                                    // appended.
                                    editor.putString("auctions", prefs.getString("thongs", de)+f);
                                    editor.apply();
                                    Intent mainIntent = new Intent(activity, ReviewActivity.class);
                                    activity.startActivity(mainIntent);
                                }
                            }
                            @Override
                            public void onPermissionRationaleShouldBeShown(List< PermissionRequest > list, PermissionToken token) {
                                // Continuing lets the request go on to the system dialog instead
                                // of stopping at the rationale step.
                                token.continuePermissionRequest();
                            }
                        }).check();

                break;

            case R.id.printers:
                int id = gallery.getSelectedItemPosition();
                int shareId = rawIds.get(id);
                // As with saving, the image is decoded before the permission check, so a denial
                // discards it.
                final Bitmap bitmapa = decodeRaw(shareId);

                Dexter.withContext(activity)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if(report.areAllPermissionsGranted()){
                                    shareBitmap(bitmapa);
                                }
                            }
                            @Override
                            public void onPermissionRationaleShouldBeShown(List< PermissionRequest > list, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();

                break;

            case R.id.brethren:
                // From API 24 (N), WallpaperManager accepts home/lock flags, so the dialog offers
                // the choice. Older versions set the system wallpaper straight from the raw
                // stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showWallpaperDialog();
                } else {
                    int selectedIndex = gallery.getSelectedItemPosition();
                    // try-with-resources closes the raw stream. On IOException the break skips the
                    // counters and ReviewActivity.
                    try (InputStream in = getResources().openRawResource(rawIds.get(selectedIndex))) {
                        setWallpaper(in);
                        setResult(RESULT_OK);
                    } catch (IOException e) {
                        Log.e("whore", String.valueOf(e.getMessage()));
                        break;
                    }
                    // These counters and "auctions" are updated only when setWallpaper succeeded.
                    editor = prefs.edit();
                    editor.putLong("city", prefs.getLong("city", 0) + 1);
                    // "auctions" is set from "parliament", the same bookkeeping that
                    // applyWallpaper does.
                    editor.putString("auctions", prefs.getString("parliament", de));
                    editor.putLong("updated", prefs.getLong("updated", 0) + 1);
                    editor.apply();
                    // prefs is fetched again after apply, matching what the other write paths do.
                    prefs = getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
                    Intent mainIntent = new Intent(this, ReviewActivity.class);
                    this.startActivity(mainIntent);
                }
                break;
        }
    }

    private void showWallpaperDialog() {

        final Dialog dialog = new Dialog(this);
        // The title feature must be removed before setContentView, or the call throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.drafted);
        dialog.setCanceledOnTouchOutside(true);

        // A transparent window background lets the layout's own shape show. WRAP_CONTENT sizes the
        // dialog to that layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.show();

        Button lockScreenButton = (Button) dialog.findViewById(R.id.lock_screen);
        ImageView closeImageView = (ImageView) dialog.findViewById(R.id.close);
        Button homeScreenButton = (Button) dialog.findViewById(R.id.home_screen);
        Button bothButton = (Button) dialog.findViewById(R.id.home_and_lock_screen);

        // Each button applies the wallpaper for the gallery item selected at click time and then
        // dismisses. Cancelling or tapping outside changes nothing.
        closeImageView.setOnClickListener(v -> dialog.dismiss());

        bothButton.setOnClickListener(v -> {
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });
        homeScreenButton.setOnClickListener(v -> {
            applyWallpaper("home");
            dialog.dismiss();
        });
        lockScreenButton.setOnClickListener(v -> {
            applyWallpaper("lock");
            dialog.dismiss();
        });
    }

    /**
     * Each name is looked up with getIdentifier using the type from preferences. Names that don't
     * resolve return 0 and are skipped, which shifts later positions. For example, names [a, b, c]
     * with b missing give [a, c], and position 1 is c. rawIds must end up at least as long as
     * drawableIds, or later lookups go out of range.
     */
    private void loadResourceIds(Resources r, String pkgName, int idResId, int nameResId) {
        String[] previewNames = r.getStringArray(nameResId);
        // resource type name comes from the stored preferences
        String type = resourceType;
        for (String fileName : previewNames) {
            int id = (int) r.getIdentifier(fileName, type, pkgName);
            if (id != 0)
                drawableIds.add(id);
        }
        String[] fileNames = r.getStringArray(idResId);
        for (String fileName : fileNames) {
            int id = (int) r.getIdentifier(fileName, type, pkgName);
            if (id != 0)
                rawIds.add(id);
        }
    }
    /**
     * Each share inserts a new MediaStore image row titled "title", writes the JPEG into it, and
     * hands its URI to a chooser.
     */
    private void shareBitmap(Bitmap bitmap) {
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("image/jpeg");
            final ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.TITLE, "title");
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            final Uri uri = getContentResolver().insert(MediaStore
                    .Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {

                // A null bitmap from decodeRaw also ends in this catch, so no chooser opens.
                final OutputStream outstream = getContentResolver().openOutputStream(uri);
                // A failed insert or write is printed and opens no chooser.
                bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
                outstream.close();
            } catch (Exception e) {
                System.err.println(e.toString());
                return;
            }

            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share Image"));
    }

    /**
     * Returns true only when the JPEG was written.
     */
    private boolean saveBitmap(Bitmap bitmap, String filename, String imagePath) {
        // Create path where we will Save the user Photo;
        String root =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath();
        // A null, empty or blank imagePath keeps the file directly in Downloads. "walls" would
        // give Downloads/walls. onClick passes "".
        if (imagePath != null && !imagePath.equals("") && !imagePath.trim().equals("")) {
            root = root + "/" + imagePath;
        }
        File myDir = new File(root);
        try {
            // The result of mkdirs is not checked. A directory that could not be made surfaces as
            // an exception when the stream opens below.
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            File file = new File(myDir, filename);
            // A file with the same name is replaced.
            if (file.exists()) file.delete();
            FileOutputStream out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
            out.flush();
            out.close();
            // The stream is flushed and closed before returning compress's own result.
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Cancelling the older decode keeps a slower, earlier decode from overwriting the preview
        // of a newer selection.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }

        if (!isBusy) {
            // An AsyncTask runs only once, so each selection needs a new task. The position is
            // passed as its parameter.
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the preview is
            // not touched after destroy.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Decodes the rawIds entry at the given position off the main thread and installs it as the
     * preview on the main thread.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * Each task has its own Options, so cancelDecode stops only this task's decode.
         */
        BitmapFactory.Options o = new BitmapFactory.Options();
        hindi activity;

        ImageLoadTask(hindi activity) {
            this.activity = activity;
            o.inDither = false;
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // requestCancelDecode sets o.mCancel, which onPostExecute also checks. The
            // cancel(true) marks the task itself.
            o.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) {
                return null;
            }

            Bitmap b;
            try {
                b = BitmapFactory.decodeResource(activity.getResources(),
                        activity.rawIds.get(params[0]), o);
            } catch (OutOfMemoryError e) {
                return null;
            }

            return b;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }

            // A bitmap decoded after cancellation is recycled at once, not kept.
            if (isCancelled() || o.mCancel) {
                bitmap.recycle();
                return;
            }

            // The old bitmap is recycled and the view switched in the same main-thread step, so
            // the recycled bitmap is never drawn.
            if (activity.previewBitmap != null) {
                activity.previewBitmap.recycle();
            }

            ImageView view = activity.previewView;
            view.setImageBitmap(bitmap);
            activity.previewBitmap = bitmap;

            Drawable drawable = view.getDrawable();
            // Filtering smooths the bitmap when the view scales it.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            view.postInvalidate();

            // Clearing loadTask marks that no decode is pending.
            activity.loadTask = null;
        }
    }

    /**
     * Backs the gallery with drawableIds. getItem and getItemId simply return the position.
     */
    private class ImageAdapter extends BaseAdapter {
        hindi host;
        private LayoutInflater inflater;

        ImageAdapter(hindi host) {
            this.host = host;
            inflater = host.getLayoutInflater();
        }

        public int getCount() {
            // The count follows drawableIds only, and getView's position is also used on rawIds
            // through the selection.
            return host.drawableIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Every getView call counts, including rebinds while scrolling, and this is the
            // activity's own counter, the same one read through host.
            tempAdCounter++;
            // Before the first interstitial the 33rd call triggers; after it the 26th does. For
            // example, with adShownCount 0 the counter runs 1…33, the ad shows, and the counter
            // resets to 0.
            if ((adShownCount == 0 && host.tempAdCounter > 32) || (adShownCount != 0 && host.tempAdCounter > 25)) {
                SharedPreferences prefs = getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
                String dh = prefs.getString("bidder", "");
                // "bidder" must already hold a JSON object matching AppConfig when this runs.
                AppConfig catObj = new Gson().fromJson(dh, AppConfig.class);
                // Each placement is passed with its matching AppConfig field (murder11, murder12,
                // murder13).
                authorized.showInterstitial(activity, firstPlacement, catObj.murder11, secondPlacement, catObj.murder12, thirdPlacement, catObj.murder13);
                adShownCount++;
                host.tempAdCounter = 0;
            }
            int drawableId = host.drawableIds.get(position);
            // A recycled convertView is reused. Only a null one is inflated fresh.
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = (ImageView) inflater.inflate(R.layout.forecasts, parent, false);
            }
            view.setImageResource(drawableId);


            Drawable drawable = view.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                Log.e("santana", String.format("vessels", drawableId, position));
            }

            return view;
        }
    }

    /**
     * Decodes the full selected image and passes it to setBitmap with no crop hint and backup off.
     * After any successful case the bookkeeping and ReviewActivity match the pre-N path. An
     * unknown location matches no case and does nothing. An IOException shows a toast and skips
     * the counters.
     */
    private void applyWallpaper(String location) {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        int selectedIndex = gallery.getSelectedItemPosition();
        Bitmap b = decodeRaw(rawIds.get(selectedIndex));
        try {
            switch (location) {
                case "home":
                    // setBitmap with flags needs API 24, which holds because only the N+ dialog
                    // calls this method.
                    manager.setBitmap(b, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putString("auctions", prefs.getString("parliament", de));
                    editor.putLong("city", prefs.getLong("city", 0) + 1);
                    editor.putLong("updated", prefs.getLong("updated", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
                    Intent mainIntent = new Intent(hindi.this, ReviewActivity.class);
                    hindi.this.startActivity(mainIntent);
                    break;

                case "lock":
                    manager.setBitmap(b, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("city", prefs.getLong("city", 0) + 1);
                    editor.putLong("updated", prefs.getLong("updated", 0) + 1);
                    editor.putString("auctions", prefs.getString("parliament", de));
                    editor.apply();
                    prefs = getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
                    mainIntent = new Intent(hindi.this, ReviewActivity.class);
                    hindi.this.startActivity(mainIntent);
                    break;

                case "home_and_lock":
                    // Home is set first. If the lock-screen call then throws, home has already
                    // changed but the counters are skipped.
                    manager.setBitmap(b, null, false, WallpaperManager.FLAG_SYSTEM);
                    manager.setBitmap(b, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("city", prefs.getLong("city", 0) + 1);
                    editor.putLong("updated", prefs.getLong("updated", 0) + 1);
                    editor.putString("auctions", prefs.getString("parliament", de));
                    editor.apply();
                    prefs = getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
                    mainIntent = new Intent(hindi.this, ReviewActivity.class);
                    hindi.this.startActivity(mainIntent);
                    break;
            }

        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes the full image with this id and closes its stream.
     */
    private Bitmap decodeRaw(int id) {
        // The IOException can only come from closing the stream. decodeStream itself returns null
        // for data it cannot decode.
        try (InputStream in = getResources().openRawResource(id)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from ReviewActivity or elsewhere restarts the interstitial count.
        tempAdCounter = 0;
        launchCount++;
        // The first resume, right after onCreate, is skipped. From the second on, for example
        // after returning from ReviewActivity, an interstitial is preloaded.
        if (launchCount > 1) {
            SharedPreferences prefs = getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
            String inter = prefs.getString("landscape", "");
            String dh = prefs.getString("bidder", "");
            // This needs "bidder" to hold an AppConfig JSON object, as in getView.
            AppConfig catObj = new Gson().fromJson(dh, AppConfig.class);
            authorized.loadInterstitial(activity, firstPlacement, catObj.murder11, secondPlacement, catObj.murder12, thirdPlacement, catObj.murder13, false);
        }
    }
}
