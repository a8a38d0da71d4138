/*
 * Contract for checking work entries for eligibility and visibility, and for binding constraints
 * to a Resolver.
 */
package unnamed;

public interface ItemMatcher {
   Resolver bind(WorkConstraints constraints);

   boolean isEligible(WorkSpec entry);

   boolean isVisible(WorkSpec entry);
}
