/*
 * Wraps a native behaviour assembled from a last Behaviour and a list of earlier trace behaviours,
 * together with a machine, node path and compiled events.
 */
package uk.ac.ox.cs.fdr;

public class SegmentedBehaviour extends Behaviour {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected SegmentedBehaviour(long cPtr, boolean cMemoryOwn) {
    // The Behaviour part always owns the upcast address; swigCMemOwnDerived controls only the
    // derived one.
    super(fdrJNI.SegmentedBehaviour_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(SegmentedBehaviour obj) {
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
        fdrJNI.delete_SegmentedBehaviour(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public SegmentedBehaviour(Machine machine, NodePath path, CompiledEventList events, Behaviour last, TraceBehaviourList priorSections) {
    // The last behaviour is passed by address alone, while every other argument is passed as
    // address plus object.
    this(fdrJNI.new_SegmentedBehaviour(Machine.getCPtr(machine), machine, NodePath.getCPtr(path), path, CompiledEventList.getCPtr(events), events, Behaviour.getCPtr(last), TraceBehaviourList.getCPtr(priorSections), priorSections), true);
  }
  
  public Behaviour last() {
    long cPtr = fdrJNI.SegmentedBehaviour_last(swigCPtr, this);
    // Address 0 becomes null; otherwise a new owning Behaviour wraps the result.
    return (cPtr == 0) ? null : new Behaviour(cPtr, true);
  }
  
  public TraceBehaviourList priorSections() {
    // Unlike last(), there is no null check: the result is always wrapped in a new owning
    // TraceBehaviourList.
    return new TraceBehaviourList(fdrJNI.SegmentedBehaviour_priorSections(swigCPtr, this), true);
  }
  
}
