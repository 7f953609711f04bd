// Empty stand-in: Robolectric 4.18.1's WallpaperManager shadow names this class, which SDK 35
// lacks; without it the shadow cannot load.
package android.app.wallpaper;

public class WallpaperDescription {
}
