/*
 * Wraps a native property assertion and exposes the machine it checks and its semantic model.
 */
package uk.ac.ox.cs.fdr;

public class PropertyAssertion extends Assertion {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected PropertyAssertion(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the upcast address and always owns it; this class keeps the derived
    // address and its own ownership flag.
    super(fdrJNI.PropertyAssertion_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PropertyAssertion obj) {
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
        fdrJNI.delete_PropertyAssertion(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The derived handle is released first, then the Assertion part through the superclass.
    super.delete();
  }
  
  public Machine machine() {
    long cPtr = fdrJNI.PropertyAssertion_machine(swigCPtr, this);
    // Address 0 becomes null; any other address becomes a Machine that owns the returned handle.
    return (cPtr == 0) ? null : new Machine(cPtr, true);
  }
  
  public SemanticModel semanticModel() {
    return SemanticModel.swigToEnum(fdrJNI.PropertyAssertion_semanticModel(swigCPtr, this));
  }
  
}
