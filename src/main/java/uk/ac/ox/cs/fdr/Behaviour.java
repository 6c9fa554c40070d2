/*
 * Read-only handle to a native behaviour, giving access to its machine, node path and trace.
 */
package uk.ac.ox.cs.fdr;

public class Behaviour {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected Behaviour(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Behaviour obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_Behaviour(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Machine machine() {
    // A 0 pointer means no machine and yields null; otherwise the returned Machine owns its
    // handle.
    long cPtr = fdrJNI.Behaviour_machine(swigCPtr, this);
    return (cPtr == 0) ? null : new Machine(cPtr, true);
  }

  public NodePath nodePath() {
    return new NodePath(fdrJNI.Behaviour_nodePath(swigCPtr, this), false);
  }

  /**
   * Non-owning view of the trace's event list; it is not freed when deleted.
   */
  public CompiledEventList trace() {
    return new CompiledEventList(fdrJNI.Behaviour_trace(swigCPtr, this), false);
  }

}
