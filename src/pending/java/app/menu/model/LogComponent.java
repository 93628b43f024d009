package app.menu.model;

import dramerex.f01;

import com.google.firebase.abt.component.AbtRegistrar;

import components.ComponentCreator;
import components.ComponentLookup;

public final class LogComponent implements ComponentCreator {
    @Override
    public Object create(ComponentLookup lookup) {
        return AbtRegistrar.OooO00o(lookup);
    }

    /**
     * The char goes last: ('!', "a", "b") gives "ab!". A null first string throws
     * NullPointerException.
     */
    public static String concatWithChar(char c, String first, String second) {
        return new StringBuilder(first).append(second).append(c).toString();
    }

    public static String concatWithInt(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    /**
     * Appends into the caller's builder, so the text stays in sb after logging.
     */
    public static void appendAndLog(StringBuilder sb, String first, String second, Throwable th) {
        sb.append(first);
        sb.append(second);
        f01.b(sb.toString(), th);
    }
}
