/*
 * An empty class with no members and no supertype; it holds no logic.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.TableTennis;

public class ViewStatsFragment_TT {
}
