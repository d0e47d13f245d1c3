package app.codec.struct.core;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

/** Stand-in for the app.codec struct codec's base struct, backed by the Tars codec (com.tencent.tars:tars-core). */
public abstract class StructBase extends TarsStructBase {

    public abstract void writeTo(StructOutputStream os);

    public abstract void readFrom(StructInputStream is);

    @Override
    public final void writeTo(TarsOutputStream os) {
        writeTo((StructOutputStream) os);
    }

    @Override
    public final void readFrom(TarsInputStream is) {
        readFrom(new StructInputStream(is));
    }
}
