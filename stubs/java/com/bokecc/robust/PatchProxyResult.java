// Small stand-in for the classroom SDK's hot-fix runtime: no patch is ever installed, so every method's own body runs.
package com.bokecc.robust;

/**
 * Stand-in for the hot-fix runtime: the answer of {@link PatchProxy#proxy}. isSupported is true
 * only when a patch ran in place of the method, and result is then what the patch returned.
 */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
