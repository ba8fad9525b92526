package mp4.to.mp3.media;

/**
 * MediaHelper2's gate and string decoder under the class name some callers use.
 */
public class ConstantsA {
    public static int checkValue() { return MediaHelper2.computeKey(); }
    public static int constLevel() { return MediaHelper2.computeKey(); }
    public static int flagA() { return MediaHelper2.computeKey(); }
    public static int flagValue() { return MediaHelper2.computeKey(); }
    public static int gateValue() { return MediaHelper2.computeKey(); }

    public static String decode(short[] src, int offset, int length, int key) {
        return MediaHelper2.shortsToString(src, offset, length, key);
    }
}
