/*
 * Fills rows of a simple user list with a name and a circular photo, using the thumbnail entry
 * directly as the image address unless it is "default". The row count comes from playername_arr,
 * and thumbpath_arr is read at the same position, so it must be at least as long.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomAlertAdpater2 extends ArrayAdapter {

    private final ArrayList<String> playername_arr,thumbpath_arr;
    private final Activity context;

    public CustomAlertAdpater2(Activity context, ArrayList<String> playername_arr,ArrayList<String> thumbpath_arr) {
        super(context, R.layout.dialog_listview,playername_arr);
        this.context=context;
        this.playername_arr=playername_arr;
        this.thumbpath_arr=thumbpath_arr;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a new custom_alert_users row instead of reusing the passed-in view.
        view = inflater.inflate(R.layout.custom_alert_users,null,true);
        TextView textview_name= (TextView) view.findViewById(R.id.textview_name);
        final CircleImageView profile_image= (CircleImageView) view.findViewById(R.id.profile_image);

        textview_name.setText(playername_arr.get(position));

        // "default" selects the bundled image. Any other value goes straight to Picasso as the
        // full address, with no prefix added.
        if(thumbpath_arr.get(position).equals("default")){
            Picasso.get().load(R.drawable.default_img).into(profile_image);
        }
        else {
            // Try the cached image first, fall back to loading it from the network
            Picasso.get().load(thumbpath_arr.get(position)).networkPolicy(NetworkPolicy.OFFLINE).into(profile_image, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(Exception e) {

                    // This second attempt drops the offline-only restriction and shows default_img
                    // while the image loads.
                    Picasso.get().load(thumbpath_arr.get(position)).placeholder(R.drawable.default_img).into(profile_image);

                }
            });

        }
        return view;
    }
}
