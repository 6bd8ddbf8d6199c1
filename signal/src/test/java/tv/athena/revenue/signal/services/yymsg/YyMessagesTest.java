/*
 * Checks that each message class decodes a byte sequence built field by field with LeBytes and
 * read back through Unpack. Results are checked on public fields, or on the JSON from toJsonData
 * parsed back with fastjson. The chosen values sit at the edges of each field's width, so the
 * asserts fix which fields read as unsigned and which keep Java's signed view. The last test feeds
 * truncated input and expects the fields read so far to be kept and the rest left at defaults.
 */
package tv.athena.revenue.signal.services.yymsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.streambase.services.core.Unpack;
import tv.athena.revenue.signal.LeBytes;

@RunWith(RobolectricTestRunner.class)
public class YyMessagesTest {

    /**
     * Each message constructor reads its fields from the Unpack in order, so the builder calls
     * must follow the message's field order exactly.
     */
    private static Unpack up(LeBytes b) {
        return new Unpack(b.bytes());
    }

    private static JSONObject json(String text) {
        return JSONObject.parseObject(text);
    }

    @Test
    public void giftBroadcastsDecode() {
        // 4294967295 is the largest u32 and must read as uid 4294967295, not -1. Likewise the u8
        // 200 must stay 200 and not -56, and the u16 65535 must give app_id 65535, while the u64
        // -5 keeps its sign.
        JSONObject used = json(new UsedMessage(up(new LeBytes().u32(4294967295L).str("yy1").str("ann").u32(2)
                .str("yy2").str("bob").u8(200).u32(301).u32(3).u8(1).str("{}").u32(4).str("yy4").str("cat")
                .u64(-5).u32(9).u16(65535))).toJsonData());
        assertEquals(4294967295L, used.getLongValue("uid"));
        assertEquals(200, used.getIntValue("business_type"));
        assertEquals("cat", used.getString("real_recv_nick_name"));
        assertEquals(-5, used.getLongValue("props_currency_amount"));
        assertEquals(65535, used.getIntValue("app_id"));

        // A sender (1, 11, "ann") is followed by a count of 2 and two receivers, (2, 22, "bob")
        // and (3, 33, "cat"), so index 1 has yyno 33. The last u32, 4000000000, exceeds
        // Integer.MAX_VALUE but must still read as app_id 4000000000.
        JSONObject multi = json(new UsedMultipleMessage(up(new LeBytes().u32(1).u32(11).str("ann").u32(2)
                .u32(2).u32(2).u32(22).str("bob").u32(3).u32(33).str("cat").u8(200).u32(301).u32(4).u8(2).str("e")
                .u32(9).u32(4000000000L))).toJsonData());
        assertEquals("ann", multi.getJSONObject("senderUserInfo").getString("nickName"));
        JSONArray recvers = multi.getJSONArray("recverUserInfos");
        assertEquals(2, recvers.size());
        assertEquals(33, recvers.getJSONObject(1).getLongValue("yyno"));
        assertEquals(200, multi.getIntValue("business_type"));
        assertEquals(4000000000L, multi.getLongValue("app_id"));

        // Here a recv_uid of 4294967295 is expected as -1, so this message reads that field as a
        // signed int, unlike UsedMessage's uid.
        JSONObject combo = json(new ComboFinishMessage(up(new LeBytes().u32(1).str("y").str("n").u32(4294967295L)
                .str("ry").str("rn").u8(2).u32(3).u32(4).u8(5).str("ex").u16(6).u32(7))).toJsonData());
        assertEquals(-1, combo.getIntValue("recv_uid"));
        assertEquals("ex", combo.getString("expand"));
        assertEquals(7, combo.getLongValue("used_channel"));
    }

    @Test
    public void payUnicastsDecode() {
        // recv_uid stays unsigned here, and the u8 255 reads as 255. The u64 is 2^53 + 1, which a
        // double cannot hold, so getDoubleValue gives 2^53 = 9007199254740992.0. The assert
        // therefore holds whether or not the JSON keeps the exact long.
        JSONObject confirm = json(new ConsumeConfirmMessageV2(up(new LeBytes().u32(1).str("s1").u32(2).str("y")
                .str("n").u32(4294967295L).str("ry").str("rn").u8(3).u32(4).u32(5).u32(6).u8(255)
                .u64(9007199254740993L).u8(7).str("ex").u16(8).str("ok"))).toJsonData());
        assertEquals("s1", confirm.getString("seq"));
        assertEquals(4294967295L, confirm.getLongValue("recv_uid"));
        assertEquals(255, confirm.getIntValue("props_buy_currency_type"));
        assertEquals(9007199254740992.0, confirm.getDoubleValue("props_buy_currency_amount"), 0);
        assertEquals("ok", confirm.getString("message"));

        // The u16 65535 fits currencyType as 65535, but the u32 2147483648 stored in the int appid
        // wraps to Integer.MIN_VALUE.
        CurrencyChargedMessage charged = new CurrencyChargedMessage(up(new LeBytes().u32(1).u32(2).u16(65535)
                .u32(3).str("e").u32(4).u32(2147483648L).str("o")));
        assertEquals(65535, charged.currencyType);
        assertEquals(Integer.MIN_VALUE, charged.appid);
        assertEquals("o", charged.chOrderId);
    }

    @Test
    public void giftBagsDecode() {
        // uid 4294967295 is read as unsigned, and the third field, 3, is addCount.
        JSONObject add = json(new GiftBagAddMessage(up(new LeBytes().u32(4294967295L).u32(2).str("bag").u32(3)
                .str("ex"))).toJsonData());
        assertEquals(4294967295L, add.getLongValue("uid"));
        assertEquals(3, add.getLongValue("addCount"));

        // After uid 1 and the bag name, a count of 2 introduces the entries (10, "rose", 5) and
        // (11, "ring", 6); the 7 after them is acquireCount.
        JSONObject acquire = json(new GiftBagAcquireMessage(up(new LeBytes().u32(1).str("bag").u32(2)
                .u32(10).str("rose").u32(5).u32(11).str("ring").u32(6).u32(7).str("ex"))).toJsonData());
        assertEquals("ring", acquire.getJSONArray("acquires").getJSONObject(1).getString("propName"));
        assertEquals(7, acquire.getLongValue("acquireCount"));

        // The single account entry keeps its amount of 4294967295 unsigned and has freezed 5; the
        // first prop entry ends with count 8, and the trailing string is expand.
        GiftBagUpdateMessage update = new GiftBagUpdateMessage(up(new LeBytes().u32(1).u32(1).u16(3)
                .u32(4294967295L).u32(5).u32(2).u32(1).u32(6).u32(7).u32(8).str("ex")));
        assertEquals(4294967295L, update.accountList.get(0).amount);
        assertEquals(5, update.accountList.get(0).freezed);
        assertEquals(8, update.propList.get(0).count);
        assertEquals("ex", update.expand);
    }

    @Test
    public void shortInputKeepsWhatWasReadAndDefaultsTheRest() {
        // Reading stops after the yy number, so the nick name stays null and app_id stays 0.
        UsedMessage used = new UsedMessage(up(new LeBytes().u32(1).str("yy1").u16(9)));
        assertEquals(1, used.uid);
        assertEquals("yy1", used.user_yy_num);
        assertNull(used.user_nick_name);
        assertEquals(0, used.app_id);

        // currencyCount is 1, then a count of 3 is followed only by a u16. No account is
        // completed, so accountList is empty, and propList, which is never reached, stays null.
        GiftBagUpdateMessage update = new GiftBagUpdateMessage(up(new LeBytes().u32(1).u32(3).u16(1)));
        assertEquals(1, update.currencyCount);
        assertTrue(update.accountList.isEmpty());
        assertNull(update.propList);

        // With only the uid present, the acquires list is still created empty while the bag name
        // stays null.
        GiftBagAcquireMessage acquire = new GiftBagAcquireMessage(up(new LeBytes().u32(1)));
        assertTrue(acquire.getAcquires().isEmpty());
        assertNull(acquire.getGiftBagName());
        // Even an empty buffer yields JSON, with uid left at its default of 0.
        assertTrue(new CurrencyChargedMessage(up(new LeBytes())).toJsonData().contains("\"uid\":0"));
    }
}
