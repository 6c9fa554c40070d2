/*
 * Base native error for this package: a RuntimeException holding a handle to a native error
 * object, which it frees in delete and from which it takes its text.
 */
package uk.ac.ox.cs.fdr;

public class Error extends RuntimeException {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected Error(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Error obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_Error(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Error(String cause) {
    this(fdrJNI.new_Error(cause), true);
  }
  
  /**
   * Overrides Throwable.toString with the native text; after delete, the handle passed here is 0.
   */
  public String toString() {
    return fdrJNI.Error_toString(swigCPtr, this);
  }
}
