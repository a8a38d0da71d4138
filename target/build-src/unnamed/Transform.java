package unnamed;

public interface Transform {
    /**
     * Maps one object to another object.
     */
    public Object transform(Object obj);
}
