package com.symemex.libcore;

public final class R {
    private R() {
    }
}
