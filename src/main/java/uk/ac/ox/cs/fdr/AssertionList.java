/*
 * Presents a native list of Assertion handles as a java.util.List, forwarding size, get, set, add,
 * clear and removeRange to fdrJNI while AbstractList builds the rest. The wrapper holds only the
 * native pointer and a flag saying whether delete should free it.
 */
package uk.ac.ox.cs.fdr;

import java.util.AbstractList;
import java.util.Collection;

public class AssertionList extends AbstractList<Assertion> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AssertionList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AssertionList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_AssertionList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Package-private bulk copy: creates an empty native list, then appends each Assertion in
   * iteration order through pushBack.
   */
  AssertionList(Collection<Assertion> c) {
    this();
    for (Assertion v: c) 
    	add(v);
  }
    
  public Assertion get(int i) {
    return getitem(i);
  }
  
  public Assertion set(int i, Assertion e) {
    Assertion oldValue = get(i);
    setitem(i,e);
    return oldValue;
  }
  
  /**
   * Appending always changes the list, so this returns true as the Collection contract asks.
   */
  public boolean add(Assertion e) {
    pushBack(e);
    return true;
  }
  
  public AssertionList() {
    this(fdrJNI.new_AssertionList__SWIG_0(), true);
  }

  public AssertionList(long n) {
    this(fdrJNI.new_AssertionList__SWIG_1(n), true);
  }

  public AssertionList(AssertionList other) {
    this(fdrJNI.new_AssertionList__SWIG_2(AssertionList.getCPtr(other), other), true);
  }

  public boolean empty() {
    return fdrJNI.AssertionList_empty(swigCPtr, this);
  }

  public void clear() {
    fdrJNI.AssertionList_clear(swigCPtr, this);
  }

  private void pushBack(Assertion obj) {
    // Only the raw pointer is handed over; a null obj becomes 0.
    fdrJNI.AssertionList_pushBack(swigCPtr, this, Assertion.getCPtr(obj));
  }

  private Assertion getitem(int index) {
    return (Assertion)fdrJNI.AssertionList_getitem(swigCPtr, this, index);
  }

  private void setitem(int index, Assertion value) {
    fdrJNI.AssertionList_setitem(swigCPtr, this, index, Assertion.getCPtr(value));
  }

  public int size() {
    return fdrJNI.AssertionList_size(swigCPtr, this);
  }

/**
 * AbstractList's subList(from, to).clear() reaches here, so the range is removed natively in one
 * call.
 */
@Override
public void removeRange(int fromIndex, int toIndex) {
	fdrJNI.AssertionList_removeRange(swigCPtr, this, fromIndex, toIndex);
}

}
