/*
 * Wraps a native refinement counterexample of the divergence kind. A chain of three wrappers is
 * built: this class keeps its own address, RefinementCounterexample gets an upcast address, and
 * Counterexample gets a second upcast.
 */
package uk.ac.ox.cs.fdr;

public class RefinementDivergenceCounterexample extends RefinementCounterexample {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected RefinementDivergenceCounterexample(long cPtr, boolean cMemoryOwn) {
    // The upcast address is itself upcast again in RefinementCounterexample's constructor.
    super(fdrJNI.RefinementDivergenceCounterexample_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(RefinementDivergenceCounterexample obj) {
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
        fdrJNI.delete_RefinementDivergenceCounterexample(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Passes release up through RefinementCounterexample and then Counterexample, so each of the
    // three levels is released once.
    super.delete();
  }
  
  public RefinementDivergenceCounterexample(Behaviour specificationBehaviour, Behaviour implementationBehaviour) {
    // Unlike other constructors here, only the two behaviours' addresses are passed, not the
    // objects; a null behaviour becomes address 0.
    this(fdrJNI.new_RefinementDivergenceCounterexample(Behaviour.getCPtr(specificationBehaviour), Behaviour.getCPtr(implementationBehaviour)), true);
  }
  
}
