/*
 * Presents a native list of transitions as a java.util list. Reading returns non-owning views of
 * native slots, while adding, replacing and removing go directly to the native list.
 */
package uk.ac.ox.cs.fdr;

import java.util.AbstractList;

public class TransitionList extends AbstractList<Transition> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TransitionList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TransitionList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_TransitionList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  /**
   * Builds an owned empty list, then appends each element of c in iteration order.
   */
  TransitionList(java.util.Collection<Transition> c) {
    this();
    for (Transition e : c) {
      add(e);
    }
  }

  public Transition get(int i) {
    return getitem(i);
  }

  public Transition set(int i, Transition val) {
    // get(i) views the native slot itself, so copy it before setitem overwrites it.
    Transition old = get(i);
    Transition oldval = new Transition(old.event(), old.destination());
    setitem(i, val);
    return oldval;
  }

  /**
   * Appends at the end and always returns true.
   */
  public boolean add(Transition val) {
    pushBack(val);
    return true;
  }

  public TransitionList() {
    this(fdrJNI.new_TransitionList__SWIG_0(), true);
  }

  /**
   * The native call receives n unchanged as a long.
   */
  public TransitionList(long n) {
    this(fdrJNI.new_TransitionList__SWIG_1(n), true);
  }

  public TransitionList(TransitionList rhs) {
    this(fdrJNI.new_TransitionList__SWIG_2(TransitionList.getCPtr(rhs), rhs), true);
  }

  public boolean empty() {
    return fdrJNI.TransitionList_empty(swigCPtr, this);
  }

  public void clear() {
    fdrJNI.TransitionList_clear(swigCPtr, this);
  }

  private void pushBack(Transition x) {
    fdrJNI.TransitionList_pushBack(swigCPtr, this, Transition.getCPtr(x), x);
  }

  private Transition getitem(int i) {
    // The wrapper is marked as not owning its address, so delete on it never frees the list
    // element. No null check is made here.
    return new Transition(fdrJNI.TransitionList_getitem(swigCPtr, this, i), false);
  }

  private void setitem(int i, Transition val) {
    fdrJNI.TransitionList_setitem(swigCPtr, this, i, Transition.getCPtr(val), val);
  }

  public int size() {
    return fdrJNI.TransitionList_size(swigCPtr, this);
  }

  /**
   * Removes the elements from index from up to, but not including, index to.
   */
  public void removeRange(int from, int to) {
    fdrJNI.TransitionList_removeRange(swigCPtr, this, from, to);
  }

}
