package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

/** J16+J17 Badminton: an admin opens EditActivity from the Info tab; edits the info, sends a notification, deletes the tournament. */
public class BadmintonAdministerTest extends SportTourTest {

    @Test
    public void adminEditsNotifiesAndDeletes() {
        seedFlat("bd5", "Shuttle Cup", "Badminton", "League Tournament");
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        editNotifyDelete(next(tour, EditActivity_Badminton.class), "bd5", "Badminton");
    }
}
