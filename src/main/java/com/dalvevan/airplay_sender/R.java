package com.dalvevan.airplay_sender;

public final class R {

    private R() {
    }
}
