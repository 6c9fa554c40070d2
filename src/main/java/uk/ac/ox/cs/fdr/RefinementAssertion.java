/*
 * Wraps a native refinement assertion that compares a specification machine against an
 * implementation machine under a semantic model. It can be built from a Session and those three
 * parts, or wrapped around an existing native address. Accessors return new owning Machine
 * wrappers, or null where native code returns address 0.
 */
package uk.ac.ox.cs.fdr;

public class RefinementAssertion extends Assertion {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected RefinementAssertion(long cPtr, boolean cMemoryOwn) {
    // The Assertion part receives the upcast address and always owns it; swigCMemOwnDerived
    // separately governs the derived address.
    super(fdrJNI.RefinementAssertion_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(RefinementAssertion obj) {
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
        fdrJNI.delete_RefinementAssertion(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after the derived release, so both handles are released in turn.
    super.delete();
  }
  
  public RefinementAssertion(Session session, Machine specification, uk.ac.ox.cs.fdr.SemanticModel model, Machine implementation) {
    // Each wrapper argument is passed both as its address and as the object, and the model goes
    // across as its integer swigValue; a null machine goes across as address 0.
    this(fdrJNI.new_RefinementAssertion(Session.getCPtr(session), session, Machine.getCPtr(specification), specification, model.swigValue(), Machine.getCPtr(implementation), implementation), true);
  }
  
  public Machine implementation() {
    long cPtr = fdrJNI.RefinementAssertion_implementation(swigCPtr, this);
    return (cPtr == 0) ? null : new Machine(cPtr, true);
  }
  
  public uk.ac.ox.cs.fdr.SemanticModel model() {
    // The native integer is mapped back through swigToEnum, which throws IllegalArgumentException
    // for an unknown value.
    return SemanticModel.swigToEnum(fdrJNI.RefinementAssertion_model(swigCPtr, this));
  }
  
  public Machine specification() {
    long cPtr = fdrJNI.RefinementAssertion_specification(swigCPtr, this);
    return (cPtr == 0) ? null : new Machine(cPtr, true);
  }
  
}
