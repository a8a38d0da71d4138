/*
 * Builds a fault-code screen in code: a title row with re-read, clear and close buttons, a status
 * line, and a scrolling list that rows are added to. The shared session comes from stateLazy, and
 * refresh() uses its connection state to choose between showing a connect prompt and clearing the
 * list to install a FaultsRenderer for this activity. onCreate must build status and list before
 * refresh() runs, because every method that touches them fails while they are still null.
 */
package com.minenia.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.CommonUtils;
import unnamed.Action;
import unnamed.ActionClickListener;
import unnamed.AppHelper;
import unnamed.ConnectionState;
import unnamed.CoreUtils;
import unnamed.DashUtils;
import unnamed.DashboardStore;
import unnamed.EmptyList;
import unnamed.FaultsAction;
import unnamed.FaultsRenderer;
import unnamed.ClickHandler2;
import unnamed.SessionHolder;
import unnamed.Strings;
import unnamed.SynchronizedLazy;

public final class FaultsActivity extends Activity {
    /**
     * Starts as the shared empty list instead of null.
     */
    public Object faults = EmptyList.INSTANCE;
    public LinearLayout list;
    public TextView status;
    /**
     * Resolved on the first getValue(); refresh() casts the result to SessionHolder, so the action
     * with code 0 has to yield the session.
     */
    public final SynchronizedLazy stateLazy =
            new SynchronizedLazy(new FaultsAction(this, 0));

    // Adds a locked row for a feature that is only available in the PRO version.
    public final void addLockedRow(String name) {
        // Read once into a local so that the null check and the addView below act on the same
        // reference.
        LinearLayout linearLayout = this.list;
        if (linearLayout == null) {
            // Reached only when onCreate has not built the list yet; the row is then never added.
            AppHelper.throwUninitialized("list");
            throw null;
        }
        // Bold amber text that goes through the theme adjustment like every other color on this
        // screen, with the name between a prefix symbol and a PRO suffix.
        TextView textView = createTextView(CommonUtils.concatThree("\ud83d\udd12 ", name, "  \u00b7  PRO"), 16.0f, DashUtils.adjustColorForTheme(Color.rgb(251, 191, 36)), true);
        // The extra top padding separates each locked entry from the row above it.
        textView.setPadding(0, dpToPx(14), 0, dpToPx(2));
        // The click handler receives the same name, so each locked row reports its own feature.
        textView.setOnClickListener(new ClickHandler2(this, name, 4));
        linearLayout.addView(textView);
    }

    public final void refresh() {
        // Only a LIVE connection is read. Any other state leaves the current list as it is and
        // only shows the connect prompt.
        if (((SessionHolder) this.stateLazy.getValue()).state.state != ConnectionState.LIVE) {
            TextView textView = this.status;
            if (textView == null) {
                AppHelper.throwUninitialized("status");
                throw null;
            }
            Strings strings = Strings.INSTANCE;
            textView.setText(strings.translate("Conecte o adaptador com a ignição ligada para ler as falhas."));
            return;
        }
        TextView textView2 = this.status;
        if (textView2 != null) {
            Strings strings2 = Strings.INSTANCE;
            textView2.setText(strings2.translate("Lendo os módulos… (alguns segundos)"));
            LinearLayout linearLayout = this.list;
            if (linearLayout != null) {
                // Old rows are removed before the new renderer is installed, so rows from an
                // earlier read never mix with the next one.
                linearLayout.removeAllViews();
                SessionHolder sessionHolderState = (SessionHolder) this.stateLazy.getValue();
                // Stores a FaultsRenderer bound to this activity in the session's maxValue field
                // and returns at once; this method does not wait for any result.
                sessionHolderState.faultListener = new FaultsRenderer(this, 0);
                return;
            }
            AppHelper.throwUninitialized("list");
            throw null;
        }
        AppHelper.throwUninitialized("status");
        throw null;
    }

    public final int dpToPx(int dp) {
        // Truncates toward zero: with density 2.75, 14 dp gives 38.5, which becomes 38 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Unlike the Learn screen's version, this adds no padding; callers set padding themselves, as
     * addLockedRow does.
     */
    public final TextView createTextView(String text, float textSize, int color, boolean bold) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setTextColor(color);
        if (bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return textView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme and locale are applied before any view exists, because each color and translated
        // text below is computed once, when its view is made.
        DashUtils.applyTheme(this);
        DashboardStore.applyLocale(this);
        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        linearLayout.setBackgroundColor(DashUtils.adjustColorForTheme(-16777216));
        linearLayout.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
        // Configuration orientation 1 is portrait.
        final boolean isPortrait = getResources().getConfiguration().orientation == 1;
        final LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setOrientation(0);
        linearLayout2.setGravity(16);
        // In portrait the buttons get their own scrollable row; otherwise they share the title row.
        final LinearLayout linearLayout3 = isPortrait ? new LinearLayout(this) : linearLayout2;
        linearLayout3.setOrientation(0);
        Strings strings = Strings.INSTANCE;
        // Zero width with weight 1 gives the title all leftover width, which pushes the buttons in
        // a shared landscape row to the end.
        linearLayout2.addView(createTextView(strings.translate("Falhas da ECU"), 22.0f, DashUtils.adjustColorForTheme(-1), true), new LinearLayout.LayoutParams(0, -2, 1.0f));
        // FaultsAction codes 2, 3 and 4 drive the re-read, clear and close buttons; code 0 of the
        // same class supplies the session.
        linearLayout3.addView(makeButton(strings.translate("Ler de novo"), new FaultsAction(this, 2)));
        linearLayout3.addView(makeButton(strings.translate("Apagar falhas do motor"), new FaultsAction(this, 3)));
        linearLayout3.addView(makeButton(strings.translate("Fechar"), new FaultsAction(this, 4)));

        linearLayout.addView(linearLayout2);
        // Only the separate portrait row is wrapped in a horizontal scroller. In landscape,
        // linearLayout3 is the title row, which was already added.
        if (isPortrait) {
            final HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
            horizontalScrollView.addView(linearLayout3);
            linearLayout.addView(horizontalScrollView);
        }
        TextView textViewCreateTextView = createTextView("", 15.0f, DashUtils.adjustColorForTheme(Color.rgb(223, 229, 236)), false);
        this.status = textViewCreateTextView;
        linearLayout.addView(textViewCreateTextView);

        LinearLayout linearLayout5 = new LinearLayout(this);
        linearLayout5.setOrientation(1);
        // Stored in the field first, because refresh() and addLockedRow reach the list only
        // through it.
        this.list = linearLayout5;
        final ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayout6 = this.list;
        if (linearLayout6 != null) {
            scrollView.addView(linearLayout6);
            // Height 0 with weight 1 makes the scroller fill whatever height the header and status
            // leave.
            linearLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
            setContentView(linearLayout);
            CoreUtils.preserveInsetPadding(linearLayout);
            // The first read starts as soon as the screen is built, or the connect prompt appears
            // when the link is not LIVE.
            refresh();
            return;
        }
        AppHelper.throwUninitialized("list");
        throw null;
    }

    public final Button makeButton(String text, Action onClick) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setOnClickListener(new ActionClickListener(onClick, 4));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(dpToPx(8));
        button.setLayoutParams(layoutParams);
        return button;
    }
}
