/*
 * Describes one playable video: program, movie and spec codes, its URL, width and height, a
 * description and a format. Fields are public and also have getters and setters, so reading or
 * writing either way has the same effect. Instances reach callers singly through
 * JetsenxIaaAuthCallback.onVideoUrl and as an array through JetsenxUrlCallback.onVideoUrls.
 */
package com.ralnerex.bean;

public class VideoInfo {
    public String progCode;
    public String movieCode;
    public String specCode;
    public String videoUrl;
    /**
     * Width and height stay 0 until set, since nothing here assigns a default.
     */
    public int width;
    public int height;
    public String desc;
    public String format;

    public String getDesc() {
        return desc;
    }

    public String getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public String getMovieCode() {
        return movieCode;
    }

    public String getProgCode() {
        return progCode;
    }

    public String getSpecCode() {
        return specCode;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMovieCode(String movieCode) {
        this.movieCode = movieCode;
    }

    public void setProgCode(String progCode) {
        this.progCode = progCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order; the strings are quoted, so an unset one
        // shows as 'null', while the two ints print bare.
        return "VideoInfo{" +
                "progCode='" + progCode + '\'' +
                ", movieCode='" + movieCode + '\'' +
                ", specCode='" + specCode + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", desc='" + desc + '\'' +
                ", format='" + format + '\'' +
                '}';
    }
}
