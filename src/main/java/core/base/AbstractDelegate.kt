/*
 * Abstract base for delegates that are themselves a CoroutineScope; subclasses supply
 * coroutineContext.
 */
package core.base

import kotlinx.coroutines.CoroutineScope

abstract class AbstractDelegate : CoroutineScope
