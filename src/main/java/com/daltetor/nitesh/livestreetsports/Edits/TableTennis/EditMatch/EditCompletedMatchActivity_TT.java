/*
 * Shows the edit screen for a completed table tennis match by inflating its layout; it keeps no
 * state and reads no intent extras.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditMatch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.R;

public class EditCompletedMatchActivity_TT extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_completed_match_tt);
    }
}
