/*
 * Immutable value holder of three booleans saying whether an ad carries text, image or video. The
 * equals and hashCode methods compare and hash all three fields together.
 */
package ads.core;

import java.util.Objects;

public final class AdMediaFlags {
    public final boolean text;
    public final boolean image;
    public final boolean video;

    public AdMediaFlags(boolean text, boolean image, boolean video) {
        this.text = text;
        this.image = image;
        this.video = video;
    }

    public final boolean getImage() {
        return image;
    }

    public final boolean getText() {
        return text;
    }

    public final boolean getVideo() {
        return video;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so flags that are equal always get
        // the same hash.
        return Objects.hash(Boolean.valueOf(this.text), Boolean.valueOf(this.image), Boolean.valueOf(this.video));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdMediaFlags)) {
            return false;
        }
        AdMediaFlags that = (AdMediaFlags) other;
        // Two instances are equal only when all three flags match, for example (true, false,
        // false) against (true, false, false).
        return this.text == that.text && this.image == that.image && this.video == that.video;
    }
}
