/*
 * Progress report of a breadth-first refinement check, exposing ply, state-pair and transition
 * counts. It holds two native handles, its own derived pointer and an upcast one kept by the
 * Progress base, and delete frees them in that order.
 */
package uk.ac.ox.cs.fdr;

public class BFSRefinementProgress extends Progress {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;

  protected BFSRefinementProgress(long cPtr, boolean cMemoryOwn) {
    // The base Progress always owns the upcast handle, whatever cMemoryOwn says. cMemoryOwn only
    // governs the derived handle.
    super(fdrJNI.BFSRefinementProgress_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BFSRefinementProgress obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_BFSRefinementProgress(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs after the derived handle is cleared, so the base can release the upcast handle it
    // always owns.
    super.delete();
  }

  public long plys() {
    return fdrJNI.BFSRefinementProgress_plys(swigCPtr, this);
  }

  public long statePairsCount() {
    return fdrJNI.BFSRefinementProgress_statePairsCount(swigCPtr, this);
  }

  public long transitionCount() {
    return fdrJNI.BFSRefinementProgress_transitionCount(swigCPtr, this);
  }

}
