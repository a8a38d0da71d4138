/*
 * Draws a music card with a disc and halo, fitted text and three round buttons, using the
 * MediaState held in nowPlaying. layout places the buttons from the right edge. pickIndex and
 * drawContent both read buttonRects, so layout has to run first; drawBackground calls it on every
 * background draw. drawContent draws the disc, picks one of three text blocks from the media
 * state, then the buttons and a progress bar.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;

/**
 * Cartão de MÚSICA: disco com halo colorido, título/artista/fonte com auto-fit
 * e 3 botões redondos (▮◀ · ▶/❚❚ · ▶▮).
 *
 * Lê o estado de {@link MediaState}.
 */
public final class MusicControlView extends ChartElement {
    /**
     * Index 0 is previous, 1 is play/pause and 2 is next; all are zero rectangles until layout
     * runs.
     */
    public final RectF[] buttonRects = new RectF[]{new RectF(), new RectF(), new RectF()};
    public final Path iconPath = new Path();
    // Reutilizado a cada frame pela barra de progresso.
    public final RectF progressRect = new RectF();
    /**
     * Whole card area, replaced on each layout; pickIndex uses it as the fallback hit area.
     */
    public RectF bounds = new RectF();

    // Snapshot da mídia atual.
    public MediaState nowPlaying;

    public MusicControlView(WidgetSpec slot, PidDef pid, GaugeStyle p) {
        super(slot, pid, p);
    }

    @Override public final boolean stepAnimation(long frameMs) { return false; } // sem animação própria

    public final void layout(float w, float h) {
        // Half-size of a side button. For example, w=1000 and h=100 give min(13, 32) = 13.
        float btn = Math.min(h * 0.13f, w * 0.032f);
        float cy = h * 0.5f;
        float gap = 8 * theme.baseScale;
        float right = w - 12 * theme.baseScale;
        // Buttons are placed right to left. With baseScale 1, w=1000 and h=100, next spans x
        // 962..988, play (half-size 16.9) spans 920.2..954, and previous spans 886.2..912.2.
        buttonRects[2].set(right - btn * 2, cy - btn, right, cy + btn);             // ▶▮ (avançar)
        float playW = btn * 1.3f;
        buttonRects[1].set(buttonRects[2].left - gap - playW * 2, cy - playW, buttonRects[2].left - gap, cy + playW); // ▶ (play/pause)
        buttonRects[0].set(buttonRects[1].left - gap - btn * 2, cy - btn, buttonRects[1].left - gap, cy + btn);       // ▮◀ (anterior)
        bounds = new RectF(0, 0, w, h);
    }

    @Override public final Integer pickIndex(float x, float y) {
        // margem de toque de 10× a escala em volta de cada botão
        float slop = 10 * theme.baseScale;
        for (int i = 0; i < buttonRects.length; i++) {
            RectF r = buttonRects[i];
            // os botões respondem -1, 0 e 1; o resto do cartão, 2
            if (x >= r.left - slop && x <= r.right + slop && y >= r.top - slop && y <= r.bottom + slop) return i - 1;
        }
        // A touch elsewhere on the card returns 2; outside the card returns null.
        if (bounds.contains(x, y)) return 2;
        return null;
    }

    /** Desenha título/artista com auto-fit: o {@link Paint} encolhe o tamanho
     *  (até 70%) pra caber na largura e, se ainda não couber, corta com reticências. */
    public final void drawFittedText(Canvas canvas, String text, float x, float baseline, float maxWidth, int color, float sizePx, boolean bold) {
        Paint p = newTextPaint(color, sizePx, bold, Paint.Align.LEFT);
        if (bold) p.setTypeface(GaugeStyle.labelTypeface);
        float w = p.measureText(text);
        if (w > maxWidth) {
            // The text shrinks in proportion to the overflow, with 70% as the floor. Width 200
            // into 100 gives 0.5, which is raised to 0.7 and still overflows, so the truncation
            // below runs.
            float scale = maxWidth / w;
            if (scale < 0.7f) scale = 0.7f;
            p.setTextSize(sizePx * scale);
        }
        String s = text;
        if (p.measureText(s) > maxWidth) {
            while (s.length() > 0 && p.measureText(s + "…") > maxWidth) s = TextUtils2.dropLast(1, s);
            s = s + "…";
        }
        canvas.drawText(s, x, baseline, p);
    }

    @Override public final void drawContent(Canvas canvas, float w, float h) {
        // layout runs here only while the first rectangle is still empty.
        if (buttonRects[0].isEmpty()) layout(w, h);
        // The field is read once so the whole frame draws from a single snapshot.
        MediaState np = nowPlaying;

        // The text block ends 10 × scale left of the previous button.
        float textRight = buttonRects[0].left - 10 * theme.baseScale;
        float disc = h * 0.30f;
        float discLeft = 12 * theme.baseScale;
        // The disc box is 0.30h wide and 0.30h tall, from 0.36h to 0.66h.
        RectF discRect = new RectF(discLeft, h * 0.36f, discLeft + disc, h * 0.66f);

        // ── Disco com halo colorido ──
        float cx = discRect.centerX(), cy = discRect.centerY();
        float halo = discRect.width() * 0.62f;
        float haloAlpha = (np != null && np.playing) ? 0.18f : 0.08f; // halo mais forte quando tocando
        canvas.drawCircle(cx, cy, halo, obtainFillPaint(CarProfileManager.colorWithAlpha(color, haloAlpha)));
        int glyph = (np != null && np.playing) ? color : CarProfileManager.colorWithAlpha(color, 0.6f);
        drawCachedIcon(canvas, "music", discRect, glyph, glyph, null);

        // ── Bloco de textos ──
        float textLeft = discRect.right + 14 * theme.baseScale;
        float textWidth = textRight - textLeft;
        // No media state shows a dash. A title shows title, artist and source line. Otherwise only
        // a status and a hint are shown.
        if (np == null) {
            drawFittedText(canvas, "—", textLeft, h * 0.5f, textWidth, theme.dimColor, h * 0.16f, true);
        } else if (np.title != null) {
            drawFittedText(canvas, np.title, textLeft, h * 0.45f, textWidth, theme.borderColor, h * 0.20f, true);
            String artist = np.artist != null ? np.artist : "";
            drawFittedText(canvas, artist, textLeft, h * 0.64f, textWidth, theme.dimColor, h * 0.14f, false);
            // fonte (+ celular pareado, se houver)
            String phone = np.phone != null ? "📱 " + np.phone : null;
            // listOfNotNull drops a missing source or phone; with both missing the line is empty.
            String meta = CollectionUtils2.joinToString(Lists.listOfNotNull(new String[]{np.source, phone}), "  ·  ", null, null, null, 62);
            drawFittedText(canvas, meta, textLeft, h * 0.82f, textWidth, CarProfileManager.colorWithAlpha(theme.dimColor, 0.8f), h * 0.10f, false);
        } else {
            // sem título: mostra só o estado
            String status = np.hasInfo ? Strings.translate("Nada tocando") : Strings.translate("Música");
            drawFittedText(canvas, status, textLeft, h * 0.48f, textWidth, theme.dimColor, h * 0.17f, true);
            String sub = np.phone != null ? Strings.format("📱 %s conectado", np.phone) : Strings.translate("Controle pelos botões");
            drawFittedText(canvas, sub, textLeft, h * 0.68f, textWidth, theme.dimColor, h * 0.11f, false);
        }

        // ── 3 botões (redondos com contorno; o central preenchido) ──
        for (int i = 0; i < buttonRects.length; i++) {
            RectF r = buttonRects[i];
            boolean primary = (i == 1);
            if (primary) {
                // The central button gets its outer glow only in smooth themes.
                if (theme.smooth) canvas.drawCircle(r.centerX(), r.centerY(), r.width() * 0.56f, obtainFillPaint(CarProfileManager.colorWithAlpha(color, 0.18f)));
                canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, obtainFillPaint(color));
            } else {
                canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, strokePaint(CarProfileManager.colorWithAlpha(theme.borderColor, 0.35f), 1.5f * theme.baseScale));
            }
            // The central glyph uses trackColor so it shows on the filled circle; the outlined
            // buttons use borderColor.
            int ink = primary ? theme.trackColor : theme.borderColor;
            boolean playing = np != null && np.playing;
            drawMediaGlyph(canvas, i, r.centerX(), r.centerY(), r.width() * 0.22f, playing, ink);
        }

        // ── Barra de progresso ──
        // Posição estimada pelo relógio local: SystemClock.elapsedRealtime desde a
        // última posição anunciada. Sem duração ou posição → não desenha.
        if (np != null && np.durationMs > 0 && np.positionMs >= 0) {
            // While playing, the time since positionAt is added. positionMs 30000, announced 5 s
            // ago, duration 120000 gives 35000, so frac is about 0.29.
            long now = np.positionMs + (np.playing ? (SystemClock.elapsedRealtime() - np.positionAt) : 0);
            // Clamping keeps the bar full if the estimate runs past the duration.
            float frac = AppHelper.coerceInRangeFloat((float) now / np.durationMs, 0f, 1f);
            RectF bar = progressRect;
            float pad = 12 * theme.baseScale;
            // A strip 3 × scale tall, from 7 down to 4 × scale above the bottom.
            bar.set(pad, h - 7 * theme.baseScale, w - pad, h - 4 * theme.baseScale);
            canvas.drawRoundRect(bar, theme.baseScale, theme.baseScale, obtainFillPaint(CarProfileManager.colorWithAlpha(theme.goodColor, 0.15f)));
            // The same rectangle is cut to the progress fraction and drawn over the track.
            bar.right = bar.left + bar.width() * frac;
            canvas.drawRoundRect(bar, theme.baseScale, theme.baseScale, obtainFillPaint(color));
        }
    }

    @Override public final void drawBackground(Canvas canvas, float w, float h) {
        super.drawBackground(canvas, w, h);
        // Laying out on every background draw keeps the button rectangles in step with the current
        // size.
        layout(w, h);
        float titleSize = Math.min(h * 0.12f, theme.baseScale * 12);
        String title = Strings.translate("MÚSICA");
        float scale = theme.baseScale;
        canvas.drawText(title, 12 * scale, scale * 8 + titleSize,
                ChartElement.createTextPaint(this, theme.dimColor, titleSize, Paint.Align.LEFT, 4));
    }

    /** Desenha o ícone (prev / play|pause / next) dentro de um botão, em {@code ink}. */
    private void drawMediaGlyph(Canvas canvas, int button, float cx, float cy, float s, boolean playing, int ink) {
        // The shared path is reset so no earlier glyph remains in it.
        Paint p = obtainFillPaint(ink);
        Path path = iconPath;
        path.reset();
        switch (button) {
            case 0: // prev: ▮◀
                // The triangle points left, with a bar drawn to its left.
                path.moveTo(cx + s * 0.7f, cy - s); path.lineTo(cx - s * 0.5f, cy); path.lineTo(cx + s * 0.7f, cy + s); path.close();
                canvas.drawRect(cx - s * 0.85f, cy - s, cx - s * 0.55f, cy + s, p);
                canvas.drawPath(path, p);
                break;
            case 1: // play/pause
                if (playing) {
                    // Pause bars span -0.75s..-0.2s and 0.2s..0.75s around the center.
                    float bw = s * 0.75f, gap = s * 0.2f;
                    canvas.drawRect(cx - bw, cy - s, cx - gap, cy + s, p);
                    canvas.drawRect(cx + gap, cy - s, cx + bw, cy + s, p);
                } else {
                    float o = s * 0.6f;
                    // The triangle points right, from -0.6s to +s horizontally.
                    path.moveTo(cx - o, cy - s); path.lineTo(cx + s, cy); path.lineTo(cx - o, cy + s); path.close();
                    canvas.drawPath(path, p);
                }
                break;
            case 2: // next: ▶▮
                // Mirror of the previous glyph: the triangle points right, with a bar on its
                // right.
                path.moveTo(cx - s * 0.7f, cy - s); path.lineTo(cx + s * 0.5f, cy); path.lineTo(cx - s * 0.7f, cy + s); path.close();
                canvas.drawRect(cx + s * 0.55f, cy - s, cx + s * 0.85f, cy + s, p);
                canvas.drawPath(path, p);
                break;
        }
    }
}
