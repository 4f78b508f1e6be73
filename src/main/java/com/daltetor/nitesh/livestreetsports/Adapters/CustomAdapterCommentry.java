/*
 * Shows a kabaddi match's commentary as list rows, one row per undo key, drawing each row from a
 * set of parallel string lists read at the same position. getView checks the row's raid state and
 * turns on just one section: a substitution, a banner, a half or full time divider, a technical or
 * lobby row, or a full raid with scores and a built-up outcome label. In edit mode, tapping the
 * raider or defender calls one of the two dialog methods. Each dialog reads that row's
 * backtick-separated record under undo_data once and offers eligible players in a picker. On
 * update it writes the record back with only that one field changed. Both dialogs use matchDB,
 * which getView sets, and the selectedPId and prevView fields, which each dialog resets when it
 * opens.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditCompletedMatchActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The adapter's row count follows undonum_list, and every other list is read at the same position.
 * All the lists must therefore be parallel and at least as long as undonum_list.
 */
public class CustomAdapterCommentry extends ArrayAdapter
{
    /**
     * Set by getView only when editstate contains "edit". Both dialog methods read and write
     * undo_data under it, so they need a row to have been drawn in edit mode first.
     */
    public DatabaseReference matchDB;
    Activity   context;
    /**
     * Keys of the undo_data children, one per row. The superclass uses this list as its data, so
     * its size is the row count. Each key is passed to a dialog to find the record to rewrite.
     */
    ArrayList<String>  undonum_list;
    ArrayList<String>  teamAname_list;
    ArrayList<String>  teamBname_list;

    /**
     * Current scores fill the large score fields, and the prev_ lists fill the smaller extra
     * fields beside them, each side read at the row's position.
     */
    ArrayList<String>  teamAscore_list;
    ArrayList<String>  teamBscore_list;
    ArrayList<String>  prev_teamAscore_list;
    ArrayList<String>  prev_teamBscore_list;

    ArrayList<String>  remainingA_list;
    ArrayList<String>  remainingB_list;
    ArrayList<String>  raidTeam_list;
    /**
     * Names shown in the row as they are. In defender_list, "-" marks a raid with no tackle.
     */
    ArrayList<String>  raider_list;
    ArrayList<String>  defender_list;
    /**
     * Chooses which section a row shows by exact string match against the states handled in
     * getView.
     */
    ArrayList<String>  raidState_list;

    /**
     * Numeric strings parsed with Integer.parseInt while a raid row is drawn. A value that is not
     * a number throws at that point.
     */
    ArrayList<String>  touchPoints_list;
    ArrayList<String>  bonus_list;
    /**
     * Team name that got the technical point. It is also compared with the two team names to
     * colour the sides in technical and lobby rows.
     */
    ArrayList<String>  technicalTeamlist;
    ArrayList<String>  alloutTeam_list;
    ArrayList<String>  superTackleState_list;
    /**
     * A count string used two ways: lobby players given out in that row type, and defenders self
     * out in raid rows.
     */
    ArrayList<String>  defSelfout_list;
    /**
     * Text whose format depends on the state. Substitutions use comma-separated team, outgoing and
     * incoming player. Tie-break and golden raid rows use pipe-separated fields.
     */
    ArrayList<String>  commentry_list;

    /**
     * Any value containing "edit" turns on editing. If it also contains "EditMatchInningActivity",
     * the live match reference is used instead of the completed match one.
     */
    String editstate;
    /**
     * Shared by both dialogs. prevView is the list row now highlighted, so a new pick can clear
     * the old highlight.
     */
    View prevView;
    /**
     * Id of the player picked in the open dialog. The empty string means nothing is picked yet,
     * and the update button checks for it.
     */
    String selectedPId = "";

    public CustomAdapterCommentry(Activity context, ArrayList<String> undonum_list,
                                  ArrayList<String> teamAname_list, ArrayList<String> teamBname_list,
                                  ArrayList<String> teamAscore_list, ArrayList<String> teamBscore_list,
                                  ArrayList<String> prev_teamAscore_list, ArrayList<String> prev_teamBscore_list,
                                  ArrayList<String> remainingA_list, ArrayList<String> remainingB_list,
                                  ArrayList<String> raidTeam_list, ArrayList<String> raider_list,
                                  ArrayList<String> defender_list, ArrayList<String> raidState_list,
                                  ArrayList<String> touchPoints_list, ArrayList<String> bonus_list,
                                  ArrayList<String> technicalTeamlist, ArrayList<String> alloutTeam_list,
                                  ArrayList<String> superTackleState_list, ArrayList<String> defSelfout_list,
                                  ArrayList<String> commentry_list, String editstate)
    {
        // Hands undonum_list to the superclass as the adapter data, which sets the row count. The
        // other lists are only stored and read by position.
        super(context,R.layout.custom_commentry,undonum_list);
        this.context= context;
        this.undonum_list = undonum_list;
        this.teamAname_list = teamAname_list;
        this.teamBname_list = teamBname_list;
        this.teamAscore_list = teamAscore_list;
        this.teamBscore_list = teamBscore_list;
        this.prev_teamAscore_list = prev_teamAscore_list;
        this.prev_teamBscore_list = prev_teamBscore_list;
        this.remainingA_list = remainingA_list;
        this.remainingB_list = remainingB_list;
        this.raidTeam_list = raidTeam_list;
        this.raider_list = raider_list;
        this.defender_list = defender_list;
        this.raidState_list = raidState_list;
        this.touchPoints_list = touchPoints_list;
        this.bonus_list = bonus_list;
        this.technicalTeamlist = technicalTeamlist;
        this.alloutTeam_list = alloutTeam_list;
        this.superTackleState_list = superTackleState_list;
        this.defSelfout_list = defSelfout_list;
        this.commentry_list = commentry_list;
        this.editstate=editstate;
    }

    /**
     * Inflates a fresh custom_commentry view for each call and wires the edit taps. It then hides
     * every section and shows the one that the row's raid state selects, filled from the parallel
     * lists at this position.
     */
    @Override
    public  View getView(final int position, View view, ViewGroup parent)
    {
        LayoutInflater li = LayoutInflater.from(context);
        final View lvi = li.inflate(R.layout.custom_commentry, null, true);
        final LinearLayout LL_extra = (LinearLayout) lvi.findViewById(R.id.LL_extra);
        final LinearLayout LL_raid = (LinearLayout) lvi.findViewById(R.id.LL_raid);
        final RelativeLayout RL_raidDetails = (RelativeLayout) lvi.findViewById(R.id.RL_raidDetails);
        final LinearLayout LL_substitution = (LinearLayout) lvi.findViewById(R.id.LL_substitution);
        final LinearLayout LL_halftime = (LinearLayout) lvi.findViewById(R.id.LL_halftime);
        final LinearLayout LL_tackle = (LinearLayout) lvi.findViewById(R.id.LL_tackle);
        final LinearLayout LL_raider_team = (LinearLayout) lvi.findViewById(R.id.LL_raider_team);
        final RelativeLayout RL_teamA = (RelativeLayout) lvi.findViewById(R.id.RL_teamA);
        final RelativeLayout RL_teamB = (RelativeLayout) lvi.findViewById(R.id.RL_teamB);

        final TextView tv_extra = (TextView) lvi.findViewById(R.id.tv_extra);
        final TextView tv_teamA = (TextView) lvi.findViewById(R.id.tv_teamA);
        final TextView tv_teamAscore = (TextView) lvi.findViewById(R.id.tv_teamAscore);
        final TextView tv_teamBscore = (TextView) lvi.findViewById(R.id.tv_teamBscore);
        final TextView tv_teamAextra = (TextView) lvi.findViewById(R.id.tv_teamAextra);
        final TextView tv_teamBextra = (TextView) lvi.findViewById(R.id.tv_teamBextra);
        final TextView tv_teamB = (TextView) lvi.findViewById(R.id.tv_teamB);

        final TextView tv_raidstate = (TextView) lvi.findViewById(R.id.tv_raidstate);
        final TextView tv_raider = (TextView) lvi.findViewById(R.id.tv_raider);
        final TextView tv_raidteam = (TextView) lvi.findViewById(R.id.tv_raidteam);

        final TextView tv_tackleby = (TextView) lvi.findViewById(R.id.tv_tackleby);
        final TextView tv_oldplayer = (TextView) lvi.findViewById(R.id.tv_oldplayer);
        final TextView tv_newplayer = (TextView) lvi.findViewById(R.id.tv_newplayer);
        final TextView tv_substituteTeam = (TextView) lvi.findViewById(R.id.tv_substituteTeam);
        final TextView tv_halftime = (TextView) lvi.findViewById(R.id.tv_halftime);

        Button btnupdate = (Button) lvi.findViewById(R.id.btnupdate);

        final ImageView image_edit_raider = (ImageView) lvi.findViewById(R.id.image_edit_raider);
        final ImageView image_edit_defender = (ImageView) lvi.findViewById(R.id.image_edit_defender);

        // Removes any row click handler, so only the raider and defender views react to taps.
        lvi.setOnClickListener(null);
        // The edit icons appear only when editstate contains "edit". The name views below repeat
        // this check, so outside edit mode they ignore taps.
        if(editstate.contains("edit"))
        {
            image_edit_raider.setVisibility(View.VISIBLE);
            image_edit_defender.setVisibility(View.VISIBLE);
            // Chooses the reference the dialogs will use: liveMatchDB from an
            // EditMatchInningActivity instance while editing an innings, otherwise matchDatabase
            // from an EditCompletedMatchActivity instance.
            if(editstate.contains("EditMatchInningActivity")) //for Live Match
            {
                EditMatchInningActivity  emInngObj = new EditMatchInningActivity();
                matchDB= emInngObj.liveMatchDB;
            }
            else {
                EditCompletedMatchActivity emCMatchObj = new EditCompletedMatchActivity();
                matchDB= emCMatchObj.matchDatabase;
            }
        }

        // position is final, so each handler opens the dialog for the undo key of the row it was
        // made for.
        image_edit_raider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_RaiderList(undonum_list.get(position));
            }
        });
        tv_raider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editstate.contains("edit"))
                    dialog_RaiderList(undonum_list.get(position));
            }
        });
        image_edit_defender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_defenderList(undonum_list.get(position));
            }
        });

        tv_tackleby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editstate.contains("edit"))
                    dialog_defenderList(undonum_list.get(position));
            }
        });

        // Hides every section first, so only the branch chosen below makes anything visible,
        // whatever the layout declares.
        LL_extra.setVisibility(View.GONE);
        LL_raid.setVisibility(View.GONE);
        RL_raidDetails.setVisibility(View.GONE);
        LL_tackle.setVisibility(View.GONE);
        LL_raider_team.setVisibility(View.GONE);
        LL_substitution.setVisibility(View.GONE);
        LL_halftime.setVisibility(View.GONE);

        // Exact match only. A state not named in the branches below falls through to the final
        // raid branch.
        String raidState = raidState_list.get(position);
        if(raidState.equals("Substitution"))
        {
            LL_substitution.setVisibility(View.VISIBLE);
            // The text is split on commas: index 0 is the team, 1 the outgoing player and 2 the
            // incoming one. For example, "T,P1,P2" fills the three fields, and fewer than three
            // parts throws.
            String[] commentry_arr = commentry_list.get(position).split(",");
            tv_substituteTeam.setText(Html.fromHtml("<b><span style='color:black;'> SUBSTITUTION : </span></b>"
                    +"<span>"+commentry_arr[0]+"</span>"));
            tv_oldplayer.setText(commentry_arr[1]);
            tv_newplayer.setText(commentry_arr[2]);
        }
        else if(raidState.equals("Time Out") || raidState.equals("Third Raid") || raidState.equals("Golden Raid"))
        {
            // Announcement rows that show only the extra banner, with no scores or raider.
            LL_extra.setVisibility(View.VISIBLE);
            if(raidState.equals("Time Out"))
            {
                String comentryMsg = commentry_list.get(position);
                tv_extra.setText(Html.fromHtml("<b><span style='color:black;'> "+comentryMsg+" </span></b>"));
            }
            else if(raidState.equals("Third Raid"))
            {
                String comentryMsg = commentry_list.get(position);
                tv_extra.setText(Html.fromHtml("Now <b><span style='color:black;'> DO-OR-DIE RAID </span></b> for '<b>"+comentryMsg+"</b>'"));
            }
            else if(raidState.equals("Golden Raid"))
            {
                String commentry = commentry_list.get(position);
                // Golden raid text is pipe-separated with the team at index 8, so it needs at
                // least nine fields here.
                String[] commentry_arr = commentry.split("\\|");
                String team_with_golden_raid=commentry_arr[8];

                // Only the golden raid and tie banners set their own background. The time out and
                // third raid banners keep the layout's.
                LL_extra.setBackgroundColor(Color.parseColor("#FFD700"));
                tv_extra.setText(Html.fromHtml("Now <b><span style='color:black;'> GOLDEN RAID </span></b> for '<b>"+team_with_golden_raid+"</b>'"));
            }
        }
        else if(raidState.equals("5-5 Raids")) //extra events-match tied
        {
            // A tie at full time shows the tie-break banner together with the FULL TIME divider.
            LL_extra.setVisibility(View.VISIBLE);
            LL_extra.setBackgroundColor(Color.parseColor("#2699FB"));
            tv_extra.setTextColor(Color.parseColor("#FFFFFF"));
            tv_extra.setText(Html.fromHtml("<b><span > Match Tied. Now 5-5 Raids to both sides </span></b>"));
            tv_halftime.setText("--------  FULL TIME  --------");
            LL_halftime.setVisibility(View.VISIBLE);
        }
        else if(raidState.equals("Technical Point") || raidState.equals("Lobby players out"))
        {
            // Points without a raid: scores are shown but no raider or tackle line. The side
            // colouring follows technicalTeamlist rather than the raiding team.
            LL_raid.setVisibility(View.VISIBLE);
            RL_raidDetails.setVisibility(View.VISIBLE);
            final String teamA = teamAname_list.get(position);
            final String teamB = teamBname_list.get(position);

            tv_teamA.setText(teamA);
            tv_teamB.setText(teamB);

            tv_teamAscore.setText(teamAscore_list.get(position));
            tv_teamBscore.setText(teamBscore_list.get(position));

            tv_teamAextra.setText(prev_teamAscore_list.get(position));
            tv_teamBextra.setText(prev_teamBscore_list.get(position));

            if(raidState.equals("Technical Point"))
            {
                tv_raidstate.setText(Html.fromHtml("<b><span style='color:black;'> 1 Technical Point</span></b> given to '<b><span style='color:black;'>"+technicalTeamlist.get(position)+"' </span></b>"));
            }
            else
            {
                String plyr_msg="";
                // Lobby out count: "3" gives "3 players", and any value of 1 or less gives "1
                // player". A value that is not a number throws.
                if(Integer.parseInt(defSelfout_list.get(position)) > 1)
                {
                    plyr_msg = defSelfout_list.get(position)+" players";
                }
                else{
                    plyr_msg = "1 player";
                }
                tv_raidstate.setText(Html.fromHtml("<b>"+plyr_msg+"</b> who was in Lobby has been given OUT, when their own team (<b>"+raidTeam_list.get(position)+"</b>) raider goes for raiding in opposition court.</span></b>"));
            }

            // The side named in technicalTeamlist gets the raiding-side colours and the other side
            // the paler pair. A name matching neither team leaves the layout's colours.
            if(teamA.equals(technicalTeamlist.get(position)))
            {
                RL_teamA.setBackgroundColor(Color.parseColor("#E84F4F"));
                RL_teamB.setBackgroundColor(Color.parseColor("#F8ADAD"));

                tv_teamAextra.setTextColor(Color.parseColor("#74F35E"));
                tv_teamBextra.setTextColor(Color.parseColor("#1DB402"));
            }
            else if(teamB.equals(technicalTeamlist.get(position)))
            {
                RL_teamA.setBackgroundColor(Color.parseColor("#F8ADAD"));
                RL_teamB.setBackgroundColor(Color.parseColor("#E84F4F"));

                tv_teamAextra.setTextColor(Color.parseColor("#1DB402"));
                tv_teamBextra.setTextColor(Color.parseColor("#74F35E"));
            }
        }
        else if(raidState.equals("Half Time"))
        {
            // Half time shows only its divider, with no scores for this row.
            tv_halftime.setText("--------  HALF TIME  --------");
            LL_halftime.setVisibility(View.VISIBLE);
        }
        else
        {
            // Every other state is drawn as a raid: raider, raiding team and scores, plus the
            // tackle line when a defender is recorded. The outcome label is then assembled from
            // optional parts.
            LL_raid.setVisibility(View.VISIBLE);
            LL_raider_team.setVisibility(View.VISIBLE);
            RL_raidDetails.setVisibility(View.VISIBLE);
            tv_raider.setText(raider_list.get(position));
            tv_raidteam.setText(raidTeam_list.get(position));

            final String raidTeam = raidTeam_list.get(position);
            final String teamA = teamAname_list.get(position);
            final String teamB = teamBname_list.get(position);

            tv_teamA.setText(teamA);
            tv_teamB.setText(teamB);

            tv_teamAscore.setText(teamAscore_list.get(position));
            tv_teamBscore.setText(teamBscore_list.get(position));

            tv_teamAextra.setText(prev_teamAscore_list.get(position));
            tv_teamBextra.setText(prev_teamBscore_list.get(position));

            // "-" means no defender, and the tackle line stays hidden.
            if(!defender_list.get(position).equals("-")) //tackle player
            {
                tv_tackleby.setText(defender_list.get(position));
                LL_tackle.setVisibility(View.VISIBLE);
            }

            // The raiding side gets the stronger background and extra colour, and the two pairs
            // swap when team B raids. If raidTeam matches neither name, the layout defaults stay.
            if(teamA.equals(raidTeam))
            {
                RL_teamA.setBackgroundColor(Color.parseColor("#E84F4F"));
                RL_teamB.setBackgroundColor(Color.parseColor("#F8ADAD"));

                tv_teamAextra.setTextColor(Color.parseColor("#74F35E"));
                tv_teamBextra.setTextColor(Color.parseColor("#1DB402"));
            }
            else if(teamB.equals(raidTeam))
            {
                RL_teamA.setBackgroundColor(Color.parseColor("#F8ADAD"));
                RL_teamB.setBackgroundColor(Color.parseColor("#E84F4F"));

                tv_teamAextra.setTextColor(Color.parseColor("#1DB402"));
                tv_teamBextra.setTextColor(Color.parseColor("#74F35E"));
            }

            //case: 5-5Raids
            if(commentry_list.get(position).contains("5-5 Raids"))
            {
                // In tie-break rows the commentary carries its own pipe-separated scores. Index 0
                // is the raiding team, 1 and 2 the new scores, 3 and 4 the new extras, 5 and 6 the
                // raids taken by A and B, and 7 the winner or "-". These replace the list values
                // set above.
                String commentry = commentry_list.get(position);
                String[] comm_arr= commentry.split("\\|");
                String raidTeamOriginal=comm_arr[0],newTeamAScore = comm_arr[1], newTeamBScore = comm_arr[2];
                String newTeamAextra = comm_arr[3], newTeamBextra = comm_arr[4];
                String raidTeamAextra=comm_arr[5], raidTeamBextra=comm_arr[6];
                String winningTeamOfRaids = comm_arr[7];

                tv_teamAscore.setText(newTeamAScore);  //overriden by current score
                tv_teamBscore.setText(newTeamBScore);  //overriden by current score

                tv_teamAextra.setText(newTeamAextra);  //overriden by current score
                tv_teamBextra.setText(newTeamBextra);  //overriden by current score


                // Tie-break rows swap the raid colours above for their own pair, still giving the
                // raiding side the stronger one.
                if(teamA.equals(raidTeam))
                {
                    RL_teamA.setBackgroundColor(Color.parseColor("#2699FB"));
                    RL_teamB.setBackgroundColor(Color.parseColor("#8ECAFD"));
                    tv_teamAextra.setTextColor(Color.parseColor("#74F35E"));
                    tv_teamBextra.setTextColor(Color.parseColor("#1DB402"));
                }
                else if(teamB.equals(raidTeam))
                {
                    RL_teamA.setBackgroundColor(Color.parseColor("#8ECAFD"));
                    RL_teamB.setBackgroundColor(Color.parseColor("#2699FB"));
                    tv_teamAextra.setTextColor(Color.parseColor("#1DB402"));
                    tv_teamBextra.setTextColor(Color.parseColor("#74F35E"));
                }
                int raidTeamAextra_INT=Integer.parseInt(raidTeamAextra), raidTeamBextra_INT=Integer.parseInt(raidTeamBextra);
                // The result banner appears only when both counts are exactly 5. For example, "5"
                // and "4" show nothing. "5" and "5" with winner "-" show the tied message, and
                // with winner "X" show that 'X' won.
                if(raidTeamAextra_INT == 5 && raidTeamBextra_INT == 5)  //both sides have played their 5 raids
                {
                    LL_extra.setVisibility(View.VISIBLE);
                    if(winningTeamOfRaids.equals("-"))
                    {
                        LL_extra.setBackgroundColor(Color.parseColor("#2699FB"));
                        tv_extra.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_extra.setText(Html.fromHtml("<b><span > 5-5 raids battle also tied now </span></b>"));
                    }
                    else
                    {
                        LL_extra.setBackgroundColor(Color.parseColor("#2699FB"));
                        tv_extra.setTextColor(Color.parseColor("#FFFFFF"));

                        tv_extra.setText(Html.fromHtml("<b><span > '"+winningTeamOfRaids+"' won the 5-5 raids battle </span></b>"));
                    }
                }
            }
            //case: Golden Raid
            else if(commentry_list.get(position).contains("Golden Raid"))
            {
                // Golden raid rows use the same field order as the tie-break. The text is set to
                // black and both extras get the same colour, so only the background marks the
                // raiding side.
                String commentry = commentry_list.get(position);
                String[] comm_arr= commentry.split("\\|");
                String raidTeamOriginal=comm_arr[0],newTeamAScore = comm_arr[1], newTeamBScore = comm_arr[2];
                String newTeamAextra = comm_arr[3], newTeamBextra = comm_arr[4];
                String raidTeamAextra=comm_arr[5], raidTeamBextra=comm_arr[6];
                String winningTeamOfRaids = comm_arr[7];

                tv_teamAscore.setText(newTeamAScore);  //overriden by current score
                tv_teamBscore.setText(newTeamBScore);  //overriden by current score

                tv_teamAextra.setText(newTeamAextra);  //overriden by current score
                tv_teamBextra.setText(newTeamBextra);  //overriden by current score

                tv_teamAscore.setTextColor(Color.parseColor("#000000"));
                tv_teamBscore.setTextColor(Color.parseColor("#000000"));
                tv_teamA.setTextColor(Color.parseColor("#000000"));
                tv_teamB.setTextColor(Color.parseColor("#000000"));
                tv_teamAextra.setTextColor(Color.parseColor("#1DB402"));
                tv_teamBextra.setTextColor(Color.parseColor("#1DB402"));

                if(teamA.equals(raidTeam))
                {
                    RL_teamA.setBackgroundColor(Color.parseColor("#FFD700"));
                    RL_teamB.setBackgroundColor(Color.parseColor("#fff9a1"));
                }
                else if(teamB.equals(raidTeam))
                {
                    RL_teamA.setBackgroundColor(Color.parseColor("#fff9a1"));
                    RL_teamB.setBackgroundColor(Color.parseColor("#FFD700"));
                }
                // Same five-and-five check as the tie-break branch, and the banner text still
                // speaks of the 5-5 raids battle.
                int raidTeamAextra_INT=Integer.parseInt(raidTeamAextra), raidTeamBextra_INT=Integer.parseInt(raidTeamBextra);
                if(raidTeamAextra_INT == 5 && raidTeamBextra_INT == 5)  //both sides have played their 5 raids
                {
                    LL_extra.setVisibility(View.VISIBLE);
                    if(winningTeamOfRaids.equals("-"))
                    {
                        LL_extra.setBackgroundColor(Color.parseColor("#2699FB"));
                        tv_extra.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_extra.setText(Html.fromHtml("<b><span > 5-5 raids battle also tied now </span></b>"));
                    }
                    else
                    {
                        LL_extra.setBackgroundColor(Color.parseColor("#2699FB"));
                        tv_extra.setTextColor(Color.parseColor("#FFFFFF"));

                        tv_extra.setText(Html.fromHtml("<b><span > '"+winningTeamOfRaids+"' won the 5-5 raids battle </span></b>"));
                    }
                }
            }
            // Touch points plus bonus above 2 marks a super raid. For example, 2 touch and 1 bonus
            // make 3 and add the label, while 1 and 1 make 2 and do not.
            int points_bonus = Integer.parseInt(touchPoints_list.get(position))+Integer.parseInt(bonus_list.get(position));
            // Each optional part starts with its own " | " separator, so any mix can be joined
            // after the headline. An empty string drops that part.
            String superRaid="";
            if(points_bonus > 2)
            {
                superRaid = "<span> | </span><b><span style='color:black;'> SUPER RAID </span></b>";
            }
            String allOut = "";
            // "-" means no side was all out in this raid.
            if(!alloutTeam_list.get(position).equals("-"))
            {
                allOut= "<span> | </span><b><span style='color:black;'> ALL OUT </span></b>";
            }
            String superTackle = "";
            // Only the exact string "yes" adds the SUPER TACKLE part.
            if(superTackleState_list.get(position).equals("yes"))
            {
                superTackle = "<span> | </span><b><span style='color:black;'> SUPER TACKLE </span></b>";
            }
            String bonusMSG="";
            // Only a bonus of exactly 1 adds the BONUS tag, though any bonus value counts toward
            // the super raid sum above.
            if(Integer.parseInt(bonus_list.get(position)) == 1)
            {
                bonusMSG = "<span> | </span><b><span style='color:grey;'> BONUS </span></b>";
            }
            String touchPoint ="";
            if(Integer.parseInt(touchPoints_list.get(position)) > 0)
            {
                String ptMSG = "Points";
                // "1" reads "1 Touch Point", and larger counts such as "3" read "3 Touch Points".
                // A count of 0 adds nothing.
                if(Integer.parseInt(touchPoints_list.get(position)) == 1)
                    ptMSG = "Point";
                touchPoint = "<span> | </span><b><span style='color:grey;'> "+touchPoints_list.get(position)+" Touch "+ptMSG+" </span></b>";
            }
            String selfouts ="";
            if(Integer.parseInt(defSelfout_list.get(position)) > 0)
            {
                String ptMSG = "Defenders";
                // Same wording rule: "1 Defender Selfout", "2 Defenders Selfout", and nothing for
                // 0.
                if(Integer.parseInt(defSelfout_list.get(position)) == 1)
                    ptMSG = "Defender";
                selfouts = "<span> | </span><b><span style='color:grey;'> "+defSelfout_list.get(position)+" "+ptMSG+" Selfout </span></b>";
            }

            // Picks the headline by exact raid state and appends the parts built above. An empty
            // raid shows only its headline, and a state matched nowhere leaves tv_raidstate as the
            // layout set it.
            if(raidState.equals("Empty Raid"))
            {
                tv_raidstate.setText(Html.fromHtml("<b><span style='color:black'>EMPTY RAID</span></b>"));
            }
            else if (raidState.equals("Raider Successfull Raid"))
            {
                tv_raidstate.setText(Html.fromHtml("<b><span style='color:#01a001'>SUCCESSFULL RAID</span></b>"+allOut+superTackle+superRaid+bonusMSG+touchPoint+selfouts));
            }
            else if(raidState.equals("Raider Out by Tackle"))
            {
                tv_raidstate.setText(Html.fromHtml("<b><span style='color:red'>UNSUCCESSFULL RAID</span></b>"+allOut+superTackle+superRaid+bonusMSG+touchPoint+selfouts));
            }
            else if(raidState.equals("Raider Self Out"))
            {
                tv_raidstate.setText(Html.fromHtml("<b><span style='color:red'>UNSUCCESSFULL RAID</span></b>"+allOut+superTackle+superRaid+"<span> | </span><b><span style='color:grey'> Raider Selfout </span></b>"+bonusMSG+touchPoint+selfouts));
            }
            else if(raidState.equals("Both Out : Raider Selfout"))
            {
                // Both Out labels leave out the touch-point part, and the tackle variant also has
                // no Raider Selfout tag.
                tv_raidstate.setText(Html.fromHtml("<b><span style='color:red'>UNSUCCESSFULL RAID</span></b><span> | </span><b><span style='color:grey'> Both Out </span></b>"+allOut+superTackle+superRaid+"<span> | </span><b><span style='color:grey'> Raider Selfout </span></b>"+bonusMSG+selfouts));
            }
            else if(raidState.equals("Both Out : Tackle by defender"))
            {
                tv_raidstate.setText(Html.fromHtml("<b><span style='color:red'>UNSUCCESSFULL RAID</span></b><span> | </span><b><span style='color:grey'> Both Out </span></b>"+allOut+superTackle+superRaid+bonusMSG+selfouts));
            }
            else if(raidState.contains("Both Out : Push"))
            {
                // The label depends on the field after the last " : " separator.
                String status[] = raidState.split(" : ");
                // For example, "Both Out : Push : Raider Selfout" ends in "Raider Selfout" and
                // gets that extra tag. Any other last field gets the plain Both Out label.
                if(status[status.length - 1].equals("Raider Selfout")) {
                    tv_raidstate.setText(Html.fromHtml("<b><span style='color:red'>UNSUCCESSFULL RAID</span></b><span> | </span><b><span style='color:grey'> Both Out </span></b>" + allOut + superTackle + superRaid + "<span> | </span><b><span style='color:grey'> Raider Selfout </span></b>" + bonusMSG + selfouts));
                }
                else
                    tv_raidstate.setText(Html.fromHtml("<b><span style='color:red'>UNSUCCESSFULL RAID</span></b><span> | </span><b><span style='color:grey'> Both Out </span></b>" + allOut + superTackle + superRaid +  bonusMSG + selfouts));
            }
        }
        return lvi;
    }


    /**
     * Lets the user swap the raider in one undo record. It reads undo_data/undonum once and shows
     * the old raider with a list of eligible teammates. On update it writes the record back with
     * only field 8 replaced.
     */
    public void dialog_RaiderList(final String undonum)
    {
        // Clears the shared selection, so a pick left from an earlier dialog cannot be written
        // into this record.
        selectedPId = "";
        prevView = null;

        TournamentActivity_Kabaddi navAct = new TournamentActivity_Kabaddi();
        // A single-value listener fires once, so each tap opens one dialog built from the record
        // as it stands at that moment.
        matchDB.child("undo_data").child(undonum).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The record is split on backticks and read by index 0 to 19. A record with fewer
                // fields throws an index exception here.
                String previousV[] = snapshot.getValue().toString().split("`");
                final String inng = previousV[0];
                final String teamAId= previousV[1];
                final String teamBId = previousV[2];
                final String teamAscore = previousV[3];
                final String teamBscore= previousV[4];
                final String remainingA= previousV[5];
                final String remainingB= previousV[6];
                final String raidTeamId = previousV[7];
                final String raiderId = previousV[8];
                final String defenderId = previousV[9];
                final String raidState= previousV[10];
                final String touchPoints = previousV[11];
                final String bonus= previousV[12];
                final String technicalTeamId = previousV[13];
                final String thirdRaidCountA = previousV[14];
                final String thirdRaidCountB = previousV[15];
                final String alloutTeamId = previousV[16];
                final String superTackleState = previousV[17];
                final String defSelfout = previousV[18];
                final String commentry= previousV[19];


                LayoutInflater li = LayoutInflater.from(getContext());
                View promptsView = li.inflate(R.layout.custom_alert_plist, null);
                // getContext() returns the Activity given to the constructor, so the dialog
                // belongs to that screen.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setView(promptsView);

                ListView listview = (ListView) promptsView.findViewById(R.id.listview);
                TextView tv1 = (TextView) promptsView.findViewById(R.id.tv1);
                TextView tv2 = (TextView) promptsView.findViewById(R.id.tv2);
                TextView tv_header = (TextView) promptsView.findViewById(R.id.tv_header);
                final TextView tv_raider = (TextView) promptsView.findViewById(R.id.tv_raider);
                final TextView tv_raidTeam = (TextView) promptsView.findViewById(R.id.tv_raidTeam);
                TextView textview_number = (TextView) promptsView.findViewById(R.id.textview_number);
                CircleImageView profile_image = (CircleImageView) promptsView.findViewById(R.id.profile_image);
                final Button btnupdate = (Button) promptsView.findViewById(R.id.btnupdate);

                LinearLayout LL_pDetails = (LinearLayout) promptsView.findViewById(R.id.LL_pDetails);

                tv_header.setText(" Change Raider ");
                tv1.setText(" Old Raider  :  ");
                tv2.setText(" Select New Raider ");

                    /*Old Raider Data*/
                if(raiderId.equals("-")) {
                    // "-" means no raider was recorded, so the old player panel is hidden rather
                    // than looked up.
                    LL_pDetails.setVisibility(View.GONE);
                }
                else {
                    // Name, jersey number and team name come from static lookups in
                    // TournamentActivity_Kabaddi, keyed by the stored ids.
                    tv_raider.setText(TournamentActivity_Kabaddi.getPlayername(raiderId));
                    textview_number.setText(TournamentActivity_Kabaddi.getPlayerNumber(raiderId));
                    tv_raidTeam.setText(TournamentActivity_Kabaddi.getTeamname(raidTeamId));

                    /*PROFILE IMAGE*/
                    String imgpath = TournamentActivity_Kabaddi.getPlayerImage(raiderId);
                    // "not exist" means there is no image, and the default drawable is shown.
                    // Otherwise Picasso tries its offline cache first. Only in onError does it
                    // load normally, with the default as placeholder.
                    if (!imgpath.equals("not exist")) {
                        RequestCreator creator = Picasso.get()
                                .load(TournamentActivity_Kabaddi.plyFolder + imgpath);
                        creator.networkPolicy(NetworkPolicy.OFFLINE)
                                .into(profile_image, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        Picasso.get()
                                                .load(TournamentActivity_Kabaddi.plyFolder + imgpath)
                                                .placeholder(R.drawable.default_img)
                                                .into(profile_image);
                                    }
                                });
                    } else {
                        Picasso.get()
                                .load(R.drawable.default_img)
                                .into(profile_image);
                    }
                }

                /*New Raider Data*/
                final ArrayList<String> pid_list = new ArrayList<String>();
                final ArrayList<String> pname_list = new ArrayList<String>();
                final ArrayList<String> position_list = new ArrayList<String>();
                final ArrayList<String> jnumber_list = new ArrayList<String>();
                final ArrayList<String> image_list= new ArrayList<String>();
                // Candidates come from TournamentActivity_Kabaddi's static player lists, read in
                // parallel by index. Only players of the raiding team with status "yes" are kept,
                // and the current raider is skipped so the same id cannot be chosen again.
                for(int i=0;i<TournamentActivity_Kabaddi.playerTmid_arrlist.size();i++)
                {
                    if(raidTeamId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i)) && TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes") && !raiderId.equals(TournamentActivity_Kabaddi.pid_arrlist.get(i)))
                    {
                        pid_list.add(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                        pname_list.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                        image_list.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                        jnumber_list.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                        // Adds "-,-" for each candidate, so this list stays as long as the others
                        // handed to CustomRaiderAdapter.
                        position_list.add("-,-");

                    }
                }
                CustomRaiderAdapter obj = new CustomRaiderAdapter(context,pid_list,pname_list,position_list,jnumber_list,image_list);
                listview.setAdapter(obj);

                alertDialogBuilder.setCancelable(true);
                // The dialog is shown before the handlers are attached, which only matters for
                // later taps. d is captured so the update can close it.
                final AlertDialog d = alertDialogBuilder.create();
                d.show();

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                    {
                        // Once a selection exists, the previously tapped row is reset before the
                        // new row is highlighted and remembered, so one row stays marked.
                        if(!selectedPId.equals(""))
                        {
                            prevView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                        view.setBackgroundColor(Color.parseColor("#00FF00"));

                        selectedPId=pid_list.get(i);
                        prevView=view;
                    }
                });

                btnupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // Nothing is written until a player has been picked.
                        if(selectedPId.equals(""))
                            return;
                        Map<String, Object> update = new HashMap<>();
                        // Rebuilds the record in the same field order with selectedPId at index 8.
                        // For example, a record with "p1" as raider is saved with "p2" there and
                        // every other field unchanged.
                        String undoVal=inng+"`"+teamAId+"`"+teamBId+"`"+teamAscore+"`"+teamBscore+"`"+remainingA+"`"+remainingB+"`"+raidTeamId+"`"+selectedPId+"`"+defenderId+"`"+raidState+"`"+touchPoints+"`"+bonus+"`"+technicalTeamId+"`"+thirdRaidCountA+"`"+thirdRaidCountB+"`"+alloutTeamId+"`"+superTackleState+"`"+defSelfout+"`"+commentry;
                        update.put("/undo_data/"+undonum, undoVal);
                        // updateChildren with the "/undo_data/undonum" path writes only that child
                        // and leaves the sibling undo records alone.
                        matchDB.updateChildren(update);
                        d.dismiss();
                    }
                });
            }

            // A cancelled read does nothing, so no dialog opens.
            @Override
            public void onCancelled(DatabaseError error)
            {

            }
        });
    }

    /**
     * Same flow as dialog_RaiderList, but for the defender. The old player is looked up from field
     * 9, candidates come from the side that was not raiding, and the update replaces field 9.
     */
    public void dialog_defenderList(final String undonum)
    {
        // Resets the selection state shared with dialog_RaiderList for the same reason as there.
        selectedPId = "";
        prevView = null;

        TournamentActivity_Kabaddi navAct = new TournamentActivity_Kabaddi();
        matchDB.child("undo_data").child(undonum).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                String previousV[] = snapshot.getValue().toString().split("`");
                final String inng = previousV[0];
                final String teamAId= previousV[1];
                final String teamBId = previousV[2];
                final String teamAscore = previousV[3];
                final String teamBscore= previousV[4];
                final String remainingA= previousV[5];
                final String remainingB= previousV[6];
                final String raidTeamId = previousV[7];
                final String raiderId = previousV[8];
                final String defenderId = previousV[9];
                final String raidState= previousV[10];
                final String touchPoints = previousV[11];
                final String bonus= previousV[12];
                final String technicalTeamId = previousV[13];
                final String thirdRaidCountA = previousV[14];
                final String thirdRaidCountB = previousV[15];
                final String alloutTeamId = previousV[16];
                final String superTackleState = previousV[17];
                final String defSelfout = previousV[18];
                final String commentry= previousV[19];

                LayoutInflater li = LayoutInflater.from(getContext());
                View promptsView = li.inflate(R.layout.custom_alert_plist, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setView(promptsView);

                ListView listview = (ListView) promptsView.findViewById(R.id.listview);
                TextView tv1 = (TextView) promptsView.findViewById(R.id.tv1);
                TextView tv2 = (TextView) promptsView.findViewById(R.id.tv2);
                TextView tv_header = (TextView) promptsView.findViewById(R.id.tv_header);
                final TextView tv_raider = (TextView) promptsView.findViewById(R.id.tv_raider);
                final TextView tv_raidTeam = (TextView) promptsView.findViewById(R.id.tv_raidTeam);
                TextView textview_number = (TextView) promptsView.findViewById(R.id.textview_number);
                CircleImageView profile_image = (CircleImageView) promptsView.findViewById(R.id.profile_image);
                final Button btnupdate = (Button) promptsView.findViewById(R.id.btnupdate);

                tv_header.setText("Change Defender");
                tv1.setText(" Old Defender  :  ");
                tv2.setText(" Select New Defender ");

                    /*Old Defender Data*/
                tv_raider.setText(TournamentActivity_Kabaddi.getPlayername(defenderId));
                textview_number.setText(TournamentActivity_Kabaddi.getPlayerNumber(defenderId));
                String tId="";
                // The defending side is the opposite of the raider's: if raidTeamId equals teamAId
                // it is teamBId, and any other raidTeamId gives teamAId.
                if(raidTeamId.equals(teamAId))
                {
                    tId = teamBId;
                }
                else
                {
                    tId = teamAId;
                }
                tv_raidTeam.setText(TournamentActivity_Kabaddi.getTeamname(tId));
                /*PROFILE IMAGE*/
                String imgpath=TournamentActivity_Kabaddi.getPlayerImage(defenderId);
                // Same image rule as the raider dialog: the default drawable for "not exist",
                // otherwise the offline cache first with a normal load on error.
                if(imgpath.equals("not exist"))
                {
                    Picasso.get()
                            .load(R.drawable.default_img)
                            .into(profile_image);

                }
                else {
                    RequestCreator creator = Picasso.get()
                            .load(TournamentActivity_Kabaddi.plyFolder + imgpath);
                    creator.networkPolicy(NetworkPolicy.OFFLINE)
                            .into(profile_image, new Callback() {
                                @Override
                                public void onSuccess() {
                                }
                                @Override
                                public void onError(Exception e) {
                                    Picasso.get().load(TournamentActivity_Kabaddi.plyFolder + imgpath).placeholder(R.drawable.default_img).into(profile_image);

                                }
                            });
                }


                 /*New Defender Data*/
                final ArrayList<String> pid_list = new ArrayList<String>();
                final ArrayList<String> pname_list = new ArrayList<String>();
                final ArrayList<String> position_list = new ArrayList<String>();
                final ArrayList<String> jnumber_list = new ArrayList<String>();
                final ArrayList<String> image_list= new ArrayList<String>();
                for(int i=0;i<TournamentActivity_Kabaddi.playerTmid_arrlist.size();i++)
                {
                    // Eligible defenders are players of tId with status "yes", excluding the
                    // defender already stored.
                    if(tId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i)) && TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes") && !defenderId.equals(TournamentActivity_Kabaddi.pid_arrlist.get(i)))
                    {
                        pid_list.add(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                        pname_list.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                        image_list.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                        jnumber_list.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                        position_list.add("-,-");

                    }
                }
                CustomRaiderAdapter obj = new CustomRaiderAdapter(context,pid_list,pname_list,position_list,jnumber_list,image_list);
                listview.setAdapter(obj);

                alertDialogBuilder.setCancelable(true);
                final AlertDialog d = alertDialogBuilder.create();
                d.show();

                listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                    {
                        // Same single-highlight rule as in the raider picker.
                        if(!selectedPId.equals(""))
                        {
                            prevView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                        view.setBackgroundColor(Color.parseColor("#00FF00"));

                        selectedPId=pid_list.get(i);
                        prevView=view;
                    }
                });

                btnupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        if(selectedPId.equals(""))
                            return;
                        Map<String, Object> update = new HashMap<>();
                        // Same record with selectedPId at index 9, while the stored raiderId stays
                        // at index 8.
                        String undoVal=inng+"`"+teamAId+"`"+teamBId+"`"+teamAscore+"`"+teamBscore+"`"+remainingA+"`"+remainingB+"`"+raidTeamId+"`"+raiderId+"`"+selectedPId+"`"+raidState+"`"+touchPoints+"`"+bonus+"`"+technicalTeamId+"`"+thirdRaidCountA+"`"+thirdRaidCountB+"`"+alloutTeamId+"`"+superTackleState+"`"+defSelfout+"`"+commentry;
                        update.put("/undo_data/"+undonum, undoVal);
                        matchDB.updateChildren(update);
                        d.dismiss();
                    }
                });
            }

            // A cancelled read does nothing here either.
            @Override
            public void onCancelled(DatabaseError error)
            {

            }
        });
    }

}
