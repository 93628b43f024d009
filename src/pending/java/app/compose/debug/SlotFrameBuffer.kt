/*
 * A FrameListBuilder with a fixed size hint of 1, used by the reader frame walks.
 */
package app.compose.debug

import androidx.compose.runtime.OooO0oO_2
import app.compose.adapters.FrameListBuilder

class SlotFrameBuffer(slotReader: OooO0oO_2) : FrameListBuilder(1)
