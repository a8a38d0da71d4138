/*
 * Draws one page of a Dashboard as a columns-by-rows grid with its widgets outlined, and lets the
 * user select, move and resize them by touch. Widget positions and sizes are in cells; widgetRect
 * converts them to pixels from the view size and an optional header band. Stored edits go through
 * setWidgets, which builds a new Dashboard with the page's widget list replaced, notifies
 * pageListener and redraws. ACTION_DOWN picks the widget and whether it moves or resizes, each
 * ACTION_MOVE applies the total offset to that snapshot, and release reverts an overlapping result
 * to the last free spot.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class WidgetGridView extends View {
    /**
     * Replaced by a new copy on every stored edit; the page's widget list is read from it each
     * time, never cached.
     */
    public Dashboard dashboard;
    /**
     * Index into dashboard.pages of the page being shown and edited.
     */
    public int page;
    /**
     * Index into currentWidgets of the selected widget, or -1 when none is selected.
     */
    public int selected;

    /**
     * Told the dashboard and page index after every stored edit and every page change.
     */
    public final DashboardPageBinder pageListener;
    /**
     * Optional; setSelected passes it the new index whenever selection changes.
     */
    public ValueConsumer onSelection;
    /**
     * Maps a widget to a Pair of maximum width and height in cells, or null for no cap; only
     * resizing consults it.
     */
    public ValueConsumer maxSize;

    /**
     * Screen density factor; every pixel measure in this class is given in dp and multiplied by
     * it.
     */
    public final float density;

    public final Paint gridPaint;
    public final Paint dashPaint;
    public final Paint selectedPaint;
    public final Paint circlePaint;
    public final Paint overlapPaint;
    public final Paint backgroundPaint;

    /**
     * Gesture kind chosen at ACTION_DOWN; ACTION_MOVE edits position or size according to it.
     */
    public DragMode touchMode;
    /**
     * Touch point at ACTION_DOWN; each move measures its offset from here, not from the previous
     * event, so rounding to whole cells never accumulates.
     */
    public float touchStartX;
    public float touchStartY;
    /**
     * The widget as it was at ACTION_DOWN; every move applies the total offset to this snapshot.
     */
    public WidgetSpec pressedWidget;
    /**
     * Latest candidate that overlapped no other widget, used on release to undo an overlapping
     * result.
     */
    public WidgetSpec pendingWidget;
    /**
     * Radius in dp of the resize handle drawn on the selected widget.
     */
    private static final int HANDLE_SIZE = 11;
    /**
     * Distance in dp from the selected widget's bottom-right corner within which a press starts
     * resizing.
     */
    private static final int HANDLE_TOUCH = 30;

    public WidgetGridView(DashboardActivity context, Dashboard dashboard, int page,
               DashboardPageBinder pageListener) {
        super(context);
        this.pageListener = pageListener;
        this.dashboard = dashboard;
        this.page = page;
        // Nothing is selected until a tap hits a widget or placeNewWidget adds one.
        this.selected = -1;
        this.maxSize = ConstantConsumer.WIDGET_CONSUMER;

        this.density = getResources().getDisplayMetrics().density;

        Paint grid = new Paint();
        grid.setColor(Color.argb(40, 255, 255, 255));
        grid.setStrokeWidth(density);
        this.gridPaint = grid;

        // Dashed outline for unselected widgets: 6 dp dashes with 4 dp gaps.
        Paint dash = new Paint(Paint.ANTI_ALIAS_FLAG);
        dash.setStyle(Paint.Style.STROKE);
        dash.setStrokeWidth(1.2f * density);
        dash.setColor(Color.argb(110, 255, 255, 255));
        dash.setPathEffect(
                new DashPathEffect(new float[]{6 * density, 4 * density}, 0));
        this.dashPaint = dash;

        Paint selectedStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedStroke.setStyle(Paint.Style.STROKE);
        selectedStroke.setStrokeWidth(3 * density);
        selectedStroke.setColor(0xFF22D3EE);
        this.selectedPaint = selectedStroke;

        Paint handle = new Paint(Paint.ANTI_ALIAS_FLAG);
        handle.setColor(0xFF22D3EE);
        this.circlePaint = handle;

        // Stroke for any widget that overlaps another, taking priority over the selection stroke.
        Paint overlap = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlap.setStyle(Paint.Style.STROKE);
        overlap.setStrokeWidth(3 * density);
        overlap.setColor(0xFFF43F5E);
        this.overlapPaint = overlap;

        // Translucent black fill behind the grid area below the header band.
        Paint bg = new Paint();
        bg.setColor(Color.argb(70, 0, 0, 0));
        this.backgroundPaint = bg;

        this.touchMode = DragMode.NONE;
    }

    /**
     * Cell width in pixels: view width split evenly over dashboard.columns, e.g. 1080 px over 4
     * columns gives 270.
     */
    private float getCellWidth() {
        float w = (float) getWidth();
        return w / dashboard.columns;
    }

    /**
     * Cell height in pixels: the height below the header band split over dashboard.rows; e.g. 1000
     * px tall at density 2 with a header leaves 904 px, so 4 rows give 226 each.
     */
    private float getCellHeight() {
        float h = getHeight() - getTopOffset();
        return h / dashboard.rows;
    }

    /**
     * A header reserves a 48 dp band at the top that holds no cells.
     */
    private float getTopOffset() {
        return dashboard.header ? 48 * density : 0f;
    }

    /**
     * Copies the pages list, swaps in a Section carrying the given widgets for the current page,
     * and builds a new Dashboard from it. The field is assigned before the listener call so the
     * listener and later currentWidgets calls see the new list.
     */
    private void setWidgets(List<WidgetSpec> widgets) {
        Dashboard d = dashboard;
        ArrayList<Section> pages = CollectionUtils2.toMutableList(d.pages);
        Section section = pages.get(page);
        pages.set(page, Section.withWidgets(section, widgets));
        Dashboard updated = Dashboard.copy(d, null, null, pages, 7167);
        dashboard = updated;
        pageListener.combine(updated, page);
        invalidate();
    }

    public final void placeNewWidget(WidgetSpec widget) {
        // Collects every cell covered by an existing widget, each spanning posX to posX+width-1
        // and posY to posY+height-1.
        HashSet<Pair> occupied = new HashSet<>();
        for (WidgetSpec w : currentWidgets()) {
            int x0 = w.posX;
            int x1 = w.width + x0;
            for (int x = x0; x < x1; x++) {
                int y0 = w.posY;
                int y1 = w.height + y0;
                for (int y = y0; y < y1; y++) {
                    occupied.add(new Pair(x, y));
                }
            }
        }

        // Scans rows top to bottom and, within a row, columns left to right, taking the first
        // origin where the whole widget fits inside the grid on free cells; e.g. with 4 columns a
        // 2-wide widget tries x = 0, 1 and 2 only.
        Pair firstFree = null;
        int rows = dashboard.rows;
        int widgetHeight = widget.height;
        for (int y = 0; y <= rows - widgetHeight && firstFree == null; y++) {
            int cols = dashboard.columns;
            int widgetWidth = widget.width;
            for (int x = 0; x <= cols - widgetWidth && firstFree == null; x++) {
                boolean canPlace = true;
                for (int i = x; i < x + widgetWidth && canPlace; i++) {
                    for (int j = y; j < y + widgetHeight && canPlace; j++) {
                        if (occupied.contains(new Pair(i, j))) {
                            canPlace = false;
                        }
                    }
                }
                if (canPlace) {
                    firstFree = new Pair(x, y);
                }
            }
        }

        // When nothing fits, including a widget larger than the grid, it goes to (0, 0) anyway and
        // is then drawn with overlapPaint.
        if (firstFree == null) {
            firstFree = new Pair(0, 0);
        }

        // Copy of the widget whose position is the chosen free cell.
        WidgetSpec placed = WidgetSpec.copy(widget, null, null,
                ((Number) firstFree.first).intValue(),
                ((Number) firstFree.second).intValue(),
                0, 0, null, null, null, null, null, null,
                null, null, null, null, null, null, null, false,
                false, null, null, null, null, null, null, null,
                null, -13, 511);

        // The widget is appended last, so the last index selects it; setWidgets must run first so
        // that index refers to the new list.
        setWidgets(
                CollectionUtils2.plusElement(currentWidgets(), placed));
        setSelected(
                ArrayUtils.lastIndex(currentWidgets()));
    }

    /**
     * Builds and returns a Dashboard without the widget at index on the current page, but neither
     * stores it nor notifies anyone; an index outside the list leaves the widgets unchanged.
     */
    public final Dashboard withoutWidget(int index) {
        Dashboard d = dashboard;
        ArrayList<Section> pages = CollectionUtils2.toMutableList(d.pages);
        Section section = pages.get(page);
        Iterable<WidgetSpec> widgets = currentWidgets();
        ArrayList<WidgetSpec> filtered = new ArrayList<>();
        int i = 0;
        for (Object item : widgets) {
            int idx = i++;
            // Guards the running counter against wrapping past Integer.MAX_VALUE.
            if (idx < 0) {
                ArrayUtils.throwIndexOverflow();
            }
            WidgetSpec w = (WidgetSpec) item;
            if (idx != index) {
                filtered.add(w);
            }
        }
        pages.set(page, Section.withWidgets(section, filtered));
        return Dashboard.copy(d, null, null, pages, 7167);
    }

    /**
     * With a selection, stores the list without that widget and clears the selection, since the
     * old index would now point at another widget or past the end.
     */
    public final void removeSelected() {
        if (selected < 0) {
            return;
        }
        Iterable<WidgetSpec> widgets = currentWidgets();
        ArrayList<WidgetSpec> remaining = new ArrayList<>();
        int i = 0;
        for (Object item : widgets) {
            int idx = i++;
            if (idx < 0) {
                ArrayUtils.throwIndexOverflow();
            }
            WidgetSpec w = (WidgetSpec) item;
            if (idx != selected) {
                remaining.add(w);
            }
        }
        setWidgets(remaining);
        setSelected(-1);
    }

    public final void changePage(int dir) {
        // Wraps both ways: with 3 pages, page 0 and dir -1 give (-1 + 3) % 3 = 2, and page 2 with
        // dir 1 gives 0. The wrap holds only for dir no smaller than minus the page count, and an
        // empty pages list divides by zero.
        int newPage = page + dir;
        page = (newPage + dashboard.pages.size()) % dashboard.pages.size();
        setSelected(-1);
        // Only the page changes, so the listener gets the same dashboard with the new page index.
        pageListener.combine(dashboard, page);
    }

    /**
     * Skips the entry at index so a widget is not compared with its own stored version. Cell
     * ranges are half-open: a widget at posX 0 with width 2 covers columns 0 and 1, so it does not
     * overlap one at posX 2.
     */
    public final boolean overlaps(int index, WidgetSpec widget) {
        List<WidgetSpec> widgets = currentWidgets();
        IndexedSequence seq = new IndexedSequence(
                new IteratorFactory(2, widgets));
        Iterator iter = seq.iterator();
        while (iter.hasNext()) {
            IndexedValue entry = (IndexedValue) iter.next();
            int i = entry.index;
            WidgetSpec other = (WidgetSpec) entry.value;
            if (i != index) {
                int ox = other.posX;
                int or2 = other.width + ox;
                int wx = widget.posX;
                if (wx < or2 && ox < wx + widget.width) {
                    int oy = other.posY;
                    int ob = other.height + oy;
                    int wy = widget.posY;
                    if (wy < ob && oy < wy + widget.height) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Converts cells to pixels; e.g. 270 by 226 px cells under a 96 px header put a 2 by 1 widget
     * at (1, 0) at left 270, top 96, right 810, bottom 322.
     */
    public final RectF widgetRect(WidgetSpec widget) {
        float left = widget.posX * getCellWidth();
        float top = getTopOffset() + widget.posY * getCellHeight();
        float right =
                (widget.posX + widget.width) * getCellWidth();
        float bottom = getTopOffset() +
                (widget.posY + widget.height) * getCellHeight();
        return new RectF(left, top, right, bottom);
    }

    /**
     * Stores a copy of the list with the widget at index replaced; the index must lie within the
     * list.
     */
    public final void replaceWidget(int index, WidgetSpec w) {
        ArrayList<WidgetSpec> updated =
                CollectionUtils2.toMutableList(currentWidgets());
        updated.set(index, w);
        setWidgets(updated);
    }

    public final Dashboard getDashboard() {
        return dashboard;
    }

    public final ValueConsumer getMaxSize() {
        return maxSize;
    }

    public final ValueConsumer getOnSelection() {
        return onSelection;
    }

    public final int getPage() {
        return page;
    }

    public final int getPageCount() {
        return dashboard.pages.size();
    }

    public final int getSelected() {
        return selected;
    }

    /**
     * No range check: callers pass -1 or an index from the current list. The listener is told
     * before the redraw is requested.
     */
    public final void setSelected(int index) {
        selected = index;
        ValueConsumer listener = onSelection;
        if (listener != null) {
            listener.accept(index);
        }
        invalidate();
    }

    public final WidgetSpec getSelectedWidget() {
        List<WidgetSpec> widgets = currentWidgets();
        return (WidgetSpec) CollectionUtils2.getOrNull(selected, widgets);
    }

    /**
     * Read fresh from dashboard on each call, so it reflects the latest setWidgets or page change.
     */
    public final List<WidgetSpec> currentWidgets() {
        return dashboard.pages.get(page).widgets;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        AppHelper.checkNotNullParameter(canvas, "c");
        canvas.drawRect(0f, getTopOffset(), getWidth(), getHeight(), backgroundPaint);

        int cols = dashboard.columns;
        // Draws columns + 1 vertical lines so both outer edges appear; rows get the same treatment
        // below.
        for (int col = 0;
             col <= cols;
             col++) {
            float x = (float) col * getCellWidth();
            canvas.drawLine(x, getTopOffset(), x, getHeight(), gridPaint);
        }
        int rows = dashboard.rows;
        for (int row = 0;
             row <= rows;
             row++) {
            float y = getTopOffset() +
                    (float) row * getCellHeight();
            canvas.drawLine(0f, y, getWidth(), getTopOffset() +
                    (float) row * getCellHeight(), gridPaint);
        }

        List<WidgetSpec> widgets = currentWidgets();
        int i = 0;
        for (Object item : widgets) {
            int idx = i++;
            if (idx < 0) {
                ArrayUtils.throwIndexOverflow();
            }
            WidgetSpec w = (WidgetSpec) item;
            RectF rect = widgetRect(w);
            // The 2 dp inset keeps neighbors that share a cell border visually apart.
            rect.inset(2 * density,
                    2 * density);
            // Overlap outranks selection, which outranks the plain dashed outline.
            Paint stroke = overlaps(idx, w) ? overlapPaint :
                    (idx == selected ? selectedPaint : dashPaint);
            canvas.drawRoundRect(rect, 8 * density,
                    8 * density, stroke);
            if (idx == selected) {
                // The handle sits at the inset rectangle's corner, while the touch test in
                // onTouchEvent measures from the uninset corner.
                canvas.drawCircle(rect.right - 2 * density, rect.bottom - 2 * density,
                        HANDLE_SIZE * density, circlePaint);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        AppHelper.checkNotNullParameter(e, "e");
        switch (e.getActionMasked()) {
            case
                    MotionEvent.ACTION_DOWN: {
                touchStartX = e.getX();
                touchStartY = e.getY();
                List<WidgetSpec> widgets = currentWidgets();
                WidgetSpec sel =
                        (WidgetSpec) CollectionUtils2.getOrNull(selected, widgets);
                // A press near the selected widget's bottom-right corner resizes that widget and
                // skips hit testing, even if another widget lies under the finger.
                if (sel != null) {
                    RectF rect = widgetRect(sel);
                    float dx = e.getX() - rect.right;
                    float dy = e.getY() - rect.bottom;
                    if ((float) Math.hypot(dx, dy) < HANDLE_TOUCH * density) {
                        touchMode = DragMode.RESIZE;
                        pressedWidget = sel;
                        pendingWidget = sel;
                        return true;
                    }
                }

                // Keeps the last widget containing the point, which is the one drawn on top since
                // onDraw paints in list order.
                Integer hit = null;
                Iterable<Integer> idxRange =
                        ArrayUtils.indices(currentWidgets());
                Iterator<Integer> it = idxRange.iterator();
                while (it.hasNext()) {
                    int i = it.next();
                    RectF r = widgetRect(currentWidgets().get(i));
                    if (r.contains(e.getX(), e.getY())) {
                        hit = i;
                    }
                }
                // A miss clears the selection and leaves touchMode at NONE, so later moves change
                // nothing.
                int newIdx = hit != null ? hit : -1;
                setSelected(newIdx);
                touchMode = newIdx >= 0 ? DragMode.MOVE : DragMode.NONE;
                pressedWidget = (WidgetSpec) CollectionUtils2.getOrNull(newIdx, currentWidgets());
                pendingWidget = pressedWidget;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves act only while a widget was pressed at ACTION_DOWN.
                WidgetSpec base = pressedWidget;
                if (base != null) {
                    float cellW = getCellWidth();
                    // Offsets are rounded to whole cells; e.g. a 150 px drag with 270 px cells is
                    // 0.56 cells and rounds to 1 column.
                    float colSteps = (e.getX() - touchStartX) / cellW;
                    if (Float.isNaN(colSteps)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    int dCol = Math.round(colSteps);
                    float cellH = getCellHeight();
                    float rowSteps = (e.getY() - touchStartY) / cellH;
                    if (Float.isNaN(rowSteps)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    int dRow = Math.round(rowSteps);
                    int mode = touchMode.ordinal();
                    // ordinal 0 is DragMode.NONE: nothing is being dragged
                    if (mode != 0) {
                        WidgetSpec candidate;
                        switch (mode) {
                            // Moving keeps the size and clamps the origin so the widget stays
                            // inside the grid: posX within 0 to columns - width, posY within 0 to
                            // rows - height.
                            case 1: {
                                int newX = AppHelper.coerceInRangeInt(base.posX + dCol, 0,
                                        dashboard.columns - base.width);
                                int newY = AppHelper.coerceInRangeInt(base.posY + dRow, 0,
                                        dashboard.rows - base.height);
                                candidate = WidgetSpec.copy(base, null, null, newX, newY,
                                        0, 0, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, false, false, null,
                                        null, null, null, null, null, null, null, -13, 511);
                                break;
                            }
                            // Resizing keeps the origin; each dimension is clamped between 1 and
                            // the cells left to the grid edge, and further capped by the maxSize
                            // Pair when it is not null.
                            case 2: {
                                int newW;
                                int newH;
                                Pair span = (Pair) maxSize.accept(base);
                                int maxW = dashboard.columns - base.posX;
                                if (span != null) {
                                    maxW = Math.min(maxW, ((Number) span.first).intValue());
                                }
                                newW = AppHelper.coerceInRangeInt(base.width + dCol, 1, maxW);
                                int maxH = dashboard.rows - base.posY;
                                if (span != null) {
                                    maxH = Math.min(maxH, ((Number) span.second).intValue());
                                }
                                newH = AppHelper.coerceInRangeInt(base.height + dRow, 1, maxH);
                                candidate = WidgetSpec.copy(base, null, null, 0, 0,
                                        newW, newH, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, false, false,
                                        null, null, null, null, null, null, null, null, -49, 511);
                                break;
                            }
                            default: {
                                throw new ParcelException();
                            }
                        }

                        // The candidate is stored even if it overlaps, so it shows in
                        // overlapPaint, but only a non-overlapping one becomes the fallback in
                        // pendingWidget.
                        if (!overlaps(selected, candidate)) {
                            pendingWidget = candidate;
                        }
                        // Skips the store and listener call when rounding leaves the widget where
                        // it already is.
                        if (!candidate.equals(currentWidgets().get(selected))) {
                            replaceWidget(selected, candidate);
                        }
                    }
                }
                return true;
            }
            // On release or cancel, a widget that ended up overlapping another goes back to the
            // last non-overlapping candidate; a cancelled gesture thus keeps that candidate rather
            // than returning to pressedWidget.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                List<WidgetSpec> widgets = currentWidgets();
                WidgetSpec currentWidget =
                        (WidgetSpec) CollectionUtils2.getOrNull(selected, widgets);
                WidgetSpec pending = pendingWidget;
                if (touchMode != DragMode.NONE
                        && currentWidget != null && pending != null
                        && !pending.equals(currentWidget)
                        && overlaps(selected, currentWidget)) {
                    replaceWidget(selected, pending);
                }
                // Clears drag state so a move without a new press changes nothing.
                touchMode = DragMode.NONE;
                pressedWidget = null;
                pendingWidget = null;
                return true;
            }
            default:
                // Every event is consumed so the rest of the gesture keeps arriving at this view.
                return true;
        }
    }

    public final void setMaxSize(ValueConsumer consumer) {
        maxSize = consumer;
    }

    public final void setOnSelection(ValueConsumer consumer) {
        onSelection = consumer;
    }
}
