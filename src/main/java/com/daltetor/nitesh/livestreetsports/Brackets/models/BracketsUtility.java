package com.daltetor.nitesh.livestreetsports.Brackets.models;

import android.util.DisplayMetrics;

import com.daltetor.nitesh.livestreetsports.Classes.LiveStreetSports;

public class BracketsUtility {
public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = LiveStreetSports.getInstance().getBaseContext().getResources().getDisplayMetrics();
        // Scales by the logical display density, so 10 dp at density 2.0 gives 20 px.
        int px = Math.round(dp * displayMetrics.density);
        return px;
        }
        }
