/*
 * Wraps a native behaviour built from a machine, a node path and two compiled event lists;
 * minAcceptance reads the first of those lists back. It holds its own handle and the Behaviour
 * base's upcast one. delete frees the derived handle if owned, then always calls Behaviour.delete
 * for the upcast handle.
 */
package uk.ac.ox.cs.fdr;

public class MinAcceptanceBehaviour extends Behaviour {
  private transient long swigCPtr;
  private boolean swigCMemOwnDerived;
  
  protected MinAcceptanceBehaviour(long cPtr, boolean cMemoryOwn) {
    super(fdrJNI.MinAcceptanceBehaviour_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MinAcceptanceBehaviour obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        fdrJNI.delete_MinAcceptanceBehaviour(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
    super.delete();
  }
  
  public MinAcceptanceBehaviour(Machine machine, NodePath path,
      CompiledEventList minAcceptance, CompiledEventList afters) {
    this(fdrJNI.new_MinAcceptanceBehaviour(Machine.getCPtr(machine), machine,
        NodePath.getCPtr(path), path, CompiledEventList.getCPtr(minAcceptance),
        minAcceptance, CompiledEventList.getCPtr(afters), afters),
        true);
  }
  
  public CompiledEventList minAcceptance() {
    // Ownership false: the returned list does not take over the native event list.
    return new CompiledEventList(fdrJNI.MinAcceptanceBehaviour_minAcceptance(
        swigCPtr, this), false);
  }
  
}
