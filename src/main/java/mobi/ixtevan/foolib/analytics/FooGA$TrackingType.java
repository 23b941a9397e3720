package mobi.ixtevan.foolib.analytics;

/**
 * Declared order is LOW, MEDIUM, HIGH; ordinal() and compareTo follow it.
 */
public enum FooGA$TrackingType {
		LOW,
		MEDIUM,
		HIGH
	}
