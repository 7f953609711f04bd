/*
 * Builds a screen of text rows and tappable images whose labels and link endings all come from the
 * "amusingstriking" preferences file, and opens the link of whichever image is tapped. onCreate
 * must run before any tap, because it loads the two URI prefixes and the target package into
 * fields that openUrl reads. openUrl first looks for an activity of the target package that can
 * view primaryUriPrefix plus the ending, and launches it directly. Otherwise it starts a plain
 * view intent on fallbackUriPrefix plus the same ending. The "existing" value is copied to
 * "landscape" both on create and on destroy.
 */
package com.vellalia.girl.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class poly extends AppCompatActivity {

    /**
     * Opened once in onCreate and read again inside every click handler, so each tap uses the link
     * ending stored at tap time, not at creation.
     */
    SharedPreferences prefs;
    String emptyString;
    String primaryUriPrefix;
    String fallbackUriPrefix;
    String targetPackage;
    /**
     * Holds "existing" as read during onCreate; onDestroy writes this same copy rather than
     * reading the key again.
     */
    String savedValue;

    /**
     * Takes a View so a layout can bind it as an onClick handler; it only closes the activity.
     */
    public void exits(View view) {
        finish();
    }

    // Opens the link in the target package's app if installed, otherwise via the fallback URI.
    public void openUrl(final Context context, String linkAppend) {

        // Plain concatenation with no separator: prefix "a/" with ending "b" gives "a/b".
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryUriPrefix + linkAppend));
        boolean flag = false;
        PackageManager pm = context.getPackageManager();
        // With flags 0 this lists every activity able to handle the view intent; the loop keeps
        // only the first whose package equals targetPackage.
        List<ResolveInfo> infos = pm.queryIntentActivities(appIntent, 0);
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName
                    .equals(targetPackage)) {
                ActivityInfo ainfo = info.activityInfo;
                ComponentName cname = new ComponentName(
                        ainfo.applicationInfo.packageName, ainfo.name);
                // NEW_TASK allows starting from any Context, not just an activity;
                // RESET_TASK_IF_NEEDED and CLEAR_TOP bring that app's task forward and drop
                // activities above the target.
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                appIntent
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Pinning the component sends the intent to that one activity and skips any app
                // chooser.
                appIntent.setComponent(cname);
                context.startActivity(appIntent);
                flag = true;
                // Stops at the first match so the link is launched at most once.
                break;

            }
        }

        // Reached when the target package has no matching activity. If nothing can handle the
        // fallback URI either, startActivity throws ActivityNotFoundException, and nothing here
        // catches it.
        if (!flag) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    fallbackUriPrefix + linkAppend)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slides);
        Button nextButton = findViewById(R.id.uttal);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Every read below uses "" as the default, so missing keys show blank labels and yield
        // bare prefixes in openUrl.
        prefs = getSharedPreferences("amusingstriking", MODE_PRIVATE);
        emptyString = "";
        primaryUriPrefix = prefs.getString("quotation", "");

        fallbackUriPrefix = prefs.getString("helsinki", emptyString);

        targetPackage = prefs.getString("chad", emptyString);
        savedValue = prefs.getString("existing", emptyString);
        // Opens the same named file again; writes "existing" into "landscape", applied
        // asynchronously.
        SharedPreferences.Editor prefsEditor = getSharedPreferences("amusingstriking", MODE_PRIVATE).edit();
        prefsEditor.putString("landscape", savedValue);
        prefsEditor.apply();

        // Each of the eight image rows pairs a label key with a text view that shows the shared
        // "downstairs" value, followed by an image that opens its own link key.
        TextView gordon = findViewById(R.id.gordon);
        gordon.setText(prefs.getString("libraries", emptyString));
        TextView cant = findViewById(R.id.cant);
        cant.setText(prefs.getString("historic", emptyString));
        TextView durability = findViewById(R.id.durability);
        durability.setText(prefs.getString("downstairs", emptyString));

        ImageView airport = findViewById(R.id.airport);
        airport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View c) {
                // The ending is read here at click time, then passed to openUrl with this activity
                // as the Context.
                openUrl(poly.this, prefs.getString("meeting", emptyString));
            }
        });

        TextView victim = findViewById(R.id.victim);
        victim.setText(prefs.getString("lawyer", emptyString));
        TextView katran = findViewById(R.id.katran);
        katran.setText(prefs.getString("downstairs", emptyString));

        ImageView editor = findViewById(R.id.editor);
        editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View c) {
                openUrl(poly.this, prefs.getString("lodges", emptyString));
            }
        });

        TextView delayed = findViewById(R.id.delayed);
        delayed.setText(prefs.getString("braces", emptyString));
        TextView hostels = findViewById(R.id.hostels);
        hostels.setText(prefs.getString("downstairs", emptyString));

        ImageView marines = findViewById(R.id.marines);
        marines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View c) {
                openUrl(poly.this, prefs.getString("kinetics", emptyString));
            }
        });

        TextView loved = findViewById(R.id.loved);
        loved.setText(prefs.getString("retention", emptyString));
        TextView basis = findViewById(R.id.basis);
        basis.setText(prefs.getString("downstairs", emptyString));

        ImageView makarand = findViewById(R.id.makarand);
        makarand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View c) {
                openUrl(poly.this, prefs.getString("rally", emptyString));
            }
        });

        TextView shashikiran = findViewById(R.id.shashikiran);
        shashikiran.setText(prefs.getString("gentleman", emptyString));
        TextView endless = findViewById(R.id.endless);
        endless.setText(prefs.getString("downstairs", emptyString));

        ImageView secretary = findViewById(R.id.secretary);
        secretary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View c) {
                openUrl(poly.this, prefs.getString("using", emptyString));
            }
        });

        TextView founded = findViewById(R.id.founded);
        founded.setText(prefs.getString("dindayal", emptyString));
        TextView deepesh = findViewById(R.id.deepesh);
        deepesh.setText(prefs.getString("downstairs", emptyString));

        ImageView anchorage = findViewById(R.id.anchorage);
        anchorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View c) {
                openUrl(poly.this, prefs.getString("toaster", emptyString));
            }
        });

        TextView gays = findViewById(R.id.gays);
        gays.setText(prefs.getString("taco", emptyString));
        TextView tolkien = findViewById(R.id.tolkien);
        tolkien.setText(prefs.getString("downstairs", emptyString));

        ImageView allowances = findViewById(R.id.allowances);
        allowances.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View c) {
                openUrl(poly.this, prefs.getString("sussex", emptyString));
            }
        });

        TextView torres = findViewById(R.id.torres);
        torres.setText(prefs.getString("lexicon", emptyString));
        TextView boogie = findViewById(R.id.boogie);
        boogie.setText(prefs.getString("downstairs", emptyString));

        ImageView elsewhere = findViewById(R.id.elsewhere);
        elsewhere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View c) {
                openUrl(poly.this, prefs.getString("binding", emptyString));
            }
        });

        // Sets the root layout's background to black in code, after all rows are bound.
        RelativeLayout mainLL = findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onDestroy() {
        // Writes "landscape" back to the value "existing" had at creation, overriding any change
        // made while the screen was open; this happens before super.onDestroy().
        SharedPreferences.Editor editor = getSharedPreferences("amusingstriking", MODE_PRIVATE).edit();
        editor.putString("landscape", savedValue);
        editor.apply();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
