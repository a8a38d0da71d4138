/*
 * Abstract base type joining DatabaseConnection and Component, with no members of its own.
 */
package unnamed;

public abstract class BaseGauge implements DatabaseConnection, Component {}
