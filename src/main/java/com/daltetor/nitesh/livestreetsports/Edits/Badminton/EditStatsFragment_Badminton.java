package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class EditStatsFragment_Badminton extends Fragment {

    /**
     * Without an onCreateView override, this fragment shows no view of its own.
     */
    public EditStatsFragment_Badminton() {
        // Required empty public constructor
    }

}
