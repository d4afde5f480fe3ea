package app.data.item;

/** A result for the game script, posted on EventBus: its type selects the script callback, args are its values. */
public class ScriptEvent {
    private final int type;
    private final Object[] args;

    public ScriptEvent(int type, Object... args) {
        this.type = type;
        this.args = args;
    }

    public int getType() {
        return type;
    }

    public Object[] getArgs() {
        return args;
    }
}
