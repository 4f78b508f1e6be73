package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

/**
 * Draws the current batters, bowler and partnership from the static state in
 * EditMatchInningActivity_Cricket. Every display method must run after the views and animScale are
 * bound.
 */
public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    /**
     * Shared by every instance and used without a null check here, so it must be set before any
     * display method runs.
     */
    public static  DecimalFormat df;

    TournamentActivity_Cricket navAct;
    Animation animScale;

    TextView tv_Striker, tv_nonStriker, tv_partnership,  tv_AddBowler, tv_bowler;
    TextView tv_stk_runs, tv_stk_balls, tv_stk_4s, tv_stk_6s, tv_stk_SR;
    TextView tv_nonstk_runs, tv_nonstk_balls, tv_nonstk_4s, tv_nonstk_6s, tv_nonstk_SR;
    TextView tv_bowler_score, tv_bowler_econ, tv_bowler_dots, tv_bowler_extras,tv_bowler_4s,tv_bowler_6s;
    TextView btn_vmix_curPship,tv_pshipText;

    LinearLayout  layoutBatsmen1, layoutBatsmen2, layoutBowler, layoutPship;
    LinearLayout btn_addBatsmen1, btn_addBatsmen2  ,LL_stk_46SR, LL_nonstk_46SR;
    ImageButton btn_strikeChange, btn_bowlerChange;

    private CircleImageView strikerImageView, bowlerImageView, nonStkImageView;

    /**
     * Shows the striker card or the add-striker button, then the super-over striker when TieState
     * contains "Super Over".
     */
    public void displayStrikerDetails(){
        if(EditMatchInningActivity_Cricket.Striker.equals("-") ){
            layoutBatsmen1.setVisibility(View.GONE);

            // "-" marks an empty batter slot. After the innings is completed no batter may be
            // added, so the pulsing add button is removed along with its animation.
            if (EditMatchInningActivity_Cricket.InngState.equals("completed")){
                btn_addBatsmen1.setVisibility(View.GONE);
                btn_addBatsmen1.setAnimation(null);
            }else{
                btn_addBatsmen1.setVisibility(View.VISIBLE);
                btn_addBatsmen1.setAnimation(animScale);
            }
        }else{

            // Names are cut by getShortName to a limit of 15 so they fit the card.
            tv_Striker.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Striker), 15));
            // The batting lists run in parallel and share this index. Striker must be in
            // BattingPID_arrList, or indexOf returns -1 and get(-1) throws.
            int index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
            float sr;
            String imagepath;

            tv_stk_runs.setText(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index));
            tv_stk_balls.setText(" (" + EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index) + ")");
            tv_stk_4s.setText(" " + EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(index) + " ");
            tv_stk_6s.setText(" " + EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(index) + " ");

            // With no balls faced, the division would give NaN or Infinity, so a fixed "0.00" is
            // shown and BatsmenSR_arrList is not touched.
            if (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) == 0) {
                tv_stk_SR.setText(" "+"0.00"+" ");
            } else {
                // Strike rate is runs per 100 balls; 25 runs off 20 balls gives 125. The result is
                // written back to BatsmenSR_arrList, so showing a batter also updates the stored
                // figure.
                sr = ((float) (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index)) * 100) / ( (float )Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index))) );
                EditMatchInningActivity_Cricket.BatsmenSR_arrList.set(index, "" + df.format((double) sr));
                tv_stk_SR.setText(" " + df.format((double) sr) + " " );
            }

            imagepath = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Striker);
            // The image is tried from Picasso's offline cache first. If that fails, it is loaded
            // again with the default policy, showing default_img until it arrives.
            Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(strikerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).placeholder(R.drawable.default_img).into(strikerImageView);
                }
            });

            btn_addBatsmen1.setVisibility(View.GONE);
            btn_addBatsmen1.setAnimation(null);
            layoutBatsmen1.setVisibility(View.VISIBLE);

        }

        //-------------------THIS PART IS FOR SUPER OVER
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            if (EditMatchInningActivity_Cricket.tieStriker.equals("-")) {
                layoutBatsmen1.setVisibility(View.GONE);

                if (EditMatchInningActivity_Cricket.tieInngState.equals("completed")){
                    btn_addBatsmen1.setVisibility(View.GONE);
                    btn_addBatsmen1.setAnimation(null);
                }else{
                    btn_addBatsmen1.setVisibility(View.VISIBLE);
                    btn_addBatsmen1.setAnimation(animScale);
                }
            }else{

                tv_Striker.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieStriker), 15));

                int index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieStriker);

                String imagepath;

                tv_stk_runs.setText(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(index));
                tv_stk_balls.setText(" (" + EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index) + ")");

                imagepath = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieStriker);
                Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(strikerImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).placeholder(R.drawable.default_img).into(strikerImageView);
                    }
                });

                btn_addBatsmen1.setVisibility(View.GONE);
                btn_addBatsmen1.setAnimation(null);
                layoutBatsmen1.setVisibility(View.VISIBLE);
                // The tie lists hold only runs and balls, so the 4s, 6s and strike-rate row is
                // hidden.
                LL_stk_46SR.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors displayStrikerDetails for the non-striker slot, using the same parallel batting
     * lists.
     */
    public void displayNonStrikerDetails(){
        if(EditMatchInningActivity_Cricket.Non_Striker.equals("-") ){
            layoutBatsmen2.setVisibility(View.GONE);

            if (EditMatchInningActivity_Cricket.InngState.equals("completed")){
                btn_addBatsmen2.setVisibility(View.GONE);
                btn_addBatsmen2.setAnimation(null);
            }else{
                btn_addBatsmen2.setVisibility(View.VISIBLE);
                btn_addBatsmen2.setAnimation(animScale);
            }

        }else{

            tv_nonStriker.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Non_Striker), 15));
            int index = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker);
            float sr;
            String imagepath;

            tv_nonstk_runs.setText(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index));
            tv_nonstk_balls.setText(" (" + EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index) + ")");
            tv_nonstk_4s.setText(" " + EditMatchInningActivity_Cricket.Batsmen4s_arrList.get(index) + " ");
            tv_nonstk_6s.setText(" " + EditMatchInningActivity_Cricket.Batsmen6s_arrList.get(index) + " ");

            if (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index)) == 0) {
                tv_nonstk_SR.setText(" "+"0.00"+" ");
            } else {
                sr = ((float) (Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenRuns_arrList.get(index)) * 100) / ( (float )Integer.parseInt(EditMatchInningActivity_Cricket.BatsmenBallsF_arrList.get(index))) );
                EditMatchInningActivity_Cricket.BatsmenSR_arrList.set(index, "" + df.format((double) sr));
                tv_nonstk_SR.setText(" " + df.format((double) sr) + " " );
            }

            imagepath = TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.Non_Striker);
            Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(nonStkImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).placeholder(R.drawable.default_img).into(nonStkImageView);
                }
            });

            btn_addBatsmen2.setVisibility(View.GONE);
            btn_addBatsmen2.setAnimation(null);
            layoutBatsmen2.setVisibility(View.VISIBLE);

        }

        //-------------------THIS PART IS FOR SUPER OVER
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            if (EditMatchInningActivity_Cricket.tieNon_Striker.equals("-")) {
                layoutBatsmen2.setVisibility(View.GONE);

                if (EditMatchInningActivity_Cricket.tieInngState.equals("completed")){
                    btn_addBatsmen2.setVisibility(View.GONE);
                    btn_addBatsmen2.setAnimation(null);
                }else{
                    btn_addBatsmen2.setVisibility(View.VISIBLE);
                    btn_addBatsmen2.setAnimation(animScale);
                }

            }else{

                tv_nonStriker.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieNon_Striker), 15));

                int index = EditMatchInningActivity_Cricket.tieBattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.tieNon_Striker);

                String imagepath;

                tv_nonstk_runs.setText(EditMatchInningActivity_Cricket.tieBatsmenRuns_arrList.get(index));
                tv_nonstk_balls.setText(" (" + EditMatchInningActivity_Cricket.tieBatsmenBalls_arrList.get(index) + ")");

                imagepath = TournamentActivity_Cricket.plyFolder + TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.tieNon_Striker);
                Picasso.get().load(imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(nonStkImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imagepath).placeholder(R.drawable.default_img).into(nonStkImageView);
                    }
                });

                btn_addBatsmen2.setVisibility(View.GONE);
                btn_addBatsmen2.setAnimation(null);
                layoutBatsmen2.setVisibility(View.VISIBLE);
                LL_nonstk_46SR.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Shows the current bowler's figures, economy and extras, or the add-bowler prompt. In a super
     * over only the name is shown.
     */
    public void displayBowlerDetails(){
        // The add-bowler prompt also appears when the current over is full, because a new bowler
        // must be picked before the next ball even though CurrentBowler is still set.
        if(EditMatchInningActivity_Cricket.CurrentBowler.equals("-") || EditMatchInningActivity_Cricket.curOverBalls==EditMatchInningActivity_Cricket.BallsPerOver){
            tv_AddBowler.setVisibility(View.VISIBLE);
            tv_AddBowler.setAnimation(animScale);
            tv_bowler.setVisibility(View.GONE);
            layoutBowler.setVisibility(View.GONE);
            btn_bowlerChange.setVisibility(View.GONE);
        }else{
            tv_bowler.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.CurrentBowler),15));
            String str, imagepath;
            // The bowling lists run in parallel with BowlingPID_arrList. CurrentBowler must be in
            // that list, or get(-1) throws.
            int index = EditMatchInningActivity_Cricket.BowlingPID_arrList.indexOf(EditMatchInningActivity_Cricket.CurrentBowler);
            str = EditMatchInningActivity_Cricket.BowlerOvers_arrList .get(index)
                    + " - " + EditMatchInningActivity_Cricket.BowlerMaiden_arrList.get(index)
                    + " - " + EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(index)
                    + " - " + EditMatchInningActivity_Cricket.BowlerWickets_arrList.get(index);
            tv_bowler_score.setText(str);
            tv_bowler_dots.setText(EditMatchInningActivity_Cricket.BowlerDot_arrList.get(index));
            tv_bowler_4s.setText(EditMatchInningActivity_Cricket.Bowler4s_arrList.get(index));
            tv_bowler_6s.setText(EditMatchInningActivity_Cricket.Bowler6s_arrList.get(index));

            // Overs are stored as "overs.balls"; split them into whole overs and the extra balls
            int inOver=(int)Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(index));
            // The fractional part is the count of extra balls, so it is scaled by ten and rounded;
            // "3.4" gives 3 overs and 4 balls, and rounding stops 3.4 - 3 = 0.3999... from
            // truncating to 3.
            int inBalls= (int) Math.round((Double.parseDouble(EditMatchInningActivity_Cricket.BowlerOvers_arrList.get(index))-inOver)*10);
            float econ;
            // When there are no runs or no balls bowled, "0.00" is shown and BowlerEconomy_arrList
            // is left unchanged for this bowler.
            if((Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(index))==0)||(inOver==0 && inBalls==0)){
                tv_bowler_econ.setText("0.00");
            }else{
                int totalBallBowledByBowler=(inOver*EditMatchInningActivity_Cricket.BallsPerOver)+inBalls;
                // This is still reached when BallsPerOver is 0 and only whole overs are recorded,
                // so it guards the division.
                if(totalBallBowledByBowler>0){
                    // The first operand is a float, so the division is not integer division.
                    // Example with 6 balls per over: 20 runs off 3.4 overs is 22 balls, and 20 * 6
                    // / 22 = 5.4545, which is then formatted by df.
                    econ = (float)Integer.parseInt(EditMatchInningActivity_Cricket.BowlerRuns_arrList.get(index))*EditMatchInningActivity_Cricket.BallsPerOver/totalBallBowledByBowler;
                }else{
                    econ=(float)0;
                }

                EditMatchInningActivity_Cricket.BowlerEconomy_arrList.set(index,""+df.format(econ));
                tv_bowler_econ.setText(""+df.format(econ));
            }

            int xtra_wd=Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasWide_arrList.get(index));
            int xtra_nb=Integer.parseInt(EditMatchInningActivity_Cricket.BowlerExtrasNoBall_arrList.get(index));

            // Example: 2 wides and 1 no-ball give "(1nb,2wd)". With no extras the text is a plain
            // "0" with no brackets.
            if((xtra_wd>0) & (xtra_nb==0)){
                str="("+Integer.toString(xtra_wd)+"wd)";
            }else if((xtra_wd==0) & (xtra_nb>0)){
                str="("+Integer.toString(xtra_nb)+"nb)";
            }else if((xtra_nb==0) & (xtra_wd==0)){
                str="0";
            }else{
                str="("+Integer.toString(xtra_nb)+"nb"+","+Integer.toString(xtra_wd)+"wd)";
            }
            tv_bowler_extras.setText(str);

            imagepath = TournamentActivity_Cricket.plyFolder+TournamentActivity_Cricket.getPlayerImage(EditMatchInningActivity_Cricket.CurrentBowler);
            Picasso.get().load(imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(bowlerImageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(Exception e) {
                    Picasso.get().load(imagepath).placeholder(R.drawable.default_img).into(bowlerImageView);
                }
            });

            tv_AddBowler.setVisibility(View.GONE);
            tv_AddBowler.setAnimation(null);
            tv_bowler.setVisibility(View.VISIBLE);
            layoutBowler.setVisibility(View.VISIBLE);
            btn_bowlerChange.setVisibility(View.VISIBLE);

            // This runs after the button is made visible above, so a completed innings always ends
            // with it hidden.
            if (EditMatchInningActivity_Cricket.InngState.equals("completed")){
                btn_bowlerChange.setVisibility(View.GONE);
            }
        }

        //------------------THIS PART IS FOR SUPER OVER
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            if (EditMatchInningActivity_Cricket.tieCurrentBowler.equals("-")) {
                tv_AddBowler.setVisibility(View.VISIBLE);
                tv_AddBowler.setAnimation(animScale);
                tv_bowler.setVisibility(View.GONE);
                btn_bowlerChange.setVisibility(View.GONE);
            } else {
                tv_bowler.setText(EditMatchInningActivity_Cricket.getShortName(TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.tieCurrentBowler), 15));
                tv_AddBowler.setVisibility(View.GONE);
                tv_AddBowler.setAnimation(null);
                tv_bowler.setVisibility(View.VISIBLE);
                btn_bowlerChange.setVisibility(View.VISIBLE);

                if (EditMatchInningActivity_Cricket.tieInngState.equals("completed")) {
                    btn_bowlerChange.setVisibility(View.GONE);
                }

            }
            // In a super over only the bowler name is shown, never the bowler figures.
            layoutBowler.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the partnership only when both batter slots are filled.
     */
    public void displayCurrentPShip(){
        if(EditMatchInningActivity_Cricket.Striker.equals("-") || EditMatchInningActivity_Cricket.Non_Striker.equals("-") ) {
            // INVISIBLE keeps the layout's space, so the views around it do not move while a
            // batter slot is empty.
            layoutPship.setVisibility(View.INVISIBLE);

        }else{
            int indexStriker = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Striker);
            int indexNStriker = EditMatchInningActivity_Cricket.BattingPID_arrList.indexOf(EditMatchInningActivity_Cricket.Non_Striker);

            String tvstr_partnership;
            tvstr_partnership = TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Striker)
                    + " " + EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(indexStriker)
                    + ", " + TournamentActivity_Cricket.getPlayername(EditMatchInningActivity_Cricket.Non_Striker)
                    + " " + EditMatchInningActivity_Cricket.BatsmenPshipRuns_arrList.get(indexNStriker);

            // The partnership is shown as runs followed by balls in brackets, for example "34
            // (21)".
            tv_partnership.setText(EditMatchInningActivity_Cricket.curPship_runs + " (" + EditMatchInningActivity_Cricket.curPship_balls + ")");
            layoutPship.setVisibility(View.VISIBLE);
            btn_strikeChange.setVisibility(View.VISIBLE);

        }

        //------------------THIS PART IS FOR SUPER OVER
        if(EditMatchInningActivity_Cricket.TieState.contains("Super Over")) {
            if (EditMatchInningActivity_Cricket.tieStriker.equals("-") || EditMatchInningActivity_Cricket.tieNon_Striker.equals("-")) {
                layoutPship.setVisibility(View.INVISIBLE);

            }else{
                layoutPship.setVisibility(View.VISIBLE);
                btn_strikeChange.setVisibility(View.VISIBLE);

            }
            // In a super over the partnership figures are hidden but the strike-change button can
            // still show.
            btn_vmix_curPship.setVisibility(View.INVISIBLE);
            tv_pshipText.setVisibility(View.INVISIBLE);
            tv_partnership.setVisibility(View.INVISIBLE);
        }

    }
}
