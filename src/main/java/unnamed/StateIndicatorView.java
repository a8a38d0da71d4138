/*
 * Draws an indicator light that shows either one of a list of configured states or a plain lit or
 * unlit light. When states exist, onSettingsChanged checks them in order against the incoming
 * readings and stores the index of the first match, and drawContent draws that state's icon or
 * text. When no state matches and showOff is set, it draws state 0 dimmed in the shadow color.
 * Without states, onDataChanged keeps the latest finite number in value2. drawContent then lights
 * the icon in the primary color when the inherited value is non-zero, or in the secondary color
 * when only the secondary value is non-zero, and otherwise dims it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Luz acesa / apagada. Com estados configurados, mostra o primeiro estado
 * cuja leitura casa; sem estados, acende pelo valor primário ou secundário.
 */
public final class StateIndicatorView extends ChartElement {

    /**
     * Both colors are resolved once in the constructor from the theme's text color and the spec's
     * colors.
     */
    public final int primaryColor;
    public final int secondaryColor;
    /** Índice do estado ativo; null quando nenhum casa. */
    public Integer selectedIndex;
    /**
     * Latest finite number from onDataChanged, or null; drawContent reads it as the secondary
     * value only when spec.secondaryPid is set.
     */
    public Double value2;
    /**
     * Reused on every draw, and drawContent sets it before each icon draw.
     */
    public final RectF bounds4 = new RectF();

    public StateIndicatorView(final WidgetSpec spec, final PidDef pid, final GaugeStyle style) {
        super(spec, pid, style);
        this.primaryColor = style.resolveColor(style.textColor, spec.onColor);
        this.secondaryColor = style.resolveColor(style.textColor, spec.secondaryColor);
    }

    @Override public final void onSettingsChanged(final Map values) {
        final WidgetSpec spec = this.spec;
        // With no states there is nothing to select, and selectedIndex keeps its previous value.
        if (spec.states.isEmpty()) { return; }
        // lookup.accept(pid) gives a Double for that PID from values, or null.
        ActionLambda lookup = new ActionLambda(10, values);
        List states = spec.states;
        Iterator candidates = states.iterator();

        // Counts the states already rejected: break leaves it on the matching state, and running
        // out of states sets it to -1.
        int selectedIndex = 0;
        while (true) {
            if (!candidates.hasNext()) {
                selectedIndex = -1;
                break;
            }

            final IconState state = (IconState) candidates.next();
            final String targetValue = state.value;
            String targetLabel = null;
            if (targetValue != null) {
                targetLabel = TextUtils2.trim(targetValue).toString();
            }

            final String targetPidId = state.pid;
            // A non-blank target value is tried first as text and then as a number.
            if (targetLabel != null && targetLabel.length() != 0) {
                Reading reading = (Reading) values.get(targetPidId);
                Value readingValue = reading != null ? reading.value : null;
                TextElement textElement = readingValue instanceof TextElement ? (TextElement) readingValue : null;
                String text = null;
                if (textElement != null) {
                    text = textElement.text;
                }

                // Text matching ignores case and surrounding whitespace, so the target " on "
                // matches the reading "ON".
                if (text != null) {
                    String labelText = TextUtils2.trim(text).toString();
                    if (labelText.equalsIgnoreCase(targetLabel)) {
                        break;
                    }
                }

                // Commas become dots, so "1,5" parses as 1.5 and must exactly equal the PID's
                // number.
                Number nv = NumberParser.toDoubleOrNull(StringSearch.replace(targetLabel, ',', '.'));
                if (nv != null) {
                    double v = nv.doubleValue();
                    Double stateValue = (Double) lookup.accept(targetPidId);
                    if (stateValue != null && v == stateValue.doubleValue()) {
                        break;
                    }
                }
            } else {
                // Without a target value, any non-zero number selects the state, and a missing
                // reading counts as 0.
                Double stateValue = (Double) lookup.accept(targetPidId);
                double v = stateValue != null ? stateValue.doubleValue() : 0.0;
                if (v != 0.0) {
                    break;
                }
            }

            ++selectedIndex;
        }

        final Integer index = selectedIndex;
        // -1 becomes null so that drawContent can tell no match apart from state 0.
        this.selectedIndex = selectedIndex >= 0 ? index : null;
    }

    @Override public final void onDataChanged(final Reading reading) {
        // Only NumberValue readings are kept; text readings, a null reading, NaN and infinities
        // all set value2 to null.
        final Value readingValue = reading != null ? reading.value : null;
        final NumberValue number = readingValue instanceof NumberValue ? (NumberValue) readingValue : null;
        Double result = null;
        if (number != null) {
            final Double v = number.value;
            if (!Double.isInfinite(v.doubleValue()) && !Double.isNaN(v.doubleValue())) {
                result = v;
            }
        }

        this.value2 = result;
    }

    @Override public final void drawBackground(final Canvas canvas, final float width, final float height) {}

    @Override public final boolean stepAnimation(final long nowMs) {
        return false;
    }

    @Override public final void drawContent(final Canvas canvas, final float width, final float height) {
        final WidgetSpec spec = this.spec;
        final RectF bounds = this.bounds4;
        final int primaryColor = this.primaryColor;
        String icon = spec.icon;
        String label = this.label;
        final GaugeStyle theme = this.theme;
        if (!spec.states.isEmpty()) {
            final Integer selected = this.selectedIndex;
            // With no match, state 0 supplies the icon and texts for the dimmed look.
            int index = selected != null ? selected.intValue() : 0;

            final IconState state = (IconState) spec.states.get(index);
            // With no match and showOff off, nothing is drawn at all.
            if (selected != null || spec.showOff) {
                int tint;
                if (selected == null) {
                    // No match draws in the theme's shadow color, and a match uses the state's
                    // color resolved against primaryColor.
                    tint = theme.shadowColor;
                } else {
                    tint = theme.resolveColor(primaryColor, state.color);
                }

                // A state icon overrides spec.icon; otherwise spec.icon is kept.
                if (state.icon != null) {
                    icon = state.icon;
                }

                String stateText = state.text;
                if (stateText == null || TextUtils2.isBlank(stateText)) {
                    stateText = null;
                }

                // Without any icon only text is drawn, chosen in this order: the state's text,
                // then the state's value, then the element's label.
                if (icon == null) {
                    if (stateText == null) {
                        if (state.value != null) {
                            label = state.value;
                        }
                    } else {
                        label = stateText;
                    }

                    float centerX = width / 2.0F;
                    float centerY = height / 2.0F;
                    // Text starts at 32% of the height and gets 80% of the width to fit into.
                    float textSize = height * 0.32F;
                    Paint paint = createTextPaint(this, tint, textSize, null, 8);
                    fitTextSize(paint, label, width * 0.8F, textSize);
                    drawCenteredText(canvas, label, centerX, centerY, paint);
                    return;
                }

                // The icon square is 66% of the shorter side: on a 200x100 widget it is 66 px,
                // centered at (100, 50), or at y 55 when a caption goes above it.
                final float size = Math.min(width, height) * 0.66F;
                float centerY;
                if (stateText != null) {
                    centerY = height * 0.55F;
                } else {
                    centerY = height * 0.5F;
                }

                float centerX = width / 2.0F;
                float half = size / 2.0F;
                bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);

                // The halo appears only for a matched state on a smooth theme, at 14% alpha with a
                // radius of 62% of the icon size.
                if (selected != null && theme.smooth) {
                    canvas.drawCircle(centerX, centerY, size * 0.62F, obtainFillPaint(CarProfileManager.colorWithAlpha(tint, 0.14F)));
                }

                drawCachedIcon(canvas, icon, bounds, tint, tint, null);
                if (stateText != null) {
                    // Caption size is the smaller of 15% of the height and 34% of the icon: with
                    // height 100 and icon 66 that is 15, and y = max(9, 22 - 8.25) = 13.75, which
                    // keeps the caption from being placed above the top edge.
                    float textSize = Math.min(0.15F * height, size * 0.34F);
                    float textY = Math.max(0.6F * textSize, bounds.top - textSize * 0.55F);
                    Paint paint = createTextPaint(this, tint, textSize, null, 8);
                    fitTextSize(paint, stateText, width * 0.9F, textSize);
                    drawCenteredText(canvas, stateText, centerX, textY, paint);
                    return;
                }
            }
        } else {
            // No states: the inherited value drives the primary light, and value2 counts only when
            // spec.secondaryPid is set.
            final Double it = this.value;
            Double second;
            if (spec.secondaryPid != null) {
                second = this.value2;
            } else {
                second = null;
            }
            final double primary = it != null ? it.doubleValue() : 0.0;
            LightState lightState;
            // A non-zero primary wins; otherwise a non-zero secondary gives SECONDARY, and both
            // zero or missing give OFF. For example, primary 0 and secondary 3 give SECONDARY in
            // secondaryColor.
            if (primary == 0.0) {
                if ((second != null ? second.doubleValue() : 0.0) == 0.0) {
                    lightState = LightState.OFF;
                } else {
                    lightState = LightState.SECONDARY;
                }
            } else {
                lightState = LightState.PRIMARY;
            }

            final boolean isOn = lightState != LightState.OFF;
            final boolean isSecondary = lightState == LightState.SECONDARY;
            int tint;
            if (isSecondary) {
                tint = this.secondaryColor;
            } else {
                tint = primaryColor;
            }

            final String onText = spec.onText;
            String text;
            // onText becomes a caption only in the PRIMARY state.
            if (lightState == LightState.PRIMARY) {
                text = onText;
            } else {
                text = null;
            }

            String iconName;
            // secondaryIcon replaces the icon only in the SECONDARY state, and only when it is
            // set.
            if (!isSecondary || (iconName = spec.secondaryIcon) == null) {
                iconName = icon;
            }

            if (iconName == null) {
                // Without an icon, onText replaces the label in every state, and the text dims to
                // the shadow color when OFF.
                if (onText != null) {
                    label = onText;
                }

                int color = isOn ? tint : theme.shadowColor;
                float centerX = width / 2.0F;
                float centerY = height / 2.0F;
                float textSize = height * 0.32F;
                Paint paint = createTextPaint(this, color, textSize, null, 8);
                fitTextSize(paint, label, width * 0.8F, textSize);
                drawCenteredText(canvas, label, centerX, centerY, paint);
                return;
            }

            final float size = Math.min(width, height) * 0.66F;
            float centerY;
            if (text != null) {
                // With a caption the icon moves up to 42% of the height, and the caption sits at
                // 86%.
                centerY = 0.42F * height;
            } else {
                centerY = height * 0.5F;
            }

            float centerX = width / 2.0F;
            float half = size / 2.0F;
            bounds.set(centerX - half, centerY - half, centerX + half, half + centerY);
            if (isOn && theme.smooth) {
                canvas.drawCircle(centerX, centerY, size * 0.62F, obtainFillPaint(CarProfileManager.colorWithAlpha(tint, 0.14F)));
            }

            int iconColor = isOn ? tint : theme.shadowColor;
            drawCachedIcon(canvas, iconName, bounds, iconColor, iconColor, null);
            if (text != null) {
                float textSize = 0.13F * height;
                // The caption always uses primaryColor, not the state tint.
                Paint paint = createTextPaint(this, primaryColor, textSize, null, 12);
                fitTextSize(paint, text, width * 0.9F, textSize);
                drawCenteredText(canvas, text, centerX, 0.86F * height, paint);
            }
        }
    }
}
