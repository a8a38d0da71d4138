/*
 * Receives text from a query and, unless the text is blank, places a new widget of the stored
 * gauge kind at the stored row and column of a WidgetGridView.
 */
package unnamed;

import kotlin.Unit;

public final class QueryCallback implements ValueConsumer {
    public final WidgetGridView gridView;
    public final int col;
    public final GaugeType kind;
    public final int row;

    public QueryCallback(WidgetGridView widgetGridView, GaugeType gaugeType, int i, int i2) {
        this.gridView = widgetGridView;
        this.kind = gaugeType;
        this.row = i;
        this.col = i2;
    }

    @Override
    public final Object accept(Object obj) {
        String t = (String) obj;
        AppHelper.checkNotNullParameter(t, "t");
        // Blank text, including text that is only whitespace, adds nothing, yet Unit is still
        // returned.
        if (!TextUtils2.isBlank(t)) {
            WidgetSpec spec = new WidgetSpec(this.kind, null, this.row, this.col, null, t, null, -8388670);
            this.gridView.placeNewWidget(spec);
        }
        return Unit.INSTANCE;
    }
}
