/*
 * Holds a native progress handle and offers only its lifecycle: delete frees it once if owned,
 * then zeroes swigCPtr, and finalize calls delete.
 */
package uk.ac.ox.cs.fdr;

public class Progress {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  protected Progress(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Progress obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_Progress(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
}
