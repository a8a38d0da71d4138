package unnamed;

/**
 * What an indicator lamp shows: off, lit by its primary signal, or lit only by the secondary one.
 */
public enum LightState {
    OFF,
    PRIMARY,
    SECONDARY
}
