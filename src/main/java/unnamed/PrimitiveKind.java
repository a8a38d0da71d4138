package unnamed;

/**
 * Kind of a descriptor that holds one value and no elements. The constants are in
 * {@link Category2}: typeOne boolean, typeTwo double, typeThree float, typeFour int, typeFive long,
 * typeSix string.
 */
public abstract class PrimitiveKind extends ObdHelper {
    protected PrimitiveKind(int id) {
        super(id);
    }
}
