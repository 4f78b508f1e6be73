package com.daltetor.nitesh.livestreetsports.Brackets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Brackets.adapters.BracketsCellAdapter;
import com.daltetor.nitesh.livestreetsports.Brackets.models.MatchData;
import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;

/**
 * One column of the brackets: the round's title over a list of its match cells. The matches are
 * the BracketsFragment's own list for this round, so height changes made there show here on the
 * next refresh.
 */
public class BracketsRoundFragment extends Fragment
{
    private int round;
    private ArrayList<MatchData> list;
    private BracketsCellAdapter adapter;

    public static BracketsRoundFragment newInstance(int round)
    {
        BracketsRoundFragment fragment = new BracketsRoundFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("round", round);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_brackets_round, container, false);
        round = getArguments().getInt("round");

        // The parent is the BracketsFragment whose ViewPager holds this column.
        BracketsFragment bracketsFragment = (BracketsFragment) getParentFragment();
        list = bracketsFragment.getRoundMatches(round);

        TextView tv_roundTitle = view.findViewById(R.id.tv_round_title);
        tv_roundTitle.setText(bracketsFragment.getRoundTitle(round));

        RecyclerView recyclerRound = view.findViewById(R.id.recycler_round_matches);
        recyclerRound.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BracketsCellAdapter(this, getContext(), list);
        recyclerRound.setAdapter(adapter);
        return view;
    }

    /**
     * Rebinds every cell, so each one slides to the height now stored in its MatchData.
     */
    public void refreshCells()
    {
        if (adapter != null)
        {
            adapter.setList(list);
        }
    }
}
