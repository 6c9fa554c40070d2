/*
 * Wraps a native error raised for an option name it does not recognize, as a subclass of the Error
 * type in this package.
 */
package uk.ac.ox.cs.fdr;

public class UnknownOptionError extends Error {
  private transient long swigCPtr;

  protected UnknownOptionError(long cPtr, boolean cMemoryOwn) {
    // The ownership flag goes to the superclass, and delete below reads it as the inherited
    // swigCMemOwn.
    super(fdrJNI.UnknownOptionError_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UnknownOptionError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the inherited ownership flag and frees this address, then calls the superclass's
   * delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_UnknownOptionError(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public UnknownOptionError(String option) {
    this(fdrJNI.new_UnknownOptionError(option), true);
  }

}
