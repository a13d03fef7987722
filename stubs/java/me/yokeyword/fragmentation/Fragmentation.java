/** Stand-in for the Fragmentation library (not served by the registries here): only the members this app calls. */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

/**
 * Global configuration, set up once through {@link #builder()}. The stand-in has no stack view and
 * throws nothing to hand to the handler, so the values are only kept.
 */
public class Fragmentation {
    /** Stack view mode: no stack view. */
    public static final int NONE = 0;

    private static FragmentationBuilder config;

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {
        private int stackViewMode;
        private boolean debug;
        private ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            stackViewMode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Keeps this configuration as the global one. */
        public Fragmentation install() {
            config = this;
            return new Fragmentation();
        }
    }
}
