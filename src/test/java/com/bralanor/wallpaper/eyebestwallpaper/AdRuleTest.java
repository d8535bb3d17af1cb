/*
 * Tests how AdRule parses a comma-separated rule string into eight fields: spaces are removed
 * anywhere in the text, the seventh field is lower-cased, malformed input leaves zeros and empty
 * strings, and the interval field is raised to at least 1.
 */
package com.bralanor.wallpaper.eyebestwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdRuleTest {
  @Test
  public void readsTheEightFieldsWithoutSpacesAndTheNetworkLowerCased() {
    // "4 0" reads as 40 and "unit id" as "unitid", so spaces inside a field are removed as well as
    // around it.
    AdRule rule = new AdRule(" 3, 2 ,1,4 0,5,2500, SomeNet ,unit id");
    assertEquals(3, rule.first);
    assertEquals(2, rule.second);
    assertEquals(1, rule.third);
    assertEquals(40, rule.fourth);
    assertEquals(5, rule.divisor);
    assertEquals(2500, rule.sixth);
    assertEquals("somenet", rule.seventh);
    assertEquals("unitid", rule.eighth);
  }

  @Test
  public void tooFewFieldsOrAnEmptyOrNonNumericNumberGiveAllZeros() {
    // The cases are an empty string, only seven fields, a non-numeric first field, a non-numeric
    // fourth field and an empty sixth field.
    for (String text : new String[] {"", "3,2,1,40,5,2500,net", "x,2,1,40,5,2500,net,id",
        "3,2,1,many,5,2500,net,id", "3,2,1,40,5,,net,id"}) {
      AdRule rule = new AdRule(text);
      // One sum and one concatenation check all six numbers and both strings together.
      assertEquals(0, rule.first + rule.second + rule.third + rule.fourth + rule.divisor + rule.sixth);
      assertEquals("", rule.seventh + rule.eighth);
    }
  }

  @Test
  public void anIntervalBelowOneBecomesOne() {
    // An interval of 0 is stored as 1.
    assertEquals(1, new AdRule("3,2,1,40,0,0,net,id").divisor);
  }
}
