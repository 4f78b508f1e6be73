/*
 * Builds each row of a player list for an Activity-hosted list or dialog, showing name, role,
 * number and a round profile photo, and opens the sport-specific player edit screen when the row's
 * edit area is tapped. The five parallel lists are read at the same position, so each must hold at
 * least as many entries as playername_arr, which sets the row count. SportsType drives three
 * choices per row: whether the number is shown, which tournament activity supplies the image
 * folder prefix, and which edit activity is launched.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditPlayerProfileActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomAlertAdapter extends ArrayAdapter {

    private final ArrayList<String> playerid_arr,playername_arr,role_arr,thumbpath_arr,number_arr;
    private final Activity context;
    /**
     * Expected to be "Cricket" or "Kabaddi". Any other value leaves the number visible, loads no
     * remote photo and makes the edit tap do nothing. It must not be null, because getView calls
     * equals on it.
     */
    String SportsType="";
    public CustomAlertAdapter(Activity context, ArrayList<String> playerid_arr, ArrayList<String> playername_arr,ArrayList<String> role_arr,
                              ArrayList<String> thumbpath_arr, ArrayList<String> number_arr, String SportsType) {
        // The base adapter counts rows from playername_arr. The dialog_listview layout passed here
        // is not used for rows, since getView inflates its own layout.
        super(context, R.layout.dialog_listview,playername_arr);
        this.context=context;
        this.playerid_arr=playerid_arr;
        this.playername_arr=playername_arr;
        this.role_arr=role_arr;
        this.thumbpath_arr=thumbpath_arr;
        this.number_arr=number_arr;
        this.SportsType=SportsType;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        view = inflater.inflate(R.layout.custom_playerlist,null,true);
        final TextView textview_name= (TextView) view.findViewById(R.id.textview_name);
        TextView textview_role= (TextView) view.findViewById(R.id.textview_role);
        final CircleImageView profile_image= (CircleImageView) view.findViewById(R.id.profile_image);
        LinearLayout LL_edit= (LinearLayout) view.findViewById(R.id.LL_edit);
        TextView textview_number= (TextView) view.findViewById(R.id.textview_number);
        View view_number=view.findViewById(R.id.view);

        textview_name.setText(playername_arr.get(position));
        textview_role.setText(role_arr.get(position));
        textview_number.setText(number_arr.get(position));
        // Cricket rows hide both the number and its companion view.
        if(SportsType.equals("Cricket")){
            textview_number.setVisibility(View.GONE);
            view_number.setVisibility(View.GONE);
        }

        // "not exist" marks a player without a photo, so the bundled default image is shown and no
        // URL is built.
        if(thumbpath_arr.get(position).equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        }
        else {
            // Try the cached image first, fall back to loading it from the network
            if(SportsType.equals("Cricket")){
                // The folder prefix comes from the plyFolder field of a newly constructed activity
                // object. The full URL is that prefix followed by the stored thumbnail path.
                TournamentActivity_Cricket t=new TournamentActivity_Cricket();
                final String imgurl= t.plyFolder+thumbpath_arr.get(position);
                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(profile_image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        // Reached only when the image is not in Picasso's cache. This load may use
                        // the network and shows default_img until it completes.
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

        LL_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches pass the row's player id and a callingFrom tag naming the target
                // activity. They then apply a slide-in-from-right transition, which takes effect
                // because overridePendingTransition follows startActivity.
                if(SportsType.equals("Kabaddi")){
                    String playerid=playerid_arr.get(position);
                    Intent in=new Intent(context,EditPlayerProfileActivity.class);
                    in.putExtra("playerid",playerid);
                    in.putExtra("callingFrom","EditPlayerProfileActivity");
                    context.startActivity(in);
                    context.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                }else
                if(SportsType.equals("Cricket")){
                    String playerid=playerid_arr.get(position);
                    Intent in=new Intent(context, EditPlayerProfieActivity_Cricket.class);
                    in.putExtra("playerid",playerid);
                    in.putExtra("callingFrom","EditPlayerProfieActivity_Cricket");
                    context.startActivity(in);
                    context.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                }
            }
        });

        // An empty role string hides the role line so the row shows no blank gap. Otherwise the
        // line is made visible explicitly.
        if(role_arr.get(position).equals("")){
            textview_role.setVisibility(View.GONE);
        }
        else {
            textview_role.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
