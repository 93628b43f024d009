package video;

/**
 * A YouTube stream format, known by its itag (the format number YouTube gives each stream of a
 * video). Written from its caller {@link YtFile}, which compares, hashes and prints it.
 */
public final class StreamFormat {
    public final int itag;

    public StreamFormat(int itag) {
        this.itag = itag;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof StreamFormat && ((StreamFormat) other).itag == itag);
    }

    @Override
    public int hashCode() {
        return itag;
    }

    @Override
    public String toString() {
        return "StreamFormat{itag=" + itag + "}";
    }
}
