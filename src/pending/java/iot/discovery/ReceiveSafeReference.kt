/*
 * Puts two unrelated bodies behind one Function0, chosen by functionId. Id 0 reads one datagram
 * from the scanner's response socket, in the same way as the multicast reader. Any other id treats
 * the receiver as a FocusInvalidator and sends out queued focus events. With no active node, every
 * queued event node becomes Inactive. When the active node's OoooOO0 is set, event nodes on its
 * ancestor path get its state or ActiveParent, and the rest become Inactive. The pass ends by
 * possibly calling OooOo0O on the owner, emptying both queues and resetting invalidationScheduled.
 */
package iot.discovery

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import diagnostics.Preconditions
import focus.FocusEventNode
import focus.FocusInvalidator
import focus.FocusStateKind
import java.net.DatagramPacket
import kotlin.jvm.internal.OooOO0O_2
import layout.LayoutNodes
import layout.LayoutTreeNode
import logging.AppLogger

/**
 * Shared function reference: [functionId] 0 is the bound reference to
 * `SsdpScanner.responseReceiveSafe`, any other value runs a focus invalidation pass.
 */
class ReceiveSafeReference : OooOO0O_2, Function0<Any?> {
    /**
     * Set once by whichever constructor runs, and read only by invoke.
     */
    val functionId: Int

    /**
     * Forwards all six values unchanged, and any instance built this way runs the focus branch of
     * invoke.
     */
    constructor(
        arity: Int,
        owner: Any?,
        ownerClass: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
    ) : super(arity, owner, ownerClass, name, signature, flags) {
        functionId = 1
    }

    /**
     * Passes owner, arity 0, SsdpScanner as the owning class and the responseReceiveSafe name and
     * descriptor to the superclass.
     */
    constructor(
        owner: Any?,
    ) : super(0, owner, SsdpScanner::class.java, "responseReceiveSafe", "responseReceiveSafe()Ljava/net/DatagramPacket;", 0) {
        functionId = 0
    }

    override fun invoke(): Any? {
        return when (functionId) {
            0 -> {
                // A scanner whose sockets is null yields null before any buffer is made.
                val sockets = (receiver as SsdpScanner).sockets ?: return null
                try {
                    DatagramPacket(ByteArray(1024), 1024).also { packet ->
                        sockets.responseSocket?.receive(packet)
                    }
                } catch (e: InterruptedException) {
                    // Keeps the interrupt flag set for the caller while still returning null, as
                    // the generic error path also does.
                    Thread.currentThread().interrupt()
                    AppLogger.warn("IotSsdpAllScanner", "Response receive interrupted")
                    null
                } catch (e: Exception) {
                    AppLogger.warn("IotSsdpAllScanner", "Response receive error: ${e.javaClass.simpleName}")
                    null
                }
            }
            else -> {
                val invalidator = receiver as FocusInvalidator
                val focusOwner = invalidator.owner
                val activeNode: FocusTargetNode? = focusOwner.OooO0oo
                val targetNodes = invalidator.targetNodes
                val eventNodes = invalidator.eventNodes
                // With no active node there is no path to walk, so the sweep below marks every
                // queued event node Inactive.
                if (activeNode == null) {
                    // Every occupied slot (metadata byte below 0x80) holds a pending event node
                    val elements = eventNodes.elements
                    val metadata = eventNodes.metadata
                    // The last metadata word is never scanned, so a one-word array gives lastIndex
                    // -1 and the sweep is skipped.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slots = metadata[index]
                            // Skips the word only when every byte has its high bit set and its low
                            // bit clear, which rules out any byte below 0x80; otherwise its bytes
                            // are tested one by one.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 for words before lastIndex and 7 at lastIndex: with
                                // index 2 and lastIndex 2, (0).inv() is -1, ushr 31 gives 1, and 8
                                // - 1 is 7.
                                val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until slotCount) {
                                    // Tests the lowest byte, and the shift below brings the next
                                    // slot into place; the element index is word*8+offset, so word
                                    // 1 with offset 3 is element 11.
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(index shl 3) + offset] as FocusEventNode).onFocusEvent(FocusStateKind.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                // Only the word at lastIndex yields fewer than 8 slots, so
                                // finishing it ends the sweep.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                } else if (activeNode.OoooOO0) {
                    // o000o00o is called on the active node only when that node is itself queued
                    // in targetNodes.
                    if (targetNodes.contains(activeNode)) {
                        activeNode.o000o00o()
                    }
                    // The state is taken once and given to the event nodes nearest the active
                    // node.
                    val activeState = activeNode.o000o00O()
                    // The walk needs Oooo00o_3 to have OoooOO0 set; if it does not,
                    // Preconditions.throwIllegalState is called before any ancestor is visited.
                    if (!activeNode.Oooo00o_3.OoooOO0) {
                        Preconditions.throwIllegalState("visitAncestors called on an unattached node")
                    }
                    var modifierNode: Modifier.OooO0OO_2? = activeNode.Oooo00o_3
                    var layoutNode: LayoutTreeNode? = LayoutNodes.requireLayoutNode(activeNode)
                    var focusTargetCount = 0
                    // Walk the ancestors (self included) that are focus targets or focus event nodes
                    while (layoutNode != null) {
                        // A layout node whose head's Oooo0OO has none of the 0x1400 bits is passed
                        // over without visiting its modifier nodes.
                        if ((layoutNode.nodes.head.Oooo0OO and 0x1400) != 0) {
                            while (modifierNode != null) {
                                val kindSet = modifierNode.Oooo0O0
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        // The count rises before the event check on the same node.
                                        // An event node seen while the count is 0 or 1 gets
                                        // activeState, and any seen after a second 0x400 node gets
                                        // ActiveParent.
                                        focusTargetCount++
                                    }
                                    if (modifierNode is FocusEventNode && eventNodes.contains(modifierNode)) {
                                        if (focusTargetCount <= 1) {
                                            modifierNode.onFocusEvent(activeState)
                                        } else {
                                            modifierNode.onFocusEvent(FocusStateKind.ActiveParent)
                                        }
                                        // Removing a node once it is notified keeps the final
                                        // sweep from also marking it Inactive.
                                        eventNodes.remove(modifierNode)
                                    }
                                }
                                modifierNode = modifierNode.Oooo0o0
                            }
                        }
                        // Each parent is walked from its nodes' tail, and the walk ends when
                        // parentNode returns null.
                        layoutNode = layoutNode.parentNode()
                        modifierNode = layoutNode?.nodes?.tail
                    }
                    // Event nodes not reached above become inactive
                    val elements = eventNodes.elements
                    val metadata = eventNodes.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slots = metadata[index]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(index shl 3) + offset] as FocusEventNode).onFocusEvent(FocusStateKind.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                }
                // Runs after either branch, so with no OooO0oo it always fires; it also fires when
                // OooO0OO reports Inactive.
                if (focusOwner.OooO0oo == null || focusOwner.OooO0OO.o000o00O() == FocusStateKind.Inactive) {
                    focusOwner.OooOo0O()
                }
                // Emptying both queues and clearing the flag leaves the invalidator with nothing
                // pending, so each queued node is handled by a single pass.
                targetNodes.clear()
                eventNodes.clear()
                invalidator.invalidationScheduled = false
                // Unit is the Any? result of the focus branch, while the id 0 branch returns a
                // packet or null.
                Unit
            }
        }
    }
}
