/*
 * Wraps a native deadlock-freedom assertion built from a session, a machine and a semantic model.
 * The public constructor creates it in native code, the protected one adopts the returned handle,
 * and delete frees it, whether called by user code or by finalize.
 */
package uk.ac.ox.cs.fdr;

public class DeadlockFreeAssertion extends PropertyAssertion {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected DeadlockFreeAssertion(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast handle and always owns it; only this class's own handle
    // follows cMemoryOwn.
    super(fdrJNI.DeadlockFreeAssertion_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DeadlockFreeAssertion obj) {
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
        fdrJNI.delete_DeadlockFreeAssertion(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public DeadlockFreeAssertion(Session session, Machine lhsMachine, SemanticModel model) {
    this(fdrJNI.new_DeadlockFreeAssertion(Session.getCPtr(session), session, Machine.getCPtr(lhsMachine), lhsMachine, model.swigValue()), true);
  }
}
