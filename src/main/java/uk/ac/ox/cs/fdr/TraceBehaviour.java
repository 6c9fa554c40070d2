/*
 * Gives a Java handle on a native trace behaviour that is also viewed as its Behaviour base.
 */
package uk.ac.ox.cs.fdr;

public class TraceBehaviour extends Behaviour {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;

  protected TraceBehaviour(long cPtr, boolean cMemoryOwn) {
    // The base gets the upcast address and always owns it, while this class keeps its own address
    // and a separate ownership flag.
    super(fdrJNI.TraceBehaviour_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TraceBehaviour obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases the derived address first, then lets the base release its own.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_TraceBehaviour(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public TraceBehaviour(Machine machine, NodePath path, CompiledEventList trace, long errorEvent) {
    this(fdrJNI.new_TraceBehaviour(Machine.getCPtr(machine), machine, NodePath.getCPtr(path), path, CompiledEventList.getCPtr(trace), trace, errorEvent), true);
  }

  public long errorEvent() {
    return fdrJNI.TraceBehaviour_errorEvent(swigCPtr, this);
  }

}
