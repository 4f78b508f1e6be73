/*
 * Renders ranked cricket statistics entries as rows of one layout that holds three panels, and
 * shows exactly one panel per row. The second player id picks the panel: "-" selects the
 * single-player panel, "Team Records" selects the match-record panel, and any other value selects
 * the two-player panel. Each bind splits the entry's colon- and backtick-delimited strings (bold
 * stat, sub-stats, match-number state) into labelled text views. It loads player images through
 * Picasso, trying the offline cache first, and wires taps to the completed-match or player-career
 * screens. A Filter narrows the rows by player name or team-record label, searches a snapshot
 * taken at construction, and rewrites the live list in place.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.StatsCricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.ViewCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewPlayer.ViewPlayerCricketCareerActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StatsCricketRecyclerAdapter extends RecyclerView.Adapter<StatsCricketRecyclerAdapter.StatsViewHolder> implements Filterable {

    /**
     * Held as an Activity and not a plain Context because the image click handlers call
     * overridePendingTransition, which only an Activity offers, right after startActivity.
     */
    private Activity context;
    /**
     * The list rows are drawn from. It is the very list object handed to the constructor, so
     * publishResults clearing and refilling it also changes that caller-owned list.
     */
    private List<StatsCricket> mData;
    /**
     * A copy taken once at construction. Filtering always searches this copy, so an empty query
     * restores exactly these entries, and changes made to the caller's list later are not seen by
     * the filter.
     */
    private List<StatsCricket> mData_full;


    /**
     * The list must be non-null, because it is both stored and copied here. Each entry must carry
     * non-null plid2, bold-stat, sub-stat and match-state strings, since onBindViewHolder calls
     * equals or split on every one of them.
     */
    public StatsCricketRecyclerAdapter(Activity context, List<StatsCricket> list) {
        this.context = context;
        this.mData = list;
        // A separate copy is needed because publishResults clears mData. If both fields referred
        // to one list, the first filter would empty the source that later filters search.
        mData_full = new ArrayList<>(mData);
    }


    @NonNull
    @Override
    public StatsViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Every row inflates the same layout with attachToRoot false, and RecyclerView attaches
        // the row itself. The per-entry variety comes only from toggling the three panels inside
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_statslist_cricket, parent, false);
        return new StatsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final StatsViewHolder holder, int position) {

        final TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();

        final String plid = mData.get(position).getPlid();
        final String plid2 = mData.get(position).getPlid2();

        // All three panels are hidden before one is chosen, so a holder last used for another kind
        // of entry shows only the panel picked below.
        holder.RL_noPartners.setVisibility(View.GONE);
        holder.RL_twoPartners.setVisibility(View.GONE);
        holder.RL_team_records.setVisibility(View.GONE);

        // A second id of exactly "-" marks an entry about one player.
        if (plid2.equals("-")) {

            holder.RL_noPartners.setVisibility(View.VISIBLE);

            holder.tv_name.setText(TournamentActivity_Cricket.getPlayername(plid));

            holder.tv_tmname.setText("(" + mData.get(position).getTeamname() + ")");

            // The rank gets a "# " prefix, and both spans cover the whole string, so the full
            // label, for example "# 3", is bold and drawn in one fixed colour.
            String rank_temp = "# " + mData.get(position).getRank();
            SpannableStringBuilder str = new SpannableStringBuilder(rank_temp);
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, rank_temp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#0097A7")), 0, rank_temp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tv_rank.setText(str);

            // The bold stat has the form "header:value". For example, "Runs:512" shows header
            // "Runs" over value "512". A header of "-" hides the value and blanks the header. Any
            // other header needs a colon in the string, because mstat[1] is read.
            String[] mstat = mData.get(position).getBoldStats().split(":");

            if (mstat[0].equals("-")) {
                holder.tv_mainStat.setVisibility(View.GONE);
                holder.tv_mainStat_header.setText("");
            } else {
                holder.tv_mainStat.setVisibility(View.VISIBLE);
                holder.tv_mainStat.setText(mstat[1]);
                holder.tv_mainStat_header.setText(mstat[0]);
            }

            // Name lookup goes through a static helper on the tournament activity class. The
            // results "not exist" and empty both fall back to the bundled default drawable.
            final String thumb_image = TournamentActivity_Cricket.getPlayerImage(plid);
            if (thumb_image.equals("not exist") || thumb_image.equals("")) {
                Picasso.get().load(R.drawable.default_img).into(holder.playerImageView);
            } else {
                new TournamentActivity_Cricket();
                // The image path is plyFolder plus the looked-up name. NetworkPolicy.OFFLINE
                // restricts the first attempt to Picasso's caches. When that misses, onError
                // repeats the load with the network allowed and the default image as placeholder,
                // so cached images appear without a network request.
                Picasso.get().load(TournamentActivity_Cricket.plyFolder + thumb_image).networkPolicy(NetworkPolicy.OFFLINE)
                        .into(holder.playerImageView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Picasso.get().load(TournamentActivity_Cricket.plyFolder + thumb_image).placeholder(R.drawable.default_img).into(holder.playerImageView);
                            }
                        });
            }

            // All four sub-stat containers start hidden. The chosen branch below reveals only the
            // ones its layout uses.
            holder.LL_substats1.setVisibility(View.GONE);
            holder.LL_substats2.setVisibility(View.GONE);
            holder.LL_substats3.setVisibility(View.GONE);
            holder.RL_substats4.setVisibility(View.GONE);

            // The match state is either the literal "No Match Number", which selects the totals
            // layout of up to nine labelled cells, or a colon-separated record. In that record,
            // index 0 is the match id, index 1 the match number and index 3 the date text.
            String origNumber = mData.get(position).getMnumState();
            if (origNumber.equals("No Match Number")) {

                // The nine totals cells and seven dividers are reset because a recycled holder may
                // still show cells from an entry with more sub-stats.
                holder.tv_1.setVisibility(View.GONE);
                holder.tv_2.setVisibility(View.GONE);
                holder.tv_3.setVisibility(View.GONE);
                holder.tv_4.setVisibility(View.GONE);
                holder.tv_5.setVisibility(View.GONE);
                holder.tv_6.setVisibility(View.GONE);
                holder.tv_7.setVisibility(View.GONE);
                holder.tv_8.setVisibility(View.GONE);
                holder.tv_9.setVisibility(View.GONE);

                holder.vw1.setVisibility(View.GONE);
                holder.vw2.setVisibility(View.GONE);
                holder.vw3.setVisibility(View.GONE);
                holder.vw5.setVisibility(View.GONE);
                holder.vw6.setVisibility(View.GONE);
                holder.vw7.setVisibility(View.GONE);
                holder.vw8.setVisibility(View.GONE);

                holder.LL_substats1.setVisibility(View.VISIBLE);

                // Sub-stats are backtick-separated "label:value" entries. For example,
                // "Inns:10`Avg:45.2" fills tv_1 with bold "Inns" : 10, then tv_2 with bold "Avg" :
                // 45.2, and reveals divider vw1. Each entry needs a colon because pair[1] is read.
                // Entries past the ninth are ignored.
                final String[] temp = mData.get(position).getSubStats().split("`");
                for (int i = 0; i < temp.length; i++) {
                    final String[] pair = temp[i].split(":");
                    String value = "<b><span >" + pair[0] + "</span></b> : " + pair[1];

                    // The first cell is always shown, even with a "-" label. Each later cell is
                    // skipped when its label is "-".
                    if (i == 0) {
                        holder.tv_1.setText(Html.fromHtml(value));
                        holder.tv_1.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        if (!pair[0].equals("-")) {
                            holder.tv_2.setText(Html.fromHtml(value));
                            holder.tv_2.setVisibility(View.VISIBLE);
                            holder.vw1.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 2) {
                        if (!pair[0].equals("-")) {
                            holder.tv_3.setText(Html.fromHtml(value));
                            holder.tv_3.setVisibility(View.VISIBLE);
                            holder.vw2.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 3) {
                        if (!pair[0].equals("-")) {
                            holder.tv_4.setText(Html.fromHtml(value));
                            holder.tv_4.setVisibility(View.VISIBLE);
                            holder.vw3.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 4) {
                        // The fifth entry opens the second line, LL_substats2, and reveals no
                        // divider. This is why the divider fields jump from vw3 to vw5.
                        if (!pair[0].equals("-")) {
                            holder.tv_5.setText(Html.fromHtml(value));
                            holder.LL_substats2.setVisibility(View.VISIBLE);
                            holder.tv_5.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 5) {
                        if (!pair[0].equals("-")) {
                            holder.tv_6.setText(Html.fromHtml(value));
                            holder.tv_6.setVisibility(View.VISIBLE);
                            holder.vw5.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 6) {
                        if (!pair[0].equals("-")) {
                            holder.tv_7.setText(Html.fromHtml(value));
                            holder.tv_7.setVisibility(View.VISIBLE);
                            holder.vw6.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 7) {
                        if (!pair[0].equals("-")) {
                            holder.tv_8.setText(Html.fromHtml(value));
                            holder.tv_8.setVisibility(View.VISIBLE);
                            holder.vw7.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 8) {
                        if (!pair[0].equals("-")) {
                            holder.tv_9.setText(Html.fromHtml(value));
                            holder.tv_9.setVisibility(View.VISIBLE);
                            holder.vw8.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {

                // In the per-match layout, up to four labelled cells appear on one line and a
                // fifth entry goes to tv_ground on its own. All of these are hidden first for the
                // same recycling reason.
                holder.tv_11.setVisibility(View.GONE);
                holder.tv_12.setVisibility(View.GONE);
                holder.tv_13.setVisibility(View.GONE);
                holder.tv_14.setVisibility(View.GONE);
                holder.tv_15.setVisibility(View.GONE);

                holder.vw11.setVisibility(View.GONE);
                holder.vw12.setVisibility(View.GONE);
                holder.vw13.setVisibility(View.GONE);
                holder.vw14.setVisibility(View.GONE);

                // Both containers are revealed even when the sub-stats string is empty, because
                // the match number and date below are shown regardless.
                holder.LL_substats3.setVisibility(View.VISIBLE);
                holder.RL_substats4.setVisibility(View.VISIBLE);

                holder.tv_ground.setVisibility(View.GONE);
                holder.vw16.setVisibility(View.GONE);

                // This guard skips an empty string. "".split("`") yields one empty element, whose
                // split(":") has no index 1, so the value line would throw without it.
                if (!mData.get(position).getSubStats().equals("")) {
                    final String[] temp = mData.get(position).getSubStats().split("`");
                    for (int i = 0; i < temp.length; i++) {
                        final String[] pair = temp[i].split(":");
                        String value = "<b><span >" + pair[0] + "</span></b> : " + pair[1];

                        if (i == 0) {
                            // Unlike the totals layout, this layout also hides the first entry
                            // when its label is "-".
                            if (!pair[0].equals("-")) {
                                holder.tv_11.setText(Html.fromHtml(value));
                                holder.tv_11.setVisibility(View.VISIBLE);
                            }
                        } else if (i == 1) {
                            if (!pair[0].equals("-")) {
                                holder.tv_12.setText(Html.fromHtml(value));
                                holder.tv_12.setVisibility(View.VISIBLE);
                                holder.vw11.setVisibility(View.VISIBLE);
                            }
                        } else if (i == 2) {
                            if (!pair[0].equals("-")) {
                                holder.tv_13.setText(Html.fromHtml(value));
                                holder.tv_13.setVisibility(View.VISIBLE);
                                holder.vw12.setVisibility(View.VISIBLE);
                            }
                        } else if (i == 3) {
                            if (!pair[0].equals("-")) {
                                holder.tv_14.setText(Html.fromHtml(value));
                                holder.tv_14.setVisibility(View.VISIBLE);
                                holder.vw13.setVisibility(View.VISIBLE);
                            }
                        } else if (i == 4) {
                            // The fifth entry is placed in tv_ground with its divider vw16.
                            // Entries after the fifth are ignored.
                            if (!pair[0].equals("-")) {
                                holder.tv_ground.setVisibility(View.VISIBLE);
                                holder.vw16.setVisibility(View.VISIBLE);
                                holder.tv_ground.setText(Html.fromHtml(value));

                            }
                        }
                    }
                }

                // The record needs at least four colon-separated parts. For example, "ID:7:G:D"
                // gives matchID "ID", an underlined "Match No. 7" and date text "D". A colon
                // inside any part would shift every later index.
                String[] mnumstate = origNumber.split(":");
                final String matchID = mnumstate[0];

                holder.tv_mnum.setText(Html.fromHtml(" <font><u>Match No. " + mnumstate[1] + "</u></font> "));
                holder.tv_date.setText(mnumstate[3]);

                // Tapping the underlined match number opens the completed-match screen for this
                // row's match id. It passes "ViewCompletedMatchActivity" as the callingFrom extra.
                holder.tv_mnum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent go = new Intent(context, ViewCompletedMatchActivity_Cricket.class);
                        go.putExtra("matchid", matchID);
                        go.putExtra("callingFrom", "ViewCompletedMatchActivity");
                        context.startActivity(go);
                    }
                });

                holder.playerImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent go = new Intent(context, ViewPlayerCricketCareerActivity.class);
                        go.putExtra("playerid", plid);
                        context.startActivity(go);
                        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                });
            }

            // Set on every single-player row, whichever branch ran above. It opens the career
            // screen for plid.
            holder.playerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent go = new Intent(context, ViewPlayerCricketCareerActivity.class);
                    go.putExtra("playerid", plid);
                    context.startActivity(go);
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

        } else if (plid2.equals("Team Records")) {
            // A team-record row takes its match details from the match state and its score lines
            // from the sub-stats. The row's plid is not used in this branch.
            holder.RL_team_records.setVisibility(View.VISIBLE);

            // Both score lines and the "vs" separator start hidden. The sub-stats loop reveals
            // only the lines it fills.
            holder.tv_FI_Team.setVisibility(View.GONE);
            holder.tv_FI_scorewkt.setVisibility(View.GONE);
            holder.tv_FI_overs.setVisibility(View.GONE);

            holder.tv_SI_Team.setVisibility(View.GONE);
            holder.tv_SI_scorewkt.setVisibility(View.GONE);
            holder.tv_SI_overs.setVisibility(View.GONE);

            holder.tv_vs.setVisibility(View.GONE);

            holder.RL_tm_substats3.setVisibility(View.VISIBLE);

            // This state needs at least five parts: id, number, ground, date and overs. For
            // example, "ID:3:G:D:20" shows "Match No. 3", "Ground : G", date "D" and "20 Overs".
            String[] mnumstate = mData.get(position).getMnumState().split(":");
            final String matchID = mnumstate[0];
            String overs = mnumstate[4];

            holder.tv_tm_mnum.setText(Html.fromHtml(" <font><u>Match No. " + mnumstate[1] + "</u></font> "));
            holder.tv_tm_ground.setText(Html.fromHtml("<b><span >Ground</span></b> : " + mnumstate[2]));
            holder.tv_tm_date.setText(mnumstate[3]);
            holder.tv_tm_overs.setText(overs + " Overs");

            String[] mstat = mData.get(position).getBoldStats().split(":");
            if (mstat[0].equals("-")) {
                holder.tv_tm_mainStat.setVisibility(View.GONE);
            } else {
                holder.tv_tm_mainStat.setVisibility(View.VISIBLE);
                // Label and value share one view here. The label is bold, and the value is bold
                // and forced to black, unlike the single-player panel, which splits them across
                // two views.
                String boldData = "<b>" + mstat[0] + " : <b><span style='color:black'>" + mstat[1] + "</span></b>";
                holder.tv_tm_mainStat.setText(Html.fromHtml(boldData));

            }

            String rank_temp = "# " + mData.get(position).getRank();
            SpannableStringBuilder str = new SpannableStringBuilder(rank_temp);
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, rank_temp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#0097A7")), 0, rank_temp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tv_tm_rank.setText(str);

            if (!mData.get(position).getSubStats().equals("")) {

                // Each entry has the form "team:runs:wickets:overs" and must have four parts. For
                // example, "A:150:6:20" becomes team A, "150/6" and "(20 ov)". The number of
                // entries picks the form: one entry uses a single combined line, and two entries
                // spread each line over three views. Three or more entries match neither form, so
                // no score line appears.
                String[] substats = mData.get(position).getSubStats().split("`");
                for (int i = 0; i < substats.length; i++) {
                    String[] pair = substats[i].split(":");

                    if (i == 0) {
                        if (!pair[0].equals("-")) {
                            // With one entry, the whole line goes into tv_FI_Team as HTML. For
                            // example, "A:150:6:20" reads bold "A" : 150/6 (20 ov), and the other
                            // two first-line views stay hidden.
                            if (substats.length == 1) {
                                String text = "<b><span >" + pair[0] + "</span></b> : " + pair[1] + "/" + pair[2] + " (" + pair[3] + " ov)";
                                holder.tv_FI_Team.setText(Html.fromHtml(text));
                                holder.tv_FI_Team.setVisibility(View.VISIBLE);
                            } else if (substats.length == 2) {
                                holder.tv_FI_Team.setText(pair[0]);
                                holder.tv_FI_scorewkt.setText(pair[1] + "/" + pair[2]);
                                holder.tv_FI_overs.setText("(" + pair[3] + " ov)");

                                holder.tv_FI_Team.setVisibility(View.VISIBLE);
                                holder.tv_FI_scorewkt.setVisibility(View.VISIBLE);
                                holder.tv_FI_overs.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (i == 1) {
                        if (!pair[0].equals("-")) {
                            if (substats.length == 1) {
                                String text = "<b><span >" + pair[0] + "</span></b> : " + pair[1] + "/" + pair[2] + " (" + pair[3] + " ov)";
                                holder.tv_SI_Team.setText(Html.fromHtml(text));
                                holder.tv_SI_Team.setVisibility(View.VISIBLE);
                                holder.tv_vs.setVisibility(View.VISIBLE);
                            } else if (substats.length == 2) {
                                // The second entry fills the second line and reveals "vs", so both
                                // lines read as one side against the other.
                                holder.tv_SI_Team.setText(pair[0]);
                                holder.tv_SI_scorewkt.setText(pair[1] + "/" + pair[2]);
                                holder.tv_SI_overs.setText("(" + pair[3] + " ov)");

                                holder.tv_SI_Team.setVisibility(View.VISIBLE);
                                holder.tv_SI_scorewkt.setVisibility(View.VISIBLE);
                                holder.tv_SI_overs.setVisibility(View.VISIBLE);
                                holder.tv_vs.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // The whole team panel is the tap target. It opens the completed-match screen for the
            // match id taken from index 0 of this row's state.
            holder.RL_team_records.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent go = new Intent(context, ViewCompletedMatchActivity_Cricket.class);
                    go.putExtra("matchid", matchID);
                    go.putExtra("callingFrom", "ViewCompletedMatchActivity");
                    context.startActivity(go);
                }
            });

        } else {

            // Here plid2 holds a second player id, and both players' names and images are shown
            // side by side.
            holder.RL_twoPartners.setVisibility(View.VISIBLE);

            String origNumber = mData.get(position).getMnumState();
            String[] mnumstate = origNumber.split(":");

            // If the first state field contains "Dismissals", it is comma-separated and its second
            // part labels the second player, while the first player is labelled "Bowler". For
            // example, "Dismissals,Fielder" gives labels Bowler and Fielder joined by " - ".
            // Without "Fielder", the names are joined by " to ".
            if (mnumstate[0].contains("Dismissals")) {

                String[] temp = mnumstate[0].split(",");
                holder.tv_p1_name.setText("Bowler");
                holder.tv_p2_name.setText(temp[1]);
                holder.tv_p1_name.setVisibility(View.VISIBLE);
                holder.tv_p2_name.setVisibility(View.VISIBLE);
                holder.tv_p1name.setText(TournamentActivity_Cricket.getPlayername(plid));
                holder.tv_p2name.setText(TournamentActivity_Cricket.getPlayername(plid2));

                if (mnumstate[0].contains("Fielder")) {
                    holder.tv_dash.setText(" - ");
                } else {
                    holder.tv_dash.setText(" to ");
                }
            } else {
                // Without that marker, the role labels are blanked and hidden and the two names
                // are joined by " & ".
                holder.tv_p1_name.setText("");
                holder.tv_p2_name.setText("");
                holder.tv_p1_name.setVisibility(View.GONE);
                holder.tv_p2_name.setVisibility(View.GONE);

                holder.tv_p1name.setText(TournamentActivity_Cricket.getPlayername(plid));
                holder.tv_p2name.setText(TournamentActivity_Cricket.getPlayername(plid2));
                holder.tv_dash.setText(" & ");
            }

            String rank_temp = "# " + mData.get(position).getRank();
            SpannableStringBuilder str = new SpannableStringBuilder(rank_temp);
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, rank_temp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#0097A7")), 0, rank_temp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tv_p_rank.setText(str);

            // Image rules differ from the single-player panel. "default" loads the bundled
            // drawable, and an empty result hides the image entirely. Any other value is loaded as
            // the full path, with no plyFolder prefix, through the same offline-first,
            // then-network retry.
            final String thumb_image = TournamentActivity_Cricket.getPlayerImage(plid);
            if (thumb_image.equals("default")) {
                holder.player1_Image.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.default_img).into(holder.player1_Image);
            } else if (thumb_image.equals("")) {
                holder.player1_Image.setVisibility(View.GONE);
            } else {
                holder.player1_Image.setVisibility(View.VISIBLE);
                Picasso.get().load(thumb_image).networkPolicy(NetworkPolicy.OFFLINE).into(holder.player1_Image, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(thumb_image).placeholder(R.drawable.default_img).into(holder.player1_Image);
                    }
                });
            }

            final String thumb2_image = TournamentActivity_Cricket.getPlayerImage(plid2);
            if (thumb2_image.equals("default")) {
                holder.player2_Image.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.default_img).into(holder.player2_Image);
            } else if (thumb2_image.equals("")) {
                holder.player2_Image.setVisibility(View.GONE);
            } else {
                holder.player2_Image.setVisibility(View.VISIBLE);
                Picasso.get().load(thumb2_image).networkPolicy(NetworkPolicy.OFFLINE).into(holder.player2_Image, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(thumb2_image).placeholder(R.drawable.default_img).into(holder.player2_Image);
                    }
                });
            }

            // The four pair sub-stat containers are hidden first. The branch below reveals those
            // its layout needs.
            holder.LL_p_substats1.setVisibility(View.GONE);
            holder.LL_p_substats2.setVisibility(View.GONE);
            holder.LL_p_substats3.setVisibility(View.GONE);
            holder.RL_p_substats4.setVisibility(View.GONE);

            // This test uses contains, unlike the equals test in the single-player panel. A state
            // such as "Dismissals,Fielder:No Match Number" therefore still takes the totals
            // layout.
            if (origNumber.contains("No Match Number")) {

                // The totals layout has at most seven cells. tv_p_5 starts the second line,
                // LL_p_substats2, in place of a divider, matching the gap in the vw*_p fields.
                holder.tv_p_1.setVisibility(View.GONE);
                holder.tv_p_2.setVisibility(View.GONE);
                holder.tv_p_3.setVisibility(View.GONE);
                holder.tv_p_4.setVisibility(View.GONE);
                holder.tv_p_5.setVisibility(View.GONE);
                holder.tv_p_6.setVisibility(View.GONE);
                holder.tv_p_7.setVisibility(View.GONE);

                holder.vw1_p.setVisibility(View.GONE);
                holder.vw2_p.setVisibility(View.GONE);
                holder.vw3_p.setVisibility(View.GONE);
                holder.vw5_p.setVisibility(View.GONE);
                holder.vw6_p.setVisibility(View.GONE);

                holder.LL_p_substats1.setVisibility(View.VISIBLE);

                // The format matches the single-player totals: backtick-separated "label:value"
                // entries, with the first always shown and later "-" labels skipped. Entries past
                // the seventh are ignored.
                final String[] temp = mData.get(position).getSubStats().split("`");
                for (int i = 0; i < temp.length; i++) {
                    final String[] pair = temp[i].split(":");
                    String value = "<b><span >" + pair[0] + "</span></b> : " + pair[1];

                    if (i == 0) {
                        // The first value is emphasised. It is bold and black, unlike the plain
                        // values in the later cells.
                        value = "<b><span >" + pair[0] + "</span></b> : <b><span style='color:black'>" + pair[1] + "</span></b>";
                        holder.tv_p_1.setText(Html.fromHtml(value));
                        holder.tv_p_1.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        if (!pair[0].equals("-")) {
                            holder.tv_p_2.setText(Html.fromHtml(value));
                            holder.tv_p_2.setVisibility(View.VISIBLE);
                            holder.vw1_p.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 2) {
                        if (!pair[0].equals("-")) {
                            holder.tv_p_3.setText(Html.fromHtml(value));
                            holder.tv_p_3.setVisibility(View.VISIBLE);
                            holder.vw2_p.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 3) {
                        if (!pair[0].equals("-")) {
                            holder.tv_p_4.setText(Html.fromHtml(value));
                            holder.tv_p_4.setVisibility(View.VISIBLE);
                            holder.vw3_p.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 4) {
                        if (!pair[0].equals("-")) {
                            holder.tv_p_5.setText(Html.fromHtml(value));
                            holder.tv_p_5.setVisibility(View.VISIBLE);
                            holder.LL_p_substats2.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 5) {
                        if (!pair[0].equals("-")) {
                            holder.tv_p_6.setText(Html.fromHtml(value));
                            holder.tv_p_6.setVisibility(View.VISIBLE);
                            holder.vw5_p.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 6) {
                        if (!pair[0].equals("-")) {
                            holder.tv_p_7.setText(Html.fromHtml(value));
                            holder.tv_p_7.setVisibility(View.VISIBLE);
                            holder.vw6_p.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {

                // The per-match layout shows up to four cells on one line, each reset here so a
                // recycled holder starts blank.
                holder.tv_p_11.setVisibility(View.GONE);
                holder.tv_p_12.setVisibility(View.GONE);
                holder.tv_p_13.setVisibility(View.GONE);
                holder.tv_p_14.setVisibility(View.GONE);

                holder.vw11_p.setVisibility(View.GONE);
                holder.vw12_p.setVisibility(View.GONE);
                holder.vw13_p.setVisibility(View.GONE);

                holder.LL_p_substats3.setVisibility(View.VISIBLE);
                holder.RL_p_substats4.setVisibility(View.VISIBLE);

                // The empty-string guard has the same purpose as in the single-player panel:
                // without it, the single empty element would fail on pair[1].
                if (!mData.get(position).getSubStats().equals("")) {
                    final String[] temp = mData.get(position).getSubStats().split("`");
                    for (int i = 0; i < temp.length; i++) {
                        final String[] pair = temp[i].split(":");
                        String value = "<b><span >" + pair[0] + "</span></b> : " + pair[1];

                        if (i == 0) {
                            if (!pair[0].equals("-")) {
                                // The first value is emphasised, bold and black, as in the totals
                                // layout, but here a "-" label hides it.
                                value = "<b><span >" + pair[0] + "</span></b> : <b><span style='color:black'>" + pair[1] + "</span></b>";
                                holder.tv_p_11.setText(Html.fromHtml(value));
                                holder.tv_p_11.setVisibility(View.VISIBLE);
                            }
                        } else if (i == 1) {
                            if (!pair[0].equals("-")) {
                                holder.tv_p_12.setText(Html.fromHtml(value));
                                holder.tv_p_12.setVisibility(View.VISIBLE);
                                holder.vw11_p.setVisibility(View.VISIBLE);
                            }
                        } else if (i == 2) {
                            if (!pair[0].equals("-")) {
                                holder.tv_p_13.setText(Html.fromHtml(value));
                                holder.tv_p_13.setVisibility(View.VISIBLE);
                                holder.vw12_p.setVisibility(View.VISIBLE);
                            }
                        } else if (i == 3) {
                            if (!pair[0].equals("-")) {
                                holder.tv_p_14.setText(Html.fromHtml(value));
                                holder.tv_p_14.setVisibility(View.VISIBLE);
                                holder.vw13_p.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // The state is split again from origNumber with the same indexes: 0 the match id,
                // 1 the number shown and 3 the date. It needs at least four parts.
                String[] mnumstate2 = origNumber.split(":");
                final String matchID = mnumstate2[0];

                holder.tv_p_mnum.setText(Html.fromHtml(" <font><u>Match No. " + mnumstate2[1] + "</u></font> "));
                holder.tv_p_date.setText(mnumstate2[3]);

                holder.tv_p_mnum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent go = new Intent(context, ViewCompletedMatchActivity_Cricket.class);
                        go.putExtra("matchid", matchID);
                        go.putExtra("callingFrom", "ViewCompletedMatchActivity");
                        context.startActivity(go);
                    }
                });
            }

            holder.player1_Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent go = new Intent(context, ViewPlayerCricketCareerActivity.class);
                    go.putExtra("playerid", plid);
                    context.startActivity(go);
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            // Each image opens the career screen of its own player: plid for the first image, plid2
            // for the second.
            holder.player2_Image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent go = new Intent(context, ViewPlayerCricketCareerActivity.class);
                    go.putExtra("playerid", plid2);
                    context.startActivity(go);
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The count comes from the live, possibly filtered list, so it drops as soon as
        // publishResults refills mData.
        return mData.size();
    }


    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread. The worker side builds a fresh result list from mData_full and never touches mData.
     */
    private Filter dataFilter = new Filter() {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            List<StatsCricket> result = new ArrayList<>();
            // A null or empty query returns every snapshot entry, which undoes any earlier
            // narrowing.
            if (constraint == null || constraint.length() == 0) {
                result.addAll(mData_full);
            } else {
                // The query is lowercased and trimmed. A query of only spaces becomes "", which
                // every name contains, so it keeps all player rows and each team row that has at
                // least one label other than "-".
                String filterString = constraint.toString().toLowerCase().trim();
                TournamentActivity_Cricket trAct = new TournamentActivity_Cricket();
                for (StatsCricket obj : mData_full) {
                    String plid = obj.getPlid();
                    String plid2 = obj.getPlid2();
                    // Team-record rows match on the team labels of their innings entries. The
                    // break adds a row at most once even when both teams match.
                    if(plid2.equals("Team Records") ){
                        if(!obj.getSubStats().equals("")) {
                            String[] temp = obj.getSubStats().split("`");
                            for (int i = 0; i < temp.length; i++) {
                                final String[] pair = temp[i].split(":");
                                if(!pair[0].equals("-")){
                                    if (pair[0].toLowerCase().contains(filterString)) {
                                        result.add(obj);
                                        break;
                                    }
                                }
                            }
                        }
                    }else{
                        // Single and pair rows match when either looked-up name contains the
                        // query. For single rows the second lookup uses "-". Both lookups must
                        // return non-null, since toLowerCase is called on them.
                        String curPlayername = TournamentActivity_Cricket.getPlayername(plid);
                        String curPlayername2 = TournamentActivity_Cricket.getPlayername(plid2);
                        if (curPlayername.toLowerCase().contains(filterString) || curPlayername2.toLowerCase().contains(filterString)) {
                            result.add(obj);
                        }
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // The live list is refilled in place, not replaced. notifyDataSetChanged then rebinds
            // every visible row, because no finer change events are computed.
            mData.clear();
            mData.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };


    @Override
    public Filter getFilter() {
        // The same Filter instance is returned each time. Filter.filter drops requests that are
        // still queued when a newer one arrives, so fast typing only publishes the latest query.
        return dataFilter;
    }


    /**
     * Looks up every view of all three panels once, when the holder is created. Binding then only
     * sets text, visibility and listeners, and never searches the row again.
     */
    public static class StatsViewHolder extends RecyclerView.ViewHolder {

        public View mView;
        RelativeLayout rlayout;

        TextView tv_name;
        TextView tv_tmname;
        CircleImageView playerImageView;
        TextView tv_rank;
        TextView tv_mainStat;
        /**
         * Totals cells of the single-player panel. The divider set has no vw4, because the fifth
         * cell begins a new line.
         */
        TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7, tv_8, tv_9;
        View vw1, vw2, vw3, vw5, vw6, vw7, vw8;
        /**
         * Per-match cells of the single-player panel. tv_ground, declared below, takes the fifth
         * entry.
         */
        TextView tv_11, tv_12, tv_13, tv_14, tv_15;
        View vw11, vw12, vw13, vw14, vw16;
        TextView tv_date;
        TextView tv_mnum;
        TextView tv_ground;
        TextView tv_substats;

        LinearLayout LL_substats1;
        LinearLayout LL_substats2;
        LinearLayout LL_substats3;
        RelativeLayout RL_substats4;

        RelativeLayout RL_noPartners;
        RelativeLayout RL_twoPartners;
        RelativeLayout RL_team_records;

        //two players
        TextView tv_p1name;
        TextView tv_p2name;
        TextView tv_dash;

        TextView tv_p_rank;
        TextView tv_p_date;
        TextView tv_p_mnum;
        LinearLayout LL_p_substats1;
        LinearLayout LL_p_substats2;
        LinearLayout LL_p_substats3;
        RelativeLayout RL_p_substats4;

        CircleImageView player1_Image;
        CircleImageView player2_Image;

        /**
         * Role labels shown above the two names only for entries whose state contains
         * "Dismissals".
         */
        TextView tv_p1_name, tv_p2_name;
        TextView tv_p_1, tv_p_2, tv_p_3, tv_p_4, tv_p_5, tv_p_6, tv_p_7;
        TextView tv_p_11, tv_p_12, tv_p_13, tv_p_14;

        View vw1_p, vw2_p, vw3_p, vw5_p, vw6_p;
        View vw11_p, vw12_p, vw13_p;

        //team records
        RelativeLayout RL_tm_substats3;
        TextView tv_tm_rank;
        TextView tv_tm_mnum;
        /**
         * The first sub-stats line of a team-record row, either one combined HTML string or team,
         * score/wickets and overs in three views.
         */
        TextView tv_FI_Team;
        TextView tv_FI_scorewkt;
        TextView tv_FI_overs;
        /**
         * The second sub-stats line, filled only from a second entry and paired with tv_vs.
         */
        TextView tv_SI_Team;
        TextView tv_SI_scorewkt;
        TextView tv_SI_overs;
        TextView tv_tm_mainStat;
        TextView tv_mainStat_header;
        TextView tv_tm_ground;
        TextView tv_tm_date;
        TextView tv_tm_overs;
        TextView tv_vs;

        /**
         * Each field is resolved by id against the inflated row. If the layout lacked an id, its
         * field would be null and the bind code touching it would throw.
         */
        public StatsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            tv_name = mView.findViewById(R.id.textview_name);
            tv_tmname = mView.findViewById(R.id.textview_tmname);
            tv_rank = mView.findViewById(R.id.tv_rank);
            tv_mainStat = mView.findViewById(R.id.tv_mainStat);
            tv_1 = mView.findViewById(R.id.tv_1);
            tv_2 = mView.findViewById(R.id.tv_2);
            tv_3 = mView.findViewById(R.id.tv_3);
            tv_4 = mView.findViewById(R.id.tv_4);
            tv_5 = mView.findViewById(R.id.tv_5);
            tv_6 = mView.findViewById(R.id.tv_6);
            tv_7 = mView.findViewById(R.id.tv_7);
            tv_8 = mView.findViewById(R.id.tv_8);
            tv_9 = mView.findViewById(R.id.tv_9);
            tv_11 = mView.findViewById(R.id.tv_11);
            tv_12 = mView.findViewById(R.id.tv_12);
            tv_13 = mView.findViewById(R.id.tv_13);
            tv_14 = mView.findViewById(R.id.tv_14);
            tv_15 = mView.findViewById(R.id.tv_15);
            tv_ground = mView.findViewById(R.id.tv_ground);
            tv_date = mView.findViewById(R.id.tv_date);
            tv_mnum = mView.findViewById(R.id.tv_mnum);
            LL_substats1 = mView.findViewById(R.id.LL_substats);
            LL_substats2 = mView.findViewById(R.id.LL_substats2);
            LL_substats3 = mView.findViewById(R.id.LL_substats3);
            RL_substats4 = mView.findViewById(R.id.RL_substats4);
            playerImageView = mView.findViewById(R.id.profile_image);
            vw1 = mView.findViewById(R.id.vw1);
            vw2 = mView.findViewById(R.id.vw2);
            vw3 = mView.findViewById(R.id.vw3);
            vw5 = mView.findViewById(R.id.vw5);
            vw6 = mView.findViewById(R.id.vw6);
            vw7 = mView.findViewById(R.id.vw7);
            vw8 = mView.findViewById(R.id.vw8);
            vw11 = mView.findViewById(R.id.vw11);
            vw12 = mView.findViewById(R.id.vw12);
            vw13 = mView.findViewById(R.id.vw13);
            vw14 = mView.findViewById(R.id.vw14);
            vw16 = mView.findViewById(R.id.vw16);
            RL_noPartners = mView.findViewById(R.id.RL_noPartners);
            RL_twoPartners = mView.findViewById(R.id.RL_twoPartners);
            RL_team_records = mView.findViewById(R.id.RL_team_records);

            //players
            tv_p1name = mView.findViewById(R.id.textview_p1_name);
            tv_p2name = mView.findViewById(R.id.textview_p2_name);
            tv_dash = mView.findViewById(R.id.textview_dash);

            tv_p_rank = mView.findViewById(R.id.tv_p_rank);
            tv_p_date = mView.findViewById(R.id.tv_p_date);
            tv_p_mnum = mView.findViewById(R.id.tv_p_mnum);
            LL_p_substats1 = mView.findViewById(R.id.LL_p_substats);
            LL_p_substats2 = mView.findViewById(R.id.LL_p_substats2);
            LL_p_substats3 = mView.findViewById(R.id.LL_p_substats3);
            RL_p_substats4 = mView.findViewById(R.id.RL_p_substats4);

            player1_Image = mView.findViewById(R.id.image1);
            player2_Image = mView.findViewById(R.id.image2);

            tv_p1_name = mView.findViewById(R.id.tv_p1_name);
            tv_p2_name = mView.findViewById(R.id.tv_p2_name);
            tv_p_1 = mView.findViewById(R.id.tv_p_1);
            tv_p_2 = mView.findViewById(R.id.tv_p_2);
            tv_p_3 = mView.findViewById(R.id.tv_p_3);
            tv_p_4 = mView.findViewById(R.id.tv_p_4);
            tv_p_5 = mView.findViewById(R.id.tv_p_5);
            tv_p_6 = mView.findViewById(R.id.tv_p_6);
            tv_p_7 = mView.findViewById(R.id.tv_p_7);
            tv_p_11 = mView.findViewById(R.id.tv_p_11);
            tv_p_12 = mView.findViewById(R.id.tv_p_12);
            tv_p_13 = mView.findViewById(R.id.tv_p_13);
            tv_p_14 = mView.findViewById(R.id.tv_p_14);

            vw1_p = mView.findViewById(R.id.vw1_p);
            vw2_p = mView.findViewById(R.id.vw2_p);
            vw3_p = mView.findViewById(R.id.vw3_p);
            vw5_p = mView.findViewById(R.id.vw5_p);
            vw6_p = mView.findViewById(R.id.vw6_p);
            vw11_p = mView.findViewById(R.id.vw11_p);
            vw12_p = mView.findViewById(R.id.vw12_p);
            vw13_p = mView.findViewById(R.id.vw13_p);

            //team records

            RL_tm_substats3 = mView.findViewById(R.id.RL_tm_substats3);
            tv_tm_rank = mView.findViewById(R.id.tv_tm_rank);
            tv_tm_mnum = mView.findViewById(R.id.tv_tm_mnum);
            tv_FI_Team = mView.findViewById(R.id.tv_FI_Team);
            tv_FI_scorewkt = mView.findViewById(R.id.tv_FI_scorewkt);
            tv_FI_overs = mView.findViewById(R.id.tv_FI_overs);

            tv_SI_Team = mView.findViewById(R.id.tv_SI_Team);
            tv_SI_scorewkt = mView.findViewById(R.id.tv_SI_scorewkt);
            tv_SI_overs = mView.findViewById(R.id.tv_SI_overs);

            tv_tm_mainStat = mView.findViewById(R.id.tv_tm_mainStat);
            tv_mainStat_header = mView.findViewById(R.id.tv_mainStat_header);
            tv_tm_ground = mView.findViewById(R.id.tv_tm_ground);
            tv_tm_date = mView.findViewById(R.id.tv_tm_date);
            tv_tm_overs = mView.findViewById(R.id.tv_tm_overs);

            tv_vs = mView.findViewById(R.id.tv_vs);

            // The match number is made clickable up front, although setting its click listener
            // during binding would also make it clickable.
            tv_mnum.setClickable(true);

            rlayout = mView.findViewById(R.id.RL);

        }

    }
}
