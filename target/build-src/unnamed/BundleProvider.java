package unnamed;

import android.os.Bundle;

public interface BundleProvider {
	/**
	 * Implementations return their data packed into an Android Bundle.
	 */
	Bundle toBundle();
}
