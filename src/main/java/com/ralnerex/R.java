package com.ralnerex;

public final class R {
    private R() {
    }
}
