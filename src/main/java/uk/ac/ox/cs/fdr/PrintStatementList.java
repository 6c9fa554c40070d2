/*
 * Presents a native sequence of PrintStatements as a java.util.List, forwarding element access,
 * appends, size, clear and range removal to fdrJNI. Unlike NodePath and OptionList, get returns a
 * wrapper that does not own its element. The collection constructor builds an empty list, then
 * appends each element in iteration order.
 */
package uk.ac.ox.cs.fdr;

public class PrintStatementList extends java.util.AbstractList<PrintStatement> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected PrintStatementList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(PrintStatementList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_PrintStatementList(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  /**
   * Package-private: an empty collection leaves the new list empty.
   */
  PrintStatementList(java.util.Collection<PrintStatement> vec) {
    this();
    for(PrintStatement e : vec) {
      add(e);
    }
  }
  
  public PrintStatement get(int index) {
    return getitem(index);
  }
  
  public PrintStatement set(int index, PrintStatement e) {
    // Copies the old element before the write so it can be returned: get views the native slot.
    PrintStatement oldValue = new PrintStatement(get(index));
    setitem(index, e);
    return oldValue;
  }
  
  public boolean add(PrintStatement e) {
    // Always returns true after appending, per the List.add contract.
    pushBack(e);
    return true;
  }
  
  public PrintStatementList() {
    this(fdrJNI.new_PrintStatementList__SWIG_0(), true);
  }
  
  public PrintStatementList(long n) {
    this(fdrJNI.new_PrintStatementList__SWIG_1(n), true);
  }
  
  public PrintStatementList(PrintStatementList other) {
    this(fdrJNI.new_PrintStatementList__SWIG_2(
        PrintStatementList.getCPtr(other), other), true);
  }
  
  public boolean empty() {
    return fdrJNI.PrintStatementList_empty(swigCPtr, this);
  }
  
  public void clear() {
    fdrJNI.PrintStatementList_clear(swigCPtr, this);
  }
  
  private void pushBack(PrintStatement x) {
    fdrJNI.PrintStatementList_pushBack(swigCPtr, this, PrintStatement.getCPtr(x), x);
  }
  
  private PrintStatement getitem(int index) {
    // Ownership false: deleting the returned wrapper frees nothing, since the element stays in
    // this list.
    return new PrintStatement(fdrJNI.PrintStatementList_getitem(swigCPtr, this, index),
        false);
  }
  
  private void setitem(int index, PrintStatement val) {
    fdrJNI.PrintStatementList_setitem(swigCPtr, this, index, PrintStatement.getCPtr(val),
        val);
  }
  
  public int size() {
    return fdrJNI.PrintStatementList_size(swigCPtr, this);
  }
  
  public void removeRange(int fromIndex, int toIndex) {
    // Replaces AbstractList's removal of one element at a time with a single native call, from
    // fromIndex inclusive to toIndex exclusive.
    fdrJNI.PrintStatementList_removeRange(swigCPtr, this, fromIndex, toIndex);
  }
  
}
