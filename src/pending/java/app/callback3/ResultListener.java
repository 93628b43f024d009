package app.callback3;

import java.util.List;

import chain.NextHandler;

public interface ResultListener {
     /**
      * Gets a success flag, the TaskListener list and a NextHandler.
      */
     void onResult(boolean success, List<TaskListener> callback, NextHandler next);
}
