/*
 * Callback that pushSpan creates and RenderState.flush runs to set a span.
 */
package html.spanner;

import android.text.SpannableStringBuilder;

public interface SpanApplier {
    void applySpans(HtmlSpanner htmlSpanner, SpannableStringBuilder text);
}
