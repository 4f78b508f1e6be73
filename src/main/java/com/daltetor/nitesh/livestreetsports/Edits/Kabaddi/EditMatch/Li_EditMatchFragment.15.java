package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.Adapters.SquadAlertAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every method reads and writes the static LIA and navAct directly, so both must be assigned
 * before any dialog here is shown.
 */
public class Li_EditMatchFragment extends Fragment {

    public static EditMatchInningActivity LIA;
    public static TournamentActivity_Kabaddi navAct;

    public void showDialog_lobbyOut(final String raidTeamId) {
        View customLayout = LayoutInflater.from(getContext()).inflate(R.layout.custom_lobbyout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(customLayout);

        final EditText edit_count = customLayout.findViewById(R.id.edit_count);
        TextView plusButton = customLayout.findViewById(R.id.plus_btn);
        TextView minusButton = customLayout.findViewById(R.id.minus_btn);
        TextView teamText = customLayout.findViewById(R.id.tv_team);
        Button saveButton = customLayout.findViewById(R.id.button_save);

        teamText.setText("Team  :  " + TournamentActivity_Kabaddi.getTeamname(raidTeamId));

        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count;
                if (!edit_count.getText().toString().trim().equals("")) {
                    count = Integer.parseInt(edit_count.getText().toString());
                } else {
                    count = 0;
                }

                // The limit is read on every click, so it follows the current remaining count of
                // the raiding team. The plus button stops at remainingPlayers - 1.
                int remainingPlayers = raidTeamId.equals(LIA.teamAId) ? LIA.teamA_remaining : LIA.teamB_remaining;
                remainingPlayers = remainingPlayers - 1;
                if (count < remainingPlayers) {
                    edit_count.setText("" + (count + 1));
                } //// else do nothing
            }
        });

        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count;
                if (!edit_count.getText().toString().trim().equals("")) {
                    count = Integer.parseInt(edit_count.getText().toString());
                } else {
                    count = 0;
                }

                // The minus button never goes below 1. An empty field counts as 0 and is left
                // empty.
                if (count > 1) {
                    edit_count.setText("" + (count - 1));
                } //// else do nothing
            }
        });

        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String count = edit_count.getText().toString();
                // An empty field becomes "0". That fails the 1 to 7 range check and shows the
                // range message.
                count = count.equals("") ? "0" : count;
                if (Integer.parseInt(count) >= 1 && Integer.parseInt(count) <= 7) {
                    int remainingPlayers = raidTeamId.equals(LIA.teamAId) ? LIA.teamA_remaining : LIA.teamB_remaining;
                    // Only a count below remainingPlayers - 1 is saved. With 7 remaining, 1 to 5
                    // are accepted. A count equal to remainingPlayers gets its own message, and
                    // every other rejected count, including remainingPlayers - 1, gets the "more
                    // than" message.
                    if (Integer.parseInt(count) < (remainingPlayers - 1)) {
                        // The raiding team loses the lobby-out players and each one is a point for
                        // the other team, which revives the same number, capped at 7. With team A
                        // raiding, A remaining 6, B remaining 5 and count 2: B scores 2, A drops
                        // to 4, and B goes to 7.
                        if (raidTeamId.equals(LIA.teamAId)) {
                            LIA.teamBscore += Integer.parseInt(count);
                            LIA.teamA_remaining -= Integer.parseInt(count);
                            if (LIA.teamA_remaining == 0) {
                                LIA.teamA_remaining = 7;
                            }
                            LIA.teamB_remaining += Integer.parseInt(count);
                            if (LIA.teamB_remaining > 7) {
                                LIA.teamB_remaining = 7;
                            }
                        } else {
                            LIA.teamAscore += Integer.parseInt(count);
                            LIA.teamB_remaining -= Integer.parseInt(count);
                            if (LIA.teamB_remaining == 0) {
                                LIA.teamB_remaining = 7;
                            }
                            LIA.teamA_remaining += Integer.parseInt(count);
                            if (LIA.teamA_remaining > 7) {
                                LIA.teamA_remaining = 7;
                            }
                        }

                        saveInDatabase(raidTeamId, "-", "-",
                                "Lobby players out", 0, 0, "-",
                                "-", "no", Integer.parseInt(count), "-");

                        // The dialog closes only after a saved change. Every rejection leaves it
                        // open and resets the field to "1".
                        d.dismiss();

                    } else if (Integer.parseInt(count) == remainingPlayers) {
                        Toast.makeText(getContext(), "Lobby players out count should not be same as remaining players count!!", Toast.LENGTH_LONG).show();
                        edit_count.setText("1");
                    } else {
                        Toast.makeText(getContext(), "Lobby players out count should not be more than remaining players count!!", Toast.LENGTH_LONG).show();
                        edit_count.setText("1");
                    }
                } else {
                    Toast.makeText(getContext(), "Lobby players out count should be between 1-7!!", Toast.LENGTH_LONG).show();
                    edit_count.setText("1");
                }
            }
        });
    }

    /**
     * Each call restarts both sides at 7 players and clears the third-raid counts, then returns
     * the tie state as a pipe-separated string.
     */
    private String getTieComm() {

        LIA.teamA_remaining = 7;
        LIA.teamB_remaining = 7;

        //reset third raid counts
        LIA.teamA_thirdRaidCount = 0;
        LIA.teamB_thirdRaidCount = 0;

        String tieComm;

        // Any state containing "Golden Raid" is rewritten to "Golden Raid running". The winner is
        // then taken from the current tie scores without waiting for a raid count.
        if (LIA.TieState.contains("Golden Raid")) {
            //Golden Raid
            LIA.TieState = "Golden Raid running";
            if (LIA.tieTeamAscore == LIA.tieTeamBscore) {
                LIA.tieWinner = "-";
            } else if (LIA.tieTeamAscore > LIA.tieTeamBscore) {
                LIA.tieWinner = LIA.teamAId;
            } else {
                LIA.tieWinner = LIA.teamBId;
            }
            tieComm = LIA.TieState + "|" + LIA.tieTeamAscore + "|" + LIA.tieTeamBscore + "|" +
                    LIA.raidCounts_A + "|" + LIA.raidCounts_B + "|" + LIA.tieWinner + "|" + LIA.goldenTeam;
        } else {
            LIA.TieState = "5-5 Raids running";
            // In the 5-5 phase, the winner is decided only once both sides have made 5 raids.
            // Before that, tieWinner keeps its previous value. Equal tie scores give "-".
            if (LIA.raidCounts_A == 5 && LIA.raidCounts_B == 5) {
                if (LIA.tieTeamAscore == LIA.tieTeamBscore) {
                    LIA.tieWinner = "-";
                } else if (LIA.tieTeamAscore > LIA.tieTeamBscore) {
                    LIA.tieWinner = LIA.teamAId;
                } else {
                    LIA.tieWinner = LIA.teamBId;
                }
            }
            // This has six fields, for example "5-5 Raids running|3|2|5|5|" followed by the team A
            // id. The golden raid form adds goldenTeam as a seventh field.
            tieComm = LIA.TieState + "|" + LIA.tieTeamAscore + "|" + LIA.tieTeamBscore + "|" +
                    LIA.raidCounts_A + "|" + LIA.raidCounts_B + "|" + LIA.tieWinner;
        }

        return tieComm;
    }

    public void addplayer_dialog(final String TeamId) {
        View customLayout = LayoutInflater.from(getContext()).inflate(R.layout.custom_addplayer, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(customLayout);

//        initializing the views with alert dialog box
        final EditText edit_playername = customLayout.findViewById(R.id.editext_name);
        final Spinner spn_type = customLayout.findViewById(R.id.spinner_role);
        final Button button = customLayout.findViewById(R.id.button);
        final EditText edit_number = customLayout.findViewById(R.id.edit_number);

//        string array for select role of player(raider,defender,All-rounder)
        String[] roles = {"Raider", "Defender", "All-Rounder"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, roles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_type.setAdapter(adapter);    // drop down of select role

//        creating and showing the dialog box
        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String playername = edit_playername.getText().toString().trim();
                String role = spn_type.getSelectedItem().toString();
                String number = edit_number.getText().toString();
                number = number.equals("") ? "0" : number;

                if (playername.isEmpty()) {
                    edit_playername.setText("");
                    Toast.makeText(getContext(), "Player name should not be empty!!", Toast.LENGTH_LONG).show();
                } else if (role.equals("")) {
                    Toast.makeText(getContext(), "Select role of Player", Toast.LENGTH_LONG).show();
                } else {
                    // Names are capitalized before the character and duplicate checks, so those
                    // checks compare the capitalized form.
                    playername = new MainActivity().getCapitalize(playername);

                    if (playername.contains(",") || playername.contains("`") || (playername.contains("|") || playername.contains(":"))) {
                        Toast.makeText(getContext(), "Please do not use special characters (,`?:|)", Toast.LENGTH_SHORT).show();
                    } else {
                        ArrayList<String> nameList = new ArrayList<>();        //player name arraylist
                        for (int i = 0; i < navAct.pid_arrlist.size(); i++) {
                            if (navAct.playerTmid_arrlist.get(i).equals(TeamId)) {
                                nameList.add(navAct.pname_arrlist.get(i));
                            }
                        }

                        // The duplicate check looks only at players of the same team and is an
                        // exact, case-sensitive match.
                        if (nameList.indexOf(playername) > -1)
                        {
                            edit_playername.setText("");
                            Toast.makeText(getContext(), "'" + playername + "' already exist.", Toast.LENGTH_SHORT).show();
                        } else {
                            /////// Add player in database also
                            String playingStatus;
                            // A new player is marked as playing only while the team has fewer than
                            // 7 playing players.
                            playingStatus = navAct.getTeamPlayingYesCount(TeamId) < 7 ? "yes" : "no";

                            Map<String, String> map = new HashMap<>();
                            map.put("playername", playername);
                            map.put("imgpath", "not exist");
                            map.put("role", role);
                            map.put("playingStatus", playingStatus);
                            map.put("number", number);

                            DatabaseReference reference = LIA.mDatabase.child("Tournaments_Details").child(navAct.TourId).child("Teams");
                            // push() creates a new unique child key under Players, and the player
                            // map is stored under that key.
                            String pId = reference.child(TeamId).child("Players").push().getKey();
                            reference.child(TeamId).child("Players").child(pId).setValue(map);

                            // These seven lists are parallel and read by the same index, as in
                            // showPlayersListDialog. They must always be appended together, in the
                            // same call, or every later lookup shifts.
                            navAct.pid_arrlist.add(pId);
                            navAct.playerTmid_arrlist.add(TeamId);
                            navAct.pname_arrlist.add(playername);
                            navAct.role_arrlist.add(role);
                            navAct.imgPath_arrlist.add("not exist");
                            navAct.status_arrlist.add(playingStatus);
                            navAct.pnumber_arrlist.add(number);
                            Toast.makeText(getContext(), "'" + playername + "' added successfully.", Toast.LENGTH_SHORT).show();

                            // The raider lists are refreshed 1.5 seconds later on the thread that
                            // handled the click.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    fillTeamRaiderList_A();
                                    fillTeamRaiderList_B();
                                }
                            }, 1500);
                            // The list dialog is rebuilt from the lists just appended to, so the
                            // new player appears in it.
                            showPlayersListDialog(TeamId);
                            d.dismiss();
                        }
                    }
                }
            }
        });
    }

    public void showPlayersListDialog(final String TeamId) {
        View customLayout = getLayoutInflater().inflate(R.layout.custom_dialog_playerslist, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(customLayout);
        TextView btn_newPlayer = customLayout.findViewById(R.id.btn_newPlayer);
        TextView textview = customLayout.findViewById(R.id.textview);
        ListView listview = customLayout.findViewById(R.id.listview);

        //Show current team players list to show in alert dialog
        ArrayList<String> pid_arrlist2 = new ArrayList<>();
        ArrayList<String> pname_arrlist2 = new ArrayList<>();
        ArrayList<String> role_arrlist2 = new ArrayList<>();
        ArrayList<String> imgPath_arrlist2 = new ArrayList<>();
        ArrayList<String> number_arrlist2 = new ArrayList<>();
        ArrayList<String> status_arrlist2 = new ArrayList<>();

        // Playing players ("yes") are inserted at the front, so they come first in reverse of
        // their stored order. The others follow in stored order. For example, P1 yes, P2 no, P3
        // yes shows as P3, P1, P2.
        for (int i = 0; i < navAct.playerTmid_arrlist.size(); i++) {
            if (TeamId.equals(navAct.playerTmid_arrlist.get(i))) {
                String pid = navAct.pid_arrlist.get(i);
                String pname = navAct.pname_arrlist.get(i);
                String imgPath = navAct.imgPath_arrlist.get(i);
                String role = navAct.role_arrlist.get(i);
                String status = navAct.status_arrlist.get(i);
                String number = navAct.pnumber_arrlist.get(i);

                if (status.equals("yes")) {
                    // All six lists get the same insert position so that each index still
                    // describes one player for the adapter.
                    pid_arrlist2.add(0, pid);
                    pname_arrlist2.add(0, pname);
                    role_arrlist2.add(0, role);
                    imgPath_arrlist2.add(0, imgPath);
                    number_arrlist2.add(0, number);
                    status_arrlist2.add(0, status);
                } else {
                    pid_arrlist2.add(pid);
                    pname_arrlist2.add(pname);
                    role_arrlist2.add(role);
                    imgPath_arrlist2.add(imgPath);
                    number_arrlist2.add(number);
                    status_arrlist2.add(status);
                }
            }
        }

        SquadAlertAdapter squadAlertAdapter = new SquadAlertAdapter(getActivity(), pid_arrlist2, pname_arrlist2, role_arrlist2, imgPath_arrlist2, number_arrlist2, status_arrlist2, TeamId, navAct.SportsType);
        listview.setAdapter(squadAlertAdapter);

        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        btn_newPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is closed before the add dialog opens. After a successful add, a
                // fresh list dialog is shown.
                d.dismiss();
                addplayer_dialog(TeamId);
            }
        });
    }

}
