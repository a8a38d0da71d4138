package unnamed;

/** What DashboardComponents.get hands out once all its providers were resolved. */
public final class ComponentsBundle {
}
