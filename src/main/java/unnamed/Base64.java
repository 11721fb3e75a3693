package unnamed;

/**
 * Holds the 64-byte encoding table. The index is a 6-bit value and the byte is its output
 * character.
 */
public abstract class Base64 {
    public static final byte[] ENCODE_TABLE;

    static {
        // reading this field makes sure ByteSequence is initialized first
        ByteSequence defaultSequence = ByteSequence.DEFAULT;
        ENCODE_TABLE = Utf8Bytes.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        Utf8Bytes.encode("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
