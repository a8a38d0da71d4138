package unnamed;

/**
 * A binary min-heap of ScheduledTask ordered by time (the earliest first), each task keeping its
 * own index so it can be removed from the middle. Callers lock the heap object around changes.
 */
public abstract class HeapBase {
    /** The heap array; slots from size on are null. */
    public ScheduledTask[] heap;
    public int size;

    public final synchronized void push(ScheduledTask node) {
        node.setHeap((Timestamped) this);
        ScheduledTask[] heap = this.heap;
        if (heap == null) {
            heap = new ScheduledTask[4];
            this.heap = heap;
        } else if (this.size >= heap.length) {
            ScheduledTask[] larger = new ScheduledTask[this.size * 2];
            System.arraycopy(heap, 0, larger, 0, heap.length);
            heap = larger;
            this.heap = heap;
        }
        int index = this.size++;
        heap[index] = node;
        node.heapIndex = index;
        siftUpFrom(index);
    }

    /** Removes the task at index and returns it, keeping the heap order. */
    public final synchronized ScheduledTask removeAtImpl(int index) {
        ScheduledTask[] heap = this.heap;
        this.size--;
        if (index < this.size) {
            swap(index, this.size);
            int parent = (index - 1) / 2;
            if (index > 0 && heap[index].compareTo(heap[parent]) < 0) {
                swap(index, parent);
                siftUpFrom(parent);
            } else {
                siftDownFrom(index);
            }
        }
        ScheduledTask result = heap[this.size];
        result.setHeap(null);
        result.heapIndex = -1;
        heap[this.size] = null;
        return result;
    }

    private void siftUpFrom(int index) {
        ScheduledTask[] heap = this.heap;
        while (index > 0) {
            int parent = (index - 1) / 2;
            if (heap[parent].compareTo(heap[index]) <= 0) {
                return;
            }
            swap(index, parent);
            index = parent;
        }
    }

    private void siftDownFrom(int index) {
        ScheduledTask[] heap = this.heap;
        while (true) {
            int child = index * 2 + 1;
            if (child >= this.size) {
                return;
            }
            if (child + 1 < this.size && heap[child + 1].compareTo(heap[child]) < 0) {
                child++;
            }
            if (heap[index].compareTo(heap[child]) <= 0) {
                return;
            }
            swap(index, child);
            index = child;
        }
    }

    private void swap(int i, int j) {
        ScheduledTask[] heap = this.heap;
        ScheduledTask first = heap[j];
        ScheduledTask second = heap[i];
        heap[i] = first;
        heap[j] = second;
        first.heapIndex = i;
        second.heapIndex = j;
    }
}
