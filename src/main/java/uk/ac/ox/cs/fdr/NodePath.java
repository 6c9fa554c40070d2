/*
 * Presents a native sequence of Nodes as a java.util.List. Reads, writes, appends, size, clear and
 * range removal go straight to fdrJNI, and inherited AbstractList methods such as iteration work
 * through get and size. Each get builds a new owning Node wrapper around the native element.
 */
package uk.ac.ox.cs.fdr;

public class NodePath extends java.util.AbstractList<Node> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected NodePath(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NodePath obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_NodePath(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  /**
   * Starts empty, then appends each element in the collection's iteration order; an empty
   * collection gives an empty path.
   */
  NodePath(java.util.Collection<Node> vec) {
    this();
    for(Node e : vec) {
      add(e);
    }
  }
  
  public Node get(int index) {
    return getitem(index);
  }
  
  public Node set(int index, Node e) {
    // The old element is read before the write so that it can be returned, as List.set requires.
    Node oldValue = get(index);
    setitem(index, e);
    return oldValue;
  }
  
  public boolean add(Node e) {
    // Always returns true after appending, as the List.add contract expects.
    pushBack(e);
    return true;
  }
  
  public NodePath() {
    this(fdrJNI.new_NodePath__SWIG_0(), true);
  }
  
  public NodePath(long n) {
    this(fdrJNI.new_NodePath__SWIG_1(n), true);
  }
  
  public NodePath(NodePath other) {
    this(fdrJNI.new_NodePath__SWIG_2(NodePath.getCPtr(other), other), true);
  }
  
  public boolean empty() {
    return fdrJNI.NodePath_empty(swigCPtr, this);
  }
  
  public void clear() {
    fdrJNI.NodePath_clear(swigCPtr, this);
  }
  
  private void pushBack(Node x) {
    fdrJNI.NodePath_pushBack(swigCPtr, this, Node.getCPtr(x), x);
  }
  
  private Node getitem(int index) {
    long cPtr = fdrJNI.NodePath_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }
  
  private void setitem(int index, Node val) {
    fdrJNI.NodePath_setitem(swigCPtr, this, index, Node.getCPtr(val), val);
  }
  
  public int size() {
    return fdrJNI.NodePath_size(swigCPtr, this);
  }
  
  public void removeRange(int fromIndex, int toIndex) {
    fdrJNI.NodePath_removeRange(swigCPtr, this, fromIndex, toIndex);
  }
  
}
