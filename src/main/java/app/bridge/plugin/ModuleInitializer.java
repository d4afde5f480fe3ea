/*
 * Subclasses supply the init and reInit steps. The two public flags, which this class never sets,
 * let callers record whether each step has run.
 */
package app.bridge.plugin;

import android.content.Context;

public abstract class ModuleInitializer {
    public boolean isExecInit = false;

    public boolean isExecReInit = false;
    public abstract void init(Context applicationContext);

    public abstract void reInit(Context applicationContext);
}
