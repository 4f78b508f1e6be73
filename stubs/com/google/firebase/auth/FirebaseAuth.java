// Stands in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication): e-mail and
// password accounts kept in memory, started from accounts.json beside this file. Making an
// account signs in as it, as Firebase does; sign-in checks the password. Each FirebaseApp has its
// own signed-in user. Tasks are the real
// play-services-tasks ones, already complete.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth(null);
    private static final Map<String, FirebaseAuth> otherApps = new HashMap<>(); // app name -> its FirebaseAuth
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, String[]> accounts = new HashMap<>(); // e-mail -> {uid, password}
    private final FirebaseApp app; // null: the default app
    private FirebaseUser currentUser;

    static {
        loadAccounts();
    }

    private FirebaseAuth(FirebaseApp app) {
        this.app = app;
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        if (app.getName().equals(FirebaseApp.DEFAULT_APP_NAME)) {
            return instance;
        }
        if (!otherApps.containsKey(app.getName())) {
            otherApps.put(app.getName(), new FirebaseAuth(app));
        }
        return otherApps.get(app.getName());
    }

    public FirebaseApp getApp() {
        return app == null ? FirebaseApp.getInstance() : app;
    }

    /** Back to the seed accounts, nobody signed in: Robolectric keeps static state from one test to the next. */
    public static synchronized void resetForTest() {
        instance.currentUser = null;
        otherApps.clear();
        loadAccounts();
    }

    private static void loadAccounts() {
        accounts.clear();
        try (InputStream in = FirebaseAuth.class.getResourceAsStream("accounts.json")) {
            JSONArray list = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < list.length(); i++) {
                JSONObject a = list.getJSONObject(i);
                accounts.put(a.getString("email"), new String[]{a.getString("uid"), a.getString("password")});
            }
        } catch (Exception e) {
            throw new RuntimeException("can't read accounts.json", e);
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Failures here are plain Exceptions, unlike Firebase, which gives
        // FirebaseAuthUserCollisionException for a taken address and
        // FirebaseAuthWeakPasswordException for a short password; the e-mail's form is never
        // checked here, where Firebase rejects a malformed address.
        if (accounts.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new Exception("The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        }
        accounts.put(email, new String[]{uid.toString(), password});
        currentUser = new FirebaseUser(uid.toString(), email);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String[] account = accounts.get(email);
        // Again plain Exceptions, where Firebase gives FirebaseAuthInvalidUserException for an
        // unknown address and FirebaseAuthInvalidCredentialsException for a wrong password.
        if (account == null) {
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!account[1].equals(password)) {
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        }
        currentUser = new FirebaseUser(account[0], email);
        return Tasks.forResult(new AuthResult(currentUser));
    }
}
