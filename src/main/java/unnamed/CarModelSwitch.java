package unnamed;

/**
 * Ordinal map for switches over CarModel, as javac generates it: slot 1 is the Toyota Prado, whose
 * 3.0 D-4D engine (2982 cc) feeds the speed-density fuel estimate.
 */
public final class CarModelSwitch {
    public static final int[] $SwitchMap$unnamed$CarModel = new int[CarModel.values().length];

    static {
        $SwitchMap$unnamed$CarModel[CarModel.PRADO.ordinal()] = 1;
    }
}
