/*
 * A deferred action whose kind decides what invoke does. Kinds 0 and 1 replace one widget in a
 * grid with an edited copy and return Unit. Any other kind builds and returns an array of
 * descriptors, one per enum element.
 */
package unnamed;

import kotlin.Unit;

public final class ActionTask implements Action {
	public final int kind;
	public final int index;
	public final Object source;
	public final Object input;
	/**
	 * Only kinds 0 and 1 suit this constructor: with any other kind, invoke would cast the grid
	 * view to a String name.
	 */
	public ActionTask(WidgetGridView src, int slot, WidgetSpec widget, int kind) {
		this.kind = kind;
		source = src;
		index = slot;
		input = widget;
	}

	/**
	 * Always sets kind 2, so invoke takes the descriptor-building branch, using size as the count
	 * and name as the prefix.
	 */
	public ActionTask(int size, String name, EnumSchema descriptor) {
		this.kind = 2;
		this.index = size;
		this.source = name;
		this.input = descriptor;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				WidgetSpec w = WidgetSpec.copy(
						((WidgetSpec) input),
						null, null, 0, 0, 0, 0, null,
						null, null, null, null, null, null, null, null,
						null, null, null, EmptyList.INSTANCE, false,
						false,
						null, null, null, null, null, null, null, null,
						-0x300001,
						0x1ff
				);
				WidgetGridView v = ((WidgetGridView) source);
				v.replaceWidget(index, w);
				return Unit.INSTANCE;
			}
			// Kind 0 passes an empty list in the copy. This branch instead passes the widget's
			// vertical flag inverted, so each run toggles it.
			case 1:
				((WidgetGridView) source).replaceWidget(
						index,
						WidgetSpec.copy(
								((WidgetSpec) input),
								null, null, 0, 0, 0, 0, null,
								null, null, null, null, null, null, null, null,
								null, null, null, null, false,
								!((WidgetSpec) input).vertical,
								null, null, null, null, null, null, null, null,
								-0x400001,
								0x1ff
						));
				return Unit.INSTANCE;
			default: {
				// Builds index descriptors named source plus a dot plus the element name. For
				// example, name Color, size 2 and elementNames RED, GREEN give Color.RED and
				// Color.GREEN. elementNames must hold at least index entries.
				Reader2[] arr = new Reader2[index];
				for (int i = 0; i < index; ++i) {
					arr[i] = CoreUtils.createDescriptor(
							(String) this.source + "." + ((EnumSchema) this.input).elementNames[i],
							CounterKind.FOURTH, new Reader2[0]);
				}
				return arr;
			}
		}
	}
}
