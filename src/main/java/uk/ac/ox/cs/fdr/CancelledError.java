/*
 * Error subclass for a cancelled operation, holding its own native pointer plus the upcast one
 * handed to its base, which also receives the ownership flag.
 */
package uk.ac.ox.cs.fdr;

public class CancelledError extends Error {
  private transient long swigCPtr;

  protected CancelledError(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.CancelledError_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CancelledError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_CancelledError(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Base cleanup follows once this handle is cleared.
    super.delete();
  }

  public CancelledError() {
    this(fdrJNI.new_CancelledError(), true);
  }

}
