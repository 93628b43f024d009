/*
 * Returns, as an Int, the result of o00ooOo0_2.OooO00o().
 */
package app.ads

import dramerex.o00ooOo0_2

object AdsSdkValueProvider {
    fun getAdsSdkValue(): Int = o00ooOo0_2.OooO00o()
}
