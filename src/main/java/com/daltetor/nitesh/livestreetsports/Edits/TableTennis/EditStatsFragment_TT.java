/*
 * Fragment subclass with no members; it inherits all behaviour from Fragment.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import androidx.fragment.app.Fragment;

public class EditStatsFragment_TT extends Fragment {
}
