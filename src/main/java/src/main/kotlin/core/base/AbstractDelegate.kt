package core.base

import n.a.w

/**
 * Declares no members of its own; subclasses implement everything the interface requires.
 */
abstract class AbstractDelegate : w
