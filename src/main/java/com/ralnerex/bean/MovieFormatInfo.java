/*
 * Read-only holder for one movie specification: its code, name and description, exposed through
 * getters with no setters.
 */
package com.ralnerex.bean;

/**
 * One movie specification (data.specs[] of getMovieSpecifications).
 */
public class MovieFormatInfo {
    private String code;
    private String name;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
