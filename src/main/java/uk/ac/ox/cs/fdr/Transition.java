/*
 * Wraps a native transition, meaning an event paired with a destination node. Its accessors read
 * both values through fdrJNI.
 */
package uk.ac.ox.cs.fdr;

public class Transition {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Transition(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Transition obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native transition once, and only if it is owned; later calls see a zero address and
   * return.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_Transition(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Transition() {
    this(fdrJNI.new_Transition__SWIG_0(), true);
  }

  public Transition(long event, Node destination) {
    this(fdrJNI.new_Transition__SWIG_1(event, Node.getCPtr(destination), destination), true);
  }

  public long event() {
    return fdrJNI.Transition_event(swigCPtr, this);
  }

  public Node destination() {
    long cPtr = fdrJNI.Transition_destination(swigCPtr, this);
    // A zero address gives null; any other address gets a new Node marked as owning it.
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }

}
