/*
 * Shows a grid of reading cards, three to a row, each holding a large value and a smaller title.
 * After them come one locked card per entry in locked. setReadings rebuilds the grid only when the
 * sorted id list differs from the previous one. Otherwise it just rewrites the value texts through
 * cellsById. Card borders are coloured by the PID's status, and taps go to ClickHandler2.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minenia.ui.DiagnosticsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StatusCardView extends LinearLayout {
	public ValueConsumer onLockedTap;
	public final Palette theme;
	/**
	 * Used by dp to turn dp sizes into pixels.
	 */
	public final float density = getResources().getDisplayMetrics().density;
	/**
	 * The sorted id list of the grid now shown, compared on each setReadings call.
	 */
	public Object state = EmptyList.INSTANCE;
	/**
	 * Maps a PID id to a Pair of its value TextView and its title TextView, and is filled only for
	 * cards that have a PID.
	 */
	public final HashMap cellsById = new HashMap();
	public final HashMap pendingById = new HashMap();
	/**
	 * Pairs whose first element is a string key that is translated for the locked card's title and
	 * passed to its click handler.
	 */
	public List locked = EmptyList.INSTANCE;

	public static final int NO_FLAGS = 0;

	public StatusCardView(DiagnosticsActivity activity, Palette theme) {
		super(activity);
		this.theme = theme;
		// Vertical, so each row of cards stacks below the previous one.
		setOrientation(1);
	}

	public static String formatTitle(PidDef pid) {
		if (pid.unit.length() == 0) {
			Strings strings = Strings.INSTANCE;
			return strings.translate(pid.shortName);
		}
		Strings strings2 = Strings.INSTANCE;
		String translated = strings2.translate(pid.shortName);
		// For example, unit "km/h" gives the translated short name followed by " (km/h)". An empty
		// unit gives the bare translation.
		return CommonUtils.appendTwoAndGet(new StringBuilder().append(translated).append(" ("), pid.unit, ")");
	}

	public final LinearLayout.LayoutParams createParams() {
		// Width 0 with weight 1 makes the cards in a row share its width equally. A row holding
		// one card gives it the full width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(70), 1.0f);
		params.setMargins(dp(3), dp(3), dp(3), dp(3));
		return params;
	}

	public final int dp(int i) {
		// The result is truncated: at density 2.75, dp(3) is 8.25, which becomes 8.
		return (int) (i * this.density);
	}

	public final LinearLayout createCard(String title, String subtitle, PidDef pid) {
		TextView tv = new TextView(getContext());
		tv.setText(title);
		tv.setTextSize(22.0f);
		// -1 is opaque white. Gravity 17 is CENTER, and typeface style 1 is bold.
		tv.setTextColor(DashUtils.adjustColorForTheme(-1));
		tv.setGravity(17);
        tv.setTypeface(tv.getTypeface(), 1);
		tv.setMaxLines(1);

		TextView subtitleView = new TextView(getContext());
		subtitleView.setText(subtitle);
		subtitleView.setTextSize(11.0f);
		subtitleView.setTextColor(DashUtils.adjustColorForTheme(Color.rgb(150, 160, 175)));
		subtitleView.setGravity(17);
		subtitleView.setMaxLines(2);

		LinearLayout card = new LinearLayout(getContext());
		card.setOrientation(1);
		card.setGravity(17);
		card.setPadding(dp(4), dp(6), dp(4), dp(6));

		GradientDrawable background = new GradientDrawable();
		background.setColor(DashUtils.adjustColorForTheme(Color.rgb(28, 32, 44)));
		background.setCornerRadius(dp(6));

		// A card without a PID, or a PID without a status, gets the same grey border as code 2.
		PidStatus status = pid != null ? pid.status : null;
        int colorStatus;
		if (status == null) {
			colorStatus = -1;
		} else {
			// The status ordinal is mapped through SwitchMaps.statusCodes. Codes 1 to 4 pick
			// green, grey, amber and red.
			colorStatus = SwitchMaps.statusCodes[status.ordinal()];
		}
		int border;
        if (colorStatus != -1) {
            switch (colorStatus) {
                case 1:
                    border = DashUtils.adjustColorForTheme(Color.rgb(90, 200, 120));
                    break;
                case 2:
                    border = DashUtils.adjustColorForTheme(Color.rgb(70, 80, 100));
                    break;
                case 3:
                    border = DashUtils.adjustColorForTheme(Color.rgb(220, 170, 60));
                    break;
                case 4:
                    border = DashUtils.adjustColorForTheme(Color.rgb(220, 80, 80));
                    break;
                default:
                    // Any other mapped code throws rather than drawing a card.
                    throw new ParcelException();
            }
        } else {
            border = DashUtils.adjustColorForTheme(Color.rgb(70, 80, 100));
        }
		background.setStroke(dp(2), border);
		card.setBackground(background);

		card.addView(tv);
        card.addView(subtitleView);
		card.setLayoutParams(createParams());

		// Only PID cards are registered for value updates and get click kind 7. Locked cards
		// receive their listener from setReadings.
		if (pid != null) {
			HashMap cells = this.cellsById;
			Pair cell = new Pair(tv, subtitleView);
			cells.put(pid.id, cell);
            ClickHandler2 handler = new ClickHandler2(this, pid, 7);
			card.setOnClickListener(handler);
		}

		return card;
	}

	/**
	 * Shows the readings as cards, three a row, in displayOrder (FieldComparator 1), then a locked
	 * cell per Pro sensor. With the same sensors as before only the values are rewritten.
	 */
	public final void setReadings(List readings) {
		// Readings are keyed by PID id and sorted with FieldComparator(1), and that sorted id list
		// decides the column order.
		ArrayList byId = new ArrayList();
		for (Object item : readings) {
			byId.add(new Pair(((Reading) item).pid.id, item));
		}
		List sorted = CollectionUtils2.sortedWith(byId, new FieldComparator(1));
		ArrayList ids = new ArrayList();
		for (Object pair : sorted) {
			ids.add(((Pair) pair).first);
		}
		// The grid is rebuilt when it is empty or the ids changed. A change to locked alone does
		// not rebuild it.
		if (getChildCount() == 0 || !ids.equals(this.state)) {
			removeAllViews();
			this.cellsById.clear();
			ArrayList cards = new ArrayList();
			for (Object pair : sorted) {
				PidDef pid = ((Reading) ((Pair) pair).second).pid;
				// The value text starts empty and is filled by the loop at the end.
				cards.add(createCard("", formatTitle(pid), pid));
			}
			for (Pair cell : (List<Pair>) this.locked) {
				LinearLayout card = createCard("🔒", Strings.translate((String) cell.first), null);
				card.setOnClickListener(new ClickHandler2(this, (String) cell.first, 8));
				cards.add(card);
			}
			LinearLayout row = null;
			for (int i = 0; i < cards.size(); i++) {
				// A new horizontal row starts at every third card. Five readings plus two locked
				// cards make rows of 3, 3 and 1.
				if (i % 3 == 0) {
					row = new LinearLayout(getContext());
					addView(row);
				}
				row.addView((View) cards.get(i));
			}
		}
		// Whether or not the grid was rebuilt, the value texts below are refreshed on every call.
		this.state = ids;
		for (Object pair : sorted) {
			Reading reading = (Reading) ((Pair) pair).second;
			((TextView) ((Pair) this.cellsById.get(reading.pid.id)).first).setText(FuelUi.formatValue(reading));
		}
	}

	public final List<Pair> getLocked() {
		return this.locked;
	}

	public final ValueConsumer getOnLockedTap() {
		return this.onLockedTap;
	}

	/**
	 * A new list appears only at the next rebuild, which happens when the reading ids change.
	 */
	public final void setLocked(List<Pair> list) {
		AppHelper.checkNotNullParameter(list, "<set-?>");
		this.locked = list;
	}

	public final void setOnLockedTap(ValueConsumer value) {
		this.onLockedTap = value;
	}
}
