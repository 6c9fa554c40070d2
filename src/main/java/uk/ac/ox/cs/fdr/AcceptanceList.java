/*
 * Wraps a native list of CompiledEventList values as a java.util.List, keeping only a pointer to
 * the native object and an ownership flag. AbstractList supplies iteration and the other List
 * methods on top of size, get, set, add and removeRange, each of which forwards to the fdrJNI
 * bridge. Elements read back are non-owning wrappers of native slots, so set copies the old
 * element before overwriting it.
 */
package uk.ac.ox.cs.fdr;

import java.util.AbstractList;
import java.util.Collection;

public class AcceptanceList extends AbstractList<CompiledEventList > {
  private transient long swigCPtr;
  /**
   * When true, delete frees the native list; wrappers built with false only borrow it.
   */
  protected transient boolean swigCMemOwn;

  protected AcceptanceList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AcceptanceList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the flag before freeing and zeroes the pointer, so a second call or a later finalize
   * frees nothing twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_AcceptanceList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Starts from an empty native list and appends each element in iteration order.
   */
  AcceptanceList(Collection<CompiledEventList> c) {
	    this();
	    for (CompiledEventList v: c) 
	    	add(v);
	  }

	  public CompiledEventList get(int i) {
		  return getitem(i);
	  }
	  
	  public CompiledEventList set(int i, CompiledEventList e) {
		// Copied before setitem so the return value is the previous element, as List.set requires:
		// get(i) views the native slot itself.
		CompiledEventList oldValue = new CompiledEventList(get(i));
	    setitem(i,e);
	    return oldValue;
	  }
	  
	  public boolean add(CompiledEventList e) {
		pushBack(e);
	    return true;
	  }

  public AcceptanceList() {
    this(fdrJNI.new_AcceptanceList__SWIG_0(), true);
  }

  public AcceptanceList(long n) {
    this(fdrJNI.new_AcceptanceList__SWIG_1(n), true);
  }

  public AcceptanceList(AcceptanceList other) {
    this(fdrJNI.new_AcceptanceList__SWIG_2(AcceptanceList.getCPtr(other), other), true);
  }

  public boolean empty() {
    return fdrJNI.AcceptanceList_empty(swigCPtr, this);
  }

  public void clear() {
    fdrJNI.AcceptanceList_clear(swigCPtr, this);
  }

  private void pushBack(CompiledEventList evList) {
    fdrJNI.AcceptanceList_pushBack(swigCPtr, this, CompiledEventList.getCPtr(evList),evList);
  }

  private CompiledEventList getitem(int index) {
    return new CompiledEventList(fdrJNI.AcceptanceList_getitem(swigCPtr, this, index), false);
  }

  private void setitem(int index, CompiledEventList value) {
    fdrJNI.AcceptanceList_setitem(swigCPtr, this, index, CompiledEventList.getCPtr(value),value);
  }

  public int size() {
    return fdrJNI.AcceptanceList_size(swigCPtr, this);
  }

@Override
public void removeRange(int fromIndex, int toIndex) {
	fdrJNI.AcceptanceList_removeRange(swigCPtr, this, fromIndex, toIndex);
}

}
