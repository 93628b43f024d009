/*
 * Abstract zzlk type with no members; subclasses supply every method.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzlk;

public abstract class BaseMeasurementForwarder implements zzlk {
}
