package com.daltetor.nitesh.livestreetsports.Brackets.models;

import android.util.DisplayMetrics;

import com.daltetor.nitesh.livestreetsports.Classes.LiveStreetSports;

public class BracketsUtility {
public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = LiveStreetSports.getInstance().getBaseContext().getResources().getDisplayMetrics();
        // Scales by the physical horizontal dpi over 160, so 10 dp at 320 xdpi gives 20 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
        }
        }
