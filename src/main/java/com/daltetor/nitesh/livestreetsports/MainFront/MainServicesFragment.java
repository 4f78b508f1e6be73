/*
 * Shows the "Our Services" screen: four service cards, each with call, mail and WhatsApp buttons,
 * and embedded YouTube videos for three of them. One value listener on the OurServices node reads
 * three video ids and shows each video panel only when its id is non-empty, building an iframe for
 * it. The query and listener are saved so that onDestroyView can detach them. The contact buttons
 * share three helpers: callToDeveloper, which is gated by a runtime CALL_PHONE check; openGmail,
 * which picks the body text from the subject; and openWhatsapp, which falls back to the store
 * listing when the app is absent.
 */
package com.daltetor.nitesh.livestreetsports.MainFront;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class MainServicesFragment extends Fragment {

    Toolbar toolbar;
    TextView titleBar,subtitleBar,tv_nointernet;
    ImageView imgDrawer;
    MainActivity main;

    RelativeLayout RL_webview1,RL_webview2,RL_webview4;
    WebView webview1,webview2,webview4;

    /**
     * Stored together so onDestroyView removes exactly the listener that was added to this query.
     */
    private Query servicesQuery;
    private ValueEventListener servicesListener;

    ImageView call_1,mail_1,whatsapp_1;
    ImageView call_2,mail_2,whatsapp_2;
    ImageView call_3,mail_3,whatsapp_3;
    ImageView call_4,mail_4,whatsapp_4;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_services, container, false);
        main = new MainActivity();

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        titleBar = (TextView) view.findViewById(R.id.toolbar_title);
        subtitleBar = (TextView) view.findViewById(R.id.toolbar_subtitle);
        imgDrawer = (ImageView) view.findViewById(R.id.imgDrawer);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        call_1 = (ImageView) view.findViewById(R.id.call_1);
        mail_1 = (ImageView) view.findViewById(R.id.mail_1);
        whatsapp_1 = (ImageView) view.findViewById(R.id.whatsapp_1);

        call_2 = (ImageView) view.findViewById(R.id.call_2);
        mail_2 = (ImageView) view.findViewById(R.id.mail_2);
        whatsapp_2 = (ImageView) view.findViewById(R.id.whatsapp_2);

        call_3 = (ImageView) view.findViewById(R.id.call_3);
        mail_3 = (ImageView) view.findViewById(R.id.mail_3);
        whatsapp_3 = (ImageView) view.findViewById(R.id.whatsapp_3);

        call_4 = (ImageView) view.findViewById(R.id.call_4);
        mail_4 = (ImageView) view.findViewById(R.id.mail_4);
        whatsapp_4 = (ImageView) view.findViewById(R.id.whatsapp_4);


        webview1 = (WebView) view.findViewById(R.id.webview1);
        webview2 = (WebView) view.findViewById(R.id.webview2);
        webview4 = (WebView) view.findViewById(R.id.webview4);

        RL_webview1 = (RelativeLayout) view.findViewById(R.id.RL_webview1);
        RL_webview2 = (RelativeLayout) view.findViewById(R.id.RL_webview2);
        RL_webview4 = (RelativeLayout) view.findViewById(R.id.RL_webview4);

        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main.drawer.openDrawer(Gravity.START);
            }
        });

        // Every panel starts hidden and becomes visible only once a snapshot supplies a non-empty
        // id for it.
        RL_webview1.setVisibility(View.GONE);
        RL_webview2.setVisibility(View.GONE);
        RL_webview4.setVisibility(View.GONE);

        Query video = main.mDatabase.child("OurServices");
        servicesQuery = video;
        // Runs with the current snapshot and again on every change under OurServices, reloading
        // each visible web view each time.
        servicesListener = video.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // All three children are read with getValue().toString(), so each must exist under
                // OurServices.
                String tempLiveStreaming = snapshot.child("LiveStreaming").getValue().toString();
                String tempRentYoutubeId = snapshot.child("RentYoutubeId").getValue().toString();
                String tempAuctionYoutubeId = snapshot.child("AuctionYoutubeId").getValue().toString();

                String watchVideo_url1 = "";

                // An empty id hides the panel. Otherwise the id is placed into the embed URL, so
                // an id such as abc gives src '…/embed/abc' inside a full-size iframe.
                if(tempRentYoutubeId.equals("")){
                    RL_webview1.setVisibility(View.GONE);
                } else {
                    // JavaScript is switched on so the embedded player can run inside the WebView.
                    webview1.getSettings().setJavaScriptEnabled(true);
                    webview1.setWebChromeClient(new WebChromeClient());
                    watchVideo_url1 = "<iframe width=100% height=100% src='https://www.youtube.com/embed/"+tempRentYoutubeId+"' frameborder=0 allowfullscreen></iframe>";
                    // Loads the iframe markup as inline HTML, not from a URL.
                    webview1.loadData(watchVideo_url1, "text/html", "utf-8");
                    RL_webview1.setVisibility(View.VISIBLE);
                }

                String watchVideo_url2 = "";

                // The LiveStreaming id drives the second panel, the same way as above.
                if(tempLiveStreaming.equals("")){
                    RL_webview2.setVisibility(View.GONE);
                } else {
                    webview2.getSettings().setJavaScriptEnabled(true);
                    webview2.setWebChromeClient(new WebChromeClient());
                    watchVideo_url2 = "<iframe width=100% height=100% src='https://www.youtube.com/embed/"+tempLiveStreaming+"' frameborder=0 allowfullscreen></iframe>";
                    webview2.loadData(watchVideo_url2, "text/html", "utf-8");
                    RL_webview2.setVisibility(View.VISIBLE);
                }

                String watchVideo_url4 = "";

                // The auction id drives the fourth panel; the third service card has no video
                // panel.
                if(tempAuctionYoutubeId.equals("")){
                    RL_webview4.setVisibility(View.GONE);
                } else {
                    webview4.getSettings().setJavaScriptEnabled(true);
                    webview4.setWebChromeClient(new WebChromeClient());
                    watchVideo_url4 = "<iframe width=100% height=100% src='https://www.youtube.com/embed/"+tempAuctionYoutubeId+"' frameborder=0 allowfullscreen></iframe>";
                    webview4.loadData(watchVideo_url4, "text/html", "utf-8");
                    RL_webview4.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        clickedEvents();
        setTitleBar();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null checks cover a view destroyed before the listener was stored; clearing the
        // field afterwards stops a second removal from using a stale listener.
        if (servicesQuery != null && servicesListener != null) {
            servicesQuery.removeEventListener(servicesListener);
        }
        servicesListener = null;
        super.onDestroyView();
    }

    public void setTitleBar(){

        //----------- Title Bar -----------------------------
        titleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Same marquee setup as the title below, so both lines scroll forever when too long.
        titleBar.setFocusable(true);
        titleBar.setFocusableInTouchMode(true);
        titleBar.requestFocus();
        titleBar.setSingleLine(true);
        titleBar.setSelected(true);
        titleBar.setMarqueeRepeatLimit(-1);

        titleBar.setText(R.string.app_name);

        //----------------------------------------------------

        //----------- Subtitle Bar -----------------------------
        subtitleBar.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        subtitleBar.setFocusable(true);
        subtitleBar.setFocusableInTouchMode(true);
        subtitleBar.requestFocus();
        subtitleBar.setSingleLine(true);
        subtitleBar.setSelected(true);
        subtitleBar.setMarqueeRepeatLimit(-1);

        subtitleBar.setText("Our Services");

        //----------------------------------------------------
    }

    /**
     * Wires all four cards the same way: call dials the one number, WhatsApp sends a prefilled
     * message for that service, and mail opens an email with that service's subject.
     */
    public void clickedEvents(){
         call_1.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 callToDeveloper();
             }
         });

        whatsapp_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This text is the same as the email body that openGmail picks for the "Scoreboard
                // on Rent" subject.
                String videoMsg = "Dear Team, I need scoreboard on rent for my upcoming tournament.";
                openWhatsapp(videoMsg);
            }
        });

        mail_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGmail("Scoreboard on Rent");
            }
        });

        call_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callToDeveloper();
            }
        });

        whatsapp_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoMsg = "Dear Team, We want live streaming of our upcoming tournament.";
                openWhatsapp(videoMsg);
            }
        });

        mail_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGmail("Live streaming");
            }
        });

        call_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callToDeveloper();
            }
        });

        whatsapp_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoMsg = "Dear Team, I would like to get my own app for my upcoming tournament.";
                openWhatsapp(videoMsg);
            }
        });

        mail_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGmail("Need Android app");
            }
        });

        call_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callToDeveloper();
            }
        });

        whatsapp_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoMsg = "Dear Team, I need auction management software.";
                openWhatsapp(videoMsg);
            }
        });

        mail_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This subject matches none of the branches in openGmail, so the email body stays
                // an empty string.
                openGmail("Need Auction software");
            }
        });

    }

    public void openGmail(String my_subject) {

        String my_message = "";

        // The body is chosen by exact subject match; any other subject leaves my_message empty.
        if(my_subject.equals("Scoreboard on Rent")){
            my_message = "Dear Team, I need scoreboard on rent for my upcoming tournament.";
        } else if(my_subject.equals("Live streaming")){
            my_message = "Dear Team, We want live streaming of our upcoming tournament.";
        } else if(my_subject.equals("Need Android app")){
            my_message = "Dear Team, I would like to get my own app for my upcoming tournament.";
        }

        // EXTRA_EMAIL and EXTRA_CC take arrays of addresses, not a single string.
        String[] TO = { "support@services.example" }; // this is to email id
        String[] CC = { "" };
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, my_subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, my_message);
        // Restricting the intent to this one package means startActivity throws
        // ActivityNotFoundException when that app is absent, and the catch below shows a toast
        // instead.
        emailIntent.setPackage("com.google.android.gm");

        try {
            startActivity(emailIntent);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

    }

    public void callToDeveloper() {

        // ACTION_CALL places the call directly, with no dialer confirmation, so it runs only while
        // CALL_PHONE is granted. The number is "+91" followed by main.myNumber.
        if(isCallPermissionGranted()) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+91"+main.myNumber));
            startActivity(intent);
        }
    }

    public boolean isCallPermissionGranted() {

            // If the permission is granted it returns true. Otherwise it shows a toast, requests
            // the permission with request code 1 and returns false, so that tap places no call and
            // the user must tap again after granting.
            if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                return true;

            } else {

                Toast.makeText(getContext(), "Permission is revoked", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions( getActivity(), new String[] {  Manifest.permission.CALL_PHONE  }, 1);
                return false;
            }
    }

    public void openWhatsapp(String videoMsg){

        // When the app is installed, ACTION_SENDTO with an smsto: URI opens a chat with the
        // number, with the message passed in EXTRA_TEXT. Otherwise the market: URI opens the app's
        // store listing.
        if(appInstalledOrNot("com.whatsapp")) {
            Uri uri = Uri.parse("smsto:+91"+main.myNumber);
            Intent whatsappIntent = new Intent(Intent.ACTION_SENDTO, uri);
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, videoMsg);
            whatsappIntent.setPackage("com.whatsapp");
            startActivity(whatsappIntent);

        }else {
            Toast.makeText(getContext(), "WhatsApp not Installed",
                    Toast.LENGTH_SHORT).show();
            Uri uri = Uri
                    .parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        }

    }

    /**
     * NameNotFoundException means the package is not installed. On Android 11 and later, the
     * result also depends on which packages the manifest declares as visible.
     */
    private boolean appInstalledOrNot(String packageName) {
        // getPackageInfo throws NameNotFoundException for a package it cannot see. The
        // GET_ACTIVITIES flag only adds activity details and does not change that result.
        PackageManager packageManager = getActivity().getPackageManager();
        boolean app_installed = false;

        try {
            packageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
