package unnamed;

public abstract class NodeListener {
   public abstract void onNodeRemoved(LinkedEntry entry);
}
