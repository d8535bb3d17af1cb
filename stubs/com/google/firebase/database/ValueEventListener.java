// Replacement for the Firebase Realtime Database listener interface.
package com.google.firebase.database;

public interface ValueEventListener {
  void onDataChange(DataSnapshot dataSnapshot);

  void onCancelled(DatabaseError databaseError);
}
