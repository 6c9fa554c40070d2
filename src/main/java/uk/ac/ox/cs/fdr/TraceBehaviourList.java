/*
 * Presents a native list of trace behaviours as a java.util list. The get, set, add and
 * removeRange overrides each forward to fdrJNI, so AbstractList's other methods work on the native
 * data.
 */
package uk.ac.ox.cs.fdr;

import java.util.AbstractList;

public class TraceBehaviourList extends AbstractList<TraceBehaviour> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TraceBehaviourList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TraceBehaviourList obj) {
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
        fdrJNI.delete_TraceBehaviourList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  /**
   * Fills a fresh owned native list by appending the elements in the collection's iteration order.
   */
  TraceBehaviourList(java.util.Collection<TraceBehaviour> c) {
    this();
    for (TraceBehaviour e : c) {
      add(e);
    }
  }

  public TraceBehaviour get(int i) {
    return getitem(i);
  }

  /**
   * Reads the old element before setitem replaces it, so the caller gets back what was at index i.
   */
  public TraceBehaviour set(int i, TraceBehaviour val) {
    TraceBehaviour oldval = get(i);
    setitem(i, val);
    return oldval;
  }

  /**
   * Always appends at the end and always reports a change, as the List contract requires.
   */
  public boolean add(TraceBehaviour val) {
    pushBack(val);
    return true;
  }

  public TraceBehaviourList() {
    this(fdrJNI.new_TraceBehaviourList__SWIG_0(), true);
  }

  public TraceBehaviourList(long n) {
    this(fdrJNI.new_TraceBehaviourList__SWIG_1(n), true);
  }

  public TraceBehaviourList(TraceBehaviourList rhs) {
    this(fdrJNI.new_TraceBehaviourList__SWIG_2(TraceBehaviourList.getCPtr(rhs), rhs), true);
  }

  public boolean empty() {
    return fdrJNI.TraceBehaviourList_empty(swigCPtr, this);
  }

  public void clear() {
    fdrJNI.TraceBehaviourList_clear(swigCPtr, this);
  }

  private void pushBack(TraceBehaviour x) {
    fdrJNI.TraceBehaviourList_pushBack(swigCPtr, this, TraceBehaviour.getCPtr(x), x);
  }

  private TraceBehaviour getitem(int i) {
    long cPtr = fdrJNI.TraceBehaviourList_getitem(swigCPtr, this, i);
    // A zero address becomes null. Otherwise each call builds a new wrapper that is marked as
    // owning its address.
    return (cPtr == 0) ? null : new TraceBehaviour(cPtr, true);
  }

  private void setitem(int i, TraceBehaviour val) {
    fdrJNI.TraceBehaviourList_setitem(swigCPtr, this, i, TraceBehaviour.getCPtr(val), val);
  }

  public int size() {
    return fdrJNI.TraceBehaviourList_size(swigCPtr, this);
  }

  /**
   * Also serves AbstractList's clear-style removals; the from index is included and the to index
   * is excluded.
   */
  public void removeRange(int from, int to) {
    fdrJNI.TraceBehaviourList_removeRange(swigCPtr, this, from, to);
  }

}
