/*
 * Shows the three premium plan offers with struck-through original prices and, when the user has a
 * plan, a card with its name, remaining tickets and days left. Each plan button starts
 * PremiumPlanActivity with the plan name as the "plan" extra. showOnPage refreshes the card in
 * onStart, so it updates each time the fragment becomes visible again.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.R;

import java.util.Date;

public class PremiumPlanFragment extends Fragment {
    CardView active_plan_wallet;
    TextView active_plan_wallet1,active_plan_wallet2,active_plan_wallet3;
    Button btn_monthly, btn_quarterly, btn_yearly;
    ImageView imgDrawer;
    Toolbar toolbar;
    MainActivity main;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_plan, container, false);
        // A new MainActivity instance whose drawer, user_premium_plan and user_tickets fields
        // drive this screen.
        main = new MainActivity();

        toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        imgDrawer = (ImageView) view.findViewById(R.id.imgDrawer);
        btn_monthly = (Button) view.findViewById(R.id.btn_monthly);
        btn_quarterly = (Button) view.findViewById(R.id.btn_quarterly);
        btn_yearly = (Button) view.findViewById(R.id.btn_yearly);

        active_plan_wallet = (CardView) view.findViewById(R.id.active_plan_wallet);
        active_plan_wallet1 = (TextView) view.findViewById(R.id.active_plan_wallet1);
        active_plan_wallet2 = (TextView) view.findViewById(R.id.active_plan_wallet2);
        active_plan_wallet3 = (TextView) view.findViewById(R.id.active_plan_wallet3);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        TextView tv_strike1=(TextView)view.findViewById(R.id.tv_strike1);
        tv_strike1.setText(Html.fromHtml("<s>₹5,000</s>"));

        TextView tv_strike2=(TextView)view.findViewById(R.id.tv_strike2);
        tv_strike2.setText(Html.fromHtml("<s>₹14,500</s>"));

        TextView tv_strike3=(TextView)view.findViewById(R.id.tv_strike3);
        tv_strike3.setText(Html.fromHtml("<s>₹30,000</s>"));


        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main.drawer.openDrawer(Gravity.START);
            }
        });

        /*Premium*/
        btn_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPlanActivity("Monthly");
            }
        });
        btn_quarterly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPlanActivity("Quarterly");
            }
        });
        btn_yearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPlanActivity("Yearly");
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        showOnPage();
    }

    /**
     * A plan value of "-" means no plan, so the card is hidden. Otherwise the text is split on
     * commas: part 0 is the plan name and part 1 is the expiry date.
     */
    public void showOnPage() {
        if(main.user_premium_plan.equals("-")) {
            active_plan_wallet.setVisibility(View.GONE);
        } else{
            String[] p1 = main.user_premium_plan.split(",");
            String dt = p1[1]; // eg: 31-Dec-2020
            // Parsed with the Date(String) constructor, which reads a day-month-year string as
            // midnight local time.
            Date d1 = new Date(dt);
            Date curr = new Date();
            long difference = d1.getTime() - curr.getTime();
            // 8.64E07 is milliseconds per day, and ceil rounds any partial day up. For example, 36
            // hours left gives 1.5, shown as 2. A plan past its expiry shows 0 or a negative
            // count.
            long day = (long) Math.ceil(difference / 8.64E07);

            active_plan_wallet1.setText("Your "+p1[0]+" plan is Active.");
            active_plan_wallet2.setText(""+main.user_tickets);
            active_plan_wallet3.setText("Days Left : "+day);
            active_plan_wallet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the plan name under "plan", the extra that PremiumPlanActivity.onCreate reads to pick
     * the plan's tickets, price and days.
     */
    public void goToPlanActivity(String plan){
        Intent in = new Intent(getContext(),PremiumPlanActivity.class);
        in.putExtra("plan",plan);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(in);
    }
}
