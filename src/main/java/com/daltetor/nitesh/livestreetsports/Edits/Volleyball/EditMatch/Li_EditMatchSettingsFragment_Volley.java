/*
 * Lets a scorer edit a live volleyball match's settings (match stage, number of sets and maximum
 * score points) and delete the match. Each time the fragment starts, the form is filled from
 * static fields on EditMatchInningActivity_Volley. updateSettings checks the form and writes it
 * under LiveMatches/<MatchId>/match_details in the tournament database. It then copies the values
 * back into those static fields, so the next onStart and the toolbar show what was saved.
 * deleteMatch asks for confirmation, removes the whole match node and closes the host activity.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditMatch;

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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only view references; the match data it edits lives in static fields of
 * EditMatchInningActivity_Volley, and MatchState there must be non-null before this fragment
 * starts.
 */
public class Li_EditMatchSettingsFragment_Volley extends Fragment {
    EditMatchInningActivity_Volley LIA;
    TournamentActivity_Volleyball trAct;
    MainActivity main;

    public static Toolbar mToolbar;
    public static DatabaseReference mDatabase;
    TextView plus_maxPoints, minus_maxPoints;
    EditText edit_maxScore;
    Button btn_update, button_delete;
    Spinner sp_matchState, sp_noOfSets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_li__edit_match_settings_volley, container, false);

        trAct = new TournamentActivity_Volleyball();
        LIA = new EditMatchInningActivity_Volley();
        main = new MainActivity();

        mDatabase = FirebaseDatabase.getInstance().getReference();
        btn_update = (Button) view.findViewById(R.id.button_update);
        sp_matchState = (Spinner) view.findViewById(R.id.spinner_matchstate);
        sp_noOfSets = (Spinner) view.findViewById(R.id.spinner_noOfSets);

        plus_maxPoints = (TextView) view.findViewById(R.id.plus_maxPoints);
        minus_maxPoints = (TextView) view.findViewById(R.id.minus_maxPoints);

        edit_maxScore = (EditText) view.findViewById(R.id.edit_maxScore);

        button_delete = (Button) view.findViewById(R.id.button_delete);

        //MatchState Spinner
        final String[] matchstate = {"Group Match", "Quarter-Final","Semi-Final", "3rd & 4th spot", "Final",};
        // The array order fixes the spinner indexes that showOnPage selects (0 is Group Match
        // through 4 for Final), so reordering or inserting entries means changing showOnPage to
        // match.
        ArrayAdapter<String> matchstate_a = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,matchstate);
        matchstate_a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(matchstate_a);

        //No. of sets Spinner
        ArrayList<String> noOfSets_a = new ArrayList<>();
        // Positions 0 to 3 hold 1, 3, 5 and 7, the same mapping showOnPage uses; updateSettings
        // parses the selected text back to an int.
        noOfSets_a.add("1");
        noOfSets_a.add("3");
        noOfSets_a.add("5");
        noOfSets_a.add("7");
        ArrayAdapter<String> noOfSets_ad = new ArrayAdapter<>(getContext(),android.R.layout.simple_spinner_item,noOfSets_a);
        noOfSets_ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_noOfSets.setAdapter(noOfSets_ad);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSettings();
            }
        });

        plus_maxPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box counts as zero, so the first tap on an empty field gives 1.
                int max = 0;
                if(!edit_maxScore.getText().toString().trim().equals("")){
                    max = Integer.parseInt(edit_maxScore.getText().toString());
                }
                max++;
                edit_maxScore.setText(""+max);
            }
        });

        minus_maxPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int max = 0;
                if(!edit_maxScore.getText().toString().trim().equals("")){
                    max = Integer.parseInt(edit_maxScore.getText().toString());
                }
                // The decrement stops at zero: 1 becomes 0, while 0 or an empty box is left as it
                // is, so the value never goes negative.
                if(max > 0) {
                    max--;
                    edit_maxScore.setText("" + max);
                }
            }
        });
        
        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMatch();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refilling here rather than in onCreateView means the form shows the static values again
        // each time the fragment becomes visible, including values just saved by updateSettings.
        showOnPage();
    }

    public void showOnPage(){

        // Maps the stored stage name to its spinner index; both "3rd & 4th place" and "3rd & 4th
        // spot" select index 3, and a name matching none of these leaves the current selection.
        if(EditMatchInningActivity_Volley.MatchState.equals("Group Match")){
            sp_matchState.setSelection(0);
        }else if(EditMatchInningActivity_Volley.MatchState.equals("Quarter-Final")){
            sp_matchState.setSelection(1);
        }else if(EditMatchInningActivity_Volley.MatchState.equals("Semi-Final")){
            sp_matchState.setSelection(2);
        }else if(EditMatchInningActivity_Volley.MatchState.equals("3rd & 4th place") || EditMatchInningActivity_Volley.MatchState.equals("3rd & 4th spot")){
            sp_matchState.setSelection(3);
        }else if(EditMatchInningActivity_Volley.MatchState.equals("Final")){
            sp_matchState.setSelection(4);
        }

        // Any set count other than 1, 3, 5 or 7 leaves the spinner on its current item.
        if(EditMatchInningActivity_Volley.no_of_sets == 1){
            sp_noOfSets.setSelection(0);
        }else if(EditMatchInningActivity_Volley.no_of_sets == 3){
            sp_noOfSets.setSelection(1);
        }else if(EditMatchInningActivity_Volley.no_of_sets == 5){
            sp_noOfSets.setSelection(2);
        }else if(EditMatchInningActivity_Volley.no_of_sets == 7){
            sp_noOfSets.setSelection(3);
        }

        // The int is written as a decimal string, e.g. 25 becomes "25".
        edit_maxScore.setText(""+ EditMatchInningActivity_Volley.maxScorePoints);

    }


    /**
     * An empty or non-positive maximum score gets a toast and nothing is written; otherwise the
     * values are saved and mirrored into the static fields.
     */
    public void updateSettings(){

        final String maxScorePoints = edit_maxScore.getText().toString();
        final String sel_matchState = sp_matchState.getSelectedItem().toString();
        final String sel_noOfSets = sp_noOfSets.getSelectedItem().toString();

        // The empty check comes first so parseInt is only reached with text.
        if(maxScorePoints.equals("") || Integer.parseInt(maxScorePoints) <= 0){
            Toast.makeText(getContext(), "Maximum score points should be greater than zero.", Toast.LENGTH_SHORT).show();
        }else if(sel_matchState.equals("Select...")){
            Toast.makeText(getContext(), "Select Match State", Toast.LENGTH_SHORT).show();
        }else{

            final String setsubmatchnumber = EditMatchInningActivity_Volley.MatchNumber;

            // updateChildren changes only these four keys under match_details and leaves other
            // children there as they are. The score and set count go to the database as strings
            // but back into the static fields as ints.
            Map<String, Object> maps = new HashMap<>();
            maps.put("MatchNumber",setsubmatchnumber);
            maps.put("MatchState",sel_matchState);
            maps.put("maxScorePoints",maxScorePoints);
            maps.put("no_of_sets",sel_noOfSets);

            TournamentActivity_Volleyball.trnDatabase.child("LiveMatches").child(EditMatchInningActivity_Volley.MatchId).child("match_details").updateChildren(maps);

            // Updating the static fields keeps the activity and the next showOnPage in step with
            // what was just written, with no database read.
            EditMatchInningActivity_Volley.MatchNumber = setsubmatchnumber;
            EditMatchInningActivity_Volley.MatchState = sel_matchState;
            EditMatchInningActivity_Volley.maxScorePoints = Integer.parseInt(maxScorePoints);
            EditMatchInningActivity_Volley.no_of_sets = Integer.parseInt(sel_noOfSets);

            //update toolbar title.
            TextView toolbartxt = (TextView) getActivity().findViewById(R.id.toolbar_title);
            // For example, stage "Final", match number "12" and current set 2 give "Final | Match
            // No. 12 | Set 2".
            toolbartxt.setText(sel_matchState+" | Match No. "+EditMatchInningActivity_Volley.MatchNumber+" | Set "+EditMatchInningActivity_Volley.curSetNo);

            // The toast appears once updateChildren has been called; the code does not wait for
            // the database to confirm the write.
            Toast.makeText(getContext(), "Saved successfully", Toast.LENGTH_SHORT).show();

        }

    }

    public void deleteMatch(){

        // Only the "Yes" button is wired; cancelling the dialog by back or an outside tap leaves
        // the match untouched.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Delete Match");
        builder.setMessage("Note : If you delete this match, data related to this match will not be saved!!\n\nAre you sure you want to delete this match??.");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Removes the whole LiveMatches/<MatchId> node, not just match_details,
                        // then finishes the host activity so the user leaves the screens of the
                        // deleted match.
                        TournamentActivity_Volleyball.trnDatabase.child("LiveMatches").child(EditMatchInningActivity_Volley.MatchId).removeValue();
                        getActivity().finish();

                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

}
