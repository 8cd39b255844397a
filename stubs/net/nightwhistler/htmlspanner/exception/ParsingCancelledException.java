// Stands in for HtmlSpanner 0.4 (not served): thrown when a render is cancelled.
package net.nightwhistler.htmlspanner.exception;

public class ParsingCancelledException extends RuntimeException {
    public ParsingCancelledException() {
        super("Parsing cancelled");
    }
}
