package tv.athena.revenue.hide.broadcast;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import tv.athena.klog.api.KLog;
import tv.athena.revenue.api.msg.RevenueMessage;

/**
 * Message center that delivers revenue messages to registered listeners on the main thread.
 * inner usage
 */
public enum RevenueMessageCenter {

    INSTANCE;

    private static final String TAG = "RevenueMessageCenter";
    /**
     * Sentinel value that lets the map serve as a set, since ConcurrentHashMap rejects null
     * values. A listener registered twice keeps one entry and is notified once.
     */
    private static final Object PRESENT = new Object();

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private Map<RevenueMessageListener, Object> listeners = new ConcurrentHashMap<>();

    private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock(true);

    /**
     * Sends a message.
     * if currentLooper is MainLooper,then loop over listeners and notify to process message immediately.
     * otherwise, post an handleMsg in MainLooper and then loop over listeners and notify to process message.
     *
     * @param message The message to be done.
     */
    public void post(RevenueMessage message) {
        if (message == null) {
            KLog.i(TAG, "post: null message");
            return;
        }

        // On the main thread, listeners run before post returns. From other threads, delivery is
        // queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            KLog.i(TAG, "post message:%d direct", message.what);
            loopAndNotify(message);
        } else {
            // Used to log how long the message waited in the main queue.
            final long current = System.currentTimeMillis();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    KLog.i(TAG, "post message:%d consume:%d", message.what, System.currentTimeMillis() - current);
                    loopAndNotify(message);
                }
            });
        }
    }

    public void register(RevenueMessageListener listener) {
        if (listener == null) {
            return;
        }

        mLock.writeLock().lock();
        listeners.put(listener, PRESENT);
        mLock.writeLock().unlock();
    }

    public void unRegister(RevenueMessageListener listener) {
        if (listener == null) {
            return;
        }

        mLock.writeLock().lock();
        listeners.remove(listener);
        mLock.writeLock().unlock();
    }

    private void loopAndNotify(RevenueMessage msg) {
        // Listeners run on a copy taken under the read lock, with the lock released, so a listener
        // may call register or unRegister from its callback.
        mLock.readLock().lock();
        List<RevenueMessageListener> current = new ArrayList<>(listeners.keySet());
        mLock.readLock().unlock();
        for (RevenueMessageListener l : current) {
            if (l.preCheck(msg)) {
                l.onReceiveMessage(msg);
            }
        }
        // Recycled only after every listener has seen it, so listeners must not keep the message
        // past onReceiveMessage.
        msg.recycle();
    }


    public interface RevenueMessageListener {

        /**
         * precheck to ensure whether needs operate or not
         *
         * @param msg msg
         * @return true means needs to operate, otherwise ignore operating.
         */
        boolean preCheck(RevenueMessage msg);

        /**
         * process revenueMsg
         *
         * @param msg msg
         */
        void onReceiveMessage(RevenueMessage msg);
    }
}
