// Replacement for the Firebase Realtime Database snapshot: the value read at one path.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
  private final JsonElement value;

  DataSnapshot(JsonElement value) {
    this.value = value;
  }

  /** Maps the value to the class asked for, or gives null when nothing is there. */
  public <T> T getValue(Class<T> type) {
    return value == null || value.isJsonNull() ? null : new Gson().fromJson(value, type);
  }
}
