package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import java.util.HashMap;
import java.util.Map;

// Wires the score, technical point, player count, squad, substitute and lobby-out controls of the
// kabaddi match editor, and updates the remaining player counts of both teams.
public class Li_EditMatchFragment extends Fragment {

    /**
     * LIA and navAct are static and every listener dereferences them, so both must be assigned
     * before any control is tapped.
     */
    public static EditMatchInningActivity LIA;
    public static TournamentActivity_Kabaddi navAct;
    public static TextView btn_plusA, btn_twoA,btn_threeA,btn_fourA, btn_tpbonus_A,btn_minusA;
    public static TextView btn_plusB, btn_twoB,btn_threeB,btn_fourB, btn_tpbonus_B,btn_minusB;
    public static TextView btn_lobbyOut_A,btn_lobbyOut_B;
    TextView button_updateRemCount;
    LinearLayout btn_addPlayerA,btn_addPlayerB;
    LinearLayout btn_substituteA,btn_substituteB;
    EditText edit_pcount_A, edit_pcount_B;
    TextView tv_editSquadA, tv_editSquadB;
    EditActivity_Kabaddi editAct;
    TextView tv_substituteA,tv_substituteB;

    /**
     * Registers every click listener, so all the views must be bound before this runs. Point
     * buttons shift the remaining counts: the scoring team gets that many players back and the
     * other team loses the same number. For example, A scoring 2 with A=5 and B=6 gives A=7 and
     * B=4.
     */
    public void allPoints_clickedEvents() {

        button_updateRemCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getTeamACount = edit_pcount_A.getText().toString();
                String getTeamBCount = edit_pcount_B.getText().toString();

                // Empty fields are rejected before parseInt, which would throw on "".
                if(getTeamACount.equals("")) {
                    Toast.makeText(getContext(), "Team count should not be empty.", Toast.LENGTH_SHORT).show();
                }else if(getTeamBCount.equals("")){
                    Toast.makeText(getContext(), "Team count should not be empty.", Toast.LENGTH_SHORT).show();
                } else {
                    int a = Integer.parseInt(getTeamACount);
                    int b = Integer.parseInt(getTeamBCount);
                    // Both counts must be in 1-7 inclusive. A is checked first, so when both are
                    // out of range only A's field is cleared.
                    if (a > 0 && a <= 7) {
                        if (b > 0 && b <= 7) {
                            LIA.teamA_remaining = a;
                            LIA.teamB_remaining = b;
                            // Uses the same keys and both targets as updateTeamRemainingCount, so
                            // a manual entry and a later automatic shift overwrite each other.
                            Map map = new HashMap();
                            map.put("teamA_pcount", LIA.teamA_remaining);
                            map.put("teamB_pcount", LIA.teamB_remaining);
                            LIA.liveMatchDB.child("match_details").updateChildren(map);

                            editAct.userVmix.child("main_scoreboard").updateChildren(map);

                            Toast.makeText(getContext(), "Updated successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            edit_pcount_B.setText("");
                            Toast.makeText(getContext(), "Player remaining count should be between 1-7", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        edit_pcount_A.setText("");
                        Toast.makeText(getContext(), "Player remaining count should be between 1-7", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        btn_plusA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamAscore  +=1;
                saveInDatabase(LIA.teamAId,  "-","-","-", 0,0,"-","-","-",0,"-");
                // Team A gets one player back and team B loses one.
                updateTeamRemainingCount(1,-1);
            }
        });

        btn_minusA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps team A's score from going below zero. An accepted minus applies the
                // reverse shift to the remaining counts.
                if(LIA.teamAscore > 0) {
                    LIA.teamAscore -= 1;
                    saveInDatabase(LIA.teamAId,  "-","-","-", 0,0,"-","-","-",0,"-");
                    updateTeamRemainingCount(-1,1);
                }else{
                    Toast.makeText(getContext(), "Chutiya samaja hai kya!!\nMinus me kon points dalta hai!!", Toast.LENGTH_LONG).show();
                }
            }
        });


        btn_twoA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamAscore +=2;
                saveInDatabase(LIA.teamAId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(2,-2);
            }
        });

        btn_threeA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamAscore +=3;
                saveInDatabase(LIA.teamAId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(3,-3);
            }
        });
        btn_fourA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamAscore +=4;
                saveInDatabase(LIA.teamAId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(4,-4);
            }
        });
        btn_tpbonus_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only "Advanced" scoring asks for confirmation. Cancelling or dismissing the
                // dialog adds nothing. Technical points never change the remaining player counts.
                if(LIA.ScoringType.equals("Advanced")) {
                    final AlertDialog.Builder build = new AlertDialog.Builder(getContext());

                    build.setTitle("Technical Point ??");
                    build.setMessage("1 Technical Point ==> '" + navAct.getTeamname(LIA.teamAId) + "'??");
                    build.setCancelable(true);
                    build.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LIA.teamAscore += 1;
                            // For a technical point the team id goes in the seventh argument, with
                            // "Technical Point" fourth. Raid points pass the team id first
                            // instead.
                            saveInDatabase("-", "-", "-", "Technical Point", 0, 0,  LIA.teamAId, "-","-",0,"-");
                        }
                    });

                    AlertDialog dialog = build.create();
                    dialog.show();
                }else{
                    LIA.teamAscore += 1;
                    saveInDatabase("-", "-", "-", "Technical Point", 0, 0,  LIA.teamAId, "-","-",0,"-");
                }
            }
        });

        btn_plusB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamBscore +=1;
                saveInDatabase(LIA.teamBId,  "-","-","-", 0,0,"-","-","-",0,"-");
                // Team B's buttons mirror team A's: B gets the players back and A loses them.
                updateTeamRemainingCount(-1,1);
            }
        });
        btn_minusB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LIA.teamBscore > 0){
                    LIA.teamBscore -=1;
                    saveInDatabase(LIA.teamBId,  "-","-","-", 0,0,"-","-","-",0,"-");
                    // Undoes one of B's points, so B loses the player again and A gets one back.
                    updateTeamRemainingCount(1,-1);
                }else{
                    Toast.makeText(getContext(), "Minus me kon points dalta hai bhai!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_twoB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamBscore +=2;
                saveInDatabase(LIA.teamBId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(-2,2);
            }
        });

        btn_threeB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamBscore +=3;
                saveInDatabase(LIA.teamBId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(-3,3);
            }
        });
        btn_fourB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LIA.teamBscore +=4;
                saveInDatabase(LIA.teamBId,  "-","-","-", 0,0,"-","-","-",0,"-");
                updateTeamRemainingCount(-4,4);
            }
        });
        btn_tpbonus_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(LIA.ScoringType.equals("Advanced")) {
                    final AlertDialog.Builder build = new AlertDialog.Builder(getContext());

                    build.setTitle("Technical Point ??");
                    build.setMessage("1 Technical Point ==> '" + navAct.getTeamname(LIA.teamBId) + "'??");
                    build.setCancelable(true);
                    build.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            LIA.teamBscore += 1;
                            saveInDatabase("-", "-", "-", "Technical Point", 0, 0,  LIA.teamBId, "-","-",0,"-");
                        }
                    });

                    AlertDialog dialog = build.create();
                    dialog.show();
                }else{
                    LIA.teamBscore += 1;
                    saveInDatabase("-", "-", "-", "Technical Point", 0, 0,  LIA.teamBId, "-","-",0,"-");
                }
            }
        });

        btn_addPlayerA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog(LIA.teamAId);
            }
        });

        btn_addPlayerB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog(LIA.teamBId);
            }
        });

        // The squad label and the add-player control open the same dialog for the same team.
        tv_editSquadA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog(LIA.teamAId);
            }
        });

        tv_editSquadB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPlayersListDialog(LIA.teamBId);
            }
        });

        btn_substituteA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog_substitutePlayer(LIA.teamAId);
            }
        });
        tv_substituteA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog_substitutePlayer(LIA.teamAId);
            }
        });
        btn_substituteB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog_substitutePlayer(LIA.teamBId);
            }
        });
        tv_substituteB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog_substitutePlayer(LIA.teamBId);
            }
        });

        btn_lobbyOut_A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_lobbyOut(LIA.teamAId);
            }
        });

        btn_lobbyOut_B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog_lobbyOut(LIA.teamBId);
            }
        });
    }


    // After a short delay, shifts both teams' remaining player counts; a count leaving 1-7 resets to 7.
    public void updateTeamRemainingCount(final int pcountA, final int pcountB) {

        // A no-argument Handler binds to the calling thread's looper. Called from click listeners,
        // run() executes on the main thread, so it can update the EditTexts.
        Handler pcount_handler = new Handler();
        pcount_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The count is read when the delay ends, not when the button is tapped, so several
                // taps within a second all add up. Any result outside 1-7 resets to 7. For
                // example, 6+2=8 gives 7, and 2-3=-1 also gives 7, not 0.
                int a = LIA.teamA_remaining+pcountA;
                if (a <=0 || a>7){
                    a =7;
                }
                edit_pcount_A.setText(a+"");
                LIA.teamA_remaining = a;

                int b = LIA.teamB_remaining+pcountB;
                if (b <=0 || b>7){
                    b =7;
                }
                edit_pcount_B.setText(b+"");
                LIA.teamB_remaining = b;

                // Both nodes get identical keys, so the live match details and the scoreboard show
                // the same counts.
                Map map = new HashMap();
                map.put("teamA_pcount", LIA.teamA_remaining);
                map.put("teamB_pcount", LIA.teamB_remaining);
                LIA.liveMatchDB.child("match_details").updateChildren(map);
                editAct.userVmix.child("main_scoreboard").updateChildren(map);

            }
        },1000);

    }


}
