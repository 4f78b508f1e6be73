/*
 * Builds one list row per theme, showing its name, its charge as a rupee amount and an image. The
 * adapter reads three parallel lists at the same position, and only the names list sets the row
 * count. Images load through Picasso from cache first, then retry normally with a placeholder if
 * that fails.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomThemeAdapter extends ArrayAdapter {

    Context context;

    /**
     * The three lists are parallel: index i of each describes the same theme. Only arrlist_names
     * goes to the superclass, so the charges and image-URL lists need at least as many entries, or
     * get(position) throws.
     */
    ArrayList<String> arrlist_names;
    ArrayList<String> arrlist_charges;
    ArrayList<String> arrlist_imgurls;

    public CustomThemeAdapter(Context context, ArrayList<String> arrlist_names, ArrayList<String> arrlist_charges, ArrayList<String> arrlist_imgurls) {
        super(context, R.layout.dialog_themes, arrlist_names);

        this.context = context;
        this.arrlist_names = arrlist_names;
        this.arrlist_charges = arrlist_charges;
        this.arrlist_imgurls = arrlist_imgurls;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A fresh row is inflated on every call and replaces the passed convertView, so no earlier
        // row state carries over.
        convertView = layoutInflater.inflate(R.layout.dialog_themes, null, true);

        TextView textViewItem_charges = (TextView) convertView.findViewById(R.id.tv_charges);
        final ImageView image_theme = (ImageView) convertView.findViewById(R.id.image_theme);
        final TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);

        final String charges = arrlist_charges.get(position);
        final String imgurl = arrlist_imgurls.get(position);

        String name = arrlist_names.get(position);
        // Every lowercase "t" anywhere in the name is upper-cased, so "pitch theme" is shown as
        // "piTch Theme".
        name = name.replace("t", "T");

        // A charge of "50" is shown as "Rs. 50/-".
        textViewItem_charges.setText("Rs. " + charges + "/-");
        tv_name.setText(name);


        // NetworkPolicy.OFFLINE limits this first attempt to Picasso's caches. Only if that fails
        // does onError reload the same URL with the default policy, showing the placeholder until
        // it arrives.
        Picasso.get()
                .load(imgurl) // You can also use file path instead of String URL.
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(image_theme, new Callback() {
                    @Override
                    public void onError(Exception e) {

                        Picasso.get().load(imgurl)
                                .placeholder(R.drawable.image_placeholder)
                                .into(image_theme);
                    }

                    @Override
                    public void onSuccess() {

                    }
                });


        return convertView;
    }
}
