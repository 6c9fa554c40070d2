/*
 * Wraps a native divergence-freedom assertion on one machine under a semantic model in a session.
 * The protected constructor adopts an existing handle, and delete frees it once and then calls the
 * base delete.
 */
package uk.ac.ox.cs.fdr;

public class DivergenceFreeAssertion extends PropertyAssertion {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected DivergenceFreeAssertion(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.DivergenceFreeAssertion_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DivergenceFreeAssertion obj) {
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
        fdrJNI.delete_DivergenceFreeAssertion(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public DivergenceFreeAssertion(Session session, Machine lhsMachine, SemanticModel model) {
    // The model goes across as its integer from swigValue, while session and machine are passed
    // both as native handles and as their Java wrappers.
    this(fdrJNI.new_DivergenceFreeAssertion(Session.getCPtr(session), session, Machine.getCPtr(lhsMachine), lhsMachine, model.swigValue()), true);
  }
}
