/*
 * Wraps a native event whose equality, hash code and text all come from native code, so
 * comparisons follow the native object rather than Java identity.
 */
package uk.ac.ox.cs.fdr;

public class Event {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  protected Event(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Event obj) {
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
        fdrJNI.delete_Event(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public boolean equals(Object other_) {
    // Any non-Event, including null, is unequal; an Event goes to the typed overload, which
    // compares in native code.
    if (other_ instanceof Event) return equals((Event)other_);
    return false;
  }
  
  public String toString() {
    return fdrJNI.Event_toString(swigCPtr, this);
  }
  
  public int hashCode() {
    return fdrJNI.Event_hashCode(swigCPtr, this);
  }
  
  public boolean equals(Event other) {
    return fdrJNI.Event_equals(swigCPtr, this, Event.getCPtr(other), other);
  }
}
