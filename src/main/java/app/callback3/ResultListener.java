package app.callback3;

import java.util.List;

import chain.NextHandler;
import webvideo.VideoItem2;

public interface ResultListener {
     /**
      * Gets a success flag, the VideoItem2 list and a NextHandler.
      */
     void onResult(boolean success, List<VideoItem2> callback, NextHandler next);
}
