/*
 * Tests DebugContext on a deadlock counterexample through hiding and parallel composition, and on
 * a refinement counterexample through interleaving. Each context is initialised before it is
 * queried. The test then checks that behaviours and counterexamples built directly from nodes,
 * paths and event lists keep their arguments and can be debugged like found ones. The root
 * behaviour is split into one child per operand until leaves with no children are reached.
 */
package uk.ac.ox.cs.fdr;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class DebugTest {
  final Session session = SessionTest.load(String.join("\n",
      "channel a, b, c",
      "P = a -> b -> P",
      "R = (a -> b -> STOP [| {b} |] b -> STOP) \\ {a}",
      "T = a -> STOP [| {} |] c -> STOP",
      "assert R :[deadlock free]",
      "assert a -> STOP [] c -> STOP [T= T", ""));
  /**
   * Ids follow the script's channel order, so a is 2, b is 3 and c is 4.
   */
  static final long A = 2, B = 3, TAU = fdrConstants.TAU;

  String names(CompiledEventList events) {
    return session.uncompileEvents(events).toString();
  }

  String describe(Behaviour b) {
    return b.getClass().getSimpleName() + " " + session.machineName(b.machine()) + " " + names(b.trace());
  }

  /**
   * Runs the script assertion at the given index and returns its first counterexample; index 0 is
   * R's deadlock check and index 1 is the refinement.
   */
  Counterexample found(int assertion) {
    Assertion a = session.assertions().get(assertion);
    a.execute(null);
    return a.counterexamples().get(0);
  }

  @Test
  void debugContextSplitsBehavioursOverHidingAndParallel() {
    DebugContext d = new DebugContext((PropertyCounterexample) found(0), false);
    d.initialise(new Canceller());
    assertNotEquals(ProgressReporter.INVALIDTASK, d.rootTaskId());
    // The alphabet lists c as 4 even though the counterexample never uses it.
    assertEquals(List.of(A, B, 4L), d.fullAlphabet());
    BehaviourList roots = d.rootBehaviours();
    assertEquals(1, roots.size());
    Behaviour root = roots.get(0);
    assertEquals("[tau, b]", names(root.trace()));
    // R's tau is its hidden a, so revealing it turns the trace [tau, b] into [a, b]. Index 1 holds
    // b rather than a tau, so revealTau returns null there.
    assertEquals("[a, b]", names(d.revealTausInTrace(root)));
    assertEquals("[a, b]", names(d.revealTau(root, 0).trace()));
    assertNull(d.revealTau(root, 1));

    // The child of the hidden process is the unhidden operand with a visible. Its children are the
    // two sides of the parallel composition, each with its own part of the trace.
    BehaviourList hidden = d.behaviourChildren(root);
    assertEquals(1, hidden.size());
    assertEquals("Behaviour a -> b -> STOP [| {b} |] b -> STOP [a, b]", describe(hidden.get(0)));
    BehaviourList operands = d.behaviourChildren(hidden.get(0));
    assertEquals("Behaviour a -> b -> STOP [a, b]", describe(operands.get(0)));
    assertEquals("Behaviour b -> STOP [b]", describe(operands.get(1)));
    assertTrue(d.behaviourChildren(operands.get(0)).isEmpty());

    DebugContext r = new DebugContext((RefinementCounterexample) found(1), true);
    r.initialise(null);
    BehaviourList both = r.rootBehaviours();
    // Root behaviours list the implementation first and the specification second.
    assertEquals("TraceBehaviour T [a]", describe(both.get(0)));
    assertEquals("TraceBehaviour a -> STOP [] c -> STOP [a]", describe(both.get(1)));
    BehaviourList parts = r.behaviourChildren(both.get(0));
    assertEquals("Behaviour a -> STOP [a]", describe(parts.get(0)));
    // c -> STOP took no part in the trace [a], so it appears as an IrrelevantBehaviour with an
    // empty trace.
    assertEquals("IrrelevantBehaviour c -> STOP []", describe(parts.get(1)));
    assertTrue(r.behaviourChildren(both.get(1)).isEmpty());
  }

  Machine p() {
    return session.evaluateProcess("P", SemanticModel.FailuresDivergences, null).result();
  }

  /**
   * Builds the two-node path from P's root to the node after a.
   */
  NodePath path(Machine m) {
    NodePath path = new NodePath();
    path.add(m.rootNode());
    path.add(m.afters(m.rootNode(), A).get(0));
    return path;
  }

  CompiledEventList events(long... ids) {
    CompiledEventList list = new CompiledEventList();
    for (long id : ids) list.add(id);
    return list;
  }

  @Test
  void behavioursBuiltByACallerKeepWhatTheyWereGiven() {
    Machine m = p();
    TraceBehaviour t = new TraceBehaviour(m, path(m), events(A), B);
    assertEquals(B, t.errorEvent());
    assertEquals(path(m), t.nodePath());
    assertEquals("TraceBehaviour P [a]", describe(t));
    assertEquals(1, new LoopBehaviour(m, path(m), events(A), 1).loopIndex());
    MinAcceptanceBehaviour min = new MinAcceptanceBehaviour(m, path(m), events(B), events(A));
    assertEquals("[b]", names(min.minAcceptance()));
    assertEquals("[a]", names(min.trace()));
    assertEquals("[a]", names(new ExplicitDivergenceBehaviour(m, path(m), events(A)).trace()));
    assertEquals("[a]", names(new IrrelevantBehaviour(m, path(m), events(A)).trace()));

    TraceBehaviourList prior = new TraceBehaviourList();
    prior.add(t);
    // The segmented behaviour keeps its final section and its earlier sections exactly as given.
    SegmentedBehaviour s = new SegmentedBehaviour(m, path(m), events(A), min, prior);
    assertEquals("[a]", names(s.last().trace()));
    assertEquals(B, s.priorSections().get(0).errorEvent());
  }

  @Test
  void counterexamplesBuiltByACallerDebugLikeFoundOnes() {
    Machine m = p();
    TraceBehaviour impl = new TraceBehaviour(m, path(m), events(A), B);
    TraceBehaviour spec = new TraceBehaviour(m, path(m), events(A), fdrConstants.INVALIDEVENT);
    MinAcceptanceBehaviour min = new MinAcceptanceBehaviour(m, path(m), events(B), events(A));
    LoopBehaviour loop = new LoopBehaviour(m, path(m), events(A), 0);
    TraceCounterexample trace = new TraceCounterexample(impl, spec);
    assertEquals(B, trace.errorEvent());
    assertEquals(fdrConstants.INVALIDEVENT, ((TraceBehaviour) trace.specificationBehaviour()).errorEvent());
    MinAcceptanceCounterexample acceptance = new MinAcceptanceCounterexample(spec, min);
    assertEquals("[b]", names(acceptance.minAcceptance()));
    assertInstanceOf(MinAcceptanceBehaviour.class, acceptance.implementationBehaviour());
    RefinementDivergenceCounterexample divergence = new RefinementDivergenceCounterexample(spec, loop);
    assertInstanceOf(LoopBehaviour.class, divergence.implementationBehaviour());
    DeterminismCounterexample determinism = new DeterminismCounterexample(min, spec);
    assertInstanceOf(MinAcceptanceBehaviour.class, determinism.implementationBehaviour());
    assertInstanceOf(TraceBehaviour.class, determinism.specificationBehaviour());
    assertInstanceOf(LoopBehaviour.class, new DivergenceCounterexample(loop).behaviour());

    Machine r = session.evaluateProcess("R", SemanticModel.FailuresDivergences, null).result();
    NodePath path = new NodePath();
    path.add(r.rootNode());
    // Rebuilds R's deadlock path by hand: the root, then the node after tau, then the node after
    // b.
    path.add(r.afters(path.get(0), TAU).get(0));
    path.add(r.afters(path.get(1), B).get(0));
    // The hand-built root is an IrrelevantBehaviour, and the child produced by debugging has that
    // class too.
    DebugContext d = new DebugContext(new DeadlockCounterexample(new IrrelevantBehaviour(r, path, events(TAU, B))), false);
    d.initialise(null);
    Behaviour root = d.rootBehaviours().get(0);
    assertEquals("IrrelevantBehaviour a -> b -> STOP [| {b} |] b -> STOP [a, b]",
        describe(d.behaviourChildren(root).get(0)));
  }
}
