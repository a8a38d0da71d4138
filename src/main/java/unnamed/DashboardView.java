/*
 * Renders one page of a dashboard configuration onto a single View canvas and keeps its tiles in
 * step with incoming data. applyDashboard builds one ChartElement per widget spec of the chosen
 * page, reusing existing elements when theme, units and definitions are unchanged. layoutTiles
 * places the elements on a columns-by-rows grid below the optional header. onDraw paints the
 * background, header, page dots, tiles and alternate-text hints, then chooses when to repaint
 * next. setReadings pushes each snapshot to the tiles and advances timed text alternates.
 * pageTaps, advanced by cycleTile and read by withCycledText, decides which text a widget shows,
 * and freezing suspends all of this until unfrozen.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Draws a dashboard page directly on a canvas in a single View: an optional
 * header (logo, title, tags, clock, temperatures, status or fault chip),
 * page dots and the page's tiles.
 */
public final class DashboardView extends View {

    /**
     * Every touch event from onTouchEvent is offered to this detector first; its listener is built
     * around this view.
     */
    public final GestureDetector gestureDetector;
    /**
     * Paints reused on every frame so onDraw does not allocate them; the set also caches the
     * header logo bitmap, which applyDashboard recycles when the theme changes.
     */
    public final PaintSet paints;

    /**
     * Elements of the current page in widget order, so a tile's list index equals its widget index
     * in the page's widget list. applyDashboard and cycleTile replace the whole list instead of
     * editing it.
     */
    public List<ChartElement> tiles = EmptyList.INSTANCE;

    /**
     * Theme and units seen by the last applyDashboard call, compared on the next call to decide
     * whether existing tiles may be reused.
     */
    public Theme lastTheme;
    public DisplayUnits lastUnits;
    /**
     * Colors derived from a theme and the screen density; it starts from the "neon" theme until
     * applyDashboard rebuilds it.
     */
    public GaugeStyle palette = new GaugeStyle(Theme.Companion.fromId("neon"), getResources().getDisplayMetrics().density);
    public Dashboard dashboard;
    public int pageIndex;
    /**
     * Per-pid definitions passed to Builder.createElement. applyDashboard compares the map by
     * reference, so a new map with equal contents still forces every tile to be rebuilt.
     */
    public Map<String, PidDef> styles = EmptyMap.INSTANCE;

    /** Per-widget tap counter driving alternate text cycling. */
    public final HashMap<Integer, Integer> pageTaps = new HashMap<>();

    /** Last automatic text-cycle time per widget index. */
    public final HashMap<Integer, Long> lastRefreshTimes = new HashMap<>();

    /**
     * Latest snapshot keyed by pid. It is stored even while frozen, so setFrozen(false) can replay
     * it.
     */
    public Map<String, Reading> readings = EmptyMap.INSTANCE;
    /**
     * Ring buffer of per-frame draw times in milliseconds; onDraw writes to it while holding the
     * buffer's own lock.
     */
    public final TimedBuffer stats = new TimedBuffer();
    /**
     * Incremented on every setReadings call, whether or not the view is frozen.
     */
    public int readingsVersion;
    public String headerTitle = "";
    /** Short status text drawn in the header next to the status dot. */
    public String headerStatus = "";
    /** Color of the status dot; 0 uses the theme's dim color. */
    public int headerStatusColor;
    /** Fault summary; when set, an amber chip replaces the status text. */
    public String headerFault;
    public Action onHeaderFault;
    /**
     * Fault chip bounds from the last frame that drew a header. It is set empty before the
     * header's fault check, so it stays empty whenever no chip was drawn.
     */
    public final RectF faultRect = new RectF();
    public final Paint faultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Optional emblem drawn after the first title part. */
    public Bitmap emblem;
    /** Live tags after the title: (label, color argb). */
    public List<Pair> badges = EmptyList.INSTANCE;
    /** Temperature labels drawn right to left before the clock: (label, dimmed). */
    public List<Pair> headerTemps = EmptyList.INSTANCE;
    public ValueConsumer onSwipe;
    public BinaryFunction onAction;
    /**
     * Playback state handed to every MusicControlView tile by applyDashboard and setMedia.
     */
    public MediaState media;
    /**
     * Full-width strip at the top, sized in layoutTiles from getHeaderHeight; its height is 0 when
     * the dashboard has no header.
     */
    public final RectF headerRect = new RectF();
    public DisplayUnits units = new DisplayUnits("km/h", "°C", "bar", "L", "");
    public boolean frozen;
    public int pendingReadings;
    /** Free space reserved on the left. */
    public float leftInset;
    /**
     * When null, onDraw fills the canvas with palette.trackColor instead.
     */
    public Integer backgroundColor;
    /**
      Optional background image, center-cropped under every tile and
      covered by a theme-color wash controlled by [backdropDim].
    */
    public Bitmap backdrop;

    /**
     * Strength of the backdrop wash. onDraw clamps it to 0..0.9, so the default 0.5 gives alpha
     * (int)(255 * 0.5) = 127, and the image never disappears fully.
     */
    public float backdropDim = 0.5f;
    /**
     * Bitmap filtering smooths the scaled backdrop; srcRect and dstRect are reused on every frame.
     */
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Rect srcRect = new Rect();
    public final RectF dstRect = new RectF();

    /**
     * Uptime of the previous frame. 0 means no frame loop is running, so the next frame assumes a
     * 16 ms step.
     */
    public long lastFrameTime;

    /** True while the page holds an animated element; drives periodic repaints. */
    public boolean animating;

    /**
     * Time of the last 250 ms pulse repaint, which limits how often animated pages repaint while
     * idle.
     */
    public long lastPulseTime;

    public DashboardView(Activity context) {
        super(context);
        gestureDetector = new GestureDetector(context, new PageTouchListener(this, 1));
        PaintSet set = new PaintSet();
        set.headerPaint = new Paint();
        set.rulePaint = new Paint();
        set.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        set.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        set.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paints = set;
    }

    /**
     * The header is 48 dp tall when the dashboard enables it and 0 otherwise; at density 2 that is
     * 96 px. Every header size in onDraw is a fraction of this height.
     */
    private float getHeaderHeight() {
        return dashboard != null && dashboard.header ? 48 * getResources().getDisplayMetrics().density : 0f;
    }

    /**
      Advances a tile to its next text alternate in-place (same bounds).
      Returns false if the widget has no alternates.
    */
    public boolean cycleTile(int index, ChartElement tile) {
        if (dashboard == null) return false;
        // A page with fewer widgets than index yields null here, and the method reports no
        // cycling.
        WidgetSpec spec = (WidgetSpec) CollectionUtils2.getOrNull(index, dashboard.pages.get(pageIndex).widgets);
        if (spec == null) return false;
        List<String> alternates = spec.alternates;
        if (alternates.isEmpty()) return false;

        Integer tap = pageTaps.get(index);
        // The counter wraps over alternates.size() + 1 phases: 0 shows the widget's own text and
        // 1..n show the alternates. With 2 alternates, taps go 0 → 1 → 2 → 0.
        pageTaps.put(index, ((tap != null ? tap : 0) + 1) % (alternates.size() + 1));
        WidgetSpec shown = withCycledText(index, spec);
        // A fresh element is built from the cycled spec rather than changing the old one. It takes
        // over the old bounds, so no relayout is needed. It also gets the current reading at once,
        // so it does not show empty until the next snapshot.
        ChartElement updated = Builder.createElement(shown, this.styles.get(shown.pid), this.palette, units);
        updated.setBounds(new RectF(tile.bounds));
        updated.updateFromData(this.readings.get(shown.pid), SystemClock.uptimeMillis());
        // The replaced element is dropped, so its cached drawing is released.
        tile.clearCache();

        // The list is copied and the reference swapped, not edited in place.
        List<ChartElement> next = CollectionUtils2.toMutableList(this.tiles);
        next.set(index, updated);
        tiles = next;
        invalidate();
        return true;
    }

    /**
     * Tap 0 returns the same spec instance, so applyDashboard's equality match still finds the
     * untouched element. Tap k selects alternates[(k - 1) % size]; with 3 alternates, tap 2 picks
     * index 1. Only the chosen text is taken from this method's inputs; the other copy arguments
     * are fixed values.
     */
    public WidgetSpec withCycledText(int index, WidgetSpec spec) {
        Integer stored = pageTaps.get(index);
        int tap = stored != null ? stored : 0;
        if (tap == 0 || spec.alternates.isEmpty()) return spec;
        List<String> alternates = spec.alternates;
        String text = alternates.get((tap - 1) % alternates.size());
        return WidgetSpec.copy(spec, null, text, 0, 0, 0, 0, null, null, null, null, null, EmptyList.INSTANCE,
            null, null, null, null, null, null, null, false, false, null, null,
            null, null, null, null, null, null, -16781251, 511);
    }

    public void layoutTiles() {
        Dashboard current = dashboard;
        // Nothing can be placed before the view is measured or bound; onSizeChanged and
        // applyDashboard call this again later.
        if (current == null || getWidth() == 0 || getHeight() == 0) return;

        float headerHeight = getHeaderHeight();
        headerRect.set(0f, 0f, getWidth(), headerHeight);
        float inset = leftInset;
        // Cells divide the width left of the inset and the height below the header. With width
        // 1000, inset 0 and 4 columns, cellW is 250, so a widget at posX 1 with width 2 spans 250
        // + gap to 750 − gap.
        float cellW = (getWidth() - inset) / (float) current.columns;
        float cellH = (getHeight() - headerHeight) / (float) current.rows;
        // Each edge is pulled in by 3 dp, so neighbouring tiles end up 6 dp apart.
        float gap = 3 * getResources().getDisplayMetrics().density;
        for (ChartElement tile : tiles) {
            WidgetSpec spec = tile.spec;
            tile.setBounds(new RectF(
                inset + spec.posX * cellW + gap,
                headerHeight + spec.posY * cellH + gap,
                inset + (spec.posX + spec.width) * cellW - gap,
                headerHeight + (spec.posY + spec.height) * cellH - gap
            ));
        }
    }

    /**
      (Re)binds the view to a dashboard page. With unchanged theme, units
      and definitions, elements whose spec is unchanged are reused.
    */
    public void applyDashboard(Dashboard next, int page, Theme theme, Map<String, PidDef> defs) {
        boolean sameTheme = theme.equals(lastTheme);
        // Reuse needs the same theme, the same definitions map instance and equal units; otherwise
        // every element is rebuilt against the new palette.
        boolean kept = sameTheme && defs == styles && AppHelper.areEqual(units, lastUnits);
        List<ChartElement> previous = kept ? CollectionUtils2.toMutableList(tiles) : new ArrayList<>();
        // When nothing is reused, the old elements are thrown away, so their caches are released
        // first.
        if (!kept) for (ChartElement tile : tiles) tile.clearCache();

        dashboard = next;
        // The page index is clamped to the available pages: asking for page 5 of 3 pages binds
        // page 2, and a negative index binds page 0.
        pageIndex = AppHelper.coerceInRangeInt(page, 0, ArrayUtils.lastIndex(next.pages));
        if (!kept) {
            palette = new GaugeStyle(theme, getResources().getDisplayMetrics().density);
            // The cached logo was drawn in the old accent color; clearing it makes onDraw render
            // it again.
            if (paints.logoBitmap != null) paints.logoBitmap.recycle();
            paints.logoBitmap = null;
        }
        lastTheme = theme;
        // Records the units in effect now. setUnits only stores the value, so new units reach
        // existing tiles when this method runs again.
        lastUnits = units;
        styles = defs;
        // Timed cycling restarts its intervals from the next snapshot. pageTaps is kept, so a
        // chosen alternate stays on the same widget index across rebinds.
        lastRefreshTimes.clear();

        List<WidgetSpec> specs = next.pages.get(pageIndex).widgets;
        int index = 0;
        List<ChartElement> built = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(specs, 10));
        for (WidgetSpec spec : specs) {
            int widgetIndex = index++;
            // Matching uses the cycled spec because the existing elements were built from cycled
            // specs too.
            WidgetSpec displayed = withCycledText(widgetIndex, spec);
            ChartElement reuse = null;
            for (ChartElement old : previous) {
                if (AppHelper.areEqual(old.spec, displayed)) {
                    reuse = old;
                    break;
                }
            }
            ChartElement item;
            if (reuse != null) {
                // Removing the match means two identical widgets never share one element; each
                // match is used once.
                previous.remove(reuse);
                item = reuse;
            } else {
                item = Builder.createElement(displayed, defs.get(displayed.pid), palette, units);
            }
            built.add(item);
        }
        tiles = built;
        // Old elements that no widget matched are dropped here, so their caches are released.
        for (ChartElement leftover : previous) leftover.clearCache();

        // media controls get the current playback state (player widget)
        for (ChartElement tile : tiles) {
            if (tile instanceof MusicControlView) {
                ((MusicControlView) tile).nowPlaying = media;
            }
        }

        // The page counts as animating if any element is an AnimatedElement; onDraw then keeps a
        // 250 ms pulse repaint.
        boolean enterPending = false;
        for (ChartElement item : tiles) {
            if (item instanceof AnimatedElement) {
                enterPending = true;
                break;
            }
        }
        animating = enterPending;
        layoutTiles();
        invalidate();
    }

    public Bitmap getBackdrop() {
        return backdrop;
    }

    public float getBackdropDim() {
        return backdropDim;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public List<Pair> getBadges() {
        return badges;
    }

    public Bitmap getEmblem() {
        return emblem;
    }

    public boolean getFrozen() {
        return frozen;
    }

    public String getHeaderFault() {
        return headerFault;
    }

    public String getHeaderStatus() {
        return headerStatus;
    }

    public int getHeaderStatusColor() {
        return headerStatusColor;
    }

    public List<Pair> getHeaderTemps() {
        return headerTemps;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public float getLeftInset() {
        return leftInset;
    }

    public MediaState getMedia() {
        return media;
    }

    public BinaryFunction getOnAction() {
        return onAction;
    }

    public Action getOnHeaderFault() {
        return onHeaderFault;
    }

    public ValueConsumer getOnSwipe() {
        return onSwipe;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public TimedBuffer getStats() {
        return stats;
    }

    public DisplayUnits getUnits() {
        return units;
    }

    @Override
    public void onDetachedFromWindow() {
        for (ChartElement tile : tiles) tile.clearCache();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // The step is clamped to 1..200 ms, so a long pause does not make animations jump. The
        // first frame after an idle period uses 16 ms.
        long dt = lastFrameTime == 0 ? 16 : AppHelper.coerceInRangeLong(now - lastFrameTime, 1L, 200L);
        lastFrameTime = now;
        {
            Integer themeBg = backgroundColor;
            canvas.drawColor(themeBg != null ? themeBg : palette.trackColor);
            Bitmap bitmap = backdrop;
            if (bitmap != null) {
                // center-crop the image to the view, then dim it
                float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
                int sampleW = (int) (getWidth() / scale);
                int sampleH = (int) (getHeight() / scale);
                int left = (bitmap.getWidth() - sampleW) / 2;
                int top = (bitmap.getHeight() - sampleH) / 2;
                srcRect.set(left, top, (bitmap.getWidth() + sampleW) / 2, (bitmap.getHeight() + sampleH) / 2);
                dstRect.set(0f, 0f, getWidth(), getHeight());
                canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
                int wash = palette.trackColor;
                // The wash uses the theme's track color with an alpha limited to 90% of opaque.
                int alpha = (int) (255 * AppHelper.coerceInRangeFloat(backdropDim, 0f, 0.9f));
                canvas.drawColor(Color.argb(alpha, Color.red(wash), Color.green(wash), Color.blue(wash)));
            }
        }
        if (getHeaderHeight() > 0) {
            float density = getResources().getDisplayMetrics().density;
            float headerHeight = headerRect.height();
            Paint headerFill = paints.headerPaint;
            // The header fades from a blend of the face and tick colors down to the track color.
            headerFill.setShader(new LinearGradient(0, 0, 0, headerHeight,
                CarProfileManager.blendColors(palette.faceColor, palette.tickColor, 0.4f), palette.trackColor, Shader.TileMode.CLAMP));
            canvas.drawRect(headerRect, paints.headerPaint);
            Paint rule = paints.rulePaint;
            rule.setShader(new LinearGradient(0, 0, getWidth(), 0,
                palette.accentColor, palette.secondaryColor, Shader.TileMode.CLAMP));
            // A 2 dp accent-to-secondary rule sits along the bottom edge of the header.
            canvas.drawRect(0f, headerHeight - 2 * density, getWidth(), headerHeight, paints.rulePaint);
            // logo mark before the page name, rendered once per theme
            int markSize = (int) (headerHeight * 0.70f);
            {
                Bitmap icon = paints.logoBitmap;
                if (icon == null) {
                    icon = Bitmap.createBitmap(markSize, markSize, Bitmap.Config.ARGB_8888);
                    Canvas iconCanvas = new Canvas(icon);
                    VehicleIcons.drawIconVariant(iconCanvas, "logo", new RectF(0f, 0f, (float) markSize, (float) markSize), palette.accentColor, 0, 48);
                    paints.logoBitmap = icon;
                }
                // The logo is placed 10 dp from the left, vertically centered and raised by 1 dp.
                canvas.drawBitmap(icon, 10 * density, (headerHeight - markSize) / 2f - density, null);
            }
            // x is the running pen position from left to right; the title, emblem and tags all
            // advance it, and the right-side items stop before reaching it.
            float x = markSize + 10 * density + 8 * density;
            float baseline = headerHeight * 0.68f;
            // page name: bold accent, regular dim labels detached after " · ".
            // One shared scale applies to the whole title, so everything keeps
            // its proportions when the title has to shrink to fit.
            float tagsRight = 24 * density;
            Paint textPaint = paints.textPaint;
            Paint labelPaint = paints.labelPaint;
            List<String> parts = new ArrayList<>();
            // The title splits on " · " into at most 6 parts; blank parts are dropped, so "A ·  ·
            // B" yields two parts.
            for (String part : TextUtils2.split(headerTitle, new String[]{" · "}, 6)) {
                if (!TextUtils2.isBlank(part)) parts.add(part);
            }
            labelPaint.setTypeface(GaugeStyle.condensedBold);
            labelPaint.setTextSize(headerHeight * 0.36f);
            // Width kept free on the right for the clock (measured as "00:00"), its 52 dp margin
            // and 24 dp more; both the title scale and the tag fitting are measured against this.
            float clockReserve = labelPaint.measureText("00:00") + 52 * density + tagsRight;
            // natural width at full scale: text + separators + emblem
            int j = 0;
            List<Float> labelSept = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(parts, 10));
            // Parts are measured at full size: the first at 52% of the header height, the others
            // at 46%.
            for (String part : parts) {
                int separatorIndex = j++;
                textPaint.setTypeface(GaugeStyle.valueTypeface);
                textPaint.setTextSize(headerHeight * (separatorIndex == 0 ? 0.52f : 0.46f));
                labelSept.add(textPaint.measureText(part));
            }
            float naturalTitle = 0f;
            for (float width : labelSept) naturalTitle += width;
            int separators = Math.max(0, parts.size() - 1);
            labelPaint.setTypeface(GaugeStyle.condensedNormal);
            labelPaint.setTextSize(headerHeight * 0.42f);
            // One separator sits between each pair of parts and none after the last.
            naturalTitle += separators * labelPaint.measureText("  ·  ");
            float emblemWidth = 0f;
            if (emblem != null) {
                float height = headerHeight * 0.62f;
                emblemWidth = (height * emblem.getWidth()) / Math.max(1, emblem.getHeight()) + 10 * density;
            }
            naturalTitle += emblemWidth;
            // titleScale is the available width over the natural width, clamped to 0.6..1. With
            // 500 px free and an 800 px title it is 0.625; with a 1000 px title, 0.5 is raised to
            // 0.6.
            float titleScale = AppHelper.coerceInRangeFloat((getWidth() - clockReserve - x) / Math.max(naturalTitle, 1.0f), 0.6f, 1.0f);
            int partIndex = 0;
            for (String part : parts) {
                int drawn = partIndex++;
                // The emblem goes after the first part and its separator, just before the second
                // part, so it is drawn only when the title has two or more parts.
                if (drawn == 1 && emblem != null) {
                    Bitmap bitmap = emblem;
                    float height = headerHeight * 0.62f;
                    float width = height * bitmap.getWidth() / Math.max(1, bitmap.getHeight());
                    canvas.drawBitmap(bitmap, null, new RectF(x, (headerHeight - height) / 2 - density, x + width, (headerHeight + height) / 2 - density), null);
                    x += width + 10 * density;
                }
                Paint paint = textPaint;
                if (drawn == 0) {
                    paint.setColor(palette.accentColor);
                    paint.setTypeface(GaugeStyle.valueTypeface);
                    paint.setTextSize(headerHeight * 0.52f * titleScale);
                } else {
                    paint.setColor(palette.borderColor);
                    paint.setTypeface(GaugeStyle.valueTypeface);
                    paint.setTextSize(headerHeight * 0.46f * titleScale);
                }
                canvas.drawText(part, x, baseline, paint);
                x += paint.measureText(part);
                // A dim separator follows every part except the last.
                if (drawn < ArrayUtils.lastIndex(parts)) {
                    paints.labelPaint.setColor(palette.dimColor);
                    labelPaint.setTextSize(headerHeight * 0.42f * titleScale);
                    labelPaint.setTypeface(GaugeStyle.condensedNormal);
                    canvas.drawText("  ·  ", x, baseline, labelPaint);
                    x += labelPaint.measureText("  ·  ");
                }
            }
            // An 18 dp gap separates the title from the tags.
            x += 18 * density;

            // live tags after the title, as far as they fit before the clock
            for (Pair tag : badges) {
                String label = (String) tag.first;
                int color = ((Number) tag.second).intValue();
                labelPaint.setTextSize(headerHeight * 0.46f);
                labelPaint.setTypeface(GaugeStyle.valueTypeface);
                labelPaint.setLetterSpacing(0.06f);
                String text = label.toUpperCase(Locale.ROOT);
                float width = labelPaint.measureText(text);
                // Tags are drawn in order until one does not fit before clockReserve. The loop
                // then stops, so later, shorter tags are skipped too. Letter spacing is reset on
                // both paths because labelPaint is shared with later drawing.
                if (x + width <= getWidth() - clockReserve) {
                    labelPaint.setColor(color);
                    // The glow uses the tag's own color at 70% alpha, and the shadow is cleared
                    // right after so later text is not affected.
                    labelPaint.setShadowLayer(8 * density, 0f, 0f, CarProfileManager.colorWithAlpha(color, 0.7f));
                    canvas.drawText(text, x, baseline, labelPaint);
                    labelPaint.clearShadowLayer();
                    labelPaint.setLetterSpacing(0f);
                    x += width + 16 * density;
                } else {
                    labelPaint.setLetterSpacing(0f);
                    break;
                }
            }

            // right to left: clock, temperatures, then status or fault chip
            labelPaint.setColor(palette.dimColor);
            labelPaint.setTextSize(headerHeight * 0.36f);
            labelPaint.setTypeface(GaugeStyle.condensedBold);
            // With right alignment, every x passed below is a right edge, and rightX walks
            // leftwards after each item.
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            String clock = DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
            // The clock's right edge is 52 dp from the view's right side.
            float rightX = getWidth() - 52 * density;
            labelPaint.setColor(palette.borderColor);
            canvas.drawText(clock, rightX, baseline, labelPaint);
            rightX -= labelPaint.measureText(clock) + 16 * density;
            labelPaint.setColor(palette.dimColor);
            labelPaint.setTypeface(GaugeStyle.condensedNormal);
            labelPaint.setTextSize(headerHeight * 0.32f);
            labelPaint.setTypeface(GaugeStyle.condensedBold);
            labelPaint.setTextSize(headerHeight * 0.34f);
            List<Pair> temps = headerTemps;
            // Temperatures are drawn from the last entry to the first, so the last entry sits next
            // to the clock. Drawing stops at the first label that would come within 16 dp of x.
            Iterator iterator = new ReversedListView(temps).iterator();
            while (true) {
                ReversedListIterator reversed = (ReversedListIterator) iterator;
                if (!reversed.delegate.hasPrevious()) break;
                Pair reading = (Pair) reversed.delegate.previous();
                String label = (String) reading.first;
                // A dimmed entry is drawn in the dim color at 45% alpha; the others use the border
                // color.
                boolean out = (Boolean) reading.second;
                float width = labelPaint.measureText(label);
                if (rightX - width - 16 * density <= x) break;
                labelPaint.setColor(out ? CarProfileManager.colorWithAlpha(palette.dimColor, 0.45f) : palette.borderColor);
                canvas.drawText(label, rightX, baseline, labelPaint);
                rightX -= width + 14 * density;
            }
            labelPaint.setColor(palette.dimColor);
            labelPaint.setTypeface(GaugeStyle.condensedNormal);
            labelPaint.setTextSize(headerHeight * 0.32f);
            String fault = headerFault;
            // The chip bounds are emptied here and set again only if a chip is drawn.
            faultRect.setEmpty();
            if (fault != null) {
                // fault chip (amber) replaces the status label
                String text = TextUtils2.trim(TextUtils2.removePrefix(fault, "⚠")).toString();
                Paint.FontMetrics headerMetrics = labelPaint.getFontMetrics();
                // mid is the vertical center of the label text, so the chip and its icon line up
                // with the header text.
                float mid = (headerMetrics.ascent + headerMetrics.descent) / 2 + baseline;
                float icon = labelPaint.getTextSize() * 0.95f;
                float pad = 9 * density;
                float gap = 5 * density;
                float textW = icon + 2 * pad;
                // The fault text is shown only if the whole chip still keeps 16 dp clear of x.
                // Otherwise the chip shrinks to the icon plus padding on both sides.
                boolean withText = rightX - (textW + gap + labelPaint.measureText(text)) - 16 * density > x;
                float chipW = textW + (withText ? gap + labelPaint.measureText(text) : 0f);
                float chipH = labelPaint.getTextSize() * 1.55f;
                // The chip's right edge sits at rightX, and its height is 1.55× the text size; a
                // corner radius of half the height makes the ends round.
                faultRect.set(rightX - chipW, mid - chipH / 2, rightX, mid + chipH / 2);
                faultPaint.setStyle(Paint.Style.FILL);
                faultPaint.setColor(Color.rgb(245, 158, 11));
                canvas.drawRoundRect(faultRect, chipH / 2, chipH / 2, faultPaint);
                int cutout = Color.rgb(28, 25, 23);
                float iconLeft = faultRect.left + pad;
                // A dark triangle is drawn first, then an amber stroke and dot on top of it form
                // the exclamation mark.
                Path triangle = new Path();
                triangle.moveTo(iconLeft + icon / 2, mid - icon * 0.46f);
                triangle.lineTo(iconLeft + icon, mid + icon * 0.42f);
                triangle.lineTo(iconLeft, mid + icon * 0.42f);
                triangle.close();
                faultPaint.setColor(cutout);
                faultPaint.setStrokeJoin(Paint.Join.ROUND);
                faultPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                faultPaint.setStrokeWidth(icon * 0.08f);
                canvas.drawPath(triangle, faultPaint);
                faultPaint.setStyle(Paint.Style.STROKE);
                faultPaint.setStrokeCap(Paint.Cap.ROUND);
                faultPaint.setColor(Color.rgb(245, 158, 11));
                faultPaint.setStrokeWidth(icon * 0.10f);
                canvas.drawLine(iconLeft + icon / 2, mid - icon * 0.12f, iconLeft + icon / 2, mid + icon * 0.12f, faultPaint);
                faultPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(iconLeft + icon / 2, mid + icon * 0.27f, icon * 0.055f, faultPaint);
                if (withText) {
                    // The label color is saved and restored around the dark chip text.
                    int saved = paints.labelPaint.getColor();
                    paints.labelPaint.setColor(cutout);
                    labelPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(text, iconLeft + icon + gap, baseline, labelPaint);
                    paints.labelPaint.setColor(saved);
                }
                // Alignment goes back to LEFT, because the title and tags in the next frame are
                // drawn with left-aligned x positions.
                labelPaint.setTextAlign(Paint.Align.LEFT);
            } else {
                // The status text is drawn only if it fits; the dot is always drawn at the current
                // rightX, 8 dp left of the text when text was drawn.
                float statusWidth = labelPaint.measureText(headerStatus);
                if (rightX - statusWidth - 16 * density > x) {
                    canvas.drawText(headerStatus, rightX, baseline, labelPaint);
                    rightX -= statusWidth + 8 * density;
                }
                paints.dotPaint.setColor(headerStatusColor != 0 ? headerStatusColor : palette.dimColor);
                canvas.drawCircle(rightX, headerHeight * 0.52f, 4 * density, paints.dotPaint);
                labelPaint.setTextAlign(Paint.Align.LEFT);
            }
        }

        // Page dots appear only for two or more pages, 14 dp apart, centered, and 6 dp above the
        // bottom edge. With 3 pages they sit at center − 14 dp, center and center + 14 dp, and the
        // current page uses the accent color.
        int layer = dashboard != null && dashboard.pages != null ? dashboard.pages.size() : 0;
        if (layer >= 2) {
            float density = getResources().getDisplayMetrics().density;
            float y = getHeight() - 6 * density;
            float startX = getWidth() / 2f - (layer - 1) * 7 * density;
            for (int dotIndex = 0; dotIndex < layer; dotIndex++) {
                int page = dotIndex;
                paints.dotPaint.setColor(page == pageIndex ? palette.accentColor : CarProfileManager.colorWithAlpha(palette.dimColor, 0.4f));
                canvas.drawCircle(startX + page * 14 * density, y, 3 * density, paints.dotPaint);
            }
        }

        Section activePage = dashboard != null && dashboard.pages != null ? (Section) CollectionUtils2.getOrNull(pageIndex, dashboard.pages) : null;
        List<WidgetSpec> active = activePage != null ? activePage.widgets : null;
        boolean animationRunning = false;
        boolean blinking = false;
        int tileIndex = 0;
        for (ChartElement item : tiles) {
            int cycleTileIndex = tileIndex++;
            // Every tile advances its animation by dt before drawing, and any tile that is still
            // moving keeps the frame loop running.
            if (item.stepAnimation(dt)) animationRunning = true;
            if (item.blink) blinking = true;
            item.draw(canvas);
            // small dots on tiles with text alternates (visual tap hint)
            WidgetSpec spec = active != null ? (WidgetSpec) CollectionUtils2.getOrNull(cycleTileIndex, active) : null;
            // Tap-hint dots: one per phase (alternates + 1), with the current tap highlighted.
            // They are right-aligned 10 dp inside the tile with 7 dp spacing; with 2 alternates,
            // phase 2 is the rightmost dot.
            int alternateCount = spec != null && spec.alternates != null ? spec.alternates.size() : 0;
            if (alternateCount > 0) {
                RectF bounds = item.bounds;
                int phases = alternateCount + 1;
                Integer storedTap = pageTaps.get(cycleTileIndex);
                int tap = storedTap != null ? storedTap : 0;
                float density = getResources().getDisplayMetrics().density;
                float y = bounds.top + 9 * density;
                for (int phase = 0; phase < phases; phase++) {
                    paints.dotPaint.setColor(phase == tap ? palette.accentColor : CarProfileManager.colorWithAlpha(palette.dimColor, 0.45f));
                    canvas.drawCircle(bounds.right - 10 * density - (phases - 1 - phase) * 7 * density, y, 2.2f * density, paints.dotPaint);
                }
            }
        }
        // record this frame's draw time in the ring buffer
        TimedBuffer frameStats = stats;
        long frameMs = SystemClock.uptimeMillis() - now;
        synchronized (frameStats) {
            // The sample slot is count modulo the buffer length, so the oldest samples are
            // overwritten once the buffer is full.
            int[] samples = frameStats.samples;
            int count = frameStats.count;
            samples[count % samples.length] = (int) frameMs;
            frameStats.count = count + 1;
        }
        // nearest pending frame delay among the tiles
        Long nextFrame = null;
        // The smallest positive delay asked for by any tile wins; tiles returning 0 or less ask
        // for nothing, and idleDelay becomes −1 when no tile asks.
        for (ChartElement item : tiles) {
            long delay = item.getFrameDelay(now);
            long frameDelay = delay > 0 ? delay : Long.MAX_VALUE;
            if (nextFrame == null || frameDelay < nextFrame) nextFrame = frameDelay;
        }
        long idleDelay = nextFrame != null && nextFrame != Long.MAX_VALUE ? nextFrame : -1;
        // While frozen, no next frame is scheduled. Resetting lastFrameTime makes the first frame
        // after unfreezing use a 16 ms step.
        if (frozen) {
            lastFrameTime = 0;
            return;
        }

        // keep ticking while any element animates; repaint at most every 250 ms
        // while the page holds an animated element; idle canvas needs no redraw
        if (animationRunning) {
            postInvalidateOnAnimation();
        } else if (animating && now - lastPulseTime >= 250) {
            lastPulseTime = now;
            postInvalidateDelayed(250);
        } else if (blinking) {
            // next on/off edge of the 400ms blink square wave
            postInvalidateDelayed(400 - (now % 400));
        } else if (idleDelay > 0) {
            postInvalidateDelayed(idleDelay);
        } else {
            // Nothing needs a redraw, so the loop stops; the next frame will assume a 16 ms step.
            lastFrameTime = 0;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tile bounds depend on the view size, so they are recomputed whenever it changes.
        layoutTiles();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the gesture detector does not consume fall back to the default View handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setBackdrop(Bitmap background) {
        backdrop = background;
        invalidate();
    }

    public void setBackdropDim(float dim) {
        // Only the value is stored; the new dim shows on the next frame drawn for some other
        // reason. The same holds for the badge, status, fault and unit setters below.
        backdropDim = dim;
    }

    public void setBackgroundColor(Integer color) {
        backgroundColor = color;
        invalidate();
    }

    public void setBadges(List<Pair> tags) {
        badges = tags;
    }

    public void setEmblem(Bitmap image) {
        emblem = image;
        invalidate();
    }

    /**
      Freezes rendering: no repaints or animation ticks; incoming readings
      are only stored and counted in [pendingReadings]. Unfreezing applies
      the latest readings.
    */
    public void setFrozen(boolean frozenState) {
        frozen = frozenState;
        // Unfreezing resets the frame timer and replays the stored snapshot through setReadings,
        // which updates the tiles and schedules a repaint.
        if (!frozenState) {
            lastFrameTime = 0;
            setReadings(readings);
        }
    }

    public void setHeaderFault(String fault) {
        headerFault = fault;
    }

    public void setHeaderStatus(String status) {
        headerStatus = status;
    }

    public void setHeaderStatusColor(int color) {
        headerStatusColor = color;
    }

    public void setHeaderTemps(List<Pair> temps) {
        // Repaints only when the list differs by equals, so pushing the same temperatures again
        // costs nothing.
        if (!temps.equals(headerTemps)) {
            headerTemps = temps;
            invalidate();
        }
    }

    public void setHeaderTitle(String title) {
        headerTitle = title;
        invalidate();
    }

    public void setLeftInset(float inset) {
        // An unchanged inset skips the relayout and repaint.
        if (leftInset == inset) return;
        leftInset = inset;
        layoutTiles();
        invalidate();
    }

    public void setMedia(MediaState state) {
        // MusicControlView tiles get the new state at once, and tiles built later receive it from
        // applyDashboard.
        media = state;
        for (ChartElement tile : tiles) {
            if (tile instanceof MusicControlView) {
                ((MusicControlView) tile).nowPlaying = state;
            }
        }
        postInvalidateOnAnimation();
    }

    public void setOnAction(BinaryFunction action) {
        onAction = action;
    }

    public void setOnHeaderFault(Action action) {
        onHeaderFault = action;
    }

    public void setOnSwipe(ValueConsumer consumer) {
        onSwipe = consumer;
    }

    /** Passes a new readings snapshot to the tiles and repaints. */
    public void setReadings(Map<String, Reading> snapshot) {
        readings = snapshot;
        // The version and the stored snapshot change even while frozen; only tile updates and
        // cycling wait for unfreezing.
        readingsVersion++;
        if (frozen) {
            pendingReadings++;
            return;
        }
        long now = SystemClock.uptimeMillis();

        // advance text alternates of widgets with a cycle interval
        if (dashboard != null && dashboard.pages != null) {
            Section page = (Section) CollectionUtils2.getOrNull(pageIndex, dashboard.pages);
            if (page != null && page.widgets != null) {
                int j = 0;
                for (WidgetSpec widget : page.widgets) {
                    Long configuredCycle = widget.cycleMs;
                    // Timed cycling applies only to widgets with alternates and an interval of at
                    // least 1000 ms; shorter or missing intervals are ignored.
                    long cycleMs = configuredCycle != null && configuredCycle >= 1000 && !widget.alternates.isEmpty() ? configuredCycle : -1;
                    if (cycleMs > 0) {
                        Long last = lastRefreshTimes.get(j);
                        // The first snapshot that sees a widget starts its interval. With cycleMs
                        // 5000, a widget first seen at t = 0 cycles at the first snapshot at or
                        // after t = 5000, and that snapshot's time becomes the new start.
                        if (last == null) {
                            last = now;
                            lastRefreshTimes.put(j, last);
                        }
                        if (now - last >= cycleMs) {
                            lastRefreshTimes.put(j, now);
                            ChartElement tile = (ChartElement) CollectionUtils2.getOrNull(j, tiles);
                            // cycleTile replaces the tiles list, and the loop below reads the new
                            // list, so the cycled tile also receives this snapshot.
                            if (tile != null) cycleTile(j, tile);
                        }
                    }
                    j++;
                }
            }
        }

        // push the snapshot to every tile
        for (ChartElement tile : tiles) {
            // Each tile gets the reading for its own pid, or null when the snapshot lacks that
            // pid.
            tile.updateFromData(snapshot.get(tile.spec.pid), now);
            // the tile also gets the reading of its value (or secondary) pid,
            // plus the whole snapshot when it lists further pids or states
            WidgetSpec spec = tile.spec;
            String valuePid = spec.valuePid != null ? spec.valuePid : spec.secondaryPid;
            if (valuePid != null) tile.onDataChanged(snapshot.get(valuePid));
            // Tiles that list extra pids or states get the whole snapshot, so they can pick
            // several readings themselves.
            if (!spec.pids.isEmpty() || !spec.states.isEmpty()) {
                tile.onSettingsChanged(snapshot);
            }
        }
        postInvalidateOnAnimation();
    }

    public void setUnits(DisplayUnits displayUnits) {
        // Only stored; elements built later by applyDashboard or cycleTile use these units.
        units = displayUnits;
    }
}
