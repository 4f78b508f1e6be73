/*
 * Feeds an ExpandableListView with a cricket scorecard: each group is a "title:score" string, and
 * each child is a backtick-separated record whose first two fields pick the section (Batting or
 * Bowling) and the row kind. Children are looked up in expandableListDetail by the group's title
 * string, so both collections must agree key for key. getChildView uses the single layout
 * expdlist_item for every row kind, showing the matching sub-layout and hiding the rest, because
 * recycled views keep the visibility of whatever row used them before. Batting and bowling data
 * rows open the player career screen, passing the player id from field 3 and the static tournament
 * id.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the caller's lists directly, so changes made to them outside the adapter show up on the
 * next redraw.
 */
public class CustomExpandableScorecardAdapter extends BaseExpandableListAdapter {
    private Activity activity;
    /**
     * Group keys in display order, each in "title:score" form; the same strings are the keys of
     * expandableListDetail.
     */
    private List<String> expandableListTitle;
    /**
     * Maps each group title to its child records; a title with no entry here makes getChild and
     * getChildrenCount throw a NullPointerException.
     */
    private HashMap<String, List<String>> expandableListDetail;

    public CustomExpandableScorecardAdapter(Activity activity, List<String> expandableListTitle, HashMap<String, List<String>> expandableListDetail) {
        this.activity = activity;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // Two-step lookup: group index to title, then title to that group's record list.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The id is the child's index within its own group only, so the same id repeats in every
        // group.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final View currentView;
        // A new view is inflated only when none is offered for reuse; a reused view still carries
        // the previous row's visibility, text and click listeners.
        if(convertView == null){
            LayoutInflater laInflater = LayoutInflater.from(activity);
            currentView = laInflater.inflate(R.layout.expdlist_item, parent,false);
        }
        else{
            currentView = convertView;
        }

        TableLayout battingTableLayout = currentView.findViewById(R.id.tablelayout_batting);
        TableRow battingheaderRow = currentView.findViewById(R.id.row_headerBatting);
        TableRow battingdataRow = currentView.findViewById(R.id.row_data_batting);
        RelativeLayout outLayout = currentView.findViewById(R.id.row_data_out);
        RelativeLayout extrasLayout = currentView.findViewById(R.id.layout_extras);
        RelativeLayout totalLayout = currentView.findViewById(R.id.layout_total);
        RelativeLayout yettobatLayout = currentView.findViewById(R.id.layout_yettobat);
        RelativeLayout fallofwktLayout = currentView.findViewById(R.id.layout_fallwkt);

        TableLayout bowlingTableLayout = currentView.findViewById(R.id.tablelayout_bowling);
        TableRow bowlingheaderRow = currentView.findViewById(R.id.row_headerBowling);
        TableRow bowlingdataRow = currentView.findViewById(R.id.row_data_bowling);

        TextView tv_editBat_header = currentView.findViewById(R.id.tv_editBat_header);
        TextView tv_editBat_data = currentView.findViewById(R.id.tv_edit_batsmen);
        TextView tv_editBowl_header = currentView.findViewById(R.id.tv_editBowl_header);
        TextView tv_editBowl_data = currentView.findViewById(R.id.tv_edit_bowler);
        // The edit controls are hidden for every record, whichever branch runs below.
        tv_editBat_header.setVisibility(View.GONE);
        tv_editBat_data.setVisibility(View.GONE);
        tv_editBowl_header.setVisibility(View.GONE);
        tv_editBowl_data.setVisibility(View.GONE);
        // For example, "Batting`Data`x`p7`Name`45`30`4`2`150.00`c X b Y" gives child[3]="p7" as
        // the player id and child[4..10] as name, runs, balls, fours, sixes, strike rate and
        // dismissal. String.split drops trailing empty strings, so the last field a branch reads
        // must not be empty.
        String[] child = ((String)getChild(listPosition, expandedListPosition)).split("`");
        if(child[0].equals("Batting")){
            if(child[1].equals("Header")){
                // Header rows clear the whole row's click listener, so a reused view does not keep
                // a listener from an earlier row.
                currentView.setOnClickListener(null);
                battingTableLayout.setVisibility(View.VISIBLE);
                battingheaderRow.setVisibility(View.VISIBLE);
                battingdataRow.setVisibility(View.GONE);
                outLayout.setVisibility(View.GONE);
                extrasLayout.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
                yettobatLayout.setVisibility(View.GONE);
                fallofwktLayout.setVisibility(View.GONE);
            }else if(child[1].equals("Data")) {

                TextView tv_batsmen = currentView.findViewById(R.id.tv_batsmen);
                TextView tv_runs = currentView.findViewById(R.id.tv_runs);
                TextView tv_balls = currentView.findViewById(R.id.tv_balls);
                TextView tv_fours = currentView.findViewById(R.id.tv_fours);
                TextView tv_sixes = currentView.findViewById(R.id.tv_sixes);
                TextView tv_SR = currentView.findViewById(R.id.tv_SR);
                TextView tv_outdetails = currentView.findViewById(R.id.tv_outdetails);

                // Cells are padded with a space on each side; the strike rate is set unpadded.
                tv_batsmen.setText(" "+child[4]+" ");
                tv_runs.setText(" "+child[5]+" ");
                tv_balls.setText(" "+child[6]+" ");
                tv_fours.setText(" "+child[7]+" ");
                tv_sixes.setText(" "+child[8]+" ");
                tv_SR.setText(child[9]);
                tv_outdetails.setText(" "+child[10]);

                battingTableLayout.setVisibility(View.VISIBLE);
                battingdataRow.setVisibility(View.VISIBLE);
                outLayout.setVisibility(View.VISIBLE);
                // A single space in field 10 marks a record with no dismissal text and hides that
                // line. A space survives split, while an empty trailing field would be dropped and
                // child[10] would be out of range.
                if(child[10].equals(" ")){
                    outLayout.setVisibility(View.GONE);
                }

                // Copied to a final local for the anonymous listeners. The stats row and the
                // dismissal line both open the same career screen.
                final String playerId = child[3];
                battingdataRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TournamentActivity_Cricket tournamentActivity_cricket = new TournamentActivity_Cricket();
                        Intent i = new Intent(activity, ViewPlayerCricketCareerActivity.class);
                        i.putExtra("playerid", playerId);
                        // The tournament id is read from a static field when the row is tapped,
                        // not when it is bound, so it reflects whatever value that field holds at
                        // click time.
                        i.putExtra("groupid", TournamentActivity_Cricket.TourId);
                        activity.startActivity(i);
                        // Runs right after startActivity so the slide animation applies to this
                        // transition.
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
                outLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TournamentActivity_Cricket tournamentActivity_cricket = new TournamentActivity_Cricket();
                        Intent i = new Intent(activity, ViewPlayerCricketCareerActivity.class);
                        i.putExtra("playerid", playerId);
                        i.putExtra("groupid", TournamentActivity_Cricket.TourId);
                        activity.startActivity(i);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });

                // Hides every batting sub-layout except the two used by a data row.
                battingheaderRow.setVisibility(View.GONE);
                extrasLayout.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
                yettobatLayout.setVisibility(View.GONE);
                fallofwktLayout.setVisibility(View.GONE);
            }else if(child[1].equals("Extras")) {

                // Extras records: field 2 is the count and field 3 the breakdown text.
                currentView.setOnClickListener(null);

                TextView tv_extracount = currentView.findViewById(R.id.textview_extracount);
                TextView tv_extradetails = currentView.findViewById(R.id.textview_extradetails);

                tv_extracount.setText(child[2]);
                tv_extradetails.setText(child[3]);
                extrasLayout.setVisibility(View.VISIBLE);

                battingheaderRow.setVisibility(View.GONE);
                battingdataRow.setVisibility(View.GONE);
                outLayout.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
                yettobatLayout.setVisibility(View.GONE);
                fallofwktLayout.setVisibility(View.GONE);
            }else if(child[1].equals("Total")) {

                // Total records: field 2 is the score and field 3 the current run rate.
                currentView.setOnClickListener(null);

                TextView tv_score = currentView.findViewById(R.id.textview_score);
                TextView tv_crr = currentView.findViewById(R.id.textview_crr);

                tv_score.setText(child[2]);
                tv_crr.setText(child[3]);
                totalLayout.setVisibility(View.VISIBLE);

                battingheaderRow.setVisibility(View.GONE);
                battingdataRow.setVisibility(View.GONE);
                outLayout.setVisibility(View.GONE);
                extrasLayout.setVisibility(View.GONE);
                yettobatLayout.setVisibility(View.GONE);
                fallofwktLayout.setVisibility(View.GONE);
            }else if(child[1].equals("Yet to bat")) {

                // Yet-to-bat records carry a single text field at index 2.
                currentView.setOnClickListener(null);

                TextView tv_yettobat = currentView.findViewById(R.id.textview_yettobat);

                tv_yettobat.setText(child[2]);
                yettobatLayout.setVisibility(View.VISIBLE);

                battingheaderRow.setVisibility(View.GONE);
                battingdataRow.setVisibility(View.GONE);
                outLayout.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
                extrasLayout.setVisibility(View.GONE);
                fallofwktLayout.setVisibility(View.GONE);
            }else if(child[1].equals("Fall of wickets")) {

                currentView.setOnClickListener(null);

                TextView tv_fallwkt = currentView.findViewById(R.id.textview_fallwkt);

                // The sentinel "noWicketsFallen" leaves the fall-of-wickets line empty while
                // keeping its layout visible.
                if(child[2].equals("noWicketsFallen")){
                    tv_fallwkt.setText("");
                }else
                    tv_fallwkt.setText(child[2]);

                fallofwktLayout.setVisibility(View.VISIBLE);

                battingheaderRow.setVisibility(View.GONE);
                battingdataRow.setVisibility(View.GONE);
                outLayout.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
                extrasLayout.setVisibility(View.GONE);
                yettobatLayout.setVisibility(View.GONE);
            }
            // Every Batting record hides the bowling table, so a view reused from a bowling row
            // does not show both tables.
            bowlingTableLayout.setVisibility(View.GONE);
        }else if(child[0].equals("Bowling")) {

            // Every Bowling record hides all batting sub-layouts before the header/data choice
            // below.
            bowlingTableLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);

            battingheaderRow.setVisibility(View.GONE);
            battingdataRow.setVisibility(View.GONE);
            outLayout.setVisibility(View.GONE);
            extrasLayout.setVisibility(View.GONE);
            yettobatLayout.setVisibility(View.GONE);
            fallofwktLayout.setVisibility(View.GONE);

            // Only "Header" is tested; any other value in field 1 is drawn as a bowler data row.
            if(child[1].equals("Header")){
                currentView.setOnClickListener(null);
                bowlingheaderRow.setVisibility(View.VISIBLE);
                bowlingdataRow.setVisibility(View.GONE);
            }else {

                TextView tv_bowler = currentView.findViewById(R.id.textview_bowler);
                TextView tv_overs = currentView.findViewById(R.id.textview_overs);
                TextView tv_mdns = currentView.findViewById(R.id.textview_maiden);
                TextView tv_runs = currentView.findViewById(R.id.textview_bowlerRuns);
                TextView tv_wickets = currentView.findViewById(R.id.textview_bowlerWkt);
                TextView tv_ecnmy = currentView.findViewById(R.id.textview_econ);
                TextView tv_dots = currentView.findViewById(R.id.textview_dots);
                TextView tv_nb = currentView.findViewById(R.id.textview_nb);

                // Fields 4 to 10 are bowler, overs, maidens, runs, wickets, economy and dots;
                // fields 11 and 12 are not displayed.
                tv_bowler.setText(" " + child[4] + " ");
                tv_overs.setText(" " + child[5] + " ");
                tv_mdns.setText(" " + child[6] + " ");
                tv_runs.setText(" " + child[7] + " ");
                tv_wickets.setText(" " + child[8] + " ");
                tv_ecnmy.setText(" " + child[9] + " ");
                tv_dots.setText(" " + child[10] + " ");

                // Fields 13 and 14 share one cell, joined by a comma; for example "2" and "1"
                // display as " 2,1 ". A bowling data record therefore needs at least 15 fields.
                tv_nb.setText(" " + child[13] + "," + child[14] + " ");


                // Copied to a final local so the click listener sends this row's id even after the
                // view is rebound.
                final String playerId = child[3];
                bowlingdataRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TournamentActivity_Cricket tournamentActivity_cricket = new TournamentActivity_Cricket();
                        Intent i = new Intent(activity, ViewPlayerCricketCareerActivity.class);
                        i.putExtra("playerid", playerId);
                        i.putExtra("groupid", TournamentActivity_Cricket.TourId);
                        activity.startActivity(i);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });


                bowlingheaderRow.setVisibility(View.GONE);
                bowlingdataRow.setVisibility(View.VISIBLE);
            }
        }
        return currentView;

    }

    @Override
    public int getChildrenCount(int listPosition) {
        // The group's child count is the size of its mapped list, so every index passed to
        // getChild stays below it.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        // One group per title.
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Unlike getChildView, this replaces convertView itself when it is null and returns it.
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater laInflater = LayoutInflater.from(activity);
            convertView = laInflater.inflate(R.layout.expdlist_groupheader, parent,false);
        }
        TextView listTitleTextView =  convertView.findViewById(R.id.listTitle);
        TextView listchildTexview = convertView.findViewById(R.id.listScore);
        // For example, "Team A:145/6" shows "Team A" as the title and "145/6" as the score. A
        // title with no colon leaves listData with one element and listData[1] throws; text after
        // a second colon is not shown.
        String[] listData = listTitle.split(":");
        listTitleTextView.setText(listData[0]);
        listchildTexview.setText(listData[1]);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are list positions, so they stay the same only while the data is not reordered.
        return true;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
