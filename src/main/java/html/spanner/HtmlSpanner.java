package html.spanner;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.nightwhistler.htmlspanner.exception.ParsingCancelledException;
import net.nightwhistler.htmlspanner.style.Style;
import net.nightwhistler.htmlspanner.style.StyleValue;

import html.spanner.e;
import html.spanner.f_2;
import html.spanner.g_2;
import p.a.a.h.x;
import p.a.a.i.h_2;
import p.a.a.i.i_2;
import p.a.a.i.j_2;
import p.a.a.i.k_2;
import p.a.a.i.l_2;

import s.e.m_2;
import s.e.t_2;

/**
 * Turns HTML into a Spannable. Each element is handled by the f_2 registered for its tag name, or
 * by a default j_2 when none is registered.
 */
public class HtmlSpanner {
    public m_2 htmlParser;
    public boolean collapseWhitespace;
    public boolean removeEmpty;
    public e styleResolver;
    public Map<String, f_2> tagHandlers;

    public HtmlSpanner() {
        this.htmlParser = new m_2();
        // These settings apply to every parse, since all calls reuse this one parser.
        s.e.f_2 properties = this.htmlParser.a_4;
        properties.c = true;
        properties.g = true;
        properties.n.clear();
        properties.n.add(s.e.y.b.a);
        properties.d(properties.n, "script,title");
        this.styleResolver = new e();
        this.removeEmpty = true;
        this.collapseWhitespace = true;
        this.tagHandlers = new HashMap<String, f_2>();

        Style italicStyle = new Style(null, null, null, null,
                Style.FontStyle.ITALIC, null, null, null, null, null, null, null,
                null, null, null, null);
        // One handler object serves all four tags, so any state it keeps is shared between them.
        f_2 italicHandler = new j_2(italicStyle);
        tagHandlers.put("i", italicHandler);
        italicHandler.e(this);
        tagHandlers.put("em", italicHandler);
        italicHandler.e(this);
        tagHandlers.put("cite", italicHandler);
        italicHandler.e(this);
        tagHandlers.put("dfn", italicHandler);
        italicHandler.e(this);

        Style boldStyle = new Style(null, null, null, Style.FontWeight.BOLD, null,
                null, null, null, null, null, null, null, null, null, null,
                null);
        f_2 boldHandler = new j_2(boldStyle);
        tagHandlers.put("b", boldHandler);
        boldHandler.e(this);
        tagHandlers.put("strong", boldHandler);
        boldHandler.e(this);

        Style quoteStyle = new Style(null, null, null, null, null, null,
                null, null, null, null, new StyleValue(2, StyleValue.Unit.EM), null,
                null, null, null, null);
        f_2 quoteHandler = new j_2(quoteStyle);
        tagHandlers.put("blockquote", quoteHandler);
        quoteHandler.e(this);
        tagHandlers.put("ul", quoteHandler);
        quoteHandler.e(this);
        tagHandlers.put("ol", quoteHandler);
        quoteHandler.e(this);

        j_2 mono = wrapWithDecorators(new p.a.a.i.f_2());
        tagHandlers.put("tt", mono);
        mono.e(this);
        tagHandlers.put("code", mono);
        mono.e(this);

        f_2 styleHandler = new i_2();
        tagHandlers.put("style", styleHandler);
        styleHandler.e(this);

        j_2 brHandler = wrapWithDecorators(new j_2());
        f_2 newLineHandler = new p.a.a.i.g_2(1, brHandler);
        tagHandlers.put("br", newLineHandler);
        newLineHandler.e(this);

        j_2 div=new j_2(new Style(null, null, null, null,
                null, null, null, Style.DisplayStyle.BLOCK, null, new StyleValue(0.8f, StyleValue.Unit.EM), null, null,
                null, null, null, null));

        f_2 pHandler=new p.a.a.i.m.b(wrapWithDecorators(div));

        tagHandlers.put("p", pHandler);
        pHandler.e(this);

        tagHandlers.put("div", pHandler);
        pHandler.e(this);

        // The heading handlers differ only in their two arguments. The first falls by 0.1 from 1.5
        // at h1, and the second rises by 0.1 from 0.5.
        j_2 h1Handler=wrapWithDecorators(new p.a.a.i.b(1.5f,0.5f));
        tagHandlers.put("h1",h1Handler);
        h1Handler.e(this);
        j_2 h2Handler=wrapWithDecorators(new p.a.a.i.b(1.4f,0.6f));
        tagHandlers.put("h2",h2Handler);
        h2Handler.e(this);
        j_2 h3Handler=wrapWithDecorators(new p.a.a.i.b(1.3f,0.7f));
        tagHandlers.put("h3",h3Handler);
        h3Handler.e(this);
        j_2 h4Handler=wrapWithDecorators(new p.a.a.i.b(1.2f,0.8f));
        tagHandlers.put("h4",h4Handler);
        h4Handler.e(this);
        j_2 h5Handler=wrapWithDecorators(new p.a.a.i.b(1.1f,0.9f));
        tagHandlers.put("h5",h5Handler);
        h5Handler.e(this);
        j_2 h6Handler=wrapWithDecorators(new p.a.a.i.b(1.0f,1.0f));
        tagHandlers.put("h6",h6Handler);
        h6Handler.e(this);

        f_2 preHandler=new h_2();
        tagHandlers.put("pre", preHandler);
        preHandler.e(this);
        Style bigStyle = new Style(null, null, new StyleValue(1.25f, StyleValue.Unit.EM), null,
                null, null, null, null, null, null, null, null,
                null, null, null, null);
        f_2 bigHandler=new j_2(bigStyle);
        tagHandlers.put("big", bigHandler);
        bigHandler.e(this);
        Style smallStyle = new Style(null, null, new StyleValue(0.8f, StyleValue.Unit.EM), null,
                null, null, null, null, null, null, null, null,
                null, null, null, null);
        f_2 smallHandler=new j_2(smallStyle);
        tagHandlers.put("small", smallHandler);
        smallHandler.e(this);
        f_2 subHandler=new k_2();
        tagHandlers.put("sub", subHandler);
        subHandler.e(this);
        f_2 supHandler=new l_2();
        tagHandlers.put("sup", supHandler);
        supHandler.e(this);
        Style centerStyle = new Style(null, Style.TextAlignment.CENTER, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null);
        f_2 centerHandler=new j_2(centerStyle);
        tagHandlers.put("center", centerHandler);
        centerHandler.e(this);

        f_2 liHandler=new p.a.a.i.e();
        tagHandlers.put("li", liHandler);
        liHandler.e(this);

        f_2 aHandler=new p.a.a.i.d();
        tagHandlers.put("a", aHandler);
        aHandler.e(this);

        f_2 imgHandler=new p.a.a.i.c();
        tagHandlers.put("img", imgHandler);
        imgHandler.e(this);

        f_2 fontHandler=new p.a.a.i.a();
        tagHandlers.put("font", fontHandler);
        fontHandler.e(this);

        f_2 spanHandler=new p.a.a.i.m.b(wrapWithDecorators(new j_2(new Style(null, null, null, null,
                null, null, null, Style.DisplayStyle.INLINE, null, null, null, null,
                null, null, null, null))));
        tagHandlers.put("span", spanHandler);
        spanHandler.e(this);
    }

    /**
     * base is wrapped by a, and that by c, so c is the outermost wrapper.
     */
    public static j_2 wrapWithDecorators(j_2 base)
    {
        return new p.a.a.i.m.c(new p.a.a.i.m.a(base));
    }

    public final void appendNode(SpannableStringBuilder builder, t_2 node,
                            RenderState state,Cancellable cancellable) {
        // Cancellation is checked on every node and before every text child. The exception unwinds
        // the whole recursion and leaves builder partly filled.
        if( cancellable!= null && cancellable.isCancelled() ){
            throw new ParsingCancelledException();
        }

        String nodeName = node.b();

        f_2 handler = tagHandlers.get(nodeName);

        // Unknown tags get a fresh default handler each time, and their children are still
        // rendered.
        if (handler == null)
        {
            handler = new j_2();
            handler.e(this);
        }

        // The start offset is recorded before handler.b runs. That way handler.c receives the
        // whole range appended for this node, including anything handler.b adds.
        int length = builder.length();

        handler.b(node, builder, state);

        if (!handler.d())
        {
            for (Object child : node.d) {
                if ( child instanceof s.e.i_2) {
                    if( cancellable!= null && cancellable.isCancelled() ){
                        throw new ParsingCancelledException();
                    }

                    s.e.i_2 textNode = (s.e.i_2) child;

                    String text = textNode.toString();

                    text = g_2.b(text,true);
                    // Collapse runs of whitespace into a single space
                    StringBuilder sb = new StringBuilder();
                    for (char c : text.toCharArray()){
                        if (c == ' ' || c == '\n' || c == '\r') {
                            // The previous character is the last one kept in sb, else the
                            // builder's last, else '\n' when nothing has been appended yet, so
                            // leading whitespace of the document is dropped. With builder ending
                            // in "x ", this loop turns "  a \n b" into "a b". Only space, '\n' and
                            // '\r' count; tabs pass through.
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
                    text = m.n.g_2.y(sb.toString(),'\u3000');


                    builder.append(text);
                } else if (child instanceof t_2) {
                    t_2 childNode = (t_2) child;
                    appendNode(builder, childNode, state,cancellable);
                }
            }
        }

        handler.c(node, builder, length, builder.length(), state);
    }

    public Spannable toSpannable(String html){
        String content= m.g.f.a.T(i.i.a.d.c.p.l_2.a(html));
        t_2 node = htmlParser.d(content);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        RenderState state = new RenderState();

        appendNode(builder, node, state,null);
        // Spans are set only after the whole tree is appended, so their offsets refer to the final
        // text.
        state.flush(this, builder);

        return builder;
    }

    public Spannable toSpannableWithRules(String html,String wxcss) {

        // A null or empty stylesheet falls back to plain rendering.
        if(TextUtils.isEmpty(wxcss)){
            return toSpannable(html);
        }
        String content= m.g.f.a.T(i.i.a.d.c.p.l_2.a(html));
        String css= m.g.f.a.T(wxcss);
        t_2 node = htmlParser.d(content);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        RenderState state = new RenderState();

        // If parsing throws, the rules compiled before the failure stay in effect and rendering
        // continues.
        try {
            List<i.l.a.d> listRules = i.l.a.a.a(css);
            for (i.l.a.d rule: listRules){
                x compiledRule=m.g.f.a.y(rule,this);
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
     * Checked during appendNode. Passing null means the render is never cancelled.
     */
    public interface Cancellable {
        boolean isCancelled();
    }
}
