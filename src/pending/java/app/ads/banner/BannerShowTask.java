/*
 * Defers one of two static calls as a no-argument function. The constructor used fixes kind, and
 * invoke casts the shared first, second and flag fields back to that constructor's argument types.
 */
package app.ads.banner;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.inmobi.media.Rn;

import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.functions.Function0;

public final class BannerShowTask implements Function0 {
  public final Object first;
  public final Object second;
  public final boolean flag;
  /**
   * Set to 0 by the banner constructor and 1 by the parser constructor; invoke sends every value
   * other than 0 to the parser branch.
   */
  public final int kind;

  public BannerShowTask(InMobiBanner banner, PublisherCallbacks callbacks, boolean shouldLoad) {
    this.kind = 0;
    this.first = banner;
    this.second = callbacks;
    this.flag = shouldLoad;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        PublisherCallbacks callbacks = (PublisherCallbacks) second;
        boolean shouldLoad = this.flag;
        return InMobiBanner.a((InMobiBanner) first, callbacks, shouldLoad);
      
      default: {
        boolean isStartTag = flag;
        Rn rnValue = (Rn) second;
        Object result = Rn.a((XmlPullParser) first, isStartTag, rnValue);
        return result;
      }
    }
  }

  public BannerShowTask(XmlPullParser parser, boolean isStartTag, Rn rn) {
    this.kind = 1;
    this.first = parser;
    this.flag = isStartTag;
    this.second = rn;
  }
}
