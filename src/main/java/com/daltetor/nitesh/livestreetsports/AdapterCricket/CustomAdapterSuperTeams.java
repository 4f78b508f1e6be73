/*
 * Lists the teams chosen for the super round, one row per team with a close icon. Tapping the icon
 * removes that team from the static id and group lists on TournamentActivity_Cricket, writes the
 * rebuilt list to the tournament record and calls the edit fragment to refill its list. The count
 * comes from teamID_list, and teamName_list supplies the label at the same index.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditTournamentInfoFragment_cricket;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomAdapterSuperTeams extends ArrayAdapter {

    ArrayList<String> teamID_list = new ArrayList<>();
    ArrayList<String> teamName_list = new ArrayList<>();

    Activity context;
    TextView tv;
    String Group;


    public CustomAdapterSuperTeams(

            Activity context,
            ArrayList<String> teamID_list,
            ArrayList<String> teamName_list,
            String Group
    ) {

        super(context, R.layout.customlist_overs, teamID_list);

        this.context = context;

        this.teamID_list = teamID_list;
        this.teamName_list = teamName_list;
        this.Group = Group;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        // getView is overridden, so rows come from custom_closelist rather than the resource given
        // to the superclass.
        View view = inflater.inflate(R.layout.custom_closelist, null, true);

        TextView tv_addpartby = view.findViewById(R.id.textview_teamname);
        ImageView closeImage = view.findViewById(R.id.closeImage);

        tv_addpartby.setText(teamName_list.get(position));

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new TournamentActivity_Cricket();
                String team_id = teamID_list.get(position);
                // superTeamId_arr and superTeamGroup_arr are parallel, so the same index is
                // removed from both. The id must be present: indexOf gives -1 otherwise, and
                // remove(-1) throws.
                int index = TournamentActivity_Cricket.superTeamId_arr.indexOf(team_id);
                TournamentActivity_Cricket.superTeamId_arr.remove(index);
                TournamentActivity_Cricket.superTeamGroup_arr.remove(index);

                // Rebuild the super round teams string ("id,group" entries joined by '`'), save it and refresh the list

                String superRoundTeams_str_new = "";
                // Example: ids "t1" and "t2" with groups "A" and "B" give "t1,A`t2,B". When no
                // teams remain, the string stays "" and that is written.
                for(int i=0; i<TournamentActivity_Cricket.superTeamId_arr.size(); i++){

                    if(i==0){
                        superRoundTeams_str_new = TournamentActivity_Cricket.superTeamId_arr.get(i) +","+ TournamentActivity_Cricket.superTeamGroup_arr.get(i);
                    }else{
                        superRoundTeams_str_new = superRoundTeams_str_new +"`"+ TournamentActivity_Cricket.superTeamId_arr.get(i) +","+ TournamentActivity_Cricket.superTeamGroup_arr.get(i);
                    }
                }

                Map<String, Object> postValues = new HashMap<>();
                postValues.put("superRoundTeams", superRoundTeams_str_new);
                new EditTournamentInfoFragment_cricket();
                // The map carries only the superRoundTeams key, built from the lists as they stand
                // after the removal.
                EditTournamentInfoFragment_cricket.tourDatabase.updateChildren(postValues);

                EditTournamentInfoFragment_cricket.fillTeamsList_superRound(context);
                Toast.makeText(getContext(), "Removed successfully", Toast.LENGTH_SHORT).show();
            }
        });


        return view;

    }

}
