// Stands in for com.google.firebase.auth.FirebaseUser (Firebase Authentication): the signed-in
// account of the in-memory sign-in stand-in (see FirebaseAuth).
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** E-mail and password accounts have no display name, as in Firebase. */
    public String getDisplayName() {
        return null;
    }
}
