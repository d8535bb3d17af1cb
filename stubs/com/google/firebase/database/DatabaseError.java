// Replacement for the Firebase Realtime Database error type.
package com.google.firebase.database;

public class DatabaseError {
  private final String message;

  DatabaseError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
