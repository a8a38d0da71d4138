/*
 * Draws a round dial gauge on an Android Canvas: a 270-degree arc open at the bottom, filled up to
 * the current value, with a triangular needle, a numeric readout, colored zones, labeled ticks and
 * a title. updateLayout derives the radius, center, stroke width, arc rectangle and sweep gradient
 * from the view size and stores them in fields that both drawing passes read. drawBackground
 * recomputes that layout on every call before painting the static face. drawContent computes it
 * only while radius is still zero, so it also works if it runs before any background pass.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Iterator;
import java.util.Locale;

public final class DialGauge extends ChartElement {
  /**
   * Canvas angles run clockwise from the positive x axis with y pointing down, so 135 degrees is
   * lower left and a 270-degree sweep ends at 45 degrees, lower right, leaving the gap at the
   * bottom.
   */
  public final float startAngle = 135.0F;
  public final float sweepAngle = 270.0F;
  /**
   * Rewritten in place by updateLayout; the track and filled arc use it directly and the zone ring
   * uses an inset copy.
   */
  public final RectF arcBounds = new RectF();
  /**
   * Null until updateLayout first runs; drawContent sets it on the filled arc paint.
   */
  public SweepGradient sweepShader;
  /**
   * Reset and rebuilt on each content pass instead of allocating a new Path per frame.
   */
  public final Path needlePath = new Path();
  public float radius;
  public float centerX;
  public float centerY;
  public float strokeWidth;

  public DialGauge(WidgetSpec widget, PidDef pid, GaugeStyle theme) {
    super(widget, pid, theme);
    AppHelper.checkNotNullParameter(theme, "p");
  }

  public final void updateLayout(float width, float height) {
    float minSide = Math.min(width, height);
    // Radius is 94% of half the shorter side; for a 400 by 300 view that is 150 * 0.94 = 141.
    float r = minSide / 2.0F * 0.94f;
    this.radius = r;
    this.centerX = width / 2.0F;
    // The center sits 4% of the radius below the middle; with r 141 and height 300, centerY is
    // 5.64 + 150 = 155.64.
    this.centerY = r * 0.04f + (height / 2.0F);
    float stroke = 0.075f * r;
    this.strokeWidth = stroke;
    RectF rectF = this.arcBounds;
    float halfStroke = stroke / 2.0f;
    // Insetting by half the stroke keeps the stroke's outer edge on the radius circle; with stroke
    // 0.075 * 141 = 10.575, the left edge is 200 - 141 + 5.2875 = 64.2875.
    rectF.set((centerX - r) + halfStroke, (centerY - r) + halfStroke, (centerX + r) - halfStroke,
        (centerY + r) - halfStroke);
    this.sweepShader = CoreUtils.createSweepGradient(this.centerX, this.centerY, this.startAngle, this.sweepAngle,
        this.theme.accentColor, this.theme.secondaryColor);
  }

  // Valor central, arco preenchido até o valor e ponteiro.
  @Override
  public final void drawContent(Canvas canvas, float width, float height) {
    // Covers a content pass that runs before drawBackground has set the layout.
    if (this.radius == 0.0F)
      this.updateLayout(width, height);

    // Número central grande, cor pelo valor.
    int color = this.colorForValue(this.value, this.theme.borderColor);
    String text = this.getDisplayText();
    float cx = this.centerX;
    float cy = this.centerY;
    float r = this.radius;
    Paint textPaint = ChartElement.createTextPaint(this, color, r * 0.34F, null, 8);
    float fitRadius = this.radius;
    ChartElement.fitTextSize(textPaint, text, 1.0f * fitRadius, fitRadius * 0.34F);
    ChartElement.drawCenteredText(canvas, text, cx, cy + r * 0.05f, textPaint);

    double value = this.displayValue;
    // A NaN value still shows the readout text but draws no arc and no needle.
    if (Double.isNaN(value))
      return;
    float norm = this.normalize(value);
    boolean smooth = this.theme.smooth;

    // Values normalized to 0.002 or less, under 0.54 degrees of sweep, draw no filled arc, though
    // the needle is still drawn.
    if (norm > 0.002F) {
      RectF rect = this.arcBounds;
      // Brilho: traço largo translúcido, desenhado primeiro para ficar abaixo.
      if (smooth) {
        Paint glow = this.strokePaint(CarProfileManager.colorWithAlpha(this.theme.secondaryColor, 0.22f),
            this.strokeWidth * 1.8f);
        glow.setStrokeCap(Paint.Cap.BUTT);
        canvas.drawArc(rect, this.startAngle, this.sweepAngle * norm, false, glow);
      }
      Paint filled = this.strokePaint(this.theme.accentColor, this.strokeWidth);
      // Butt caps end the arc exactly at the value angle instead of rounding past it.
      filled.setStrokeCap(Paint.Cap.BUTT);
      // Gradiente da cor de destaque para a secundária ao longo do arco.
      filled.setShader(this.sweepShader);
      canvas.drawArc(rect, this.startAngle, this.sweepAngle * norm, false, filled);
    }

    // Ponteiro triangular, com sombra opcional.
    double angle = Math.toRadians(this.startAngle + this.sweepAngle * norm);
    // The needle angle matches the end of the filled arc; the tip lies 1.4 stroke widths inside
    // the radius and the base at half the radius.
    float l = this.radius;
    float nT = this.strokeWidth * 1.4F;
    float nw = l * 0.025F; // meia-largura da base do ponteiro
    // (px, py) is the direction perpendicular to the needle scaled by nw, giving the two base
    // corners. Example: norm 0.5 gives 270 degrees, straight up; cos is 0 and sin is -1, so the
    // tip is directly above the center and the base is horizontal with px = nw and py = 0.
    float px = (float) (-Math.sin(angle) * nw);
    float py = (float) (Math.cos(angle) * nw);
    float nx = (float) (this.centerX + Math.cos(angle) * (0.5F * l));
    float ny = (float) (this.centerY + Math.sin(angle) * (0.5F * l));
    Path path = this.needlePath;
    path.reset();
    path.moveTo((float) (this.centerX + Math.cos(angle) * (l - nT)),
        (float) (Math.sin(angle) * (l - nT) + this.centerY));
    path.lineTo(nx + px, ny + py);
    path.lineTo(nx - px, ny - py);
    path.close();
    int cate = this.theme.needleColor;
    // The shadow is a translucent round-joined outline 1.5 times the base half-width, drawn before
    // the solid fill so it shows only around the edges.
    if (smooth) {
      Paint catePaint = this.strokePaint(CarProfileManager.colorWithAlpha(cate, 0.30f), nw * 1.5f);
      catePaint.setStrokeJoin(Paint.Join.ROUND);
      canvas.drawPath(path, catePaint);
    }
    canvas.drawPath(path, this.obtainFillPaint(cate));
  }

  // Mostrador: face, aro, arco de fundo, zonas coloridas, marcas com rótulos e
  // título.
  @Override
  public final void drawBackground(Canvas canvas, float width, float height) {
    super.drawBackground(canvas, width, height);
    // Recomputed on every background pass, so a size change updates the fields drawContent reads
    // afterwards.
    this.updateLayout(width, height);
    float rEdge = this.radius - this.strokeWidth * 1.6f; // borda do mostrador
    // Corpo do mostrador com gradiente radial e aro fino translúcido por cima.
    float cx = this.centerX;
    float cy = this.centerY;
    GaugeStyle theme = this.theme;
    Paint body = this.obtainFillPaint(theme.faceColor);
    // The face gradient is centered 0.3 rEdge above the middle with radius 1.3 rEdge, fading from
    // a half blend of face and tick colors to the track color.
    RadialGradient shader = new RadialGradient(this.centerX, this.centerY - rEdge * 0.3f, rEdge * 1.3f,
        CarProfileManager.blendColors(theme.faceColor, theme.tickColor, 0.5f),
        theme.trackColor, Shader.TileMode.CLAMP);
    body.setShader(shader);
    canvas.drawCircle(cx, cy, rEdge, body);
    int goodColor = theme.goodColor;
    float baseScale = theme.baseScale;
    canvas.drawCircle(this.centerX, this.centerY, rEdge,
        this.strokePaint(CarProfileManager.colorWithAlpha(goodColor, 0.18f), baseScale));
    // Arco de fundo (fraco).
    RectF rect = this.arcBounds;
    Paint bgPaint = this.strokePaint(CarProfileManager.colorWithAlpha(goodColor, 0.14f), this.strokeWidth);
    bgPaint.setStrokeCap(Paint.Cap.BUTT);
    // The full sweep is drawn faintly here; drawContent later paints the filled portion over the
    // same rectangle.
    canvas.drawArc(rect, this.startAngle, this.sweepAngle, false, bgPaint);

    // Zonas coloridas numa faixa fina, por dentro do arco.
    RectF ring = new RectF(rect);
    float inner = this.strokeWidth * 1.25f;
    ring.inset(inner, inner);
    Iterator iterator = this.spec.zones.iterator();
    while (iterator.hasNext()) {
      Zone zone = (Zone) iterator.next();
      float start = this.normalize(zone.from) * this.sweepAngle + this.startAngle;
      // Example: if normalize maps a zone's from to 0.8 and its to to 1.0, the zone starts at 0.8
      // * 270 + 135 = 351 degrees and sweeps 54.
      float sw = this.normalize(zone.to) * this.sweepAngle + this.startAngle - start;
      Paint paint = this.strokePaint(theme.resolveColor(theme.warnColor, zone.color), this.strokeWidth * 0.45f);
      paint.setStrokeCap(Paint.Cap.BUTT);
      canvas.drawArc(ring, start, sw, false, paint);
    }

    // Marcas: passo escolhido para o intervalo, dividido em cinco; as marcas
    // principais têm rótulo, dividido por 1000 quando o máximo chega a 1000.
    double max = this.maxValue;
    double min = this.minValue;
    double step0 = CoreUtils.niceStep(max - min);
    // step0 is the spacing of labeled ticks; major, despite its name, is the spacing of every
    // tick, one fifth of step0.
    double major = step0 / 5;
    Paint tickPaint = this.strokePaint(CarProfileManager.colorWithAlpha(goodColor, 0.55f), baseScale);
    Paint majorPaint = this.strokePaint(goodColor, baseScale * 2.0f);
    int dimColor = theme.dimColor;
    Paint labelPaint = ChartElement.createTextPaint(this, dimColor, this.radius * 0.11f, null, 8);
    double div = max >= 1000.0 ? 1000.0 : 1.0;
    // Ticks start at the first multiple of major at or above min. Example: if niceStep returned
    // 1000 for 0 to 8000, ticks fall every 200 and those at 0, 1000 and so on up to 8000 are
    // labeled 0 to 8.
    double tick = Math.ceil(min / major) * major;

    // The 1e-9 slack keeps rounding accumulated by repeated additions from dropping the tick at
    // max.
    double limit = 1.0E-9 + max;
    while (tick <= limit) {
      double angle = Math.toRadians(this.normalize(tick) * this.sweepAngle + this.startAngle);
      double t = tick / step0;
      // A tick is labeled when tick / step0 is within 1e-6 of an integer, tolerating the error
      // from adding major repeatedly.
      boolean isMajor = Math.abs(t - Math.rint(t)) < 1.0E-6;

      float r = this.radius;
      float innerEdge = r - this.strokeWidth * 2.1F;
      // Each tick ends 2.1 stroke widths inside the radius and extends toward the center by 0.08 r
      // when labeled or 0.035 r otherwise; outer is the end nearer the center.
      float outer = innerEdge - (isMajor ? r * 0.08F : r * 0.035F);

      float x1 = (float) (Math.cos(angle) * outer + this.centerX);
      float y1 = (float) (Math.sin(angle) * outer + this.centerY);
      float x2 = (float) (Math.cos(angle) * innerEdge + this.centerX);
      float y2 = (float) (Math.sin(angle) * innerEdge + this.centerY);

      canvas.drawLine(x1, y1, x2, y2, isMajor ? majorPaint : tickPaint);

      if (isMajor) {
        // Rótulo por dentro da marca principal.
        float labelRadius = outer - this.radius * 0.1f;
        // Labels sit a further 0.1 r inward and are divided by div, so a dial reaching 1000 shows
        // thousands.
        String num = CoreUtils.formatNumber(tick / div);
        float cx3 = (float) (Math.cos(angle) * labelRadius + this.centerX);
        float cy3 = (float) (Math.sin(angle) * labelRadius + this.centerY);
        ChartElement.drawCenteredText(canvas, num, cx3, cy3, labelPaint);
      }
      tick += major;
    }

    // Título com o multiplicador e, se diferente do título, a unidade.
    String label = this.label;
    if (div > 1.0)
      label = CommonUtils.concatTwo(label, " \u00d71000");
    ChartElement.drawCenteredText(canvas, label, this.centerX, this.centerY + this.radius * 0.3f,
        ChartElement.createTextPaint(this, dimColor, this.radius * 0.085f, null, 12));
    // The unit is drawn only when it is non-empty, labels are not divided, and it differs from the
    // lowercased label; label RPM with unit rpm hides it, while unit RPM with label RPM shows it.
    if (this.unit.length() > 0 && div == 1.0) {
      String lower = this.label.toLowerCase(Locale.ROOT);
      AppHelper.checkNotNullExpressionValue(lower, "toLowerCase(...)");
      if (!this.unit.equals(lower)) {
        ChartElement.drawCenteredText(canvas, this.unit,
            this.centerX, this.centerY + this.radius * 0.62f,
            ChartElement.createTextPaint(this, dimColor, this.radius * 0.08f, null, 12));
      }
    }
  }
}
