/*
 * Adapts an ImagePicker to the zzc base by handing it out inside an ObjectWrapper through OooO0oO.
 */
package app.cast.commands;

import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ImagePickerWrapper extends zzc {
    public final ImagePicker picker;

    public ImagePickerWrapper(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public final IObjectWrapper OooO0oO() {
        // Each call builds a new wrapper around the same picker instance.
        return new ObjectWrapper<>(picker);
    }
}
