package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import androidx.appcompat.app.AppCompatActivity;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds the player-of-the-match calculation for a tournament cricket match. getPOM_forMatch turns
 * both teams' batting, partnership and bowling columns into point entries, sums them per player
 * name, takes the top three and calls savePOM_database with one name, or two names joined by a
 * backtick. A preferred team in pomTeamForFinalMatch can move the award to a lower-placed player
 * of that team.
 */
public class TournamentActivity_Cricket extends AppCompatActivity {

    //player of the match decided using these point rules
    public void getPOM_forMatch(String matchId, String matchOvers, String pomTeamForFinalMatch, String tName1, String tName2, String strArrTeam1Batting, String strArrTeam1Bowling, String strArrTeam1Fielding, ArrayList<String> arrAllPlayersTeam1, String strArrTeam2Batting, String strArrTeam2Bowling, String strArrTeam2Fielding, ArrayList<String> arrAllPlayersTeam2) {

        /*
        POM point codes (the points of each code come from getPoints for the match overs):
        (1) runs scored, (2) fours, (3) sixes, (4) duck, (5) not out
        (6)-(11) strike rate bands, counted only after a minimum number of balls faced
        (12)-(30) score bands
        (31)-(42) partnership bands, given to both players of the pair
        (43) wickets, (44)-(52) bonus for 2 to 10 wickets
        (53) maiden overs, (54) wides
        (55)-(66) economy bands, counted only after a minimum number of overs bowled
        (67), (68) further bowling counts
        (69) catches, (70) stumpings, (71) run out by, (72) run out with
        (73) played in the match
        */

        //each string holds columns separated by ` with comma separated values per player
        String[] batStringArrayTeam1 = strArrTeam1Batting.split("`");

        //columns: name, runs, balls, SR, fours, sixes, dismissal, fielder 1, fielder 2, bowler
        ArrayList<String> arrTeam1BatNames  = new ArrayList<>();
        ArrayList<String> arrTeam1BatRuns = new ArrayList<>();
        ArrayList<String> arrTeam1BatBalls = new ArrayList<>();
        ArrayList<String> arrTeam1BatOut4 = new ArrayList<>();
        ArrayList<String> arrTeam1BatOut6 = new ArrayList<>();
        ArrayList<String> arrTeam1BatSR = new ArrayList<>();
        ArrayList<String> arrTeam1BatDismiss = new ArrayList<>();
        ArrayList<String> arrTeam1BatFieldName1 = new ArrayList<>();
        ArrayList<String> arrTeam1BatFieldName2 = new ArrayList<>();
        ArrayList<String> arrTeam1BatBowlerName = new ArrayList<>();

        //check if any batsman name exists
        if(batStringArrayTeam1.length > 0) {
            // Each column is split on commas and must hold one value per batsman in the same
            // order, because later loops read every column at the batsman's index. String.split
            // drops trailing empty values, so a column ending in blanks comes out shorter than the
            // names column.
            Collections.addAll(arrTeam1BatNames, batStringArrayTeam1[0].split(","));
            Collections.addAll(arrTeam1BatRuns, batStringArrayTeam1[1].split(","));
            Collections.addAll(arrTeam1BatBalls, batStringArrayTeam1[2].split(","));
            Collections.addAll(arrTeam1BatSR, batStringArrayTeam1[3].split(","));
            Collections.addAll(arrTeam1BatOut4, batStringArrayTeam1[4].split(","));
            Collections.addAll(arrTeam1BatOut6, batStringArrayTeam1[5].split(","));
            Collections.addAll(arrTeam1BatDismiss, batStringArrayTeam1[6].split(","));
            Collections.addAll(arrTeam1BatFieldName1, batStringArrayTeam1[7].split(","));
            Collections.addAll(arrTeam1BatFieldName2, batStringArrayTeam1[8].split(","));
            Collections.addAll(arrTeam1BatBowlerName, batStringArrayTeam1[9].split(","));
        }

        //columns: pName, pairName, partnership runs, then six more columns
        String[] fieldStringArrayTeam1 = strArrTeam1Fielding.split("`");

        //EntireRun holds the first player of the pair, EntireOut the partner, EntireBall the partnership runs
        ArrayList<String> arrTeam1FieldingEntireRun = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireOut = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireBall = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireML50 = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireML60 = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireML70 = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntire4 = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntire6 = new ArrayList<>();
        ArrayList<String> arrTeam1FieldingEntireRPB = new ArrayList<>();

        //check if any pairs exists
        if(fieldStringArrayTeam1.length > 0) {
            // Column 0 holds the first player of each pair. The pair loop reads columns 1 and 2 at
            // the same index, so those must be at least as long as column 0.
            Collections.addAll(arrTeam1FieldingEntireRun, fieldStringArrayTeam1[0].split(","));
            Collections.addAll(arrTeam1FieldingEntireOut, fieldStringArrayTeam1[1].split(","));
            Collections.addAll(arrTeam1FieldingEntireBall, fieldStringArrayTeam1[2].split(","));
            Collections.addAll(arrTeam1FieldingEntireML50, fieldStringArrayTeam1[3].split(","));
            Collections.addAll(arrTeam1FieldingEntireML60, fieldStringArrayTeam1[4].split(","));
            Collections.addAll(arrTeam1FieldingEntireML70, fieldStringArrayTeam1[5].split(","));
            Collections.addAll(arrTeam1FieldingEntire4, fieldStringArrayTeam1[6].split(","));
            Collections.addAll(arrTeam1FieldingEntire6, fieldStringArrayTeam1[7].split(","));
            Collections.addAll(arrTeam1FieldingEntireRPB, fieldStringArrayTeam1[8].split(","));
        }

        //columns used: 0 name, 1 overs, 2 wides, 4 wickets, 5 economy, 6 maidens, 7 and 8 further bowling counts
        String[] bowlStringArrayTeam1 = strArrTeam1Bowling.split("`");

        ArrayList<String> arrTeam1BowlName = new ArrayList<>();
        ArrayList<String> arrTeam1BowlOver = new ArrayList<>();
        ArrayList<String> arrTeam1BowlWB = new ArrayList<>();
        ArrayList<String> arrTeam1BowlCol3 = new ArrayList<>();
        ArrayList<String> arrTeam1BowlWkt = new ArrayList<>();
        ArrayList<String> arrTeam1BowlECO = new ArrayList<>();
        ArrayList<String> arrTeam1BowlMO = new ArrayList<>();
        ArrayList<String> arrTeam1BowlFieldStr = new ArrayList<>();
        ArrayList<String> arrTeam1BowlFieldStrWkt = new ArrayList<>();
        ArrayList<String> arrTeam1BowlCol9 = new ArrayList<>();
        ArrayList<String> arrTeam1BowlCol10 = new ArrayList<>();

        //check if any bowler name exists
        if(bowlStringArrayTeam1.length > 0) {
            // The bowler loop reads columns 1, 2, 4, 5, 6, 7 and 8 at each bowler's index, so each
            // of these must hold one value per name in column 0.
            Collections.addAll(arrTeam1BowlName, bowlStringArrayTeam1[0].split(","));
            Collections.addAll(arrTeam1BowlOver, bowlStringArrayTeam1[1].split(","));
            Collections.addAll(arrTeam1BowlWB, bowlStringArrayTeam1[2].split(","));
            Collections.addAll(arrTeam1BowlCol3, bowlStringArrayTeam1[3].split(","));
            Collections.addAll(arrTeam1BowlWkt, bowlStringArrayTeam1[4].split(","));
            Collections.addAll(arrTeam1BowlECO, bowlStringArrayTeam1[5].split(","));
            Collections.addAll(arrTeam1BowlMO, bowlStringArrayTeam1[6].split(","));
            Collections.addAll(arrTeam1BowlFieldStr, bowlStringArrayTeam1[7].split(","));
            Collections.addAll(arrTeam1BowlFieldStrWkt, bowlStringArrayTeam1[8].split(","));
            Collections.addAll(arrTeam1BowlCol9, bowlStringArrayTeam1[9].split(","));
            Collections.addAll(arrTeam1BowlCol10, bowlStringArrayTeam1[10].split(","));
        }

        //columns: name, runs, balls, SR, fours, sixes, dismissal, fielder 1, fielder 2, bowler
        String[] batStringArrayTeam2 = strArrTeam2Batting.split("`");

        ArrayList<String> arrTeam2BatNames = new ArrayList<>();
        ArrayList<String> arrTeam2BatRuns = new ArrayList<>();
        ArrayList<String> arrTeam2BatBalls = new ArrayList<>();
        ArrayList<String> arrTeam2BatOut4 = new ArrayList<>();
        ArrayList<String> arrTeam2BatOut6 = new ArrayList<>();
        ArrayList<String> arrTeam2BatSR = new ArrayList<>();
        ArrayList<String> arrTeam2BatDismiss = new ArrayList<>();
        ArrayList<String> arrTeam2BatFieldName1 = new ArrayList<>();
        ArrayList<String> arrTeam2BatFieldName2 = new ArrayList<>();
        ArrayList<String> arrTeam2BatBowlerName = new ArrayList<>();

        //check if any batsman name exists
        if(batStringArrayTeam2.length > 0) {
            // Same column layout and length rule as team 1 batting.
            Collections.addAll(arrTeam2BatNames, batStringArrayTeam2[0].split(","));
            Collections.addAll(arrTeam2BatRuns, batStringArrayTeam2[1].split(","));
            Collections.addAll(arrTeam2BatBalls, batStringArrayTeam2[2].split(","));
            Collections.addAll(arrTeam2BatSR, batStringArrayTeam2[3].split(","));
            Collections.addAll(arrTeam2BatOut4, batStringArrayTeam2[4].split(","));
            Collections.addAll(arrTeam2BatOut6, batStringArrayTeam2[5].split(","));
            Collections.addAll(arrTeam2BatDismiss, batStringArrayTeam2[6].split(","));
            Collections.addAll(arrTeam2BatFieldName1, batStringArrayTeam2[7].split(","));
            Collections.addAll(arrTeam2BatFieldName2, batStringArrayTeam2[8].split(","));
            Collections.addAll(arrTeam2BatBowlerName, batStringArrayTeam2[9].split(","));
        }

        //columns: pName, pairName, partnership runs, then six more columns
        String[] fieldStringArrayTeam2 = strArrTeam2Fielding.split("`");

        //EntireRun holds the first player of the pair, EntireOut the partner, EntireBall the partnership runs
        ArrayList<String> arrTeam2FieldingEntireRun = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireOut = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireBall = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireML50 = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireML60 = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireML70 = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntire4 = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntire6 = new ArrayList<>();
        ArrayList<String> arrTeam2FieldingEntireRPB = new ArrayList<>();

        //check if any pairs exists
        if(fieldStringArrayTeam2.length > 0) {
            Collections.addAll(arrTeam2FieldingEntireRun, fieldStringArrayTeam2[0].split(","));
            Collections.addAll(arrTeam2FieldingEntireOut, fieldStringArrayTeam2[1].split(","));
            Collections.addAll(arrTeam2FieldingEntireBall, fieldStringArrayTeam2[2].split(","));
            Collections.addAll(arrTeam2FieldingEntireML50, fieldStringArrayTeam2[3].split(","));
            Collections.addAll(arrTeam2FieldingEntireML60, fieldStringArrayTeam2[4].split(","));
            Collections.addAll(arrTeam2FieldingEntireML70, fieldStringArrayTeam2[5].split(","));
            Collections.addAll(arrTeam2FieldingEntire4, fieldStringArrayTeam2[6].split(","));
            Collections.addAll(arrTeam2FieldingEntire6, fieldStringArrayTeam2[7].split(","));
            Collections.addAll(arrTeam2FieldingEntireRPB, fieldStringArrayTeam2[8].split(","));
        }

        //columns used: 0 name, 1 overs, 2 wides, 4 wickets, 5 economy, 6 maidens, 7 and 8 further bowling counts
        String[] bowlStringArrayTeam2 = strArrTeam2Bowling.split("`");

        ArrayList<String> arrTeam2BowlName = new ArrayList<>();
        ArrayList<String> arrTeam2BowlOver = new ArrayList<>();
        ArrayList<String> arrTeam2BowlWB = new ArrayList<>();
        ArrayList<String> arrTeam2BowlCol3 = new ArrayList<>();
        ArrayList<String> arrTeam2BowlWkt = new ArrayList<>();
        ArrayList<String> arrTeam2BowlECO = new ArrayList<>();
        ArrayList<String> arrTeam2BowlMO = new ArrayList<>();
        ArrayList<String> arrTeam2BowlFieldStr = new ArrayList<>();
        ArrayList<String> arrTeam2BowlFieldStrWkt = new ArrayList<>();
        ArrayList<String> arrTeam2BowlCol9 = new ArrayList<>();
        ArrayList<String> arrTeam2BowlCol10 = new ArrayList<>();

        //check if any bowler exists
        if(bowlStringArrayTeam2.length > 0) {
            // Same column layout and length rule as team 1 bowling.
            Collections.addAll(arrTeam2BowlName, bowlStringArrayTeam2[0].split(","));
            Collections.addAll(arrTeam2BowlOver, bowlStringArrayTeam2[1].split(","));
            Collections.addAll(arrTeam2BowlWB, bowlStringArrayTeam2[2].split(","));
            Collections.addAll(arrTeam2BowlCol3, bowlStringArrayTeam2[3].split(","));
            Collections.addAll(arrTeam2BowlWkt, bowlStringArrayTeam2[4].split(","));
            Collections.addAll(arrTeam2BowlECO, bowlStringArrayTeam2[5].split(","));
            Collections.addAll(arrTeam2BowlMO, bowlStringArrayTeam2[6].split(","));
            Collections.addAll(arrTeam2BowlFieldStr, bowlStringArrayTeam2[7].split(","));
            Collections.addAll(arrTeam2BowlFieldStrWkt, bowlStringArrayTeam2[8].split(","));
            Collections.addAll(arrTeam2BowlCol9, bowlStringArrayTeam2[9].split(","));
            Collections.addAll(arrTeam2BowlCol10, bowlStringArrayTeam2[10].split(","));
        }

        //minimum balls faced for strike rate points and minimum overs bowled for economy points
        int ballsFacedToCountForSRCondition = 0;
        int ballsFacedToCount = 0;
        double doubleSR = 0.0;

        int overForEconomyConditionToCount = 0;
        double doubleEconomy = 0.0;

        //balls start
        int balls1=5;
        int balls2=10;
        int balls3=20;

        // Base for the minimum-overs rule. It gives 1 over for up to 10 overs, 1 more (2) for 11
        // to 20, and 2 more (3) for 21 to 50.
        int numberOfOverForMofMToFinalOverRuleToApply1 = 1;

        //points margin within which a lower placed player of the preferred team can still get POM
        int numberOfOverForMofMToFinalOverRuleToApply;

        //start:: set mofm balls value and overs for eco value according to game type, means number of overs
        if(Integer.parseInt(matchOvers)<=10){
            // A non-numeric matchOvers throws NumberFormatException here. Zero and negative values
            // fall into this first tier. Each tier sets three values together: the SR minimum
            // balls, the economy minimum overs, and how far a preferred-team player may trail the
            // leader.
            numberOfOverForMofMToFinalOverRuleToApply = 10;
            ballsFacedToCountForSRCondition = balls1; //for 10 over games atleast 5 balls faced
            overForEconomyConditionToCount = numberOfOverForMofMToFinalOverRuleToApply1;//for 10 over games atleast 1 over bowled
        }else if(Integer.parseInt(matchOvers)>10 && Integer.parseInt(matchOvers)<=20){
            // 11 to 20 overs: 10 balls, 2 overs, and a margin of 20 points.
            numberOfOverForMofMToFinalOverRuleToApply = 20;
            ballsFacedToCountForSRCondition = balls2; //for 20 over games atleast 10 balls faced
            overForEconomyConditionToCount = numberOfOverForMofMToFinalOverRuleToApply1+1;//for 20 over games atleast 2 overs bowled
        }else if(Integer.parseInt(matchOvers)>20 && Integer.parseInt(matchOvers)<=50){
            // 21 to 50 overs: 20 balls, 3 overs, and a margin of 30 points.
            numberOfOverForMofMToFinalOverRuleToApply = 30;
            ballsFacedToCountForSRCondition = balls3; //for 50 over games atleast 20 balls faced
            overForEconomyConditionToCount = numberOfOverForMofMToFinalOverRuleToApply1+2;//for 50 over games atleast 3 overs bowled
        }else{
            //default case
            numberOfOverForMofMToFinalOverRuleToApply = 10;
            // Above 50 overs the first-tier values apply again, so a 60-over match needs only 5
            // balls and 1 over, with a 10-point margin.
            ballsFacedToCountForSRCondition = balls1; //atleast 5 balls faced
            overForEconomyConditionToCount = numberOfOverForMofMToFinalOverRuleToApply1;//atleast 1 over bowled
        }
        //end

        //arrlists to prepare points
        ArrayList<String> arrToPreparePointNames = new ArrayList<>();
        // These three lists are parallel. Entry i is one name, one point code and one multiplier,
        // and every step adds to all three together so the indexes stay aligned for the summing
        // loop.
        ArrayList<String> arrToPreparePointCode = new ArrayList<>();
        ArrayList<String> arrToPreparePointValue = new ArrayList<>();

        //points: batsman, team 1
            for(int i=0;i<arrTeam1BatNames.size();i++) { //start-10

                //preventing from blank points
                if(!arrTeam1BatNames.get(i).equals("")) {

                    //points 1
                    int runsPoint = Integer.parseInt(arrTeam1BatRuns.get(i));
                    // Runs, fours, sixes and balls must be integer text. A blank value throws
                    // NumberFormatException. Only positive runs create a code 1 entry, and its
                    // value is the run total.
                    if (runsPoint>0) {
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("1");
                        arrToPreparePointValue.add(""+runsPoint);
                    }

                    //points 2
                    int out4Point = Integer.parseInt(arrTeam1BatOut4.get(i));
                    // Code 2 and code 3 entries carry the number of fours or sixes as their value,
                    // so 4 fours add the code 2 points times 4.
                    if (out4Point>0){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("2");
                        arrToPreparePointValue.add(arrTeam1BatOut4.get(i));
                    }

                    //points 3
                    int out6Point = Integer.parseInt(arrTeam1BatOut6.get(i));
                    if (out6Point>0){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("3");
                        arrToPreparePointValue.add(arrTeam1BatOut6.get(i));
                    }

                    // The size check keeps a short dismissal column from throwing. A batsman with
                    // no dismissal entry counts as out, and only the exact text "not out" counts
                    // as unbeaten.
                    boolean isNotOut = i < arrTeam1BatDismiss.size() && arrTeam1BatDismiss.get(i).equals("not out");

                    //points 4
                    if (runsPoint==0 && !isNotOut){
                        // A duck needs 0 runs and no "not out". An unbeaten 0 gets code 5 instead.
                        // A listed batsman with 0 runs and any other dismissal text, blank
                        // included, gets code 4.
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("4");
                        arrToPreparePointValue.add("1");
                    }

                    //points 5
                    if (isNotOut){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("5");
                        arrToPreparePointValue.add("1");
                    }

                    //points 6-11
                    ballsFacedToCount = Integer.parseInt(arrTeam1BatBalls.get(i));
                    doubleSR = Double.parseDouble(arrTeam1BatSR.get(i));
                    // The SR column is used as given, not worked out from runs and balls. Bands
                    // are half-open: 50.0 is code 7, 99.99 is still 7, and 100.0 is 8. A strike
                    // rate of 0 with enough balls matches no band.
                    if(ballsFacedToCount>=ballsFacedToCountForSRCondition){
                        if (doubleSR > 0.0 && doubleSR < 50.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("6");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 50.0 && doubleSR < 100.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("7");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 100.0 && doubleSR < 150.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("8");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 150.0 && doubleSR < 200.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("9");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 200.0 && doubleSR < 250.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("10");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 250.0){
                            arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                            arrToPreparePointCode.add("11");
                            arrToPreparePointValue.add("1");
                        }
                    }

                    //points 12-30
                    runsPoint = Integer.parseInt(arrTeam1BatRuns.get(i));
                    // Score bands start at 10 and are half-open, so under 10 runs adds nothing. 49
                    // is code 15 and 50 is code 16. Each batsman gets at most one band, on top of
                    // the code 1 run entry.
                    if (runsPoint>= 10 && runsPoint < 20){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("12");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 20 && runsPoint < 25){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("13");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 25 && runsPoint < 30){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("14");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 30 && runsPoint < 50){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("15");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 50 && runsPoint < 75){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("16");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 75 && runsPoint < 100){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("17");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 100 && runsPoint < 125){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("18");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 125 && runsPoint < 150){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("19");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 150 && runsPoint < 175){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("20");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 175 && runsPoint < 200){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("21");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 200 && runsPoint < 225){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("22");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 225 && runsPoint < 250){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("23");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 250 && runsPoint < 275){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("24");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 275 && runsPoint < 300){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("25");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 300 && runsPoint < 325){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("26");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 325 && runsPoint < 350){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("27");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 350 && runsPoint < 375){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("28");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 375 && runsPoint < 400){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("29");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 400){
                        arrToPreparePointNames.add(arrTeam1BatNames.get(i));
                        arrToPreparePointCode.add("30");
                        arrToPreparePointValue.add("1");
                    }
                }
            }
            //end-10

        //points: batsman, team 2
            for(int i=0;i<arrTeam2BatNames.size();i++) { //start-10

                //preventing from blank points
                if(!arrTeam2BatNames.get(i).equals("")) {

                    //points 1
                    int runsPoint = Integer.parseInt(arrTeam2BatRuns.get(i));
                    // Team 2 batting follows the same rules as team 1. Entries go to the same
                    // shared lists, so totals later combine across teams by name.
                    if (runsPoint>0) {
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("1");
                        arrToPreparePointValue.add(""+runsPoint);
                    }

                    //points 2
                    int out4Point = Integer.parseInt(arrTeam2BatOut4.get(i));
                    if (out4Point>0){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("2");
                        arrToPreparePointValue.add(arrTeam2BatOut4.get(i));
                    }

                    //points 3
                    int out6Point = Integer.parseInt(arrTeam2BatOut6.get(i));
                    if (out6Point>0){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("3");
                        arrToPreparePointValue.add(arrTeam2BatOut6.get(i));
                    }

                    // Same size guard as team 1, so a short team 2 dismissal column counts the
                    // batsman as out.
                    boolean isNotOut = i < arrTeam2BatDismiss.size() && arrTeam2BatDismiss.get(i).equals("not out");

                    //points 4
                    if (runsPoint==0 && !isNotOut){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("4");
                        arrToPreparePointValue.add("1");
                    }

                    //points 5
                    if (isNotOut){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("5");
                        arrToPreparePointValue.add("1");
                    }

                    //points 6-11
                    ballsFacedToCount = Integer.parseInt(arrTeam2BatBalls.get(i));
                    doubleSR = Double.parseDouble(arrTeam2BatSR.get(i));
                    // Team 2 uses the same minimum-balls value, set once from the match length.
                    if(ballsFacedToCount>=ballsFacedToCountForSRCondition){
                        if (doubleSR > 0.0 && doubleSR < 50.0){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("6");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 50.0 && doubleSR < 100.0){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("7");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 100.0 && doubleSR < 150.0){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("8");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 150.0 && doubleSR < 200.0){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("9");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 200.0 && doubleSR < 250.0){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("10");
                            arrToPreparePointValue.add("1");
                        }else if (doubleSR >= 250){
                            arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                            arrToPreparePointCode.add("11");
                            arrToPreparePointValue.add("1");
                        }
                    }

                    //points 12-30
                    runsPoint = Integer.parseInt(arrTeam2BatRuns.get(i));
                    if (runsPoint>= 10 && runsPoint < 20){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("12");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 20 && runsPoint < 25){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("13");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 25 && runsPoint < 30){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("14");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 30 && runsPoint < 50){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("15");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 50 && runsPoint < 75){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("16");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 75 && runsPoint < 100){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("17");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 100 && runsPoint < 125){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("18");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 125 && runsPoint < 150){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("19");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 150 && runsPoint < 175){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("20");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 175 && runsPoint < 200){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("21");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 200 && runsPoint < 225){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("22");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 225 && runsPoint < 250){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("23");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 250 && runsPoint < 275){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("24");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 275 && runsPoint < 300){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("25");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 300 && runsPoint < 325){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("26");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 325 && runsPoint < 350){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("27");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 350 && runsPoint < 375){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("28");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 375 && runsPoint < 400){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("29");
                        arrToPreparePointValue.add("1");
                    }else if (runsPoint >= 400){
                        arrToPreparePointNames.add(arrTeam2BatNames.get(i));
                        arrToPreparePointCode.add("30");
                        arrToPreparePointValue.add("1");
                    }
                }
            }
            //end-10

        //points: partnerships, team 1
            for(int i=0;i<arrTeam1FieldingEntireRun.size();i++) { //start-11

                // Reset for each pair. The value is used only inside the non-blank branch.
                int runsPointField = 0;

                //preventing from blank points
                if(!arrTeam1FieldingEntireRun.get(i).equals("")) {

                    // A "*" in the partnership runs is removed before parsing, so "45*" scores the
                    // same band as "45".
                    if (arrTeam1FieldingEntireBall.get(i).contains("*")) { //strip the * marker before parsing

                        runsPointField = Integer.parseInt(((arrTeam1FieldingEntireBall.get(i)).replace("*", "")));

                    } else {

                        runsPointField = Integer.parseInt(arrTeam1FieldingEntireBall.get(i));

                    }

                    //both players of the pair get the partnership points
                    if (runsPointField >= 15 && runsPointField < 25) {

                        // Partnerships under 15 earn nothing. Both players of the pair get one
                        // entry for the band, so a player in several pairs collects an entry for
                        // each. Bands are half-open: 24 is code 31 and 25 is code 32.
                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("31");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("31");
                        arrToPreparePointValue.add("1");

                    }
                    // The band checks are separate ifs over ranges that do not overlap, so exactly
                    // one matches once a partnership reaches 15.
                    if (runsPointField >= 25 && runsPointField < 40) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("32");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("32");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 40 && runsPointField < 50) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("33");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("33");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 50 && runsPointField < 75) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("34");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("34");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 75 && runsPointField < 100) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("35");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("35");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 100 && runsPointField < 150) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("36");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("36");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 150 && runsPointField < 200) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("37");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("37");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 200 && runsPointField < 250) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("38");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("38");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 250 && runsPointField < 300) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("39");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("39");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 300 && runsPointField < 350) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("40");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("40");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 350 && runsPointField < 400) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("41");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("41");
                        arrToPreparePointValue.add("1");

                    }
                    // A partnership of 400 or more gets code 42 no matter how far above 400 it is.
                    if (runsPointField >= 400) {

                        arrToPreparePointNames.add(arrTeam1FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("42");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam1FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("42");
                        arrToPreparePointValue.add("1");

                    }
                }
            }
            //end-11

        //points: partnerships, team 2
            for(int i=0;i<arrTeam2FieldingEntireRun.size();i++) { //start-11

                int runsPointField = 0;

                //preventing from blank points
                if(!arrTeam2FieldingEntireRun.get(i).equals("")) {

                    // Same "*" removal as team 1, so a marked and an unmarked value of equal size
                    // score the same band.
                    if (arrTeam2FieldingEntireBall.get(i).contains("*")) { //strip the * marker before parsing

                        runsPointField = Integer.parseInt(((arrTeam2FieldingEntireBall.get(i)).replace("*", "")));

                    } else {

                        runsPointField = Integer.parseInt(arrTeam2FieldingEntireBall.get(i));

                    }

                    //both players of the pair get the partnership points
                    if (runsPointField >= 15 && runsPointField < 25) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("31");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("31");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 25 && runsPointField < 40) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("32");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("32");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 40 && runsPointField < 50) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("33");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("33");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 50 && runsPointField < 75) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("34");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("34");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 75 && runsPointField < 100) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("35");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("35");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 100 && runsPointField < 150) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("36");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("36");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 150 && runsPointField < 200) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("37");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("37");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 200 && runsPointField < 250) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("38");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("38");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 250 && runsPointField < 300) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("39");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("39");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 300 && runsPointField < 350) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("40");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("40");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 350 && runsPointField < 400) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("41");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("41");
                        arrToPreparePointValue.add("1");

                    }
                    if (runsPointField >= 400) {

                        arrToPreparePointNames.add(arrTeam2FieldingEntireRun.get(i));
                        arrToPreparePointCode.add("42");
                        arrToPreparePointValue.add("1");

                        arrToPreparePointNames.add(arrTeam2FieldingEntireOut.get(i));
                        arrToPreparePointCode.add("42");
                        arrToPreparePointValue.add("1");

                    }
                }
            }
            //end-11

        //points: bowler, team 1
            for(int i=0;i<arrTeam1BowlName.size();i++) { //start-12

                //preventing from blank points
                if(!arrTeam1BowlName.get(i).equals("")) {

                    //points 43,44-52
                    int wktPoint = Integer.parseInt(arrTeam1BowlWkt.get(i));
                    // Code 43 carries the wicket count as its value, so 3 wickets add the code 43
                    // points times 3. The code 44 to 52 bonus is one extra entry for exactly 2 to
                    // 10 wickets. One wicket gets no bonus, and more than 10 gets only code 43.
                    if (wktPoint > 0) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("43");
                        arrToPreparePointValue.add(""+wktPoint);
                    }
                    if (wktPoint == 2) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("44");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 3) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("45");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 4) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("46");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 5) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("47");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 6) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("48");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 7) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("49");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 8) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("50");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 9) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("51");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 10) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("52");
                        arrToPreparePointValue.add("1");
                    }

                    //points 53
                    int maidenOverPoint = Integer.parseInt(arrTeam1BowlMO.get(i));
                    // Codes 53, 54, 67 and 68 store the raw column text as the value. It is parsed
                    // again when totals are summed, so it must stay a plain integer.
                    if (maidenOverPoint > 0) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("53");
                        arrToPreparePointValue.add(arrTeam1BowlMO.get(i));
                    }

                    //points 54
                    int wideBallsPoint = Integer.parseInt(arrTeam1BowlWB.get(i));
                    // Wides are recorded as a count like any other code. Whether they raise or
                    // lower a total depends only on getPoints for code 54.
                    if (wideBallsPoint > 0) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("54");
                        arrToPreparePointValue.add(arrTeam1BowlWB.get(i));
                    }

                    //points 55-66
                    int oversBowled = (int) Double.parseDouble(arrTeam1BowlOver.get(i));
                    doubleEconomy = Double.parseDouble(arrTeam1BowlECO.get(i));
                    if (oversBowled >= overForEconomyConditionToCount) { //count only if the minimum overs were bowled

                        // Economy bands include their upper bound: 2.0 scores code 55, 2.01 scores
                        // 56, 14.0 scores 65, and anything above 14.0 scores 66. A negative
                        // economy matches no band. The ifs are separate but the ranges do not
                        // overlap, so at most one band is added.
                        if (doubleEconomy>=0 && doubleEconomy<=2.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("55");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>2.0 && doubleEconomy<=3.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("56");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>3.0 && doubleEconomy<=4.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("57");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>4.0 && doubleEconomy<=5.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("58");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>5.0 && doubleEconomy<=6.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("59");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>6.0 && doubleEconomy<=7.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("60");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>7.0 && doubleEconomy<=8.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("61");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>8.0 && doubleEconomy<=9.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("62");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>9.0 && doubleEconomy<=10.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("63");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>10.0 && doubleEconomy<=12.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("64");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>12.0 && doubleEconomy<=14.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("65");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>14.0){
                            arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                            arrToPreparePointCode.add("66");
                            arrToPreparePointValue.add("1");
                        }
                    }

                    //points 67,68
                    int runsFromFielderStroke = Integer.parseInt(arrTeam1BowlFieldStr.get(i));
                    // Columns 7 and 8 feed codes 67 and 68. A zero count adds no entry.
                    if (runsFromFielderStroke > 0) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("67");
                        arrToPreparePointValue.add(arrTeam1BowlFieldStr.get(i));
                    }
                    int wktFromFielderStroke = Integer.parseInt(arrTeam1BowlFieldStrWkt.get(i));
                    if (wktFromFielderStroke > 0) {
                        arrToPreparePointNames.add(arrTeam1BowlName.get(i));
                        arrToPreparePointCode.add("68");
                        arrToPreparePointValue.add(arrTeam1BowlFieldStrWkt.get(i));
                    }
                }
            }
            //end-12

        //points: bowler, team 2
            for(int i=0;i<arrTeam2BowlName.size();i++) { //start-12

                //preventing from blank points
                if(!arrTeam2BowlName.get(i).equals("")) {

                    //points 43,44-52
                    int wktPoint = Integer.parseInt(arrTeam2BowlWkt.get(i));
                    // Team 2 bowlers follow the same wicket, maiden, wide, economy and column 7
                    // and 8 rules as team 1.
                    if (wktPoint > 0) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("43");
                        arrToPreparePointValue.add(""+wktPoint);
                    }
                    if (wktPoint == 2) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("44");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 3) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("45");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 4) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("46");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 5) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("47");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 6) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("48");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 7) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("49");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 8) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("50");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 9) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("51");
                        arrToPreparePointValue.add("1");
                    }
                    if (wktPoint == 10) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("52");
                        arrToPreparePointValue.add("1");
                    }

                    //points 53
                    int maidenOverPoint = Integer.parseInt(arrTeam2BowlMO.get(i));
                    if (maidenOverPoint > 0) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("53");
                        arrToPreparePointValue.add(arrTeam2BowlMO.get(i));
                    }

                    //points 54
                    int wideBallsPoint = Integer.parseInt(arrTeam2BowlWB.get(i));
                    if (wideBallsPoint > 0) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("54");
                        arrToPreparePointValue.add(arrTeam2BowlWB.get(i));
                    }

                    //points 55-66
                    int oversBowled = (int) Double.parseDouble(arrTeam2BowlOver.get(i));
                    doubleEconomy = Double.parseDouble(arrTeam2BowlECO.get(i));
                    if (oversBowled >= overForEconomyConditionToCount) { //count only if the minimum overs were bowled

                        // Same inclusive upper bounds as team 1: an economy of exactly 6.0 scores
                        // code 59, not 60.
                        if (doubleEconomy>=0 && doubleEconomy<=2.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("55");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>2.0 && doubleEconomy<=3.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("56");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>3.0 && doubleEconomy<=4.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("57");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>4.0 && doubleEconomy<=5.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("58");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>5.0 && doubleEconomy<=6.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("59");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>6.0 && doubleEconomy<=7.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("60");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>7.0 && doubleEconomy<=8.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("61");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>8.0 && doubleEconomy<=9.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("62");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>9.0 && doubleEconomy<=10.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("63");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>10.0 && doubleEconomy<=12.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("64");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>12.0 && doubleEconomy<=14.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("65");
                            arrToPreparePointValue.add("1");
                        }
                        if (doubleEconomy>14.0){
                            arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                            arrToPreparePointCode.add("66");
                            arrToPreparePointValue.add("1");
                        }
                    }

                    //points 67,68
                    int runsFromFielderStroke = Integer.parseInt(arrTeam2BowlFieldStr.get(i));
                    if (runsFromFielderStroke > 0) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("67");
                        arrToPreparePointValue.add(arrTeam2BowlFieldStr.get(i));
                    }
                    int wktFromFielderStroke = Integer.parseInt(arrTeam2BowlFieldStrWkt.get(i));
                    if (wktFromFielderStroke > 0) {
                        arrToPreparePointNames.add(arrTeam2BowlName.get(i));
                        arrToPreparePointCode.add("68");
                        arrToPreparePointValue.add(arrTeam2BowlFieldStrWkt.get(i));
                    }
                }
            }
            //end-12

        //points: fielder catches, Wicket keeper stump, run out by, run out with, team 1
            //count catches, stumpings and run outs per fielder
            ArrayList<String> arrTeam1FielderName = new ArrayList<>();
            ArrayList<String> arrTeam1FielderCatch = new ArrayList<>();
            ArrayList<String> arrTeam1StumpName = new ArrayList<>();
            ArrayList<String> arrTeam1StumpStumped = new ArrayList<>();
            ArrayList<String> arrTeam1RunOutByName = new ArrayList<>();
            ArrayList<String> arrTeam1RunOutByRun = new ArrayList<>();
            ArrayList<String> arrTeam1RunOutWithName = new ArrayList<>();
            ArrayList<String> arrTeam1RunOutWithRun = new ArrayList<>();

            //get catchers, stumps, run outs
            for(int i=0;i<arrTeam1BatDismiss.size();i++){

                // Dismissal texts are matched exactly. "c" does not match "c & b", and any
                // difference in case or spacing gives no credit.
                String strDismiss = arrTeam1BatDismiss.get(i);

                // Credits go to the fielders named in the team 1 batting card. Each is counted per
                // distinct name in paired lists, where index i of the name list lines up with
                // index i of the count list.
                if(strDismiss.equals("c")){

                    //check fielder name with dismissal c, and give him catch credit if its not blank
                    String fielderName = arrTeam1BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of catches for the player
                    if(!fielderName.equals("") && !fielderName.equals("-")) {
                        // A blank or "-" fielder gets no credit. Counts are stored as strings and
                        // rewritten on each repeat, so a second catch turns "1" into "2".
                        int foundPlayerPosition = arrTeam1FielderName.indexOf(fielderName);

                        if (foundPlayerPosition == -1) {
                            arrTeam1FielderName.add(fielderName);
                            arrTeam1FielderCatch.add("1");
                        } else {
                            arrTeam1FielderCatch.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam1FielderCatch.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                // A caught and bowled takes the name from the bowler column and joins the same
                // catch list as ordinary catches. A player with one catch and one caught and
                // bowled ends with a single code 69 entry of value 2.
                if(strDismiss.equals("c & b")){ //caught and bowled, the bowler gets the catch credit

                    String fielderName = arrTeam1BatBowlerName.get(i);

                    //if not already contains then put otherwise increase no. of catches for the player
                    if(!fielderName.equals("") && !fielderName.equals("-")) {
                        int foundPlayerPosition = arrTeam1FielderName.indexOf(fielderName);

                        if (foundPlayerPosition == -1) {
                            arrTeam1FielderName.add(fielderName);
                            arrTeam1FielderCatch.add("1");
                        } else {
                            arrTeam1FielderCatch.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam1FielderCatch.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                // A stumping reads fielder column 1, the same column a catch uses, but counts in
                // its own list under code 70.
                if(strDismiss.equals("st")){

                    //check dismissal with dismissal st, and give him stump credit
                    String stumpName = arrTeam1BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of stumpings for the player
                    if(!stumpName.equals("") && !stumpName.equals("-")) {
                        int foundPlayerPosition = arrTeam1StumpName.indexOf(stumpName);

                        if (foundPlayerPosition == -1) {
                            arrTeam1StumpName.add(stumpName);
                            arrTeam1StumpStumped.add("1");
                        } else {
                            arrTeam1StumpStumped.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam1StumpStumped.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                // The fielder in column 1 is credited under code 71 and the one in column 2 under
                // code 72. The same player can be in both lists and then earns both codes.
                if(strDismiss.equals("run out")){

                    //run out credit for both fielders involved
                    String runOutBy = arrTeam1BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of run outs for the player
                    if(!runOutBy.equals("") && !runOutBy.equals("-")) {
                        int foundPlayerPosition = arrTeam1RunOutByName.indexOf(runOutBy);

                        if (foundPlayerPosition == -1) {
                            arrTeam1RunOutByName.add(runOutBy);
                            arrTeam1RunOutByRun.add("1");
                        } else {
                            arrTeam1RunOutByRun.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam1RunOutByRun.get(foundPlayerPosition)) + 1));
                        }
                    }

                    String runOutWith = arrTeam1BatFieldName2.get(i);

                    //if not already contains then put otherwise increase no. of run outs for the player
                    if(!runOutWith.equals("") && !runOutWith.equals("-") && !runOutWith.equals("-")) {
                        int foundPlayerPosition = arrTeam1RunOutWithName.indexOf(runOutWith);

                        if (foundPlayerPosition == -1) {
                            arrTeam1RunOutWithName.add(runOutWith);
                            arrTeam1RunOutWithRun.add("1");
                        } else {
                            arrTeam1RunOutWithRun.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam1RunOutWithRun.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam1FielderName.size(); i++){

                // One entry per distinct fielder, valued at the catch count, so the code 69 points
                // are multiplied by the number of catches.
                arrToPreparePointNames.add(arrTeam1FielderName.get(i));
                arrToPreparePointCode.add("69");
                arrToPreparePointValue.add(""+arrTeam1FielderCatch.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam1StumpName.size(); i++){

                // Stumpings follow the same pattern: one code 70 entry per name, valued at that
                // name's count.
                arrToPreparePointNames.add(arrTeam1StumpName.get(i));
                arrToPreparePointCode.add("70");
                arrToPreparePointValue.add(""+arrTeam1StumpStumped.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam1RunOutByName.size(); i++){

                arrToPreparePointNames.add(arrTeam1RunOutByName.get(i));
                arrToPreparePointCode.add("71");
                arrToPreparePointValue.add(""+arrTeam1RunOutByRun.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam1RunOutWithName.size(); i++){

                arrToPreparePointNames.add(arrTeam1RunOutWithName.get(i));
                arrToPreparePointCode.add("72");
                arrToPreparePointValue.add(""+arrTeam1RunOutWithRun.get(i));

            }

        //points: fielder catches, Wicket keeper stump, run out by, run out with, team 2
            ArrayList<String> arrTeam2FielderName = new ArrayList<>();
            ArrayList<String> arrTeam2FielderCatch = new ArrayList<>();
            ArrayList<String> arrTeam2StumpName = new ArrayList<>();
            ArrayList<String> arrTeam2StumpStumped = new ArrayList<>();
            ArrayList<String> arrTeam2RunOutByName = new ArrayList<>();
            ArrayList<String> arrTeam2RunOutByRun = new ArrayList<>();
            ArrayList<String> arrTeam2RunOutWithName = new ArrayList<>();
            ArrayList<String> arrTeam2RunOutWithRun = new ArrayList<>();

            //get catchers, stumps, run outs
            for(int i=0;i<arrTeam2BatDismiss.size();i++){

                String strDismiss = arrTeam2BatDismiss.get(i);

                // Same rules for the fielders named in the team 2 batting card. Their entries go
                // into the shared point lists.
                if(strDismiss.equals("c")){

                    //check fielder name with dismissal c, and give him catch credit if its not blank
                    String fielderName = arrTeam2BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of catches for the player
                    if(!fielderName.equals("") && !fielderName.equals("-")) {
                        int foundPlayerPosition = arrTeam2FielderName.indexOf(fielderName);

                        if (foundPlayerPosition == -1) {
                            arrTeam2FielderName.add(fielderName);
                            arrTeam2FielderCatch.add("1");
                        } else {
                            arrTeam2FielderCatch.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam2FielderCatch.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                // As for team 1, a caught and bowled credits the bowler column and adds to that
                // player's catch count.
                if(strDismiss.equals("c & b")){ //caught and bowled, the bowler gets the catch credit

                    String fielderName = arrTeam2BatBowlerName.get(i);

                    //if not already contains then put otherwise increase no. of catches for the player
                    if(!fielderName.equals("") && !fielderName.equals("-")) {
                        int foundPlayerPosition = arrTeam2FielderName.indexOf(fielderName);

                        if (foundPlayerPosition == -1) {
                            arrTeam2FielderName.add(fielderName);
                            arrTeam2FielderCatch.add("1");
                        } else {
                            arrTeam2FielderCatch.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam2FielderCatch.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                if(strDismiss.equals("st")){

                    //check dismissal with dismissal st, and give him stump credit
                    String stumpName = arrTeam2BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of stumpings for the player
                    if(!stumpName.equals("") && !stumpName.equals("-")) {
                        int foundPlayerPosition = arrTeam2StumpName.indexOf(stumpName);

                        if (foundPlayerPosition == -1) {
                            arrTeam2StumpName.add(stumpName);
                            arrTeam2StumpStumped.add("1");
                        } else {
                            arrTeam2StumpStumped.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam2StumpStumped.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

                // Run outs credit column 1 under code 71 and column 2 under code 72, as for team
                // 1.
                if(strDismiss.equals("run out")){

                    //run out credit for both fielders involved
                    String runOutBy = arrTeam2BatFieldName1.get(i);

                    //if not already contains then put otherwise increase no. of run outs for the player
                    if(!runOutBy.equals("") && !runOutBy.equals("-")) {
                        int foundPlayerPosition = arrTeam2RunOutByName.indexOf(runOutBy);

                        if (foundPlayerPosition == -1) {
                            arrTeam2RunOutByName.add(runOutBy);
                            arrTeam2RunOutByRun.add("1");
                        } else {
                            arrTeam2RunOutByRun.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam2RunOutByRun.get(foundPlayerPosition)) + 1));
                        }
                    }

                    String runOutWith = arrTeam2BatFieldName2.get(i);

                    //if not already contains then put otherwise increase no. of run outs for the player
                    if(!runOutWith.equals("") && !runOutWith.equals("-")) {
                        int foundPlayerPosition = arrTeam2RunOutWithName.indexOf(runOutWith);

                        if (foundPlayerPosition == -1) {
                            arrTeam2RunOutWithName.add(runOutWith);
                            arrTeam2RunOutWithRun.add("1");
                        } else {
                            arrTeam2RunOutWithRun.set(foundPlayerPosition, "" + (Integer.parseInt(arrTeam2RunOutWithRun.get(foundPlayerPosition)) + 1));
                        }
                    }

                }

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam2FielderName.size(); i++){

                arrToPreparePointNames.add(arrTeam2FielderName.get(i));
                arrToPreparePointCode.add("69");
                arrToPreparePointValue.add(""+arrTeam2FielderCatch.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam2StumpName.size(); i++){

                arrToPreparePointNames.add(arrTeam2StumpName.get(i));
                arrToPreparePointCode.add("70");
                arrToPreparePointValue.add(""+arrTeam2StumpStumped.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam2RunOutByName.size(); i++){

                arrToPreparePointNames.add(arrTeam2RunOutByName.get(i));
                arrToPreparePointCode.add("71");
                arrToPreparePointValue.add(""+arrTeam2RunOutByRun.get(i));

            }

            //just add points according to list now
            for(int i = 0; i < arrTeam2RunOutWithName.size(); i++){

                arrToPreparePointNames.add(arrTeam2RunOutWithName.get(i));
                arrToPreparePointCode.add("72");
                arrToPreparePointValue.add(""+arrTeam2RunOutWithRun.get(i));

            }

        //points 73: every player of the match, a player listed in both teams counted once
        for(int i = 0; i < arrAllPlayersTeam1.size(); i++){
            // Blank entries in the player list are skipped so an empty name never collects the
            // participation point.
            if(!arrAllPlayersTeam1.get(i).equals("")){
                arrToPreparePointNames.add(arrAllPlayersTeam1.get(i));
                arrToPreparePointCode.add("73");
                arrToPreparePointValue.add("1");
            }
        }
        for(int i = 0; i < arrAllPlayersTeam2.size(); i++){
            // A team 2 name already in the team 1 list gets no second code 73 entry, so each
            // distinct name earns the participation point once. Blank names are skipped.
            if(!arrAllPlayersTeam2.get(i).equals("") && arrAllPlayersTeam1.indexOf(arrAllPlayersTeam2.get(i)) == -1){
                arrToPreparePointNames.add(arrAllPlayersTeam2.get(i));
                arrToPreparePointCode.add("73");
                arrToPreparePointValue.add("1");
            }
        }

        //sum up the points of every player from both teams
        ArrayList<String> arrAllTeam12PointNames = new ArrayList<>();
        ArrayList<String> arrAllTeam12PointValue = new ArrayList<>();

        // Totals are keyed only by name, so a name that appears in both teams' data sums into one
        // total. Each entry adds getPoints for its code at this match length, times the entry's
        // value. A code 1 entry for 34 runs adds 34 times the code 1 points.
        for(int i = 0; i < arrToPreparePointCode.size(); i++){

            // indexOf is a linear search over the names found so far, so this loop costs entries
            // times distinct players.
            int gotPlayerPosition = arrAllTeam12PointNames.indexOf(arrToPreparePointNames.get(i));

            if(gotPlayerPosition == -1) {

                arrAllTeam12PointNames.add(arrToPreparePointNames.get(i));
                // matchOvers and every stored value must parse as integers. A value such as "2.0"
                // throws NumberFormatException here and stops the whole calculation.
                int pointCodeToVal = getPoints(arrToPreparePointCode.get(i), Integer.parseInt(matchOvers))*Integer.parseInt(arrToPreparePointValue.get(i)); //getting code point * name occurrence value
                arrAllTeam12PointValue.add(""+pointCodeToVal);
            }else{

                int getOldValue = Integer.parseInt(arrAllTeam12PointValue.get(gotPlayerPosition));
                int pointCodeToVal = getPoints(arrToPreparePointCode.get(i), Integer.parseInt(matchOvers))*Integer.parseInt(arrToPreparePointValue.get(i));
                arrAllTeam12PointValue.set(gotPlayerPosition, ""+(getOldValue+pointCodeToVal));
            }
        }

        // The returned rows are read with column 0 as the point total and column 2 as the player
        // name. The loop below takes them as already ordered from the highest total down.
        String[][] arrAllTeam12PointNamesValueSorted = MainActivity.arraySort_DescAsc(arrAllTeam12PointValue, arrAllTeam12PointValue, arrAllTeam12PointNames);

        //get the top 3 players from the sorted list now
        int highestPointInGame = 0, secondHighestPointInGame = 0, thirdHighestPointInGame = 0;
        // If fewer than three players have totals, the unfilled places keep 0 points and an empty
        // name, and the award checks below still compare against them.
        String highestPlayerInGame = "", secondHighestPlayerInGame = "", thirdHighestPlayerInGame = "";

        //get the top 3 players from 2D sorted array and desecnding sorted order of value
        int itrPOMTagging = 1;
        for(String[] itrRow : arrAllTeam12PointNamesValueSorted){

            //start
            if(itrPOMTagging == 1){

                highestPointInGame = Integer.parseInt(itrRow[0]);
                highestPlayerInGame = itrRow[2];

            }else if(itrPOMTagging == 2){

                secondHighestPointInGame = Integer.parseInt(itrRow[0]);
                secondHighestPlayerInGame = itrRow[2];

            }else if(itrPOMTagging == 3){

                thirdHighestPointInGame = Integer.parseInt(itrRow[0]);
                thirdHighestPlayerInGame = itrRow[2];
                break;

            }
            //end

            itrPOMTagging++;
        }

	    //start
            //no preferred team
            if(pomTeamForFinalMatch.equals("-")){
                // With no preferred team, a gap of 3 points or less between the top two shares the
                // award, with the names joined by a backtick. For example, 48 and 45 give both
                // players, while 48 and 44 give only the leader.
                if ((highestPointInGame - secondHighestPointInGame) <= 3){

                    //two POMs as more than one player awarded
                    savePOM_database(matchId, highestPlayerInGame+"`"+secondHighestPlayerInGame);

                }else{

                    //one POM
                    savePOM_database(matchId, highestPlayerInGame);

                }
            }else{

                //players of the preferred team
                ArrayList<String> tempTeamNames = new ArrayList<>();
                // If pomTeamForFinalMatch matches neither tName1 nor tName2, this list stays
                // empty. Every lookup below then returns -1, and the result comes from the plain
                // gap rule in the branch where neither leader is in the team.
                if(pomTeamForFinalMatch.equals(tName1)){

                    tempTeamNames.addAll(arrAllPlayersTeam1);


                }else if(pomTeamForFinalMatch.equals(tName2)){

                    tempTeamNames.addAll(arrAllPlayersTeam2);

                }


                // The branches below split on which of the top two players are in the preferred
                // team. Membership is an exact name match against that team's player list. An
                // unfilled place has an empty name, and it is found only if the team list itself
                // holds an empty entry.
                if( tempTeamNames.indexOf(highestPlayerInGame)>-1 && tempTeamNames.indexOf(secondHighestPlayerInGame)>-1 ){

                    // Here the gap must be under 3. So unlike the no-preference rule, 48 against
                    // 45 gives a single award to the leader.
                    if ((highestPointInGame - secondHighestPointInGame) <3){

                        //two POMs as more than one player awarded from preferred team
                        savePOM_database(matchId, highestPlayerInGame+"`"+secondHighestPlayerInGame);

                    }else{

                        //one POM from preferred team
                        savePOM_database(matchId, highestPlayerInGame);

                    }

                }else if(tempTeamNames.indexOf(highestPlayerInGame)==-1 && tempTeamNames.indexOf(secondHighestPlayerInGame)==-1){

                    // Neither leader is in the preferred team, so only the third place is checked
                    // for that team. Places below third are never considered.
                    if(tempTeamNames.indexOf(thirdHighestPlayerInGame)>-1){

                        // The third-placed player wins alone when the leader is ahead by no more
                        // than the match-length margin. In a 20-over match the margin is 20, so 60
                        // against 40 picks the third player, while 60 against 39 does not.
                        if((highestPointInGame - thirdHighestPointInGame) <= numberOfOverForMofMToFinalOverRuleToApply){

                            //one POM from preferred team but from third position
                            savePOM_database(matchId, thirdHighestPlayerInGame);

                        }else{

                            // Outside the margin, the preference is dropped and the top two share
                            // only when they are under 3 points apart.
                            if ((highestPointInGame - secondHighestPointInGame) < 3){

                                //two POMs as more than one player awarded
                                savePOM_database(matchId, highestPlayerInGame+"`"+secondHighestPlayerInGame);

                            }else{

                                //one POM
                                savePOM_database(matchId, highestPlayerInGame);

                            }
                        }

                    }else{

                        // No player of the preferred team is in the top three, so the ordinary
                        // rule applies: the top two share only when under 3 points apart.
                        if ((highestPointInGame - secondHighestPointInGame) < 3){

                            //two POMs as more than one player awarded
                            savePOM_database(matchId, highestPlayerInGame+"`"+secondHighestPlayerInGame);

                        }else{

                            //one POM
                            savePOM_database(matchId, highestPlayerInGame);

                        }
                    }

                }else if(tempTeamNames.indexOf(highestPlayerInGame)>-1){

                    // The leader is already from the preferred team, so the second player is
                    // passed over even when close. The third can join only if also from that team.
                    if(tempTeamNames.indexOf(thirdHighestPlayerInGame)>-1){

                        // The gap is measured from the leader, not from the second player. Scores
                        // of 50, 49 and 48 share the award between first and third, while 50, 49
                        // and 47 give only the leader.
                        if((highestPointInGame - thirdHighestPointInGame) < 3){

                            //two POMs from preferred team, first and third position
                            savePOM_database(matchId, highestPlayerInGame+"`"+thirdHighestPlayerInGame);

                        }else{

                            //one POM
                            savePOM_database(matchId, highestPlayerInGame);

                        }

                    }else{

                        //one POM
                        savePOM_database(matchId, highestPlayerInGame);

                    }

                }else if ((highestPointInGame - secondHighestPointInGame) <= numberOfOverForMofMToFinalOverRuleToApply){

                    //only the second position is from preferred team
                    if(tempTeamNames.indexOf(thirdHighestPlayerInGame)>-1){

                        // This branch is reached only when the second player is from the preferred
                        // team, the leader is not, and the lead is within the match-length margin.
                        // The second player wins, and shares only with a preferred-team third who
                        // is under 3 points behind the second. In a 10-over match, 30, 22 and 20
                        // give second and third, while 30, 22 and 19 give only the second.
                        if((secondHighestPointInGame - thirdHighestPointInGame) < 3){

                            //two POMs from preferred team, second and third position
                            savePOM_database(matchId, secondHighestPlayerInGame+"`"+thirdHighestPlayerInGame);

                        }else{

                            //one POM from preferred team but from second position
                            savePOM_database(matchId, secondHighestPlayerInGame);

                        }

                    }else{

                        //one POM from preferred team but from second position
                        savePOM_database(matchId, secondHighestPlayerInGame);

                    }

                }else{

                    //one POM
                    savePOM_database(matchId, highestPlayerInGame);

                }
            }
        //end
    }

}
