/*
 * Builds rows of a player score list: name, team, number, round photo, and up to eight labelled
 * score cells parsed from one string per player. Every header, value and divider is hidden first.
 * The parser then reveals only the cells it fills, in order, so a row with three accepted scores
 * shows exactly three cells. The first accepted score reveals LL_pom1 and the fifth reveals
 * LL_pom2. The photo URL and the Cricket rule for hiding the number both depend on SportsType.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomPlayersScoreAdapter extends ArrayAdapter {

    /**
     * Parallel lists are read at the same position. playername_arr sets the row count, so the
     * others must be at least as long. Each score_arr entry feeds the cell parser below.
     */
    private final ArrayList<String> playername_arr,score_arr,thumbpath_arr,number_arr,teamname_arr;
    private final Activity context;
    /**
     * Only "Cricket" and "Kabaddi" change behaviour. Other values leave the number shown and skip
     * remote photo loading. It must be non-null, since getView calls equals on it.
     */
    String SportsType="";
    public CustomPlayersScoreAdapter(Activity context, ArrayList<String> playername_arr,ArrayList<String> score_arr
            , ArrayList<String> thumbpath_arr, ArrayList<String> number_arr, ArrayList<String> teamname_arr, String SportsType) {
        super(context, R.layout.dialog_listview,playername_arr);
        this.context=context;
        this.playername_arr=playername_arr;
        this.score_arr=score_arr;
        this.thumbpath_arr=thumbpath_arr;
        this.number_arr=number_arr;
        this.teamname_arr=teamname_arr;
        this.SportsType=SportsType;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on each call, and the hiding below sets every score cell to GONE
        // however the layout declares it.
        view = inflater.inflate(R.layout.custom_playerscore_list,null,true);
        final TextView textview_name= (TextView) view.findViewById(R.id.textview_name);
        TextView textview_tmname= (TextView) view.findViewById(R.id.textview_tmname);
        final CircleImageView profile_image= (CircleImageView) view.findViewById(R.id.profile_image);
        TextView textview_number= (TextView) view.findViewById(R.id.textview_number);
        View view_number=view.findViewById(R.id.view_num);
        LinearLayout LL_pom1= (LinearLayout) view.findViewById(R.id.LL_pom1);
        LinearLayout LL_pom2= (LinearLayout) view.findViewById(R.id.LL_pom2);


        TextView tv_header1=(TextView)view.findViewById(R.id.tv_header1);
        TextView tv_header2=(TextView)view.findViewById(R.id.tv_header2);
        TextView tv_header3=(TextView)view.findViewById(R.id.tv_header3);
        TextView tv_header4=(TextView)view.findViewById(R.id.tv_header4);
        TextView tv_header5=(TextView)view.findViewById(R.id.tv_header5);
        TextView tv_header6=(TextView)view.findViewById(R.id.tv_header6);
        TextView tv_header7=(TextView)view.findViewById(R.id.tv_header7);
        TextView tv_header8=(TextView)view.findViewById(R.id.tv_header8);

        TextView tv_value1=(TextView)view.findViewById(R.id.tv_value1);
        TextView tv_value2=(TextView)view.findViewById(R.id.tv_value2);
        TextView tv_value3=(TextView)view.findViewById(R.id.tv_value3);
        TextView tv_value4=(TextView)view.findViewById(R.id.tv_value4);
        TextView tv_value5=(TextView)view.findViewById(R.id.tv_value5);
        TextView tv_value6=(TextView)view.findViewById(R.id.tv_value6);
        TextView tv_value7=(TextView)view.findViewById(R.id.tv_value7);
        TextView tv_value8=(TextView)view.findViewById(R.id.tv_value8);

        View view1=view.findViewById(R.id.view1);
        View view2=view.findViewById(R.id.view2);
        View view3=view.findViewById(R.id.view3);
        View view4=view.findViewById(R.id.view4);
        View view5=view.findViewById(R.id.view5);

        // All eight header/value pairs and all five dividers start hidden so unused cells take no
        // space. The loop turns on only the ones it fills.
        tv_header1.setVisibility(View.GONE);
        tv_header2.setVisibility(View.GONE);
        tv_header3.setVisibility(View.GONE);
        tv_header4.setVisibility(View.GONE);
        tv_header5.setVisibility(View.GONE);
        tv_header6.setVisibility(View.GONE);
        tv_header7.setVisibility(View.GONE);
        tv_header8.setVisibility(View.GONE);
        tv_value1.setVisibility(View.GONE);
        tv_value2.setVisibility(View.GONE);
        tv_value3.setVisibility(View.GONE);
        tv_value4.setVisibility(View.GONE);
        tv_value5.setVisibility(View.GONE);
        tv_value6.setVisibility(View.GONE);
        tv_value7.setVisibility(View.GONE);
        tv_value8.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        view5.setVisibility(View.GONE);

        textview_name.setText(playername_arr.get(position));
        textview_tmname.setText(teamname_arr.get(position));
        textview_number.setText(number_arr.get(position));
        if(SportsType.equals("Cricket")){
            textview_number.setVisibility(View.GONE);
            view_number.setVisibility(View.GONE);
        }

        // "not exist" means the player has no photo, so the default drawable is used and no URL is
        // built.
        if(thumbpath_arr.get(position).equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        }
        else {
            // Try the cached image first, fall back to loading it from the network
            if(SportsType.equals("Cricket")){
                // The URL is the plyFolder value of a newly constructed activity object followed
                // by the stored thumbnail path.
                TournamentActivity_Cricket t=new TournamentActivity_Cricket();
                final String imgurl= t.plyFolder+thumbpath_arr.get(position);
                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(profile_image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        // Reached only when the offline cache misses. The network load shows
                        // default_img in the meantime.
                        Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(profile_image);
                    }
                });
            }
            else if(SportsType.equals("Kabaddi")){
                TournamentActivity_Kabaddi t=new TournamentActivity_Kabaddi();
                final String imgurl= t.plyFolder+thumbpath_arr.get(position);
                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(profile_image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(profile_image);
                    }
                });
            }
        }

        // Both blocks start hidden. The first and fifth accepted scores reveal them.
        LL_pom1.setVisibility(View.GONE);
        LL_pom2.setVisibility(View.GONE);
        // Scores come as "name:value" entries separated by '|'; entries whose value contains '-' are skipped
        String all_score[]=score_arr.get(position).split("\\|");
        // j counts accepted entries and picks the next free cell, while i walks all entries. A
        // skipped entry advances i but not j.
        int j=1;
        for(int i=0;i<all_score.length;i++){
            String score_str[]=all_score[i].split(":");
            // contains("-") also skips any value with a hyphen, such as a negative number.
            // Example: "Runs:25|Wkts:-|Catches:2" gives three entries. Wkts is skipped, Runs fills
            // cell 1 and reveals LL_pom1, and Catches fills cell 2 and reveals view1.
            if(!score_str[1].contains("-")){
                // Dividers appear with cells 2, 3, 5, 6 and 8 (view1 to view5). Cells 4 and 7 show
                // no divider of their own.
                if (j==1){
                    tv_header1.setText(score_str[0]+" : ");
                    tv_value1.setText(score_str[1]);
                    tv_header1.setVisibility(View.VISIBLE);
                    tv_value1.setVisibility(View.VISIBLE);
                    LL_pom1.setVisibility(View.VISIBLE);
                }
                else if (j==2){
                    tv_header2.setText(score_str[0]+" : ");
                    tv_value2.setText(score_str[1]);
                    tv_header2.setVisibility(View.VISIBLE);
                    tv_value2.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                }
                else if (j==3){
                    tv_header3.setText(score_str[0]+" : ");
                    tv_value3.setText(score_str[1]);
                    tv_header3.setVisibility(View.VISIBLE);
                    tv_value3.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                }
                else if (j==4){
                    tv_header4.setText(score_str[0]+" : ");
                    tv_value4.setText(score_str[1]);
                    tv_header4.setVisibility(View.VISIBLE);
                    tv_value4.setVisibility(View.VISIBLE);
                }
                else if (j==5){
                    tv_header5.setText(score_str[0]+" : ");
                    tv_value5.setText(score_str[1]);
                    tv_header5.setVisibility(View.VISIBLE);
                    tv_value5.setVisibility(View.VISIBLE);
                    LL_pom2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.VISIBLE);
                }
                else if (j==6){
                    tv_header6.setText(score_str[0]+" : ");
                    tv_value6.setText(score_str[1]);
                    tv_header6.setVisibility(View.VISIBLE);
                    tv_value6.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.VISIBLE);
                }
                else if (j==7){
                    tv_header7.setText(score_str[0]+" : ");
                    tv_value7.setText(score_str[1]);
                    tv_header7.setVisibility(View.VISIBLE);
                    tv_value7.setVisibility(View.VISIBLE);
                }
                else if (j==8){
                    tv_header8.setText(score_str[0]+" : ");
                    tv_value8.setText(score_str[1]);
                    tv_header8.setVisibility(View.VISIBLE);
                    tv_value8.setVisibility(View.VISIBLE);
                    view5.setVisibility(View.VISIBLE);
                }
                // j keeps growing past 8, so a ninth or later accepted score matches no branch and
                // is not shown.
                j++;
            }
        }

        return view;
    }
}
