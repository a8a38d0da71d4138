package unnamed;

/**
 * Marks a dashboard tile that changes on its own between readings (a shimmer or countdown), so
 * DashboardView keeps repainting while such a tile is on the page.
 */
public interface AnimatedElement {
}
