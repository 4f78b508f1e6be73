/*
 * Holds one post as text: id, header, profile image URL, description, state, post image URL, video
 * and web links, a date-time value, and generator and creator fields. The only constructor takes
 * all eleven values, so there is no empty form, and each accessor then reads or writes one field.
 */
package com.daltetor.nitesh.livestreetsports.Classes;

public class Posts {
    public String postId;
    public String header;
    public String profileImg_url;
    public String description;
    public String post_state;
    /**
     * URL fields are plain Strings that are never parsed or checked, so empty or malformed links
     * pass through unchanged to whatever reads them.
     */
    public String post_imgurl;
    public String youtube_url;
    public String weburl;
    /**
     * The date and time are text, so ordering posts by this field compares strings. That matches
     * time order only if every value shares a fixed-width format whose most significant part comes
     * first.
     */
    public String date_time;
    public String post_generator;
    public String creator;

    /**
     * Takes eleven String parameters in a fixed order. Any two, such as post_imgurl and
     * youtube_url, can be swapped without a compile error and would then sit in each other's
     * fields.
     */
    public Posts(String postId,String header,String profileImg_url,String description,String post_state,String post_imgurl,String youtube_url,String weburl,String date_time,String post_generator,String creator){
        this.postId = postId;
        this.header = header;
        this.profileImg_url = profileImg_url;
        this.description = description;
        this.post_state = post_state;
        this.post_imgurl = post_imgurl;
        this.youtube_url = youtube_url;
        this.weburl = weburl;
        this.date_time = date_time;
        this.post_generator = post_generator;
        this.creator = creator;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getProfileImg_url() {
        return profileImg_url;
    }

    public void setProfileImg_url(String profileImg_url) {
        this.profileImg_url = profileImg_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPost_state() {
        return post_state;
    }

    public void setPost_state(String post_state) {
        this.post_state = post_state;
    }

    public String getPost_imgurl() {
        return post_imgurl;
    }

    public void setPost_imgurl(String post_imgurl) {
        this.post_imgurl = post_imgurl;
    }

    public String getYoutube_url() {
        return youtube_url;
    }

    public void setYoutube_url(String youtube_url) {
        this.youtube_url = youtube_url;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getPost_generator() {
        return post_generator;
    }

    public void setPost_generator(String post_generator) {
        this.post_generator = post_generator;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
