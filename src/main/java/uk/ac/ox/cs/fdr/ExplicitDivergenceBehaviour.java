/*
 * Wraps a native behaviour for an explicit divergence, described by its owning machine, a node
 * path and a trace of compiled events. The Behaviour base holds an upcast handle, and this class
 * keeps its own.
 */
package uk.ac.ox.cs.fdr;

public class ExplicitDivergenceBehaviour extends Behaviour {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected ExplicitDivergenceBehaviour(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.ExplicitDivergenceBehaviour_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ExplicitDivergenceBehaviour obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * A second call finds swigCPtr zero and skips freeing, but it still reaches the base class's
   * delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_ExplicitDivergenceBehaviour(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public ExplicitDivergenceBehaviour(Machine owner, NodePath path, CompiledEventList trace) {
    this(fdrJNI.new_ExplicitDivergenceBehaviour(Machine.getCPtr(owner), owner, NodePath.getCPtr(path), path, CompiledEventList.getCPtr(trace), trace), true);
  }
}
