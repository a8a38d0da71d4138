/*
 * Supplies a BuilderBase through its single getBuilder method.
 */
package unnamed;

public interface BuilderProvider {
    BuilderBase getBuilder();
}
