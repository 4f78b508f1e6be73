package com.daltetor.nitesh.livestreetsports.Edits.Kabaddi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.EditMatchInningActivity;
import com.daltetor.nitesh.livestreetsports.Edits.Kabaddi.EditMatch.Li_EditMatchFragment;
import com.daltetor.nitesh.livestreetsports.MainFront.MainActivity;
import com.daltetor.nitesh.livestreetsports.R;

import org.junit.Test;

import java.util.Map;

/** The scoring rules of a Kabaddi match: points, all-out, super tackle, self-out, lobby-out, the third empty raid, undo. */
public class ScoringRulesTest extends KabaddiEditTest {

    private EditMatchInningActivity inning;

    private Li_EditMatchFragment start() {
        seedTour(ADMIN, today());
        inning = startMatch(openEdit());
        return scoring(inning);
    }

    private static void score(long a, long b, String remA, String remB) {
        Map<?, ?> md = live();
        assertEquals(md.toString(), a, md.get("teamAscore"));
        assertEquals(md.toString(), b, md.get("teamBscore"));
        assertEquals(md.toString(), remA, "" + md.get("teamA_pcount"));
        assertEquals(md.toString(), remB, "" + md.get("teamB_pcount"));
    }

    @Test
    public void allOutGivesTwoMoreAndRevivesSevenAndFewDefendersMakeASuperTackle() {
        Li_EditMatchFragment f = start();
        raid(f, "A", 0, 7, false);      // all seven Tigers touched: 7 + 2 for the all-out, back to 7
        score(9, 0, "7", "7");
        raid(f, "A", 1, 4, false);      // four touched, three Tigers left
        score(13, 0, "7", "3");
        tackle(f, "A", 2);              // three defenders tackle the raider: 1 + 1 super tackle, one revived
        score(13, 2, "6", "4");
    }

    @Test
    public void selfOutLobbyOutAndTheThirdEmptyRaid() {
        Li_EditMatchFragment f = start();
        click(raider(f, "A", 0), R.id.tv_selfOut);     // a raider who steps out gives the defenders a point
        click(dialog(), R.id.button_save);
        score(0, 1, "6", "7");
        click(f.getView(), R.id.btn_lobbyOut_B);        // two Tigers out in the lobby: two points to Lions
        ((EditText) dialog().findViewById(R.id.edit_count)).setText("2");
        click(dialog(), R.id.button_save);
        score(2, 1, "7", "5");
        for (int i = 0; i < 3; i++) {                   // third empty raid in a row: the raider is out
            click(raider(f, "B", 0), R.id.tv_emptyRaid);
            click(dialog(), R.id.button_save);
        }
        score(3, 1, "7", "4");
        assertEquals("0", live().get("thirdRaid_Bcount"));
    }

    @Test
    public void undoStepsBackRaidByRaidDownToTheStart() {
        Li_EditMatchFragment f = start();
        raid(f, "A", 0, 2, false);
        raid(f, "B", 0, 1, true);
        score(2, 2, "6", "6");
        menu(inning, R.id.item_undo);
        score(2, 0, "7", "5");
        assertEquals(null, val("Tournaments_Details/" + TOUR + "/LiveMatches/" + EditMatchInningActivity.MatchId + "/undo_data/2"));
        menu(inning, R.id.item_undo);
        score(0, 0, "7", "7");
        menu(inning, R.id.item_undo);
        assertEquals("You can not undo here", lastToast());
    }

    @Test
    public void lobbyOutTakesAllButOneAndBothOutNoMoreThanTheDefendersLeft() {
        Li_EditMatchFragment f = start();
        click(f.getView(), R.id.btn_lobbyOut_B);        // six of seven Tigers out in the lobby
        ((EditText) dialog().findViewById(R.id.edit_count)).setText("6");
        click(dialog(), R.id.button_save);
        score(6, 0, "7", "1");
        menu(inning, R.id.item_undo);
        raid(f, "A", 0, 4, false);                      // three Tigers left
        score(4, 0, "7", "3");
        View d = raider(f, "A", 1);
        click(d, R.id.tv_bothOut);
        d = dialog();
        ((RadioButton) d.findViewById(R.id.rb_selfout)).setChecked(true);
        idle();
        ((EditText) d.findViewById(R.id.edit_def_selfout_raiderPoints)).setText("5");
        click(d, R.id.button_save);
        score(4, 0, "7", "3");
    }

    @Test
    public void undoAfterPointButtonsRestoresTheShiftedCounts() {
        Li_EditMatchFragment f = start();
        click(f.getView(), R.id.plus_btnA);             // a point: a Tiger goes out a second later
        click(f.getView(), R.id.plus_btnA);
        score(2, 0, "7", "5");
        menu(inning, R.id.item_undo);
        score(1, 0, "7", "6");
    }

    @Test
    public void aSuperRaidShowsOnTheScoreboard() {
        Li_EditMatchFragment f = start();
        raid(f, "A", 0, 3, false);
        assertEquals("super_raid_left", val("Users/" + MainActivity.mCurrent_user_id + "/vmix/Kabaddi/main_scoreboard/extraDiv"));
    }
}
