/*
 * Shows the summary page of a completed cricket match: each innings' team name, score and overs,
 * its top two batsmen and top two bowlers, and up to two players of the match. All match data is
 * read from static fields of ViewCompletedMatchActivity_Cricket, and names, photos and team names
 * come from static helpers of TournamentActivity_Cricket, so that data must be filled before the
 * view is created. onCreateView binds every view and wires the fixed click targets, then calls
 * showOnScreen, which runs getPOM first and then fills the four leader blocks. Each filled player
 * row opens that player's career screen, passing the player id as the "playerid" extra.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewSummaryCricketFragment extends Fragment {

    public ViewCompletedMatchActivity_Cricket actView;
    TournamentActivity_Cricket main;
    TextView tv_firstTeam, tv_secTeam, tv_batf_score, tv_batf_overs, tv_bats_score, tv_bats_overs;
    TextView tv_FI_batsmen1name, tv_FI_batsmen1score, tv_FI_batsmen2name, tv_FI_batsmen2score;
    TextView tv_FI_bowler1name, tv_FI_bowler1score, tv_FI_bowler2name, tv_FI_bowler2score;
    TextView tv_SI_batsmen1name, tv_SI_batsmen1score, tv_SI_batsmen2name, tv_SI_batsmen2score;
    TextView tv_SI_bowler1name, tv_SI_bowler1score, tv_SI_bowler2name, tv_SI_bowler2score;
    /**
     * tv_no_POM holds the message shown when no player of the match is set; tv_POM_team1 and
     * tv_POM_team2 show the team each selected player belongs to.
     */
    TextView tv_POM1, tv_POM2, tv_no_POM, tv_POM_team1, tv_POM_team2;
    /**
     * viewLine2 and viewLine4 of each innings are hidden together with the second batsman row and
     * the second bowler row when only one entry exists.
     */
    View FI_viewLine1, FI_viewLine2, FI_viewLine3, FI_viewLine4;
    View SI_viewLine1, SI_viewLine2, SI_viewLine3, SI_viewLine4, view_devider;
    CircleImageView pom_ImageView1, pom_ImageView2;
    /**
     * Clickable rows: FI_1 and FI_2 hold the first-innings batsmen, FI_3 and FI_4 the
     * first-innings bowlers, SI_1 to SI_4 the same for the second innings, and POM_1 and POM_2 the
     * two player-of-the-match entries.
     */
    RelativeLayout RL_FI_1, RL_FI_2, RL_FI_3, RL_FI_4, RL_SI_1, RL_SI_2, RL_SI_3, RL_SI_4, RL_POM_1, RL_POM_2;

    LinearLayout LL_viewPoints;

    /**
     * Player ids of the players of the match, with "-" meaning none. getPOM resets and sets them,
     * and the POM row click handlers read them at tap time.
     */
    String POM1 = "-", POM2 = "-";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_view_summary_cricket, container, false);

        actView = new ViewCompletedMatchActivity_Cricket();
        main = new TournamentActivity_Cricket();

        tv_firstTeam = view.findViewById(R.id.tv_firstTeam);
        tv_batf_score = view.findViewById(R.id.tv_batf_score);
        tv_batf_overs = view.findViewById(R.id.tv_batf_overs);

        tv_FI_batsmen1name = view.findViewById(R.id.tv_FI_batsmen1name);
        tv_FI_batsmen1score = view.findViewById(R.id.tv_FI_batsmen1score);
        tv_FI_batsmen2name = view.findViewById(R.id.tv_FI_batsmen2name);
        tv_FI_batsmen2score = view.findViewById(R.id.tv_FI_batsmen2score);
        tv_FI_bowler1name = view.findViewById(R.id.tv_FI_bowler1name);
        tv_FI_bowler1score = view.findViewById(R.id.tv_FI_bowler1score);
        tv_FI_bowler2name = view.findViewById(R.id.tv_FI_bowler2name);
        tv_FI_bowler2score = view.findViewById(R.id.tv_FI_bowler2score);

        tv_secTeam = view.findViewById(R.id.tv_secTeam);
        tv_bats_score = view.findViewById(R.id.tv_bats_score);
        tv_bats_overs = view.findViewById(R.id.tv_bats_overs);

        tv_SI_batsmen1name = view.findViewById(R.id.tv_SI_batsmen1name);
        tv_SI_batsmen1score = view.findViewById(R.id.tv_SI_batsmen1score);
        tv_SI_batsmen2name = view.findViewById(R.id.tv_SI_batsmen2name);
        tv_SI_batsmen2score = view.findViewById(R.id.tv_SI_batsmen2score);
        tv_SI_bowler1name = view.findViewById(R.id.tv_SI_bowler1name);
        tv_SI_bowler1score = view.findViewById(R.id.tv_SI_bowler1score);
        tv_SI_bowler2name = view.findViewById(R.id.tv_SI_bowler2name);
        tv_SI_bowler2score = view.findViewById(R.id.tv_SI_bowler2score);

        RL_FI_1 = view.findViewById(R.id.RL_FI_1);
        RL_FI_2 = view.findViewById(R.id.RL_FI_2);
        RL_FI_3 = view.findViewById(R.id.RL_FI_3);
        RL_FI_4 = view.findViewById(R.id.RL_FI_4);
        RL_SI_1 = view.findViewById(R.id.RL_SI_1);
        RL_SI_2 = view.findViewById(R.id.RL_SI_2);
        RL_SI_3 = view.findViewById(R.id.RL_SI_3);
        RL_SI_4 = view.findViewById(R.id.RL_SI_4);

        FI_viewLine1 = view.findViewById(R.id.FI_viewLine1);
        FI_viewLine2 = view.findViewById(R.id.FI_viewLine2);
        FI_viewLine3 = view.findViewById(R.id.FI_viewLine3);
        FI_viewLine4 = view.findViewById(R.id.FI_viewLine4);
        SI_viewLine1 = view.findViewById(R.id.SI_viewLine1);
        SI_viewLine2 = view.findViewById(R.id.SI_viewLine2);
        SI_viewLine3 = view.findViewById(R.id.SI_viewLine3);
        SI_viewLine4 = view.findViewById(R.id.SI_viewLine4);

        pom_ImageView1 = (CircleImageView) view.findViewById(R.id.profile_image_POM);
        tv_POM1 = view.findViewById(R.id.tv_POM);
        tv_POM_team1 = view.findViewById(R.id.tv_POM_team);
        view_devider = view.findViewById(R.id.view_devider);
        pom_ImageView2 = (CircleImageView) view.findViewById(R.id.profile_image_POM2);
        tv_POM2 = view.findViewById(R.id.tv_POM2);
        tv_POM_team2 = view.findViewById(R.id.tv_POM_team2);
        tv_no_POM = view.findViewById(R.id.tv_no_POM);
        RL_POM_1 = view.findViewById(R.id.RL_POM);
        RL_POM_2 = view.findViewById(R.id.RL_POM2);


        LL_viewPoints = view.findViewById(R.id.LL_viewPlayerPoints);

        // The match points screen gets no extras from here.
        LL_viewPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getContext(), MatchPlayerPointsCricketActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);

            }
        });


        // POM1 is read when the row is tapped, not when the listener is created, so the id sent is
        // the one getPOM stores during showOnScreen below, even though this listener is set first.
        RL_POM_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);

                in.putExtra("playerid", POM1);

                getActivity().startActivity(in);
                // The slide transition must be requested right after startActivity so that it
                // applies to the screen just launched.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });

        RL_POM_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent in = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);

                in.putExtra("playerid", POM2);

                getActivity().startActivity(in);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });


        // Runs only after every view above is bound, because showOnScreen and getPOM write
        // straight into those views.
        showOnScreen();

        return view;
    }


    /**
     * Fills the header and leader blocks from the completed-match static data. It is public. On a
     * repeated call, texts and listeners are overwritten, but rows hidden by an earlier call are
     * not made visible again.
     */
    public void showOnScreen() {

        actView = new ViewCompletedMatchActivity_Cricket();

        // Player-of-the-match rows are resolved before the score blocks. getPOM also clears POM1
        // and POM2 first.
        getPOM();

        // Team names come from the batting-order ids. A null name from getTeamname would throw
        // here, at toUpperCase.
        tv_firstTeam.setText(TournamentActivity_Cricket.getTeamname(ViewCompletedMatchActivity_Cricket.BatFirstId).toUpperCase());
        // Score shows as runs/wickets: FI_score 152 with FI_Wickets 6 gives "152/6", and FI_overs
        // 20 gives "(20 ov)" on the next line.
        tv_batf_score.setText(ViewCompletedMatchActivity_Cricket.FI_score + "/" + ViewCompletedMatchActivity_Cricket.FI_Wickets);
        tv_batf_overs.setText("(" + ViewCompletedMatchActivity_Cricket.FI_overs + " ov)");

        tv_secTeam.setText(TournamentActivity_Cricket.getTeamname(ViewCompletedMatchActivity_Cricket.BatSecondId).toUpperCase());
        tv_bats_score.setText(ViewCompletedMatchActivity_Cricket.SI_score + "/" + ViewCompletedMatchActivity_Cricket.SI_Wickets);
        tv_bats_overs.setText("(" + ViewCompletedMatchActivity_Cricket.SI_overs + " ov)");

        /* -------------------------------------- top 2 FI batsmen ----------------------------*/


        int fiBatsmanSlot = 1;

        // Each returned row is {runs, balls faced, player id} as strings, built from the three
        // parallel first-innings batting lists. Rows are used in the order returned: the first
        // fills slot 1 and the next fills slot 2. fiBatsmanSlot ends at 1 if no rows came back, at
        // 2 after one row, and at 3 after two rows and the break.
        String[][] temp1 = ViewCompletedMatchActivity_Cricket.arraySort_DescAsc(ViewCompletedMatchActivity_Cricket.FI_BatsmenRuns_arrList, ViewCompletedMatchActivity_Cricket.FI_BatsmenBallsF_arrList, ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList);

        for (String[] aTemp1 : temp1) {
            // parseInt throws NumberFormatException if a runs or balls entry is not a plain
            // integer string.
            int runs = Integer.parseInt(aTemp1[0]);
            int balls = Integer.parseInt(aTemp1[1]);
            final String batsmanId = aTemp1[2];

            // Finds where this batsman sits in the unsorted lists so the matching out-detail can
            // be read. indexOf returns the first match, so a repeated id would always read the
            // first entry's details.
            int index = ViewCompletedMatchActivity_Cricket.FI_BattingPID_arrList.indexOf(batsmanId);


            if (fiBatsmanSlot == 1) {
                tv_FI_batsmen1name.setText(TournamentActivity_Cricket.getPlayername(batsmanId));

                // Only an exact "not out" entry adds the asterisk: 45 runs off 30 balls gives "45*
                // (30)", otherwise "45 (30)".
                if (ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.get(index).equals("not out")) {
                    tv_FI_batsmen1score.setText(runs + "* (" + balls + ")");
                } else {
                    tv_FI_batsmen1score.setText(runs + " (" + balls + ")");
                }

                fiBatsmanSlot++;

                // batsmanId is final, so each listener keeps the id of the player shown in its own
                // row. A row left unfilled gets no listener from this loop.
                RL_FI_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent in = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);

                        in.putExtra("playerid", batsmanId);

                        getActivity().startActivity(in);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                });
            } else if (fiBatsmanSlot == 2) {
                tv_FI_batsmen2name.setText(TournamentActivity_Cricket.getPlayername(batsmanId));

                if (ViewCompletedMatchActivity_Cricket.FI_BatsmenOutDetails_arrList.get(index).equals("not out")) {
                    tv_FI_batsmen2score.setText(runs + "* (" + balls + ")");
                } else {
                    tv_FI_batsmen2score.setText(runs + " (" + balls + ")");
                }

                fiBatsmanSlot++;

                RL_FI_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent in = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);

                        in.putExtra("playerid", batsmanId);

                        getActivity().startActivity(in);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                });


                // Stops after two rows, so any further batsmen are not shown.
                break;
            }
        }

        // A slot value still at 2 means exactly one batsman was shown, so the empty second row and
        // its line are hidden. With no rows at all the slot stays 1 and nothing is hidden.
        if (fiBatsmanSlot == 2) {
            RL_FI_2.setVisibility(View.GONE);
            FI_viewLine2.setVisibility(View.GONE);
        }


        /* -------------------------------------- top 2 FI bowlers ----------------------------*/

        int fiBowlerSlot = 1;

        // Same slot scheme for bowlers, with rows of {wickets, runs conceded, player id} built
        // from the first-innings bowling lists.
        String[][] temp2 = ViewCompletedMatchActivity_Cricket.arraySort_DescAsc(ViewCompletedMatchActivity_Cricket.FI_BowlerWickets_arrList, ViewCompletedMatchActivity_Cricket.FI_BowlerRuns_arrList, ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList);

        for (String[] aTemp2 : temp2) {
            int wickets = Integer.parseInt(aTemp2[0]);
            int runs = Integer.parseInt(aTemp2[1]);
            final String bowlerId = aTemp2[2];

            // Finds this bowler's position in the unsorted bowling lists so the overs entry for
            // the same bowler can be read.
            int index = ViewCompletedMatchActivity_Cricket.FI_BowlingPID_arrList.indexOf(bowlerId);


            if (fiBowlerSlot == 1) {
                tv_FI_bowler1name.setText(TournamentActivity_Cricket.getPlayername(bowlerId));

                // Figures read wickets/runs, then overs: 3 wickets for 24 runs in 4 overs gives
                // "3/24 (4 ov)".
                tv_FI_bowler1score.setText(wickets + "/" + runs + " (" + ViewCompletedMatchActivity_Cricket.FI_BowlerOvers_arrList.get(index) + " ov)");

                RL_FI_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent in = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);

                        in.putExtra("playerid", bowlerId);

                        getActivity().startActivity(in);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                });

                fiBowlerSlot++;
            } else if (fiBowlerSlot == 2) {
                tv_FI_bowler2name.setText(TournamentActivity_Cricket.getPlayername(bowlerId));

                tv_FI_bowler2score.setText(wickets + "/" + runs + " (" + ViewCompletedMatchActivity_Cricket.FI_BowlerOvers_arrList.get(index) + " ov)");

                RL_FI_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent in = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);

                        in.putExtra("playerid", bowlerId);

                        getActivity().startActivity(in);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                });

                fiBowlerSlot++;

                break;
            }
        }


        // Only one bowler was shown, so the second bowler row and its line are hidden.
        if (fiBowlerSlot == 2) {
            RL_FI_4.setVisibility(View.GONE);
            FI_viewLine4.setVisibility(View.GONE);
        }


        /* -------------------------------------- top 2 SI batsmen ----------------------------*/

        int siBatsmanSlot = 1;

        // The second innings repeats the first-innings batting logic, using the SI lists and the
        // RL_SI_1 and RL_SI_2 rows.
        String[][] temp3 = ViewCompletedMatchActivity_Cricket.arraySort_DescAsc(ViewCompletedMatchActivity_Cricket.SI_BatsmenRuns_arrList, ViewCompletedMatchActivity_Cricket.SI_BatsmenBallsF_arrList, ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList);

        for (String[] aTemp3 : temp3) {
            int runs = Integer.parseInt(aTemp3[0]);
            int balls = Integer.parseInt(aTemp3[1]);
            final String batsmenId = aTemp3[2];

            int index = ViewCompletedMatchActivity_Cricket.SI_BattingPID_arrList.indexOf(batsmenId);


            if (siBatsmanSlot == 1) {
                tv_SI_batsmen1name.setText(TournamentActivity_Cricket.getPlayername(batsmenId));

                if (ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.get(index).equals("not out")) {
                    tv_SI_batsmen1score.setText(runs + "* (" + balls + ")");
                } else {
                    tv_SI_batsmen1score.setText(runs + " (" + balls + ")");
                }

                siBatsmanSlot++;

                RL_SI_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent in = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);

                        in.putExtra("playerid", batsmenId);

                        getActivity().startActivity(in);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                });
            } else if (siBatsmanSlot == 2) {
                tv_SI_batsmen2name.setText(TournamentActivity_Cricket.getPlayername(batsmenId));

                if (ViewCompletedMatchActivity_Cricket.SI_BatsmenOutDetails_arrList.get(index).equals("not out")) {
                    tv_SI_batsmen2score.setText(runs + "* (" + balls + ")");
                } else {
                    tv_SI_batsmen2score.setText(runs + " (" + balls + ")");
                }

                siBatsmanSlot++;

                RL_SI_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent in = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);

                        in.putExtra("playerid", batsmenId);

                        getActivity().startActivity(in);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                });


                break;
            }
        }

        // Hides the empty second-innings batsman row when only one batsman was shown.
        if (siBatsmanSlot == 2) {
            RL_SI_2.setVisibility(View.GONE);
            SI_viewLine2.setVisibility(View.GONE);
        }

        /* -------------------------------------- top 2 SI bowlers ----------------------------*/

        int siBowlerSlot = 1;

        // Second-innings bowlers fill RL_SI_3 and RL_SI_4. In slot 1 the listener is set before
        // the text, which changes nothing because the listener only runs on a tap.
        String[][] temp4 = ViewCompletedMatchActivity_Cricket.arraySort_DescAsc(ViewCompletedMatchActivity_Cricket.SI_BowlerWickets_arrList, ViewCompletedMatchActivity_Cricket.SI_BowlerRuns_arrList, ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList);

        for (String[] aTemp4 : temp4) {
            int wickets = Integer.parseInt(aTemp4[0]);
            int runs = Integer.parseInt(aTemp4[1]);
            final String bowlerID = aTemp4[2];

            int index = ViewCompletedMatchActivity_Cricket.SI_BowlingPID_arrList.indexOf(bowlerID);


            if (siBowlerSlot == 1) {
                tv_SI_bowler1name.setText(TournamentActivity_Cricket.getPlayername(bowlerID));
                RL_SI_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent in = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);

                        in.putExtra("playerid", bowlerID);

                        getActivity().startActivity(in);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                });

                tv_SI_bowler1score.setText(wickets + "/" + runs + " (" + ViewCompletedMatchActivity_Cricket.SI_BowlerOvers_arrList.get(index) + " ov)");

                siBowlerSlot++;
            } else if (siBowlerSlot == 2) {
                tv_SI_bowler2name.setText(TournamentActivity_Cricket.getPlayername(bowlerID));

                tv_SI_bowler2score.setText(wickets + "/" + runs + " (" + ViewCompletedMatchActivity_Cricket.SI_BowlerOvers_arrList.get(index) + " ov)");

                RL_SI_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        Intent in = new Intent(getActivity(), ViewPlayerCricketCareerActivity.class);

                        in.putExtra("playerid", bowlerID);

                        getActivity().startActivity(in);
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }
                });

                siBowlerSlot++;

                break;
            }
        }


        // Hides the empty second-innings bowler row when only one bowler was shown.
        if (siBowlerSlot == 2) {
            RL_SI_4.setVisibility(View.GONE);
            SI_viewLine4.setVisibility(View.GONE);
        }


    }

    /**
     * Parses the player-of-the-match value and shows no entry, one entry or two entries. It must
     * run after the views are bound, since it sets their text and visibility.
     */
    public void getPOM() {
        // Resetting first means a repeated call cannot keep an id from an earlier value when the
        // new value holds fewer players.
        POM1 = "-";
        POM2 = "-";
        if (!ViewCompletedMatchActivity_Cricket.POM.equals("-")) {

            // Ids are separated by a backtick: "12`34" gives POM1 "12" and POM2 "34", while "12"
            // gives only POM1. Any pieces after the second are ignored.
            String[] player = ViewCompletedMatchActivity_Cricket.POM.split("`");
            if (player.length > 1) { // two players
                POM1 = player[0];
                POM2 = player[1];
            } else {
                POM1 = player[0];
            }
        }


        // Both ids still "-" means no player was named, so both rows and the divider are hidden
        // and the message is shown instead.
        if (POM1.equals("-") && POM2.equals("-")) {
            RL_POM_1.setVisibility(View.GONE);
            RL_POM_2.setVisibility(View.GONE);
            view_devider.setVisibility(View.GONE);
            tv_no_POM.setText("No 'PLAYER OF THE MATCH' selected");
            tv_no_POM.setVisibility(View.VISIBLE);

        } else {
            // At least one id is set, so the no-selection message is hidden.
            tv_no_POM.setVisibility(View.GONE);
            {
                // Each entry is filled on its own. A value whose first piece is "-" leaves the
                // first row with its layout contents while the second row is filled.
                if (!POM1.equals("-")) {
                    tv_POM1.setText(TournamentActivity_Cricket.getPlayername(POM1));

                    final String imagepath = TournamentActivity_Cricket.getPlayerImage(POM1);

                    // The "not exist" marker selects the bundled default image instead of a file
                    // path under plyFolder.
                    if (imagepath.equals("not exist"))
                        Picasso.get().load(R.drawable.default_img).into(pom_ImageView1);
                    else {
                        {

                            // try the cached image first, fall back to a network load
                            Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath)
                                    .networkPolicy(NetworkPolicy.OFFLINE).into(pom_ImageView1, new Callback() {
                                // Nothing more is needed once the cached image is shown.
                                @Override
                                public void onSuccess() {

                                }

                                // With NetworkPolicy.OFFLINE Picasso answers only from its caches.
                                // On a miss, this retries with the default network policy and
                                // shows the default image as a placeholder while loading.
                                @Override
                                public void onError(Exception e) {
                                    Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath)
                                            .placeholder(R.drawable.default_img).into(pom_ImageView1);
                                }

                            });
                        }
                    }

                    // The team label comes from whichever innings' squad contains the id, checking
                    // the first innings first. A player found in neither squad gets an empty
                    // label.
                    if (ViewCompletedMatchActivity_Cricket.FI_squad.indexOf(POM1) > -1)
                        tv_POM_team1.setText(ViewCompletedMatchActivity_Cricket.FI_customTeamname);
                    else if (ViewCompletedMatchActivity_Cricket.SI_squad.indexOf(POM1) > -1)
                        tv_POM_team1.setText(ViewCompletedMatchActivity_Cricket.SI_customTeamname);
                    else
                        tv_POM_team1.setText("");
                }
                if (!POM2.equals("-")) {

                    // The divider separates the two entries, so it is shown only when a second
                    // player exists.
                    view_devider.setVisibility(View.VISIBLE);

                    tv_POM2.setText(TournamentActivity_Cricket.getPlayername(POM2));

                    final String imagepath = TournamentActivity_Cricket.getPlayerImage(POM2);

                    if (imagepath.equals("not exist"))
                        Picasso.get().load(R.drawable.default_img).into(pom_ImageView2);
                    else {
                        {

                            // Uses the same cache-first, then-network load as the first entry,
                            // targeting the second image view.
                            Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath)
                                    .networkPolicy(NetworkPolicy.OFFLINE).into(pom_ImageView2, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(Exception e) {
                                    Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath)
                                            .placeholder(R.drawable.default_img).into(pom_ImageView2);
                                }

                            });
                        }
                    }


                    // Same squad lookup as the first entry, writing the second player's team
                    // label.
                    if (ViewCompletedMatchActivity_Cricket.FI_squad.indexOf(POM2) > -1)
                        tv_POM_team2.setText(ViewCompletedMatchActivity_Cricket.FI_customTeamname);
                    else if (ViewCompletedMatchActivity_Cricket.SI_squad.indexOf(POM2) > -1)
                        tv_POM_team2.setText(ViewCompletedMatchActivity_Cricket.SI_customTeamname);
                    else
                        tv_POM_team2.setText("");

                } else {
                    // With only one player of the match, the second row and the divider are
                    // hidden.
                    RL_POM_2.setVisibility(View.GONE);
                    view_devider.setVisibility(View.GONE);
                }
            }

        }


    }

}
