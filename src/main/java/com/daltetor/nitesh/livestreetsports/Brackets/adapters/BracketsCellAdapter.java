/*
 * Binds one bracket match cell for each MatchData in a round's list: names, scores, match title,
 * date and team logos, with the winning side's name and score shown in green. About 100 ms after
 * each bind, a posted task slides the cell's root layout to the height stored in its MatchData.
 * The task is skipped if the holder has since been reused for another position. Tapping a cell
 * whose match id is not "-" opens a completed-match screen, chosen as the Kabaddi or Cricket
 * activity from the static sportsType of TournamentBracketsActivity. setList swaps the whole list
 * and rebinds every visible cell.
 */
package com.daltetor.nitesh.livestreetsports.Brackets.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Brackets.BracketsRoundFragment;
import com.daltetor.nitesh.livestreetsports.Brackets.TournamentBracketsActivity;
import com.daltetor.nitesh.livestreetsports.Brackets.models.MatchData;
import com.daltetor.nitesh.livestreetsports.Brackets.models.SlideAnimation;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.CompleteMatch.ViewCompletedMatchActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.CompleteMatch.ViewCompletedMatchActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BracketsCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private BracketsRoundFragment fragment;
    /**
     * Held by reference, not copied. setList replaces it, and getItemCount follows its size.
     */
    private ArrayList<MatchData> list;

    public BracketsCellAdapter(BracketsRoundFragment fragment, Context context, ArrayList<MatchData> list)
    {
        this.fragment = fragment;
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_cell_brackets, viewGroup, false);
        return new BracketsCellViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // onCreateViewHolder only ever returns BracketsCellViewHolder, so this check just guards
        // the cast.
        if(holder instanceof BracketsCellViewHolder)
        {
            BracketsCellViewHolder viewHolder = (BracketsCellViewHolder)holder;
            setFields(viewHolder, position);
        }
    }

    private void setFields(final BracketsCellViewHolder viewHolder, final int positon)
    {
        // A Handler built without a Looper uses the calling thread's looper, which is the UI
        // thread during binding, so the delayed task may touch views.
        Handler h= new Handler();
        int delay= 100; //milliseconds

        // Read now rather than inside the task, so the height belongs to the item bound at this
        // moment.
        final int height = list.get(positon).getHeight();
        h.postDelayed(new Runnable()
        {
            public void run()
            {
                // The holder can be recycled within the 100 ms. If it is bound to position 3 and
                // then rebound to 7, it reports 7 when the first task runs, so that task skips and
                // only the second one applies its height.
                if(viewHolder.getAdapterPosition() == positon)
                {
                    viewHolder.setAnimation(height);
                }
            }
        }, delay);

        // Each setter calls equals on winnerTeam, so it must be non-null. "first" marks team one,
        // "second" marks team two, and any other value leaves both sides white.
        viewHolder.setTeamOneName_tv(list.get(positon).getCompetitorOne().getName(), list.get(positon).getWinnerTeam());
        viewHolder.setTeamTwoName_tv(list.get(positon).getCompetitorTwo().getName(),list.get(positon).getWinnerTeam());
        viewHolder.setTeamOneScore_tv(list.get(positon).getCompetitorOne().getScore(),list.get(positon).getWinnerTeam());
        viewHolder.setTeamTwoScore_tv(list.get(positon).getCompetitorTwo().getScore(),list.get(positon).getWinnerTeam());
        viewHolder.setMatchNumber_tv(list.get(positon).getMatchTitle());
        viewHolder.setMatchDate_tv(list.get(positon).getMatchDate());
        viewHolder.setTeamlogos(list.get(positon).getCompetitorOne().getLogo(),list.get(positon).getCompetitorTwo().getLogo());

        //On Click of Cell Opn scorecard of Match
        viewHolder.getView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A match id of "-" means the cell has no match to open, so the tap does nothing.
                if(!list.get(positon).getMatchId().equals("-"))
                {
                    // Kabaddi opens its own completed-match activity, and every other sport type,
                    // not only Cricket, opens the Cricket one. The type is read at tap time, so it
                    // is the value last set by a TournamentBracketsActivity.
                    Intent i = new Intent(context, TournamentBracketsActivity.sportsType.equals("Kabaddi") ? ViewCompletedMatchActivity.class : ViewCompletedMatchActivity_Cricket.class);
                    i.putExtra("matchid",list.get(positon).getMatchId());
                    i.putExtra("callingFrom","ViewCompletedMatchActivity");
                    context.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible cell, so each one posts a fresh height animation.
     */
    public void setList(ArrayList<MatchData> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    public class BracketsCellViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tv_teamOneName;
        private TextView tv_teamTwoName;

        private TextView tv_teamOneScore;
        private TextView tv_teamTwoScore;

        private TextView tv_matchnumber;
        private TextView tv_matchdate;
        private RelativeLayout rootLayout;
        private Animation animation;

        private CircleImageView img_teamOne;
        private CircleImageView img_teamTwo;

        private View mView;

        public BracketsCellViewHolder(View v)
        {
            super(v);
            tv_teamOneName = (TextView) v.findViewById(R.id.team_one_name);
            tv_teamTwoName = (TextView) v.findViewById(R.id.team_two_name);

            tv_teamOneScore = (TextView) v.findViewById(R.id.team_one_score);
            tv_teamTwoScore = (TextView) v.findViewById(R.id.team_two_score);

            tv_matchnumber = (TextView) v.findViewById(R.id.team_title);
            tv_matchdate = (TextView) v.findViewById(R.id.play_date);

            rootLayout = (RelativeLayout) v.findViewById(R.id.layout_root);

            img_teamOne = (CircleImageView)v.findViewById(R.id.team_one_logo);
            img_teamTwo = (CircleImageView)v.findViewById(R.id.team_two_logo);
            mView = v;
        }

        public void setAnimation(int height)
        {
            // Passes the layout's current drawn height and the target height from MatchData, and
            // runs for 200 ms at constant speed.
            animation = new SlideAnimation(rootLayout, rootLayout.getHeight(), height);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(200);
            rootLayout.setAnimation(animation);
            rootLayout.startAnimation(animation);
        }

        /**
         * The else branch resets the color to white because a recycled holder may still carry
         * green from a match it showed before.
         */
        public void setTeamOneName_tv(String one, String winnerTeam)
        {
            tv_teamOneName.setText(one);
            if(winnerTeam.equals("first"))
            {
                tv_teamOneName.setTextColor(Color.GREEN);
            }
            else
            {
                tv_teamOneName.setTextColor(Color.WHITE);
            }
        }

        public void setTeamOneScore_tv(String scoreone, String winnerTeam)
        {
            tv_teamOneScore.setText(scoreone);
            if(winnerTeam.equals("first"))
            {
                tv_teamOneScore.setTextColor(Color.GREEN);
            }
            else
            {
                tv_teamOneScore.setTextColor(Color.WHITE);
            }
        }

        public void setTeamTwoScore_tv(String scoreTwo, String winnerTeam)
        {
            tv_teamTwoScore.setText(scoreTwo);
            if(winnerTeam.equals("second"))
            {
                tv_teamTwoScore.setTextColor(Color.GREEN);
            }
            else
            {
                tv_teamTwoScore.setTextColor(Color.WHITE);
            }
        }

        /**
         * Team two turns green only when winnerTeam is "second"; anything else, including "first",
         * sets white.
         */
        public void setTeamTwoName_tv(String two, String winnerTeam)
        {
            tv_teamTwoName.setText(two);
            if(winnerTeam.equals("second"))
            {
                tv_teamTwoName.setTextColor(Color.GREEN);
            }
            else
            {
                tv_teamTwoName.setTextColor(Color.WHITE);
            }
        }

        public void setMatchNumber_tv(String match)
        {
            tv_matchnumber.setText(match);
        }

        public void setMatchDate_tv(String matchdate)
        {
            tv_matchdate.setText(matchdate);
        }

        public View getView()
        {
            return mView;
        }

        /**
         * For each logo, "-" hides the image with GONE, which also removes it from the layout. Any
         * other value is handed to Picasso as the image location to load.
         */
        public void setTeamlogos(final String logoteamOne, final String logoteamTwo)
        {
            if(logoteamOne.equals("-"))
            {
                img_teamOne.setVisibility(View.GONE);
            }
            else
            {
                img_teamOne.setVisibility(View.VISIBLE);
                if (logoteamOne.equals("-"))
                {
                    Picasso.get().load(R.mipmap.defaultteam).into(img_teamOne);
                }
                else
                {
                    // NetworkPolicy.OFFLINE makes Picasso look only in its memory and disk caches.
                    // If that fails, onError repeats the load with the network allowed and shows
                    // the default team image until it arrives.
                    Picasso.get().load(logoteamOne).networkPolicy(NetworkPolicy.OFFLINE)
                            .into(img_teamOne, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(Exception e)
                                {
                                    Picasso.get().load(logoteamOne).placeholder(R.mipmap.defaultteam).into(img_teamOne);
                                }
                            });
                }
            }

            if(logoteamTwo.equals("-"))
            {
                img_teamTwo.setVisibility(View.GONE);
            }
            else
            {
                img_teamTwo.setVisibility(View.VISIBLE);
                if (logoteamTwo.equals("-"))
                {
                    Picasso.get().load(R.mipmap.defaultteam).into(img_teamTwo);
                }
                else {
                    // Same cache-first load with network fallback as for team one.
                    Picasso.get().load(logoteamTwo).networkPolicy(NetworkPolicy.OFFLINE)
                            .into(img_teamTwo, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(Exception e)
                                {
                                    Picasso.get().load(logoteamTwo).placeholder(R.mipmap.defaultteam).into(img_teamTwo);
                                }
                            });
                }
            }

        }

    }


}
