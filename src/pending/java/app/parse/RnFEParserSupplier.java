/*
 * Function0 that runs one step on a stored XmlPullParser and Rn: Rn.f when kind is 0, Rn.e
 * otherwise. Both share one parser, so results depend on where that parser stands when invoke() is
 * called.
 */
package app.parse;

import com.inmobi.media.Rn;

import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.functions.Function0;

public final class RnFEParserSupplier implements Function0 {
    // Selects which parse step invoke() runs.
    public final int kind;
    public final Rn rn;
    public final XmlPullParser parser;

    public RnFEParserSupplier(XmlPullParser parser, Rn rn, int kind) {
        this.kind = kind;
        this.parser = parser;
        this.rn = rn;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 takes the Rn.e branch.
        switch (this.kind) {
            case 0:
                return Rn.f(this.parser, this.rn);
            default:
                return Rn.e(this.parser, this.rn);
        }
    }
}
