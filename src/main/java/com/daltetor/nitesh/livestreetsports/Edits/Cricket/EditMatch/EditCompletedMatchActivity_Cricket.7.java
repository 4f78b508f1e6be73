package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Edits a completed cricket match. Match data sits in public static fields shared by the display
 * and the dialogs, and each edit updates those fields and the match node together.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {

    public static DatabaseReference matchDatabase, mGroupsDatabase;
    public static int FI_score, FI_Wickets, SI_score, SI_Wickets;
    public static String FI_overs, SI_overs;
    public static String BatFirstId, BatSecondId, WinnerId, WinMargin,
            youtubeId = "", youtubeHeader = "";
    public static TextView tv_result;
    public static String MatchState,MatchNumber;
    public static TournamentActivity_Cricket trAct;
    public static EditActivity_Cricket editAct;

    private CircleImageView tmlogo1, tmlogo2;
    TextView tv_batFirstTeam, tv_batSecTeam,
            tv_FI_scoreWkt, tv_FI_overs,
            tv_SI_scoreWkt, tv_SI_overs;

    public static LinearLayout LL_FI_tie, LL_SI_tie;


    //--------------------------------------------------------------------------------------------

    public void display_TeamScore() {

        //set team logo for first batting team
        String logopath = TournamentActivity_Cricket.getTeamLogo(BatFirstId);
        // "not exist" is the marker for a team without a logo, which then gets the bundled default
        // image.
        if (logopath.equals("not exist")) {
            Picasso.get().load(R.mipmap.defaultteam).into(tmlogo1);
        } else
                Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath)
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(tmlogo1, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get()
                                        .load(TournamentActivity_Cricket.tmFolder + logopath)
                                        .placeholder(R.mipmap.defaultteam) //shown while loading
                                        .into(tmlogo1);
                            }
                        });

        //set team logo for second batting team
        String logopath2 = TournamentActivity_Cricket.getTeamLogo(BatSecondId);
        if (logopath2.equals("not exist")) {
            Picasso.get().load(R.mipmap.defaultteam).into(tmlogo2);
        } else Picasso.get().load(TournamentActivity_Cricket.tmFolder + logopath2)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(tmlogo2, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get()
                                .load(TournamentActivity_Cricket.tmFolder + logopath2)
                                .placeholder(R.mipmap.defaultteam) //shown while loading
                                .into(tmlogo2);
                    }
                });

        //set team name and scores
        tv_batFirstTeam.setText(TournamentActivity_Cricket.getTeamname(BatFirstId));
        tv_batSecTeam.setText(TournamentActivity_Cricket.getTeamname(BatSecondId));

        tv_result.setTextColor(Color.BLACK);
        tv_FI_scoreWkt.setText(FI_score + "/" + FI_Wickets);
        tv_FI_overs.setText("(" + FI_overs + " ov)");
        tv_SI_scoreWkt.setText(SI_score + "/" + SI_Wickets);
        tv_SI_overs.setText("(" + SI_overs + " ov)");

        //set result
        String result;
        // WinnerId "-" means there is no winner, so the margin text is shown alone. For a tie, the
        // tie winner is named after the margin.
        if(WinnerId.equals("-")) result = WinMargin;
        else if (WinMargin.equals("Match Tied")){
            result = WinMargin + ". Tie Winner is '"+TournamentActivity_Cricket.getTeamname(WinnerId) + "'.";
        }else{
            result = "'" + TournamentActivity_Cricket.getTeamname(WinnerId) + "'  " + WinMargin;
        }
        tv_result.setText(result);

        // Tie sections are always hidden on this screen.
        LL_FI_tie.setVisibility(View.GONE);
        LL_SI_tie.setVisibility(View.GONE);
    }

    //--------------------------------------------------------------------------------------------

    public void updateYoutubeId_dialog() {
        View mView = LayoutInflater.from(EditCompletedMatchActivity_Cricket.this)
                .inflate(R.layout.dialog_update_youtubeid, null);

        AlertDialog.Builder alertD = new AlertDialog.Builder(EditCompletedMatchActivity_Cricket.this);
        alertD.setView(mView);
        final AlertDialog dialog_selectTeam;

        final EditText edit_youtubeid = mView.findViewById(R.id.edit_youtubeid);
        final EditText edit_header = mView.findViewById(R.id.edit_header);
        TextView btn_update = mView.findViewById(R.id.btn_update);
        final WebView webview_youtube = mView.findViewById(R.id.webview);

        // JavaScript has to be enabled for the embedded YouTube player to run inside the WebView.
        webview_youtube.getSettings().setJavaScriptEnabled(true);

        webview_youtube.setWebChromeClient(new WebChromeClient());

        // Prefills the fields and previews the video only when one is already stored.
        if(!youtubeId.equals("-")){
            edit_youtubeid.setText(youtubeId);
            edit_header.setText(youtubeHeader);

            loadYoutubeVideo(webview_youtube, youtubeId);
        }


        alertD.setCancelable(true);
        dialog_selectTeam = alertD.create();
        dialog_selectTeam.show();

        // Load youtube video while typing/pasting the id
        edit_youtubeid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reloads the preview on every edit, so a pasted id shows at once.
                loadYoutubeVideo(webview_youtube, s);
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yid_str = edit_youtubeid.getText().toString();
                String yhd_str = edit_header.getText().toString();
                yid_str = yid_str.trim();
                yhd_str = yhd_str.trim();

                // "-" is the stored marker for no video. Clearing the id field removes the video,
                // and its header is reset to "-" as well.
                if (yid_str.equals("")) yid_str = "-";
                // A description is required only when a video id is given.
                if (!yid_str.equals("-") && yhd_str.equals("")) {
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Enter video description", Toast.LENGTH_SHORT).show();
                    edit_header.setText("");
                } else {
                    if (yid_str.equals("-"))
                        yhd_str = "-";

                    // The static fields are updated before the write so that the next time the
                    // dialog opens it shows the new values.
                    youtubeId = yid_str;
                    youtubeHeader = yhd_str;

                    Map child_score_Updates = new HashMap();
                    child_score_Updates.put("youtubeId", youtubeId);
                    child_score_Updates.put("youtubeHeader", youtubeHeader);

                    matchDatabase.updateChildren(child_score_Updates);

                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    dialog_selectTeam.dismiss();
                }
            }
        });
    }

    /**
     * Builds an iframe page for the video id and loads it into the WebView. The id is HTML-encoded
     * so that a quote typed into the field cannot end the src attribute early and change the
     * markup.
     */
    private static void loadYoutubeVideo(WebView webview, CharSequence videoId) {
        final String youtube_video = "<iframe width=100% height=100% src=" +
                "'https://www.youtube.com/embed/" + TextUtils.htmlEncode(videoId.toString()) + "' " +
                "frameborder=0 allowfullscreen></iframe>";

        // The page is passed as Base64 because plain loadData treats '#' and '%' as URL syntax.
        // NO_WRAP keeps the encoded text on one line.
        String encoded = Base64.encodeToString(youtube_video.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        webview.loadData(encoded, "text/html; charset=utf-8", "base64");
    }

    //--------------------------------------------------------------------------------------------


    public void deleteMatch() {

        AlertDialog.Builder alertD = new AlertDialog.Builder(EditCompletedMatchActivity_Cricket.this);
        alertD.setTitle("Delete Match");
        alertD.setMessage("Are you sure you want to permanently delete this match??" +
                "\n\nNote : Once match deleted it will not be recovered.");
        alertD.setCancelable(true);

        alertD.setPositiveButton("Yes, Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int match_number = Integer.parseInt(MatchNumber); //get completed match number

                //decrement the match numbers of other completed matches greater than this match's number
                DatabaseReference completedRef = mGroupsDatabase.child("CompletedMatches");
                // completed_arr_MatchId and completed_arr_mnum are read as parallel lists, so
                // index j must refer to the same match in both. Integer.parseInt throws on a
                // non-numeric stored number.
                for (int j = 0; j < TournamentActivity_Cricket.completed_arr_MatchId.size(); j++) {
                    String m_id = TournamentActivity_Cricket.completed_arr_MatchId.get(j);
                    int match_num = Integer.parseInt(TournamentActivity_Cricket.completed_arr_mnum.get(j));

                    if (match_num > match_number) {
                        match_num--;
                        Map map = new HashMap();
                        map.put("MatchNumber", "" + match_num);

                        // Each renumbering write completes independently and shows its own toast.
                        // None of them waits for, or depends on, the removal below.
                        completedRef.child(m_id).updateChildren(map)
                                .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(Task<Void> task) {
                                        if (task.isSuccessful()) {
                                            Toast.makeText(EditCompletedMatchActivity_Cricket.this,
                                                    "Updated Successfully!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                    }
                }


                //remove match from database
                matchDatabase.removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if(task.isSuccessful()){
                            Toast.makeText(EditCompletedMatchActivity_Cricket.this,
                                    "Updated Successfully!", Toast.LENGTH_SHORT).show();

                            finish();
                        }
                    }
                });

            }
        });

        alertD.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        android.app.AlertDialog alert = alertD.create();
        alert.show();

    }

    //--------------------------------------------------------------------------------------------

    public void showDialog_editMatch() {
        View mView = LayoutInflater.from(EditCompletedMatchActivity_Cricket.this)
                .inflate(R.layout.dialog_edit_mnum_state, null);

        AlertDialog.Builder alertD = new AlertDialog.Builder(EditCompletedMatchActivity_Cricket.this);
        alertD.setView(mView);
        final AlertDialog dialog;

        final Spinner sp_matchState = mView.findViewById(R.id.spinner_matchstate);
        final EditText editMnum = mView.findViewById(R.id.edit_mnum);
        TextView btn_update = mView.findViewById(R.id.btn_update);

        editMnum.setText(MatchNumber);

        String[] arr_mState = new String[]{"Group Match", "Quarter-Final", "Semi-Final", "3rd & 4th place", "Final"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EditCompletedMatchActivity_Cricket.this,
                android.R.layout.simple_spinner_item, arr_mState);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_matchState.setAdapter(adapter);

        // These checks must match the order of arr_mState. An unrecognised state leaves the
        // spinner on its default first item, Group Match.
        if (MatchState.equals("Group Match")) sp_matchState.setSelection(0);
        else if (MatchState.equals("Quarter-Final")) sp_matchState.setSelection(1);
        else if (MatchState.equals("Semi-Final")) sp_matchState.setSelection(2);
        else if (MatchState.equals("3rd & 4th place")) sp_matchState.setSelection(3);
        else if (MatchState.equals("Final")) sp_matchState.setSelection(4);


        alertD.setCancelable(true);
        dialog = alertD.create();
        dialog.show();


        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mState = sp_matchState.getSelectedItem().toString();
                String mnum = editMnum.getText().toString();

                // The match number must be present and positive. Integer.parseInt throws on text
                // that is not an integer.
                if (mnum.equals("")) {
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Enter Match Number", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(mnum) <= 0) {
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Match number should be greater than zero.", Toast.LENGTH_SHORT).show();
                    // A zero or negative entry restores the current number so the field never
                    // shows a rejected value.
                    editMnum.setText(MatchNumber);
                } else {
                    MatchState = mState;
                    MatchNumber = mnum;

                    Map map = new HashMap();
                    map.put("MatchState", MatchState);
                    map.put("MatchNumber", MatchNumber);

                    matchDatabase.updateChildren(map);

                    // Setting a match to Final also marks the tournament Completed and assigns
                    // prizes from this match's result.
                    if (MatchState.equals("Final")) {
                        String first = "";
                        String second = "";

                        // The winner takes the higher place. Any WinnerId that is not BatFirstId,
                        // including "-" for no winner, puts the second-batting team first.
                        if (WinnerId.equals(BatFirstId)) {
                            first = BatFirstId;
                            second = BatSecondId;
                        } else {
                            first = BatSecondId;
                            second = BatFirstId;
                        }

                        map.clear();
                        map.put("TournamentState", "Completed");
                        map.put("1st_prize", first);
                        map.put("2nd_prize", second);
                        editAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(map);
                    } else if (MatchState.equals("3rd & 4th place")) {
                        String third = "";
                        String fourth = "";

                        if (WinnerId.equals(BatFirstId)) {
                            third = BatFirstId;
                            fourth = BatSecondId;
                        } else {
                            third = BatSecondId;
                            fourth = BatFirstId;
                        }

                        map.clear();
                        map.put("3rd_prize", third);
                        map.put("4th_prize", fourth);
                        editAct.mDatabase.child("Tournaments").child(trAct.TourId).updateChildren(map);
                    }
                    showTitleBar();
                    Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
    }

    //--------------------------------------------------------------------------------------------

}
