/*
 * Shows a RecyclerView list of videos, each row a title plus a WebView holding an embedded YouTube
 * player built from the entry's youtube id. mData is the caller's list and mData_full a copy made
 * in the constructor. The filter searches that copy by header text and refills mData in place
 * before redrawing.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.Videos;
import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;
import java.util.List;

public class ViewVideosRecyclerAdapter extends RecyclerView.Adapter<ViewVideosRecyclerAdapter.VideosViewHolder> implements Filterable {

    private Activity context;
    private List<Videos> mData,mData_full;

    public ViewVideosRecyclerAdapter(Activity context, List<Videos> Data){
        this.context = context;
        this.mData = Data;
        mData_full = new ArrayList<>(mData);
    }

    public static class VideosViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        WebView webview;
        TextView tv_post_header;

        public VideosViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            tv_post_header = (TextView) mView.findViewById(R.id.tv_post_header);

            webview = (WebView) mView.findViewById(R.id.webview);
            // JavaScript is turned on once per holder because the embedded player page needs it,
            // and a WebChromeClient is set so the WebView handles the page's browser-UI requests;
            // recycled holders keep these settings.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebChromeClient(new WebChromeClient());


        }

    }

    @Override
    public VideosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.customlist_videos, parent, false);
        VideosViewHolder holder = new VideosViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideosViewHolder holder, int position) {
        String videoId = mData.get(position).getVideoid();
        String youtubeid = mData.get(position).getYoutubeid();
        String youtubeHeader = mData.get(position).getYoutubeHeader();
        String youtubestate = mData.get(position).getState();
        String youtubetype = mData.get(position).getType();
        holder.tv_post_header.setText(youtubeHeader);
        // The id is percent-encoded with Uri.encode and then HTML-escaped, so characters such as
        // quotes cannot end the single-quoted src attribute early; a null id becomes the text
        // "null" through String.valueOf.
        String frameVideo = "<iframe width=100% height=100% src='https://www.youtube.com/embed/" + TextUtils.htmlEncode(Uri.encode(String.valueOf(youtubeid))) +"' frameborder=0 allowfullscreen></iframe>";
        // Loads the iframe as inline HTML with no base URL; each bind replaces whatever page the
        // recycled WebView held before.
        holder.webview.loadDataWithBaseURL(null, frameVideo, "text/html", "utf-8", null);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    /**
     * Case-insensitive substring match of the trimmed, lowercased query against each header in the
     * full snapshot; an empty or null query restores all videos.
     */
    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Videos> filteredList = new ArrayList<>();
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(mData_full);
            } else {
                String filterpattern = charSequence.toString().toLowerCase().trim();
                for (Videos item : mData_full) {
                    if (item.getYoutubeHeader().toLowerCase().contains(filterpattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Refills mData in place on the UI thread, changing the caller's list too, then
            // redraws all rows.
            mData.clear();
            mData.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };

}
