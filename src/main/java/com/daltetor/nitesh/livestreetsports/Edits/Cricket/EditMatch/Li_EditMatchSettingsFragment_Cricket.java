/*
 * Shows and edits the settings of one cricket match: both teams with their playing squads, total
 * overs, balls per over, match stage, ground, toss, batting order, scheduled date and time, and
 * the assigned scorer. onCreateView binds the views, fills the ground and A.M./P.M. spinners,
 * wires the buttons and attaches a live Firebase listener on the match's "undoballs" child that
 * decides whether batting order may still change; onDestroyView detaches it. onStart calls
 * showOnPage on every start, which rebuilds the team spinners, squad lists and date fields from
 * the match values read through LIA and tournament data read through trAct. updateSettings
 * validates the form, copies accepted values back into LIA and sends them to liveMatchDB in one
 * updateChildren call before refreshing the host activity's toolbar. Deleting the match or
 * reassigning the scorer writes to the same match node and then finishes the host activity.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditTeamProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.savvi.rangedatepicker.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Settings tab for a match already in play or scheduled; all reads and writes go to the match node
 * held by LIA.liveMatchDB.
 */
public class Li_EditMatchSettingsFragment_Cricket extends Fragment {

    EditText editOvers, editBalls;
    TextView tv_TeamAname,tv_TeamBname;
    TextView tv_SquadA,tv_SquadB;
    TextView btn_EditSquadA,btn_EditSquadB;
    TextView btn_Plus, btn_minus,btn_Plus_balls, btn_minus_balls;
    TextView tv_update,btn_update_scorer;
    LinearLayout LL_toss,LL_batfirst;

    Spinner spinner_batfirst,spinner_scorers,sp_matchState,spinner_ground,spinner_tossteam,sp_ampm;
    Button btn_delete;

    //date
    TextView tv_selectedDates;
    /**
     * Holds only the day part of the start date in "dd-MMM-yyyy" form; it is filled from
     * MatchStartDate in showOnPage for upcoming matches or by the calendar dialog, and joined with
     * the time fields in updateSettings.
     */
    String scheduleDate="";
    LinearLayout LL_date,LL_date_div;

    //match timing
    EditText edit_hours,edit_minutes;
    RelativeLayout RL_timing;

    LinearLayout LL_grounds;

    //for scoring activity
    TournamentActivity_Cricket trAct;
    /**
     * trAct supplies tournament lookups (team names, squads, captains, players, ground count,
     * match id lists) and LIA supplies the current match values and its database reference.
     */
    EditMatchInningActivity_Cricket LIA;
    //for main activity
    MainActivity main;

    /**
     * Parallel lists: position 0 is the batting-first team and position 1 the batting-second team,
     * so a name's index in teamNamesList gives that team's id in teamIdsList.
     */
    ArrayList<String> teamNamesList,teamIdsList;

    //for toolbar
    public static Toolbar mToolbar;
    /**
     * Kept in a field so onDestroyView can remove exactly the listener that onCreateView attached.
     */
    private ValueEventListener undoballsListener;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public Li_EditMatchSettingsFragment_Cricket(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_li__edit_match_settings__cricket, container, false);

        trAct = new TournamentActivity_Cricket();
        LIA = new EditMatchInningActivity_Cricket();
        main = new MainActivity();

        tv_update = (TextView) view.findViewById(R.id.tv_update);

        btn_Plus = (TextView) view.findViewById(R.id.plus_btn);
        btn_minus = (TextView) view.findViewById(R.id.minus_btn);
        btn_Plus_balls = (TextView) view.findViewById(R.id.plus_btn_balls);
        btn_minus_balls = (TextView) view.findViewById(R.id.minus_btn_balls);

        //for edit Squad
        btn_EditSquadA = (TextView) view.findViewById(R.id.btn_EditA);
        btn_EditSquadB = (TextView) view.findViewById(R.id.btn_EditB);

        //for edit Squad
        tv_SquadA = (TextView) view.findViewById(R.id.teamAtextview);
        tv_SquadB = (TextView) view.findViewById(R.id.teamBtextview);

        //for Teamnames
        tv_TeamAname = (TextView) view.findViewById(R.id.textview_teamAname);
        tv_TeamBname = (TextView) view.findViewById(R.id.textview_teamBname);

        //total overs
        editOvers = (EditText) view.findViewById(R.id.edit_overs);

        //for balls per over
        editBalls = (EditText) view.findViewById(R.id.edit_balls);

        //for timings
        edit_hours = (EditText) view.findViewById(R.id.edit_hours);
        edit_minutes = (EditText) view.findViewById(R.id.edit_minutes);

        //MatchState
        sp_matchState = (Spinner)view.findViewById(R.id.spinner_matchstate);

        sp_ampm = (Spinner)view.findViewById(R.id.spinner_ampm);

        //for delete
        btn_delete = (Button) view.findViewById(R.id.button_delete);

        //for date layouts
        tv_selectedDates = (TextView)view.findViewById(R.id.tv_selectedDates);
        btn_update_scorer = view.findViewById(R.id.button_update_scorer);

        //for scoreres spinner
        spinner_scorers = (Spinner)view.findViewById(R.id.spinner_scorers);

        //grounds
        spinner_ground = (Spinner)view.findViewById(R.id.spinner_ground);

        //for toss
        spinner_tossteam = (Spinner)view.findViewById(R.id.spinner_tossteam);
        spinner_batfirst = (Spinner)view.findViewById(R.id.spinner_batfirst);

        //linear layouts
        LL_grounds = (LinearLayout)view.findViewById(R.id.LL_grounds);
        LL_date = (LinearLayout)view.findViewById(R.id.LL_date);
        LL_date_div = (LinearLayout)view.findViewById(R.id.LL_date_div);
        LL_toss = (LinearLayout)view.findViewById(R.id.LL_toss);
        LL_batfirst = (LinearLayout)view.findViewById(R.id.LL_batfirst);
        RL_timing = (RelativeLayout)view.findViewById(R.id.RL_timing);

        //for grounds

        //setting values to spinner

        //at least "Ground 1" is always listed
        ArrayList<String> gday_list = new ArrayList<String>();
        int i = 1;
        // A do-while runs its body before testing, so with No_of_Grounds of 0 the list is still
        // ["Ground 1"]; with 3 it is Ground 1, Ground 2, Ground 3.
        do {
            String gd = "Ground "+i;
            gday_list.add(gd);
            i++;
        } while (i<=trAct.No_of_Grounds);

        String[] ampmArr = {"A.M.","P.M."};
        ArrayAdapter<String> adapter_ampm = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, ampmArr);
        adapter_ampm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_ampm.setAdapter(adapter_ampm);

        ArrayAdapter<String> adapter_game_type = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, gday_list);
        adapter_game_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_ground.setAdapter(adapter_game_type);

        // With a single ground the row is hidden, but the spinner still holds "Ground 1", so
        // updateSettings still writes it as GroundNum.
        if (trAct.No_of_Grounds==1){
            LL_grounds.setVisibility(View.GONE);
            if (LIA.GroundNum.equals("Ground 1")){
                spinner_ground.setSelection(0);
            }
        }else{
            LL_grounds.setVisibility(View.VISIBLE);
            //setting ground num
            if (LIA.GroundNum.equals("Ground 1")){
                spinner_ground.setSelection(0);
            }else if (LIA.GroundNum.equals("Ground 2")){
                spinner_ground.setSelection(1);
            }else if (LIA.GroundNum.equals("Ground 3")){
                spinner_ground.setSelection(2);
            }else if (LIA.GroundNum.equals("Ground 4")){
                spinner_ground.setSelection(3);
            }else if (LIA.GroundNum.equals("Ground 5")){
                spinner_ground.setSelection(4);
            }else if (LIA.GroundNum.equals("Ground 6")){
                spinner_ground.setSelection(5);
            }
        }

        // These register click listeners once per created view; the handlers read the fields each
        // time they fire.
        getPlusOvers_clicked();
        getMinusOvers_clicked();
        deleteMatch_clicked();

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSettings();
            }
        });


        btn_EditSquadA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the team profile editor for the batting-first team; when the user comes
                // back, onStart runs showOnPage again, so squad edits made there show up here.
                Intent intent = new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                intent.putExtra("callTeamid",LIA.BatFirstId);
                intent.putExtra("callingFrom","EditMatchInningActivity");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });

        btn_EditSquadB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), EditTeamProfieActivity_Cricket.class);
                intent.putExtra("callTeamid",LIA.BatSecondId);
                intent.putExtra("callingFrom","EditMatchInningActivity");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            }
        });

        // Fires once on attach and again on every change of the match's "undoballs" value, so the
        // batting-order spinner follows the live count rather than the snapshot used in
        // showOnPage.
        LIA.liveMatchDB.child("undoballs").addValueEventListener(undoballsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()){
                    // The stored value is read as text and parsed, so a value that is not an
                    // integer throws NumberFormatException here.
                    int undoBalls = Integer.parseInt(dataSnapshot.getValue().toString());
                    // Batting order stays editable only in the first inning while the count is 0;
                    // if the node does not exist the spinner keeps whatever state showOnPage gave
                    // it.
                    if (LIA.currentInning.equals("1st") && undoBalls==0){
                        spinner_batfirst.setEnabled(true);
                    }else{
                        spinner_batfirst.setEnabled(false);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        fillScorereList();

        //for date selection
        LL_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarDialog();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener here stops callbacks from touching spinners of a view that no
        // longer exists.
        LIA.liveMatchDB.child("undoballs").removeEventListener(undoballsListener);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Running on every start also refreshes the page after returning from the team profile
        // editor.
        showOnPage();
    }

    public void showOnPage(){

        // Both lists are rebuilt on each call, so the id/name pairing always reflects LIA's
        // current batting order.
        teamNamesList = new ArrayList<>();
        teamIdsList = new ArrayList<>();

        teamIdsList.add(LIA.BatFirstId);
        teamNamesList.add(trAct.getTeamname(LIA.BatFirstId));
        teamIdsList.add(LIA.BatSecondId);
        teamNamesList.add(trAct.getTeamname(LIA.BatSecondId));

        // One adapter serves both team spinners, so both show the same two names in the same
        // order.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, teamNamesList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tossteam.setAdapter(adapter);
        spinner_batfirst.setAdapter(adapter);

        // The toss spinner falls to index 1 for any toss winner id other than BatFirstId.
        if (LIA.TossWinTeamId.equals(LIA.BatFirstId)){
            spinner_tossteam.setSelection(0);
        }else{
            spinner_tossteam.setSelection(1);
        }
        // Index 0 is always the batting-first team because teamIdsList was filled in that order.
        spinner_batfirst.setSelection(0);

        // This uses the UndoBalls value already held by LIA; the live listener may override it
        // when the database value arrives.
        if (LIA.currentInning.equals("1st") && LIA.UndoBalls==0){
            spinner_batfirst.setEnabled(true);
        }else{
            spinner_batfirst.setEnabled(false);
        }

        //for spinner values
        String matchStateArr[]={"Group Match", "Quarter-Final", "Semi-Final","3rd & 4th place","Final","Super Round"};
        ArrayAdapter<String> adapter_matchState = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, matchStateArr);
        adapter_matchState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(adapter_matchState);

        //for match state
        if (LIA.MatchState.equals("Group Match")){
            sp_matchState.setSelection(0);
        }else if (LIA.MatchState.equals("Quarter-Final")){
            sp_matchState.setSelection(1);
        }else if (LIA.MatchState.equals("Semi-Final")){
            sp_matchState.setSelection(2);
        }else if (LIA.MatchState.equals("3rd & 4th place")){
            sp_matchState.setSelection(3);
        }else if (LIA.MatchState.equals("Final")){
            sp_matchState.setSelection(4);
        }
        // Appending an empty string turns the int into text for the EditText.
        editOvers.setText(LIA.TotalOvers+"");
        editBalls.setText(LIA.BallsPerOver+"");

        tv_TeamAname.setText(trAct.getTeamname(LIA.BatFirstId));
        // The captain is read by the team's position in teamId_arr, which must line up with
        // teamCaptain_arr.
        int index = trAct.teamId_arr.indexOf(LIA.BatFirstId);
        // The playing eleven is stored as player ids joined by backticks; entries that are "-" or
        // empty are skipped, and ids not found in pid_arrlist are dropped.
        String[] squadA = trAct.getTeamPlaying11(LIA.BatFirstId).split("`");
        String captainA = trAct.teamCaptain_arr.get(index);
        String teamAsquad="";
        int count = 1;
        // Builds numbered lines with the captain marked; e.g. "p1`-`p2" with captain p2 gives "1.
        // Name1" at i=0, skips i=1, then appends "\n2. Name2 (C)" at i=2, and count ends at 3.
        for (int i=0;i<squadA.length;i++){
            if (!squadA[i].equals("-") && !squadA[i].equals("")){
                int pindex = trAct.pid_arrlist.indexOf(squadA[i]);
                if(pindex>-1) {
                    String pname = trAct.pname_arrlist.get(pindex);
                    if(captainA.equals(squadA[i])){
                        pname = pname + " (C)";
                    }
                    if (i==0){
                        teamAsquad = count + ". "+ pname;
                    }else{
                        teamAsquad = teamAsquad +"\n"+ count + ". "+ pname;
                    }
                    count += 1;
                }
            }
        }
        tv_SquadA.setText(teamAsquad);


        tv_TeamBname.setText(trAct.getTeamname(LIA.BatSecondId));
        // Same squad rendering as above, applied to the batting-second team.
        int index_b = trAct.teamId_arr.indexOf(LIA.BatSecondId);
        String[] squadB = trAct.getTeamPlaying11(LIA.BatSecondId).split("`");
        String captainB = trAct.teamCaptain_arr.get(index_b);
        String teamBsquad="";
        int countB = 1;
        for (int i=0;i<squadB.length;i++){
            if (!squadB[i].equals("-") && !squadB[i].equals("")){
                int pindex = trAct.pid_arrlist.indexOf(squadB[i]);
                if(pindex>-1) {
                    String pname = trAct.pname_arrlist.get(pindex);
                    if(captainB.equals(squadB[i])){
                        pname = pname + " (C)";
                    }
                    if (i==0){
                        teamBsquad = countB + ". "+ pname;
                    }else{
                        teamBsquad = teamBsquad +"\n"+ countB + ". "+ pname;
                    }
                    countB += 1;
                }
            }
        }
        tv_SquadB.setText(teamBsquad);

        //enable or disable date visibility
        if (LIA.FixtureState.equals("UPCOMING")) {

            LL_date_div.setVisibility(View.VISIBLE);
            RL_timing.setVisibility(View.VISIBLE);
            LL_toss.setVisibility(View.GONE);
            LL_batfirst.setVisibility(View.GONE);

            // MatchStartDate is expected as three space-separated parts, such as "<date> 4:30
            // P.M.": the date, the time, and the A.M./P.M. marker.
            String[] mdate_arr = LIA.MatchStartDate.split(" ");
            //for setting date in tv_selectedDates
            tv_selectedDates.setText(mdate_arr[0]);
            scheduleDate = mdate_arr[0];

            //for hours and minutes
            String[] time_arr = mdate_arr[1].split(":");
            edit_hours.setText(time_arr[0]);
            edit_minutes.setText(time_arr[1]);

            // Any marker other than "P.M." selects A.M. at index 0.
            if (mdate_arr[2].equals("P.M.")){
                sp_ampm.setSelection(1);
            }else{
                sp_ampm.setSelection(0);
            }

        }else{

            // In this branch scheduleDate is not reset, so it keeps whatever value it already had.
            LL_date_div.setVisibility(View.GONE);
            RL_timing.setVisibility(View.GONE);
            LL_toss.setVisibility(View.VISIBLE);
            LL_batfirst.setVisibility(View.VISIBLE);

        }

        // Called here as well as in onCreateView, so the scorer adapter and its button listener
        // are rebuilt on every start.
        fillScorereList();
    }

    //for overs increment
    public void getPlusOvers_clicked(){
        // An empty field counts as 0; the count goes up by one per tap and stops at 50 overs.
        btn_Plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ovr = 0;
                if (!editOvers.getText().toString().trim().equals("")) {
                    ovr = Integer.parseInt(editOvers.getText().toString());
                }
                if (ovr < 50) {
                    ovr = ovr + 1;
                    editOvers.setText(ovr + "");
                }
            }
        });

        // Balls per over go up by one per tap and stop at 10.
        btn_Plus_balls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ovr = 0;
                if (!editBalls.getText().toString().trim().equals("")) {
                    ovr = Integer.parseInt(editBalls.getText().toString());
                }
                if (ovr < 10) {
                    ovr = ovr + 1;
                    editBalls.setText(ovr + "");
                }
            }
        });
    }

    public void getMinusOvers_clicked(){
        // Decrements stop at 0, though updateSettings rejects 0 overs or 0 balls when saving.
        btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ovr = 0;
                if (!editOvers.getText().toString().trim().equals("")) {
                    ovr = Integer.parseInt(editOvers.getText().toString());
                }
                if (ovr > 0) {
                    ovr = ovr - 1;
                    editOvers.setText(ovr + "");
                }
            }
        });

        btn_minus_balls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ovr = 0;
                if (!editBalls.getText().toString().trim().equals("")) {
                    ovr = Integer.parseInt(editBalls.getText().toString());
                }
                if (ovr > 0) {
                    ovr = ovr - 1;
                    editBalls.setText(ovr + "");
                }
            }
        });
    }


    public void updateSettings(){
        // All form values are read once at the start; the team spinners give names, which are
        // mapped back to ids later.
        final String overs = editOvers.getText().toString();
        final String balls = editBalls.getText().toString();
        final String matchState = sp_matchState.getSelectedItem().toString();
        final String grOund = spinner_ground.getSelectedItem().toString();
        final String tossTeam = spinner_tossteam.getSelectedItem().toString();
        final String batFirst = spinner_batfirst.getSelectedItem().toString();

        //for Time
        String selAMPM = sp_ampm.getSelectedItem().toString();
        String hours1 = edit_hours.getText().toString();
        String minutes1 = edit_minutes.getText().toString();

        // Blank time fields become "0" so the parseInt checks below and the stored start time
        // never get an empty string.
        if (hours1.equals("")){
            hours1="0";
        }
        if (minutes1.equals("")){
            minutes1="0";
        }

        // An over in progress counts as started: e.g. 3 overs completed with 2 balls bowled in the
        // 4th gives 4, the lowest total overs accepted below.
        int totOverCompleted = LIA.curOversCompleted;
        //when ball is there
        if (LIA.curOverBalls>0){
            totOverCompleted = totOverCompleted + 1;
        }


        // A completed inning blocks every change, including fields that do not affect scoring.
        if (LIA.InngState.equals("completed")){
            Toast.makeText(getContext(),"Inning has been Completed. You can not change Settings now.",Toast.LENGTH_SHORT).show();
        }else{
            // Checks run in order and only the first failing one shows its toast; nothing is
            // written unless all pass.
            if (overs.equals("")){
                Toast.makeText(getContext(),"Enter number of Overs",Toast.LENGTH_SHORT).show();
            }else if (balls.equals("")){
                Toast.makeText(getContext(),"Enter number of Balls",Toast.LENGTH_SHORT).show();
            }else if (Integer.parseInt(overs)<=0){
                Toast.makeText(getContext(),"Overs should be greater than zero.",Toast.LENGTH_SHORT).show();
            }else if (Integer.parseInt(balls)<=0){
                Toast.makeText(getContext(),"Balls per Over should be greater than zero.",Toast.LENGTH_SHORT).show();
            }else if (matchState.equals("Select...")){
                Toast.makeText(getContext(),"Select Match State",Toast.LENGTH_SHORT).show();
            }else if (Integer.parseInt(hours1)>12){
                Toast.makeText(getContext(),"Enter hours between 1-12",Toast.LENGTH_SHORT).show();
            }else if (Integer.parseInt(minutes1)>59){
                Toast.makeText(getContext(),"Enter minutes between 00-59",Toast.LENGTH_SHORT).show();
            }
            else{

                //for match number
                int mnum = trAct.completed_arr_MatchId.size() + trAct.live_arr_MatchId.size() + 1;
                final String mn = mnum + "";

                //changing Team values
                LIA.TossWinTeamId = teamIdsList.get(teamNamesList.indexOf(tossTeam));
                // With two teams the batting-second team is whichever index the batting-first
                // choice did not take.
                int index1 = teamNamesList.indexOf(batFirst);
                LIA.BatFirstId = teamIdsList.get(index1);
                int index2;
                if(index1==0){
                    index2 = 1;
                }else{
                    index2 = 0;
                }
                LIA.BatSecondId = teamIdsList.get(index2);

                // The choice is inferred from the two ids: "bat" if the toss winner bats first,
                // otherwise "field".
                if (LIA.TossWinTeamId.equals(LIA.BatFirstId)){
                    LIA.toss_optTo = "bat";
                }else{
                    LIA.toss_optTo = "field";
                }

                //completing Date values
                LIA.MatchStartDate = scheduleDate +" "+hours1+":"+minutes1+" "+selAMPM;

                //setting values in hashmap
                Map<String, Object> updateMap = new HashMap<>();

                if (LIA.FixtureState.equals("UPCOMING")){
                    updateMap.put("MatchStartDate", LIA.MatchStartDate);
                }
                updateMap.put("MatchNumber", mn);
                updateMap.put("MatchState", matchState);
                updateMap.put("GroundNum", grOund);
                updateMap.put("Toss_WinId", LIA.TossWinTeamId);
                updateMap.put("Bat_firstId", LIA.BatFirstId);
                updateMap.put("Bat_secondId", LIA.BatSecondId);
                updateMap.put("electedTo", LIA.toss_optTo);

                // Overs may change outside the second inning, or stay equal in it, and never drop
                // below overs already started; e.g. with 4 started, 3 is refused and the field
                // reset, while 20 sets TotalOvers to 20. A refusal only leaves "Overs" out of the
                // map; the other fields are still saved.
                if (Integer.parseInt(overs)==LIA.TotalOvers || !LIA.currentInning.equals("2nd")){
                    if (Integer.parseInt(overs) < totOverCompleted) {
                        editOvers.setText(""+LIA.TotalOvers);
                        Toast.makeText(getContext(),"Overs can not be less than current completed Overs .",Toast.LENGTH_SHORT).show();
                    }else{
                        LIA.TotalOvers = Integer.parseInt(overs);
                        updateMap.put("Overs", overs);
                    }
                }else{
                    editOvers.setText(""+LIA.TotalOvers);
                    Toast.makeText(getContext(),"Overs can not be change in second inning.",Toast.LENGTH_SHORT).show();
                }


                // Balls per over change only in the first inning before any over is completed, and
                // only to more than the balls already bowled in the current over; e.g. with 3
                // bowled, 4 is accepted and 3 is refused with the field reset.
                if ((LIA.curOversCompleted == 0 && LIA.curOverBalls < Integer.parseInt(balls)) && LIA.currentInning.equals("1st")) {
                    LIA.BallsPerOver = Integer.parseInt(balls);
                    updateMap.put("BallsPerOver", balls);
                }else{
                    editBalls.setText(""+LIA.BallsPerOver);
                    Toast.makeText(getContext(),"You can not change balls per over now.",Toast.LENGTH_SHORT).show();
                }

                //setting liveMatchDB
                LIA.liveMatchDB.updateChildren(updateMap);

                //changing value
                LIA.MatchNumber = mn;
                LIA.MatchState = matchState;

                //for changing ActionBar values
                //for action bar
                TextView toolbar_title = (TextView) getActivity().findViewById(R.id.toolbar_title);
                TextView toolbar_subtitle = (TextView) getActivity().findViewById(R.id.toolbar_subtitle);

                toolbar_title.setText(trAct.getTeamname(LIA.BatFirstId) + " vs "
                        + trAct.getTeamname(LIA.BatSecondId));
                toolbar_subtitle.setText("Match No. " + LIA.MatchNumber + " | "
                        + LIA.TotalOvers + " Overs | " + matchState);

                Toast.makeText(getContext(),"Updated successfully",Toast.LENGTH_SHORT).show();

            }
        }
    }

    //for delete match
    public void deleteMatch_clicked(){

        // Only a positive button is set; as the dialog is cancelable, back or an outside tap
        // closes it without deleting.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Delete Match");
                builder.setMessage("Note : If you delete this match, data related to this match will not be saved!!\n\n" +
                        "Are you sure you want to delete this match??.");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int which) {
                        //delete records
                        LIA.liveMatchDB.removeValue();
                        getActivity().finish();
                    }
                });
                AlertDialog alertDialog2 = builder.create();
                alertDialog2.show();
            }
        });
    }

    //for scorer names
    public void fillScorereList(){
        EditActivity_Cricket AA = new EditActivity_Cricket();

        ArrayList<String> scorer_names = new ArrayList<String>();
        // Names are added in the same order as scorerUserID_arr, so a spinner position is also an
        // index into that id list.
        for (int i=0;i<main.scorerUserID_arr.size();i++) {
            //show names in scorer list
            scorer_names.add(main.getScorerName(main.scorerUserID_arr.get(i)));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (getContext(), android.R.layout.simple_spinner_item, scorer_names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_scorers.setAdapter(adapter);

        // Preselects the match's current scorer by position in the id list; indexOf gives -1 when
        // that id is not listed.
        int oSelected = main.scorerUserID_arr.indexOf(LIA.scorer);
        spinner_scorers.setSelection(oSelected);

        //for getting spinner values
        btn_update_scorer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is -1 when nothing is selected, for example when the scorer list is
                // empty.
                int selscorer = spinner_scorers.getSelectedItemPosition();
                if (selscorer==-1) {
                    Toast.makeText(getContext(),"Select Scorer",Toast.LENGTH_SHORT).show();
                }else{

                    final String newScorerUid = main.scorerUserID_arr.get(selscorer);

                    // Picking the current scorer again writes nothing.
                    if (newScorerUid.equals(LIA.scorer)){
                        Toast.makeText(getContext(),"You have not done any changes",Toast.LENGTH_SHORT).show();
                    }else {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle("Confirm Scorer");
                        builder.setMessage("Note : Once you assign this match to another scorer, you can not be able to edit this match??");
                        builder.setCancelable(true);
                        builder.setPositiveButton("Ok Update", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int selscorer) {
                                arg0.dismiss();
                                final Map<String, Object> updatesc = new HashMap<>();
                                updatesc.put("scorer", newScorerUid);

                                // Only the "scorer" key changes; the activity then finishes, as
                                // the message warns editing passes to the new scorer.
                                LIA.liveMatchDB.updateChildren(updatesc);
                                Toast.makeText(getContext(), "Scorer updated successfully", Toast.LENGTH_SHORT).show();
                                getActivity().finish();
                            }
                        });

                        AlertDialog alertDialog2 = builder.create();
                        alertDialog2.show();

                    }
                }
            }
        });
    }

    //calendar dialogue
    public void showCalendarDialog(){

        // Builds the date picker from a custom layout; the dialog is created before the button
        // listener is set so the listener can dismiss it.
        View calendarView1 = LayoutInflater.from(getContext()).inflate(R.layout.custom_alert_calendar, null);
        AlertDialog.Builder dateDialog = new AlertDialog.Builder(getContext());
        dateDialog.setView(calendarView1);

        final CalendarPickerView calendar = (CalendarPickerView) calendarView1.findViewById(R.id.calendar_view);
        Button btn_getdates = (Button) calendarView1.findViewById(R.id.btn_getdates);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");

        //for end date
        Calendar nextYear = Calendar.getInstance();
        // The end of the range is ten years after today.
        String firstDate = (simpleDateFormat.format(nextYear.getTime()));

        nextYear.add(Calendar.YEAR, 10);

        //start date
        Calendar lastYear = Calendar.getInstance();
        // Adding 0 years leaves this at today, so past dates cannot be picked.
        lastYear.add(Calendar.YEAR, 0);

        //listing dates
        calendar.init(lastYear.getTime(), nextYear.getTime(), new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.SINGLE);

        //setting current date by default
        calendar.scrollToDate(new Date());

        //allow cancelling this dateDialog
        dateDialog.setCancelable(true);
        final AlertDialog dialog = dateDialog.create();
        dialog.show();

        //for getting the selected date
        btn_getdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no date picked the tap is ignored and the dialog stays open.
                if (calendar.getSelectedDate() == null) {
                    return;
                }
                // Formats in the device's default locale, e.g. "dd-MMM-yyyy"; the result is kept
                // in scheduleDate and only reaches the database on the next updateSettings.
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
                scheduleDate = sdf1.format(calendar.getSelectedDate());
                tv_selectedDates.setText(scheduleDate);
                dialog.dismiss();
            }
        });

    }
}
