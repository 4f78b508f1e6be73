/*
 * Declares an empty class with no fields or methods.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Volleyball;

public class ViewStatsFragment_Volley {}
