/*
 * Wraps a native behaviour marked irrelevant, identified by its owning machine, node path and
 * trace. The Behaviour base keeps an upcast handle beside this class's own.
 */
package uk.ac.ox.cs.fdr;

public class IrrelevantBehaviour extends Behaviour {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected IrrelevantBehaviour(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.IrrelevantBehaviour_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IrrelevantBehaviour obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    // This class frees its own handle when it owns it, then always defers to Behaviour's delete
    // for the upcast one.
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_IrrelevantBehaviour(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public IrrelevantBehaviour(Machine owner, NodePath path, CompiledEventList trace) {
    this(fdrJNI.new_IrrelevantBehaviour(Machine.getCPtr(owner), owner, NodePath.getCPtr(path), path, CompiledEventList.getCPtr(trace), trace), true);
  }
}
