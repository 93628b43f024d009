package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.OoooOoO_2
import kotlinx.serialization.internal.o0000O00_2

/**
 * Builds a key/value serializer from the given key and value serializers.
 *
 * @param [keySerializer] serializer of the key
 * @param [valueSerializer] serializer of the value
 */
fun mapEntry(
    keySerializer: o0000O00_2, valueSerializer: KSerializer<*>
): OoooOoO_2<*, *> = OoooOoO_2(keySerializer, valueSerializer)

/**
 * Returns a serializer that also accepts `null`.
 *
 * A serializer whose descriptor is already nullable is returned as it is,
 * any other one is wrapped in a [NullableSerializer].
 *
 * @param [T] type handled by [serializer]
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> nullable(
    serializer: KSerializer<T>
): KSerializer<T?> = when {
    // A serializer whose descriptor is already nullable can read and write null itself, so the
    // unchecked cast only widens the type and adds no wrapper.
    serializer.descriptor.isNullable -> serializer as KSerializer<T?>
    else -> NullableSerializer(serializer)
}
