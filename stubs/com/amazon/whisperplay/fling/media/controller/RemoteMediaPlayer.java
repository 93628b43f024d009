// Stand-in for Amazon WhisperPlay Fling's RemoteMediaPlayer (a Fire TV's media player; the SDK is not
// served): the type a found Fire TV entry holds.
package com.amazon.whisperplay.fling.media.controller;

public interface RemoteMediaPlayer {
    String getUniqueIdentifier();

    String getName();
}
