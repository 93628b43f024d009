/*
 * Accepts exactly four image MIME types by exact string match.
 */
package image;

public final class ImageMimeChecker implements MimeTypeSupport {
    @Override
    public boolean isSupported(String mimeType) {
        // Null is rejected first, and matching is case-sensitive, so "IMAGE/JPEG" returns false.
        return mimeType != null && (
                mimeType.equals("image/jpeg")
                || mimeType.equals("image/webp")
                || mimeType.equals("image/heic")
                || mimeType.equals("image/heif"));
    }
}
