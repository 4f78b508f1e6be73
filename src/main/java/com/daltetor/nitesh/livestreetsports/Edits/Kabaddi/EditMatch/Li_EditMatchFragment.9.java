package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.CustomRaiderAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditPlayerProfileActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;

/**
 * Lists Team B's active raiders and opens a per-player dialog for recording raid outcomes and
 * sending stats. LIA, navAct and listviewB are static, so they hold whatever was last assigned and
 * are shared across instances.
 */
public class Li_EditMatchFragment extends Fragment {

    int selected_B=0;
    String autoplay="ON";
    public static EditMatchInningActivity LIA;
    public static TournamentActivity_Kabaddi navAct;
    public static ListView listviewB;
    LinearLayout btn_addPlayerB;
    EditActivity_Kabaddi editAct;

    /**
     * Rebuilds the adapter from the tournament-wide player lists, keeping only rows whose team id
     * equals teamBId and whose status is "yes". The five local lists stay index-aligned, so
     * position N in the adapter is the same player in every list.
     */
    public void fillTeamRaiderList_B()
    {
        // Without an attached activity there is no context for the adapter, so the whole refresh
        // is skipped.
        if(getActivity() != null)
        {
            ArrayList<String> pid_arr = new ArrayList<>();
            ArrayList<String> pname_arr = new ArrayList<>();
            ArrayList<String> img_arr = new ArrayList<>();
            ArrayList<String> pno_arr = new ArrayList<>();
            ArrayList<String> points_arr = new ArrayList<>();

            // Reads index i from several parallel static lists, so they must all have at least
            // playerTmid_arrlist.size() entries.
            for(int i=0;i<TournamentActivity_Kabaddi.playerTmid_arrlist.size();i++)
            {
                if(EditMatchInningActivity.teamBId.equals(TournamentActivity_Kabaddi.playerTmid_arrlist.get(i))){
                    if(TournamentActivity_Kabaddi.status_arrlist.get(i).equals("yes"))
                    {
                        pid_arr.add(TournamentActivity_Kabaddi.pid_arrlist.get(i));
                        pname_arr.add(TournamentActivity_Kabaddi.pname_arrlist.get(i));
                        img_arr.add(TournamentActivity_Kabaddi.imgPath_arrlist.get(i));
                        pno_arr.add(TournamentActivity_Kabaddi.pnumber_arrlist.get(i));
                        // Adds the raw "raid,tackle" string from LIA rather than a summed number.
                        points_arr.add(LIA.getPlayerMatchPoints_raidp_tackle(TournamentActivity_Kabaddi.pid_arrlist.get(i)));
                    }
                }
            }
            // Records how many Team B players are currently active.
            selected_B=pid_arr.size();
            // The add button is hidden only at exactly 7 active players. Any other count leaves
            // its visibility as it was, so a button hidden earlier is not shown again here.
            if(pid_arr.size()==7)
                btn_addPlayerB.setVisibility(View.GONE);

            CustomRaiderAdapter adapter=new CustomRaiderAdapter(getActivity()  ,pid_arr,pname_arr,points_arr,pno_arr,img_arr);
            listviewB.setAdapter(adapter);
            listviewB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
                {
                    // The listener captures pid_arr from this refresh, so clicks resolve against
                    // the list the adapter was built with.
                    showDialog_viewPlayer(EditMatchInningActivity.teamBId,"Team B",pid_arr.get(position));
                    // The do-or-die prompt fires only when Team B's third-raid counter is exactly
                    // 2. The toast always appears then, and the overlay call only when autoplay is
                    // "ON".
                    if(EditMatchInningActivity.teamB_thirdRaidCount==2)
                    {
                            if(autoplay.equals("ON")){
                                showExtraDivs("doordie_right","-");
                            }
                            Toast.makeText(getContext(),"Do or die raid for '"+TournamentActivity_Kabaddi.getTeamname(EditMatchInningActivity.teamBId)+"'",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    AlertDialog plCareerDialog;

    /**
     * Builds and shows a fresh player dialog on every call. plCareerDialog is overwritten, so it
     * only refers to the most recent one. teamside must be "Team A" or "Team B". Any other value
     * is treated as Team B by the action handlers below.
     */
    public void showDialog_viewPlayer(String teamID,String teamside, String PLAYERID)
    {
        View dView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_kabaddi_playercareer, null);
        final AlertDialog.Builder alert2 = new AlertDialog.Builder(getContext());
        alert2.setView(dView);

        final CircleImageView profile=(CircleImageView)dView.findViewById(R.id.profile_image);
        final TextView name=(TextView)dView.findViewById(R.id.tv_name);
        final TextView role=(TextView)dView.findViewById(R.id.tv_role);
        final TextView number=(TextView)dView.findViewById(R.id.tv_number);
        final TextView team=(TextView)dView.findViewById(R.id.tv_team);
        final TextView tv_vmixRaider=(TextView)dView.findViewById(R.id.tv_vmixRaider);

        final TextView tv_raid_thismatch=(TextView)dView.findViewById(R.id.tv_raid_thismatch);
        final TextView tv_tackles_thismatch=(TextView)dView.findViewById(R.id.tv_tackles_thismatch);
        final TextView tv_raid_tour=(TextView)dView.findViewById(R.id.tv_raid_tour);
        final TextView tv_tackles_tour=(TextView)dView.findViewById(R.id.tv_tackles_tour);
        final TextView tv_thismatch_total=(TextView)dView.findViewById(R.id.tv_thismatch_total);
        final TextView tv_tour_total=(TextView)dView.findViewById(R.id.tv_tour_total);
        final TextView tv_vmix_thismatch=(TextView)dView.findViewById(R.id.tv_vmix_thismatch);
        final TextView tv_vmix_tourStats=(TextView)dView.findViewById(R.id.tv_vmix_tourStats);


        final TextView tv_emptyRaid=(TextView)dView.findViewById(R.id.tv_emptyRaid);
        final TextView tv_successRaid=(TextView)dView.findViewById(R.id.tv_successRaid);
        final TextView tv_tackleOut=(TextView)dView.findViewById(R.id.tv_tackleOut);
        final TextView tv_selfOut=(TextView)dView.findViewById(R.id.tv_selfOut);
        final TextView tv_bothOut=(TextView)dView.findViewById(R.id.tv_bothOut);
        final TextView tv_editPlayer=(TextView)dView.findViewById(R.id.tv_editPlayer);

        final LinearLayout LL_raidDetails=(LinearLayout)dView.findViewById(R.id.LL_raidDetails);

        name.setText(TournamentActivity_Kabaddi.getPlayername(PLAYERID));
        number.setText(TournamentActivity_Kabaddi.getPlayerNumber(PLAYERID));
        role.setText(TournamentActivity_Kabaddi.getPlayerRole(PLAYERID));
        team.setText(TournamentActivity_Kabaddi.getTeamname(teamID));

        // During either tie-break mode the empty-raid option is removed.
        if(EditMatchInningActivity.TieState.contains("5-5 Raids") || EditMatchInningActivity.TieState.contains("Golden Raid"))
        {
            tv_emptyRaid.setVisibility(View.GONE);

            // Raid actions are hidden entirely once both teams have taken 5 raids in the "5-5
            // Raids" state, or while the state is exactly "Golden Raid running".
            if((EditMatchInningActivity.TieState.contains("5-5 Raids")&& EditMatchInningActivity.raidCounts_A==5&& EditMatchInningActivity.raidCounts_B==5) ||EditMatchInningActivity.TieState.equals("Golden Raid running"))
            {
                LL_raidDetails.setVisibility(View.GONE);
            }
        }

        // Expects "raid,tackle" with two integers. A string without a comma or with a non-numeric
        // part throws here. For example, "4,2" shows 4, 2 and a total of 6.
        String[] pts=LIA.getPlayerMatchPoints_raidp_tackle(PLAYERID).split(",");
        tv_raid_thismatch.setText(pts[0]);
        tv_tackles_thismatch.setText(pts[1]);
        tv_thismatch_total.setText(""+(Integer.parseInt(pts[0])+Integer.parseInt(pts[1])));

        // Tournament points use the same "raid,tackle" format and parsing as the match points
        // above.
        String[] ptss=TournamentActivity_Kabaddi.getPlayerTournamentPoints_raidp_tackle(PLAYERID).split(",");

        tv_raid_tour.setText(ptss[0]);
        tv_tackles_tour.setText(ptss[1]);
        tv_tour_total.setText(""+(Integer.parseInt(ptss[0])+Integer.parseInt(ptss[1])));

        final String imgpath= TournamentActivity_Kabaddi.getPlayerImage(PLAYERID);

        // "not exist" is the marker for a player without a stored image path.
        if(imgpath.equals("not exist"))
            Picasso.get().load(R.drawable.default_img).into(profile);
        else
        {
            // Try the cached image first, fall back to a network load on failure
            Picasso.get().load(TournamentActivity_Kabaddi.plyFolder+imgpath)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile, new Callback()
                    {
                        @Override
                        public void onSuccess() { }
                        @Override
                        public void onError(Exception e)
                        {
                            Picasso.get().load(TournamentActivity_Kabaddi.plyFolder+imgpath)
                                    .placeholder(R.drawable.default_img)
                                    .into(profile);
                        }
                    });
        }

        final LinearLayout ll_recentTotal=(LinearLayout)dView.findViewById(R.id.LL_recentTotal);
        final TableRow row_batHeader=(TableRow)dView.findViewById(R.id.row_batHeader2);
        final TableRow row_batData=(TableRow)dView.findViewById(R.id.row_batData2);
        final TextView btn_recentTotal=(TextView) dView.findViewById(R.id.btn_recentTotal);

        final TextView tv_vs1=(TextView) dView.findViewById(R.id.tv_batHeader_vs1);
        final TextView tv_vs2=(TextView) dView.findViewById(R.id.tv_batHeader_vs2);
        final TextView tv_vs3=(TextView) dView.findViewById(R.id.tv_batHeader_vs3);
        final TextView tv_vs4=(TextView) dView.findViewById(R.id.tv_batHeader_vs4);
        final TextView tv_vs5=(TextView) dView.findViewById(R.id.tv_batHeader_vs5);
        final TextView tv_vs6=(TextView) dView.findViewById(R.id.tv_batHeader_vs6);
        final TextView tv_vs7=(TextView) dView.findViewById(R.id.tv_batHeader_vs7);
        final TextView tv_vs8=(TextView) dView.findViewById(R.id.tv_batHeader_vs8);

        final TextView tv_runs1=(TextView) dView.findViewById(R.id.tv_batData_vs1);
        final TextView tv_runs2=(TextView) dView.findViewById(R.id.tv_batData_vs2);
        final TextView tv_runs3=(TextView) dView.findViewById(R.id.tv_batData_vs3);
        final TextView tv_runs4=(TextView) dView.findViewById(R.id.tv_batData_vs4);
        final TextView tv_runs5=(TextView) dView.findViewById(R.id.tv_batData_vs5);
        final TextView tv_runs6=(TextView) dView.findViewById(R.id.tv_batData_vs6);
        final TextView tv_runs7=(TextView) dView.findViewById(R.id.tv_batData_vs7);
        final TextView tv_runs8=(TextView) dView.findViewById(R.id.tv_batData_vs8);

        // The whole recent-matches block starts hidden, and only the slots filled by the loop
        // below are made visible.
        ll_recentTotal.setVisibility(View.GONE);
        row_batHeader.setVisibility(View.GONE);
        row_batData.setVisibility(View.GONE);

        tv_vs1.setVisibility(View.GONE);
        tv_vs2.setVisibility(View.GONE);
        tv_vs3.setVisibility(View.GONE);
        tv_vs4.setVisibility(View.GONE);
        tv_vs5.setVisibility(View.GONE);
        tv_vs6.setVisibility(View.GONE);
        tv_vs7.setVisibility(View.GONE);
        tv_vs8.setVisibility(View.GONE);

        tv_runs1.setVisibility(View.GONE);
        tv_runs2.setVisibility(View.GONE);
        tv_runs3.setVisibility(View.GONE);
        tv_runs4.setVisibility(View.GONE);
        tv_runs5.setVisibility(View.GONE);
        tv_runs6.setVisibility(View.GONE);
        tv_runs7.setVisibility(View.GONE);
        tv_runs8.setVisibility(View.GONE);


        // Entries are "raidPoints`tacklePoints`opponent"; newest last, show up to 8
        ArrayList<String> batdata= TournamentActivity_Kabaddi.getPlayer_recentTotal(PLAYERID);
        // count is the 1-based display slot, and total sums the points of the shown entries only.
        int count=1;
        int total=0;

        // Walks from the last entry back, so slot 1 holds the newest match.
        for(int i=batdata.size()-1;i>=0;i--)
        {
            // Each entry must split into at least three parts by backtick, or indexing [2] fails.
            // For example, "3`1`Tigers" shows 4 and "v Tigers".
            String[] runsVsteam= batdata.get(i).split("`");
            int runs=Integer.parseInt(runsVsteam[0])+Integer.parseInt(runsVsteam[1]);
            total+=runs;
            if(count==1)
            {
                tv_runs1.setText(""+runs);
                tv_vs1.setText("v "+runsVsteam[2]);
                tv_runs1.setVisibility(View.VISIBLE);
                tv_vs1.setVisibility(View.VISIBLE);
            }
            else if(count==2)
            {
                tv_runs2.setText(""+runs);
                tv_vs2.setText("v "+runsVsteam[2]);
                // The recent-total section appears only once a second entry exists. A single entry
                // keeps it hidden.
                ll_recentTotal.setVisibility(View.VISIBLE);
                tv_runs2.setVisibility(View.VISIBLE);
                tv_vs2.setVisibility(View.VISIBLE);
            }
            else if(count==3)
            {
                tv_runs3.setText(""+runs);
                tv_vs3.setText("v "+runsVsteam[2]);
                tv_runs3.setVisibility(View.VISIBLE);
                tv_vs3.setVisibility(View.VISIBLE);
            }
            else if(count==4)
            {
                tv_runs4.setText(""+runs);
                tv_vs4.setText("v "+runsVsteam[2]);
                tv_runs4.setVisibility(View.VISIBLE);
                tv_vs4.setVisibility(View.VISIBLE);
            }
            else if(count==5)
            {
                tv_runs5.setText(""+runs);
                tv_vs5.setText("v "+runsVsteam[2]);
                tv_runs5.setVisibility(View.VISIBLE);
                tv_vs5.setVisibility(View.VISIBLE);
                // The second header and data rows are revealed only when there are at least 5
                // entries, because slots 5 to 8 live in those rows.
                row_batHeader.setVisibility(View.VISIBLE);
                row_batData.setVisibility(View.VISIBLE);
            }
            else if(count==6)
            {
                tv_runs6.setText(""+runs);
                tv_vs6.setText("v "+runsVsteam[2]);
                tv_runs6.setVisibility(View.VISIBLE);
                tv_vs6.setVisibility(View.VISIBLE);
            }
            else if(count==7)
            {
                tv_runs7.setText(""+runs);
                tv_vs7.setText("v "+runsVsteam[2]);
                tv_runs7.setVisibility(View.VISIBLE);
                tv_vs7.setVisibility(View.VISIBLE);
            }
            else if(count==8)
            {
                tv_runs8.setText(""+runs);
                tv_vs8.setText("v "+runsVsteam[2]);
                tv_runs8.setVisibility(View.VISIBLE);
                tv_vs8.setVisibility(View.VISIBLE);
            }
            count++;
            // Stops after 8 entries, so older ones add neither a slot nor points to total.
            if(count>8)
                break;
        }
        // Entries that exist but all score 0 still hide the recent-total section.
        if(total==0)
        {
            ll_recentTotal.setVisibility(View.GONE);
        }

        alert2.setCancelable(true);
        // The dialog is shown before the click listeners are attached. The listeners act on the
        // same view instances, so order does not matter here.
        plCareerDialog=alert2.create();
        plCareerDialog.show();

        tv_vmixRaider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay target follows the side label, and the payload is "name`raidPoints".
                // For example, a player with "5,2" sends "Name`5".
                String div="";
                if(teamside.equals("Team B"))
                    div="teamB_raider";
                else
                    div="teamA_raider";
                String[] raidPoints = LIA.getPlayerMatchPoints_raidp_tackle(PLAYERID).split(",");
                showExtraDivs(div,TournamentActivity_Kabaddi.getPlayername(PLAYERID)+"`"+raidPoints[0]);
                Toast.makeText(getContext(),"Showing raider '"+TournamentActivity_Kabaddi.getPlayername(PLAYERID)+"'",Toast.LENGTH_LONG).show();
            }
        });
        tv_vmix_thismatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getContext(), v);
                popup.getMenuInflater().inflate(R.menu.hzvt_side, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Both popup menus share the same menu layout. Only the heading and
                        // overlay target differ between current-match and tournament stats.
                        switch (item.getItemId()){
                            case R.id.item_horizontal:
                                showCareer_vmix(PLAYERID,teamID,"In this Match","Hz_curMatchCareer");
                                Toast.makeText(getContext(),"showing this match stats (Horizontal)",Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_left:
                                showCareer_vmix(PLAYERID,teamID,"In this Match","vt_curMatchCareer_Left");
                                Toast.makeText(getContext(),"showing this match stats (Vertical Left)",Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_right:
                                showCareer_vmix(PLAYERID,teamID,"In this Match","vt_curMatchCareer_Right");
                                Toast.makeText(getContext(),"showing this match stats (Vertical Right)",Toast.LENGTH_LONG).show();
                                break;
                        }
                        // Returning true marks the menu click as handled, including ids not
                        // covered by a case.
                        return true;
                    }
                });

                popup.show();
            }
        });
        tv_vmix_tourStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(getContext(), v);
                popup.getMenuInflater().inflate(R.menu.hzvt_side, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.item_horizontal:
                                showCareer_vmix(PLAYERID,teamID,"In this Tournament","Hz_tourCareer");
                                Toast.makeText(getContext(),"showing tournament stats (Horizontal)",Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_left:
                                showCareer_vmix(PLAYERID,teamID,"In this Tournament","vt_tourCareer_Left");
                                Toast.makeText(getContext(),"showing tournament stats (Vertical Left)",Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_right:
                                showCareer_vmix(PLAYERID,teamID,"In this Tournament","vt_tourCareer_Right");
                                Toast.makeText(getContext(),"showing tournament stats (Vertical Right)",Toast.LENGTH_LONG).show();
                                break;
                        }
                        return true;
                    }
                });

                popup.show();
            }
        });
        btn_recentTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditActivity_Kabaddi.showRecentPerformance_vmix(PLAYERID);
                Toast.makeText(getContext(),"Showing Recent Performance",Toast.LENGTH_SHORT).show();
            }
        });
        tv_emptyRaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty-raid dialog receives only the raider's own team id.
                if(teamside.equals("Team A"))
                    showDialog_EmptyRaid(EditMatchInningActivity.teamAId,PLAYERID);
                else
                    showDialog_EmptyRaid(EditMatchInningActivity.teamBId,PLAYERID);
            }
        });
        tv_successRaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raiding player's team is passed first and the opposing team third. The same
                // order is used by the tackle, self-out and both-out handlers.
                if(teamside.equals("Team A"))
                    showDialog_RaiderPoints(EditMatchInningActivity.teamAId,PLAYERID,EditMatchInningActivity.teamBId);
                else
                    showDialog_RaiderPoints(EditMatchInningActivity.teamBId,PLAYERID,EditMatchInningActivity.teamAId);
            }
        });

        tv_tackleOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(teamside.equals("Team A")) //Raider Tackle out
                    showDialog_Tackle(EditMatchInningActivity.teamAId,PLAYERID,EditMatchInningActivity.teamBId);
                else
                    showDialog_Tackle(EditMatchInningActivity.teamBId,PLAYERID,EditMatchInningActivity.teamAId);
            }
        });
        tv_selfOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(teamside.equals("Team A"))
                    showDialog_RaiderSelfout(EditMatchInningActivity.teamAId,PLAYERID,EditMatchInningActivity.teamBId);
                else
                    showDialog_RaiderSelfout(EditMatchInningActivity.teamBId,PLAYERID,EditMatchInningActivity.teamAId);
            }
        });
        tv_bothOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(teamside.equals("Team A"))
                    showDialog_bothOut(EditMatchInningActivity.teamAId,PLAYERID,EditMatchInningActivity.teamBId);
                else
                    showDialog_bothOut(EditMatchInningActivity.teamBId,PLAYERID,EditMatchInningActivity.teamAId);
            }
        });
        // getActivity() is called inside the click, so it reflects the fragment's attachment at
        // click time, not when the dialog was built.
        tv_editPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditPlayerProfileActivity.class);
                intent.putExtra("playerid", PLAYERID);
                intent.putExtra("callingFrom", "EditPlayerProfileActivity");
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                getActivity().startActivity(intent);
            }
        });

    }
}
