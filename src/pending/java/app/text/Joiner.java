/*
 * Serves two roles keyed on one string. As a zzg, its OooO00o starts a background HandlerThread
 * named with that string and returns a Handler on its looper. As a joiner, it appends items to a
 * StringBuilder with the string between them. Constructor mode 1 requires a non-null string, while
 * any other mode stores it unchecked.
 */
package app.text;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.internal.playcore_hsdp.zzg;

import java.io.IOException;
import java.util.Iterator;

public final class Joiner implements zzg {
    public final String separator;

    /**
     * n selects validation: 1 throws NullPointerException on a null str, any other value stores
     * str as is.
     */
    public Joiner(String str, int n) {
        switch (n){
            case 1:
                if (str != null) {
                    this.separator = str;
                    break;
                } else {
                    throw new NullPointerException();
                }
            default:
                this.separator = str;
                break;
        }
    }

    public static Joiner onCommaSpace() {
        return new Joiner(", ", 1);
    }

    public static Joiner onComma() {
        return new Joiner(String.valueOf(','), 1);
    }

    // Starts a background thread named after the separator and returns a handler for it.
    @Override
    public Object OooO00o() {
        // Each call starts a fresh thread rather than reusing one.
        HandlerThread handlerThread = new HandlerThread(this.separator, 10);
        handlerThread.start();
        // getLooper blocks until the just-started thread has prepared its looper, so the Handler
        // is usable at once.
        return new Handler(handlerThread.getLooper());
    }

    public void appendIterable(StringBuilder stringBuilder, Iterable iterable) {
        appendIterator(stringBuilder, iterable.iterator());
    }

    /**
     * Example with separator ", ": items "a", 1, "b" produce "a, 1, b", because non-CharSequence
     * items go through toString. An empty iterator appends nothing. A null item throws
     * NullPointerException after the earlier items and separators have already been appended.
     */
    public void appendIterator(StringBuilder stringBuilder, Iterator it) {
        try {
            if (it.hasNext()) {
                Object first = it.next();
                if (first == null) {
                    throw new NullPointerException();
                } else {
                    CharSequence part;
                    if (first instanceof CharSequence) {
                        part = (CharSequence) first;
                    } else {
                        part = first.toString();
                    }
                    ((Appendable) stringBuilder).append(part);
                    while (it.hasNext()) {
                        ((Appendable) stringBuilder).append(this.separator);
                        Object next = it.next();
                        if (next == null) {
                            throw new NullPointerException();
                        } else {
                            if (next instanceof CharSequence) {
                                part = (CharSequence) next;
                            } else {
                                part = next.toString();
                            }
                            ((Appendable) stringBuilder).append(part);
                        }
                    }
                }
            }
        } catch (IOException io) {
            // StringBuilder's append does not throw IOException, so Appendable's checked exception
            // is turned into an AssertionError.
            throw new AssertionError(io);
        }
    }
}
