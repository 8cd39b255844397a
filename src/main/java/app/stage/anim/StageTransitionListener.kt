package app.stage.anim

import android.transition.Transition

/**
 * Empty start, pause and resume callbacks; subclasses handle end and cancel.
 */
abstract class StageTransitionListener : Transition.TransitionListener {

  override fun onTransitionStart(transition: Transition) = Unit

  override fun onTransitionPause(transition: Transition) = Unit

  override fun onTransitionResume(transition: Transition) = Unit
}
