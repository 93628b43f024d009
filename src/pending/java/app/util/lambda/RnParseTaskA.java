/*
 * No-argument function that hands the held XML parser and Rn to one static method, returning its
 * result: Rn.d when kind is 0 and Rn.b for any other kind.
 */
package app.util.lambda;

import com.inmobi.media.Rn;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class RnParseTaskA implements Function0 {
  public final XmlPullParser parser;
  public final Rn rn;
  public final int kind;

  public RnParseTaskA(XmlPullParser parser, Rn rn, int kind) {
    this.kind = kind;
    this.parser = parser;
    this.rn = rn;
  }

  @Override
  public final Object invoke() {
    Object result;
    switch (this.kind) {
      case 0:
        result = Rn.d(this.parser, this.rn);
        break;
      default:
        result = Rn.b(this.parser, this.rn);
    }

    return result;
  }
}
