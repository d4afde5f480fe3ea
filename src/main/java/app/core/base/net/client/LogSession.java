package app.core.base.net.client;

/** A logging session of the net client, made by its {@link SessionBuilder}; the debug panel's switch turns it on. */
public class LogSession {
    private final boolean enabled;

    private LogSession(boolean enabled) {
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

        /** The session, counted by {@link NetClientStats}; null before {@link #prepare()}. */
        public LogSession build() {
            if (!prepared) {
                return null;
            }
            NetClientStats.getInstance().count(flag);
            return new LogSession(flag);
        }
    }
}
