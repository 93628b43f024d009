/*
 * Holds one of three payloads in value, tagged by kind: 0 for a ValueEntry list, 1 for what
 * OooOo0o_2.OooO returns for an int, and 2 for a ci1. Each member casts value to the type it
 * needs. The list members suit kind 0, and delegate, destroy and getResponseInfo suit kind 2.
 */
package ads.response

import ads.response2.AdController
import ads.response2.AdResponseInfo
import ads.value.ValueEntry
import dramerex.OooOo0o_2
import dramerex.ci1
import dramerex.o0000ooO_2
import dramerex.o0oOoOOO_2
import java.util.Arrays
import java.util.LinkedHashMap

abstract class AbstractAdResponse : AdController, ValueHolder {
    @JvmField
    val kind: Int

    @JvmField
    val value: Any?

    constructor(internalAd: ci1) : super() {
        this.kind = 2
        this.value = internalAd
    }

    constructor(i: Int) : super() {
        this.kind = 1
        this.value = OooOo0o_2.OooO(i)
    }

    override fun getValues(): List<*> {
        return this.value as List<*>
    }

    /**
     * True for an empty list or one whose sole entry isFixed(). A list of two entries never counts
     * as empty.
     */
    override fun isEmptyOrInvalid(): Boolean {
        val list: List<ValueEntry> = this.value as List<ValueEntry>
        return list.isEmpty() || (list.size == 1 && list[0].isFixed())
    }

    constructor(list: List<ValueEntry>) : super() {
        this.kind = 0
        this.value = list
    }

    /**
     * Value is cast to LinkedHashMap before provider is checked, so a non-map payload fails on the
     * cast even when provider is null. An existing key is overwritten.
     */
    fun registerProvider(key: String, provider: o0000ooO_2?) {
        val map = this.value as LinkedHashMap<String, o0000ooO_2>
        if (provider == null) {
            throw NullPointerException("provider")
        }
        map[key] = provider
    }

    fun delegate(): o0oOoOOO_2 {
        return this.value as ci1
    }

    override fun destroy() {
        delegate().destroy()
    }

    override fun getResponseInfo(): AdResponseInfo {
        return delegate().responseInfo
    }

    /**
     * For kind 0 with entries this gives e.g. "values=[a, b]", and an empty list gives an empty
     * string. Other kinds use the superclass text.
     */
    override fun toString(): String {
        return when (this.kind) {
            0 -> {
                val sb = StringBuilder()
                val list: List<ValueEntry> = this.value as List<ValueEntry>
                if (!list.isEmpty()) {
                    sb.append("values=").append(Arrays.toString(list.toTypedArray()))
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }
}
