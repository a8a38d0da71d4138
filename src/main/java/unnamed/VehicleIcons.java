/*
 * Draws vehicle warning and menu icons onto an Android Canvas, fitted into the largest square
 * centred in a caller's box. drawIcon first looks the name up in IconRegistry. A registered
 * entry's path data is parsed once, kept in pathCache and redrawn through a scaling Matrix. Any
 * other name picks a hand-drawn case that places shapes by fractions of the square, using
 * mapX/mapY and the line and arc helpers. The "awd" names go to drawDrivetrain, which uses two
 * colours. The shared compactStroke flag thins strokes on both the registry and the hand-drawn
 * paths.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class VehicleIcons {
    /**
     * Read on every draw, so changing it affects the next icon drawn. When true, hand-drawn
     * strokes are 0.045 of the square's side instead of 0.075, and registry stroke icons are 0.75
     * of their normal width. The field is volatile, so a change made on one thread is seen by
     * threads that are drawing.
     */
    public static volatile boolean compactStroke;

    /**
     * Maps each IconEntry to the Paths parsed from its pathData, still in asset coordinates. It is
     * a ConcurrentHashMap so that concurrent draws can share the parsed results. This file only
     * ever adds to it, through putIfAbsent in drawIcon.
     */
    public static final ConcurrentHashMap pathCache;

    /**
     * Holds at most 128 entries. LruCache's default sizeOf counts each entry as 1, so the limit is
     * an entry count, not a byte count.
     */
    public static final LruCache iconCache;

    static {
        ArrayUtils.listOf(new String[]{"headlight", "fog", "snow", "cruise", "parking_brake", "brake", "brake_rotor", "seatbelt", "door", "ac", "awd", "fuel", "battery", "coolant", "transmission", "turbo", "engine", "logo", "music", "fan", "gauge", "wrench", "screens", "grid", "obd_adapter"});
        // The static fields are set up once, when the class is first loaded.
        pathCache = new ConcurrentHashMap<>();
        iconCache = new LruCache<>(128);
    }

    /**
     * Draws the named icon in colour, using secondaryColor only for the drivetrain diagrams.
     * Registry icons take priority over any hand-drawn case with the same name. A name that is
     * neither registered nor matched by the switch draws nothing. awdMode only matters for the
     * plain "awd" name. The canvas is used as given, with no state left changed, except inside
     * saveLayer or save/restore pairs that are undone before returning.
     */
    public static void drawIcon(Canvas canvas, String name, RectF box, int color, int secondaryColor, String awdMode) {
        AppHelper.checkNotNullParameter(name, "name");
        AppHelper.checkNotNullParameter(box, "box");
        // The side of the drawing square is the box's shorter side, so icons never stretch. For
        // example, a 100x60 box gives fMin = 60.
        float fMin = Math.min(box.width(), box.height());
        // Despite their names, fCenterX and fCenterY hold the top-left corner of the centred
        // square, which is the origin that mapX/mapY expect. For a 100x60 box at (0,0): fCenterX =
        // 50 - 30 = 20 and fCenterY = 30 - 30 = 0.
        float fCenterX = box.centerX() - (fMin / 2);
        float fCenterY = box.centerY() - (fMin / 2);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. This paint is the shared round-capped outline pen for
        // most hand-drawn shapes.
        Paint paint = new Paint(1);
        paint.setColor(color);
        Paint.Style style = Paint.Style.STROKE;
        paint.setStyle(style);
        // Stroke width scales with the icon's size. With fMin = 60 it is 4.5 px normally and 2.7
        // px when compactStroke is set.
        paint.setStrokeWidth(fMin * (compactStroke ? 0.045f : 0.075f));
        Paint.Cap cap = Paint.Cap.ROUND;
        paint.setStrokeCap(cap);
        Paint.Join join = Paint.Join.ROUND;
        paint.setStrokeJoin(join);
        // The filled counterpart in the same colour, used for dots, solid parts and the base of
        // text paints.
        Paint paint2 = new Paint(1);
        paint2.setColor(color);
        paint2.setStyle(Paint.Style.FILL);

        IconEntry v = (IconEntry) IconRegistry.getIcons().get(name);
        if (v != null) {
            IconEntry entry = v;
            float targetSize = Math.min(box.width(), box.height());
            // Stroke-based assets are drawn on a 24-unit grid, and filled assets on a 960-unit
            // grid. This size is what the square is divided by to get the scale.
            float assetSize = entry.strokeBased ? 24.0f : 960.0f;

            Matrix m = new Matrix();
            // Filled assets are shifted down by 960 asset units before scaling. An asset whose y
            // runs from -960 to 0 therefore lands at 0..960. Stroke assets need no shift.
            m.setTranslate(0.0f, entry.strokeBased ? 0.0f : 960.0f);
            // The Matrix applies its steps in order: the pre-shift, then a uniform scale, then a
            // move to the square's top-left. With a 48 px target and a 960-unit asset, s = 0.05,
            // so the point (480, -480) becomes (480, 480), then (24, 24), then is offset by the
            // box position.
            float s = targetSize / assetSize;
            m.postScale(s, s);
            m.postTranslate(box.centerX() - (targetSize / 2), box.centerY() - (targetSize / 2));

            Paint pt = new Paint(1);
            pt.setColor(color);
            if (entry.strokeBased) {
                pt.setStyle(style);
                // One twelfth of the target size equals 2 units on the 24-unit grid. A 48 px icon
                // gets a 4 px stroke, or 3 px when compactStroke is set.
                pt.setStrokeWidth((targetSize / 12.0f) * (compactStroke ? 0.75f : 1.0f));
                pt.setStrokeCap(cap);
                pt.setStrokeJoin(join);
            } else {
                pt.setStyle(Paint.Style.FILL);
            }

            ConcurrentHashMap<IconEntry, List<Path>> cache = pathCache;
            // Parsed paths are cached per icon entry.
            Object cached = cache.get(entry);
            // On a cache miss, pathData is split on '|' and each piece is parsed separately. A
            // piece that throws becomes a ResultFailure, is turned into null and is skipped. A
            // malformed piece therefore just drops out of the icon instead of aborting the draw.
            // If every piece fails, an empty list is cached and the icon draws nothing.
            if (cached == null) {
                Iterable parts = TextUtils2.split(entry.pathData, new char[]{'|'});
                ArrayList<Path> built = new ArrayList<>();
                for (String part : (Iterable<String>) parts) {
                    Object result;
                    try {
                        result = PathParser.parsePath(part);
                    } catch (Throwable th) {
                        result = CoreUtils.createFailure(th);
                    }
                    if (result instanceof ResultFailure) {
                        result = null;
                    }
                    Path path = (Path) result;
                    if (path != null) {
                        built.add(path);
                    }
                }
                // Two threads may parse the same entry at once. putIfAbsent keeps whichever list
                // was stored first, and both threads then draw that one list.
                Object existing = cache.putIfAbsent(entry, built);
                cached = existing != null ? existing : built;
            }
            for (Path p : (List<Path>) cached) {
                // The cached Path is copied before transforming. Transforming it in place would
                // leave it in screen coordinates, and each later draw would apply the matrix again
                // on top.
                Path tp = new Path(p);
                tp.transform(m);
                canvas.drawPath(tp, pt);
            }
            return;
        }
        // Names beginning "awd_" pick a fixed mode: "awd_4h" gives "4H", "awd_4l" gives "4LLc",
        // and any other suffix gives "2H". The awdMode argument is ignored here. The exact name
        // "awd" does not match this prefix and is handled in the switch instead.
        if (StringSearch.startsWith(name, "awd_")) {
            drawDrivetrain(canvas, fMin, fCenterX, fCenterY, color, secondaryColor, AppHelper.areEqual(name, "awd_4h") ? "4H" : AppHelper.areEqual(name, "awd_4l") ? "4LLc" : "2H", paint);
        } else {
            // Every case draws with coordinates given as fractions of the square, where (0,0) is
            // its top-left and (1,1) its bottom-right, and then returns.
            switch (name) {
                case "low_beam": {
                    // The lamp outline has three parts. moveTo (0.5,0.2) is joined by a straight
                    // line to the oval's top at (0.62,0.2). arcTo from -90 degrees sweeping 180
                    // traces the right half of the oval, clockwise down to (0.62,0.8). close draws
                    // the slanted edge back to the start.
                    Path beam = new Path();
                    beam.moveTo(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.2f));
                    beam.arcTo(new RectF(mapX(fCenterX, fMin, 0.32f), mapY(fCenterY, fMin, 0.2f), mapX(fCenterX, fMin, 0.92f), mapY(fCenterY, fMin, 0.8f)), -90.0f, 180.0f);
                    beam.close();
                    canvas.drawPath(beam, paint);
                    // Each beam rises 0.12 toward the lamp. For y = 0.26 it runs from (0.08,0.38)
                    // up to (0.36,0.26), which makes the low-beam lines slant downward away from
                    // the lamp.
                    for (float y : new float[]{0.26f, 0.42f, 0.58f}) {
                        drawSegment(fCenterX, fMin, fCenterY, 0.08f, y + 0.12f, 0.36f, y, canvas, paint);
                    }
                    return;
                }
                case "parking_light": {
                    // Two half-circles of radius 0.16 face outward. The left one starts at 90
                    // degrees (bottom) and sweeps 180 through the left to the top. The lines at y
                    // 0.34 and 0.66 (0.5 ± 0.16) join their ends into a rounded rectangle.
                    drawArc(paint, canvas, fCenterX, fMin, fCenterY, 0.36f, 0.5f, 0.16f, 90.0f, 180.0f);
                    drawArc(paint, canvas, fCenterX, fMin, fCenterY, 0.64f, 0.5f, 0.16f, -90.0f, 180.0f);
                    drawSegment(fCenterX, fMin, fCenterY, 0.36f, 0.34f, 0.64f, 0.34f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.36f, 0.66f, 0.64f, 0.66f, canvas, paint);
                    // Three short rays on each side, at the same heights as the body's top edge,
                    // middle and bottom edge.
                    for (float y2 : new float[]{0.34f, 0.5f, 0.66f}) {
                        drawSegment(fCenterX, fMin, fCenterY, 0.04f, y2, 0.16f, y2, canvas, paint);
                        drawSegment(fCenterX, fMin, fCenterY, 0.84f, y2, 0.96f, y2, canvas, paint);
                    }
                    return;
                }
                case "headlight": {
                    Path headlightPath = new Path();
                    headlightPath.moveTo(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.2f));
                    headlightPath.arcTo(new RectF(mapX(fCenterX, fMin, 0.32f), mapY(fCenterY, fMin, 0.2f), mapX(fCenterX, fMin, 0.92f), mapY(fCenterY, fMin, 0.8f)), -90.0f, 180.0f);
                    headlightPath.close();
                    canvas.drawPath(headlightPath, paint);
                    // The same lamp outline as low_beam, but with four level beams instead of
                    // three slanted ones.
                    for (float y3 : new float[]{0.28f, 0.43f, 0.57f, 0.72f}) {
                        drawSegment(fCenterX, fMin, fCenterY, 0.08f, y3, 0.36f, y3, canvas, paint);
                    }
                    return;
                }
                case "abs": {
                    // An inner ring of radius 0.27, with two 80-degree arcs of radius 0.42 as
                    // brackets: one centred on 180 degrees (left) and one on 0 degrees (right).
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.5f), fMin * 0.27f, paint);
                    drawArc(paint, canvas, fCenterX, fMin, fCenterY, 0.5f, 0.5f, 0.42f, 140.0f, 80.0f);
                    drawArc(paint, canvas, fCenterX, fMin, fCenterY, 0.5f, 0.5f, 0.42f, -40.0f, 80.0f);
                    Paint tp_abs = new Paint(paint2);
                    tp_abs.setTextAlign(Paint.Align.CENTER);
                    tp_abs.setTextSize(0.17f * fMin);
                    Typeface typeface = GaugeStyle.condensedBold;
                    tp_abs.setTypeface(GaugeStyle.condensedBold);
                    float tx = mapX(fCenterX, fMin, 0.5f);
                    float ty = mapY(fCenterY, fMin, 0.5f);
                    float ascent = tp_abs.ascent();
                    // ascent is negative and descent positive, so subtracting their mean moves the
                    // baseline so that the glyphs' vertical middle sits on ty. With ascent -10 and
                    // descent 3, the baseline is at ty + 3.5.
                    canvas.drawText("ABS", tx, ty - (tp_abs.descent() + ascent) / 2, tp_abs);
                    return;
                }
                case "cruise": {
                    // Starts at 160 degrees and sweeps 220 clockwise through the top to 20
                    // degrees, leaving the bottom of the dial open. The needle runs from the dial
                    // centre to (0.7,0.36).
                    drawArc(paint, canvas, fCenterX, fMin, fCenterY, 0.5f, 0.58f, 0.36f, 160.0f, 220.0f);
                    drawSegment(fCenterX, fMin, fCenterY, 0.5f, 0.58f, 0.7f, 0.36f, canvas, paint);
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.58f), fMin * 0.05f, paint2);
                    // Two short strokes form a hook at the needle's tip.
                    drawSegment(fCenterX, fMin, fCenterY, 0.62f, 0.33f, 0.72f, 0.34f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.72f, 0.34f, 0.71f, 0.44f, canvas, paint);
                    return;
                }
                case "brake":
                // Both brake names share the ringed-circle drawing. Only the centred letter
                // differs, with "P" for parking_brake and "!" otherwise, at twice the ABS text
                // size relative to the square.
                case "parking_brake": {
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.5f), fMin * 0.27f, paint);
                    drawArc(paint, canvas, fCenterX, fMin, fCenterY, 0.5f, 0.5f, 0.42f, 140.0f, 80.0f);
                    drawArc(paint, canvas, fCenterX, fMin, fCenterY, 0.5f, 0.5f, 0.42f, -40.0f, 80.0f);
                    Paint tp_b = new Paint(paint2);
                    tp_b.setTextAlign(Paint.Align.CENTER);
                    tp_b.setTextSize(fMin * 0.34f);
                    Typeface typeface = GaugeStyle.condensedBold;
                    tp_b.setTypeface(GaugeStyle.condensedBold);
                    String t = AppHelper.areEqual(name, "parking_brake") ? "P" : "!";
                    float tx2 = mapX(fCenterX, fMin, 0.5f);
                    float ty2 = mapY(fCenterY, fMin, 0.5f);
                    float ascent = tp_b.ascent();
                    canvas.drawText(t, tx2, ty2 - (tp_b.descent() + ascent) / 2, tp_b);
                    return;
                }
                case "engine": {
                    // One closed polyline traces the engine block: the left inlet at 0.14, the
                    // raised top at 0.32, the right-hand bump out to 0.9, and the sloped base. Its
                    // points must stay in this order or the outline will cross itself.
                    Path engin = new Path();
                    engin.moveTo(mapX(fCenterX, fMin, 0.14f), mapY(fCenterY, fMin, 0.42f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.26f), mapY(fCenterY, fMin, 0.42f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.26f), mapY(fCenterY, fMin, 0.32f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.62f), mapY(fCenterY, fMin, 0.32f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.7f), mapY(fCenterY, fMin, 0.42f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.8f), mapY(fCenterY, fMin, 0.42f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.8f), mapY(fCenterY, fMin, 0.36f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.9f), mapY(fCenterY, fMin, 0.36f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.9f), mapY(fCenterY, fMin, 0.74f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.8f), mapY(fCenterY, fMin, 0.74f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.8f), mapY(fCenterY, fMin, 0.68f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.66f), mapY(fCenterY, fMin, 0.8f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.3f), mapY(fCenterY, fMin, 0.8f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.26f), mapY(fCenterY, fMin, 0.7f));
                    engin.lineTo(mapX(fCenterX, fMin, 0.14f), mapY(fCenterY, fMin, 0.7f));
                    engin.close();
                    canvas.drawPath(engin, paint);
                    // A short post and a bar above the block, from 0.32 up to 0.22.
                    drawSegment(fCenterX, fMin, fCenterY, 0.38f, 0.32f, 0.38f, 0.22f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.3f, 0.22f, 0.48f, 0.22f, canvas, paint);
                    return;
                }
                case "oil": {
                    // The can body, a spout line out to (0.86,0.44), the filler neck and cap, and
                    // a filled drop below the spout.
                    RectF oilBody = new RectF(mapX(fCenterX, fMin, 0.18f), mapY(fCenterY, fMin, 0.46f), mapX(fCenterX, fMin, 0.62f), mapY(fCenterY, fMin, 0.74f));
                    float oilRadius = fMin * 0.04f;
                    canvas.drawRoundRect(oilBody, oilRadius, oilRadius, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.62f, 0.56f, 0.86f, 0.44f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.3f, 0.46f, 0.34f, 0.36f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.24f, 0.36f, 0.44f, 0.36f, canvas, paint);
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.88f), mapY(fCenterY, fMin, 0.6f), fMin * 0.045f, paint2);
                    return;
                }
                case "brake_rotor": {
                    // Drawing into an offscreen layer the size of the square lets the CLEAR paint
                    // cut holes in the rotor without erasing whatever was already on the canvas.
                    // restoreToCount then composites the layer back. Anything outside the square
                    // is clipped by the layer bounds.
                    int oLayer = canvas.saveLayer(new RectF(mapX(fCenterX, fMin, 0.0f), mapY(fCenterY, fMin, 0.0f), mapX(fCenterX, fMin, 1.0f), mapY(fCenterY, fMin, 1.0f)), null);
                    float bcx = mapX(fCenterX, fMin, 0.44f);
                    float bcy = mapY(fCenterY, fMin, 0.56f);
                    canvas.drawCircle(bcx, bcy, fMin * 0.38f, paint2);
                    Paint cut = new Paint(1);
                    cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    // The drawing order makes the rings. The solid disc (radius 0.38) is cleared
                    // to 0.2, refilled to 0.15, ringed with eight bolt dots at radius 0.165,
                    // cleared again to 0.085, refilled to 0.05 and finally holed at 0.025.
                    // Reordering these calls would fill or erase the wrong rings.
                    canvas.drawCircle(bcx, bcy, 0.2f * fMin, cut);
                    canvas.drawCircle(bcx, bcy, fMin * 0.15f, paint2);
                    for (int k2 = 0; k2 < 8; k2++) {
                        // The bolts sit at 45-degree steps, k2 * 45 for k2 = 0..7, so they make a
                        // full circle of eight.
                        double ang2 = Math.toRadians(k2 * 45.0d);
                        float boltRadius = fMin * 0.165f;
                        canvas.drawCircle((float) Math.cos(ang2) * boltRadius + bcx, boltRadius * (float) Math.sin(ang2) + bcy, fMin * 0.03f, paint2);
                    }
                    canvas.drawCircle(bcx, bcy, 0.085f * fMin, cut);
                    canvas.drawCircle(bcx, bcy, fMin * 0.05f, paint2);
                    canvas.drawCircle(bcx, bcy, 0.025f * fMin, cut);
                    // The caliper pad is a thick butt-capped arc at radius 0.5, from -95 degrees
                    // sweeping 85, in the upper right. It is wider than the disc, so it sits
                    // outside the rotor edge.
                    Paint pad = new Paint(paint2);
                    pad.setStyle(Paint.Style.STROKE);
                    pad.setStrokeWidth(fMin * 0.1f);
                    pad.setStrokeCap(Paint.Cap.BUTT);
                    float padRadius = fMin * 0.5f;
                    canvas.drawArc(new RectF(bcx - padRadius, bcy - padRadius, bcx + padRadius, bcy + padRadius), -95.0f, 85.0f, false, pad);
                    canvas.restoreToCount(oLayer);
                    return;
                }
                case "awd":
                    // Uses the caller's awdMode. A null mode is drawn as "2H" by drawDrivetrain.
                    drawDrivetrain(canvas, fMin, fCenterX, fCenterY, color, secondaryColor, awdMode, paint);
                    return;
                case "diff_lock": {
                    drawSegment(fCenterX, fMin, fCenterY, 0.1f, 0.5f, 0.9f, 0.5f, canvas, paint);
                    // Copies the outline pen with a 0.12 stroke for the two thick hubs at the axle
                    // ends. The crossed circle in the middle keeps the normal width.
                    Paint hubDiff = new Paint(paint);
                    hubDiff.setStrokeWidth(fMin * 0.12f);
                    drawScaledLine(fCenterX, fMin, fCenterY, 0.08f, 0.28f, 0.08f, 0.72f, canvas, hubDiff);
                    drawScaledLine(fCenterX, fMin, fCenterY, 0.92f, 0.28f, 0.92f, 0.72f, canvas, hubDiff);
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.5f), fMin * 0.15f, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.39f, 0.39f, 0.61f, 0.61f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.61f, 0.39f, 0.39f, 0.61f, canvas, paint);
                    return;
                }
                case "battery": {
                    // The body with rounded corners, two terminal stubs on top, a plus sign on the
                    // left built from crossed strokes centred at (0.32,0.56), and a minus on the
                    // right.
                    RectF batBody = new RectF(mapX(fCenterX, fMin, 0.12f), mapY(fCenterY, fMin, 0.3f), mapX(fCenterX, fMin, 0.88f), mapY(fCenterY, fMin, 0.82f));
                    float batR = fMin * 0.05f;
                    canvas.drawRoundRect(batBody, batR, batR, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.26f, 0.22f, 0.36f, 0.22f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.64f, 0.22f, 0.74f, 0.22f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.25f, 0.56f, 0.39f, 0.56f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.32f, 0.49f, 0.32f, 0.63f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.61f, 0.56f, 0.75f, 0.56f, canvas, paint);
                    return;
                }
                case "fuel": {
                    // The pump body with a filled display window. The four segments then form the
                    // hose: out from the body's side, down, across and back up to the nozzle at
                    // (0.82,0.3).
                    RectF fuelBody = new RectF(mapX(fCenterX, fMin, 0.2f), mapY(fCenterY, fMin, 0.15f), mapX(fCenterX, fMin, 0.58f), mapY(fCenterY, fMin, 0.88f));
                    float fuelR = fMin * 0.05f;
                    canvas.drawRoundRect(fuelBody, fuelR, fuelR, paint);
                    canvas.drawRect(new RectF(mapX(fCenterX, fMin, 0.28f), mapY(fCenterY, fMin, 0.24f), mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.42f)), paint2);
                    drawSegment(fCenterX, fMin, fCenterY, 0.58f, 0.32f, 0.72f, 0.4f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.72f, 0.4f, 0.72f, 0.72f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.72f, 0.72f, 0.82f, 0.72f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.82f, 0.72f, 0.82f, 0.3f, canvas, paint);
                    return;
                }
                case "coolant": {
                    drawSegment(fCenterX, fMin, fCenterY, 0.5f, 0.1f, 0.5f, 0.55f, canvas, paint);
                    // Three ticks on the thermometer stem, drawn thinner at 0.05 of the side, each
                    // from the stem at x 0.5 out to 0.64.
                    for (float y4 : new float[]{0.2f, 0.32f, 0.44f}) {
                        Paint layerPaint = new Paint(paint);
                        layerPaint.setStrokeWidth(fMin * 0.05f);
                        drawScaledLine(fCenterX, fMin, fCenterY, 0.5f, y4, 0.64f, y4, canvas, layerPaint);
                    }
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.64f), fMin * 0.1f, paint2);
                    float[] waterLTs = {0.8f, 0.92f};
                    // Each wave starts at x 0.12 and runs four periods of two quadratic halves.
                    // Each half advances 0.095 of the side, with its control point 0.06 above or
                    // below. The total width is 8 * 0.095 = 0.76, ending at x 0.88.
                    for (float y5 : waterLTs) {
                        Path wave = new Path();
                        wave.moveTo(mapX(fCenterX, fMin, 0.12f), mapY(fCenterY, fMin, y5));
                        for (int w = 0; w < 4; w++) {
                            float halfStep = 0.0475f * fMin;
                            float step = 0.095f * fMin;
                            wave.rQuadTo(halfStep, -fMin * 0.06f, step, 0.0f);
                            wave.rQuadTo(halfStep, fMin * 0.06f, step, 0.0f);
                        }
                        Paint wavePaint = new Paint(paint);
                        wavePaint.setStrokeWidth(fMin * 0.05f);
                        canvas.drawPath(wave, wavePaint);
                    }
                    return;
                }
                case "transmission": {
                    // Eight teeth at 45-degree steps, each a butt-capped radial stroke 0.12 wide
                    // from radius 0.3 to 0.42. Butt caps keep the tooth ends square and stop them
                    // reaching past 0.42.
                    for (int ti = 0; ti < 8; ti++) {
                        double ta = Math.toRadians((ti * 360.0d) / 8);
                        float tx3 = ((float) (Math.cos(ta) * 0.3d)) + 0.5f;
                        float ty = ((float) (Math.sin(ta) * 0.3d)) + 0.5f;
                        float tx2 = ((float) (Math.cos(ta) * 0.42d)) + 0.5f;
                        float ty2 = ((float) (Math.sin(ta) * 0.42d)) + 0.5f;
                        Paint tool = new Paint(paint);
                        tool.setStrokeWidth(fMin * 0.12f);
                        tool.setStrokeCap(Paint.Cap.BUTT);
                        drawScaledLine(fCenterX, fMin, fCenterY, tx3, ty, tx2, ty2, canvas, tool);
                    }
                    // The gear rim at radius 0.28 is drawn after the teeth, so its stroke covers
                    // their inner ends. The hub ring is at radius 0.1.
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.5f), fMin * 0.28f, paint);
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.5f), fMin * 0.1f, paint);
                    return;
                }
                case "turbo": {
                    Path spool = new Path();
                    // The spiral starts at the centre. Each step turns 0.35 rad and grows the
                    // radius by 0.012, starting from 0.04 and stopping once r reaches 0.4. That is
                    // roughly 30 steps, or about 1.7 turns.
                    spool.moveTo(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.5f));
                    double a = 0.0d;
                    float r = 0.04f;
                    while (r < 0.4f) {
                        a += 0.35d;
                        r += 0.012f;
                        spool.lineTo(mapX(fCenterX, fMin, ((float) (Math.cos(a) * r)) + 0.5f), mapY(fCenterY, fMin, ((float) (Math.sin(a) * r)) + 0.5f));
                    }
                    canvas.drawPath(spool, paint);
                    // The outlet line starts from the spiral's last vertex. It reuses a and r as
                    // the loop left them, so those variables must not be changed between the loop
                    // and this line.
                    drawSegment(fCenterX, fMin, fCenterY, ((float) (Math.cos(a) * r)) + 0.5f, ((float) (Math.sin(a) * r)) + 0.5f, 0.92f, 0.12f, canvas, paint);
                    return;
                }
                case "seatbelt": {
                    // A filled head, then one path for the shoulders and torso. The quad curve's
                    // control point at (0.5,0.33) rounds the neckline.
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.2f), fMin * 0.1f, paint2);
                    Path strap = new Path();
                    strap.moveTo(mapX(fCenterX, fMin, 0.26f), mapY(fCenterY, fMin, 0.88f));
                    strap.lineTo(mapX(fCenterX, fMin, 0.3f), mapY(fCenterY, fMin, 0.45f));
                    strap.quadTo(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.33f), mapX(fCenterX, fMin, 0.7f), mapY(fCenterY, fMin, 0.45f));
                    strap.lineTo(mapX(fCenterX, fMin, 0.74f), mapY(fCenterY, fMin, 0.88f));
                    canvas.drawPath(strap, paint);
                    // A thicker stroke, 0.11 of the side, for the belt running diagonally across
                    // the body.
                    Paint diagonal = new Paint(paint);
                    diagonal.setStrokeWidth(fMin * 0.11f);
                    drawScaledLine(fCenterX, fMin, fCenterY, 0.33f, 0.42f, 0.7f, 0.82f, canvas, diagonal);
                    return;
                }
                case "door": {
                    // A tall rounded door panel, an open door edge angled out to (0.16,0.6), and a
                    // window line near the top.
                    RectF doorBody = new RectF(mapX(fCenterX, fMin, 0.38f), mapY(fCenterY, fMin, 0.08f), mapX(fCenterX, fMin, 0.68f), mapY(fCenterY, fMin, 0.92f));
                    float doorR = fMin * 0.1f;
                    canvas.drawRoundRect(doorBody, doorR, doorR, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.38f, 0.42f, 0.16f, 0.6f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.42f, 0.28f, 0.64f, 0.28f, canvas, paint);
                    return;
                }
                case "ac": {
                    // Three diameters of length 0.76 at 90, 150 and 210 degrees. Together they
                    // give six spokes 60 degrees apart.
                    for (int ai = 0; ai < 3; ai++) {
                        double ang3 = Math.toRadians((ai * 60.0d) + 90.0d);
                        float dx = (float) (Math.cos(ang3) * 0.38d);
                        float dy = (float) (Math.sin(ang3) * 0.38d);
                        drawSegment(fCenterX, fMin, fCenterY, 0.5f - dx, 0.5f - dy, dx + 0.5f, dy + 0.5f, canvas, paint);
                        for (int branchSign : new int[]{-1, 1}) {
                            // The branch point is 72% of the way out along the spoke, on the +dx
                            // side for sign 1 and the -dx side for sign -1. Multiplying
                            // branchLength by the same sign mirrors the two branches, at ±150
                            // degrees from the spoke, so that on both ends they point back toward
                            // the centre.
                            float px = branchSign * dx * 0.72f + 0.5f;
                            float py = branchSign * dy * 0.72f + 0.5f;
                            double branchAng = Math.toRadians(150.0d) + ang3;
                            double otherBranchAng = ang3 - Math.toRadians(150.0d);
                            double branchLength = 0.12d * branchSign;
                            drawSegment(fCenterX, fMin, fCenterY, px, py, px + ((float) (Math.cos(branchAng) * branchLength)), ((float) (Math.sin(branchAng) * branchLength)) + py, canvas, paint);
                            drawSegment(fCenterX, fMin, fCenterY, px, py, ((float) (Math.cos(otherBranchAng) * branchLength)) + px, ((float) (Math.sin(otherBranchAng) * branchLength)) + py, canvas, paint);
                        }
                    }
                    return;
                }
                case "gauge": {
                    // Starts at 150 degrees and sweeps 240 clockwise to 30 degrees, leaving a
                    // 120-degree gap at the bottom. The needle points up and to the right from the
                    // hub at (0.5,0.56).
                    drawArc(paint, canvas, fCenterX, fMin, fCenterY, 0.5f, 0.56f, 0.38f, 150.0f, 240.0f);
                    drawSegment(fCenterX, fMin, fCenterY, 0.5f, 0.56f, 0.72f, 0.36f, canvas, paint);
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.56f), fMin * 0.06f, paint2);
                    return;
                }
                case "wrench": {
                    // A thick handle, 0.12 of the side, drawn toward the jaw. The jaw is a
                    // 270-degree arc of radius 0.16 around (0.7,0.3), with its open quarter
                    // between 45 and 135 degrees.
                    Paint wrenchBar = new Paint(paint);
                    wrenchBar.setStrokeWidth(fMin * 0.12f);
                    drawScaledLine(fCenterX, fMin, fCenterY, 0.26f, 0.74f, 0.62f, 0.38f, canvas, wrenchBar);
                    drawArc(paint, canvas, fCenterX, fMin, fCenterY, 0.7f, 0.3f, 0.16f, 135.0f, 270.0f);
                    return;
                }
                case "screens": {
                    // Two overlapping rounded rectangles offset toward the lower right. A plus
                    // sign centred at (0.61,0.59) sits on the front one.
                    RectF screens = new RectF(mapX(fCenterX, fMin, 0.12f), mapY(fCenterY, fMin, 0.24f), mapX(fCenterX, fMin, 0.66f), mapY(fCenterY, fMin, 0.66f));
                    float scr = fMin * 0.06f;
                    canvas.drawRoundRect(screens, scr, scr, paint);
                    canvas.drawRoundRect(new RectF(mapX(fCenterX, fMin, 0.34f), mapY(fCenterY, fMin, 0.38f), mapX(fCenterX, fMin, 0.88f), mapY(fCenterY, fMin, 0.8f)), scr, scr, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.61f, 0.5f, 0.61f, 0.68f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.52f, 0.59f, 0.7f, 0.59f, canvas, paint);
                    return;
                }
                case "music": {
                    float nx2 = mapX(fCenterX, fMin, 0.3f);
                    float ny3 = mapY(fCenterY, fMin, 0.74f);
                    // The note heads have radius 0.12. The stems at x 0.41 and 0.83 sit about on
                    // each head's right edge (0.3 + 0.12 and 0.72 + 0.12). The connecting beam
                    // uses the head radius as its stroke width.
                    float r03 = fMin * 0.12f;
                    canvas.drawCircle(nx2, ny3, r03, paint2);
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.72f), mapY(fCenterY, fMin, 0.66f), r03, paint2);
                    drawSegment(fCenterX, fMin, fCenterY, 0.41f, 0.74f, 0.41f, 0.2f, canvas, paint);
                    drawSegment(fCenterX, fMin, fCenterY, 0.83f, 0.66f, 0.83f, 0.12f, canvas, paint);
                    Paint beam = new Paint(paint);
                    beam.setStrokeWidth(r03);
                    drawScaledLine(fCenterX, fMin, fCenterY, 0.41f, 0.2f, 0.83f, 0.12f, canvas, beam);
                    return;
                }
                case "logo": {
                    Paint edge = GaugeRenderer.ringPaint;
                    // Delegates to GaugeRenderer.drawGauge, centred in the square with a radius of
                    // 0.3 of its side. Neither color nor secondaryColor is passed to it.
                    GaugeRenderer.drawGauge(canvas, mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.5f), fMin * 0.3f, 0.0f, 48);
                    return;
                }
                case "grid": {
                    for (int gx = 0; gx < 2; gx++) {
                        for (int gy = 0; gy < 2; gy++) {
                            // A 2x2 grid of tiles. Each tile is 0.3 wide, placed at 0.16 + 0.38 *
                            // index, which leaves a 0.08 gap and equal 0.16 margins on all sides.
                            RectF tile = new RectF(mapX(fCenterX, fMin, (gx * 0.38f) + 0.16f), mapY(fCenterY, fMin, (gy * 0.38f) + 0.16f), mapX(fCenterX, fMin, (gx * 0.38f) + 0.46f), mapY(fCenterY, fMin, (gy * 0.38f) + 0.46f));
                            float tr = fMin * 0.05f;
                            canvas.drawRoundRect(tile, tr, tr, paint);
                        }
                    }
                    return;
                }
                case "fan": {
                    for (int b = 0; b < 4; b++) {
                        // Each blade is drawn pointing up and then rotated by b * 90 degrees about
                        // the centre. save/restore undoes each rotation, so the angles do not add
                        // up across iterations.
                        canvas.save();
                        canvas.rotate(b * 90.0f, mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.5f));
                        Path blade = new Path();
                        blade.moveTo(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.44f));
                        blade.quadTo(mapX(fCenterX, fMin, 0.36f), mapY(fCenterY, fMin, 0.2f), mapX(fCenterX, fMin, 0.52f), mapY(fCenterY, fMin, 0.1f));
                        blade.quadTo(mapX(fCenterX, fMin, 0.66f), mapY(fCenterY, fMin, 0.22f), mapX(fCenterX, fMin, 0.54f), mapY(fCenterY, fMin, 0.44f));
                        canvas.drawPath(blade, paint);
                        canvas.restore();
                    }
                    canvas.drawCircle(mapX(fCenterX, fMin, 0.5f), mapY(fCenterY, fMin, 0.5f), fMin * 0.06f, paint2);
                    return;
                }
                case "fog": {
                    Path fogLight = new Path();
                    // The same lamp shape as headlight, moved right by 0.06. The beams fall away
                    // from it, each running from (0.1, y + 0.08) to (0.38, y).
                    fogLight.moveTo(mapX(fCenterX, fMin, 0.56f), mapY(fCenterY, fMin, 0.2f));
                    fogLight.arcTo(new RectF(mapX(fCenterX, fMin, 0.38f), mapY(fCenterY, fMin, 0.2f), mapX(fCenterX, fMin, 0.94f), mapY(fCenterY, fMin, 0.8f)), -90.0f, 180.0f);
                    fogLight.close();
                    canvas.drawPath(fogLight, paint);
                    for (float y6 : new float[]{0.3f, 0.5f, 0.7f}) {
                        drawSegment(fCenterX, fMin, fCenterY, 0.1f, y6 + 0.08f, 0.38f, y6, canvas, paint);
                    }
                    Path lens = new Path();
                    // Two cubic curves make a wavy vertical line at x around 0.24, crossing the
                    // beams from y 0.16 to 0.9.
                    lens.moveTo(mapX(fCenterX, fMin, 0.24f), mapY(fCenterY, fMin, 0.16f));
                    lens.cubicTo(mapX(fCenterX, fMin, 0.32f), mapY(fCenterY, fMin, 0.32f), mapX(fCenterX, fMin, 0.16f), mapY(fCenterY, fMin, 0.5f), mapX(fCenterX, fMin, 0.24f), mapY(fCenterY, fMin, 0.66f));
                    lens.cubicTo(mapX(fCenterX, fMin, 0.3f), mapY(fCenterY, fMin, 0.76f), mapX(fCenterX, fMin, 0.2f), mapY(fCenterY, fMin, 0.84f), mapX(fCenterX, fMin, 0.24f), mapY(fCenterY, fMin, 0.9f));
                    canvas.drawPath(lens, paint);
                    return;
                }
                case "snow": {
                    // Three diameters of length 0.76 at 90, 150 and 210 degrees, the same frame as
                    // the ac icon.
                    for (int si = 0; si < 3; si++) {
                        double ang4 = Math.toRadians((si * 60.0d) + 90.0d);
                        float dx3 = (float) (Math.cos(ang4) * 0.38d);
                        float dy3 = (float) (Math.sin(ang4) * 0.38d);
                        drawSegment(fCenterX, fMin, fCenterY, 0.5f - dx3, 0.5f - dy3, dx3 + 0.5f, dy3 + 0.5f, canvas, paint);
                    }
                    for (int si2 = 0; si2 < 6; si2++) {
                        // On each of the six spokes, at radius 0.27, two branches of length 0.1
                        // point back toward the centre, at spoke angle + 180 ± 40 degrees. They
                        // form a V on every arm.
                        double ang5 = Math.toRadians((si2 * 60.0d) + 90.0d);
                        float bx = ((float) (Math.cos(ang5) * 0.27d)) + 0.5f;
                        float by = ((float) (Math.sin(ang5) * 0.27d)) + 0.5f;
                        for (int branchSign : new int[]{-1, 1}) {
                            double branchAng2 = Math.toRadians((branchSign * 40.0d) + 180.0d) + ang5;
                            drawSegment(fCenterX, fMin, fCenterY, bx, by, ((float) (Math.cos(branchAng2) * 0.1d)) + bx, by + ((float) (Math.sin(branchAng2) * 0.1d)), canvas, paint);
                        }
                    }
                    return;
                }
                case "obd_adapter": {
                    // This icon uses fixed colours and ignores both color parameters. Shapes are
                    // painted back to front: the shadow, the light top shell, the lens, then the
                    // dark bottom shell. The bottom shell is drawn over the top shell's lower part
                    // (0.36 to 0.5), and the connector and pins go on last.
                    float fCentrY = fCenterY;
                    Paint bodyPaint = new Paint(1);
                    bodyPaint.setStyle(style);
                    bodyPaint.setStrokeWidth(fMin * 0.012f);
                    bodyPaint.setColor(rgb(120, 126, 134));
                    RectF shadowRect = new RectF(mapX(fCenterX, fMin, 0.1f), mapY(fCenterY, fMin, 0.84f), mapX(fCenterX, fMin, 0.9f), mapY(fCenterY, fMin, 0.94f));
                    Paint shadowPaint = new Paint(1);
                    shadowPaint.setColor(rgb(0, 0, 0));
                    shadowPaint.setAlpha(140);
                    canvas.drawOval(shadowRect, shadowPaint);
                    RectF topShell = new RectF(mapX(fCenterX, fMin, 0.1f), mapY(fCenterY, fMin, 0.14f), mapX(fCenterX, fMin, 0.9f), mapY(fCenterY, fMin, 0.5f));
                    float trRx = fMin * 0.16f;
                    float trRy = fMin * 0.12f;
                    // Gradients are built in canvas coordinates from the square's top and side.
                    // The shading therefore follows each shell's own vertical span wherever the
                    // icon is placed.
                    canvas.drawRoundRect(topShell, trRx, trRy, createGradientPaint(fCentrY, fMin, 0.14f, 0.5f, rgb(150, 156, 164), rgb(70, 76, 84)));
                    canvas.drawRoundRect(topShell, trRx, trRy, bodyPaint);
                    float lensCx = mapX(fCenterX, fMin, 0.5f);
                    float lensCy = mapY(fCenterY, fMin, 0.24f);
                    float lensR = fMin * 0.05f;
                    Paint lensGlow = new Paint(1);
                    lensGlow.setColor(rgb(230, 234, 238));
                    lensGlow.setAlpha(70);
                    canvas.drawCircle(lensCx, lensCy, lensR, lensGlow);
                    float dotCx = mapX(fCenterX, fMin, 0.5f);
                    float dotCy = mapY(fCenterY, fMin, 0.24f);
                    Paint dotPaint = new Paint(1);
                    dotPaint.setColor(rgb(235, 238, 242));
                    canvas.drawCircle(dotCx, dotCy, 0.022f * fMin, dotPaint);
                    RectF bottomShell = new RectF(mapX(fCenterX, fMin, 0.08f), mapY(fCenterY, fMin, 0.36f), mapX(fCenterX, fMin, 0.92f), mapY(fCenterY, fMin, 0.88f));
                    canvas.drawRoundRect(bottomShell, trRy, trRy, createGradientPaint(fCentrY, fMin, 0.36f, 0.88f, rgb(58, 63, 70), rgb(18, 20, 24)));
                    canvas.drawRoundRect(bottomShell, trRy, trRy, bodyPaint);
                    Path rawPath = new Path();
                    rawPath.moveTo(mapX(fCenterX, fMin, 0.2f), mapY(fCenterY, fMin, 0.5f));
                    rawPath.lineTo(mapX(fCenterX, fMin, 0.8f), mapY(fCenterY, fMin, 0.5f));
                    rawPath.lineTo(mapX(fCenterX, fMin, 0.73f), mapY(fCenterY, fMin, 0.8f));
                    rawPath.lineTo(mapX(fCenterX, fMin, 0.27f), mapY(fCenterY, fMin, 0.8f));
                    rawPath.close();
                    // The same CornerPathEffect, with a radius equal to the lens radius, rounds
                    // the trapezoid's corners on both the fill and its border, so the two outlines
                    // line up.
                    CornerPathEffect corner = new CornerPathEffect(lensR);
                    Paint fillPaint = new Paint(1);
                    fillPaint.setColor(rgb(8, 9, 11));
                    fillPaint.setPathEffect(corner);
                    canvas.drawPath(rawPath, fillPaint);
                    Paint rawBorder = new Paint(1);
                    rawBorder.setStyle(style);
                    float pinWidth = fMin * 0.03f;
                    rawBorder.setStrokeWidth(pinWidth);
                    rawBorder.setColor(rgb(170, 176, 184));
                    rawBorder.setPathEffect(corner);
                    canvas.drawPath(rawPath, rawBorder);
                    Paint ridgePaint = new Paint(1);
                    ridgePaint.setColor(rgb(205, 210, 216));
                    float ridgeSize = fMin * 0.065f;
                    float[] rows = {0.59f, 0.71f};
                    for (int rowIndex = 0; rowIndex < 2; rowIndex++) {
                        float rowY = rows[rowIndex];
                        // Row 0 spans x 0.26 to 0.74 and row 1 spans 0.29 to 0.71, so the pins
                        // narrow with the trapezoid.
                        float inset = 0.24f - rowIndex * 0.03f;
                        for (int ridgeIndex = 0; ridgeIndex < 8; ridgeIndex++) {
                            // Eight pins are spread evenly across 2 * inset. In row 0 they sit at
                            // 0.26 + k * 0.48 / 7, so the first is at 0.26 and the last at 0.74.
                            float ridgeX = 2 * inset * ridgeIndex / 7.0f + (0.5f - inset);
                            float halfWidth = pinWidth / 2;
                            float halfHeight = ridgeSize / 2;
                            // Each pin is a pinWidth by ridgeSize rectangle centred on its mapped
                            // point. Its corner radius is half its width, which gives it rounded
                            // ends.
                            RectF ridgeRect = new RectF(mapX(fCenterX, fMin, ridgeX) - halfWidth, mapY(fCenterY, fMin, rowY) - halfHeight, mapX(fCenterX, fMin, ridgeX) + halfWidth, mapY(fCenterY, fMin, rowY) + halfHeight);
                            canvas.drawRoundRect(ridgeRect, halfWidth, halfWidth, ridgePaint);
                        }
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }

    public static final int rgb(int i, int i2, int i3) {
        // Color.rgb gives a fully opaque colour, with alpha 255.
        return Color.rgb(i, i2, i3);
    }

    public static void drawArc(Paint paint, Canvas canvas, float left, float size, float top, float cx, float cy, float radius, float startAngle, float sweepAngle) {
        // The arc's centre and radius are fractions of the square, turned into a bounding square
        // on the canvas. For example, with left 0, top 0, size 100, centre (0.5,0.5) and radius
        // 0.42, the oval is 8..92 on both axes. useCenter is false, so an open arc is stroked
        // instead of a wedge.
        canvas.drawArc(new RectF((cx - radius) * size + left, (cy - radius) * size + top, (cx + radius) * size + left, (cy + radius) * size + top), startAngle, sweepAngle, false, paint);
    }

    /** Draws an icon; bit 0x10 of {@code flags} draws the secondary parts in the main color. */
    public static void drawIconVariant(Canvas canvas, String name, RectF box, int fg, int secondaryColor, int flags) {
        // No awdMode is passed, so the plain "awd" name draws the "2H" diagram here. Bits of flags
        // other than 0x10 have no effect.
        drawIcon(canvas, name, box, fg, (flags & 16) != 0 ? fg : secondaryColor, null);
    }

    public static final Paint createGradientPaint(float f, float f2, float f3, float f4, int i, int i2) {
        // A vertical LinearGradient. Both x values are 0, so the colour changes only with y,
        // running from top + f3 * size to top + f4 * size. CLAMP holds the end colours beyond that
        // span.
        Paint paint = new Paint(1);
        paint.setShader(new LinearGradient(0.0f, f3 * f2 + f, 0.0f, f4 * f2 + f, i, i2, Shader.TileMode.CLAMP));
        return paint;
    }

    public static final void drawScaledLine(float left, float size, float top, float x1, float y1, float x2, float y2, Canvas canvas, Paint paint) {
        // Each endpoint is mapped with the same formula as mapX/mapY. For example, with left 20,
        // top 0 and size 60, the point (0.5,0.25) becomes (50,15).
        canvas.drawLine(x1 * size + left, y1 * size + top, x2 * size + left, y2 * size + top, paint);
    }

    public static void drawSegment(float left, float size, float top, float x1, float y1, float x2, float y2, Canvas canvas, Paint paint) {
        // Passes its arguments on unchanged to drawScaledLine.
        drawScaledLine(left, size, top, x1, y1, x2, y2, canvas, paint);
    }

    // Maps a fraction of the icon's square onto canvas coordinates.
    public static final float mapX(float origin, float size, float fraction) {
        // For example, origin 20, size 60 and fraction 0.5 give 50.
        return fraction * size + origin;
    }

    public static final float mapY(float origin, float size, float fraction) {
        // Uses the same formula as mapX. Origin 10, size 60 and fraction 0.25 give 25.
        return fraction * size + origin;
    }

    /**
     * Draws a top-down drivetrain, with the front axle at y 0.2 and the rear at 0.8, joined
     * through a centre body. Parts that are driven use activeColor and undriven ones use
     * inactiveColor. The passed paint supplies stroke width, caps and joins for the lines, and the
     * two stroke paints copy it so its colour is not changed.
     */
    public static void drawDrivetrain(Canvas canvas, float size, float left, float top, int activeColor, int inactiveColor, String str, Paint paint) {
        String mode;
        // A null mode is drawn as "2H": only the rear axle is driven, and the body is left
        // unlocked.
        if (str == null) {
            mode = "2H";
        } else {
            mode = str;
        }
        Pair[] axles = new Pair[2];
        // The mode string is read three ways. A leading "4" marks four-wheel drive, a trailing
        // "Lc" marks the locked centre, and only the exact value "4LLc" adds the low-range "L". So
        // "4H" gives four-wheel and unlocked, and "4LLc" sets all three flags.
        boolean fourWheel = StringSearch.startsWith(mode, "4", false);
        boolean locked = StringSearch.endsWith(mode, "Lc", false);
        boolean lowRange = mode.equals("4LLc");
        Paint paint2 = new Paint(paint);
        paint2.setColor(activeColor);
        Paint paint3 = new Paint(paint);
        paint3.setColor(inactiveColor);
        Paint paint4 = new Paint(1);
        paint4.setColor(activeColor);
        paint4.setStyle(Paint.Style.FILL);
        Paint paint5 = new Paint(paint4);
        paint5.setColor(inactiveColor);
        // The front axle is active only in four-wheel mode. The rear axle is always active, so
        // "2H" shows the front in inactiveColor.
        axles[0] = new Pair(Float.valueOf(0.2f), Boolean.valueOf(fourWheel));
        axles[1] = new Pair(Float.valueOf(0.8f), Boolean.TRUE);
        for (Pair pair : (List<Pair>) ArrayUtils.listOf(axles)) {
            float floatValue = ((Number) pair.first).floatValue();
            boolean active = (Boolean) pair.second;
            float yAxis = mapY(top, size, floatValue);
            canvas.drawLine(mapX(left, size, 0.22f), yAxis, mapX(left, size, 0.78f), yAxis, active ? paint2 : paint3);
            // Each axle has a filled rounded wheel at both ends, at x 0.1 and 0.9. Each wheel is
            // 0.14 wide and 0.26 tall, centred on the axle line.
            for (float wheelXFract : new float[]{0.1f, 0.9f}) {
                RectF wheelRect = new RectF(mapX(left, size, wheelXFract - 0.07f), mapY(top, size, floatValue - 0.13f), mapX(left, size, wheelXFract + 0.07f), mapY(top, size, floatValue + 0.13f));
                float r = 0.03f * size;
                canvas.drawRoundRect(wheelRect, r, r, active ? paint4 : paint5);
            }
        }
        float halfSize = 0.5f * size;
        // Despite its name, yAxis2 is the x of the square's centre, the same value as mapX(left,
        // size, 0.5). Both driveshafts run vertically along it.
        float yAxis2 = halfSize + left;
        float bodyBottom = mapY(top, size, 0.58f);
        // The rear shaft, from the rear axle up to the body's bottom, is always drawn active. The
        // front shaft, from the body's top to the front axle, is active only in four-wheel mode.
        canvas.drawLine(yAxis2, mapY(top, size, 0.8f), yAxis2, bodyBottom, paint2);
        float bodyTop = mapY(top, size, 0.42f);
        canvas.drawLine(yAxis2, bodyTop, yAxis2, mapY(top, size, 0.2f), fourWheel ? paint2 : paint3);
        RectF bodyRect = new RectF(mapX(left, size, 0.4f), bodyTop, mapX(left, size, 0.6f), bodyBottom);
        // When locked, the body is filled with the active colour. A 180-degree arc over it,
        // sweeping from the left through the top, acts as a padlock shackle.
        if (locked) {
            canvas.drawRect(bodyRect, paint4);
            // The lock rect's bottom, halfSize + top, equals mapY(top, size, 0.5), so the shackle
            // ends at the vertical middle of the body.
            RectF lockRect = new RectF(mapX(left, size, 0.43f), mapY(top, size, 0.33f), mapX(left, size, 0.57f), halfSize + top);
            Paint lockPaint = new Paint(paint2);
            lockPaint.setStrokeWidth(0.05f * size);
            canvas.drawArc(lockRect, 180.0f, 180.0f, false, lockPaint);
        } else {
            // When unlocked, the body is drawn with a stroke paint, so it appears only as an
            // outline. The outline is active in four-wheel mode and inactive otherwise.
            canvas.drawRect(bodyRect, !fourWheel ? paint3 : paint2);
        }
        if (lowRange) {
            // The "L" is left-aligned at x 0.66, just right of the body. Its baseline sits on the
            // body's bottom edge, and it is filled in the active colour.
            Paint paint6 = new Paint(paint4);
            paint6.setTextAlign(Paint.Align.LEFT);
            paint6.setTextSize(0.26f * size);
            paint6.setTypeface(GaugeStyle.condensedBold);
            canvas.drawText("L", mapX(left, size, 0.66f), bodyBottom, paint6);
        }
    }
}
