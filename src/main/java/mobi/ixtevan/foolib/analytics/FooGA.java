/*
 * Runtime-visible annotation for types, holding a tracking level of LOW, MEDIUM or HIGH, LOW by
 * default, and a screen name, empty by default.
 */
package mobi.ixtevan.foolib.analytics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface FooGA {
	TrackingType Tracking_Type() default TrackingType.LOW;

	String screenName() default "";

	public enum TrackingType {
		LOW,
		MEDIUM,
		HIGH
	}
}
