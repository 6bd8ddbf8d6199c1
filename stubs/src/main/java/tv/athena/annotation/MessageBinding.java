/* Stand-in for the Athena framework's annotation (stubs/, see README). */
package tv.athena.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that a generated $$SlyBinder calls for a Sly message. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MessageBinding {
}
