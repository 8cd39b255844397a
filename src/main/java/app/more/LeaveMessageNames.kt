package app.more

// Names LeaveMessageFragment uses for its listeners here.

/** Fakes a sent message after the delay (disabled devices). */
typealias SendDelayRunnable = LeaveMessageRunnable

/** Phone / e-mail switch of the contact field. */
typealias ContactTypeChangedListener = ContactTypeCheckedListener
