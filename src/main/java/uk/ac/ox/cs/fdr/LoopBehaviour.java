/*
 * Wraps a native loop behaviour as a Behaviour. It is built from a machine, a node path, a
 * compiled event list and an index, and loopIndex reads that index back.
 */
package uk.ac.ox.cs.fdr;

public class LoopBehaviour extends Behaviour {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected LoopBehaviour(long cPtr, boolean cMemoryOwn) {
    // The base always gets ownership true for the upcast handle, whatever cMemoryOwn is; only
    // swigCPtr follows the caller's flag.
    super(fdrJNI.LoopBehaviour_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LoopBehaviour obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_LoopBehaviour(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
    // The base's upcast handle is released only after the derived handle has been dealt with.
    super.delete();
  }
  
  public LoopBehaviour(Machine machine, NodePath path, CompiledEventList loop,
      long loopIndex) {
    this(fdrJNI.new_LoopBehaviour(Machine.getCPtr(machine), machine,
        NodePath.getCPtr(path), path, CompiledEventList.getCPtr(loop), loop,
        loopIndex),
        true);
      }

  public long loopIndex() {
    return fdrJNI.LoopBehaviour_loopIndex(swigCPtr, this);
  }
  
}
