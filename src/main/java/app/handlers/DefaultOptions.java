/*
 * One shared Options implementation with no members, reached through INSTANCE.
 */
package app.handlers;

import app.options.Options;

// Shared stateless instance
public final class DefaultOptions implements Options {
    public static final DefaultOptions INSTANCE = new DefaultOptions();

}
