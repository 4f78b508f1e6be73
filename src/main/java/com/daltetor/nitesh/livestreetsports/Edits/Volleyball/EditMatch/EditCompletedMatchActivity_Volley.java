/*
 * Shows the completed-match edit screen by inflating its layout on creation; it has no other
 * behaviour.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditMatch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.R;

public class EditCompletedMatchActivity_Volley extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_completed_match_tt);
    }
}
