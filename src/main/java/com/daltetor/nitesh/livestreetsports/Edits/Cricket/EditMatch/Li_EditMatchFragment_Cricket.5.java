package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomAlertRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Li_EditMatchFragment_Cricket extends Fragment implements CustomAlertRecyclerAdapter.ItemClickListner {

    MainActivity main;
    TournamentActivity_Cricket navAct;
    EditActivity_Cricket ediAct;
    EditMatchInningActivity_Cricket LIA;
    public static ProgressDialog progressDialog;

    String selected_TossWinnerId="",selected_electsTo="";

    public void showUpcomingTossDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.customalert_toss, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        final LinearLayout RL_teamA_bat = (LinearLayout)view.findViewById(R.id.RL_teamA_bat);
        final LinearLayout RL_teamB_bat = (LinearLayout)view.findViewById(R.id.RL_teamB_bat);
        final RelativeLayout RL_elects_bat = (RelativeLayout)view.findViewById(R.id.RL_elects_bat);
        final RelativeLayout RL_elects_ball = (RelativeLayout)view.findViewById(R.id.RL_elects_ball);
        final TextView tv_nameA_bat = (TextView)view.findViewById(R.id.tv_nameA_bat);
        final TextView tv_nameB_bat = (TextView)view.findViewById(R.id.tv_nameB_bat);
        final CircleImageView imgA_bat = (CircleImageView)view.findViewById(R.id.logoA_bat);
        final CircleImageView imgB_bat = (CircleImageView)view.findViewById(R.id.logoB_bat);
        final Button btn_start = (Button) view.findViewById(R.id.button_start);
        tv_nameA_bat.setText(TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatFirstId));
        tv_nameB_bat.setText(TournamentActivity_Cricket.getTeamname(EditMatchInningActivity_Cricket.BatSecondId));
        // Try the cached logo first, fall back to a network load with a placeholder
        Picasso.get().load(TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatFirstId)).networkPolicy(NetworkPolicy.OFFLINE).into(imgA_bat, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatFirstId)).placeholder(R.mipmap.defaultteam).into(imgA_bat);
            }

        });
        Picasso.get().load(TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatSecondId)).networkPolicy(NetworkPolicy.OFFLINE).into(imgB_bat, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                Picasso.get().load(TournamentActivity_Cricket.getTeamLogo(EditMatchInningActivity_Cricket.BatSecondId)).placeholder(R.mipmap.defaultteam).into(imgB_bat);
            }

        });

        // All four options start unselected. A click swaps in the selection border and resets its
        // sibling.
        RL_teamA_bat.setBackgroundResource(R.drawable.spinner_border);
        RL_teamB_bat.setBackgroundResource(R.drawable.spinner_border);
        RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
        RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);
        RL_teamA_bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_teamA_bat.setBackgroundResource(R.drawable.selection_border);
                RL_teamB_bat.setBackgroundResource(R.drawable.spinner_border);
                selected_TossWinnerId=LIA.BatFirstId;
                // Changing the toss winner clears the elect choice and its highlight, so the user
                // must choose bat or field again for the new team.
                selected_electsTo="";
                RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
                RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);
            }
        });

        RL_teamB_bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RL_teamA_bat.setBackgroundResource(R.drawable.spinner_border);
                RL_teamB_bat.setBackgroundResource(R.drawable.selection_border);
                selected_TossWinnerId=LIA.BatSecondId;
                selected_electsTo="";
                RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
                RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);
            }
        });

        RL_elects_bat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "bat" and "field" are the only values stored in electedTo. The start handler
                // tests only for "bat".
                selected_electsTo="bat";
                RL_elects_bat.setBackgroundResource(R.drawable.selection_border);
                RL_elects_ball.setBackgroundResource(R.drawable.spinner_border);
            }
        });

        RL_elects_ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected_electsTo="field";
                RL_elects_bat.setBackgroundResource(R.drawable.spinner_border);
                RL_elects_ball.setBackgroundResource(R.drawable.selection_border);
            }
        });

        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both choices are required before anything is written. An empty string means
                // nothing has been chosen yet.
                if (selected_TossWinnerId.equals("")) {
                    Toast.makeText(getContext(), "Select toss winner team", Toast.LENGTH_LONG).show();
                } else if (selected_electsTo.equals("")) {
                    Toast.makeText(getContext(), "'" + navAct.getTeamname(selected_TossWinnerId) + "' elected to bat or ball ???", Toast.LENGTH_LONG).show();
                } else {
                    // updateChildren returns without waiting for the server, so the progress
                    // dialog closes as soon as the writes are issued.
                    progressDialog.show();

                    Calendar c = Calendar.getInstance();
                    // The format uses a 12-hour clock with an AM/PM marker and a short month name
                    // in the default locale.
                    SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss aa");
                    String Date = df.format(c.getTime());
                    String mBat_FirstId;
                    String mBat_SecondId;
                    // Batting order follows from the toss. Electing "bat" puts the winner first,
                    // and anything else puts the other team first. For example, if BatSecondId
                    // wins and elects "field", BatFirstId bats first. The stored order can
                    // therefore be the reverse of LIA's fields.
                    if (selected_electsTo.equals("bat")) {
                        if (selected_TossWinnerId.equals(LIA.BatFirstId)) {
                            mBat_FirstId = LIA.BatFirstId;
                            mBat_SecondId = LIA.BatSecondId;
                        } else {
                            mBat_FirstId = LIA.BatSecondId;
                            mBat_SecondId = LIA.BatFirstId;
                        }
                    } else {
                        //bowling
                        if (selected_TossWinnerId.equals(LIA.BatFirstId)) {
                            mBat_FirstId = LIA.BatSecondId;
                            mBat_SecondId = LIA.BatFirstId;
                        } else {
                            mBat_FirstId = LIA.BatFirstId;
                            mBat_SecondId = LIA.BatSecondId;
                        }
                    }
                    String matchNum=LIA.MatchNumber+"";
                    // This starts the live record for the first innings with all ball counters and
                    // the target at zero.
                    Map<String, Object> taskMap = new HashMap<String, Object>();
                    taskMap.put("MatchNumber", matchNum);
                    taskMap.put("Overs", LIA.TotalOvers);
                    taskMap.put("BallsPerOver", LIA.BallsPerOver);
                    taskMap.put("inning", "1st");
                    taskMap.put("undoballs",0);
                    taskMap.put("FIballs",0);
                    taskMap.put("Target", 0);
                    taskMap.put("Toss_WinId",selected_TossWinnerId);
                    taskMap.put("Bat_firstId", mBat_FirstId);
                    taskMap.put("Bat_secondId", mBat_SecondId);
                    taskMap.put("Group","Group A");
                    taskMap.put("GroundNum", LIA.GroundNum);
                    taskMap.put("MatchStartDate",Date);
                    taskMap.put("MatchState", LIA.MatchState);
                    taskMap.put("electedTo", selected_electsTo);
                    taskMap.put("scorer", navAct.mCurrent_user_id);
                    taskMap.put("FixtureState", "LIVE");
                    LIA.liveMatchDB.updateChildren(taskMap);

                    show_defaultScorecard_vmix(matchNum,selected_TossWinnerId,mBat_FirstId,mBat_SecondId,Date,selected_electsTo,LIA.TotalOvers+"",LIA.MatchState);

                    // The map is reused, so clearing it makes the tournament write carry only
                    // TournamentState.
                    taskMap.clear();
                    taskMap.put("TournamentState", "LIVE");
                    LIA.mDatabase.child("Tournaments").child(navAct.TourId).updateChildren(taskMap);
                    // This keeps the in-memory fixture state in step with the "LIVE" value just
                    // written.
                    LIA.FixtureState = "LIVE";

                    progressDialog.dismiss();
                    d.dismiss();
                    // The message uses the raw elect value, so it reads "elected to bat" or
                    // "elected to field".
                    ediAct.sendNotification("Next Match : " + navAct.getTeamname(mBat_FirstId) + " vs " + navAct.getTeamname(mBat_SecondId) + " \n\n" + navAct.getTeamname(selected_TossWinnerId) + " elected to " + selected_electsTo + " first",getActivity());
                }
            }
        });

    }
    public void showTicketDialog(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_useticket, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        final TextView tv_plan = (TextView)view.findViewById(R.id.tv_plan);
        final TextView tv_tickets = (TextView)view.findViewById(R.id.tv_tickets);
        final TextView tv_expiryDate = (TextView)view.findViewById(R.id.tv_expiryDate);
        final TextView tv_expiryDays = (TextView)view.findViewById(R.id.tv_expiryDays);
        final TextView btn_close = (TextView)view.findViewById(R.id.btn_ticketActivate);
        final TextView tv_line5 = (TextView)view.findViewById(R.id.ticketLine5);
        final TextView tv_line6 = (TextView)view.findViewById(R.id.ticketLine6);

        String plan = main.user_premium_plan;
        // The plan string must hold at least two comma-separated parts, the plan name and then an
        // expiry that Date(String) can parse. Fewer parts or an unparseable expiry throws before
        // the dialog appears.
        String[] separated = plan.split(",");
        long diff;

        String cu_plan=separated[0];
        String exp_plan=separated[1];
        Date expire_date=new Date(exp_plan);
        Date today_date=new Date();

        diff = expire_date.getTime() - today_date.getTime();
        // Days are rounded up, so 36 hours left shows 2 days. Twelve hours past expiry gives
        // ceil(-0.5), which shows 0 days. Further past expiry the count goes negative.
        long dayCount = (long) Math.ceil(diff / (24 * 60 * 60 * 1000.0));

        tv_plan.setText("Your " + cu_plan + " Plan is Active.");
        tv_tickets.setText(main.user_tickets + "");
        tv_expiryDate.setText(""+separated[1]);
        tv_expiryDays.setText(dayCount + " days");

        // Calendar.MONTH is zero-based, so index 0 is January.
        String[] month = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        Calendar c= Calendar.getInstance();
        int cu_date = c.get(Calendar.DAY_OF_MONTH);
        int cu_month = c.get(Calendar.MONTH);
        int cu_year = c.get(Calendar.YEAR);
        String cu_dat=cu_date+"-"+month[cu_month]+"-"+cu_year;

        // Adding one day rolls the month and year over where needed, so the last day of a month
        // shows the first of the next.
        c.add(Calendar.DATE,1);
        int tm_date = c.get(Calendar.DAY_OF_MONTH);
        int tm_month = c.get(Calendar.MONTH);
        int tm_year = c.get(Calendar.YEAR);
        String tmDate=tm_date+"-"+month[tm_month]+"-"+tm_year;

        tv_line5.setText(Html.fromHtml("Scoreboard will be active till <b>"+tmDate+"  (6:00 AM morning)</b>"));
        tv_line6.setText(Html.fromHtml("<b>Note :</b> This is a one time procedure for a day."));
        btn_close.setText("Use 1 Ticket");

    // With no tickets left the dialog only informs. The button just dismisses, because the click
    // handler checks the count again.
    if(main.user_tickets==0){
        tv_line5.setText(Html.fromHtml("<div>Your "+cu_plan+" tickets quota has been over.</div><div>Call to 5550100001 / 5550100002 for add-on package</div>"));
        tv_line6.setVisibility(View.GONE);
        btn_close.setText("   OK   ");
    }

        builder.setCancelable(true);
        final AlertDialog d = builder.create();
        d.show();

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard is what keeps the count from going below zero. A zero count skips
                // every write.
                if (main.user_tickets > 0) {

                    String pushID = main.mDatabase.child("TransactionLogs").push().getKey();

                    String indate = main.getCurrentDatetime();
                    String typ = "0";
                    String txnId = "0";
                    String trnMode = "Debited";
                    String desc = "Ticket used for the date";
                    String email = main.email;
                    String tourId = navAct.TourId;
                    // Log fields are joined with backticks. The last field, the tournament id, is
                    // followed by ",1,-,-".
                    String users_coups = typ + "`" + txnId + "`" + trnMode + "`" + indate + "`" + desc + "`" + email + "`" + tourId + "," + "1" + "," + "-" + "," + "-";

                    Map<String, Object> taskMap = new HashMap<String, Object>();
                    taskMap.put("mainID", main.mainID);
                    taskMap.put("logs", users_coups);
                    main.mDatabase.child("TransactionLogs").child(pushID).updateChildren(taskMap);

                    // The date is the part of getCurrentDatetime before the first space.
                    // checkUsedDates extracts it the same way, so a date stored here matches that
                    // later lookup.
                    String currentDate = indate.split(" ")[0];
                    String[] usedd = ediAct.usedDates.split(",");
                    List<String> arr = new ArrayList<String>();
                    Collections.addAll(arr, usedd);
                    // This removes the "" and "-" placeholders. An empty usedDates splits into a
                    // single "", which is dropped here.
                    for (int i = 0; i < arr.size(); i++) {
                        if (arr.get(i).equals("") || arr.get(i).equals("-")) {
                            arr.remove(i);
                        }
                    }
                    // There is no check for an existing entry, so a second ticket on the same day
                    // adds the date again.
                    arr.add(currentDate);

                    taskMap.clear();
                    taskMap.put("usedDates", TextUtils.join(",", arr));
                    navAct.mDatabase.child("Tournaments").child(navAct.TourId).updateChildren(taskMap);
                    // The local count is decremented before being written, and it is stored as a
                    // string.
                    main.user_tickets--;

                    taskMap.clear();
                    taskMap.put("tickets", main.user_tickets + "");
                    main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(taskMap);

                    Toast.makeText(getContext(), "Scoreboard is activated for today.", Toast.LENGTH_SHORT).show();
                }
                d.dismiss();
            }
        });
    }

    /**
     * Returns true only when today's date is an exact entry in usedDates.
     */
    public boolean checkUsedDates(){
        String indate = main.getCurrentDatetime();

        String currentDate = indate.split(" ")[0];
        String[] usedd = ediAct.usedDates.split(",");
        List<String> arr = new ArrayList<String>();
        Collections.addAll(arr, usedd);

        boolean contains = arr.contains(currentDate);

        return contains;
    }
    /**
     * Defaults to available. Every other tournament is available only when today's date is an
     * exact entry in selectedDates.
     */
    public boolean checkCurrentDateAvailability(){
        boolean contains=true;
        String tourID=navAct.TourId;
        // This tournament is always available, regardless of the selected dates
        if(!tourID.equals("-MvguI-CqonVoWK41hlb")) {

            String indate = main.getCurrentDatetime();

            String currentDate = indate.split(" ")[0];
            String[] usedd = ediAct.selectedDates.split(",");
            List<String> arr = new ArrayList<String>();
            Collections.addAll(arr, usedd);

             contains = arr.contains(currentDate);
        }

        return contains;
    }

}
