/*
 * Feeds a points table to an ExpandableListView, where each group is one player and its children
 * are that player's scoring rows. Titles and children are backtick-separated strings: a title
 * holds name, team, points and photo path, and each child is either a "Header" marker or a row
 * whose fields 1 to 3 are description, count and points. Titles also serve as keys into the detail
 * map, so getChild and getChildrenCount find children through the title at a group position.
 * Player photos come from the Cricket tournament activity's plyFolder prefix.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/* Adapter for points list */
public class CustomExpandablePointsAdapter extends BaseExpandableListAdapter  {

    private Context context;
    /**
     * Group titles in display order; each must also be a key of expandableListDetail, or the child
     * lookups throw NullPointerException.
     */
    private List<String> expandableListTitle;
    /**
     * Maps each title string to its child rows in display order.
     */
    private HashMap<String, List<String>> expandableListDetail;

    public CustomExpandablePointsAdapter(Context context, List<String> expandableListTitle, HashMap<String, List<String>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public Object getChild(int listPosition, int expanded_ListPosition) {
        // Resolves the group's title first, then indexes that title's child list.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expanded_ListPosition);
    }


    @Override
    public long getChildId(int listPosition, int expanded_ListPosition) {
        // Child id is only the child's position within its group.
        return expanded_ListPosition;
    }


    @Override
    public boolean isChildSelectable(int listPosition, int expanded_ListPosition) {
        return true;
    }

    @Override
    public View getChildView(int listPosition, final int expanded_ListPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated without a parent.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.expdlist_points_items, null);
        }

        TableRow row_header = (TableRow)convertView.findViewById(R.id.row_header);
        TableRow row_data = (TableRow) convertView.findViewById(R.id.row_data);

        String expandedListText = (String) getChild(listPosition, expanded_ListPosition);
        // A first field of "Header" selects the header row; otherwise at least four fields are
        // needed, e.g. "x`Runs`25`50" shows "Runs", "25" and "50", and field 0 is not displayed.
        String listdata[]=expandedListText.split("`");

        // Clears any click listener a recycled row might carry.
        convertView.setOnClickListener(null);

        // Header Row
        if(listdata[0].equals("Header")){
            // Exactly one of the two table rows is visible per child; both are set each time
            // because the view may be recycled from the other kind.
            row_header.setVisibility(View.VISIBLE);
            row_data.setVisibility(View.GONE);
        }
        else {
            TextView tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            TextView tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            TextView tv_points = (TextView) convertView.findViewById(R.id.tv_points);

            tv_description.setText(listdata[1]);
            tv_count.setText(listdata[2]);
            tv_points.setText(listdata[3]);

            row_header.setVisibility(View.GONE);
            row_data.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Same title-keyed lookup as getChild, so the count matches the children it returns.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }


    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }


    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }


    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        // Reuses the recycled header view when given; otherwise inflates one without a parent.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.expdlist_points_header, null);
        }

        TextView textViewName = (TextView) convertView.findViewById(R.id.textview_name);
        TextView textViewTeam = (TextView) convertView.findViewById(R.id.textview_team);
        TextView textViewPoints = (TextView) convertView.findViewById(R.id.textview_points);
        CircleImageView imageView = (CircleImageView) convertView.findViewById(R.id.profile_image);

        // Title format is name`team`points`photo path, so "A`B`42`p.jpg" shows "A", "B" and "42
        // Points" and loads p.jpg under the Cricket prefix; fewer than four fields throws
        // ArrayIndexOutOfBoundsException.
        String listtitlevalue[] = listTitle.split("`");
        // Logs the raw title under the tag "listTitle".
        Log.d("listTitle", listTitle);

        textViewName.setText(listtitlevalue[0]);
        textViewTeam.setText(listtitlevalue[1]);
        textViewPoints.setText(listtitlevalue[2] + " Points");

        final String imgPath = listtitlevalue[3];

        // Only the plyFolder prefix of this new instance is used; the first load is cache-only
        // through NetworkPolicy.OFFLINE.
        final TournamentActivity_Cricket trAct=new TournamentActivity_Cricket();
        // Set Playerphoto
        Picasso.get().load(trAct.plyFolder+imgPath).networkPolicy(NetworkPolicy.OFFLINE).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
                // Runs only when the cache-only load fails; retries with the network allowed and
                // the default image as placeholder.
                Picasso.get().load(trAct.plyFolder+imgPath).placeholder(R.drawable.default_img).into(imageView);
            }
        });

        return convertView;
    }


}
