package com.dalvevan.webmirror;

public final class R {
    private R() {
    }
}
