// Replacement for the Firebase Realtime Database reference: reads and writes one path of the
// in-memory tree of FirebaseDatabase; listeners are called back on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
  private final FirebaseDatabase database;
  private final String path;

  DatabaseReference(FirebaseDatabase database, String path) {
    this.database = database;
    this.path = path;
  }

  public DatabaseReference child(String name) {
    return new DatabaseReference(database, path + "/" + name);
  }

  /** Stores the object's fields as JSON at this path, replacing what was there. */
  public void setValue(Object value) {
    synchronized (database) {
      JsonObject node = database.root;
      String[] names = segments();
      for (int i = 0; i < names.length - 1; i++) {
        JsonElement next = node.get(names[i]);
        if (next == null || !next.isJsonObject()) {
          next = new JsonObject();
          node.add(names[i], next);
        }
        node = next.getAsJsonObject();
      }
      node.add(names[names.length - 1], new Gson().toJsonTree(value));
    }
  }

  public void addListenerForSingleValueEvent(final ValueEventListener listener) {
    final JsonElement value;
    synchronized (database) {
      JsonElement node = database.root;
      for (String name : segments()) {
        node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
      }
      value = node == null ? null : node.deepCopy();
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        listener.onDataChange(new DataSnapshot(value));
      }
    });
  }

  private String[] segments() {
    return path.replaceAll("^/+|/+$", "").split("/+");
  }
}
