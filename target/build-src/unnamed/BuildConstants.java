package unnamed;

public abstract class BuildConstants {

	public static final int VALUE_ZERO;

	static {
		// Assigned in the static block, VALUE_ZERO is not a compile-time constant, so reading it
		// initializes the class.
		VALUE_ZERO = 0;
		// The class loader is looked up but not kept
		BuildConstants.class.getClassLoader();
	}
}
