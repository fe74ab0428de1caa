package android.app.wallpaper;

/**
 * Test-host stand-in: Robolectric's ShadowWallpaperManager names this SDK 36 class in a method
 * signature, so without it the SDK 35 sandbox cannot load the shadow and WallpaperManager fails.
 */
public final class WallpaperDescription {
}
