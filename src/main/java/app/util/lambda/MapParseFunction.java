package app.util.lambda;

import com.inmobi.media.Ej;

import java.util.Map;

import functions.BinaryFunction;

public final class MapParseFunction implements BinaryFunction {
  @Override
  public final Object invoke(Object first, Object second) {
    // The arguments must be a String and a Map, or ClassCastException is thrown.
    return Ej.a((String) first, (Map) second);
  }
}
