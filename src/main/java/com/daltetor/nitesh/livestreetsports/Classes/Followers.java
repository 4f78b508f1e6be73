/*
 * Holds one follower's details as text: id, name, email, thumbnail image reference, a scorer state
 * and a tournament value. The empty constructor leaves all six fields null for later filling,
 * while the other sets them all at once in a fixed order. Each accessor reads or writes one field
 * without checks.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class Followers {
    public String followerId;
    public String followerName;
    public String followerEmail;
    public String thumb_image;
    public String scorer_state;
    public String tournament;

    public Followers() {

    }

    /**
     * All six arguments are Strings, so swapping followerName and followerEmail, for example,
     * compiles and stores each value in the other's field.
     */
    public Followers (String followerId,String followerName,String followerEmail,String thumb_image,String scorer_state,String tournament){
        this.followerId = followerId;
        this.followerName = followerName;
        this.followerEmail = followerEmail;
        this.thumb_image = thumb_image;
        this.scorer_state = scorer_state;
        this.tournament = tournament;
    }

    public String getFollowerId() {
        return followerId;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public String getFollowerName() {
        return followerName;
    }

    public void setFollowerName(String followerName) {
        this.followerName = followerName;
    }

    public String getFollowerEmail() {
        return followerEmail;
    }

    public void setFollowerEmail(String followerEmail) {
        this.followerEmail = followerEmail;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    /**
     * Stored as text like the other fields, so callers compare it as a string rather than as a
     * flag.
     */
    public String getScorer_state() {
        return scorer_state;
    }

    public void setScorer_state(String scorer_state) {
        this.scorer_state = scorer_state;
    }

    public String getTournament() {
        return tournament;
    }

    public void setTournament(String tournament) {
        this.tournament = tournament;
    }
}
