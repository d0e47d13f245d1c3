package adv.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.codec.struct.core.StructBase;
import app.codec.struct.core.StructInputStream;
import app.codec.struct.core.StructOutputStream;

public class StructRoundTripTest {

    private static <T extends StructBase> T roundTrip(StructBase written, T read) {
        StructOutputStream os = new StructOutputStream();
        written.writeTo(os);
        read.readFrom(new StructInputStream(os.toByteArray()));
        return read;
    }

    @Test
    public void advPositionReqReadsBackEqual() {
        AdvPositionReq req = new AdvPositionReq();
        req.positions = new ArrayList<>(List.of(new AdvPosition(), new AdvPosition(), new AdvPosition()));
        req.isAdvance = true;
        req.isSupportDeepLink = true;
        req.productId = 1207;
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
        assertNull(roundTrip(new AdItemList(), new AdItemList()).items);
    }
}
