/*
 * Loads and shows full-screen interstitial ads from Google Mobile Ads, Facebook Audience Network
 * or Unity Ads, picking the first of three placements still under its daily show and click caps
 * and gating each show with a per-placement request schedule. Settings come from a bundled raw
 * resource that loadSettings decodes into one SharedPreferences file; init and syncConfig build a
 * JSON config from them, which syncConfig replaces with the Firebase Realtime Database copy when
 * the remote count is higher. loadConfig applies that config and preloads an ad through
 * loadInterstitial, while showInterstitial shows a ready ad or starts a load that shows on
 * arrival. openAd runs one load at a time, and its network callbacks count clicks, release the
 * show guard and, on some load errors, exclude the placement for the day and rerun the cascade.
 * Every piece of state is a static field shared by these methods and callbacks, and init parses
 * numbers from preferences that, in this class, only loadSettings writes.
 */
package com.vellalia.girl.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class authorized {
   /**
    * adKey1 to adConfig3 keep the last three placement keys and config strings given to
    * loadInterstitial, with null configs turned into empty strings, so the load-failure callbacks
    * in openAd can rerun the same cascade later without the caller.
    */
   private static String adKey1;
   private static String adKey2;
   private static String adKey3;
   private static String adConfig1;
   private static String adConfig2;
   private static String adConfig3;
   /**
    * init sets this true, and each loadConfig call rerolls it against the config's percentage;
    * while it is false, loadInterstitial and showInterstitial return false without selecting or
    * loading anything.
    */
   public static boolean adsEnabled;
   /**
    * Set by the AdMob load callback and cleared when a new load starts, when a load fails and as
    * soon as the ad shows, so isAdReady stops reporting an AdMob ad once it has been displayed.
    */
   public static InterstitialAd admobInterstitial;

   /**
    * True only after the AdMob load callback succeeds for the current load; openAd resets it to
    * false before each new load.
    */
   private static boolean admobLoaded;
   private static AdRequest admobRequest;
   /**
    * Whether the load in progress should show itself on arrival; every network's loaded callback
    * reads it, and the failure cascade passes it on.
    */
   private static boolean autoShow;
   /**
    * Count read from the database's concord child; syncConfig clears it before each read so the
    * listener's null test reflects only that read.
    */
   private static Long remoteCount;
   private static Activity currentActivity;
   /**
    * Show flag that loadConfig passes to loadInterstitial; syncConfig sets it before its own
    * loadConfig call so the preload uses the caller's choice.
    */
   private static boolean autoStart;
   private static FirebaseDatabase database;
   /**
    * Text appended to exception messages in the "mentors" log entries.
    */
   private static String errorSuffix;
   private static Context appContext;
   private static Context toastContext;
   private static Activity loadActivity;
   private static Activity lastActivity;
   private static Activity appActivity;
   /**
    * Config of the load most recently started; the loaded callbacks read its skipFirst, interval
    * and rolledLimit for checkFrequency after openAd has returned.
    */
   private static omanand currentConfig;
   /**
    * When true, load and show failures also appear as long toasts; loadConfig sets it by comparing
    * the config's current value with a stored preference.
    */
   private static boolean showErrors;
   /**
    * typeAdMob, typeFacebook and typeUnity hold the network names read from preferences in init; a
    * config's networkType is compared against them to pick a network, so init must run before any
    * load or readiness check.
    */
   private static String typeAdMob;
   /**
    * Placement given to the latest showAndRecord call; every click callback adds its click to this
    * placement's daily counter.
    */
   private static String lastPlacementKey;
   private static String typeFacebook;
   /**
    * Number of loads started since init; isAdReady treats zero as nothing loaded.
    */
   private static int loadCount;
   /**
    * currentType and currentAdId identify the load most recently started, and isAdReady matches a
    * request against them.
    */
   private static String currentType;
   /**
    * Placement chosen by the latest showInterstitial, or a single space when none qualified.
    */
   private static String pickedPlacement;
   /**
    * Placement of the load most recently started; the shown counters, the 9999 exclusion and the
    * show-on-load schedule check all use it.
    */
   private static String placementKey;
   /**
    * Config picked by the latest selection, written by both loadInterstitial and showInterstitial.
    */
   private static omanand selectedConfig;
   /**
    * unityGameId and unityPlacement are the two halves of a Unity ad id split on '#'.
    */
   private static String unityGameId;
   private static String unityPlacement;
   private static boolean unityLoaded;
   private static Long localCount;
   /**
    * True while a load is in flight; openAd ignores new requests until a load or failure callback
    * clears it.
    */
   private static boolean loading;
   private static String currentAdId;
   private static boolean pending;
   private static long retiredValue;
   private static String typeUnity;
   /**
    * Blocks a second show while one is under way; the networks' show, click, dismiss and failure
    * callbacks clear it, and init resets it.
    */
   private static boolean showInProgress;
   /**
    * Fallback number text read from preferences in init and used as the default when parsing the
    * dice size and adLimit.
    */
   private static String diceText;
   private static int adLimit;
   /**
    * Config picked by the latest loadInterstitial, or null when none qualified.
    */
   private static omanand chosenConfig;
   /**
    * Built only when a Unity id splits into exactly two parts, so isAdReady also uses it as proof
    * that a Unity load was set up.
    */
   private static IUnityAdsShowListener unityShowListener;
   private static com.facebook.ads.InterstitialAd facebookInterstitial;
   private static SharedPreferences prefs;
   /**
    * Count stored with the bundled config and the exclusive upper bound for init's per-placement
    * rolls, since nextInt(dice) + 1 gives 1 to dice.
    */
   private static long diceCount;
   /**
    * Default for most preference reads; it stays null until init runs, and getString then returns
    * that null for missing keys.
    */
   private static String empty;
   private static String dash;

   private static String chosenPlacement;
   static {
      // Both start empty rather than null, so the Unity show call has a string before any Unity id
      // has been parsed.
      unityGameId = "";
      unityPlacement = "";
   }

   /**
    * init must run first because it sets empty, diceCount and the network type names that the
    * rest of this method reads.
    */
   public static void syncConfig(Activity activity, boolean autoStart) {
      init(activity);
      SharedPreferences prefs = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      authorized.autoStart = autoStart;
      currentActivity = activity;
      // An empty "bidder" entry means no config JSON is stored yet, so the saved count under
      // "piss" is trusted only when the JSON exists.
      String bidderJson = prefs.getString("bidder", empty);
      localCount = 0L;
      if (!bidderJson.equals(empty)) {
         localCount = prefs.getLong("piss", 0L);
      }

      // A zero count, from a missing config or a stored zero, rebuilds the config from the bundled
      // settings and records diceCount; init has just done this same check, so here it normally
      // finds the count saved there.
      if (localCount == 0L) {
         saveConfig(activity);
         localCount = diceCount;
      }

      // Applies the local config at once, so ads are gated and preloaded even when offline or
      // before the database answers.
      loadConfig(activity);
      if (isOnline(activity)) {
         try {
            remoteCount = null;
            FirebaseApp.initializeApp(activity);
            database = FirebaseDatabase.getInstance();
            String papers = prefs.getString("papers", empty);
            String preference = prefs.getString("preference", empty);
            // Only the concord child of the papers+preference path is read first. Example: a
            // remote count of 5 against a local 3 triggers fetchRemoteConfig, while a remote 3 or
            // lower keeps the local config.
            database.getReference(papers + preference).child("concord").addListenerForSingleValueEvent(new ValueEventListener() {
               public void onDataChange(DataSnapshot snapshot) {
                  authorized.remoteCount = snapshot.getValue(Long.class);
                  // With no remote count, the local config is published and diceCount is taken as
                  // the remote count; localCount normally equals diceCount after saveConfig, so no
                  // fetch follows.
                  if (authorized.remoteCount == null) {
                     authorized.uploadConfig(authorized.currentActivity);
                     authorized.remoteCount = authorized.diceCount;
                  }

                  // Both are Long objects, so this comparison unboxes them; localCount was set
                  // earlier in this method.
                  if (authorized.remoteCount > authorized.localCount) {
                     authorized.fetchRemoteConfig(authorized.currentActivity);
                  }

               }

               public void onCancelled(DatabaseError error) {
                  // Database read failures are shown only when showErrors is on.
                  if (authorized.showErrors) {
                     Toast.makeText(authorized.currentActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                  }

               }
            });
         } catch (Exception e) {
            // Exceptions from Firebase setup are reported as toasts only when showErrors is on;
            // the local config loaded above stays in effect.
            if (showErrors) {
               Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
         }
      }

   }

   /**
    * This picks the first of three placements that has a non-empty id and is still under both its
    * daily shown cap and its daily click cap, then starts loading it. It returns true whenever a
    * placement qualifies, even if openAd drops the request because a load is already running.
    */
   public static boolean loadInterstitial(Activity activity, String firstKey, String firstConfig, String secondKey, String secondConfig, String thirdKey, String thirdConfig, boolean show) {
      // These statics are kept before any check, even when ads are off, so a later failure
      // callback retries with the latest arguments.
      adKey2 = secondKey;
      adKey1 = firstKey;
      adConfig3 = thirdConfig;
      adConfig1 = firstConfig;
      adKey3 = thirdKey;
      adConfig2 = secondConfig;
      // A null config becomes an empty string so omanand always receives a string.
      if (firstConfig == null) {
         adConfig1 = "";
      }

      omanand firstOption = new omanand(adConfig1);
      if (adConfig2 == null) {
         adConfig2 = "";
      }

      omanand secondOption = new omanand(adConfig2);
      if (adConfig3 == null) {
         adConfig3 = "";
      }

      omanand thirdOption = new omanand(adConfig3);
      if (adsEnabled) {
         // Both counters use keys that contain today's date, so a placement capped today counts
         // from zero again on a later day.
         long shown = getShownCount(activity, firstKey);
         long clicked = getClickCount(activity, firstKey);
         chosenConfig = null;
         // A single-space placeholder that stays in place only when no placement qualifies.
         chosenPlacement = " ";
         // Example: with a shown cap of 5 and a click cap of 2, a placement shown 5 times today
         // fails and the second one is tried; an empty adId skips a placement whatever its counts.
         if (!firstOption.adId.equals("") && shown < firstOption.dailyShowCap && clicked < firstOption.dailyClickCap) {
            chosenConfig = firstOption;
            chosenPlacement = firstKey;
         } else {
            shown = getShownCount(activity, secondKey);
            clicked = getClickCount(activity, secondKey);
            if (!secondOption.adId.equals("") && shown < secondOption.dailyShowCap && clicked < secondOption.dailyClickCap) {
               chosenConfig = secondOption;
               chosenPlacement = secondKey;
            } else {
               shown = getShownCount(activity, thirdKey);
               clicked = getClickCount(activity, thirdKey);
               if (!thirdOption.adId.equals("") && shown < thirdOption.dailyShowCap && clicked < thirdOption.dailyClickCap) {
                  chosenConfig = thirdOption;
                  chosenPlacement = thirdKey;
               }
            }
         }

         if (chosenConfig != null) {
            // selectedConfig is shared with showInterstitial, so this load replaces whatever that
            // method last picked.
            selectedConfig = chosenConfig;
            openAd(selectedConfig, activity, chosenPlacement, show);
            return true;
         }

         // Clearing both makes isAdReady return false for every type until openAd starts a new
         // load.
         currentType = null;
         currentAdId = null;
      }

      return false;
   }

   /**
    * An ad counts as ready only if the most recent load was for this exact type and id and its
    * network reports it loaded. loadCount 0 means no load has started since init.
    */
   private static boolean isAdReady(Activity activity, String type, String adId) {
      // Stored before any check, so the click callbacks use this activity's preferences even when
      // the answer is false.
      appActivity = activity;
      if (currentType == null) {
         return false;
      } else if (!currentType.equals(type)) {
         return false;
      } else if (!currentAdId.equals(adId)) {
         return false;
      } else if (loadActivity == null) {
         return false;
      } else if (activity == null) {
         return false;
      } else {
         boolean ready;
         try {
            // Zero means init has run since the last load began, so any ad object left from before
            // is not offered.
            if (loadCount == 0) {
               return false;
            }

            if (type.equals(typeAdMob)) {
               if (admobInterstitial == null) {
                  return false;
               }

               // admobInterstitial is cleared once the ad shows, so a displayed ad fails the null
               // test above even though admobLoaded stays true.
               return admobLoaded;
            }

            // Past the AdMob branch, anything other than the Facebook name must be the Unity name
            // to be ready; any other type name returns false.
            if (!type.equals(typeFacebook)) {
               if (!type.equals(typeUnity)) {
                  return false;
               }

               if (unityShowListener == null) {
                  return false;
               }

               return unityLoaded;
            }

            if (facebookInterstitial == null) {
               return false;
            }

            // The Facebook load callback sets no flag of its own, so readiness comes straight from
            // the SDK object.
            ready = facebookInterstitial.isAdLoaded();
         } catch (Exception e) {
            // Any exception during the check counts as not ready rather than reaching the caller.
            Log.e("mentors", e.getMessage() + errorSuffix);
            if (showErrors) {
               Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            return false;
         }

         return ready;
      }
   }

   // Decodes a hex string by XOR-ing each byte with the repeated key.
   private static String hexToXor(String hex, String key) {
      StringBuilder builder = new StringBuilder();

      // The key is doubled until it covers one character per hex pair; a 4-digit hex string needs
      // 2 key characters.
      while(key.length() < hex.length() / 2) {
         key = key + key;
      }

      // The input is read two hex digits at a time, so its length must be even; an odd length
      // makes the last substring run past the end.
      for(int i = 0; i < hex.length(); i += 2) {
         int value = Integer.parseInt(hex.substring(i, i + 2), 16);
         // Example: pair "03" is 0x03, and with key character 'b' (0x62) the XOR is 0x61, which
         // appends 'a'.
         builder.append(Character.toString((char)(key.charAt(i / 2) ^ value)));
      }

      return builder.toString();
   }

   /**
    * Shows the loaded ad of the given network after adding one to today's shown counters, guarded
    * by showInProgress so only one show runs at a time.
    */
   private static void showAndRecord(Activity activity, String type, String placement) {
      SharedPreferences preferences = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      // Set before any check, so the click callbacks attribute clicks to this placement even when
      // the show is refused below.
      lastPlacementKey = placement;

      try {
         // The "vaccines" value is copied into "landscape" on every network branch before the show
         // guard, so the copy happens even when the show is refused.
         String landscapeValue = preferences.getString("vaccines", empty);
         StringBuilder keyBuilder;
         SharedPreferences.Editor editor;
         String today;
         Date date;
         StringBuilder suffixBuilder;
         String key;
         if (type.equals(typeAdMob)) {
            if (admobInterstitial == null) {
               return;
            }

            preferences.edit().putString("landscape", landscapeValue).apply();
            // A show already under way makes this call a no-op; the counters are not bumped.
            if (showInProgress) {
               return;
            }

            showInProgress = true;
            editor = preferences.edit();
            date = new Date(System.currentTimeMillis());
            today = date.toString();
            if (today == null) {
               today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
            }

            // The first counter uses placementKey, the placement of the latest openAd, and the
            // second the placement named by the "seconds" preference. If both name the same
            // placement, both writes read the same stored value, so it grows by one, not two.
            keyBuilder = new StringBuilder("sharang");
            suffixBuilder = new StringBuilder(today.replace("-", ""));
            suffixBuilder.append(placementKey);
            keyBuilder.append(suffixBuilder.toString());
            key = keyBuilder.toString();
            editor.putLong(key, preferences.getLong(key, 0L) + 1L);
            keyBuilder = new StringBuilder("sharang");
            suffixBuilder = new StringBuilder(today.replace("-", ""));
            suffixBuilder.append(preferences.getString("seconds", empty));
            keyBuilder.append(suffixBuilder.toString());
            key = keyBuilder.toString();
            editor.putLong(key, preferences.getLong(key, 0L) + 1L);
            // The counts are applied before show is called, so the caps see this show even if the
            // show call throws.
            editor.apply();
            admobInterstitial.show(activity);
         } else if (type.equals(typeFacebook)) {
            if (facebookInterstitial == null) {
               return;
            }

            preferences.edit().putString("landscape", landscapeValue).apply();
            if (showInProgress) {
               return;
            }

            showInProgress = true;
            editor = preferences.edit();
            date = new Date(System.currentTimeMillis());
            today = date.toString();
            if (today == null) {
               today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
            }

            keyBuilder = new StringBuilder("sharang");
            suffixBuilder = new StringBuilder(today.replace("-", ""));
            suffixBuilder.append(placementKey);
            keyBuilder.append(suffixBuilder.toString());
            key = keyBuilder.toString();
            editor.putLong(key, preferences.getLong(key, 0L) + 1L);
            keyBuilder = new StringBuilder("sharang");
            suffixBuilder = new StringBuilder(today.replace("-", ""));
            suffixBuilder.append(preferences.getString("seconds", empty));
            keyBuilder.append(suffixBuilder.toString());
            key = keyBuilder.toString();
            editor.putLong(key, preferences.getLong(key, 0L) + 1L);
            editor.apply();
            // The Facebook show needs no activity; the SDK object was built with the load
            // activity.
            facebookInterstitial.show();
         } else if (type.equals(typeUnity)) {
            // Unity has no ad object to test; readiness rests on the listener and loaded flag
            // checked in isAdReady.
            preferences.edit().putString("landscape", landscapeValue).apply();
            if (showInProgress) {
               return;
            }

            showInProgress = true;
            editor = preferences.edit();
            date = new Date(System.currentTimeMillis());
            today = date.toString();
            if (today == null) {
               today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
            }

            keyBuilder = new StringBuilder("sharang");
            suffixBuilder = new StringBuilder(today.replace("-", ""));
            suffixBuilder.append(placementKey);
            keyBuilder.append(suffixBuilder.toString());
            key = keyBuilder.toString();
            editor.putLong(key, preferences.getLong(key, 0L) + 1L);
            keyBuilder = new StringBuilder("sharang");
            suffixBuilder = new StringBuilder(today.replace("-", ""));
            suffixBuilder.append(preferences.getString("seconds", empty));
            keyBuilder.append(suffixBuilder.toString());
            key = keyBuilder.toString();
            editor.putLong(key, preferences.getLong(key, 0L) + 1L);
            editor.apply();
            UnityAds.show(activity, unityPlacement, new UnityAdsShowOptions(), unityShowListener);
         } else if (showErrors) {
            Toast.makeText(toastContext, preferences.getString("marian", empty), Toast.LENGTH_LONG).show();
         }
      } catch (Exception e) {
         // Exceptions from showing are logged and, with errors on, toasted; the caller sees a
         // normal return.
         Log.e("mentors", e.getMessage());
         if (showErrors) {
            Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
         }
      }

   }

   /**
    * Reads today's click count for a placement from the "funky" key with the date digits and the
    * placement name; only the click callbacks in openAd write it.
    */
   private static long getClickCount(Activity activity, String placement) {
      SharedPreferences preferences = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      Date date = new Date(System.currentTimeMillis());
      String today = date.toString();
      if (today == null) {
         today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
      }

      StringBuilder keyBuilder = new StringBuilder("funky");
      StringBuilder suffixBuilder = new StringBuilder(today.replace("-", ""));
      suffixBuilder.append(placement);
      keyBuilder.append(suffixBuilder.toString());
      String key = keyBuilder.toString();
      return preferences.getLong(key, 0L);
   }

   // XORs the text with the repeated key and returns the result as hex.
   private static String xorToHex(String text, String key) {
      String repeatedKey = key;

      // The key is doubled until it is at least as long as the text, for example a 3-character key
      // grows to 6 for a 5-character text.
      while(repeatedKey.length() < text.length()) {
         repeatedKey = repeatedKey + repeatedKey;
      }

      String result = "";

      for(int i = 0; i < text.length(); ++i) {
         int code = Integer.valueOf(text.charAt(i));
         String hex = Integer.toHexString(Integer.valueOf(repeatedKey.charAt(i)) ^ code);
         // Each result is padded to two hex digits, so XOR values up to 0xff round-trip through
         // hexToXor; larger values give three or more digits and break its pairing. Example: 'a'
         // (0x61) XOR 'b' (0x62) is 0x3, written as "03".
         if (hex.length() < 2) {
            hex = "0" + hex;
         }

         if (i == 0) {
            result = hex;
         } else {
            result = result + hex;
         }
      }

      return result;
   }

   public static void init(Activity activity) {
      // Starts the Google and Facebook ad SDKs; Unity is started per load inside openAd.
      MobileAds.initialize(activity, new OnInitializationCompleteListener() {
         public void onInitializationComplete(InitializationStatus status) {
         }
      });
      AudienceNetworkAds.initialize(activity);
      empty = "";
      dash = "-";
      SharedPreferences preferences = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      diceText = preferences.getString("prashanta", empty);
      // The dice size comes from "dharmaditya", falling back to the "prashanta" text; one of them
      // must hold a positive integer, or the parse or nextInt below throws.
      int dice = Integer.parseInt(preferences.getString("dharmaditya", diceText));
      diceCount = Long.parseLong(preferences.getString("dharmaditya", diceText));
      // Eighteen placement names whose roll entries are reset below.
      String placement1 = preferences.getString("haashim", empty);
      String placement2 = preferences.getString("milfseeker", empty);
      String placement3 = preferences.getString("fields", empty);
      String placement4 = preferences.getString("humane", empty);
      String placement5 = preferences.getString("optimism", empty);
      String placement6 = preferences.getString("mcgraw", empty);
      String placement7 = preferences.getString("americana", empty);
      String placement8 = preferences.getString("referenced", empty);
      String placement9 = preferences.getString("limitation", empty);
      String placement10 = preferences.getString("dehabhuj", empty);
      String placement11 = preferences.getString("sided", empty);
      String placement12 = preferences.getString("custodian", empty);
      String placement13 = preferences.getString("alamo", empty);
      String placement14 = preferences.getString("alley", empty);
      String placement15 = preferences.getString("bullshit", empty);
      String placement16 = preferences.getString("cheat", empty);
      String placement17 = preferences.getString("parents", empty);
      String placement18 = preferences.getString("disc", empty);
      // Defaults for a fresh start; loadConfig later rerolls adsEnabled and sets showErrors from
      // the config.
      showInProgress = false;
      adsEnabled = true;
      loading = false;
      showErrors = false;
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong("city", 0L);
      editor.putLong("eka", 0L);
      editor.putLong("language", 0L);
      Random random = new Random();
      // Each placement gets a fresh roll from 1 to dice under "rolled" plus its name, for example
      // 1 to 10 when dice is 10. checkFrequency compares it with the config's rolledLimit, so the
      // roll allows or blocks that placement until init runs again.
      editor.putLong("rolled" + placement3, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement7, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement4, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement18, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement2, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement15, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement9, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement12, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement11, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement13, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement10, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement6, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement14, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement1, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement17, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement8, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement5, random.nextInt(dice) + 1);
      random = new Random();
      editor.putLong("rolled" + placement16, random.nextInt(dice) + 1);
      editor.apply();

      // Resetting the load count makes isAdReady report false until the next openAd.
      loadCount = 0;
      errorSuffix = preferences.getString("tejeshwar", empty);
      diceText = preferences.getString("prashanta", empty);
      typeUnity = preferences.getString("eine", empty);
      typeAdMob = preferences.getString("bethel", empty);
      // adLimit must parse as an integer; with no "tridib" entry it falls back to the same text as
      // the dice size.
      adLimit = Integer.parseInt(preferences.getString("tridib", diceText));
      typeFacebook = preferences.getString("compares", empty);
      localCount = 0L;
      // Same local-count check as in syncConfig, so a first launch always has config JSON before
      // loadConfig reads it.
      if (!preferences.getString("bidder", empty).equals(empty)) {
         localCount = preferences.getLong("piss", 0L);
      }

      if (localCount == 0L) {
         saveConfig(activity);
         localCount = diceCount;
      }

   }

   /**
    * Returns the placement of the latest showAndRecord call, or null if none has run since the
    * class loaded.
    */
   public static String getLastPlacement() {
      return lastPlacementKey;
   }

   /**
    * The selection is the same as loadInterstitial's. If the chosen ad is already loaded, it is
    * shown subject to the frequency check. Otherwise a load is started that shows on arrival. It
    * returns false when nothing qualifies or the frequency check refuses.
    */
   public static boolean showInterstitial(Activity activity, String firstKey, String firstConfig, String secondKey, String secondConfig, String thirdKey, String thirdConfig) {
      // Set first so the click callbacks read this activity's preferences.
      appActivity = activity;
      String config = firstConfig;
      if (firstConfig == null) {
         config = "";
      }

      omanand firstOption = new omanand(config);
      config = secondConfig;
      if (secondConfig == null) {
         config = "";
      }

      omanand secondOption = new omanand(config);
      config = thirdConfig;
      if (thirdConfig == null) {
         config = "";
      }

      omanand thirdOption = new omanand(config);
      // When ads are off, nothing is selected and false is returned.
      if (adsEnabled) {
         long shown = getShownCount(activity, firstKey);
         long clicked = getClickCount(activity, firstKey);
         // Uses selectedConfig and pickedPlacement rather than the fields loadInterstitial writes,
         // though selectedConfig is shared with it.
         selectedConfig = null;
         pickedPlacement = " ";
         if (!firstOption.adId.equals("") && shown < firstOption.dailyShowCap && clicked < firstOption.dailyClickCap) {
            selectedConfig = firstOption;
            pickedPlacement = firstKey;
         } else {
            shown = getShownCount(activity, secondKey);
            clicked = getClickCount(activity, secondKey);
            if (!secondOption.adId.equals("") && shown < secondOption.dailyShowCap && clicked < secondOption.dailyClickCap) {
               selectedConfig = secondOption;
               pickedPlacement = secondKey;
            } else {
               shown = getShownCount(activity, thirdKey);
               clicked = getClickCount(activity, thirdKey);
               if (!thirdOption.adId.equals("") && shown < thirdOption.dailyShowCap && clicked < thirdOption.dailyClickCap) {
                  selectedConfig = thirdOption;
                  pickedPlacement = thirdKey;
               }
            }
         }

         if (selectedConfig != null) {
            // Readiness matches network type and ad id only, so an ad loaded for another placement
            // with the same id counts as ready.
            if (isAdReady(activity, selectedConfig.networkType, selectedConfig.adId)) {
               // A refused schedule returns false and leaves the loaded ad in place for a later
               // call; checkFrequency has still counted the request.
               if (checkFrequency(activity, pickedPlacement, selectedConfig.skipFirst, selectedConfig.interval, selectedConfig.rolledLimit)) {
                  return false;
               }

               try {
                  // The application context outlives the activity, so later toasts from
                  // showAndRecord still have a context.
                  lastActivity = activity;
                  toastContext = activity.getApplicationContext();
                  showAndRecord(activity, selectedConfig.networkType, pickedPlacement);
                  return true;
               } catch (Exception e) {
                  Log.e("mentors", e.getMessage() + errorSuffix);
                  if (showErrors) {
                     Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
                  }

                  return false;
               }
            }

            // With no ready ad, a load starts that shows on arrival. If a load is already running,
            // openAd drops this request, yet true is still returned.
            openAd(selectedConfig, activity, pickedPlacement, true);
            return true;
         }
      }

      return false;
   }

   /**
    * Downloads the whole config object at the papers+preference path, stores it as the local
    * config and reapplies it.
    */
   private static void fetchRemoteConfig(Activity activity) {
      SharedPreferences preferences = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      String papers = preferences.getString("papers", empty);
      database.getReference(papers + preferences.getString("preference", empty)).addListenerForSingleValueEvent(new ValueEventListener() {
         public void onDataChange(DataSnapshot snapshot) {
            // The node is read as a ConfigHolder, the same shape uploadConfig writes.
            ConfigHolder value = snapshot.getValue(ConfigHolder.class);
            if (value != null) {
               SharedPreferences.Editor editor = currentActivity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE).edit();
               // The inner config is saved as JSON under "bidder" and the remote count under
               // "piss", so the next syncConfig sees equal counts and skips the download.
               editor.putString("bidder", new Gson().toJson(value.config));
               editor.putLong("piss", value.concord);
               editor.apply();
               // Reapplying rerolls adsEnabled and starts another preload, which openAd drops if a
               // load is still running.
               authorized.loadConfig(currentActivity);
            }

         }

         public void onCancelled(DatabaseError error) {
            // Unlike the count read in syncConfig, this failure is toasted whether or not
            // showErrors is on.
            Toast.makeText(currentActivity, error.getMessage(), Toast.LENGTH_LONG).show();
         }
      });
   }

   /**
    * Reads today's shown count for a placement from the "sharang" key with the date digits and the
    * placement name; showAndRecord, the Unity loaded callback and the 9999 exclusion write the
    * same key.
    */
   public static long getShownCount(Activity activity, String placement) {
      SharedPreferences preferences = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      Date date = new Date(System.currentTimeMillis());
      String today = date.toString();
      if (today == null) {
         today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
      }

      StringBuilder keyBuilder = new StringBuilder("sharang");
      StringBuilder suffixBuilder = new StringBuilder(today.replace("-", ""));
      suffixBuilder.append(placement);
      keyBuilder.append(suffixBuilder.toString());
      String key = keyBuilder.toString();
      return preferences.getLong(key, 0L);
   }

   /**
    * Turns the stored JSON config into runtime switches and preloads the first qualifying of its
    * three placements.
    */
   private static void loadConfig(Activity activity) {
      SharedPreferences preferences = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      // "bidder" must already hold config JSON, which syncConfig and init ensure through
      // saveConfig. Gson returns null for an empty string, and that null would fail at
      // config.refugees.
      AppConfig config = new Gson().fromJson(preferences.getString("bidder", empty), AppConfig.class);
      Random random = new Random();
      // nextInt(100) + 1 is 1 to 100, so refugees works as a percentage. Example: refugees 30
      // enables ads on rolls 1 to 30, about 30 percent of calls; 0 always disables and 100 or more
      // always enables.
      if (random.nextInt(100) + 1 > config.refugees) {
         adsEnabled = false;
      } else {
         adsEnabled = true;
      }

      String value = preferences.getString("australian", empty);
      if (config.current.equals(value)) {
         showErrors = true;
      } else {
         showErrors = false;
      }

      // The three placements are the "milfseeker", "sided" and "humane" names in that order,
      // paired with config strings murder11, murder12 and murder13.
      value = preferences.getString("sided", empty);
      String firstKey = preferences.getString("milfseeker", empty);
      String thirdKey = preferences.getString("humane", empty);
      loadInterstitial(activity, firstKey, config.murder11, value, config.murder12, thirdKey, config.murder13, autoStart);
   }

   /**
    * Builds the config from the bundled settings, stores it as JSON under "bidder" and records
    * diceCount as the local count.
    */
   private static void saveConfig(Activity activity) {
      SharedPreferences preferences = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      AppConfig config = new AppConfig();
      config.acted = preferences.getString("buttons", empty);
      config.murder35 = preferences.getString("dell35", "");
      config.murder32 = preferences.getString("dell32", "");
      config.murder15 = preferences.getString("dell15", "");
      config.murder24 = preferences.getString("dell24", "");
      config.murder22 = preferences.getString("dell22", "");
      config.murder31 = preferences.getString("dell31", "");
      config.murder13 = preferences.getString("dell13", "");
      // The compton, problems, decorating and film entries must hold integers; an empty or
      // non-numeric value throws NumberFormatException out of this method.
      config.harrison = Long.parseLong(preferences.getString("compton", empty));
      config.murder34 = preferences.getString("dell34", "");
      config.shashibhushan = preferences.getString("rahas", empty);
      config.realtime = Long.parseLong(preferences.getString("problems", empty));
      config.screws = preferences.getString("sabarinathan", empty);
      config.launches = 0;
      config.murder26 = preferences.getString("dell26", "");
      config.behold = Long.parseLong(preferences.getString("decorating", empty));
      config.murder36 = preferences.getString("dell36", "");
      config.murder11 = preferences.getString("dell11", "");
      config.murder25 = preferences.getString("dell25", "");
      config.murder14 = preferences.getString("dell14", "");
      config.current = preferences.getString("sitemap", empty);
      config.murder23 = preferences.getString("dell23", "");
      config.murder12 = preferences.getString("dell12", "");
      config.murder33 = preferences.getString("dell33", "");
      config.murder16 = preferences.getString("dell16", "");
      config.refugees = Long.parseLong(preferences.getString("film", empty));
      config.murder21 = preferences.getString("dell21", "");
      Gson gson = new Gson();
      String json = gson.toJson(config);
      SharedPreferences.Editor editor = preferences.edit();
      // The local count becomes diceCount, the same value uploadConfig publishes as the remote
      // count, so the two compare equal until the database holds a higher count.
      editor.putLong("piss", diceCount);
      editor.putString("bidder", json);
      editor.apply();
   }

   private static boolean isOnline(Activity activity) {
      ConnectivityManager manager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
      // getActiveNetworkInfo returns null when there is no active network, which counts as
      // offline.
      NetworkInfo info = manager.getActiveNetworkInfo();
      if (info != null && info.isConnected()) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * This writes the whole object to the same path whose "concord" child syncConfig reads, so the
    * uploaded count becomes the remote count.
    */
   private static void uploadConfig(Activity activity) {
      SharedPreferences preferences = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      // Fills the same fields from the same preferences as saveConfig; a field added to one should
      // be added to the other so the uploaded and local copies match.
      AppConfig config = new AppConfig();
      config.murder11 = preferences.getString("dell11", "");
      config.murder16 = preferences.getString("dell16", "");
      config.murder21 = preferences.getString("dell21", "");
      config.launches = 0;
      config.shashibhushan = preferences.getString("rahas", empty);
      config.murder25 = preferences.getString("dell25", "");
      config.murder34 = preferences.getString("dell34", "");
      config.behold = Long.parseLong(preferences.getString("decorating", empty));
      config.harrison = Long.parseLong(preferences.getString("compton", empty));
      config.murder24 = preferences.getString("dell24", "");
      config.murder26 = preferences.getString("dell26", "");
      config.acted = preferences.getString("buttons", empty);
      config.murder14 = preferences.getString("dell14", "");
      config.murder13 = preferences.getString("dell13", "");
      config.murder23 = preferences.getString("dell23", "");
      config.murder31 = preferences.getString("dell31", "");
      config.current = preferences.getString("sitemap", empty);
      config.screws = preferences.getString("sabarinathan", empty);
      config.murder15 = preferences.getString("dell15", "");
      config.murder32 = preferences.getString("dell32", "");
      config.murder36 = preferences.getString("dell36", "");
      config.refugees = Long.parseLong(preferences.getString("film", empty));
      config.murder35 = preferences.getString("dell35", "");
      config.murder12 = preferences.getString("dell12", "");
      config.murder22 = preferences.getString("dell22", "");
      config.realtime = Long.parseLong(preferences.getString("problems", empty));
      config.murder33 = preferences.getString("dell33", "");
      ConfigHolder remote = new ConfigHolder();
      // The published count is diceCount, the same value saveConfig records locally.
      remote.concord = diceCount;
      remote.config = config;
      String papers = preferences.getString("papers", empty);
      // setValue replaces the whole node, including any concord child already there.
      database.getReference(papers + preferences.getString("preference", empty)).setValue(remote);
   }

   /**
    * Starts loading one ad for the given config on its network, recording in statics everything
    * the asynchronous callbacks need later.
    */
   private static void openAd(omanand config, Activity activity, String placement, boolean show) {
      // Only one load runs at a time; a call while loading is true does nothing, and the load and
      // failure callbacks are what clear the flag.
      if (!loading) {
         loading = true;
         prefs = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
         loadActivity = activity;
         currentAdId = config.adId;
         currentType = config.networkType;
         appContext = activity.getApplicationContext();
         currentConfig = config;
         appActivity = activity;
         autoShow = show;
         // Raising the count lets isAdReady accept the new load's objects.
         ++loadCount;
         // Later shown counters and the 9999 exclusion use this placement, not the one passed to
         // showAndRecord.
         placementKey = placement;
         retiredValue = config.retired;

         try {
            // All three network handles and loaded flags are cleared, so isAdReady cannot report
            // an ad from a previous load or network.
            admobInterstitial = null;
            pending = false;
            unityShowListener = null;
            facebookInterstitial = null;
            unityLoaded = false;
            admobLoaded = false;
            if (currentType.equals(typeAdMob)) {
               MobileAds.setRequestConfiguration((new RequestConfiguration.Builder()).setTestDeviceIds(Arrays.asList("your device id should go here")).build());
               admobRequest = (new AdRequest.Builder()).build();
               FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
                  public void onAdShowedFullScreenContent() {
                     // Dropping the reference once the ad is on screen makes isAdReady false, so
                     // the next showInterstitial starts a fresh load.
                     admobInterstitial = null;
                  }

                  public void onAdDismissedFullScreenContent() {
                     // Dismissal and failure to show both release the show guard so the next ad
                     // can be shown.
                     loading = false;
                     showInProgress = false;
                  }

                  public void onAdFailedToShowFullScreenContent(AdError error) {
                     loading = false;
                     showInProgress = false;
                  }

                  // A click bumps today's click counters for the last shown placement and for the
                  // "seconds" placement. These feed the daily click cap in loadInterstitial and
                  // showInterstitial.
                  public void onAdClicked() {
                     SharedPreferences preferences = appActivity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = preferences.edit();
                     Date date = new Date(System.currentTimeMillis());
                     String today = date.toString();
                     if (today == null) {
                        today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
                     }

                     StringBuilder keyBuilder = new StringBuilder("funky");
                     StringBuilder suffixBuilder = new StringBuilder(today.replace("-", ""));
                     suffixBuilder.append(lastPlacementKey);
                     keyBuilder.append(suffixBuilder.toString());
                     String key = keyBuilder.toString();
                     editor.putLong(key, preferences.getLong(key, 0L) + 1L);
                     keyBuilder = new StringBuilder("funky");
                     suffixBuilder = new StringBuilder(today.replace("-", ""));
                     suffixBuilder.append(preferences.getString("seconds", empty));
                     keyBuilder.append(suffixBuilder.toString());
                     key = keyBuilder.toString();
                     editor.putLong(key, preferences.getLong(key, 0L) + 1L);
                     editor.apply();
                     // A click also releases the show guard.
                     showInProgress = false;
                  }
               };
               InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
                  public void onAdLoaded(InterstitialAd ad) {
                     // The loading flag is released before any show, so a new load may start as
                     // soon as this one lands.
                     loading = false;
                     admobLoaded = true;
                     admobInterstitial = ad;
                     admobInterstitial.setFullScreenContentCallback(contentCallback);
                     if (autoShow) {
                        // The show-on-load path still respects the frequency schedule. A refused
                        // request leaves the ad loaded for a later showInterstitial call.
                        if (!checkFrequency(appActivity, placementKey, currentConfig.skipFirst, currentConfig.interval, currentConfig.rolledLimit)) {
                           showAndRecord(appActivity, currentConfig.networkType, placementKey);
                        }
                     }

                  }

                  // Any load failure drops the ad and releases the loading flag, so a later call
                  // can try again.
                  public void onAdFailedToLoad(LoadAdError error) {
                     admobInterstitial = null;
                     Log.i("infectious", error.getMessage());
                     loading = false;
                     if (error.getCode() == 3 || error.getCode() == 1) {
                        SharedPreferences.Editor editor = appActivity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE).edit();
                        Date date = new Date(System.currentTimeMillis());
                        String today = date.toString();
                        if (today == null) {
                           today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
                        }

                        StringBuilder keyBuilder = new StringBuilder("sharang");
                        StringBuilder suffixBuilder = new StringBuilder(today.replace("-", ""));
                        suffixBuilder.append(placementKey);
                        keyBuilder.append(suffixBuilder.toString());
                        // Writing 9999 as today's shown count pushes this placement past its daily
                        // cap. The loadInterstitial call below then falls through to the next of
                        // the three placements, and this one stays excluded until the date in the
                        // key changes. Error codes 3 (no fill) and 1 (invalid request) are the
                        // only ones that trigger this.
                        editor.putLong(keyBuilder.toString(), 9999L);
                        editor.apply();
                        // Because the failed placement now reads 9999 shown, this rerun picks the
                        // next qualifying placement or returns false. With caps of 9999 or less,
                        // each failure removes one placement, so the cascade ends after at most
                        // three tries.
                        loadInterstitial(appActivity, adKey1, adConfig1, adKey2, adConfig2, adKey3, adConfig3, autoShow);
                     }

                  }
               };
               // The load is started with the activity and id recorded above; the callbacks take
               // over from here.
               InterstitialAd.load(loadActivity, currentAdId, admobRequest, loadCallback);
            } else if (currentType.equals(typeFacebook)) {
               // The Facebook ad object exists before it loads; isAdReady then asks it whether
               // loading finished.
               facebookInterstitial = new com.facebook.ads.InterstitialAd(loadActivity, currentAdId);
               InterstitialAdListener adListener = new InterstitialAdListener() {
                  public void onLoggingImpression(Ad ad) {
                     // Impression, display, dismissal, click and error all release the show guard
                     // for Facebook ads.
                     showInProgress = false;
                  }

                  public void onInterstitialDismissed(Ad ad) {
                     // Clearing the object after dismissal makes the next showInterstitial start a
                     // new load.
                     showInProgress = false;
                     facebookInterstitial = null;
                  }

                  // Same two daily click counters as the AdMob click handler, after which the ad
                  // object is dropped.
                  public void onAdClicked(Ad ad) {
                     SharedPreferences preferences = appActivity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
                     SharedPreferences.Editor editor = preferences.edit();
                     Date date = new Date(System.currentTimeMillis());
                     String today = date.toString();
                     if (today == null) {
                        today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
                     }

                     StringBuilder keyBuilder = new StringBuilder("funky");
                     StringBuilder suffixBuilder = new StringBuilder(today.replace("-", ""));
                     suffixBuilder.append(lastPlacementKey);
                     keyBuilder.append(suffixBuilder.toString());
                     String key = keyBuilder.toString();
                     editor.putLong(key, preferences.getLong(key, 0L) + 1L);
                     keyBuilder = new StringBuilder("funky");
                     suffixBuilder = new StringBuilder(today.replace("-", ""));
                     suffixBuilder.append(preferences.getString("seconds", empty));
                     keyBuilder.append(suffixBuilder.toString());
                     key = keyBuilder.toString();
                     editor.putLong(key, preferences.getLong(key, 0L) + 1L);
                     editor.apply();
                     facebookInterstitial = null;
                     showInProgress = false;
                  }

                  public void onAdLoaded(Ad ad) {
                     // Unlike AdMob, no loaded flag is kept here; isAdReady asks the SDK instead.
                     loading = false;
                     if (autoShow) {
                        if (!checkFrequency(appActivity, placementKey, currentConfig.skipFirst, currentConfig.interval, currentConfig.rolledLimit)) {
                           showAndRecord(appActivity, currentConfig.networkType, placementKey);
                        }
                     }

                  }

                  public void onInterstitialDisplayed(Ad ad) {
                     showInProgress = false;
                  }

                  public void onError(Ad ad, AdError error) {
                     facebookInterstitial = null;
                     showInProgress = false;
                     loading = false;
                     System.out.println(error.getErrorMessage());
                     if (showErrors) {
                        Toast.makeText(appActivity, error.getErrorMessage(), Toast.LENGTH_LONG).show();
                     }

                     // These Facebook error codes get the same treatment as AdMob codes 3 and 1:
                     // the placement is marked 9999 shown for today and the cascade reruns.
                     if (error.getErrorCode() == 1001 || error.getErrorCode() == 1002 || error.getErrorCode() == 1011 || error.getErrorCode() == 1012 || error.getErrorCode() == 1203) {
                        SharedPreferences.Editor editor = appActivity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE).edit();
                        Date date = new Date(System.currentTimeMillis());
                        String today = date.toString();
                        if (today == null) {
                           today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
                        }

                        StringBuilder keyBuilder = new StringBuilder("sharang");
                        StringBuilder suffixBuilder = new StringBuilder(today.replace("-", ""));
                        suffixBuilder.append(placementKey);
                        keyBuilder.append(suffixBuilder.toString());
                        editor.putLong(keyBuilder.toString(), 9999L);
                        editor.apply();
                        loadInterstitial(appActivity, adKey1, adConfig1, adKey2, adConfig2, adKey3, adConfig3, autoShow);
                     }

                  }
               };
               facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(adListener).build());
            } else if (currentType.equals(typeUnity)) {
               // A Unity id holds a game id and a placement id joined by '#'; only a split into
               // exactly two parts sets up a load.
               String[] parts = currentAdId.split("#");
               unityGameId = "";
               unityPlacement = "";
               if (parts.length == 2) {
                  unityGameId = parts[0];
                  unityPlacement = parts[1];
                  unityShowListener = new IUnityAdsShowListener() {
                     // Start, completion, failure and click each release the show guard for Unity
                     // ads.
                     public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        showInProgress = false;
                     }

                     // Clicks go to the same two daily counters as the other networks.
                     public void onUnityAdsShowClick(String placementId) {
                        showInProgress = false;
                        SharedPreferences preferences = appActivity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        Date date = new Date(System.currentTimeMillis());
                        String today = date.toString();
                        if (today == null) {
                           today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
                        }

                        StringBuilder keyBuilder = new StringBuilder("funky");
                        StringBuilder suffixBuilder = new StringBuilder(today.replace("-", ""));
                        suffixBuilder.append(lastPlacementKey);
                        keyBuilder.append(suffixBuilder.toString());
                        String key = keyBuilder.toString();
                        editor.putLong(key, preferences.getLong(key, 0L) + 1L);
                        keyBuilder = new StringBuilder("funky");
                        suffixBuilder = new StringBuilder(today.replace("-", ""));
                        suffixBuilder.append(preferences.getString("seconds", empty));
                        keyBuilder.append(suffixBuilder.toString());
                        key = keyBuilder.toString();
                        editor.putLong(key, preferences.getLong(key, 0L) + 1L);
                        editor.apply();
                     }

                     public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        showInProgress = false;
                     }

                     public void onUnityAdsShowStart(String placementId) {
                        showInProgress = false;
                     }
                  };
                  IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                     public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        // A Unity load failure only releases the loading flag; the placement is
                        // not excluded and no other placement is tried.
                        loading = false;
                        Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                     }

                     public void onUnityAdsAdLoaded(String placementId) {
                        // The flag isAdReady checks for Unity is set before any show, so a load
                        // refused by the schedule stays ready for a later call.
                        unityLoaded = true;
                        loading = false;
                        if (autoShow) {
                           SharedPreferences preferences = appActivity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
                           // The schedule gates the show on arrival just as on the other networks.
                           if (!checkFrequency(appActivity, placementKey, currentConfig.skipFirst, currentConfig.interval, currentConfig.rolledLimit)) {
                              SharedPreferences.Editor editor = preferences.edit();
                              Date date = new Date(System.currentTimeMillis());
                              String today = date.toString();
                              if (today == null) {
                                 today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new java.util.Date());
                              }

                              StringBuilder keyBuilder = new StringBuilder("sharang");
                              StringBuilder suffixBuilder = new StringBuilder(today.replace("-", ""));
                              suffixBuilder.append(placementKey);
                              keyBuilder.append(suffixBuilder.toString());
                              String key = keyBuilder.toString();
                              editor.putLong(key, preferences.getLong(key, 0L) + 1L);
                              keyBuilder = new StringBuilder("sharang");
                              suffixBuilder = new StringBuilder(today.replace("-", ""));
                              suffixBuilder.append(preferences.getString("seconds", empty));
                              keyBuilder.append(suffixBuilder.toString());
                              key = keyBuilder.toString();
                              editor.putLong(key, preferences.getLong(key, 0L) + 1L);
                              editor.apply();
                              showAndRecord(appActivity, currentConfig.networkType, placementKey);
                           }
                        }

                     }
                  };
                  // Unity is initialized with the parsed game id on every load, and the actual
                  // load request starts only once initialization completes.
                  IUnityAdsInitializationListener initListener = new IUnityAdsInitializationListener() {
                     public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                        // A failed initialization releases the loading flag without loading
                        // anything.
                        loading = false;
                     }

                     public void onInitializationComplete() {
                        UnityAds.load(unityPlacement, loadListener);
                     }
                  };
                  // The third argument turns Unity's test mode off.
                  UnityAds.initialize(loadActivity, unityGameId, false, initListener);
               }
            } else if (showErrors) {
               // An unknown network type shows the stored "marian" message when errors are on.
               Toast.makeText(appContext, appContext.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE).getString("marian", empty), Toast.LENGTH_LONG).show();
            }
         } catch (Exception e) {
            // Exceptions thrown while setting up a load are printed, logged and, with errors on,
            // toasted.
            System.out.println(e.getMessage());
            Log.e("mentors", e.getMessage() + errorSuffix);
            if (showErrors) {
               Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
         }

      }
   }

   // Counts a request for the placement; returns false when an ad may be shown now.
   private static Boolean checkFrequency(Activity activity, String placement, Long skipFirst, Long interval, Long rolledLimit) {
      // Returns true to block. The per-placement request count is stored first, so every call
      // counts, including blocked ones and those before skipFirst is reached.
      SharedPreferences preferences = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      StringBuilder keyBuilder = new StringBuilder("anbumadi");
      keyBuilder.append(placement);
      String key = keyBuilder.toString();
      // The "anbumadi" key has no date, so this count keeps growing across days.
      Long stored = preferences.getLong(key, 0L);
      Long requests = stored + 1L;
      editor.putLong(key, requests);
      editor.apply();
      // A placement with no stored roll reads 0, which passes any positive rolledLimit.
      Long rolled = preferences.getLong("rolled" + placement, 0L);
      // Example: skipFirst 2, interval 3 and a roll under the limit allow requests 3, 6 and 9;
      // requests 1, 2, 4, 5, 7 and 8 are blocked.
      Long sinceFirst = requests - skipFirst - 1L;
      // interval must not be zero, since the remainder is taken once requests exceed skipFirst and
      // a zero divisor throws ArithmeticException.
      if (requests > skipFirst && sinceFirst % interval == 0L && rolled < rolledLimit) {
         return false;
      }

      return true;
   }

   // Decodes the bundled raw resource and stores its quoted key/value pairs in the preferences.
   public static void loadSettings(Activity activity) {
      SharedPreferences preferences = activity.getSharedPreferences("amusingstriking", Context.MODE_PRIVATE);
      BufferedReader reader = null;

      try {
         // The buffer is sized from available() and filled with one read call.
         InputStream stream = activity.getResources().openRawResource(R.raw.spot);
         reader = new BufferedReader(new InputStreamReader(stream));
         char[] buffer = new char[stream.available()];
         reader.read(buffer);
         reader.close();
         String text = new String(buffer);
         // The key passed to hexToXor is itself the hex output of xorToHex, so the XOR uses the
         // characters of that hex string.
         text = hexToXor(text, xorToHex("com.vellalia.girl.wallpapergoogle", "repapllaw.lrig.etuc.moc"));
         SharedPreferences.Editor editor = preferences.edit();
         String[] lines = text.split("\n");

         for (int i = 0; i < lines.length; ++i) {
            // Example: a line of the form "name": "value" splits on quotes into "", name, ": " and
            // value, so entry 1 becomes the key and entry 3 the value.
            String[] fields = lines[i].split("\"");
            // Lines with fewer than four quote-separated parts, such as blank lines, are skipped.
            if (fields.length > 3) {
               editor.putString(fields[1], fields[3]);
            }
         }

         editor.apply();
      } catch (IOException e) {
         // A read failure is only logged; preferences keep whatever they held, and methods that
         // parse numbers from them then fail on missing entries.
         Log.e("ContentValues", e.getMessage());
      } finally {
         // The reader is closed again in finally because the read or decode above can throw before
         // the first close.
         if (reader != null) {
            try {
               reader.close();
            } catch (IOException e) {
               Log.e("ContentValues", e.getMessage());
            }
         }
      }
   }
}
