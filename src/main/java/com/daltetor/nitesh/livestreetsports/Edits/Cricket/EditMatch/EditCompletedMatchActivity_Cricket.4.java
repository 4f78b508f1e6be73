package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.EditExpandableScorecardAdapter;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one completed match's scorecard in static fields, filled from elsewhere, and rebuilds the
 * two-innings expandable scorecard from them. Every FI_ list and every SI_ list of the same kind
 * is parallel: entry i of each belongs to the same batsman or bowler.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {

    public static String MatchNumber, MatchState, BatFirstId, BatSecondId;
    public static int TotalOvers;

    public static TextView subtitleBar, titleBar;

    // HashMap for ExpandableListView
    public static HashMap<String, List<String>> expandableListDetail;
    public static List<String> expandableListTitle;
    public static ExpandableListView exp_list;
    public static EditExpandableScorecardAdapter BAdapter;

    public static String FI_Captain,SI_Captain;
    public static ArrayList<String> FI_squad;
    public static ArrayList<String> FI_BattingPID_arrList;
    public static ArrayList<String> FI_BatsmenRuns_arrList;
    public static ArrayList<String> FI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_Batsmen4s_arrList;
    public static ArrayList<String> FI_Batsmen6s_arrList;
    public static ArrayList<String> FI_BatsmenOutDetails_arrList;
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder2_arrList;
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
    public static ArrayList<String> FI_WicketNo_arrList;
    public static ArrayList<String> FI_FallAtScore_arrList;
    public static ArrayList<String> FI_FallAtOver_arrList;
    public static int FI_score,FI_Wickets;
    public static String FI_overs;
    public static int FI_Wide,FI_NoBall,FI_Bye,FI_LegBye,FI_Penalty;

    public static ArrayList<String> SI_squad;
    public static ArrayList<String> SI_BattingPID_arrList;
    public static ArrayList<String> SI_BatsmenRuns_arrList;
    public static ArrayList<String> SI_BatsmenBallsF_arrList;
    public static ArrayList<String> SI_Batsmen4s_arrList;
    public static ArrayList<String> SI_Batsmen6s_arrList;
    public static ArrayList<String> SI_BatsmenOutDetails_arrList;
    public static ArrayList<String> SI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder2_arrList;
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
    public static ArrayList<String> SI_WicketNo_arrList;
    public static ArrayList<String> SI_FallAtScore_arrList;
    public static ArrayList<String> SI_FallAtOver_arrList;
    public static int SI_score,SI_Wickets;
    public static String SI_overs;
    public static int SI_Wide,SI_NoBall,SI_Bye,SI_LegBye,SI_Penalty;

    public static DecimalFormat df;

    public static ProgressDialog progressDialog;

    /**
     * Both bars scroll their text as a marquee. The single-line setting and setSelected are what
     * start the scroll, and a repeat limit of -1 makes it loop forever.
     */
    public static void showTitleBar(){
        //Set team names and match details on the title bar
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        titleBar.setText(TournamentActivity_Cricket.getTeamname(BatFirstId)+" vs "+TournamentActivity_Cricket.getTeamname(BatSecondId));
        subtitleBar.setText("Match No. "+MatchNumber+" "+ "("+TotalOvers+" " + "Overs)" + " | "+MatchState);
    }


    /**
     * Clears and rebuilds both groups on every call, so calling it again does not duplicate rows.
     * Each row is one string with fields split by a backtick: the section, then the row kind, then
     * the fields for that kind.
     */
    public static void fill_Show_InningsData(){
        expandableListDetail.clear();
        expandableListTitle.clear();

        List<String> FI_Batting = new ArrayList<>();
        List<String> SI_Batting = new ArrayList<>();

        FI_Batting.add("Batting"+"`"+"Header"+"`"+TournamentActivity_Cricket.getTeamname(BatFirstId));

        // Index i must be valid in every FI_ batting list. A shorter list throws
        // IndexOutOfBoundsException.
        for(int i = 0; i < FI_BattingPID_arrList.size(); i++)
        {
            String BOutDescription = getOut_description(FI_BatsmenOutDetails_arrList.get(i),
                    FI_BatsmenOut_byBowler_arrList.get(i), FI_BatsmenOut_byFielder_arrList.get(i),
                    FI_BatsmenOut_byFielder2_arrList.get(i));

            String name = getShortName(TournamentActivity_Cricket.getPlayername(FI_BattingPID_arrList.get(i)), 18);

            if (FI_BattingPID_arrList.get(i).equals(FI_Captain)) {
                name = name + " (c)";
            }

            // parseInt throws on blank or non-numeric text, so runs and balls must be stored as
            // plain integers.
            int runs_int = Integer.parseInt(FI_BatsmenRuns_arrList.get(i));
            int balls_int = Integer.parseInt(FI_BatsmenBallsF_arrList.get(i));

            String strikeRate="0.00";

            // Without this guard, zero balls would divide by zero and print Infinity or NaN. For
            // example, 45 runs off 30 balls gives 4500 / 30 = 150.
            if (balls_int > 0)
                strikeRate = df.format((float) (runs_int * 100) / balls_int);

             FI_Batting.add("Batting"+"`"+"Data"+"`"+TournamentActivity_Cricket.getTeamname(BatFirstId)+"`"+FI_BattingPID_arrList.get(i)+"`"+name+"`"
                    +FI_BatsmenRuns_arrList.get(i)+"`"+FI_BatsmenBallsF_arrList.get(i)+"`"+FI_Batsmen4s_arrList.get(i)+"`"+FI_Batsmen6s_arrList.get(i)+"`"+strikeRate+"`"+BOutDescription+"`"+"1st");
        }
        //Batting If there is anyone yet to bat
        for(int t = 0; t < FI_squad.size(); t++){
            // Squad members missing from the batting list did not bat. They are still listed, with
            // blank stats.
            int index = FI_BattingPID_arrList.indexOf(FI_squad.get(t));
            if(index== -1) {
                //show in batting order but yet to bat
                String name = getShortName(TournamentActivity_Cricket.getPlayername(FI_squad.get(t)), 18);
                if (FI_squad.get(t).equals(FI_Captain)) {
                    name = name + " (c)";
                }
                // The six blank fields keep this row at 12 fields, the same as a row for a player
                // who batted.
                FI_Batting.add("Batting"+"`"+"Data"+"`"+"Team A"+"`"+FI_squad.get(t)+"`"+name+"`"
                        +" "+"`"+" "+"`"+" "+"`"+" "+"`"+" "+"`"+" "+"`"+"1st");
            }
        }

        //Batting-Extras
        int FI_Extras = FI_Bye+FI_LegBye+FI_Wide+FI_NoBall+FI_Penalty;
        // Example: b 1, lb 2, w 3, nb 0, p 0 gives extras of 6.
        String extrasdescription = "b "+FI_Bye+", lb "+FI_LegBye+", w "+FI_Wide+", nb "+FI_NoBall+", p "+FI_Penalty;
        FI_Batting.add("Batting"+"`"+"Extras"+"`"+FI_Extras+"`"+extrasdescription);

        //Batting-Total
        String totalScore = FI_score+"/"+FI_Wickets;
        FI_Batting.add("Batting"+"`"+"Total"+"`"+totalScore+ " "+"(" + FI_overs + " ov)"+"`"+"CRR "+getCRR(FI_score, FI_overs));

        //Batting-Fall of Wickets
        ArrayList<String> wicket_info = new ArrayList<>();
        // Wicket numbers are stored as unpadded decimal text, so "3" matches but "03" would not. A
        // wicket number with no record is skipped.
        for(int w=1; w<=FI_Wickets; w++){
            int index = FI_WicketNo_arrList.indexOf(""+w);
            if(index>-1){
                //index  is one of the fallen wickets details
                wicket_info.add(w+"-"+FI_FallAtScore_arrList.get(index)+" ("+getShortName(TournamentActivity_Cricket.getPlayername(FI_BattingPID_arrList.get(index)), 12)+", "+FI_FallAtOver_arrList.get(index)+" ov)");
            }
        }
        // With no wickets, a single sentinel entry replaces what would otherwise be an empty join.
        if(wicket_info.size()==0)
        {
            wicket_info.add("noWicketsFallen");
        }
        FI_Batting.add("Batting"+"`"+"Fall of wickets"+"`"+TextUtils.join(", ", wicket_info));

        //Bowling-Header
        FI_Batting.add("Bowling"+"`"+"Header");

        //Bowling-All data
        for (int j = 0; j < FI_BowlingPID_arrList.size(); j++) {
            // The bowling team for the first innings is the side that batted second.
            String BInfo ="Bowling"+"`"+"Data"+"`"+TournamentActivity_Cricket.getTeamname(BatSecondId)+"`"+FI_BowlingPID_arrList.get(j)+"`"+getShortName(TournamentActivity_Cricket.getPlayername(FI_BowlingPID_arrList.get(j)), 15)+"`"
                    +FI_BowlerOvers_arrList.get(j)+"`"+FI_BowlerMaiden_arrList.get(j)+"`"+FI_BowlerRuns_arrList.get(j)+"`"+FI_BowlerWickets_arrList.get(j)+"`"
                    +FI_BowlerEconomy_arrList.get(j)+"`"+FI_BowlerDot_arrList.get(j)+"`"+FI_Bowler4s_arrList.get(j)+"`"+FI_Bowler6s_arrList.get(j)+"`"+FI_BowlerExtrasWide_arrList.get(j)+"`"+FI_BowlerExtrasNoBall_arrList.get(j)+"`"+"1st";

            FI_Batting.add(BInfo);
        }

        String FI_Total =totalScore+" (" + FI_overs + " ov)";

        // The group key is team name plus score. Two groups with the same key would overwrite each
        // other in the map.
        expandableListDetail.put(TournamentActivity_Cricket.getTeamname(BatFirstId)+":"+FI_Total, FI_Batting);
        // HashMap has no order, so this title list fixes the group order: first innings, then
        // second.
        expandableListTitle.add(TournamentActivity_Cricket.getTeamname(BatFirstId)+":"+FI_Total);


        SI_Batting.add("Batting"+"`"+"Header"+"`"+TournamentActivity_Cricket.getTeamname(BatSecondId));

        //Batting- Already Batted
        for(int i = 0; i < SI_BattingPID_arrList.size(); i++)
        {
            // Index i must be valid in every SI_ batting list, as in the first innings.
            String BOutDescription = getOut_description(SI_BatsmenOutDetails_arrList.get(i),
                    SI_BatsmenOut_byBowler_arrList.get(i), SI_BatsmenOut_byFielder_arrList.get(i),
                    SI_BatsmenOut_byFielder2_arrList.get(i));

            String name = getShortName(TournamentActivity_Cricket.getPlayername(SI_BattingPID_arrList.get(i)), 18);
            if (SI_BattingPID_arrList.get(i).equals(SI_Captain)) {
                name = name + " (c)";
            }

            // Runs and balls must parse as integers here too.
            int runs_int = Integer.parseInt(SI_BatsmenRuns_arrList.get(i));
            int balls_int = Integer.parseInt(SI_BatsmenBallsF_arrList.get(i));

            String strikeRate="0.00";

            // This keeps the zero-ball innings at "0.00", as in the first innings.
            if (balls_int > 0)
                strikeRate = df.format((float) (runs_int * 100) / balls_int);

            SI_Batting.add("Batting"+"`"+"Data"+"`"+TournamentActivity_Cricket.getTeamname(BatSecondId)+"`"+SI_BattingPID_arrList.get(i)+"`"+name+"`"
                    +SI_BatsmenRuns_arrList.get(i)+"`"+SI_BatsmenBallsF_arrList.get(i)+"`"+SI_Batsmen4s_arrList.get(i)+"`"+SI_Batsmen6s_arrList.get(i)+"`"+strikeRate+"`"+BOutDescription+"`"+"2nd");
        }
        //Batting If there is anyone yet to bat
        for(int m = 0; m < SI_squad.size(); m++){
            int index = SI_BattingPID_arrList.indexOf(SI_squad.get(m));
            if(index== -1){
                //show in batting order but yet to bat
                String name = getShortName(TournamentActivity_Cricket.getPlayername(SI_squad.get(m)), 18);
                if (SI_squad.get(m).equals(SI_Captain)) {
                    name = name + " (c)";
                }
                // Blank fields keep this row the same width as rows for batsmen who batted.
                SI_Batting.add("Batting"+"`"+"Data"+"`"+"Team A"+"`"+SI_squad.get(m)+"`"+name+"`"
                        +" "+"`"+" "+"`"+" "+"`"+" "+"`"+" "+"`"+" "+"`"+"1st");
            }
        }
        //Batting-Extras
        int SI_Extras = SI_Bye+SI_LegBye+SI_Wide+SI_NoBall+SI_Penalty;
        String SI_extrasdescription = "b "+SI_Bye+", lb "+SI_LegBye+", w "+SI_Wide+", nb "+SI_NoBall+", p "+SI_Penalty;
        SI_Batting.add("Batting"+"`"+"Extras"+"`"+SI_Extras+"`"+SI_extrasdescription);

        //Batting-Total
        String SI_totalScore = SI_score+"/"+SI_Wickets;
        SI_Batting.add("Batting"+"`"+"Total"+"`"+SI_totalScore+ " "+"(" + SI_overs + " ov)"+"`"+"CRR "+getCRR(SI_score, SI_overs));

        //Batting-Fall of Wickets
        ArrayList<String> Swicket_info = new ArrayList<>();
        // Wickets are looked up by number from 1 up to the total. Entries without a record are
        // left out.
        for(int v=1; v<=SI_Wickets; v++){
            int index = SI_WicketNo_arrList.indexOf(""+v);
            if(index>-1){
                //index  is one of the fallen wickets details
                Swicket_info.add(v+"-"+SI_FallAtScore_arrList.get(index)+" ("+getShortName(TournamentActivity_Cricket.getPlayername(SI_BattingPID_arrList.get(index)), 12)+", "+SI_FallAtOver_arrList.get(index)+" ov)");
            }
        }

        // A sentinel entry stands in for an empty fall-of-wickets line.
        if(Swicket_info.size()==0){
            //if totalWickets=0

            Swicket_info.add("noWicketsFallen");

        }

        SI_Batting.add("Batting"+"`"+"Fall of wickets"+"`"+TextUtils.join(", ", Swicket_info));


        //Bowling-Header
        SI_Batting.add("Bowling"+"`"+"Header");

        //Bowling-All data
        for (int k = 0; k < SI_BowlingPID_arrList.size(); k++) {
            // The bowling team for the second innings is the side that batted first.
            String BSInfo = "Bowling"+"`"+"Data"+"`"+TournamentActivity_Cricket.getTeamname(BatFirstId)+"`"+SI_BowlingPID_arrList.get(k)+"`"+getShortName(TournamentActivity_Cricket.getPlayername(SI_BowlingPID_arrList.get(k)), 15)+"`"
                    +SI_BowlerOvers_arrList.get(k)+"`"+SI_BowlerMaiden_arrList.get(k)+"`"+SI_BowlerRuns_arrList.get(k)+"`"+SI_BowlerWickets_arrList.get(k)+"`"
                    +SI_BowlerEconomy_arrList.get(k)+"`"+SI_BowlerDot_arrList.get(k)+"`"+SI_Bowler4s_arrList.get(k)+"`"+SI_Bowler6s_arrList.get(k)+"`"+SI_BowlerExtrasWide_arrList.get(k)+"`"+SI_BowlerExtrasNoBall_arrList.get(k)+"`"+"2nd";

            SI_Batting.add(BSInfo);
        }

        String SI_Total =SI_totalScore+" (" + SI_overs + " ov)";

        expandableListDetail.put(TournamentActivity_Cricket.getTeamname(BatSecondId)+":"+SI_Total, SI_Batting);
        expandableListTitle.add(TournamentActivity_Cricket.getTeamname(BatSecondId)+":"+SI_Total);

        // The adapter must be notified before groups are expanded. Expanding groups 0 and 1
        // assumes exactly two titles were added above.
        BAdapter.notifyDataSetChanged();
        exp_list.expandGroup(0);
        exp_list.expandGroup(1);
        // The dialog closes only after both innings are built. An exception earlier in this method
        // leaves it showing.
        progressDialog.dismiss();

    }

}
