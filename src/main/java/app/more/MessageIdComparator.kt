package app.more

import org.ElvaNor.CAGExhibition.model.Message

class MessageIdComparator<T> : Comparator<Message?> {
    override fun compare(a: Message?, b: Message?): Int {
        return compareValues(a!!.id, b!!.id)
    }

}
