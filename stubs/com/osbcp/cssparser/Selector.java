// Stands in for the osbcp CSSParser (not served): one selector of a rule.
package com.osbcp.cssparser;

public final class Selector {
    private final String name;

    public Selector(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
