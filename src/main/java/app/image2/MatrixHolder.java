/*
 * Allocates one zero-filled nine-element float array at class load. It is shared statically by
 * every caller in the process, and its final field cannot be replaced.
 */
package app.image2;

public abstract class MatrixHolder {
    public static final float[] matrixValues = new float[9];
}
