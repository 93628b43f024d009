/*
 * Returns, as an Int, the result of o00ooOo_2.OooO00o().
 */
package app.ads

import dramerex.o00ooOo_2

object AdsSdkFlagProvider {
    fun getAdsSdkFlag(): Int = o00ooOo_2.OooO00o()
}
