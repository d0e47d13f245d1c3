/*
 * Checks that Tars structs survive a write and a read: AdvPositionReq with its list and non-ASCII
 * text, and AdItemList with and without a list.
 */
package adv.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

public class StructRoundTripTest {

    /**
     * Writes one struct to bytes and reads them into the given fresh instance, returning it; the
     * two types need not match, but every caller here passes the same one.
     */
    private static <T extends TarsStructBase> T roundTrip(TarsStructBase written, T read) {
        TarsOutputStream os = new TarsOutputStream();
        written.writeTo(os);
        TarsInputStream is = new TarsInputStream(os.toByteArray());
        // Tars writes strings as UTF-8 but reads them as GBK unless told otherwise
        is.setServerEncoding("UTF-8");
        read.readFrom(is);
        return read;
    }

    @Test
    public void advPositionReqReadsBackEqual() {
        AdvPositionReq req = new AdvPositionReq();
        req.positions = new ArrayList<>(List.of(new AdvPosition(), new AdvPosition(), new AdvPosition()));
        req.isAdvance = true;
        req.isSupportDeepLink = true;
        req.productId = 1207;
        // The imei mixes ASCII with non-ASCII characters, which only read back equal because of
        // the UTF-8 setting above.
        req.imei = "8601-bar-设备-77";
        AdvPositionReq back = roundTrip(req, new AdvPositionReq());
        assertEquals(req, back);
        assertEquals("8601-bar-设备-77", back.imei);
        assertEquals(3, back.positions.size());

        AdvPositionReq other = new AdvPositionReq();
        other.productId = 1208;
        assertNotEquals(req, other);
    }

    @Test
    public void adItemListReadsBackEqualAndAbsentListStaysNull() {
        AdItemList list = new AdItemList();
        list.items = new ArrayList<>(List.of(new AdItem(), new AdItem(), new AdItem()));
        AdItemList back = roundTrip(list, new AdItemList());
        assertEquals(list, back);
        assertEquals(3, back.items.size());
        // A struct whose list was never set reads back with a null list, not an empty one.
        assertNull(roundTrip(new AdItemList(), new AdItemList()).items);
    }
}
