/*
 * Wraps a product and a one-argument callback as a no-argument function whose behaviour is fixed
 * by the constructor used. Kind 0 skips the callback when the product is null, and kind 1 passes
 * the product on even when it is null. invoke returns Unit either way.
 */
package app.compose.lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import paywall.ConfiguredProduct;

public final class NullableActionThunk implements Function0 {
   public final int kind;
   public final ConfiguredProduct value;
   public final Function1 callback;

   public NullableActionThunk(ConfiguredProduct product, Function1 callback) {
      this.kind = 0;
      this.value = product;
      this.callback = callback;
   }

   /**
    * Parameter order alone selects this overload: callback first gives kind 1.
    */
   public NullableActionThunk(Function1 viewModel, ConfiguredProduct trial) {
      this.kind = 1;
      this.value = trial;
      this.callback = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // only forwards a present value
            ConfiguredProduct it = this.value;
            if (it != null) {
               this.callback.invoke(it);
            }
            return Unit.INSTANCE;
         }
         default:
            this.callback.invoke(this.value);
            return Unit.INSTANCE;
      }
   }
}
