/*
 * An empty class with no members and no supertype, so it adds no screen behaviour.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis;

public class ViewPointsTableFragment_TT  {
}
