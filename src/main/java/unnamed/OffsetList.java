/*
 * Read-only window of size elements over another Zo, starting startOffset elements into it and
 * sharing its backing array. Indexes are checked against the window's own size and then shifted by
 * startOffset into the base.
 */
package unnamed;

import java.util.Objects;

public final class OffsetList extends Zo {
  public final transient int size;
  public final transient int startOffset;
  public final Zo base;

  public OffsetList(final Zo base, final int startOffset, final int size) {
    super();
    this.base = Objects.requireNonNull(base);
    this.startOffset = startOffset;
    this.size = size;
  }

  // End of this view within the backing array.
  @Override
  public final int internalArrayEnd() {
    // Positions add up through the base: base start 4, startOffset 2 and size 3 give start 6 and
    // end 9, the end being one past the last element.
    return this.base.internalArrayStart() + this.startOffset + this.size;
  }

  // Start of this view within the backing array.
  @Override
  public final int internalArrayStart() {
    return this.base.internalArrayStart() + this.startOffset;
  }

  // The shared backing array.
  @Override
  public final Object[] internalArray() {
    return this.base.internalArray();
  }

  @Override
  public final Zo subList(int fromIndex, int toIndex) {
    // Sub-ranges are requested from the base with shifted bounds instead of wrapping this view
    // again, so subList(1, 3) on a window at offset 2 becomes base.subList(3, 5).
    CoreUtils.checkPositionIndexes(fromIndex, toIndex, this.size);
    return this.base.subList(fromIndex + this.startOffset, toIndex + this.startOffset);
  }

  @Override
  public final Object get(int index) {
    CoreUtils.checkElementIndex(index, this.size);
    return this.base.get(index + this.startOffset);
  }

  @Override
  public final int size() {
    return this.size;
  }
}
