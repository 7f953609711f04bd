/*
 * Runs a prompt screen that, on each creation, bumps a stored open counter and uses it with the
 * stored reaction count to pick exactly one of three flows: rate, relay or polly. All texts and
 * link prefixes come from the "amusingstriking" preferences. The "landscape" entry acts as a
 * marker shared across callbacks: onCreate and onDestroy write cardValue to it, and the relay and
 * rate link handlers write seiteValue. From the second onResume on, that marker decides whether
 * the interstitial is loaded again or the screen closes.
 */
package com.vellalia.girl.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class ReviewActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate so the anonymous click listeners and the review callbacks can finish
     * the screen or launch from it.
     */
    Activity activity;
    SharedPreferences prefs;
    /**
     * installCount holds "set_or_save_count" after onCreate's increment. reactionCount is
     * "reactions" as read at creation and is not refreshed when the rate handler stores a new
     * value. resumeCount counts onResume calls for this instance only.
     */
    long installCount,reactionCount,resumeCount;
    String parentsValue,discValue,dehabhujValue,cardValue,seiteValue,existingValue,vaccinesValue
            ,secondsValue;

    /**
     * After onCreate exactly one of these is true, because each branch of the rotation, and the
     * override, sets a single flag.
     */
    boolean rateFlow,relayFlow,pollyFlow;
    /**
     * Becomes true once the rate flow's link button has run. From then on the more-app button,
     * relabelled BACK, only finishes the screen.
     */
    boolean reviewStarted = false;




    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // The first resume follows onCreate directly, and onCreate has already called
        // loadInterstitial, so only later resumes act here. An example is returning from an opened
        // link or from poly.
        if(resumeCount>1){
            boolean condition = true;
            SharedPreferences prefs = getSharedPreferences("amusingstriking", MODE_PRIVATE);
            String landscape = prefs.getString("landscape", "");
            // The "landscape" marker becomes seiteValue when a relay or rate link is opened. A
            // match with any of these values closes the screen instead of calling
            // loadInterstitial again.
            if(landscape.equals(existingValue) ||landscape.equals(vaccinesValue)  ){
                condition = false;
            }
            if(landscape.equals(seiteValue) ){
                condition = false;
            }

            if(condition){
                Gson gson = new Gson();
                prefs = getSharedPreferences("amusingstriking", MODE_PRIVATE);
                // The "bidder" JSON is parsed again on every use instead of being cached in a
                // field.
                AppConfig config = gson.fromJson(prefs.getString("bidder", ""), AppConfig.class);
                authorized.loadInterstitial(activity,parentsValue,config.murder21,dehabhujValue,config.murder22,discValue,config.murder23,false);
            }
            if(!condition){
                finish();
            }
        }
    }

    /**
     * Builds a link from the "quotation" prefix plus the given package and looks for a resolving
     * activity that belongs to the package stored under "chad". If none is found, it opens the
     * "helsinki" prefix plus the package as an implicit view intent. The local vaccinesValue hides
     * the field and holds "helsinki", not "vaccines".
     */
    public void openUrl(Context context, String packageName_new){
        SharedPreferences prefs = getSharedPreferences("amusingstriking", MODE_PRIVATE);
        String packageName = prefs.getString("chad", "");
        String existString = prefs.getString("quotation", "");
        String vaccinesValue = prefs.getString("helsinki", "");
        boolean openedMarket = false;

        // OPEN IN MARKET
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(existString+packageName_new));
        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(i, 0);
        for (ResolveInfo resolveInfo : infos) {
            // Only the first matching activity is used, because the loop breaks after starting it.
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(packageName)) {
                ComponentName comp = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                // Launches the chosen activity in a new task and clears any activities above it,
                // with an explicit component so no chooser appears.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(comp);
                context.startActivity(i);
                openedMarket = true;
                break;
            }
        }


        // OPEN IN BROWSER
        if (!openedMarket)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vaccinesValue+packageName_new)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the count so that the onResume that follows this creation counts as the first and
        // is skipped.
        resumeCount = 0;

        activity = this;


        prefs = getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
        secondsValue = prefs.getString("seconds","");
        seiteValue =prefs.getString("seite","");
        existingValue =prefs.getString("existing","");
        installCount = prefs.getLong("set_or_save_count",0);
        reactionCount = prefs.getLong("reactions",0);
        vaccinesValue = prefs.getString("vaccines","");
        discValue = prefs.getString("disc","");
        cardValue = prefs.getString("card","");
        parentsValue = prefs.getString("parents","");
        dehabhujValue = prefs.getString("dehabhuj","");
        // The counter is incremented before it is stored, so the first creation stores 1 and takes
        // the rotation branch for count 1.
        installCount = installCount + 1;
        prefs.edit().putLong("set_or_save_count", installCount).apply();



        // Stores the fresh-screen marker. onResume compares "landscape" against this value when
        // deciding whether to close.
        getSharedPreferences("amusingstriking", MODE_PRIVATE).edit().putString("landscape", cardValue ).apply();


        setContentView(R.layout.latina);
        final Button btnMoreApp = (Button) findViewById(R.id.animishanimesh);
        final RatingBar ratingBar = (RatingBar) findViewById(R.id.anugya);
        // Hidden by default; only the rate flow shows it.
        ratingBar.setVisibility(View.GONE);

        String hedonism = prefs.getString("lemma","");
        String droid = prefs.getString("auctions","");

        TextView descFALSE = (TextView) findViewById(R.id.cass);

        descFALSE.setText(hedonism);
        descFALSE = (TextView) findViewById(R.id.ompati);
        descFALSE.setText(droid);

        relayFlow = false;
        rateFlow = false;
        pollyFlow = false;

        // With no reactions and getShownCount returning 0, the three flows rotate: count 4 gives
        // 4 % 3 = 1, rate; 5 gives relay; 6 gives polly. Otherwise relay (odd counts) and polly
        // (even counts) alternate.
        boolean noShowsOrReactions = (authorized.getShownCount(this, secondsValue)== 0 && reactionCount == 0);
        if(noShowsOrReactions){
            if(installCount % 3 == 1 ){
                rateFlow = true;
            }
            if(installCount % 3 == 2 ){
                relayFlow = true;
            }
            if(installCount % 3 == 0 ){
                pollyFlow = true;
            }
        }else{
            if(installCount % 2 == 1 ){
                relayFlow = true;
            }else{
                pollyFlow = true;
            }
        }

        // Overrides the rotation. When adsEnabled is false and nothing has been rated yet, only
        // the rate flow runs, and the more-app button is hidden.
        if(!authorized.adsEnabled && reactionCount == 0 ){
            rateFlow = true;
            pollyFlow = false;
            relayFlow = false;
            btnMoreApp.setVisibility(View.GONE);
        }

        if(rateFlow){
            ratingBar.setVisibility(View.VISIBLE);

            // Rate flow on the first cycle (count 1) keeps the more-app button. From count 4 on,
            // the button is hidden, so only No Thanks and the link button remain.
            if(installCount > 3){
                btnMoreApp.setVisibility(View.GONE);
            }
        }

        TextView desp = (TextView) findViewById(R.id.economist);

        // Only one flag is true, so exactly one of the "south", "divorce" or "karen" texts fills
        // the description.
        if(relayFlow){
            desp.setText(prefs.getString("south",""));
        }

        if(pollyFlow){
            desp.setText(prefs.getString("divorce",""));
        }
        if(rateFlow){
            desp.setText(prefs.getString("karen",""));
        }


        Gson gson = new Gson();
        prefs = getSharedPreferences("amusingstriking", MODE_PRIVATE);
        AppConfig config = gson.fromJson(prefs.getString("bidder", ""), AppConfig.class);
        // This creation-time load is the reason onResume skips its first call. onResume repeats
        // the same arguments for later loads.
        authorized.loadInterstitial(activity,parentsValue,config.murder21,dehabhujValue,config.murder22,discValue,config.murder23,false);

        Button btnNoThanks = (Button) findViewById(R.id.solo);

        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        btnMoreApp.setText(prefs.getString("chimney",""));
        btnMoreApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a review, a tap tries to show the loaded interstitial.
                if (reviewStarted) {
                    activity.finish();
                } else {
                    Gson gson = new Gson();
                    SharedPreferences prefs = getSharedPreferences("amusingstriking", MODE_PRIVATE);
                    AppConfig config = gson.fromJson(prefs.getString("bidder", ""), AppConfig.class);
                    // The screen stays open only when showInterstitial returns true.
                    boolean shown = authorized.showInterstitial(activity,parentsValue,config.murder21,dehabhujValue,config.murder22,discValue,config.murder23);
                    if(!shown){
                        activity.finish();
                    }
                }
            }
        });

        final Button btnOpenLink = (Button) findViewById(R.id.inpatient);
        btnOpenLink.setText(prefs.getString("defender",""));
        btnOpenLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relay writes seiteValue to the marker before leaving. When the user comes back,
                // onResume then finishes the screen instead of loading another interstitial.
                if(relayFlow){
                    getSharedPreferences("amusingstriking", MODE_PRIVATE).edit().putString("landscape", seiteValue ).apply();
                    String marketLink = prefs.getString("sabarinathan","");
                    openLink(marketLink);
                }
                if(pollyFlow){
                    // Polly leaves the marker unchanged, so the next onResume decides by the value
                    // that onCreate stored.
                    activity.startActivity(new Intent(activity,poly.class));
                }
                if(rateFlow){
                    getSharedPreferences("amusingstriking", MODE_PRIVATE).edit().putString("landscape", seiteValue ).apply();
                    // Stores reactions as the creation-time count plus one. The link button is
                    // hidden below, so this runs at most once per screen.
                    getSharedPreferences("amusingstriking", MODE_PRIVATE).edit().putLong("reactions", reactionCount+1 ).apply();

                    String packageName = getPackageName();
                    // Uses the in-app review API on API 21 and above; older devices fall back to
                    // openUrl with this app's package.
                    if(Build.VERSION.SDK_INT >= 21){	// ANDROID 5+
                        requestReview(packageName);
                    }else{
                        openUrl(activity,packageName);
                    }
                    // Switches to the post-review layout. Only the BACK button stays visible, and
                    // it finishes the screen because reviewStarted is now true.
                    btnMoreApp.setVisibility(View.VISIBLE);
                    btnMoreApp.setText("BACK");
                    btnMoreApp.setBackgroundResource(R.drawable.strongest);
                    ratingBar.setVisibility(View.GONE);
                    desp.setVisibility(View.GONE);
                    btnOpenLink.setVisibility(View.GONE);
                    reviewStarted = true;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Restores the marker to cardValue so that a seiteValue written by a link handler does not
        // outlive this screen.
        getSharedPreferences("amusingstriking", MODE_PRIVATE).edit().putString("landscape", cardValue ).apply();
        super.onDestroy();
    }

    /**
     * Requests ReviewInfo asynchronously. On success it launches the review flow with an empty
     * completion listener, so the outcome is ignored. On failure it shows the exception message in
     * a toast and opens the store link through openUrl.
     */
    private void requestReview(String packageName) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task1 -> {

                });
            }else {
                Toast.makeText(activity,Objects.requireNonNull(task.getException()).getMessage(),Toast.LENGTH_SHORT).show();
                openUrl(activity,packageName);
            }
        });
    }

    /**
     * Prefixes the url with "beverage". If the url is all digits, the "scary" prefix is used
     * instead; for example, "12345" becomes the "scary" value followed by 12345. The result is
     * opened with an implicit view intent.
     */
    private void openLink(String url) {
        SharedPreferences prefs = getSharedPreferences("amusingstriking", MODE_PRIVATE);
        String endUrl = prefs.getString("beverage","");
        String fullUrl = endUrl+url;
        if(TextUtils.isDigitsOnly(url)) {
            String marketUrl = prefs.getString("scary","");
            fullUrl = marketUrl + url;
        }

        Intent implicit = new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl));
        startActivity(implicit);


    }
}
