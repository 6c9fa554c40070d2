// Stand-in for the native library behind uk.ac.ox.cs.fdr (see README.md): the input language
// (a small subset of CSP), sessions, and machines built from process terms.
#include "stand_in.h"

#include <algorithm>
#include <cstring>
#include <functional>
#include <fstream>
#include <set>
#include <sstream>

const Term* Script::make(const Term& t) {
  std::ostringstream k;
  k << t.op << ' ' << t.ev << ' ' << t.a << ' ' << t.b << ' ' << t.name;
  for (Ev e : t.set) k << ' ' << e;
  auto& slot = table[k.str()];
  if (!slot) slot.reset(new Term(t));
  return slot.get();
}

static Term term(Op op, const Term* a = nullptr, const Term* b = nullptr) {
  Term t;
  t.op = op;
  t.a = a;
  t.b = b;
  return t;
}

// A name stands for its definition wherever it is not guarded by a prefix.
const Term* Script::norm(const Term* t) {
  auto i = normal.find(t);
  if (i != normal.end()) return i->second;
  const Term* r = t;
  if (t->op == NAME) r = norm(procs.at(t->name));
  else if (t->op >= EXT) {
    Term n = *t;
    n.a = norm(t->a);
    n.b = t->b ? norm(t->b) : nullptr;
    r = make(n);
  }
  return normal[t] = r;
}

static bool in(const std::vector<Ev>& set, Ev e) { return std::binary_search(set.begin(), set.end(), e); }

// The operational rules; every term given and reached is normal.
const std::vector<Step>& Script::steps(const Term* t) {
  auto i = stepMemo.find(t);
  if (i != stepMemo.end()) return i->second;
  std::vector<Step> r;
  switch (t->op) {
    case STOP: case NAME: break;
    case DIV: r.push_back({TAU, t, INVALIDEVENT, 0}); break;
    case PREFIX: r.push_back({t->ev, norm(t->a), INVALIDEVENT, 0}); break;
    case INT:
      r.push_back({TAU, t->a, INVALIDEVENT, 1});
      r.push_back({TAU, t->b, INVALIDEVENT, 2});
      break;
    case EXT:
      for (int side = 1; side <= 2; side++)
        for (const Step& s : steps(side == 1 ? t->a : t->b)) {
          const Term* d = s.dst;
          if (s.ev == TAU) d = make(term(EXT, side == 1 ? s.dst : t->a, side == 1 ? t->b : s.dst));
          r.push_back({s.ev, d, s.hidden, side});
        }
      break;
    case PAR: {
      Term n = *t;
      for (const Step& s : steps(t->a))
        if (!in(t->set, s.ev)) {
          n.a = s.dst, n.b = t->b;
          r.push_back({s.ev, make(n), s.hidden, 1});
        } else
          for (const Step& q : steps(t->b))
            if (q.ev == s.ev) {
              n.a = s.dst, n.b = q.dst;
              r.push_back({s.ev, make(n), INVALIDEVENT, 3});
            }
      for (const Step& s : steps(t->b))
        if (!in(t->set, s.ev)) {
          n.a = t->a, n.b = s.dst;
          r.push_back({s.ev, make(n), s.hidden, 2});
        }
      break;
    }
    case HIDE: {
      Term n = *t;
      for (const Step& s : steps(t->a)) {
        n.a = s.dst;
        bool h = in(t->set, s.ev);
        r.push_back({h ? TAU : s.ev, make(n), h ? s.ev : s.hidden, 1});
      }
      break;
    }
  }
  return stepMemo[t] = r;
}

std::string Script::print(const Term* t, int prec) {
  auto named = names.find(t);
  if (named != names.end()) return named->second;
  auto set = [&](const std::vector<Ev>& s) {
    std::string r = "{";
    for (size_t i = 0; i < s.size(); i++) r += (i ? ", " : "") + eventName(s[i]);
    return r + "}";
  };
  std::string r;
  int level = 6;
  switch (t->op) {
    case STOP: r = "STOP"; break;
    case DIV: r = "div"; break;
    case NAME: r = t->name; break;
    case PREFIX: level = 5, r = eventName(t->ev) + " -> " + print(t->a, 5); break;
    case HIDE: level = 4, r = print(t->a, 4) + " \\ " + set(t->set); break;
    case PAR: level = 3, r = print(t->a, 3) + " [| " + set(t->set) + " |] " + print(t->b, 4); break;
    case EXT: level = 2, r = print(t->a, 2) + " [] " + print(t->b, 3); break;
    case INT: level = 1, r = print(t->a, 1) + " |~| " + print(t->b, 2); break;
  }
  return level < prec ? "(" + r + ")" : r;
}

// Tokens of one line.
struct Tok { std::string s; size_t pos, end; bool string; };

static std::vector<Tok> lex(const std::string& line, const std::string& where) {
  static const char* multi[] = {"|~|", "[|", "|]", "[]", "->"};
  std::vector<Tok> r;
  size_t i = 0;
  while (i < line.size()) {
    char c = line[i];
    size_t j = i + 1;
    bool string = false;
    if (isspace((unsigned char)c)) { i++; continue; }
    if (isalnum((unsigned char)c) || c == '_') {
      while (j < line.size() && (isalnum((unsigned char)line[j]) || line[j] == '_' || line[j] == '\''))
        j++;
    } else if (c == '"') {
      j = line.find('"', i + 1);
      if (j == std::string::npos) fail("InputFileError", where + ": unterminated string");
      j++, string = true;
    } else {
      bool found = false;
      for (const char* m : multi)
        if (line.compare(i, strlen(m), m) == 0) { j = i + strlen(m), found = true; break; }
      if (!found && !strchr("=+-*(){},<>\\[]:", c))
        fail("InputFileError", where + ": unexpected character '" + std::string(1, c) + "'");
    }
    r.push_back({string ? line.substr(i + 1, j - i - 2) : line.substr(i, j - i), i, j, string});
    i = j;
  }
  return r;
}

struct Parser {
  Script& s;
  std::vector<Tok> t;
  std::string where;
  size_t i = 0;

  [[noreturn]] void err(const std::string& m) { fail("InputFileError", where + ": " + m); }
  bool is(const char* x) const { return i < t.size() && !t[i].string && t[i].s == x; }
  bool eat(const char* x) { return is(x) ? (i++, true) : false; }
  void expect(const char* x) {
    if (!eat(x)) err(std::string("expected '") + x + "'" + (i < t.size() ? " before '" + t[i].s + "'" : ""));
  }
  bool ident() const { return i < t.size() && !t[i].string && (isalpha((unsigned char)t[i].s[0]) || t[i].s[0] == '_'); }
  void end() { if (i < t.size()) err("unexpected '" + t[i].s + "'"); }

  long intExpr() {
    long v = intTerm();
    while (is("+") || is("-")) v = t[i++].s == "+" ? v + intTerm() : v - intTerm();
    return v;
  }
  long intTerm() {
    long v = intAtom();
    while (eat("*")) v *= intAtom();
    return v;
  }
  long intAtom() {
    if (eat("(")) { long v = intExpr(); expect(")"); return v; }
    if (eat("-")) return -intAtom();
    if (i < t.size() && isdigit((unsigned char)t[i].s[0])) return std::stol(t[i++].s);
    if (ident() && s.ints.count(t[i].s)) return s.ints[t[i++].s];
    if (i < t.size()) err("'" + t[i].s + "' is not an integer");
    err("expected an integer expression");
  }

  Ev event() {
    if (!ident() || !s.eventIds.count(t[i].s)) err(i < t.size() ? "'" + t[i].s + "' is not an event" : "expected an event");
    return s.eventIds[t[i++].s];
  }
  std::vector<Ev> events() {
    expect("{");
    std::vector<Ev> r;
    if (!is("}")) do r.push_back(event()); while (eat(","));
    expect("}");
    std::sort(r.begin(), r.end());
    r.erase(std::unique(r.begin(), r.end()), r.end());
    return r;
  }

  const Term* proc() { return binary(1); }
  const Term* binary(int level) {
    if (level == 4) return hide();
    const Term* l = binary(level + 1);
    for (;;) {
      Term n;
      if (level == 1 && eat("|~|")) n = term(INT);
      else if (level == 2 && eat("[]")) n = term(EXT);
      else if (level == 3 && eat("[|")) n = term(PAR), n.set = events(), expect("|]");
      else return l;
      n.a = l, n.b = binary(level + 1);
      l = s.make(n);
    }
  }
  const Term* hide() {
    const Term* p = prefix();
    while (eat("\\")) {
      Term n = term(HIDE, p);
      n.set = events();
      p = s.make(n);
    }
    return p;
  }
  const Term* prefix() {
    if (i + 1 < t.size() && t[i + 1].s == "->") {
      Term n = term(PREFIX);
      n.ev = event();
      i++;
      n.a = prefix();
      return s.make(n);
    }
    if (eat("(")) { const Term* p = proc(); expect(")"); return p; }
    if (eat("STOP")) return s.make(term(STOP));
    if (eat("div")) return s.make(term(DIV));
    if (!ident()) err(i < t.size() ? "unexpected '" + t[i].s + "'" : "expected a process");
    std::string name = t[i].s;
    if (!s.procs.count(name)) err("'" + name + "' is not a defined process");
    i++;
    Term n = term(NAME);
    n.name = name;
    return s.make(n);
  }
  // The source text of tokens [from, i).
  std::string text(const std::string& line, size_t from) const {
    return from < i ? line.substr(t[from].pos, t[i - 1].end - t[from].pos) : "";
  }
};

struct Line { std::string file, text; int number; std::string where() const { return file + ":" + std::to_string(number); } };

typedef std::map<std::string, std::string> StringMap;
typedef const StringMap* Files;

static void readLines(const std::string& path, Files files, std::vector<Line>& out, int depth) {
  std::string text;
  if (files) {
    auto f = files->find(path);
    if (f == files->end()) fail("FileLoadError", path + ": no such file", path);
    text = f->second;
  } else {
    std::ifstream in(path, std::ios::binary);
    if (!in) fail("FileLoadError", path + ": cannot be read", path);
    std::stringstream b;
    b << in.rdbuf();
    text = b.str();
  }
  std::istringstream lines(text);
  std::string l;
  for (int n = 1; std::getline(lines, l); n++) {
    size_t c = l.find("--");
    if (c != std::string::npos) l.erase(c);
    if (!l.empty() && l.back() == '\r') l.pop_back();
    Line line{path, l, n};
    std::vector<Tok> t = lex(l, line.where());
    if (!t.empty() && t[0].s == "include" && !t[0].string) {
      if (t.size() != 2 || !t[1].string) fail("InputFileError", line.where() + ": expected include \"file\"");
      if (depth > 50) fail("InputFileError", line.where() + ": includes nest too deeply");
      size_t slash = path.rfind('/');
      std::string inc = t[1].s[0] == '/' || slash == std::string::npos ? t[1].s : path.substr(0, slash + 1) + t[1].s;
      readLines(inc, files, out, depth + 1);
    } else if (!t.empty())
      out.push_back(line);
  }
}

static std::string trim(const std::string& s) {
  size_t a = s.find_first_not_of(" \t"), b = s.find_last_not_of(" \t");
  return a == std::string::npos ? "" : s.substr(a, b - a + 1);
}

// Reads a script: declarations first, then the definitions that use them, then assertions.
static void load(Session& session, const std::string& path, Files files) {
  std::vector<Line> lines;
  readLines(path, files, lines, 0);
  auto s = std::make_shared<Script>();
  struct Def { Line line; std::vector<Tok> rhs; size_t from; };
  std::map<std::string, Def> defs;
  std::vector<std::string> order;
  std::vector<PrintStatement> prints;
  std::vector<Line> asserts;
  for (const Line& l : lines) {
    Parser p{*s, lex(l.text, l.where()), l.where()};
    if (p.eat("channel")) {
      do {
        if (!p.ident()) p.err("expected an event name");
        std::string n = p.t[p.i++].s;
        if (s->eventIds.count(n) || defs.count(n)) p.err("'" + n + "' is defined twice");
        s->eventIds[n] = s->events.size();
        s->events.push_back(n);
      } while (p.eat(","));
      p.end();
    } else if (p.eat("print")) {
      prints.push_back({trim(l.text.substr(p.t[0].end)), l.where()});
    } else if (p.is("assert")) {
      asserts.push_back(l);
    } else if (p.ident() && p.t.size() > 2 && p.t[1].s == "=") {
      std::string n = p.t[0].s;
      if (defs.count(n) || s->eventIds.count(n) || n == "STOP" || n == "div")
        p.err("'" + n + "' is defined twice");
      defs[n] = {l, p.t, 2};
      order.push_back(n);
    } else
      p.err("not a declaration");
  }
  // A definition is an integer when its right side uses only integers.
  std::map<std::string, int> kind;  // 1 integer, 2 process, 3 being decided
  std::function<bool(const std::string&)> isInt = [&](const std::string& n) {
    int& k = kind[n];
    if (k == 3) return false;
    if (k) return k == 1;
    k = 3;
    bool r = true;
    for (size_t i = 2; i < defs[n].rhs.size() && r; i++) {
      const std::string& x = defs[n].rhs[i].s;
      r = isdigit((unsigned char)x[0]) || strchr("+-*()", x[0]) ? x != "->" : defs.count(x) && isInt(x);
    }
    return (k = r ? 1 : 2) == 1;
  };
  std::set<std::string> evaluating;
  std::function<void(const std::string&)> evalInt = [&](const std::string& n) {
    if (s->ints.count(n)) return;
    Def& d = defs[n];
    if (!evaluating.insert(n).second) fail("InputFileError", d.line.where() + ": '" + n + "' is defined in terms of itself");
    for (auto& x : d.rhs)
      if (&x - &d.rhs[0] >= 2 && defs.count(x.s)) evalInt(x.s);
    Parser p{*s, d.rhs, d.line.where(), 2};
    s->ints[n] = p.intExpr();
    p.end();
  };
  for (auto& n : order)
    if (isInt(n)) evalInt(n);
  for (auto& n : order)
    if (!s->ints.count(n)) s->procs[n] = nullptr;
  for (auto& n : order)
    if (!s->ints.count(n)) {
      Parser p{*s, defs[n].rhs, defs[n].line.where(), 2};
      s->procs[n] = p.proc();
      p.end();
    }
  // Unguarded recursion: a name reached again before any prefix.
  for (auto& n : order) {
    if (s->ints.count(n)) continue;
    std::vector<const Term*> todo{s->procs[n]};
    std::set<const Term*> seen;
    while (!todo.empty()) {
      const Term* t = todo.back();
      todo.pop_back();
      if (!seen.insert(t).second || t->op == PREFIX) continue;
      if (t->op == NAME) {
        if (t->name == n) fail("InputFileError", defs[n].line.where() + ": unguarded recursion in " + n);
        todo.push_back(s->procs[t->name]);
      }
      if (t->op >= EXT && t->op <= HIDE) todo.push_back(t->a);
      if (t->b) todo.push_back(t->b);
    }
  }
  for (auto& n : order)
    if (!s->ints.count(n)) s->names.emplace(s->norm(s->procs[n]), n);
  std::vector<AP> assertions;
  for (const Line& l : asserts) {
    size_t at = l.text.find("assert");
    assertions.push_back(parseAssertion(s, l.text.substr(at + 6), l.where()));
  }
  session.script = s;
  session.assertions = assertions;
  session.prints = prints;
}

static const char* modelName(Model m) {
  static const char* names[] = {"FD", "T", "F", "FD", "R", "RD", "V", "VD"};
  return names[m];
}

void setClass(Assertion& a) {
  static const char* names[] = {"RefinementAssertion", "DeadlockFreeAssertion", "DivergenceFreeAssertion",
                                "DeterministicAssertion", "HasTraceAssertion", "NegatedAssertion"};
  a.cls = names[a.kind];
}

std::string Assertion::text() const {
  static const char* properties[] = {"", "deadlock free", "divergence free", "deterministic", "has trace"};
  if (kind == Not) return "not " + inner->text();
  if (kind == Refinement) return specText + " [" + modelName(model) + "= " + implText;
  std::string r = implText + " :[" + properties[kind];
  if (model != (kind == HasTrace ? Traces : FailuresDivergences)) r += std::string(" [") + modelName(model) + "]";
  r += "]";
  if (kind == HasTrace) {
    r += ": <";
    for (size_t i = 0; i < trace.size(); i++) r += (i ? ", " : "") + script->eventName(trace[i]);
    r += ">";
  }
  return r;
}

AP parseAssertion(const std::shared_ptr<Script>& s, const std::string& line, const std::string& where) {
  Parser p{*s, lex(line, where), where};
  auto a = std::make_shared<Assertion>();
  a->script = s;
  auto model = [&](std::string m) {
    for (Model x : {Traces, Failures, FailuresDivergences})
      if (m == modelName(x)) return x;
    p.err("unknown model '" + m + "'");
  };
  if (p.eat("not")) {
    a->kind = Assertion::Not;
    a->inner = parseAssertion(s, line.substr(p.t[0].end), where);
    setClass(*a);
    return a;
  }
  size_t from = p.i;
  const Term* left = p.proc();
  std::string leftText = p.text(line, from);
  if (p.eat("[")) {
    a->kind = Assertion::Refinement;
    if (!p.ident()) p.err("expected a model");
    a->model = model(p.t[p.i++].s);
    p.expect("=");
    a->specTerm = left, a->specText = leftText;
    from = p.i;
    a->implTerm = p.proc();
    a->implText = p.text(line, from);
  } else {
    p.expect(":");
    p.expect("[");
    a->implTerm = left, a->implText = leftText;
    std::string words;
    while (p.ident()) words += (words.empty() ? "" : " ") + p.t[p.i++].s;
    if (words == "deadlock free") a->kind = Assertion::Deadlock;
    else if (words == "divergence free") a->kind = Assertion::Divergence;
    else if (words == "deterministic") a->kind = Assertion::Determinism;
    else if (words == "has trace") a->kind = Assertion::HasTrace, a->model = Traces;
    else p.err("unknown property '" + words + "'");
    if (p.eat("[")) {
      if (!p.ident()) p.err("expected a model");
      a->model = model(p.t[p.i++].s);
      p.expect("]");
    }
    p.expect("]");
    if (a->kind == Assertion::HasTrace) {
      p.expect(":");
      p.expect("<");
      if (!p.is(">")) do a->trace.push_back(p.event()); while (p.eat(","));
      p.expect(">");
    }
  }
  p.end();
  setClass(*a);
  return a;
}

// Machines.
bool LTS::stable(int n) const {
  for (auto& t : trans[n])
    if (t.ev == TAU) return false;
  return true;
}

std::vector<Ev> LTS::initials(int n) const {
  std::set<Ev> r;
  for (auto& t : trans[n]) r.insert(t.ev);
  return {r.begin(), r.end()};
}

std::vector<int> LTS::tauClosure(std::vector<int> nodes) const {
  std::set<int> seen(nodes.begin(), nodes.end());
  for (size_t i = 0; i < nodes.size(); i++)
    for (auto& t : trans[nodes[i]])
      if (t.ev == TAU && seen.insert(t.dst).second) nodes.push_back(t.dst);
  return {seen.begin(), seen.end()};
}

std::vector<std::vector<Ev>> LTS::acceptances(const std::vector<int>& nodes) const {
  std::vector<std::vector<Ev>> all, r;
  for (int n : nodes)
    if (stable(n)) all.push_back(initials(n));
  for (auto& a : all) {
    bool minimal = std::find(r.begin(), r.end(), a) == r.end();
    for (auto& b : all)
      if (minimal && b != a && std::includes(a.begin(), a.end(), b.begin(), b.end())) minimal = false;
    if (minimal) r.push_back(a);
  }
  std::sort(r.begin(), r.end());
  return r;
}

void supported(Model m) {
  if (m > FailuresDivergences)
    fail("Error", std::string("The ") + modelName(m) + " model is not supported by the stand-in");
}

Lts buildLTS(const std::shared_ptr<Script>& s, const Term* root, const std::string& text, Model m,
             Canceller* c) {
  supported(m);
  auto l = std::make_shared<LTS>();
  l->script = s, l->text = text, l->model = m;
  l->terms.push_back(s->norm(root));
  l->index[l->terms[0]] = 0;
  for (size_t n = 0; n < l->terms.size(); n++) {
    check(c);
    std::vector<Trans> out;
    for (const Step& st : s->steps(l->terms[n])) {
      auto i = l->index.emplace(st.dst, l->terms.size());
      if (i.second) l->terms.push_back(st.dst);
      Trans t{st.ev, i.first->second, st.hidden, st.moved};
      bool dup = false;
      for (auto& o : out) dup = dup || (o.ev == t.ev && o.dst == t.dst);
      if (!dup) out.push_back(t);
    }
    l->trans.push_back(out);
    if (l->terms.size() > 100000) fail("Error", "The machine of " + text + " has more than 100000 nodes");
  }
  // A node diverges unless every tau path from it ends: peel off those that end.
  size_t size = l->terms.size();
  std::vector<int> outs(size, 0);
  std::vector<std::vector<int>> preds(size);
  std::vector<int> done;
  for (size_t n = 0; n < size; n++) {
    for (auto& t : l->trans[n])
      if (t.ev == TAU) outs[n]++, preds[t.dst].push_back(n);
    if (!outs[n]) done.push_back(n);
  }
  for (size_t i = 0; i < done.size(); i++)
    for (int p : preds[done[i]])
      if (--outs[p] == 0) done.push_back(p);
  l->divergent.assign(size, 0);
  for (size_t n = 0; n < size; n++) l->divergent[n] = outs[n] > 0;
  return l;
}

Lts Assertion::machine(bool specification, Canceller* c) {
  Lts& m = specification ? spec : impl;
  if (!m) m = buildLTS(script, specification ? specTerm : implTerm, specification ? specText : implText, model, c);
  return m;
}

// Session calls.
#define SESSION R(Session, p)
JF(jlong, new_1Session)(JNIEnv*, jclass) { return P(new Session()); }
JF(void, delete_1Session)(JNIEnv*, jclass, jlong p) { delete (Session*)p; }
JF(jlong, Session_1loadFile)(JNIEnv* env, jclass, jlong p, jobject, jstring f) {
  TRY load(SESSION, str(env, f), nullptr);
  return P(new std::vector<std::string>()); CATCH(0)
}
JF(jlong, Session_1loadStringsAsFile)(JNIEnv* env, jclass, jlong p, jobject, jstring f, jlong m, jobject) {
  TRY load(SESSION, str(env, f), &R(StringMap, m));
  return P(new std::vector<std::string>()); CATCH(0)
}
JF(jlong, Session_1assertions)(JNIEnv*, jclass, jlong p, jobject) { return P(&SESSION.assertions); }
JF(jlong, Session_1printStatements)(JNIEnv*, jclass, jlong p, jobject) { return P(&SESSION.prints); }
JF(jlong, Session_1evaluateExpression)(JNIEnv* env, jclass, jlong p, jobject, jstring e, jlong c, jobject) {
  TRY check((Canceller*)c);
  std::string text = str(env, e);
  Parser parser{*SESSION.script, lex(text, "<expression>"), "<expression>"};
  long v = parser.intExpr();
  parser.end();
  return P(new Result<std::string>{{}, std::to_string(v)});
  CATCH(0)
}
JF(jlong, Session_1evaluateProcess)(JNIEnv* env, jclass, jlong p, jobject, jstring e, jint m, jlong c, jobject) {
  TRY std::string text = str(env, e);
  Parser parser{*SESSION.script, lex(text, "<expression>"), "<expression>"};
  const Term* t = parser.proc();
  parser.end();
  return P(new Result<Lts>{{}, buildLTS(SESSION.script, t, trim(text), (Model)m, (Canceller*)c)});
  CATCH(0)
}
JF(jlong, Session_1parseAssertion)(JNIEnv* env, jclass, jlong p, jobject, jstring a) {
  TRY return P(new Result<AP>{{}, parseAssertion(SESSION.script, str(env, a), "<assertion>")}); CATCH(0)
}
JF(jlong, Session_1compileEvent)(JNIEnv*, jclass, jlong, jobject, jlong e, jobject) { return R(Event, e).id; }
static Event* uncompile(Script& s, Ev e) {
  return e >= TAU && e < (Ev)s.events.size() ? new Event{e, s.events[e]} : nullptr;
}
JF(jlong, Session_1uncompileEvent)(JNIEnv*, jclass, jlong p, jobject, jlong e) {
  return P(uncompile(*SESSION.script, e));
}
JF(jlong, Session_1uncompileEvents)(JNIEnv*, jclass, jlong p, jobject, jlong l, jobject) {
  auto r = new std::vector<Event>();
  for (Ev e : R(std::vector<Ev>, l)) r->push_back({e, SESSION.script->eventName(e)});
  return P(r);
}
JF(jlong, Session_1machineName)(JNIEnv*, jclass, jlong, jobject, jlong m, jobject) {
  return P(new ProcessName{R(Machine, m).m->text});
}
JF(jlong, Session_1machineNodeName)(JNIEnv*, jclass, jlong, jobject, jlong m, jobject, jlong n, jobject) {
  LTS& l = *R(Machine, m).m;
  return P(new ProcessName{l.script->print(l.terms.at(R(Node, n).n))});
}

// Machine calls.
#define LTS_ R(Machine, p).m
#define NODE R(Node, n).n
JF(void, delete_1Machine)(JNIEnv*, jclass, jlong p) { delete (Machine*)p; }
JF(jlong, Machine_1rootNode)(JNIEnv*, jclass, jlong p, jobject) { return P(new Node{LTS_, 0}); }
JF(jlong, Machine_1initials)(JNIEnv*, jclass, jlong p, jobject, jlong n, jobject) {
  return P(new std::vector<Ev>(LTS_->initials(NODE)));
}
JF(jlong, Machine_1afters)(JNIEnv*, jclass, jlong p, jobject, jlong n, jobject, jlong e) {
  auto r = new std::vector<Node>();
  for (auto& t : LTS_->trans[NODE])
    if (t.ev == e) r->push_back({LTS_, t.dst});
  return P(r);
}
JF(jlong, Machine_1minimalAcceptances)(JNIEnv*, jclass, jlong p, jobject, jlong n, jobject) {
  auto r = new std::vector<std::vector<Ev>>();
  if (LTS_->acceptanceLabels()) *r = LTS_->acceptances(LTS_->tauClosure({NODE}));
  return P(r);
}
JF(jlong, Machine_1transitions)(JNIEnv*, jclass, jlong p, jobject, jlong n, jobject) {
  auto r = new std::vector<Transition>();
  for (auto& t : LTS_->trans[NODE]) r->push_back({t.ev, {LTS_, t.dst}});
  return P(r);
}
JF(jboolean, Machine_1isDivergent)(JNIEnv* env, jclass, jlong p, jobject, jlong n, jobject, jlong c, jobject) {
  TRY check((Canceller*)c);
  return LTS_->divergent[NODE]; CATCH(false)
}
JF(jlong, Machine_1alphabet)(JNIEnv*, jclass, jlong p, jobject, jboolean up) {
  std::set<Ev> r;
  for (auto& ts : LTS_->trans)
    for (auto& t : ts)
      if (t.ev != TAU || up) r.insert(t.ev);
  return P(new std::vector<Ev>(r.begin(), r.end()));
}
JF(jboolean, Machine_1isExplicitlyDivergent)(JNIEnv*, jclass, jlong p, jobject, jlong n, jobject) {
  return LTS_->terms[NODE]->op == DIV;
}
JF(jboolean, Machine_1hasDivergenceLabellings)(JNIEnv*, jclass, jlong p, jobject) {
  return LTS_->divergenceLabels();
}
JF(jboolean, Machine_1hasMinimalAcceptanceLabellings)(JNIEnv*, jclass, jlong p, jobject) {
  return LTS_->acceptanceLabels();
}
