package html.spanner;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import net.nightwhistler.htmlspanner.style.Style;

import p.a.a.h.s_2;
import p.a.a.h.u_2;
import p.a.a.h.w;
import p.a.a.h.x;

import s.e.t_2;

/**
 * Per-render state: spans waiting to be applied, compiled CSS rules, and the rules matched for
 * each node.
 */
public class RenderState {
    public Stack<SpanApplier> pendingActions;
    public List<x> rules;
    /**
     * This cache is filled on a node's first applyRules call. Rules added to rules after that are
     * never seen for that node.
     */
    public Map<t_2,List<x>> styleRules;


    public RenderState(){
        pendingActions=new Stack<>();
        rules=new ArrayList<x>();
        styleRules = new HashMap<t_2, List<x>>();
    }

    public void flush(HtmlSpanner htmlSpanner,SpannableStringBuilder builder){
        // Pops in LIFO order, so the span pushed last is set first. The stack is empty afterwards.
        while(!pendingActions.isEmpty()) {
            SpanApplier applier = pendingActions.pop();
            applier.applySpans(htmlSpanner, builder);
        }
    }

    public Style applyRules(t_2 node,Style currentStyle){
        if( !styleRules.containsKey(node) ){

            List<x> matches = new ArrayList<>();
            List<x> highestRules = new ArrayList<>();
            List<x> higherRules = new ArrayList<>();

            for(x rule: rules){
                boolean hasMatch = false;

                // A rule matches when any one of its chains matches. Each chain element is tested
                // against node, then against what j() returns from the node before.
                for(List<w> chain : rule.a){
                    boolean matchesNow = true;
                    t_2 current = node;

                    for(w toMatch: chain){
                        if( !toMatch.a(current) ){
                            matchesNow=false;
                            break;
                        }
                        current = current.j();
                    }

                    if(matchesNow){
                        hasMatch = true;
                        break;
                    }
                }

                if( ! hasMatch ){
                    continue;
                }

                // A rule with an s_2 in any chain goes to higherRules even if it also holds a
                // p.a.a.h.t_2.
                boolean isHigher = false;

                for(List<w> chain : rule.a ){
                    for(w match: chain){
                        if( match instanceof s_2 ){
                            isHigher = true;
                            break;
                        }
                    }
                }

                if(isHigher){
                    higherRules.add(rule);
                    continue;
                }

                boolean isHighest= false;

                for(List<w> chain : rule.a ){
                    for(w match: chain){
                        if( match instanceof p.a.a.h.t_2){
                            isHighest = true;
                            break;
                        }
                    }
                }

                if(isHighest) {
                    highestRules.add(rule);
                    continue;
                }

                matches.add(rule);
            }

            // Rules are applied in list order, so later groups override earlier ones
            List<x> finalRules = new ArrayList<>();

            if( matches.size()>0 ){
                finalRules.addAll(matches);
            }

            if( higherRules.size()>0 ){
                finalRules.addAll(higherRules);
            }

            if( highestRules.size() > 0 ){
                finalRules.addAll(highestRules);
            }

            styleRules.put(node,finalRules);

        }

        // Each setter receives the style returned by the previous one, so rule and setter order
        // decide which value wins.
        for(x rule: styleRules.get(node)){
            for(u_2 ruleSetter : rule.b){
                currentStyle = ruleSetter.a(currentStyle, rule.c);
            }
        }

        return currentStyle;
    }

    public void pushSpan(final Object span,final int start,final int end){
        // Empty or reversed ranges are dropped without setting a span.
        if( end > start ){
            SpanApplier action = new SpanApplier() {
                @Override
                public void applySpans(HtmlSpanner htmlSpanner, SpannableStringBuilder text) {
                    text.setSpan(span, start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            };
            pendingActions.push(action);
        } else {
            span.getClass().getSimpleName();
        }
    }

}
