package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class RemovableList<E> extends AbstractList<E> implements List<E> {

    public RemovableList() {}

    public abstract int computeSize();


    public abstract E removeAt(int i);

    @Override
    public final E remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return computeSize();
    }

    public RemovableList(int i) {}
}
