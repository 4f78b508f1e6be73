// Stands in for com.google.firebase.database.DatabaseError (Firebase Realtime Database client).
// Only the type of onCancelled's parameter and its message: the in-memory database never refuses a read.
package com.google.firebase.database;

public class DatabaseError {

    DatabaseError() {
    }

    public String getMessage() {
        return "Database error";
    }
}
