// Replacement for the Firebase Realtime Database client: one tree of values kept in memory for the
// process, addressed by slash-separated paths. Not the real SDK, which is not served here.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
  private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
  final JsonObject root = new JsonObject();

  public static FirebaseDatabase getInstance() {
    return INSTANCE;
  }

  public DatabaseReference getReference(String path) {
    return new DatabaseReference(this, path);
  }
}
