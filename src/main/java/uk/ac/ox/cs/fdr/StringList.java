/*
 * Presents a native string list as a java.util.List by routing get, set, add, size and removeRange
 * through private JNI helpers. Every read and write goes straight to native storage with no
 * Java-side copy, so the AbstractList methods built on these see the native contents as they are
 * now.
 */
package uk.ac.ox.cs.fdr;

import java.util.AbstractList;
import java.util.Collection;

//CHECKSTYLE:OFF
public class StringList extends AbstractList<String> {
//CHECKSTYLE:ON
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected StringList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(StringList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  /**
   * Standard Java release.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_StringList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  StringList(Collection<String> initial) {
    // allocate the native list before pushing elements into it
    this();
    for (java.lang.String str : initial) {
      add(str);
    }
  }

  @Override
  public String get(int index) {
    // Reads straight from native storage; out-of-range handling is left to the native side.
    return getitem(index);
  }

  @Override
  public String set(int index, String val) {
    // The old value is read before the write, because set must return what was replaced.
    String obj = get(index);
    setitem(index, val);
    return obj;
  }

  @Override
  public boolean add(String obj) {
    pushBack(obj);
    // Always appends at the end and returns true, as the List contract requires for lists that
    // accept duplicates.
    return true;
  }

  public StringList() {
    // Creates an empty native list that this wrapper owns.
    this(fdrJNI.new_StringList__SWIG_0(), true);
  }
  
  public StringList(long n) {
    this(fdrJNI.new_StringList__SWIG_1(n), true);
  }
  
  public StringList(StringList other) {
    this(fdrJNI.new_StringList__SWIG_2(StringList.getCPtr(other), other), true);
  }
  
  public boolean empty() {
    // Native emptiness check, separate from the inherited isEmpty, which is based on size().
    return fdrJNI.StringList_empty(swigCPtr, this);
  }
  
  public void clear() {
    // Overrides AbstractList.clear, so the whole list is emptied in one native call instead of by
    // removing elements one at a time.
    fdrJNI.StringList_clear(swigCPtr, this);
  }
  
  private void pushBack(String x) {
    fdrJNI.StringList_pushBack(swigCPtr, this, x);
  }
  
  private String getitem(int i) {
    return fdrJNI.StringList_getitem(swigCPtr, this, i);
  }
  
  private void setitem(int i, String val) {
    fdrJNI.StringList_setitem(swigCPtr, this, i, val);
  }
  
  @Override
  public int size() {
    // The size comes from native storage on every call, so the List methods built on it follow
    // native changes.
    return fdrJNI.StringList_size(swigCPtr, this);
  }
  
  @Override
  public void removeRange(int start, int stop) {
    // Overriding removeRange lets the inherited subList(...).clear() remove elements through a
    // single native call.
    fdrJNI.StringList_removeRange(swigCPtr, this, start, stop);
  }
  
}
