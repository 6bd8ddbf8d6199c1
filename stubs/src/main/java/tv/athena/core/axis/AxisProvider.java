/* Stand-in for the Athena framework's service locator (stubs/, see README). */
package tv.athena.core.axis;

/** Implemented by each generated $$AxisBinder: builds the implementation of an axis interface. */
public interface AxisProvider<T> {
    T buildAxisPoint(Class<T> axisPoint);
}
