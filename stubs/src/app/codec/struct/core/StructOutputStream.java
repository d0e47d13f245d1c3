package app.codec.struct.core;

import com.qq.tars.protocol.tars.TarsOutputStream;

import java.util.Collection;

/** Stand-in for the app.codec struct codec's writer, under the names the structs call, over the Tars writer. */
public class StructOutputStream extends TarsOutputStream {

    public <T> void writeList(Collection<T> list, int tag) {
        write(list, tag);
    }

    public void writeBoolean(boolean value, int tag) {
        write(value, tag);
    }

    public void writeInt(int value, int tag) {
        write(value, tag);
    }

    public void writeString(String value, int tag) {
        write(value, tag);
    }
}
