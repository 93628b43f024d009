/*
 * Video renderer callback interface for disable and first-frame events, with a shared NO_OP
 * instance whose methods do nothing.
 */
package app.video.events;

public interface VideoRendererEventListener {
    VideoRendererEventListener NO_OP = new VideoRendererEventListener() {
        @Override
        public final void onVideoDisabled() {
        }

        @Override
        public final void onFirstFrameRendered() {
        }
    };

    void onVideoDisabled();

    void onFirstFrameRendered();
}
