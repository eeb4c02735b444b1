// Plain stand-in for the classroom cloud client's replay player (not available).
package com.bokecc.stream.ali;

/**
 * Stand-in for the classroom cloud client's replay player: only a return type here.
 */
public class CCBasePlayer {
}
