// Small stand-in for the classroom SDK's hot-fix runtime: no patch is ever installed, so every method's own body runs.
package com.bokecc.robust;

/**
 * Stand-in for the hot-fix runtime: one patch as the patch callbacks name it. None is ever made.
 */
public class Patch {
    private String name;

    public String getName() {
        return name;
    }
}
