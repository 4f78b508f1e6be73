/*
 * Lists scorers with their current tournament and lets the user assign each one to, or remove each
 * one from, the tournament TourID. Three parallel lists indexed by position give each row's scorer
 * id, name and assigned tournament id. Tournament names, states, creators and assignTo strings
 * come from lists on a MainActivity instance, found by tournament id. The not-assigned control
 * writes the scorer's new tournament and the tournament's updated assignTo string through
 * mDatabase, first showing a dialog when the scorer's current tournament is unfinished. The
 * assigned control reverses this. After each write the row's list entry, label and buttons are
 * updated in place without rebinding.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.util.ArrayList;

public class ScorerAdapter extends ArrayAdapter {
    Activity context;
    /**
     * Ids, names and assigned tournament ids are parallel lists read at the same position, so they
     * must have equal lengths.
     */
    ArrayList<String> scorerID_list;
    ArrayList<String> scorerName_list;
    ArrayList<String> assignTourId_list;
    TextView tv;
    /**
     * Id of the tournament that rows are being assigned to or removed from.
     */
    String TourID;

    public ScorerAdapter(Activity cntxt, ArrayList<String> id_arr, ArrayList<String> name_arr, ArrayList<String> tourid_arr, String tri) {
        // The id list is passed to the superclass, so the row count is its size.
        super(cntxt, R.layout.customlist_overs,id_arr);
        this.context = cntxt;
        this.scorerID_list = id_arr;
        this.scorerName_list = name_arr;
        this.assignTourId_list = tourid_arr;
        TourID=tri;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on each call; the passed-in view is not reused.
        View rowView = inflater.inflate(R.layout.custom_scorerlist, null, true);

        TextView tvMark = (TextView) rowView.findViewById(R.id.tv_mark);
        final TextView tvName = (TextView) rowView.findViewById(R.id.textview_name);
        final TextView btnNotAssign = (TextView) rowView.findViewById(R.id.tv_btnNotAssign);
        final TextView btnAssign = (TextView) rowView.findViewById(R.id.tv_btnAssign);
        final TextView tourName = (TextView) rowView.findViewById(R.id.textview_tournament);
        View tvID = rowView.findViewById(R.id.textview_id);
        View llId = rowView.findViewById(R.id.LL_mainId);
        tvID.setVisibility(View.GONE);
        llId.setVisibility(View.GONE);

        final String scorerid = scorerID_list.get(position);
        final String scorername = scorerName_list.get(position);
        final String assignTourId = assignTourId_list.get(position);
        // First letter of the name, uppercased, serves as the row's mark; an empty name would
        // throw StringIndexOutOfBoundsException.
        tvMark.setText(scorername.substring(0,1).toUpperCase());
        tvName.setText(scorername);

        final MainActivity main=new MainActivity();
        // Gives -1 when the scorer's tournament id is not a known tournament, such as the "-"
        // stored after removal, so the row shows "-" and offers assignment.
        int assignTourIndex=main.tourId_arr.indexOf(assignTourId);
        if(assignTourIndex>-1){
            tourName.setText("Tournament : "+main.TournamentName_arr.get(assignTourIndex));
            // Only a scorer already on this tournament gets the assigned control; a scorer on any
            // other tournament gets the assign control.
            if(TourID.equals(assignTourId)){
                btnNotAssign.setVisibility(View.GONE);
                btnAssign.setVisibility(View.VISIBLE);
            }else{
                btnNotAssign.setVisibility(View.VISIBLE);
                btnAssign.setVisibility(View.GONE);
            }
        }else{
            tourName.setText("Tournament : "+"-");
            btnNotAssign.setVisibility(View.VISIBLE);
            btnAssign.setVisibility(View.GONE);
        }

        btnNotAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MainActivity editAct=main;
                final TournamentActivity_Cricket trAct=new TournamentActivity_Cricket();
                // Position of TourID in the tournament lists; its assignTo string is what the
                // scorer's name gets added to.
                final int index = main.tourId_arr.indexOf(TourID);
                final String AssignTo = main.assignTo_arr.get(index);
                int assignTourIndex = main.tourId_arr.indexOf(assignTourId);
                if(assignTourIndex>-1){
                    final String assignTourName = main.TournamentName_arr.get(assignTourIndex);
                    String assignTourState = main.TournamentState_arr.get(assignTourIndex);
                    String createdBy=main.createdBy_arr.get(assignTourIndex);

                    // When the scorer's current tournament is Completed, the move happens at once
                    // with no dialog, and that tournament's assignTo string is left unchanged.
                    if(assignTourState.equals("Completed")){
                        String assign_scorer = main.getAddAssignScorers(AssignTo,scorername);
                        editAct.mDatabase.child("Scorers").child(scorerid).setValue(TourID);
                        editAct.mDatabase.child("Tournaments").child(TourID).child("assignTo").setValue(assign_scorer);
                        assignTourId_list.set(position,TourID);
                        tourName.setText("Tournament : "+main.TournamentName_arr.get(index));
                        btnNotAssign.setVisibility(View.GONE);
                        btnAssign.setVisibility(View.VISIBLE);
                    }else{
                        if(scorername.equals(createdBy.replace("@gmail.com",""))){
                            AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                            builder.setTitle("'"+scorername+"' is a creator");
                            builder.setMessage("'"+scorername+"' is a creator of '"+assignTourName+"' tournament & his tournament is not completed yet.\n\nYou can not remove it now.");
                            builder.setCancelable(true);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert=builder.create();
                            alert.show();
                        }else {
                            AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                            builder.setTitle("Already Assigned");
                            builder.setMessage("'"+assignTourName+"' already assigned to '"+scorername+"'.\n\nAre you want to remove & assign this tournament to '"+scorername+"'??");
                            builder.setCancelable(true);
                            builder.setPositiveButton("Yes, Assign", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String assign_scorer = main.getAddAssignScorers(AssignTo,scorername);
                                    // The scorer's name is removed from the old tournament's
                                    // assignTo string, which is written before the scorer is
                                    // linked to TourID.
                                    String prev_scorer = main.getRemoveAssignScorers(main.assignTo_arr.get(main.tourId_arr.indexOf(assignTourId)),scorername);
                                    editAct.mDatabase.child("Tournaments").child(assignTourId).child("assignTo").setValue(prev_scorer);
                                    editAct.mDatabase.child("Scorers").child(scorerid).setValue(TourID);
                                    editAct.mDatabase.child("Tournaments").child(TourID).child("assignTo").setValue(assign_scorer);
                                    // Updating the local list keeps later taps on this row in step
                                    // with the database writes.
                                    assignTourId_list.set(position,TourID);
                                    tourName.setText("Tournament : "+main.TournamentName_arr.get(index));
                                    btnNotAssign.setVisibility(View.GONE);
                                    btnAssign.setVisibility(View.VISIBLE);
                                    dialog.dismiss();
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            AlertDialog alert=builder.create();
                            alert.show();
                        }
                    }
                }else{
                    // The scorer has no known tournament, so there is nothing to remove and the
                    // assignment is written directly.
                    String assign_scorer = main.getAddAssignScorers(AssignTo,scorername);
                    editAct.mDatabase.child("Scorers").child(scorerid).setValue(TourID);
                    editAct.mDatabase.child("Tournaments").child(TourID).child("assignTo").setValue(assign_scorer);
                    assignTourId_list.set(position,TourID);
                    tourName.setText("Tournament : "+main.TournamentName_arr.get(index));
                    btnNotAssign.setVisibility(View.GONE);
                    btnAssign.setVisibility(View.VISIBLE);
                }
            }
        });

        btnAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list entry instead of the bind-time value, so an assignment made
                // earlier in this row is seen; an unknown id makes the tap do nothing.
                int assignTourIndex = main.tourId_arr.indexOf(assignTourId_list.get(position));
                if(assignTourIndex>-1){
                    String assignTourName = main.TournamentName_arr.get(assignTourIndex);
                    String assignTourState = main.TournamentState_arr.get(assignTourIndex);
                    String createdBy=main.createdBy_arr.get(assignTourIndex);

                    // The creator of an unfinished tournament cannot be removed.
                    if(scorername.equals(createdBy.replace("@gmail.com","")) && !assignTourState.equals("Completed")){
                        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                        builder.setTitle("'"+scorername+"' is a creator");
                        builder.setMessage("'"+scorername+"' is a creator of '"+assignTourName+"' tournament & his tournament is not completed yet.\n\nYou can not remove it now.");
                        builder.setCancelable(true);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert=builder.create();
                        alert.show();
                    }else {
                        int index = main.tourId_arr.indexOf(TourID);
                        String AssignTo = main.assignTo_arr.get(index);

                        MainActivity editAct =main;
                        String assign_scorer = main.getRemoveAssignScorers(AssignTo,scorername);
                        // Storing true under the scorer's key and "-" in the list marks the scorer
                        // as free, which makes the bind-time lookup return -1.
                        editAct.mDatabase.child("Scorers").child(scorerid).setValue(true);
                        editAct.mDatabase.child("Tournaments").child(TourID).child("assignTo").setValue(assign_scorer);
                        assignTourId_list.set(position,"-");
                        tourName.setText("Tournament : "+"-");
                        btnNotAssign.setVisibility(View.VISIBLE);
                        btnAssign.setVisibility(View.GONE);
                    }
                }
            }
        });

        return rowView;
    }
}
