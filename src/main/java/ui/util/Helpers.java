package ui.util;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caverock.androidsvg.SVGParser;

import java.io.File;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

import app.text.TextFields;

/**
 * Static helpers that build strings, map numbers and set view-related values. None of them keep
 * state between calls.
 */
public class Helpers {

    // ==================== Math/numeric helpers ====================

    /**
     * Linear mapping: (value - base) * fraction + offset
     */
    public static float lerp(float value, float base, float fraction, float offset) {
        // For example, value 5, base 2, fraction 0.5 and offset 10 give (5 - 2) * 0.5 + 10 = 11.5.
        return (value - base) * fraction + offset;
    }

    /**
     * View width divided by a divisor, plus an offset
     */
    public static int divideWidth(View view, int divisor, int offset) {
        // Integer division truncates before the offset is added: width 1080, divisor 7, offset 4
        // gives 154 + 4 = 158. A divisor of 0 throws ArithmeticException, and a view not yet laid
        // out reports width 0.
        return view.getWidth() / divisor + offset;
    }

    // ==================== String concatenation helpers ====================

    /**
     * String + Uri
     */
    public static String concatWithUri(String prefix, Uri uri) {
        // Java string concatenation writes a null argument as "null", here and in the other concat
        // helpers.
        return prefix + uri;
    }

    /**
     * String + Fragment + String
     */
    public static String concatFragmentInfo(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * String + File
     */
    public static String concatWithFile(String prefix, File file) {
        return prefix + file;
    }

    /**
     * String + Object
     */
    public static String concatWithObject(String prefix, Object obj) {
        return prefix + obj;
    }

    /**
     * String + String
     */
    public static String concat(String a, String b) {
        // StringBuilder.append also writes null as "null", so the result matches a + b.
        return new StringBuilder().append(a).append(b).toString();
    }

    /**
     * String + String + String
     */
    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    // ==================== StringBuilder reuse pattern ====================

    /**
     * Append int and string, then return the builder's content
     */
    public static String appendAndGet(StringBuilder sb, int value, String suffix) {
        // Appends to the caller's builder, so the returned string includes whatever the builder
        // already held, and the builder keeps the new text.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Append two strings, then return the builder's content
     */
    public static String appendTwoAndGet(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Append the parser's position description and a suffix, then return the builder's content
     */
    public static String appendWithPositionDescription(XmlPullParser reader, StringBuilder sb, String suffix) {
        // The position is read at call time, so it describes where the parser is now.
        sb.append(reader.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    // ==================== StringBuilder creation ====================

    /**
     * Returns a new StringBuilder holding the given text
     */
    public static StringBuilder newSB(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Length of the string's value plus an offset
     */
    public static int sum(String str, int divisor) {
        // String.valueOf turns a null string into "null", so null with 2 gives 6 and "abc" with 2
        // gives 5.
        return String.valueOf(str).length() + divisor;
    }

    /**
     * Returns a new StringBuilder holding string + int + string
     */
    public static StringBuilder newSBWithInt(String p0, int p1, String p2) {
        return new StringBuilder().append(p0).append(p1).append(p2);
    }

    /**
     * Returns a new StringBuilder holding two strings
     */
    public static StringBuilder newSBTwo(String p0, String p1) {
        return new StringBuilder().append(p0).append(p1);
    }

    /**
     * Returns a new StringBuilder holding three strings
     */
    public static StringBuilder newSBThree(String p0, String p1, String p2) {
        return new StringBuilder().append(p0).append(p1).append(p2);
    }

    // ==================== HashMap helpers ====================

    /**
     * Put int entries into map - 4 way pattern
     */
    public static void putIndices(int idx0, HashMap map,
                                  String key0, int idx1,
                                  String key1, int idx2,
                                  String key2, int idx3,
                                  String key3) {
        // Values are boxed to Integer. The puts run in key order, so a repeated key keeps the
        // later index.
        map.put(key0, idx0);
        map.put(key1, idx1);
        map.put(key2, idx2);
        map.put(key3, idx3);
    }


    // ==================== Paint/Color helpers ====================

    /**
     * Set paint color from a ColorStateList for the given state, falling back to
     * the default color of another list
     */
    public static void setColorFromState(ColorStateList defaultList, ColorStateList colorList, int[] state, Paint paint) {
        // The fallback applies only when colorList has no entry matching state, and it is taken
        // from defaultList, not colorList.
        paint.setColor(colorList.getColorForState(state, defaultList.getDefaultColor()));
    }

    public static void setTexts(TextFields fields, String first, String second, String third) {
        fields.setPrimaryText(first);
        fields.setSecondaryText(second);
        fields.setTertiaryText(third);
    }

    public static int add(String s, int base, int multiplier) {
        // Both the hash and the multiplication wrap on int overflow, so the result may be
        // negative. A null s throws NullPointerException.
        return (base + s.hashCode()) * multiplier;
    }

    public static int getAttributeIndex(Attributes attributes, int index) {
        // The ordinal follows the declaration order of SVGAttr, so the result changes if that
        // enum's constants are reordered. The local name is used, without any namespace prefix.
        return SVGParser.SVGAttr.fromString(attributes.getLocalName(index)).ordinal();
    }

    /**
     * Builder of the given capacity: string + int
     */
    public static String concatSized(int size, String str, int pos) {
        // size sets only the initial capacity; the builder grows if the text is longer.
        return new StringBuilder(size).append(str).append(pos).toString();
    }

    /**
     * Builder of the given capacity: three strings
     */
    public static String concatSizedThree(int size, String str, String second, String third) {
        return new StringBuilder(size).append(str).append(second).append(third).toString();
    }

    public static String exceptionLabelAndGet(RecyclerView recyclerView, StringBuilder buildLocalizedMessage) {
        // Mutates the caller's builder; the label is appended after its current content.
        buildLocalizedMessage.append(recyclerView.exceptionLabel());
        return buildLocalizedMessage.toString();
    }

    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatWithLong(String prefix, long value) {
        return prefix + value;
    }


}
