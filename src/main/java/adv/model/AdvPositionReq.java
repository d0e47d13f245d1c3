package adv.model;

import java.util.ArrayList;

import app.codec.struct.core.StructBase;
import app.codec.struct.core.StructFormatter;
import app.codec.struct.core.StructInputStream;
import app.codec.struct.core.StructOutputStream;
import app.codec.struct.core.StructUtil;

public final class AdvPositionReq extends StructBase implements Cloneable {
    public ArrayList<AdvPosition> positions = null;
    public boolean isAdvance = false;
    public boolean isSupportDeepLink = false;
    public int productId = 0;
    public String imei = "";

    //读取列表时用作元素类型模板
    public static ArrayList<AdvPosition> defaultPositions = new ArrayList<>();

    static {
        // This list must hold one element. readFrom hands it to readList as the template for every
        // element it reads.
        defaultPositions.add(new AdvPosition());
    }

    @Override
    public void display(StringBuilder sb, int level) {
        StructFormatter _ds = new StructFormatter(sb, level);

        _ds.displayList(positions, "vecAdvPositionReq");
        _ds.displayBoolean(isAdvance, "isAdvance");
        _ds.displayBoolean(isSupportDeepLink, "isSupportDeepLink");
        _ds.displayInt(productId, "productId");
        _ds.displayString(imei, "imei");

    }

    @Override
    public void readFrom(StructInputStream ds) {
        // Tags 0 to 4 here must match those in writeTo, and every field is read as optional.
        positions = (ArrayList<AdvPosition>) ds.readList(defaultPositions, 0, false);
        isAdvance = ds.readBoolean(isAdvance, 1, false);
        isSupportDeepLink = ds.readBoolean(isSupportDeepLink, 2, false);
        productId = ds.readInt(productId, 3, false);
        imei = ds.readString(4, false);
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
        if (o == null) {
            return false;
        }
        AdvPositionReq t = (AdvPositionReq) o;
        return (StructUtil.objectsEqual(positions, t.positions)
                && StructUtil.booleansEqual(isAdvance, t.isAdvance)
                && StructUtil.booleansEqual(isSupportDeepLink, t.isSupportDeepLink)
                && StructUtil.intsEqual(productId, t.productId)
                && StructUtil.objectsEqual(imei, t.imei)
        );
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
    public void writeTo(StructOutputStream _os) {
        if (null != positions) {
            _os.writeList(positions, 0);
        }
        // The booleans and productId are always written. positions and imei are written only when
        // they are non-null.
        _os.writeBoolean(isAdvance, 1);
        _os.writeBoolean(isSupportDeepLink, 2);
        _os.writeInt(productId, 3);
        // A null imei writes nothing for tag 4, which readFrom accepts because that tag is not
        // required.
        if (null != imei) {
            _os.writeString(imei, 4);
        }
    }
}
