/*
 * Holds a video entry's id, YouTube id, header text, state and type, all as strings. An entry can
 * be built with the empty constructor and then the setters, or in one call with the full
 * constructor.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class Videos {

    public String videoid;
    public String youtubeid;
    public String youtubeheader;
    public String state;
    public String Type;

    /**
     * Leaves every field null until the setters run.
     */
    public Videos()
    {

    }

    public Videos(String videoid,String youtubeid,String youtubeheader,String state,String Type)
    {
        this.videoid=videoid;
        this.youtubeid=youtubeid;
        this.youtubeheader=youtubeheader;
        this.state=state;
        this.Type=Type;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getYoutubeid() {
        return youtubeid;
    }

    public void setYoutubeid(String youtubeid) {
        this.youtubeid = youtubeid;
    }

    /**
     * The accessors write "Header" with a capital H while the field is youtubeheader.
     */
    public String getYoutubeHeader() {
        return youtubeheader;
    }

    public void setYoutubeHeader(String youtubeheader) {
        this.youtubeheader = youtubeheader;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return Type;
    }

    /**
     * The field Type is capitalised, so the parameter type does not shadow it and no "this." is
     * needed.
     */
    public void setType(String type) {
        Type = type;
    }
}
