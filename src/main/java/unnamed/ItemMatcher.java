package unnamed;

public interface ItemMatcher {
   StateSource bind(WorkConstraints constraints);

   boolean isEligible(WorkSpec entry);

   boolean isVisible(WorkSpec entry);
}
