package app.more

/** The message list's "delete the selected" button listener, under the name MessageActivity imports. */
internal typealias DeleteSelectedClickListener = MessageDeleteClickListener2
