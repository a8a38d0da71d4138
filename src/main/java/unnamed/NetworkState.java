/*
 * Immutable snapshot of four network flags: connected, validated, metered and not roaming. Two
 * snapshots are equal only when all four flags match. hashCode folds the same four flags in the
 * same order with the multiplier 31, so equal snapshots always hash alike.
 */
package unnamed;

/** Foto del estado de la red. */
public final class NetworkState {
	public final boolean isConnected;
	public final boolean isValidated;
	public final boolean isMetered;
	public final boolean isNotRoaming;

	public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
		this.isConnected = isConnected;
		this.isValidated = isValidated;
		this.isMetered = isMetered;
		this.isNotRoaming = isNotRoaming;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof NetworkState)) {
			return false;
		}
		NetworkState other = (NetworkState) obj;
		if (this.isConnected != other.isConnected) {
			return false;
		}
		if (this.isValidated != other.isValidated) {
			return false;
		}
		if (this.isMetered != other.isMetered) {
			return false;
		}
		if (this.isNotRoaming != other.isNotRoaming) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// isConnected is hashed and multiplied by 31 first, the middle two flags pass through
		// hashBoolInt with 31, and isNotRoaming is added last with no further multiplication.
		int i = Boolean.hashCode(this.isConnected) * 31;
		int h = CommonUtils.hashBoolInt(this.isValidated, i, 31);
		int h1 = CommonUtils.hashBoolInt(this.isMetered, h, 31);
		return Boolean.hashCode(this.isNotRoaming) + h1;
	}

	@Override
	public final String toString() {
		return "NetworkState(isConnected=" + this.isConnected + ", isValidated=" + this.isValidated + ", isMetered=" + this.isMetered + ", isNotRoaming=" + this.isNotRoaming + ")";
	}
}
