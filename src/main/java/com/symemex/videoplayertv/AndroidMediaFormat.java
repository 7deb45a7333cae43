/*
 * Adapts an Android MediaFormat to IMediaFormat, forwarding key lookups to the wrapped format and
 * returning defaults when it was built with null.
 */
package com.symemex.videoplayertv;

import android.media.MediaFormat;

/**
 * 媒体文件MediaFormat对象包装类
 */
public class AndroidMediaFormat implements IMediaFormat {
    private final MediaFormat mMediaFormat;

    public AndroidMediaFormat(MediaFormat format) {
        mMediaFormat = format;
    }

    @Override
    public int getInteger(String name) {
        // A null wrapped format yields 0, which callers cannot tell apart from a stored zero.
        return mMediaFormat == null ? 0 : mMediaFormat.getInteger(name);
    }

    @Override
    public String getString(String name) {
        return mMediaFormat == null ? null : mMediaFormat.getString(name);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(128);
        out.append(getClass().getName());
        out.append('{');
        if (mMediaFormat != null) {
            out.append(mMediaFormat.toString());
        } else {
            // With no wrapped format the text reads as the class name followed by {null}.
            out.append("null");
        }
        out.append('}');
        return out.toString();
    }
}
