/*
 * Wraps a native trace counterexample, which is a kind of refinement counterexample that also
 * reports the event where the error occurred.
 */
package uk.ac.ox.cs.fdr;

public class TraceCounterexample extends RefinementCounterexample {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;

  protected TraceCounterexample(long cPtr, boolean cMemoryOwn) {
    // The base class always owns the upcast address; this class tracks ownership of its own
    // address separately.
    super(fdrJNI.TraceCounterexample_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TraceCounterexample obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived address while it is still owned, then delegates to the base.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_TraceCounterexample(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public TraceCounterexample(Behaviour implBehaviour, Behaviour specBehaviour) {
    // Only the two native addresses are passed, so the behaviour objects are not held by the call.
    this(fdrJNI.new_TraceCounterexample(Behaviour.getCPtr(implBehaviour), Behaviour.getCPtr(specBehaviour)), true);
  }

  public long errorEvent() {
    return fdrJNI.TraceCounterexample_errorEvent(swigCPtr, this);
  }

}
