// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its methods,
// and SDK 35 lacks it, so the wallpaper service fails to load without it. It holds nothing.
package android.app.wallpaper;

public final class WallpaperDescription {}
