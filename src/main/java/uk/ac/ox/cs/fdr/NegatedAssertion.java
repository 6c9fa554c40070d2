/*
 * Wraps a native assertion that negates another one, reached through innerAssertion. With no
 * public constructor, instances come only from the protected pointer constructor.
 */
package uk.ac.ox.cs.fdr;

public class NegatedAssertion extends Assertion {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected NegatedAssertion(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.NegatedAssertion_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NegatedAssertion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_NegatedAssertion(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
    super.delete();
  }
  
  public Assertion innerAssertion() {
    long cPtr = fdrJNI.NegatedAssertion_innerAssertion(swigCPtr, this);
    // Zero becomes null; otherwise the inner assertion comes back as a plain Assertion wrapper
    // that owns its handle.
    return (cPtr == 0) ? null : new Assertion(cPtr, true);
  }
  
}
