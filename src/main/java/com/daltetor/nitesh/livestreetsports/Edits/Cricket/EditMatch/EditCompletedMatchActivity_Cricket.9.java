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

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

/**
 * Callers set the static fields, and the static dialog builder reads them. This lets the dialog
 * open over whichever Activity is passed in.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {

    /**
     * These statics are shared by every caller and must be set before the dialog is built. A later
     * change to MatchId also changes what an already open dialog's buttons send.
     */
    public static String MatchId;
    public static TournamentActivity_Cricket trAct;
    public static EditActivity_Cricket editAct;

    /**
     * Builds and shows a profile dialog for player plid with current-match, career, fielding and
     * recent sections, each hidden when its data says there is nothing to show. It reads the
     * static MatchId while building and again on each button tap. The display buttons call
     * editAct, which must be non-null by the time they are tapped. inng is only passed on to the
     * batting and bowling edit dialogs.
     */
    public static void showDialog_PlayerProfile_vmix(String plid, String inng, Activity activity) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_cricket_playercareer, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setView(layout);
        alert.setCancelable(true);

        final CircleImageView profile_image = layout.findViewById(R.id.profile_image);
        TextView tv_name = layout.findViewById(R.id.tv_name);
        TextView tv_team = layout.findViewById(R.id.tv_team);
        TextView tv_role = layout.findViewById(R.id.tv_role);
        TextView tv_editPlayer = layout.findViewById(R.id.tv_editPlayer);

        TextView tv_update_batInng = layout.findViewById(R.id.tv_update_batInng);
        TextView tv_update_bowlInng = layout.findViewById(R.id.tv_update_bowlInng);

        LinearLayout LL_curMatchBat = layout.findViewById(R.id.LL_curMatchBat);
        LinearLayout LL_curMatchBowl = layout.findViewById(R.id.LL_curMatchBowl);

        TextView btn_curMatchBat = layout.findViewById(R.id.btn_curMatchBat);
        TextView btn_curMatchBowl = layout.findViewById(R.id.btn_curMatchBowl);
        TextView btn_batCareer_Hz = layout.findViewById(R.id.btn_batCareer_Hz);
        TextView btn_batCareer_Vt = layout.findViewById(R.id.btn_batCareer_Vt);
        TextView btn_bowlCareer_Hz = layout.findViewById(R.id.btn_bowlCareer_Hz);
        TextView btn_bowlCareer_Vt = layout.findViewById(R.id.btn_bowlCareer_Vt);
        TextView btn_fieldCareer = layout.findViewById(R.id.btn_fieldCareer);
        TextView btn_recentBat = layout.findViewById(R.id.btn_recentBat);
        TextView btn_recentBowl = layout.findViewById(R.id.btn_recentBowl);

        tv_name.setText(TournamentActivity_Cricket.getPlayername(plid).toUpperCase());
        tv_team.setText(TournamentActivity_Cricket.getTeamname(TournamentActivity_Cricket.getPlayerTeamId(plid)));
        tv_role.setText(TournamentActivity_Cricket.getPlayerRole(plid));

        final String thumbimg = TournamentActivity_Cricket.getPlayerImage(plid);
        // OFFLINE limits this first load to the cache, so a cached image appears without network
        // use; onSuccess has nothing to do.
        Picasso.get().load(TournamentActivity_Cricket.plyFolder + thumbimg).networkPolicy(NetworkPolicy.OFFLINE)
                .into(profile_image, new Callback() {
                    @Override
                    public void onSuccess() { }
                    @Override
                    public void onError(Exception e) {
                        // Not cached offline: load from the network instead
                        Picasso.get().load(trAct.plyFolder+thumbimg).placeholder(R.drawable.default_img).into(profile_image);
                    }
                });

        // The current-match batting record is split on backticks. A first field of "not batted"
        // hides the section. Any other value needs at least ten fields, since strike rate is read
        // from index 9; indices 5 to 8 are skipped.
        String data[] = TournamentActivity_Cricket.getPlayer_liveIng_Bat(plid, MatchId).split("`");
        if (data[0].equals("not batted")) {
            LL_curMatchBat.setVisibility(View.GONE);
        } else {
            LL_curMatchBat.setVisibility(View.VISIBLE);
            TextView tv_bat_runs = layout.findViewById(R.id.tv_bat_runs);
            TextView tv_bat_balls = layout.findViewById(R.id.tv_bat_balls);
            TextView tv_bat_fours = layout.findViewById(R.id.tv_bat_fours);
            TextView tv_bat_sixes = layout.findViewById(R.id.tv_bat_sixes);
            TextView tv_bat_SR = layout.findViewById(R.id.tv_bat_SR);
            tv_bat_runs.setText(data[1]);
            tv_bat_balls.setText(data[2]);
            tv_bat_fours.setText(data[3]);
            tv_bat_sixes.setText(data[4]);
            tv_bat_SR.setText(data[9]);
        }

        // This follows the same scheme as batting, with the marker "not bowled". Dot balls and
        // extras come from indices 7 and 8, so at least nine fields are needed; indices 5 and 6
        // are skipped.
        data = TournamentActivity_Cricket.getPlayer_liveIng_Bowl(plid, MatchId).split("`");
        if (data[0].equals("not bowled")) {
            LL_curMatchBowl.setVisibility(View.GONE);
        } else {
            LL_curMatchBowl.setVisibility(View.VISIBLE);
            TextView tv_bowl_ov = layout.findViewById(R.id.tv_bowl_ov);
            TextView tv_bowl_runs = layout.findViewById(R.id.tv_bowl_runs);
            TextView tv_bowl_wkts = layout.findViewById(R.id.tv_bowl_wkts);
            TextView tv_bowl_eco = layout.findViewById(R.id.tv_bowl_eco);
            TextView tv_bowl_dot = layout.findViewById(R.id.tv_bowl_dot);
            TextView tv_bowl_extra = layout.findViewById(R.id.tv_bowl_extra);

            tv_bowl_ov.setText(data[1]);
            tv_bowl_runs.setText(data[2]);
            tv_bowl_wkts.setText(data[3]);
            tv_bowl_eco.setText(data[4]);
            tv_bowl_dot.setText(data[7]);
            tv_bowl_extra.setText(data[8]);
        }

        LinearLayout LL_batCareer = layout.findViewById(R.id.LL_batCareer);
        TextView tv_batCareer_mat = layout.findViewById(R.id.tv_batCareer_mat);
        TextView tv_batCareer_inng = layout.findViewById(R.id.tv_batCareer_inng);
        TextView tv_batCareer_runs = layout.findViewById(R.id.tv_batCareer_runs);
        TextView tv_batCareer_balls = layout.findViewById(R.id.tv_batCareer_balls);

        TextView tv_batCareer_4s = layout.findViewById(R.id.tv_batCareer_4s);
        TextView tv_batCareer_6s = layout.findViewById(R.id.tv_batCareer_6s);
        TextView tv_batCareer_best = layout.findViewById(R.id.tv_batCareer_best);

        TextView tv_batCareer_sr = layout.findViewById(R.id.tv_batCareer_sr);
        TextView tv_batCareer_avg = layout.findViewById(R.id.tv_batCareer_avg);

        String[] career = TournamentActivity_Cricket.getPlayer_career_Bat(plid).split("`");
        // The career string needs at least 14 fields, because average is index 13. Field 1 must
        // parse as an integer, or NumberFormatException propagates and the dialog is never shown.
        // The section is hidden on field 1, not field 0: "3`0`..." hides it although field 0 is 3.
        if (Integer.parseInt(career[1]) > 0) {
            tv_batCareer_mat.setText(career[0]);
            tv_batCareer_inng.setText(career[1]);
            tv_batCareer_runs.setText(career[2]);
            tv_batCareer_balls.setText(career[3]);

            tv_batCareer_4s.setText(career[4]);
            tv_batCareer_6s.setText(career[5]);
            tv_batCareer_best.setText(career[11]);

            tv_batCareer_sr.setText(career[12]);
            tv_batCareer_avg.setText(career[13]);
        } else {
            LL_batCareer.setVisibility(View.GONE);
        }

        LinearLayout LL_bowlCareer = layout.findViewById(R.id.LL_bowlCareer);
        TextView tv_bowlCareer_mat = layout.findViewById(R.id.tv_bowlCareer_mat);
        TextView tv_bowlCareer_inng = layout.findViewById(R.id.tv_bowlCareer_inng);
        TextView tv_bowlCareer_wkts = layout.findViewById(R.id.tv_bowlCareer_wkts);
        TextView tv_bowlCareer_balls = layout.findViewById(R.id.tv_bowlCareer_balls);

        TextView tv_bowlCareer_runs = layout.findViewById(R.id.tv_bowlCareer_runs);
        TextView tv_bowlCareer_best = layout.findViewById(R.id.tv_bowlCareer_best);
        TextView tv_bowlCareer_3w = layout.findViewById(R.id.tv_bowlCareer_3w);

        TextView tv_bowlCareer_4w = layout.findViewById(R.id.tv_bowlCareer_4w);
        TextView tv_bowlCareer_5w = layout.findViewById(R.id.tv_bowlCareer_5w);
        TextView tv_bowlCareer_eco = layout.findViewById(R.id.tv_bowlCareer_eco);

        career = TournamentActivity_Cricket.getPlayer_career_Bowl(plid).split("`");
        // Field order here differs from display order. Wickets come from index 5, balls from 3,
        // runs from 2, best from 10 and economy from 11, so at least 12 fields are needed. Indices
        // 4 and 9 are never shown. Changing an index here shows a different field under that
        // label.
        if (Integer.parseInt(career[1]) > 0) {
            tv_bowlCareer_mat.setText(career[0]);
            tv_bowlCareer_inng.setText(career[1]);
            tv_bowlCareer_wkts.setText(career[5]);
            tv_bowlCareer_balls.setText(career[3]);

            tv_bowlCareer_runs.setText(career[2]);
            tv_bowlCareer_best.setText(career[10]);
            tv_bowlCareer_3w.setText(career[6]);

            tv_bowlCareer_4w.setText(career[7]);
            tv_bowlCareer_5w.setText(career[8]);
            tv_bowlCareer_eco.setText(career[11]);
        } else {
            LL_bowlCareer.setVisibility(View.GONE);
        }

        LinearLayout LL_fieldCareer = layout.findViewById(R.id.LL_fieldCareer);
        TextView tv_fieldCareer_mat = layout.findViewById(R.id.tv_fieldCareer_mat);
        TextView tv_fieldCareer_catches = layout.findViewById(R.id.tv_fieldCareer_catches);
        TextView tv_fieldCareer_st = layout.findViewById(R.id.tv_fieldCareer_st);
        TextView tv_fieldCareer_ro = layout.findViewById(R.id.tv_fieldCareer_ro);

        career = TournamentActivity_Cricket.getPlayer_career_field(plid).split("`");
        // The section is hidden only when fields 1, 2 and 3 sum to zero, so "5`0`0`0" hides it
        // despite 5 in field 0. All three fields must parse as integers.
        if (Integer.parseInt(career[1]) + Integer.parseInt(career[2]) + Integer.parseInt(career[3]) > 0) {
            tv_fieldCareer_mat.setText(career[0]);
            tv_fieldCareer_catches.setText(career[1]);
            tv_fieldCareer_st.setText(career[2]);
            tv_fieldCareer_ro.setText(career[3]);
        } else {
            LL_fieldCareer.setVisibility(View.GONE);
        }

        LinearLayout LL_recentBat = layout.findViewById(R.id.LL_recentBat);
        TableRow row_batHeader2 = layout.findViewById(R.id.row_batHeader2);
        TableRow row_batData2 = layout.findViewById(R.id.row_batData2);

        TextView tv_batHeader_vs1 = layout.findViewById(R.id.tv_batHeader_vs1);
        TextView tv_batHeader_vs2 = layout.findViewById(R.id.tv_batHeader_vs2);
        TextView tv_batHeader_vs3 = layout.findViewById(R.id.tv_batHeader_vs3);
        TextView tv_batHeader_vs4 = layout.findViewById(R.id.tv_batHeader_vs4);
        TextView tv_batHeader_vs5 = layout.findViewById(R.id.tv_batHeader_vs5);
        TextView tv_batHeader_vs6 = layout.findViewById(R.id.tv_batHeader_vs6);
        TextView tv_batHeader_vs7 = layout.findViewById(R.id.tv_batHeader_vs7);
        TextView tv_batHeader_vs8 = layout.findViewById(R.id.tv_batHeader_vs8);

        TextView tv_batData_vs1 = layout.findViewById(R.id.tv_batData_vs1);
        TextView tv_batData_vs2 = layout.findViewById(R.id.tv_batData_vs2);
        TextView tv_batData_vs3 = layout.findViewById(R.id.tv_batData_vs3);
        TextView tv_batData_vs4 = layout.findViewById(R.id.tv_batData_vs4);
        TextView tv_batData_vs5 = layout.findViewById(R.id.tv_batData_vs5);
        TextView tv_batData_vs6 = layout.findViewById(R.id.tv_batData_vs6);
        TextView tv_batData_vs7 = layout.findViewById(R.id.tv_batData_vs7);
        TextView tv_batData_vs8 = layout.findViewById(R.id.tv_batData_vs8);

        // Everything starts hidden so that slots without an entry stay hidden; the loop only ever
        // turns views on. An empty list leaves the whole section hidden.
        LL_recentBat.setVisibility(View.GONE);
        row_batHeader2.setVisibility(View.GONE);
        row_batData2.setVisibility(View.GONE);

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

        ArrayList<String> recentBat = new ArrayList<>();
        recentBat = TournamentActivity_Cricket.getPlayer_recentBat(plid);
        // batCount is the 1-based slot number and is independent of i. With ten entries, indices 9
        // down to 2 fill slots 1 to 8, and indices 1 and 0 are never read.
        int batCount = 1;
        String isData = "-";
        // Show up to the 8 most recent innings, newest first
        for (int i = recentBat.size() - 1; i >= 0; i--) {
            // Each entry needs at least two backtick-separated fields: field 0 is the figure
            // shown, and field 1 follows "v " in the header. An entry of just "-" would throw at
            // data[1].
            data = recentBat.get(i).split("`");
            if (!data[0].equals("-")) {
                isData = data[0];
            }
            if (batCount == 1) {
                tv_batData_vs1.setText(data[0]);
                tv_batHeader_vs1.setText("v " + data[1]);

                tv_batData_vs1.setVisibility(View.VISIBLE);
                tv_batHeader_vs1.setVisibility(View.VISIBLE);
            } else if (batCount == 2) {
                tv_batData_vs2.setText(data[0]);
                tv_batHeader_vs2.setText("v " + data[1]);

                // The recent-batting block is made visible only when a second entry is placed. A
                // player with exactly one entry keeps the block hidden even though slot 1 was
                // filled.
                LL_recentBat.setVisibility(View.VISIBLE);
                tv_batData_vs2.setVisibility(View.VISIBLE);
                tv_batHeader_vs2.setVisibility(View.VISIBLE);
            } else if (batCount == 3) {
                tv_batData_vs3.setText(data[0]);
                tv_batHeader_vs3.setText("v " + data[1]);

                tv_batData_vs3.setVisibility(View.VISIBLE);
                tv_batHeader_vs3.setVisibility(View.VISIBLE);
            } else if (batCount == 4) {
                tv_batData_vs4.setText(data[0]);
                tv_batHeader_vs4.setText("v " + data[1]);

                tv_batData_vs4.setVisibility(View.VISIBLE);
                tv_batHeader_vs4.setVisibility(View.VISIBLE);
            } else if (batCount == 5) {
                tv_batData_vs5.setText(data[0]);
                tv_batHeader_vs5.setText("v " + data[1]);

                tv_batData_vs5.setVisibility(View.VISIBLE);
                tv_batHeader_vs5.setVisibility(View.VISIBLE);
                // Slots 5 to 8 sit in the second table rows. Those rows appear only once a fifth
                // entry is placed; with four or fewer entries they stay hidden.
                row_batHeader2.setVisibility(View.VISIBLE);
                row_batData2.setVisibility(View.VISIBLE);
            } else if (batCount == 6) {
                tv_batData_vs6.setText(data[0]);
                tv_batHeader_vs6.setText("v " + data[1]);

                tv_batData_vs6.setVisibility(View.VISIBLE);
                tv_batHeader_vs6.setVisibility(View.VISIBLE);
            } else if (batCount == 7) {
                tv_batData_vs7.setText(data[0]);
                tv_batHeader_vs7.setText("v " + data[1]);

                tv_batData_vs7.setVisibility(View.VISIBLE);
                tv_batHeader_vs7.setVisibility(View.VISIBLE);
            } else if (batCount == 8) {
                tv_batData_vs8.setText(data[0]);
                tv_batHeader_vs8.setText("v " + data[1]);

                tv_batData_vs8.setVisibility(View.VISIBLE);
                tv_batHeader_vs8.setVisibility(View.VISIBLE);
            }
            // Because of the pre-increment, the check happens after the current slot is filled,
            // and the loop stops once slot 8 is used.
            if (++batCount > 8) {
                break;
            }
        }
        // This runs after the loop and overrides the visibility set at slot 2. If every placed
        // entry had "-" as its first field, the whole block is hidden again.
        if (isData.equals("-")) {
            LL_recentBat.setVisibility(View.GONE);
        }

        LinearLayout LL_recentBowl = layout.findViewById(R.id.LL_recentBowl);
        TableRow row_bowlHeader2 = layout.findViewById(R.id.row_bowlHeader2);
        TableRow row_bowlData2 = layout.findViewById(R.id.row_bowlData2);

        TextView tv_bowlHeader_vs1 = layout.findViewById(R.id.tv_bowlHeader_vs1);
        TextView tv_bowlHeader_vs2 = layout.findViewById(R.id.tv_bowlHeader_vs2);
        TextView tv_bowlHeader_vs3 = layout.findViewById(R.id.tv_bowlHeader_vs3);
        TextView tv_bowlHeader_vs4 = layout.findViewById(R.id.tv_bowlHeader_vs4);
        TextView tv_bowlHeader_vs5 = layout.findViewById(R.id.tv_bowlHeader_vs5);
        TextView tv_bowlHeader_vs6 = layout.findViewById(R.id.tv_bowlHeader_vs6);
        TextView tv_bowlHeader_vs7 = layout.findViewById(R.id.tv_bowlHeader_vs7);
        TextView tv_bowlHeader_vs8 = layout.findViewById(R.id.tv_bowlHeader_vs8);

        TextView tv_bowlData_vs1 = layout.findViewById(R.id.tv_bowlData_vs1);
        TextView tv_bowlData_vs2 = layout.findViewById(R.id.tv_bowlData_vs2);
        TextView tv_bowlData_vs3 = layout.findViewById(R.id.tv_bowlData_vs3);
        TextView tv_bowlData_vs4 = layout.findViewById(R.id.tv_bowlData_vs4);
        TextView tv_bowlData_vs5 = layout.findViewById(R.id.tv_bowlData_vs5);
        TextView tv_bowlData_vs6 = layout.findViewById(R.id.tv_bowlData_vs6);
        TextView tv_bowlData_vs7 = layout.findViewById(R.id.tv_bowlData_vs7);
        TextView tv_bowlData_vs8 = layout.findViewById(R.id.tv_bowlData_vs8);

        LL_recentBowl.setVisibility(View.GONE);
        row_bowlHeader2.setVisibility(View.GONE);
        row_bowlData2.setVisibility(View.GONE);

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

        // The same rules as recent batting apply. Entries are taken from the end of the list, the
        // block is shown from the second entry, and the second rows from the fifth. The block is
        // hidden again if every first field is "-".
        ArrayList<String> recentBowl = TournamentActivity_Cricket.getPlayer_recentBowl(plid);
        int bowlCount = 1;
        String bowlIsData = "-";
        for (int i = recentBowl.size() - 1; i >= 0; i--) {
            data = recentBowl.get(i).split("`");
            if (!data[0].equals("-")) {
                bowlIsData = data[0];
            }
            if (bowlCount == 1) {
                tv_bowlData_vs1.setText(data[0]);
                tv_bowlHeader_vs1.setText("v " + data[1]);

                tv_bowlData_vs1.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs1.setVisibility(View.VISIBLE);
            } else if (bowlCount == 2) {
                tv_bowlData_vs2.setText(data[0]);
                tv_bowlHeader_vs2.setText("v " + data[1]);

                LL_recentBowl.setVisibility(View.VISIBLE);
                tv_bowlData_vs2.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs2.setVisibility(View.VISIBLE);
            } else if (bowlCount == 3) {
                tv_bowlData_vs3.setText(data[0]);
                tv_bowlHeader_vs3.setText("v " + data[1]);

                tv_bowlData_vs3.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs3.setVisibility(View.VISIBLE);
            } else if (bowlCount == 4) {
                tv_bowlData_vs4.setText(data[0]);
                tv_bowlHeader_vs4.setText("v " + data[1]);

                tv_bowlData_vs4.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs4.setVisibility(View.VISIBLE);
            } else if (bowlCount == 5) {
                tv_bowlData_vs5.setText(data[0]);
                tv_bowlHeader_vs5.setText("v " + data[1]);

                tv_bowlData_vs5.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs5.setVisibility(View.VISIBLE);
                row_bowlHeader2.setVisibility(View.VISIBLE);
                row_bowlData2.setVisibility(View.VISIBLE);
            } else if (bowlCount == 6) {
                tv_bowlData_vs6.setText(data[0]);
                tv_bowlHeader_vs6.setText("v " + data[1]);

                tv_bowlData_vs6.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs6.setVisibility(View.VISIBLE);
            } else if (bowlCount == 7) {
                tv_bowlData_vs7.setText(data[0]);
                tv_bowlHeader_vs7.setText("v " + data[1]);

                tv_bowlData_vs7.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs7.setVisibility(View.VISIBLE);
            } else if (bowlCount == 8) {
                tv_bowlData_vs8.setText(data[0]);
                tv_bowlHeader_vs8.setText("v " + data[1]);

                tv_bowlData_vs8.setVisibility(View.VISIBLE);
                tv_bowlHeader_vs8.setVisibility(View.VISIBLE);
            }
            if (++bowlCount > 8) {
                break;
            }
        }
        if (bowlIsData.equals("-")) {
            LL_recentBowl.setVisibility(View.GONE);
        }

        // The dialog is shown before any listener is set. The listeners still take effect because
        // they are attached to the same view objects the shown dialog holds. No reference to the
        // dialog is kept, so none of the buttons below close it; it closes only by being
        // cancelled.
        alert.create().show();

        btn_curMatchBat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MatchId is read when the button is tapped, not when the dialog was built.
                editAct.showCurMatchBatting_vmix(plid, MatchId);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_curMatchBowl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showCurMatchBowling_vmix(plid, MatchId);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_batCareer_Hz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument picks the layout variant; the horizontal and vertical
                // buttons differ only in this string.
                editAct.showPlayerBatCareer_vmix(plid, "batsmenCareer_horizontal");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_batCareer_Vt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showPlayerBatCareer_vmix(plid, "batsmenCareer_vertical");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_bowlCareer_Hz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showPlayerBowlCareer_vmix(plid, "bowlerCareer_horizontal");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_bowlCareer_Vt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showPlayerBowlCareer_vmix(plid, "bowlerCareer_vertical");
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_fieldCareer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showPlayerFieldCareer_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_recentBat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showRecentBat_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });
        btn_recentBowl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showRecentBowl_vmix(plid);
                Toast.makeText(activity, "Showing", Toast.LENGTH_SHORT).show();
            }
        });

        tv_editPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditPlayerProfieActivity_Cricket.class);
                intent.putExtra("playerid", plid);
                intent.putExtra("callingFrom", "Li_EditMatchFragment_Cricket");
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                activity.startActivity(intent);
            }
        });

        tv_update_batInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCompletedMatchActivity_Cricket.showBattingDialog(inng, plid, activity);
            }
        });
        tv_update_bowlInng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditCompletedMatchActivity_Cricket.showBowlingDialog(inng, plid, activity);
            }
        });
    }
}
