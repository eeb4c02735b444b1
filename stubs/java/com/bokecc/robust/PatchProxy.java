// Small stand-in for the classroom SDK's hot-fix runtime: no patch is ever installed, so every method's own body runs.
package com.bokecc.robust;

/**
 * Stand-in for the hot-fix runtime. A method asks first whether a patch replaces it; a patch runs
 * only through a class's installed redirect, and none is ever installed, so the answer is always
 * "not supported" and the method's own body runs.
 */
public class PatchProxy {

    public static PatchProxyResult proxy(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                         boolean isStatic, int methodNumber, Class[] paramsClassTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        String methodName = (isStatic ? ":static:" : ":") + methodNumber;
        if (changeQuickRedirect != null && changeQuickRedirect.isSupport(methodName, paramsArray)) {
            result.isSupported = true;
            result.result = changeQuickRedirect.accessDispatch(methodName, paramsArray);
        }
        return result;
    }
}
