/*
 * Wraps a one-argument callback and a product into a no-argument action that hands the product to
 * the callback and returns Unit. The constructor used fixes the mode: product-first gives mode 0,
 * and callback-first gives mode 1.
 */
package app.ads.click;

import kotlin.Unit;

import app.billing.ConfiguredProduct;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchCallbackAction implements Function0 {
    /**
     * Set only by the constructors, to 0 or 1. invoke treats any value other than 0 as mode 1.
     */
    public final int switchIndex;

    public final Function1 callback;
    public final ConfiguredProduct value;

    public SwitchCallbackAction(ConfiguredProduct configuredProduct, Function1 function1) {

        this.switchIndex = 0;
        this.value = configuredProduct;
        this.callback = function1;
    }

    public SwitchCallbackAction(Function1 function1, ConfiguredProduct configuredProduct) {
        this.switchIndex = 1;
        this.callback = function1;
        this.value = configuredProduct;
    }

    @Override
    public final Object invoke() {
            switch (this.switchIndex) {
                case 0:
                    // Only forwards a non-null product.
                    Function1 callback = this.callback;
                    ConfiguredProduct product = this.value;
                    if (product != null) {
                        callback.invoke(product);
                    }
                    return Unit.INSTANCE;
                default:
                    // Mode 1 passes the stored product even when it is null, so the callback
                    // receives null in that case.
                    ConfiguredProduct selected = this.value;
                    this.callback.invoke(selected);
                    return Unit.INSTANCE;
            }
        }
    }
