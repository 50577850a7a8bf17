/*
 * Abstract subclass of p0_2 that adds no fields or methods.
 */
package app.beautify.selectphoto;

import androidx.lifecycle.p0_2;

public abstract class BaseViewModel extends p0_2 {}
