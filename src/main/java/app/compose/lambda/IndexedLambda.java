/*
 * Replays FooterLink with a captured index and content callback, adding the Composer it receives
 * and flags derived from the stored ones.
 */
package app.compose.lambda;


import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class IndexedLambda implements Function2 {
   public final int index;
   public final Function0 content;
   public final int flags;

   /**
    * The constructor takes flags before content, while FooterLink takes content second; invoke
    * puts them back in FooterLink's order.
    */
   public IndexedLambda(int $index, int $flags, Function0 $content) {
      this.index = $index;
      this.content = $content;
      this.flags = $flags;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      ((Integer)changed).getClass();
      int $force = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      PaywallComposablesKt.FooterLink(this.index, this.content, $composer, $force);
      return Unit.INSTANCE;
   }
}
