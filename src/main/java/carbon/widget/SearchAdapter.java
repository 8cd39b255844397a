/*
 * Subclasses supply the items and each item's words, and filterItem decides whether an item
 * matches typed text under the settings' case and match-mode rules.
 */
package carbon.widget;

public abstract class SearchAdapter<Type> {
    public abstract String[] getItemWords(Type item);

    public abstract int getItemCount();

    public abstract Type getItem(int position);

    /**
     * Returns true when one of the item's words matches the text under the given settings.
     */
    public boolean filterItem(SearchEditText.SearchSettings settings, String text, Type item) {
        String[] words = getItemWords(item);
        if (words == null)
            return false;

        // Lowercasing both the text and every word makes the comparison case-insensitive.
        if (!settings.matchCase)
            text = text.toLowerCase();

        for (String word : words) {
            if (!settings.matchCase)
                word = word.toLowerCase();

            if (settings.matchMode == SearchEditText.MatchMode.START && word.indexOf(text) == 0)
                return true;

            if (settings.matchMode == SearchEditText.MatchMode.ADJACENT && word.contains(text))
                return true;

            // This is a subsequence test: the text's characters must appear in the word in order,
            // with gaps allowed. For example, "bt" matches "robot" because pos reaches 2.
            if (settings.matchMode == SearchEditText.MatchMode.NONADJACENT) {
                int pos = 0;
                for (int i = 0; i < word.length() && pos < text.length(); i++) {
                    if (word.charAt(i) == text.charAt(pos))
                        pos++;
                }
                if (pos == text.length())
                    return true;
            }
        }
        return false;
    }
}
