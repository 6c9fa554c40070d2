/*
 * Presents a native vector of events as a java.util.List by implementing get, set, add, size and
 * removeRange over native calls. AbstractList's iteration, indexOf and contains then work through
 * these methods. Each get returns a new owning Event wrapper, and add always appends at the end
 * and returns true.
 */
package uk.ac.ox.cs.fdr;

import java.util.AbstractList;
import java.util.Collection;

public class EventList extends AbstractList<Event> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected EventList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(EventList obj) {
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
        fdrJNI.delete_EventList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Copies a Java collection by starting from an empty native list and appending each element, so
   * the result has the same size and order.
   */
  EventList(Collection<Event> init_) {
    this();
    for (Event e : init_) add(e);
  }
  
  public Event get(int index) {
    return getitem(index);
  }
  
  public Event set(int index, Event e) {
    // Reads the old element first, because List.set must return the value it replaces.
    Event old = get(index);
    setitem(index, e);
    return old;
  }
  
  public boolean add(Event e) {
    pushBack(e);
    return true;
  }
  
  public EventList() {
    this(fdrJNI.new_EventList__SWIG_0(), true);
  }
  
  public EventList(long size) {
    this(fdrJNI.new_EventList__SWIG_1(size), true);
  }
  
  public EventList(EventList other) {
    this(fdrJNI.new_EventList__SWIG_2(getCPtr(other), other), true);
  }
  
  public boolean empty() {
    return fdrJNI.EventList_empty(swigCPtr, this);
  }
  
  public void clear() {
    fdrJNI.EventList_clear(swigCPtr, this);
  }
  
  private void pushBack(Event e) {
    fdrJNI.EventList_pushBack(swigCPtr, this, Event.getCPtr(e), e);
  }
  
  private Event getitem(int index) {
    long cPtr = fdrJNI.EventList_getitem(swigCPtr, this, index);
    // A zero handle from native code becomes null rather than an Event wrapped around 0.
    return (cPtr == 0) ? null : new Event(cPtr, true);
  }
  
  private void setitem(int index, Event val) {
    fdrJNI.EventList_setitem(swigCPtr, this, index, Event.getCPtr(val), val);
  }
  
  public int size() {
    return fdrJNI.EventList_size(swigCPtr, this);
  }
  
  public void removeRange(int fromIndex, int toIndex) {
    fdrJNI.EventList_removeRange(swigCPtr, this, fromIndex, toIndex);
  }
}
