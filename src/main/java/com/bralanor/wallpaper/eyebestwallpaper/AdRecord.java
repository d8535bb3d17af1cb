/*
 * Holds one ad record as public mutable fields (five longs and twelve strings) with no logic, so
 * unset fields stay zero or null.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

public class AdRecord {
  public long option;
  public long startTime;
  public long endTime;
  public long interval;
  public long limit;
  public String title;
  public String label;
  public String group4Second;
  public String description;
  public String databases;
  public String group1First;
  public String group1Second;
  public String group2First;
  public String group2Second;
  public String group3First;
  public String group3Second;
  public String group4First;
}
