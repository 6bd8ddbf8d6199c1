/*
 * Collects every object Sly hands it, in delivery order, for tests to read through events.
 */
package tv.athena.revenue.hide;

import java.util.ArrayList;
import java.util.List;

/** An app object that takes the revenue events Sly delivers (see its $$SlyBinder). */
public class GiftEventRecorder {
    final List<Object> events = new ArrayList<>();

    public void onEvent(Object event) {
        events.add(event);
    }
}
