/*
 * Adds press-and-click handling to OooO0OO_2. The first unconsumed down is stored in o00oO0O. When
 * OooooOO and an interaction source are set, that down also starts a press, either through a job
 * kept in o00ooo or with the press stored in o0OoOo0. Later Main passes either cancel through
 * o000o0OO or, once every change passes OooO0o, emit a release and call OooooOo. Final passes and
 * o0000OOo can also cancel, and every path reads and clears o00oO0O.
 */
package OooOoo0

import android.view.KeyEvent
import o0000O0.o0OoO0o_2

open class OooOooO_2 : OooO0OO_2 {

    constructor() : super() {
        throw NullPointerException()
    }

    constructor(
        orientation: Oooo000.OooO_2,
        scrollState: OooooOo_2,
        reverseDirection: Boolean,
        enabled: Boolean,
        interactionSource: String,
        flingBehavior: app.sort.OooOO0_2,
        canDrag: kotlin.jvm.functions.Function0
    ) : super(
        orientation,
        scrollState,
        reverseDirection,
        enabled,
        interactionSource,
        flingBehavior,
        canDrag
    )

    // The pointer that started the current press, or null when no press is in progress.
    @JvmField
    var o00oO0O: o0000Ooo.OooOo0_2? = null

    /**
     * This always returns false, and key input reaches the click only through o000o0oO.
     */
    final override fun o000o0o(event: KeyEvent): Boolean = false

    final override fun o000o0oO(event: KeyEvent) {
        this.OooooOo.invoke()
    }

    /**
     * Always null, so this class supplies no value of that type.
     */
    final override fun oooo00o(): o0000Ooo.Oooo00o_2? = null

    final override fun Ooooo0o(
        event: o0000Ooo.OooOOOO_2,
        pass: o0000Ooo.OooOOOo_2,
        bounds: Long
    ) {
        // The base class handles the event first; the press logic below runs only for the Main and
        // Final passes.
        super.Ooooo0o(event, pass, bounds)
        when (pass) {
            o0000Ooo.OooOOOo_2.Main -> {
                // A held press takes the release or cancel path; with none held, the event may
                // start a new press.
                val down = this.o00oO0O
                if (down != null) {
                    // While a press is held, cancel it as soon as a pointer is consumed or leaves
                    // the touch bounds; once every pointer is up, release the press and click.
                    val changes = event.OooO00o as List<*>
                    for (i in changes.indices) {
                        // The first change that fails OooO0o ends this pass at one of the returns
                        // below, so changes after it are never tested with OooO0o.
                        if (!OooOoO.OooOOOo_2.OooO0o(changes[i] as o0000Ooo.OooOo0_2)) {
                            // minSize packs two floats (width in the high 32 bits, height in the
                            // low) and bounds packs two ints the same way. Each padding is half
                            // the shortfall: 48f wide against 40 gives (48 - 40) / 2 = 4, and a
                            // wider bound gives 0 through max.
                            val parentMinSize =
                                (o0000oO.OooO_2.OooO00o(this, o0000O0.oo0o0Oo_2.OooOOoo_3) as o0OoO0o_2).OooO0Oo()
                            val minSize = o0000oO.OooOO0O_2.OooO0o(this).Oooooo0.o000O0O0(parentMinSize)
                            val horizontalPadding = Math.max(
                                0.0f,
                                Float.fromBits((minSize shr 32).toInt()) - (bounds shr 32).toInt()
                            ) / 2.0f
                            val verticalPadding = Math.max(
                                0.0f,
                                Float.fromBits((minSize and 0xffffffffL).toInt()) - (bounds and 0xffffffffL).toInt()
                            ) / 2.0f
                            // Repacks both paddings as float bits in the same high/low layout, to
                            // be read together with bounds by OooOo00.
                            val touchPadding = (horizontalPadding.toRawBits().toLong() shl 32) or
                                    (verticalPadding.toRawBits().toLong() and 0xffffffffL)
                            for (j in changes.indices) {
                                val change = changes[j] as o0000Ooo.OooOo0_2
                                if (change.OooO0O0() ||
                                    OooOoO.OooOOOo_2.OooOo00(
                                        change,
                                        bounds,
                                        touchPadding
                                    )
                                ) {
                                    // The press is dropped without a click: the field is cleared,
                                    // then o000o0OO runs.
                                    this.o00oO0O = null
                                    o000o0OO()
                                    return
                                }
                            }
                            // No change was consumed or outside the padded bounds, so the press
                            // stays held and nothing is clicked on this pass.
                            return
                        }
                    }
                    (changes[0] as o0000Ooo.OooOo0_2).OooO00o()
                    // Reached only when every change passed OooO0o. OooooOO gates both the release
                    // and the OooooOo call.
                    if (OooooOO) {
                        val interactionSource = OoooOoO
                        if (interactionSource != null) {
                            val pressJob = this.o00ooo
                            // While the job from a delayed start is still active, the block built
                            // with the down pointer's OooO0OO is launched; otherwise the press
                            // stored in o0OoOo0, if any, goes to OooO0oo_2.
                            if (pressJob != null && pressJob.isActive) {
                                app.coroutines.OooO0oO_2.OooO0OO(
                                    o000OOO(), null,
                                    OooO0oO_2(this, down.OooO0OO, interactionSource, null), 3
                                )
                            } else {
                                val press = this.o0OoOo0
                                if (press != null) {
                                    app.coroutines.OooO0oO_2.OooO0OO(
                                        o000OOO(), null,
                                        OooO0oo_2(interactionSource, press, null), 3
                                    )
                                }
                            }
                            // Reset after either branch, so the next press starts with no stored
                            // value.
                            this.o0OoOo0 = null
                        }
                        this.OooooOo.invoke()
                    }
                    // Runs whether or not OooooOO is set, so a finished press never carries into
                    // the next event.
                    this.o00oO0O = null
                    return
                }
                // A new unconsumed down starts a press.
                if (OooOooO.o00000O_2.OooO0o0(event, true)) {
                    // The first change of the down event becomes the tracked pointer and is
                    // consumed.
                    val change = (event.OooO00o as List<*>)[0] as o0000Ooo.OooOo0_2
                    change.OooO00o()
                    this.o00oO0O = change
                    if (OooooOO) {
                        val interactionSource = OoooOoO
                        if (interactionSource != null) {
                            val press = Oooo000.OooOO0O_2.OooO0O0_2(change.OooO0OO)
                            // When o000o0O0() is true, the press starts through a job kept in
                            // o00ooo and o0OoOo0 stays unset; the release path checks that job
                            // first.
                            if (o000o0O0()) {
                                this.o00ooo = app.coroutines.OooO0oO_2.OooO0OO(
                                    o000OOO(), null,
                                    OooO_2(interactionSource, press, this, null), 3
                                )
                                return
                            }
                            // Otherwise the press is stored before its block is launched, so the
                            // release path can hand it to OooO0oo_2.
                            this.o0OoOo0 = press
                            app.coroutines.OooO0oO_2.OooO0OO(
                                o000OOO(), null,
                                OooOO0_2(interactionSource, press, null), 3
                            )
                            return
                        }
                    }
                }
            }

            o0000Ooo.OooOOOo_2.Final -> {
                // If another pointer than the pressed one was consumed, cancel the press.
                if (this.o00oO0O != null) {
                    val changes = event.OooO00o as List<*>
                    for (i in changes.indices) {
                        val change = changes[i] as o0000Ooo.OooOo0_2
                        // Consuming the tracked pointer itself, which happens when the press
                        // begins, does not count here.
                        if (change.OooO0O0() && change != this.o00oO0O) {
                            this.o00oO0O = null
                            o000o0OO()
                            return
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Runs the base handling, then cancels through o000o0OO only if a press is held.
     */
    final override fun o0000OOo() {
        super.o0000OOo()
        if (o00oO0O != null) {
            o00oO0O = null
            o000o0OO()
        }
    }
}
