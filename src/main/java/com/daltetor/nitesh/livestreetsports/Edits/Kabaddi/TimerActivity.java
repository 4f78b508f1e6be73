/*
 * Runs a countdown and mirrors it to the current user's "Timer" node: "minutes_sec" holds the
 * remaining time as mm:ss and "state" holds whether it is running. At startup a single read
 * restores the remaining time, the preset fields from "total_min_sec" and the running state. A
 * second, continuous listener shows each stored "minutes_sec" value in tv_timer. Play, pause and
 * set go through startTimer and pauseTimer, which share mCountDownTimer and mTimeLeftInMillis and
 * write "state". Each tick writes "minutes_sec", and onDestroy cancels the countdown and detaches
 * the continuous listener.
 */
package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

public class TimerActivity extends AppCompatActivity {

    /**
     * 600000 ms is 10 minutes, the remaining time until the stored value or the set button
     * replaces it.
     */
    private static final long START_TIME_IN_MILLIS = 600000L;

    TextView tv_play;
    TextView tv_pause;
    TextView tv_timer;
    Button btn_setTimer;
    EditText editSeconds;
    EditText editMinutes;

    CountDownTimer mCountDownTimer;
    MainActivity navAct;
    Animation animScale;

    /**
     * Remaining time in ms; each tick updates it, so a new CountDownTimer started after a pause
     * continues from where the old one stopped.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    /**
     * Mirrors whether a countdown is running and is what gets written to "state".
     */
    boolean timerState = false;
    /**
     * Minutes put back into editMinutes when a countdown finishes; it matches the 10-minute
     * START_TIME_IN_MILLIS.
     */
    int Time_Period = 10;

    private DatabaseReference mDatabase;
    private DatabaseReference userRef;
    private DatabaseReference liveMatchDB;
    private ValueEventListener timerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);

        navAct=new MainActivity();

        tv_play=(TextView)findViewById(R.id.tv_play);
        tv_pause=(TextView)findViewById(R.id.tv_pause);
        tv_timer=(TextView)findViewById(R.id.tv_timer);
        btn_setTimer=(Button)findViewById(R.id.btn_setTimer);
        editSeconds=(EditText)findViewById(R.id.editSeconds);
        editMinutes=(EditText)findViewById(R.id.editMinutes);

        animScale= AnimationUtils.loadAnimation(this,R.anim.anim_alphablink);

        mDatabase= FirebaseDatabase.getInstance().getReference();
        userRef= FirebaseDatabase.getInstance().getReference().child("Users").child(MainActivity.mCurrent_user_id);

        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        // The database read completes asynchronously, so the button handlers below are already
        // wired when it restores and possibly restarts the timer.
        retriveTimerDetails();

        startTimer_clicked();
        pauseTimer_clicked();
        setTimer_clicked();
    }

    public void retriveTimerDetails() {

        mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("Timer").addListenerForSingleValueEvent(new ValueEventListener(){
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.hasChildren()){
                    // Needs "total_min_sec", "minutes_sec" and "state" all present whenever the
                    // node has children, since getValue() is dereferenced directly.
                    String ts=dataSnapshot.child("total_min_sec").getValue().toString();
                    String cs=dataSnapshot.child("minutes_sec").getValue().toString();
                    String state=dataSnapshot.child("state").getValue().toString();

                    String[] ms_cs = cs.split(":");

                    // "mm:ss" to ms, e.g. "05:30" gives (5*60 + 30) * 1000 = 330000.
                    mTimeLeftInMillis = ((Integer.parseInt(ms_cs[0])*60 + Integer.parseInt(ms_cs[1])) * 1000);

                    String[] total_ms_ss = ts.split(":");

                    editMinutes.setText(total_ms_ss[0]);
                    editSeconds.setText(total_ms_ss[1]);

                    // "state" holds a boolean, so toString() yields "true" or "false"; either
                    // branch also writes the current state and time back.
                    if (state.equals("false")) {
                        pauseTimer();
                    }
                    else {
                        startTimer();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        timerListener = mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("Timer").addValueEventListener(new ValueEventListener(){
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if(dataSnapshot.hasChildren()){
                    String tts=dataSnapshot.child("total_min_sec").getValue().toString();
                    String tcs=dataSnapshot.child("minutes_sec").getValue().toString();
                    String tstate=dataSnapshot.child("state").getValue().toString();

                    // Shows whatever text is stored, including this activity's own per-tick writes
                    // as they come back from the database.
                    tv_timer.setText(tcs);

                    String[] temp_cs = tcs.split(":");

                    String min=temp_cs[0];
                    String sec=temp_cs[1];

                    if(min.length()==1){
                        min="0"+min;
                    }

                    if(sec.length()==1){
                        sec="0"+sec;
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    public void startTimer_clicked() {

        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pause.setVisibility(View.VISIBLE);
                tv_play.setVisibility(View.GONE);

                startTimer();
            }
        });
    }

    public void startTimer(){

        // Cancels any running countdown first so two timers never tick at once; this briefly
        // writes state false before the true below.
        pauseTimer();

        // Ticks every 1000 ms and starts from the current remaining time, not the preset.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }
            @Override
            public void onFinish() {
                timerState = false;

                tv_pause.setVisibility(View.GONE);
                tv_play.setVisibility(View.VISIBLE);

                // Only the preset fields return to Time_Period minutes and 00 seconds;
                // mTimeLeftInMillis keeps the value from the last tick.
                editMinutes.setText("" + Time_Period);
                editSeconds.setText("00");

                Map<String, Object> taskMap = new HashMap<String, Object>();
                taskMap.put("state", timerState);
                mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("Timer").updateChildren(taskMap);
            }
        }.start();

        timerState = true;
        tv_pause.setVisibility(View.VISIBLE);
        tv_play.setVisibility(View.GONE);

        Map<String, Object> taskMap = new HashMap<String, Object>();
        taskMap.put("state", timerState);
        mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("Timer").updateChildren(taskMap);
    }

    public void pauseTimer_clicked() {

        tv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_pause.setVisibility(View.GONE);
                tv_play.setVisibility(View.VISIBLE);

                pauseTimer();
            }
        });
    }

    public void pauseTimer(){

        // Null before the first start, so the check keeps the first pause (from restore or set)
        // from failing.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();

        timerState = false;
        tv_pause.setVisibility(View.GONE);
        tv_play.setVisibility(View.VISIBLE);

        Map<String, Object> taskMap = new HashMap<String, Object>();
        taskMap.put("state", timerState);
        mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("Timer").updateChildren(taskMap);
        // Also writes the paused remaining time, so the database holds the value the countdown
        // stopped at.
        updateCountDownText();
    }

    public void setTimer_clicked() {

        btn_setTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String tMin = editMinutes.getText().toString().trim();
                String tSec = editSeconds.getText().toString().trim();

                if(tMin.equals("")){
                    Toast.makeText(TimerActivity.this,"Minutes should not be empty!!",Toast.LENGTH_SHORT).show();
                }
                else{
                    // Empty seconds count as 0; non-numeric text makes parseInt throw.
                    if(tSec.equals("")){tSec="0";}
                    // The int product overflows above about 35791 minutes before it is widened to
                    // long; e.g. "3" and "15" give (3*60 + 15) * 1000 = 195000.
                    mTimeLeftInMillis = ((Integer.parseInt(tMin)*60 + Integer.parseInt(tSec)) * 1000);

                    // Pausing stops any running countdown and shows and writes the new time; play
                    // has to be pressed to start it.
                    pauseTimer();
                }
            }
        });
    }

    public void updateCountDownText() {
        // E.g. 195000 ms is 195 s, so 3 minutes and 15 seconds, shown as "03:15"; %02d is a
        // minimum width, so 100 minutes or more prints three digits.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format("%02d:%02d", minutes, seconds);
        tv_timer.setText(timeLeftFormatted);

        Map<String, Object> taskMap = new HashMap<String, Object>();
        taskMap.put("minutes_sec", timeLeftFormatted);
        // Runs on every tick, so a running timer writes to the database once a second.
        mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("Timer").updateChildren(taskMap);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check means holding back opens only one dialog, and returning true
        // keeps the default back action from closing the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit");
            builder.setMessage("Are you want to exit??");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // The countdown is cancelled before finish() so it stops writing to the
                    // database after the screen closes.
                    if (mCountDownTimer != null)
                        mCountDownTimer.cancel();

                    finish();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown and removes the continuous listener from the same path it was
        // added on, so neither calls back into the destroyed activity.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        if (timerListener != null)
            mDatabase.child("Users").child(MainActivity.mCurrent_user_id).child("Timer").removeEventListener(timerListener);
        super.onDestroy();
    }
}
