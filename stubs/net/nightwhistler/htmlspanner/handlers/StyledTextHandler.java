// Stands in for HtmlSpanner 0.4 (not served): renders an element with a Style (plus matching CSS rules) as spans.
package net.nightwhistler.htmlspanner.handlers;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.style.Style;
import net.nightwhistler.htmlspanner.style.StyleValue;

import org.htmlcleaner.TagNode;

import html.spanner.RenderState;

public class StyledTextHandler extends TagNodeHandler {
    /** Pixels of one em for margins and indents: the default 16sp text size. */
    private static final float DEFAULT_EM_SP = 16f;

    private final Style style;

    public StyledTextHandler() {
        this(new Style());
    }

    public StyledTextHandler(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }

    /** The handler's style with the CSS rules matching the element applied on top. */
    public Style styleFor(TagNode node, RenderState state) {
        return state.applyRules(node, getStyle());
    }

    @Override
    public final void beforeChildrenProcessed(TagNode node, SpannableStringBuilder builder, RenderState state) {
        beforeChildrenProcessed(node, builder, styleFor(node, state), state);
    }

    public void beforeChildrenProcessed(TagNode node, SpannableStringBuilder builder, Style useStyle,
                                        RenderState state) {
        if (useStyle.getDisplayStyle() == Style.DisplayStyle.BLOCK) {
            ensureNewLine(builder);
        }
    }

    @Override
    public final void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                                    RenderState state) {
        handleTagNode(node, builder, start, end, styleFor(node, state), state);
    }

    public void handleTagNode(TagNode node, SpannableStringBuilder builder, int start, int end,
                              Style useStyle, RenderState state) {
        boolean block = useStyle.getDisplayStyle() == Style.DisplayStyle.BLOCK;
        if (block) {
            ensureNewLine(builder);
            end = builder.length();
        }
        applySpans(builder, start, end, useStyle, state);
        StyleValue marginBottom = useStyle.getMarginBottom();
        if (block && marginBottom != null && marginBottom.getFloatValue() > 0 && builder.length() > 0
                && !endsWithBlankLine(builder)) {
            // an empty line sized to the margin
            int gapStart = builder.length();
            builder.append('\n');
            float size = marginBottom.getUnit() == StyleValue.Unit.PX
                    ? marginBottom.getFloatValue() / emPixels() : marginBottom.getFloatValue();
            if (marginBottom.getUnit() == StyleValue.Unit.PERCENTAGE) {
                size = size / 100f;
            }
            state.pushSpan(new RelativeSizeSpan(size), gapStart, builder.length());
        }
    }

    private static boolean endsWithBlankLine(SpannableStringBuilder builder) {
        int n = builder.length();
        return n >= 2 && builder.charAt(n - 1) == '\n' && builder.charAt(n - 2) == '\n';
    }

    protected static float emPixels() {
        return DEFAULT_EM_SP * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    protected static int toPixels(StyleValue value) {
        if (value == null) {
            return 0;
        }
        switch (value.getUnit()) {
            case EM:
                return Math.round(value.getFloatValue() * emPixels());
            case PERCENTAGE:
                return Math.round(value.getFloatValue() / 100f * emPixels());
            default:
                return Math.round(value.getFloatValue() * Resources.getSystem().getDisplayMetrics().density);
        }
    }

    /** Turns the style into spans over start..end. */
    protected void applySpans(SpannableStringBuilder builder, int start, int end, Style useStyle, RenderState state) {
        if (useStyle.getFontFamily() != null) {
            state.pushSpan(new TypefaceSpan(useStyle.getFontFamily().getName()), start, end);
        }
        StyleValue size = useStyle.getFontSize();
        if (size != null) {
            switch (size.getUnit()) {
                case EM:
                    state.pushSpan(new RelativeSizeSpan(size.getFloatValue()), start, end);
                    break;
                case PERCENTAGE:
                    state.pushSpan(new RelativeSizeSpan(size.getFloatValue() / 100f), start, end);
                    break;
                default:
                    state.pushSpan(new AbsoluteSizeSpan(Math.round(size.getFloatValue()), true), start, end);
            }
        }
        if (useStyle.getFontWeight() == Style.FontWeight.BOLD) {
            state.pushSpan(new StyleSpan(Typeface.BOLD), start, end);
        }
        if (useStyle.getFontStyle() == Style.FontStyle.ITALIC) {
            state.pushSpan(new StyleSpan(Typeface.ITALIC), start, end);
        }
        if (useStyle.getColor() != null) {
            state.pushSpan(new ForegroundColorSpan(useStyle.getColor()), start, end);
        }
        if (useStyle.getBackgroundColor() != null) {
            state.pushSpan(new BackgroundColorSpan(useStyle.getBackgroundColor()), start, end);
        }
        if (useStyle.getTextAlignment() != null) {
            Layout.Alignment alignment;
            switch (useStyle.getTextAlignment()) {
                case CENTER: alignment = Layout.Alignment.ALIGN_CENTER; break;
                case RIGHT: alignment = Layout.Alignment.ALIGN_OPPOSITE; break;
                default: alignment = Layout.Alignment.ALIGN_NORMAL;
            }
            state.pushSpan(new AlignmentSpan.Standard(alignment), start, end);
        }
        int left = toPixels(useStyle.getMarginLeft());
        int indent = toPixels(useStyle.getTextIndent());
        if (left != 0 || indent != 0) {
            state.pushSpan(new LeadingMarginSpan.Standard(Math.max(0, left + indent), Math.max(0, left)), start, end);
        }
    }
}
