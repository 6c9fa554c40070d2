/*
 * Tests assertions parsed from a fixed script, built from evaluated machines, and executed with or
 * without a canceller. Checks cover pass and fail outcomes, the behaviours stored in each kind of
 * counterexample, progress counts, and the global counterexamples option. Cancellation is tested
 * both before a check starts and from another thread while it runs. Compiled ids follow channel
 * order, so a is 2, b is 3 and c is 4.
 */
package uk.ac.ox.cs.fdr;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class CheckTest {
  static final String SCRIPT = String.join("\n",
      "channel a, b, c",
      "P = a -> b -> P",
      "Q = a -> STOP |~| b -> STOP",
      "R = a -> STOP [] b -> STOP",
      "L = a -> L",
      "D = L \\ {a}",
      "X = a -> div",
      "C = a -> b -> c -> C",
      "I = C [| {} |] C [| {} |] C [| {} |] C [| {} |] C [| {} |] C [| {} |] C [| {} |] C [| {} |] C [| {} |] C", "");

  final Session session = SessionTest.load(SCRIPT);

  /**
   * Each run uses a fresh, uncancelled canceller, so only the assertion decides the outcome.
   */
  Assertion run(String assertion) {
    Assertion a = session.parseAssertion(assertion).result();
    a.execute(new Canceller());
    return a;
  }

  /**
   * Expects exactly one counterexample because the counterexamples option defaults to 1.
   * theCounterexamplesOptionCapsWhatIsRecorded restores that default in its finally block.
   */
  Counterexample failing(String assertion) {
    Assertion a = run(assertion);
    assertFalse(a.passed(), assertion);
    assertEquals(1, a.counterexamples().size());
    return a.counterexamples().get(0);
  }

  String names(CompiledEventList events) {
    return session.uncompileEvents(events).toString();
  }

  @Test
  void everyKindPassesAndFailsFromTheScript() {
    for (String passes : List.of("P [T= a -> b -> STOP", "Q [F= R", "D [FD= R", "R [T= D",
        "P :[deadlock free]", "P :[divergence free]", "R :[deterministic]", "Q :[deterministic [T]]",
        "P :[has trace]: <a, b, a>", "not P [T= Q"))
      assertTrue(run(passes).passed(), passes);
    for (String fails : List.of("P [T= Q", "R [F= Q", "R [FD= D", "R :[deadlock free]",
        "D :[divergence free]", "Q :[deterministic]", "P :[has trace]: <b>", "not P [T= P"))
      assertFalse(run(fails).passed(), fails);
    // A failing has-trace property records no counterexample, so the test reads the list rather
    // than calling failing.
    assertTrue(run("P :[has trace]: <b>").counterexamples().isEmpty());
  }

  @Test
  void refinementCounterexamplesCarryBothBehaviours() {
    TraceCounterexample t = (TraceCounterexample) failing("P [T= Q");
    // Q resolves its internal choice by tau to b -> STOP and then performs b (id 3), which P
    // cannot do first. The implementation path is therefore the root plus the node after tau, and
    // the specification side has no error event.
    assertEquals(3, t.errorEvent());
    TraceBehaviour impl = (TraceBehaviour) t.implementationBehaviour();
    assertEquals("[tau]", names(impl.trace()));
    assertEquals(2, impl.nodePath().size());
    assertEquals(3, impl.errorEvent());
    assertEquals("Q", session.machineName(impl.machine()).toString());
    TraceBehaviour spec = (TraceBehaviour) t.specificationBehaviour();
    assertEquals(fdrConstants.INVALIDEVENT, spec.errorEvent());
    assertEquals("P", session.machineName(spec.machine()).toString());

    // After its tau, Q's branch accepts only {a}, while R's minimal acceptance is {a, b}, so the
    // failures check fails.
    MinAcceptanceCounterexample m = (MinAcceptanceCounterexample) failing("R [F= Q");
    assertEquals("[a]", names(m.minAcceptance()));
    assertEquals("[a]", names(((MinAcceptanceBehaviour) m.implementationBehaviour()).minAcceptance()));
    assertEquals("[a, b]", names(((MinAcceptanceBehaviour) m.specificationBehaviour()).minAcceptance()));

    // D hides L's a, giving a tau loop that starts at index 0. Its path returns to the same node,
    // and the specification side is a plain Behaviour.
    RefinementDivergenceCounterexample d = (RefinementDivergenceCounterexample) failing("R [FD= D");
    LoopBehaviour loop = (LoopBehaviour) d.implementationBehaviour();
    assertEquals("[tau]", names(loop.trace()));
    assertEquals(0, loop.loopIndex());
    assertEquals(loop.nodePath().get(0), loop.nodePath().get(1));
    assertEquals(Behaviour.class, d.specificationBehaviour().getClass());

    DeterminismCounterexample n = (DeterminismCounterexample) failing("Q :[deterministic]");
    assertEquals("[b]", names(((MinAcceptanceBehaviour) n.implementationBehaviour()).minAcceptance()));
    assertEquals("[tau, a]", names(n.specificationBehaviour().trace()));
  }

  @Test
  void propertyCounterexamplesCarryTheirBehaviour() {
    // R deadlocks after a, so the node at path index 1 has no outgoing transitions.
    Behaviour dead = ((DeadlockCounterexample) failing("R :[deadlock free]")).behaviour();
    assertEquals("[a]", names(dead.trace()));
    assertEquals(Behaviour.class, dead.getClass());
    Machine m = dead.machine();
    assertTrue(m.transitions(dead.nodePath().get(1)).isEmpty());

    Behaviour loop = ((DivergenceCounterexample) failing("D :[divergence free]")).behaviour();
    assertInstanceOf(LoopBehaviour.class, loop);
    // X reaches div directly and yields an explicit-divergence behaviour, while D diverges through
    // a hidden loop and yields a LoopBehaviour.
    Behaviour div = ((DivergenceCounterexample) failing("X :[divergence free]")).behaviour();
    assertInstanceOf(ExplicitDivergenceBehaviour.class, div);
    assertEquals("[a]", names(div.trace()));
    assertTrue(div.machine().isExplicitlyDivergent(div.nodePath().get(1)));
  }

  @Test
  void progressCountsTheSearch() {
    // Progress reads zero before execution. P [T= P then explores P's two states in two plies, two
    // state pairs and two transitions.
    Assertion a = session.parseAssertion("P [T= P").result();
    BFSRefinementProgress before = (BFSRefinementProgress) a.progress();
    assertEquals(0, before.plys() + before.statePairsCount() + before.transitionCount());
    a.execute(null);
    BFSRefinementProgress after = (BFSRefinementProgress) a.progress();
    assertEquals(List.of(2L, 2L, 2L), List.of(after.plys(), after.statePairsCount(), after.transitionCount()));
  }

  @Test
  void assertionsBuiltFromMachinesExecute() {
    Canceller c = new Canceller();
    // Machines are evaluated once in the FD model and reused in assertions for other models. Each
    // assertion's string form shows the model it was built with, for example [F] for the failures
    // determinism check.
    Machine p = session.evaluateProcess("P", SemanticModel.FailuresDivergences, c).result();
    Machine q = session.evaluateProcess("Q", SemanticModel.FailuresDivergences, c).result();
    CompiledEventList trace = new CompiledEventList();
    trace.addAll(List.of(2L, 3L));
    List<Assertion> built = List.of(new RefinementAssertion(session, p, SemanticModel.Traces, q),
        new DeadlockFreeAssertion(session, q, SemanticModel.FailuresDivergences),
        new DivergenceFreeAssertion(session, p, SemanticModel.FailuresDivergences),
        new DeterministicAssertion(session, q, SemanticModel.Failures),
        new HasTraceAssertion(session, p, SemanticModel.Traces, trace));
    List<String> results = new ArrayList<>();
    for (Assertion a : built) {
      a.execute(c);
      results.add(a + " " + a.passed());
    }
    assertEquals(List.of("P [T= Q false", "Q :[deadlock free] false", "P :[divergence free] true",
        "Q :[deterministic [F]] false", "P :[has trace]: <a, b> true"), results);
    assertEquals(q.rootNode(), ((RefinementAssertion) built.get(0)).implementation().rootNode());
    // Deadlock freedom in the Refusals model is not accepted and raises Error when executed.
    assertThrows(Error.class, () -> new DeadlockFreeAssertion(session, q, SemanticModel.Refusals).execute(c));
  }

  @Test
  void theCounterexamplesOptionCapsWhatIsRecorded() {
    Option o = Option.getOption("counterexamples");
    assertEquals("counterexamples", o.name());
    assertEquals("1", o.defaultValue());
    assertFalse(o.description().isEmpty());
    assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9"), o.allowedValues());
    assertEquals(o.toString(), Option.options().get(0).toString());
    // The option is global, not per session, so the finally block resets it. Without the reset,
    // later tests that expect one counterexample would see three.
    try {
      o.set("3");
      assertEquals("counterexamples = 3", Option.getOption("counterexamples").toString());
      // STOP can perform none of a, b or c, so each is a separate trace violation, and a cap of 3
      // records all three.
      assertEquals(3, run("STOP [T= a -> STOP [] b -> STOP [] c -> STOP").counterexamples().size());
      // 10 is outside the allowed values 1 to 9, so the set is rejected and the value stays 3.
      assertThrows(DisallowedOptionValueError.class, () -> o.set("10"));
      assertEquals("3", o.get());
    } finally {
      o.set(o.defaultValue());
    }
    assertEquals(1, run("STOP [T= a -> STOP [] b -> STOP [] c -> STOP").counterexamples().size());
    assertThrows(UnknownOptionError.class, () -> Option.getOption("speed"));
  }

  @Test
  void cancellingStopsExecute() throws Exception {
    Canceller c = new Canceller();
    c.cancel();
    // A canceller that is already cancelled makes execute throw before any search.
    assertThrows(CancelledError.class, () -> session.parseAssertion("P [T= Q").result().execute(c));

    Canceller later = new Canceller();
    Assertion big = session.parseAssertion("I :[deadlock free]").result();
    Thread t = new Thread(() -> {
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        return;
      }
      later.cancel();
    });
    t.start();
    assertThrows(CancelledError.class, () -> big.execute(later));
    t.join();
  }
}
