// Stand-in for the Connect SDK's NetcastVirtualKeycodes: the keys a NetCast (older LG) TV takes, each
// with the number sent for it. The names are the ones the app's key tables use; the numbers are this
// stand-in's own (one per key, in declaration order), which a stand-in NetCast TV answers to.
package com.connectsdk.service.netcast;

public enum NetcastVirtualKeycodes {
    POWER, NUMBER_0, NUMBER_1, NUMBER_2, NUMBER_3, NUMBER_4, NUMBER_5, NUMBER_6, NUMBER_7, NUMBER_8,
    NUMBER_9, KEY_UP, KEY_DOWN, KEY_LEFT, KEY_RIGHT, OK, HOME, MENU, BACK, VOLUME_UP, VOLUME_DOWN, MUTE,
    CHANNEL_UP, CHANNEL_DOWN, BLUE, GREEN, RED, YELLOW, PLAY, PAUSE, EXTERNAL_INPUT, PROGRAM_LIST,
    PREVIOUS_CHANNEL, EXIT, CURRENT_PROGRAM_INFO, MY_APPS, LIVE_TV;

    public final int code;

    NetcastVirtualKeycodes() {
        this.code = ordinal() + 1;
    }

    public int getCode() {
        return code;
    }
}
