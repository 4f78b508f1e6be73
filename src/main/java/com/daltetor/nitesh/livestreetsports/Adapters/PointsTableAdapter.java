/*
 * Shows a tournament points table in which rows whose team ID is "header" start a group and every
 * other row shows one team's record, with each column read from its own list at the same position.
 * The sport string decides which columns are hidden, how team logos are loaded and which
 * team-profile screen a name click opens. In Edit mode a header row can push its group's rows
 * through the sport's edit activity. Outside "Dialog" mode a header row can open a prediction
 * dialog, where a made-up cricket result is added to copies of the group's figures, NRR is
 * recomputed and the group is re-sorted. The dialog keeps its state in the modal_* lists, the two
 * spinners and listview. show_dialog_nrrPrediction sets these before reset_modal_pointsTable and
 * display_dialog_PointsTable read them.
 */
package com.daltetor.nitesh.livestreetsports.Adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltetor.nitesh.livestreetsports.Edits.Badminton.EditActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.Edits.Cricket.EditActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.Edits.Volleyball.EditActivity_Volley;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.TournamentActivity_Cricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket.ViewTeams.TeamProfileActivityCricket;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.TournamentActivity_Kabaddi;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Kabaddi.ViewTeams.ViewTeamProfileActivity;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball.TournamentActivity_Volleyball;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The item list is teamIds_arr, so there is one row per entry. Every other list must have at least
 * as many entries in the same order, because getView and the dialogs index all of them with the
 * same position.
 */
public class PointsTableAdapter extends ArrayAdapter {

    /**
     * Must be an Activity rather than a plain Context, because getLayoutInflater and
     * overridePendingTransition are called on it. It is also used for dialogs, Toasts and starting
     * profile screens.
     */
    private final Activity context;
    /**
     * SportsType is compared with "Kabaddi", "Cricket", "Table Tennis", "Volleyball" and
     * "Badminton". editState "Edit" shows the header button that pushes a group. superRoundState
     * "Dialog" hides the prediction button, is sent as matchState, and is tested for "SUPER" when
     * balls per over are looked up. equals is called on all three, so none may be null.
     */
    String SportsType,editState,superRoundState;
    /**
     * The list inside the prediction dialog. It is assigned in show_dialog_nrrPrediction, and
     * display_dialog_PointsTable puts a new adapter on it after every change.
     */
    ListView listview;
    /**
     * Source columns as given by the caller. The FOR/Against score and ball entries are parsed as
     * whole numbers when the NRR dialog or a prediction uses them.
     */
    private ArrayList<String> teamIds_arr, matches_arr,wins_arr,loss_arr,
            tie_arr,noresult_arr,points_arr,nrr_arr, FORscores_arr,FORBalls_arr,FOROv_arr,
            Against_scores_arr,Against_Balls_arr,Against_Ov_arr;
    /**
     * The modal_* lists are the prediction dialog's working table. initialiseModalArrays replaces
     * them with new lists whose index 0 is a header placeholder, and modal_color_arr holds "Yes"
     * for a row matching a chosen team and "No" otherwise. teamNames_arr, teamImgUrls_arr and
     * teamGroup_arr are source columns like those above.
     */
    private ArrayList<String> teamNames_arr,teamImgUrls_arr, modal_teamIds_arr, modal_matches_arr,modal_wins_arr,modal_loss_arr,
            modal_tie_arr,modal_noresult_arr,modal_points_arr,modal_nrr_arr, modal_FORscores_arr,modal_FORBalls_arr,modal_FOROv_arr,
            modal_Against_scores_arr,modal_Against_Balls_arr,modal_Against_Ov_arr ,modal_color_arr, modal_teamNames_arr,modal_teamImgUrls_arr,teamGroup_arr, modal_teamGroup_arr;
    /**
     * Both are assigned only in show_dialog_nrrPrediction. reset_modal_pointsTable and the check
     * button read their selected items, so the spinners must exist and have adapters before either
     * runs.
     */
    Spinner spinner_team1st,spinner_team2nd;

    /**
     * Keeps references to the caller's lists without copying them, so changes the caller makes are
     * seen on the next getView. All lists must stay aligned by index.
     */
    public PointsTableAdapter(Activity context, ArrayList<String> teamIds_arr,ArrayList<String> teamNames_arr,ArrayList<String> teamImgUrls_arr,
                              ArrayList<String> teamGroup_arr,ArrayList<String> matches_arr,ArrayList<String> wins_arr,ArrayList<String> loss_arr,
                              ArrayList<String> tie_arr,ArrayList<String> noresult_arr,ArrayList<String> points_arr,ArrayList<String> nrr_arr,
                              ArrayList<String> FORscores_arr, ArrayList<String> FORBalls_arr, ArrayList<String> FOROv_arr, ArrayList<String> Against_scores_arr, ArrayList<String> Against_Balls_arr, ArrayList<String> Against_Ov_arr,
                              String SportsType,String editState,String superRoundState) {
        // Passing teamIds_arr as the adapter data makes the row count equal its size. getView
        // inflates its own layout, so the resource given here is not used for these rows.
        super(context, R.layout.dialog_listview, teamIds_arr);

        this.context = context;
        this.teamIds_arr = teamIds_arr;
        this.teamNames_arr = teamNames_arr;
        this.teamImgUrls_arr = teamImgUrls_arr;
        this.teamGroup_arr = teamGroup_arr;
        this.matches_arr = matches_arr;
        this.wins_arr = wins_arr;
        this.loss_arr = loss_arr;
        this.tie_arr = tie_arr;
        this.noresult_arr = noresult_arr;
        this.points_arr = points_arr;
        this.nrr_arr = nrr_arr;
        this.FORscores_arr = FORscores_arr;
        this.FORBalls_arr = FORBalls_arr;
        this.FOROv_arr = FOROv_arr;
        this.Against_scores_arr = Against_scores_arr;
        this.Against_Balls_arr = Against_Balls_arr;
        this.Against_Ov_arr = Against_Ov_arr;
        this.SportsType = SportsType;
        this.editState = editState;
        this.superRoundState = superRoundState;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view argument is never reused, so a
        // row never carries visibility or listeners from an earlier position.
        View item = context.getLayoutInflater().inflate(R.layout.expdlist_pointstable, null, true);
        CircleImageView img_logo =(CircleImageView)item.findViewById(R.id.img_logo);

        TextView tv_teamname =(TextView) item.findViewById(R.id.tv_teamname);
        final TextView tv_matches =(TextView) item.findViewById(R.id.tv_matches);
        TextView tv_won =(TextView) item.findViewById(R.id.tv_won);
        TextView tv_loss =(TextView) item.findViewById(R.id.tv_loss);
        final TextView tv_tie =(TextView) item.findViewById(R.id.tv_tie);
        TextView tv_nr_header =(TextView) item.findViewById(R.id.tv_nr_header);
        final TextView tv_noResult =(TextView) item.findViewById(R.id.tv_noResult);
        TextView tv_pts =(TextView) item.findViewById(R.id.tv_pts);
        TextView tv_nrr_header =(TextView) item.findViewById(R.id.tv_nrr_header);
        final TextView tv_nrr =(TextView) item.findViewById(R.id.tv_nrr);

        // Each row holds both a header strip and a data strip, and exactly one of them is made
        // visible below depending on the "header" marker.
        final TableRow row_header =(TableRow) item.findViewById(R.id.row_header);
        final TableRow row_data =(TableRow) item.findViewById(R.id.row_data);
        TextView tv_group =(TextView) item.findViewById(R.id.tv_group);
        TextView btn_pointstable =(TextView) item.findViewById(R.id.btn_pointstable);
        TextView btn_prediction =(TextView) item.findViewById(R.id.btn_prediction);
        LinearLayout LL_group =(LinearLayout) item.findViewById(R.id.LL_group);
        // No click action is attached to the row as a whole. Clicks are handled by the team name,
        // the NRR cell and the header buttons set up below.
        item.setOnClickListener(null);
        // Hidden by default and shown only on header rows when editState is "Edit".
        btn_pointstable.setVisibility(View.GONE);

        // "header" is a marker value in the team-ID list. The group name for that header is read
        // from teamGroup_arr at the same position.
        if (teamIds_arr.get(position).equals("header")) {
            row_header.setVisibility(View.VISIBLE);
            row_data.setVisibility(View.GONE);
            tv_group.setVisibility(View.VISIBLE);
            LL_group.setVisibility(View.VISIBLE);
            String selectedGroup = teamGroup_arr.get(position);
            // A group value that already contains "Group" is shown as it is. Any other value is
            // treated as a super-round group label, so "A" is shown as "Super Round : Group A".
            if(selectedGroup.contains("Group")){
                tv_group.setText(selectedGroup);
            }
            else {
                tv_group.setText("Super Round : Group "+selectedGroup);
            }



            // The listener captures this header's position, so the button always pushes the group
            // named at that index.
            if(editState.equals("Edit")){
                btn_pointstable.setVisibility(View.VISIBLE);
                btn_pointstable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        show_vmixPointsTable(teamGroup_arr.get(position));
                    }
                });
            }




            // Adjusts the header columns per sport. Kabaddi drops the NR header and relabels the
            // last column "Diff", Volleyball drops the tie header and relabels it "SW", and
            // Badminton drops the NRR header. Cricket and Table Tennis keep all columns, and the
            // data-row branch hides the matching cells so the columns line up.
            if(SportsType.equals("Kabaddi")){
                tv_nr_header.setVisibility(View.GONE);
                tv_nrr_header.setText("Diff");
            }else if(SportsType.equals("Volleyball")) {
                item.findViewById(R.id.tv_tie_header).setVisibility(View.GONE);
                tv_nrr_header.setText("SW");
            } else if(SportsType.equals("Badminton")){
                tv_nrr_header.setVisibility(View.GONE);
            }

            // In "Dialog" mode the prediction button is hidden. In any other mode it opens the
            // prediction dialog for this header's group.
            if (superRoundState.equals("Dialog")) {
                btn_prediction.setVisibility(View.GONE);
            } else {
                btn_prediction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        show_dialog_nrrPrediction(teamGroup_arr.get(position));
                    }
                });
            }


        } else {
            row_header.setVisibility(View.GONE);
            row_data.setVisibility(View.VISIBLE);
            tv_group.setVisibility(View.GONE);
            LL_group.setVisibility(View.GONE);

            // Hides the same data cells whose headers were hidden above, so values stay under the
            // right column.
            if(SportsType.equals("Kabaddi")){
                tv_noResult.setVisibility(View.GONE);
            }else if(SportsType.equals("Volleyball")) {
                tv_tie.setVisibility(View.GONE);
            } else if(SportsType.equals("Badminton")){
                tv_nrr.setVisibility(View.GONE);
            }

            // Every cell gets its text even when hidden. Each value is shown exactly as stored,
            // since no number formatting happens here.
            tv_teamname.setText(teamNames_arr.get(position));
            tv_matches.setText(matches_arr.get(position));
            tv_won.setText(wins_arr.get(position));
            tv_loss.setText(loss_arr.get(position));
            tv_tie.setText(tie_arr.get(position));
            tv_noResult.setText(noresult_arr.get(position));
            tv_pts.setText(points_arr.get(position));
            tv_nrr.setText(nrr_arr.get(position));
            // For Volleyball the tie cell is hidden, so its value is written into the no-result
            // cell and shown there instead.
            if(SportsType.equals("Volleyball")){
                tv_noResult.setText(tie_arr.get(position));
            }

            // "not exist" in the image list means the team has no logo, so the bundled default
            // image is loaded without building any URL.
            if(teamImgUrls_arr.get(position).equals("not exist")) {
                Picasso.get().load(R.mipmap.defaultteam).into(img_logo);
            }else {
                // Alias of the logo view for the error callbacks below, which reload the image
                // into it.
                final CircleImageView circleImageView = img_logo;
                if(SportsType.equals("Kabaddi")) {
                    final TournamentActivity_Kabaddi tournamentActivity_kabaddi = new TournamentActivity_Kabaddi();
                    // The URL is the sport's tmFolder prefix followed by the stored image name.
                    final String imgurl = tournamentActivity_kabaddi.tmFolder+ teamImgUrls_arr.get(position);
                    // NetworkPolicy.OFFLINE makes Picasso try only its cache first. If that fails,
                    // onError loads the same URL again with the network allowed and shows the
                    // default logo while it loads. The same two-step pattern is repeated for each
                    // sport below.
                    Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(img_logo, new Callback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(imgurl).placeholder(R.mipmap.defaultteam).into(circleImageView);
                        }
                    });
                }else if(SportsType.equals("Cricket")) {
                    // Cricket logos use the cricket tournament's tmFolder prefix with the same
                    // cache-then-network loading.
                    final TournamentActivity_Cricket tournamentActivity_cricket = new TournamentActivity_Cricket();
                    final String imgurl = tournamentActivity_cricket.tmFolder+ teamImgUrls_arr.get(position);
                    Picasso.get().load(imgurl)
                            .networkPolicy(NetworkPolicy.OFFLINE).into(img_logo, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(imgurl).placeholder(R.mipmap.defaultteam).into(circleImageView);
                        }
                    });
                } else if(SportsType.equals("Table Tennis")) {
                    // Table Tennis uses its own tournament class's prefix. It is the one sport
                    // with a logo branch but no team-profile or push branch.
                    final TournamentActivity_TT tournamentActivity_tt = new TournamentActivity_TT();
                    final String imgurl = tournamentActivity_tt.tmFolder+ teamImgUrls_arr.get(position);
                    Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(img_logo, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(imgurl).placeholder(R.mipmap.defaultteam).into(circleImageView);

                        }
                    });

                } else if(SportsType.equals("Volleyball")) {
                    // Volleyball logos use the same cache-first loading as the other sports.
                    final TournamentActivity_Volleyball tournamentActivity_volleyball = new TournamentActivity_Volleyball();
                    final String imgurl = tournamentActivity_volleyball.tmFolder+ teamImgUrls_arr.get(position);
                    Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(img_logo, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(imgurl).placeholder(R.mipmap.defaultteam).into(circleImageView);

                        }
                    });
                } else if(SportsType.equals("Badminton")) {
                    // Badminton logos use the same pattern. For a sport string matching none of
                    // these branches, the layout's own image stays in place.
                    final TournamentActivity_Badminton tournamentActivity_badminton = new TournamentActivity_Badminton();
                    final String imgurl = tournamentActivity_badminton.tmFolder+ teamImgUrls_arr.get(position);
                    Picasso.get().load(imgurl).networkPolicy(NetworkPolicy.OFFLINE).into(img_logo, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(imgurl).placeholder(R.mipmap.defaultteam).into(circleImageView);

                        }
                    });
                }




            }

            // Only Kabaddi and Cricket open a team profile, passing the row's team ID and a
            // "callingFrom" marker. The other three sports have empty branches, so tapping the
            // name does nothing.
            tv_teamname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SportsType.equals("Kabaddi")) {
                        Intent i = new Intent(context, ViewTeamProfileActivity.class);
                        i.putExtra("teamid", teamIds_arr.get(position));
                        i.putExtra("callingFrom", "ViewTeamProfileActivity");
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                    }else if(SportsType.equals("Cricket")) {
                        Intent i = new Intent(context, TeamProfileActivityCricket.class);
                        i.putExtra("teamid", teamIds_arr.get(position));
                        i.putExtra("callingFrom", "ViewTeamProfileActivity");
                        context.startActivity(i);
                        context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else if(SportsType.equals("Table Tennis")) {
                    } else if(SportsType.equals("Volleyball")) {
                    } else if(SportsType.equals("Badminton")) {
                    }
                }
            });

            // Only for Cricket does tapping the NRR cell open a dialog. It shows the stored runs
            // and overs as a formula next to the stored NRR string, and nothing is recomputed
            // here.
            tv_nrr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(SportsType.equals("Cricket")) {

                        LayoutInflater inflater = LayoutInflater.from(context);
                        View dialogView = inflater.inflate(R.layout.dialog_netrunrate, null);

                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setView(dialogView);

                        TextView tv_team = (TextView) dialogView.findViewById(R.id.tv_team);
                        TextView tv_formula = (TextView) dialogView.findViewById(R.id.tv_formula);
                        TextView tv_nrr_value = (TextView) dialogView.findViewById(R.id.tv_nrr_value);


                        // Integer.parseInt throws NumberFormatException if a stored value is not a
                        // whole number, so these columns must hold plain integers for Cricket
                        // rows.
                        Integer FORballsTemp = Integer.parseInt(FORBalls_arr.get(position));
                        Integer AgainstballsTemp = Integer.parseInt(Against_Balls_arr.get(position));

                        int FORscoreTemp = Integer.parseInt(FORscores_arr.get(position));
                        int AgainscoreTemp = Integer.parseInt(Against_scores_arr.get(position));

                        String FORovTemp = FOROv_arr.get(position);
                        String AgainstovTemp = Against_Ov_arr.get(position);

                        tv_team.setText(teamNames_arr.get(position) + " (NRR)");
                        // The overs are shown as stored strings. A team with 150 runs in "20"
                        // overs and 140 conceded in "20" overs reads "= (150 / 20) - (140 / 20)".
                        tv_formula.setText("          =  (" + FORscoreTemp + " / " + FORovTemp + ")  -  (" + AgainscoreTemp + " / " + AgainstovTemp + ")");
                        tv_nrr_value.setText("          =  " + nrr_arr.get(position));


                        dialog.setCancelable(true);
                        dialog.create().show();
                    }

                }
            });



        }

        return item;
    }

    /**
     * Collects the data rows of one group in list order and joins each column with a backtick, so
     * names "A","B","C" become "A`B`C" and an empty group gives "". The map is written under
     * "pointsTable" of the sport's static userVmix, and updateCurrentPanel_vmx("pointsTable") is
     * called on a new instance of that sport's edit activity. There is no Table Tennis branch, so
     * for that sport nothing is sent and no Toast appears.
     */
    private void show_vmixPointsTable(String selectedGroup) {
        ArrayList<String> teamNames=new ArrayList<>();
        ArrayList<String> matches=new ArrayList<>();
        ArrayList<String> wins=new ArrayList<>();
        ArrayList<String> loss=new ArrayList<>();
        ArrayList<String> tie=new ArrayList<>();
        ArrayList<String> points=new ArrayList<>();
        ArrayList<String> nrr=new ArrayList<>();

        if(SportsType.equals("Kabaddi")){
            for (int i = 0; i< teamIds_arr.size(); i++) {
                // Header rows are left out by their "header" ID, so only team rows from the chosen
                // group are sent.
                if(teamGroup_arr.get(i).equals(selectedGroup) &&
                        !teamIds_arr.get(i).equals("header")) {
                    teamNames.add(teamNames_arr.get(i));
                    matches.add(matches_arr.get(i));
                    wins.add(wins_arr.get(i));
                    loss.add(loss_arr.get(i));
                    tie.add(tie_arr.get(i));
                    points.add(points_arr.get(i));
                    nrr.add(nrr_arr.get(i));
                }
            }

            // Kabaddi sends the last column under "pt_diff_arr", matching the "Diff" header. The
            // group value is sent unchanged and the round state goes under "matchState".
            Map<String, Object> match = new HashMap<>();
            match.put("group", selectedGroup);
            match.put("matchState", superRoundState);
            match.put("pt_teams_arr", TextUtils.join("`", teamNames));
            match.put("pt_matches_arr", TextUtils.join("`", matches));
            match.put("pt_wins_arr", TextUtils.join("`", wins));
            match.put("pt_loss_arr", TextUtils.join("`", loss));
            match.put("pt_tie_arr", TextUtils.join("`", tie));
            match.put("pt_diff_arr", TextUtils.join("`", nrr));
            match.put("pt_points_arr", TextUtils.join("`", points));

            EditActivity_Kabaddi editActivity_kabaddi = new EditActivity_Kabaddi();
            EditActivity_Kabaddi.userVmix.child("pointsTable").updateChildren(match);
            editActivity_kabaddi.updateCurrentPanel_vmx("pointsTable");

            Toast.makeText(context, "Showing Points Table", Toast.LENGTH_SHORT).show();
        }else if(SportsType.equals("Cricket")) {

            // The same group filter as Kabaddi. The column lists are declared once above the
            // branches, so each call starts with them empty.
            for (int i = 0; i< teamIds_arr.size(); i++) {
                if(teamGroup_arr.get(i).equals(selectedGroup) &&
                        !teamIds_arr.get(i).equals("header")) {
                    teamNames.add(teamNames_arr.get(i));
                    matches.add(matches_arr.get(i));
                    wins.add(wins_arr.get(i));
                    loss.add(loss_arr.get(i));
                    tie.add(tie_arr.get(i));
                    points.add(points_arr.get(i));
                    nrr.add(nrr_arr.get(i));
                }
            }

            // Cricket sends a normalised group name, so "A" becomes "Group A" while "Group B"
            // stays unchanged.
            String groupName = selectedGroup;
            if(!selectedGroup.contains("Group")){
                groupName = "Group "+selectedGroup;
            }

            Map<String, Object> match = new HashMap<>();
            match.put("group", groupName);
            match.put("matchState", superRoundState);
            match.put("pt_teams_arr", TextUtils.join("`", teamNames));
            match.put("pt_matches_arr", TextUtils.join("`", matches));
            match.put("pt_wins_arr", TextUtils.join("`", wins));
            match.put("pt_loss_arr", TextUtils.join("`", loss));
            match.put("pt_tie_arr", TextUtils.join("`", tie));
            match.put("pt_points_arr", TextUtils.join("`", points));
            // Unlike the other sports, Cricket sends the last column under "pt_nrr_arr" instead of
            // "pt_diff_arr".
            match.put("pt_nrr_arr", TextUtils.join("`", nrr));

            EditActivity_Cricket editActivity_cricket = new EditActivity_Cricket();
            EditActivity_Cricket.userVmix.child("pointsTable").updateChildren(match);
            editActivity_cricket.updateCurrentPanel_vmx("pointsTable");

            Toast.makeText(context, "Showing Points Table", Toast.LENGTH_SHORT).show();
        } else if(SportsType.equals("Volleyball")) {
            // Volleyball uses the same key set as Kabaddi, with the last column sent as
            // "pt_diff_arr".
            for (int i = 0; i< teamIds_arr.size(); i++) {
                if(teamGroup_arr.get(i).equals(selectedGroup) &&
                        !teamIds_arr.get(i).equals("header")) {
                    teamNames.add(teamNames_arr.get(i));
                    matches.add(matches_arr.get(i));
                    wins.add(wins_arr.get(i));
                    loss.add(loss_arr.get(i));
                    tie.add(tie_arr.get(i));
                    points.add(points_arr.get(i));
                    nrr.add(nrr_arr.get(i));
                }
            }

            Map<String, Object> match = new HashMap<>();
            match.put("group", selectedGroup);
            match.put("matchState", superRoundState);
            match.put("pt_teams_arr", TextUtils.join("`", teamNames));
            match.put("pt_matches_arr", TextUtils.join("`", matches));
            match.put("pt_wins_arr", TextUtils.join("`", wins));
            match.put("pt_loss_arr", TextUtils.join("`", loss));
            match.put("pt_tie_arr", TextUtils.join("`", tie));
            match.put("pt_diff_arr", TextUtils.join("`", nrr));
            match.put("pt_points_arr", TextUtils.join("`", points));

            EditActivity_Volley editActivity_volley = new EditActivity_Volley();
            EditActivity_Volley.userVmix.child("pointsTable").updateChildren(match);
            editActivity_volley.updateCurrentPanel_vmx("pointsTable");

            Toast.makeText(context, "Showing Points Table", Toast.LENGTH_SHORT).show();
        } else if(SportsType.equals("Badminton")) {
            // Badminton also sends "pt_diff_arr", even though its table hides that column on
            // screen.
            for (int i = 0; i< teamIds_arr.size(); i++) {
                if(teamGroup_arr.get(i).equals(selectedGroup) &&
                        !teamIds_arr.get(i).equals("header")) {
                    teamNames.add(teamNames_arr.get(i));
                    matches.add(matches_arr.get(i));
                    wins.add(wins_arr.get(i));
                    loss.add(loss_arr.get(i));
                    tie.add(tie_arr.get(i));
                    points.add(points_arr.get(i));
                    nrr.add(nrr_arr.get(i));
                }
            }

            Map<String, Object> match = new HashMap<>();
            match.put("group", selectedGroup);
            match.put("matchState", superRoundState);
            match.put("pt_teams_arr", TextUtils.join("`", teamNames));
            match.put("pt_matches_arr", TextUtils.join("`", matches));
            match.put("pt_wins_arr", TextUtils.join("`", wins));
            match.put("pt_loss_arr", TextUtils.join("`", loss));
            match.put("pt_tie_arr", TextUtils.join("`", tie));
            match.put("pt_diff_arr", TextUtils.join("`", nrr));
            match.put("pt_points_arr", TextUtils.join("`", points));

            EditActivity_Badminton editActivity_badminton = new EditActivity_Badminton();
            EditActivity_Badminton.userVmix.child("pointsTable").updateChildren(match);
            editActivity_badminton.updateCurrentPanel_vmx("pointsTable");

            Toast.makeText(context, "Showing Points Table", Toast.LENGTH_SHORT).show();


        }
    }

    /**
     * Replaces every modal list with a new one rather than clearing the old ones, so an adapter
     * still holding the old lists keeps its rows. Index 0 of each list gets a header placeholder
     * whose ID is "header" and whose group is selectedGroup, so the prediction list starts with a
     * group header.
     */
    private void initialiseModalArrays(String selectedGroup) {
        modal_teamIds_arr=new ArrayList<>();
        modal_teamImgUrls_arr =new ArrayList<>();
        modal_teamNames_arr=new ArrayList<>();
        modal_teamGroup_arr=new ArrayList<>();
        modal_matches_arr=new ArrayList<>();
        modal_wins_arr=new ArrayList<>();
        modal_loss_arr=new ArrayList<>();
        modal_tie_arr=new ArrayList<>();
        modal_noresult_arr=new ArrayList<>();
        modal_points_arr=new ArrayList<>();
        modal_nrr_arr=new ArrayList<>();
        modal_FORscores_arr=new ArrayList<>();
        modal_FORBalls_arr=new ArrayList<>();
        modal_FOROv_arr=new ArrayList<>();
        modal_Against_scores_arr=new ArrayList<>();
        modal_Against_Balls_arr=new ArrayList<>();
        modal_Against_Ov_arr=new ArrayList<>();
        modal_color_arr=new ArrayList<>();


        modal_teamIds_arr.add("header");
        modal_teamNames_arr.add("-");
        modal_teamImgUrls_arr.add("-");
        modal_teamGroup_arr.add(selectedGroup);
        modal_matches_arr.add("-");
        modal_wins_arr.add("-");
        modal_loss_arr.add("-");
        modal_tie_arr.add("-");
        modal_noresult_arr.add("-");
        modal_points_arr.add("-");
        modal_nrr_arr.add("-");
        modal_FORscores_arr.add("-");
        modal_FORBalls_arr.add("-");
        modal_FOROv_arr.add("-");
        modal_Against_scores_arr.add("-");
        modal_Against_Balls_arr.add("-");
        modal_Against_Ov_arr.add("-");
        modal_color_arr.add("-");
    }
    /**
     * Rebuilds the working table from the source columns for one group, placing rows after the
     * header placeholder in source order. Rows whose team name is "-" are skipped. A row is marked
     * "Yes" when its name equals either spinner's current selection, so nothing is marked while
     * both still show "Select Team...".
     */
    private void reset_modal_pointsTable(String selectedGroup) {
        initialiseModalArrays(selectedGroup);

        // Reads the spinners, so it needs them already created and given adapters by
        // show_dialog_nrrPrediction.
        String team1_name=spinner_team1st.getSelectedItem().toString();
        String team2_name=spinner_team2nd.getSelectedItem().toString();

        for (int i = 0; i< teamIds_arr.size(); i++) {
            if(teamGroup_arr.get(i).equals(selectedGroup) && !teamNames_arr.get(i).equals("-")) {
                modal_teamIds_arr.add(teamIds_arr.get(i));
                modal_teamImgUrls_arr.add(teamImgUrls_arr.get(i));
                modal_teamNames_arr.add(teamNames_arr.get(i));
                modal_teamGroup_arr.add(teamGroup_arr.get(i));
                modal_matches_arr.add(matches_arr.get(i));
                modal_wins_arr.add(wins_arr.get(i));
                modal_loss_arr.add(loss_arr.get(i));
                modal_tie_arr.add(tie_arr.get(i));
                modal_noresult_arr.add(noresult_arr.get(i));
                modal_points_arr.add(points_arr.get(i));
                modal_nrr_arr.add(nrr_arr.get(i));
                modal_FORscores_arr.add(FORscores_arr.get(i));
                modal_FORBalls_arr.add(FORBalls_arr.get(i));
                modal_FOROv_arr.add(FOROv_arr.get(i));
                modal_Against_scores_arr.add(Against_scores_arr.get(i));
                modal_Against_Balls_arr.add(Against_Balls_arr.get(i));
                modal_Against_Ov_arr.add(Against_Ov_arr.get(i));

                if (teamNames_arr.get(i).equals(team1_name) ||
                        teamNames_arr.get(i).equals(team2_name)) {
                    modal_color_arr.add("Yes");
                } else {
                    modal_color_arr.add("No");
                }

            }

        }
    }
    /**
     * Builds a new NrrPredictionAdapter over whatever lists the modal fields hold at the moment of
     * the call and attaches it. It is called after every rebuild or recolour, because
     * initialiseModalArrays swaps the lists for new objects.
     */
    private void display_dialog_PointsTable() {
        NrrPredictionAdapter prediction_adapter = new NrrPredictionAdapter(context, modal_teamIds_arr,modal_teamNames_arr,
                modal_teamImgUrls_arr, modal_teamGroup_arr, modal_matches_arr, modal_wins_arr, modal_loss_arr, modal_tie_arr,
                modal_noresult_arr, modal_points_arr, modal_nrr_arr, modal_FORscores_arr, modal_FORBalls_arr, modal_FOROv_arr,
                modal_Against_scores_arr, modal_Against_Balls_arr, modal_Against_Ov_arr, modal_color_arr,SportsType);
        listview.setAdapter(prediction_adapter);
        listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }
    /**
     * Builds the prediction dialog for one group and loads the stored standings into it. The check
     * button then validates a made-up result, applies it to copies of the group's figures,
     * recomputes NRR for the two teams, re-sorts the group and shows it. The spinners only change
     * which rows are highlighted.
     */
    private void show_dialog_nrrPrediction(final String selectedGroup) {
        // A non-cancellable progress dialog covers the build and is dismissed by the delayed
        // Runnable below.
        final ProgressDialog loading = new ProgressDialog(context);
        loading.setTitle("Loading");
        loading.setMessage("Please wait...");
        loading.setCancelable(false);
        loading.show();

        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        LayoutInflater inflater= context.getLayoutInflater();

        View view=inflater.inflate(R.layout.custom_nrr_prediction,null);
        // These assignments are what reset_modal_pointsTable and the listeners later read through
        // the fields.
        spinner_team1st=(Spinner)view.findViewById(R.id.spinner_team1st);
        spinner_team2nd=(Spinner)view.findViewById(R.id.spinner_team2nd);
        final EditText editext_score1=(EditText) view.findViewById(R.id.editext_score1);
        final EditText editext_score2=(EditText) view.findViewById(R.id.editext_score2);
        final EditText editext_overs1=(EditText) view.findViewById(R.id.editext_overs1);
        final EditText editext_overs2=(EditText) view.findViewById(R.id.editext_overs2);
        Button button_check_prediction=(Button) view.findViewById(R.id.button_check_prediction);

        // Must be assigned before display_dialog_PointsTable runs below, since that method sets
        // the adapter on this field.
        listview = (ListView) view.findViewById(R.id.listview_super);

        // Index 0 is the placeholder "Select Team..." that the check button rejects. It is
        // followed by the group's team names in source order, with "-" names skipped as in
        // reset_modal_pointsTable.
        ArrayList<String> modal_spinnerList=new ArrayList<>();
        modal_spinnerList.add("Select Team...");
        for (int i = 0; i< teamIds_arr.size(); i++) {
            if(teamGroup_arr.get(i).equals(selectedGroup) &&
                    !teamNames_arr.get(i).equals("-")) {
                modal_spinnerList.add(teamNames_arr.get(i));
            }
        }
        // Both spinners share one adapter, so they always offer the same team list.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, modal_spinnerList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_team1st.setAdapter(spinnerArrayAdapter);
        spinner_team2nd.setAdapter(spinnerArrayAdapter);


        // Runs only after both spinners have adapters. Both show the placeholder at this point, so
        // no row is highlighted at first.
        reset_modal_pointsTable(selectedGroup);
        display_dialog_PointsTable();
        builder.setView(view);
        builder.create().show();
        // new Handler() posts to the calling thread's looper. The progress dialog is dismissed 100
        // ms after the prediction dialog is shown.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        loading.dismiss();
                    }
                }, 100);

        // Checks run in a fixed order: both teams chosen, teams different, all four fields filled,
        // then numeric ranges. The first failure shows one Toast and stops, so nothing is
        // recomputed until every check passes.
        button_check_prediction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String team1_name=spinner_team1st.getSelectedItem().toString();
                String team2_name=spinner_team2nd.getSelectedItem().toString();
                String edittext_score1=editext_score1.getText().toString().trim();
                String edittext_overs1=editext_overs1.getText().toString().trim();
                String edittext_score2=editext_score2.getText().toString().trim();
                String edittext_overs2=editext_overs2.getText().toString().trim();

                if(team1_name.equals("Select Team...")) {
                    spinner_team1st.setFocusable(true);
                    Toast.makeText(context, "Select Batting 1st Team", Toast.LENGTH_SHORT).show();

                }else if(team2_name.equals("Select Team...")) {
                    spinner_team2nd.setFocusable(true);
                    Toast.makeText(context, "Select Batting 2nd Team", Toast.LENGTH_SHORT).show();

                }else if(team1_name.equals(team2_name)) {
                    spinner_team2nd.setSelection(0);
                    Toast.makeText(context, "Both teams should not be same", Toast.LENGTH_SHORT).show();
                }else if(edittext_score1.equals("")) {
                    editext_score1.setFocusable(true);
                    Toast.makeText(context, "Enter 1st Inning Score", Toast.LENGTH_SHORT).show();

                }else if(edittext_overs1.equals("")) {
                    editext_overs1.setFocusable(true);
                    Toast.makeText(context, "Enter 1st Inning Overs", Toast.LENGTH_SHORT).show();
                }else if(edittext_score2.equals("")) {
                    editext_score2.setFocusable(true);
                    Toast.makeText(context, "Enter 2nd Inning Score", Toast.LENGTH_SHORT).show();

                }else if(edittext_overs2.equals("")) {
                    editext_overs2.setFocusable(true);
                    Toast.makeText(context, "Enter 2nd Inning Overs", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Integer.parseInt throws NumberFormatException on non-numeric text, and these
                    // lines run before the range checks below.
                    int score1 = Integer.parseInt(edittext_score1);
                    int score2 = Integer.parseInt(edittext_score2);
                    // overs are entered as "overs.balls"
                    int overs1 = Integer.parseInt(edittext_overs1.split("\\.")[0]);
                    // Balls are read after the dot only when a dot is present, so "20" gives 20
                    // overs and 0 balls and "19.4" gives 19 and 4.
                    int balls1 = 0;
                    if(edittext_overs1.contains(".")){
                        balls1 = Integer.parseInt(edittext_overs1.split("\\.")[1]);
                    }
                    int overs2 = Integer.parseInt(edittext_overs2.split("\\.")[0]);
                    int balls2 = 0;
                    if(edittext_overs2.contains(".")){
                        balls2 = Integer.parseInt(edittext_overs2.split("\\.")[1]);
                    }

                    if(score1 < 0){
                        editext_score1.setFocusable(true);
                        Toast.makeText(context, "1st inning Score should not be less than zero.", Toast.LENGTH_SHORT).show();
                    }else if(score2 < 0){
                        editext_score2.setFocusable(true);
                        Toast.makeText(context, "2nd inning Score should not be less than zero.", Toast.LENGTH_SHORT).show();
                    }else if(overs1 < 0){
                        editext_overs1.setFocusable(true);
                        Toast.makeText(context, "1st inning Overs should not be less than zero.", Toast.LENGTH_SHORT).show();
                    }else if(balls1 < 0 || balls1 > 6){
                        editext_overs1.setFocusable(true);
                        Toast.makeText(context, "Remaining balls should be between 0 to 6", Toast.LENGTH_SHORT).show();
                    }else if(overs2 < 0){
                        editext_overs2.setFocusable(true);
                        Toast.makeText(context, "2nd inning Overs should not be less than zero.", Toast.LENGTH_SHORT).show();
                    }else if(balls2 < 0 || balls2 > 6){
                        editext_overs2.setFocusable(true);
                        Toast.makeText(context, "Remaining balls should be between 0 to 6", Toast.LENGTH_SHORT).show();
                    } else {

                        // Rebuilds the working table from the stored standings first. After an
                        // earlier check the modal lists hold that predicted and re-sorted table,
                        // and without this reset a second check would add to it.
                        reset_modal_pointsTable(selectedGroup);

                        // Copies of the working columns that the prediction changes. Logos, names,
                        // groups and overs are not copied; they are looked up again when the
                        // sorted table is rebuilt.
                        ArrayList<String> points_table_teamids_temp=new ArrayList<>();
                        ArrayList<String> points_table_matches_temp=new ArrayList<>();
                        ArrayList<String> points_table_wins_temp=new ArrayList<>();
                        ArrayList<String> points_table_loss_temp=new ArrayList<>();
                        ArrayList<String> points_table_tie_temp=new ArrayList<>();
                        ArrayList<String> points_table_noResult_temp=new ArrayList<>();
                        ArrayList<String> points_table_points_temp=new ArrayList<>();
                        ArrayList<String> points_table_nrr_temp=new ArrayList<>();
                        ArrayList<String> points_table_forScore_temp=new ArrayList<>();
                        ArrayList<String> points_table_forBalls_temp=new ArrayList<>();
                        ArrayList<String> points_table_againstScore_temp=new ArrayList<>();
                        ArrayList<String> points_table_againstBalls_temp=new ArrayList<>();
                        ArrayList<String> points_table_color_temp=new ArrayList<>();

                        points_table_teamids_temp.addAll(modal_teamIds_arr);
                        points_table_matches_temp.addAll(modal_matches_arr);
                        points_table_wins_temp.addAll(modal_wins_arr);
                        points_table_loss_temp.addAll(modal_loss_arr);
                        points_table_tie_temp.addAll(modal_tie_arr);
                        points_table_noResult_temp.addAll(modal_noresult_arr);
                        points_table_points_temp.addAll(modal_points_arr);
                        points_table_nrr_temp.addAll(modal_nrr_arr);
                        points_table_forScore_temp.addAll(modal_FORscores_arr);
                        points_table_forBalls_temp.addAll(modal_FORBalls_arr);
                        points_table_againstScore_temp.addAll(modal_Against_scores_arr);
                        points_table_againstBalls_temp.addAll(modal_Against_Balls_arr);
                        points_table_color_temp.addAll(modal_color_arr);

                        // The header placeholder is taken out of all thirteen copies at the same
                        // index. This keeps every copy aligned and leaves only team rows to be
                        // counted and sorted.
                        int header_index =points_table_teamids_temp.indexOf("header");
                        if(header_index >-1){
                            points_table_teamids_temp.remove(header_index);
                            points_table_matches_temp.remove(header_index);
                            points_table_wins_temp.remove(header_index);
                            points_table_loss_temp.remove(header_index);
                            points_table_tie_temp.remove(header_index);
                            points_table_noResult_temp.remove(header_index);
                            points_table_points_temp.remove(header_index);
                            points_table_nrr_temp.remove(header_index);
                            points_table_forScore_temp.remove(header_index);
                            points_table_forBalls_temp.remove(header_index);
                            points_table_againstScore_temp.remove(header_index);
                            points_table_againstBalls_temp.remove(header_index);
                            points_table_color_temp.remove(header_index);
                        }

                        // A chosen name is mapped to its source team ID through the first matching
                        // name in teamNames_arr, then to that ID's index among the copied rows.
                        int team1_index_pointsTable=points_table_teamids_temp.indexOf(teamIds_arr.get(teamNames_arr.indexOf(team1_name)));
                        int team2_index_pointsTable=points_table_teamids_temp.indexOf(teamIds_arr.get(teamNames_arr.indexOf(team2_name)));

                        //MATCHES
                        String temp = points_table_matches_temp.get(team1_index_pointsTable);
                        // Each team's match count goes up by one, so "3" becomes "4".
                        points_table_matches_temp.set(team1_index_pointsTable, (Integer.parseInt(temp) + 1) + "");
                        temp = points_table_matches_temp.get(team2_index_pointsTable);
                        points_table_matches_temp.set(team2_index_pointsTable, (Integer.parseInt(temp) + 1) + "");

                        //WINS...DRAWS...LOSSES...POINTS...
                        if (score1 == score2) {
                            //both points=1 , 1 tie added to each team.
                            String temp1 = points_table_tie_temp.get(team1_index_pointsTable);
                            // A tie adds one tie and one point to each team, so points "4" become
                            // "5" for both.
                            points_table_tie_temp.set(team1_index_pointsTable, (Integer.parseInt(temp1) + 1) + "");
                            String temp2 = points_table_tie_temp.get(team2_index_pointsTable);
                            points_table_tie_temp.set(team2_index_pointsTable, (Integer.parseInt(temp2) + 1) + "");
                            //points added to each team
                            String temp3 = points_table_points_temp.get(team1_index_pointsTable);
                            points_table_points_temp.set(team1_index_pointsTable, (Integer.parseInt(temp3) + 1) + "");
                            String temp4 = points_table_points_temp.get(team2_index_pointsTable);
                            points_table_points_temp.set(team2_index_pointsTable, (Integer.parseInt(temp4) + 1) + "");
                        } else if (score1 > score2) {
                            //team1win++ ,, team2 loss++
                            //2 points to team1 ,,, 0 points to team2
                            String temp1 = points_table_wins_temp.get(team1_index_pointsTable);
                            // The first-batting team wins with the higher score. It gets a win and
                            // 2 points, and the other team gets a loss and 0 points.
                            points_table_wins_temp.set(team1_index_pointsTable, (Integer.parseInt(temp1) + 1) + "");
                            String temp2 = points_table_loss_temp.get(team2_index_pointsTable);
                            points_table_loss_temp.set(team2_index_pointsTable, (Integer.parseInt(temp2) + 1) + "");
                            //points added to each team
                            String temp3 = points_table_points_temp.get(team1_index_pointsTable);
                            points_table_points_temp.set(team1_index_pointsTable, (Integer.parseInt(temp3) + 2) + "");
                            String temp4 = points_table_points_temp.get(team2_index_pointsTable);
                            points_table_points_temp.set(team2_index_pointsTable, (Integer.parseInt(temp4) + 0) + "");
                        } else {
                            //team1loss++ ,, team2win++
                            //0 points to team1,,, 2 points to team2
                            String temp1 = points_table_loss_temp.get(team1_index_pointsTable);
                            // The second-batting team wins: team 1 gets a loss and 0 points, and
                            // team 2 gets a win and 2 points.
                            points_table_loss_temp.set(team1_index_pointsTable, (Integer.parseInt(temp1) + 1) + "");
                            String temp2 = points_table_wins_temp.get(team2_index_pointsTable);
                            points_table_wins_temp.set(team2_index_pointsTable, (Integer.parseInt(temp2) + 1) + "");
                            //points added to each team
                            String temp3 = points_table_points_temp.get(team1_index_pointsTable);
                            points_table_points_temp.set(team1_index_pointsTable, (Integer.parseInt(temp3) + 0) + "");
                            String temp4 = points_table_points_temp.get(team2_index_pointsTable);
                            points_table_points_temp.set(team2_index_pointsTable, (Integer.parseInt(temp4) + 2) + "");
                        }

                        //FOR & AGAINST
                        String temp1 = points_table_forScore_temp.get(team1_index_pointsTable);
                        // Each team's own score is added to its FOR total and the opponent's to
                        // its Against total. In a 160–150 result, team 1 gets +160 for and +150
                        // against, and team 2 the reverse.
                        points_table_forScore_temp.set(team1_index_pointsTable, (Integer.parseInt(temp1) + score1) + "");
                        String temp2 = points_table_forScore_temp.get(team2_index_pointsTable);
                        points_table_forScore_temp.set(team2_index_pointsTable, (Integer.parseInt(temp2) + score2) + "");

                        String temp3 = points_table_againstScore_temp.get(team1_index_pointsTable);
                        points_table_againstScore_temp.set(team1_index_pointsTable, (Integer.parseInt(temp3) + score2) + "");
                        String temp4 = points_table_againstScore_temp.get(team2_index_pointsTable);
                        points_table_againstScore_temp.set(team2_index_pointsTable, (Integer.parseInt(temp4) + score1) + "");

                        // Balls per over starts at 6. The static completed-match lists of
                        // TournamentActivity_Cricket are searched for the first match whose state
                        // is "Super Round" (when superRoundState contains "SUPER") or "Group
                        // Match", and that match's balls-per-over value is used. If no such match
                        // exists, 6 is kept.
                        int ballsPerOver= 6;
                        new TournamentActivity_Cricket();
                        if(superRoundState.contains("SUPER")){
                            for (int x=0; x< TournamentActivity_Cricket.completed_arr_MatchId.size();x++){
                                if(TournamentActivity_Cricket.completed_arr_matchState.get(x).equals("Super Round")){
                                    ballsPerOver= Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(x));
                                    break;
                                }
                            }
                        }else {
                            for (int x=0; x< TournamentActivity_Cricket.completed_arr_MatchId.size();x++){
                                if(TournamentActivity_Cricket.completed_arr_matchState.get(x).equals("Group Match")){
                                    ballsPerOver= Integer.parseInt(TournamentActivity_Cricket.completed_arr_BallsPerOver.get(x));
                                    break;
                                }
                            }
                        }
                        // Entered overs are turned into balls at the tournament's balls per over,
                        // so at six per over "19.4" becomes 19*6+4 = 118 balls. These are added to
                        // the stored ball counts before any overs are derived from them.
                        int totalBalls1_temp=(overs1*ballsPerOver)+balls1;
                        int totalBalls2_temp=(overs2*ballsPerOver)+balls2;

                        String temp5 = points_table_forBalls_temp.get(team1_index_pointsTable);
                        // Balls are crossed the same way as runs. Team 1 faced totalBalls1 and
                        // bowled totalBalls2, so those go to its FOR and Against ball totals, and
                        // the reverse applies to team 2.
                        points_table_forBalls_temp.set(team1_index_pointsTable, (Integer.parseInt(temp5) + totalBalls1_temp) + "");
                        String temp6 = points_table_forBalls_temp.get(team2_index_pointsTable);
                        points_table_forBalls_temp.set(team2_index_pointsTable, (Integer.parseInt(temp6) + totalBalls2_temp) + "");

                        String temp7 = points_table_againstBalls_temp.get(team1_index_pointsTable);
                        points_table_againstBalls_temp.set(team1_index_pointsTable, (Integer.parseInt(temp7) + totalBalls2_temp) + "");
                        String temp8 = points_table_againstBalls_temp.get(team2_index_pointsTable);
                        points_table_againstBalls_temp.set(team2_index_pointsTable, (Integer.parseInt(temp8) + totalBalls1_temp) + "");


                        //NRR
                        // The two setters override the pattern's two-digit limit, so there are
                        // always three decimals: 2.5 prints as "2.500" and 1.23456 as "1.235".
                        DecimalFormat df = new DecimalFormat("#.##");
                        df.setMaximumFractionDigits(3);
                        df.setMinimumFractionDigits(3);

                        // Stays "0.000" unless the team has both batted and bowled at least one
                        // ball, which also keeps division by zero out of the formula.
                        String nrr_team1 = "0.000";
                        int forScore_team1=Integer.parseInt(points_table_forScore_temp.get(team1_index_pointsTable));
                        int againstScore_team1=Integer.parseInt(points_table_againstScore_temp.get(team1_index_pointsTable));
                        float forBalls_team1=Float.parseFloat(points_table_forBalls_temp.get(team1_index_pointsTable));
                        // Overs here are true fractions, not overs.balls notation, so 118 balls at
                        // six per over is 19.667 overs rather than 19.4.
                        float forOV_team1 = forBalls_team1 /ballsPerOver;
                        float againstBalls_team1=Float.parseFloat(points_table_againstBalls_temp.get(team1_index_pointsTable));
                        float againstOV_team1 = againstBalls_team1 /ballsPerOver;
                        if(forOV_team1 > 0f && againstOV_team1 > 0f) {
                            // The int runs are divided by float overs, so the division is in
                            // float. For 320 runs in 240 balls against 300 conceded in 240 balls,
                            // the result is 8.0 - 7.5 = 0.5, formatted as "0.500".
                            nrr_team1 = df.format((forScore_team1/forOV_team1) - (againstScore_team1/againstOV_team1));
                        }
                        points_table_nrr_temp.set(team1_index_pointsTable,nrr_team1+"");

                        String nrr_team2 = "0.000";
                        int forScore_team2=Integer.parseInt(points_table_forScore_temp.get(team2_index_pointsTable));
                        int againstScore_team2=Integer.parseInt(points_table_againstScore_temp.get(team2_index_pointsTable));
                        float forBalls_team2=Float.parseFloat(points_table_forBalls_temp.get(team2_index_pointsTable));
                        float forOV_team2 = forBalls_team2 / ballsPerOver;
                        float againstBalls_team2=Float.parseFloat(points_table_againstBalls_temp.get(team2_index_pointsTable));
                        float againstOV_team2 = againstBalls_team2 / ballsPerOver;
                        if(forOV_team2 > 0f && againstOV_team2 > 0f) {
                            // Same calculation for the second team, using its own FOR and Against
                            // totals.
                            nrr_team2 = df.format((forScore_team2/forOV_team2) - (againstScore_team2/againstOV_team2));
                        }
                        points_table_nrr_temp.set(team2_index_pointsTable,nrr_team2+"");



                        // Empties the working table again, keeping only the header placeholder, so
                        // the loop below can append the teams in their new order.
                        initialiseModalArrays(selectedGroup);
                        MainActivity mainActivity=new MainActivity();
                        // Points, NRR and IDs are passed to MainActivity.arraySort_DescDesc. The
                        // loop treats the third element of each returned row as a team ID and
                        // follows the returned row order.
                        String [][] array3D=mainActivity.arraySort_DescDesc(points_table_points_temp,points_table_nrr_temp,points_table_teamids_temp);
                        for (int i=0; i <array3D.length; i++){
                            // Finds each returned ID in the copied lists and appends all of that
                            // team's values together, keeping the modal columns aligned in the new
                            // order. Logo and name come from TournamentActivity_Cricket's lookups,
                            // because the copies do not carry them.
                            int sortIndex=points_table_teamids_temp.indexOf(array3D[i][2]);
                            modal_teamIds_arr.add(points_table_teamids_temp.get(sortIndex));
                            modal_teamImgUrls_arr.add(TournamentActivity_Cricket.getTeamLogo(points_table_teamids_temp.get(sortIndex)));
                            modal_teamNames_arr.add(TournamentActivity_Cricket.getTeamname(points_table_teamids_temp.get(sortIndex)));
                            modal_matches_arr.add(points_table_matches_temp.get(sortIndex));
                            modal_wins_arr.add(points_table_wins_temp.get(sortIndex));
                            modal_loss_arr.add(points_table_loss_temp.get(sortIndex));
                            modal_tie_arr.add(points_table_tie_temp.get(sortIndex));
                            modal_noresult_arr.add(points_table_noResult_temp.get(sortIndex));
                            modal_points_arr.add(points_table_points_temp.get(sortIndex));
                            modal_nrr_arr.add(points_table_nrr_temp.get(sortIndex));
                            modal_FORscores_arr.add(points_table_forScore_temp.get(sortIndex));
                            modal_FORBalls_arr.add(points_table_forBalls_temp.get(sortIndex));
                            modal_Against_scores_arr.add(points_table_againstScore_temp.get(sortIndex));
                            modal_Against_Balls_arr.add(points_table_againstBalls_temp.get(sortIndex));
                            modal_color_arr.add(points_table_color_temp.get(sortIndex));
                        }
                        // Shows the re-sorted predicted table. It stays on screen until another
                        // check rebuilds it or the dialog closes.
                        display_dialog_PointsTable();
                    }
                }
            }
        });

        // A change in either spinner only recolours the rows now shown, matching by team name
        // against both selections, and then reattaches the adapter. Predicted values stay as they
        // are. Android also calls this once for the initial selection after the spinner is laid
        // out.
        spinner_team1st.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String team1_name=spinner_team1st.getSelectedItem().toString();
                String team2_name=spinner_team2nd.getSelectedItem().toString();

                for (int i = 0; i< modal_teamNames_arr.size(); i++) {
                    if(modal_teamNames_arr.get(i).equals(team1_name) ||
                            modal_teamNames_arr.get(i).equals(team2_name)){
                        modal_color_arr.set(i,"Yes");
                    }else {
                        modal_color_arr.set(i,"No");
                    }
                }

                display_dialog_PointsTable();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Identical to the first spinner's listener, so a change in either spinner highlights by
        // both current selections.
        spinner_team2nd.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                String team1_name=spinner_team1st.getSelectedItem().toString();
                String team2_name=spinner_team2nd.getSelectedItem().toString();

                for (int i = 0; i< modal_teamNames_arr.size(); i++) {
                    if(modal_teamNames_arr.get(i).equals(team1_name) ||
                            modal_teamNames_arr.get(i).equals(team2_name)){
                        modal_color_arr.set(i,"Yes");
                    }else {
                        modal_color_arr.set(i,"No");
                    }
                }

                display_dialog_PointsTable();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

}
