package app.util.lambda;

import com.inmobi.media.Ej;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class MapParseFunction implements Function2 {
  @Override
  public final Object invoke(Object first, Object second) {
    // The arguments must be a String and a Map, or ClassCastException is thrown.
    return Ej.a((String) first, (Map) second);
  }
}
