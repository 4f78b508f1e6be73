package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;

// Undo click listeners: each click steps back one ball in the live match data and,
// once no undo balls remain, resets the current lists and refreshes the page.
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    EditMatchInningActivity_Cricket LIA;
    LinearLayout LL_undo;
    LinearLayout LL_undo1;

    public void undoClicked() {
        LL_undo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard keeps the counter from going below zero; with nothing left to undo,
                // the click does nothing.
                if (LIA.UndoBalls > 0) {
                    LIA.UndoBalls--;
                    LIA.liveMatchDB.child( "undoballs" ).setValue( LIA.UndoBalls );
                    // The key is the count before the decrement, so the newest entry is removed:
                    // with 3 undo balls, the counter becomes 2 and entry "3" of the current inning
                    // goes.
                    LIA.liveMatchDB
                            .child( "undo_ball_data" )
                            .child(LIA.currentInning)
                            .child( LIA.UndoBalls + 1 + "" )
                            .removeValue();
                    // Lists are reset and the page is redrawn only when the last undo ball is
                    // used, not on every click.
                    if (LIA.UndoBalls == 0) {
                        EditMatchInningActivity_Cricket.initialise_current_arrayList();
                        displayOnPage();
                    }
                }
            }
        } );
        // Same steps as the first listener, and both buttons share one counter, so a change to
        // either must be copied to the other.
        LL_undo1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LIA.UndoBalls > 0) {
                    LIA.UndoBalls--;
                    LIA.liveMatchDB.child( "undoballs" ).setValue( LIA.UndoBalls );
                    LIA.liveMatchDB
                            .child( "undo_ball_data" )
                            .child(LIA.currentInning)
                            .child( LIA.UndoBalls + 1 + "" )
                            .removeValue();
                    if (LIA.UndoBalls == 0) {
                        EditMatchInningActivity_Cricket.initialise_current_arrayList();
                        displayOnPage();
                    }
                }
            }
        } );
    }

}
