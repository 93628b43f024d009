package app.dispatch4

import android.content.Context
import callback.CallbackAdapter
import callback.CallbackOwner
import combined.CombinedService
import encryption.EncryptionManager
import factory.InstanceHolder
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import primary.PrimaryDependency
import secondary.SecondaryDependency
import supply.ValueSupplier

/**
 * What the two fields hold depends on the constructor used. apply needs serializer to be a Function2.
 * get needs storage to be an InstanceHolder and serializer to be a ValueSupplier; otherwise the
 * casts throw.
 */
class StorageProvider : CallbackAdapter, ValueSupplier {

    @JvmField
    val storage: Any?

    @JvmField
    val serializer: Any?

    constructor(context: Context) {
        // The preferences file is opened in private mode, so only this app can read it.
        storage = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE)
        serializer = EncryptionManager()
    }

    constructor(dagger: Any?, passphrase: Any?) {
        storage = dagger
        serializer = passphrase
    }

    override fun apply(owner: CallbackOwner, value: Any?): Any? {
        return (serializer as Function2).invoke(owner, value)
    }

    override fun get(): Any {
        val instance = (storage as InstanceHolder).instance as PrimaryDependency
        val transaction = (serializer as ValueSupplier).get() as SecondaryDependency
        return CombinedService(instance, transaction)
    }

    // Note the reversed assignment: the two-argument function is kept in serializer, the one-argument one in storage
    constructor(transform: Function2, source: Function1) {
        serializer = transform
        storage = source
    }
}
