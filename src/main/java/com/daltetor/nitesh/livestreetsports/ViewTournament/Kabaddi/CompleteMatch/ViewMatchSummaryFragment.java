/*
 * Shows the summary tab of a completed kabaddi match: each team's points split by category,
 * recomputed from the per-raid lists, plus the match's top raider and top defender. onCreateView
 * binds the views and sets the two profile images to open a player's career screen. onStart then
 * calls displayOnPage, which reads match data through a ViewCompletedMatchActivity instance and
 * player names and images through a TournamentActivity_Kabaddi instance. displayOnPage fills
 * raiderId and defenderId, and the click listeners read them later, so a tap before the first
 * display sends an empty id.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer.ViewPlayerCareerActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewMatchSummaryFragment extends Fragment {

    TextView tv_tossBar,tv_showSummary,tv_totalA,tv_totalB,tv_raidPointsA,tv_raidPointsB,
            tv_tackleA,tv_tackleB,tv_alloutA,tv_alloutB,tv_supertackleA,tv_supertackleB,
            tv_extraA,tv_extraB,tv_raider,tv_defender,tv_raidPoints,tv_tacklePoints;

    private CircleImageView profile_image_raider, profile_image_defender;

    ViewCompletedMatchActivity LIA;
    TournamentActivity_Kabaddi navAct;
    /**
     * Ids of the players shown as top raider and top defender. They stay empty until displayOnPage
     * finds a player, and each is sent as the playerid extra when its profile image is tapped.
     */
    String raiderId="",defenderId="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_match_summary, container, false);

        // Both are fresh instances, used only to read match lists and to call lookup helpers such
        // as getPlayerImage, getPlayername and plyFolder. No screen is started with them.
        LIA = new ViewCompletedMatchActivity();
        navAct = new TournamentActivity_Kabaddi();

        tv_tossBar = (TextView) rootView.findViewById(R.id.textview_tossbar);

        tv_showSummary =(TextView) rootView.findViewById(R.id.tv_showSummary);
        tv_totalA =(TextView) rootView.findViewById(R.id.tv_totalA);
        tv_totalB =(TextView) rootView.findViewById(R.id.tv_totalB);
        tv_raidPointsA =(TextView) rootView.findViewById(R.id.tv_raidPointsA);
        tv_raidPointsB =(TextView) rootView.findViewById(R.id.tv_raidPointsB);
        tv_tackleA =(TextView) rootView.findViewById(R.id.tv_tackleA);
        tv_tackleB =(TextView) rootView.findViewById(R.id.tv_tackleB);
        tv_alloutA =(TextView) rootView.findViewById(R.id.tv_alloutA);
        tv_alloutB =(TextView) rootView.findViewById(R.id.tv_alloutB);
        tv_supertackleA =(TextView) rootView.findViewById(R.id.tv_supertackleA);
        tv_supertackleB =(TextView) rootView.findViewById(R.id.tv_supertackleB);
        tv_extraA =(TextView) rootView.findViewById(R.id.tv_extraA);
        tv_extraB =(TextView) rootView.findViewById(R.id.tv_extraB);

        profile_image_raider = (CircleImageView)rootView.findViewById(R.id.profile_image_raider);
        profile_image_defender = (CircleImageView)rootView.findViewById(R.id.profile_image_defender);
        tv_raider=(TextView) rootView.findViewById(R.id.tv_raider);
        tv_defender=(TextView) rootView.findViewById(R.id.tv_defender);
        tv_raidPoints=(TextView)rootView.findViewById(R.id.tv_raidPoints);
        tv_tacklePoints=(TextView)rootView.findViewById(R.id.tv_tacklePoints);


        profile_image_raider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the career screen for the current top raider. callingFrom names the
                // completed-match screen as the caller, and the slide transition replaces the
                // default activity animation.
                Intent viewprofile_Intent = new Intent(getContext(), ViewPlayerCareerActivity.class);
                viewprofile_Intent.putExtra("playerid",raiderId);
                viewprofile_Intent.putExtra("callingFrom","ViewCompletedMatchActivity");
                startActivity(viewprofile_Intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        profile_image_defender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the raider image, but sends the top defender's id.
                Intent viewprofile_Intent = new Intent(getContext(), ViewPlayerCareerActivity.class);
                viewprofile_Intent.putExtra("playerid",defenderId);
                viewprofile_Intent.putExtra("callingFrom","ViewCompletedMatchActivity");
                startActivity(viewprofile_Intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the summary is rebuilt each time the fragment becomes visible
        // again. All counters are locals, so nothing adds up across runs.
        displayOnPage();
    }

    public void displayOnPage(){
        // Nothing is read or shown while the fragment has no host activity.
        if(getActivity()!=null) {
            //Subtitle Bar
            ViewCompletedMatchActivity.subtitleBar.setText("Match No. "+LIA.MatchNumber+" | "+LIA.Time_Period+" minutes");

            //Performance Summary
            int raidsTA=0,raidsTB=0,tackleA=0,tackleB=0,alloutTA=0,alloutTB=0,superTA=0,superTB=0,extraA,extraB;
            // Walks the per-raid lists by index, up to the length of undonum_list. commentry_list,
            // raidTeamId_list, touchPoints_list, bonus_list, defenderId_list, alloutTeamId_list
            // and superTackleState_list must each have at least that many entries.
            for(int i=0;i<LIA.undonum_list.size();i++) {
                // Entries whose commentary mentions 5-5 Raids or Golden Raid are left out of every
                // count below, so their points only show up in the extras figure.
                if (LIA.commentry_list.get(i).contains("5-5 Raids") ||
                        LIA.commentry_list.get(i).contains("Golden Raid")) {
                } else {
                    // Raid points are touch points plus bonus, credited to the raiding team. Both
                    // strings must parse as integers, or parseInt throws NumberFormatException.
                    if (LIA.raidTeamId_list.get(i).equals(LIA.teamAId)) {
                        raidsTA = raidsTA + Integer.parseInt(LIA.touchPoints_list.get(i)) + Integer.parseInt(LIA.bonus_list.get(i));
                    }
                    if (LIA.raidTeamId_list.get(i).equals(LIA.teamBId)) {
                        raidsTB = raidsTB + Integer.parseInt(LIA.touchPoints_list.get(i)) + Integer.parseInt(LIA.bonus_list.get(i));
                    }
                    // A defender id other than "-" counts as one tackle point for the team that
                    // was not raiding, so a raid by team A adds to tackleB.
                    if (!LIA.defenderId_list.get(i).equals("-")) {
                        if (LIA.raidTeamId_list.get(i).equals(LIA.teamAId)) {
                            tackleB++;
                        }
                        if (LIA.raidTeamId_list.get(i).equals(LIA.teamBId)) {
                            tackleA++;
                        }
                    }

                    // An all out of one team gives its opponent 2 points, so an alloutTeamId equal
                    // to team A adds 2 to alloutTB.
                    if (LIA.alloutTeamId_list.get(i).equals(LIA.teamAId)) {
                        alloutTB = alloutTB + 2;
                    }
                    if (LIA.alloutTeamId_list.get(i).equals(LIA.teamBId)) {
                        alloutTA = alloutTA + 2;
                    }

                    // Super tackles are counted as events for the defending team. These counts are
                    // only displayed and are not subtracted when extras are worked out.
                    if(LIA.superTackleState_list.get(i).equals("yes")){
                        if(LIA.raidTeamId_list.get(i).equals(LIA.teamAId)){
                            superTB +=1;
                        }
                        if(LIA.raidTeamId_list.get(i).equals(LIA.teamBId)){
                            superTA +=1;
                        }
                    }
                }
            }
            tv_totalA.setText(""+LIA.teamAscore);
            tv_totalB.setText(""+LIA.teamBscore);

            tv_raidPointsA.setText(""+raidsTA);
            tv_raidPointsB.setText(""+raidsTB);

            tv_tackleA.setText(""+tackleA);
            tv_tackleB.setText(""+tackleB);

            tv_alloutA.setText(""+alloutTA);
            tv_alloutB.setText(""+alloutTB);

            tv_supertackleA.setText(""+superTA);
            tv_supertackleB.setText(""+superTB);

            // Extras are the part of the final score the other categories do not explain. For
            // example, a score of 30 with 18 raid, 6 tackle and 2 all-out points gives 4. Points
            // from skipped 5-5 and golden raids land here too.
            extraA = (LIA.teamAscore)-(raidsTA+tackleA+alloutTA);
            extraB = (LIA.teamBscore)-(raidsTB+tackleB+alloutTB);

            tv_extraA.setText(""+extraA);
            tv_extraB.setText(""+extraB);


            //Top Performers
            MainActivity mainObj = new MainActivity();


            // The player id sits in column 2 of each returned row, and the first row is taken as
            // the top raider. An empty result leaves the raider card untouched.
            String sortedData[][] = mainObj.arraySort_DescAsc(LIA.raidPoints_arrlist,LIA.raidsCount_arrlist,LIA.pid_arrlist);
            if(sortedData.length>0) {
                String pid = sortedData[0][2];

                // Stats are looked up by position in pid_arrlist, so the id from the sorted row
                // must be present there; otherwise indexOf returns -1 and get throws.
                int poTop = LIA.pid_arrlist.indexOf(pid);
                String matches = LIA.matches_arrlist.get(poTop);
                String raidsCount = LIA.raidsCount_arrlist.get(poTop);
                String raidPoints = LIA.raidPoints_arrlist.get(poTop);
                String tackles = LIA.tackles_arrlist.get(poTop);
                String points = LIA.total_arrlist.get(poTop);


                // An empty image path loads nothing, and "not exist" shows the bundled default
                // image. Any other path is tried from Picasso's cache first and fetched from the
                // network, with a placeholder, only when that fails.
                final String imgpath = navAct.getPlayerImage(pid);
                raiderId= pid;
                if (!imgpath.equals("")) {
                    if (imgpath.equals("not exist")) {
                        Picasso.get().load(R.drawable.default_img).into(profile_image_raider);
                    } else {
                        Picasso.get().load(navAct.plyFolder + imgpath).networkPolicy(NetworkPolicy.OFFLINE).into(profile_image_raider, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                //Try again online if cache failed
                                Picasso.get()
                                        .load(navAct.plyFolder + imgpath)
                                        .placeholder(R.drawable.default_img)
                                        .into(profile_image_raider);
                            }
                        });
                    }

                }

                tv_raider.setText(navAct.getPlayername(pid));
                tv_raidPoints.setText(raidPoints);
            }

            // The tackles list is passed as both sort inputs, and the first row is taken as the
            // top defender. The card then shows that player's tackle count.
            sortedData = mainObj.arraySort_DescAsc(LIA.tackles_arrlist,LIA.tackles_arrlist,LIA.pid_arrlist);
            if(sortedData.length>0) {
                String pid = sortedData[0][2];

                int poTop = LIA.pid_arrlist.indexOf(pid);
                String matches = LIA.matches_arrlist.get(poTop);
                String raidsCount = LIA.raidsCount_arrlist.get(poTop);
                String raidPoints = LIA.raidPoints_arrlist.get(poTop);
                String tackles = LIA.tackles_arrlist.get(poTop);
                String points = LIA.total_arrlist.get(poTop);


                final String imgpath = navAct.getPlayerImage(pid);
                defenderId = pid;
                if (!imgpath.equals("")) {
                    if (imgpath.equals("not exist")) {
                        Picasso.get().load(R.drawable.default_img).into(profile_image_defender);
                    } else {
                        Picasso.get().load(navAct.plyFolder + imgpath).networkPolicy(NetworkPolicy.OFFLINE).into(profile_image_defender, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                //Try again online if cache failed
                                Picasso.get()
                                        .load(navAct.plyFolder + imgpath)
                                        .placeholder(R.drawable.default_img)
                                        .into(profile_image_defender);
                            }
                        });
                    }

                }

                tv_defender.setText(navAct.getPlayername(pid));
                tv_tacklePoints.setText(tackles);
            }


        }
    }}
