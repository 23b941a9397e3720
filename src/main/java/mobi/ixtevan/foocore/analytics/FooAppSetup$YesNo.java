package mobi.ixtevan.foocore.analytics;

/**
 * Yes/No values for the FooAppSetup annotation.
 */
public enum FooAppSetup$YesNo {
	Yes,
	No
}
