/*
 * Wraps a native determinism assertion on one machine under a chosen semantic model in a session.
 * The public constructor creates it in native code, and delete releases it, whether called
 * directly or from finalize.
 */
package uk.ac.ox.cs.fdr;

public class DeterministicAssertion extends PropertyAssertion {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected DeterministicAssertion(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.DeterministicAssertion_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DeterministicAssertion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees this class's own handle only when it owns it, then always calls the base class's delete,
   * so the upcast handle is handled there too.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_DeterministicAssertion(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public DeterministicAssertion(Session session, Machine lhsMachine, SemanticModel model) {
    this(fdrJNI.new_DeterministicAssertion(Session.getCPtr(session), session, Machine.getCPtr(lhsMachine), lhsMachine, model.swigValue()), true);
  }
}
