package image;

/** Says whether a MIME type can be handled; written from its implementation. */
public interface MimeTypeSupport {
    boolean isSupported(String mimeType);
}
