/*
 * Parses one comma-separated rule into six long fields and two strings, using isNumeric to check
 * the numeric fields. The seventh field is lowercased, the eighth keeps its case, and any fields
 * after the eighth are ignored.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

public class AdRule {
  long first;
  long second;
  long third;
  long fourth;
  long divisor;
  long sixth;
  String seventh;
  String eighth;

  /**
   * Needs at least eight comma fields, the first six numeric, else everything is zero or empty,
   * divisor included. Spaces are removed anywhere, so " 1 2" reads as 12.
   */
  public AdRule(String e) {
    // split drops trailing empty fields, so "1,2,3,4,5,6,a," gives only seven parts and falls to
    // the all-zero branch.
    String[] strings = e.split(",");
    if (strings.length > 7) {
      if (isNumeric(strings[0].replace(" ", "")) && isNumeric(strings[1].replace(" ", ""))
          && isNumeric(strings[2].replace(" ", ""))
          && isNumeric(strings[3].replace(" ", ""))
          && isNumeric(strings[4].replace(" ", ""))
          && isNumeric(strings[5].replace(" ", ""))) {
        first = Long.parseLong(strings[0].replace(" ", ""));
        second = Long.parseLong(strings[1].replace(" ", ""));
        third = Long.parseLong(strings[2].replace(" ", ""));
        fourth = Long.parseLong(strings[3].replace(" ", ""));
        divisor = Long.parseLong(strings[4].replace(" ", ""));
        // A parsed divisor below 1 becomes 1; for example, "0" or "-3" gives 1, so only the
        // failure branches leave divisor at zero.
        if (divisor < 1) {
          divisor = 1;
        }
        sixth = Long.parseLong(strings[5].replace(" ", ""));
        seventh = strings[6].replace(" ", "").toLowerCase();
        eighth = strings[7].replace(" ", "");
      } else {
        first = 0;
        second = 0;
        third = 0;
        fourth = 0;
        divisor = 0;
        sixth = 0;
        seventh = "";
        eighth = "";
      }
    } else {
      first = 0;
      second = 0;
      third = 0;
      fourth = 0;
      divisor = 0;
      sixth = 0;
      seventh = "";
      eighth = "";
    }
  }

  /**
   * Returns true when Long.parseLong accepts n: an optional sign followed by decimal digits within
   * long range. Empty text, decimals or an overflowing value give false.
   */
  public boolean isNumeric(String n) {
    try {
      Long.parseLong(n);
    } catch (NumberFormatException e) {
      return false;
    }
    return true;
  }
}
