/*
 * Declares one step that takes a loaded value plus options and returns a value.
 */
package Ge;

import se.i_2;

import ue.y_2;

public interface b {
    public y_2 d(y_2 loaded, i_2 options);
}
