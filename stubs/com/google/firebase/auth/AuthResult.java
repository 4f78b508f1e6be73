// Stands in for com.google.firebase.auth.AuthResult (Firebase Authentication): what a sign-in or a
// new account gives: the user now signed in.
package com.google.firebase.auth;

public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
