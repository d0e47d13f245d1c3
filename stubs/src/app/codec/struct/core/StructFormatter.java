package app.codec.struct.core;

import java.util.Collection;

/** Stand-in for the app.codec struct codec's display: one "name: value" line per field, indented by level. */
public class StructFormatter {
    private final StringBuilder sb;
    private final int level;

    public StructFormatter(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private StructFormatter line(String name, Object value) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        sb.append(name).append(": ").append(value).append('\n');
        return this;
    }

    public StructFormatter displayBoolean(boolean value, String name) {
        return line(name, value ? 'T' : 'F');
    }

    public StructFormatter displayInt(int value, String name) {
        return line(name, value);
    }

    public StructFormatter displayString(String value, String name) {
        return line(name, value == null ? "null" : value);
    }

    public <T extends StructBase> StructFormatter displayList(Collection<T> list, String name) {
        if (list == null) {
            return line(name, "null");
        }
        line(name, list.size() + ", [");
        for (T item : list) {
            item.display(sb, level + 1);
        }
        return line("]", "");
    }
}
