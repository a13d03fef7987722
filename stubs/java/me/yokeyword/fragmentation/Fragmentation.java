/** Stand-in for the unpublished Fragmentation library: only the members this app calls. */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

/** Global configuration holder, set up once through {@link #builder()}. */
public class Fragmentation {
    /** Stack view mode: no stack view. */
    public static final int NONE = 0;

    private static Fragmentation instance;

    private final int stackViewMode;
    private final boolean debug;
    private final ExceptionHandler handler;

    Fragmentation(FragmentationBuilder builder) {
        stackViewMode = builder.stackViewMode;
        debug = builder.debug;
        handler = builder.handler;
    }

    /** Starts a new configuration. */
    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    /** Collects the configuration values. */
    public static class FragmentationBuilder {
        private int stackViewMode;
        private boolean debug;
        private ExceptionHandler handler;

        /** Sets the stack view mode. */
        public FragmentationBuilder stackViewMode(int mode) {
            stackViewMode = mode;
            return this;
        }

        /** Sets the debug flag. */
        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Sets the exception handler. */
        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Builds the instance and keeps it as the global one. */
        public Fragmentation install() {
            instance = new Fragmentation(this);
            return instance;
        }
    }
}
