/*
 * Pairs a program string with a series string through plain getters and setters; toString prints
 * series before program, under the label SeriesINfo exactly as written.
 */
package com.ralnerex.bean;

public class SeriesInfo {

    private String program;
    private String series;
    public String getProgram() {
        return program;
    }

    public String getSeries() {
        return series;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setSeries(String series) {
        this.series = series;
    }
    @Override
    public String toString() {
        return "SeriesINfo{" +
                "series='" + series + '\'' +
                ", program='" + program + '\'' +
                '}';
    }

}
