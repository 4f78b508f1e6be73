package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends score-overlay content for a kabaddi match. The static LIA and navAct, and editAct, must be
 * set before any button is pressed, or the handlers throw.
 */
public class Li_EditMatchFragment extends Fragment {
    public static EditMatchInningActivity LIA;
    public static TournamentActivity_Kabaddi navAct;
    EditActivity_Kabaddi editAct;

    /**
     * Starting value is 600000 ms, which formats as "10:00".
     */
    private long mTimeLeftInMillis = 600000;//10 minutes by default
    int totalMatches = 0;

    /**
     * Each button merges its fields into one child of editAct.userVmix, then selects that child as
     * the current panel. The data is always written before the panel is selected.
     */
    public void showDialog_vmixButtons() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vmixbtns,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        //---------btns----------------------
        TextView btn_vs = view.findViewById(R.id.btn_vs);
        TextView btn_teamSquadNames = view.findViewById(R.id.btn_teamsquadnames);
        TextView btn_teamASquadImages = view.findViewById(R.id.btn_teamAsquadimages);
        TextView btn_teamBSquadImages = view.findViewById(R.id.btn_teamBsquadimages);
        TextView btn_organiserDetails = view.findViewById(R.id.btn_organiserDetails);
        TextView btn_clear = view.findViewById(R.id.btn_clear);
        TextView btn_winner = view.findViewById(R.id.btn_winner);

        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        // The dialog is not dismissed on a click, so several panels can be sent in a row.
        // setCancelable(true) lets back or an outside tap close it.
        dialog.show();

        //................btn listeners.......................
        btn_organiserDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,Object> map = new HashMap<>();
                map.put("bottomDiv","organiser_details");
                // updateChildren only replaces the keys in the map. Other fields under
                // main_scoreboard keep their values.
                editAct.userVmix.child("main_scoreboard").updateChildren(map);
                editAct.updateCurrentPanel_vmx("main_scoreboard");
                Toast.makeText(getContext(), "Showing 'Organiser / Place /Tournament Details'", Toast.LENGTH_SHORT).show();
            }
        });


        btn_vs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //calculate match no
                totalMatches = navAct.completed_arr_MatchId.size();
                String matchNo;

                // The match number is the completed-match count plus one. For example, 3 completed
                // matches gives "4".
                int position = totalMatches;
                position = position +1;
                matchNo = ""+position;

                Map<String, Object> map = new HashMap<>();
                map.put("teamAlogo",navAct.getTeamLogo(LIA.teamAId));
                map.put("teamBlogo",navAct.getTeamLogo(LIA.teamBId));
                map.put("teamAname",navAct.getTeamname(LIA.teamAId));
                map.put("teamBname",navAct.getTeamname(LIA.teamBId));
                map.put("matchNum",matchNo);
                map.put("teamAcolor",navAct.getTeamColor(LIA.teamAId));
                map.put("teamBcolor",navAct.getTeamColor(LIA.teamBId));
                map.put("organiser",navAct.Organiser);
                editAct.userVmix.child("vsTeamLogo").updateChildren(map);
                editAct.updateCurrentPanel_vmx("vsTeamLogo");
                Toast.makeText(getContext(), "showing 'vs Teams Logo'", Toast.LENGTH_SHORT).show();
            }
        });
        btn_teamSquadNames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> a_names = new ArrayList<>();
                ArrayList<String> a_imgpath = new ArrayList<>();
                ArrayList<String> b_names = new ArrayList<>();
                ArrayList<String> b_imgpath = new ArrayList<>();
                //loop Through PlayerArrayList and add names and images to specific team arrayList
                for(int i=0 ; i<navAct.pid_arrlist.size() ; i++){
                    // The player lists are read in parallel by index i. Each must be at least as
                    // long as pid_arrlist. Only players with status "yes" are counted.
                    if (navAct.playerTmid_arrlist.get(i).equals(LIA.teamAId)){
                        if (navAct.status_arrlist.get(i).equals("yes")) {
                            a_names.add(navAct.pname_arrlist.get(i));
                            a_imgpath.add(navAct.imgPath_arrlist.get(i));
                        }
                    }else   if (navAct.playerTmid_arrlist.get(i).equals(LIA.teamBId)){
                        if (navAct.status_arrlist.get(i).equals("yes")) {
                            b_names.add(navAct.pname_arrlist.get(i));
                            b_imgpath.add(navAct.imgPath_arrlist.get(i));
                        }
                    }
                }

                //.........if both team are selected with there 7 players
                if (a_names.size()==7 && b_names.size()==7){
                    Map<String, Object> map = new HashMap<>();
                    map.put("teamAlogo",navAct.getTeamLogo(LIA.teamAId));
                    map.put("teamBlogo",navAct.getTeamLogo(LIA.teamBId));
                    map.put("teamAname",navAct.getTeamname(LIA.teamAId));
                    map.put("teamBname",navAct.getTeamname(LIA.teamBId));
                    map.put("teamAcolor",navAct.getTeamColor(LIA.teamAId));
                    map.put("teamBcolor",navAct.getTeamColor(LIA.teamBId));
                    map.put("organiser",navAct.Organiser);
                    // Names are joined with a backtick, so a name that contains one will split
                    // when read back.
                    map.put("teamAplayers_names",TextUtils.join("`",a_names));
                    map.put("teamBplayers_names",TextUtils.join("`",b_names));

                    editAct.userVmix.child("teamSquad").updateChildren(map);
                    editAct.updateCurrentPanel_vmx("teamSquad");
                    Toast.makeText(getContext(), "showing 'Both teams Squads'", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getContext(), "Both teams must have 7 players in squad", Toast.LENGTH_LONG).show();
                }

            }
        });
        btn_teamASquadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> a_names = new ArrayList<>();
                ArrayList<String> a_imgpath = new ArrayList<>();

                //loop Through PlayerArrayList and add names and images to specific team arrayList
                for(int i=0 ; i<navAct.pid_arrlist.size() ; i++){
                    if (navAct.playerTmid_arrlist.get(i).equals(LIA.teamAId)){
                        if (navAct.status_arrlist.get(i).equals("yes")){
                            a_names.add(navAct.pname_arrlist.get(i));
                            a_imgpath.add(navAct.imgPath_arrlist.get(i));
                        }
                    }
                }

                //.........if team  is selected with there 7 players
                if (a_names.size()==7) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("teamlogo", navAct.getTeamLogo(LIA.teamAId));
                    map.put("teamname", navAct.getTeamname(LIA.teamAId));
                    map.put("teamColor", navAct.getTeamColor(LIA.teamAId));
                    map.put("organiser", navAct.Organiser);
                    map.put("players_names", TextUtils.join("`", a_names));
                    map.put("players_imgpath", TextUtils.join("`", a_imgpath));


                    // Both team-image buttons write the same teamSquad_withImg child, so each
                    // press overwrites the other team's squad.
                    editAct.userVmix.child("teamSquad_withImg").updateChildren(map);
                    editAct.updateCurrentPanel_vmx("teamSquad_withImg");
                    Toast.makeText(getContext(), "showing '" + navAct.getTeamname(LIA.teamAId) + "' squad images", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getContext(), "Team must have 7 players in squad", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_teamBSquadImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> b_names = new ArrayList<>();
                ArrayList<String> b_imgpath = new ArrayList<>();
                //loop Through PlayerArrayList and add names and images to specific team arrayList
                for(int i=0 ; i<navAct.pid_arrlist.size() ; i++){
                    if (navAct.playerTmid_arrlist.get(i).equals(LIA.teamBId)){
                        if (navAct.status_arrlist.get(i).equals("yes")) {
                            b_names.add(navAct.pname_arrlist.get(i));
                            b_imgpath.add(navAct.imgPath_arrlist.get(i));
                        }
                    }
                }

                //.........if team  is selected with there 7 players
                if (b_names.size()==7){
                    Map<String,Object> map = new HashMap<>();
                    map.put("teamlogo",navAct.getTeamLogo(LIA.teamBId));
                    map.put("teamname",navAct.getTeamname(LIA.teamBId));
                    map.put("teamColor",navAct.getTeamColor(LIA.teamBId));
                    map.put("organiser",navAct.Organiser);
                    map.put("players_names",TextUtils.join("`",b_names));
                    map.put("players_imgpath",TextUtils.join("`",b_imgpath));

                    editAct.userVmix.child("teamSquad_withImg").updateChildren(map);
                    editAct.updateCurrentPanel_vmx("teamSquad_withImg");
                    Toast.makeText(getContext(), "showing '"+navAct.getTeamname(LIA.teamBId)+"' squad images", Toast.LENGTH_SHORT).show();

                }else{
                    Toast.makeText(getContext(), "Team must have 7 players in squad", Toast.LENGTH_LONG).show();
                }
            }
        });
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the current panel is set to "none". The data stored under each panel child
                // is left as it is.
                editAct.updateCurrentPanel_vmx("none");
                Toast.makeText(getContext(), "Cleared All", Toast.LENGTH_SHORT).show();
            }
        });

        btn_winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //get Tie_state
                String msg = "";
                // The tie-break scores decide the result only when the main scores are equal and
                // TieState contains "5-5 Raids" or "Golden Raid". Otherwise equal scores give a
                // plain tie.
                if ((LIA.teamAscore==LIA.teamBscore) && (LIA.TieState.contains("5-5 Raids") || LIA.TieState.contains("Golden Raid"))
                ){
                    if (LIA.tieTeamAscore ==LIA.tieTeamBscore){
                        //match Tied
                        msg = "Match Tied in 5-5 Raids";
                    }else {
                        //send Winner message
                        String winnerTeamId = LIA.tieTeamAscore> LIA.tieTeamBscore
                                ? LIA.teamAId : LIA.teamBId;
                        msg = "Winner  :  "+navAct.getTeamname(winnerTeamId).toUpperCase();
                    }
                }else if (LIA.teamAscore==LIA.teamBscore){
                    //match Tied
                        msg = "Match Tied";
                }else{
                    //send Winner message
                    String winnerTeamId = LIA.teamAscore>LIA.teamBscore
                            ? LIA.teamAId : LIA.teamBId;
                    msg = "Winner  :  "+navAct.getTeamname(winnerTeamId).toUpperCase();

                }

                Map<String, Object> map = new HashMap<>();
                map.put("message",msg);
                // An empty sub_header is written so that a sub header left by an earlier customMsg
                // is replaced, since updateChildren keeps keys that are not in the map.
                map.put("sub_header","");
                map.put("organiser",navAct.Organiser);
                editAct.userVmix.child("customMsg").updateChildren(map);
                editAct.updateCurrentPanel_vmx("customMsg");
                Toast.makeText(getContext(), "showing Winner", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Formats the remaining time as mm:ss and merges it into Users/<current user id>/Timer as
     * minutes_sec.
     */
    public void updateCountDownText() {
        // Milliseconds are truncated to whole seconds before splitting. For example, 95500 ms
        // gives 95 s, which is "01:35".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        // %02d pads to at least two digits. Values over 99 minutes show three digits.
        String timeLeftFormatted = String.format("%02d:%02d", minutes, seconds);

        Map<String, Object> map = new HashMap<>();
        map.put("minutes_sec", timeLeftFormatted);
        EditMatchInningActivity.mDatabase.child("Users").child(navAct.mCurrent_user_id).child("Timer").updateChildren(map);
    }

}
