/*
 * Lists the players of both teams in a completed kabaddi match and opens a detail dialog for any
 * player who is tapped. Team names, player rows, match points and tournament points all come from
 * helper objects created in onCreateView. onStart fills both lists. A tap opens
 * showDialog_viewPlayer, whose buttons call showCareer_vmix or editAct to push a player's stats to
 * the userVmix node and switch the displayed panel. Match points arrive as "raid,tackle" strings,
 * and the per-player total used for ordering is the sum of those two numbers.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EditCompletedPlayersFragment extends Fragment {

    /**
     * Team header labels and the two player lists; they are found in onCreateView and filled in
     * onStart.
     */
    TextView tv_teamA, tv_teamB;
    ListView listviewA, listviewB;

    /**
     * Helper objects that every lookup in this fragment goes through: team and player data,
     * per-match points, the vmix output and the sort routine.
     */
    EditCompletedMatchActivity matchActivity;
    /**
     * Static, so all instances of this fragment share it, and each onCreateView replaces it for
     * every one of them.
     */
    public static TournamentActivity_Kabaddi trAct;
    EditActivity_Kabaddi editAct;
    MainActivity main;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_edit_completed_players, container, false);
        // New helper objects are built on every view creation, so the lists read whatever data
        // these new instances expose.
        trAct = new TournamentActivity_Kabaddi();
        matchActivity = new EditCompletedMatchActivity();
        editAct = new EditActivity_Kabaddi();
        main = new MainActivity();

        listviewA = rootView.findViewById(R.id.listviewA);
        listviewB = rootView.findViewById(R.id.listviewB);
        tv_teamA = rootView.findViewById(R.id.tv_teamA);
        tv_teamB = rootView.findViewById(R.id.tv_teamB);

        return rootView;
    }

    /**
     * onStart runs after onCreateView, so the list views and labels exist here; every restart
     * rebuilds both adapters from current data.
     */
    public void onStart() {
        super.onStart();

        fillTeamRaiderList_A();
        fillTeamRaiderList_B();
    }


    /**
     * Builds the Team A list: gathers the team's players, orders them by the sort helper on total
     * points, then binds an adapter and a tap handler.
     */
    public void fillTeamRaiderList_A() {
        tv_teamA.setText(trAct.getTeamname(matchActivity.teamAId));
        ArrayList<String> pids = new ArrayList<>();
        ArrayList<String> pnames = new ArrayList<>();
        ArrayList<String> pimages = new ArrayList<>();
        ArrayList<String> pnumbers = new ArrayList<>();
        ArrayList<String> points = new ArrayList<>();
        ArrayList<String> pointsOnly = new ArrayList<>();
        // playerTmid_arrlist, pid_arrlist, pname_arrlist, imgPath_arrlist and pnumber_arrlist are
        // read at the same index, so they must have equal length and be in the same player order.
        for (int i = 0; i < trAct.playerTmid_arrlist.size(); i++) {
            if (matchActivity.teamAId.equals(trAct.playerTmid_arrlist.get(i))) {
                pids.add( trAct.pid_arrlist.get(i) );
                pnames.add( trAct.pname_arrlist.get(i) );
                pimages.add( trAct.imgPath_arrlist.get(i) );
                pnumbers.add( trAct.pnumber_arrlist.get(i) );
                // The raw "raid,tackle" string is kept for display, and its two-part sum is kept
                // separately for sorting.
                String rawpoints = matchActivity.getPlayerMatchPoints_raidp_tackle(trAct.pid_arrlist.get(i));
                points.add(rawpoints);
                String[] pData = rawpoints.split(",");
                // For example, "7,3" gives 10. A string without a comma throws
                // ArrayIndexOutOfBoundsException, and non-numeric parts throw
                // NumberFormatException.
                int sum = (Integer.parseInt(pData[0]) + Integer.parseInt(pData[1]));
                pointsOnly.add(sum+"");
            }
        }

        // These five lists are filled in the same order so that one position refers to one player
        // in each of them.
        final ArrayList<String> sortedPids = new ArrayList<>();
        final ArrayList<String> sortedNames = new ArrayList<>();
        final ArrayList<String> sortedImages = new ArrayList<>();
        final ArrayList<String> sortedNumbers = new ArrayList<>();
        final ArrayList<String> sortedPoints = new ArrayList<>();

        // Points are passed as both of the first two arguments and the pids as the third; the loop
        // below treats row[2] of each returned row as a pid.
        final String[][] data = main.arraySort_DescAsc(pointsOnly, pointsOnly, pids);
        for (String[] row : data) {
            // indexOf returns the first match, so if a pid appears twice, both rows map to its
            // first entry.
            int i = pids.indexOf(row[2]);

            sortedPids.add(pids.get(i));
            sortedNames.add(pnames.get(i));
            sortedImages.add(pimages.get(i));
            sortedNumbers.add(pnumbers.get(i));
            sortedPoints.add(points.get(i));
        }

        // The adapter gets the five sorted lists, so row position n shows sortedPids.get(n) and
        // that player's details.
        CustomRaiderAdapter customRaiderAdapter = new CustomRaiderAdapter(getActivity(), sortedPids, sortedNames, sortedPoints, sortedNumbers, sortedImages);
        listviewA.setAdapter(customRaiderAdapter);

        // The listener captures the final sortedPids, so a tapped position resolves to the player
        // shown in that row.
        listviewA.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                showDialog_viewPlayer(matchActivity.teamAId, "Team A", sortedPids.get(position));
            }
        });

    }
    /**
     * Same steps as fillTeamRaiderList_A, but keyed on teamBId and bound to listviewB and
     * tv_teamB.
     */
    public void fillTeamRaiderList_B() {
        tv_teamB.setText(trAct.getTeamname(matchActivity.teamBId));
        ArrayList<String> pids = new ArrayList<>();
        ArrayList<String> pnames = new ArrayList<>();
        ArrayList<String> pimages = new ArrayList<>();
        ArrayList<String> pnumbers = new ArrayList<>();
        ArrayList<String> points = new ArrayList<>();
        ArrayList<String> pointsOnly = new ArrayList<>();
        for (int i = 0; i < trAct.playerTmid_arrlist.size(); i++) {
            if (matchActivity.teamBId.equals(trAct.playerTmid_arrlist.get(i))) {
                pids.add( trAct.pid_arrlist.get(i) );
                pnames.add( trAct.pname_arrlist.get(i) );
                pimages.add( trAct.imgPath_arrlist.get(i) );
                pnumbers.add( trAct.pnumber_arrlist.get(i) );
                String rawpoints = matchActivity.getPlayerMatchPoints_raidp_tackle(trAct.pid_arrlist.get(i));
                points.add(rawpoints);
                String[] pData = rawpoints.split(",");
                int sum = (Integer.parseInt(pData[0]) + Integer.parseInt(pData[1]));
                pointsOnly.add(sum+"");
            }
        }

        final ArrayList<String> sortedPids = new ArrayList<>();
        final ArrayList<String> sortedNames = new ArrayList<>();
        final ArrayList<String> sortedImages = new ArrayList<>();
        final ArrayList<String> sortedNumbers = new ArrayList<>();
        final ArrayList<String> sortedPoints = new ArrayList<>();

        final String[][] data = main.arraySort_DescAsc(pointsOnly, pointsOnly, pids);
        for (String[] row : data) {
            int i = pids.indexOf(row[2]);

            sortedPids.add(pids.get(i));
            sortedNames.add(pnames.get(i));
            sortedImages.add(pimages.get(i));
            sortedNumbers.add(pnumbers.get(i));
            sortedPoints.add(points.get(i));
        }

        CustomRaiderAdapter customRaiderAdapter = new CustomRaiderAdapter(getActivity(), sortedPids, sortedNames, sortedPoints, sortedNumbers, sortedImages);
        listviewB.setAdapter(customRaiderAdapter);

        listviewB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                showDialog_viewPlayer(matchActivity.teamBId, "Team B", sortedPids.get(position));
            }
        });

    }

    /**
     * Builds and shows a player card with name, number, role and team, this match's and the
     * tournament's raid and tackle points, a photo, and up to eight recent per-match totals. It
     * also wires buttons that push these stats to the vmix panels.
     */
    public void showDialog_viewPlayer(String tmId, String tmPosition, String pid) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_kabaddi_playercareer, null);
        final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setView(v);

//MATCH POINTS
        final CircleImageView profile_image;
        TextView tv_name, tv_role, tv_number, tv_team, tv_vmixRaider;
        TextView tv_raid_thismatch, tv_tackles_thismatch;
        LinearLayout LL_raidDetails;
        profile_image = v.findViewById(R.id.profile_image);
        tv_name = v.findViewById(R.id.tv_name);
        tv_role = v.findViewById(R.id.tv_role);
        tv_number = v.findViewById(R.id.tv_number);
        tv_team = v.findViewById(R.id.tv_team);
        tv_vmixRaider = v.findViewById(R.id.tv_vmixRaider);
        LL_raidDetails = v.findViewById(R.id.LL_raidDetails);
        tv_raid_thismatch = v.findViewById(R.id.tv_raid_thismatch);
        tv_tackles_thismatch = v.findViewById(R.id.tv_tackles_thismatch);

        TextView tv_raid_tour = v.findViewById(R.id.tv_raid_tour);
        TextView tv_tackles_tour = v.findViewById(R.id.tv_tackles_tour);
        TextView tv_thismatch_total = v.findViewById(R.id.tv_thismatch_total);
        TextView tv_tour_total = v.findViewById(R.id.tv_tour_total);

        TextView tv_vmix_thismatch = v.findViewById(R.id.tv_vmix_thismatch);
        TextView tv_vmix_tourStats = v.findViewById(R.id.tv_vmix_tourStats);

        // The raider-specific output label and the raid-detail section stay hidden in this dialog.
        tv_vmixRaider.setVisibility(View.GONE);
        LL_raidDetails.setVisibility(View.GONE);

        tv_name.setText(trAct.getPlayername(pid));
        tv_number.setText(trAct.getPlayerNumber(pid));
        tv_role.setText(trAct.getPlayerRole(pid));
        tv_team.setText(trAct.getTeamname(tmId));

        // The match total is raid plus tackle, e.g. "4,2" shows 4, 2 and 6.
        String points = matchActivity.getPlayerMatchPoints_raidp_tackle(pid);
        String[] tmData = points.split(",");
        tv_raid_thismatch.setText(tmData[0]);
        tv_tackles_thismatch.setText(tmData[1]);
        tv_thismatch_total.setText((Integer.parseInt(tmData[0]) + Integer.parseInt(tmData[1])) + "");

        // The tournament figures use the same "raid,tackle" format and the same sum.
        String points_t = trAct.getPlayerTournamentPoints_raidp_tackle(pid);
        String[] tourData = points_t.split(",");
        tv_raid_tour.setText(tourData[0]);
        tv_tackles_tour.setText(tourData[1]);
        tv_tour_total.setText((Integer.parseInt(tourData[0]) + Integer.parseInt(tourData[1])) + "");

        // The "not exist" string marks a player without a stored image; that player gets the
        // bundled default drawable.
        final String imgpath = trAct.getPlayerImage(pid);
        if (imgpath.equals("not exist"))
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        else {
            // The image path is plyFolder plus the stored image path. The first attempt uses
            // NetworkPolicy.OFFLINE, so Picasso reads only its cache here.
            Picasso.get().load(trAct.plyFolder + imgpath)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(profile_image, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            // If the cache has no copy, the image is loaded again without the
                            // offline policy, showing the default image while it downloads.
                            Picasso.get().load(trAct.plyFolder + imgpath).placeholder(R.drawable.default_img).into(profile_image);
                        }
                    });
        }

        LinearLayout LL_recentTotal = v.findViewById(R.id.LL_recentTotal);
        TableRow row_batData2, row_batHeader2;
        row_batHeader2 = v.findViewById(R.id.row_batHeader2);
        row_batData2 = v.findViewById(R.id.row_batData2);
        TextView btn_recentTotal = v.findViewById(R.id.btn_recentTotal);

        TextView tv_batHeader_vs1, tv_batHeader_vs2, tv_batHeader_vs3, tv_batHeader_vs4, tv_batHeader_vs5, tv_batHeader_vs6, tv_batHeader_vs7, tv_batHeader_vs8;
        TextView tv_batData_vs1, tv_batData_vs2, tv_batData_vs3, tv_batData_vs4, tv_batData_vs5, tv_batData_vs6, tv_batData_vs7, tv_batData_vs8;

        tv_batHeader_vs1 = v.findViewById(R.id.tv_batHeader_vs1);
        tv_batHeader_vs2 = v.findViewById(R.id.tv_batHeader_vs2);
        tv_batHeader_vs3 = v.findViewById(R.id.tv_batHeader_vs3);
        tv_batHeader_vs4 = v.findViewById(R.id.tv_batHeader_vs4);
        tv_batHeader_vs5 = v.findViewById(R.id.tv_batHeader_vs5);
        tv_batHeader_vs6 = v.findViewById(R.id.tv_batHeader_vs6);
        tv_batHeader_vs7 = v.findViewById(R.id.tv_batHeader_vs7);
        tv_batHeader_vs8 = v.findViewById(R.id.tv_batHeader_vs8);

        tv_batData_vs1 = v.findViewById(R.id.tv_batData_vs1);
        tv_batData_vs2 = v.findViewById(R.id.tv_batData_vs2);
        tv_batData_vs3 = v.findViewById(R.id.tv_batData_vs3);
        tv_batData_vs4 = v.findViewById(R.id.tv_batData_vs4);
        tv_batData_vs5 = v.findViewById(R.id.tv_batData_vs5);
        tv_batData_vs6 = v.findViewById(R.id.tv_batData_vs6);
        tv_batData_vs7 = v.findViewById(R.id.tv_batData_vs7);
        tv_batData_vs8 = v.findViewById(R.id.tv_batData_vs8);

        // Every recent-total slot starts hidden, and the loop reveals only the slots it fills.
        LL_recentTotal.setVisibility(View.GONE);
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

        // Each entry is split on a backtick: parts 0 and 1 are summed, and part 2 is shown after
        // "v " as the column header.
        ArrayList<String> playerRecentTotal = trAct.getPlayer_recentTotal(pid);
        int val = 1, temptotSum = 0;;
        // The list is walked from its last entry, so the last entry lands in slot 1. With entries
        // "3`2`X", "0`0`Y", "4`1`Z", slot 1 shows 5 under "v Z", slot 2 shows 0 under "v Y" and
        // slot 3 shows 5 under "v X", and the running sum is 10.
        for (int i = (playerRecentTotal.size()-1); i >= 0; i--) {
            String[] starray = playerRecentTotal.get(i).split("`");
            int tot = Integer.parseInt(starray[0]) + Integer.parseInt(starray[1]);
            temptotSum += tot;

            if (val == 1) {
                tv_batData_vs1.setText(tot+"");
                tv_batHeader_vs1.setText("v "+starray[2]);
                tv_batData_vs1.setVisibility(View.VISIBLE);
                tv_batHeader_vs1.setVisibility(View.VISIBLE);
            }
            else if (val == 2) {
                tv_batData_vs2.setText(tot+"");
                tv_batHeader_vs2.setText("v "+starray[2]);
                // The recent-totals section becomes visible only once a second entry exists, so a
                // player with one entry keeps it hidden.
                LL_recentTotal.setVisibility(View.VISIBLE);
                tv_batData_vs2.setVisibility(View.VISIBLE);
                tv_batHeader_vs2.setVisibility(View.VISIBLE);
            }
            else if (val == 3) {
                tv_batData_vs3.setText(tot+"");
                tv_batHeader_vs3.setText("v "+starray[2]);
                tv_batData_vs3.setVisibility(View.VISIBLE);
                tv_batHeader_vs3.setVisibility(View.VISIBLE);
            }
            else if (val == 4) {
                tv_batData_vs4.setText(tot+"");
                tv_batHeader_vs4.setText("v "+starray[2]);
                tv_batData_vs4.setVisibility(View.VISIBLE);
                tv_batHeader_vs4.setVisibility(View.VISIBLE);
            }
            else if (val == 5) {
                tv_batData_vs5.setText(tot+"");
                tv_batHeader_vs5.setText("v "+starray[2]);

                tv_batData_vs5.setVisibility(View.VISIBLE);
                tv_batHeader_vs5.setVisibility(View.VISIBLE);
                // Slot 5 is the first slot of the second header and data rows, so those rows are
                // shown from the fifth entry on.
                row_batHeader2.setVisibility(View.VISIBLE);
                row_batData2.setVisibility(View.VISIBLE);
            }
            else if (val == 6) {
                tv_batData_vs6.setText(tot+"");
                tv_batHeader_vs6.setText("v "+starray[2]);
                tv_batData_vs6.setVisibility(View.VISIBLE);
                tv_batHeader_vs6.setVisibility(View.VISIBLE);
            }
            else if (val == 7) {
                tv_batData_vs7.setText(tot+"");
                tv_batHeader_vs7.setText("v "+starray[2]);
                tv_batData_vs7.setVisibility(View.VISIBLE);
                tv_batHeader_vs7.setVisibility(View.VISIBLE);
            }
            else if (val == 8) {
                tv_batData_vs8.setText(tot+"");
                tv_batHeader_vs8.setText("v "+starray[2]);
                tv_batData_vs8.setVisibility(View.VISIBLE);
                tv_batHeader_vs8.setVisibility(View.VISIBLE);
            }

            val++;
            // At most eight entries are shown, and older entries are neither displayed nor added
            // to temptotSum.
            if (val > 8)
                break;
        }

        // If every shown total is zero, the section is hidden again, even when slot 2 made it
        // visible.
        if (temptotSum == 0){
            LL_recentTotal.setVisibility(View.GONE);
        }

        alert.setCancelable(true);
        // The dialog is created from the builder and shown before the listeners below are
        // attached; they act on views inside the dialog that is already showing.
        final AlertDialog alertBox = alert.create();
        alertBox.show();

        // Sends this match's raid and tackle points to the panel picked in the popup.
        tv_vmix_thismatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getContext(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.hzvt_side, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each menu item maps to a panel name passed as the position argument of
                        // showCareer_vmix; other item ids do nothing, but the click still counts
                        // as handled.
                        switch (item.getItemId()) {
                            case R.id.item_horizontal:
                                showCareer_vmix(pid, tmId, "In this Match", "Hz_playerCareer");
                                Toast.makeText(getContext(), "showing this match stats (Horizontal)", Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_left:
                                showCareer_vmix(pid, tmId, "In this Match", "vt_playerCareer_Left");
                                Toast.makeText(getContext(), "showing this match stats (Vertical Left)", Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_right:
                                showCareer_vmix(pid, tmId, "In this Match", "vt_playerCareer_Right");
                                Toast.makeText(getContext(), "showing this match stats (Vertical Right)", Toast.LENGTH_LONG).show();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // Same menu as above, but it sends the tournament figures by passing "In this Tournament".
        tv_vmix_tourStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(getContext(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.hzvt_side, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.item_horizontal:
                                showCareer_vmix(pid, tmId, "In this Tournament", "Hz_playerCareer");
                                Toast.makeText(getContext(), "showing tournament stats (Horizontal)", Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_left:
                                showCareer_vmix(pid, tmId, "In this Tournament", "vt_playerCareer_Left");
                                Toast.makeText(getContext(), "showing tournament stats (Vertical Left)", Toast.LENGTH_LONG).show();
                                break;
                            case R.id.item_vertical_right:
                                showCareer_vmix(pid, tmId, "In this Tournament", "vt_playerCareer_Right");
                                Toast.makeText(getContext(), "showing tournament stats (Vertical Right)", Toast.LENGTH_LONG).show();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });

        // Sends this player's recent performance through editAct, using only the pid.
        btn_recentTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAct.showRecentPerformance_vmix(pid);
                Toast.makeText(getContext(), "Showing", Toast.LENGTH_SHORT).show();
            }
        });

    } //show player details

    /**
     * Writes one player's name, team, team colour, image and "raid,tackle" points, plus a stats
     * label, to the playerCareer child of editAct.userVmix. Then it asks editAct to make the given
     * panel the current one.
     */
    public void showCareer_vmix(String pid, String tmid, String type, String position) {
        int tot_raid, tot_tack;
        // Only the exact string "In this Match" reads match points; any other type reads
        // tournament points, which is what the "In this Tournament" callers rely on.
        if (type.equals("In this Match")) {
            String playerPoints = matchActivity.getPlayerMatchPoints_raidp_tackle(pid);
            String[] raidtack = playerPoints.split(",");
            tot_raid = Integer.parseInt(raidtack[0]);
            tot_tack = Integer.parseInt(raidtack[1]);
        }
        else {
            String playerPoints = trAct.getPlayerTournamentPoints_raidp_tackle(pid);
            String[] raidtack = playerPoints.split(",");
            tot_raid = Integer.parseInt(raidtack[0]);
            tot_tack = Integer.parseInt(raidtack[1]);
        }

        // The raw Map holds the field names the output reads; "points" keeps the "raid,tackle"
        // format, e.g. "4,2".
        Map playerCareerMap = new HashMap();
        playerCareerMap.put("name", trAct.getPlayername(pid));
        playerCareerMap.put("team", trAct.getTeamname(tmid));
        playerCareerMap.put("teamcolor", trAct.getTeamColor(tmid));
        playerCareerMap.put("image", trAct.getPlayerImage(pid));
        playerCareerMap.put("points", tot_raid + "," + tot_tack);
        playerCareerMap.put("statstype", type);

        // The player data is written first and the panel is switched afterwards.
        editAct.userVmix.child("playerCareer").updateChildren(playerCareerMap);
        editAct.updateCurrentPanel_vmx(position);
    }
}
