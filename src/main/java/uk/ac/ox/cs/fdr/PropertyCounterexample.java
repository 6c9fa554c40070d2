/*
 * Wraps a native property counterexample, keeping a derived address beside the Counterexample one,
 * and exposes the behaviour that breaks the property.
 */
package uk.ac.ox.cs.fdr;

public class PropertyCounterexample extends Counterexample {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected PropertyCounterexample(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.PropertyCounterexample_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PropertyCounterexample obj) {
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
        fdrJNI.delete_PropertyCounterexample(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The derived handle is released before the superclass releases its own.
    super.delete();
  }
  
  public Behaviour behaviour() {
    // The native call returns a Java object, which is cast to Behaviour without any new ownership
    // wrapping.
    return (Behaviour) fdrJNI.PropertyCounterexample_behaviour(swigCPtr, this);
  }
  
}
