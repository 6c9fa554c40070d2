/*
 * Tests evaluated machines: the transitions each CSP operator produces, and node queries in the
 * Traces, Failures and FailuresDivergences models. It also covers node equality, process names,
 * and the machines that parsed assertions expose. moves renders each transition as an uncompiled
 * event and the destination node's process name, so expected lists are stated in CSP text.
 */
package uk.ac.ox.cs.fdr;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class MachineTest {
  static final String SCRIPT = String.join("\n",
      "channel a, b, c",
      "P = a -> b -> P",
      "Q = a -> STOP |~| b -> STOP",
      "H = (a -> P) \\ {a}",
      "S = (a -> b -> STOP [| {b} |] b -> c -> STOP)",
      "assert P [T= Q",
      "assert Q :[deadlock free]", "");
  /**
   * The script declares a, b, c in that order, giving ids 2, 3 and 4.
   */
  static final long A = 2, B = 3, C = 4, TAU = fdrConstants.TAU;

  final Session session = SessionTest.load(SCRIPT);

  Machine machine(String process, SemanticModel model) {
    return session.evaluateProcess(process, model, new Canceller()).result();
  }

  List<String> moves(Machine m, Node n) {
    List<String> r = new ArrayList<>();
    for (Transition t : m.transitions(n))
      r.add(session.uncompileEvent(t.event()) + " -> " + session.machineNodeName(m, t.destination()));
    return r;
  }

  @Test
  void evaluateProcessBuildsMachinesInTheSupportedModels() {
    Machine p = machine("P", SemanticModel.Traces);
    assertEquals(List.of("a -> b -> P"), moves(p, p.rootNode()));
    // Revivals is rejected with Error, an undefined name with InputFileError, and a pre-cancelled
    // canceller with CancelledError.
    assertThrows(Error.class, () -> machine("P", SemanticModel.Revivals));
    assertThrows(InputFileError.class, () -> machine("Z [] P", SemanticModel.Traces));
    Canceller cancelled = new Canceller();
    cancelled.cancel();
    assertThrows(CancelledError.class,
        () -> session.evaluateProcess("P", SemanticModel.Traces, cancelled));
  }

  @Test
  void everyOperatorHasItsTransitions() {
    Machine m = machine("(Q [] c -> div) [| {a} |] H", SemanticModel.FailuresDivergences);
    Node root = m.rootNode();
    assertEquals("(Q [] c -> div) [| {a} |] H", session.machineName(m).toString());
    // From the root, Q's internal choice gives two tau moves, the external choice's c is free
    // since only a is synchronised, and H's hidden a gives a fourth tau.
    assertEquals(List.of("tau -> (a -> STOP [] c -> div) [| {a} |] H",
        "tau -> (b -> STOP [] c -> div) [| {a} |] H", "c -> div [| {a} |] H",
        "tau -> (Q [] c -> div) [| {a} |] P \\ {a}"), moves(m, root));
    Node div = m.afters(root, C).get(0);
    assertEquals("tau -> div [| {a} |] H", moves(m, div).get(0));
    Node hidden = m.transitions(root).get(3).destination();
    // Inside H, P's a is not hidden, so the H side offers it on its own. The fourth move is H's
    // hidden a again.
    assertEquals("tau -> (Q [] c -> div) [| {a} |] b -> P \\ {a}", moves(m, hidden).get(3));

    Machine s = machine("S", SemanticModel.Traces);
    assertEquals(List.of("a -> b -> STOP [| {b} |] b -> c -> STOP"), moves(s, s.rootNode()));
    // S synchronises on b, so only a is possible at first. After it, both sides perform b
    // together.
    Node synced = s.afters(s.rootNode(), A).get(0);
    assertEquals(List.of("b -> STOP [| {b} |] c -> STOP"), moves(s, synced));
  }

  @Test
  void machineQueriesFollowTheModel() {
    Machine m = machine("Q [] c -> div", SemanticModel.FailuresDivergences);
    Node root = m.rootNode();
    assertEquals(List.of(TAU, C), m.initials(root));
    // The root is unstable, so its initials are tau and c, and its minimal acceptances pair c with
    // the a or the b of Q's branches.
    assertEquals(List.of(List.of(A, C), List.of(B, C)), m.minimalAcceptances(root));
    assertEquals(List.of(TAU, A, B, C), m.alphabet(true));
    assertEquals(List.of(A, B, C), m.alphabet(false));
    Node div = m.afters(root, C).get(0);
    assertTrue(m.isExplicitlyDivergent(div));
    assertTrue(m.isDivergent(div, null));
    assertFalse(m.isDivergent(root, null));
    assertTrue(m.hasDivergenceLabellings() && m.hasMinimalAcceptanceLabellings());

    // Traces machines carry no acceptance or divergence labels, and Failures machines carry
    // acceptances only.
    Machine traces = machine("Q [] c -> div", SemanticModel.Traces);
    assertTrue(traces.minimalAcceptances(traces.rootNode()).isEmpty());
    assertFalse(traces.hasDivergenceLabellings() || traces.hasMinimalAcceptanceLabellings());
    Machine failures = machine("Q", SemanticModel.Failures);
    assertTrue(failures.hasMinimalAcceptanceLabellings() && !failures.hasDivergenceLabellings());

    // Hiding both events makes P loop on tau, so the root is divergent without being explicitly
    // divergent.
    Machine loop = machine("(a -> P) \\ {a, b}", SemanticModel.FailuresDivergences);
    assertTrue(loop.isDivergent(loop.rootNode(), null));
    assertFalse(loop.isExplicitlyDivergent(loop.rootNode()));
  }

  @Test
  void nodesAreEqualByMachineAndNode() {
    Machine m = machine("P", SemanticModel.Traces);
    Node root = m.rootNode();
    // Following a then b returns to P's root, and this path-reached node is equal to the root and
    // has the same hash.
    Node back = m.afters(m.afters(root, A).get(0), B).get(0);
    assertEquals(root, back);
    assertEquals(root.hashCode(), back.hashCode());
    assertNotEquals(root, m.afters(root, A).get(0));
    assertNotEquals(root, machine("P", SemanticModel.Traces).rootNode());
    Transition t = new Transition(A, back);
    assertEquals(A, t.event());
    assertEquals(root, t.destination());
  }

  @Test
  void machineNamesPrintProcesses() {
    Machine m = machine("a -> b -> P", SemanticModel.Traces);
    ProcessName name = session.machineName(m);
    assertEquals("a -> b -> P", name.toString());
    // Names from repeated calls are equal. The machine's name is the whole expression, while its
    // root node's name is P.
    assertEquals(name, session.machineName(m));
    assertEquals(name.hashCode(), session.machineName(m).hashCode());
    assertEquals("P", session.machineNodeName(m, m.rootNode()).toString());
    assertNotEquals(name, session.machineNodeName(m, m.rootNode()));
  }

  @Test
  void assertionsGiveTheirMachines() {
    AssertionList list = session.assertions();
    RefinementAssertion r = (RefinementAssertion) list.get(0);
    assertEquals("P", session.machineName(r.specification()).toString());
    assertEquals("Q", session.machineName(r.implementation()).toString());
    Machine q = ((PropertyAssertion) list.get(1)).machine();
    // Q's root offers only tau, since both of its branches start with an internal choice.
    assertEquals(List.of(TAU), q.initials(q.rootNode()));
  }
}
