/*
 * Gesture listener shared by three screens, with mode choosing how view is cast and how gestures
 * are handled. Mode 0 drives a ClimaPanelView that flips between two pages, mode 1 a DashboardView
 * with swipes and taps, and any other value a QuickGuideActivity that steps through slides. A view
 * of the wrong type for the mode fails with ClassCastException at the first fling or tap that uses
 * it.
 */
package unnamed;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.minenia.ui.QuickGuideActivity;

import java.util.List;

public final class PageTouchListener extends GestureDetector.SimpleOnGestureListener
{
    public final int mode;
    public final KeyEvent.Callback view;

    public PageTouchListener(final KeyEvent.Callback view, final int n) {
        super();
        this.mode = n;
        this.view = view;
    }
    
    @Override
    public boolean onDown(final MotionEvent motionEvent) {
        // Modes 0 and 1 claim the down event by returning true; other modes keep the base
        // listener's result.
        switch (this.mode) {
            default: {
                return super.onDown(motionEvent);
            }
            case 0: {
                AppHelper.checkNotNullParameter((Object)motionEvent, "e");
                return true;
            }
            case 1: {
                AppHelper.checkNotNullParameter((Object)motionEvent, "e");
                return true;
            }
        }
    }
    
    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float n, final float n2) {
        final KeyEvent.Callback view = this.view;
        boolean b = false;
        switch (this.mode) {
            default: {
                AppHelper.checkNotNullParameter((Object)motionEvent2, "e2");
                // A fling counts as horizontal unless vertical speed is strictly larger, so equal
                // speeds still turn the page.
                final float abs = Math.abs(n);
                final float abs2 = Math.abs(n2);
                b = false;
                if (!(abs < abs2)) {
                    final QuickGuideActivity quickGuideActivity = (QuickGuideActivity)view;
                    // A leftward fling (negative x velocity) adds 1 to the index and any other
                    // adds -1, clamped to 0..last slide index. At either end the index stays put,
                    // but the page is still refreshed and the fling is consumed.
                    quickGuideActivity.pageIndex = AppHelper.coerceInRangeInt(quickGuideActivity.pageIndex + ((n < 0.0f) ? 1 : -1), 0, ArrayUtils.lastIndex(quickGuideActivity.slides));
                    quickGuideActivity.updatePage();
                    b = true;
                    break;
                }
                break;
            }
            case 1: {
                AppHelper.checkNotNullParameter((Object)motionEvent2, "e2");
                // 如果 e1 为 null，使用 e2 的坐标
                final float x = (motionEvent != null) ? motionEvent.getX() : motionEvent2.getX();
                final float n3 = motionEvent2.getX() - x;
                final float abs3 = Math.abs(n3);
                final float abs4 = Math.abs(n2);
                final DashboardView dashboardView = (DashboardView)view;
                // Needs both a drag longer than 15% of the view width and a horizontal speed
                // strictly above the vertical speed. Example: on a 1000 px wide view the finger
                // must travel more than 150 px.
                if (abs3 > dashboardView.getWidth() * 0.15f && Math.abs(n) > abs4) {
                    final ValueConsumer onSwipe = dashboardView.getOnSwipe();
                    // The fling counts as handled even when no onSwipe listener is set.
                    b = true;
                    if (onSwipe != null) {
                        int n4;
                        // Dragging left reports +1 and dragging right reports -1.
                        if (n3 < 0.0f) {
                            n4 = 1;
                        }
                        else {
                            n4 = -1;
                        }
                        onSwipe.accept(n4);
                        break;
                    }
                    break;
                }
                break;
            }
            case 0: {
                AppHelper.checkNotNullParameter((Object)motionEvent2, "e2");
                // Without a start event no distance can be measured, so the fling is ignored.
                if (motionEvent != null) {
                    final float n3 = motionEvent2.getX() - motionEvent.getX();
                    final float abs3 = Math.abs(n3);
                    final ClimaPanelView climaPanelView = (ClimaPanelView)view;
                    // Requires a drag of at least 60 density-scaled pixels (120 px at density 2)
                    // that is no more vertical than horizontal.
                    if (!(abs3 < 60 * climaPanelView.density) && !(Math.abs(n3) < Math.abs(motionEvent2.getY() - motionEvent.getY()))) {
                        final int page = climaPanelView.getPage();
                        b = true;
                        // Toggles between pages 0 and 1, then reports the page read back from the
                        // view, so the listener sees whatever setPage stored.
                        climaPanelView.setPage(1 - page);
                        final ValueConsumer onPage = climaPanelView.getOnPage();
                        if (onPage != null) {
                            onPage.accept(climaPanelView.getPage());
                            break;
                        }
                        break;
                    }
                }
                break;
            }
        }
        return b;
    }
    
    @Override
    public boolean onSingleTapUp(final MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                return super.onSingleTapUp(motionEvent);
            }
            case 1: {
                AppHelper.checkNotNullParameter((Object)motionEvent, "e");
                final DashboardView dashboardView = (DashboardView)this.view;
                final String headerFault = dashboardView.getHeaderFault();
                if (headerFault != null) {
                    final RectF faultRect = dashboardView.faultRect;
                    if (!faultRect.isEmpty()) {
                        // The hit box is the fault rectangle grown by 8 dp to the left, to the
                        // right and below. Vertically only the lower edge is tested, so any tap
                        // above it within the widened span matches.
                        final float n = 8 * dashboardView.getResources().getDisplayMetrics().density;
                        if (motionEvent.getX() >= faultRect.left - n && motionEvent.getX() <= faultRect.right + n
                                && motionEvent.getY() <= faultRect.bottom + n) {
                            final Action onHeaderFault = dashboardView.getOnHeaderFault();
                            if (onHeaderFault != null) {
                                onHeaderFault.invoke();
                            }
                            // The tap is consumed even when no onHeaderFault listener is set.
                            return true;
                        }
                    }
                }
                // Only the first tile under the touch point handles the tap.
                for (final Object item : (List)dashboardView.tiles) {
                    final ChartElement chartElement = (ChartElement)item;
                    if (!chartElement.bounds.contains(motionEvent.getX(), motionEvent.getY())) {
                        continue;
                    }
                    final float x = motionEvent.getX();
                    final RectF bounds = chartElement.bounds;
                    // pickIndex receives coordinates relative to the tile's top-left corner; a
                    // non-null result is passed to onAction together with the tile's spec.
                    final Integer pickIndex = chartElement.pickIndex(x - bounds.left, motionEvent.getY() - bounds.top);
                    if (pickIndex != null) {
                        final BinaryFunction onAction = dashboardView.getOnAction();
                        if (onAction != null) {
                            onAction.combine(chartElement.spec, pickIndex);
                        }
                        return true;
                    }
                    // Otherwise the tile's position in tiles becomes the key for the current
                    // uptime, which is stored before cycleTile runs, and cycleTile's result
                    // decides whether the tap is consumed.
                    final int index = ((List)dashboardView.tiles).indexOf(chartElement);
                    if (index >= 0) {
                        final Integer value = index;
                        dashboardView.lastRefreshTimes.put(value, SystemClock.uptimeMillis());
                        return dashboardView.cycleTile(index, chartElement);
                    }
                    // Reached only when indexOf finds no equal element in tiles.
                    return false;
                }
                return false;
            }
        }
    }
}
