/*
 * Carries an ad-position request as a Tars struct of five fields tagged 0 through 4. writeTo and
 * readFrom must agree on each field's tag; readFrom decodes positions with the shared one-element
 * template and reads every field as optional.
 */
package adv.model;

import java.util.ArrayList;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;
import com.qq.tars.protocol.util.TarsDisplayer;
import com.qq.tars.protocol.util.TarsUtil;

public final class AdvPositionReq extends TarsStructBase implements Cloneable {
    public ArrayList<AdvPosition> positions = null;
    public boolean isAdvance = false;
    public boolean isSupportDeepLink = false;
    public int productId = 0;
    /**
     * Defaults to an empty string, but if set to null, writeTo skips it and leaves tag 4 absent.
     */
    public String imei = "";

    //读取列表时用作元素类型模板
    public static ArrayList<AdvPosition> defaultPositions = new ArrayList<>();

    static {
        // This list must hold one element. readFrom hands it to readArray as the template for every
        // element it reads.
        defaultPositions.add(new AdvPosition());
    }

    @Override
    public void display(StringBuilder sb, int level) {
        TarsDisplayer _ds = new TarsDisplayer(sb, level);

        _ds.display(positions, "vecAdvPositionReq");
        _ds.display(isAdvance, "isAdvance");
        _ds.display(isSupportDeepLink, "isSupportDeepLink");
        _ds.display(productId, "productId");
        _ds.display(imei, "imei");

    }

    @Override
    public void readFrom(TarsInputStream ds) {
        positions = (ArrayList<AdvPosition>) ds.readArray(defaultPositions, 0, false);
        // The current value of each field tells read which type to decode at that tag, and tags 1
        // to 3 must match those written in writeTo.
        isAdvance = ds.read(isAdvance, 1, false);
        isSupportDeepLink = ds.read(isSupportDeepLink, 2, false);
        productId = ds.read(productId, 3, false);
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
        // Equality needs all five fields to match, checked in tag order, and the cast throws
        // ClassCastException when o is not an AdvPositionReq.
        return (TarsUtil.equals(positions, t.positions)
                && TarsUtil.equals(isAdvance, t.isAdvance)
                && TarsUtil.equals(isSupportDeepLink, t.isSupportDeepLink)
                && TarsUtil.equals(productId, t.productId)
                && TarsUtil.equals(imei, t.imei)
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
    public void writeTo(TarsOutputStream _os) {
        if (null != positions) {
            _os.write(positions, 0);
        }
        // The three scalar fields are always written, even at their defaults; only the two
        // reference fields are skipped when null.
        _os.write(isAdvance, 1);
        _os.write(isSupportDeepLink, 2);
        _os.write(productId, 3);
        if (null != imei) {
            _os.write(imei, 4);
        }
    }
}
