/*
 * Orders y.a items by delegating to y.OooO0O0; elements of any other type fail the casts.
 */
package com.applovin.exoplayer2.k;

import java.util.Comparator;

public final class Oooo000_2 implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return y.OooO0O0((y.a) first, (y.a) second);
    }
}
