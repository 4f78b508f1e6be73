package com.daltetor.nitesh.livestreetsports.Edits.Badminton;

import static org.junit.Assert.assertEquals;

import com.daltetor.nitesh.livestreetsports.R;
import com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton.TournamentActivity_Badminton;
import com.daltetor.nitesh.livestreetsports.ViewTournament.SportTourTest;

import org.junit.Test;

/** J16+J17 Badminton: an admin opens EditActivity from the Info tab; uploads a logo, adds a video, edits the info, sends a notification, deletes the tournament. */
public class BadmintonAdministerTest extends SportTourTest {

    @Test
    public void adminEditsNotifiesAndDeletes() {
        seedFlat("bd5", "Shuttle Cup", "Badminton", "League Tournament");
        TournamentActivity_Badminton tour = openTour(ADMIN, ADMIN_PW, "Shuttle Cup", TournamentActivity_Badminton.class);
        click(tour, R.id.RL_scorer);
        EditActivity_Badminton edit = next(tour, EditActivity_Badminton.class);
        tab(edit, "Info");
        pickPicture(edit, edit.findViewById(R.id.fab_gallery));                   // a new tournament logo
        waitFor(() -> "Uploaded Successfully".equals(lastToast()));
        String logo = (String) val("Tournaments/bd5/logopath");
        // stored where the Badminton screens load it from
        assertEquals(200, status(TournamentActivity_Badminton.tourFolder + logo));
        editNotifyDelete(edit, "bd5", "Badminton");
    }
}
