package video;

import android.util.SparseArray;

/**
 * Holds a video's stream files in a SparseArray keyed by int, its id, and a label and ready flag
 * that start out empty and false.
 */
public final class StreamInfo {

    public final SparseArray<YtFile> formats;
    public final String videoId;
    public boolean ready;
    public String label;

    public StreamInfo(SparseArray formats, String videoId) {
        this.formats = formats;
        this.ready = false;
        this.label = "";
        this.videoId = videoId;
    }
}
