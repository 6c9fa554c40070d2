/*
 * Presents a native sequence of Options as a java.util.List, the same way NodePath does for Nodes.
 * get, set, add, size, clear and removeRange forward to fdrJNI, and inherited AbstractList methods
 * build on get and size. get wraps each element as a new owning Option.
 */
package uk.ac.ox.cs.fdr;

public class OptionList extends java.util.AbstractList<Option> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected OptionList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(OptionList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_OptionList(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  /**
   * Package-private: starts from an empty native list, then appends each element in iteration
   * order.
   */
  OptionList(java.util.Collection<Option> vec) {
    this();
    for(Option e : vec) {
      add(e);
    }
  }
  
  public Option get(int index) {
    return getitem(index);
  }
  
  public Option set(int index, Option e) {
    // The old element is read first so it can still be returned after setitem overwrites the slot.
    Option oldValue = get(index);
    setitem(index, e);
    return oldValue;
  }
  
  public boolean add(Option e) {
    pushBack(e);
    return true;
  }
  
  public OptionList() {
    this(fdrJNI.new_OptionList__SWIG_0(), true);
  }
  
  public OptionList(long n) {
    this(fdrJNI.new_OptionList__SWIG_1(n), true);
  }
  
  public OptionList(OptionList other) {
    this(fdrJNI.new_OptionList__SWIG_2(
        OptionList.getCPtr(other), other), true);
  }
  
  public boolean empty() {
    return fdrJNI.OptionList_empty(swigCPtr, this);
  }
  
  public void clear() {
    fdrJNI.OptionList_clear(swigCPtr, this);
  }
  
  private void pushBack(Option x) {
    fdrJNI.OptionList_pushBack(swigCPtr, this, Option.getCPtr(x), x);
  }
  
  private Option getitem(int index) {
    long cPtr = fdrJNI.OptionList_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Option(cPtr, true);
  }
  
  private void setitem(int index, Option val) {
    fdrJNI.OptionList_setitem(swigCPtr, this, index, Option.getCPtr(val), val);
  }
  
  public int size() {
    return fdrJNI.OptionList_size(swigCPtr, this);
  }
  
  public void removeRange(int fromIndex, int toIndex) {
    // Replaces AbstractList's removal of one element at a time with a single native call; by the
    // List contract, fromIndex is inclusive and toIndex is exclusive.
    fdrJNI.OptionList_removeRange(swigCPtr, this, fromIndex, toIndex);
  }
  
}
