/*
 * Handle to a native assertion: execute runs it, optionally with a Canceller, and counterexamples,
 * passed, progress, toString and rootTaskId read its state through fdrJNI. Ownership follows the
 * usual flag, so delete frees the native object only when this wrapper owns it.
 */
package uk.ac.ox.cs.fdr;

public class Assertion {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected Assertion(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Assertion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_Assertion(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null canceller is passed down as a 0 pointer.
   */
  public void execute(Canceller canceller) {
    fdrJNI.Assertion_execute(swigCPtr, this, Canceller.getCPtr(canceller), canceller);
  }

  /**
   * Returns a non-owning view, so deleting it does not free the native list.
   */
  public CounterexampleList counterexamples() {
    return new CounterexampleList(fdrJNI.Assertion_counterexamples(swigCPtr, this), false);
  }

  public boolean passed() {
    return fdrJNI.Assertion_passed(swigCPtr, this);
  }

  public Progress progress() {
    return (Progress)fdrJNI.Assertion_progress(swigCPtr, this);
  }

  public String toString() {
    return fdrJNI.Assertion_toString(swigCPtr, this);
  }

  public long rootTaskId() {
    return fdrJNI.Assertion_rootTaskId(swigCPtr, this);
  }

}
