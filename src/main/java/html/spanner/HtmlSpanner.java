/*
 * Converts an HTML string to an Android Spannable: HtmlCleaner turns the markup into a TagNode
 * tree, and appendNode walks it depth-first into one SpannableStringBuilder. The constructor maps
 * tag names to TagNodeHandler instances, often one instance for several names. For each node,
 * appendNode lets the handler prepare, appends the node's collapsed text and child nodes unless
 * the handler renders its own content, then passes the handler the range the node produced. Spans
 * are queued on a RenderState and set only when the public entry points flush it after the whole
 * tree is appended; toSpannableWithRules first compiles a CSS string into rules on that
 * RenderState.
 */
package html.spanner;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.nightwhistler.htmlspanner.exception.ParsingCancelledException;
import net.nightwhistler.htmlspanner.style.Style;
import net.nightwhistler.htmlspanner.style.StyleValue;

import com.osbcp.cssparser.CSSParser;
import com.osbcp.cssparser.Rule;
import net.nightwhistler.htmlspanner.FontResolver;
import net.nightwhistler.htmlspanner.TagNodeHandler;
import net.nightwhistler.htmlspanner.TextUtil;
import net.nightwhistler.htmlspanner.css.CSSCompiler;
import net.nightwhistler.htmlspanner.css.CompiledRule;
import net.nightwhistler.htmlspanner.handlers.*;
import net.nightwhistler.htmlspanner.handlers.attributes.AlignmentAttributeHandler;
import net.nightwhistler.htmlspanner.handlers.attributes.BorderAttributeHandler;
import net.nightwhistler.htmlspanner.handlers.attributes.StyleAttributeHandler;

import org.htmlcleaner.CleanerProperties;
import org.htmlcleaner.ContentNode;
import org.htmlcleaner.HtmlCleaner;
import org.htmlcleaner.TagNode;

/**
 * Turns HTML into a Spannable. Each element is handled by the TagNodeHandler registered for its tag name, or
 * by a default StyledTextHandler when none is registered.
 */
public class HtmlSpanner {
    /**
     * Set up in the constructor to translate special entities, recognise Unicode characters and
     * prune script and title elements, so their text never reaches appendNode.
     */
    public HtmlCleaner htmlParser;
    public boolean collapseWhitespace;
    public boolean removeEmpty;
    public FontResolver styleResolver;
    /**
     * Looked up by each node's name in appendNode; a name with no entry gets a new default
     * StyledTextHandler that is never stored here. Every handler the constructor puts here also
     * gets setSpanner(this), so one added or replaced later gets no spanner unless setSpanner is
     * called on it.
     */
    public Map<String, TagNodeHandler> tagHandlers;

    public HtmlSpanner() {
        this.htmlParser = new HtmlCleaner();
        CleanerProperties properties = this.htmlParser.getProperties();
        properties.setTranslateSpecialEntities(true);
        properties.setRecognizeUnicodeChars(true);
        properties.setPruneTags("script,title");
        this.styleResolver = new FontResolver();
        this.removeEmpty = true;
        this.collapseWhitespace = true;
        this.tagHandlers = new HashMap<String, TagNodeHandler>();

        // Style takes sixteen arguments and each tag style here sets only one or two of them,
        // leaving the rest null. This one instance serves i, em, cite and dfn, so the repeated
        // setSpanner calls all target the same object.
        Style italicStyle = new Style(null, null, null, null,
                Style.FontStyle.ITALIC, null, null, null, null, null, null, null,
                null, null, null, null);
        TagNodeHandler italicHandler = new StyledTextHandler(italicStyle);
        tagHandlers.put("i", italicHandler);
        italicHandler.setSpanner(this);
        tagHandlers.put("em", italicHandler);
        italicHandler.setSpanner(this);
        tagHandlers.put("cite", italicHandler);
        italicHandler.setSpanner(this);
        tagHandlers.put("dfn", italicHandler);
        italicHandler.setSpanner(this);

        Style boldStyle = new Style(null, null, null, Style.FontWeight.BOLD, null,
                null, null, null, null, null, null, null, null, null, null,
                null);
        TagNodeHandler boldHandler = new StyledTextHandler(boldStyle);
        tagHandlers.put("b", boldHandler);
        boldHandler.setSpanner(this);
        tagHandlers.put("strong", boldHandler);
        boldHandler.setSpanner(this);

        // blockquote, ul and ol share one handler whose style sets only the eleventh argument, to
        // 2 em.
        Style quoteStyle = new Style(null, null, null, null, null, null,
                null, null, null, null, new StyleValue(2, StyleValue.Unit.EM), null,
                null, null, null, null);
        TagNodeHandler quoteHandler = new StyledTextHandler(quoteStyle);
        tagHandlers.put("blockquote", quoteHandler);
        quoteHandler.setSpanner(this);
        tagHandlers.put("ul", quoteHandler);
        quoteHandler.setSpanner(this);
        tagHandlers.put("ol", quoteHandler);
        quoteHandler.setSpanner(this);

        // wrapWithDecorators layers StyleAttributeHandler and AlignmentAttributeHandler around the
        // monospace handler; the italic, bold and quote handlers above get no such layers.
        StyledTextHandler mono = wrapWithDecorators(new MonoSpaceHandler());
        tagHandlers.put("tt", mono);
        mono.setSpanner(this);
        tagHandlers.put("code", mono);
        mono.setSpanner(this);

        TagNodeHandler styleHandler = new StyleNodeHandler();
        tagHandlers.put("style", styleHandler);
        styleHandler.setSpanner(this);

        StyledTextHandler brHandler = wrapWithDecorators(new StyledTextHandler());
        TagNodeHandler newLineHandler = new NewLineHandler(1, brHandler);
        tagHandlers.put("br", newLineHandler);
        newLineHandler.setSpanner(this);

        // p and div share this style: display BLOCK plus 0.8 em in the tenth argument.
        // BorderAttributeHandler becomes the outermost layer, outside the style and alignment
        // decorators, and that outer object is what both names map to.
        StyledTextHandler div=new StyledTextHandler(new Style(null, null, null, null,
                null, null, null, Style.DisplayStyle.BLOCK, null, new StyleValue(0.8f, StyleValue.Unit.EM), null, null,
                null, null, null, null));

        TagNodeHandler pHandler=new BorderAttributeHandler(wrapWithDecorators(div));

        tagHandlers.put("p", pHandler);
        pHandler.setSpanner(this);

        tagHandlers.put("div", pHandler);
        pHandler.setSpanner(this);

        // Each level has its own HeaderHandler; both factors move by 0.1 per level, from 1.5 and
        // 0.5 for h1 to 1.0 and 1.0 for h6, and each pair sums to 2.0.
        StyledTextHandler h1Handler=wrapWithDecorators(new HeaderHandler(1.5f,0.5f));
        tagHandlers.put("h1",h1Handler);
        h1Handler.setSpanner(this);
        StyledTextHandler h2Handler=wrapWithDecorators(new HeaderHandler(1.4f,0.6f));
        tagHandlers.put("h2",h2Handler);
        h2Handler.setSpanner(this);
        StyledTextHandler h3Handler=wrapWithDecorators(new HeaderHandler(1.3f,0.7f));
        tagHandlers.put("h3",h3Handler);
        h3Handler.setSpanner(this);
        StyledTextHandler h4Handler=wrapWithDecorators(new HeaderHandler(1.2f,0.8f));
        tagHandlers.put("h4",h4Handler);
        h4Handler.setSpanner(this);
        StyledTextHandler h5Handler=wrapWithDecorators(new HeaderHandler(1.1f,0.9f));
        tagHandlers.put("h5",h5Handler);
        h5Handler.setSpanner(this);
        StyledTextHandler h6Handler=wrapWithDecorators(new HeaderHandler(1.0f,1.0f));
        tagHandlers.put("h6",h6Handler);
        h6Handler.setSpanner(this);

        TagNodeHandler preHandler=new PreHandler();
        tagHandlers.put("pre", preHandler);
        preHandler.setSpanner(this);
        // big and small differ only in the third Style argument, 1.25 em against 0.8 em.
        Style bigStyle = new Style(null, null, new StyleValue(1.25f, StyleValue.Unit.EM), null,
                null, null, null, null, null, null, null, null,
                null, null, null, null);
        TagNodeHandler bigHandler=new StyledTextHandler(bigStyle);
        tagHandlers.put("big", bigHandler);
        bigHandler.setSpanner(this);
        Style smallStyle = new Style(null, null, new StyleValue(0.8f, StyleValue.Unit.EM), null,
                null, null, null, null, null, null, null, null,
                null, null, null, null);
        TagNodeHandler smallHandler=new StyledTextHandler(smallStyle);
        tagHandlers.put("small", smallHandler);
        smallHandler.setSpanner(this);
        TagNodeHandler subHandler=new SubScriptHandler();
        tagHandlers.put("sub", subHandler);
        subHandler.setSpanner(this);
        TagNodeHandler supHandler=new SuperScriptHandler();
        tagHandlers.put("sup", supHandler);
        supHandler.setSpanner(this);
        Style centerStyle = new Style(null, Style.TextAlignment.CENTER, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null);
        TagNodeHandler centerHandler=new StyledTextHandler(centerStyle);
        tagHandlers.put("center", centerHandler);
        centerHandler.setSpanner(this);

        TagNodeHandler liHandler=new ListItemHandler();
        tagHandlers.put("li", liHandler);
        liHandler.setSpanner(this);

        TagNodeHandler aHandler=new LinkHandler();
        tagHandlers.put("a", aHandler);
        aHandler.setSpanner(this);

        TagNodeHandler imgHandler=new ImageHandler();
        tagHandlers.put("img", imgHandler);
        imgHandler.setSpanner(this);

        TagNodeHandler fontHandler=new FontHandler();
        tagHandlers.put("font", fontHandler);
        fontHandler.setSpanner(this);

        // span is layered like p and div, with the border handler outside the decorators, but its
        // style sets display INLINE and leaves the tenth argument null.
        TagNodeHandler spanHandler=new BorderAttributeHandler(wrapWithDecorators(new StyledTextHandler(new Style(null, null, null, null,
                null, null, null, Style.DisplayStyle.INLINE, null, null, null, null,
                null, null, null, null))));
        tagHandlers.put("span", spanHandler);
        spanHandler.setSpanner(this);
    }

    /**
     * Builds a new chain on each call: StyleAttributeHandler outside AlignmentAttributeHandler
     * outside base. The constructor registers and calls setSpanner on the returned outer object
     * only, never on base itself.
     */
    public static StyledTextHandler wrapWithDecorators(StyledTextHandler base)
    {
        return new StyleAttributeHandler(new AlignmentAttributeHandler(base));
    }

    /**
     * Cancellation is polled before this node and before each of its text children, so a cancel
     * throws ParsingCancelledException with builder already holding whatever earlier nodes
     * appended. Recursion depth follows the depth of the tree.
     */
    public final void appendNode(SpannableStringBuilder builder, TagNode node,
                            RenderState state,Cancellable cancellable) {
        if( cancellable!= null && cancellable.isCancelled() ){
            throw new ParsingCancelledException();
        }

        String nodeName = node.getName();

        TagNodeHandler handler = tagHandlers.get(nodeName);

        if (handler == null)
        {
            handler = new StyledTextHandler();
            handler.setSpanner(this);
        }

        // Taken before beforeChildrenProcessed, so the range passed to handleTagNode covers
        // anything that call appends as well as all text from this node's descendants. Example:
        // builder holds 10 chars, the node adds "hi" and a child adds "!", so the handler gets 10
        // to 13.
        int length = builder.length();

        handler.beforeChildrenProcessed(node, builder, state);

        // When the handler renders its own content, children are neither appended nor visited
        // here, yet handleTagNode still runs below.
        if (!handler.rendersContent())
        {
            for (Object child : node.getAllChildren()) {
                if ( child instanceof ContentNode) {
                    if( cancellable!= null && cancellable.isCancelled() ){
                        throw new ParsingCancelledException();
                    }

                    ContentNode textNode = (ContentNode) child;

                    String text = textNode.toString();

                    text = TextUtil.replaceHtmlEntities(text,true);
                    // Collapse runs of whitespace into a single space
                    StringBuilder sb = new StringBuilder();
                    for (char c : text.toCharArray()){
                        if (c == ' ' || c == '\n' || c == '\r') {
                            // The previous character is the last one in sb, else builder's last,
                            // else '\n' when builder is empty, so whitespace at the very start of
                            // the output is dropped. Example: builder ends in 'a' and the text is
                            // space, newline, space, 'b': the first space is kept, the newline and
                            // second space are skipped, giving " b". Tabs are not in the set and
                            // pass through unchanged.
                            char previous = sb.length() == 0 ? builder.length() == 0 ? '\n'
                                    : builder.charAt(builder.length() - 1)
                                    : sb.charAt(sb.length() - 1);
                            if (previous == ' ' || previous == '\n'
                                    || previous == '\r') {
                                continue;
                            } else {
                                c = ' ';
                            }
                        }


                        sb.append(c);
                    }
                    // Leading ideographic spaces (U+3000) are stripped after collapsing, since the
                    // loop above does not treat them as whitespace; each text node is trimmed on
                    // its own.
                    text = kotlin.text.StringsKt.trimStart(sb.toString(),'\u3000');


                    builder.append(text);
                } else if (child instanceof TagNode) {
                    TagNode childNode = (TagNode) child;
                    appendNode(builder, childNode, state,cancellable);
                }
            }
        }

        // Runs for every node with the start and end offsets of what this node contributed; the
        // two are equal when nothing was appended.
        handler.handleTagNode(node, builder, length, builder.length(), state);
    }

    /**
     * Throws NullPointerException for null html and cannot be cancelled, as it passes no
     * Cancellable. flush sets spans only after the whole tree is appended, so no span exists on
     * builder while text is still being added.
     */
    public Spannable toSpannable(String html){
        String content= prefilter(Objects.requireNonNull(html));
        TagNode node = htmlParser.clean(content);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        RenderState state = new RenderState();

        appendNode(builder, node, state,null);
        state.flush(this, builder);

        return builder;
    }

    /**
     * A null or empty wxcss falls back to toSpannable. Otherwise each parsed rule is compiled and
     * added to the fresh RenderState in parse order; an exception from parsing or compiling is
     * printed and ends rule loading there, and rendering goes on with any rules compiled before
     * it.
     */
    public Spannable toSpannableWithRules(String html,String wxcss) {

        if(TextUtils.isEmpty(wxcss)){
            return toSpannable(html);
        }
        String content= prefilter(Objects.requireNonNull(html));
        String css= prefilter(wxcss);
        TagNode node = htmlParser.clean(content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        RenderState state = new RenderState();

        try {
            List<Rule> listRules = CSSParser.parse(css);
            for (Rule rule: listRules){
                CompiledRule compiledRule=CSSCompiler.compile(rule,this);
                state.rules.add(compiledRule);

            }

        }catch (Exception e){
            e.printStackTrace();
        }

        appendNode(builder, node, state,null);
        state.flush(this, builder);

        return builder;
    }


    /**
     * The first commit passes the HTML (and the CSS) through a String-to-String filter whose body is
     * missing from the tree (m.g.f.a.T); nothing tells what it changed, so the text passes unchanged.
     */
    private static String prefilter(String text) {
        return text;
    }

    /**
     * Polled by appendNode before each node and each text child; returning true aborts with
     * ParsingCancelledException. Only direct appendNode callers can supply one, since both public
     * methods pass null.
     */
    public interface Cancellable {
        boolean isCancelled();
    }
}
