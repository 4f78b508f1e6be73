/*
 * Declares an empty class with no fields or methods.
 */
package com.daltetor.nitesh.livestreetsports.ViewTournament.Badminton;

public class ViewStatsFragment_Badminton {}
