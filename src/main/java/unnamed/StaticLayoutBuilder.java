/*
 * Measures text for layout and caches each result. getMetrics decides once whether the text suits
 * BoringLayout, getEllipsizedText drops spans that do not affect metrics, and getDesiredWidth
 * combines the two into a width. getDesiredWidth calls the other two itself, so callers can use it
 * alone. A NaN in cachedWidth marks the width as not yet measured.
 */
package unnamed;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

public final class StaticLayoutBuilder {
    public float cachedDesiredWidth;
    public float cachedWidth;
    public BoringLayout.Metrics metrics;
    public boolean metricsComputed;
    public final TextPaint paint;
    public CharSequence ellipsizedText;
    public final CharSequence text;
    public final int textDirection;

    public StaticLayoutBuilder(CharSequence text, TextPaint paint, int textDirection) {
        this.text = text;
        this.paint = paint;
        this.textDirection = textDirection;
        this.cachedWidth = Float.NaN;
        this.cachedDesiredWidth = Float.NaN;
    }

    public final BoringLayout.Metrics getMetrics() {
        // The cache is guarded by metricsComputed rather than a null check, because null is a
        // valid cached answer meaning the text is not boring.
        if (!this.metricsComputed) {
            TextDirectionHeuristic heuristic = TextDirections.heuristicFor(this.textDirection);
            // API 33 and later pass the direction heuristic to isBoring. Earlier versions check
            // right-to-left text here and leave metrics null for it.
            if (Build.VERSION.SDK_INT >= 33) {
                this.metrics = TextLayoutCompat.createBoringMetrics(this.text, this.paint, heuristic);
            } else if (!heuristic.isRtl(this.text, 0, this.text.length())) {
                this.metrics = BoringLayout.isBoring(this.text, this.paint, null);
            } else {
                this.metrics = null;
            }
            this.metricsComputed = true;
        }
        return this.metrics;
    }

    public final CharSequence getEllipsizedText() {
        // Returns the cached copy once one has been stored.
        if (this.ellipsizedText != null) {
            return this.ellipsizedText;
        }
        CharSequence stripped = this.text;
        if (stripped instanceof Spanned) {
            Spanned spanned = (Spanned) stripped;
            if (SpanUtils.hasSpan(spanned, CharacterStyle.class)) {
                CharacterStyle[] spans = spanned.getSpans(0, stripped.length(), CharacterStyle.class);
                if (spans != null && spans.length != 0) {
                    // The text is copied only when the first span to remove is found, so text
                    // carrying only metric-affecting spans is returned unchanged.
                    SpannableString spannableString = null;
                    for (CharacterStyle characterStyle : spans) {
                        // Spans that change metrics, such as size spans, stay because they alter
                        // the measured width. All other character styles are removed from the
                        // copy.
                        if (!(characterStyle instanceof MetricAffectingSpan)) {
                            if (spannableString == null) {
                                spannableString = new SpannableString(stripped);
                            }
                            spannableString.removeSpan(characterStyle);
                        }
                    }
                    if (spannableString != null) {
                        stripped = spannableString;
                    }
                }
            }
        }
        this.ellipsizedText = stripped;
        return stripped;
    }

    public final float getDesiredWidth() {
        float width;
        if (!Float.isNaN(this.cachedWidth)) {
            return this.cachedWidth;
        }
        BoringLayout.Metrics boringMetrics = getMetrics();
        // A null metrics object, or a negative boring width, falls through to
        // Layout.getDesiredWidth on the stripped text, rounded up.
        if (boringMetrics != null) {
            width = (float) boringMetrics.width;
        } else {
            width = -1.0f;
        }
        if (width < 0.0f) {
            int length = getEllipsizedText().length();
            width = (float) Math.ceil(Layout.getDesiredWidth(getEllipsizedText(), 0, length, this.paint));
        }
        // A zero width gets no padding and is cached as 0.
        if (width != 0.0f) {
            if (this.text instanceof Spanned) {
                Spanned spanned = (Spanned) this.text;
                // Half a pixel is added when the text carries a spacing span or the paint has
                // letter spacing, so a measured 120 becomes 120.5. The span case returns
                // immediately, so the two additions never stack.
                if (SpanUtils.hasSpan(spanned, PixelSpacingSpan.class) || SpanUtils.hasSpan(spanned, RelativeSpacingSpan.class)) {
                    width += 0.5f;
                    this.cachedWidth = width;
                    return width;
                }
            }
            if (this.paint.getLetterSpacing() != 0.0f) {
                width += 0.5f;
            }
        }
        this.cachedWidth = width;
        return width;
    }
}
