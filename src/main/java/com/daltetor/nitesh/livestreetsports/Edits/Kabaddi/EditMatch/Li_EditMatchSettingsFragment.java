/*
 * Shows and edits the settings of one live Kabaddi match, reading the match's identity and current
 * values from fields on LIA and the team and player lists of TournamentActivity_Kabaddi.
 * onCreateView builds the spinners and wires the buttons, and onStart calls showOnPage to load the
 * stored values. The update, scorer and delete buttons write back to the LiveMatches entry under
 * trAct.trnDatabase. Two value listeners on the Teams entries of both sides rebuild the squad text
 * whenever either team changes, and onDestroyView detaches them. Saving writes to the database and
 * also copies the values into LIA and the toolbar subtitle, so the screen shows them without
 * reloading.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditTeamProfileActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Takes no arguments, so LIA's teamAId, teamBId and MatchId must already hold this match's values
 * when the view is created, because the listeners and buttons read them directly.
 */
public class Li_EditMatchSettingsFragment extends Fragment{
    Spinner spinner_scorers, sp_scoringType, sp_matchState, spinner_ground;
    LinearLayout LL_grounds;
    TextView tv_TeamAname, tv_TeamBname, tv_SquadA, tv_SquadB, btn_EditSquadA, btn_EditSquadB, tv_update, btn_minus, btn_Plus, btn_update_scorer;
    Button btn_deleteMatch;
    /**
     * Points at the database root and is reassigned on every onCreateView.
     */
    public static DatabaseReference mDatabase;
    public static Toolbar mToolbar;
    EditText editTime;
    TournamentActivity_Kabaddi trAct;
    EditMatchInningActivity LIA;
    MainActivity main;
    /**
     * These are kept so that onDestroyView can detach the same listeners that
     * retrivePlayersChanges registered. Otherwise the callbacks would keep calling fillSquadList
     * after the views are gone.
     */
    private DatabaseReference teamARef, teamBRef;
    private ValueEventListener teamAListener, teamBListener;


    public Li_EditMatchSettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_li__edit_match_settings, container, false);
        // These instances are used only as handles to trnDatabase, the match fields and the scorer
        // lists.
        trAct = new TournamentActivity_Kabaddi();
        LIA = new EditMatchInningActivity();
        main = new MainActivity();
        mDatabase = FirebaseDatabase.getInstance().getReference();

        tv_update = v.findViewById(R.id.tv_update);
        btn_Plus = v.findViewById(R.id.plus_btn);
        btn_minus = v.findViewById(R.id.minus_btn);
        btn_EditSquadA = v.findViewById(R.id.btn_EditA);
        btn_EditSquadB = v.findViewById(R.id.btn_EditB);
        tv_SquadA = v.findViewById(R.id.teamAtextview);
        tv_SquadB = v.findViewById(R.id.teamBtextview);
        tv_TeamAname = v.findViewById(R.id.textview_teamAname);
        tv_TeamBname = v.findViewById(R.id.textview_teamBname);
        btn_deleteMatch = v.findViewById(R.id.button_delete);

        editTime = v.findViewById(R.id.edit_overs);
        sp_matchState = v.findViewById(R.id.spinner_matchstate);
        sp_scoringType = v.findViewById(R.id.spinner_scoringType);
        btn_update_scorer = v.findViewById(R.id.button_update_scorer);
        spinner_scorers = v.findViewById(R.id.spinner_scorers);
        spinner_ground = v.findViewById(R.id.spinner_ground);
        LL_grounds = v.findViewById(R.id.LL_grounds);

//      scoringType

        String scoringType_arr[] = {"Advanced", "Simple"};
        // Position 0 (Advanced) is the default, and showOnPage moves the spinner to position 1
        // only when LIA.ScoringType is "Simple".
        ArrayAdapter sc_adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, scoringType_arr);
        sc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_scoringType.setAdapter(sc_adapter);


//        ground
        ArrayList<String> groundNums = new ArrayList<>();
        int i = 1;
        // A do-while always adds at least "Ground 1", so the spinner never stays empty and
        // updateSettings always has a ground to save. With No_of_Grounds 3 it yields Ground 1,
        // Ground 2 and Ground 3.
        do {
            groundNums.add("Ground "+i);
            i++;
        }
        while (i<=TournamentActivity_Kabaddi.No_of_Grounds);
        ArrayAdapter g_adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, groundNums);
        g_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_ground.setAdapter(g_adapter);

        // With one ground the picker row is hidden, but the spinner still supplies "Ground 1" to
        // updateSettings.
        if (TournamentActivity_Kabaddi.No_of_Grounds == 1) {
            LL_grounds.setVisibility(View.GONE);

            if (EditMatchInningActivity.GroundNum.equals("Ground 1")) spinner_ground.setSelection(0);
        }

        else {
            LL_grounds.setVisibility(View.VISIBLE);

            // The position is the ground number minus one, and matching stops at Ground 6. Ground
            // 1 or any unmatched value keeps the default position 0.
            if (EditMatchInningActivity.GroundNum.equals("Ground 2")) spinner_ground.setSelection(1);
            else if (EditMatchInningActivity.GroundNum.equals("Ground 3")) spinner_ground.setSelection(2);
            else if (EditMatchInningActivity.GroundNum.equals("Ground 4")) spinner_ground.setSelection(3);
            else if (EditMatchInningActivity.GroundNum.equals("Ground 5")) spinner_ground.setSelection(4);
            else if (EditMatchInningActivity.GroundNum.equals("Ground 6")) spinner_ground.setSelection(5);
        }



        // These calls only attach the plus and minus listeners to the minutes box. Nothing is
        // stored until tv_update is pressed.
        getPlusOvers_clicked();
        getMinusOvers_clicked();

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSettings();

            }
        });

//        Edit team profile

        btn_EditSquadA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent(getContext(), EditTeamProfileActivity.class);
                // The team id goes to the profile screen as callTeamid. On return, onStart reruns
                // showOnPage, and the Teams listener also refreshes the squad.
                resultIntent.putExtra("callTeamid", LIA.teamAId);
                resultIntent.putExtra("callingFrom", "Li_EditMatchSettingsFragment");
                startActivity(resultIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        btn_EditSquadB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent(getContext(), EditTeamProfileActivity.class);
                resultIntent.putExtra("callTeamid", LIA.teamBId);
                resultIntent.putExtra("callingFrom", "Li_EditMatchSettingsFragment");
                startActivity(resultIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

//        Delete Match
        btn_deleteMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Delete Match");
                builder.setMessage("Note : If you delete this match, data related to this match will not be saved!!\n\nAre you sure you want to cancel this match??.");
                builder.setCancelable(true);

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removes the whole LiveMatches entry and closes the host activity without
                        // waiting for the removal to complete. Only a Yes button is set, so back
                        // or an outside tap dismisses the dialog.
                        trAct.trnDatabase.child("LiveMatches").child(LIA.MatchId).removeValue();
                        getActivity().finish();
                        }
                    });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // fillScorereList runs here and again from showOnPage on every onStart. Each run replaces
        // the scorer adapter and the update button's listener.
        retrivePlayersChanges();
        fillScorereList();

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so changes made on other screens, such as the team profile,
        // appear when the user returns.
        showOnPage();
    }

    @Override
    public void onDestroyView() {
        if (teamARef != null && teamAListener != null) teamARef.removeEventListener(teamAListener);
        if (teamBRef != null && teamBListener != null) teamBRef.removeEventListener(teamBListener);
        super.onDestroyView();
    }


    /**
     * Rebuilds the match-state spinner, then sets the minutes, the team A name, the squads, the
     * scoring type and the scorer from LIA's current fields.
     */
    public void showOnPage() {
        /*teamA and teamB name must be captured before calling fillSquadList() method
         hence place it before the method call
         */
//        Spinner match state
        String match_state_arr[] = {"Select...", "Group Match", "Quarter-Final", "Semi-Final", "3rd & 4th place", "Final"};
        ArrayAdapter ms_adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, match_state_arr);
        ms_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(ms_adapter);

        // Selection indexes follow the order of match_state_arr. An unknown stored value leaves
        // index 0, "Select...", which updateSettings refuses to save.
        if (LIA.MatchState.equals("Select...")) {
            sp_matchState.setSelection(0);
        }
        else if (LIA.MatchState.equals("Group Match")) {
            sp_matchState.setSelection(1);
        }
        else if (LIA.MatchState.equals("Quarter-Final")) {
            sp_matchState.setSelection(2);
        }
        else if (LIA.MatchState.equals("Semi-Final")) {
            sp_matchState.setSelection(3);
        }
        else if (LIA.MatchState.equals("3rd & 4th place")) {
            sp_matchState.setSelection(4);
        }
        else if (LIA.MatchState.equals("Final")) {
            sp_matchState.setSelection(5);
        }

        // Concatenating with an empty string turns Time_Period into text. A null value would
        // display as "null".
        editTime.setText(LIA.Time_Period + "");


        // Only team A's name is set here; team B's name is set inside fillSquadList.
        tv_TeamAname.setText(TournamentActivity_Kabaddi.getTeamname(LIA.teamAId));

        fillSquadList();

        // There is no branch for Advanced, which relies on the spinner's position starting at 0.
        if (LIA.ScoringType.equals("Simple"))
            sp_scoringType.setSelection(1);

        fillScorereList();
    }

    /**
     * Each listener fires once with the current value when attached and again on any change under
     * that team. Either listener rebuilds both squads, and cancellations are ignored.
     */
    public void retrivePlayersChanges() {
        teamARef = trAct.trnDatabase.child("Teams").child(LIA.teamAId);
        teamAListener = teamARef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                fillSquadList();

            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        teamBRef = trAct.trnDatabase.child("Teams").child(LIA.teamBId);
        teamBListener = teamBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot datasnapshot) {
                fillSquadList();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }


        });
    }

    public void getPlusOvers_clicked() {

        // Empty text counts as 0, and the value is capped at 50: 12 becomes 13, while 50 stays 50.
        btn_Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = 0;

                if (!editTime.getText().toString().trim().equals("")) {
                    value = Integer.parseInt(editTime.getText().toString());
                }

                if (value < 50) {
                    value++;
                    editTime.setText("" + value);
                }

            }
        });
    }

    public void getMinusOvers_clicked() {

        // The value stops at 0: 1 becomes 0, and 0 stays 0. A value of 0 is then rejected by
        // updateSettings.
        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = 0;

                if (!editTime.getText().toString().trim().equals("")) {
                    value = Integer.parseInt(editTime.getText().toString());
                }

                if (value > 0) {
                    value--;
                    editTime.setText("" + value);
                }
            }
        });
    }

    /**
     * The checks run in order, and only the first failure shows a toast. For example, "0" with
     * Final selected reports the minutes error, not the match state.
     */
    public void updateSettings() {
        String getTime = editTime.getText().toString();
        String getScoringType = sp_scoringType.getSelectedItem().toString();
        String matchStateTxt = sp_matchState.getSelectedItem().toString();
        String getGround = spinner_ground.getSelectedItem().toString();

        if (getTime.equals("")) {
            Toast.makeText(getContext(), "Enter number of minutes", Toast.LENGTH_SHORT).show();
        }
        else if (Integer.parseInt(getTime) <= 0) {
            Toast.makeText(getContext(), "minutes should be greater than zero.", Toast.LENGTH_SHORT).show();
        }
        else if (matchStateTxt.equals("Select...")) {
            Toast.makeText(getContext(), "Select Match State", Toast.LENGTH_SHORT).show();
        }
        else {
            /*1. update to firebase
              2. update to local variables of EditMatchInningActivity class
             */

            int noOfInnings = 1;
            // MatchNumber is always written as "1", whatever was stored before.
            String getNoOfInnings = noOfInnings + "";

            // These keys are the same fields that showOnPage reads back through LIA.
            // updateChildren replaces only these keys under match_details.
            Map Input = new HashMap();
            Input.put("MatchNumber", getNoOfInnings);
            Input.put("Time_Period", getTime);
            Input.put("MatchState", matchStateTxt);
            Input.put("ScoringType", getScoringType);
            Input.put("GroundNum", getGround);

            // The write is not awaited, so the LIA fields, the subtitle and "Saved successfully"
            // update before the server confirms.
            trAct.trnDatabase.child("LiveMatches").child(LIA.MatchId).child("match_details").updateChildren(Input);

            LIA.MatchNumber = getNoOfInnings;
            LIA.Time_Period = getTime;
            LIA.MatchState = matchStateTxt;
            LIA.ScoringType = getScoringType;
            LIA.GroundNum = getGround;

            // update toolbar
            TextView toolbar_subtitle = (TextView) getActivity().findViewById(R.id.toolbar_subtitle);
            // toolbar_subtitle is looked up in the host activity's layout. With MatchNumber "1",
            // currentInning "2" and Time_Period "20", it shows "Match No. 1 | 2 half | 20
            // minutes".
            toolbar_subtitle.setText("Match No. " + LIA.MatchNumber + " | " + LIA.currentInning +" half | "
                    + LIA.Time_Period + " minutes");

            Toast.makeText(getContext(), "Saved successfully", Toast.LENGTH_SHORT).show();
        }

    }

    public void fillScorereList() {
        // scorerName_arr and scorerUserID_arr are parallel lists, so a spinner position doubles as
        // an index into the id list. The current scorer is preselected by looking up LIA.scorer's
        // position.
        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, main.scorerName_arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_scorers.setAdapter(adapter);
        int id_idx = main.scorerUserID_arr.indexOf(LIA.scorer);
        spinner_scorers.setSelection(id_idx);

        btn_update_scorer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int spinnerPos = spinner_scorers.getSelectedItemPosition();
                // getSelectedItemPosition returns -1 only when nothing is selected, for example
                // when the scorer list is empty.
                if (spinnerPos == -1) {
                    Toast.makeText(getContext(), "Select Scorer", Toast.LENGTH_SHORT).show();
                }
                else {
                    final String newScorerUid = main.scorerUserID_arr.get(spinnerPos);

                    // Picking the scorer who is already assigned writes nothing.
                    if (newScorerUid.equals(LIA.scorer)) {
                        Toast.makeText(getContext(), "You have not done any changes", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Confirm Scorer");
                        builder.setMessage("Note : Once you assign this match to another scorer, you can not be able to edit this match??");
                        builder.setCancelable(true);

                        builder.setPositiveButton("Ok Update", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                                Map Input = new HashMap();
                                // Only the scorer key of the match entry changes. The activity
                                // then closes, matching the dialog's warning that editing is
                                // handed over.
                                Input.put("scorer", newScorerUid);

                                trAct.trnDatabase.child("LiveMatches").child(LIA.MatchId).updateChildren(Input);
                                Toast.makeText(getContext(), "Scorer updated successfully",Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }

            }
        });

    }


    /**
     * The player lists of TournamentActivity_Kabaddi are parallel, one index per player. A player
     * is listed only when their team id matches and their status is "yes", and " (C)" marks the id
     * found in teamCaptain_arr. Two active players P1 #7 (captain) and P2 #3 give "1. P1 (7) (C)"
     * and "2. P2 (3)" on separate lines.
     */
    public void fillSquadList() {
        //teamA
        int idxTeamA = TournamentActivity_Kabaddi.teamId_arr.indexOf(LIA.teamAId);
        String catpIdA = TournamentActivity_Kabaddi.teamCaptain_arr.get(idxTeamA);
        String nameA = "";
        int count = 1;

        for (int i=0; i < (TournamentActivity_Kabaddi.pid_arrlist.size()); i++) {

            if ((TournamentActivity_Kabaddi.playerTmid_arrlist.get(i).equals(LIA.teamAId)) && (TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes"))) {
                String name = TournamentActivity_Kabaddi.pname_arrlist.get(i) + " (" + TournamentActivity_Kabaddi.pnumber_arrlist.get(i) +")";

                if (catpIdA.equals(TournamentActivity_Kabaddi.pid_arrlist.get(i)))
                    name = name + " (C)";

                // The first entry gets no leading newline, and later entries are joined with "\n".
                if (count == 1)
                    nameA = count + ". " + name;
                else
                    nameA = nameA + "\n" + count + ". " + name;

                count++;

            }
        }

        // With no matching players, the squad text is set to empty.
        tv_SquadA.setText(nameA);

        //teamB
        tv_TeamBname.setText(TournamentActivity_Kabaddi.getTeamname(LIA.teamBId));

        // Team B's name is set here, so the Teams listeners refresh it along with both squads.
        int idxTeamB = TournamentActivity_Kabaddi.teamId_arr.indexOf(LIA.teamBId);
        String catpIdB = TournamentActivity_Kabaddi.teamCaptain_arr.get(idxTeamB);
        String nameB = "";
        int count1 = 1;

        for (int i=0; i < (TournamentActivity_Kabaddi.pid_arrlist.size()); i++) {

            if ((TournamentActivity_Kabaddi.playerTmid_arrlist.get(i).equals(LIA.teamBId)) && (TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes"))) {
                String name = TournamentActivity_Kabaddi.pname_arrlist.get(i) + " (" + TournamentActivity_Kabaddi.pnumber_arrlist.get(i) +")";

                if (catpIdB.equals(TournamentActivity_Kabaddi.pid_arrlist.get(i)))
                    name = name + " (C)";

                if (count1 == 1)
                    nameB = count1 + ". " + name;
                else
                    nameB = nameB + "\n" + count1 + ". " + name;

                count1++;
            }
        }

        tv_SquadB.setText(nameB);


    }

}
