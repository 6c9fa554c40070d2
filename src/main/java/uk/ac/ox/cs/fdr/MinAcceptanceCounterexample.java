/*
 * Wraps a native refinement counterexample built from a spec behaviour and an impl behaviour, and
 * exposes a minimal acceptance list. It keeps its own handle and the RefinementCounterexample
 * base's upcast handle; delete frees the derived handle if owned, then calls super.delete.
 */
package uk.ac.ox.cs.fdr;

public class MinAcceptanceCounterexample extends RefinementCounterexample {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected MinAcceptanceCounterexample(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.MinAcceptanceCounterexample_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MinAcceptanceCounterexample obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_MinAcceptanceCounterexample(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
    super.delete();
  }
  
  public MinAcceptanceCounterexample(Behaviour spec, Behaviour impl) {
    // Only the raw pointers of spec and impl are passed here, not the Java objects.
    this(fdrJNI.new_MinAcceptanceCounterexample(Behaviour.getCPtr(spec),
        Behaviour.getCPtr(impl)),
        true);
  }
  
  public CompiledEventList minAcceptance() {
    // Ownership false, so the returned list does not own the native events.
    return new CompiledEventList(fdrJNI.MinAcceptanceCounterexample_minAcceptance(
        swigCPtr, this), false);
  }
  
}
