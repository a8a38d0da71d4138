package unnamed;

/**
 * Stateless preset: every instance equals every other, and hashCode is a constant to match.
 */
public final class ToyotaPradoDieselPreset {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ToyotaPradoDieselPreset)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -170028810 * 31 + 368334036;
    }

    @Override
    public final String toString() {
        return "Preset(name=Toyota Prado diesel (2003–2009), protocol=null, init=ATIB96;ATIIA13;ATSH8213F0;ATSP4)";
    }
}
