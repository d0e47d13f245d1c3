package adv.model;

import app.codec.struct.core.StructBase;
import app.codec.struct.core.StructInputStream;
import app.codec.struct.core.StructOutputStream;

public final class AdvPosition extends StructBase implements Cloneable {

    public AdvPosition() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(StructInputStream ds) {
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdvPosition;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public void writeTo(StructOutputStream _os) {
    }
}
