/*
 * Wraps a native process name whose toString, hashCode and equality checks are each answered by
 * fdrJNI.
 */
package uk.ac.ox.cs.fdr;

public class ProcessName {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  protected ProcessName(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ProcessName obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_ProcessName(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public boolean equals(Object p) {
    // Any object that is not a ProcessName, including null, is unequal; a ProcessName is passed to
    // the typed overload.
    if(p instanceof ProcessName)
      return equals((ProcessName)p);
    else
      return false;
  }
  
  public String toString() {
    return fdrJNI.ProcessName_toString(swigCPtr, this);
  }
  
  public int hashCode() {
    // Java hash collections need this to agree with equals; both values come from native code.
    return fdrJNI.ProcessName_hashCode(swigCPtr, this);
  }
  
  public boolean equals(ProcessName p) {
    return fdrJNI.ProcessName_equals(swigCPtr, this, ProcessName.getCPtr(p),
        p);
  }
  
}
