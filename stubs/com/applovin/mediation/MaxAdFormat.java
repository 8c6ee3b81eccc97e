// Plain stand-in for the AppLovin SDK's MaxAdFormat: a format named by its label.
package com.applovin.mediation;

public final class MaxAdFormat {
    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public static MaxAdFormat formatFromString(String label) {
        return label == null ? null : new MaxAdFormat(label);
    }

    public String getDisplayName() {
        return label;
    }
}
