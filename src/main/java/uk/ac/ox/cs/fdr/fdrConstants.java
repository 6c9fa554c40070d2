/*
 * Each event constant is read once from the native library when the interface initialises.
 */
package uk.ac.ox.cs.fdr;

public interface fdrConstants {
  public final static int INVALIDEVENT = fdrJNI.INVALIDEVENT_get();
  public final static int TAU = fdrJNI.TAU_get();
}
