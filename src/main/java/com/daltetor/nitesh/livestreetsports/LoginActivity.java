package com.daltetor.nitesh.livestreetsports;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * E-mail and password sign-in, and account creation for a new user. Accounts are
 * "<name>@gmail.com", so a bare name gets "@gmail.com" added. MainActivity fills Users/{uid}
 * itself once signed in.
 */
public class LoginActivity extends AppCompatActivity {

    EditText edit_email, edit_password;
    Button btn_login, btn_createAccount;
    ProgressDialog progressDialog;
    FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mAuth = FirebaseAuth.getInstance();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        edit_email = (EditText) findViewById(R.id.edit_email);
        edit_password = (EditText) findViewById(R.id.edit_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_createAccount = (Button) findViewById(R.id.btn_createAccount);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = getEmail();
                String password = edit_password.getText().toString().trim();
                if (checkFields(email, password)) {
                    progressDialog.show();
                    mAuth.signInWithEmailAndPassword(email, password)
                            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    progressDialog.dismiss();
                                    if (task.isSuccessful()) {
                                        openMainActivity();
                                    } else {
                                        Toast.makeText(LoginActivity.this, "Wrong email or password", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        });

        btn_createAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = getEmail();
                String password = edit_password.getText().toString().trim();
                if (checkFields(email, password)) {
                    progressDialog.show();
                    // A new account is signed in as soon as it is created.
                    mAuth.createUserWithEmailAndPassword(email, password)
                            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    progressDialog.dismiss();
                                    if (task.isSuccessful()) {
                                        openMainActivity();
                                    } else {
                                        Toast.makeText(LoginActivity.this, "Authentication failed." + task.getException(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        });
    }

    // A name typed without a domain is an account "<name>@gmail.com".
    private String getEmail() {
        String email = edit_email.getText().toString().trim();
        if (!email.isEmpty() && !email.contains("@")) {
            email = email + "@gmail.com";
        }
        return email;
    }

    private boolean checkFields(String email, String password) {
        if (email.isEmpty()) {
            Toast.makeText(LoginActivity.this, "Email should not be empty!!", Toast.LENGTH_LONG).show();
            return false;
        } else if (password.isEmpty()) {
            Toast.makeText(LoginActivity.this, "Password should not be empty!!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void openMainActivity() {
        Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }
}
