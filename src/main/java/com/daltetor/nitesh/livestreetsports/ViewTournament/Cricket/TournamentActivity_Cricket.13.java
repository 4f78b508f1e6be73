package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.jacksonandroidnetworking.JacksonParserFactory;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentActivity_Cricket extends AppCompatActivity {

    // URL
    public static String mainDomain = "https://league-host.example";

    public static ArrayList<String> pointsId_arrlist;
    public static ArrayList<String> pointsT10_arrlist;
    public static ArrayList<String> pointsT20_arrlist;
    public static ArrayList<String> pointsOD50_arrlist;
    public static ArrayList<String> pointsDescription_arrlist;

    /**
     * Names no longer than the limit come back unchanged. Longer multi-word names become their
     * initials, cut to 4 letters, so "Green Tigers Sports" gives "GTS". A single long word is cut
     * to its first 4 characters.
     */
    public static String getShortName(String orig_teamname, int orig_teamnamelength) {
        String short_teamname = "";
        short_teamname = orig_teamname;
        if (orig_teamname.length() > orig_teamnamelength) {
            String[] arrstr_teamname = orig_teamname.split(" ");

            // get short team name like EHS, GTS etc if team name has more than one word
            if (arrstr_teamname.length > 1) {
                String shorttname = "";
                for (int i = 0; i < arrstr_teamname.length; i++) {
                    shorttname += arrstr_teamname[i].charAt(0);
                }

                if (shorttname.length() > 4)
                    short_teamname = shorttname.substring(0, 4);
                else
                    short_teamname = shorttname;
            } // if
            else {
                // get first 4 characters of team name
                short_teamname = arrstr_teamname[0].substring(0, 4);
            }
        } // if

        return short_teamname;
    }

    /**
     * Returns an empty string when the id is unknown, or when the structure has not loaded yet.
     */
    public static String getPointsDescription(String pointID) {
        String return_pointsdescription = "";

        int pID_index = pointsId_arrlist.indexOf(pointID);
        if (pID_index > -1) {
            return_pointsdescription = pointsDescription_arrlist.get(pID_index);
        }

        return return_pointsdescription;
    }

    /**
     * The overs pick the column: up to 10 uses T10, 11 to 20 uses T20, and 21 to 50 uses OD50.
     * Above 50 overs, or for an unknown id, the result is 0.
     */
    public static int getPoints(String pointID, int matchtotalover) {
        int return_points = 0;

        int pID_index = pointsId_arrlist.indexOf(pointID);
        if (pID_index > -1) {
            if (matchtotalover <= 10)
                return_points = Integer.parseInt(pointsT10_arrlist.get(pID_index));
            else if (matchtotalover <= 20)
                return_points = Integer.parseInt(pointsT20_arrlist.get(pID_index));
            else if (matchtotalover <= 50)
                return_points = Integer.parseInt(pointsOD50_arrlist.get(pID_index));
        }

        return return_points;
    }

    public void retrievePointsStructure() {

        // These five lists are parallel, so one index refers to the same point row in each.
        // Recreating them drops the previous data, and lookups find nothing until the response
        // arrives.
        pointsId_arrlist = new ArrayList<>();
        pointsT10_arrlist = new ArrayList<>();
        pointsT20_arrlist = new ArrayList<>();
        pointsOD50_arrlist = new ArrayList<>();
        pointsDescription_arrlist = new ArrayList<>();

        // The library is initialized before the parser is set and the request is built.
        AndroidNetworking.initialize(getApplicationContext());

        AndroidNetworking.setParserFactory(new JacksonParserFactory());
        String url_getpointstable = mainDomain + "/yuvakrida/query_getPointsStructure.php";
        AndroidNetworking.get(url_getpointstable)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        if (response != null) {
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject jsonObj = response.getJSONObject(i);
                                    String pointid = jsonObj.getString("pointid");
                                    String T10Points = jsonObj.getString("T10_Points");
                                    String T20Points = jsonObj.getString("T20_Points");
                                    String OD50Points = jsonObj.getString("OD50_Points");
                                    String description = jsonObj.getString("description");
                                    // The adds run only after all five fields parse, so a row
                                    // missing any field is skipped whole and the lists stay
                                    // aligned.
                                    pointsId_arrlist.add(pointid);
                                    pointsT10_arrlist.add(T10Points);
                                    pointsT20_arrlist.add(T20Points);
                                    pointsOD50_arrlist.add(OD50Points);
                                    pointsDescription_arrlist.add(description);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        } /* chk if response not null */

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Appending "" turns a null message into the text "null".
                        Log.d("myerror", anError.getMessage() + "");
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking the repeat count means only the first back press finishes the activity;
        // auto-repeat events from a held key are passed on.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            TournamentActivity_Cricket.this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
