/*
 * Contract for components that hand out their StateAnimator through getStateAnimator.
 */
package ui.widget

import ui.animation.StateAnimator

interface StateAnimatable {

    fun getStateAnimator(): StateAnimator

}
