// Stand-in for the native library behind uk.ac.ox.cs.fdr (see README.md): DebugContext, which
// splits a counterexample's behaviours into those of the operands of hiding and parallel.
#include "stand_in.h"

#include <algorithm>

struct DebugContext {
  CP counterexample;
  bool refinement;
  std::vector<BP> roots;
  long task = INVALIDTASK;
  std::map<const Term*, Lts> machines;

  Lts child(const Lts& parent, const Term* t) {
    Lts& m = machines[t];
    if (!m) m = buildLTS(parent->script, t, parent->script->print(t), parent->model, nullptr);
    return m;
  }
};

static int node(const Lts& m, const Term* t) {
  auto i = m->index.find(t);
  if (i == m->index.end()) fail("Error", "The behaviour's path leaves its machine");
  return i->second;
}

static const Term* term(const Behaviour& b, size_t i, Op op) {
  const Term* t = b.machine->terms.at(b.path[i].n);
  if (t->op != op) fail("Error", "The behaviour's path changes operator");
  return t;
}

// The transition that step i of b took.
static const Trans* step(const Behaviour& b, size_t i) {
  if (!b.machine || i >= b.trace.size() || i + 1 >= b.path.size()) return nullptr;
  for (auto& t : b.machine->trans.at(b.path[i].n))
    if (t.dst == b.path[i + 1].n && t.ev == b.trace[i]) return &t;
  return nullptr;
}

static std::vector<BP> children(DebugContext& d, const BP& b) {
  std::vector<BP> r;
  if (!b->machine || b->path.empty()) return r;
  const Term* root = b->machine->terms.at(b->path[0].n);
  if (root->op == HIDE) {
    Lts c = d.child(b->machine, root->a);
    auto x = std::make_shared<Behaviour>(*b);
    x->machine = c;
    for (size_t i = 0; i < b->path.size(); i++) x->path[i] = {c, node(c, term(*b, i, HIDE)->a)};
    for (size_t i = 0; i + 1 < x->path.size() && i < x->trace.size(); i++)
      for (auto& t : c->trans[x->path[i].n])
        if (t.dst == x->path[i + 1].n &&
            (std::binary_search(root->set.begin(), root->set.end(), t.ev) ? TAU : t.ev) == b->trace[i]) {
          x->trace[i] = t.ev;
          if (t.ev != TAU) break;
        }
    r.push_back(x);
  } else if (root->op == PAR) {
    for (int side = 1; side <= 2; side++) {
      auto operand = [&](size_t i) { const Term* t = term(*b, i, PAR); return side == 1 ? t->a : t->b; };
      Lts c = d.child(b->machine, operand(0));
      std::vector<int> path{node(c, operand(0))};
      std::vector<Ev> trace;
      for (size_t i = 0; i < b->trace.size(); i++) {
        const Trans* t = step(*b, i);
        if (t && (t->moved & side)) path.push_back(node(c, operand(i + 1))), trace.push_back(t->ev);
      }
      r.push_back(behaviour(trace.empty() ? "IrrelevantBehaviour" : "Behaviour", c, path, trace));
    }
  }
  return r;
}

static std::vector<Ev> revealed(const Behaviour& b, long only = -1) {
  std::vector<Ev> r = b.trace;
  for (size_t i = 0; i < r.size(); i++) {
    const Trans* t = step(b, i);
    if (t && t->ev == TAU && t->hidden != INVALIDEVENT && (only < 0 || only == (long)i)) r[i] = t->hidden;
  }
  return r;
}

#define CONTEXT R(DebugContext, p)
JF(jlong, new_1DebugContext_1_1SWIG_10)(JNIEnv*, jclass, jlong c, jobject, jboolean) {
  return P(new DebugContext{holder<Counterexample>(c), true});
}
JF(jlong, new_1DebugContext_1_1SWIG_11)(JNIEnv*, jclass, jlong c, jobject, jboolean) {
  return P(new DebugContext{holder<Counterexample>(c), false});
}
JF(void, delete_1DebugContext)(JNIEnv*, jclass, jlong p) { delete (DebugContext*)p; }
JF(void, DebugContext_1initialise)(JNIEnv* env, jclass, jlong p, jobject, jlong c, jobject) {
  TRY DebugContext& d = CONTEXT;
  Task t("Debugging a " + d.counterexample->cls, INVALIDTASK);
  d.task = t.id;
  check((Canceller*)c);
  d.roots = {d.counterexample->impl};
  if (d.refinement) d.roots.push_back(d.counterexample->spec);
  CATCH()
}
JF(jlong, DebugContext_1rootTaskId)(JNIEnv*, jclass, jlong p, jobject) { return CONTEXT.task; }
JF(jlong, DebugContext_1rootBehaviours)(JNIEnv*, jclass, jlong p, jobject) {
  return P(new std::vector<BP>(CONTEXT.roots));
}
JF(jlong, DebugContext_1behaviourChildren)(JNIEnv* env, jclass, jlong p, jobject, jlong b, jobject) {
  TRY return P(new std::vector<BP>(children(CONTEXT, R(BP, b)))); CATCH(0)
}
JF(jlong, DebugContext_1fullAlphabet)(JNIEnv*, jclass, jlong p, jobject) {
  auto r = new std::vector<Ev>();
  BP b = CONTEXT.counterexample->impl;
  if (b && b->machine)
    for (Ev e = TAU + 1; e < (Ev)b->machine->script->events.size(); e++) r->push_back(e);
  return P(r);
}
JF(jlong, DebugContext_1revealTau)(JNIEnv*, jclass, jlong p, jobject, jlong b, jobject, jlong i) {
  BP x = std::make_shared<Behaviour>(*R(BP, b));
  x->trace = revealed(*x, i);
  return x->trace == R(BP, b)->trace ? 0 : P(new BP(x));
}
JF(jlong, DebugContext_1revealTausInTrace)(JNIEnv*, jclass, jlong, jobject, jlong b, jobject) {
  return P(new std::vector<Ev>(revealed(*R(BP, b))));
}
