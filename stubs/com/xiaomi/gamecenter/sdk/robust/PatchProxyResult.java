/* Stand-in for the hot-patch hook's answer (Robust, repackaged); a/b are its other spelling of isSupported/result. */
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
    public boolean a;
    public Object b;
}
