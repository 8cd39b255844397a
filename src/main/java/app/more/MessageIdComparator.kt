/*
 * Orders messages by ascending id; a null message throws NullPointerException.
 */
package app.more

import org.ElvaNor.CAGExhibition.model.Message

class MessageIdComparator : Comparator<Message?> {
    override fun compare(a: Message?, b: Message?): Int {
        return compareValues(a!!.id, b!!.id)
    }

}
