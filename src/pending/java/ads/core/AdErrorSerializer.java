/*
 * Turns an AdError.ErrorCode into a Gson element. The text combines the constant's name, the
 * characters " (", its numeric code and ")".
 */
package ads.core;

import dramerex.OooO0o0_2;

import strings.StringBuilders;

public final class AdErrorSerializer implements com.google.gson.OooOO0o_2 {

    @Override
    public final com.google.gson.OooOO0O_2 OooO00o(Object obj) {
        // The argument must be an AdError.ErrorCode, or the cast throws ClassCastException.
        AdError.ErrorCode errorCode = (AdError.ErrorCode) obj;
        StringBuilder builder = OooO0o0_2.OooO0o(errorCode.name(), " (");
        String text = StringBuilders.appendAndBuild(errorCode.code, ")", builder);
        return new com.google.gson.OooOO0O_2(text);
    }
}
