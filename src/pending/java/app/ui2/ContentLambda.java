/*
 * Holds every argument of one ContentRenderer.render call so that Compose can run that call again.
 * Each invoke passes the same captured values, with a composer supplied by the caller and changed
 * flags derived from the stored bit fields.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dispatch4.ObjectMapper;


import theme.Theme;

import text.Typography;

import graphics.ColorFilterHolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import selection.SelectionEntry;

/*
 * Compose restart lambda: Composer + Int → Unit. Re-invokes ContentRenderer.render with the
 * captured arguments.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ContentLambda implements Function2 {
  public final Theme source;
  public final String label;
  public final Modifier modifier;
  public final Function1 colors;
  public final ObjectMapper config;
  public final SelectionEntry shape;
  public final Typography typography;
  public final float elevation;
  public final ColorFilterHolder fontFamily;
  // Passed to render unchanged, separately from the two bit fields that are converted in invoke.
  public final int flags;
  public final boolean enabled;
  // Captured raw and rewritten on each invoke before it reaches render as the changed argument.
  public final int sizeBits;
  public final int changedBits;

  public ContentLambda(
      Theme source,
      String label,
      Modifier modifier,
      Function1 colors,
      ObjectMapper config,
      SelectionEntry shape,
      Typography typography,
      float elevation,
      ColorFilterHolder fontFamily,
      int flags,
      boolean enabled,
      int sizeBits,
      int changedBits) {
    this.source = source;
    this.label = label;
    this.modifier = modifier;
    this.colors = colors;
    this.config = config;
    this.shape = shape;
    this.typography = typography;
    this.elevation = elevation;
    this.fontFamily = fontFamily;
    this.flags = flags;
    this.enabled = enabled;
    this.sizeBits = sizeBits;
    this.changedBits = changedBits;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    // The second argument is unboxed and then discarded. Both flag values given to render come
    // from the captured fields instead.
    Composer $composer = (Composer) p1;
    ((Number) p2).intValue();
    // Sets the lowest bit before conversion, so a stored 6 goes in as 7. changedBits on the next
    // line is passed without this bit.
    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(sizeBits | 1);
    int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits);
    ContentRenderer.render(
        source,
        label,
        modifier,
        colors,
        config,
        shape,
        typography,
        elevation,
        fontFamily,
        flags,
        enabled,
        $composer,
        changed,
        changed1);
    // Function2 must return an object, so Unit.INSTANCE stands for the Kotlin Unit result.
    return Unit.INSTANCE;
  }
}
