/*
 * List view of native counterexamples, such as the one Assertion.counterexamples returns, where
 * size, get, set, add, clear and removeRange run through fdrJNI and AbstractList supplies the
 * rest. The wrapper keeps the native pointer and a flag that decides whether delete frees the
 * list.
 */
package uk.ac.ox.cs.fdr;

import java.util.AbstractList;
import java.util.Collection;

public class CounterexampleList extends AbstractList<Counterexample> {
  private transient long swigCPtr;
  /**
   * False for views handed out by Assertion, so deleting them does not free the assertion's list.
   */
  protected transient boolean swigCMemOwn;

  protected CounterexampleList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CounterexampleList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_CounterexampleList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Copies a collection by starting empty and appending each element in order.
   */
  CounterexampleList(Collection<Counterexample> c) {
    this();
    for (Counterexample v: c) 
    	add(v);
  }
    
  public Counterexample get(int i) {
    return getitem(i);
  }
  
  /**
   * The previous element is fetched first so it can be returned after the slot is replaced.
   */
  public Counterexample set(int i, Counterexample e) {
    Counterexample oldValue = get(i);
    setitem(i,e);
    return oldValue;
  }
  
  public boolean add(Counterexample e) {
    pushBack(e);
    return true;
  }
  
  public CounterexampleList() {
    this(fdrJNI.new_CounterexampleList__SWIG_0(), true);
  }

  public CounterexampleList(long n) {
    this(fdrJNI.new_CounterexampleList__SWIG_1(n), true);
  }

  public CounterexampleList(CounterexampleList other) {
    this(fdrJNI.new_CounterexampleList__SWIG_2(CounterexampleList.getCPtr(other), other), true);
  }

  public boolean empty() {
    return fdrJNI.CounterexampleList_empty(swigCPtr, this);
  }

  public void clear() {
    fdrJNI.CounterexampleList_clear(swigCPtr, this);
  }

  private void pushBack(Counterexample obj) {
    fdrJNI.CounterexampleList_pushBack(swigCPtr, this, Counterexample.getCPtr(obj));
  }

  private Counterexample getitem(int index) {
    return (Counterexample)fdrJNI.CounterexampleList_getitem(swigCPtr, this, index);
  }

  private void setitem(int index, Counterexample value) {
    fdrJNI.CounterexampleList_setitem(swigCPtr, this, index, Counterexample.getCPtr(value));
  }

  public int size() {
    return fdrJNI.CounterexampleList_size(swigCPtr, this);
  }

/**
 * Lets AbstractList's subList(from, to).clear() remove the range with a single native call.
 */
@Override
public void removeRange(int fromIndex, int toIndex) {
	fdrJNI.CounterexampleList_removeRange(swigCPtr, this, fromIndex, toIndex);
}

}
