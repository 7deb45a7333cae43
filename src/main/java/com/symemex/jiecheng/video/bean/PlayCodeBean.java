/*
 * Groups a movie code, a spec code and a per-episode program code as plain String properties with
 * getters and setters. Nothing validates them, so any of them may be null or unset.
 */
package com.symemex.jiecheng.video.bean;

public class PlayCodeBean {
    private String movieCode;//电影id
    private String specCode;//播放的规格id
    private String programCode;//剧集下每集id


    public String getMovieCode() {
        return movieCode;
    }

    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public String getProgramCode() {
        return programCode;
    }

    public void setProgramCode(String programCode) {
        this.programCode = programCode;
    }
}
