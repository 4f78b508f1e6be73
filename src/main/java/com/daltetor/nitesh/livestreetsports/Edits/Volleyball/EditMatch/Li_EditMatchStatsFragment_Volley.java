/*
 * Inflates a fixed layout for the volleyball match stats tab and adds no behaviour of its own: no
 * views are looked up and no listeners or data are attached.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.R;

public class Li_EditMatchStatsFragment_Volley extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_li__edit_match_stats__t_t, container, false);

        return view;
    }
}
