// Stand-in for the Carbon library (tk.zielony:carbon, not served): only the members this app calls.
package carbon.widget;

/** A search field's matching settings, as SearchAdapter reads them. */
public final class SearchEditText {
    private SearchEditText() {
    }

    /** How the typed text must occur in a word: at its start, anywhere, or as a subsequence. */
    public enum MatchMode {
        START, ADJACENT, NONADJACENT
    }

    public static class SearchSettings {
        public boolean matchCase;
        public MatchMode matchMode = MatchMode.ADJACENT;
    }
}
