package com.daltetor.nitesh.livestreetsports.Edits.TableTennis;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis.TournamentActivity_TT;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

/** J16+J17 Table Tennis: an admin opens EditActivity from the Info tab; edits the info, sends a notification, deletes the tournament. */
public class TableTennisAdministerTest extends SportTourTest {

    @Test
    public void adminEditsNotifiesAndDeletes() {
        seedFlat("tt5", "Spin Open", "Table Tennis", "Knockout Tournament");
        TournamentActivity_TT tour = openTour(ADMIN, ADMIN_PW, "Spin Open", TournamentActivity_TT.class);
        clickText(tour.getWindow().getDecorView(), "Edit tournament");
        editNotifyDelete(next(tour, EditActivity_TT.class), "tt5", "Table Tennis");
    }
}
