/*
 * Registers GiftEventRecorder with Sly: messages declares one subscription to BaseRevenueEvent,
 * and handlerMessage passes each delivered message's obj to the recorder's onEvent.
 */
package tv.athena.revenue.hide;

import android.os.Message;

import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.revenue.api.event.BaseRevenueEvent;

/** Written as the generated binders are: hands every revenue event to GiftEventRecorder. */
public class GiftEventRecorder$$SlyBinder implements SlyBridge.IMessageHandler {
    private final GiftEventRecorder target;

    /**
     * The dispatcher is accepted but not kept; delivery needs only the target.
     */
    GiftEventRecorder$$SlyBinder(GiftEventRecorder target, SlyBridge messageDispatcher) {
        this.target = target;
    }

    public ArrayList<SlyBridge.IMessage> messages() {
        ArrayList<SlyBridge.IMessage> list = new ArrayList<>();
        list.add(new SlyBridge.IMessage(BaseRevenueEvent.class, true, false, 0L));
        return list;
    }

    public void handlerMessage(Message message) {
        target.onEvent(message.obj);
    }
}
