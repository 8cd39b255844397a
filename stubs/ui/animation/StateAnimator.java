// Stand-in for the Carbon library (tk.zielony:carbon, not served): its StateAnimator under the package
// name StateAnimatable imports; only the type is used.
package ui.animation;

/** Animates a view between its drawable states. */
public class StateAnimator {
}
