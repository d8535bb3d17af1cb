package com.bralanor.wallpaper.eyebestwallpaper;

/**
 * A plain holder pairing an AdRecord with its version. It has no logic.
 */
public class VersionedAdRecord {
    public long applying;
    public AdRecord amex;
}
