/*
 * Renders the overs list as one row per position, with the first and second innings side by side.
 * Each half gets an over label, a run total, two names and a strip of coloured ball circles.
 * Fourteen parallel lists, seven per innings, hold the values, and the item count comes from
 * FI_overNum, so every other list must reach at least that length. Each circle is built by
 * addToCircleDesign, which leaves its result in the tv field, and getView adds tv to the row right
 * after, so those two calls must stay paired in that order.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;

public class CustomAdapterOversTab extends ArrayAdapter {

    /**
     * First-innings values per over. The three ball lists hold comma-separated per-ball entries,
     * and within one over they must have the same count.
     */
    ArrayList<String> FI_overNum = new ArrayList<>();
    ArrayList<String> FI_overRuns = new ArrayList<>();
    ArrayList<String> FI_overBowlers = new ArrayList<>();
    ArrayList<String> FI_overBatsmens = new ArrayList<>();
    ArrayList<String> FI_overBalls_BallType = new ArrayList<>();
    ArrayList<String> FI_overBalls_comRuns = new ArrayList<>();
    ArrayList<String> FI_overBalls_circle = new ArrayList<>();

    /**
     * Second-innings counterparts, read at the same position as the first-innings lists.
     */
    ArrayList<String> SI_overNum = new ArrayList<>();
    ArrayList<String> SI_overRuns = new ArrayList<>();
    ArrayList<String> SI_overBowlers = new ArrayList<>();
    ArrayList<String> SI_overBatsmens = new ArrayList<>();
    ArrayList<String> SI_overBalls_BallType = new ArrayList<>();
    ArrayList<String> SI_overBalls_comRuns = new ArrayList<>();
    ArrayList<String> SI_overBalls_circle = new ArrayList<>();

    Activity context;
    /**
     * Last circle built by addToCircleDesign; getView reads it right after each call.
     */
    TextView tv;


    public CustomAdapterOversTab(

            Activity context,
            ArrayList<String> FI_overNum,
            ArrayList<String> FI_overRuns,
            ArrayList<String> FI_overBowlers,
            ArrayList<String> FI_overBatsmens,
            ArrayList<String> FI_overBalls_BallType,
            ArrayList<String> FI_overBalls_comRuns,
            ArrayList<String> FI_overBalls_circle,


            ArrayList<String> SI_overNum,
            ArrayList<String> SI_overRuns,
            ArrayList<String> SI_overBowlers,
            ArrayList<String> SI_overBatsmens,
            ArrayList<String> SI_overBalls_BallType,
            ArrayList<String> SI_overBalls_comRuns,
            ArrayList<String> SI_overBalls_circle) {

        super(context, R.layout.customlist_overs, FI_overNum);

        this.context = context;

        this.FI_overNum = FI_overNum;
        this.FI_overRuns = FI_overRuns;
        this.FI_overBowlers = FI_overBowlers;
        this.FI_overBatsmens = FI_overBatsmens;
        this.FI_overBalls_BallType = FI_overBalls_BallType;
        this.FI_overBalls_comRuns = FI_overBalls_comRuns;
        this.FI_overBalls_circle = FI_overBalls_circle;


        this.SI_overNum = SI_overNum;
        this.SI_overRuns = SI_overRuns;
        this.SI_overBowlers = SI_overBowlers;
        this.SI_overBatsmens = SI_overBatsmens;
        this.SI_overBalls_BallType = SI_overBalls_BallType;
        this.SI_overBalls_comRuns = SI_overBalls_comRuns;
        this.SI_overBalls_circle = SI_overBalls_circle;

    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.customlist_overs, null, true);

        TextView tv_FI_overNum = view.findViewById(R.id.FI_tv_overs);
        TextView tv_FI_overRuns = view.findViewById(R.id.FI_tv_runs);
        TextView tv_FI_overBowlerToBatsmen = view.findViewById(R.id.FI_tv_bowlerToBatsmen);
        TableLayout layout_FI_overball = view.findViewById(R.id.FI_tbl_overball);

        LinearLayout LL_FI = view.findViewById(R.id.LL_FI);

        tv_FI_overNum.setText("Ov " + FI_overNum.get(position) + "  : ");

        // A run total of "-" marks an over with no data for this innings. INVISIBLE rather than
        // GONE keeps the half's space in the row layout.
        if (FI_overRuns.get(position).equals("-")) {
            LL_FI.setVisibility(View.INVISIBLE);

        } else {
            tv_FI_overRuns.setText(FI_overRuns.get(position) + " runs");
            tv_FI_overBowlerToBatsmen.setText(FI_overBowlers.get(position) + " to " + FI_overBatsmens.get(position));

            // All balls of the over go into this single TableRow, one TextView per ball.
            TableRow row = new TableRow(getContext());
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));

            // The three strings are split on commas and read with the same index i. split drops
            // trailing empty entries, so if the run or circle string yields fewer pieces than the
            // ball-type string, the loop throws on the shorter array.
            String FI_ball_BallType[] = FI_overBalls_BallType.get(position).split(",");
            String FI_ball_Runs[] = FI_overBalls_comRuns.get(position).split(",");
            String FI_ball_Circle[] = FI_overBalls_circle.get(position).split(",");

            for (int i = 0; i < FI_ball_BallType.length; i++) {

                String balltype = FI_ball_BallType[i];
                String comm = FI_ball_Runs[i];


                // The ball type maps to a style code: 1 wicket, 2 extras, 3 boundary with "FOUR",
                // 4 boundary with "SIX", and 0 for anything else, including a boundary naming
                // neither. Codes 0, 3 and 4 get a space on each side here on top of the one added
                // inside. So a four's "4" shows as "  4  ", while a wicket's "W" shows as " W ".
                if (balltype.equals("Wkt")) {
                    addToCircleDesign(FI_ball_Circle[i], 1);
                } else if (balltype.equals("extras")) {
                    addToCircleDesign(FI_ball_Circle[i], 2);
                } else if (balltype.equals("bndry") && comm.contains("FOUR")) {
                    addToCircleDesign(" " + FI_ball_Circle[i] + " ", 3);
                } else if (balltype.equals("bndry") && comm.contains("SIX")) {
                    addToCircleDesign(" " + FI_ball_Circle[i] + " ", 4);
                } else {
                    addToCircleDesign(" " + FI_ball_Circle[i] + " ", 0);
                }
                // tv now holds the TextView just created by addToCircleDesign.
                row.addView(tv);
            }

            layout_FI_overball.addView(row);

            LL_FI.setVisibility(View.VISIBLE);
        }

        // For 2nd innings
        TextView tv_SI_overNum = view.findViewById(R.id.SI_tv_overs);
        TextView tv_SI_overRuns = view.findViewById(R.id.SI_tv_runs);
        TextView tv_SI_overBowlerToBatsmen = view.findViewById(R.id.SI_tv_bowlerToBatsmen);
        TableLayout layout_SI_overball = view.findViewById(R.id.SI_tbl_overball);

        LinearLayout LL_SI = view.findViewById(R.id.LL_SI);

        // Repeats the first-innings steps on the SI lists. Unlike the first half, the over label
        // here is set only when the over has data.
        if (SI_overRuns.get(position).equals("-")) {
            LL_SI.setVisibility(View.INVISIBLE);
        } else {

            tv_SI_overNum.setText("Ov " + SI_overNum.get(position) + "  : ");
            tv_SI_overRuns.setText(SI_overRuns.get(position) + " runs");
            tv_SI_overBowlerToBatsmen.setText(SI_overBowlers.get(position) + " to " + SI_overBatsmens.get(position));

            TableRow row = new TableRow(getContext());
            row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));

            String SI_ball_BallType[] = SI_overBalls_BallType.get(position).split(",");
            String SI_ball_Runs[] = SI_overBalls_comRuns.get(position).split(",");
            String SI_ball_Circle[] = SI_overBalls_circle.get(position).split(",");

            for (int i = 0; i < SI_ball_BallType.length; i++) {

                String balltype = SI_ball_BallType[i];
                String comm = SI_ball_Runs[i];


                if (balltype.equals("Wkt")) {
                    addToCircleDesign(SI_ball_Circle[i], 1);
                } else if (balltype.equals("extras")) {
                    addToCircleDesign(SI_ball_Circle[i], 2);
                } else if (balltype.equals("bndry") && comm.contains("FOUR")) {
                    addToCircleDesign(" " + SI_ball_Circle[i] + " ", 3);
                } else if (balltype.equals("bndry") && comm.contains("SIX")) {
                    addToCircleDesign(" " + SI_ball_Circle[i] + " ", 4);
                } else {
                    addToCircleDesign(" " + SI_ball_Circle[i] + " ", 0);
                }
                row.addView(tv);
            }

            layout_SI_overball.addView(row);

            LL_SI.setVisibility(View.VISIBLE);
        }

        return view;

    }

    /**
     * Stores a new TextView in the tv field rather than returning it, and the caller adds it to
     * its row. The view starts as white bold text on circle_shape with side margins of 5; the type
     * code then overrides the background and text colour.
     */
    @SuppressLint("ResourceAsColor")
    public void addToCircleDesign(String circledata, int type) {

        tv = new TextView(getContext());
        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(5, 0, 5, 0);
        tv.setLayoutParams(params);

        tv.setBackgroundResource(R.drawable.circle_shape);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(10);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(7, 7, 7, 7);

        tv.setText(" " + circledata + " ");

        // Codes outside 0 to 4 match no case and keep the default white-on-circle_shape style.
        switch (type) {

            case 1:
                tv.setBackgroundResource(R.drawable.circle_shape_red);
                break;
            case 2:
                tv.setBackgroundResource(R.drawable.circle_shape_grey);
                break;
            case 3:
                tv.setBackgroundResource(R.drawable.circle_shape_green);
                break;
            case 4:
                tv.setTextColor(Color.BLACK);
                tv.setBackgroundResource(R.drawable.circle_shape_yellow);
                break;
            case 0:
                tv.setTextColor(Color.BLACK);
                break;
        }

    }


}
