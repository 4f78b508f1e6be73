package com.daltetor.nitesh.livestreetsports.Edits.Cricket;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/** J16: the admin opens a Cricket tournament's administration with its tabs. */
public class CricketAdministerTest extends CricketEditBase {

    @Test
    public void adminOpensEditScreenWithTabs() {
        seedTour("League Tournament", null, 2);
        EditActivity_Cricket edit = openEdit();
        assertEquals(Arrays.asList("Edit Match", "Teams", "Table", "Stats", "Awards", "Info", "Videos"), tabs(edit));
        for (String t : tabs(edit)) tab(edit, t);
    }
}
