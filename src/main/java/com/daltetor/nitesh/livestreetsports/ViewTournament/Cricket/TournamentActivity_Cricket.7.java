package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import com.daltetor.nitesh.livestreetsports.Adapters.ViewPagerAdapter;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TournamentActivity_Cricket extends AppCompatActivity {

    /**
     * These static fields are shared by every screen that calls the static getters. They must be
     * filled before any lookup runs.
     */
    public static String TournamentName, TournamentType, assignTo, TourId;
    TextView titleBar;
    TabLayout tabLayout;
    ViewPager vpager;
    ViewPagerAdapter vpadapter;
    ProgressDialog progressDialog;

    public static DatabaseReference mDatabase;

    /**
     * The player lists are parallel: one index is one player across name, id, role, team id, image
     * and status. Add to and remove from all six together.
     */
    public static ArrayList<String>
            pname_arrlist, pid_arrlist,
            role_arrlist, playerTmid_arrlist,
            imgPath_arrlist, status_arrlist;

    /**
     * The team lists are parallel by index in the same way, keyed by teamId_arr.
     */
    public static ArrayList<String>
            teamName_arr, teamId_arr,
            teamCaptain_arr, teamShortName_arr,
            teamLogopath_arr, teamColor_arr;

    public static ArrayList<String>
            live_arr_MatchId, live_FI_battingArr_data, live_SI_battingArr_data;

    public static ArrayList<String>
            completed_arr_MatchId, completed_arr_FI_BattingData, completed_arr_SI_BattingData;

    /**
     * The three video lists are kept aligned by index, keyed by the database child key.
     */
    public static ArrayList<String>
            videoId_arrlist, youtubeId_arrlist, youtubeHeader_arrlist;

    /**
     * Writes only the POM field. updateChildren merges, so the match's other fields under
     * CompletedMatches stay as they are. TourId and mDatabase must already be set.
     */
    public void savePOM_database(String matchId, String POM) {
        Map<String, Object> ObjData = new HashMap<>();
        ObjData.put("POM", POM);

        mDatabase.child("Tournaments_Details").child(TourId).child("CompletedMatches").
                child(matchId).updateChildren(ObjData);
    }

    public void retriveVideosData() {

        // New lists are created before the listener attaches, so entries from any earlier call are
        // dropped rather than merged.
        videoId_arrlist = new ArrayList<>();
        youtubeId_arrlist = new ArrayList<>();
        youtubeHeader_arrlist = new ArrayList<>();

        mDatabase.child("Tournaments_Details").child(TourId).child("Videos").
                addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                        {
                            String videoId = dataSnapshot.getKey().toString();
                            String yid = dataSnapshot.child("youtubeId").getValue().toString();
                            String yhead = dataSnapshot.child("youtubeHeader").getValue().toString();
                            // A key already present is skipped, so a repeated add never creates a
                            // second entry.
                            if (videoId_arrlist.indexOf(videoId) == -1) {
                                videoId_arrlist.add(videoId);
                                youtubeId_arrlist.add(yid);
                                youtubeHeader_arrlist.add(yhead);
                            }
                        }
                    }

                    @Override
                    public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                        String videoId = dataSnapshot.getKey().toString();
                        String yid = dataSnapshot.child("youtubeId").getValue().toString();
                        String yhead = dataSnapshot.child("youtubeHeader").getValue().toString();
                        // Changes to keys that were never added are ignored.
                        int index = videoId_arrlist.indexOf(videoId);
                        if (index > -1) {
                            youtubeId_arrlist.set(index, yid);
                            youtubeHeader_arrlist.set(index, yhead);
                        }
                    }

                    @Override
                    public void onChildRemoved(DataSnapshot dataSnapshot) {
                        String videoId = dataSnapshot.getKey().toString();
                        int index = videoId_arrlist.indexOf(videoId);
                        // All three lists drop the same index so they stay aligned.
                        if (index > -1) {
                            videoId_arrlist.remove(index);
                            youtubeId_arrlist.remove(index);
                            youtubeHeader_arrlist.remove(index);
                        }
                    }

                    @Override
                    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    /**
     * A marquee only scrolls on a single-line TextView that is selected and focused. A repeat
     * limit of -1 makes it scroll indefinitely.
     */
    public void showTitleBar() {
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);
        titleBar.setText(TournamentName);
    }

    /**
     * Tabs appear in the order they are added, and Info is always first. assignTo, TournamentType
     * and MainActivity.email must be non-null before this runs.
     */
    public void setFragments() {

        vpadapter = new ViewPagerAdapter(getSupportFragmentManager());

        vpadapter.addFragments(new ViewInfoFragment_Cricket(), "Info");

        //check if the user is admin or not
        //1.check if scorer or Admin
        //2.navigate accordingly

        ArrayList<String> scorer_arr = new ArrayList<String>();
        String arr[] = assignTo.split(",");
        Collections.addAll(scorer_arr, arr);

        int index = scorer_arr.indexOf(MainActivity.email.replace("@gmail.com", ""));

        // A scorer who is not also listed among the admin scorers sees only the Info tab.
        if (!MainActivity.isScorer || MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id) > -1) {
            //not a scorer, or a scorer who is also an admin
            vpadapter.addFragments(new ViewMatchesFragment_Cricket(), "Matches");
            // The points table tab exists only when the type is exactly "League Tournament".
            if (TournamentType.equals("League Tournament"))
                vpadapter.addFragments(new ViewPointsTableFragment_Cricket(), "Table");
            vpadapter.addFragments(new ViewTeamsFragment_Cricket(), "Teams");
            vpadapter.addFragments(new ViewStatsFragment_Cricket(), "Stats");
            vpadapter.addFragments(new ViewRankingsCricketFragment(), "Awards");
        }

        // The adapter is attached only after all fragments are added, and the progress dialog is
        // closed afterwards.
        vpager.setAdapter(vpadapter);
        tabLayout.setupWithViewPager(vpager);

        //close progressbar
        progressDialog.dismiss();
    }

    //team values
    public static String getTeamname(String id) {
        // Returns "" for an unknown id, while most other lookups here return "-". Callers that
        // test for a miss must match that value.
        String teamName = "";
        int index = teamId_arr.indexOf(id);
        if (index > -1)
            teamName = teamName_arr.get(index);
        return teamName;
    }

    public static String getTeamId(String name) {
        // indexOf returns the first match, so a duplicate team name resolves to the earliest team.
        // Returns "" when the name is not found.
        String teamId = "";
        int index = teamName_arr.indexOf(name);
        if (index > -1)
            teamId = teamId_arr.get(index);
        return teamId;
    }

    public static String getTeamSquadlist(String teamId) {
        // Returns every player id of the team joined with "`", in list order. A team with no
        // players gives "".
        String squadlist = "";
        ArrayList<String> squadArr = new ArrayList<>();
        for (int i = 0; i < playerTmid_arrlist.size(); i++) {
            if (teamId.equals(playerTmid_arrlist.get(i)))
                squadArr.add(pid_arrlist.get(i));
        }
        squadlist = TextUtils.join("`", squadArr);
        return squadlist;
    }

    public static String getTeamPlaying11(String teamId) {
        String squadlist = "";
        // Same as the squad list, but only players whose status is exactly "yes" are included.
        ArrayList<String> squadArr = new ArrayList<>();
        for (int i = 0; i < playerTmid_arrlist.size(); i++) {
            if (teamId.equals(playerTmid_arrlist.get(i)))
                if (status_arrlist.get(i).equals("yes"))
                    squadArr.add(pid_arrlist.get(i));
        }
        squadlist = TextUtils.join("`", squadArr);
        return squadlist;
    }

    public static String getTeamCaptain(String id) {
        String captain = "-";
        int index = teamId_arr.indexOf(id);
        if (index > -1)
            captain = teamCaptain_arr.get(index);
        return captain;
    }

    public static String getTeamShortName(String id) {
        String shortName = "-";
        int index = teamId_arr.indexOf(id);
        if (index > -1)
            shortName = teamShortName_arr.get(index);
        return shortName;
    }

    public static String getTeamLogo(String id) {
        String logoPath = "-";
        int index = teamId_arr.indexOf(id);
        if (index > -1)
            logoPath = teamLogopath_arr.get(index);
        return logoPath;
    }

    public static String getTeamColor(String id) {
        String color = "-";
        int index = teamId_arr.indexOf(id);
        if (index > -1)
            color = teamColor_arr.get(index);
        return color;
    }

    public static int getTeamSquadCount(String id) {
        String squadlist = getTeamPlaying11(id);
        int size = 0;
        // This guard is needed because "".split("`") returns one element, which would count an
        // empty team as 1.
        if (!squadlist.equals("")) {
            String arr[] = squadlist.split("`");
            size = arr.length;
        }
        return size;
    }

    //player values
    public static String getPlayername(String id) {
        // Returns "-" for an unknown player id. Lookups by id use the first matching index.
        String name = "-";
        int index = pid_arrlist.indexOf(id);
        if (index > -1)
            name = pname_arrlist.get(index);
        return name;
    }

    public static String getPlayerRole(String id) {
        String role = "";
        int index = pid_arrlist.indexOf(id);
        if (index > -1)
            role = role_arrlist.get(index);
        return role;
    }

    public static String getPlayerId(String name, String teamId) {
        // Both the team and the name must match. The loop does not stop early, so if a team has
        // two players with the same name, the last one wins. Returns "-" when nothing matches.
        String id = "-";
        for (int i = 0; i < pname_arrlist.size(); i++) {
            if (playerTmid_arrlist.get(i).equals(teamId)) {
                if (pname_arrlist.get(i).equals(name))
                    id = pid_arrlist.get(i);
            }
        }
        return id;
    }

    public static String getPlayerImage(String id) {
        String img = "-";
        int index = pid_arrlist.indexOf(id);
        if (index > -1)
            img = imgPath_arrlist.get(index);
        return img;
    }

    /**
     * Returns "-" if the player is unknown, but "" if the player is known and their team id is not
     * in the team lists.
     */
    public static String getPlayerTeamName(String id) {
        String name = "-";
        int index = pid_arrlist.indexOf(id);
        if (index > -1)
            name = TournamentActivity_Cricket.getTeamname(playerTmid_arrlist.get(index));
        return name;
    }

    public static String getPlayerTeamId(String id) {
        String teamId = "-";
        int index = pid_arrlist.indexOf(id);
        if (index > -1)
            teamId = playerTmid_arrlist.get(index);
        return teamId;
    }

    /**
     * Adds two values written in overs notation, where the whole part is overs and the first
     * decimal digit is balls. It returns "totalBalls,overs.balls". Example with 6 balls per over:
     * "2.3" gives 15 balls and 1.4 gives 10 balls, so the total is 25 and the result is "25,4.1".
     */
    public static String getPoints_Balls_Ov(String points, int ballsInOver, float balls) {
        //PRb points
        int finalBalls = 0, tempBalls, ov;
        String finalO_B = "0"; //total_balls,over,ball
        double ovvvv = Double.parseDouble(points);

        // The cast binds before the multiply, so only the whole overs are scaled. For "2.3" that
        // gives 2 * 6 = 12.
        tempBalls = (int) ovvvv * ballsInOver;
        ovvvv = Double.parseDouble("" + points);
        // Rounding the tenths turns 2.3 - 2 = 0.2999... into 3 balls instead of 2.
        tempBalls += (int) Math.round((ovvvv - (int) ovvvv) * 10);
        finalBalls = tempBalls;


        //PRb balls
        tempBalls = (int) balls * ballsInOver;
        // Concatenating with "" turns the float into its decimal text first, so 1.4f is read back
        // as 1.4.
        ovvvv = Double.parseDouble("" + balls);
        tempBalls += (int) Math.round((ovvvv - (int) ovvvv) * 10);
        finalBalls += tempBalls;

        //get total overs
        ov = finalBalls / ballsInOver;
        // Carries excess balls into overs. For example, 25 balls at 6 per over is 4 overs and 1
        // ball, written as "4.1".
        finalO_B = ov + "." + (finalBalls % ballsInOver);

        String finalPointsValue = finalBalls + "," + finalO_B;
        return finalPointsValue;
    }

    /**
     * Looks up one player's batting line for a match. Each innings string holds ten
     * backtick-separated fields in this order: pid, runs, balls, strike rate, fours, sixes, how
     * out, bowler, fielder, minutes. Each field is a comma list, and the same index across the
     * lists belongs to one player.
     */
    public static String getPlayer_liveIng_Bat(String pid, String matchId) {
        String bat_status = "not batted";
        String runs = "0", balls = "0", fours = "0", sixes = "0", how_out = "-",
                bowler = "-", fielder = "-", minutes = "-", strikerate = "0.00";

        for (int i = 0; i < live_arr_MatchId.size(); i++) {
            if (live_arr_MatchId.get(i).equals(matchId)) {
                //get FI data
                String FI_bat = live_FI_battingArr_data.get(i); //fi data
                ArrayList<String> pid_arr = new ArrayList<>();
                ArrayList<String> runs_arr = new ArrayList<>();
                ArrayList<String> balls_arr = new ArrayList<>();
                ArrayList<String> strikerate_arr = new ArrayList<>();
                ArrayList<String> fours_arr = new ArrayList<>();
                ArrayList<String> sixes_arr = new ArrayList<>();
                ArrayList<String> how_arr = new ArrayList<>();
                ArrayList<String> bowl_arr = new ArrayList<>();
                ArrayList<String> fiel_arr = new ArrayList<>();
                ArrayList<String> minu_arr = new ArrayList<>();
                // split("`") on an empty string still returns one element, so it is the
                // empty-string check below, not the length check, that skips an innings with no
                // data.
                String arr[] = FI_bat.split("`");

                //convert comma seperart arr to array list
                if (arr.length > 0 && !FI_bat.equals("")) {
                    Collections.addAll(pid_arr, arr[0].split(","));
                    Collections.addAll(runs_arr, arr[1].split(","));
                    Collections.addAll(balls_arr, arr[2].split(","));
                    Collections.addAll(strikerate_arr, arr[3].split(","));
                    Collections.addAll(fours_arr, arr[4].split(","));
                    Collections.addAll(sixes_arr, arr[5].split(","));
                    Collections.addAll(how_arr, arr[6].split(","));
                    Collections.addAll(bowl_arr, arr[7].split(","));
                    Collections.addAll(fiel_arr, arr[8].split(","));
                    Collections.addAll(minu_arr, arr[9].split(","));

                    // Each later match overwrites the values found earlier. The second innings
                    // overrides the first, and completed data overrides live data for the same
                    // matchId.
                    int index = pid_arr.indexOf(pid);
                    if (index > -1) {
                        runs = runs_arr.get(index);
                        balls = balls_arr.get(index);
                        fours = fours_arr.get(index);
                        sixes = sixes_arr.get(index);
                        how_out = how_arr.get(index);
                        bowler = bowl_arr.get(index);
                        fielder = fiel_arr.get(index);
                        minutes = minu_arr.get(index);
                        strikerate = strikerate_arr.get(index);
                        bat_status = "yes batted";
                    }
                }

                //get SI data
                String SI_bat = live_SI_battingArr_data.get(i); //si data
                ArrayList<String> pid_arrSI = new ArrayList<>();
                ArrayList<String> runs_arrSI = new ArrayList<>();
                ArrayList<String> balls_arrSI = new ArrayList<>();
                ArrayList<String> strikerate_arrSI = new ArrayList<>();
                ArrayList<String> fours_arrSI = new ArrayList<>();
                ArrayList<String> sixes_arrSI = new ArrayList<>();
                ArrayList<String> how_arrSI = new ArrayList<>();
                ArrayList<String> bowl_arrSI = new ArrayList<>();
                ArrayList<String> fiel_arrSI = new ArrayList<>();
                ArrayList<String> minu_arrSI = new ArrayList<>();

                if (!SI_bat.equals("")) {
                    String arrSI[] = SI_bat.split("`");

                    //convert comma seperart arr to array list
                    if (arrSI.length > 0) {
                        Collections.addAll(pid_arrSI, arrSI[0].split(","));
                        Collections.addAll(runs_arrSI, arrSI[1].split(","));
                        Collections.addAll(balls_arrSI, arrSI[2].split(","));
                        Collections.addAll(strikerate_arrSI, arrSI[3].split(","));
                        Collections.addAll(fours_arrSI, arrSI[4].split(","));
                        Collections.addAll(sixes_arrSI, arrSI[5].split(","));
                        Collections.addAll(how_arrSI, arrSI[6].split(","));
                        Collections.addAll(bowl_arrSI, arrSI[7].split(","));
                        Collections.addAll(fiel_arrSI, arrSI[8].split(","));
                        Collections.addAll(minu_arrSI, arrSI[9].split(","));

                        int index = pid_arrSI.indexOf(pid);
                        if (index > -1) {
                            runs = runs_arrSI.get(index);
                            balls = balls_arrSI.get(index);
                            fours = fours_arrSI.get(index);
                            sixes = sixes_arrSI.get(index);
                            how_out = how_arrSI.get(index);
                            bowler = bowl_arrSI.get(index);
                            fielder = fiel_arrSI.get(index);
                            minutes = minu_arrSI.get(index);
                            strikerate = strikerate_arrSI.get(index);
                            bat_status = "yes batted";
                        }
                    }
                }
            }

        }

        //update look from completed_arr_match
        for (int i = 0; i < completed_arr_MatchId.size(); i++) {
            // The completed lists are scanned after the live ones, so a match present in both ends
            // up reporting its completed figures.
            if (completed_arr_MatchId.get(i).equals(matchId)) {
                //get FI data
                String FI_bat = completed_arr_FI_BattingData.get(i); //fi data
                ArrayList<String> pid_arr = new ArrayList<>();
                ArrayList<String> runs_arr = new ArrayList<>();
                ArrayList<String> balls_arr = new ArrayList<>();
                ArrayList<String> strikerate_arr = new ArrayList<>();
                ArrayList<String> fours_arr = new ArrayList<>();
                ArrayList<String> sixes_arr = new ArrayList<>();
                ArrayList<String> how_arr = new ArrayList<>();
                ArrayList<String> bowl_arr = new ArrayList<>();
                ArrayList<String> fiel_arr = new ArrayList<>();
                ArrayList<String> minu_arr = new ArrayList<>();
                String arr[] = FI_bat.split("`");

                //convert comma seperart arr to array list
                if (arr.length > 0 && !FI_bat.equals("")) {
                    Collections.addAll(pid_arr, arr[0].split(","));
                    Collections.addAll(runs_arr, arr[1].split(","));
                    Collections.addAll(balls_arr, arr[2].split(","));
                    Collections.addAll(strikerate_arr, arr[3].split(","));
                    Collections.addAll(fours_arr, arr[4].split(","));
                    Collections.addAll(sixes_arr, arr[5].split(","));
                    Collections.addAll(how_arr, arr[6].split(","));
                    Collections.addAll(bowl_arr, arr[7].split(","));
                    Collections.addAll(fiel_arr, arr[8].split(","));
                    Collections.addAll(minu_arr, arr[9].split(","));

                    int index = pid_arr.indexOf(pid);
                    if (index > -1) {
                        runs = runs_arr.get(index);
                        balls = balls_arr.get(index);
                        fours = fours_arr.get(index);
                        sixes = sixes_arr.get(index);
                        how_out = how_arr.get(index);
                        bowler = bowl_arr.get(index);
                        fielder = fiel_arr.get(index);
                        minutes = minu_arr.get(index);
                        strikerate = strikerate_arr.get(index);
                        bat_status = "yes batted";
                    }
                }

                //get SI data
                String SI_bat = completed_arr_SI_BattingData.get(i); //si data
                ArrayList<String> pid_arrSI = new ArrayList<>();
                ArrayList<String> runs_arrSI = new ArrayList<>();
                ArrayList<String> balls_arrSI = new ArrayList<>();
                ArrayList<String> strikerate_arrSI = new ArrayList<>();
                ArrayList<String> fours_arrSI = new ArrayList<>();
                ArrayList<String> sixes_arrSI = new ArrayList<>();
                ArrayList<String> how_arrSI = new ArrayList<>();
                ArrayList<String> bowl_arrSI = new ArrayList<>();
                ArrayList<String> fiel_arrSI = new ArrayList<>();
                ArrayList<String> minu_arrSI = new ArrayList<>();

                //convert comma seperart arr to array list
                if (!SI_bat.equals("")) {

                    String arrSI[] = SI_bat.split("`");

                    if (arrSI.length > 0) {
                        Collections.addAll(pid_arrSI, arrSI[0].split(","));
                        Collections.addAll(runs_arrSI, arrSI[1].split(","));
                        Collections.addAll(balls_arrSI, arrSI[2].split(","));
                        Collections.addAll(strikerate_arrSI, arrSI[3].split(","));
                        Collections.addAll(fours_arrSI, arrSI[4].split(","));
                        Collections.addAll(sixes_arrSI, arrSI[5].split(","));
                        Collections.addAll(how_arrSI, arrSI[6].split(","));
                        Collections.addAll(bowl_arrSI, arrSI[7].split(","));
                        Collections.addAll(fiel_arrSI, arrSI[8].split(","));
                        Collections.addAll(minu_arrSI, arrSI[9].split(","));

                        int index = pid_arrSI.indexOf(pid);
                        if (index > -1) {
                            runs = runs_arrSI.get(index);
                            balls = balls_arrSI.get(index);
                            fours = fours_arrSI.get(index);
                            sixes = sixes_arrSI.get(index);
                            how_out = how_arrSI.get(index);
                            bowler = bowl_arrSI.get(index);
                            fielder = fiel_arrSI.get(index);
                            minutes = minu_arrSI.get(index);
                            strikerate = strikerate_arrSI.get(index);
                            bat_status = "yes batted";
                        }
                    }
                }
            }

        }

        // The output order differs from the stored order because strike rate moves to the end.
        // Example: "yes batted`34`20`3`1`caught`b1`f1`25`170.00". A player found in no innings
        // gets "not batted" with zeros and dashes.
        String bat_data = bat_status + "`" + runs + "`" + balls + "`" + fours +
                "`" + sixes + "`" + how_out + "`" + bowler + "`" + fielder + "`" + minutes + "`" + strikerate;

        return bat_data;
    }

}
