/*
 * Holds a native debugging context over a refinement or property counterexample and exposes its
 * behaviour tree. initialise takes a canceller. rootBehaviours gives the top-level behaviours,
 * behaviourChildren walks down from any of them, and revealTau and revealTausInTrace expose hidden
 * events. Each returned list or behaviour is a new wrapper built with ownership true over its
 * native result.
 */
package uk.ac.ox.cs.fdr;

public class DebugContext {
  private transient long swigCPtr;
  /**
   * Protected so subclasses can read and clear it; while true, delete calls the native destructor.
   */
  protected transient boolean swigCMemOwn;
  
  protected DebugContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DebugContext obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Zeroing the handle after freeing makes any repeat call, including the later one from finalize,
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_DebugContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DebugContext(RefinementCounterexample counterexample, boolean flag) {
    this(fdrJNI.new_DebugContext__SWIG_0(RefinementCounterexample.getCPtr(counterexample), counterexample, flag), true);
  }
  
  public DebugContext(PropertyCounterexample counterexample, boolean flag) {
    this(fdrJNI.new_DebugContext__SWIG_1(PropertyCounterexample.getCPtr(counterexample), counterexample, flag), true);
  }
  
  public void initialise(Canceller canceller) {
    fdrJNI.DebugContext_initialise(swigCPtr, this, Canceller.getCPtr(canceller), canceller);
  }
  
  public long rootTaskId() {
    return fdrJNI.DebugContext_rootTaskId(swigCPtr, this);
  }
  
  public BehaviourList rootBehaviours() {
    return new BehaviourList(fdrJNI.DebugContext_rootBehaviours(swigCPtr, this), true);
  }
  
  public BehaviourList behaviourChildren(Behaviour behaviour) {
    return new BehaviourList(fdrJNI.DebugContext_behaviourChildren(swigCPtr, this, Behaviour.getCPtr(behaviour), behaviour), true);
  }
  
  public CompiledEventList fullAlphabet() {
    return new CompiledEventList(fdrJNI.DebugContext_fullAlphabet(swigCPtr, this), true);
  }
  
  /**
   * A zero handle from native code becomes null; any other handle is returned in a wrapper that
   * owns it.
   */
  public Behaviour revealTau(Behaviour originBehaviour, long index) {
    long cPtr = fdrJNI.DebugContext_revealTau(swigCPtr, this, Behaviour.getCPtr(originBehaviour), originBehaviour, index);
    return (cPtr == 0) ? null : new Behaviour(cPtr, true);
  }
  
  public CompiledEventList revealTausInTrace(Behaviour behaviour) {
    return new CompiledEventList(fdrJNI.DebugContext_revealTausInTrace(swigCPtr, this, Behaviour.getCPtr(behaviour), behaviour), true);
  }
}
