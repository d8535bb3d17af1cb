package com.bralanor.wallpaper.eyebestwallpaper;

/**
 * A plain holder pairing a long value with an AdRecord. It has no logic.
 */
public class VersionedAdRecord {
    public long applying;
    public AdRecord amex;
}
