package com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditMatch;

import android.app.AlertDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltetor.nitesh.livestreetsports.AdapterCricket.CustomPOMRecyclerAdapter;
import com.daltetor.nitesh.livestreetsports.Classes.Players;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.google.firebase.database.DatabaseReference;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for editing a completed cricket match's player of the match. All match data sits in
 * public static fields, so every instance reads and writes the same values. POM is "-" for none, a
 * single player id, or two ids joined by a backtick.
 */
public class EditCompletedMatchActivity_Cricket extends AppCompatActivity implements CustomPOMRecyclerAdapter.ItemClickListner {
    public static TournamentActivity_Cricket trAct;
    public static int TotalOvers;
    public static ArrayList<String> FI_BattingPID_arrList;
    public static ArrayList<String> FI_BatsmenRuns_arrList;
    public static ArrayList<String> FI_BatsmenBallsF_arrList;
    public static ArrayList<String> FI_Batsmen4s_arrList;
    public static ArrayList<String> FI_Batsmen6s_arrList;
    public static ArrayList<String> FI_BatsmenSR_arrList;
    public static ArrayList<String> FI_BatsmenOutDetails_arrList;
    public static ArrayList<String> FI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> FI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> FI_BowlingPID_arrList;
    public static ArrayList<String> FI_BowlerEconomy_arrList;
    public static ArrayList<String> FI_BowlerRuns_arrList;
    public static ArrayList<String> FI_BowlerWickets_arrList;
    public static ArrayList<String> SI_BattingPID_arrList;
    public static ArrayList<String> SI_BatsmenRuns_arrList;
    public static ArrayList<String> SI_BatsmenBallsF_arrList;
    public static ArrayList<String> SI_Batsmen4s_arrList;
    public static ArrayList<String> SI_Batsmen6s_arrList;
    public static ArrayList<String> SI_BatsmenSR_arrList;
    public static ArrayList<String> SI_BatsmenOutDetails_arrList;
    public static ArrayList<String> SI_BatsmenOut_byBowler_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder_arrList;
    public static ArrayList<String> SI_BatsmenOut_byFielder2_arrList;
    public static ArrayList<String> SI_BowlingPID_arrList;
    public static ArrayList<String> SI_BowlerEconomy_arrList;
    public static ArrayList<String> SI_BowlerRuns_arrList;
    public static ArrayList<String> SI_BowlerWickets_arrList;
    public static String FI_customTeamname,SI_customTeamname;

    public static String POM;
    public static ArrayList<String> FI_squad;
    public static ArrayList<String> SI_squad;
    public static DatabaseReference matchDatabase;
    public static String BatSecondId;
    public static ArrayList<String> plyid_arrList;
    public static ArrayList<String> pointid_arrList;
    public static ArrayList<String> pcount_arrList;
    public static RelativeLayout RL_add_POM;
    public static TextView tv_no_POM, tv_POM1, tv_POM_team1, tv_POM_score1, tv_POM2, tv_POM_team2, tv_POM_score2;
    public static CircleImageView pom_ImageView1, pom_ImageView2;
    public static LinearLayout RL_POM_1,RL_POM_2;
    AlertDialog pomDialog;

    public void savePOM_database(String pom) {
        POM=pom;
        Map<String, Object> Map = new HashMap<>();
        Map.put("POM", POM);
        // updateChildren writes only the POM key, so the match's other children stay as they are.
        matchDatabase.updateChildren(Map);
        displayPOM();
    }

    /**
     * Builds the picker for slot pos (1 or 2), listing players by their summed points, highest
     * first.
     */
    public void showDialog_pom(int pos){
        View dialogView = LayoutInflater.from(EditCompletedMatchActivity_Cricket.this).inflate(R.layout.dialog_pom, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EditCompletedMatchActivity_Cricket.this);
        dialogBuilder.setView(dialogView);

        SearchView search = (SearchView) dialogView.findViewById(R.id.edittext_search);
        RecyclerView rvRoles = dialogView.findViewById(R.id.recycler_list);

        // A POM without a backtick yields one element, so finalpom stays "-" and the slot 1 picker
        // excludes nobody.
        String[] pom_split=POM.split("`");
        String iniatialpom="-";
        String finalpom="-";
        if(pom_split.length>1) {
            iniatialpom=pom_split[0];
            finalpom=pom_split[1];
        }else{
            iniatialpom=pom_split[0];
        }
        List<Players> roleslist = new ArrayList<>();
        ArrayList<String> filterplayerid_list=new ArrayList<>();
        ArrayList<String> filterplayerpoints_list=new ArrayList<>();
        // plyid_arrList, pointid_arrList and pcount_arrList are parallel and one player can appear
        // on several rows, so points are summed per player. For example, rows giving 2 points x 3
        // and 5 points x 1 total 11.
        for (int i = 0; i < plyid_arrList.size(); i++) {
            int pos_in_filter=filterplayerid_list.indexOf(plyid_arrList.get(i));
            if(pos_in_filter==-1){
                filterplayerid_list.add(plyid_arrList.get(i));
                // Points are kept as strings and parsed again when the same player shows up on a
                // later row.
                int calculatedplayerpoint=  (TournamentActivity_Cricket.getPoints(pointid_arrList.get(i),TotalOvers))*Integer.parseInt(pcount_arrList.get(i));
                filterplayerpoints_list.add(calculatedplayerpoint+"");
            }else{
                int existingplayerpoints=Integer.parseInt(filterplayerpoints_list.get(pos_in_filter));
                filterplayerpoints_list.set(pos_in_filter,  ""+ (((TournamentActivity_Cricket.getPoints(pointid_arrList.get(i),TotalOvers))*Integer.parseInt(pcount_arrList.get(i)))+existingplayerpoints)  );
            }
        }
        //sort max to min
        String[][] pid_point_count_sortedarr_byPoints = arraySort_DescAsc(filterplayerpoints_list, filterplayerpoints_list, filterplayerid_list);
        for (String[] strlist : pid_point_count_sortedarr_byPoints) {
            // Each sorted row holds the points at index 0 and the player id at index 2.
            String pidpom = strlist[2];
            //pos 1 picks the first player of the match, pos 2 the second; the other one already chosen is left out
            if(pos==1){
                if(!pidpom.equals(finalpom)) {
                    String playerpoints = strlist[0];
                    String teamid = TournamentActivity_Cricket.getPlayerTeamId(pidpom);
                    String teamname = TournamentActivity_Cricket.getTeamname(teamid);
                    String pom_innings = "1st";
                    // A player on the team that batted second is scored as 2nd innings.
                    // getPlayerScore then reads their batting from that innings and their fielding
                    // and bowling from the other.
                    if (teamid.equals(BatSecondId)) {
                        pom_innings = "2nd";
                    }
                    roleslist.add(new Players(pidpom, TournamentActivity_Cricket.getPlayername(pidpom), getPlayerScore(pidpom, pom_innings), TournamentActivity_Cricket.getPlayerImage(pidpom), teamname, playerpoints,TournamentActivity_Cricket.SportsType));
                }
            }else if(pos==2){
                if(!pidpom.equals(iniatialpom)) {
                    String playerpoints = strlist[0];
                        String teamid = TournamentActivity_Cricket.getPlayerTeamId(pidpom);
                        String teamname = TournamentActivity_Cricket.getTeamname(teamid);
                        String pom_innings = "1st";
                        if (teamid.equals(BatSecondId)) {
                            pom_innings = "2nd";
                        }
                        roleslist.add(new Players(pidpom, TournamentActivity_Cricket.getPlayername(pidpom), getPlayerScore(pidpom, pom_innings), TournamentActivity_Cricket.getPlayerImage(pidpom), teamname, playerpoints,TournamentActivity_Cricket.SportsType));
                    }
            }
        }
        rvRoles.setHasFixedSize(true);
        rvRoles.setLayoutManager(new LinearLayoutManager(EditCompletedMatchActivity_Cricket.this));
        rvRoles.addItemDecoration(new DividerItemDecoration(rvRoles.getContext(), DividerItemDecoration.VERTICAL));
        CustomPOMRecyclerAdapter recyclerAdapter = new CustomPOMRecyclerAdapter(EditCompletedMatchActivity_Cricket.this, roleslist,this,pos);
        rvRoles.setAdapter(recyclerAdapter);
        pomDialog = dialogBuilder.create();
        pomDialog.show();
        // The filter runs on every keystroke. Returning false leaves the default SearchView
        // handling in place.
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                recyclerAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onItemClick(Players role, int side) {
        String newpom = role.getPlayerid();

        // "Given to Opposite Team" is replaced entirely, whichever slot was picked.
        if(POM.equals("Given to Opposite Team")){
            POM=newpom;
        }
        else if (side == 1) {
            String[] pom_split=POM.split("`");
            if(pom_split.length>1){
                POM = newpom+ "`"+pom_split[1];
            }else{
                POM = newpom;
            }
        } else {
            String[] pom_split=POM.split("`");
            // With a single POM this appends the new id as the second entry. With "-" the result
            // is "-`id", which displays only the second player.
            POM = pom_split[0] + "`"+newpom;
        }
        savePOM_database(POM);
        displayPOM();
        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "'"+TournamentActivity_Cricket.getPlayername(newpom)+"' updated as PLAYER OF THE MATCH", Toast.LENGTH_SHORT).show();
        pomDialog.dismiss();
    }

    /**
     * Keeps only the part before the backtick. A single POM is saved unchanged.
     */
    public void removePom2() {
        String[] pom_split=POM.split("`");
        //remove pom2
        POM = pom_split[0];
        savePOM_database(POM);
        displayPOM();
        Toast.makeText(EditCompletedMatchActivity_Cricket.this, "Updated successfully", Toast.LENGTH_SHORT).show();

    }

    /**
     * Returns "Title:value" pairs joined by "|". Any stat not found stays "-".
     */
    public String getPlayerScore(String playerid, String innings){
        String runs="-",balls="-",fours="-",sixes="-",sr="-";
        int catches=0,stumping=0,roout=0;
        String wickets="-",economy="-",bowruns="-";
        int j;
        if (innings.equals("1st")) {
            for (j = 0; j < FI_BattingPID_arrList.size(); j++) {
                if (playerid.equals(FI_BattingPID_arrList.get(j))) {
                    runs=FI_BatsmenRuns_arrList.get(j);
                    balls=FI_BatsmenBallsF_arrList.get(j);
                    fours=FI_Batsmen4s_arrList.get(j);
                    sixes=FI_Batsmen6s_arrList.get(j);
                    sr=FI_BatsmenSR_arrList.get(j);
                    // parseInt throws if the stored runs are not an integer. The star is added
                    // only when runs are 0 and the batsman is not out.
                    if (Integer.parseInt(runs) == 0) {
                        if (FI_BatsmenOutDetails_arrList.get(j).equals("not out"))
                            runs = runs + "*";
                    }
                    break;//No need to loop if we found the required player in list, just break and add to the above variables
                }
            }

            //Fielding dismissals in the other innings
            for (j = 0; j < SI_BattingPID_arrList.size(); j++) {
                // A catch counts for the fielder on "c" and for the bowler on "c & b". A stumping
                // counts for the first fielder. A run out counts for either fielder.
                if ((SI_BatsmenOutDetails_arrList.get(j).equals("c") && SI_BatsmenOut_byFielder_arrList.get(j).equals(playerid)) || (SI_BatsmenOutDetails_arrList.get(j).equals("c & b") && SI_BatsmenOut_byBowler_arrList.get(j).equals(playerid))) {
                    catches += 1;
                } else if (SI_BatsmenOutDetails_arrList.get(j).equals("st") && SI_BatsmenOut_byFielder_arrList.get(j).equals(playerid)) {
                    stumping += 1;
                } else if (SI_BatsmenOutDetails_arrList.get(j).equals("run out") && (SI_BatsmenOut_byFielder_arrList.get(j).equals(playerid) || SI_BatsmenOut_byFielder2_arrList.get(j).equals(playerid))) {
                    roout += 1;
                }
            }
            // Only the first bowling row for the player is used.
            for(int h=0;h<SI_BowlingPID_arrList.size();h++){
               if(playerid.equals(SI_BowlingPID_arrList.get(h))){
                wickets=SI_BowlerWickets_arrList.get(h);
                economy=SI_BowlerEconomy_arrList.get(h);
                bowruns=SI_BowlerRuns_arrList.get(h);
                break;
               }
            }


        } else {//innings==2nd
            for (j = 0; j < SI_BattingPID_arrList.size(); j++) {
                if (playerid.equals(SI_BattingPID_arrList.get(j))) {
                    runs=SI_BatsmenRuns_arrList.get(j);
                    balls=SI_BatsmenBallsF_arrList.get(j);
                    fours=SI_Batsmen4s_arrList.get(j);
                    sixes=SI_Batsmen6s_arrList.get(j);
                    sr=SI_BatsmenSR_arrList.get(j);
                    if (Integer.parseInt(runs) == 0) {
                        if (SI_BatsmenOutDetails_arrList.get(j).equals("not out"))
                            runs = runs + "*";
                    }
                    break;//No need to loop if we found the required player in list, just break and add to the above variables
                }
            }

            //Fielding dismissals in the other innings
            for (j = 0; j < FI_BattingPID_arrList.size(); j++) {
                if ((FI_BatsmenOutDetails_arrList.get(j).equals("c") && FI_BatsmenOut_byFielder_arrList.get(j).equals(playerid)) || (FI_BatsmenOutDetails_arrList.get(j).equals("c & b") && FI_BatsmenOut_byBowler_arrList.get(j).equals(playerid))) {
                    catches += 1;
                } else if (FI_BatsmenOutDetails_arrList.get(j).equals("st") && FI_BatsmenOut_byFielder_arrList.get(j).equals(playerid)) {
                    stumping += 1;
                } else if (FI_BatsmenOutDetails_arrList.get(j).equals("run out") && (FI_BatsmenOut_byFielder_arrList.get(j).equals(playerid) || FI_BatsmenOut_byFielder2_arrList.get(j).equals(playerid))) {
                    roout += 1;
                }
            }
            for(int h=0;h<FI_BowlingPID_arrList.size();h++){
                if(playerid.equals(FI_BowlingPID_arrList.get(h))){
                    wickets=FI_BowlerWickets_arrList.get(h);
                    economy=FI_BowlerEconomy_arrList.get(h);
                    bowruns=FI_BowlerRuns_arrList.get(h);
                    break;
                }
            }
        }
        //For checking 0 values
        wickets=(wickets.equals("-") ? "-" : Integer.parseInt(wickets)>0 ? (wickets) : "-");
        fours=(fours.equals("-") ? "-" : Integer.parseInt(fours)>0 ? (fours) : "-");
        sixes=(sixes.equals("-") ? "-" : Integer.parseInt(sixes)>0 ? (sixes) : "-");
        String catchesStr=(catches > 0 ? "" + catches : "-");
        String stumpingStr=(stumping > 0 ? "" + stumping : "-");
        String rooutStr=(roout > 0 ? "" + roout : "-");

        // displayPOM splits this on "|" and ":". No value may contain either character or be
        // empty, or the parse there breaks.
        String playerScore= "Runs:"+runs+"("+balls+")"+"|4s:"+fours+"|6s:"+sixes+"|Wkts:"+wickets+"|Ct:"+catchesStr+"|St:"+stumpingStr+"|RO:"+rooutStr+"|bowRuns:"+bowruns+"|Eco:"+economy+"|Sr:"+sr;

        return playerScore;
    }

    public void displayPOM(){
        // "-" means no player of the match has been picked.
        if(POM.equals("-")){
            RL_POM_1.setVisibility(View.GONE);
            RL_POM_2.setVisibility(View.GONE);
            tv_no_POM.setVisibility(View.VISIBLE);
            tv_no_POM.setText("No 'PLAYER OF THE MATCH' selected");
        }else{
            tv_no_POM.setVisibility(View.GONE);
            String[] pom_split=POM.split("`");
            String iniatialpom="-";
            String finalpom="-";
            if(pom_split.length>1) {
                iniatialpom=pom_split[0];
                finalpom=pom_split[1];
            }else{
                iniatialpom=pom_split[0];
            }
            //PLYER 1
            if(!iniatialpom.equals("-")){
                String pom=iniatialpom;
                tv_POM1.setText(TournamentActivity_Cricket.getPlayername(pom));
                String imagepath = TournamentActivity_Cricket.getPlayerImage(pom);
                // "not exist" from getPlayerImage means there is no image, so the bundled default
                // is shown.
                if (imagepath.equals("not exist")) {
                    Picasso.get().load(R.drawable.default_img).into(pom_ImageView1);
                } else {
                    // Tries Picasso's offline cache first. Only on failure does it load over the
                    // network, with the default image as placeholder.
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(pom_ImageView1, new Callback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).placeholder(R.drawable.default_img).into(pom_ImageView1);
                        }
                    });
                }
                // The first-innings squad is checked first, so a player in both squads gets the
                // first-innings team name.
                if(FI_squad.indexOf(pom)>-1){
                    tv_POM_team1.setText(FI_customTeamname);
                } else if(SI_squad.indexOf(pom)>-1){
                    tv_POM_team1.setText(SI_customTeamname);
                }else{
                    tv_POM_team1.setText("");
                }
                String pomteamid=TournamentActivity_Cricket.getPlayerTeamId(pom);
                String pom_innings="1st";
                if(pomteamid.equals(BatSecondId)){
                    pom_innings="2nd";
                }
                String playerscore=getPlayerScore(pom,pom_innings);
                // split(":")[1] throws on an entry like "Runs:", because Java drops the trailing
                // empty string.
                String[] players_stats=playerscore.split("\\|");
                int i=1;
                String pomscore="";
                for( int k=0;k<players_stats.length;k++){
                    String stat=players_stats[k];
                    String title=stat.split(":")[0];
                    String val=stat.split(":")[1];
                    // i counts every entry, skipped ones included. Only the first seven (Runs to
                    // RO) are ever shown, and the separator is left off only at the Runs position.
                    if(!val.equals("-")) {
                        pomscore = pomscore + "" + (i == 1 ? "" : "<b><span > | </span></b>") + "<b><span >" + title + " : " + "</span></b> " + val;
                    }
                    i++;
                    if(i>7){
                        break;
                    }
                }
                tv_POM_score1.setText(Html.fromHtml(pomscore));
            }

            //Player 2
            if(!finalpom.equals("-")){
                // With two players chosen, the option to add a second one is hidden.
                RL_add_POM.setVisibility(View.GONE);
                RL_POM_2.setVisibility(View.VISIBLE);
                String pom=finalpom;
                tv_POM2.setText(TournamentActivity_Cricket.getPlayername(pom));
                String imagepath = TournamentActivity_Cricket.getPlayerImage(pom);
                if (imagepath.equals("not exist")) {
                    Picasso.get().load(R.drawable.default_img).into(pom_ImageView2);
                } else {
                    Picasso.get().load(TournamentActivity_Cricket.plyFolder + imagepath).networkPolicy(NetworkPolicy.OFFLINE).into(pom_ImageView2, new Callback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(TournamentActivity_Cricket.plyFolder+imagepath).placeholder(R.drawable.default_img).into(pom_ImageView2);
                        }
                    });
                }
                if(FI_squad.indexOf(pom)>-1){
                    tv_POM_team2.setText(FI_customTeamname);
                } else if(SI_squad.indexOf(pom)>-1){
                    tv_POM_team2.setText(SI_customTeamname);
                }else{
                    tv_POM_team2.setText("");
                }
                String pomteamid=TournamentActivity_Cricket.getPlayerTeamId(pom);
                String pom_innings="1st";
                if(pomteamid.equals(BatSecondId)){
                    pom_innings="2nd";
                }
                String playerscore=getPlayerScore(pom,pom_innings);
                String[] players_stats=playerscore.split("\\|");
                int i=1;
                String pomscore="";
                for( int k=0;k<players_stats.length;k++){
                    String stat=players_stats[k];
                    String title=stat.split(":")[0];
                    String val=stat.split(":")[1];
                    if(!val.equals("-")) {
                        pomscore = pomscore + "" + (i == 1 ? "" : "<b><span > | </span></b>") + "<b><span >" + title + " : " + "</span></b> " + val;
                    }
                    i++;
                    if(i>7){
                        break;
                    }
                }
                tv_POM_score2.setText(Html.fromHtml(pomscore));
            }else{
                // No second player, so its row is hidden and the add option is shown instead.
                RL_POM_2.setVisibility(View.GONE);
                RL_add_POM.setVisibility(View.VISIBLE);
            }
        }
    }

}
