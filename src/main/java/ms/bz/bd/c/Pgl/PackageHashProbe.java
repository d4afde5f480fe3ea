/*
 * Returns PackageHasher's hash of the held context; exceptions reach the caller.
 */
package ms.bz.bd.c.Pgl;

public final class PackageHashProbe extends ProbeRegistry.Probe {

    @Override
    public Object handle(int type, long flags, String tag, Object args) throws Throwable {
        return PackageHasher.hash(ContextHolder.getInstance().getContext());
    }
}
