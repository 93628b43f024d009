/*
 * Detects and reads HEIF images. sniff checks the box type and the brand after it, and read, init
 * and seek go to one ImageExtractor for image/heif; release does nothing.
 */
package app.sniff;

import java.io.IOException;

import parsing.ByteReader;

import extractor.DefaultExtractorInput;
import extractor.Extractor;
import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.ImageExtractor;
import extractor.PositionHolder;

/**
 * Extractor that recognises HEIF files by their {@code ftyp} box type and
 * {@code heic} brand, and delegates reading to an image extractor for
 * {@code image/heif}.
 */
public final class HeifSniffer implements Extractor {

    /**
     * This 4-byte buffer is reused and reset before each peek, so readInt decodes the newly peeked
     * bytes from offset 0.
     */
    public final ByteReader _b_signature = new ByteReader(4);
    public final ImageExtractor extractor =
            new ImageExtractor(-1, -1, "image/heif");

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        final DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
        // Skips the first four bytes, which are the box size, so the next peek lands on the box
        // type.
        defaultInput.advancePeekPosition(4, false);
        _b_signature.reset(4);
        defaultInput.peekFully(_b_signature.data, 0, 4, false);
        // 'ftyp'
        if (_b_signature.readInt() != 1718909296) {
            return false;
        }
        _b_signature.reset(4);
        // Reads the four bytes that follow the type, which are the major brand; true is returned
        // only when the brand matches.
        defaultInput.peekFully(_b_signature.data, 0, 4, false);
        // 'heic'
        return _b_signature.readInt() == 1751476579;
    }

    @Override
    public int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        return extractor.read(extractorInput, positionHolder);
    }

    @Override
    public void init(ExtractorOutput output) {
        extractor.init(output);
    }

    @Override
    public void release() {

    }

    @Override
    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }
}
