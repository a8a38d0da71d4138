package unnamed;

public abstract class ProcessorCount {
    /**
     * Read once when the class loads, so later changes in available processors are not seen.
     */
    public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
}
