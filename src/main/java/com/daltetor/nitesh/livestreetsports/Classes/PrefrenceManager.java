/*
 * Stores three launch flags and one tournament filter string in a single SharedPreferences file
 * named "welcome", all written through one editor created in the constructor. Each boolean getter
 * defaults to true, so a flag reads as a first launch until its setter stores false. Each setter
 * commits at once, so the value is on disk when the setter returns.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefrenceManager {

    /**
     * Read only in the constructor, to open the preferences file.
     */
    Context _context;
    // Shared Preferences reference
    SharedPreferences pref;
    // Editor reference for Shared preferences
    SharedPreferences.Editor editor;
    // Shared pref mode
    int PRIVATE_MODE = 0;
    // Shared preferences file name
    private static final String PREF_NAME = "welcome";
    private static final String IS_FIRST_TIME_LAUNCH_Intro = "IsFirstTimeLaunch_Intro";
    private static final String IS_FIRST_TIME_LAUNCH_GuidView_MyTeams="IsFirstTimeLaunchGuidView_MyTeams";
    private static final String IS_FIRST_TIME_LAUNCH_GuidView_GroupInfo = "IsFirstTimeLaunchGuidView_GroupInfo";
    /**
     * The filter is stored under the key "All", which is also the value the getter returns when
     * nothing has been saved.
     */
    private static final String filter_Tournament = "All";

    /**
     * The editor is obtained once and shared by every setter. No commit happens here, which is why
     * the lint warning is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefrenceManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }
    public boolean isFirstTimeLaunch_Intro() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH_Intro, true);
    }
    public void setFirstTimeLaunch_Intro(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH_Intro, isFirstTime);
        editor.commit();
    }


    public boolean isFirstTimeLaunch_GuidView_MyTeams() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH_GuidView_MyTeams, true);
    }
    public void setFirstTimeLaunch_GuidView_MyTeams(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH_GuidView_MyTeams, isFirstTime);
        editor.commit();
    }


    public boolean isFirstTimeLaunch_GuidView_GroupInfo() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH_GuidView_GroupInfo, true);
    }
    public void setFirstTimeLaunch_GuidView_GroupInfo(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH_GuidView_GroupInfo, isFirstTime);
        editor.commit();
    }


    /**
     * Returns "All" until setfilter_Tournament has stored a value.
     */
    public String getfilter_Tournament() {
        return pref.getString(filter_Tournament, "All");
    }
    public void setfilter_Tournament(String setfilter_Tournament) {
        editor.putString(filter_Tournament, setfilter_Tournament);
        editor.commit();
    }

}
