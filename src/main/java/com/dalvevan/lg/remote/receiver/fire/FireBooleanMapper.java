/*
 * Maps a Boolean to a mirror request LiveData from the shared FireReceiverController. A null or
 * non-Boolean input fails at the cast.
 */
package com.dalvevan.lg.remote.receiver.fire;

import androidx.lifecycle.LiveData;
import kotlin.jvm.functions.Function1;
import remote.common.network.ResponseBean;

public final class FireBooleanMapper implements Function1<Object, LiveData<ResponseBean<FireReceiverResponseBean>>> {
   @Override
   public final LiveData<ResponseBean<FireReceiverResponseBean>> invoke(Object value) {
      return FireReceiverController.INSTANCE.createMirrorRequest((Boolean) value);
   }
}
