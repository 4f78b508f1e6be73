/*
 * Volleyball stats edit screen: an empty fragment with only the required no-argument constructor.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball;

import androidx.fragment.app.Fragment;

public class EditStatsFragment_Volley extends Fragment {

    public EditStatsFragment_Volley() {
        // Required empty public constructor
    }

}
