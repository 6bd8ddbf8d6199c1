/*
 * Connects RevenueService to the Sly message bus. messages() declares the two event types to
 * receive, and handlerMessage passes each delivered object to the matching RevenueService method.
 * The service is held only through a WeakReference, so once it has been collected, incoming
 * messages are dropped.
 */
package tv.athena.revenue.hide;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.ServiceBroadcastEvent;
import tv.athena.service.api.event.ServiceUnicastEvent;

public class RevenueService$$SlyBinder implements SlyBridge.IMessageHandler {
  private WeakReference<RevenueService> target;

  private SlyBridge messageDispatcher;

  RevenueService$$SlyBinder(RevenueService target, SlyBridge messageDispatcher) {
    this.target = new WeakReference<>(target);
    this.messageDispatcher = messageDispatcher;
  }

  public ArrayList<SlyBridge.IMessage> messages() {
    ArrayList<SlyBridge.IMessage> arrayList = new ArrayList<>();
    // Registers the unicast and broadcast event classes, with identical flag and delay arguments
    // for each.
    arrayList.add(new SlyBridge.IMessage(ServiceUnicastEvent.class,true,false,0L));
    arrayList.add(new SlyBridge.IMessage(ServiceBroadcastEvent.class,true,false,0L));
    return arrayList;
  }

  public void handlerMessage(Message message) {
    RevenueService instance = target.get();
    if(null == instance) {
      return;
    }
    // The two type checks are independent; an object of neither type is ignored.
    if(message.obj instanceof ServiceUnicastEvent) {
      instance.serviceUnicast((ServiceUnicastEvent)message.obj);
    }
    if(message.obj instanceof ServiceBroadcastEvent) {
      instance.serviceBroadcast((ServiceBroadcastEvent)message.obj);
    }
  }
}
