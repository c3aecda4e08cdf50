/*
 * Marker annotation with no members that applies only to methods. It is recorded in class files
 * but is not visible through reflection at runtime.
 */
package pelmedor.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface CallSuper {

}
