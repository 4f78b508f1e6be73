/*
 * Fills rows of a raider list with name, number, a raid/tackle points line, and a photo whose
 * address is built from the Kabaddi tournament folder prefix. Here playerid_arr sets the row
 * count, so every other list must be at least as long as the id list.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomRaiderAdapter extends ArrayAdapter {

    private final ArrayList<String> playerid_arr,playername_arr,playerPoints_arr,number_arr,thumbpath_arr;
    private final Activity context;

    public CustomRaiderAdapter(Activity context, ArrayList<String> playerid_arr, ArrayList<String> playername_arr,
                               ArrayList<String> playerPoints_arr, ArrayList<String> number_arr, ArrayList<String> thumbpath_arr) {
        // The row count is the size of playerid_arr. The dialog_listview layout is not used for
        // rows, since getView inflates custom_raiderlist itself.
        super(context, R.layout.dialog_listview,playerid_arr);
        this.context=context;
        this.playerid_arr=playerid_arr;
        this.playername_arr=playername_arr;
        this.playerPoints_arr=playerPoints_arr;
        this.number_arr=number_arr;
        this.thumbpath_arr=thumbpath_arr;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        view = inflater.inflate(R.layout.custom_raiderlist,null,true);
        TextView textview_name= (TextView) view.findViewById(R.id.textview_name);
        TextView textview_points= (TextView) view.findViewById(R.id.textview_points);
        TextView textview_number= (TextView) view.findViewById(R.id.textview_number);
        final CircleImageView profile_image= (CircleImageView) view.findViewById(R.id.profile_image);

        textview_name.setText(playername_arr.get(position));
        textview_number.setText(number_arr.get(position));

        // Points come as "raidPoints,tacklePoints"; "-" means no value
        String[] points=playerPoints_arr.get(position).split(",");
        // The entry needs two non-empty parts, because split drops a trailing empty part and
        // points[1] is read unconditionally. The line is hidden only when both parts are "-". For
        // example, "5,-" shows "RP : 5  |  TP : -".
        if(points[0].equals("-") && points[1].equals("-")){
            textview_points.setVisibility(View.GONE);
        }
        else {
            textview_points.setVisibility(View.VISIBLE);
            textview_points.setText("RP : "+points[0]+"  |  TP : "+points[1]);
        }

        // "not exist" selects the bundled default image and skips building a URL.
        if(thumbpath_arr.get(position).equals("not exist")){
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        }
        else {
            TournamentActivity_Kabaddi t=new TournamentActivity_Kabaddi();
            // The prefix is the plyFolder of a newly constructed TournamentActivity_Kabaddi,
            // followed by the thumbnail path. The result is logged under the tag "imgurl".
            final String imgurl= t.plyFolder+thumbpath_arr.get(position);
            Log.d("imgurl",imgurl);
            // Try the cached image first, fall back to loading it from the network
            Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(profile_image, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {
                    // Runs only on an offline cache miss. It loads with the network allowed and
                    // shows default_img in the meantime.
                    Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(profile_image);
                }
            });
        }

        return view;
    }
}
