/*
 * Checks RevenueMessage's object pool: obtain hands back a recycled message with its fields reset,
 * and the pool holds at most fifty. Each test first drains the pool so that instances from earlier
 * tests cannot leak in.
 */
package tv.athena.revenue.api.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class RevenueMessageTest {

    @Before
    public void drainPool() {
        // Relies on toString reporting the pool size; each obtain removes one message until none
        // remain.
        while (!RevenueMessage.obtain().toString().contains("sPoolSize=0")) {
            // take pooled messages until the pool is empty
        }
    }

    @Test
    public void recycledMessageComesBackCleared() {
        RevenueMessage msg = RevenueMessage.obtain(RevenueMessageWhat.onOrderStatus, "notice");
        msg.recycle();

        RevenueMessage again = RevenueMessage.obtain();
        assertSame(msg, again);
        assertEquals(0, again.what);
        assertNull(again.msgObj);
    }

    @Test
    public void poolKeepsAtMostFifty() {
        List<RevenueMessage> made = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            made.add(new RevenueMessage());
        }
        made.forEach(RevenueMessage::recycle);
        // Sixty were recycled but the pool reports fifty, so the ten extra are dropped.
        assertTrue(made.get(59).toString().contains("sPoolSize=50"));

        // An identity set, so membership means the very same instance, not an equal one.
        Set<RevenueMessage> recycled = Collections.newSetFromMap(new IdentityHashMap<>());
        recycled.addAll(made);
        int fromPool = 0;
        for (int i = 0; i < 60; i++) {
            if (recycled.contains(RevenueMessage.obtain())) {
                fromPool++;
            }
        }
        assertEquals(50, fromPool);
    }
}
