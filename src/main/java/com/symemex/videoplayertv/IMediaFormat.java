package com.symemex.videoplayertv;

/**
 * Read access to a media format's keys.
 */
public interface IMediaFormat {

    /**
     * Read the value stored under name in the format.
     */
    int getInteger(String name);

    String getString(String name);
}
