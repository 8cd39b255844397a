/*
 * Declares an empty marker interface; implementing it adds no methods or behaviour.
 */
package app.view.animations;

public interface Marker2 {
}
