/*
 * Wraps a list of AdItem as a Tars struct with a single field at tag 0. writeTo encodes the list,
 * and readFrom decodes it back using the shared one-element template, while display, equals and
 * clone all work on that same field.
 */
package adv.model;

import java.util.ArrayList;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;
import com.qq.tars.protocol.util.TarsDisplayer;
import com.qq.tars.protocol.util.TarsUtil;

public final class AdItemList extends TarsStructBase implements Cloneable {
    /**
     * Stays null until readFrom runs or a caller assigns it; while null, writeTo writes nothing,
     * so tag 0 is absent from the output.
     */
    public ArrayList<AdItem> items = null;

    public AdItemList() {
    }

    //读取列表时用作元素类型模板
    public static ArrayList<AdItem> defaultItems = new ArrayList<>();

    static {
        // Keep exactly this one element. readFrom passes this static list to readArray as its
        // template, and every instance shares it.
        defaultItems.add(new AdItem());
    }

    //重写display方法，输出可读的字段内容
    @Override
    public void display(StringBuilder sb, int level) {
        new TarsDisplayer(sb, level).display(items, "vecAdItem");
    }
    //readFrom方法的具体业务实现
    @Override
    public void readFrom(TarsInputStream ds) {
        // Tag 0 with required set to false matches the tag used in writeTo, so a list written
        // there reads back here.
        items = (ArrayList<AdItem>) ds.readArray(defaultItems, 0, false);
    }
    //重写clone方法
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    //重写equals方法
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AdItemList t = (AdItemList) o;
        return (TarsUtil.equals(items, t.items));
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public void writeTo(TarsOutputStream _os) {
        if (null != items) {
            _os.write(items, 0);
        }

    }
}
