// Stands in for HtmlSpanner 0.4 (not served): an immutable set of CSS properties (null = unset).
package net.nightwhistler.htmlspanner.style;

import net.nightwhistler.htmlspanner.FontFamily;

public class Style {
    public enum TextAlignment { LEFT, CENTER, RIGHT, JUSTIFY }
    public enum FontWeight { NORMAL, BOLD }
    public enum FontStyle { NORMAL, ITALIC }
    public enum DisplayStyle { BLOCK, INLINE }
    public enum BorderStyle { SOLID, DASHED, DOTTED, DOUBLE }

    private final FontFamily fontFamily;
    private final TextAlignment textAlignment;
    private final StyleValue fontSize;
    private final FontWeight fontWeight;
    private final FontStyle fontStyle;
    private final Integer color;
    private final Integer backgroundColor;
    private final DisplayStyle displayStyle;
    private final BorderStyle borderStyle;
    private final StyleValue marginBottom;
    private final StyleValue marginLeft;
    private final StyleValue marginRight;
    private final StyleValue marginTop;
    private final StyleValue textIndent;
    private final Integer borderColor;
    private final StyleValue borderWidth;

    public Style() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public Style(FontFamily fontFamily, TextAlignment textAlignment, StyleValue fontSize,
                 FontWeight fontWeight, FontStyle fontStyle, Integer color, Integer backgroundColor,
                 DisplayStyle displayStyle, BorderStyle borderStyle, StyleValue marginBottom,
                 StyleValue marginLeft, StyleValue marginRight, StyleValue marginTop,
                 StyleValue textIndent, Integer borderColor, StyleValue borderWidth) {
        this.fontFamily = fontFamily;
        this.textAlignment = textAlignment;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.displayStyle = displayStyle;
        this.borderStyle = borderStyle;
        this.marginBottom = marginBottom;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginTop = marginTop;
        this.textIndent = textIndent;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    public FontFamily getFontFamily() { return fontFamily; }
    public TextAlignment getTextAlignment() { return textAlignment; }
    public StyleValue getFontSize() { return fontSize; }
    public FontWeight getFontWeight() { return fontWeight; }
    public FontStyle getFontStyle() { return fontStyle; }
    public Integer getColor() { return color; }
    public Integer getBackgroundColor() { return backgroundColor; }
    public DisplayStyle getDisplayStyle() { return displayStyle; }
    public BorderStyle getBorderStyle() { return borderStyle; }
    public StyleValue getMarginBottom() { return marginBottom; }
    public StyleValue getMarginLeft() { return marginLeft; }
    public StyleValue getMarginRight() { return marginRight; }
    public StyleValue getMarginTop() { return marginTop; }
    public StyleValue getTextIndent() { return textIndent; }
    public Integer getBorderColor() { return borderColor; }
    public StyleValue getBorderWidth() { return borderWidth; }

    public Style setFontFamily(FontFamily v) {
        return new Style(v, textAlignment, fontSize, fontWeight, fontStyle, color, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setTextAlignment(TextAlignment v) {
        return new Style(fontFamily, v, fontSize, fontWeight, fontStyle, color, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setFontSize(StyleValue v) {
        return new Style(fontFamily, textAlignment, v, fontWeight, fontStyle, color, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setFontWeight(FontWeight v) {
        return new Style(fontFamily, textAlignment, fontSize, v, fontStyle, color, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setFontStyle(FontStyle v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, v, color, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setColor(Integer v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, v, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setBackgroundColor(Integer v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, color, v, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setDisplayStyle(DisplayStyle v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, color, backgroundColor, v, borderStyle, marginBottom, marginLeft, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setBorderStyle(BorderStyle v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, color, backgroundColor, displayStyle, v, marginBottom, marginLeft, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setMarginBottom(StyleValue v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, color, backgroundColor, displayStyle, borderStyle, v, marginLeft, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setMarginLeft(StyleValue v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, color, backgroundColor, displayStyle, borderStyle, marginBottom, v, marginRight, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setMarginRight(StyleValue v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, color, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, v, marginTop, textIndent, borderColor, borderWidth);
    }
    public Style setMarginTop(StyleValue v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, color, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, v, textIndent, borderColor, borderWidth);
    }
    public Style setTextIndent(StyleValue v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, color, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, marginTop, v, borderColor, borderWidth);
    }
    public Style setBorderColor(Integer v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, color, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, marginTop, textIndent, v, borderWidth);
    }
    public Style setBorderWidth(StyleValue v) {
        return new Style(fontFamily, textAlignment, fontSize, fontWeight, fontStyle, color, backgroundColor, displayStyle, borderStyle, marginBottom, marginLeft, marginRight, marginTop, textIndent, borderColor, v);
    }
}
