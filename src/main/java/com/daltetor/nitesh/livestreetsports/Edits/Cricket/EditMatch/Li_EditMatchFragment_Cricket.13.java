package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    TournamentActivity_Cricket navAct;


    /**
     * Adds up the player's bowling over all completed matches and then all live matches, and shows
     * the totals in a bottom sheet. The counters are never reset between the two loops, so the
     * live figures build on top of the completed ones.
     */
    public void bottomsheetPlayerBowlingCareer(final String playerid) {

        String matches = "";
        String wickets = "";
        // The best figures start at 0/0. An innings with no wickets can never replace it, because
        // its runs would have to be below 0. So the first innings with at least one wicket sets
        // it. A 0/0 that is still there at the end is shown as -/-.
        String bbi = "0/0";
        String avg = "";
        int intBbiWickets = 0;
        int intBbiRuns = 0;
        // This counts balls, not overs. For example, "3.4" with 6 balls per over adds 3*6+4 = 22.
        int float_overs = 0;
        int btm_matches = 0;
        int btm_wickets = 0;
        int btm_total_runs = 0;

        // With the fraction digits fixed at two, the average always has two decimals. For example,
        // 4.5 is shown as 4.50.
        DecimalFormat priceFormat = new DecimalFormat("#.##");
        priceFormat.setMaximumFractionDigits(2);
        priceFormat.setMinimumFractionDigits(2);

        //-- For completed Matches --//
        for (int i = 0; i < TournamentActivity_Cricket.completed_arr_MatchId.size(); i++) {

            ArrayList<String> bowl_ply = new ArrayList<>();
            ArrayList<String> bowl_ovs = new ArrayList<>();
            ArrayList<String> bowl_md = new ArrayList<>();
            ArrayList<String> bowl_rns = new ArrayList<>();
            ArrayList<String> bowl_wkts = new ArrayList<>();
            ArrayList<String> bowl_14s = new ArrayList<>();
            ArrayList<String> bowl_6s = new ArrayList<>();
            ArrayList<String> bowl_wd = new ArrayList<>();
            ArrayList<String> bowl_nb = new ArrayList<>();
            ArrayList<String> bowl_pt = new ArrayList<>();

            //--- For Batting First Team---//
            String match_bat_first_id = TournamentActivity_Cricket.completed_arr_BatFirstId.get(i);
            String match_bat_second_id = TournamentActivity_Cricket.completed_arr_BatSecondId.get(i);
            String match_date_day = TournamentActivity_Cricket.completed_arr_MatchStartDate.get(i).split(" ")[0].split("-")[2];


            //-- matches --//
            //checking for batting first team
            ArrayList<String> matches_check = new ArrayList<>();
            // The first-innings squad is checked first, and the second only if the player is not
            // found there. So each match counts the player at most once.
            Collections.addAll(matches_check, TournamentActivity_Cricket.completed_arr_FI_Squad.get(i).split("`"));
            if (matches_check.indexOf(playerid) > -1) {
                btm_matches++;
            } else {
                matches_check.clear();
                Collections.addAll(matches_check, TournamentActivity_Cricket.completed_arr_SI_Squad.get(i).split("`"));
                if (matches_check.indexOf(playerid) > -1) {
                    btm_matches++;
                }
            }


            //-- wkt --//
            String[] mResults = null;
            String team_bowlFiData = TournamentActivity_Cricket.completed_arr_FI_BowlingData.get(i);
            mResults = team_bowlFiData.split("`"); //getting array in individual column
            // split always returns at least one element, so this check passes even for an empty
            // string. Columns 0 to 4 and 6 to 10 are read, so the data needs at least 11
            // backtick-separated columns. Column 5 is never read.
            if (mResults.length > 0) {
                Collections.addAll(bowl_ply, mResults[0].split(","));
                Collections.addAll(bowl_ovs, mResults[1].split(","));
                Collections.addAll(bowl_md, mResults[2].split(","));
                Collections.addAll(bowl_rns, mResults[3].split(","));
                Collections.addAll(bowl_wkts, mResults[4].split(","));
                Collections.addAll(bowl_14s, mResults[6].split(","));
                Collections.addAll(bowl_6s, mResults[7].split(","));
                Collections.addAll(bowl_wd, mResults[8].split(","));
                Collections.addAll(bowl_nb, mResults[9].split(","));
                Collections.addAll(bowl_pt, mResults[10].split(","));

                //--- Getting player Index in his team ---//
                int plyIndex = bowl_ply.indexOf(playerid);
                if (plyIndex > -1) {
                    //-- overs --//
                    String[] float_ovs = bowl_ovs.get(plyIndex).split("\\.");
                    // Overs must be in "whole.balls" form. A value without a dot has no second
                    // part to parse and throws.
                    float_overs += (Integer.parseInt(float_ovs[0]) * EditMatchInningActivity_Cricket.BallsPerOver) + Integer.parseInt(float_ovs[1]);

                    //-- wickets --//
                    int ply_wkts = Integer.parseInt(bowl_wkts.get(plyIndex));
                    btm_wickets += ply_wkts;

                    //-- runs --//
                    int ply_runs = Integer.parseInt(bowl_rns.get(plyIndex));
                    btm_total_runs += ply_runs;

                    //-- best bowling: more wickets, or same wickets for fewer runs --//
                    String[] bbi_parts = bbi.split("/");
                    // A "-" part counts as 0, so -/- compares as 0/0.
                    intBbiWickets = (!bbi_parts[0].equals("-")) ? Integer.parseInt(bbi_parts[0]) : 0;
                    intBbiRuns = (!bbi_parts[1].equals("-")) ? Integer.parseInt(bbi_parts[1]) : 0;
                    // On equal wickets the lower run count wins. For example, a best of 3/25
                    // against an innings of 3/20 becomes 3/20. More wickets always win: 4/60
                    // replaces 3/20.
                    if (ply_wkts == intBbiWickets) {
                        if (ply_runs < intBbiRuns) {
                            bbi = ply_wkts + "/" + ply_runs;
                        }
                    } else if (ply_wkts > intBbiWickets) {
                        bbi = ply_wkts + "/" + ply_runs;
                    }
                }
            }

            //--- For Batting Second Team---//

            bowl_ply = new ArrayList<>();
            bowl_ovs = new ArrayList<>();
            bowl_md = new ArrayList<>();
            bowl_rns = new ArrayList<>();
            bowl_wkts = new ArrayList<>();
            bowl_14s = new ArrayList<>();
            bowl_6s = new ArrayList<>();
            bowl_wd = new ArrayList<>();
            bowl_nb = new ArrayList<>();
            bowl_pt = new ArrayList<>();

            mResults = null;
            String team_bowlSiData = TournamentActivity_Cricket.completed_arr_SI_BowlingData.get(i);
            mResults = team_bowlSiData.split("`"); //getting array in individual column
            int getLength = mResults.length;
            if (getLength > 0) {
                Collections.addAll(bowl_ply, mResults[0].split(","));
                Collections.addAll(bowl_ovs, mResults[1].split(","));
                Collections.addAll(bowl_md, mResults[2].split(","));
                Collections.addAll(bowl_rns, mResults[3].split(","));
                Collections.addAll(bowl_wkts, mResults[4].split(","));
                Collections.addAll(bowl_14s, mResults[6].split(","));
                Collections.addAll(bowl_6s, mResults[7].split(","));
                Collections.addAll(bowl_wd, mResults[8].split(","));
                Collections.addAll(bowl_nb, mResults[9].split(","));
                Collections.addAll(bowl_pt, mResults[10].split(","));


                //--- Getting player Index in his team ---//
                int plyIndex = bowl_ply.indexOf(playerid);
                if (plyIndex > -1) {
                    //-- overs --//
                    String[] float_ovs = bowl_ovs.get(plyIndex).split("\\.");
                    float_overs += (Integer.parseInt(float_ovs[0]) * EditMatchInningActivity_Cricket.BallsPerOver) + Integer.parseInt(float_ovs[1]);

                    //-- wickets --//
                    int ply_wkts = Integer.parseInt(bowl_wkts.get(plyIndex));
                    btm_wickets += ply_wkts;

                    //-- runs --//
                    int ply_runs = Integer.parseInt(bowl_rns.get(plyIndex));
                    btm_total_runs += ply_runs;

                    //-- best bowling: more wickets, or same wickets for fewer runs --//
                    String[] bbi_parts = bbi.split("/");
                    intBbiWickets = (!bbi_parts[0].equals("-")) ? Integer.parseInt(bbi_parts[0]) : 0;
                    intBbiRuns = (!bbi_parts[1].equals("-")) ? Integer.parseInt(bbi_parts[1]) : 0;
                    if (ply_wkts == intBbiWickets) {
                        if (ply_runs < intBbiRuns) {
                            bbi = ply_wkts + "/" + ply_runs;
                        }
                    } else if (ply_wkts > intBbiWickets) {
                        bbi = ply_wkts + "/" + ply_runs;
                    }
                }
            }

            // The display strings are built only on the last completed match. If the live loop
            // also runs, it rebuilds them from the same running totals.
            if (i == TournamentActivity_Cricket.completed_arr_MatchId.size() - 1) {

                ArrayList<String> temp_10s_runs = new ArrayList<>();
                ArrayList<String> temp_20s_runs = new ArrayList<>();

                matches = btm_matches + "";
                wickets = btm_wickets + "";

                String[] bbi_left = bbi.split("/");
                intBbiWickets = (!bbi_left[0].equals("-")) ? Integer.parseInt(bbi_left[0]) : 0;
                intBbiRuns = (!bbi_left[1].equals("-")) ? Integer.parseInt(bbi_left[1]) : 0;
                // 0/0 is only left here when no innings so far had a wicket.
                bbi = (intBbiWickets == 0 && intBbiRuns == 0) ? "-/-" : bbi;


                // This is runs per over: runs times balls per over, divided by balls bowled. For
                // example, 45 runs off 22 balls at 6 per over gives 45*6/22 = 12.27. It is "-"
                // when no balls were bowled, which also avoids dividing by zero.
                avg = (float_overs > 0) ? priceFormat.format(((float) btm_total_runs * EditMatchInningActivity_Cricket.BallsPerOver) / ((float) float_overs)) + "" : "-";

            }


        }


        //-- For Live Matches --//
        for (int i = 0; i < TournamentActivity_Cricket.live_arr_MatchId.size(); i++) {

            ArrayList<String> bowl_ply = new ArrayList<>();
            ArrayList<String> bowl_ovs = new ArrayList<>();
            ArrayList<String> bowl_md = new ArrayList<>();
            ArrayList<String> bowl_rns = new ArrayList<>();
            ArrayList<String> bowl_wkts = new ArrayList<>();
            ArrayList<String> bowl_14s = new ArrayList<>();
            ArrayList<String> bowl_6s = new ArrayList<>();
            ArrayList<String> bowl_wd = new ArrayList<>();
            ArrayList<String> bowl_nb = new ArrayList<>();
            ArrayList<String> bowl_pt = new ArrayList<>();

            //--- For Batting First Team---//
            String match_bat_first_id = TournamentActivity_Cricket.live_arr_BatFirstId.get(i);
            String match_bat_second_id = TournamentActivity_Cricket.live_arr_BatSecondId.get(i);
            String match_date_day = TournamentActivity_Cricket.live_arr_MatchStartDate.get(i).split(" ")[0].split("-")[2];


            //-- matches --//
            //checking for batting first team
            ArrayList<String> matches_check = new ArrayList<>();
            // For live matches, appearances come from each team's current playing eleven, not from
            // a stored innings squad.
            Collections.addAll(matches_check, TournamentActivity_Cricket.getTeamPlaying11(match_bat_first_id).split("`"));
            if (matches_check.indexOf(playerid) > -1) {
                btm_matches++;
            } else {
                matches_check.clear();
                Collections.addAll(matches_check, TournamentActivity_Cricket.getTeamPlaying11(match_bat_second_id).split("`"));
                if (matches_check.indexOf(playerid) > -1) {
                    btm_matches++;
                }
            }


            //-- wickets --//
            String[] mResults = null;
            String team_bowlFiData = TournamentActivity_Cricket.live_FI_bowlingArr_data.get(i);

            // An empty bowling string is skipped. Splitting it would give a single empty column,
            // and reading column 1 onward would throw.
            if (!team_bowlFiData.equals("")) {
                mResults = team_bowlFiData.split("`"); //getting array in individual column
                if (mResults.length > 0) {
                    Collections.addAll(bowl_ply, mResults[0].split(","));
                    Collections.addAll(bowl_ovs, mResults[1].split(","));
                    Collections.addAll(bowl_md, mResults[2].split(","));
                    Collections.addAll(bowl_rns, mResults[3].split(","));
                    Collections.addAll(bowl_wkts, mResults[4].split(","));
                    Collections.addAll(bowl_14s, mResults[6].split(","));
                    Collections.addAll(bowl_6s, mResults[7].split(","));
                    Collections.addAll(bowl_wd, mResults[8].split(","));
                    Collections.addAll(bowl_nb, mResults[9].split(","));
                    Collections.addAll(bowl_pt, mResults[10].split(","));

                    //--- Getting player Index in his team ---//
                    int plyIndex = bowl_ply.indexOf(playerid);
                    if (plyIndex > -1) {
                        //-- overs --//
                        String[] float_ovs = bowl_ovs.get(plyIndex).split("\\.");
                        float_overs += (Integer.parseInt(float_ovs[0]) * EditMatchInningActivity_Cricket.BallsPerOver) + Integer.parseInt(float_ovs[1]);

                        //-- wickets --//
                        int ply_wkts = Integer.parseInt(bowl_wkts.get(plyIndex));
                        btm_wickets += ply_wkts;

                        //-- runs --//
                        int ply_runs = Integer.parseInt(bowl_rns.get(plyIndex));
                        btm_total_runs += ply_runs;

                        //-- best bowling: more wickets, or same wickets for fewer runs --//
                        String[] bbi_parts = bbi.split("/");
                        intBbiWickets = (!bbi_parts[0].equals("-")) ? Integer.parseInt(bbi_parts[0]) : 0;
                        intBbiRuns = (!bbi_parts[1].equals("-")) ? Integer.parseInt(bbi_parts[1]) : 0;
                        if (ply_wkts == intBbiWickets) {
                            if (ply_runs < intBbiRuns) {
                                bbi = ply_wkts + "/" + ply_runs;
                            }
                        } else if (ply_wkts > intBbiWickets) {
                            bbi = ply_wkts + "/" + ply_runs;
                        }
                    }
                }
            }

            //--- For Bowling Second Team---//

            bowl_ply = new ArrayList<>();
            bowl_ovs = new ArrayList<>();
            bowl_md = new ArrayList<>();
            bowl_rns = new ArrayList<>();
            bowl_wkts = new ArrayList<>();
            bowl_14s = new ArrayList<>();
            bowl_6s = new ArrayList<>();
            bowl_wd = new ArrayList<>();
            bowl_nb = new ArrayList<>();
            bowl_pt = new ArrayList<>();

            mResults = null;
            String team_bowlSiData = TournamentActivity_Cricket.live_SI_bowlingArr_data.get(i);

            if (!team_bowlSiData.equals("")) {
                mResults = team_bowlSiData.split("`"); //getting array in individual column
                if (mResults.length > 0) {
                    Collections.addAll(bowl_ply, mResults[0].split(","));
                    Collections.addAll(bowl_ovs, mResults[1].split(","));
                    Collections.addAll(bowl_md, mResults[2].split(","));
                    Collections.addAll(bowl_rns, mResults[3].split(","));
                    Collections.addAll(bowl_wkts, mResults[4].split(","));
                    Collections.addAll(bowl_14s, mResults[6].split(","));
                    Collections.addAll(bowl_6s, mResults[7].split(","));
                    Collections.addAll(bowl_wd, mResults[8].split(","));
                    Collections.addAll(bowl_nb, mResults[9].split(","));
                    Collections.addAll(bowl_pt, mResults[10].split(","));

                    //--- Getting player Index in his team ---//
                    int plyIndex = bowl_ply.indexOf(playerid);
                    if (plyIndex > -1) {
                        //-- overs --//
                        String[] float_ovs = bowl_ovs.get(plyIndex).split("\\.");
                        float_overs += (Integer.parseInt(float_ovs[0]) * EditMatchInningActivity_Cricket.BallsPerOver) + Integer.parseInt(float_ovs[1]);

                        //-- wickets --//
                        int ply_wkts = Integer.parseInt(bowl_wkts.get(plyIndex));
                        btm_wickets += ply_wkts;

                        //-- runs --//
                        int ply_runs = Integer.parseInt(bowl_rns.get(plyIndex));
                        btm_total_runs += ply_runs;

                        //-- best bowling: more wickets, or same wickets for fewer runs --//
                        String[] bbi_parts = bbi.split("/");
                        intBbiWickets = (!bbi_parts[0].equals("-")) ? Integer.parseInt(bbi_parts[0]) : 0;
                        intBbiRuns = (!bbi_parts[1].equals("-")) ? Integer.parseInt(bbi_parts[1]) : 0;
                        if (ply_wkts == intBbiWickets) {
                            if (ply_runs < intBbiRuns) {
                                bbi = ply_wkts + "/" + ply_runs;
                            }
                        } else if (ply_wkts > intBbiWickets) {
                            bbi = ply_wkts + "/" + ply_runs;
                        }
                    }
                }
            }


            // This rebuilds the display strings with totals that include the completed matches as
            // well as the live ones.
            if (i == TournamentActivity_Cricket.live_arr_MatchId.size() - 1) {
                ArrayList<String> temp_10s_runs = new ArrayList<>();
                ArrayList<String> temp_20s_runs = new ArrayList<>();

                matches = btm_matches + "";
                wickets = btm_wickets + "";

                String[] bbi_left = bbi.split("/");
                intBbiWickets = (!bbi_left[0].equals("-")) ? Integer.parseInt(bbi_left[0]) : 0;
                intBbiRuns = (!bbi_left[1].equals("-")) ? Integer.parseInt(bbi_left[1]) : 0;
                bbi = (intBbiWickets == 0 && intBbiRuns == 0) ? "-/-" : bbi;


                avg = (float_overs > 0) ? priceFormat.format(((float) btm_total_runs * EditMatchInningActivity_Cricket.BallsPerOver) / ((float) float_overs)) + "" : "-";

            }


        }


        // Matches and wickets are set again here so they are filled even when both lists are
        // empty. In that case bbi stays "0/0" and avg stays an empty string.
        matches = btm_matches + "";
        wickets = btm_wickets + "";

        // No parent is given because the view becomes the dialog's content below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_bottom_career, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(view);

        final CircleImageView circleImageView = view.findViewById(R.id_2.profile_image);
        TextView tvname = view.findViewById(R.id_2.tv_name);
        TextView tvRole = view.findViewById(R.id_2.tv_role);

        TextView tvHeader1 = view.findViewById(R.id_2.tv_header1);
        TextView tvHeader1Value = view.findViewById(R.id_2.tv_value1);

        TextView tvHeader2 = view.findViewById(R.id_2.tv_header2);
        TextView tvHeader2Value = view.findViewById(R.id_2.tv_value2);

        TextView tvHeader3 = view.findViewById(R.id_2.tv_header3);
        TextView tvHeader3Value = view.findViewById(R.id_2.tv_value3);

        TextView tvHeader4 = view.findViewById(R.id_2.tv_header4);
        TextView tvHeader4Value = view.findViewById(R.id_2.tv_value4);


        TextView tvfullCareer = view.findViewById(R.id_2.button_fullcareer);

        TextView tvCareerType = view.findViewById(R.id_2.tv_career_type);

        tvname.setText(TournamentActivity_Cricket.getPlayername(playerid).toUpperCase());
        tvRole.setText(TournamentActivity_Cricket.getPlayerRole(playerid));

        tvCareerType.setText("BOWLING CAREER");

        tvHeader1.setText("Matches : ");
        tvHeader2.setText("Wkts : ");
        tvHeader3.setText("BBI : ");
        tvHeader4.setText("Avg : ");

        tvHeader1Value.setText(matches);
        tvHeader2Value.setText(wickets);
        tvHeader3Value.setText(bbi);
        tvHeader4Value.setText(avg);

        final String imagepath = TournamentActivity_Cricket.getPlayerImage(playerid);
        // The image is tried from Picasso's cache only. Only a failure there triggers the network
        // load below.
        Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(circleImageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                // This second load may use the network. The default image shows while it loads.
                Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath).placeholder(R.drawable.default_img).into(circleImageView);
            }
        });


        tvfullCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ViewPlayerCricketCareerActivity.class);
                // The career screen gets the player id and a fixed "callingFrom" tag.
                intent.putExtra("playerid", playerid);
                intent.putExtra("callingFrom", "ViewPlayerCareerActivity");
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                getActivity().startActivity(intent);
            }
        });

        dialog.show();


    }

}
