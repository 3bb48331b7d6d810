// Stand-in for Fragmentation's global settings (not served by any registry): the builder keeps
// the stack view mode, debug flag and exception handler it is given.
package me.yokeyword.fragmentation;

public class Fragmentation {
    public static final int NONE = 0, SHAKE = 1, BUBBLE = 2;

    public interface ExceptionHandler {
        void onException(Exception e);
    }

    private static Fragmentation instance;
    public final int stackViewMode;
    public final boolean debug;
    public final ExceptionHandler handler;

    private Fragmentation(Builder builder) {
        stackViewMode = builder.mode;
        debug = builder.debug;
        handler = builder.handler;
    }

    /**
     * This stub gives null until install() has run, unlike Fragmentation, which builds a default
     * instance on first call.
     */
    public static Fragmentation getDefault() {
        return instance;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int mode;
        private boolean debug;
        private ExceptionHandler handler;

        public Builder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            instance = new Fragmentation(this);
            return instance;
        }
    }
}
