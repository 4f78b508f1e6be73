package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

public class EditMatchInningActivity_Cricket extends AppCompatActivity {

    /**
     * The click listeners below read MatchId when tapped, not when the dialog is built. If it
     * changes while the dialog is open, those buttons use the new value.
     */
    public static String MatchId;

    //***************************************************SHOWING PLAYER PROFILE**********************************************************

    public static TournamentActivity_Cricket trAct;
    /**
     * editact is read by most click listeners below. It must be assigned before those buttons are
     * tapped, or the call throws a NullPointerException.
     */
    public static EditActivity_Cricket editact;

    /**
     * Builds and shows the player profile dialog for plid. It shows the current match figures for
     * MatchId, career batting, bowling and fielding, and up to eight recent entries each for
     * batting and bowling. inng is only passed on to the batting and bowling update dialogs.
     */
    public static void showDialog_PlayerProfile_vmix(final String plid, final String inng, final Activity activity) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.dialog_cricket_playercareer, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        builder.setCancelable(true);

        final CircleImageView profile_image = dialogView.findViewById(R.id.profile_image);
        TextView tv_name = dialogView.findViewById(R.id.tv_name);
        TextView tv_team = dialogView.findViewById(R.id.tv_team);
        TextView tv_role = dialogView.findViewById(R.id.tv_role);
        TextView tv_editPlayer = dialogView.findViewById(R.id.tv_editPlayer);

        TextView tv_update_batInng = dialogView.findViewById(R.id.tv_update_batInng);
        TextView tv_update_bowlInng = dialogView.findViewById(R.id.tv_update_bowlInng);

        LinearLayout LL_curMatchBat = dialogView.findViewById(R.id.LL_curMatchBat);
        LinearLayout LL_curMatchBowl = dialogView.findViewById(R.id.LL_curMatchBowl);

        TextView btn_curMatchBat = dialogView.findViewById(R.id.btn_curMatchBat);
        TextView btn_curMatchBowl = dialogView.findViewById(R.id.btn_curMatchBowl);
        TextView btn_batCareer_hz = dialogView.findViewById(R.id.btn_batCareer_Hz);
        TextView btn_batCareer_vt = dialogView.findViewById(R.id.btn_batCareer_Vt);
        TextView btn_bowlCareer_hz = dialogView.findViewById(R.id.btn_bowlCareer_Hz);
        TextView btn_bowlCareer_vt = dialogView.findViewById(R.id.btn_bowlCareer_Vt);
        TextView btn_fieldCareer = dialogView.findViewById(R.id.btn_fieldCareer);
        TextView btn_recentBat = dialogView.findViewById(R.id.btn_recentBat);
        TextView btn_recentBowl = dialogView.findViewById(R.id.btn_recentBowl);


        tv_name.setText(TournamentActivity_Cricket.getPlayername(plid).toUpperCase());
        tv_team.setText(TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(plid)));
        tv_role.setText(TournamentActivity_Cricket.getPlayerRole(plid));

        //PROFILE IMAGE START
        final String thumbimg = TournamentActivity_Cricket.getPlayerImage(plid);
        // The first load uses NetworkPolicy.OFFLINE, so Picasso serves the image only from its
        // cache. If that fails, onError loads it again with network allowed and a placeholder.
        Picasso.get().
                load(TournamentActivity_Cricket.plyFolder + thumbimg)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(profile_image, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        // The placeholder appears only on this second attempt, so a cache hit
                        // never flashes the default image.
                        Picasso.get()
                                .load(TournamentActivity_Cricket.plyFolder + thumbimg)
                                .placeholder(R.drawable.default_img)
                                .into(profile_image);
                    }
                });
        //PROFILE IMAGE END

        //CURRENT INNING BATTING DETAILS OPERATION START
        String batLive_playerid = TournamentActivity_Cricket.getPlayer_liveIng_Bat(plid, MatchId);
        // The record is a backtick-separated string. Its first field is the marker "not batted"
        // when the player has no innings in this match. Otherwise index 9 is read, so the record
        // needs at least 10 fields or the array access throws.
        String[] batLive = batLive_playerid.split("`");

        if (batLive[0].equals("not batted")) {
            LL_curMatchBat.setVisibility(View.GONE);
        } else {
            LL_curMatchBat.setVisibility(View.VISIBLE);
            TextView tv_bat_runs = dialogView.findViewById(R.id.tv_bat_runs);
            TextView tv_bat_balls = dialogView.findViewById(R.id.tv_bat_balls);
            TextView tv_bat_fours = dialogView.findViewById(R.id.tv_bat_fours);
            TextView tv_bat_sixes = dialogView.findViewById(R.id.tv_bat_sixes);
            TextView tv_bat_SR = dialogView.findViewById(R.id.tv_bat_SR);

            tv_bat_runs.setText(batLive[1]);
            tv_bat_balls.setText(batLive[2]);
            tv_bat_fours.setText(batLive[3]);
            tv_bat_sixes.setText(batLive[4]);
            tv_bat_SR.setText(batLive[9]);
        }
        //CURRENT INNING BATTING DETAILS OPERATION END

        //CURRENT INNING BOWLING DETAILS OPERATION START
        String bowlLive_playerid = TournamentActivity_Cricket.getPlayer_liveIng_Bowl(plid, MatchId);
        // This uses the same format as the batting record, with the marker "not bowled". Index 8
        // is read, so the record needs at least 9 fields.
        String[] bowlLive = bowlLive_playerid.split("`");

        if (bowlLive[0].equals("not bowled")) {
            LL_curMatchBowl.setVisibility(View.GONE);
        } else {
            LL_curMatchBowl.setVisibility(View.VISIBLE);
            TextView tv_bowl_ov = dialogView.findViewById(R.id.tv_bowl_ov);
            TextView tv_bowl_runs = dialogView.findViewById(R.id.tv_bowl_runs);
            TextView tv_bowl_wkts = dialogView.findViewById(R.id.tv_bowl_wkts);
            TextView tv_bowl_eco = dialogView.findViewById(R.id.tv_bowl_eco);
            TextView tv_bowl_dot = dialogView.findViewById(R.id.tv_bowl_dot);
            TextView tv_bowl_extra = dialogView.findViewById(R.id.tv_bowl_extra);

            tv_bowl_ov.setText(bowlLive[1]);
            tv_bowl_runs.setText(bowlLive[2]);
            tv_bowl_wkts.setText(bowlLive[3]);
            tv_bowl_eco.setText(bowlLive[4]);
            tv_bowl_dot.setText(bowlLive[7]);
            tv_bowl_extra.setText(bowlLive[8]);
        }
        //CURRENT INNING BOWLING DETAILS OPERATION END


        //BATTING CAREER DETAILS OPERATION START
        LinearLayout LL_batCareer = dialogView.findViewById(R.id.LL_batCareer);
        TextView tv_batCareer_mat = dialogView.findViewById(R.id.tv_batCareer_mat);
        TextView tv_batCareer_inng = dialogView.findViewById(R.id.tv_batCareer_inng);
        TextView tv_batCareer_runs = dialogView.findViewById(R.id.tv_batCareer_runs);
        TextView tv_batCareer_balls = dialogView.findViewById(R.id.tv_batCareer_balls);
        TextView tv_batCareer_4s = dialogView.findViewById(R.id.tv_batCareer_4s);
        TextView tv_batCareer_6s = dialogView.findViewById(R.id.tv_batCareer_6s);
        TextView tv_batCareer_best = dialogView.findViewById(R.id.tv_batCareer_best);
        TextView tv_batCareer_sr = dialogView.findViewById(R.id.tv_batCareer_sr);
        TextView tv_batCareer_avg = dialogView.findViewById(R.id.tv_batCareer_avg);

        String batCareer_playerid = TournamentActivity_Cricket.getPlayer_career_Bat(plid);
        String[] batCareer = batCareer_playerid.split("`");
        // Index 1 is the innings count shown below. Zero innings hides the section. This branch
        // never sets the section to visible, so it relies on the freshly inflated layout's own
        // visibility. The record needs at least 14 fields, since index 13 is read.
        if (Integer.parseInt(batCareer[1]) > 0) {
            tv_batCareer_mat.setText(batCareer[0]);
            tv_batCareer_inng.setText(batCareer[1]);
            tv_batCareer_runs.setText(batCareer[2]);
            tv_batCareer_balls.setText(batCareer[3]);
            tv_batCareer_4s.setText(batCareer[4]);
            tv_batCareer_6s.setText(batCareer[5]);
            tv_batCareer_best.setText(batCareer[11]);
            tv_batCareer_sr.setText(batCareer[12]);
            tv_batCareer_avg.setText(batCareer[13]);
        } else {
            LL_batCareer.setVisibility(View.GONE);
        }
        //BATTING CAREER DETAILS OPERATION END


        //BOWLING CAREER DETAILS OPERATION START
        LinearLayout LL_bowlCareer = dialogView.findViewById(R.id.LL_bowlCareer);
        TextView tv_bowlCareer_mat = dialogView.findViewById(R.id.tv_bowlCareer_mat);
        TextView tv_bowlCareer_inng = dialogView.findViewById(R.id.tv_bowlCareer_inng);
        TextView tv_bowlCareer_wkts = dialogView.findViewById(R.id.tv_bowlCareer_wkts);
        TextView tv_bowlCareer_balls = dialogView.findViewById(R.id.tv_bowlCareer_balls);
        TextView tv_bowlCareer_runs = dialogView.findViewById(R.id.tv_bowlCareer_runs);
        TextView tv_bowlCareer_best = dialogView.findViewById(R.id.tv_bowlCareer_best);
        TextView tv_bowlCareer_3w = dialogView.findViewById(R.id.tv_bowlCareer_3w);
        TextView tv_bowlCareer_4w = dialogView.findViewById(R.id.tv_bowlCareer_4w);
        TextView tv_bowlCareer_5w = dialogView.findViewById(R.id.tv_bowlCareer_5w);
        TextView tv_bowlCareer_eco = dialogView.findViewById(R.id.tv_bowlCareer_eco);

        String bowlCareer_playerid = TournamentActivity_Cricket.getPlayer_career_Bowl(plid);
        String[] bowlCareer = bowlCareer_playerid.split("`");

        // Field order differs from display order. Wickets come from index 5, balls from 3 and runs
        // from 2, then best from 10 and economy from 11. The record needs at least 12 fields, and
        // index 1 must parse as an int or parseInt throws.
        if (Integer.parseInt(bowlCareer[1]) > 0) {
            tv_bowlCareer_mat.setText(bowlCareer[0]);
            tv_bowlCareer_inng.setText(bowlCareer[1]);
            tv_bowlCareer_wkts.setText(bowlCareer[5]);
            tv_bowlCareer_balls.setText(bowlCareer[3]);
            tv_bowlCareer_runs.setText(bowlCareer[2]);
            tv_bowlCareer_best.setText(bowlCareer[10]);
            tv_bowlCareer_3w.setText(bowlCareer[6]);
            tv_bowlCareer_4w.setText(bowlCareer[7]);
            tv_bowlCareer_5w.setText(bowlCareer[8]);
            tv_bowlCareer_eco.setText(bowlCareer[11]);
        } else {
            LL_bowlCareer.setVisibility(View.GONE);
        }
        //BOWLING CAREER DETAILS OPERATION END


        //FIELDING CAREER DETAILS OPERATION START
        LinearLayout LL_fieldCareer = dialogView.findViewById(R.id.LL_fieldCareer);
        TextView tv_fieldCareer_mat = dialogView.findViewById(R.id.tv_fieldCareer_mat);
        TextView tv_fieldCareer_catches = dialogView.findViewById(R.id.tv_fieldCareer_catches);
        TextView tv_fieldCareer_st = dialogView.findViewById(R.id.tv_fieldCareer_st);
        TextView tv_fieldCareer_ro = dialogView.findViewById(R.id.tv_fieldCareer_ro);

        String fieldCareer_playerid = TournamentActivity_Cricket.getPlayer_career_field(plid);
        String[] fieldCareer = fieldCareer_playerid.split("`");

        // Shown only when catches + stumpings + run-outs is above zero; the match count alone does
        // not count. Example: "5`0`0`0" hides the section, and "5`1`0`0" shows it. Fields 1 to 3
        // must all parse as ints.
        if (((Integer.parseInt(fieldCareer[1])) + (Integer.parseInt(fieldCareer[2])) + (Integer.parseInt(fieldCareer[3]))) > 0) {
            tv_fieldCareer_mat.setText(fieldCareer[0]);
            tv_fieldCareer_catches.setText(fieldCareer[1]);
            tv_fieldCareer_st.setText(fieldCareer[2]);
            tv_fieldCareer_ro.setText(fieldCareer[3]);
        } else {
            LL_fieldCareer.setVisibility(View.GONE);
        }
        //FIELDING CAREER DETAILS OPERATION END


        //RECENT PERFORMANCE AGAINST OPPONENT TEAMS DETAILS OPERATION START
        LinearLayout LL_recentBat = dialogView.findViewById(R.id.LL_recentBat);
        TableRow row_batHeader = dialogView.findViewById(R.id.row_batHeader2);
        TableRow row_batData = dialogView.findViewById(R.id.row_batData2);

        TextView tv_batHeader_vs1 = dialogView.findViewById(R.id.tv_batHeader_vs1);
        TextView tv_batHeader_vs2 = dialogView.findViewById(R.id.tv_batHeader_vs2);
        TextView tv_batHeader_vs3 = dialogView.findViewById(R.id.tv_batHeader_vs3);
        TextView tv_batHeader_vs4 = dialogView.findViewById(R.id.tv_batHeader_vs4);
        TextView tv_batHeader_vs5 = dialogView.findViewById(R.id.tv_batHeader_vs5);
        TextView tv_batHeader_vs6 = dialogView.findViewById(R.id.tv_batHeader_vs6);
        TextView tv_batHeader_vs7 = dialogView.findViewById(R.id.tv_batHeader_vs7);
        TextView tv_batHeader_vs8 = dialogView.findViewById(R.id.tv_batHeader_vs8);

        TextView tv_batData_vs1 = dialogView.findViewById(R.id.tv_batData_vs1);
        TextView tv_batData_vs2 = dialogView.findViewById(R.id.tv_batData_vs2);
        TextView tv_batData_vs3 = dialogView.findViewById(R.id.tv_batData_vs3);
        TextView tv_batData_vs4 = dialogView.findViewById(R.id.tv_batData_vs4);
        TextView tv_batData_vs5 = dialogView.findViewById(R.id.tv_batData_vs5);
        TextView tv_batData_vs6 = dialogView.findViewById(R.id.tv_batData_vs6);
        TextView tv_batData_vs7 = dialogView.findViewById(R.id.tv_batData_vs7);
        TextView tv_batData_vs8 = dialogView.findViewById(R.id.tv_batData_vs8);

        // Every recent-batting view starts hidden, and the loop reveals only the slots it fills. A
        // player with fewer than eight entries therefore leaves the unused slots hidden.
        LL_recentBat.setVisibility(View.GONE);
        row_batHeader.setVisibility(View.GONE);
        row_batData.setVisibility(View.GONE);
        tv_batHeader_vs1.setVisibility(View.GONE);
        tv_batHeader_vs2.setVisibility(View.GONE);
        tv_batHeader_vs3.setVisibility(View.GONE);
        tv_batHeader_vs4.setVisibility(View.GONE);
        tv_batHeader_vs5.setVisibility(View.GONE);
        tv_batHeader_vs6.setVisibility(View.GONE);
        tv_batHeader_vs7.setVisibility(View.GONE);
        tv_batHeader_vs8.setVisibility(View.GONE);
        tv_batData_vs1.setVisibility(View.GONE);
        tv_batData_vs2.setVisibility(View.GONE);
        tv_batData_vs3.setVisibility(View.GONE);
        tv_batData_vs4.setVisibility(View.GONE);
        tv_batData_vs5.setVisibility(View.GONE);
        tv_batData_vs6.setVisibility(View.GONE);
        tv_batData_vs7.setVisibility(View.GONE);
        tv_batData_vs8.setVisibility(View.GONE);

        ArrayList<String> batting_lst_recentBat = new ArrayList<>();
        String onlyRecentLeft = "-";
        int count = 1;
        batting_lst_recentBat = TournamentActivity_Cricket.getPlayer_recentBat(plid);
        // Walks the list from its last index backwards, so slot 1 gets the last entry. Example:
        // with 10 entries, slots 1 to 8 get indexes 9 down to 2, and indexes 1 and 0 are never
        // shown.
        int nearestMatch = batting_lst_recentBat.size() - 1;
        while (nearestMatch >= 0) {
            String[] info = batting_lst_recentBat.get(nearestMatch).split("`");
            // Remembers whether any placed entry has a score other than "-". If every placed entry
            // is "-", the whole section is hidden again after the loop, even though its slots were
            // filled.
            if (!(info[0].equals("-"))) {
                onlyRecentLeft = info[0];
            }
            if (count == 1) {
                tv_batData_vs1.setText(info[0]);
                tv_batHeader_vs1.setText("v " + info[1]);
                tv_batData_vs1.setVisibility(View.VISIBLE);
                tv_batHeader_vs1.setVisibility(View.VISIBLE);
            } else if (count == 2) {
                tv_batData_vs2.setText(info[0]);
                tv_batHeader_vs2.setText("v " + info[1]);
                // The section is made visible only when a second entry is placed, so a player with
                // just one recent entry never sees it, even if that entry has a score.
                LL_recentBat.setVisibility(View.VISIBLE);
                tv_batData_vs2.setVisibility(View.VISIBLE);
                tv_batHeader_vs2.setVisibility(View.VISIBLE);
            } else if (count == 3) {
                tv_batData_vs3.setText(info[0]);
                tv_batHeader_vs3.setText("v " + info[1]);
                tv_batData_vs3.setVisibility(View.VISIBLE);
                tv_batHeader_vs3.setVisibility(View.VISIBLE);
            } else if (count == 4) {
                tv_batData_vs4.setText(info[0]);
                tv_batHeader_vs4.setText("v " + info[1]);
                tv_batData_vs4.setVisibility(View.VISIBLE);
                tv_batHeader_vs4.setVisibility(View.VISIBLE);
            } else if (count == 5) {
                tv_batData_vs5.setText(info[0]);
                tv_batHeader_vs5.setText("v " + info[1]);
                tv_batData_vs5.setVisibility(View.VISIBLE);
                tv_batHeader_vs5.setVisibility(View.VISIBLE);
                // The second header and data rows are shown only when a fifth entry exists. With
                // four or fewer entries they stay hidden.
                row_batHeader.setVisibility(View.VISIBLE);
                row_batData.setVisibility(View.VISIBLE);
            } else if (count == 6) {
                tv_batData_vs6.setText(info[0]);
                tv_batHeader_vs6.setText("v " + info[1]);
                tv_batData_vs6.setVisibility(View.VISIBLE);
                tv_batHeader_vs6.setVisibility(View.VISIBLE);
            } else if (count == 7) {
                tv_batData_vs7.setText(info[0]);
                tv_batHeader_vs7.setText("v " + info[1]);
                tv_batData_vs7.setVisibility(View.VISIBLE);
                tv_batHeader_vs7.setVisibility(View.VISIBLE);
            } else if (count == 8) {
                tv_batData_vs8.setText(info[0]);
                tv_batHeader_vs8.setText("v " + info[1]);
                tv_batData_vs8.setVisibility(View.VISIBLE);
                tv_batHeader_vs8.setVisibility(View.VISIBLE);
            }

            // The cap check comes before the index moves, so the loop stops after exactly eight
            // slots however long the list is.
            count++;
            if (count > 8) {
                break;
            }
            nearestMatch--;
        }
        if (onlyRecentLeft.equals("-")) {
            LL_recentBat.setVisibility(View.GONE);
        }

        LinearLayout LL_recentBowl = dialogView.findViewById(R.id.LL_recentBowl);
        TableRow row_bowlHeader = dialogView.findViewById(R.id.row_bowlHeader2);
        TableRow row_bowlData = dialogView.findViewById(R.id.row_bowlData2);

        TextView tv_bowlHeader_vs1 = dialogView.findViewById(R.id.tv_bowlHeader_vs1);
        TextView tv_bowlHeader_vs2 = dialogView.findViewById(R.id.tv_bowlHeader_vs2);
        TextView tv_bowlHeader_vs3 = dialogView.findViewById(R.id.tv_bowlHeader_vs3);
        TextView tv_bowlHeader_vs4 = dialogView.findViewById(R.id.tv_bowlHeader_vs4);
        TextView tv_bowlHeader_vs5 = dialogView.findViewById(R.id.tv_bowlHeader_vs5);
        TextView tv_bowlHeader_vs6 = dialogView.findViewById(R.id.tv_bowlHeader_vs6);
        TextView tv_bowlHeader_vs7 = dialogView.findViewById(R.id.tv_bowlHeader_vs7);
        TextView tv_bowlHeader_vs8 = dialogView.findViewById(R.id.tv_bowlHeader_vs8);

        TextView tv_bowlData_vs1 = dialogView.findViewById(R.id.tv_bowlData_vs1);
        TextView tv_bowlData_vs2 = dialogView.findViewById(R.id.tv_bowlData_vs2);
        TextView tv_bowlData_vs3 = dialogView.findViewById(R.id.tv_bowlData_vs3);
        TextView tv_bowlData_vs4 = dialogView.findViewById(R.id.tv_bowlData_vs4);
        TextView tv_bowlData_vs5 = dialogView.findViewById(R.id.tv_bowlData_vs5);
        TextView tv_bowlData_vs6 = dialogView.findViewById(R.id.tv_bowlData_vs6);
        TextView tv_bowlData_vs7 = dialogView.findViewById(R.id.tv_bowlData_vs7);
        TextView tv_bowlData_vs8 = dialogView.findViewById(R.id.tv_bowlData_vs8);

        LL_recentBowl.setVisibility(View.GONE);
        row_bowlHeader.setVisibility(View.GONE);
        row_bowlData.setVisibility(View.GONE);
        tv_bowlHeader_vs1.setVisibility(View.GONE);
        tv_bowlHeader_vs2.setVisibility(View.GONE);
        tv_bowlHeader_vs3.setVisibility(View.GONE);
        tv_bowlHeader_vs4.setVisibility(View.GONE);
        tv_bowlHeader_vs5.setVisibility(View.GONE);
        tv_bowlHeader_vs6.setVisibility(View.GONE);
        tv_bowlHeader_vs7.setVisibility(View.GONE);
        tv_bowlHeader_vs8.setVisibility(View.GONE);
        tv_bowlData_vs1.setVisibility(View.GONE);
        tv_bowlData_vs2.setVisibility(View.GONE);
        tv_bowlData_vs3.setVisibility(View.GONE);
        tv_bowlData_vs4.setVisibility(View.GONE);
        tv_bowlData_vs5.setVisibility(View.GONE);
        tv_bowlData_vs6.setVisibility(View.GONE);
        tv_bowlData_vs7.setVisibility(View.GONE);
        tv_bowlData_vs8.setVisibility(View.GONE);

        ArrayList<String> bowling_lst_recentBowl = new ArrayList<>();
        // This must be reset here. Otherwise a score found in the batting loop would keep the
        // bowling section from being hidden when every bowling entry is "-".
        onlyRecentLeft = "-";
        int counter2 = 1;
        bowling_lst_recentBowl = TournamentActivity_Cricket.getPlayer_recentBowl(plid);
        // The bowling list uses the same walk as batting: last index first, at most eight slots,
        // and the section becomes visible only at the second entry.
        int nearestMatch2 = bowling_lst_recentBowl.size() - 1;
        while (nearestMatch2 >= 0) {
            String[] info2 = bowling_lst_recentBowl.get(nearestMatch2).split("`");
            if (!(info2[0].equals("-"))) {
                onlyRecentLeft = info2[0];
            }

            if (counter2 == 1) {
                tv_bowlData_vs1.setText(info2[0]);
                tv_bowlHeader_vs1.setText("v " + info2[1]);
                tv_bowlData_vs1.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs1.setVisibility(View.VISIBLE);
            } else if (counter2 == 2) {
                tv_bowlData_vs2.setText(info2[0]);
                tv_bowlHeader_vs2.setText("v " + info2[1]);
                LL_recentBowl.setVisibility(View.VISIBLE);
                tv_bowlData_vs2.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs2.setVisibility(View.VISIBLE);
            } else if (counter2 == 3) {
                tv_bowlData_vs3.setText(info2[0]);
                tv_bowlHeader_vs3.setText("v " + info2[1]);
                tv_bowlData_vs3.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs3.setVisibility(View.VISIBLE);
            } else if (counter2 == 4) {
                tv_bowlData_vs4.setText(info2[0]);
                tv_bowlHeader_vs4.setText("v " + info2[1]);
                tv_bowlData_vs4.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs4.setVisibility(View.VISIBLE);
            } else if (counter2 == 5) {
                tv_bowlData_vs5.setText(info2[0]);
                tv_bowlHeader_vs5.setText("v " + info2[1]);
                tv_bowlData_vs5.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs5.setVisibility(View.VISIBLE);
                // As in batting, the second bowling rows appear only once a fifth entry is placed.
                row_bowlHeader.setVisibility(View.VISIBLE);
                row_bowlData.setVisibility(View.VISIBLE);
            } else if (counter2 == 6) {
                tv_bowlData_vs6.setText(info2[0]);
                tv_bowlHeader_vs6.setText("v " + info2[1]);
                tv_bowlData_vs6.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs6.setVisibility(View.VISIBLE);
            } else if (counter2 == 7) {
                tv_bowlData_vs7.setText(info2[0]);
                tv_bowlHeader_vs7.setText("v " + info2[1]);
                tv_bowlData_vs7.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs7.setVisibility(View.VISIBLE);
            } else if (counter2 == 8) {
                tv_bowlData_vs8.setText(info2[0]);
                tv_bowlHeader_vs8.setText("v " + info2[1]);
                tv_bowlData_vs8.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs8.setVisibility(View.VISIBLE);
            }

            counter2++;
            if (counter2 > 8) {
                break;
            }
            nearestMatch2--;
        }
        if (onlyRecentLeft.equals("-")) {
            LL_recentBowl.setVisibility(View.GONE);
        }
        //RECENT PERFORMANCE AGAINST OPPONENT TEAMS DETAILS OPERATION END


        //SHOWING DIALOG START
        builder.create().show();
        //SHOWING DIALOG END

        //CLICK LISTENERS START

        btn_curMatchBat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Current-match figures use static methods and the current MatchId. The career and
                // recent buttons go through the editact instance instead.
                EditActivity_Cricket.showCurMatchBatting_vmix(plid, MatchId);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_curMatchBowl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditActivity_Cricket.showCurMatchBowling_vmix(plid, MatchId);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_batCareer_hz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument selects the layout variant. The horizontal and vertical
                // buttons differ only in this string.
                editact.showPlayerBatCareer_vmix(plid, "batsmenCareer_horizontal");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_batCareer_vt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showPlayerBatCareer_vmix(plid, "batsmenCareer_vertical");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_bowlCareer_hz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bowling career uses the same horizontal and vertical pairing as batting,
                // with the bowler keys.
                editact.showPlayerBowlCareer_vmix(plid, "bowlerCareer_horizontal");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_bowlCareer_vt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showPlayerBowlCareer_vmix(plid, "bowlerCareer_vertical");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_fieldCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fielding and recent-performance requests take only the player id, with no layout
                // variant.
                editact.showPlayerFieldCareer_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_recentBat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showRecentBat_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        btn_recentBowl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editact.showRecentBowl_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        tv_editPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_next = new Intent(activity, EditPlayerProfieActivity_Cricket.class);
                // The player id is passed under "playerid", and "callingFrom" carries a fixed tag
                // for the profile screen to read.
                intent_next.putExtra("playerid", plid);
                intent_next.putExtra("callingFrom", "Li_EditMatchFragment_Cricket");
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                activity.startActivity(intent_next);
            }
        });

        tv_update_batInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here. The update dialog opens on top of it with the same
                // inning and player.
                showBattingDialog(inng, plid, activity);
            }
        });

        tv_update_bowlInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBowlingDialog(inng, plid, activity);
            }
        });

        //CLICK LISTENERS END
    }


}
