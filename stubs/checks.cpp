// Stand-in for the native library behind uk.ac.ox.cs.fdr (see README.md): assertions, the
// breadth-first checks that execute them, counterexamples, behaviours and progress figures.
#include "stand_in.h"

#include <algorithm>
#include <functional>
#include <set>

BP behaviour(const std::string& cls, const Lts& m, const std::vector<int>& path,
             const std::vector<Ev>& trace) {
  auto b = std::make_shared<Behaviour>();
  b->cls = cls, b->machine = m, b->trace = trace;
  for (int n : path) b->path.push_back({m, n});
  return b;
}

// A shortest path from the root that does the visible trace and ends where `end` holds.
static bool findPath(const LTS& m, const std::vector<Ev>& visible, const std::function<bool(int)>& end,
                     std::vector<int>& path, std::vector<Ev>& trace) {
  long width = visible.size() + 1;
  std::map<long, std::pair<long, Ev>> parent{{0, {-1, TAU}}};
  std::vector<long> todo{0};
  for (size_t i = 0; i < todo.size(); i++) {
    long state = todo[i];
    int n = state / width, k = state % width;
    if (k == width - 1 && end(n)) {
      path.clear(), trace.clear();
      for (long x = state; x >= 0; x = parent[x].first) {
        path.insert(path.begin(), x / width);
        if (parent[x].first >= 0) trace.insert(trace.begin(), parent[x].second);
      }
      return true;
    }
    for (auto& t : m.trans[n]) {
      long next = t.ev == TAU ? t.dst * width + k : k < width - 1 && t.ev == visible[k] ? t.dst * width + k + 1 : -1;
      if (next >= 0 && parent.emplace(next, std::make_pair(state, t.ev)).second) todo.push_back(next);
    }
  }
  return false;
}

// From the end of a path into a divergent node, round a tau loop or on to div.
static BP divergence(const Lts& m, std::vector<int> path, std::vector<Ev> trace) {
  std::map<int, size_t> seen;
  for (;;) {
    int n = path.back();
    if (m->terms[n]->op == DIV) return behaviour("ExplicitDivergenceBehaviour", m, path, trace);
    if (seen.count(n)) {
      BP b = behaviour("LoopBehaviour", m, path, trace);
      b->loopIndex = seen[n];
      return b;
    }
    seen[n] = path.size() - 1;
    for (auto& t : m->trans[n])
      if (t.ev == TAU && m->divergent[t.dst]) {
        path.push_back(t.dst), trace.push_back(TAU);
        break;
      }
  }
}

// The normalised machine: tau-closed sets of nodes reached by one visible trace.
struct Norm {
  const LTS& m;
  std::map<std::vector<int>, int> ids;
  std::vector<std::vector<int>> sets;
  int id(const std::vector<int>& s) {
    auto i = ids.emplace(s, sets.size());
    if (i.second) sets.push_back(s);
    return i.first->second;
  }
  int after(int s, Ev e) {
    std::vector<int> next;
    for (int n : sets[s])
      for (auto& t : m.trans[n])
        if (t.ev == e) next.push_back(t.dst);
    return next.empty() ? -1 : id(m.tauClosure(next));
  }
  bool has(int s, int n) const { return std::binary_search(sets[s].begin(), sets[s].end(), n); }
  bool divergent(int s) const {
    for (int n : sets[s])
      if (m.divergent[n]) return true;
    return false;
  }
};

struct Search {
  Assertion& a;
  Canceller* c;
  Task& task;
  Progress& pr;
  size_t limit = counterexampleLimit();
  std::vector<int> parent{-1};
  std::vector<Ev> via{TAU};

  bool full() const { return a.counterexamples.size() >= limit; }
  void found(const std::string& cls, BP impl, BP spec = nullptr) {
    auto x = std::make_shared<Counterexample>();
    x->cls = cls, x->impl = impl, x->spec = spec, x->acceptance = impl->acceptance;
    a.counterexamples.push_back(x);
    task.message("Found a " + cls);
  }
  // The events that lead to search state i, tau left out unless asked for.
  std::vector<Ev> trace(int i, bool taus = false) const {
    std::vector<Ev> r;
    for (; parent[i] >= 0; i = parent[i])
      if (taus || via[i] != TAU) r.insert(r.begin(), via[i]);
    return r;
  }
  std::vector<int> path(int i) const {
    std::vector<int> r;
    for (; i >= 0; i = parent[i]) r.insert(r.begin(), i);
    return r;
  }
  // Runs plys over states 0.. that visit() appends to through reach().
  void run(const std::function<void(int)>& visit) {
    for (size_t from = 0, to; from < parent.size() && !full(); from = to) {
      to = parent.size();
      pr.plys++;
      for (size_t i = from; i < to && !full(); i++) {
        check(c);
        pr.pairs++;
        visit(i);
      }
      task.status("Ply " + std::to_string(pr.plys) + ": " + std::to_string(pr.pairs) + " states, " +
                  std::to_string(pr.transitions) + " transitions");
    }
  }
  void reach(int from, Ev e) {
    pr.transitions++;
    parent.push_back(from), via.push_back(e);
  }
};

static BP pathBehaviour(const std::string& cls, const Lts& m, const std::vector<Ev>& visible,
                        const std::function<bool(int)>& end) {
  std::vector<int> path;
  std::vector<Ev> trace;
  findPath(*m, visible, end, path, trace);
  return behaviour(cls, m, path, trace);
}

static void refinement(Assertion& a, Search& s) {
  Lts spec = a.spec, impl = a.impl;
  Norm norm{*spec};
  std::vector<std::pair<int, int>> pairs{{norm.id(spec->tauClosure({0})), 0}};
  std::set<std::pair<int, int>> seen(pairs.begin(), pairs.end());
  bool fd = a.model == FailuresDivergences || a.model == Default;
  s.run([&](int i) {
    int set = pairs[i].first, n = pairs[i].second;
    std::vector<Ev> visible = s.trace(i);
    auto at = [&](int x) { return [x](int y) { return y == x; }; };
    auto any = [](int) { return true; };
    if (fd && norm.divergent(set)) return;
    if (fd && impl->divergent[n]) {
      std::vector<int> path;
      std::vector<Ev> trace;
      findPath(*impl, visible, at(n), path, trace);
      s.found("RefinementDivergenceCounterexample", divergence(impl, path, trace),
              pathBehaviour("Behaviour", spec, visible, any));
      return;
    }
    if (a.model != Traces && impl->stable(n)) {
      std::vector<Ev> initials = impl->initials(n);
      bool allowed = false;
      for (auto& acc : spec->acceptances(norm.sets[set]))
        allowed = allowed || std::includes(initials.begin(), initials.end(), acc.begin(), acc.end());
      if (!allowed) {
        BP i = pathBehaviour("MinAcceptanceBehaviour", impl, visible, at(n));
        i->acceptance = initials;
        std::vector<int> path;
        std::vector<Ev> trace;
        if (!findPath(*spec, visible, [&](int x) { return norm.has(set, x) && spec->stable(x); }, path, trace))
          findPath(*spec, visible, any, path, trace);
        BP sp = behaviour("MinAcceptanceBehaviour", spec, path, trace);
        if (spec->stable(path.back())) sp->acceptance = spec->initials(path.back());
        s.found("MinAcceptanceCounterexample", i, sp);
        if (s.full()) return;
      }
    }
    for (auto& t : impl->trans[n]) {
      int next = t.ev == TAU ? set : norm.after(set, t.ev);
      if (next < 0) {
        BP i = pathBehaviour("TraceBehaviour", impl, visible, at(n));
        i->error = t.ev;
        s.found("TraceCounterexample", i, pathBehaviour("TraceBehaviour", spec, visible, any));
        if (s.full()) return;
      } else if (seen.insert({next, t.dst}).second) {
        pairs.push_back({next, t.dst});
        s.reach(i, t.ev);
      } else
        s.pr.transitions++;
    }
  });
}

// Deadlock and divergence freedom: a search of the machine's own nodes.
static void property(Assertion& a, Search& s) {
  Lts m = a.impl;
  std::vector<int> nodes{0}, index(m->terms.size(), -1);
  index[0] = 0;
  s.run([&](int i) {
    int n = nodes[i];
    std::vector<int> path;
    for (int x : s.path(i)) path.push_back(nodes[x]);
    if (a.kind == Assertion::Deadlock && m->trans[n].empty())
      s.found("DeadlockCounterexample", behaviour("Behaviour", m, path, s.trace(i, true)));
    if (a.kind == Assertion::Divergence && m->divergent[n])
      s.found("DivergenceCounterexample", divergence(m, path, s.trace(i, true)));
    for (auto& t : m->trans[n])
      if (index[t.dst] < 0) {
        index[t.dst] = nodes.size();
        nodes.push_back(t.dst);
        s.reach(i, t.ev);
      } else
        s.pr.transitions++;
  });
}

static void determinism(Assertion& a, Search& s) {
  if (a.model == Traces) return;
  Lts m = a.impl;
  Norm norm{*m};
  norm.id(m->tauClosure({0}));
  s.run([&](int i) {
    std::set<Ev> events;
    for (int n : norm.sets[i])
      for (auto& t : m->trans[n])
        if (t.ev != TAU) events.insert(t.ev);
    for (Ev e : events) {
      int doer = -1, refuser = -1;
      for (int n : norm.sets[i]) {
        std::vector<Ev> init = m->initials(n);
        bool does = std::binary_search(init.begin(), init.end(), e);
        if (does && doer < 0) doer = n;
        if (!does && refuser < 0 && m->stable(n)) refuser = n;
      }
      if (doer >= 0 && refuser >= 0 && !s.full()) {
        std::vector<Ev> visible = s.trace(i);
        BP impl = pathBehaviour("MinAcceptanceBehaviour", m, visible, [&](int x) { return x == refuser; });
        impl->acceptance = m->initials(refuser);
        BP spec = pathBehaviour("TraceBehaviour", m, visible, [&](int x) { return x == doer; });
        for (auto& t : m->trans[doer])
          if (t.ev == e) {
            spec->path.push_back({m, t.dst}), spec->trace.push_back(e);
            break;
          }
        s.found("DeterminismCounterexample", impl, spec);
      }
      if (norm.after(i, e) == (int)s.parent.size()) s.reach(i, e);
      else s.pr.transitions++;
    }
  });
}

static bool hasTrace(Assertion& a, Search& s) {
  Norm norm{*a.impl};
  int set = norm.id(a.impl->tauClosure({0}));
  for (Ev e : a.trace) {
    check(s.c);
    s.pr.plys++, s.pr.pairs++, s.pr.transitions++;
    if ((set = norm.after(set, e)) < 0) return false;
  }
  return true;
}

void Assertion::execute(Canceller* c) {
  counterexamples.clear();
  passed = false;
  Task root("Checking " + text(), INVALIDTASK);
  rootTask = root.id;
  if (kind == Not) {
    inner->execute(c);
    passed = !inner->passed;
    progress = inner->progress;
    return;
  }
  progress = std::make_shared<Progress>();
  supported(model);
  for (bool specification : {true, false})
    if (specification ? kind == Refinement && !spec : !impl) {
      Task t("Compiling " + (specification ? specText : implText), root.id);
      machine(specification, c);
    }
  Task search("Searching", root.id);
  Search s{*this, c, search, *progress};
  if (kind == Refinement) refinement(*this, s);
  else if (kind == Determinism) determinism(*this, s);
  else if (kind == HasTrace) {
    passed = hasTrace(*this, s);
    return;
  } else
    property(*this, s);
  passed = counterexamples.empty();
}

// Assertions: each held as a std::shared_ptr<Assertion>, whatever its Java class.
#define HOLDER(T, p) R(std::shared_ptr<T>, p)
#define FAMILY(N, T) \
  JF(void, delete_1##N)(JNIEnv*, jclass, jlong p) { delete (std::shared_ptr<T>*)p; } \
  JF(jlong, N##_1SWIGSmartPtrUpcast)(JNIEnv*, jclass, jlong p) { return P(new std::shared_ptr<T>(HOLDER(T, p))); }
JF(void, delete_1Assertion)(JNIEnv*, jclass, jlong p) { delete (AP*)p; }
FAMILY(PropertyAssertion, Assertion)
FAMILY(DeadlockFreeAssertion, Assertion)
FAMILY(DivergenceFreeAssertion, Assertion)
FAMILY(DeterministicAssertion, Assertion)
FAMILY(HasTraceAssertion, Assertion)
FAMILY(NegatedAssertion, Assertion)
FAMILY(RefinementAssertion, Assertion)
#define A HOLDER(Assertion, p)
JF(void, Assertion_1execute)(JNIEnv* env, jclass, jlong p, jobject, jlong c, jobject) {
  TRY A->execute((Canceller*)c); CATCH()
}
JF(jlong, Assertion_1counterexamples)(JNIEnv*, jclass, jlong p, jobject) { return P(&A->counterexamples); }
JF(jboolean, Assertion_1passed)(JNIEnv*, jclass, jlong p, jobject) { return A->passed; }
JF(jobject, Assertion_1progress)(JNIEnv* env, jclass, jlong p, jobject) { return proxy(env, A->progress); }
JF(jstring, Assertion_1toString)(JNIEnv* env, jclass, jlong p, jobject) { return jstr(env, A->text()); }
JF(jlong, Assertion_1rootTaskId)(JNIEnv*, jclass, jlong p, jobject) { return A->rootTask; }
JF(jlong, PropertyAssertion_1machine)(JNIEnv* env, jclass, jlong p, jobject) {
  TRY return P(new Machine{A->machine(false)}); CATCH(0)
}
JF(jint, PropertyAssertion_1semanticModel)(JNIEnv*, jclass, jlong p, jobject) { return A->model; }
JF(jint, RefinementAssertion_1model)(JNIEnv*, jclass, jlong p, jobject) { return A->model; }
JF(jlong, RefinementAssertion_1specification)(JNIEnv* env, jclass, jlong p, jobject) {
  TRY return P(new Machine{A->machine(true)}); CATCH(0)
}
JF(jlong, RefinementAssertion_1implementation)(JNIEnv* env, jclass, jlong p, jobject) {
  TRY return P(new Machine{A->machine(false)}); CATCH(0)
}
JF(jlong, NegatedAssertion_1innerAssertion)(JNIEnv*, jclass, jlong p, jobject) { return P(new AP(A->inner)); }

static jlong newAssertion(Assertion::Kind kind, jlong m, jint model, jlong spec = 0) {
  auto a = std::make_shared<Assertion>();
  a->kind = kind, a->model = (Model)model;
  a->impl = R(Machine, m).m, a->implText = a->impl->text, a->script = a->impl->script;
  if (spec) a->spec = R(Machine, spec).m, a->specText = a->spec->text;
  setClass(*a);
  return P(new AP(a));
}
JF(jlong, new_1DeadlockFreeAssertion)(JNIEnv*, jclass, jlong, jobject, jlong m, jobject, jint model) {
  return newAssertion(Assertion::Deadlock, m, model);
}
JF(jlong, new_1DivergenceFreeAssertion)(JNIEnv*, jclass, jlong, jobject, jlong m, jobject, jint model) {
  return newAssertion(Assertion::Divergence, m, model);
}
JF(jlong, new_1DeterministicAssertion)(JNIEnv*, jclass, jlong, jobject, jlong m, jobject, jint model) {
  return newAssertion(Assertion::Determinism, m, model);
}
JF(jlong, new_1HasTraceAssertion)(JNIEnv*, jclass, jlong, jobject, jlong m, jobject, jint model, jlong t, jobject) {
  jlong a = newAssertion(Assertion::HasTrace, m, model);
  R(AP, a)->trace = R(std::vector<Ev>, t);
  return a;
}
JF(jlong, new_1RefinementAssertion)(JNIEnv*, jclass, jlong, jobject, jlong s, jobject, jint model, jlong i, jobject) {
  return newAssertion(Assertion::Refinement, i, model, s);
}

// Progress figures.
JF(void, delete_1Progress)(JNIEnv*, jclass, jlong p) { delete (std::shared_ptr<Progress>*)p; }
FAMILY(BFSRefinementProgress, Progress)
JF(jlong, BFSRefinementProgress_1plys)(JNIEnv*, jclass, jlong p, jobject) { return HOLDER(Progress, p)->plys; }
JF(jlong, BFSRefinementProgress_1statePairsCount)(JNIEnv*, jclass, jlong p, jobject) {
  return HOLDER(Progress, p)->pairs;
}
JF(jlong, BFSRefinementProgress_1transitionCount)(JNIEnv*, jclass, jlong p, jobject) {
  return HOLDER(Progress, p)->transitions;
}

// Counterexamples.
JF(void, delete_1Counterexample)(JNIEnv*, jclass, jlong p) { delete (CP*)p; }
FAMILY(RefinementCounterexample, Counterexample)
FAMILY(PropertyCounterexample, Counterexample)
FAMILY(DeadlockCounterexample, Counterexample)
FAMILY(DeterminismCounterexample, Counterexample)
FAMILY(DivergenceCounterexample, Counterexample)
FAMILY(MinAcceptanceCounterexample, Counterexample)
FAMILY(RefinementDivergenceCounterexample, Counterexample)
FAMILY(TraceCounterexample, Counterexample)
#define CX HOLDER(Counterexample, p)
JF(jobject, RefinementCounterexample_1implementationBehaviour)(JNIEnv* env, jclass, jlong p, jobject) {
  return proxy(env, CX->impl);
}
JF(jobject, RefinementCounterexample_1specificationBehaviour)(JNIEnv* env, jclass, jlong p, jobject) {
  return proxy(env, CX->spec);
}
JF(jobject, PropertyCounterexample_1behaviour)(JNIEnv* env, jclass, jlong p, jobject) { return proxy(env, CX->impl); }
JF(jlong, MinAcceptanceCounterexample_1minAcceptance)(JNIEnv*, jclass, jlong p, jobject) {
  return P(&CX->acceptance);
}
JF(jlong, TraceCounterexample_1errorEvent)(JNIEnv*, jclass, jlong p, jobject) {
  return CX->impl ? CX->impl->error : INVALIDEVENT;
}
static jlong newCounterexample(JNIEnv* env, const char* cls, jobject impl, jobject spec = nullptr) {
  auto x = std::make_shared<Counterexample>();
  x->cls = cls, x->impl = holder<Behaviour>(unbox(env, impl)), x->spec = holder<Behaviour>(unbox(env, spec));
  if (x->impl) x->acceptance = x->impl->acceptance;
  return P(new CP(x));
}
JF(jlong, new_1DeadlockCounterexample)(JNIEnv* env, jclass, jobject b) {
  return newCounterexample(env, "DeadlockCounterexample", b);
}
JF(jlong, new_1DivergenceCounterexample)(JNIEnv* env, jclass, jobject b) {
  return newCounterexample(env, "DivergenceCounterexample", b);
}
JF(jlong, new_1DeterminismCounterexample)(JNIEnv* env, jclass, jobject nonDeterministic, jobject determinised) {
  return newCounterexample(env, "DeterminismCounterexample", nonDeterministic, determinised);
}
JF(jlong, new_1MinAcceptanceCounterexample)(JNIEnv* env, jclass, jobject spec, jobject impl) {
  return newCounterexample(env, "MinAcceptanceCounterexample", impl, spec);
}
JF(jlong, new_1RefinementDivergenceCounterexample)(JNIEnv* env, jclass, jobject spec, jobject impl) {
  return newCounterexample(env, "RefinementDivergenceCounterexample", impl, spec);
}
JF(jlong, new_1TraceCounterexample)(JNIEnv* env, jclass, jobject impl, jobject spec) {
  return newCounterexample(env, "TraceCounterexample", impl, spec);
}

// Behaviours.
JF(void, delete_1Behaviour)(JNIEnv*, jclass, jlong p) { delete (BP*)p; }
FAMILY(ExplicitDivergenceBehaviour, Behaviour)
FAMILY(IrrelevantBehaviour, Behaviour)
FAMILY(LoopBehaviour, Behaviour)
FAMILY(MinAcceptanceBehaviour, Behaviour)
FAMILY(SegmentedBehaviour, Behaviour)
FAMILY(TraceBehaviour, Behaviour)
#define B HOLDER(Behaviour, p)
JF(jlong, Behaviour_1machine)(JNIEnv*, jclass, jlong p, jobject) { return B->machine ? P(new Machine{B->machine}) : 0; }
JF(jlong, Behaviour_1nodePath)(JNIEnv*, jclass, jlong p, jobject) { return P(&B->path); }
JF(jlong, Behaviour_1trace)(JNIEnv*, jclass, jlong p, jobject) { return P(&B->trace); }
JF(jlong, LoopBehaviour_1loopIndex)(JNIEnv*, jclass, jlong p, jobject) { return B->loopIndex; }
JF(jlong, MinAcceptanceBehaviour_1minAcceptance)(JNIEnv*, jclass, jlong p, jobject) { return P(&B->acceptance); }
JF(jlong, TraceBehaviour_1errorEvent)(JNIEnv*, jclass, jlong p, jobject) { return B->error; }
JF(jlong, SegmentedBehaviour_1last)(JNIEnv*, jclass, jlong p, jobject) { return B->last ? P(new BP(B->last)) : 0; }
JF(jlong, SegmentedBehaviour_1priorSections)(JNIEnv*, jclass, jlong p, jobject) {
  return P(new std::vector<BP>(B->prior));
}
static BP newBehaviour(const char* cls, jlong m, jlong path, jlong trace) {
  auto b = std::make_shared<Behaviour>();
  b->cls = cls;
  if (m) b->machine = R(Machine, m).m;
  if (path) b->path = R(std::vector<Node>, path);
  if (trace) b->trace = R(std::vector<Ev>, trace);
  return b;
}
JF(jlong, new_1ExplicitDivergenceBehaviour)(JNIEnv*, jclass, jlong m, jobject, jlong p, jobject, jlong t, jobject) {
  return P(new BP(newBehaviour("ExplicitDivergenceBehaviour", m, p, t)));
}
JF(jlong, new_1IrrelevantBehaviour)(JNIEnv*, jclass, jlong m, jobject, jlong p, jobject, jlong t, jobject) {
  return P(new BP(newBehaviour("IrrelevantBehaviour", m, p, t)));
}
JF(jlong, new_1LoopBehaviour)(JNIEnv*, jclass, jlong m, jobject, jlong p, jobject, jlong t, jobject, jlong loop) {
  BP b = newBehaviour("LoopBehaviour", m, p, t);
  b->loopIndex = loop;
  return P(new BP(b));
}
JF(jlong, new_1MinAcceptanceBehaviour)(JNIEnv*, jclass, jlong m, jobject, jlong p, jobject, jlong acc, jobject,
                                       jlong afters, jobject) {
  BP b = newBehaviour("MinAcceptanceBehaviour", m, p, afters);
  if (acc) b->acceptance = R(std::vector<Ev>, acc);
  return P(new BP(b));
}
JF(jlong, new_1SegmentedBehaviour)(JNIEnv* env, jclass, jlong m, jobject, jlong p, jobject, jlong t, jobject,
                                   jobject last, jlong prior, jobject) {
  BP b = newBehaviour("SegmentedBehaviour", m, p, t);
  b->last = holder<Behaviour>(unbox(env, last));
  if (prior) b->prior = R(std::vector<BP>, prior);
  return P(new BP(b));
}
JF(jlong, new_1TraceBehaviour)(JNIEnv*, jclass, jlong m, jobject, jlong p, jobject, jlong t, jobject, jlong error) {
  BP b = newBehaviour("TraceBehaviour", m, p, t);
  b->error = error;
  return P(new BP(b));
}
