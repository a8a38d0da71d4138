package unnamed;

public final class DuplicateKeyEntry {

    public final Object key;
    public final Object leftValue;
    public final Object rightValue;

    public DuplicateKeyEntry(Object key, Object leftValue, Object rightValue) {
        this.key = key;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    /**
     * Returns the exception rather than throwing it. The message repeats the key for each value,
     * for example "Multiple entries with same key: k=a and k=b".
     */
    public final IllegalArgumentException duplicateKeyError() {
        Object key = this.key;
        Object leftValue = this.leftValue;
        Object rightValue = this.rightValue;
        final String message = "Multiple entries with same key: " + key + "=" + leftValue + " and " + key + "=" + rightValue;
        return new IllegalArgumentException(message);
    }

}
