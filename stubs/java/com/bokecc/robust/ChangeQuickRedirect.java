// Small stand-in for the classroom SDK's hot-fix runtime: no patch is ever installed, so every method's own body runs.
package com.bokecc.robust;

/**
 * Stand-in for the SDK's hot-fix runtime: the redirect a loaded patch would install in a class's
 * {@code changeQuickRedirect} field. No patch is ever loaded here, so every such field stays null.
 */
public interface ChangeQuickRedirect {
    boolean isSupport(String methodName, Object[] paramArrayOfObject);

    Object accessDispatch(String methodName, Object[] paramArrayOfObject);
}
