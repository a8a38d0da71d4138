package unnamed;

/** What DashboardComponents.get takes from its WorkBuilder provider; only cast and held. */
public interface Vc {
}
