/*
 * Discards its Boolean input and continues the async chain with a new load from the FutureLoader
 * that the holder's loaderProvider supplies on each call; a non-Boolean input throws
 * ClassCastException.
 */
package dramerex;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureChainFunction implements AsyncTransforms.AsyncMapper {
  public final LoaderDependencies holder;

  public FutureChainFunction(LoaderDependencies holder) {
    this.holder = holder;
  }

  @Override
  public final ListenableFuture apply(Object obj) {
    Boolean bool = (Boolean) obj;
    return ((FutureLoader) this.holder.loaderProvider.get()).load();
  }
}
