/*
 * Exposes a native list of Behaviour handles through java.util.List: size, get, set, add, clear
 * and removeRange go to fdrJNI, and AbstractList derives iteration and the remaining methods. Only
 * the native pointer and an ownership flag are kept here.
 */
package uk.ac.ox.cs.fdr;

import java.util.AbstractList;
import java.util.Collection;

public class BehaviourList extends AbstractList<Behaviour>{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BehaviourList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BehaviourList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native free and the pointer reset to 0, so repeated calls and
   * finalize do nothing further.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_BehaviourList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Builds an empty native list and pushes each Behaviour onto its end, keeping the collection's
   * order.
   */
  BehaviourList(Collection<Behaviour> c) {
    this();
    for (Behaviour v: c) 
    	add(v);
  }
    
  public Behaviour get(int i) {
    return getitem(i);
  }
  
  /**
   * Reads the current element before overwriting it so it can be returned as List.set requires.
   */
  public Behaviour set(int i, Behaviour e) {
    Behaviour oldValue = get(i);
    setitem(i,e);
    return oldValue;
  }
  
  public boolean add(Behaviour e) {
    pushBack(e);
    return true;
  }
  
  public BehaviourList() {
    this(fdrJNI.new_BehaviourList__SWIG_0(), true);
  }

  public BehaviourList(long n) {
    this(fdrJNI.new_BehaviourList__SWIG_1(n), true);
  }

  public BehaviourList(BehaviourList other) {
    this(fdrJNI.new_BehaviourList__SWIG_2(BehaviourList.getCPtr(other), other), true);
  }

  public boolean empty() {
    return fdrJNI.BehaviourList_empty(swigCPtr, this);
  }

  public void clear() {
    fdrJNI.BehaviourList_clear(swigCPtr, this);
  }

  private void pushBack(Behaviour obj) {
    // A null element is sent as pointer 0.
    fdrJNI.BehaviourList_pushBack(swigCPtr, this, Behaviour.getCPtr(obj));
  }

  private Behaviour getitem(int index) {
    return (Behaviour)fdrJNI.BehaviourList_getitem(swigCPtr, this, index);
  }

  private void setitem(int index, Behaviour value) {
    fdrJNI.BehaviourList_setitem(swigCPtr, this, index, Behaviour.getCPtr(value));
  }

  public int size() {
    return fdrJNI.BehaviourList_size(swigCPtr, this);
  }

@Override
public void removeRange(int fromIndex, int toIndex) {
	fdrJNI.BehaviourList_removeRange(swigCPtr, this, fromIndex, toIndex);
}

}
