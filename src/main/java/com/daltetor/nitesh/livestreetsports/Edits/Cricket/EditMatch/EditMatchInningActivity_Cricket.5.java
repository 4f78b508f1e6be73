package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DatabaseReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class EditMatchInningActivity_Cricket extends AppCompatActivity {
    public static String currentInning = "1st";
    public static String MatchNumber, MatchState;
    public static String BatFirstId, BatSecondId, InngState = "running", Striker = "-", Non_Striker = "-", StrikerState = "not added", NonStrikerState = "not added";
    public static int TotalOvers, BallsPerOver = 6, Target;
    public static DatabaseReference liveMatchDB;
    public static TournamentActivity_Cricket trAct;
    public static int UndoBalls, FIUndoBalls;
    public static int curScore, curWickets, curOversCompleted, curOverRuns, curOverBalls, curPship_runs, curPship_balls, bowlerGivenRuns, thisOverWkts, thisOverRuns, Bye_total, LegBye_total, Wide_total, NoBall_total, Penalty_total;
    public static int FI_TeamScore, FI_Wickets, FI_OversCompleted, FI_CurrentOverBalls;
    public static TextView titleBar, subtitleBar;
    public static String FI_int_data;
    /**
     * Must be assigned before any of the rate getters run, since they all format through it.
     */
    public static DecimalFormat df;

    public static void showPlayerMenu(final String plId, final String plState, final String tag, final View v, final Activity context) {
        showDialog_PlayerProfile_vmix(plId, plState, context);
    }

    /**
     * Names longer than lengthLimit keep the first word plus the initial of the last, e.g. "First
     * Middle Last" with limit 10 becomes "First L". A single long word is returned unchanged.
     */
    public static String getShortName(String name, int lengthLimit) {
        if (name.length() > lengthLimit) {
            String[] nameArr = name.split(" ");
            if (nameArr.length > 1)
                name = nameArr[0] + " " + nameArr[nameArr.length - 1].charAt(0);
        }
        return name;
    }

    /**
     * "-" marks a player id that was not recorded. The text falls back to the plain dismissal word
     * or leaves that name out.
     */
    public String getOut_description(String dismissal, String bowlerId, String catchId, String catchId2) {
        if (!dismissal.equals("not out")) {
            if (dismissal.equals("lbw") || dismissal.equals("hit-wicket")) {
                if (!bowlerId.equals("-"))
                    dismissal = dismissal + "  b " + getShortName(TournamentActivity_Cricket.getPlayername(bowlerId), 15);
            } else if (dismissal.equals("b")) {
                if (bowlerId.equals("-"))
                    dismissal = "bowled";
                else
                    dismissal = dismissal + " " + getShortName(TournamentActivity_Cricket.getPlayername(bowlerId), 15);
            } else if (dismissal.equals("c & b")) {
                if (bowlerId.equals("-"))
                    dismissal = "caught & bowled";
                else
                    dismissal = dismissal + " " + getShortName(TournamentActivity_Cricket.getPlayername(bowlerId), 15);
            } else if (dismissal.equals("c")) {
                if (bowlerId.equals("-"))
                    dismissal = "caught";
                else
                    dismissal = dismissal + " " + getShortName(TournamentActivity_Cricket.getPlayername(catchId), 15) + "  b  " + getShortName(TournamentActivity_Cricket.getPlayername(bowlerId), 15);
            } else if (dismissal.equals("st")) {
                if (bowlerId.equals("-"))
                    dismissal = "stumped";
                else
                    dismissal = dismissal + " " + getShortName(TournamentActivity_Cricket.getPlayername(catchId), 15) + "  b  " + getShortName(TournamentActivity_Cricket.getPlayername(bowlerId), 15);
            } else if (dismissal.equals("run out")) {
                if (catchId.equals("-") && catchId2.equals("-"))
                    dismissal = "runout";
                else if (catchId2.equals("-"))
                    dismissal = dismissal + "  (" + getShortName(TournamentActivity_Cricket.getPlayername(catchId), 15) + ")";
                else
                    dismissal = dismissal + " (" + getShortName(TournamentActivity_Cricket.getPlayername(catchId), 15) + " / " + getShortName(TournamentActivity_Cricket.getPlayername(catchId2), 15) + ")";
            }
        }
        return dismissal;
    }

    public static String get_curIng_RequiredRR() {
        float requiredrr = ((float) (Target * BallsPerOver)) / ((float) (TotalOvers * BallsPerOver));
        String RRR = df.format(requiredrr);
        int runs_required = Target - curScore;
        // A finished over is held as curOverBalls == BallsPerOver with curOversCompleted already
        // counting it, so its balls are left out here to avoid counting them twice.
        if (curOverBalls == BallsPerOver) {
            int balls_remaning = (TotalOvers * BallsPerOver) - (curOversCompleted * BallsPerOver);
            // With no balls left, the value computed from Target above is kept.
            if (balls_remaning > 0) {
                requiredrr = ((float) (runs_required * BallsPerOver)) / ((float) (balls_remaning));
                RRR = df.format(requiredrr);
            }
        } else {
            // E.g. 10 overs, 3.4 bowled, target 80 and score 30: 38 balls remain, so 50 * 6 / 38 ≈
            // 7.89.
            int balls_remaning = (TotalOvers * BallsPerOver) - ((curOversCompleted * BallsPerOver) + curOverBalls);
            if (balls_remaning > 0) {
                requiredrr = ((float) (runs_required * BallsPerOver)) / ((float) (balls_remaning));
                RRR = df.format(requiredrr);
            }
        }
        // Once the inning is completed, no rate is required and "0.00" is shown.
        if (InngState.equals("completed")) {
            RRR = "0.00";
        }
        return RRR;
    }

    public static String get_curIng_CRR() {
        String CRR = "0.00";
        // Before the first ball, "0.00" is returned instead of dividing by zero balls.
        if (curOversCompleted > 0 || curOverBalls > 0) {
            if (curOverBalls == BallsPerOver) {
                float CURR = ((float) (curScore * BallsPerOver)) / ((float) (curOversCompleted * BallsPerOver));
                CRR = df.format(CURR);
            } else {
                // Runs per over from balls faced, e.g. 45 runs off 7.3 overs (45 balls) gives 45 *
                // 6 / 45 = 6.00.
                float CURR = ((float) (curScore * BallsPerOver)) / ((float) ((curOversCompleted * BallsPerOver) + curOverBalls));
                CRR = df.format(CURR);
            }
        }
        return CRR;
    }

    public static String get_FI_CRR() {
        String CRR = "0.00";
        if (FI_OversCompleted > 0 || FI_CurrentOverBalls > 0) {
            if (FI_CurrentOverBalls == BallsPerOver) {
                float CURR = ((float) (FI_TeamScore * BallsPerOver)) / ((float) (FI_OversCompleted * BallsPerOver));
                CRR = df.format(CURR);
            } else {
                float CURR = ((float) (FI_TeamScore * BallsPerOver)) / ((float) ((FI_OversCompleted * BallsPerOver) + FI_CurrentOverBalls));
                CRR = df.format(CURR);
            }
        }
        return CRR;
    }

    /**
     * Each player and their state are swapped together, so a state always stays with its player.
     */
    public void changeStrike() {
        String tempStr = Striker;
        Striker = Non_Striker;
        Non_Striker = tempStr;
        tempStr = StrikerState;
        StrikerState = NonStrikerState;
        NonStrikerState = tempStr;
    }

    public void showTitleBar() {
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        // The marquee scrolls only on a single-line, selected TextView. -1 makes it repeat without
        // end.
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);

        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        titleBar.setText(TournamentActivity_Cricket.getTeamname(BatFirstId) + " vs " + TournamentActivity_Cricket.getTeamname(BatSecondId));
        subtitleBar.setText("Match No. " + MatchNumber + " | " + TotalOvers + " Overs | " + MatchState);
    }

    public static void showDialog_EditTotal(final String update_inng, final Activity mActivity) {
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.custom_edit_totalscore, null);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mActivity);
        mBuilder.setView(mView);
        final EditText editext_score = mView.findViewById(R.id.editext_score);
        final EditText editext_wkts = mView.findViewById(R.id.editext_wkts);
        final EditText editext_overs1 = mView.findViewById(R.id.editext_overs1);
        final EditText editext_overs2 = mView.findViewById(R.id.editext_overs2);
        final TextView tv_header_score = mView.findViewById(R.id.tv_header_score);
        final TextView tv_header_wkts = mView.findViewById(R.id.tv_header_wkts);
        final TextView tv_header_overs = mView.findViewById(R.id.tv_header_overs);
        final TextView textView_header = mView.findViewById(R.id.textView_header);
        final Button button = mView.findViewById(R.id.button);
        final LinearLayout LL_overs = mView.findViewById(R.id.LL_overs);
        final TextView tv_curBalls = mView.findViewById(R.id.tv_curBalls);
        textView_header.setText("Edit " + update_inng + " Inning Score");
        tv_header_score.setText("Total Score      :  ");
        tv_header_wkts.setText("Total Wickets   : ");
        tv_header_overs.setText("Total Overs       : ");
        if (update_inng.equals(currentInning)) {
            editext_score.setText("" + curScore);
            editext_wkts.setText("" + curWickets);
            tv_header_overs.setText("Total Overs       : ");
            editext_overs1.setVisibility(View.GONE);
            LL_overs.setVisibility(View.VISIBLE);
            editext_overs2.setText("" + curOversCompleted);
            tv_curBalls.setText(" + " + curOverBalls + " balls");
        } else {
            editext_score.setText("" + FI_TeamScore);
            editext_wkts.setText("" + FI_Wickets);
            editext_overs1.setVisibility(View.VISIBLE);
            LL_overs.setVisibility(View.GONE);
            String overs_comps = FI_OversCompleted + "." + FI_CurrentOverBalls;
            // A full over is shown as "N.0" rather than "N.6" for 6 balls per over.
            editext_overs1.setText("" + ((FI_CurrentOverBalls == BallsPerOver) ? (FI_OversCompleted + ".0") : overs_comps));
        }
        mBuilder.setCancelable(true);
        final AlertDialog mDialog = mBuilder.create();
        mDialog.show();
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String score = editext_score.getText().toString().trim();
                String wkt = editext_wkts.getText().toString().trim();
                String overs = editext_overs1.getText().toString().trim();
                if (update_inng.equals(currentInning))
                    overs = editext_overs2.getText().toString().trim();
                if (score.equals(""))
                    Toast.makeText(mActivity, "Score should not be empty", Toast.LENGTH_SHORT).show();
                else if (wkt.equals(""))
                    Toast.makeText(mActivity, "Wickets should not be empty", Toast.LENGTH_SHORT).show();
                else if (overs.equals(""))
                    Toast.makeText(mActivity, "Overs should not be empty", Toast.LENGTH_SHORT).show();
                else {
                    int l_score = Integer.parseInt(score);
                    int l_wkts = Integer.parseInt(wkt);
                    int l_overs = (int) Double.parseDouble(overs);
                    // When editing the current inning, the balls of the running over cannot be
                    // edited. The stored curOverBalls is what the over limits below are checked
                    // against.
                    int overs_decimal = curOverBalls;
                    if (!update_inng.equals(currentInning)) {
                        // A whole number such as "12" becomes "12.0", so it reads as 12 overs and
                        // 0 balls.
                        if (!overs.contains("."))
                            overs += ".0";
                        l_overs = (int) Double.parseDouble(overs);
                        // Digits after the point count balls, not a fraction of an over: "12.3"
                        // gives 12 overs and 3 balls. Rounding is needed because 12.3 minus 12
                        // comes out as about 0.2999 in double.
                        double decimal = Double.parseDouble(overs) - (double) l_overs;
                        int balls = (int) Math.round(decimal * 10);
                        overs_decimal = balls;
                    }
                    // Zero and negative scores are rejected.
                    if (l_score <= 0) {
                        Toast.makeText(mActivity, "Score should not be zero", Toast.LENGTH_LONG).show();
                    } else if (l_wkts >= TournamentActivity_Cricket.Squad_limit) {
                        Toast.makeText(mActivity, "Wickets should not be more than or equals to " + TournamentActivity_Cricket.Squad_limit + " (Squad Limit)", Toast.LENGTH_LONG).show();
                    } else if (l_overs > TotalOvers) {
                        Toast.makeText(mActivity, "Overs should not be more than " + TotalOvers + " overs", Toast.LENGTH_LONG).show();
                    } else if (l_overs == TotalOvers && overs_decimal > 0) {
                        Toast.makeText(mActivity, "Overs should not be more than " + TotalOvers + " overs", Toast.LENGTH_LONG).show();
                    } else if (overs_decimal > BallsPerOver) {
                        Toast.makeText(mActivity, "Remaining balls should not be more than " + BallsPerOver + " Balls Per Over", Toast.LENGTH_LONG).show();
                    } else if (update_inng.equals(currentInning)) {
                        // In the 2nd inning the score must stay below Target, so an edit can never
                        // finish the chase.
                        if (update_inng.equals("2nd") && l_score >= Target) {
                            Toast.makeText(mActivity, "Score should not be more than or equals to Target " + Target + " (in 2nd inng)", Toast.LENGTH_LONG).show();
                        } else {
                            curScore = l_score;
                            curWickets = l_wkts;
                            curOversCompleted = l_overs;
                            String int_data = curScore + "," + curWickets + "," + curOversCompleted + "," + curOverRuns + "," + curOverBalls + "," + curPship_runs + "," + curPship_balls + "," + bowlerGivenRuns + "," + thisOverRuns +
                                    "," + Bye_total + "," + LegBye_total + "," + Wide_total + "," + NoBall_total + "," + thisOverWkts + "," + Penalty_total;
                            Map<String, Object> updateM = new HashMap<>();
                            // Only the latest undo snapshot (index UndoBalls) is rewritten. Its
                            // 15-field order must match the one read back from int_data.
                            updateM.put("/undo_ball_data/" + currentInning + "/" + UndoBalls + "/int_data", int_data);
                            liveMatchDB.updateChildren(updateM);
                            mDialog.dismiss();
                        }
                    } else if (l_score <= curScore) {
                        Toast.makeText(mActivity, "Score should not be less than or equals to current score (in 2nd inng)", Toast.LENGTH_LONG).show();
                    } else {
                        FI_TeamScore = l_score;
                        // The chase needs one run more than the first-inning total, e.g. 150 sets
                        // a target of 151.
                        Target = FI_TeamScore + 1;
                        FI_Wickets = l_wkts;
                        FI_OversCompleted = l_overs;
                        FI_CurrentOverBalls = overs_decimal;
                        // A full over of balls rolls into the next over, e.g. 19.6 with 6 balls
                        // per over is stored as 20 overs and 0 balls.
                        if (FI_CurrentOverBalls == BallsPerOver) {
                            FI_CurrentOverBalls = 0;
                            FI_OversCompleted++;
                        }
                        // FI_int_data must hold at least 15 comma-separated fields. Fields 3 and 5
                        // to 14 are kept as they are, and only score, wickets, overs and balls are
                        // replaced.
                        String[] rest = FI_int_data.split(",");
                        String up_FI_int_data = FI_TeamScore + "," + FI_Wickets + "," + FI_OversCompleted + "," + rest[3] + "," + FI_CurrentOverBalls + "," + rest[5] + "," + rest[6] + "," + rest[7] + "," + rest[8] + "," + rest[9] + "," + rest[10] + "," + rest[11] + "," + rest[12] + "," + rest[13] + "," + rest[14];
                        Map<String, Object> updateM = new HashMap<>();
                        updateM.put("Target", Target);
                        updateM.put("/undo_ball_data/1st/" + FIUndoBalls + "/int_data", up_FI_int_data);
                        liveMatchDB.updateChildren(updateM);
                        mDialog.dismiss();
                    }
                }
            }
        });
    }
}
