/*
 * Click handler for a refuel keypad key. Kind 0 edits whichever text is active, paid or liters,
 * stores it back and refreshes the display. Any other kind replaces the liters text with the key
 * minus its leading spaces and makes liters the active field.
 */
package unnamed;

import android.view.View;

import com.minenia.ui.RefuelActivity;

public final class RefuelKeypadListener implements View.OnClickListener {
    public final RefuelActivity activity;
    public final String key;
    public final int kind;

    public RefuelKeypadListener(RefuelActivity refuelActivity, String str, int i) {
        this.kind = i;
        this.activity = refuelActivity;
        this.key = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RefuelActivity refuelActivity = this.activity;
        String str = this.key;
        switch (this.kind) {
            case 0:
                boolean z = refuelActivity.paidActive;
                String str2 = refuelActivity.paidText;
                if (!z) {
                    str2 = refuelActivity.litersText;
                }
                // The backspace key drops the last character.
                if (AppHelper.areEqual(str, "⌫")) {
                    str2 = TextUtils2.dropLast(1, str2);
                } else if (AppHelper.areEqual(str, ",")) {
                    // A comma is added only once, and an empty field becomes "0," first.
                    if (!TextUtils2.contains(str2, ',')) {
                        if (str2.length() == 0) {
                            str2 = "0";
                        }
                        str2 = str2 + ',';
                    }
                } else if (TextUtils2.substringAfter(str2, ',', "").length() < 2 && str2.length() < 7) {
                    str2 = CommonUtils.concatTwo(str2, str);
                }
                if (refuelActivity.paidActive) {
                    refuelActivity.paidText = str2;
                } else {
                    refuelActivity.litersText = str2;
                }
                refuelActivity.updateDisplay();
                break;
            default:
                refuelActivity.litersText = TextUtils2.trimStart(str, ' ');
                refuelActivity.paidActive = false;
                refuelActivity.updateDisplay();
                break;
        }
    }
}
