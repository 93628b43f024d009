/*
 * Backs several unrelated interfaces with three untyped fields whose contents depend on the
 * constructor used, each method casting them to the types it expects. As an Applier it walks a
 * LayoutNode tree with first as root, second as the current node and third as a stack of parents,
 * so each down must pair with an up. As a ResponseCallback it hands the response to zzpg.OooOoO
 * with the stored app id and uploads. currentLocaleList caches a converted copy of the platform
 * default list under a lock, and get returns the primary provider's value, rejecting null.
 */
package app.state

import android.os.LocaleList
import androidx.compose.ui.platform.AndroidComposeView
import appmodule.ProvidesModule
import collection.MutableScatterMap
import com.google.android.gms.measurement.internal.zzpg
import di.DoubleCheck
import di.InstanceFactory
import inject.Provider
import intl.TextLocale
import intl.TextLocaleList
import java.io.IOException
import java.util.Objects
import network.ResponseCallback
import node.LayoutNode
import provided.ProvidedInstance
import runtime.Applier
import sync.LockObject

// Holds up to three values whose meaning depends on the constructor used:
// a layout-node applier (root, node stack, current node), an upload response
// callback (app id, uploads, measurement service), a cached locale list
// (platform list, lock, converted list) or a provider.
class StateHolder : Applier, ResponseCallback, Provider {
    var first: Any? = null
    var third: Any? = null
    var second: Any? = null

    /**
     * get expects an InstanceFactory first and Providers second and third.
     */
    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(measurement: zzpg, appId: String, uploads: ArrayList<*>) {
        first = appId
        second = uploads
        third = measurement
    }

    constructor(root: LayoutNode) {
        first = root
        third = ArrayList<Any?>()
        second = root
    }

    /**
     * Kind 2 prepares the lock that currentLocaleList needs; any other kind only sets first to an
     * empty map and leaves the rest null.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> third = LockObject(5)
            else -> first = MutableScatterMap<Any, Any>()
        }
    }

    /**
     * Pushes the current node before descending so up can restore it; from the root, down(a)
     * leaves the stack as [root] and a as current.
     */
    override fun down(node: Any?) {
        val parent = second
        @Suppress("UNCHECKED_CAST")
        (third as ArrayList<Any?>).add(parent)
        second = node
    }

    override fun getCurrent(): Any? = second

    override fun onResponse(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        val uploads = second as ArrayList<*>
        (third as zzpg).OooOoO(true, status, error, body, first as String, uploads, headers)
    }

    override fun move(from: Int, to: Int, count: Int) {
        (second as LayoutNode).move(from, to, count)
    }

    // Nodes are inserted bottom-up, so nothing happens here.
    override fun insertTopDown(index: Int, instance: Any?) {
        instance as LayoutNode
    }

    override fun remove(index: Int, count: Int) {
        (second as LayoutNode).removeAt(index, count)
    }

    override fun onEndChanges() {
        val owner: AndroidComposeView? = (first as LayoutNode).owner
        if (owner != null) {
            owner.onEndApplyChanges()
        }
    }

    /**
     * Inserts into the current node, so a preceding down must point at the parent.
     */
    override fun insertBottomUp(index: Int, instance: Any?) {
        val node = instance as LayoutNode
        (second as LayoutNode).insertAt(index, node)
    }

    override fun reuse() {
        (second as LayoutNode).onReuse()
    }

    /**
     * Pops the parent saved by the matching down; an up on an empty stack throws
     * IndexOutOfBoundsException.
     */
    override fun up() {
        val stack = third as ArrayList<*>
        second = stack.removeAt(stack.size - 1)
    }

    /**
     * Resets to the root with an empty stack before removing the root's children.
     */
    fun clear() {
        (third as ArrayList<*>).clear()
        second = first as LayoutNode
        (first as LayoutNode).removeAll()
    }

    // Rebuilds the cached list only when the platform default list changed.
    fun currentLocaleList(): TextLocaleList {
        // Compared by identity below, so any new list object triggers a rebuild, even with equal
        // contents.
        val platformList = LocaleList.getDefault()
        return synchronized(third as LockObject) {
            val cached = second as TextLocaleList?
            if (cached == null || platformList !== first as LocaleList?) {
                val size = platformList.size()
                val locales = ArrayList<TextLocale>(size)
                for (i in 0 until size) {
                    locales.add(TextLocale(platformList.get(i)))
                }
                val localeList = TextLocaleList(locales)
                first = platformList
                second = localeList
                localeList
            } else {
                cached
            }
        }
    }

    override fun get(): Any? {
        val module = (first as InstanceFactory).instance as ProvidesModule?
        val primary = DoubleCheck.lazy(second as Provider)
        DoubleCheck.lazy(third as Provider)
        Objects.requireNonNull(module)
        val provided = primary.get() as ProvidedInstance?
        if (provided == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return provided
    }
}
