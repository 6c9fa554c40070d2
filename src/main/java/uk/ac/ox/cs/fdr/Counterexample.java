/*
 * Opaque handle to a native counterexample with no operations beyond pointer access and cleanup;
 * delete frees the native object only if this wrapper owns it, and then only once.
 */
package uk.ac.ox.cs.fdr;

public class Counterexample {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected Counterexample(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Counterexample obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_Counterexample(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
