/*
 * Kotlin no-argument function with two behaviours chosen by kind. Kind 0 passes the stored object
 * to a static method of o0O0O00_2, and any other kind casts it to the favorites database and
 * returns its DAO.
 */
package kotlinx.serialization.internal;

import kotlin.jvm.functions.Function0;

import com.dalvevan.lg.remote.feature.channel.apps.AppFavorite;

public final class oo0o0Oo_2 implements Function0 {
    public final int Oooo0O0;
    public final Object Oooo0OO;

    public oo0o0Oo_2(int kind, Object source) {
        this.Oooo0O0 = kind;
        this.Oooo0OO = source;
    }

    @Override
    public final Object invoke() {
        switch (Oooo0O0) {
            case 0: {
                return o0O0O00_2.OooO0O0((o0O0O00_2) this.Oooo0OO);
            }
            default: {
                return ((AppFavorite.FavoriteDatabase) this.Oooo0OO).getFavoriteDao();
            }
        }
    }
}
