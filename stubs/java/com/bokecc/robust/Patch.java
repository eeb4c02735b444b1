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
