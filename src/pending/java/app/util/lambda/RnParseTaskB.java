/*
 * No-argument function that hands the held XML parser and Rn to one static method, returning its
 * result: Rn.f when kind is 0 and Rn.e for any other kind.
 */
package app.util.lambda;

import com.inmobi.media.Rn;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class RnParseTaskB implements Function0 {
  public final XmlPullParser parser;
  public final Rn rn;
  public final int kind;

  public RnParseTaskB(XmlPullParser parser, Rn rn, int kind) {
    this.kind = kind;
    this.parser = parser;
    this.rn = rn;
  }

  @Override
  public final Object invoke() {
    Object result;
    switch (this.kind) {
      case 0:
        result = Rn.f(this.parser, this.rn);
        break;
      default:
        result = Rn.e(this.parser, this.rn);
    }

    return result;
  }
}
