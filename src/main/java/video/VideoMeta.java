/*
 * Immutable value object for one video's metadata, with equality and hashing over all seven
 * fields.
 */
package video;


public final class VideoMeta {

    public final String videoId;
    public final String title;
    public final String author;
    public final String channelId;
    public final long videoLength;
    public final long viewCount;
    public final boolean isLiveStream;

    public VideoMeta(
            String videoId,
            String title,
            String author,
            String channelId,
            long videoLength,
            long viewCount,
            boolean isLiveStream) {
        this.videoId = videoId;
        this.title = title;
        this.author = author;
        this.channelId = channelId;
        this.videoLength = videoLength;
        this.viewCount = viewCount;
        this.isLiveStream = isLiveStream;
    }

    /**
     * Equal only when the exact class matches and all seven fields agree. Primitives are compared
     * first, then strings, where null equals only null.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && VideoMeta.class == other.getClass()) {
            VideoMeta vm = (VideoMeta) other;
            if (this.videoLength != vm.videoLength) {
                return false;
            } else if (this.viewCount != vm.viewCount) {
                return false;
            } else if (this.isLiveStream != vm.isLiveStream) {
                return false;
            } else if (this.videoId != null
                    ? !this.videoId.equals(vm.videoId)
                    : vm.videoId != null) {
                return false;
            } else if (this.title != null ? !this.title.equals(vm.title) : vm.title != null) {
                return false;
            } else if (this.author != null ? !this.author.equals(vm.author) : vm.author != null) {
                return false;
            } else {
                return this.channelId != null
                        ? this.channelId.equals(vm.channelId)
                        : vm.channelId == null;
            }
        } else {
            return false;
        }
    }

    /**
     * Combines the fields with the 31-multiplier scheme in the order videoId, title, author,
     * channelId, videoLength, viewCount, isLiveStream; a null string adds 0, which keeps the
     * result consistent with equals.
     */
    @Override
    public int hashCode() {
        int i = this.videoId != null ? this.videoId.hashCode() : 0;
        i = 31 * i + (this.title != null ? this.title.hashCode() : 0);
        i = 31 * i + (this.author != null ? this.author.hashCode() : 0);
        i = 31 * i + (this.channelId != null ? this.channelId.hashCode() : 0);
        // Folds the long's high 32 bits into the low bits before truncating, so 2^32 hashes to 1
        // instead of 0.
        i = 31 * i + (int) (this.videoLength ^ this.videoLength >>> 32);
        i = 31 * i + (int) (this.viewCount ^ this.viewCount >>> 32);
        // A live stream adds 1 in this last step, so two objects that differ only in this flag
        // hash exactly one apart.
        return 31 * i + (this.isLiveStream ? 1 : 0);
    }

    /**
     * Puts strings in single quotes and writes numbers and the flag bare, e.g.
     * VideoMeta{videoId='a', title='b', ..., isLiveStream=false}.
     */
    @Override
    public String toString() {
        StringBuilder sb =
                new StringBuilder("VideoMeta{videoId='")
                        .append(this.videoId)
                        .append('\'')
                        .append(", title='")
                        .append(this.title)
                        .append('\'')
                        .append(", author='")
                        .append(this.author)
                        .append('\'')
                        .append(", channelId='")
                        .append(this.channelId)
                        .append('\'')
                        .append(", videoLength=")
                        .append(this.videoLength)
                        .append(", viewCount=")
                        .append(this.viewCount)
                        .append(", isLiveStream=");
        return sb.append(this.isLiveStream).append('}').toString();
    }
}
