/*
 * Tests progress reporters registered with activate and removed with deactivate. It covers a Java
 * subclass that records every callback, one that overrides only taskStarted, the base class, and a
 * reporter that writes to a file. Checks run between activate and deactivate are reported, and
 * checks run afterwards are not. Native ownership decides whether delete stops a reporter.
 */
package uk.ac.ox.cs.fdr;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProgressTest {
  final Session session = SessionTest.load("channel a, b\nP = a -> b -> P\nQ = a -> STOP |~| b -> STOP\n");

  static class Recording extends ProgressReporter {
    final List<String> events = new ArrayList<>();

    /**
     * Calls super so that the reporter is actually registered after the event is recorded.
     */
    public void activate() {
      events.add("activate");
      super.activate();
    }

    public void taskStarted(long task, long parent, String name) {
      events.add(task + " started " + parent + " " + name);
    }

    public void taskStatusUpdated(long task, String status) {
      events.add(task + " status " + status);
    }

    public void taskMessageOutput(long task, String message) {
      events.add(task + " message " + message);
    }

    public void taskFinished(long task) {
      events.add(task + " finished");
    }
  }

  static class StartsOnly extends ProgressReporter {
    int started;

    public void taskStarted(long task, long parent, String name) {
      started++;
    }
  }

  Assertion check() {
    Assertion a = session.parseAssertion("P [T= Q").result();
    a.execute(null);
    return a;
  }

  @Test
  void javaReportersHearEveryTaskWhileActive() {
    Recording r = new Recording();
    StartsOnly some = new StartsOnly();
    ProgressReporter plain = new ProgressReporter();
    r.activate();
    some.activate();
    plain.activate();
    Assertion a = check();
    r.deactivate();
    some.deactivate();
    plain.deactivate();
    long root = a.rootTaskId();
    assertEquals("activate", r.events.get(0));
    // The root task starts with no parent and is named after the assertion. Task root + 3 reports
    // both the ply status and the counterexample found.
    assertEquals(root + " started " + ProgressReporter.INVALIDTASK + " Checking P [T= Q", r.events.get(1));
    assertTrue(r.events.contains((root + 3) + " message Found a TraceCounterexample"), r.events.toString());
    assertTrue(r.events.stream().anyMatch(e -> e.startsWith((root + 3) + " status Ply 1")));
    assertEquals(root + " finished", r.events.get(r.events.size() - 1));
    // The single check starts four tasks, and a reporter that overrides only taskStarted still
    // hears all of them.
    assertEquals(4, some.started);
    int heard = r.events.size();
    check();
    // After deactivation a second check adds no events.
    assertEquals(heard, r.events.size());
    assertEquals(4, some.started);
  }

  @Test
  void fileReporterWritesALineAnEvent(@TempDir Path dir) throws Exception {
    Path log = dir.resolve("progress.log");
    FileProgressReporter f = new FileProgressReporter(log.toString());
    f.activate();
    long root = check().rootTaskId();
    f.deactivate();
    check();
    List<String> lines = Files.readAllLines(log);
    // The file reporter writes the missing parent as 0.
    assertEquals("[" + root + "] started (parent 0): Checking P [T= Q", lines.get(0));
    assertTrue(lines.contains("[" + (root + 3) + "] message: Found a TraceCounterexample"), lines.toString());
    assertEquals("[" + root + "] finished", lines.get(lines.size() - 1));
    f.delete();
  }

  @Test
  void ownershipDecidesWhoFreesTheReporter() {
    Recording taken = new Recording();
    taken.activate();
    taken.swigReleaseOwnership();
    // Taking ownership back before delete lets delete remove the reporter, so the later check is
    // not heard.
    taken.swigTakeOwnership();
    taken.delete();
    check();
    assertEquals(List.of("activate"), taken.events);

    Recording released = new Recording();
    released.activate();
    released.swigReleaseOwnership();
    // After ownership is released, delete leaves the native reporter active, and the later check
    // is still recorded.
    released.delete();
    check();
    assertTrue(released.events.size() > 1);
  }
}
