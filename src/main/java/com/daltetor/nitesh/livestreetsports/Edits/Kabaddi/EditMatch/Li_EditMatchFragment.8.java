package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.CustomRaiderAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.robinhood.ticker.TickerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Li_EditMatchFragment extends Fragment {
    public static TournamentActivity_Kabaddi navAct;
    int selected_A = 0;
    public static ListView listviewA, listviewB;
    public static TextView btn_lobbyOut_A, btn_lobbyOut_B, btn_tpbonus_A, btn_tpbonus_B;
    private CircleImageView tmlogo1, tmlogo2;
    public static EditMatchInningActivity LIA;
    LinearLayout btn_addPlayerA, LL_manualCalc, LL_players, LL_2345_A, LL_2345_B,
                LL_thirdraidA, LL_thirdraidB, LL_tieA_55Raid, LL_tieB_55Raid, LL_teamA;
    RelativeLayout LL_teamB, RL_pcount;
    TextView tv_ATeam, tv_BTeam, tv_raidCountsA, tv_raidCountsB;
    TickerView tv_A_scoreWkt, tv_B_scoreWkt,
            tv_A_5_5Raid_score, tv_B_5_5Raid_score;
    View view1_thirdraidA, view2_thirdraidA, view3_thirdraidA,
            view1_thirdraidB, view2_thirdraidB, view3_thirdraidB;
    Button button_2nd_half, button_timeout, button_saveMatch;
    EditText edit_pcount_A, edit_pcount_B;
    String autoplay = "ON";

    public void display_TeamScore() {
        tv_A_scoreWkt.setText(""+EditMatchInningActivity.teamAscore);
        tv_B_scoreWkt.setText(""+EditMatchInningActivity.teamBscore);
    }

    public void displayOnPage() {
        if (getActivity() != null) {
            EditMatchInningActivity.subtitleBar.setText("Match No. "+EditMatchInningActivity.MatchNumber+
                    " | "+EditMatchInningActivity.currentInning+" half | "+
                    EditMatchInningActivity.Time_Period + " minutes | "+ EditMatchInningActivity.MatchState);
            tv_ATeam.setText(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId));
            tv_BTeam.setText(TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId));
            edit_pcount_A.setText(""+EditMatchInningActivity.teamA_remaining);
            edit_pcount_B.setText(""+EditMatchInningActivity.teamB_remaining);
            String teamColor = TournamentActivity_Kabaddi.getTeamColor(EditMatchInningActivity.teamAId);
            if(teamColor.equals("default"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.spinner_border));
            else if(teamColor.equals("Red"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_red));
            else if(teamColor.equals("Blue"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_blue));
            else if(teamColor.equals("Green"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_green));
            else if(teamColor.equals("Yellow"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_yellow));
            else if(teamColor.equals("Orange"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_orange));
            else if(teamColor.equals("White"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_white));
            else if(teamColor.equals("Black"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_black));
            else if(teamColor.equals("Grey"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_grey));
            else if(teamColor.equals("SkyBlue"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_skyblue));
            else if(teamColor.equals("Pink"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_pink));
            else if(teamColor.equals("Purple"))
                LL_teamA.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_purple));

            teamColor = TournamentActivity_Kabaddi.getTeamColor(EditMatchInningActivity.teamBId);
            if(teamColor.equals("default"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.spinner_border));
            else if(teamColor.equals("Red"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_red));
            else if(teamColor.equals("Blue"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_blue));
            else if(teamColor.equals("Green"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_green));
            else if(teamColor.equals("Yellow"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_yellow));
            else if(teamColor.equals("Orange"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_orange));
            else if(teamColor.equals("White"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_white));
            else if(teamColor.equals("Black"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_black));
            else if(teamColor.equals("Grey"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_grey));
            else if(teamColor.equals("SkyBlue"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_skyblue));
            else if(teamColor.equals("Pink"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_pink));
            else if(teamColor.equals("Purple"))
                LL_teamB.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.border_thick_purple));


            // to display score of both teams
            display_TeamScore();

            // This runs after the player-count fields above are filled. When it resets the counts
            // to 7, those fields still show the values from before the reset.
            checkScoreForZero();


            // to show teamA third raid indication

            view1_thirdraidA.setVisibility(View.GONE);
            view2_thirdraidA.setVisibility(View.GONE);
            view3_thirdraidA.setVisibility(View.GONE);


            // A count of 1 to 3 shows that many markers. Zero or any other value leaves all three
            // hidden.
            if(EditMatchInningActivity.teamA_thirdRaidCount==1)
                view1_thirdraidA.setVisibility(View.VISIBLE);
            else if(EditMatchInningActivity.teamA_thirdRaidCount==2) {
                view1_thirdraidA.setVisibility(View.VISIBLE);
                view2_thirdraidA.setVisibility(View.VISIBLE);
            }
            else if(EditMatchInningActivity.teamA_thirdRaidCount==3) {
                view1_thirdraidA.setVisibility(View.VISIBLE);
                view2_thirdraidA.setVisibility(View.VISIBLE);
                view3_thirdraidA.setVisibility(View.VISIBLE);
            }



            view1_thirdraidB.setVisibility(View.GONE);
            view2_thirdraidB.setVisibility(View.GONE);
            view3_thirdraidB.setVisibility(View.GONE);


            if(EditMatchInningActivity.teamB_thirdRaidCount==1)
                view1_thirdraidB.setVisibility(View.VISIBLE);
            else if(EditMatchInningActivity.teamB_thirdRaidCount==2) {
                view1_thirdraidB.setVisibility(View.VISIBLE);
                view2_thirdraidB.setVisibility(View.VISIBLE);
            }
            else if(EditMatchInningActivity.teamB_thirdRaidCount==3) {
                view1_thirdraidB.setVisibility(View.VISIBLE);
                view2_thirdraidB.setVisibility(View.VISIBLE);
                view3_thirdraidB.setVisibility(View.VISIBLE);
            }

            String logopath = TournamentActivity_Kabaddi.getTeamLogo(EditMatchInningActivity.teamAId);
            // An empty path loads nothing and keeps the current image. "not exist" shows the
            // bundled default logo.
            if(!logopath.equals("")) {
                if (logopath.equals("not exist")) {
                    Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
                } else {
                    // The first try uses only the local cache. The onError handler then loads the
                    // same path again without the offline policy, so the network is used only when
                    // the cache misses.
                    Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo1, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath).placeholder(R.mipmap.defaultteam).into(tmlogo1);
                        }
                    });

                }
            }

            String logopath2 = TournamentActivity_Kabaddi.getTeamLogo(EditMatchInningActivity.teamBId);
            if(!logopath2.equals("")) {
                if (logopath2.equals("not exist")) {
                    Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
                } else {
                    Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath2).networkPolicy(NetworkPolicy.OFFLINE).into(tmlogo2, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Kabaddi.tmFolder + logopath2).placeholder(R.mipmap.defaultteam).into(tmlogo2);
                        }
                    });
                }
            }

            // Any inning value other than "1st" is treated as the second half.
            if(EditMatchInningActivity.currentInning.equals("1st")){
                button_2nd_half.setVisibility(View.VISIBLE);
                button_saveMatch.setVisibility(View.GONE);
            }
            else{
                button_2nd_half.setVisibility(View.GONE);
                button_saveMatch.setVisibility(View.VISIBLE);
                button_saveMatch.setText("End 2nd half");
            }

            // Only the exact value "Advanced" shows the player lists and timeout. Every other
            // scoring type gets the simple point buttons.
            if(EditMatchInningActivity.ScoringType.equals("Advanced")) {
                LL_players.setVisibility(View.VISIBLE);
                LL_2345_A.setVisibility(View.GONE);
                LL_2345_B.setVisibility(View.GONE);
                button_timeout.setVisibility(View.VISIBLE);
                btn_tpbonus_A.setText("  Technical  \n  Point  ");
                btn_tpbonus_B.setText("  Technical  \n  Point  ");
            } else{
                LL_players.setVisibility(View.GONE);
                LL_2345_A.setVisibility(View.VISIBLE);
                LL_2345_B.setVisibility(View.VISIBLE);
                button_timeout.setVisibility(View.GONE);

                // The tie section below runs after this. Outside a tie it makes the lobby buttons
                // visible again, so this hiding holds only during 5-5 raids or a golden raid.
                btn_lobbyOut_A.setVisibility(View.GONE);
                btn_lobbyOut_B.setVisibility(View.GONE);

                btn_tpbonus_A.setText("  1 Technical \n / Bonus  ");
                btn_tpbonus_B.setText("  1 Technical \n / Bonus  ");
            }

            fillTeamRaiderList_A();
            fillTeamRaiderList_B();

            // The highlight follows the most recent raid. If UndoNum is 0 and equals FIUndoNum,
            // neither list is highlighted.
            if(EditMatchInningActivity.UndoNum >0 || EditMatchInningActivity.UndoNum != EditMatchInningActivity.FIUndoNum){
                // The loop walks newest to oldest and stops at the first entry that belongs to
                // either team. It reads raidTeamId_list with the same index as undonum_list, so
                // that list must hold at least as many entries. If no entry matches either team,
                // both backgrounds stay as they were.
                for(int i=EditMatchInningActivity.undonum_list.size()-1;i>=0;i--) {
                    String tId= EditMatchInningActivity.raidTeamId_list.get(i);
                    Log.d("csfsfsfsfsd",TournamentActivity_Kabaddi.getTeamname(tId)+" | "+
                            EditMatchInningActivity.undonum_list.get(i)+" | "+EditMatchInningActivity.UndoNum+" | "+
                            EditMatchInningActivity.teamAId+" | "+EditMatchInningActivity.teamBId);
                    // Team A raided last, so team B's list is marked green as the side to raid
                    // next.
                    if(tId.equals(EditMatchInningActivity.teamAId)){
                        Log.d("raidB",tId+" | "+EditMatchInningActivity.teamAId+" | "+EditMatchInningActivity.teamBId);
                        listviewA.setBackgroundResource(R.drawable.grey_border);
                        listviewB.setBackgroundResource(R.drawable.border_thick_green);
                        break;
                    }
                    else if(tId.equals(EditMatchInningActivity.teamBId)){
                        Log.d("raidA",tId+" | "+EditMatchInningActivity.teamAId+" | "+EditMatchInningActivity.teamBId);
                        listviewB.setBackgroundResource(R.drawable.grey_border);
                        listviewA.setBackgroundResource(R.drawable.border_thick_green);
                        break;
                    }
                }
            }
            else{
                listviewA.setBackgroundResource(R.drawable.grey_border);
                listviewB.setBackgroundResource(R.drawable.grey_border);
            }

            // hide show 5-5 raids section
            if (!EditMatchInningActivity.TieState.contains("5-5 Raids") &&
                    !EditMatchInningActivity.TieState.contains("Golden Raid")) {
                // Regular play means TieState contains neither "5-5 Raids" nor "Golden Raid".
                // Matching is by substring, so any state text containing those words counts as a
                // tie.
                RL_pcount.setVisibility(View.VISIBLE);
                btn_lobbyOut_A.setVisibility(View.VISIBLE);
                btn_lobbyOut_B.setVisibility(View.VISIBLE);
                LL_thirdraidA.setVisibility(View.VISIBLE);
                LL_thirdraidB.setVisibility(View.VISIBLE);
                LL_tieA_55Raid.setVisibility(View.GONE);
                LL_tieB_55Raid.setVisibility(View.GONE);
            }
            else {
                RL_pcount.setVisibility(View.GONE);
                btn_lobbyOut_A.setVisibility(View.GONE);
                btn_lobbyOut_B.setVisibility(View.GONE);
                LL_thirdraidA.setVisibility(View.GONE);
                LL_thirdraidB.setVisibility(View.GONE);
                LL_tieA_55Raid.setVisibility(View.VISIBLE);
                LL_tieB_55Raid.setVisibility(View.VISIBLE);
                // In tie modes, save and timeout start hidden. Only the finished states below show
                // save again.
                button_saveMatch.setVisibility(View.GONE);
                button_timeout.setVisibility(View.GONE);

                if(EditMatchInningActivity.TieState.contains("Golden Raid")) {
                    // Only the exact state "Golden Raid running" offers closing. Other golden-raid
                    // states keep manual scoring open and highlight goldenTeam's list.
                    if(EditMatchInningActivity.TieState.equals("Golden Raid running")) {
                        button_saveMatch.setText("Save & Close Match");
                        button_saveMatch.setVisibility(View.VISIBLE);
                        LL_manualCalc.setVisibility(View.GONE);

                        // Level tie scores change the label, so the same button ends the golden
                        // raid instead of closing the match.
                        if(EditMatchInningActivity.tieTeamAscore == EditMatchInningActivity.tieTeamBscore)
                            button_saveMatch.setText("End Golden Raid");

                        listviewA.setBackgroundResource(R.drawable.grey_border);
                        listviewB.setBackgroundResource(R.drawable.grey_border);
                    }
                    else {
                        LL_manualCalc.setVisibility(View.VISIBLE);
                        if(EditMatchInningActivity.teamAId.equals(EditMatchInningActivity.goldenTeam)) {
                            listviewA.setBackgroundResource(R.drawable.border_thick_green);
                            listviewB.setBackgroundResource(R.drawable.grey_border);
                        }
                        else if(EditMatchInningActivity.teamBId.equals(EditMatchInningActivity.goldenTeam)) {
                            listviewB.setBackgroundResource(R.drawable.border_thick_green);
                            listviewA.setBackgroundResource(R.drawable.grey_border);
                        }
                    }
                }
                else if(EditMatchInningActivity.TieState.contains("5-5 Raids started") || (EditMatchInningActivity.raidCounts_A ==5 && EditMatchInningActivity.raidCounts_B ==5)) {
                    listviewA.setBackgroundResource(R.drawable.grey_border);
                    listviewB.setBackgroundResource(R.drawable.grey_border);

                    // Closing is offered only after both sides reach exactly 5 raids. Until then
                    // manual scoring stays visible.
                    if(EditMatchInningActivity.raidCounts_A==5 &&EditMatchInningActivity.raidCounts_B==5){
                        button_saveMatch.setText("Save & Close Match");
                        button_saveMatch.setVisibility(View.VISIBLE);
                        LL_manualCalc.setVisibility(View.GONE);

                        // Level tie scores after 5 raids each give "End 5-5 Raids" instead of
                        // closing the match.
                        if(EditMatchInningActivity.tieTeamAscore == EditMatchInningActivity.tieTeamBscore)
                            button_saveMatch.setText("End 5-5 Raids");
                    } else {
                        LL_manualCalc.setVisibility(View.VISIBLE);
                    }
                }

                tv_A_5_5Raid_score.setText(""+EditMatchInningActivity.tieTeamAscore);
                tv_B_5_5Raid_score.setText(""+EditMatchInningActivity.tieTeamBscore);
                // A raid count of 3 shows as "  (3R)  ".
                tv_raidCountsA.setText("  ("+ EditMatchInningActivity.raidCounts_A +"R)  ");
                tv_raidCountsB.setText("  ("+ EditMatchInningActivity.raidCounts_B +"R)  ");
            }
            // End 5-5 raids section
        }
    }


    /**
     * When both scores are 0, both sides go back to 7 players, and the counts are written to the
     * match node. Any nonzero score leaves the counts alone. This runs on every refresh, not only
     * at the start.
     */
    public void checkScoreForZero(){
        if(EditMatchInningActivity.teamAscore==0 && EditMatchInningActivity.teamBscore==0){
            EditMatchInningActivity.teamA_remaining=7;
            EditMatchInningActivity.teamB_remaining=7;

            Map<String, Object> player_details = new HashMap<>();
            player_details.put("teamA_pcount", EditMatchInningActivity.teamA_remaining);
            player_details.put("teamB_pcount", EditMatchInningActivity.teamB_remaining);
            // updateChildren changes only these two keys and keeps the other match_details fields.
            EditMatchInningActivity.liveMatchDB.child("match_details").updateChildren(player_details);
        }
    }



    /**
     * This builds team A's raider list from TournamentActivity_Kabaddi's parallel lists, which
     * share one index per player. It keeps only players whose team id matches and whose status is
     * "yes".
     */
    public void fillTeamRaiderList_A() {
        if (getActivity() != null) {
            // This list is final because the click listener reads it to map a row position back to
            // a player id.
            final ArrayList<String> pidList = new ArrayList<>();
            ArrayList<String> pnameList = new ArrayList<>();
            ArrayList<String> pimgList = new ArrayList<>();
            ArrayList<String> pnumList = new ArrayList<>();
            ArrayList<String> pmatchPointList = new ArrayList<>();

            for (int i = 0; i < TournamentActivity_Kabaddi.playerTmid_arrlist.size(); i++) {
                if (EditMatchInningActivity.teamAId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i)) && TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes")) {
                    pidList.add((String) TournamentActivity_Kabaddi.pid_arrlist.get(i));
                    pnameList.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                    pimgList.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                    pnumList.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));

                    // Match points come from the inning activity through the static LIA reference,
                    // so LIA must be set before this runs.
                    String pMPoints = LIA.getPlayerMatchPoints_raidp_tackle(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                    pmatchPointList.add(pMPoints);
                }
            }
            // Once 7 players are listed, the add button is hidden. Nothing here shows it again if
            // the count later drops.
            selected_A = pidList.size();
            if(pidList.size()==7){
                btn_addPlayerA.setVisibility(View.GONE);
            }

            CustomRaiderAdapter listadapter = new CustomRaiderAdapter(getActivity(), pidList, pnameList, pmatchPointList, pnumList, pimgList);
            listviewA.setAdapter(listadapter);

            listviewA.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    showDialog_viewPlayer(EditMatchInningActivity.teamAId, "Team A", pidList.get(i));

                    // A third-raid count of 2 makes the raid being opened a do-or-die raid, which
                    // matches the two markers shown above.
                    if(EditMatchInningActivity.teamA_thirdRaidCount==2) {
                        if(autoplay.equals("ON"))
                            showExtraDivs("doordie_left","-");

                        Toast.makeText(getContext(),"Do or die raid for '"+TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamAId)+"'",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
