/*
 * Builds one list row per commentary entry from two parallel string lists. The state at a position
 * picks one of four layouts inside a single inflated row, and the data string at the same index,
 * split on backticks, fills that layout. The item count comes from the state list, so the data
 * list needs an entry at every index the state list has. Each branch makes one container visible
 * and hides the others, so each row shows one panel.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;

public class CustomAdapterCommentryCricket extends ArrayAdapter {

    Context context;
    /**
     * Holds the row kind per position; it is also handed to the superclass, so it sets getCount()
     * and getItem().
     */
    ArrayList<String> arrlist_state = new ArrayList<>();
    /**
     * Backtick-separated fields for the row at the same index in arrlist_state; which fields are
     * read depends on that state.
     */
    ArrayList<String> arrlist_data = new ArrayList<>();


    public CustomAdapterCommentryCricket(Context context, ArrayList<String> arrlist_state, ArrayList<String> arrlist_data) {
        super(context, R.layout.customlist_commentry, arrlist_state);
        this.context = context;
        this.arrlist_state = arrlist_state;
        this.arrlist_data = arrlist_data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh row is inflated on every call and convertView is not used, so each visibility
        // below is set explicitly for this position.
        View view = inflater.inflate(R.layout.customlist_commentry, null, true);

        LinearLayout LL_endOverBox = view.findViewById(R.id.LL_endOverBox);
        LinearLayout LL_extra = view.findViewById(R.id.LL_extra);
        LinearLayout LL_balldata = view.findViewById(R.id.LL_balldata);

        TextView tv_end = view.findViewById(R.id.tv_end);
        TextView tv_batsmen1 = view.findViewById(R.id.tv_batsmen1);
        TextView tv_batsmen2 = view.findViewById(R.id.tv_batsmen2);
        TextView tv_batsmen1_score = view.findViewById(R.id.tv_batsmen1_score);
        TextView tv_batsmen2_score = view.findViewById(R.id.tv_batsmen2_score);
        TextView tv_bowler1 = view.findViewById(R.id.tv_bowler1);
        TextView tv_bowler2 = view.findViewById(R.id.tv_bowler2);
        TextView tv_bowler1_score = view.findViewById(R.id.tv_bowler1_score);
        TextView tv_bowler2_score = view.findViewById(R.id.tv_bowler2_score);
        TextView tv_extra = view.findViewById(R.id.tv_extra);


        TextView tv_overball = view.findViewById(R.id.tv_overball);
        TextView tv_circle = view.findViewById(R.id.tv_circle);
        TextView tv_outdata = view.findViewById(R.id.tv_outdata);
        TextView tv_batsmenToBowler = view.findViewById(R.id.tv_batsmenTobowler);

        LinearLayout RL_BowToBat = view.findViewById(R.id.RL_BowToBat);
        LinearLayout LL_endOv_lastLine = view.findViewById(R.id.LL_endOv_lastLine);
        LinearLayout LL_endOv_superOver = view.findViewById(R.id.LL_endOv_superOver);
        LinearLayout LL_endOv_superOver_winner = view.findViewById(R.id.LL_endOv_superOver_winner);


        // setOnClickListener marks the view clickable even with a null listener, so taps on a row
        // are consumed here and do not reach the list's item-click handling.
        view.setOnClickListener(null);

        String state = arrlist_state.get(position);
        String data = arrlist_data.get(position);

        if (state.equals("extra_line")) {

            tv_extra.setText(data);

            LL_extra.setVisibility(View.VISIBLE);
            LL_endOverBox.setVisibility(View.GONE);
            LL_balldata.setVisibility(View.GONE);
            LL_endOv_superOver.setVisibility(View.GONE);
            LL_endOv_superOver_winner.setVisibility(View.GONE);
        }
        else if (state.equals("end_of_superover")) {

            // Expects four fields: a header and a value for each of two lines. The -1 limit keeps
            // trailing empty strings, so an empty fourth field is still read as data_split[3].
            String[] data_split = data.split("`", -1);

            // A first header containing "Target" or a first value of "-" selects the two-line
            // super over panel; anything else selects the winner panel. For example
            // "Target`15`Balls`6" goes to the first panel, while a header without "Target" and a
            // value other than "-" goes to the second. Both panels read indices 0 to 3, so fewer
            // than four fields throws.
            if (data_split[0].contains("Target") || data_split[1].equals("-")) {

                TextView tv_endOver_header1 = view.findViewById(R.id.tv_endOver_header1);
                TextView tv_endOver_value1 = view.findViewById(R.id.tv_endOver_value1);

                TextView tv_endOver_header2 = view.findViewById(R.id.tv_endOver_header2);
                TextView tv_endOver_value2 = view.findViewById(R.id.tv_endOver_value2);

                tv_endOver_header1.setText(data_split[0]);
                tv_endOver_value1.setText(data_split[1]);

                tv_endOver_header2.setText(data_split[2]);
                tv_endOver_value2.setText(data_split[3]);

                LL_endOv_superOver.setVisibility(View.VISIBLE);
                LL_endOv_superOver_winner.setVisibility(View.GONE);
                LL_extra.setVisibility(View.GONE);
                LL_endOverBox.setVisibility(View.GONE);
                LL_balldata.setVisibility(View.GONE);
            }
            else {

                TextView tv_endOver_header3 = view.findViewById(R.id.tv_endOver_header3);
                TextView tv_endOver_value3 = view.findViewById(R.id.tv_endOver_value3);
                TextView tv_endOver_header4 = view.findViewById(R.id.tv_endOver_header4);
                TextView tv_endOver_value4 = view.findViewById(R.id.tv_endOver_value4);

                tv_endOver_header3.setText(data_split[0]);
                tv_endOver_value3.setText(data_split[1]);
                tv_endOver_header4.setText(data_split[2]);
                tv_endOver_value4.setText(data_split[3]);

                LL_endOv_superOver.setVisibility(View.GONE);
                LL_endOv_superOver_winner.setVisibility(View.VISIBLE);
                LL_extra.setVisibility(View.GONE);
                LL_endOverBox.setVisibility(View.GONE);
                LL_balldata.setVisibility(View.GONE);
            }
        }
        else if (state.equals("end_of_over")) {

            // Nine fields: [0] is the title, then name/score pairs for two batsmen (1-4) and two
            // bowlers (5-8). The -1 limit keeps trailing empty pairs (no last-over bowler yet).
            String[] data_split = data.split("`", -1);

            String batsman1 = data_split[1];
            String batsman2 = data_split[3];

            String bowler1 = data_split[5];
            String bowler2 = data_split[7];

            tv_end.setText(data_split[0]);

            // Empty fields 1 and 3 mean the entry has only bowler figures. Fields 5 and 6 then
            // land in tv_batsmen1 and its score, fields 7 and 8 in tv_bowler1 and its score, and
            // the last line is hidden. tv_batsmen2 and tv_bowler2 keep their inflated text.
            if (batsman1.equals("") && batsman2.equals("")) {
                LL_endOv_lastLine.setVisibility(View.GONE);
                tv_batsmen1.setText(bowler1);
                tv_batsmen1_score.setText(data_split[6]);
                tv_bowler1.setText(bowler2);
                tv_bowler1_score.setText(data_split[8]);

            } else {
                tv_batsmen1.setText(batsman1);
                tv_batsmen1_score.setText(data_split[2]);
                tv_batsmen2.setText(batsman2);
                tv_batsmen2_score.setText(data_split[4]);
                tv_bowler1.setText(bowler1);
                tv_bowler1_score.setText(data_split[6]);
                tv_bowler2.setText(bowler2);
                tv_bowler2_score.setText(data_split[8]);
            }

            LL_endOverBox.setVisibility(View.VISIBLE);
            LL_extra.setVisibility(View.GONE);
            LL_balldata.setVisibility(View.GONE);
            LL_endOv_superOver.setVisibility(View.GONE);
            LL_endOv_superOver_winner.setVisibility(View.GONE);

        }
        else {

            // Without a -1 limit, trailing empty fields are dropped. Every ball entry must still
            // yield at least six fields, since index 5 is read below, and wicket entries need
            // seven.
            String[] data_split = data.split("`");

            tv_overball.setText(data_split[0]);


            // Default circle style is white bold text on circle_shape. The branches below override
            // only the background and, in some cases, the text colour.
            tv_circle.setBackgroundResource(R.drawable.circle_shape);
            tv_circle.setGravity(Gravity.CENTER);
            tv_circle.setTextSize(10);
            tv_circle.setTypeface(null, Typeface.BOLD);
            tv_circle.setTextColor(Color.WHITE);
            tv_circle.setPadding(10, 10, 10, 10);

            String BallType = data_split[1];
            String comm = data_split[5];

            // "Wkt" gives a red circle, "extras" grey, and "bndry" green when the commentary
            // contains "FOUR" or yellow with black text when it contains "SIX". Any other case,
            // including a "bndry" naming neither, keeps the default shape with black text. Spacing
            // also differs: one space per side for wickets, none for extras, two for the rest.
            if (BallType.equals("Wkt")) {
                tv_circle.setText(" " + data_split[2] + " ");
                tv_circle.setBackgroundResource(R.drawable.circle_shape_red);
            }

            else if (BallType.equals("extras")) {
                tv_circle.setText(data_split[2]);
                tv_circle.setBackgroundResource(R.drawable.circle_shape_grey);

            }

            else if (BallType.equals("bndry") && comm.contains("FOUR")) {
                tv_circle.setText("  " + data_split[2] + "  ");
                tv_circle.setBackgroundResource(R.drawable.circle_shape_green);
            }

            else if (BallType.equals("bndry") && comm.contains("SIX")) {
                tv_circle.setText("  " + data_split[2] + "  ");
                tv_circle.setBackgroundResource(R.drawable.circle_shape_yellow);
                tv_circle.setTextColor(Color.BLACK);
            }

            else {
                tv_circle.setText("  " + data_split[2] + "  ");
                tv_circle.setTextColor(Color.BLACK);
            }


            // Fields 3 and 4 are joined ahead of the commentary; for example "A" and "B" give "A
            // to B, ".
            String bwToba = data_split[3] + " to " + data_split[4] + ", ";

            // Boundary and wicket commentary is wrapped in bold black markup, and Html.fromHtml
            // below renders it. Any markup already inside the commentary is interpreted as well.
            if(BallType.equals("bndry") || BallType.equals("Wkt")){
                comm = "<b><span style='color:black'>" + comm + "</span></b>";
            }

            tv_batsmenToBowler.setText(Html.fromHtml(bwToba + comm));

            // Only wickets read field 6, the dismissal text. For other balls the view is GONE, so
            // it takes no space.
            if(BallType.equals("Wkt")){
                tv_outdata.setText(data_split[6]);
                tv_outdata.setVisibility(View.VISIBLE);
            }
            else{
                tv_outdata.setVisibility(View.GONE);
            }

            LL_extra.setVisibility(View.GONE);
            LL_endOverBox.setVisibility(View.GONE);
            LL_balldata.setVisibility(View.VISIBLE);
            LL_endOv_superOver.setVisibility(View.GONE);
            LL_endOv_superOver_winner.setVisibility(View.GONE);

        }

        return view;

    }

}
