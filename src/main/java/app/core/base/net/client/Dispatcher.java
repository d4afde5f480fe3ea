package app.core.base.net.client;

/** A logging session of the net client, made by its {@link SessionBuilder}; the debug panel's switch turns it on. */
public class Dispatcher {
    private final boolean enabled;

    private Dispatcher(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class SessionBuilder {
        private boolean flag;
        private boolean prepared;

        public SessionBuilder applyDefaults() {
            flag = false;
            return this;
        }

        public SessionBuilder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public SessionBuilder prepare() {
            prepared = true;
            return this;
        }

        /** The session, counted by {@link AppContext}; null before {@link #prepare()}. */
        public Dispatcher build() {
            if (!prepared) {
                return null;
            }
            AppContext.getInstance().count(flag);
            return new Dispatcher(flag);
        }
    }
}
