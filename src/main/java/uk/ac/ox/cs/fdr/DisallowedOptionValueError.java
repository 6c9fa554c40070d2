/*
 * Native error for an option given a disallowed value, created from the option name and a cause;
 * it shares Error's ownership flag.
 */
package uk.ac.ox.cs.fdr;

public class DisallowedOptionValueError extends Error {
  private transient long swigCPtr;
  
  protected DisallowedOptionValueError(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.DisallowedOptionValueError_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DisallowedOptionValueError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the shared flag before super.delete means Error.delete finds it false and skips
      // delete_Error, so the native object is freed only once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_DisallowedOptionValueError(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public DisallowedOptionValueError(String option, String cause) {
    this(fdrJNI.new_DisallowedOptionValueError(option, cause), true);
  }
}
