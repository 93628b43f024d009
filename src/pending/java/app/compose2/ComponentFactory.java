package app.compose2;

import android.content.Context;

import java.util.Map;

import kotlin.Unit;

/**
 * Factory that builds a {@link MirrorDeviceLauncher} whose builder has {@link Unit#INSTANCE}
 * bound under {@link ComponentKeys#UNIT}.
 */
public final class ComponentFactory implements StyleGroup.Factory {

  public ComponentFactory() {}

  @Override
  public MirrorDeviceLauncher create(Context context) {
    AppLogger.Builder builder = new AppLogger.Builder(context);
    Unit value = Unit.INSTANCE;
    Bindings.Key<Unit> key = ComponentKeys.UNIT;
    Map map = builder.bindings.entries;
    if (value != null) {
      map.put(key, value);
    } else {
      map.remove(key);
    }
    // The UNIT binding is written into the builder's map before build(), so the built launcher
    // carries it.
    return builder.build();
  }
}
