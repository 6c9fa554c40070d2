/*
 * Deadlock counterexample built from a Behaviour, holding its own derived pointer plus the upcast
 * pointer owned by the PropertyCounterexample base.
 */
package uk.ac.ox.cs.fdr;

public class DeadlockCounterexample extends PropertyCounterexample {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;

  protected DeadlockCounterexample(long cPtr, boolean cMemoryOwn) {
    // The base PropertyCounterexample always owns the upcast handle. cMemoryOwn covers only the
    // derived one.
    super(fdrJNI.DeadlockCounterexample_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DeadlockCounterexample obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived handle only if owned, then lets the base release its upcast handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_DeadlockCounterexample(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DeadlockCounterexample(Behaviour b) {
    // Only the Behaviour's raw pointer is passed, and the new counterexample owns its native
    // object.
    this(fdrJNI.new_DeadlockCounterexample(Behaviour.getCPtr(b)), true);
  }

}
