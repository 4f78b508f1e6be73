/*
 * Shows the stats tab for a badminton match being edited. onCreateView only inflates its layout
 * and attaches no listeners or data.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.R;

public class Li_EditMatchStatsFragment_Badminton extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_li__edit_match_stats__t_t, container, false);
    }
}
