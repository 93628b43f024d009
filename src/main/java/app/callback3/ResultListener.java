package app.callback3;

import java.util.List;

import chain.NextHandler;
import webvideo.WebVideoItem;

public interface ResultListener {
     /**
      * Gets a success flag, the WebVideoItem list and a NextHandler.
      */
     void onResult(boolean success, List<WebVideoItem> callback, NextHandler next);
}
