/*
 * Maps a BubbleItem to what AdHelper.buildBubbleShape returns for its timestamp and the scale
 * fixed at construction, with the remaining arguments constant.
 */
package app.remote.ui;

import app.util.AdHelper;
import bubbles.BubbleItem;
import kotlin.jvm.functions.Function1;

public final class ScaleLambda implements Function1 {
   public final float scale;

   public ScaleLambda(float scale) {
      this.scale = scale;
   }

   @Override
   public final Object invoke(Object item) {
      return AdHelper.buildBubbleShape(((BubbleItem)item).timestamp, this.scale, 0.0F, 0.0F, 0.0F, 58);
   }
}
