/*
 * Two shared instances, ALTERNATE and DEFAULT, both built by passing 19 to ObdHelper.
 */
package unnamed;

public final class Category extends ObdHelper {
	public static final Category ALTERNATE = new Category(19);
	public static final Category DEFAULT = new Category(19);

	public Category(int i) {
		super(i);
	}
}
