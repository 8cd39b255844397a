/*
 * Holds what one render needs across HtmlSpanner.appendNode calls: the compiled CSS rules, a cache
 * of which of them match each node, and a stack of span actions. pushSpan queues spans during the
 * walk and flush sets them afterwards, the most recently queued first. applyRules finds a node's
 * matching rules once, orders them plain, then class, then id, and folds their style updaters over
 * the given Style.
 */
package html.spanner;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import net.nightwhistler.htmlspanner.style.Style;

import net.nightwhistler.htmlspanner.css.ClassMatcher;
import net.nightwhistler.htmlspanner.css.CompiledRule;
import net.nightwhistler.htmlspanner.css.IdMatcher;
import net.nightwhistler.htmlspanner.css.StyleUpdater;
import net.nightwhistler.htmlspanner.css.TagNodeMatcher;

import org.htmlcleaner.TagNode;

public class RenderState {
    public Stack<SpanApplier> pendingActions;
    public List<CompiledRule> rules;
    /**
     * Filled on a node's first applyRules call and reused afterwards, so rules added to rules
     * later are not seen for nodes already looked up.
     */
    public Map<TagNode,List<CompiledRule>> styleRules;


    public RenderState(){
        pendingActions=new Stack<>();
        rules=new ArrayList<CompiledRule>();
        styleRules = new HashMap<TagNode, List<CompiledRule>>();
    }

    /**
     * Pops every action, so the stack is empty afterwards and a second flush applies nothing.
     */
    public void flush(HtmlSpanner htmlSpanner,SpannableStringBuilder builder){
        while(!pendingActions.isEmpty()) {
            SpanApplier applier = pendingActions.pop();
            applier.applySpans(htmlSpanner, builder);
        }
    }

    public Style applyRules(TagNode node,Style currentStyle){
        if( !styleRules.containsKey(node) ){

            List<CompiledRule> matches = new ArrayList<>();
            List<CompiledRule> highestRules = new ArrayList<>();
            List<CompiledRule> higherRules = new ArrayList<>();

            // Rules are tested in list order, and that order is kept within each of the three
            // groups.
            for(CompiledRule rule: rules){
                boolean hasMatch = false;

                // A rule matches when any one of its chains matches. Each chain element is tested
                // against node, then against what getParent() returns from the node before.
                for(List<TagNodeMatcher> chain : rule.matchers){
                    boolean matchesNow = true;
                    TagNode current = node;

                    for(TagNodeMatcher toMatch: chain){
                        if( !toMatch.matches(current) ){
                            matchesNow=false;
                            break;
                        }
                        current = current.getParent();
                    }

                    if(matchesNow){
                        hasMatch = true;
                        break;
                    }
                }

                if( ! hasMatch ){
                    continue;
                }

                // A rule with a ClassMatcher in any chain goes to higherRules even if it also holds an
                // IdMatcher.
                boolean isHigher = false;

                for(List<TagNodeMatcher> chain : rule.matchers ){
                    for(TagNodeMatcher match: chain){
                        if( match instanceof ClassMatcher ){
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

                for(List<TagNodeMatcher> chain : rule.matchers ){
                    for(TagNodeMatcher match: chain){
                        if( match instanceof IdMatcher){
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
            List<CompiledRule> finalRules = new ArrayList<>();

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

        // Each updater receives the Style the previous one returned. Example: a node matched by a
        // plain rule, a rule with a class matcher and one with an id matcher gets the plain rule's
        // updates, then the class rule's, then the id rule's, so the id rule decides any property
        // all three set.
        for(CompiledRule rule: styleRules.get(node)){
            for(StyleUpdater ruleSetter : rule.styleUpdaters){
                currentStyle = ruleSetter.updateStyle(currentStyle, rule.spanner);
            }
        }

        return currentStyle;
    }

    /**
     * Queues nothing when end is not after start, so empty or reversed ranges never reach setSpan.
     * Start and end are fixed now and used at flush; SPAN_EXCLUSIVE_EXCLUSIVE keeps text later
     * inserted at either edge outside the span.
     */
    public void pushSpan(final Object span,final int start,final int end){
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
