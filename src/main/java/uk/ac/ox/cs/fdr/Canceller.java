/*
 * Native cancellation flag: cancel sets it and cancelled reads it, and Assertion.execute receives
 * its pointer. A new Canceller owns its native object, and delete frees it at most once.
 */
package uk.ac.ox.cs.fdr;

public class Canceller {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Canceller(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Canceller obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_Canceller(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Canceller() {
    this(fdrJNI.new_Canceller(), true);
  }

  public boolean cancelled() {
    return fdrJNI.Canceller_cancelled(swigCPtr, this);
  }

  public void cancel() {
    fdrJNI.Canceller_cancel(swigCPtr, this);
  }

}
