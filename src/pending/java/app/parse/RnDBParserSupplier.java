/*
 * Function0 that runs one step on a stored XmlPullParser and Rn: Rn.d when kind is 0, Rn.b
 * otherwise. Both share one parser, so results depend on where that parser stands when invoke() is
 * called.
 */
package app.parse;

import com.inmobi.media.Rn;

import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.functions.Function0;

public final class RnDBParserSupplier implements Function0 {
    // Selects which parse step invoke() runs.
    public final int kind;
    public final Rn rn;
    public final XmlPullParser parser;

    public RnDBParserSupplier(XmlPullParser parser, Rn rn, int kind) {
        this.kind = kind;
        this.parser = parser;
        this.rn = rn;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 takes the Rn.b branch.
        switch (this.kind) {
            case 0:
                return Rn.d(this.parser, this.rn);
            default:
                return Rn.b(this.parser, this.rn);
        }
    }
}
