/*
 * Shows a five-slide introductory guide in a fullscreen activity whose views are all built in
 * code. onCreate creates the views, keeps them in fields and calls updatePage, which reads the
 * slide at pageIndex and rewrites the icon or artwork, title, body, warning, buttons and page dots
 * from it. The last slide is handled specially: its body becomes a trial offer or an
 * active-license message depending on the license check, the warning appears, the Pro button may
 * appear, and skip is hidden. Every touch passes through a gesture detector before normal
 * dispatch, and the three footer buttons share one click listener class told apart by an integer.
 */
package com.minenia.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import unnamed.ArtView;
import unnamed.AppHelper;
import unnamed.ArrayUtils;
import unnamed.QuickGuideClickListener;
import unnamed.IndexIterator;
import unnamed.PageContent;
import unnamed.PageTouchListener;
import unnamed.StringSearch;
import unnamed.Strings;
import unnamed.TextUtils2;

public final class QuickGuideActivity extends Activity {
    /**
     * Fixed slide list built in the constructor. updatePage indexes it by pageIndex and treats its
     * final element as the last slide, so adding or removing entries changes which slide gets the
     * last-slide handling and how many dots are drawn.
     */
    public final List<PageContent> slides;
    public Button nextButton;
    /**
     * Current slide, starting at the default 0. It must stay between 0 and the last index of
     * slides, or slides.get throws. Each change needs a following updatePage call, because nothing
     * else refreshes the views.
     */
    public int pageIndex;
    public LinearLayout dotsLayout;
    /**
     * Stays null until the end of onCreate assigns it, which is why dispatchTouchEvent checks it
     * before use.
     */
    public GestureDetector swipeDetector;
    public Button proButton;
    public Button skipButton;
    public TextView warnView;
    public TextView bodyView;
    public TextView titleView;
    public ArtView artView;
    public TextView iconView;

    public QuickGuideActivity() {
        // Titles and bodies are stored untranslated and passed through the translator only when
        // displayed. The last entry's empty body is never shown, because updatePage substitutes a
        // license-dependent message on the last slide.
        slides = ArrayUtils.listOf(new PageContent[]{
            new PageContent("@obd_adapter", "Encaixe o adaptador", "Encaixe o adaptador OBD2 na tomada de diagn\u00f3stico, embaixo do painel, e ligue a igni\u00e7\u00e3o."),
            new PageContent("\ud83d\ude99", "Escolha seu carro", "Diga qual \u00e9 o seu carro. Pajero Full e Dakar 3.2 diesel e Full 3.8 V6 t\u00eam perfil completo; os outros carros mostram os sensores padr\u00e3o do motor."),
            new PageContent("\ud83d\udcf6", "Conecte", "Escolha o adaptador (Bluetooth ou Wi-Fi). Depois disso, o MineNia liga e reconecta sozinho."),
            new PageContent("\ud83d\udc46", "Seu painel", "Toque num bloco para trocar o sensor. Deslize para ver as outras telas. O resto fica no menu \u2261."),
            new PageContent("\u2705", "Pronto!", "")});
    }

    /**
     * Multiplies by the display density and truncates toward zero: 10 dp at density 2.625 gives
     * 26.25, returned as 26.
     */
    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Immersive sticky fullscreen with hidden navigation
        getWindow().getDecorView().setSystemUiVisibility(4102);
    }

    public final void updatePage() {
        PageContent s = slides.get(pageIndex);
        boolean last = pageIndex == ArrayUtils.lastIndex(slides);
        boolean pro = AppHelper.isProLicensed(this);
        // Icons starting with "@" name a drawn artwork instead of an emoji
        boolean isArt = StringSearch.startsWith(s.icon, "@", false);
        // Art slides clear and hide the text icon, and emoji slides hide the artwork. artName is
        // still assigned on every slide, even while artView is hidden, and invalidate makes it
        // redraw with the new name.
        iconView.setText(isArt ? "" : s.icon);
        iconView.setVisibility(isArt ? View.GONE : View.VISIBLE);
        artView.setVisibility(isArt ? View.VISIBLE : View.GONE);
        artView.artName = TextUtils2.removePrefix(s.icon, "@");
        artView.invalidate();

        titleView.setText(Strings.INSTANCE.translate(s.title));
        // On the last slide the slide's own body text is ignored, and the trial offer or the
        // active-Pro message is shown instead, chosen by the license check above.
        bodyView.setText(last
            ? !pro ? Strings.INSTANCE.translate("O MineNia é grátis. Quer ver tudo? Teste o Pro por 7 dias — não pede cartão nem cobra nada, e no fim volta sozinho para a versão grátis.") : Strings.INSTANCE.translate("Seu MineNia Pro está ativo.")
            : Strings.INSTANCE.translate(s.body));

        warnView.setVisibility(last ? View.VISIBLE : View.GONE);
        skipButton.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        // The Pro button appears only on the last slide and only without a Pro license, matching
        // the trial text in the body.
        proButton.setVisibility(last && !pro ? View.VISIBLE : View.GONE);
        nextButton.setText(Strings.INSTANCE.translate(last ? "Começar" : "Próximo"));
        // Dots are rebuilt from scratch on every call, one per slide, so their count follows the
        // size of slides.
        dotsLayout.removeAllViews();
        Iterator it = ArrayUtils.indices(slides).iterator();
        while (((IndexIterator) it).hasMore) {
            final int i = ((IndexIterator) it).nextInt();
            final ViewGroup viewGroup = dotsLayout;
            final View dot = new View((Context) this);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Shape 1 is GradientDrawable.OVAL, so each dot is a circle. The current page's dot is
            // cyan and the others are dark grey.
            gradientDrawable.setShape(1);
            Object obj = QuickGuideActivity.this.pageIndex == i ? new Integer(android.graphics.Color.rgb(34, 211, 238)) : new Integer(android.graphics.Color.rgb(60, 68, 78));
            gradientDrawable.setColor(((Number) obj).intValue());
            dot.setBackground((android.graphics.drawable.Drawable) gradientDrawable);
            // Each dot is 10 dp square with 5 dp margins on both sides, leaving 10 dp between
            // neighbouring dots.
            android.widget.LinearLayout.LayoutParams dotLp = new android.widget.LinearLayout.LayoutParams(QuickGuideActivity.this.dpToPx(10), QuickGuideActivity.this.dpToPx(10));
            dotLp.setMargins(QuickGuideActivity.this.dpToPx(5), 0, QuickGuideActivity.this.dpToPx(5), 0);
            viewGroup.addView(dot, (android.view.ViewGroup.LayoutParams) dotLp);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. This flag picks the top padding,
        // icon text size, artwork size and footer width below.
        boolean portrait = getResources().getConfiguration().orientation == 1;

        // Layout
        final LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.rgb(7, 9, 12));
        int padding = dpToPx(24);
        int topPadding = dpToPx(portrait ? 48 : 20);
        root.setPadding(padding, topPadding, dpToPx(24), dpToPx(20));

        // Icon elements configuration
        artView = new ArtView(this);
        artView.artName = "";
        iconView = new TextView(this);
        iconView.setTextSize(portrait ? 96.0f : 64.0f);
        iconView.setGravity(Gravity.CENTER);

        titleView = new TextView(this);
        titleView.setTextSize(26.0f);
        titleView.setTextColor(Color.rgb(34, 211, 238));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dpToPx(12), 0, dpToPx(8));

        bodyView = new TextView(this);
        bodyView.setTextSize(18.0f);
        bodyView.setTextColor(Color.rgb(220, 226, 232));
        bodyView.setGravity(Gravity.CENTER);
        bodyView.setLineSpacing(0.0f, 1.2f);

        warnView = new TextView(this);
        warnView.setText("\u26a0\ufe0f  " + Strings.INSTANCE.translate("Nunca mexa no app com o carro andando."));
        warnView.setTextSize(16.0f);
        warnView.setTextColor(Color.rgb(250, 204, 21));
        warnView.setTypeface(Typeface.DEFAULT_BOLD);
        warnView.setGravity(Gravity.CENTER);
        warnView.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(10));
        GradientDrawable stroke = new GradientDrawable();
        stroke.setCornerRadius(dpToPx(10));
        stroke.setStroke(dpToPx(2), Color.rgb(250, 204, 21));
        warnView.setBackground(stroke);

        // Image/Icon stack
        LinearLayout contentStack = new LinearLayout(this);
        contentStack.setOrientation(LinearLayout.VERTICAL);
        contentStack.setGravity(Gravity.CENTER);

        contentStack.addView(iconView);
        LinearLayout.LayoutParams artParams = new LinearLayout.LayoutParams(dpToPx(portrait ? 180 : 160), dpToPx(portrait ? 180 : 160));
        artParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentStack.addView(artView, artParams);
        contentStack.addView(titleView, new LinearLayout.LayoutParams(-1, -2));

        ViewGroup.MarginLayoutParams bodyParams = new LinearLayout.LayoutParams(-1, -2);
        bodyParams.setMargins(dpToPx(8), 0, dpToPx(8), 0);
        contentStack.addView(bodyView, bodyParams);

        LinearLayout.LayoutParams warnParams = new LinearLayout.LayoutParams(-2, -2);
        warnParams.topMargin = dpToPx(16);
        warnParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentStack.addView(warnView, warnParams);
        // Zero height with weight 1 makes the content stack take all vertical space left over by
        // the dots row and footer, keeping those at the bottom.
        root.addView(contentStack, new LinearLayout.LayoutParams(-1, 0, 1.0f));

        // dotsLayout indicator row
        dotsLayout = new LinearLayout(this);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotsLayout.setGravity(Gravity.CENTER);
        dotsLayout.setPadding(0, dpToPx(8), 0, dpToPx(12));
        root.addView(dotsLayout);

        final LinearLayout footerRow = new LinearLayout(this);
        footerRow.setOrientation(LinearLayout.HORIZONTAL);
        footerRow.setGravity(Gravity.CENTER_VERTICAL);

        skipButton = new Button(this);
        skipButton.setText(Strings.INSTANCE.translate("Pular"));
        skipButton.setAllCaps(false);
        // All three buttons use the same listener class, told apart only by the integer passed
        // along with the activity.
        skipButton.setOnClickListener(new QuickGuideClickListener(this, 0));

        proButton = new Button(this);
        proButton.setText(Strings.INSTANCE.translate("Conhecer o Pro"));
        proButton.setAllCaps(false);
        proButton.setOnClickListener(new QuickGuideClickListener(this, 1));

        nextButton = new Button(this);
        nextButton.setAllCaps(false);
        nextButton.setOnClickListener(new QuickGuideClickListener(this, 2));

        footerRow.addView(skipButton);
        // This weighted empty view absorbs spare width, keeping skip at the left and the Pro and
        // next buttons at the right.
        footerRow.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1.0f));
        footerRow.addView(proButton);
        footerRow.addView(nextButton);

        // In portrait the footer spans the full width. In landscape it is fixed at 640 dp and
        // centred by root's horizontal gravity.
        root.addView(footerRow, new LinearLayout.LayoutParams(portrait ? -1 : dpToPx(640), -2));

        swipeDetector = new GestureDetector((Context) this, new PageTouchListener(this, 2));

        setContentView(root);
        // Must run after every view field above is assigned, since updatePage dereferences them.
        // It also supplies the next button's text, which is left unset here.
        updatePage();
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        AppHelper.checkNotNullParameter(motionEvent, "ev");
        // Each event reaches the gesture detector first and then normal dispatch, so swipes are
        // seen anywhere, even over buttons, while taps still reach child views. The detector's own
        // result is ignored, and the return value comes only from normal dispatch.
        if (swipeDetector != null) {
            swipeDetector.onTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
