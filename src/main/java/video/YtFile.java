/*
 * Value object pairing a stream format with its URL, with equality and hashing on both fields; a
 * null field matches only null.
 */
package video;

public final class YtFile {

    public final StreamFormat format;
    public final String url;

    public YtFile(StreamFormat format, String url) {
        this.format = format;
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && YtFile.class == other.getClass()) {
            YtFile ytf = (YtFile) other;
            if (this.format != null ? !this.format.equals(ytf.format) : ytf.format != null) {
                return false;
            } else {
                return this.url != null ? this.url.equals(ytf.url) : ytf.url == null;
            }
        } else {
            return false;
        }
    }

    /**
     * The format hash times 31 plus the URL hash, where a null part counts as 0, so both null
     * gives 0.
     */
    @Override
    public int hashCode() {
        int i = this.format != null ? this.format.hashCode() : 0;
        return 31 * i + (this.url != null ? this.url.hashCode() : 0);
    }

    /**
     * Produces text such as YtFile{format=<format text>, url='<url>'}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("YtFile{format=");
        sb.append(this.format);
        sb.append(", url='");
        // The finished text is the builder with the url and the closing "'}".
        sb.append(this.url);
        sb.append("'}");
        return sb.toString();
    }
}
