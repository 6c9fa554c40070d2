/*
 * Wraps a native divergence counterexample built from one diverging behaviour. It keeps its own
 * handle beside the upcast handle held by the property-counterexample base.
 */
package uk.ac.ox.cs.fdr;

public class DivergenceCounterexample extends PropertyCounterexample {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected DivergenceCounterexample(long cPtr, boolean cMemoryOwn) {
    // The base is always told it owns the upcast handle, whatever cMemoryOwn says; cMemoryOwn
    // governs only this class's handle.
    super(fdrJNI.DivergenceCounterexample_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DivergenceCounterexample obj) {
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
        fdrJNI.delete_DivergenceCounterexample(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public DivergenceCounterexample(Behaviour divergingBehaviour) {
    this(fdrJNI.new_DivergenceCounterexample(Behaviour.getCPtr(divergingBehaviour)), true);
  }
}
