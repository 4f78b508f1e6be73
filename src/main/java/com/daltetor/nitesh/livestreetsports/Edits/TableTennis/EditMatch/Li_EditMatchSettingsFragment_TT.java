/*
 * Lets the user view and change the settings of one live table-tennis match, or delete it. The
 * state comes from static fields on EditMatchInningActivity_TT. onStart calls showOnPage, which
 * copies those fields into the spinners and the max-score box. updateSettings writes the edited
 * values to LiveMatches/<MatchId>/match_details through TournamentActivity_TT.trnDatabase, then
 * writes them back into the same static fields and the host toolbar. Those static fields must be
 * set, with MatchState and MatchType non-null, before the fragment starts.
 */
package com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Li_EditMatchSettingsFragment_TT extends Fragment {

    public static Toolbar mToolbar;

    TournamentActivity_TT trAct;
    EditMatchInningActivity_TT LIA;
    MainActivity main;

    public static DatabaseReference mDatabase;

    Button btn_update;
    Spinner sp_matchState;
    Spinner sp_noOfSets;
    Spinner sp_matchType;
    TextView plus_maxPoints, minus_maxPoints;
    EditText edit_maxScore;
    Button button_delete;

    String new_matchid="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_li__edit_match_settings_volley, container,  false);


        trAct = new TournamentActivity_TT();
        LIA = new EditMatchInningActivity_TT();
        main = new MainActivity();

        mDatabase = FirebaseDatabase.getInstance().getReference();

        btn_update = (Button) view.findViewById(R.id.button_update);
        sp_matchState = (Spinner) view.findViewById(R.id.spinner_matchstate);
        sp_noOfSets = (Spinner) view.findViewById(R.id.spinner_noOfSets);
        sp_matchType = (Spinner) view.findViewById(R.id.spinner_matchType);
        plus_maxPoints = (TextView) view.findViewById(R.id.plus_maxPoints);
        minus_maxPoints = (TextView) view.findViewById(R.id.minus_maxPoints);
        edit_maxScore = (EditText) view.findViewById(R.id.edit_maxScore);
        button_delete = (Button)view.findViewById(R.id.button_delete);

        // The order of this array is the index map that showOnPage uses, for example "Semi-Final"
        // is position 2, so reordering or inserting entries must be mirrored there.
        final String[] matchstates = new String[] {"Group Match","Quarter-Final","Semi-Final","3rd & 4th spot","Final"};
        final ArrayAdapter<String> matchstateAdapter = new ArrayAdapter<String> (getContext(), android.R.layout.simple_spinner_item, matchstates);
        matchstateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(matchstateAdapter);

        // Positions 0 to 3 hold set counts 1, 3, 5 and 7; showOnPage picks a position from
        // no_of_sets using this order.
        ArrayList<String> sets_list = new ArrayList<String>();
        sets_list.add("1");
        sets_list.add("3");
        sets_list.add("5");
        sets_list.add("7");
        final ArrayAdapter<String> noofsetsAdapter = new ArrayAdapter<String> (getContext(), android.R.layout.simple_spinner_item, sets_list);
        noofsetsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_noOfSets.setAdapter(noofsetsAdapter);

        // The nine entries line up with the selection indices 0 to 8 in showOnPage, so the two
        // lists must change together.
        ArrayList<String> match_type_list = new ArrayList<String>();
        match_type_list.add("Men's Singles");
        match_type_list.add("Men's Doubles");
        match_type_list.add("Women's Singles");
        match_type_list.add("Women's Doubles");
        match_type_list.add("Boys Singles");
        match_type_list.add("Boys Doubles");
        match_type_list.add("Girls Singles");
        match_type_list.add("Girls Doubles");
        match_type_list.add("Mixed Doubles");
        final ArrayAdapter<String> matchTypeAdapter = new ArrayAdapter<String> (getContext(), android.R.layout.simple_spinner_item, match_type_list);
        matchTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchType.setAdapter(matchTypeAdapter);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSettings();
            }
        });

        // An empty box counts as 0, so the first tap writes "1"; a box holding "20" becomes "21".
        plus_maxPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int score = 0;
                if(!edit_maxScore.getText().toString().trim().equals(""))
                {
                    score = Integer.parseInt(edit_maxScore.getText().toString());
                }
                score = score + 1;
                edit_maxScore.setText(score+"");
            }
        });

        // The count never goes below zero: with "1" the box becomes "0", while "0" or an empty box
        // leaves the text unchanged.
        minus_maxPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int score = 0;
                if(!edit_maxScore.getText().toString().trim().equals(""))
                {
                    score = Integer.parseInt(edit_maxScore.getText().toString());
                }
                if(score>0) {
                    score = score - 1;
                    edit_maxScore.setText(score+"");
                }

            }
        });

        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMatch();
            }
        });

        return view;
    }

    /**
     * Filling the views here rather than in onCreateView reloads them from the shared static
     * fields each time the fragment starts, so values changed elsewhere in the activity show up on
     * return.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        showOnPage();
    }

    /**
     * A value that matches no branch leaves that spinner at its current position, which is index 0
     * on a fresh view.
     */
    public void showOnPage() {

        if(EditMatchInningActivity_TT.MatchState.equals("Group Match"))
        {
            sp_matchState.setSelection(0);
        }
        else if(EditMatchInningActivity_TT.MatchState.equals("Quarter-Final"))
        {
            sp_matchState.setSelection(1);
        }
        else if(EditMatchInningActivity_TT.MatchState.equals("Semi-Final"))
        {
            sp_matchState.setSelection(2);
        }
        else if(EditMatchInningActivity_TT.MatchState.equals("3rd & 4th place")
                || EditMatchInningActivity_TT.MatchState.equals("3rd & 4th spot"))
        {
            sp_matchState.setSelection(3);
        }
        else if(EditMatchInningActivity_TT.MatchState.equals("Final"))
        {
            sp_matchState.setSelection(4);
        }

        // Only 1, 3, 5 and 7 are mapped; any other count, such as 2, leaves the spinner where it
        // was.
        if(EditMatchInningActivity_TT.no_of_sets==1)
        {
            sp_noOfSets.setSelection(0);
        }
        else if(EditMatchInningActivity_TT.no_of_sets==3)
        {
            sp_noOfSets.setSelection(1);
        }
        else if(EditMatchInningActivity_TT.no_of_sets==5)
        {
            sp_noOfSets.setSelection(2);
        }
        else if(EditMatchInningActivity_TT.no_of_sets==7)
        {
            sp_noOfSets.setSelection(3);
        }

        if(EditMatchInningActivity_TT.MatchType.equals("Men's Singles"))
        {
            sp_matchType.setSelection(0);
        }
        else if(EditMatchInningActivity_TT.MatchType.equals("Men's Doubles"))
        {
            sp_matchType.setSelection(1);
        }
        else if(EditMatchInningActivity_TT.MatchType.equals("Women's Singles"))
        {
            sp_matchType.setSelection(2);
        }
        else if(EditMatchInningActivity_TT.MatchType.equals("Women's Doubles"))
        {
            sp_matchType.setSelection(3);
        }
        else if(EditMatchInningActivity_TT.MatchType.equals("Boys Singles"))
        {
            sp_matchType.setSelection(4);
        }
        else if(EditMatchInningActivity_TT.MatchType.equals("Boys Doubles"))
        {
            sp_matchType.setSelection(5);
        }
        else if(EditMatchInningActivity_TT.MatchType.equals("Girls Singles"))
        {
            sp_matchType.setSelection(6);
        }
        else if(EditMatchInningActivity_TT.MatchType.equals("Girls Doubles"))
        {
            sp_matchType.setSelection(7);
        }
        else if(EditMatchInningActivity_TT.MatchType.equals("Mixed Doubles"))
        {
            sp_matchType.setSelection(8);
        }

        // The int is turned into text so setText takes it as characters, not as a resource id.
        edit_maxScore.setText(EditMatchInningActivity_TT.maxScorePoints+"");

    }

    /**
     * Saves state, max score and set count. An empty or non-positive score is rejected with a toast
     * and nothing is written.
     */
    public void updateSettings() {

        // All three values are read as the displayed strings, which is how they are stored in the
        // database below.
        String maxScore = edit_maxScore.getText().toString();
        String matchState = sp_matchState.getSelectedItem().toString();
        String noOfSets = sp_noOfSets.getSelectedItem().toString();

        // The || short-circuits, so parseInt runs only on non-empty text; "0" or "-3" both give
        // the toast.
        if(maxScore.equals("") || Integer.parseInt(maxScore) <= 0) {
            Toast.makeText(getContext(),"Maximum score points should be greater than zero.",Toast.LENGTH_SHORT).show();
        }
        else if(matchState.equals("Select...")) {
                Toast.makeText(getContext(),"Select Match State",Toast.LENGTH_SHORT).show();
            }
        else {
                // The match number is always stored as 1
                String MatchNumber = 1+"";

                Map<String, Object> m_details = new HashMap<>();
                // Every value, numbers included, goes to the database as a String; updateChildren
                // changes only these four keys and leaves other children of match_details in
                // place.
                m_details.put("MatchNumber", MatchNumber);
                m_details.put("MatchState", matchState);
                m_details.put("maxScorePoints", maxScore);
                m_details.put("no_of_sets",noOfSets);
                TournamentActivity_TT.trnDatabase.child("LiveMatches").child(EditMatchInningActivity_TT.MatchId).child("match_details").updateChildren(m_details);

                // Updating the static copies lets other screens in the activity see the new values
                // without reading the database again; the two numeric fields are parsed back to
                // int here.
                EditMatchInningActivity_TT.MatchNumber = MatchNumber;
                EditMatchInningActivity_TT.MatchState = matchState;
                EditMatchInningActivity_TT.maxScorePoints = Integer.parseInt(maxScore);
                EditMatchInningActivity_TT.no_of_sets = Integer.parseInt(noOfSets);

                // The host activity's title is rebuilt from the shared fields, for example "Men's
                // Singles | Match No. 1 | Final | Set 2".
                TextView t = (TextView)getActivity().findViewById(R.id.toolbar_title);
                t.setText(EditMatchInningActivity_TT.MatchType + " | Match No. " + EditMatchInningActivity_TT.MatchNumber + " | " + EditMatchInningActivity_TT.MatchState + " | Set "+EditMatchInningActivity_TT.curSetNo);

                Toast.makeText(getContext(),"Saved successfully",Toast.LENGTH_SHORT).show();

            }
    }

    /**
     * Only a "Yes" button is set, and the dialog is cancelable, so back or a touch outside closes
     * it without deleting anything.
     */
    public void deleteMatch() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Match");
        builder.setMessage("Note : If you delete this match, data related to this match will not be saved!!"+"\n\n"+"Are you sure you want to delete this match??.");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // removeValue deletes the whole match node, not just match_details, and
                        // finish then closes the host activity so none of its screens show the
                        // removed match.
                        TournamentActivity_TT.trnDatabase.child("LiveMatches").child(EditMatchInningActivity_TT.MatchId).removeValue();
                        getActivity().finish();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

}
