package app.codec.struct.core;

import java.util.Objects;

/** Stand-in for the app.codec struct codec's field comparisons. */
public class StructUtil {
    public static boolean objectsEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean booleansEqual(boolean a, boolean b) {
        return a == b;
    }

    public static boolean intsEqual(int a, int b) {
        return a == b;
    }
}
