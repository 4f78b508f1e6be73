/*
 * Holds one record keyed by mainId, with a name, credits, tickets and tourCount, all as text. It
 * can start empty with every field null, or be filled by the five-argument constructor, and the
 * accessors read or write single fields.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class MainIds {

    public String mainId;
    public String mainName;
    /**
     * Credits, tickets and tourCount are Strings, so any numeric use needs parsing first. For
     * example, Integer.parseInt throws NumberFormatException on text that is not numeric.
     */
    public String credits;
    public String tickets;
    public String tourCount;

    public MainIds() {

    }

    public MainIds (String mainId,String mainName,String credits,String tickets,String tourCount){
        this.mainId = mainId;
        this.mainName = mainName;
        this.credits = credits;
        this.tickets = tickets;
        this.tourCount = tourCount;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    public String getTourCount() {
        return tourCount;
    }

    public void setTourCount(String tourCount) {
        this.tourCount = tourCount;
    }
}
