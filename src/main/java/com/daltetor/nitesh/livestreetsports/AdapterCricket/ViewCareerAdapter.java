/*
 * Shows career statistics as cards by pairing each headerText entry with the valueText entry at
 * the same position. The item count comes from headerText alone, so valueText must have at least
 * as many entries or binding throws IndexOutOfBoundsException.
 */
package com.daltetor.nitesh.livestreetsports.AdapterCricket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.R;

import java.util.ArrayList;

public class ViewCareerAdapter extends RecyclerView.Adapter<ViewCareerAdapter.CareerViewHolder> {
    private Activity context;
    /**
     * Parallel lists: the header and value at one index make up one card.
     */
    private ArrayList<String> headerText,valueText;

    public ViewCareerAdapter(Activity context, ArrayList<String> headerText, ArrayList<String> valueText) {
        this.context = context;
        this.headerText = headerText;
        this.valueText = valueText;
    }

    @Override
    public CareerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout;
        CareerViewHolder viewHolder;
        layout= LayoutInflater.from(context).inflate(R.layout.custom_cardcareer, parent, false);
        viewHolder=new CareerViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CareerViewHolder holder, int position) {
        // The header and value for a card are read at the same index from the two lists.
        holder.setHeader(headerText.get(position));
        holder.setValue(valueText.get(position));
    }

    @Override
    public int getItemCount() {
        return headerText.size();
    }

    /**
     * Finds the header and value text views once per card; setHeader and setValue only change
     * their text.
     */
    public static class CareerViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView textview_value,textview_head;
        public CardView cradview;
        public CareerViewHolder(View itemView) {
            super(itemView);
            mView=itemView;
            textview_value=(TextView) mView.findViewById(R.id.textview_value);
            textview_head=(TextView) mView.findViewById(R.id.textview_head);
        }

        public void setHeader(String headerText){
            textview_head.setText(headerText);
        }
        public void setValue(String value){
            textview_value.setText(value);
        }
    }
}
