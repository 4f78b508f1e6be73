/*
 * Shows a searchable list of players in a RecyclerView, each row with name, role, number and a
 * circular photo, and reports row taps back to the caller. The constructor copies the caller's
 * list once; the name filter reads that copy and rewrites the caller's list in place, so the shown
 * rows and getItemCount follow the last filter result. Each player's sports type string picks the
 * photo URL prefix and the edit screen opened from the row's edit area. A tap on the row body
 * calls the supplied ItemClickListner with the player and the two origin strings given at
 * construction.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditPlayerProfieActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditPlayerProfileActivity;
import com.daltetor.nitesh.livestreetsports.Edits.TableTennis.EditTeamProfileActivity_TT;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CustomAlertRecyclerAdapter extends RecyclerView.Adapter<CustomAlertRecyclerAdapter.PlayersViewHolder> implements Filterable {

    /**
     * Rows are bound from this list, which is the caller's own object, so publishResults clears
     * and refills that same list.
     */
    private List<Players> mData;
    /**
     * Copy taken once in the constructor and only read afterwards; every filter pass starts from
     * it, so players added to the caller's list later are not searchable unless a new adapter is
     * built.
     */
    private List<Players> mData_full;
    /**
     * An Activity rather than a plain Context is needed because the edit click calls
     * overridePendingTransition.
     */
    private Activity context;
    private ItemClickListner clickListner;

    /**
     * Passed back unchanged, together with fromSubState, on every row tap.
     */
    private String fromState;
    private String fromSubState;

    public CustomAlertRecyclerAdapter(Activity context, List<Players> mData, CustomAlertRecyclerAdapter.ItemClickListner clickListner, String fromState, String fromSubState) {
        this.context = context;
        this.mData = mData;
        // The copy must exist before any filtering, since publishResults clears mData; without it
        // the full roster would be lost after the first search.
        mData_full = new ArrayList<>(mData);
        this.clickListner = clickListner;
        this.fromState=fromState;
        this.fromSubState=fromSubState;
    }

    @NonNull
    @Override
    public PlayersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, as RecyclerView attaches
        // the holder itself.
        View view= LayoutInflater.from(context).inflate(R.layout.custom_playerlist,parent,false);
        PlayersViewHolder pvh= new PlayersViewHolder(view);
        return pvh;
    }


    @Override
    public void onBindViewHolder(@NonNull final PlayersViewHolder viewHolder, final int position) {

        viewHolder.textViewName.setText(mData.get(position).getPlayername());
        viewHolder.textViewRole.setText(mData.get(position).getRole());
        viewHolder.tv_num.setText(mData.get(position).getNumber());

        // Compared below as exact, case-sensitive strings; a value other than "Cricket", "Kabaddi"
        // or "Table Tennis" keeps the number shown, loads no photo unless the path is "not exist",
        // and makes the edit area do nothing.
        final String SportsType = mData.get(position).getSportsType();
        // Both branches set visibility because holders are reused across rows, so a setting made
        // for one player would otherwise carry over to the next.
        if(SportsType.equals("Cricket")) {
            viewHolder.tv_num.setVisibility(View.GONE);
            viewHolder.view1.setVisibility(View.GONE);
        }else{
            viewHolder.tv_num.setVisibility(View.VISIBLE);
            viewHolder.view1.setVisibility(View.VISIBLE);
        }


        // The literal "not exist" marks a player without a photo and selects the bundled default
        // drawable.
        final String imagePath = mData.get(position).getImagePath();
        if (imagePath.equals("not exist")) {
            // set Default image
            Picasso.get().load(R.drawable.default_img).into(viewHolder.circleImageView);
        } else {
            if(SportsType.equals("Cricket")){
                // Only the plyFolder prefix of this new instance is used; the URL is prefix plus
                // stored path, so prefix P and path "a.jpg" give "Pa.jpg".
                TournamentActivity_Cricket trAct =new TournamentActivity_Cricket();
                final String imgurl=trAct.plyFolder + imagePath;

                // The first attempt uses NetworkPolicy.OFFLINE, so Picasso serves the image only
                // from its cache; onError repeats the load with the network allowed and the
                // default drawable as placeholder.
                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.circleImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(viewHolder.circleImageView);
                    }
                });
            }
            else if(SportsType.equals("Kabaddi")){
                // Same cache-first load as the Cricket branch, with the Kabaddi activity's prefix.
                TournamentActivity_Kabaddi trAct =new TournamentActivity_Kabaddi();
                final String imgurl=trAct.plyFolder + imagePath;

                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.circleImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(viewHolder.circleImageView);
                    }
                });
            }
            else if(SportsType.equals("Table Tennis")){
                // Same cache-first load with the Table Tennis activity's prefix.
                TournamentActivity_TT trAct =new TournamentActivity_TT();
                final String imgurl=trAct.plyFolder + imagePath;

                Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(viewHolder.circleImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        Picasso.get().load(imgurl).placeholder(R.drawable.default_img).into(viewHolder.circleImageView);
                    }
                });
            }

        }

        // Re-set on every bind so it uses this binding's position and sport; each sport opens its
        // own edit screen with the player id and a callingFrom tag naming that screen, then plays
        // a slide-from-right transition.
        viewHolder.LL_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String playerid = mData.get(position).getPlayerid();
                if (SportsType.equals("Kabaddi")) {
                    Intent intent = new Intent(context, EditPlayerProfileActivity.class);
                    intent.putExtra("playerid", playerid);
                    intent.putExtra("callingFrom", "EditPlayerProfileActivity");
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                else if (SportsType.equals("Cricket")) {
                    Intent intent = new Intent(context, EditPlayerProfieActivity_Cricket.class);
                    intent.putExtra("playerid", playerid);
                    intent.putExtra("callingFrom", "EditPlayerProfieActivity_Cricket");
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                else if (SportsType.equals("Table Tennis")) {
                    Intent intent = new Intent(context, EditTeamProfileActivity_TT.class);
                    intent.putExtra("playerid", playerid);
                    intent.putExtra("callingFrom", "EditTeamProfileActivity_TT");
                    context.startActivity(intent);
                    context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });

        // An empty role hides the role line so no blank line follows the name; both branches are
        // needed for reused holders.
        if(mData.get(position).getRole().equals(""))
            viewHolder.textViewRole.setVisibility(View.GONE);
        else
            viewHolder.textViewRole.setVisibility((View.VISIBLE));

            // The row body only reports the tap; the hosting screen decides what choosing a player
            // means.
            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListner.onItemClick(mData.get(position),fromState,fromSubState);
                }
            });


    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not the snapshot, so only matching players are shown.
        return mData.size();
    }

    @Override
    public Filter getFilter() {
        return dataFilter;
    }

    /**
     * One Filter is kept for the adapter's life and returned by getFilter; performFiltering runs
     * off the main thread and only reads mData_full, while publishResults runs on the main thread
     * and is the only place mData changes.
     */
    private Filter dataFilter =new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Players> filterList=new ArrayList<>();
            // A null or empty query restores every player from the snapshot.
            if(charSequence==null || charSequence.length()==0){
                filterList.addAll(mData_full);
            }else {
                // Case-insensitive substring match of the trimmed query on the player name: " ra "
                // becomes "ra" and matches "BRA" and "Rx"; a query of only spaces trims to empty
                // and matches everyone.
                String filterPattern=charSequence.toString().toLowerCase().trim();

                for(Players item:mData_full){
                    if(item.getPlayername().toLowerCase().contains(filterPattern)){
                        filterList.add(item);
                    }
                }
            }
            FilterResults results=new FilterResults();
            results.values=filterList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Clearing and refilling keeps the same list object, so the caller's reference stays
            // equal to what is shown; notifyDataSetChanged then rebinds all rows.
            mData.clear();
            mData.addAll((List)results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Implemented by the hosting screen to receive the tapped player with the fromState and
     * fromSubState given to the adapter.
     */
    public interface ItemClickListner{
        void onItemClick(Players players, String fromState, String fromSubState);
    }

    /**
     * Looks up each row's views once when the holder is created so binding does not search the
     * layout again.
     */
    public static class PlayersViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        TextView textViewName;
        TextView textViewRole;
        TextView tv_num;
        CircleImageView circleImageView;
        LinearLayout LL_edit;
        public View view1;

        public PlayersViewHolder(@NonNull View mView) {
            super(mView);
            this.mView=mView;
            textViewName=(TextView)mView.findViewById(R.id.textview_name);
            textViewRole=(TextView)this.mView.findViewById(R.id.textview_role);
            circleImageView=(CircleImageView)this.mView.findViewById(R.id.profile_image);
            LL_edit=(LinearLayout) this.mView.findViewById(R.id.LL_edit);
            tv_num=(TextView)this.mView.findViewById(R.id.textview_number);
            // Hidden together with the number for Cricket rows.
            view1=this.mView.findViewById(R.id.view);
        }
    }


}
