/* Stand-in for the Athena framework's message bus (stubs/, see README). */
package tv.athena.core.sly;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the subscribed binders and hands each posted message to those that list its class. */
public class SlyBridge {

    /** Implemented by each generated $$SlyBinder. */
    public interface IMessageHandler {
        List<IMessage> messages();

        void handlerMessage(Message message);
    }

    /** One message class a binder takes; mainThread asks for delivery on the main looper. */
    public static class IMessage {
        final Class<?> messageClass;
        final boolean mainThread;
        final long delay;

        public IMessage(Class<?> messageClass, boolean mainThread, boolean sync, long delay) {
            this.messageClass = messageClass;
            this.mainThread = mainThread;
            this.delay = delay;
        }
    }

    private final List<IMessageHandler> handlers = new CopyOnWriteArrayList<>();
    private Handler mainHandler;

    void register(IMessageHandler handler) {
        handlers.add(handler);
    }

    void dispatch(Object msg) {
        for (IMessageHandler handler : handlers) {
            for (IMessage m : handler.messages()) {
                if (!m.messageClass.isInstance(msg)) {
                    continue;
                }
                Message message = Message.obtain();
                message.obj = msg;
                if (!m.mainThread || (m.delay <= 0 && Looper.myLooper() == Looper.getMainLooper())) {
                    handler.handlerMessage(message);
                } else {
                    mainHandler().postDelayed(() -> handler.handlerMessage(message), m.delay);
                }
            }
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
