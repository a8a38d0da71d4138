/*
 * Links an owner id to a prerequisite id. Only the prerequisite id is checked for null, so ownerId
 * may be null.
 */
package unnamed;

public final class Prerequisite {
	public final String ownerId;
	public final String prerequisiteId;

	public Prerequisite(String service, String pid2) {
		AppHelper.checkNotNullParameter(pid2, "prerequisiteId");
		this.ownerId = service;
		this.prerequisiteId = pid2;
	}
}
