/*
 * Builds the rows of a points table from many parallel string lists that share one index: an entry
 * of "header" in the team-id list gives a group heading row, and any other entry gives a team's
 * stats row. The team-id list backs the adapter, so its size sets the row count, and every other
 * list needs an entry at each of those positions or get throws. The sport type picks which columns
 * are hidden or relabelled in both kinds of row. For Cricket, tapping a team's NRR cell opens a
 * dialog that shows the run-rate formula built from the for and against scores and overs.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;

public class NrrPredictionAdapter extends ArrayAdapter {

    /**
     * Each list is read at the same position as teamIds_arr, so all of them must stay
     * index-aligned with it.
     */
    private ArrayList<String> teamIds_arr;
    private ArrayList<String> teamNames_arr;
    private ArrayList<String> teamImgUrls_arr;
    private ArrayList<String> teamGroup_arr;
    private ArrayList<String> matches_arr;
    private ArrayList<String> wins_arr;
    private ArrayList<String> loss_arr;
    private ArrayList<String> tie_arr;
    private ArrayList<String> noresult_arr;
    private ArrayList<String> points_arr;
    private ArrayList<String> nrr_arr;
    private ArrayList<String> FORscores_arr;
    private ArrayList<String> FORBalls_arr;
    private ArrayList<String> FOROv_arr;
    private ArrayList<String> Against_scores_arr;
    private ArrayList<String> Against_Balls_arr;
    private ArrayList<String> Against_Ov_arr;
    /**
     * A value of "Yes" at a position paints that team's stats row yellow, and anything else leaves
     * the layout's default background.
     */
    private ArrayList<String> color_arr;
    /**
     * Compared against "Kabaddi", "Volleyball", "Badminton" and "Cricket". Any other value shows
     * every column and gives no dialog, and a null value throws on the first equals call.
     */
    String SportsType;
    private Activity context;

    public NrrPredictionAdapter(Activity context, ArrayList<String> teamIds_arr, ArrayList<String> teamNames_arr, ArrayList<String> teamImgUrls_arr, ArrayList<String> teamGroup_arr,
                                ArrayList<String> matches_arr, ArrayList<String> wins_arr, ArrayList<String> loss_arr, ArrayList<String> tie_arr, ArrayList<String> noresult_arr,
                                ArrayList<String> points_arr, ArrayList<String> nrr_arr, ArrayList<String> FORscores_arr, ArrayList<String> FORBalls_arr, ArrayList<String> FOROv_arr,
                                ArrayList<String> Against_scores_arr, ArrayList<String> Against_Balls_arr, ArrayList<String> Against_Ov_arr,
                                ArrayList<String> color_arr, String sportsType) {
        // Passing teamIds_arr to the superclass makes getCount equal its size, header entries
        // included.
        super(context, R.layout.dialog_listview, teamIds_arr);
        this.context =context;
        this.teamIds_arr = teamIds_arr;
        this.teamNames_arr = teamNames_arr;
        this.teamImgUrls_arr = teamImgUrls_arr;
        this.teamGroup_arr = teamGroup_arr;
        this.matches_arr = matches_arr;
        this.wins_arr =wins_arr;
        this.loss_arr = loss_arr;
        this.tie_arr =tie_arr;
        this.noresult_arr = noresult_arr;
        this.points_arr = points_arr;
        this.nrr_arr = nrr_arr;
        this.FORscores_arr = FORscores_arr;
        this.FORBalls_arr = FORBalls_arr;
        this.FOROv_arr = FOROv_arr;
        this.Against_scores_arr = Against_scores_arr;
        this.Against_Balls_arr = Against_Balls_arr;
        this.Against_Ov_arr = Against_Ov_arr;
        this.color_arr = color_arr;
        this.SportsType = sportsType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on every call and convertView is ignored. Visibility and
        // background changes below are never undone, so a reused view could keep a yellow
        // background or hidden columns from another row.
        View view = context.getLayoutInflater().inflate(R.layout.pointstable_nrrprediction, null,true);

        TextView tv_team = view.findViewById(R.id.tv_teamname);
        TextView tv_matches = view.findViewById(R.id.tv_matches);
        TextView tv_won = view.findViewById(R.id.tv_won);
        TextView tv_loss = view.findViewById(R.id.tv_loss);
        TextView tv_tie = view.findViewById(R.id.tv_tie);
        TextView tv_nrheader = view.findViewById(R.id.tv_nr_header);
        TextView tv_nr = view.findViewById(R.id.tv_noResult);
        TextView tv_points = view.findViewById(R.id.tv_pts);
        TextView tv_nrrheader = view.findViewById(R.id.tv_nrr_header);
        TextView tv_nrr = view.findViewById(R.id.tv_nrr);
        TableRow row_header = view.findViewById(R.id.row_header);
        TableRow row_data = view.findViewById(R.id.row_data);
        TextView tv_group = view.findViewById(R.id.tv_group);
        LinearLayout LL_group = view.findViewById(R.id.LL_group);

        view.setOnClickListener(null);


        if(teamIds_arr.get(position).equals("header")){
            row_header.setVisibility(View.VISIBLE);
            row_data.setVisibility(View.GONE);
            tv_group.setVisibility(View.VISIBLE);
            LL_group.setVisibility(View.VISIBLE);
            String group= teamGroup_arr.get(position);
            // A group that already holds "Group", such as "Group A", is shown as is, while a bare
            // "B" becomes "Super Round : Group B".
            if(group.contains("Group")){
                tv_group.setText(group);
            }
            else{
                tv_group.setText("Super Round : Group "+group);
            }

            // Each header hides or relabels the same column that the data branch below hides, so
            // that headings and cells stay aligned. For example, Kabaddi drops the NR column and
            // shows its last column as "Diff".
            if(SportsType.equals("Kabaddi")){
                tv_nrheader.setVisibility(View.GONE);
                tv_nrrheader.setText("Diff");
            }else if(SportsType.equals("Volleyball")){
                TextView tv_tie1 = view.findViewById(R.id.tv_tie_header);
                tv_tie1.setVisibility(View.GONE);
                tv_nrrheader.setText("SW");
            }else if(SportsType.equals("Badminton")){
                tv_nrrheader.setVisibility(View.GONE);
            }
        }
        else{
            row_header.setVisibility(View.GONE);
            row_data.setVisibility(View.VISIBLE);
            tv_group.setVisibility(View.GONE);
            LL_group.setVisibility(View.GONE);

            if(SportsType.equals("Kabaddi")){
                tv_nr.setVisibility(View.GONE);

            }else if(SportsType.equals("Volleyball")){
                tv_tie.setVisibility(View.GONE);

            }else if(SportsType.equals("Badminton")){
                tv_nrr.setVisibility(View.GONE);
            }

            // There is no else branch, since the freshly inflated row already has its default
            // background.
            if(color_arr.get(position).equals("Yes"))
                row_data.setBackgroundColor(Color.YELLOW);
            tv_team.setText(teamNames_arr.get(position));
            tv_matches.setText(matches_arr.get(position));
            tv_won.setText(wins_arr.get(position));
            tv_loss.setText(loss_arr.get(position));
            tv_tie.setText(tie_arr.get(position));
            tv_nr.setText(noresult_arr.get(position));
            tv_points.setText(points_arr.get(position));
            tv_nrr.setText(nrr_arr.get(position));

            //This will change no result with tie for volleyball
            if(SportsType.equals("Volleyball")){
                tv_nr.setText(tie_arr.get(position));
            }

            // The listener is set for every sport, but only Cricket does anything when the cell is
            // tapped.
            tv_nrr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(SportsType.equals("Cricket")){
                        // getContext() returns the Activity given to the constructor, so the
                        // dialog is tied to that screen.
                        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_netrunrate, null);
                        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(getContext());
                        dialogbuilder.setView(dialogView);
                        TextView tv_team = dialogView.findViewById(R.id.tv_team);
                        TextView tv_formula = dialogView.findViewById(R.id.tv_formula);
                        TextView tv_nrrvalue = dialogView.findViewById(R.id.tv_nrr_value);

                        //balls are parsed but not shown in the dialog
                        int FORballs = Integer.parseInt(FORBalls_arr.get(position));
                        // parseInt throws NumberFormatException on an empty or non-numeric string,
                        // so both ball lists must hold whole numbers for Cricket rows even though
                        // the values go unused.
                        int Opballs = Integer.parseInt(Against_Balls_arr.get(position));

                        // Scores are parsed as ints, so values like "160" work, while a decimal or
                        // blank string throws when the cell is tapped.
                        int firstpart = Integer.parseInt(FORscores_arr.get(position));   //this are FOR
                        int secondpart = Integer.parseInt(Against_scores_arr.get(position));         //this are AGAINST

                        //Below two ovres are used to display only
                        String FOROv = FOROv_arr.get(position);
                        String OPov=Against_Ov_arr.get(position);


                        tv_team.setText(teamNames_arr.get(position)+" (NRR)");
                        // Shows each side's runs over overs joined by a minus sign. For example,
                        // 160 runs in "20" overs against 150 runs in "20" gives "(160 / 20)  -
                        // (150 / 20)".
                        tv_formula.setText("          =  ("+firstpart + " / "+FOROv+")  -  ("+secondpart + " / "+OPov+")");
                        // The value shown is the stored nrr_arr string and is not worked out from
                        // the formula above, so both come only from the supplied lists.
                        tv_nrrvalue.setText("          =  "+nrr_arr.get(position));
                        // Cancelable lets the back button dismiss the dialog, which has no buttons
                        // of its own.
                        dialogbuilder.setCancelable(true);
                        AlertDialog dialog = dialogbuilder.create();
                        dialog.show();
                    }
                }
            });

        }
        // Returns the newly inflated view, which is either a header row or a stats row for this
        // position.
        return view;
    }

}
