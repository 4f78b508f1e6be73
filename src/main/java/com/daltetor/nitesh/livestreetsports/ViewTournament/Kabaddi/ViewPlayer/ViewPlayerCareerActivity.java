/*
 * Builds a kabaddi player's career screen from event and match lists held on a
 * TournamentActivity_Kabaddi object. onCreate reads the "playerid" extra into the static PlayerId
 * and binds the views. Each onStart calls showOnScreen, which fills the toolbar, team, role and
 * photo. It then tallies per-match raid and tackle counters from the undo and live event lists,
 * and counts matches played from squad and substitute lists. Tapping the photo opens a dialog with
 * a larger copy of the same image.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ViewPlayerCareerActivity extends AppCompatActivity {

    // header in activity
    TextView titleBar, subtitleBar;
    ImageView img_back;

    /**
     * Set from the "playerid" extra in onCreate and read by showOnScreen, showTitleBar and the
     * photo dialog; being static, its value is shared by every instance of this activity.
     */
    public static String PlayerId;

    TextView tv_team,tv_role;
    CircleImageView imgView;

    RelativeLayout RL_filterYear;
    /**
     * Stat views, each set once per showOnScreen call to an integer or, for tv_successful, a
     * two-decimal percentage.
     */
    TextView tv_matches,tv_totalpoints,tv_mostpoints,tv_totalraids,tv_raidpoints,tv_successful,tv_superraid,tv_super10,tv_totaltackles,tv_supertackles,tv_high5;

    // objects
    TournamentActivity_Kabaddi navAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_player_career);

        // custom toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clearing the built-in title leaves toolbar_title and toolbar_subtitle as the only
        // visible heading text, filled in showTitleBar.
        getSupportActionBar().setTitle(null);
        titleBar = findViewById(R.id.toolbar_title);
        subtitleBar = findViewById(R.id.toolbar_subtitle);
        img_back = findViewById(R.id.img_back);

        // objects
        navAct = new TournamentActivity_Kabaddi();


        // get parameters
        Bundle getBundle = this.getIntent().getExtras();
        // Without extras the method returns here, before the "playerid" value is read and before
        // the remaining views and the back and photo listeners are set up.
        if (getBundle == null) {
            return;
        }
        PlayerId = getBundle.getString("playerid");

        RL_filterYear = findViewById(R.id.RL_filterYear);

        // go back on previous activity
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_team = findViewById(R.id.tv_team);
        tv_role = findViewById(R.id.tv_role);
        imgView = findViewById(R.id.profile_image);
        tv_matches = findViewById(R.id.tv_matches);
        tv_totalpoints = findViewById(R.id.tv_totalpoints);
        tv_totalraids = findViewById(R.id.tv_totalraids);
        tv_raidpoints = findViewById(R.id.tv_raidpoints);
        tv_successful = findViewById(R.id.tv_successful);
        tv_superraid = findViewById(R.id.tv_superraid);
        tv_super10 = findViewById(R.id.tv_super10);
        tv_totaltackles = findViewById(R.id.tv_totaltackles);
        tv_supertackles = findViewById(R.id.tv_supertackles);
        tv_high5 = findViewById(R.id.tv_high5);
        tv_mostpoints = findViewById(R.id.tv_mostpoints);

        // Must run after imgView is bound above, since it attaches the click listener to that
        // view.
        imageFullScreen_Clicked();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the figures are recomputed from whatever
        // navAct's lists hold at that moment.
        showOnScreen();
    }

    public void showOnScreen() {

        showTitleBar();
        tv_team.setText(navAct.getPlayerTeamName(PlayerId));
        tv_role.setText(navAct.getPlayerRole(PlayerId));

        // The URL is the folder prefix plus the player's image name. Picasso first tries its cache
        // only (NetworkPolicy.OFFLINE), and onError repeats the load over the network with
        // default_img as placeholder.
        final String imgUrl = navAct.plyFolder + navAct.getPlayerImage(PlayerId);
        Picasso.get().load(imgUrl).networkPolicy(NetworkPolicy.OFFLINE).into(imgView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                // Try again online if cache failed
                Picasso.get().load(imgUrl).placeholder(R.drawable.default_img).into(imgView);
            }
        });


        // calculate stats
        ArrayList<String> arr_matchid = new ArrayList<>();
        // These five lists are index-aligned with arr_matchid, one slot per match. Each slot keeps
        // its counter as a decimal string that is parsed, increased and written back.
        ArrayList<String> raids_list = new ArrayList<>();
        ArrayList<String> raidpoints_list = new ArrayList<>();
        ArrayList<String> tackles_list = new ArrayList<>();
        ArrayList<String> superraids_list = new ArrayList<>();
        ArrayList<String> supertackles_list = new ArrayList<>();

        // Used further down to choose which side's squad of each match belongs to this player.
        String playerTeamId = navAct.getPlayerTeamId(PlayerId);
        int total_successfulraids = 0;
        // undo matches
        for (int i = 0; i < navAct.undonum_list.size(); i++) {
            // Events whose commentary contains "5-5 Raids" or "Golden Raid" are skipped before a
            // match slot is made, so they add to no counter. The loop reads commentry_list,
            // matchId_list and the other lists at the same index, so each must be at least as long
            // as undonum_list.
            if(navAct.commentry_list.get(i).contains("5-5 Raids") || navAct.commentry_list.get(i).contains("Golden Raid")){
                continue;
            }
            String matchId = navAct.matchId_list.get(i);
            // The first event of a match adds a slot of "0"s to all five lists, so
            // indexOf(matchId) below always finds a position, even for matches the player never
            // touches.
            if(arr_matchid.indexOf(matchId) == -1){
                arr_matchid.add(matchId);
                raids_list.add("0");
                raidpoints_list.add("0");
                tackles_list.add("0");
                superraids_list.add("0");
                supertackles_list.add("0");
            }

            // manage raids
            if(!navAct.raiderId_list.get(i).equals("-") && navAct.raiderId_list.get(i).equals(PlayerId)){
                int rwm_position = arr_matchid.indexOf(matchId);
                // raid points
                int raid_pts = Integer.parseInt(navAct.touchPoints_list.get(i));
                int bonus_pts = Integer.parseInt(navAct.bonus_list.get(i));
                // For example, touch 2 plus bonus 1 gives 3: the match's raid points rise by 3,
                // the raid counts as successful (above 0) and as a super raid (3 or more). A
                // 0-point raid still adds one to raid_count.
                int totalpoints = raid_pts +bonus_pts;

                int new_raid_pts = Integer.parseInt(raidpoints_list.get(rwm_position)) + totalpoints;
                raidpoints_list.set(rwm_position,""+new_raid_pts);
                if(totalpoints > 0){
                    // Running total across all matches, not per slot, used only for the success
                    // percentage at the end.
                    total_successfulraids += 1;
                }

                if(totalpoints >= 3){
                    // super raid
                    int new_super_counts = Integer.parseInt(superraids_list.get(rwm_position))+1;
                    superraids_list.set(rwm_position,""+new_super_counts);
                }

                int raid_count = Integer.parseInt(raids_list.get(rwm_position))+1;
                raids_list.set(rwm_position,""+raid_count);
            }

            // manage tackles
            if(!navAct.defenderId_list.get(i).equals("-") && navAct.defenderId_list.get(i).equals(PlayerId)){
                int rwm_position = arr_matchid.indexOf(matchId);
                int tackle_count = Integer.parseInt(tackles_list.get(rwm_position))+1;
                tackles_list.set(rwm_position,""+tackle_count);

                if(navAct.superTackleState_list.get(i).equals("yes")){
                    // super tackle
                    int new_super_counts = Integer.parseInt(supertackles_list.get(rwm_position))+1;
                    supertackles_list.set(rwm_position,""+new_super_counts);
                }
            }
        }


        // live matches
        for (int i = 0; i < navAct.live_undonum_list.size(); i++) {
            if(navAct.live_commentry_list.get(i).contains("5-5 Raids") || navAct.live_commentry_list.get(i).contains("Golden Raid")){
                continue;
            }
            String matchId = navAct.live_matchId_list.get(i);
            if(arr_matchid.indexOf(matchId) == -1){
                arr_matchid.add(matchId);
                raids_list.add("0");
                raidpoints_list.add("0");
                tackles_list.add("0");
                superraids_list.add("0");
                supertackles_list.add("0");
            }

            // manage raids
            if(!navAct.live_raiderId_list.get(i).equals("-") && navAct.live_raiderId_list.get(i).equals(PlayerId)){
                int rwm_position = arr_matchid.indexOf(matchId);
                // raid points
                int raid_pts = Integer.parseInt(navAct.live_touchPoints_list.get(i));
                int bonus_pts = Integer.parseInt(navAct.live_bonus_list.get(i));
                int totalpoints = raid_pts +bonus_pts;

                int new_raid_pts = Integer.parseInt(raidpoints_list.get(rwm_position)) + totalpoints;
                raidpoints_list.set(rwm_position,""+new_raid_pts);
                if(totalpoints > 0){
                    total_successfulraids += 1;
                }

                if(totalpoints >= 3){
                    // super raid
                    int new_super_counts = Integer.parseInt(superraids_list.get(rwm_position))+1;
                    superraids_list.set(rwm_position,""+new_super_counts);
                }

                int raid_count = Integer.parseInt(raids_list.get(rwm_position))+1;
                raids_list.set(rwm_position,""+raid_count);
            }

            // manage tackles
            if(!navAct.live_defenderId_list.get(i).equals("-") && navAct.live_defenderId_list.get(i).equals(PlayerId)){
                int rwm_position = arr_matchid.indexOf(matchId);
                int tackle_count = Integer.parseInt(tackles_list.get(rwm_position))+1;
                tackles_list.set(rwm_position,""+tackle_count);

                if(navAct.live_superTackleState_list.get(i).equals("yes")){
                    // super tackle
                    int new_super_counts = Integer.parseInt(supertackles_list.get(rwm_position))+1;
                    supertackles_list.set(rwm_position,""+new_super_counts);
                }
            }
        }

        int total_matches = 0;
        int total_points = 0;
        int most_matchpoints = 0;
        int total_raids = 0;
        int total_raidpoints = 0;
        int total_superraids = 0;
        int total_supertackles = 0;
        int total_super10 = 0;
        int total_tackles = 0;
        int total_high5 = 0;

        for (int i = 0; i < arr_matchid.size(); i++) {

            // A match's points are its raid points plus its tackle count, one per tackle event; 8
            // raid points and 3 tackles give 11.
            int rw_raids_points = Integer.parseInt(raidpoints_list.get(i));
            int rw_tackle_points = Integer.parseInt(tackles_list.get(i));
            total_points += rw_raids_points+rw_tackle_points;

            total_raids += Integer.parseInt(raids_list.get(i));
            total_raidpoints += Integer.parseInt(raidpoints_list.get(i));
            total_tackles += Integer.parseInt(tackles_list.get(i));

            total_superraids += Integer.parseInt(superraids_list.get(i));
            total_supertackles += Integer.parseInt(supertackles_list.get(i));
            // A match with 10 or more raid points counts once toward super 10s. One with 5 or more
            // tackles counts once toward high 5s, so 12 raid points in one match adds exactly 1.
            if(Integer.parseInt(raidpoints_list.get(i)) >= 10){
                total_super10 += 1;
            }
            if(Integer.parseInt(tackles_list.get(i)) >= 5){
                total_high5 += 1;
            }

            int ww_matchpoints = rw_raids_points+rw_tackle_points;
            // Starting from 0, this shows 0 when there are no match slots or every match scored
            // nothing.
            if(ww_matchpoints > most_matchpoints){
                most_matchpoints = ww_matchpoints;
            }
        }

        // completed matches
        ArrayList<String> squad_list = new ArrayList<>();
        ArrayList<String> sub_list = new ArrayList<>();
        for (int i = 0; i < navAct.completed_arr_MatchId.size(); i++) {

            String matchId = navAct.completed_arr_MatchId.get(i);

            // "-" stays when the player's team is on neither side. After splitting, that entry is
            // filtered out, so only the substitutes string can include the player.
            String squad = "-";
            if(navAct.completed_arr_teamAId.get(i).equals(playerTeamId)) {
                squad = navAct.completed_arr_squadA.get(i);
            }
            else if(navAct.completed_arr_teamBId.get(i).equals(playerTeamId)) {
                squad = navAct.completed_arr_squadB.get(i);
            }
            // Fetched for every completed match, so squad_list and sub_list gain one entry each
            // per iteration and stay aligned.
            String subs = navAct.getTeamSubstitutes_inCompletedMatch(matchId, playerTeamId);

            squad_list.add(squad);
            // sub_list is index-aligned with squad_list, one entry per match.
            sub_list.add(subs);


        }
        // live matches
        for (int i = 0; i < navAct.live_arr_MatchId.size(); i++) {

            String matchId = navAct.live_arr_MatchId.get(i);

            // Live matches are added only when the player's team is on either side. The squad is
            // every player of that team whose status is "yes", joined with a backtick to match the
            // completed-match format.
            if(playerTeamId.equals(navAct.live_arr_teamAId.get(i)) || playerTeamId.equals(navAct.live_arr_teamBId.get(i))){

                ArrayList<String> team_player_list = new ArrayList<>();
                for (int j = 0; j < navAct.playerTmid_arrlist.size(); j++) {
                    if(navAct.playerTmid_arrlist.get(j).equals(playerTeamId) && navAct.status_arrlist.get(j).equals("yes")){
                        team_player_list.add(navAct.pid_arrlist.get(j));
                    }
                }
                String squad = TextUtils.join("`", team_player_list);
                String subs = navAct.getTeamSubstitutes_inLiveMatch(matchId, playerTeamId);

                squad_list.add(squad);
                sub_list.add(subs);
            }
        }

        for (int i = 0; i < squad_list.size(); i++) {


            ArrayList<String> arr_playerteam = new ArrayList<>();

            // Squad and substitute ids merge into one de-duplicated list that skips "-" and the
            // empty string that splitting "" produces. The player therefore counts at most once
            // per match entry, whether listed in the squad, the substitutes or both.
            String[] squad_items = squad_list.get(i).split("`");
            for (int j = 0; j < squad_items.length; j++) {
                if(!squad_items[j].equals("-") && !squad_items[j].equals("") && arr_playerteam.indexOf(squad_items[j]) == -1) {
                    arr_playerteam.add(squad_items[j]);
                }
            }
            String[] sub_items = sub_list.get(i).split("`");
            for (int j = 0; j < sub_items.length; j++) {
                if(!sub_items[j].equals("-") && !sub_items[j].equals("") && arr_playerteam.indexOf(sub_items[j]) == -1) {
                    arr_playerteam.add(sub_items[j]);
                }
            }

            if(arr_playerteam.indexOf(PlayerId) > -1) {
                total_matches = total_matches+1;
            }
        }

        // ""+int turns each total into text for the view.
        tv_matches.setText(""+total_matches);
        tv_totalpoints.setText(""+total_points);
        tv_mostpoints.setText(""+most_matchpoints);
        tv_totalraids.setText(""+total_raids);
        tv_raidpoints.setText(""+total_raidpoints);
        tv_superraid.setText(""+total_superraids);
        tv_supertackles.setText(""+total_supertackles);
        tv_super10.setText(""+total_super10);
        tv_totaltackles.setText(""+total_tackles);
        tv_high5.setText(""+total_high5);


        // Raid Success
        DecimalFormat df =new DecimalFormat("#.##");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        // The value is raids scoring at least one point times 100 divided by raids, so 6 such raids
        // out of 8 gives 75.00. The zero check shows 0.00 instead of a float division by zero.
        float successful_per = total_raids == 0 ? 0 : (float) (total_successfulraids*100)/total_raids;
        tv_successful.setText(""+df.format(successful_per));

    }

    /**
     * Both headings are set to single-line marquee text. setSelected(true) lets the marquee
     * scroll, and a repeat limit of -1 keeps it scrolling without end.
     */
    public void showTitleBar() {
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

        // The title is the player's name looked up on navAct; the subtitle is always "Career".
        titleBar.setText(navAct.getPlayername(PlayerId));
        subtitleBar.setText("Career");
    }


    /**
     * Registers the photo's click listener; each tap builds and shows a new dialog.
     */
    public void imageFullScreen_Clicked(){
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Rect displayRectangle = new Rect();
                Window window = getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                final AlertDialog.Builder builder = new AlertDialog.Builder(ViewPlayerCareerActivity.this, R.style.CustomAlertDialog);
                ViewGroup container = findViewById(android.R.id.content);
                // The content view is passed only so the layout params resolve. With attachToRoot
                // false, the inflated view is placed in the dialog and not in the activity layout.
                View view1 = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_fullscreen_image, container, false);
                builder.setView(view1);
                final AlertDialog alertDialog = builder.create();
                final ImageView imageView = view1.findViewById(R.id.iv_preview_image);
                final Button btnClose = view1.findViewById(R.id.close_button);
                // Same cache-first, then network-with-placeholder load as the header photo in
                // showOnScreen.
                final String imgUrl = navAct.plyFolder+navAct.getPlayerImage(PlayerId);
                Picasso.get().load(imgUrl).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        // Try again online if cache failed
                        Picasso.get().load(imgUrl).placeholder(R.drawable.default_img).into(imageView);
                    }
                });
                // The close button dismisses the dialog created on this same tap, captured as the
                // final alertDialog.
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });
    }

}
