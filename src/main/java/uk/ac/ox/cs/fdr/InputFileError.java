/*
 * Native error about an input file, built from a single message, with its text read through
 * Error.toString.
 */
package uk.ac.ox.cs.fdr;

public class InputFileError extends Error {
  private transient long swigCPtr;
  
  protected InputFileError(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.InputFileError_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(InputFileError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is inherited from Error and is cleared before super.delete, so the native object
      // is freed here and not again by Error.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_InputFileError(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public InputFileError(String message) {
    this(fdrJNI.new_InputFileError(message), true);
  }
}
