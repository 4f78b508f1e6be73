/*
 * Sends a push notification from a header and message typed by the user, passing both to
 * MainActivity.sendNotification. It also keeps the SportsType extra from the launching Intent in a
 * static field. Sending only happens when both fields are filled in.
 */
package com.daltetor.nitesh.livestreetsports.Notification;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import okhttp3.OkHttpClient;

public class EditNotificationActivity extends AppCompatActivity {
    /**
     * Holds the SportsType extra from the latest launch. Because it is static, every instance
     * shares it and it keeps its value after the activity closes.
     */
    public static String SportsType = "";
    public static OkHttpClient mClient;
    Button btn_send;
    EditText edit_header,edit_message;

    MainActivity main = new MainActivity();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_notification);


        btn_send = findViewById(R.id.btn_send);
        edit_header = (EditText) findViewById(R.id.edit_header);
        edit_message = (EditText) findViewById(R.id.edit_message);

        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns before the click listener is attached, so the send
        // button then does nothing.
        if(bundle == null) return;
        SportsType = bundle.getString("SportsType") ;

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String header = edit_header.getText().toString();
                String message = edit_message.getText().toString() ;

                // The header is checked first, so when both fields are empty only "Enter Header"
                // is shown.
                if(header.equals("")){Toast.makeText(EditNotificationActivity.this, "Enter Header", Toast.LENGTH_SHORT).show();
                }else if(message.equals("")){
                    Toast.makeText(EditNotificationActivity.this, "Enter Message", Toast.LENGTH_SHORT).show();
                }else {
                    main.sendNotification(header,message,EditNotificationActivity.this);
                    // Both fields are cleared as soon as sendNotification returns, so they are
                    // ready for the next message.
                    edit_header.setText("");
                    edit_message.setText("");
                }
            }
        });
    }
}
