/*
 * Tars struct that declares no fields: display, readFrom and writeTo are empty, so serializing an
 * AdvPosition produces nothing and reading one consumes nothing. Any two instances compare equal.
 */
package adv.model;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

public final class AdvPosition extends TarsStructBase implements Cloneable {

    public AdvPosition() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(TarsInputStream ds) {
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // super.clone gives a shallow copy; a CloneNotSupportedException is swallowed, leaving
            // null as the result.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public boolean equals(Object o) {
        // With no fields to compare, equality depends on type alone, which matches the fixed hash
        // of 0.
        return o instanceof AdvPosition;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public void writeTo(TarsOutputStream _os) {
    }
}
