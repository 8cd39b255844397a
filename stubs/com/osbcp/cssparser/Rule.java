// Stands in for the osbcp CSSParser (not served): selectors and their declarations.
package com.osbcp.cssparser;

import java.util.List;

public final class Rule {
    private final List<Selector> selectors;
    private final List<PropertyValue> propertyValues;

    public Rule(List<Selector> selectors, List<PropertyValue> propertyValues) {
        this.selectors = selectors;
        this.propertyValues = propertyValues;
    }

    public List<Selector> getSelectors() {
        return selectors;
    }

    public List<PropertyValue> getPropertyValues() {
        return propertyValues;
    }
}
