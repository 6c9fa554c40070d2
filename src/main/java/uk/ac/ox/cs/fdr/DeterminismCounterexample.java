/*
 * Wraps a native determinism counterexample that pairs a non-deterministic behaviour with its
 * determinised counterpart. It keeps its own handle, and the refinement-counterexample base
 * receives an upcast handle.
 */
package uk.ac.ox.cs.fdr;

public class DeterminismCounterexample extends RefinementCounterexample {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected DeterminismCounterexample(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.DeterminismCounterexample_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DeterminismCounterexample obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_DeterminismCounterexample(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public DeterminismCounterexample(Behaviour nonDeterministicBehaviour, Behaviour determinisedBehaviour) {
    // Only the raw handles of the two behaviours cross into native code, and no Java wrapper is
    // passed alongside them.
    this(fdrJNI.new_DeterminismCounterexample(Behaviour.getCPtr(nonDeterministicBehaviour), Behaviour.getCPtr(determinisedBehaviour)), true);
  }
}
