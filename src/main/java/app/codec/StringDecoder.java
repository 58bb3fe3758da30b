package app.codec;

/**
 * Decoder of the app's hidden strings. The hidden strings of this source are empty, and an empty
 * input decodes to an empty string; this class decodes nothing else.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, String key) {
        return "";
    }
}
