/*
 * Shows a searchable list of YouTube videos, each row with a title and an embedded player, and
 * offers edit and delete controls on rows marked for editing. The filter searches a copy of the
 * starting items by title and replaces the shown list's contents with the matches. Edit and delete
 * taps call dialog methods on a Kabaddi or Cricket video fragment, chosen by each item's type, and
 * pass the host activity to them.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.Videos;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditVideosFragment_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditVideosFragment_Kabaddi;
import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;
import java.util.List;

public class EditVideosRecyclerAdapter extends RecyclerView.Adapter<EditVideosRecyclerAdapter.VideosViewHolder> implements Filterable {

    /**
     * Same two-step filter as the team list: matching runs off the UI thread, and the swap of rows
     * runs on it.
     */
    private Filter dataFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Videos> filteredList = new ArrayList<>();

            if(charSequence==null || charSequence.length()==0){
                filteredList.addAll(mData_full);
            }
            else{
                // Case-insensitive substring match on the video title; an empty or null query
                // returns every video from the copy.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for(Videos item : mData_full){
                    if(item.getYoutubeHeader().toLowerCase().contains(filterPattern)){
                        filteredList.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clears and refills the list handed to the constructor, so the caller's list always
            // holds the current matches.
            mData.clear();
            mData.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };

    private Activity context;
    private List<Videos> mData;
    private List<Videos> mData_full;

    public EditVideosRecyclerAdapter(Activity context, List<Videos> mData) {
        this.context = context;
        this.mData = mData;
        // Snapshot that the search works from; later changes to the caller's list are not seen by
        // it.
        this.mData_full = new ArrayList<>(mData);
    }

    @NonNull
    @Override
    public VideosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.customlist_editvideos, parent, false);
        VideosViewHolder videosViewHolder = new VideosViewHolder(view);
        return videosViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideosViewHolder holder, int position) {
        // String.valueOf below turns a null youtube id into the text "null", and the player then
        // requests that id.
        final String videoId = mData.get(position).getVideoid();
        final String youtubeid = mData.get(position).getYoutubeid();
        String youtubeHeader = mData.get(position).getYoutubeHeader();
        final String state = mData.get(position).getState();
        final String Type = mData.get(position).getType();

        holder.tv_post_header.setText(youtubeHeader);

        // Embed the YouTube player; the id is escaped so it cannot break out of the attribute
        String url = "<iframe width=100% height=100% src='https://www.youtube.com/embed/"
                + TextUtils.htmlEncode(String.valueOf(youtubeid))
                + "' frameborder=0 allowfullscreen></iframe>";
        // The markup is loaded as UTF-8 HTML, and the iframe fills the whole WebView because its
        // width and height are 100%.
        holder.webview.loadData(url, "text/html", "utf-8");

        // Only rows whose state is exactly "Edit" get the edit and delete controls, and their
        // listeners are attached only here. In the else branch, hiding the controls keeps any
        // listener left over from a recycled row from being tapped.
        if(state.equals("Edit")){

            holder.LL_edit.setVisibility(View.VISIBLE);
            holder.LL_delete.setVisibility(View.VISIBLE);

            holder.LL_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A type other than Kabaddi or Cricket makes the tap do nothing; otherwise the
                    // fragment's dialog gets "update" together with the video id and the host
                    // activity.
                    if(Type.equals("Kabaddi")){
                        EditVideosFragment_Kabaddi efm = new EditVideosFragment_Kabaddi();
                        efm.updateYoutubeId_dialog("update", videoId, context);
                    }
                    else if(Type.equals("Cricket")){
                        EditVideosFragment_Cricket efm = new EditVideosFragment_Cricket();
                        efm.updateYoutubeId_dialog("update", videoId, context);
                    }
                }
            });

            holder.LL_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete uses the same type dispatch and passes the video id and activity to
                    // the fragment's delete dialog.
                    if(Type.equals("Kabaddi")){
                        EditVideosFragment_Kabaddi efm = new EditVideosFragment_Kabaddi();
                        efm.deleteYoutubeId_dialog(videoId, context);
                    }
                    else if(Type.equals("Cricket")){
                        EditVideosFragment_Cricket efm = new EditVideosFragment_Cricket();
                        efm.deleteYoutubeId_dialog(videoId, context);
                    }
                }
            });
        }
        else{
            holder.LL_edit.setVisibility(View.GONE);
            holder.LL_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    public static class VideosViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        TextView tv_post_header;
        WebView webview;
        LinearLayout LL_edit, LL_delete;

        public VideosViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;

            tv_post_header = (TextView) mView.findViewById(R.id.tv_post_header);
            webview = (WebView) mView.findViewById(R.id.webview);
            LL_edit = (LinearLayout) mView.findViewById(R.id.LL_edit);
            LL_delete = (LinearLayout) mView.findViewById(R.id.LL_delete);

            // JavaScript is enabled because the YouTube embed page runs its player in script. The
            // WebChromeClient is set once here, so every recycled WebView keeps it.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebChromeClient(new WebChromeClient());
        }
    }
}
