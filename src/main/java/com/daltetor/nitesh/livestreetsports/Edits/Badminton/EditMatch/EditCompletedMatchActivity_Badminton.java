package com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.R;

public class EditCompletedMatchActivity_Badminton extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_completed_match_tt);

    }
}
