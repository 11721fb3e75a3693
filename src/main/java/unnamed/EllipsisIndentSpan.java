/*
 * A leading-margin span that reserves no margin. When it draws the last line of a layout and that
 * line has been ellipsized, it translates the canvas right by the combined left and right padding
 * that EllipsisPadding reports for the line. Every other line draws unshifted, and so does any
 * line when the layout or paint is null.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisIndentSpan implements LeadingMarginSpan
{
    @Override
    public final void drawLeadingMargin(final Canvas canvas, Paint paint, final int x, final int dir, final int top, final int baseline, final int bottom, final CharSequence text, final int start, final int end, final boolean first, final Layout layout) {
        if (layout == null) {
            return;
        }
        if (paint != null) {
            final int lineForOffset = layout.getLineForOffset(start);
            if (lineForOffset == layout.getLineCount() - 1) {
                final ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                if (layout.getEllipsisCount(lineForOffset) <= 0) {
                    return;
                }
                // Shift the ellipsized last line by the paddings left around the ellipsis
                final float padding = EllipsisPadding.ellipsizedLeftPadding(layout, lineForOffset, paint) + EllipsisPadding.ellipsizedRightPadding(layout, lineForOffset, paint);
                if (padding == 0.0f) {
                    return;
                }
                canvas.getClass();
                // Nothing here restores the canvas, so the shift stays in effect for the drawing
                // that follows.
                canvas.translate(padding, 0.0f);
                return;
            }
        }
    }
    
    @Override
    public final int getLeadingMargin(final boolean first) {
        // Zero width, so the span moves drawing without taking any horizontal space.
        return 0;
    }
}
