/*
 * Wraps a native assertion that a machine has a given trace of compiled events under a semantic
 * model in a session. The constructor sends all four to native code, and this wrapper owns the
 * resulting handle.
 */
package uk.ac.ox.cs.fdr;

public class HasTraceAssertion extends PropertyAssertion {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected HasTraceAssertion(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast handle; this class's own ownership follows cMemoryOwn.
    super(fdrJNI.HasTraceAssertion_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(HasTraceAssertion obj) {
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
        fdrJNI.delete_HasTraceAssertion(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public HasTraceAssertion(Session session, Machine lhsMachine, SemanticModel model, CompiledEventList trace) {
    this(fdrJNI.new_HasTraceAssertion(Session.getCPtr(session), session, Machine.getCPtr(lhsMachine), lhsMachine, model.swigValue(), CompiledEventList.getCPtr(trace), trace), true);
  }
}
