/*
 * Builds the second team's tab: players with status "yes" go in the upper list and players with
 * "no" go in the substitutes list. Each row can be tapped to open that player's career screen. It
 * reuses the layout fragment_view_squad_a and reads the SI lists, SI_captain and SportsType, which
 * ViewSquadActivity stores statically before the pager creates its pages. The parallel source
 * lists are split into two new sets of parallel lists, one per ListView, and each set gets its own
 * ViewSquadAdapter.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.Squad;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewPlayer.ViewPlayerCareerActivity;

import java.util.ArrayList;

public class ViewSquadBFragment extends Fragment {
    ListView listview, listview_sub;
    ViewSquadActivity sqdAct;
    RelativeLayout RL_substitute;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_view_squad_a, container, false);
        // Only static members are read through this instance, so it carries no state of its own.
        // The data is whatever the activity's onCreate last assigned.
        sqdAct = new ViewSquadActivity();
        listview = (ListView)view.findViewById(R.id.listview_squad);
        listview_sub = (ListView)view.findViewById(R.id.listview_substitute);
        RL_substitute=(RelativeLayout)view.findViewById(R.id.RL_substitute);

        // Cricket hides the substitutes section, but its adapter is still attached further down.
        if (sqdAct.SportsType.equals("Cricket")){
            listview_sub.setVisibility(View.GONE);
            RL_substitute.setVisibility(View.GONE);
        }

        ArrayList<String> tempp_id = new ArrayList<>();
        ArrayList<String> tempp_name = new ArrayList<>();
        ArrayList<String> tempp_role = new ArrayList<>();
        ArrayList<String> tempp_thumbspath = new ArrayList<>();
        ArrayList<String> tempp_status = new ArrayList<>();
        ArrayList<String> tempp_number = new ArrayList<>();
        // The id list sets the loop length, and each index is read from all six SI lists, so a
        // shorter list would fail on get. For statuses [no, yes, yes], source rows 1 and 2 are
        // copied here as positions 0 and 1.
        for (int i=0; i<sqdAct.arrList_SI_squad_ids.size();i++) {
            if (sqdAct.arrList_SI_squad_status.get(i).equals("yes")) {
                tempp_id.add(sqdAct.arrList_SI_squad_ids.get(i));
                tempp_name.add(sqdAct.arrList_SI_squad_names.get(i));
                tempp_role.add(sqdAct.arrList_SI_squad_roles.get(i));
                tempp_thumbspath.add(sqdAct.arrList_SI_squad_thumbs.get(i));
                tempp_status.add(sqdAct.arrList_SI_squad_status.get(i));
                tempp_number.add(sqdAct.arrList_SI_squad_number.get(i));
            }
        }

        // SI_captain is passed so the adapter marks this team's captain, not the first team's.
        ViewSquadAdapter adapterA = new ViewSquadAdapter(getContext(),tempp_id,tempp_name, tempp_role,
                tempp_thumbspath,tempp_status,tempp_number,sqdAct.SI_captain,sqdAct.SportsType);
        listview.setAdapter(adapterA);//set adapter to lisview
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The position is an index into tempp_id. In the example above, tapping position 0 opens
        // source row 1.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //You now have the position
                Intent intent = new Intent(getContext(), ViewPlayerCareerActivity.class);
                intent.putExtra("playerid", tempp_id.get(position));
                intent.putExtra("callingFrom", "ViewPlayerCareerActivity");//Which activity call this
                startActivity(intent);
                // Applied right after startActivity so the new screen slides in from the right.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });


        ArrayList<String> temps_id = new ArrayList<>();
        ArrayList<String> temps_name = new ArrayList<>();
        ArrayList<String> temps_role = new ArrayList<>();
        ArrayList<String> temps_thumbspath = new ArrayList<>();
        ArrayList<String> temps_status = new ArrayList<>();
        ArrayList<String> temps_number = new ArrayList<>();
        // A second pass over the same lists keeps the "no" rows. With [no, yes, yes], only source
        // row 0 is a substitute. Status strings other than "yes" and "no" appear in neither list.
        for (int i=0; i<sqdAct.arrList_SI_squad_ids.size();i++) {
            if (sqdAct.arrList_SI_squad_status.get(i).equals("no")) {
                temps_id.add(sqdAct.arrList_SI_squad_ids.get(i));
                temps_name.add(sqdAct.arrList_SI_squad_names.get(i));
                temps_role.add(sqdAct.arrList_SI_squad_roles.get(i));
                temps_thumbspath.add(sqdAct.arrList_SI_squad_thumbs.get(i));
                temps_status.add(sqdAct.arrList_SI_squad_status.get(i));
                temps_number.add(sqdAct.arrList_SI_squad_number.get(i));
            }
        }

        ViewSquadAdapter adapterB = new ViewSquadAdapter(getContext(),temps_id,temps_name, temps_role,
                temps_thumbspath,temps_status,temps_number,sqdAct.SI_captain,sqdAct.SportsType);
        listview_sub.setAdapter(adapterB);//set adapter to lisview
        listview_sub.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Uses temps_id, because positions here count only substitute rows.
        listview_sub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //You now have the position
                Intent intent = new Intent(getContext(), ViewPlayerCareerActivity.class);
                intent.putExtra("playerid", temps_id.get(position));
                intent.putExtra("callingFrom", "ViewPlayerCareerActivity");//Which activity call this
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        return view;
    }
}
