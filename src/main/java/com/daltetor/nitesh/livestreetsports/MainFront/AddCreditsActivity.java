/*
 * Lets a signed-in scorer buy wallet credits through Razorpay Checkout. onCreate attaches a live
 * listener on the user's ScorerProfiles credits node to show the balance, and it wires up the
 * amount presets. checkBonusAvaialability keeps paidAmount and Bonus in step with the amount
 * field. Next asks the app's server for an order id and opens Checkout with it; the
 * PaymentResultListener callbacks then either write the new credit total and a transaction log to
 * Firebase or show the failure. The progress dialog stays up from the order request until one of
 * those callbacks, or an earlier error, dismisses it.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing PaymentResultListener is how Checkout reports the payment outcome back to this
 * activity.
 */
public class AddCreditsActivity extends AppCompatActivity implements PaymentResultListener {

    ImageView img_back;
    TextView tv_balance,tv_bonus;
    EditText edit_amount;
    Button btn_next;
    CardView cardview_1000,cardview_2000,cardview_3000,cardview_5000,cardview_10000,cardview_15000;

    /**
     * Bonus and paidAmount are set by checkBonusAvaialability and BalanceCredits by the balance
     * listener; saveLogs_updateCredits adds all three to get the new credit total.
     */
    int Bonus = 0;
    int paidAmount= 0;
    int BalanceCredits=0;

    /**
     * Kept so that onDestroy can detach the same listener instance from the credits node.
     */
    ValueEventListener balanceListner;
    MainActivity main = new MainActivity();
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credits);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so it cannot be dismissed by the user while an order or payment is in
        // progress; each outcome path dismisses it itself.
        progressDialog.setCancelable(false);

        img_back = (ImageView) findViewById(R.id.img_back);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_bonus = (TextView) findViewById(R.id.tv_bonus);
        edit_amount = (EditText) findViewById(R.id.edit_amount);
        btn_next = (Button) findViewById(R.id.btn_next);

        cardview_1000 = (CardView) findViewById(R.id.cardview_1000);
        cardview_2000 = (CardView) findViewById(R.id.cardview_2000);
        cardview_3000 = (CardView) findViewById(R.id.cardview_3000);
        cardview_5000 = (CardView) findViewById(R.id.cardview_5000);
        cardview_10000 = (CardView) findViewById(R.id.cardview_10000);
        cardview_15000 = (CardView) findViewById(R.id.cardview_15000);

        // BalanceCredits stays 0 until the first snapshot from the listener arrives.
        retriveBalance();
        eventsClicked();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeEventListener needs the same node path and listener instance that retriveBalance
        // registered; detaching stops balance updates after the activity is destroyed.
        MainActivity.mDatabase.child("ScorerProfiles").child(MainActivity.mainID).child("credits").removeEventListener(balanceListner);
    }


    public void eventsClicked(){

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Recomputing on every keystroke keeps paidAmount equal to whatever is currently typed.
        edit_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                checkBonusAvaialability();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // setText already fires the TextWatcher, so checkBonusAvaialability runs twice per tap,
        // and the second call gives the same result.
        cardview_1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_amount.setText("1000");
                checkBonusAvaialability();
            }
        });
        cardview_2000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_amount.setText("2000");
                checkBonusAvaialability();
            }
        });
        cardview_3000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_amount.setText("3000");
                checkBonusAvaialability();
            }
        });
        cardview_5000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_amount.setText("5000");
                checkBonusAvaialability();
            }
        });
        cardview_10000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_amount.setText("10000");
                checkBonusAvaialability();
            }
        });
        cardview_15000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_amount.setText("15000");
                checkBonusAvaialability();
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Amounts below 100 are rejected and the field is cleared; exactly 100 is accepted.
               // checkBonusAvaialability runs again so paidAmount matches the amount the order is
               // made for.
               String amount = edit_amount.getText().toString();
                if(amount.equals("")){
                    Toast.makeText(AddCreditsActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                }else{
                    if(Integer.parseInt(amount) < 100){
                        Toast.makeText(AddCreditsActivity.this, "Amount should be more than 100", Toast.LENGTH_SHORT).show();
                        edit_amount.setText("");
                    }else {
                        checkBonusAvaialability();
                        getOrderID(Integer.parseInt(amount));
                    }
                }
            }
        });

    }


    /**
     * Parses the field into paidAmount, counting empty as 0, and resets Bonus. The message depends
     * on the amount: below 4000 it shows one total line, and from 4000 up it shows a bonus line
     * and a total. For example, 2000 shows "Total 2000 credits will be added in your wallet."
     */
    public void checkBonusAvaialability(){

        String amount = edit_amount.getText().toString();
        int Amount = 0;
        if(!amount.equals("")){ Amount = Integer.parseInt(amount); }
        paidAmount = Amount;

        Bonus = 0;

        if(Amount < 4000){
            Bonus = 0;
            tv_bonus.setText("Total "+(Amount+Bonus)+" credits will be added in your wallet.");
        }else {
            tv_bonus.setText("Extra Bonus applicable  :  ₹ "+Bonus+" \nTotal credits will be added in your wallet : "+(Amount + Bonus));
        }

    }


    public void retriveBalance(){
        // Fires once with the current value and again on every change. The value is parsed from
        // its text form, so the node must hold a whole number; saveLogs_updateCredits writes it as
        // a string.
        balanceListner = MainActivity.mDatabase.child("ScorerProfiles").child(MainActivity.mainID).child("credits").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                BalanceCredits = Integer.parseInt(snapshot.getValue().toString());
                tv_balance.setText(BalanceCredits+"");
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }


    /**
     * Returns true only when the connectivity service exists and the active network is connected
     * and available; no active network gives false.
     */
    public static boolean isConnectionAvailable(Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager != null) {
            final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.isConnectedOrConnecting() && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sends {"amount": amount} to the server as body parameter "x" and expects a JSON reply with
     * order_id and receipt, which it passes to startPayment. A reply missing those keys, or a
     * network error, dismisses the progress dialog; on success the dialog stays up for the
     * Checkout callbacks.
     */
    public void getOrderID(final int amount) {

        progressDialog.show();

        JSONObject json = new JSONObject();
        try {
            json.put("amount",amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String Url = MainActivity.mainDomain + "/razorpay_new1feb/";

        // Uses 120-second connect, read and write timeouts, and AndroidNetworking is
        // re-initialised with this client on every call.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        AndroidNetworking.initialize(this, okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        AndroidNetworking.post(Url + "/pay_android.php")
                .addBodyParameter("x", json.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test").setPriority(Priority.MEDIUM).build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("vdsjhflogs",response);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            String order_id = json.getString("order_id");
                            String receipt = json.getString("receipt");

                            startPayment(amount,order_id,receipt);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(AddCreditsActivity.this, "Err : "+anError.getMessage(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }

                });

    }


    public void startPayment(int amount,String order_id,String receipt) {

        MainActivity main = new MainActivity();

        Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.logo);
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");

        try {

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            df.format(date);

            JSONObject options = new JSONObject();
            options.put("name","ND Sports Live");
            options.put("description","Amount Deposite");
            options.put("order_id", order_id);
            options.put("receipt", receipt);
            options.put("image", MainActivity.mainDomain+"/assets/img/logo.png");
            options.put("currency","INR");
            // Checkout takes the amount in the currency's smallest unit, so rupees are multiplied
            // by 100: 1000 becomes "100000".
            options.put("amount", ""+(amount)*100);
            options.put("prefill.email", MainActivity.email);
            options.put("prefill.contact", "");

            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            // Lets Checkout retry a failed payment up to four times before it reports an error.
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);

            // open hands control to the payment screen; the result arrives later in
            // onPaymentSuccess or onPaymentError.
            checkout.open(this, options);

        } catch(Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            progressDialog.dismiss();
        }

    }


    @Override
    public void onPaymentSuccess(String paymentid) {

        // Credits are written before the toast, so the wallet update does not depend on the UI
        // step.
        saveLogs_updateCredits(paymentid);

        try {
            Toast.makeText(this, "Payment deposited successfully!!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("unsuccess", "Exception in onPaymentSuccess", e);
        }
        progressDialog.dismiss();

    }

    @Override
    public void onPaymentError(int errorCode, String response) {
        try {
            // The error response is read as JSON for its description; if it is not JSON or lacks
            // that key, the exception is only logged and no toast is shown.
            JSONObject obj = new JSONObject(response);
            Toast.makeText(this, "Payment failed: " + obj.getString("description"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("success", "Exception in onPaymentError", e);
        }
        progressDialog.dismiss();
    }

    /**
     * The new total is the last balance seen by the listener plus paidAmount plus Bonus. For
     * example, a balance of 500, a payment of 1000 and a bonus of 0 store "1500" as a string.
     */
    public void saveLogs_updateCredits(String paymentId){

        //update credits....
        Map<String, Object> taskMap = new HashMap<String, Object>();
        taskMap.put("credits",""+(BalanceCredits + paidAmount + Bonus));
        MainActivity.mDatabase.child("ScorerProfiles").child(MainActivity.mainID).updateChildren(taskMap);

        //save logs....
        String key = MainActivity.mDatabase.child("TransactionLogs").push().getKey();
        String datetime = MainActivity.getCurrentDatetime();
        // The fields are joined by backticks: bonus, paid amount, "Credited", the datetime, a
        // description and the email, then a fixed "-,0,-," segment followed by the payment id.
        String logs = Bonus+"`"+paidAmount+"`Credited`"+datetime+"`Amount Credited`"+MainActivity.email+"`-,0,-,"+paymentId;
        // taskMap is reused, and clearing it drops the credits key so that key is not written into
        // the log entry.
        taskMap.clear();
        taskMap.put("mainID",MainActivity.mainID);
        taskMap.put("logs",logs);
        MainActivity.mDatabase.child("TransactionLogs").child(key).updateChildren(taskMap);

        // The notification text uses paidAmount only, e.g. "Rs.1000 deposited successfully."
        // followed by the user's email.
        MainActivity.sendNotification("Amount Credited","Rs."+paidAmount+" deposited successfully. (by "+MainActivity.email+")",AddCreditsActivity.this);

    }

}
