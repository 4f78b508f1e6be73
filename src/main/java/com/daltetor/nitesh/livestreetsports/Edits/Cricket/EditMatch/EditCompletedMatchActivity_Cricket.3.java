package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.EditExpandableScorecardAdapter;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for editing a completed cricket match. It also receives item clicks from
 * CustomPOMRecyclerAdapter.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity
        implements CustomPOMRecyclerAdapter.ItemClickListner
{


    //Basic Details
    public static String MatchId,MatchStartDate,MatchEndDate,MatchNumber,MatchState,MatchFormat,BatFirstId,BatSecondId,Group,POM;
    /**
     * Default used until retriveAllMatchData overwrites it with the stored value for the loaded
     * match.
     */
    public static int BallsPerOver=6;



    //FI
    public static String FI_Captain,FI_customTeamname,FI_Commentry_data,FI_Commentry_stats,FI_overs,FI_fastest30s50s100s_data,FI_hattrick_data;
    /**
     * Static fields are shared by every instance of this activity. They keep their values after
     * the activity closes, as long as the process lives.
     */
    public static int FI_score,FI_Wickets,FI_Bye,FI_LegBye,FI_Wide,FI_NoBall,FI_Penalty,FI_LatsOverRuns;
    //FI_Bat
    public static ArrayList<String> FI_BattingPID_arrList;
    /**
     * These lists are filled side by side from one stored row, one field per list. An index lines
     * up across them only if every field held the same number of comma-separated values.
     */
    public static ArrayList<String> FI_BatsmenRuns_arrList;
    public static ArrayList<String> FI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_BatsmenSR_arrList;
    public static ArrayList<String> FI_Batsmen4s_arrList;
    public static ArrayList<String> FI_Batsmen6s_arrList;
    public static ArrayList<String> FI_BatsmenOutDetails_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> FI_WicketNo_arrList;
    public static ArrayList<String> FI_FallAtScore_arrList;
    public static ArrayList<String> FI_FallAtOver_arrList;

    //FI_Bowl
    public static ArrayList<String> FI_BowlingPID_arrList;
    public static ArrayList<String> FI_BowlerOvers_arrList;
    public static ArrayList<String> FI_BowlerMaiden_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList;
    public static ArrayList<String> FI_BowlerWickets_arrList;
    public static ArrayList<String> FI_BowlerEconomy_arrList;
    public static ArrayList<String> FI_BowlerDot_arrList;
    public static ArrayList<String> FI_Bowler4s_arrList;
    public static ArrayList<String> FI_Bowler6s_arrList;
    public static ArrayList<String> FI_BowlerExtrasWide_arrList;
    public static ArrayList<String> FI_BowlerExtrasNoBall_arrList;
    //FI_Pship
    public static ArrayList<String> FI_PartnershipRuns_arrList;
    public static ArrayList<String> FI_PartnershipBalls_arrList;
    public static ArrayList<String> FI_PartnershipOutDetails_arrList;
    //FI_Pship details
    public static ArrayList<String> FI_PshipPartners1_arrList;
    public static ArrayList<String> FI_PshipPartners2_arrList;
    public static ArrayList<String> FI_PshipPartners1_runs_arrList;
    public static ArrayList<String> FI_PshipPartners2_runs_arrList;
    public static ArrayList<String> FI_PshipPartners1_balls_arrList;
    public static ArrayList<String> FI_PshipPartners2_balls_arrList;
    //FI_Squad
    public static ArrayList<String> FI_squad;


    //SI
    public static String SI_Captain,SI_Commentry_data,SI_Commentry_stats;
    public static int SI_Bye;
    //SI_Bat
    public static ArrayList<String> SI_BattingPID_arrList;
    public static ArrayList<String> SI_BatsmenRuns_arrList;
    public static ArrayList<String> SI_BatsmenBallsF_arrList;
    public static ArrayList<String> SI_BatsmenSR_arrList;
    public static ArrayList<String> SI_Batsmen4s_arrList;
    public static ArrayList<String> SI_Batsmen6s_arrList;
    public static ArrayList<String> SI_BatsmenOutDetails_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> SI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> SI_FallAtOver_arrList;
    //SI_Bowl
    public static ArrayList<String> SI_BowlingPID_arrList;
    public static ArrayList<String> SI_BowlerOvers_arrList;
    public static ArrayList<String> SI_BowlerMaiden_arrList;
    public static ArrayList<String> SI_BowlerRuns_arrList;
    public static ArrayList<String> SI_BowlerWickets_arrList;
    public static ArrayList<String> SI_BowlerEconomy_arrList;
    public static ArrayList<String> SI_BowlerDot_arrList;
    public static ArrayList<String> SI_Bowler4s_arrList;
    public static ArrayList<String> SI_Bowler6s_arrList;
    public static ArrayList<String> SI_BowlerExtrasWide_arrList;
    public static ArrayList<String> SI_BowlerExtrasNoBall_arrList;


    /**
     * Static, so it is replaced each time a match is loaded and shared with any other code that
     * reads it.
     */
    public static EditExpandableScorecardAdapter BAdapter;

    /**
     * Finds the completed match whose id equals MatchId and copies its stored row into the static
     * fields and lists. The first innings (FI_) is loaded, then the second (SI_), and only then is
     * the scorecard adapter set up. Every stored field is parsed by splitting on backticks into
     * columns and then on commas into values.
     */
    public void retriveAllMatchData()
    {
        // All completed_arr_* lists in TournamentActivity_Cricket are read with the same index f.
        // They must stay parallel, one entry per completed match, or fields from different matches
        // get mixed.
        for(int f=0;f< TournamentActivity_Cricket.completed_arr_MatchId.size();f++)
        {
            if (TournamentActivity_Cricket.completed_arr_MatchId.get(f).equals(MatchId))   //if same match ID in completed array
            {
                //Match Details
                BatFirstId=TournamentActivity_Cricket.completed_arr_BatFirstId.get(f);
                BatSecondId=TournamentActivity_Cricket.completed_arr_BatSecondId.get(f);
                Group=TournamentActivity_Cricket.completed_arr_Group.get(f);
                MatchEndDate=TournamentActivity_Cricket.completed_arr_MatchEndDate.get(f);
                MatchStartDate=TournamentActivity_Cricket.completed_arr_MatchStartDate.get(f);
                MatchNumber=TournamentActivity_Cricket.completed_arr_mnum.get(f);
                MatchState=TournamentActivity_Cricket.completed_arr_matchState.get(f);
                // parseInt throws NumberFormatException on an empty or non-numeric string, so
                // these stored fields must hold plain integers.
                TotalOvers= Integer.parseInt(TournamentActivity_Cricket.completed_arr_TotalOvers.get(f));
                // Overwrites the default of 6 with the value stored for this match.
                BallsPerOver= Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(f));
                TossWinTeamId=TournamentActivity_Cricket.completed_arr_TossWinId.get(f);
                WinnerId=TournamentActivity_Cricket.completed_arr_WinnerId.get(f);
                WinMargin=TournamentActivity_Cricket.completed_arr_WinMargin.get(f);
                toss_optTo=TournamentActivity_Cricket.completed_arr_electedTo.get(f);
                scorer=TournamentActivity_Cricket.completed_arr_scorer.get(f);
                youtubeId=TournamentActivity_Cricket.completed_arr_youtubeid.get(f);
                youtubeHeader=TournamentActivity_Cricket.completed_arr_youtubeHeader.get(f);
                POM=TournamentActivity_Cricket.completed_arr_POM.get(f);
                // Set to the same label for every match rather than read from the stored row.
                MatchFormat="T10 (1-10 Overs)";
                // Fixed to the second innings, since both innings are loaded below.
                currentInning="2nd";

                //Batting First Team Data
                FI_Captain=TournamentActivity_Cricket.completed_arr_FI_Captain.get(f);
                FI_customTeamname =TournamentActivity_Cricket.getTeamname(BatFirstId);
                FI_score= Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_score.get(f));
                FI_Wickets= Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_wkt.get(f));
                FI_overs=TournamentActivity_Cricket.completed_arr_FI_Overs.get(f);
                String temp20=TournamentActivity_Cricket.completed_arr_FI_extras.get(f);
                // Extras are stored as five comma-separated ints in the order bye, leg bye, wide,
                // no ball, penalty. For example "1,2,3,0,0" gives FI_Bye=1, FI_LegBye=2,
                // FI_Wide=3. Fewer than five values throws ArrayIndexOutOfBoundsException, and a
                // non-numeric value throws NumberFormatException.
                String[] temp21=temp20.split(",");
                FI_Bye= Integer.parseInt(temp21[0]);
                FI_LegBye= Integer.parseInt(temp21[1]);
                FI_Wide= Integer.parseInt(temp21[2]);
                FI_NoBall= Integer.parseInt(temp21[3]);
                FI_Penalty= Integer.parseInt(temp21[4]);
                FI_LatsOverRuns= Integer.parseInt(TournamentActivity_Cricket.completed_arr_FI_LastOverRuns.get(f));

                //Batting First Team Squad
                String temp22=TournamentActivity_Cricket.completed_arr_FI_Squad.get(f);
                // The squad is one backtick-separated string, and each piece is appended as one
                // squad entry.
                String[] temp23=temp22.split("`");
                Collections.addAll(FI_squad, temp23);

                //Batting First Team Player Data
                String temp2=TournamentActivity_Cricket.completed_arr_FI_BattingData.get(f);
                String temp3=TournamentActivity_Cricket.completed_arr_FI_pshipData.get(f);
                String temp4=TournamentActivity_Cricket.completed_arr_FI_BowlingData.get(f);


                FI_Commentry_data=TournamentActivity_Cricket.completed_arr_FI_commntryData.get(f);
                FI_Commentry_stats=TournamentActivity_Cricket.completed_arr_FI_commntryStats.get(f);
                FI_fastest30s50s100s_data=TournamentActivity_Cricket.completed_arr_FI_fastest3050100.get(f);
                FI_hattrick_data=TournamentActivity_Cricket.completed_arr_FI_HattrickData.get(f);

                String temp10[]=temp2.split("`");
                // String.split drops trailing empty strings, so this guard only fails when the
                // whole string is backticks. A blank string still yields one element. The block
                // then reads fields 0 through 12, so the stored row must hold 13
                // backtick-separated fields with a non-empty last one. Otherwise an
                // ArrayIndexOutOfBoundsException is thrown.
                if (temp10.length>0){

                    //Batting Table
                    String temp11[]=temp10[0].split(",");
                    // Collections.addAll appends to whatever the list already holds, and nothing
                    // in this method clears it first. An empty field splits to a single "" entry,
                    // so the list grows by one even when there is no data.
                    Collections.addAll(FI_BattingPID_arrList, temp11);
                    String temp12[]=temp10[1].split(",");
                    Collections.addAll(FI_BatsmenRuns_arrList, temp12);
                    String temp13[]=temp10[2].split(",");
                    Collections.addAll(FI_BatsmenBallsF_arrList, temp13);
                    String temp14[]=temp10[3].split(",");
                    Collections.addAll(FI_BatsmenSR_arrList, temp14);
                    String temp15[]=temp10[4].split(",");
                    Collections.addAll(FI_Batsmen4s_arrList, temp15);
                    String temp16[]=temp10[5].split(",");
                    Collections.addAll(FI_Batsmen6s_arrList, temp16);
                    String temp17[]=temp10[6].split(",");
                    Collections.addAll(FI_BatsmenOutDetails_arrList, temp17);
                    String temp18[]=temp10[7].split(",");
                    Collections.addAll(FI_BatsmenOut_byFielder_arrList, temp18);
                    String temp19[]=temp10[8].split(",");
                    Collections.addAll(FI_BatsmenOut_byFielder2_arrList, temp19);
                    String temp50[]=temp10[9].split(",");
                    Collections.addAll(FI_BatsmenOut_byBowler_arrList, temp50);
                    String temp51[]=temp10[10].split(",");
                    Collections.addAll(FI_WicketNo_arrList, temp51);
                    String temp52[]=temp10[11].split(",");
                    Collections.addAll(FI_FallAtScore_arrList, temp52);
                    String temp53[]=temp10[12].split(",");
                    Collections.addAll(FI_FallAtOver_arrList, temp53);
                }

                //Partnership Data
                String temp30[]=temp3.split("`");
                // Same split rule as the batting block, but this block reads fields 0 through 8.
                // The partnership row therefore needs 9 backtick-separated fields with a non-empty
                // last one.
                if (temp30.length>0){

                    //Pship Table
                    String temp31[]=temp30[0].split(",");
                    Collections.addAll(FI_PshipPartners1_arrList, temp31);
                    String temp32[]=temp30[1].split(",");
                    Collections.addAll(FI_PshipPartners2_arrList, temp32);
                    String temp33[]=temp30[2].split(",");
                    Collections.addAll(FI_PartnershipRuns_arrList, temp33);
                    String temp34[]=temp30[3].split(",");
                    Collections.addAll(FI_PartnershipBalls_arrList, temp34);
                    String temp35[]=temp30[4].split(",");
                    Collections.addAll(FI_PartnershipOutDetails_arrList, temp35);

                    //Pship - Players (Partnership details)
                    String temp36[]=temp30[5].split(",");
                    Collections.addAll(FI_PshipPartners1_runs_arrList, temp36);
                    String temp37[]=temp30[6].split(",");
                    Collections.addAll(FI_PshipPartners2_runs_arrList, temp37);
                    String temp38[]=temp30[7].split(",");
                    Collections.addAll(FI_PshipPartners1_balls_arrList, temp38);
                    String temp39[]=temp30[8].split(",");
                    Collections.addAll(FI_PshipPartners2_balls_arrList, temp39);
                }

                //Bowling Table
                String temp40[]=temp4.split("`");
                // Reads fields 0 through 10, so the bowling row needs 11 backtick-separated fields
                // with a non-empty last one. Each field is a comma list, appended as-is to its
                // list.
                if (temp40.length>0) {
                    String temp41[] = temp40[0].split(",");
                    Collections.addAll(FI_BowlingPID_arrList, temp41);
                    String temp42[] = temp40[1].split(",");
                    Collections.addAll(FI_BowlerOvers_arrList, temp42);
                    String temp43[] = temp40[2].split(",");
                    Collections.addAll(FI_BowlerMaiden_arrList, temp43);
                    String temp44[] = temp40[3].split(",");
                    Collections.addAll(FI_BowlerRuns_arrList, temp44);
                    String temp45[] = temp40[4].split(",");
                    Collections.addAll(FI_BowlerWickets_arrList, temp45);
                    String temp46[] = temp40[5].split(",");
                    Collections.addAll(FI_BowlerEconomy_arrList, temp46);
                    String temp47[] = temp40[6].split(",");
                    Collections.addAll(FI_BowlerDot_arrList, temp47);
                    String temp48[] = temp40[7].split(",");
                    Collections.addAll(FI_Bowler4s_arrList, temp48);
                    String temp49[] = temp40[8].split(",");
                    Collections.addAll(FI_Bowler6s_arrList, temp49);
                    String temp50[] = temp40[9].split(",");
                    Collections.addAll(FI_BowlerExtrasWide_arrList, temp50);
                    String temp51[] = temp40[10].split(",");
                    Collections.addAll(FI_BowlerExtrasNoBall_arrList, temp51);

                }

                //----------------------------------------------------------------------------------------------

                //Bowling First Team Data
                SI_Captain=TournamentActivity_Cricket.completed_arr_SI_Captain.get(f);
                SI_customTeamname =TournamentActivity_Cricket.getTeamname(BatSecondId);
                SI_score= Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_score.get(f));
                SI_Wickets= Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_wkt.get(f));
                SI_overs=TournamentActivity_Cricket.completed_arr_SI_Overs.get(f);
                String temp24=TournamentActivity_Cricket.completed_arr_SI_extras.get(f);
                // Same five-value extras layout as the first innings, in the order bye, leg bye,
                // wide, no ball, penalty.
                String[] temp25=temp24.split(",");
                SI_Bye= Integer.parseInt(temp25[0]);
                SI_LegBye= Integer.parseInt(temp25[1]);
                SI_Wide= Integer.parseInt(temp25[2]);
                SI_NoBall= Integer.parseInt(temp25[3]);
                SI_Penalty= Integer.parseInt(temp25[4]);
                SI_LatsOverRuns= Integer.parseInt(TournamentActivity_Cricket.completed_arr_SI_LastOverRuns.get(f));

                //Bowling First Team Squad
                String temp26=TournamentActivity_Cricket.completed_arr_SI_Squad.get(f);
                String[] temp27=temp26.split("`");
                Collections.addAll(SI_squad, temp27);

                //Bowling First Team Player Data
                String temp5=TournamentActivity_Cricket.completed_arr_SI_BattingData.get(f);
                String temp6=TournamentActivity_Cricket.completed_arr_SI_pshipData.get(f);
                String temp7=TournamentActivity_Cricket.completed_arr_SI_BowlingData.get(f);
                SI_Commentry_data=TournamentActivity_Cricket.completed_arr_SI_commntryData.get(f);
                SI_Commentry_stats=TournamentActivity_Cricket.completed_arr_SI_commntryStats.get(f);
                SI_fastest30s50s100s_data=TournamentActivity_Cricket.completed_arr_SI_fastest3050100.get(f);
                SI_hattrick_data=TournamentActivity_Cricket.completed_arr_SI_HattrickData.get(f);

                // The second innings uses the same 13-field batting layout and the same split
                // rules as the first innings.
                String temp60[]=temp5.split("`");
                if (temp60.length>0){

                    //Batting Table
                    String temp61[]=temp60[0].split(",");
                    Collections.addAll(SI_BattingPID_arrList, temp61);
                    String temp62[]=temp60[1].split(",");
                    Collections.addAll(SI_BatsmenRuns_arrList, temp62);
                    String temp63[]=temp60[2].split(",");
                    Collections.addAll(SI_BatsmenBallsF_arrList, temp63);
                    String temp64[]=temp60[3].split(",");
                    Collections.addAll(SI_BatsmenSR_arrList, temp64);
                    String temp65[]=temp60[4].split(",");
                    Collections.addAll(SI_Batsmen4s_arrList, temp65);
                    String temp66[]=temp60[5].split(",");
                    Collections.addAll(SI_Batsmen6s_arrList, temp66);
                    String temp67[]=temp60[6].split(",");
                    Collections.addAll(SI_BatsmenOutDetails_arrList, temp67);
                    String temp68[]=temp60[7].split(",");
                    Collections.addAll(SI_BatsmenOut_byFielder_arrList, temp68);
                    String temp69[]=temp60[8].split(",");
                    Collections.addAll(SI_BatsmenOut_byFielder2_arrList, temp69);
                    String temp81[]=temp60[9].split(",");
                    Collections.addAll(SI_BatsmenOut_byBowler_arrList, temp81);
                    String temp82[]=temp60[10].split(",");
                    Collections.addAll(SI_WicketNo_arrList, temp82);
                    String temp83[]=temp60[11].split(",");
                    Collections.addAll(SI_FallAtScore_arrList, temp83);
                    String temp84[]=temp60[12].split(",");
                    Collections.addAll(SI_FallAtOver_arrList, temp84);
                }

                //Partnership Data
                String temp70[]=temp6.split("`");
                // The second innings uses the same 9-field partnership layout as the first
                // innings.
                if (temp70.length>0){

                    //Pship Table
                    String temp71[]=temp70[0].split(",");
                    Collections.addAll(SI_PshipPartners1_arrList, temp71);
                    String temp72[]=temp70[1].split(",");
                    Collections.addAll(SI_PshipPartners2_arrList, temp72);
                    String temp73[]=temp70[2].split(",");
                    Collections.addAll(SI_PartnershipRuns_arrList, temp73);
                    String temp74[]=temp70[3].split(",");
                    Collections.addAll(SI_PartnershipBalls_arrList, temp74);
                    String temp75[]=temp70[4].split(",");
                    Collections.addAll(SI_PartnershipOutDetails_arrList, temp75);

                    //Pship - Players (Partnership details)
                    String temp76[]=temp70[5].split(",");
                    Collections.addAll(SI_PshipPartners1_runs_arrList, temp76);
                    String temp77[]=temp70[6].split(",");
                    Collections.addAll(SI_PshipPartners2_runs_arrList, temp77);
                    String temp78[]=temp70[7].split(",");
                    Collections.addAll(SI_PshipPartners1_balls_arrList, temp78);
                    String temp79[]=temp70[8].split(",");
                    Collections.addAll(SI_PshipPartners2_balls_arrList, temp79);
                }

                //Bowling Table
                String temp80[]=temp7.split("`");
                // The second innings uses the same 11-field bowling layout as the first innings.
                if (temp80.length>0) {
                    String temp81[] = temp80[0].split(",");
                    Collections.addAll(SI_BowlingPID_arrList, temp81);
                    String temp82[] = temp80[1].split(",");
                    Collections.addAll(SI_BowlerOvers_arrList, temp82);
                    String temp83[] = temp80[2].split(",");
                    Collections.addAll(SI_BowlerMaiden_arrList, temp83);
                    String temp84[] = temp80[3].split(",");
                    Collections.addAll(SI_BowlerRuns_arrList, temp84);
                    String temp85[] = temp80[4].split(",");
                    Collections.addAll(SI_BowlerWickets_arrList, temp85);
                    String temp86[] = temp80[5].split(",");
                    Collections.addAll(SI_BowlerEconomy_arrList, temp86);
                    String temp87[] = temp80[6].split(",");
                    Collections.addAll(SI_BowlerDot_arrList, temp87);
                    String temp88[] = temp80[7].split(",");
                    Collections.addAll(SI_Bowler4s_arrList, temp88);
                    String temp89[] = temp80[8].split(",");
                    Collections.addAll(SI_Bowler6s_arrList, temp89);
                    String temp90[] = temp80[9].split(",");
                    Collections.addAll(SI_BowlerExtrasWide_arrList, temp90);
                    String temp91[] = temp80[10].split(",");
                    Collections.addAll(SI_BowlerExtrasNoBall_arrList, temp91);
                }



                showTitleBar();
                df = new DecimalFormat("#.##");
                df.setMaximumFractionDigits(2);
                // Forces exactly two decimals, so 7.5 prints as "7.50" and 8.333 as "8.33".
                df.setMinimumFractionDigits(2);
                // A fresh empty map and list replace any earlier ones here. They are created
                // before the adapter, which is built from these same instances.
                expandableListDetail = new HashMap<String, List<String>>();
                expandableListTitle = new ArrayList<String>();
                BAdapter = new EditExpandableScorecardAdapter(com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditCompletedMatchActivity_Cricket.this,expandableListTitle,expandableListDetail,"Completed");
                exp_list.setAdapter(BAdapter);
                // Runs after the adapter is attached to exp_list. The innings data, team score and
                // player of the match are handled only once every field above has been loaded.
                fill_Show_InningsData();
                display_TeamScore();
                getsetPOM();
                // Only the first entry whose id equals MatchId is loaded; any later entry with the
                // same id is ignored. If no entry matches, nothing is loaded and the scorecard and
                // adapter are not set up.
                break;

            }
        }
    }

}
