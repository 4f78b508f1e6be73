/*
 * Renders an editable cricket scorecard as an expandable list. Each group is an innings titled
 * "name:score", and each child is a backtick-separated string for one scorecard row. getChildView
 * splits that string, picks the Batting or Bowling section and the row kind, and fills the
 * matching views. Because one recycled layout holds every row kind, it hides all the others each
 * time. Tapping a batting or bowling data row opens a player menu, either the completed-match
 * editor or the innings editor depending on activityState. The menu receives the player id,
 * innings and a row type.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch.EditMatchInningActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.R;

import java.util.HashMap;
import java.util.List;

public class EditExpandableScorecardAdapter extends BaseExpandableListAdapter {
    /**
     * Only the exact value "Completed" routes taps to EditCompletedMatchActivity_Cricket. Any
     * other value goes to EditMatchInningActivity_Cricket.
     */
    String activityState;
    private Activity activity;
    private List<String> expandableListTitle;
    /**
     * Maps each group title to its child row strings. Every title in expandableListTitle needs an
     * entry here, or getChild and getChildrenCount call a method on null and throw
     * NullPointerException.
     */
    private HashMap<String, List<String>> expandableListDetail;

    public EditExpandableScorecardAdapter(Activity activity, List<String> expandableListTitle, HashMap<String,
            List<String>> expandableListDetail, String activityState) {
        this.activity = activity;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
        this.activityState = activityState;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The id is just the child's position in its group, so children in different groups share
        // ids.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater;
        // A recycled view may last have shown a different row kind. That is why each branch below
        // sets the visibility of every section rather than only the one it fills.
        if (convertView == null) {
            layoutInflater = LayoutInflater.from(activity);
            convertView = layoutInflater.inflate(R.layout.expdlist_item, parent, false);
        }
        final TableLayout tablelayout_batting = (TableLayout) convertView.findViewById(R.id.tablelayout_batting);
        final TableRow headerBatting = (TableRow) convertView.findViewById(R.id.row_headerBatting);
        final TableRow row_data_batting = (TableRow) convertView.findViewById(R.id.row_data_batting);
        final RelativeLayout row_data_out = (RelativeLayout) convertView.findViewById(R.id.row_data_out);
        final RelativeLayout layout_extras = (RelativeLayout) convertView.findViewById(R.id.layout_extras);
        final RelativeLayout layout_total = (RelativeLayout) convertView.findViewById(R.id.layout_total);
        final RelativeLayout layout_yettobat = (RelativeLayout) convertView.findViewById(R.id.layout_yettobat);
        final RelativeLayout layout_fallwkt = (RelativeLayout) convertView.findViewById(R.id.layout_fallwkt);
        final TableLayout tablelayout_bowling = (TableLayout) convertView.findViewById(R.id.tablelayout_bowling);
        final TableRow headerBowling = (TableRow) convertView.findViewById(R.id.row_headerBowling);
        final TableRow row_data_bowling = (TableRow) convertView.findViewById(R.id.row_data_bowling);

        // Child rows are backtick-separated: section, row kind, then the row's fields
        final String childText = (String) getChild(listPosition, expandedListPosition);
        // Field 0 is the section and field 1 the row kind; the rest depend on the kind. For
        // example, "Batting`Total`120/4`6.00" fills the score with "120/4" and the run rate with
        // "6.00". String.split drops trailing empty strings, so empty trailing fields shorten the
        // array and index access fails.
        String[] childTextSplit = childText.split("`");

        String headerType = "";

        if (childTextSplit[0].equals("Batting")) {

            headerType = childTextSplit[1];

            // Header rows drop any click listener on the whole row, since they stand for no
            // player.
            if (headerType.equals("Header")) {
                convertView.setOnClickListener(null);
                tablelayout_batting.setVisibility(View.VISIBLE);
                headerBatting.setVisibility(View.VISIBLE);
                row_data_batting.setVisibility(View.GONE);
                row_data_out.setVisibility(View.GONE);
                layout_extras.setVisibility(View.GONE);
                layout_total.setVisibility(View.GONE);
                layout_yettobat.setVisibility(View.GONE);
                layout_fallwkt.setVisibility(View.GONE);
            } else if (headerType.equals("Data")) {

                TextView tv_batsmen = (TextView) convertView.findViewById(R.id.tv_batsmen);
                TextView tv_runs = (TextView) convertView.findViewById(R.id.tv_runs);
                TextView tv_balls = (TextView) convertView.findViewById(R.id.tv_balls);
                TextView tv_fours = (TextView) convertView.findViewById(R.id.tv_fours);
                TextView tv_sixes = (TextView) convertView.findViewById(R.id.tv_sixes);
                TextView tv_SR = (TextView) convertView.findViewById(R.id.tv_SR);
                TextView tv_outdetails = (TextView) convertView.findViewById(R.id.tv_outdetails);

                // Batting data fields: 3 is the player id, 4 to 9 are name, runs, balls, fours,
                // sixes and strike rate, 10 is dismissal text and 11 is the innings. The row needs
                // at least 12 fields. Cells are padded with a space on each side, except the
                // strike rate.
                tv_batsmen.setText(" " + childTextSplit[4] + " ");
                tv_runs.setText(" " + childTextSplit[5] + " ");
                tv_balls.setText(" " + childTextSplit[6] + " ");
                tv_fours.setText(" " + childTextSplit[7] + " ");
                tv_sixes.setText(" " + childTextSplit[8] + " ");
                tv_SR.setText(childTextSplit[9]);

                final String outDetails = childTextSplit[10];
                final String playerId = childTextSplit[3];
                final String innings = childTextSplit[11];
                tv_outdetails.setText(" " + outDetails);

                tablelayout_batting.setVisibility(View.VISIBLE);
                row_data_batting.setVisibility(View.VISIBLE);
                row_data_out.setVisibility(View.VISIBLE);

                // A single space as the dismissal text marks a batter who is not out, and the
                // dismissal line is hidden for them.
                if (outDetails.equals(" ")) {
                    row_data_out.setVisibility(View.GONE);
                }

                // The batting row and the dismissal line share the same tap handling. The row type
                // is "-" for a not-out batter and "Batting" otherwise.
                row_data_batting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clickedListItemType = "";
                        if (outDetails.equals(" ")) {
                            clickedListItemType = "-";
                        } else {
                            clickedListItemType = "Batting";
                        }
                        if (activityState.equals("Completed")) {

                            // The editor activity is created with new rather than launched.
                            // showPlayerMenu gets the hosting activity and the tapped view as
                            // arguments, so the menu works from those.
                            EditCompletedMatchActivity_Cricket editCompletedMatchActivity = new EditCompletedMatchActivity_Cricket();
                            editCompletedMatchActivity.showPlayerMenu(playerId, innings, clickedListItemType, v, activity);
                        } else {

                            EditMatchInningActivity_Cricket editMatchInningActivity = new EditMatchInningActivity_Cricket();
                            editMatchInningActivity.showPlayerMenu(playerId, innings, clickedListItemType, v, activity);
                        }
                    }
                });
                // Same handler as the batting row, so a tap on the dismissal line opens the same
                // player menu.
                row_data_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clickedListItemType = "";
                        if (outDetails.equals(" ")) {
                            clickedListItemType = "-";
                        } else {
                            clickedListItemType = "Batting";
                        }
                        if (activityState.equals("Completed")) {

                            EditCompletedMatchActivity_Cricket editCompletedMatchActivity = new EditCompletedMatchActivity_Cricket();
                            editCompletedMatchActivity.showPlayerMenu(playerId, innings, clickedListItemType, v, activity);
                        } else {

                            EditMatchInningActivity_Cricket editMatchInningActivity = new EditMatchInningActivity_Cricket();
                            editMatchInningActivity.showPlayerMenu(playerId, innings, clickedListItemType, v, activity);
                        }
                    }
                });

                headerBatting.setVisibility(View.GONE);
                layout_extras.setVisibility(View.GONE);
                layout_total.setVisibility(View.GONE);
                layout_yettobat.setVisibility(View.GONE);
                layout_fallwkt.setVisibility(View.GONE);
            } else if (headerType.equals("Extras")) {
                // Extras rows: field 2 is the extras count and field 3 the breakdown text.
                convertView.setOnClickListener(null);
                TextView tv_extraCount = (TextView) convertView.findViewById(R.id.textview_extracount);
                TextView tv_extraDetails = (TextView) convertView.findViewById(R.id.textview_extradetails);

                tv_extraCount.setText(childTextSplit[2]);
                tv_extraDetails.setText(childTextSplit[3]);

                layout_extras.setVisibility(View.VISIBLE);
                headerBatting.setVisibility(View.GONE);
                row_data_batting.setVisibility(View.GONE);
                row_data_out.setVisibility(View.GONE);
                layout_total.setVisibility(View.GONE);
                layout_yettobat.setVisibility(View.GONE);
                layout_fallwkt.setVisibility(View.GONE);

            } else if (headerType.equals("Total")) {
                // Total rows: field 2 is the score and field 3 the current run rate.
                convertView.setOnClickListener(null);
                TextView tv_score = (TextView) convertView.findViewById(R.id.textview_score);
                TextView tv_crr = (TextView) convertView.findViewById(R.id.textview_crr);

                tv_score.setText(childTextSplit[2]);
                tv_crr.setText(childTextSplit[3]);

                layout_total.setVisibility(View.VISIBLE);

                headerBatting.setVisibility(View.GONE);
                row_data_batting.setVisibility(View.GONE);
                row_data_out.setVisibility(View.GONE);
                layout_extras.setVisibility(View.GONE);
                layout_yettobat.setVisibility(View.GONE);
                layout_fallwkt.setVisibility(View.GONE);
            } else if (headerType.equals("Yet to bat")) {
                // Yet-to-bat rows carry the remaining batters as one text in field 2.
                convertView.setOnClickListener(null);
                TextView tv_yettobat = (TextView) convertView.findViewById(R.id.textview_yettobat);

                tv_yettobat.setText(childTextSplit[2]);

                layout_yettobat.setVisibility(View.VISIBLE);
                headerBatting.setVisibility(View.GONE);
                row_data_batting.setVisibility(View.GONE);
                row_data_out.setVisibility(View.GONE);
                layout_extras.setVisibility(View.GONE);
                layout_total.setVisibility(View.GONE);
                layout_fallwkt.setVisibility(View.GONE);
            } else if (headerType.equals("Fall of wickets")) {
                convertView.setOnClickListener(null);
                TextView tv_fallwkt = (TextView) convertView.findViewById(R.id.textview_fallwkt);

                // "noWicketsFallen" is a marker value, and it is shown as empty text rather than
                // printed.
                if (childTextSplit[2].equals("noWicketsFallen")) {
                    tv_fallwkt.setText("");
                } else {
                    tv_fallwkt.setText(childTextSplit[2]);
                }

                layout_fallwkt.setVisibility(View.VISIBLE);
                headerBatting.setVisibility(View.GONE);
                row_data_batting.setVisibility(View.GONE);
                row_data_out.setVisibility(View.GONE);
                layout_extras.setVisibility(View.GONE);
                layout_total.setVisibility(View.GONE);
                layout_yettobat.setVisibility(View.GONE);
            }

            // The bowling table is hidden for every batting row, even one with an unrecognised
            // kind. That kind otherwise leaves the recycled visibilities as they were.
            tablelayout_bowling.setVisibility(View.GONE);
        } else if (childTextSplit[0].equals("Bowling")) {

            // A bowling row shows the bowling table and hides every batting part: header, data,
            // dismissal, extras, total, yet to bat and fall of wickets.
            tablelayout_bowling.setVisibility(View.VISIBLE);

            layout_total.setVisibility(View.GONE);
            headerBatting.setVisibility(View.GONE);
            row_data_batting.setVisibility(View.GONE);
            row_data_out.setVisibility(View.GONE);
            layout_extras.setVisibility(View.GONE);
            layout_yettobat.setVisibility(View.GONE);
            layout_fallwkt.setVisibility(View.GONE);

            headerType = childTextSplit[1];

            if (headerType.equals("Header")) {
                convertView.setOnClickListener(null);

                headerBowling.setVisibility(View.VISIBLE);
                row_data_bowling.setVisibility(View.GONE);
            } else {
                TextView tv_bowler = (TextView) convertView.findViewById(R.id.textview_bowler);
                TextView tv_overs = (TextView) convertView.findViewById(R.id.textview_overs);
                TextView tv_maiden = (TextView) convertView.findViewById(R.id.textview_maiden);
                TextView tv_bowlerRuns = (TextView) convertView.findViewById(R.id.textview_bowlerRuns);
                TextView tv_bowlerWkt = (TextView) convertView.findViewById(R.id.textview_bowlerWkt);
                TextView tv_econ = (TextView) convertView.findViewById(R.id.textview_econ);
                TextView tv_dots = (TextView) convertView.findViewById(R.id.textview_dots);
                TextView tv_nb = (TextView) convertView.findViewById(R.id.textview_nb);

                // Bowling data fields: 3 is the player id, and 4 to 10 are bowler, overs, maidens,
                // runs, wickets, economy and dot balls. Fields 11 and 12 are not displayed.
                tv_bowler.setText(" " + childTextSplit[4] + " ");
                tv_overs.setText(" " + childTextSplit[5] + " ");
                tv_maiden.setText(" " + childTextSplit[6] + " ");
                tv_bowlerRuns.setText(" " + childTextSplit[7] + " ");
                tv_bowlerWkt.setText(" " + childTextSplit[8] + " ");
                tv_econ.setText(" " + childTextSplit[9] + " ");
                tv_dots.setText(" " + childTextSplit[10] + " ");
                // The last cell joins fields 13 and 14 with a comma, so "2" and "1" display as "
                // 2,1 ". The innings comes from field 15, so a bowling row needs at least 16
                // fields.
                tv_nb.setText(" " + childTextSplit[13] + "," + childTextSplit[14] + " ");

                final String innings = childTextSplit[15];
                final String playerId = childTextSplit[3];

                row_data_bowling.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bowling taps always pass the row type "Bowling", whatever the dismissal
                        // state.
                        String clickedListItemType = "Bowling";
                        if (activityState.equals("Completed")) {
                            EditCompletedMatchActivity_Cricket editCompletedMatchActivity = new EditCompletedMatchActivity_Cricket();
                            editCompletedMatchActivity.showPlayerMenu(playerId, innings, clickedListItemType, v, activity);
                        } else {
                            EditMatchInningActivity_Cricket editMatchInningActivity = new EditMatchInningActivity_Cricket();
                            editMatchInningActivity.showPlayerMenu(playerId, innings, clickedListItemType, v, activity);
                        }
                    }
                });

                headerBowling.setVisibility(View.GONE);
                row_data_bowling.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Child count comes from the same title-keyed map as getChild, so both throw for a title
        // with no entry.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String listTitle = (String) getGroup(listPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            convertView = layoutInflater.inflate(R.layout.expdlist_groupheader, parent, false);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        TextView listScoreTextView = (TextView) convertView.findViewById(R.id.listScore);

        // The title is split on ":", so "Team A:120/4" shows "Team A" and "120/4". A title without
        // a colon throws ArrayIndexOutOfBoundsException, and text after a second colon is not
        // shown.
        String[] listTitleSplit = listTitle.split(":");

        listTitleTextView.setText(listTitleSplit[0]);
        listScoreTextView.setText(listTitleSplit[1]);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are reported as stable, but getGroupId and getChildId return plain positions, which
        // only hold while the lists keep their order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Every child is selectable, though taps are handled by listeners on the inner batting and
        // bowling rows.
        return true;
    }
}
