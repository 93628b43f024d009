/*
 * Wraps one of several unrelated side effects in a Runnable so they can be posted or scheduled.
 * The action is fixed by the index given at construction and runs on whichever thread calls run.
 */
package com.dalvevan.lg.remote.receiver.fire;

import com.dalvevan.airplay_mirror_sender.AirPlayController;
import com.connectsdk.discovery.DiscoveryManager;
import com.inmobi.media.Y5;

import app.control.ConnectSdkControlImpl;

import app.discovery.IotDiscovery;

import app.task.CaptureManager;

import app.task.CaptureState;

import cast.stats.CastEventType;

import cast.stats.CastStats;

public final class FireSideEffectRunnable implements Runnable {
   public final int caseIndex;

   public FireSideEffectRunnable(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final void run() {
      switch(this.caseIndex) {
      case 0:
         FireReceiverController$startInstallPoll$runnable$1.onInstallTimeout();
         break;
      case 1:
         CaptureManager manager = CaptureManager.INSTANCE;
         CaptureState state = CaptureManager.state;
         CaptureState idle = CaptureState.IDLE;
         // Stopping and dispatching IDLE happen only when capture is not already idle, so repeated
         // runs send no duplicate IDLE status.
         if (state != idle) {
            CaptureManager.stopCapture();
            CaptureManager.dispatchStatus(manager, idle);
         }
         break;
      case 2:
         AirPlayController.runConnect();
         break;
      case 3:
         CastStats.countCastEvent(CastEventType.PHOTO);
         break;
      case 4:
         CastStats.countCastEvent(CastEventType.VIDEO);
         break;
      case 5:
         IotDiscovery.INSTANCE.onWlanChanged();
         break;
      case 6:
         DiscoveryManager discoveryManager = DiscoveryManager.getInstance();
         // When getInstance gives null, start is skipped, but searchStarted is still reset to
         // false.
         if (discoveryManager != null) {
            discoveryManager.start();
         }

         ConnectSdkControlImpl.searchStarted = false;
         break;
      // Every index above 6 runs this default branch.
      default:
         Y5.P();
      }

   }
}
