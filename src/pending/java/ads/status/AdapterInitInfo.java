/*
 * Immutable record of an adapter's name, readiness flag and extra Bundle data.
 */
package ads.status;

import android.os.Bundle;

import ads.core.AnimationVector;

/**
 * 适配器创建拓展信息类
 */
public final class AdapterInitInfo {

    public final String adapterName;
    public final boolean ready;
    /**
     * The Bundle reference passed in is stored as is.
     */
    public final Bundle extras;

    public AdapterInitInfo(String adapterName, boolean ready, AnimationVector animationVector, Bundle extras) {
        this.adapterName = adapterName;
        this.ready = ready;
        this.extras = extras;
    }
}
