/*
 * Edits the settings of a live badminton match. onCreateView builds spinners for match stage,
 * number of sets and match type, a plus/minus stepper for maximum points, and the update and
 * delete buttons. Each time the fragment starts, showOnPage fills these controls from the static
 * match fields on EditMatchInningActivity_Badminton. Update writes stage, sets and maximum points
 * to the match_details node under LiveMatches, then copies them back into those statics and the
 * toolbar title. Delete, once confirmed, removes the whole match node and closes the host
 * activity.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditMatch;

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
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Li_EditMatchSettingsFragment_Badminton extends Fragment {


    /**
     * Used only to reach trnDatabase, the node that holds LiveMatches for both saving and
     * deleting.
     */
    TournamentActivity_Badminton trAct;
    /**
     * Used in deleteMatch to read MatchId; updateSettings reads the same field through the class
     * name.
     */
    EditMatchInningActivity_Badminton LIA;
    MainActivity main;
    public static Toolbar mToolbar;

    /**
     * Set to the Firebase root reference each time the view is created.
     */
    public static DatabaseReference mDatabase;
    String new_matchid = "";

    EditText edit_maxScore;

    TextView plus_maxPoints, minus_maxPoints;

    Spinner sp_matchType, sp_noOfSets;

    Spinner sp_matchState;
    Button btn_update;

    Button button_delete;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View parentView = inflater.inflate(R.layout.fragment_li__edit_match_settings_volley, container, false);

        // These are plain instances built with new, and this fragment only reads fields through
        // them.
        trAct = new TournamentActivity_Badminton();
        LIA = new EditMatchInningActivity_Badminton();
        main = new MainActivity();

        mDatabase = FirebaseDatabase.getInstance().getReference();

        btn_update = (Button) parentView.findViewById(R.id.button_update);

        sp_matchState = parentView.findViewById(R.id.spinner_matchstate);
        sp_noOfSets = parentView.findViewById(R.id.spinner_noOfSets);
        sp_matchType = parentView.findViewById(R.id.spinner_matchType);

        plus_maxPoints = (TextView) parentView.findViewById(R.id.plus_maxPoints);
        minus_maxPoints = (TextView) parentView.findViewById(R.id.minus_maxPoints);
        edit_maxScore = (EditText) parentView.findViewById(R.id.edit_maxScore);


        button_delete = parentView.findViewById(R.id.button_delete);

        // The order here must match the indexes in showOnPage: "3rd & 4th spot" is index 3 and
        // "Final" is index 4.
        String[] ITEMS = new String[]{"Group Match", "Quarter-Final", "Semi-Final", "3rd & 4th spot", "Final"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, ITEMS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(adapter);

        //Set No. of sets on SetSpinner
        ArrayList<String> ITEMSSETS = new ArrayList<String>();
        // Indexes 0 to 3 stand for 1, 3, 5 and 7 sets, and showOnPage selects them in that order.
        ITEMSSETS.add("1");
        ITEMSSETS.add("3");
        ITEMSSETS.add("5");
        ITEMSSETS.add("7");

        ArrayAdapter<String> adapterSets = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, ITEMSSETS);
        adapterSets.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_noOfSets.setAdapter(adapterSets);

        //show match type on spinner
        ArrayList<String> ITEMS_MatchType = new ArrayList<String>();
        // The order must match the nine branches in showOnPage, from index 0 for "Men's Singles"
        // to index 8 for "Mixed Doubles".
        ITEMS_MatchType.add("Men's Singles");
        ITEMS_MatchType.add("Men's Doubles");
        ITEMS_MatchType.add("Women's Singles");
        ITEMS_MatchType.add("Women's Doubles");
        ITEMS_MatchType.add("Boys Singles");
        ITEMS_MatchType.add("Boys Doubles");
        ITEMS_MatchType.add("Girls Singles");
        ITEMS_MatchType.add("Girls Doubles");
        ITEMS_MatchType.add("Mixed Doubles");

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, ITEMS_MatchType);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchType.setAdapter(adapter1);



        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSettings();
            }
        });


        plus_maxPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or blank field counts as 0, so the first tap shows 1; "12" becomes 13.
                int maxPts=0;
                if(!edit_maxScore.getText().toString().trim().equals(""))
                    maxPts = Integer.parseInt(edit_maxScore.getText().toString());
                maxPts=maxPts+1;
                edit_maxScore.setText(""+maxPts);
            }
        });

        minus_maxPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int maxPts=0;
                if(!edit_maxScore.getText().toString().trim().equals(""))
                    maxPts = Integer.parseInt(edit_maxScore.getText().toString());
                // The value never drops below 0: "1" becomes 0, and "0" stays as it is. An empty
                // field stays empty because setText is skipped.
                if(maxPts>0){
                    maxPts=maxPts-1;
                    edit_maxScore.setText(""+maxPts);
                }
            }
        });

        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteMatch();
            }
        });
        return parentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this tab shows the current values of the static
        // fields.
        showOnPage();
    }

    public void showOnPage() {

        // If MatchState matches no label, the spinner keeps its current selection.
        if (EditMatchInningActivity_Badminton.MatchState.equals("Group Match")) {
            sp_matchState.setSelection(0);
        } else if (EditMatchInningActivity_Badminton.MatchState.equals("Quarter-Final")) {
            sp_matchState.setSelection(1);
        } else if (EditMatchInningActivity_Badminton.MatchState.equals("Semi-Final")) {
            sp_matchState.setSelection(2);
        } else if (EditMatchInningActivity_Badminton.MatchState.equals("3rd & 4th place")
                || EditMatchInningActivity_Badminton.MatchState.equals("3rd & 4th spot")) {
            // Both stage labels select index 3, so saving from this screen writes the spinner text
            // "3rd & 4th spot".
            sp_matchState.setSelection(3);
        } else if (EditMatchInningActivity_Badminton.MatchState.equals("Final")) {
            sp_matchState.setSelection(4);
        }

        //Show no-of-sets on NoOfSetsSpinner
        if (EditMatchInningActivity_Badminton.no_of_sets == 1) {
            sp_noOfSets.setSelection(0);
        } else if (EditMatchInningActivity_Badminton.no_of_sets == 3) {
            sp_noOfSets.setSelection(1);
        } else if (EditMatchInningActivity_Badminton.no_of_sets == 5) {
            sp_noOfSets.setSelection(2);
        } else if (EditMatchInningActivity_Badminton.no_of_sets == 7) {
            sp_noOfSets.setSelection(3);
        }

        //show match type on spinner
        if(EditMatchInningActivity_Badminton.MatchType.equals("Men's Singles")){
            sp_matchType.setSelection(0);
        }else if(EditMatchInningActivity_Badminton.MatchType.equals("Men's Doubles")){
            sp_matchType.setSelection(1);
        }else if(EditMatchInningActivity_Badminton.MatchType.equals("Women's Singles")){
            sp_matchType.setSelection(2);
        }else if(EditMatchInningActivity_Badminton.MatchType.equals("Women's Doubles")){
            sp_matchType.setSelection(3);
        }else if(EditMatchInningActivity_Badminton.MatchType.equals("Boys Singles")){
            sp_matchType.setSelection(4);
        }else if(EditMatchInningActivity_Badminton.MatchType.equals("Boys Doubles")){
            sp_matchType.setSelection(5);
        }else if(EditMatchInningActivity_Badminton.MatchType.equals("Girls Singles")){
            sp_matchType.setSelection(6);
        }else if(EditMatchInningActivity_Badminton.MatchType.equals("Girls Doubles")){
            sp_matchType.setSelection(7);
        }else if(EditMatchInningActivity_Badminton.MatchType.equals("Mixed Doubles")){
            sp_matchType.setSelection(8);
        }



        // The integer is turned into text so the plus and minus handlers can parse it again.
        edit_maxScore.setText(""+EditMatchInningActivity_Badminton.maxScorePoints);

    }


    /**
     * An empty or zero max-score field is rejected. Otherwise the values are saved to the database and
     * copied into the shared static fields, so the toolbar and other screens pick them up without
     * rereading.
     */
    public void updateSettings() {

        String maxPts = edit_maxScore.getText().toString();
        String MatchState = sp_matchState.getSelectedItem().toString();
        String NoOfSets = sp_noOfSets.getSelectedItem().toString();
        // Checks run in order. The maximum-score check comes first, and the parse runs only when
        // the field is not empty.
        if(maxPts.equals("") || Integer.parseInt(maxPts) <= 0){
            Toast.makeText(getContext(), "Maximum score points should be greater than zero.", Toast.LENGTH_SHORT).show();
        }else  if(MatchState.equals("Select...")){
            Toast.makeText(getContext(), "Select Match State", Toast.LENGTH_SHORT).show();
        }else {
            // Each save writes "1" as the match number, replacing whatever value was stored
            // before.
            String MatchNumber= ""+1;

            Map<String, Object> matchDetails = new HashMap<>();
            matchDetails.put("MatchNumber", MatchNumber);
            matchDetails.put("MatchState", MatchState);
            // Maximum points and sets are stored as strings in the database, while the static
            // fields below get them back as ints.
            matchDetails.put("maxScorePoints", maxPts);
            matchDetails.put("no_of_sets", NoOfSets);

            // updateChildren changes only these four keys under
            // LiveMatches/<MatchId>/match_details and leaves the other children of that node as
            // they are.
            trAct.trnDatabase.child("LiveMatches")
                    .child(EditMatchInningActivity_Badminton.MatchId)
                    .child("match_details")
                    .updateChildren(matchDetails);

            EditMatchInningActivity_Badminton.MatchNumber = MatchNumber;
            EditMatchInningActivity_Badminton.MatchState = MatchState;
            EditMatchInningActivity_Badminton.maxScorePoints = Integer.parseInt(maxPts);
            EditMatchInningActivity_Badminton.no_of_sets = Integer.parseInt(NoOfSets);

            ((TextView) getActivity().findViewById(R.id.toolbar_title))
                    .setText(EditMatchInningActivity_Badminton.MatchType +" | Match No. " + EditMatchInningActivity_Badminton.MatchNumber + " | " + EditMatchInningActivity_Badminton.MatchState + " | Set " + EditMatchInningActivity_Badminton.curSetNo);
            Toast.makeText(getContext(), "Saved successfully", Toast.LENGTH_SHORT).show();
        }

    }

    public void deleteMatch() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // The dialog has only a Yes button. Because it is cancelable, pressing back or tapping
        // outside closes it and changes nothing.
        builder.setTitle("Delete Match");
        builder.setMessage("Note : If you delete this match, data related to this match will not be saved!!\n\nAre you sure you want to delete this match??.")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Removes the whole LiveMatches/<MatchId> node, not only match_details,
                        // and then finishes the host activity.
                        trAct.trnDatabase.child("LiveMatches")
                                .child(LIA.MatchId)
                                .removeValue();
                        getActivity().finish();

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

}
