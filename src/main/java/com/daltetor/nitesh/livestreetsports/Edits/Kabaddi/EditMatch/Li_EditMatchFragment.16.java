package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Adapters.CustomRaiderAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditTeamProfileActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DatabaseReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Host fragment for the kabaddi match-edit screens. The static LIA and navAct must be assigned
 * before showDialog_substitutePlayer runs, because it reads both without checks.
 */
public class Li_EditMatchFragment extends Fragment {
    public static EditMatchInningActivity LIA;
    public static ListView listviewA;
    public static ListView listviewB;
    public static TournamentActivity_Kabaddi navAct;


    /**
     * An empty string means no player has been picked yet in that list. The two views remember the
     * last highlighted row so it can be cleared.
     */
    String oldSubPlayerId = "", SubstitutePlayerId = "";
    View prevNewSubView, prevOldSubView;
    /**
     * Opens a dialog listing the team's playing and bench players, then swaps one of each. The
     * swap is written to navAct's lists, the database and the event log.
     */
    public void showDialog_substitutePlayer(final String teamId) {
        // Reset on every opening so a pick from an earlier dialog never carries over. This also
        // keeps the prev views null until a row is clicked.
        oldSubPlayerId = "";
        SubstitutePlayerId = "";
        prevOldSubView = null;
        prevNewSubView = null;

        LayoutInflater li = LayoutInflater.from(getContext());
        View promptsView = li.inflate(R.layout.dialog_substitute, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(promptsView);

        final ListView AllPlayers_listview = (ListView) promptsView.findViewById(R.id.listviewA);
        final ListView Squad_listview = (ListView) promptsView.findViewById(R.id.listviewB);
        final Button btn_substitue = (Button) promptsView.findViewById(R.id.btn_substitue);
        TextView tv_teamname    = (TextView) promptsView.findViewById(R.id.tv_teamname);
        LinearLayout btn_editSquad = (LinearLayout) promptsView.findViewById(R.id.btn_editSquad);
        TextView tv_editSquad = (TextView) promptsView.findViewById(R.id.tv_editSquad);

        tv_teamname.setText(Html.fromHtml("Team : <b><span style='color:black'>"+navAct.getTeamname(teamId)+"</span></b>"));

        ArrayList<String> pid_arrlist = new ArrayList<>();
        ArrayList<String> pname_arrlist = new ArrayList<>();
        ArrayList<String> imgPath_arrlist = new ArrayList<>();
        ArrayList<String> pnumber_arrlist = new ArrayList<>();
        ArrayList<String> role_arrlist = new ArrayList<>();

        ArrayList<String> pid_arrlist_sub = new ArrayList<>();
        ArrayList<String> pname_arrlist_sub = new ArrayList<>();
        ArrayList<String> imgPath_arrlist_sub = new ArrayList<>();
        ArrayList<String> pnumber_arrlist_sub = new ArrayList<>();
        ArrayList<String> role_arrlist_sub = new ArrayList<>();

        // The navAct lists are parallel and indexed together, so they must all have the same
        // length and order. Players with a status other than "yes" or "no" appear in neither list.
        for(int i=0; i< navAct.playerTmid_arrlist.size(); i++){
            if(teamId.equals(navAct.playerTmid_arrlist.get(i))){
                if(navAct.status_arrlist.get(i).equals("yes")){
                    pid_arrlist.add(navAct.pid_arrlist.get(i));
                    pname_arrlist.add(navAct.pname_arrlist.get(i));
                    imgPath_arrlist.add(navAct.imgPath_arrlist.get(i));
                    pnumber_arrlist.add(navAct.pnumber_arrlist.get(i));
                    // Every row needs a role entry for the adapter, so a fixed placeholder is
                    // used.
                    role_arrlist.add("-,-");
                }else if(navAct.status_arrlist.get(i).equals("no")){
                    pid_arrlist_sub.add(navAct.pid_arrlist.get(i));
                    pname_arrlist_sub.add(navAct.pname_arrlist.get(i));
                    imgPath_arrlist_sub.add(navAct.imgPath_arrlist.get(i));
                    pnumber_arrlist_sub.add(navAct.pnumber_arrlist.get(i));
                    role_arrlist_sub.add("-,-");
                }
            }
        }

        AllPlayers_listview.setAdapter(new CustomRaiderAdapter(getActivity(), pid_arrlist, pname_arrlist, role_arrlist, pnumber_arrlist, imgPath_arrlist));
        Squad_listview.setAdapter(new CustomRaiderAdapter(getActivity(), pid_arrlist_sub, pname_arrlist_sub, role_arrlist_sub, pnumber_arrlist_sub, imgPath_arrlist_sub));

        AllPlayers_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // prevOldSubView is set whenever oldSubPlayerId is non-empty, so this never
                // un-highlights a null view. Only one row per list stays green.
                if(!oldSubPlayerId.equals(""))
                    prevOldSubView.setBackgroundColor(Color.WHITE);

                view.setBackgroundColor(Color.GREEN);
                oldSubPlayerId = pid_arrlist.get(i);
                prevOldSubView = view;
            }
        });

        Squad_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                if(!SubstitutePlayerId.equals(""))
                    prevNewSubView.setBackgroundColor(Color.WHITE);

                view.setBackgroundColor(Color.GREEN);
                SubstitutePlayerId = pid_arrlist_sub.get(i);
                prevNewSubView = view;

            }
        });
        alertDialogBuilder.setCancelable(true);

        final AlertDialog dialog = alertDialogBuilder.create();
        // With an empty bench the dialog is never shown and only the toast appears.
        if(pid_arrlist_sub.size() == 0) {
            Toast.makeText(getContext(), "No extra players for substitute in '"+navAct.getTeamname(teamId)+"'.", Toast.LENGTH_LONG).show();
        }else{
             dialog.show();
        }

        btn_editSquad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), EditTeamProfileActivity.class);
                intent.putExtra("callTeamid", teamId );
                intent.putExtra("callingFrom", "Li_EditMatchSettingsFragment");

                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                startActivity(intent);
                dialog.dismiss();
            }
        });

        tv_editSquad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), EditTeamProfileActivity.class);
                intent.putExtra("callTeamid", teamId );
                intent.putExtra("callingFrom", "Li_EditMatchSettingsFragment");

                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                startActivity(intent);
                dialog.dismiss();
            }
        });

        btn_substitue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both a replaced player and a substitute must be chosen, otherwise the dialog
                // stays open.
                if (oldSubPlayerId.equals(""))
                    Toast.makeText(getContext(), "You have not selected replaced player.", Toast.LENGTH_SHORT).show();
                else if (SubstitutePlayerId.equals(""))
                    Toast.makeText(getContext(), "You have not selected substitute player.", Toast.LENGTH_SHORT).show();
                else {
                    // Players are stored under
                    // Tournaments_Details/TourId/Teams/teamId/Players/playerId.
                    DatabaseReference newTeamdatabaseRef = LIA.mDatabase.child("Tournaments_Details").child(navAct.TourId).child("Teams").child(teamId);
                    //--UPDATE ARRRAY(playing status)
                    for (int i = 0; i < navAct.playerTmid_arrlist.size(); i++) {
                        if (teamId.equals(navAct.playerTmid_arrlist.get(i))) {
                            if (navAct.pid_arrlist.get(i).equals(oldSubPlayerId)) {
                                navAct.status_arrlist.set(i, "no");
                            }
                        }
                    }
                    Map<String, Object> updatemap1 = new HashMap<>();
                    updatemap1.put("playingStatus", "no");
                    newTeamdatabaseRef.child("Players").child(oldSubPlayerId).updateChildren(updatemap1);

                    //--UPDATE ARRRAY(playing status)
                    for (int i = 0; i < navAct.playerTmid_arrlist.size(); i++) {
                        if (teamId.equals(navAct.playerTmid_arrlist.get(i))) {
                            if (navAct.pid_arrlist.get(i).equals(SubstitutePlayerId)) {
                                navAct.status_arrlist.set(i, "yes");
                            }
                        }
                    }
                    // The map is cleared and reused, so the second update carries only
                    // playingStatus "yes".
                    updatemap1.clear();
                    updatemap1.put("playingStatus", "yes");
                    newTeamdatabaseRef.child("Players").child(SubstitutePlayerId).updateChildren(updatemap1);

                    // Format is team,replaced,substitute. For example, team T1 swapping P4 for P9
                    // gives "T1,P4,P9".
                    String playersDetails = teamId + "," + oldSubPlayerId + ","+ SubstitutePlayerId;
                    saveInDatabase("-", "-", "-", "Substitution", 0, 0, "-", "-", "-", 0, playersDetails);

                    // Any team id other than LIA.teamAId is treated as team B.
                    if(teamId.equals(LIA.teamAId))
                        fillTeamRaiderList_A();
                    else
                        fillTeamRaiderList_B();

                    dialog.dismiss();
                }
            }
        });
    }

}
