/*
 * Contract for key lookup, key-based binding, folding with a binary function, and combining.
 */
package unnamed;

public interface Resolver2 {
    ContextElement lookup(ContextKey key);

    Resolver2 bind(ContextKey key);

    Object invoke(Object param1, BinaryFunction param2);

    Resolver2 combine(Resolver2 context);
}
