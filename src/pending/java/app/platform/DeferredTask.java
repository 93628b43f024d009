/*
 * A Runnable that holds back one integer callback until run, with kind choosing the target type.
 * Kind 0 hands index to an IntConsumer, kind 1 calls c on the rw3 target with index plus one, and
 * any other kind passes index to a font-loaded callback.
 */
package app.platform;

import dramerex.rw3;

import java.util.function.IntConsumer;

import app.color.FontLoader;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * The argument order is index, kind, target, which differs from the field order.
     */
    public DeferredTask(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                IntConsumer binding = (IntConsumer) this.target;
                int shownRes = this.index;
                binding.accept(shownRes);
                break;
            case 1:
                rw3 targ = (rw3) this.target;
                targ.c(this.index + 1);
                break;
            default:
                FontLoader.FontCallback cb = (FontLoader.FontCallback) this.target;
                int res = this.index;
                cb.onFontLoaded(res);
                break;
        }
    }
}
