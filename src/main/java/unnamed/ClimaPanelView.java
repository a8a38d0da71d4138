package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Full-screen climate panel with two pages: page 0 shows the cabin readings, page 1 leaves room
 * for the music controls, whose area is reported through onMusicRect so the host can place its
 * media view there. A horizontal swipe (PageTouchListener mode 0) flips the page.
 */
public final class ClimaPanelView extends View {
    /** Page shown when nothing was saved; also read to force class loading before drawing. */
    public static final int DEFAULT_INDEX = 0;

    public final float density;
    public final String vehicleName;
    /** Left space in dp kept free for a side navigation bar. */
    public final float leftInsetDp;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF musicRect = new RectF();
    public final GestureDetector gestures;
    public ClimateState state;
    public int page = DEFAULT_INDEX;
    public ValueConsumer onPage;
    public ValueConsumer onMusicRect;

    public ClimaPanelView(Context context, String vehicleName, float leftInsetDp) {
        super(context);
        this.vehicleName = vehicleName;
        this.leftInsetDp = leftInsetDp;
        this.density = context.getResources().getDisplayMetrics().density;
        this.gestures = new GestureDetector(context, new PageTouchListener(this, 0));
        setBackgroundColor(CarProfileManager.getBackgroundColor());
    }

    public int getPage() {
        return this.page;
    }

    public void setPage(int page) {
        // Only two pages exist; anything saved by an older version falls back to the first
        int next = page == 1 ? 1 : 0;
        if (next != this.page) {
            this.page = next;
            reportMusicRect();
            invalidate();
        }
    }

    public ValueConsumer getOnPage() {
        return this.onPage;
    }

    public void setOnPage(ValueConsumer listener) {
        this.onPage = listener;
    }

    public void setOnMusicRect(ValueConsumer listener) {
        this.onMusicRect = listener;
        reportMusicRect();
    }

    public void setState(ClimateState state) {
        this.state = state;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reportMusicRect();
    }

    /** The music area is the lower part of page 1; on page 0 it collapses so the media view hides. */
    public void reportMusicRect() {
        float left = this.leftInsetDp * this.density;
        if (this.page == 1 && getWidth() > 0) {
            float pad = 16 * this.density;
            this.musicRect.set(left + pad, getHeight() * 0.35f, getWidth() - pad, getHeight() - pad);
        } else {
            this.musicRect.set(0, 0, 0, 0);
        }
        ValueConsumer listener = this.onMusicRect;
        if (listener != null) {
            listener.accept(new RectF(this.musicRect));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = this.leftInsetDp * this.density;
        float width = getWidth() - left;
        float cx = left + width / 2;
        Paint p = this.paint;
        p.setTextAlign(Paint.Align.CENTER);
        p.setTypeface(GaugeStyle.condensedBold);
        p.setColor(DashUtils.adjustColorForTheme(Color.rgb(150, 160, 170)));
        p.setTextSize(18 * this.density);
        String title = this.vehicleName == null ? Strings.translate("Climatização")
                : Strings.translate("Climatização") + " · " + this.vehicleName;
        canvas.drawText(title, cx, 40 * this.density, p);
        if (this.page == 1) {
            return;
        }
        ClimateState s = this.state;
        CabinReading r = s == null ? null : s.reading;
        if (s == null || s.unavailable) {
            p.setTextSize(20 * this.density);
            String msg = s == null || s.status == null || s.status.isEmpty() ? Strings.translate("Aguardando ignição") : s.status;
            canvas.drawText(msg, cx, getHeight() / 2f, p);
            return;
        }
        // Cabin temperature is the headline; the rest are small rows under it
        p.setColor(DashUtils.adjustColorForTheme(Color.rgb(244, 247, 251)));
        p.setTextSize(72 * this.density);
        canvas.drawText(formatTemp(r == null ? null : r.cabin), cx, getHeight() * 0.42f, p);
        String[] rows = {
                Strings.translate("Externa") + ": " + formatTemp(r == null ? null : r.outside),
                Strings.translate("Água") + ": " + formatTemp(s.coolant != null ? s.coolant : (r == null ? null : r.water)),
                Strings.translate("Ventilação") + ": " + (r == null || r.fan == null ? "--" : String.valueOf(r.fan)),
                Strings.translate("Mistura") + ": " + (r == null || r.getMixPercent() == null ? "--" : r.getMixPercent() + "%"),
                Strings.translate("Ar-condicionado") + ": " + (s.compressor == null ? "--"
                        : Strings.translate(s.compressor ? "Ligado" : "Desligado")),
        };
        p.setColor(DashUtils.adjustColorForTheme(Color.rgb(34, 211, 238)));
        p.setTextSize(20 * this.density);
        float y = getHeight() * 0.55f;
        for (String row : rows) {
            canvas.drawText(row, cx, y, p);
            y += 30 * this.density;
        }
    }

    public static String formatTemp(Double celsius) {
        return celsius == null ? "--" : String.format(Locale.US, "%.0f°C", celsius);
    }
}
