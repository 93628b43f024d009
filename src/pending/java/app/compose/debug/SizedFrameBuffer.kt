/*
 * A FrameListBuilder whose size hint is supplied by the caller.
 */
package app.compose.debug

import app.compose.adapters.FrameListBuilder

class SizedFrameBuffer(sizeHint: Int) : FrameListBuilder(sizeHint)
