/*
 * Wraps a native refinement counterexample and returns the specification and implementation
 * behaviours that disagree.
 */
package uk.ac.ox.cs.fdr;

public class RefinementCounterexample extends Counterexample {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected RefinementCounterexample(long cPtr, boolean cMemoryOwn) {
    // The Counterexample part always owns the upcast address, while the derived address follows
    // cMemoryOwn.
    super(fdrJNI.RefinementCounterexample_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(RefinementCounterexample obj) {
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
        fdrJNI.delete_RefinementCounterexample(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Release runs from the derived level to the base level.
    super.delete();
  }
  
  public Behaviour implementationBehaviour() {
    // The returned Java object is cast to Behaviour with no null check or ownership wrapping.
    return (Behaviour) fdrJNI.RefinementCounterexample_implementationBehaviour(swigCPtr, this);
  }
  
  public Behaviour specificationBehaviour() {
    return (Behaviour) fdrJNI.RefinementCounterexample_specificationBehaviour(swigCPtr, this);
  }
  
}
