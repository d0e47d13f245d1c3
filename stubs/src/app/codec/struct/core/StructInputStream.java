package app.codec.struct.core;

import com.qq.tars.protocol.tars.TarsInputStream;

import java.util.List;

/** Stand-in for the app.codec struct codec's reader, under the names the structs call, over the Tars reader. */
public class StructInputStream {
    private final TarsInputStream in;

    public StructInputStream(byte[] bytes) {
        this(new TarsInputStream(bytes));
    }

    /** Strings decode as UTF-8, the charset the Tars writer encodes them in. */
    StructInputStream(TarsInputStream in) {
        this.in = in;
        in.setServerEncoding("UTF-8");
    }

    /** The template's first element gives the element type; a missing optional tag reads as null. */
    public <T> List<T> readList(List<T> template, int tag, boolean required) {
        return in.readArray(template, tag, required);
    }

    public boolean readBoolean(boolean defaultValue, int tag, boolean required) {
        return in.read(defaultValue, tag, required);
    }

    public int readInt(int defaultValue, int tag, boolean required) {
        return in.read(defaultValue, tag, required);
    }

    public String readString(int tag, boolean required) {
        return in.readString(tag, required);
    }
}
