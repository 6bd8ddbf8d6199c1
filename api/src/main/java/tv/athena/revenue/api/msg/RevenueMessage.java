/*
 * Holds a what code and payload object, reusing instances through a static free list capped at 50
 * entries. obtain pops the list head under sPoolSync or else allocates; recycle clears both fields
 * and pushes the instance back when there is room. A recycled instance must no longer be used,
 * since a later obtain may hand it out again.
 */
package tv.athena.revenue.api.msg;

public class RevenueMessage {


    public int what;


    public Object msgObj;

    private RevenueMessage next;

    private static final Object sPoolSync = new Object();
    /**
     * Head of the free list; pooled instances link through next.
     */
    private static RevenueMessage sPool;
    private static int sPoolSize = 0;

    private static final int MAX_POOL_SIZE = 50;

    public RevenueMessage() {
    }

    public static RevenueMessage obtain() {
        // Unlocked check first; re-checked under the lock before taking from the pool
        if (sPool != null) {
            synchronized (sPoolSync) {
                if (sPool != null) {
                    RevenueMessage m = sPool;
                    sPool = m.next;
                    m.next = null;
                    sPoolSize--;
                    return m;
                }
            }
        }
        return new RevenueMessage();
    }

    public static RevenueMessage obtain(int what, Object msgObj) {
        RevenueMessage msg = obtain();
        msg.what = what;
        msg.msgObj = msgObj;
        return msg;
    }

    public void recycle() {
        what = 0;
        msgObj = null;
        synchronized (sPoolSync) {
            // At the cap the instance is not pooled and is left for garbage collection.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    @Override
    public String toString() {
        return "PlayerMessage{" +
                "what=" + what +
                ", sPoolSize=" + sPoolSize +
                '}';
    }
}
