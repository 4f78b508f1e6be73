/*
 * Shows a fixed stats layout inside the table-tennis match editor and holds no state or logic of
 * its own.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.R;

public class Li_EditMatchStatsFragment_TT extends Fragment {

    public Li_EditMatchStatsFragment_TT() {
        // Required empty public constructor
    }

    /**
     * Passing false inflates the view without attaching it; the container only supplies layout
     * parameters.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_li__edit_match_stats__t_t, container, false);
    }

}
