/*
 * Wraps a native list of event numbers as a List of Long, with every element read and written
 * through fdrJNI as a primitive long. AbstractList supplies iteration and the other List methods
 * from size, get, set, add and removeRange, and the wrapper frees the native list on delete only
 * when it owns it.
 */
package uk.ac.ox.cs.fdr;

import java.util.AbstractList;
import java.util.Collection;

public class CompiledEventList extends AbstractList<Long> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * AcceptanceList and Behaviour create non-owning instances over native storage they do not
   * allocate, passing false here.
   */
  protected CompiledEventList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CompiledEventList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_CompiledEventList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  CompiledEventList(Collection<Long> c) {
    this();
    for (Long v: c) 
    	add(v);
  }
    
  public Long get(int i) {
    return getitem(i);
  }
  
  /**
   * The Long is unboxed, so null throws NullPointerException before the native slot is written.
   */
  public Long set(int i, Long e) {
    Long oldValue = get(i);
    setitem(i,e. longValue());
    return oldValue;
  }
  
  /**
   * Unboxes before pushing, so null throws NullPointerException and nothing is appended; otherwise
   * this always returns true.
   */
  public boolean add(Long e) {
    pushBack(e.longValue());
    return true;
  }
  
  public CompiledEventList() {
    this(fdrJNI.new_CompiledEventList__SWIG_0(), true);
  }

  public CompiledEventList(long n) {
    this(fdrJNI.new_CompiledEventList__SWIG_1(n), true);
  }

  public CompiledEventList(CompiledEventList other) {
    this(fdrJNI.new_CompiledEventList__SWIG_2(CompiledEventList.getCPtr(other), other), true);
  }

  public boolean empty() {
    return fdrJNI.CompiledEventList_empty(swigCPtr, this);
  }

  public void clear() {
    fdrJNI.CompiledEventList_clear(swigCPtr, this);
  }

  private void pushBack(long obj) {
    fdrJNI.CompiledEventList_pushBack(swigCPtr, this, obj);
  }

  private long getitem(int index) {
    return fdrJNI.CompiledEventList_getitem(swigCPtr, this, index );
  }

  private void setitem(int index, long value) {
    fdrJNI.CompiledEventList_setitem(swigCPtr, this, index, value);
  }

  public int size() {
    return fdrJNI.CompiledEventList_size(swigCPtr, this);
  }

@Override
public void removeRange(int fromIndex, int toIndex) {
	fdrJNI.CompiledEventList_removeRange(swigCPtr, this, fromIndex, toIndex);
}

}
