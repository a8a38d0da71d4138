/*
 * Runnable that passes its stored index to owner.onIndex when run, so one owner method can serve
 * many tasks told apart by index.
 */
package unnamed;

public final class IndexedTask implements Runnable
{
    public final IndexedTaskOwner owner;

    public final int index;

    public IndexedTask(IndexedTaskOwner owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run()
    {
        owner.onIndex(index);
    }
}
