/*
 * Shows the premium plan named by the "plan" extra and lets the user activate it with wallet
 * credits, a Razorpay Checkout payment for the shortfall, or both. onCreate sets tickets,
 * planCharges and activDays for that plan. The buy button checks connectivity and opens a
 * confirmation dialog. If the wallet covers the charges, savePremiumPlan runs at once. Otherwise
 * getOrderID fetches an order from the server, makePayment_premium opens Checkout, and
 * onPaymentSuccess calls savePremiumPlan with the payment id, which writes a transaction log and
 * updates the profile before closing the screen.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.R;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class PremiumPlanActivity extends AppCompatActivity implements PaymentResultListener {
    public Toolbar mToolbar;
    private ImageView img_back;
    TextView titleBar, subtitleBar, tv_tickets1,tv_tickets2,tv_tickets,tv_plan,tv_price;
    TextView tv_popular,tv_monthHeader,tv_original,tv_save;
    Button btn_plan;
    ProgressDialog progressDialog;
    String SelectedPlan="Monthly";
    /**
     * A separately constructed MainActivity whose fields (user_premium_plan, BalanceCredits,
     * mDatabase, mainID, email, mainDomain) supply all user state read and written here.
     */
    MainActivity main = new MainActivity();
    /**
     * Set per plan in onCreate; all stay 0 if the plan name matches none of the three branches.
     * credits_Used and paidAmount are assigned in makePayment_premium and then recomputed from the
     * wallet balance in savePremiumPlan.
     */
    int tickets=0,planCharges=0,activDays=0,credits_Used=0,paidAmount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_plan);

        final Bundle extras = getIntent().getExtras();
        // Without extras the layout is shown but no text or listeners are bound, so the buy button
        // does nothing.
        if(extras == null) {
            return;
        } else {
            SelectedPlan = extras.getString("plan");
        }

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);
        progressDialog = new ProgressDialog(PremiumPlanActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        titleBar = (TextView) findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) findViewById(R.id.toolbar_subtitle);

        img_back = (ImageView) findViewById(R.id.img_back);
        tv_tickets1 = (TextView) findViewById(R.id.tv_tickets1);
        tv_tickets2 = (TextView) findViewById(R.id.tv_tickets2);
        btn_plan = (Button) findViewById(R.id.btn_plan);

        /*Plan detail textViews*/
        tv_plan=(TextView) findViewById(R.id.tv_plan);
        tv_price=(TextView) findViewById(R.id.tv_price);
        tv_popular=(TextView) findViewById(R.id.tv_popular);
        tv_monthHeader=(TextView) findViewById(R.id.tv_monthHeader);
        tv_original=(TextView) findViewById(R.id.tv_original);
        tv_tickets=(TextView) findViewById(R.id.tv_tickets);
        tv_save=(TextView) findViewById(R.id.tv_save);

        titleBar.setText(SelectedPlan + " Plan");
        subtitleBar.setText("PREMIUM PLANS");

        // Each branch fixes the plan's counts and display strings; for example, Quarterly gives 70
        // tickets, a charge of 9999 and 90 days. An unmatched name leaves the strings empty and
        // the counts at 0.
        String tvPlan="", tvPrice="",tvPeriod="", tvOriginal="", tvSave="";
        if(SelectedPlan.equals("Monthly")){
            tickets = 25;
            planCharges = 3999;
            activDays = 30;
            tvPeriod ="  /month";
            tvPrice="₹3,999";
            tvOriginal=" ₹5,000";
            tvSave="You Save: ₹1,000 ( 20% )";
            tv_popular.setVisibility(View.GONE);
        } else if(SelectedPlan.equals("Yearly")){
            tickets = 150;
            planCharges = 14999;
            activDays = 365;
            tvPeriod ="  /year";
            tvPrice="₹14,999";
            tvOriginal=" ₹30,000";
            tvSave="You Save: ₹15,000 ( 50% )";
            tv_popular.setVisibility(View.VISIBLE);
        } else if(SelectedPlan.equals("Quarterly")){
            tickets = 70;
            planCharges = 9999;
            activDays = 90;
            tvPeriod ="  /3 months";
            tvPrice="₹9,999";
            tvOriginal=" ₹14,500";
            tvSave="You Save: ₹4,500 ( 30% )";
            tv_popular.setVisibility(View.GONE);
        }

        tv_tickets1.setText(tickets+" Tickets "); /*Header*/
        tv_plan.setText(SelectedPlan.toUpperCase());
        tv_price.setText(tvPrice);
        tv_monthHeader.setText(tvPeriod);
        // The <s> tag renders the original price struck through beside the current price.
        tv_original.setText(Html.fromHtml("<s>"+tvOriginal+"</s>"));
        tv_tickets.setText(tickets+""); /*HalfCircle text*/
        tv_save.setText(tvSave);
        tv_tickets2.setText(Html.fromHtml("<span>We do <b>not provide RollOver facility</b> of the tournament quota in case you unable to cover all " + tickets + " tickets within a " + activDays + " days.</span>"));

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only with a working connection, because the paid path needs a
                // server call and Checkout.
                if(isConnectionAvailable(PremiumPlanActivity.this)){
                    showPremiumPlan_dialog();
                } else{
                    Toast.makeText(PremiumPlanActivity.this, "Check internet connecton", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens the confirmation dialog only when user_premium_plan is "-", meaning no active plan.
     * Otherwise it toasts the active plan's name, taken as the text before the first comma.
     */
    public void showPremiumPlan_dialog(){
        /*Opens only if user's plan is currently inactive.*/
        if(main.user_premium_plan.equals("-")){
            View alertLayout = LayoutInflater.from(PremiumPlanActivity.this).inflate(R.layout.custom_dialog_premium, null);
            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setView(alertLayout); // this is set the view from XML inside AlertDialog

            TextView tv_header = (TextView) alertLayout.findViewById(R.id.tv_header);
            TextView tv_balance_credits = (TextView) alertLayout.findViewById(R.id.tv_balance_credits);
            TextView tv1 = (TextView) alertLayout.findViewById(R.id.tv1);
            TextView tv_tickets=(TextView) alertLayout.findViewById(R.id.tv_tickets);
            TextView tv_days=(TextView) alertLayout.findViewById(R.id.tv_days);
            TextView tv_expiryDate=(TextView) alertLayout.findViewById(R.id.tv_expiryDate);
            TextView charges1 = (TextView) alertLayout.findViewById(R.id.charges1);
            TextView charges2 = (TextView) alertLayout.findViewById(R.id.charges2);
            TextView charges3 = (TextView) alertLayout.findViewById(R.id.charges3);
            TextView btn_buy = (TextView) alertLayout.findViewById(R.id.btn_buy);
            int cartAmount=0;
            int BalanceCred = main.BalanceCredits;

            // The expiry shown is today plus activDays, formatted as day, short month name and
            // year; savePremiumPlan computes the same date again when it saves.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, activDays);
            Date exp_Date=c.getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            String exp_date = df.format(exp_Date);

            /*Payment Process*/
            if(main.BalanceCredits < planCharges){
                cartAmount = planCharges-main.BalanceCredits;
                btn_buy.setText("Make Payment ₹ "+cartAmount);
                charges1.setText("Amount to be Pay = Plan Charges - Wallet Balance");
                charges2.setText("Amount to be Pay = "+planCharges+ " - " +main.BalanceCredits);
                charges3.setText("Amount to be Pay = ₹ " +cartAmount);
            }else {
                cartAmount=0;
                btn_buy.setText("Use Wallet Credits "+planCharges);
                charges1.setText("You have "+BalanceCred+" credits in your wallet, to activate "+SelectedPlan+" Plan.");
                charges2.setText("Credits Left (Wallet) = "+(main.BalanceCredits - planCharges));
                charges3.setText("Amount to be Pay = ₹ 0");
            }

            tv_header.setText("Activate Plan : "+SelectedPlan.toUpperCase());
            tv_balance_credits.setText("Available Balance : ₹"+main.BalanceCredits);
            tv1.setText("You are going to activate "+SelectedPlan.toUpperCase()+" plan.");
            tv_tickets.setText(" "+tickets+" Tickets");
            tv_days.setText(" "+activDays+" days");
            tv_expiryDate.setText(" "+exp_date);

            // allow cancel of AlertDialog on click of back button and outside touch
            alert.setCancelable(true);

            final AlertDialog dialog = alert.create();
            dialog.show();

            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plan state is checked again at click time. A covered balance saves
                    // directly with the marker "noPaymentId". A short balance shows progress and
                    // requests an order for the shortfall, passing the whole balance as the
                    // credits used.
                    if(main.user_premium_plan.equals("-")){
                        if(main.BalanceCredits>=planCharges) {
                            savePremiumPlan("noPaymentId");
                        } else {
                            progressDialog.show();
                            int credits = planCharges - main.BalanceCredits;
                            getOrderID(main.BalanceCredits, credits);
                        }
                    }else{
                        String[] txts = main.user_premium_plan.split(",");
                        Toast.makeText(PremiumPlanActivity.this, "Your '"+txts[0]+"' plan is currently active.", Toast.LENGTH_SHORT).show();
                    }
                    // Dismissed in every branch; later feedback comes through the progress dialog,
                    // Checkout or toasts.
                    dialog.dismiss();
                }
            });

        }else{
            String[] txts = main.user_premium_plan.split(",");
            Toast.makeText(PremiumPlanActivity.this, "Your '"+txts[0]+"' plan is currently active.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the amount due, as a JSON string in body field "x", to pay_android.php under the
     * server domain. It expects a JSON reply with order_id and receipt, which it forwards with
     * credits and amount to makePayment_premium. A reply that fails to parse, or a network error,
     * dismisses the progress dialog; a network error also toasts its message.
     */
    public void getOrderID(final int credits, final int amount){
        progressDialog.show();
        JSONObject reqdata = new JSONObject();

        /*Note*/
        //main.BalanceCredits = My Main wallet Credits
        // credits = balance credits using for current transaction
        //cartAmount/amount = amount to be payed by user.

        try{
            reqdata.put("amount",amount);
        }catch (JSONException e){
            e.printStackTrace();
        }
        String urlPost = main.mainDomain + "/razorpay_new1feb/";

        /*OkHttpClient.Builder*/
        OkHttpClient.Builder builder=new OkHttpClient().newBuilder();
        // Connect, read and write timeouts of 120 seconds each; the networking library is
        // re-initialised with this client on every call.
        final OkHttpClient okHttpClient=builder
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        /*AndroidNetworking*/
        AndroidNetworking.initialize(PremiumPlanActivity.this,okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.post(urlPost+"/pay_android.php")
                .addBodyParameter("x",reqdata.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        String order_id = "";
                        String receipt = "";
                        try {
                            JSONObject json = new JSONObject(response);
                            order_id = json.getString("order_id");
                            receipt = json.getString("receipt");
                            makePayment_premium(credits, amount, order_id, receipt);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        progressDialog.dismiss();
                        Toast.makeText(PremiumPlanActivity.this,"Err : "+anError.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Returns true only when the active network reports connected, connected-or-connecting and
     * available. A missing ConnectivityManager or no active network yields false.
     */
    public static boolean isConnectionAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.isConnectedOrConnecting() && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the credits and amount in fields, builds the Checkout options and opens Checkout. The
     * result comes back through onPaymentSuccess or onPaymentError. The local main shadows the
     * field and is used only for the prefilled email.
     */
    public void makePayment_premium(int credits_used, int paid_amount, String order_id, String receipt){
        credits_Used = credits_used;
        paidAmount = paid_amount;
        final MainActivity main  = new MainActivity();

        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setImage(R.drawable.logo);
        co.setKeyID("YOUR_RAZORPAY_KEY_ID");
        try {
            String db = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            JSONObject options = new JSONObject();
            options.put("name", SelectedPlan+" Plan");
            options.put("description", SelectedPlan);
            options.put("order_id",order_id);
            options.put("receipt",receipt);

            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            // Checkout takes the amount in paise: a due of 2999 rupees is sent as "299900".
            options.put("amount", ""+(paidAmount * 100));

            options.put("prefill.email", main.email);
            options.put("prefill.contact","");

            /*Retry Concept*/
            JSONObject retry = new JSONObject();
            retry.put("enabled", true);
            retry.put("max_count", 4);
            options.put("retry", retry);

            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Saves the plan with the payment id first; savePremiumPlan ends by calling finish, and the
     * toast and dismissal follow.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        savePremiumPlan(razorpayPaymentID);

        try {
            Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("unsuccess", "Exception in onPaymentSuccess", e);
        }
        progressDialog.dismiss();
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            String msgg = jsonObj.getString("description");

            Toast.makeText(this, "Payment failed: " + msgg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("success", "Exception in onPaymentError", e);
        }
        progressDialog.dismiss();
    }

    /**
     * Recomputes the wallet split from the current balance. With a balance of 1000 and charges of
     * 3999: 1000 credits used, 2999 paid, and the wallet set to 0. With 5000: 3999 credits used, 0
     * paid, and 1001 left. A balance equal to the charges takes the first branch, leaving 0 paid
     * and 0 credits.
     */
    public void savePremiumPlan(String razorID){
        /*Updating userProfile*/
        int updatedCreds=0;

        if(main.BalanceCredits<=planCharges) {
            credits_Used = main.BalanceCredits;
            paidAmount = planCharges - main.BalanceCredits;
            updatedCreds = 0;
        } else {
            /*Condition : (balance/wallet credits) > planCharges*/
            updatedCreds = main.BalanceCredits - planCharges;
            credits_Used = planCharges;
            paidAmount = 0;
        }

        // A fresh child key under TransactionLogs, used both as the log entry id and inside
        // premium_plan, so the plan points to its log.
        String ticketID = main.mDatabase.child("TransactionLogs").push().getKey();
        String db = main.getCurrentDatetime();
        String matchDetails = SelectedPlan+" Plan Activated";

        /*exp_date*/
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, activDays);
        Date exp_Date=c.getTime();

        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String exp_date = df.format(exp_Date);
        // Fields are joined by backticks: credits used, paid amount, "Debited", timestamp,
        // description, and email. They are followed by tickets, days, expiry date and payment id,
        // joined by commas. For example: 1000`2999`Debited`…`Monthly Plan
        // Activated`…`25,30,…,payId.
        String activateLogString=credits_Used+"`"+paidAmount+"`Debited`"+db+"`"+matchDetails+"`"+main.email+"`" +
                ""+tickets+","+activDays+","+exp_date+","+razorID;

        Map<String, Object> postValues = new HashMap<>();
        postValues.put("mainID",main.mainID);
        postValues.put("logs", activateLogString);
        main.mDatabase.child("TransactionLogs").child(ticketID).updateChildren(postValues);

        // Comma-separated plan name, expiry date and log key, the same shape that the plan checks
        // split on commas.
        String premiumPlan=SelectedPlan+","+exp_date+","+ticketID;

        // The same map is reused for the profile update: credits as a string, the plan string, and
        // the plan's ticket count as a number.
        postValues.clear();
        postValues.put("credits", ""+updatedCreds);
        postValues.put("premium_plan", premiumPlan);
        postValues.put("tickets", tickets);

        main.mDatabase.child("ScorerProfiles").child(main.mainID).updateChildren(postValues);
        Toast.makeText(PremiumPlanActivity.this, ""+SelectedPlan+" plan activated successfully!!", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a back key closes the screen; repeated key events and other keys
        // go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
