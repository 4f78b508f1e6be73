/*
 * Collects the details of a new tournament, lets the user pick playing dates and a broadcast
 * theme, and saves the tournament to Firebase, either for free or after a payment through Razorpay
 * Checkout. onCreate wires the inputs and spinners and starts loading the theme catalogue. The
 * date dialog fills selectedDates and totalDays, and the theme dialog sets selectedTheme and
 * dayCharges. The Create button validates the form and then chooses a path: a free save, a save
 * paid with credits, or getOrderID, then startPayment, then onPaymentSuccess, then
 * saveNewTournament. The fields credits_Used and paidAmount carry the payment split from that
 * choice into the save callback, which debits credits, writes a transaction log and opens the
 * screen for the chosen sport.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomThemeAdapter;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.jacksonandroidnetworking.JacksonParserFactory;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.savvi.rangedatepicker.CalendarPickerView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class TournamentPaymentActivity extends AppCompatActivity implements PaymentResultListener {
    /**
     * Used only to reach MainActivity members such as BalanceCredits, main_url, mainDomain and
     * helper methods; BalanceCredits is also read as MainActivity.BalanceCredits, so it is static
     * and both forms give the same value.
     */
    MainActivity main = new MainActivity();
    /**
     * Comma-joined dd-MMM-yyyy strings written by the date dialog; the empty string means no dates
     * are picked, and validation checks for exactly that.
     */
    String selectedDates = "";
    /**
     * Copied from the inputs each time Create is pressed and read later by saveNewTournament,
     * which may run only after an asynchronous payment.
     */
    String tourname = "";String org = "";String place = "";String no_of_grp = "";String squadlimit = "";
    String sportsTyp = "Cricket"; String scoringTyp = "";  String tourtype = ""; String matchformat = ""; String noofgrounds = "";
    /**
     * dayCharges starts at 250 and is replaced by the charge of the chosen theme; paidAmount is
     * the amount in rupees sent to Checkout, reported in the notification and the transaction log.
     */
    String selectedTheme = "";int dayCharges = 250;int paidAmount = 0;
    /**
     * Credits taken from the user's balance for this tournament; saveNewTournament subtracts it
     * from BalanceCredits once the tournament write succeeds.
     */
    int credits_Used = 0;
    ProgressDialog progressDialog;
    /**
     * Number of dates picked in the calendar; it is multiplied by dayCharges for the displayed
     * charge and written to the transaction log.
     */
    int totalDays = 0;
    ImageView img_back,imgview_theme;
    EditText edit_tourname,edittext_org,edittext_place,edit_nooggroups,edit_squadlimit;
    Spinner spinner_sports,spinner_grounds,spinner_Type,spinner_format,spinner_scoringType;
    private TextView plus_btn_groups,minus_btn_groups,plus_btn_squadlimit,minus_btn_squadlimit;
    Button btnCreate;
    LinearLayout LL_date,LL_squadlimit,LL_kabaddiScoringType,LL_theme,LL_charges_div;

    private TextView tv_selectedDates,tv_selectdDays,tv_charges;

    CheckBox chk_balance;
    private TextView tv_balance, tv_amountPay;

    /**
     * Four parallel lists filled from the AllThemes node, where the same index always refers to
     * the same theme.
     */
    ArrayList<String> themeNameList,themeSportsList,themeChargesList,themeImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_payment);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        img_back=findViewById(R.id.img_back);
        imgview_theme=findViewById(R.id.imgview_theme);
        edit_tourname=findViewById(R.id.edittext_tourname);
        edittext_org=findViewById(R.id.edittext_org);
        edittext_place=findViewById(R.id.edittext_place);
        edit_nooggroups=findViewById(R.id.edit_nooggroups);
        edit_squadlimit=findViewById(R.id.edit_squadlimit);
        plus_btn_groups = findViewById(R.id.plus_btn_groups);
        minus_btn_groups = findViewById(R.id.minus_btn_groups);
        plus_btn_squadlimit = findViewById(R.id.plus_btn_squadlimit);
        minus_btn_squadlimit = findViewById(R.id.minus_btn_squadlimit);




        spinner_sports=findViewById(R.id.spinner_sports);
        spinner_grounds=findViewById(R.id.spinner_grounds);
        spinner_Type=findViewById(R.id.spinner_Type);
        spinner_format=findViewById(R.id.spinner_format);
        spinner_scoringType=findViewById(R.id.spinner_scoringType);
        btnCreate=findViewById(R.id.button_create);
        LL_date=findViewById(R.id.LL_date);
        LL_squadlimit=findViewById(R.id.LL_squadlimit);
        LL_theme=findViewById(R.id.LL_theme);
        LL_kabaddiScoringType=findViewById(R.id.LL_kabaddiScoringType);
        LL_charges_div=findViewById(R.id.LL_charges_div);
        tv_selectedDates=findViewById(R.id.tv_selectedDates);
        tv_selectdDays=findViewById(R.id.tv_selectdDays);
        tv_charges=findViewById(R.id.tv_charges);

        chk_balance=findViewById(R.id.chk_balance);
        tv_balance=findViewById(R.id.tv_balance);
        tv_amountPay=findViewById(R.id.tv_amountPay);

        // Premium users never pay on this screen (see the create path), so the charges section is
        // hidden for them.
        if(MainActivity.isPremiumPlanActive()){
            LL_charges_div.setVisibility(View.GONE);
        }else {
            LL_charges_div.setVisibility(View.VISIBLE);
        }

        final ArrayList<String> sportslist = new ArrayList<>();
        sportslist.add("Cricket");
        sportslist.add("Kabaddi");
        sportslist.add("Table Tennis");
        sportslist.add("Volleyball");
        sportslist.add("Badminton");

        int indx_user_id=MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id);
        // The sport names are compared as exact strings here, in the theme filter, in
        // saveNewTournament and in the final navigation, so all of these must use the same
        // spellings.
        ArrayAdapter aa1_SportsType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sportslist);
        aa1_SportsType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_sports.setAdapter(aa1_SportsType);
        spinner_sports.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Squad limit is shown only for Cricket and the scoring type only for Kabaddi; the
                // other three sports hide both.
                if(sportslist.get(i).equals("Cricket")){
                    LL_squadlimit.setVisibility(View.VISIBLE);
                    LL_kabaddiScoringType.setVisibility(View.GONE);
                }else if(sportslist.get(i).equals("Kabaddi")){
                    LL_squadlimit.setVisibility(View.GONE);
                    LL_kabaddiScoringType.setVisibility(View.VISIBLE);
                }else if(sportslist.get(i).equals("Table Tennis") || sportslist.get(i).equals("Volleyball") || sportslist.get(i).equals("Badminton")){
                    LL_squadlimit.setVisibility(View.GONE);
                    LL_kabaddiScoringType.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        // Only Kabaddi tournaments save the selected scoring type; Cricket saves the match format
        // and squad limit.
        String[] arr_scoringType = {"Advanced","Simple"};
        ArrayAdapter aa_scoringType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arr_scoringType);
        aa_scoringType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_scoringType.setAdapter(aa_scoringType);
        String[] arr_TourType = {"Knockout Tournament","League Tournament"};
        ArrayAdapter aa_TourType = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arr_TourType);
        aa_TourType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_Type.setAdapter(aa_TourType);
        String[] arr_MatchFormat = {"Limited Overs","Unlimited Overs (Test Match)"};
        ArrayAdapter aa_MatchFormat = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arr_MatchFormat);
        aa_MatchFormat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_format.setAdapter(aa_MatchFormat);
        // The labels include the spaces around each digit, and saveNewTournament stores the
        // selected text exactly as shown, spaces included.
        String[] arr_Grounds = {" 1 "," 2 "," 3 "," 4 "," 5 "," 6 "};
        ArrayAdapter aa_Grounds = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arr_Grounds);
        aa_Grounds.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_grounds.setAdapter(aa_Grounds);

        // Only attaches the Create click listener; nothing is validated or saved until the button
        // is pressed.
        createTournamentClicked();

        // Filled once when the screen opens, so the label does not change if the balance changes
        // while the screen is open.
        tv_balance.setText(""+MainActivity.BalanceCredits);


        LL_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalendarDialog();
            }
        });
        plus_btn_groups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field counts as 0, so the first press of plus gives 1.
                int cur_no_of_grp = edit_nooggroups.getText().toString().trim().equals("") ? 0 : Integer.parseInt(edit_nooggroups.getText().toString());
                // Plus stops at 20, the same upper bound that the League validation enforces.
                if(cur_no_of_grp<20){
                    cur_no_of_grp=cur_no_of_grp+1;
                    edit_nooggroups.setText(""+cur_no_of_grp);
                }
            }
        });
        minus_btn_groups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur_no_of_grp = edit_nooggroups.getText().toString().trim().equals("") ? 0 : Integer.parseInt(edit_nooggroups.getText().toString());
                // Minus stops at 1, so these buttons keep the group count within 1 to 20.
                if(cur_no_of_grp>1){
                    cur_no_of_grp=cur_no_of_grp-1;
                    edit_nooggroups.setText(""+cur_no_of_grp);
                }
            }
        });
        plus_btn_squadlimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur_squadlimit = edit_squadlimit.getText().toString().trim().equals("") ? 0 : Integer.parseInt(edit_squadlimit.getText().toString());
                // Plus stops at 14; for example, pressing it at 14 leaves the value unchanged.
                if(cur_squadlimit<14){
                    cur_squadlimit=cur_squadlimit+1;
                    edit_squadlimit.setText(""+cur_squadlimit);
                }
            }
        });
        minus_btn_squadlimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur_squadlimit = edit_squadlimit.getText().toString().trim().equals("") ? 0 : Integer.parseInt(edit_squadlimit.getText().toString());
                // Minus stops at 6: pressing it at 7 gives 6, and pressing it at 6 does nothing.
                if(cur_squadlimit>6){
                    cur_squadlimit=cur_squadlimit-1;
                    edit_squadlimit.setText(""+cur_squadlimit);
                }
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LL_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the sport at click time so that the dialog lists only themes for that
                // sport.
                sportsTyp = spinner_sports.getSelectedItem().toString();
                showThemesDialog(sportsTyp);
            }
        });


        chk_balance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Total is the number of dates times dayCharges; for example, 3 dates at 250 gives
                // 750.
                String[] arr_selectedDates = selectedDates.split(",");
                int total_amount  = arr_selectedDates.length*dayCharges;
                // Checked with a balance of 200 against a total of 750 shows 550; a balance of at
                // least 750 shows 0, and a balance of zero or an unchecked box shows the full 750.
                if(isChecked==true){
                    if(main.BalanceCredits >= total_amount){
                        tv_amountPay.setText("0 ₹");
                    }else if(main.BalanceCredits == 0){
                        tv_amountPay.setText(""+total_amount+" ₹");
                    }else {
                        tv_amountPay.setText((total_amount-main.BalanceCredits)+" ₹");
                    }
                }else {
                    tv_amountPay.setText(""+total_amount+" ₹");
                }
            }
        });

        // Loads the themes asynchronously; until the callback runs, the theme dialog sees empty
        // lists.
        getAllThemesData();

    }

    public void getAllThemesData(){
        // The lists are created before the query so that showThemesDialog never reads null if it
        // opens before the data arrives.
        themeNameList = new ArrayList<>();
        themeSportsList = new ArrayList<>();
        themeChargesList = new ArrayList<>();
        themeImgList = new ArrayList<>();
        // A single read, so themes added later are not picked up while the screen stays open, and
        // a cancelled read leaves the lists empty.
        MainActivity.mDatabase.child("AllThemes").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if(snapshot.exists()){
                    // Fresh lists are created so the results never add to entries from an earlier
                    // load.
                    themeNameList = new ArrayList<>();
                    themeSportsList = new ArrayList<>();
                    themeChargesList = new ArrayList<>();
                    themeImgList = new ArrayList<>();
                    for (DataSnapshot ds : snapshot.getChildren()) {
                        String key = ds.getKey();
                        String data = ds.getValue().toString();
                        // Each child value is a string of the form name,sport,charge; the charge
                        // is later parsed as an int when the theme is picked.
                        String[] arrData = data.split(",");
                        String name = arrData[0];
                        String sports = arrData[1];
                        String charges = arrData[2];
                        String img = "";
                        // The image path is the sport's folder plus the theme name plus .png; a
                        // sport not listed here leaves img empty.
                        if(sports.equals("Cricket")){
                            img = main.main_url+"/vmix/cricket/images/"+name+".png";
                        }else if(sports.equals("Kabaddi")){
                            img = main.main_url+"/vmix/kabaddi/images/"+name+".png";
                        }else if(sports.equals("Table Tennis")){
                            img = main.main_url+"/vmix/tabletennis/images/"+name+".png";
                        }else if(sports.equals("Volleyball")){
                            img = main.main_url+"/vmix/volleyball/images/"+name+".png";
                        }else if(sports.equals("Badminton")){
                            img = main.main_url+"/vmix/badminton/images/"+name+".png";
                        }
                        themeNameList.add(name);
                        themeSportsList.add(sports);
                        themeChargesList.add(charges);
                        themeImgList.add(img);
                    }
                }
            }
            @Override
            public void onCancelled(DatabaseError error) { }
        });
    }

    /**
     * Checks run in a fixed order, and the first one that fails shows its error and stops the
     * rest: name, group count, League group range, squad limit present, squad limit range, dates,
     * then theme.
     */
    public void createTournamentClicked(){
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on every press so that an earlier attempt cannot leave a credit amount
                // behind.
                credits_Used = 0;
                tourname = edit_tourname.getText().toString();tourname = tourname.trim();
                org = edittext_org.getText().toString();org = org.trim();
                place = edittext_place.getText().toString();place = place.trim();
                no_of_grp = edit_nooggroups.getText().toString();
                squadlimit = edit_squadlimit.getText().toString();
                sportsTyp = spinner_sports.getSelectedItem().toString();
                scoringTyp = spinner_scoringType.getSelectedItem().toString();
                tourtype = spinner_Type.getSelectedItem().toString();
                matchformat = spinner_format.getSelectedItem().toString();
                noofgrounds = spinner_grounds.getSelectedItem().toString();

                // The text is trimmed before the check, so a name made only of spaces counts as
                // empty.
                if (tourname.isEmpty()) {
                    edit_tourname.setText("");
                    edit_tourname.setError("should not be empty!!");
                }  else if (no_of_grp.equals("")){
                            edit_nooggroups.setText("");
                            edit_nooggroups.setError("should not be empty!!");
                        } else if ((tourtype.equals("League Tournament")) && (Integer.parseInt(no_of_grp) < 1 || Integer.parseInt(no_of_grp) > 20)) {
                            edit_nooggroups.setError("Groups should be between 1-20!!");
                        } else if (squadlimit.equals("")){
                            edit_squadlimit.setText("");
                            edit_squadlimit.setError("should not be empty!!");
                        }else if(Integer.parseInt(squadlimit) < 7){
                            edit_squadlimit.setError("must be greater than 7");
                        }else if(Integer.parseInt(squadlimit) > 15){
                            edit_squadlimit.setError("must be less than 15");
                        }
                        else if(selectedDates.equals("")){
                            tv_selectedDates.setText("");
                            tv_selectedDates.setError("<== Click here to select Dates");
                        }
                        else if(selectedTheme.equals("")){
                            Toast.makeText(TournamentPaymentActivity.this, "Select Theme", Toast.LENGTH_SHORT).show();
                        } else {
                            // With no network connection nothing is saved and no payment starts;
                            // only the toast is shown.
                            if(TournamentPaymentActivity.isConnectionAvailable(getApplicationContext())){
                                int indx_user_id=MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id);
                                // Users listed in adminScorers_arr save straight away with zero
                                // credits and zero payment.
                                if(indx_user_id > -1){
                                    credits_Used = 0;paidAmount = 0;
                                    saveNewTournament("noPaymentId");
                                }else {
                                    String[] arr_selectedDates = selectedDates.split(",");
                                    // Same total as in the balance checkbox listener; for example,
                                    // 4 dates at a theme charge of 300 gives 1200.
                                    int total_amount  = arr_selectedDates.length*dayCharges;
                                    // An active premium plan also saves for free, before any
                                    // balance is considered.
                                    if(main.isPremiumPlanActive()){
                                        credits_Used = 0;paidAmount = 0;
                                        saveNewTournament("noPaymentId");
                                    }else if(main.BalanceCredits >= total_amount){
                                        // The balance covers the whole total, so the checkbox
                                        // decides between spending credits with no payment and
                                        // paying the full amount through Checkout.
                                        if(chk_balance.isChecked()){
                                            credits_Used = total_amount;paidAmount = 0;
                                            saveNewTournament("noPaymentId");
                                        }else {
                                            getOrderID(0, total_amount,"Tournament : "+tourname);
                                        }
                                    }else if(main.BalanceCredits == 0){
                                        // A zero balance always leads to paying the full total,
                                        // whatever the checkbox shows.
                                        getOrderID(0, total_amount,"Tournament : "+tourname);
                                    }else {
                                        // Partial balance: checked spends the whole balance. For
                                        // example, a total of 1200 with a balance of 300 uses 300
                                        // credits and pays 900; unchecked pays 1200.
                                        if(chk_balance.isChecked()){
                                            credits_Used = main.BalanceCredits;
                                        }else {
                                            credits_Used = 0;
                                        }

                                        int balanceAmount = total_amount - credits_Used;
                                        getOrderID(credits_Used, balanceAmount,"Tournament : "+tourname);
                                    }
                                }


                            }else {
                                Toast.makeText(TournamentPaymentActivity.this, "Check internet connecton", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }
    /**
     * Asks the server to create a payment order for amount rupees, then hands the returned
     * order_id and receipt to startPayment together with credits and tournName.
     */
    public void getOrderID(int credits,int amount, String tournName){

      // Stays visible through the Checkout flow; it is dismissed on a network or parse error here,
      // or later by the payment result callbacks.
      progressDialog.show();

        //////////////////////  razor pay
        JSONObject x = new JSONObject();
        try {
            // Amount is in rupees here; startPayment converts it to the smallest currency unit.
            x.put("amount",amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String baseUrl = main.mainDomain+"/razorpay_new1feb/";
        final OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
        // The networking library is initialised again on every call, with a client whose timeouts
        // are 120 seconds.
        AndroidNetworking.initialize(this,okHttpClient);
        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        // The JSON is sent as a body parameter named x, and the reply must be JSON with order_id
        // and receipt strings.
        AndroidNetworking.post(baseUrl + "/pay_android.php")
                .addBodyParameter("x", x.toString())
                .setContentType("application/json; charset=utf-8")
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                           final String order_id = jsonObject.getString("order_id");

                            final String receipt = jsonObject.getString("receipt");

                            // Credits and amount are passed on so that startPayment can store them
                            // in the fields used by saveNewTournament.
                            startPayment(credits,amount,tournName,order_id,receipt);

                        } catch (JSONException e) {
                            // A reply without either key ends here, so no payment starts and only
                            // the dialog is dismissed.
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {

                        // Network failure: the user sees the error message, and nothing is saved
                        // or charged.
                        Toast.makeText(TournamentPaymentActivity.this, "Err : "+anError.getMessage(), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();

                    }
                });

    }
    /**
     * Shows a multi-select calendar, pre-selects the dates already chosen, and on confirm rewrites
     * selectedDates, totalDays and the charge labels.
     */
    public void showCalendarDialog(){
        View view = LayoutInflater.from(this).inflate(R.layout.custom_alert_calendar, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        final CalendarPickerView calendar_view = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        final Button btn_getdates = (Button) view.findViewById(R.id.btn_getdates);

        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 10);
        Calendar lastYear = Calendar.getInstance();
        // Adding zero years keeps the start at the current time, so the selectable range runs from
        // now to ten years ahead.
        lastYear.add(Calendar.YEAR, 0);

        ArrayList<Date> arr_alreadySelectedDates = new ArrayList<>();
        // Turns the stored strings back into Dates with the same pattern they were written with,
        // so earlier picks appear selected again.
        if(!selectedDates.equals("")){
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                String[] tempArr = selectedDates.split(",");
                for (int i=0;i<tempArr.length;i++){
                    Date date1 = formatter.parse(tempArr[i]);
                    arr_alreadySelectedDates.add(date1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        calendar_view.init(lastYear.getTime(), nextYear.getTime(),
                new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()))
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(arr_alreadySelectedDates);

        // Scrolls to the current month, whatever dates are already selected.
        calendar_view.scrollToDate(new Date());

        builder.setCancelable(true);
        final AlertDialog alert = builder.create();
        alert.show();

        btn_getdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before the size check, so confirming with no dates selected also clears
                // any earlier choice while the dialog stays open.
                selectedDates = "";
                List<Date> dates = calendar_view.getSelectedDates();
                if(dates.size()>0){
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    ArrayList<String> list_selectedDates = new ArrayList<>();
                    ArrayList<String> list_selectedMonth = new ArrayList<>();
                    for(int i=0;i<dates.size();i++){
                        String tmpDt = simpleDateFormat.format(dates.get(i));
                        list_selectedDates.add(tmpDt);

                        // The formatted date is day-month-year with hyphens, so the first two
                        // parts give a day-month label without the year.
                        String[] tmpArr = tmpDt.split("-");
                        list_selectedMonth.add(tmpArr[0] + "-" + tmpArr[1]);
                    }
                    // Full dates go into selectedDates for saving, while the label shows only day
                    // and month.
                    selectedDates = TextUtils.join(",", list_selectedDates);

                    tv_selectedDates.setText(TextUtils.join(", ", list_selectedMonth));
                    totalDays = dates.size();
                    tv_selectdDays.setText("Selected Dates : ("+totalDays+" days)");
                    // Charge label traced: with 250 per day and 3 days it reads 250 x 3 days = 750
                    // ₹.
                    tv_charges.setText(dayCharges+" x "+totalDays+" days  =  "+((totalDays)*dayCharges)+" ₹");
                    tv_amountPay.setText(""+((totalDays)*dayCharges)+" ₹");
                    alert.dismiss();
                }else {
                    Toast.makeText(TournamentPaymentActivity.this, "Select Dates", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Builds a list of themes for one sport from the parallel lists and, on a pick, sets
     * selectedTheme and dayCharges and shows the theme image.
     */
    public void showThemesDialog(String sportsType){
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_listview, null);
        TextView textview = (TextView)view.findViewById(R.id.textview);
        ListView listview = (ListView)view.findViewById(R.id.listview);
        textview.setText("Select Theme");
        final ArrayList<String> tempNameList = new ArrayList<>();
        final ArrayList<String> tempChargesList = new ArrayList<>();
        final ArrayList<String> tempImgList = new ArrayList<>();
        // The filtered temp lists keep the three values of a theme at one index, so the clicked
        // position maps straight back to its name, charge and image.
        for (int i = 0; i< themeNameList.size(); i++) {
            if(themeSportsList.get(i).equals(sportsType)){
                tempNameList.add(themeNameList.get(i));
                tempChargesList.add(themeChargesList.get(i));
                tempImgList.add(themeImgList.get(i));
            }
        }

        CustomThemeAdapter customAdapter = new CustomThemeAdapter(this, tempNameList,tempChargesList,tempImgList);
        listview.setAdapter(customAdapter);
        builderSingle.setView(view);
        final AlertDialog alert = builderSingle.create();
        alert.show();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedTheme = tempNameList.get(position);
                // The charge string from the database becomes the new per-day price that all later
                // totals use.
                dayCharges = Integer.parseInt(tempChargesList.get(position));
                String selectedImg = tempImgList.get(position);
                Picasso.get().load(selectedImg)
                        .networkPolicy(NetworkPolicy.OFFLINE).into(imgview_theme
                        , new Callback() {
                            @Override
                            public void onSuccess() {

                            }
                            @Override
                            public void onError(Exception e) {
                                //Try again online if cache failed
                                Picasso.get()
                                        .load(selectedImg)
                                        .placeholder(R.drawable.image_placeholder)
                                        .into(imgview_theme);
                            }
                        });
                // Uses the current totalDays, so picking a theme before any dates shows a total of
                // 0.
                tv_charges.setText(dayCharges+" x "+totalDays+" days  =  "+((totalDays)*dayCharges)+" Rs.");
                tv_amountPay.setText(""+((totalDays)*dayCharges)+" ₹");
                alert.dismiss();
            }
        });
    }

    /**
     * Returns true only when an active network exists and reports itself as connected, connected
     * or connecting, and available; a missing ConnectivityManager or no active network returns
     * false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }




    /**
     * Records the payment split in the fields before opening Checkout, because onPaymentSuccess
     * calls saveNewTournament, which reads them.
     */
    public void startPayment(int creditsUsed,int amountPaid, String tournName,String order_id,String receipt) {
        credits_Used = creditsUsed;
        paidAmount = amountPaid;
        MainActivity main = new MainActivity();
        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();
        /**
         * Set your logo here
         */
        checkout.setImage(R.drawable.logo);
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            String txnid = sdf.format(date);

            JSONObject options = new JSONObject();
            options.put("name", "ND Sports Live");
            options.put("description", tournName);
            options.put("order_id", order_id);
            options.put("receipt", receipt);
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/images/rzp.png");
            options.put("currency", "INR");
            // Checkout takes the amount in the smallest currency unit, so 900 rupees is sent as
            // 90000.
            options.put("amount", ""+amountPaid*100);

            options.put("prefill.email", MainActivity.email);
            options.put("prefill.contact", "");

            // Lets Checkout offer up to 4 payment retries before it reports a failure.
            JSONObject jsonObjRetry = new JSONObject();
            jsonObjRetry.put("enabled", true);
            jsonObjRetry.put("max_count", 4);
            options.put("retry", jsonObjRetry);

            // The result arrives later through onPaymentSuccess or onPaymentError, which this
            // activity implements.
            checkout.open(this, options);
        } catch(Exception e) {
            // A failure while building options or opening Checkout leaves the tournament unsaved
            // and dismisses the dialog.
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // The payment ID goes into saveNewTournament, which writes it into the transaction log.
        saveNewTournament(razorpayPaymentID);
        try {
            Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("unsuccess", "Exception in onPaymentSuccess", e);
        }
        progressDialog.dismiss();
    }
    @Override
    public void onPaymentError(int i, String s) {
        try {
            // The error text is expected to be JSON with a description field; any other text is
            // only logged, with no toast.
            JSONObject jsonObject = new JSONObject(s);
            String err = jsonObject.getString("description");

            Toast.makeText(this, "Payment failed: " + err, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e("success", "Exception in onPaymentError", e);
        }
        // Dismissed in every case; nothing is saved after a failed payment.
        progressDialog.dismiss();
    }

    /**
     * Writes the tournament under a new pushed key and, once that write succeeds, updates credits,
     * logs the transaction, assigns the scorer and moves on to the tournament screen.
     */
    public void saveNewTournament(String razorpayPaymentID){
        int tmpSquadLimit = Integer.parseInt(squadlimit);
        // The stored squad limit is one more than the number entered, and the field itself is
        // overwritten: an input of 11 is saved as 12.
        tmpSquadLimit=tmpSquadLimit+1;
        squadlimit = ""+tmpSquadLimit;

        String startDate = "";String endDate = "";
        // Start and end are the first and last entries of selectedDates in the order they were
        // joined; a single date makes both the same.
        String[] arrSlctDt = selectedDates.split(",");
        if(arrSlctDt.length==1){
            startDate = arrSlctDt[0];endDate = arrSlctDt[0];
        }else {
            startDate = arrSlctDt[0];endDate = arrSlctDt[arrSlctDt.length-1];
        }
        // An empty organiser or place is stored as a hyphen.
        if(org.equals("")){org = "-";}
        if(place.equals("")){place = "-";}

        // Falls back to 1 group if the field is empty, although the Create validation already
        // requires a value.
        int grps = 1;
        if(!no_of_grp.equals("")){
            grps = Integer.parseInt(no_of_grp);
        }

        // Values are all strings; prizes, logo, youtubeId and assignTo start with fixed
        // placeholder values.
        final Map<String, String> tourhashmap = new HashMap<String,String>();
        tourhashmap.put("TournamentName", tourname);
        tourhashmap.put("Organiser", org);
        tourhashmap.put("Place", place);
        tourhashmap.put("start_date", startDate);
        tourhashmap.put("end_date", endDate);
        tourhashmap.put("No_of_Groups", ""+grps);
        tourhashmap.put("No_of_Grounds", ""+noofgrounds);
        tourhashmap.put("TournamentState", "Upcoming");
        tourhashmap.put("SportsType", sportsTyp);
        tourhashmap.put("TournamentType", tourtype);
        tourhashmap.put("logopath", "not exist");
        tourhashmap.put("banner_path", main.getRandomDefaultImg());
        tourhashmap.put("youtubeId", "-`-`-`-`-`-");
        tourhashmap.put("createdBy", MainActivity.email);
        tourhashmap.put("assignTo", "-");
        tourhashmap.put("selectedDates", selectedDates);
        tourhashmap.put("theme", selectedTheme);
        tourhashmap.put("1st_prize", "-");
        tourhashmap.put("2nd_prize", "-");
        tourhashmap.put("3rd_prize", "-");
        tourhashmap.put("4th_prize", "-");

        // Only Cricket and Kabaddi add sport-specific fields; Table Tennis, Volleyball and
        // Badminton add none.
        if (sportsTyp.equals("Cricket")) {
            tourhashmap.put("MatchFormat", matchformat);
            tourhashmap.put("Squad_limit", squadlimit);
        }else if (sportsTyp.equals("Kabaddi")) {
            tourhashmap.put("ScoringType", scoringTyp);
        }else if (sportsTyp.equals("Table Tennis")) {
        }

        // The key is generated locally and reused for the scorer link, the log entry and the
        // intent extra.
        final  String newkey = MainActivity.mDatabase.child("Tournaments").push().getKey();
        MainActivity.mDatabase.child("Tournaments").child(newkey).setValue(tourhashmap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Every write below happens only after the tournament write succeeds; none of them
                // waits for or checks its own completion.
                if (task.isSuccessful()) {

                    Toast.makeText(TournamentPaymentActivity.this, "'"+ tourname+"' created successfully.", Toast.LENGTH_SHORT).show();
                    main.sendNotification("New Tournament created","'"+ tourname+"' created successfully ("+paidAmount+" Rs).",TournamentPaymentActivity.this);

                    String date_time = main.getCurrentDatetime();
                    String tr_id = newkey;



                    Map<String, Object> update_balance = new HashMap<>();
                    // The new balance is written as a string; for example, a balance of 300 with
                    // 300 credits used stores 0.
                    int currentCredits = MainActivity.BalanceCredits-credits_Used;
                    update_balance.put("credits",""+(currentCredits));
                    MainActivity.mDatabase.child("ScorerProfiles").child(MainActivity.mainID).updateChildren(update_balance);

                    String new_random_id = MainActivity.mDatabase.child("TransactionLogs").push().getKey();
                    // Backtick-separated fields (credits, amount paid, the word Credited, time,
                    // label, email), then a comma-joined tail of tournament key, days, theme and
                    // payment ID, which is noPaymentId for free saves.
                    String currentLogs = ""+credits_Used+"`"+paidAmount+"`Credited`"+date_time+"`Tournament Created`"+MainActivity.email+"`"+tr_id+","+totalDays+","+selectedTheme+","+razorpayPaymentID;

                    Map<String, Object> datahashmap = new HashMap<String,Object>();
                    datahashmap.put("mainID", MainActivity.mainID);
                    datahashmap.put("logs", currentLogs);

                    MainActivity.mDatabase.child("TransactionLogs").child(new_random_id).updateChildren(datahashmap);


                    int indx_user_id=MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id);
                    // Users who are not admin scorers get a Scorers entry pointing at the new
                    // tournament and are set in its assignTo field instead of the hyphen.
                    if(indx_user_id == -1){
                        MainActivity.mDatabase.child("Scorers").child(MainActivity.mCurrent_user_id).setValue(newkey);
                        MainActivity.mDatabase.child("Tournaments").child(newkey).child("assignTo").setValue(MainActivity.email);
                    }



                    int indx_user_id2=MainActivity.adminScorers_arr.indexOf(MainActivity.mCurrent_user_id);

                    // Admin scorers leave the screen at once; everyone else sees a success dialog
                    // that cannot be dismissed except by its Done button.
                    if(indx_user_id2 > -1){
                        finish();
                    }
                    else {
                        View view = LayoutInflater.from(TournamentPaymentActivity.this).inflate(R.layout.custom_payment_successfull, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(TournamentPaymentActivity.this);
                        builder.setView(view);
                        builder.setCancelable(false);
                        TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
                        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                        TextView btnDone = (TextView) view.findViewById(R.id.btnDone);

                        final AlertDialog alert = builder.create();
                        alert.show();

                        btnDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alert.dismiss();
                                // The payment screen is finished before the sport's tournament
                                // screen opens with the new key as tourid.
                                finish();
                                if (sportsTyp.equals("Cricket")) {
                                    Intent i = new Intent(TournamentPaymentActivity.this, TournamentActivity_Cricket.class);
                                    i.putExtra("tourid", newkey);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else if (sportsTyp.equals("Kabaddi")) {
                                    Intent i = new Intent(TournamentPaymentActivity.this, TournamentActivity_Kabaddi.class);
                                    i.putExtra("tourid", newkey);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else if (sportsTyp.equals("Table Tennis")) {
                                    Intent i = new Intent(TournamentPaymentActivity.this, TournamentActivity_TT.class);
                                    i.putExtra("tourid", newkey);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else if (sportsTyp.equals("Volleyball")) {
                                    Intent i = new Intent(TournamentPaymentActivity.this, TournamentActivity_Volleyball.class);
                                    i.putExtra("tourid", newkey);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else if (sportsTyp.equals("Badminton")) {
                                    Intent i = new Intent(TournamentPaymentActivity.this, TournamentActivity_Badminton.class);
                                    i.putExtra("tourid", newkey);
                                    startActivity(i);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            }
                        });


                    }


                    // Points this user's vmix settings for the sport at the tournament name panel,
                    // using the upper-cased name and no logo; this runs for both admin and
                    // non-admin users.
                    Map<String, Object> tempMap = new HashMap<String,Object>();
                    tempMap.put("cur_panel", "tournamentNameDiv");
                    tempMap.put("tournament",tourname.toUpperCase() );
                    tempMap.put("tournament_logo","not exist" );
                    MainActivity.mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("vmix").child(sportsTyp).updateChildren(tempMap);
                } else {
                    // On failure only the error is shown: no credits are debited and no log is
                    // written, even when a payment has already gone through.
                    Toast.makeText(TournamentPaymentActivity.this, "Failed to create tournament : "+task.getException().getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press (repeat count 0) finishes the activity and consumes the event;
        // repeated key events go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}
