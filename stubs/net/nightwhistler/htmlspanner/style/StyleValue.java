// Stands in for HtmlSpanner 0.4 (not served): a CSS length (number + unit).
package net.nightwhistler.htmlspanner.style;

public class StyleValue {
    public enum Unit { PX, EM, PERCENTAGE }

    private final float value;
    private final Unit unit;

    public StyleValue(float value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public float getFloatValue() {
        return value;
    }

    public Unit getUnit() {
        return unit;
    }

    /** "2em", "12px", "80%", "1.5" (no unit: px); null when the text is no length. */
    public static StyleValue parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim().toLowerCase();
        Unit unit = Unit.PX;
        if (s.endsWith("em")) {
            unit = Unit.EM;
            s = s.substring(0, s.length() - 2);
        } else if (s.endsWith("px") || s.endsWith("pt")) {
            s = s.substring(0, s.length() - 2);
        } else if (s.endsWith("%")) {
            unit = Unit.PERCENTAGE;
            s = s.substring(0, s.length() - 1);
        }
        try {
            return new StyleValue(Float.parseFloat(s.trim()), unit);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return value + " " + unit;
    }
}
