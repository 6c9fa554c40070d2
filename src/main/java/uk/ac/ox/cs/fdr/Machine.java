/*
 * Wraps a native state machine and answers queries about its nodes: the root, the events a node
 * offers, the paths after an event, minimal acceptances, transitions, divergence checks and the
 * machine's alphabet. Each query passes swigCPtr and any node's pointer to fdrJNI, then wraps the
 * answer in a new Java object; every returned list is owned by its wrapper. delete frees the
 * native machine at most once, and only when this wrapper owns it, then zeroes swigCPtr so later
 * calls pass 0.
 */
package uk.ac.ox.cs.fdr;

public class Machine {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  protected Machine(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Machine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        fdrJNI.delete_Machine(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public Node rootNode() {
    long cPtr = fdrJNI.Machine_rootNode(swigCPtr, this);
    // A zero pointer from native code becomes null; otherwise the new Node wrapper owns its
    // handle.
    return (cPtr == 0) ? null : new Node(cPtr, true);
  }
  
  public CompiledEventList initials(Node node) {
    return new CompiledEventList(fdrJNI.Machine_initials(swigCPtr, this,
        Node.getCPtr(node), node), true);
  }
  
  public NodePath afters(Node node, long event) {
    return new NodePath(fdrJNI.Machine_afters(swigCPtr, this, Node.getCPtr(node), node,
        event), true);
  }
  
  public AcceptanceList minimalAcceptances(Node node) {
    return new AcceptanceList(fdrJNI.Machine_minimalAcceptances(swigCPtr, this,
        Node.getCPtr(node), node), true);
  }
  
  public TransitionList transitions(Node node) {
    return new TransitionList(fdrJNI.Machine_transitions(swigCPtr, this,
        Node.getCPtr(node), node), true);
  }
  
  /**
   * A null node or canceller reaches native code as pointer 0, because getCPtr maps null to 0.
   */
  public boolean isDivergent(Node node, Canceller canceller) {
    return fdrJNI.Machine_isDivergent(swigCPtr, this, Node.getCPtr(node), node,
        Canceller.getCPtr(canceller), canceller);
  }
  
  public CompiledEventList alphabet(boolean up) {
    return new CompiledEventList(fdrJNI.Machine_alphabet(swigCPtr, this, up), true);
  }

  public boolean isExplicitlyDivergent(Node node) {
    return fdrJNI.Machine_isExplicitlyDivergent(swigCPtr, this,
        Node.getCPtr(node), node);
  }
  
  public boolean hasDivergenceLabellings() {
    return fdrJNI.Machine_hasDivergenceLabellings(swigCPtr, this);
  }
  
  public boolean hasMinimalAcceptanceLabellings() {
    return fdrJNI.Machine_hasMinimalAcceptanceLabellings(swigCPtr, this);
  }
  
}
