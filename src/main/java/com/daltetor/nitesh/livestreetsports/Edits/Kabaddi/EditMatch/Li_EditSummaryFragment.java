/*
 * Shows a per-team breakdown of the score of the match being edited, split into raid, tackle,
 * all-out, super tackle and extra points, and can publish a similar breakdown to a database node
 * for on-screen display. Both paths read the parallel static lists and scores held on
 * EditMatchInningActivity. The page is filled in onStart and again whenever the match's undo_data
 * node changes in the Firebase Realtime Database. That listener is added in onCreateView and
 * removed in onDestroyView. A tap on tv_showSummary recomputes the totals and writes them out.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

public class Li_EditSummaryFragment extends Fragment {

    /**
     * One TextView per category per team; the A and B suffixes follow teamAId and teamBId.
     */
    TextView tv_showSummary, tv_raidPointsA, tv_raidPointsB, tv_totalA, tv_totalB, tv_tackleA, tv_tackleB,tv_alloutA, tv_alloutB,tv_supertackleA, tv_supertackleB, tv_extraA, tv_extraB;

    Animation alphaBlinkAnim;
    EditMatchInningActivity inningActivity;
    TournamentActivity_Kabaddi tournamentActivity;
    private DatabaseReference undoDataRef;
    private ValueEventListener undoDataListener;

    @Override
    public  View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_li__edit_summary, container, false);

        inningActivity = new EditMatchInningActivity();
        tournamentActivity = new TournamentActivity_Kabaddi();

        tv_showSummary = view.findViewById(R.id.tv_showSummary);
        tv_totalA = view.findViewById(R.id.tv_totalA);
        tv_totalB = view.findViewById(R.id.tv_totalB);

        tv_raidPointsA = view.findViewById(R.id.tv_raidPointsA);
        tv_raidPointsB = view.findViewById(R.id.tv_raidPointsB);

        tv_tackleA = view.findViewById(R.id.tv_tackleA);
        tv_tackleB = view.findViewById(R.id.tv_tackleB);

        tv_alloutA = view.findViewById(R.id.tv_alloutA);
        tv_alloutB = view.findViewById(R.id.tv_alloutB);

        tv_supertackleA = view.findViewById(R.id.tv_supertackleA);
        tv_supertackleB = view.findViewById(R.id.tv_supertackleB);

        tv_extraA = view.findViewById(R.id.tv_extraA);
        tv_extraB = view.findViewById(R.id.tv_extraB);

        alphaBlinkAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alphablink);

        //Real Time refresh
        undoDataRef = TournamentActivity_Kabaddi.trnDatabase
                .child("LiveMatches")
                .child(EditMatchInningActivity.MatchId)
                .child("undo_data");
        // Watches LiveMatches/<MatchId>/undo_data under the tournament database, using MatchId as
        // it stands when the view is created. The snapshot itself is ignored and the page is
        // recomputed from the static lists, so what it shows depends on those lists having been
        // updated by the time the event arrives.
        undoDataListener = new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        displayOnPage();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                };
        undoDataRef.addValueEventListener(undoDataListener);

        // Only attaches the click handler; nothing is published until tv_showSummary is tapped.
        showOnScreen_vmix_clicked();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (undoDataRef != null && undoDataListener != null) {
            // Removing the listener here stops later database events from calling displayOnPage
            // for views that are being torn down.
            undoDataRef.removeEventListener(undoDataListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Fills the page once at start even if no database event arrives.
        displayOnPage();
    }

    /**
     * Recomputes every figure from zero on each call, so repeated calls from onStart and the
     * listener never accumulate. All EditMatchInningActivity lists are read in step up to
     * undonum_list.size(). A shorter list throws IndexOutOfBoundsException, and a non-numeric
     * touch or bonus value throws NumberFormatException.
     */
    public void displayOnPage() {
        // Skips the update while the fragment is not attached, such as when a database event
        // arrives after detach.
        if (getActivity() != null) {
            int tackleA = 0, tackleB = 0, alloutPointsA = 0, alloutPointsB = 0,superTacklePointsA = 0, superTacklePointsB = 0,raidPointsA = 0, raidPointsB = 0, extraA = 0, extraB = 0;

            for (int i = 0; i < EditMatchInningActivity.undonum_list.size(); i++) {
                if (EditMatchInningActivity.raidTeamId_list.get(i).equals(EditMatchInningActivity.teamAId)) {
                    // Each entry raided by a team adds its touch points plus bonus to that team;
                    // touch "2" with bonus "1" adds 3.
                    raidPointsA = (raidPointsA + Integer.parseInt(EditMatchInningActivity.touchPoints_list.get(i))) + (Integer.parseInt(EditMatchInningActivity.bonus_list.get(i)));
                }
                if (EditMatchInningActivity.raidTeamId_list.get(i).equals(EditMatchInningActivity.teamBId)) {
                    raidPointsB = (raidPointsB + Integer.parseInt(EditMatchInningActivity.touchPoints_list.get(i))) + (Integer.parseInt(EditMatchInningActivity.bonus_list.get(i)));
                }

                // Tackle, all-out and super tackle points go to the team opposite the raiding / all-out team
                if (!EditMatchInningActivity.defenderId_list.get(i).equals("-")) {
                    // Each entry with a defender recorded counts as one tackle point for the team
                    // that was not raiding.
                    if (EditMatchInningActivity.raidTeamId_list.get(i).equals(EditMatchInningActivity.teamAId)) {
                        tackleB = tackleB + 1;
                    }
                    if (EditMatchInningActivity.raidTeamId_list.get(i).equals(EditMatchInningActivity.teamBId)) {
                        tackleA = tackleA + 1;
                    }
                }

                // Each all-out entry is worth 2 to the other team; an all-out id matching neither
                // team adds nothing.
                if (EditMatchInningActivity.alloutTeamId_list.get(i).equals(EditMatchInningActivity.teamAId)) {
                    alloutPointsB = alloutPointsB + 2;
                }
                if (EditMatchInningActivity.alloutTeamId_list.get(i).equals(EditMatchInningActivity.teamBId)) {
                    alloutPointsA = alloutPointsA + 2;
                }
                // Super tackle points are counted and shown but are not subtracted when extra
                // points are derived below.
                if (EditMatchInningActivity.superTackleState_list.get(i).equals("yes")) {
                    if (EditMatchInningActivity.raidTeamId_list.get(i).equals(EditMatchInningActivity.teamAId)) {
                        superTacklePointsB = superTacklePointsB + 1;
                    }
                    if (EditMatchInningActivity.raidTeamId_list.get(i).equals(EditMatchInningActivity.teamBId)) {
                        superTacklePointsA = superTacklePointsA + 1;
                    }
                }
            }

            // Totals come straight from the stored scores, not from the sum of the categories.
            tv_totalA.setText(EditMatchInningActivity.teamAscore + "");
            tv_totalB.setText(EditMatchInningActivity.teamBscore + "");

            tv_raidPointsA.setText(raidPointsA + "");
            tv_raidPointsB.setText(raidPointsB + "");

            tv_tackleA.setText(tackleA + "");
            tv_tackleB.setText(tackleB + "");

            tv_alloutA.setText(alloutPointsA + "");
            tv_alloutB.setText(alloutPointsB + "");

            tv_supertackleA.setText(superTacklePointsA + "");
            tv_supertackleB.setText(superTacklePointsB + "");

            // Extra is the part of the total that the raid, tackle and all-out counts do not
            // account for. A score of 10 with 6 raid, 1 tackle and 2 all-out points gives 1. It
            // comes out negative if the categories add up to more than the score.
            extraA = EditMatchInningActivity.teamAscore - (raidPointsA + tackleA + alloutPointsA);
            extraB = EditMatchInningActivity.teamBscore - (raidPointsB + tackleB + alloutPointsB);

            tv_extraA.setText(extraA + "");
            tv_extraB.setText(extraB + "");
        }
    }

    /**
     * Registers the handler only; each tap repeats the tally on its own and sends it out.
     */
    public void showOnScreen_vmix_clicked() {
        tv_showSummary.setOnClickListener(view -> {
            int tackleA = 0, tackleB = 0, alloutPointsA = 0, alloutPointsB = 0, raidPointsA = 0, raidPointsB = 0, extraA = 0, extraB = 0;

            // Through the instance these names resolve to the same static lists and scores that
            // displayOnPage reads, so both tallies see the same data.
            for (int i = 0; i < inningActivity.undonum_list.size(); i++) {
                if (inningActivity.raidTeamId_list.get(i).equals(inningActivity.teamAId)) {
                    raidPointsA = (raidPointsA + Integer.parseInt(inningActivity.touchPoints_list.get(i))) + (Integer.parseInt(inningActivity.bonus_list.get(i)));
                }
                if (inningActivity.raidTeamId_list.get(i).equals(inningActivity.teamBId)) {
                    raidPointsB = (raidPointsB + Integer.parseInt(inningActivity.touchPoints_list.get(i))) + (Integer.parseInt(inningActivity.bonus_list.get(i)));
                }

                if (!inningActivity.defenderId_list.get(i).equals("-")) {
                    if (inningActivity.raidTeamId_list.get(i).equals(inningActivity.teamAId)) {
                        tackleB = tackleB + 1;
                    }
                    if (inningActivity.raidTeamId_list.get(i).equals(inningActivity.teamBId)) {
                        tackleA = tackleA + 1;
                    }
                }

                if (inningActivity.alloutTeamId_list.get(i).equals(inningActivity.teamAId)) {
                    alloutPointsB = alloutPointsB + 2;
                }
                if (inningActivity.alloutTeamId_list.get(i).equals(inningActivity.teamBId)) {
                    alloutPointsA = alloutPointsA + 2;
                }

                if (inningActivity.superTackleState_list.get(i).equals("yes")) {
                    if (inningActivity.raidTeamId_list.get(i).equals(inningActivity.teamAId)) {
                    }
                    if (inningActivity.raidTeamId_list.get(i).equals(inningActivity.teamBId)) {
                    }
                }
            }

            // Same leftover formula as the page, so the published extra matches tv_extraA and
            // tv_extraB for the same data.
            extraA = inningActivity.teamAscore - (raidPointsA + tackleA + alloutPointsA);
            extraB = inningActivity.teamBscore - (raidPointsB + tackleB + alloutPointsB);

            // Each value pairs team A and team B as "A,B" text; scores 10 and 8 give total "10,8".
            // Super tackle points are not part of this map.
            Map taskMapA = new HashMap();
            taskMapA.put("matchState", inningActivity.MatchState);
            taskMapA.put("teamAname", tournamentActivity.getTeamname(inningActivity.teamAId));
            taskMapA.put("teamBname", tournamentActivity.getTeamname(inningActivity.teamBId));
            taskMapA.put("total", inningActivity.teamAscore + "," + inningActivity.teamBscore);
            taskMapA.put("raidPoints", raidPointsA + "," + raidPointsB);
            taskMapA.put("tackles", tackleA + "," + tackleB);
            taskMapA.put("allout", alloutPointsA + "," + alloutPointsB);
            taskMapA.put("extra", extraA + "," + extraB);
            taskMapA.put("tournament", tournamentActivity.TournamentName);
            new EditActivity_Kabaddi();
            // updateChildren overwrites only the keys in the map and leaves other children of
            // match_summary as they were. The current panel name is then set to match_summary.
            EditActivity_Kabaddi.userVmix.child("match_summary").updateChildren(taskMapA);
            EditActivity_Kabaddi.updateCurrentPanel_vmx("match_summary");
            Toast.makeText(getContext(), "Showing Match Summary", Toast.LENGTH_SHORT).show();
        });
    }
}
