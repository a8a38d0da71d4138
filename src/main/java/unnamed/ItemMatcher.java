package unnamed;

public interface ItemMatcher {
   StateSource bind(ConstraintSet constraints);

   boolean isEligible(WorkEntry entry);

   boolean isVisible(WorkEntry entry);
}
