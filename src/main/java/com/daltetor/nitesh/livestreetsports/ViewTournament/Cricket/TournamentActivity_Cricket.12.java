package com.daltetor.nitesh.livestreetsports.ViewTournament.Cricket;

import androidx.appcompat.app.AppCompatActivity;
import com.google.firebase.database.DatabaseReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the shared database reference and writes the fixed cricket points table. The values are
 * hard-coded, so each call writes the same values again and replaces any changes made to those
 * paths in the database in between.
 */
public class TournamentActivity_Cricket extends AppCompatActivity {
    /**
     * This is static, so every instance of this activity shares one reference, and it must be
     * assigned before createPointsStructure runs. The leading "/" in the keys is resolved relative
     * to this reference, not the database root, so where the table lands depends on what mDatabase
     * points at.
     */
    public static DatabaseReference mDatabase;

    // Builds the cricket points structure as a map of database paths and writes it to the
    // database in one update.
    public void createPointsStructure() {
        // Keys are slash-separated paths rather than nested maps, so each field is written on its
        // own. Any other field already stored under the same rule number is kept. A key put twice
        // keeps only its last value, so a copied block whose rule number was not changed silently
        // replaces the earlier rule's fields.
        Map<String, Object> pointsStructure = new HashMap<>();

        // Each rule is the node PointsStructure/<n>, holding a text description and one whole
        // number per format: T10_Points, T20_Points, OD50_Points and Test_Points. Rule numbers run
        // from 1 to 74 with no gaps. Inserting a rule mid-list means renumbering every later
        // block, which changes the stored key of each later rule. Negative numbers are stored as
        // they are, for example -5 for a T20 duck.
        pointsStructure.put("/PointsStructure/1/description", "Batting : Run");
        pointsStructure.put("/PointsStructure/1/T10_Points", 1);
        pointsStructure.put("/PointsStructure/1/T20_Points", 1);
        pointsStructure.put("/PointsStructure/1/OD50_Points", 1);
        pointsStructure.put("/PointsStructure/1/Test_Points", 1);

        pointsStructure.put("/PointsStructure/2/description", "Batting : Six bonus");
        pointsStructure.put("/PointsStructure/2/T10_Points", 3);
        pointsStructure.put("/PointsStructure/2/T20_Points", 3);
        pointsStructure.put("/PointsStructure/2/OD50_Points", 3);
        pointsStructure.put("/PointsStructure/2/Test_Points", 3);

        pointsStructure.put("/PointsStructure/3/description", "Batting : Four bonus");
        pointsStructure.put("/PointsStructure/3/T10_Points", 2);
        pointsStructure.put("/PointsStructure/3/T20_Points", 2);
        pointsStructure.put("/PointsStructure/3/OD50_Points", 2);
        pointsStructure.put("/PointsStructure/3/Test_Points", 2);

        // Here the Test column differs from the rest: a duck costs -10 in Test and -5 in T10, T20
        // and OD50.
        pointsStructure.put("/PointsStructure/4/description", "Batting : Duck");
        pointsStructure.put("/PointsStructure/4/T10_Points", -5);
        pointsStructure.put("/PointsStructure/4/T20_Points", -5);
        pointsStructure.put("/PointsStructure/4/OD50_Points", -5);
        pointsStructure.put("/PointsStructure/4/Test_Points", -10);


        // This reverses the duck pattern: 5 in T10, T20 and OD50, but 3 in Test.
        pointsStructure.put("/PointsStructure/5/description", "Batting : Not Out");
        pointsStructure.put("/PointsStructure/5/T10_Points", 5);
        pointsStructure.put("/PointsStructure/5/T20_Points", 5);
        pointsStructure.put("/PointsStructure/5/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/5/Test_Points", 3);


        // Strike-rate bands 6 to 11 are contiguous: each starts 0.01 above the previous band's
        // end, and 250+ has no upper bound. A strike rate of 120, for example, falls in rule 8 and
        // is worth 5 in T10, T20 and OD50. Test is 0 in every band. The two lowest bands differ by
        // format: 0-49.99 is -10 in T10 but -15 in T20 and OD50.
        pointsStructure.put("/PointsStructure/6/description", "Batting : Strike Rate : 0-49.99");
        pointsStructure.put("/PointsStructure/6/T10_Points", -10);
        pointsStructure.put("/PointsStructure/6/T20_Points", -15);
        pointsStructure.put("/PointsStructure/6/OD50_Points", -15);
        pointsStructure.put("/PointsStructure/6/Test_Points", 0);


        pointsStructure.put("/PointsStructure/7/description", "Batting : Strike Rate :50-99.99");
        pointsStructure.put("/PointsStructure/7/T10_Points", -5);
        pointsStructure.put("/PointsStructure/7/T20_Points", -10);
        pointsStructure.put("/PointsStructure/7/OD50_Points", -10);
        pointsStructure.put("/PointsStructure/7/Test_Points", 0);

        pointsStructure.put("/PointsStructure/8/description", "Batting : Strike Rate: 100-149.99");
        pointsStructure.put("/PointsStructure/8/T10_Points", 5);
        pointsStructure.put("/PointsStructure/8/T20_Points", 5);
        pointsStructure.put("/PointsStructure/8/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/8/Test_Points", 0);

        pointsStructure.put("/PointsStructure/9/description", "Batting : Strike Rate: 150-199.99");
        pointsStructure.put("/PointsStructure/9/T10_Points", 10);
        pointsStructure.put("/PointsStructure/9/T20_Points", 10);
        pointsStructure.put("/PointsStructure/9/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/9/Test_Points", 0);

        pointsStructure.put("/PointsStructure/10/description", "Batting : Strike Rate: 200-249.99");
        pointsStructure.put("/PointsStructure/10/T10_Points", 15);
        pointsStructure.put("/PointsStructure/10/T20_Points", 15);
        pointsStructure.put("/PointsStructure/10/OD50_Points", 15);
        pointsStructure.put("/PointsStructure/10/Test_Points", 0);

        pointsStructure.put("/PointsStructure/11/description", "Batting : Strike Rate: 250+");
        pointsStructure.put("/PointsStructure/11/T10_Points", 20);
        pointsStructure.put("/PointsStructure/11/T20_Points", 20);
        pointsStructure.put("/PointsStructure/11/OD50_Points", 20);
        pointsStructure.put("/PointsStructure/11/Test_Points", 0);

        // Milestone rows 12 to 30 follow the run thresholds named in their descriptions: 10s and
        // 20s, then every 25 from 25s up to 400s. Rules 12 and 13 score only in T10. T10 stops
        // rising at 50 from 100s, T20 at 70 from 175s and OD50 at 100 from 250s. Test keeps
        // climbing by 5 per row, from 15 at 75s to 80 at 400s.
        pointsStructure.put("/PointsStructure/12/description", "Batting : Milestone bonus : 10s");
        pointsStructure.put("/PointsStructure/12/T10_Points", 5);
        pointsStructure.put("/PointsStructure/12/T20_Points", 0);
        pointsStructure.put("/PointsStructure/12/OD50_Points", 0);
        pointsStructure.put("/PointsStructure/12/Test_Points", 0);

        pointsStructure.put("/PointsStructure/13/description", "Batting : Milestone bonus : 20s");
        pointsStructure.put("/PointsStructure/13/T10_Points", 10);
        pointsStructure.put("/PointsStructure/13/T20_Points", 0);
        pointsStructure.put("/PointsStructure/13/OD50_Points", 0);
        pointsStructure.put("/PointsStructure/13/Test_Points", 0);

        pointsStructure.put("/PointsStructure/14/description", "Batting : Milestone bonus : 25s");
        pointsStructure.put("/PointsStructure/14/T10_Points", 10);
        pointsStructure.put("/PointsStructure/14/T20_Points", 10);
        pointsStructure.put("/PointsStructure/14/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/14/Test_Points", 5);

        pointsStructure.put("/PointsStructure/15/description", "Batting : Milestone bonus : 30s");
        pointsStructure.put("/PointsStructure/15/T10_Points", 20);
        pointsStructure.put("/PointsStructure/15/T20_Points", 10);
        pointsStructure.put("/PointsStructure/15/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/15/Test_Points", 5);

        pointsStructure.put("/PointsStructure/16/description", "Batting : Milestone bonus : 50s");
        pointsStructure.put("/PointsStructure/16/T10_Points", 25);
        pointsStructure.put("/PointsStructure/16/T20_Points", 20);
        pointsStructure.put("/PointsStructure/16/OD50_Points", 20);
        pointsStructure.put("/PointsStructure/16/Test_Points", 10);

        pointsStructure.put("/PointsStructure/17/description", "Batting : Milestone bonus : 75s");
        pointsStructure.put("/PointsStructure/17/T10_Points", 35);
        pointsStructure.put("/PointsStructure/17/T20_Points", 30);
        pointsStructure.put("/PointsStructure/17/OD50_Points", 30);
        pointsStructure.put("/PointsStructure/17/Test_Points", 15);

        pointsStructure.put("/PointsStructure/18/description", "Batting : Milestone bonus : 100s");
        pointsStructure.put("/PointsStructure/18/T10_Points", 50);
        pointsStructure.put("/PointsStructure/18/T20_Points", 40);
        pointsStructure.put("/PointsStructure/18/OD50_Points", 40);
        pointsStructure.put("/PointsStructure/18/Test_Points", 20);

        pointsStructure.put("/PointsStructure/19/description", "Batting : Milestone bonus : 125s");
        pointsStructure.put("/PointsStructure/19/T10_Points", 50);
        pointsStructure.put("/PointsStructure/19/T20_Points", 50);
        pointsStructure.put("/PointsStructure/19/OD50_Points", 50);
        pointsStructure.put("/PointsStructure/19/Test_Points", 25);

        pointsStructure.put("/PointsStructure/20/description", "Batting : Milestone bonus : 150s");
        pointsStructure.put("/PointsStructure/20/T10_Points", 50);
        pointsStructure.put("/PointsStructure/20/T20_Points", 60);
        pointsStructure.put("/PointsStructure/20/OD50_Points", 60);
        pointsStructure.put("/PointsStructure/20/Test_Points", 30);

        pointsStructure.put("/PointsStructure/21/description", "Batting : Milestone bonus : 175s");
        pointsStructure.put("/PointsStructure/21/T10_Points", 50);
        pointsStructure.put("/PointsStructure/21/T20_Points", 70);
        pointsStructure.put("/PointsStructure/21/OD50_Points", 70);
        pointsStructure.put("/PointsStructure/21/Test_Points", 35);

        pointsStructure.put("/PointsStructure/22/description", "Batting : Milestone bonus : 200s");
        pointsStructure.put("/PointsStructure/22/T10_Points", 50);
        pointsStructure.put("/PointsStructure/22/T20_Points", 70);
        pointsStructure.put("/PointsStructure/22/OD50_Points", 80);
        pointsStructure.put("/PointsStructure/22/Test_Points", 40);

        pointsStructure.put("/PointsStructure/23/description", "Batting : Milestone bonus : 225s");
        pointsStructure.put("/PointsStructure/23/T10_Points", 50);
        pointsStructure.put("/PointsStructure/23/T20_Points", 70);
        pointsStructure.put("/PointsStructure/23/OD50_Points", 90);
        pointsStructure.put("/PointsStructure/23/Test_Points", 45);

        pointsStructure.put("/PointsStructure/24/description", "Batting : Milestone bonus : 250s");
        pointsStructure.put("/PointsStructure/24/T10_Points", 50);
        pointsStructure.put("/PointsStructure/24/T20_Points", 70);
        pointsStructure.put("/PointsStructure/24/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/24/Test_Points", 50);

        pointsStructure.put("/PointsStructure/25/description", "Batting : Milestone bonus : 275s");
        pointsStructure.put("/PointsStructure/25/T10_Points", 50);
        pointsStructure.put("/PointsStructure/25/T20_Points", 70);
        pointsStructure.put("/PointsStructure/25/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/25/Test_Points", 55);

        pointsStructure.put("/PointsStructure/26/description", "Batting : Milestone bonus : 300s");
        pointsStructure.put("/PointsStructure/26/T10_Points", 50);
        pointsStructure.put("/PointsStructure/26/T20_Points", 70);
        pointsStructure.put("/PointsStructure/26/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/26/Test_Points", 60);

        pointsStructure.put("/PointsStructure/27/description", "Batting : Milestone bonus : 325s");
        pointsStructure.put("/PointsStructure/27/T10_Points", 50);
        pointsStructure.put("/PointsStructure/27/T20_Points", 70);
        pointsStructure.put("/PointsStructure/27/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/27/Test_Points", 65);

        pointsStructure.put("/PointsStructure/28/description", "Batting : Milestone bonus : 350s");
        pointsStructure.put("/PointsStructure/28/T10_Points", 50);
        pointsStructure.put("/PointsStructure/28/T20_Points", 70);
        pointsStructure.put("/PointsStructure/28/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/28/Test_Points", 70);

        pointsStructure.put("/PointsStructure/29/description", "Batting : Milestone bonus : 375s");
        pointsStructure.put("/PointsStructure/29/T10_Points", 50);
        pointsStructure.put("/PointsStructure/29/T20_Points", 70);
        pointsStructure.put("/PointsStructure/29/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/29/Test_Points", 75);

        pointsStructure.put("/PointsStructure/30/description", "Batting : Milestone bonus : 400s");
        pointsStructure.put("/PointsStructure/30/T10_Points", 50);
        pointsStructure.put("/PointsStructure/30/T20_Points", 70);
        pointsStructure.put("/PointsStructure/30/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/30/Test_Points", 80);

        // Partnership rows 31 to 42 are open thresholds ("15+", "25+", ...) rather than closed
        // ranges. A 60-run partnership meets the 15+, 25+, 40+ and 50+ rows, and nothing in this
        // method chooses among them. Rule 31 scores only in T10.
        pointsStructure.put("/PointsStructure/31/description", "Partnerships : 15+ runs");
        pointsStructure.put("/PointsStructure/31/T10_Points", 5);
        pointsStructure.put("/PointsStructure/31/T20_Points", 0);
        pointsStructure.put("/PointsStructure/31/OD50_Points", 0);
        pointsStructure.put("/PointsStructure/31/Test_Points", 0);

        pointsStructure.put("/PointsStructure/32/description", "Partnerships : 25+ runs");
        pointsStructure.put("/PointsStructure/32/T10_Points", 10);
        pointsStructure.put("/PointsStructure/32/T20_Points", 5);
        pointsStructure.put("/PointsStructure/32/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/32/Test_Points", 0);

        pointsStructure.put("/PointsStructure/33/description", "Partnerships : 40+ runs");
        pointsStructure.put("/PointsStructure/33/T10_Points", 20);
        pointsStructure.put("/PointsStructure/33/T20_Points", 5);
        pointsStructure.put("/PointsStructure/33/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/33/Test_Points", 0);

        pointsStructure.put("/PointsStructure/34/description", "Partnerships : 50+ runs");
        pointsStructure.put("/PointsStructure/34/T10_Points", 25);
        pointsStructure.put("/PointsStructure/34/T20_Points", 10);
        pointsStructure.put("/PointsStructure/34/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/34/Test_Points", 5);

        pointsStructure.put("/PointsStructure/35/description", "Partnerships : 75+ runs");
        pointsStructure.put("/PointsStructure/35/T10_Points", 35);
        pointsStructure.put("/PointsStructure/35/T20_Points", 15);
        pointsStructure.put("/PointsStructure/35/OD50_Points", 15);
        pointsStructure.put("/PointsStructure/35/Test_Points", 5);

        pointsStructure.put("/PointsStructure/36/description", "Partnerships : 100+ runs");
        pointsStructure.put("/PointsStructure/36/T10_Points", 40);
        pointsStructure.put("/PointsStructure/36/T20_Points", 20);
        pointsStructure.put("/PointsStructure/36/OD50_Points", 20);
        pointsStructure.put("/PointsStructure/36/Test_Points", 10);

        pointsStructure.put("/PointsStructure/37/description", "Partnerships : 150+ runs");
        pointsStructure.put("/PointsStructure/37/T10_Points", 50);
        pointsStructure.put("/PointsStructure/37/T20_Points", 30);
        pointsStructure.put("/PointsStructure/37/OD50_Points", 30);
        pointsStructure.put("/PointsStructure/37/Test_Points", 15);

        pointsStructure.put("/PointsStructure/38/description", "Partnerships : 200+ runs");
        pointsStructure.put("/PointsStructure/38/T10_Points", 50);
        pointsStructure.put("/PointsStructure/38/T20_Points", 40);
        pointsStructure.put("/PointsStructure/38/OD50_Points", 40);
        pointsStructure.put("/PointsStructure/38/Test_Points", 20);

        pointsStructure.put("/PointsStructure/39/description", "Partnerships : 250+ runs");
        pointsStructure.put("/PointsStructure/39/T10_Points", 50);
        pointsStructure.put("/PointsStructure/39/T20_Points", 50);
        pointsStructure.put("/PointsStructure/39/OD50_Points", 50);
        pointsStructure.put("/PointsStructure/39/Test_Points", 25);

        pointsStructure.put("/PointsStructure/40/description", "Partnerships : 300+ runs");
        pointsStructure.put("/PointsStructure/40/T10_Points", 50);
        pointsStructure.put("/PointsStructure/40/T20_Points", 60);
        pointsStructure.put("/PointsStructure/40/OD50_Points", 60);
        pointsStructure.put("/PointsStructure/40/Test_Points", 30);

        pointsStructure.put("/PointsStructure/41/description", "Partnerships : 350+ runs");
        pointsStructure.put("/PointsStructure/41/T10_Points", 50);
        pointsStructure.put("/PointsStructure/41/T20_Points", 70);
        pointsStructure.put("/PointsStructure/41/OD50_Points", 70);
        pointsStructure.put("/PointsStructure/41/Test_Points", 35);

        pointsStructure.put("/PointsStructure/42/description", "Partnerships : 400+ runs");
        pointsStructure.put("/PointsStructure/42/T10_Points", 40);
        pointsStructure.put("/PointsStructure/42/T20_Points", 80);
        pointsStructure.put("/PointsStructure/42/OD50_Points", 80);
        pointsStructure.put("/PointsStructure/42/Test_Points", 40);

        // The per-wicket value rises with match length: 15, 20, 25 and 30 for T10, T20, OD50 and
        // Test. Haul bonuses 45 to 52 have the same value in all four formats. Rule 44 is the
        // exception and scores only in T10.
        pointsStructure.put("/PointsStructure/43/description", "Bowling : Wicket");
        pointsStructure.put("/PointsStructure/43/T10_Points", 15);
        pointsStructure.put("/PointsStructure/43/T20_Points", 20);
        pointsStructure.put("/PointsStructure/43/OD50_Points", 25);
        pointsStructure.put("/PointsStructure/43/Test_Points", 30);

        pointsStructure.put("/PointsStructure/44/description", "Bowling : 2 wicket haul bonus");
        pointsStructure.put("/PointsStructure/44/T10_Points", 5);
        pointsStructure.put("/PointsStructure/44/T20_Points", 0);
        pointsStructure.put("/PointsStructure/44/OD50_Points", 0);
        pointsStructure.put("/PointsStructure/44/Test_Points", 0);

        pointsStructure.put("/PointsStructure/45/description", "Bowling : 3 wicket haul bonus");
        pointsStructure.put("/PointsStructure/45/T10_Points", 10);
        pointsStructure.put("/PointsStructure/45/T20_Points", 10);
        pointsStructure.put("/PointsStructure/45/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/45/Test_Points", 10);

        pointsStructure.put("/PointsStructure/46/description", "Bowling : 4 wicket haul bonus");
        pointsStructure.put("/PointsStructure/46/T10_Points", 20);
        pointsStructure.put("/PointsStructure/46/T20_Points", 20);
        pointsStructure.put("/PointsStructure/46/OD50_Points", 20);
        pointsStructure.put("/PointsStructure/46/Test_Points", 20);

        pointsStructure.put("/PointsStructure/47/description", "Bowling : 5 wicket haul bonus");
        pointsStructure.put("/PointsStructure/47/T10_Points", 40);
        pointsStructure.put("/PointsStructure/47/T20_Points", 40);
        pointsStructure.put("/PointsStructure/47/OD50_Points", 40);
        pointsStructure.put("/PointsStructure/47/Test_Points", 40);

        pointsStructure.put("/PointsStructure/48/description", "Bowling : 6 wicket haul bonus");
        pointsStructure.put("/PointsStructure/48/T10_Points", 50);
        pointsStructure.put("/PointsStructure/48/T20_Points", 50);
        pointsStructure.put("/PointsStructure/48/OD50_Points", 50);
        pointsStructure.put("/PointsStructure/48/Test_Points", 50);

        pointsStructure.put("/PointsStructure/49/description", "Bowling : 7 wicket haul bonus");
        pointsStructure.put("/PointsStructure/49/T10_Points", 60);
        pointsStructure.put("/PointsStructure/49/T20_Points", 60);
        pointsStructure.put("/PointsStructure/49/OD50_Points", 60);
        pointsStructure.put("/PointsStructure/49/Test_Points", 60);

        pointsStructure.put("/PointsStructure/50/description", "Bowling : 8 wicket haul bonus");
        pointsStructure.put("/PointsStructure/50/T10_Points", 70);
        pointsStructure.put("/PointsStructure/50/T20_Points", 70);
        pointsStructure.put("/PointsStructure/50/OD50_Points", 70);
        pointsStructure.put("/PointsStructure/50/Test_Points", 70);

        pointsStructure.put("/PointsStructure/51/description", "Bowling : 9 wicket haul bonus");
        pointsStructure.put("/PointsStructure/51/T10_Points", 80);
        pointsStructure.put("/PointsStructure/51/T20_Points", 80);
        pointsStructure.put("/PointsStructure/51/OD50_Points", 80);
        pointsStructure.put("/PointsStructure/51/Test_Points", 80);

        pointsStructure.put("/PointsStructure/52/description", "Bowling : 10 wicket haul bonus");
        pointsStructure.put("/PointsStructure/52/T10_Points", 100);
        pointsStructure.put("/PointsStructure/52/T20_Points", 100);
        pointsStructure.put("/PointsStructure/52/OD50_Points", 100);
        pointsStructure.put("/PointsStructure/52/Test_Points", 100);

        // A dot ball scores 1 except in Test, where it scores 0. A maiden is 10 in T10, T20 and
        // OD50 but 2 in Test.
        pointsStructure.put("/PointsStructure/53/description", "Bowling : Dot balls");
        pointsStructure.put("/PointsStructure/53/T10_Points", 1);
        pointsStructure.put("/PointsStructure/53/T20_Points", 1);
        pointsStructure.put("/PointsStructure/53/OD50_Points", 1);
        pointsStructure.put("/PointsStructure/53/Test_Points", 0);

        pointsStructure.put("/PointsStructure/54/description", "Bowling : Maiden Over");
        pointsStructure.put("/PointsStructure/54/T10_Points", 10);
        pointsStructure.put("/PointsStructure/54/T20_Points", 10);
        pointsStructure.put("/PointsStructure/54/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/54/Test_Points", 2);

        // Economy bands 55 to 66 run from "02.00 and Less" to "14.01 and more", with boundaries
        // written to two decimals. Test is 0 in every band. Neighbouring bands can carry the same
        // value: T20 gives 20 for both rule 55 and rule 56, and OD50 gives 15 for both.
        pointsStructure.put("/PointsStructure/55/description", "Bowling : Economy rate bonus : Between 02.00 and Less");
        pointsStructure.put("/PointsStructure/55/T10_Points", 15);
        pointsStructure.put("/PointsStructure/55/T20_Points", 20);
        pointsStructure.put("/PointsStructure/55/OD50_Points", 15);
        pointsStructure.put("/PointsStructure/55/Test_Points", 0);

        pointsStructure.put("/PointsStructure/56/description", "Bowling : Economy rate bonus : Between 02.01 and 03.00");
        pointsStructure.put("/PointsStructure/56/T10_Points", 10);
        pointsStructure.put("/PointsStructure/56/T20_Points", 20);
        pointsStructure.put("/PointsStructure/56/OD50_Points", 15);
        pointsStructure.put("/PointsStructure/56/Test_Points", 0);

        pointsStructure.put("/PointsStructure/57/description", "Bowling : Economy rate bonus : Between 03.01 and 04.00");
        pointsStructure.put("/PointsStructure/57/T10_Points", 10);
        pointsStructure.put("/PointsStructure/57/T20_Points", 15);
        pointsStructure.put("/PointsStructure/57/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/57/Test_Points", 0);

        pointsStructure.put("/PointsStructure/58/description", "Bowling : Economy rate bonus : Between 04.01 and 05.00");
        pointsStructure.put("/PointsStructure/58/T10_Points", 5);
        pointsStructure.put("/PointsStructure/58/T20_Points", 15);
        pointsStructure.put("/PointsStructure/58/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/58/Test_Points", 0);

        pointsStructure.put("/PointsStructure/59/description", "Bowling : Economy rate bonus : Between 05.01 and 06.00");
        pointsStructure.put("/PointsStructure/59/T10_Points", 5);
        pointsStructure.put("/PointsStructure/59/T20_Points", 10);
        pointsStructure.put("/PointsStructure/59/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/59/Test_Points", 0);

        // Rules 60 and 61 have different signs by format: +5 in T20, -5 in OD50 and 0 in T10 and
        // Test. An economy of 6.50 therefore gains points in a T20 and loses them in an OD50.
        pointsStructure.put("/PointsStructure/60/description", "Bowling : Economy rate bonus : Between 06.01 and 07.00");
        pointsStructure.put("/PointsStructure/60/T10_Points", 0);
        pointsStructure.put("/PointsStructure/60/T20_Points", 5);
        pointsStructure.put("/PointsStructure/60/OD50_Points", -5);
        pointsStructure.put("/PointsStructure/60/Test_Points", 0);

        pointsStructure.put("/PointsStructure/61/description", "Bowling : Economy rate bonus : Between 07.01 and 08.00");
        pointsStructure.put("/PointsStructure/61/T10_Points", 0);
        pointsStructure.put("/PointsStructure/61/T20_Points", 5);
        pointsStructure.put("/PointsStructure/61/OD50_Points", -5);
        pointsStructure.put("/PointsStructure/61/Test_Points", 0);

        pointsStructure.put("/PointsStructure/62/description", "Bowling : Economy rate bonus : Between 08.01 and 09.00");
        pointsStructure.put("/PointsStructure/62/T10_Points", -5);
        pointsStructure.put("/PointsStructure/62/T20_Points", -5);
        pointsStructure.put("/PointsStructure/62/OD50_Points", -10);
        pointsStructure.put("/PointsStructure/62/Test_Points", 0);

        pointsStructure.put("/PointsStructure/63/description", "Bowling : Economy rate bonus : Between 09.01 and 10.00");
        pointsStructure.put("/PointsStructure/63/T10_Points", -5);
        pointsStructure.put("/PointsStructure/63/T20_Points", -10);
        pointsStructure.put("/PointsStructure/63/OD50_Points", -15);
        pointsStructure.put("/PointsStructure/63/Test_Points", 0);

        pointsStructure.put("/PointsStructure/64/description", "Bowling : Economy rate bonus : Between 10.01 and 12.00");
        pointsStructure.put("/PointsStructure/64/T10_Points", -10);
        pointsStructure.put("/PointsStructure/64/T20_Points", -15);
        pointsStructure.put("/PointsStructure/64/OD50_Points", -20);
        pointsStructure.put("/PointsStructure/64/Test_Points", 0);

        pointsStructure.put("/PointsStructure/65/description", "Bowling : Economy rate bonus : Between 12.01 and 14.00");
        pointsStructure.put("/PointsStructure/65/T10_Points", -10);
        pointsStructure.put("/PointsStructure/65/T20_Points", -20);
        pointsStructure.put("/PointsStructure/65/OD50_Points", -25);
        pointsStructure.put("/PointsStructure/65/Test_Points", 0);

        pointsStructure.put("/PointsStructure/66/description", "Bowling : Economy rate bonus : Between 14.01 and more");
        pointsStructure.put("/PointsStructure/66/T10_Points", -15);
        pointsStructure.put("/PointsStructure/66/T20_Points", -25);
        pointsStructure.put("/PointsStructure/66/OD50_Points", -30);
        pointsStructure.put("/PointsStructure/66/Test_Points", 0);

        // A conceded four costs 1 and a conceded six costs 2 in T10, T20 and OD50, while Test is 0
        // for both. Three sixes conceded in a T20 therefore come to 3 × -2 = -6.
        pointsStructure.put("/PointsStructure/67/description", "Bowling : Conceded FOUR");
        pointsStructure.put("/PointsStructure/67/T10_Points", -1);
        pointsStructure.put("/PointsStructure/67/T20_Points", -1);
        pointsStructure.put("/PointsStructure/67/OD50_Points", -1);
        pointsStructure.put("/PointsStructure/67/Test_Points", 0);

        pointsStructure.put("/PointsStructure/68/description", "Bowling : Conceded SIX");
        pointsStructure.put("/PointsStructure/68/T10_Points", -2);
        pointsStructure.put("/PointsStructure/68/T20_Points", -2);
        pointsStructure.put("/PointsStructure/68/OD50_Points", -2);
        pointsStructure.put("/PointsStructure/68/Test_Points", 0);

        // Catch, stumping and run out (thrower) share the same values: 10 in T10, T20 and OD50,
        // and 15 in Test. Run out (catcher) is 5 in every format.
        pointsStructure.put("/PointsStructure/69/description", "Fielding : Catch");
        pointsStructure.put("/PointsStructure/69/T10_Points", 10);
        pointsStructure.put("/PointsStructure/69/T20_Points", 10);
        pointsStructure.put("/PointsStructure/69/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/69/Test_Points", 15);

        pointsStructure.put("/PointsStructure/70/description", "Fielding : Stumping");
        pointsStructure.put("/PointsStructure/70/T10_Points", 10);
        pointsStructure.put("/PointsStructure/70/T20_Points", 10);
        pointsStructure.put("/PointsStructure/70/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/70/Test_Points", 15);

        pointsStructure.put("/PointsStructure/71/description", "Fielding : Run Outs (Thrower)");
        pointsStructure.put("/PointsStructure/71/T10_Points", 10);
        pointsStructure.put("/PointsStructure/71/T20_Points", 10);
        pointsStructure.put("/PointsStructure/71/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/71/Test_Points", 15);

        pointsStructure.put("/PointsStructure/72/description", "Fielding : Run Outs (Catcher)");
        pointsStructure.put("/PointsStructure/72/T10_Points", 5);
        pointsStructure.put("/PointsStructure/72/T20_Points", 5);
        pointsStructure.put("/PointsStructure/72/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/72/Test_Points", 5);

        // Rule 74 is the last one. A new rule continues at 75 and needs all five fields, since no
        // default is written for a missing one. The descriptions use uneven colon spacing (" : "
        // and ": "), so the rule number is the dependable key, not the text.
        pointsStructure.put("/PointsStructure/73/description", "Extra Bonus : In playing 11");
        pointsStructure.put("/PointsStructure/73/T10_Points", 5);
        pointsStructure.put("/PointsStructure/73/T20_Points", 5);
        pointsStructure.put("/PointsStructure/73/OD50_Points", 5);
        pointsStructure.put("/PointsStructure/73/Test_Points", 5);

        pointsStructure.put("/PointsStructure/74/description", "Extra Bonus : Man of the Match");
        pointsStructure.put("/PointsStructure/74/T10_Points", 10);
        pointsStructure.put("/PointsStructure/74/T20_Points", 10);
        pointsStructure.put("/PointsStructure/74/OD50_Points", 10);
        pointsStructure.put("/PointsStructure/74/Test_Points", 15);

        // updateChildren sends every path in the map as one multi-path update relative to
        // mDatabase, so all 370 values (74 rules × 5 fields) are applied together or not at all.
        // It sets only the listed paths. Children of PointsStructure not named in the map, such as
        // a rule 75 left from a longer table, stay in the database. If mDatabase is still null
        // here, the call throws NullPointerException.
        mDatabase.updateChildren(pointsStructure);
    }

}
