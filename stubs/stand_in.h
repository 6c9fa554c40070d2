// Stand-in for the native library behind uk.ac.ox.cs.fdr (see README.md): the objects that the
// Java proxies point at, and the helpers shared by the stubs/*.cpp files.
#pragma once
#include <jni.h>
#include <atomic>
#include <map>
#include <memory>
#include <string>
#include <vector>

typedef long Ev;
enum { INVALIDEVENT = 0, TAU = 1, INVALIDTASK = 0 };
enum Model { Default, Traces, Failures, FailuresDivergences, Refusals, RefusalsDivergences, Revivals,
             RevivalsDivergences };

#define JF(ret, name) extern "C" JNIEXPORT ret JNICALL Java_uk_ac_ox_cs_fdr_fdrJNI_##name
#define P(...) ((jlong)(intptr_t)(__VA_ARGS__))
#define R(T, p) (*(T*)(intptr_t)(p))
#define TRY try {
#define CATCH(ret) } catch (Error* e) { throwError(env, e); return ret; } \
  catch (JavaThrow& t) { env->ThrowNew(env->FindClass(t.cls), t.msg.c_str()); return ret; }

// Every native failure; cls is the simple name of the Java exception class.
struct Error {
  std::string cls, message, fileName;
  Error(std::string c, std::string m, std::string f = "") : cls(c), message(m), fileName(f) {}
  virtual ~Error() {}
};
struct JavaThrow { const char* cls; std::string msg; };
[[noreturn]] void fail(const std::string& cls, const std::string& message, const std::string& file = "");
void throwError(JNIEnv* env, Error* e);
std::string str(JNIEnv* env, jstring s);
jstring jstr(JNIEnv* env, const std::string& s);
jlong unbox(JNIEnv* env, jobject boxed);
jobject newProxy(JNIEnv* env, const std::string& cls, jlong holder);
template <class T> jobject proxy(JNIEnv* env, const std::shared_ptr<T>& x) {
  return x ? newProxy(env, x->cls, P(new std::shared_ptr<T>(x))) : nullptr;
}
template <class T> std::shared_ptr<T> holder(jlong p) { return p ? R(std::shared_ptr<T>, p) : nullptr; }

struct Canceller { std::atomic<bool> flag{false}; };
void check(Canceller* c);

struct Event { Ev id = INVALIDEVENT; std::string name; };
struct PrintStatement { std::string expression, sourceLocation; };
struct ProcessName { std::string text; };

// Process terms, interned by their Script so that equal terms are one pointer.
enum Op { STOP, DIV, PREFIX, EXT, INT, PAR, HIDE, NAME };
struct Term {
  Op op;
  Ev ev = 0;
  std::vector<Ev> set;
  const Term *a = nullptr, *b = nullptr;
  std::string name;
};
struct Step { Ev ev; const Term* dst; Ev hidden; int moved; };

// What a loaded script declares.
struct Script {
  std::vector<std::string> events{"", "tau"};
  std::map<std::string, Ev> eventIds;
  std::map<std::string, long> ints;
  std::map<std::string, const Term*> procs;
  std::map<const Term*, std::string> names;
  std::map<std::string, std::unique_ptr<Term>> table;
  std::map<const Term*, const Term*> normal;
  std::map<const Term*, std::vector<Step>> stepMemo;
  const Term* make(const Term& t);
  const Term* norm(const Term* t);
  const std::vector<Step>& steps(const Term* t);
  std::string print(const Term* t, int prec = 0);
  std::string eventName(Ev e) const { return e >= 0 && e < (Ev)events.size() ? events[e] : ""; }
};

// A machine: the transition system of a term, its nodes numbered in breadth-first order.
struct Trans { Ev ev; int dst; Ev hidden; int moved; };
struct LTS {
  std::shared_ptr<Script> script;
  std::string text;
  Model model;
  std::vector<const Term*> terms;
  std::map<const Term*, int> index;
  std::vector<std::vector<Trans>> trans;
  std::vector<char> divergent;
  bool stable(int n) const;
  std::vector<Ev> initials(int n) const;
  std::vector<int> tauClosure(std::vector<int> nodes) const;
  std::vector<std::vector<Ev>> acceptances(const std::vector<int>& nodes) const;
  bool acceptanceLabels() const { return model != Traces; }
  bool divergenceLabels() const { return model == Default || model == FailuresDivergences; }
};
typedef std::shared_ptr<LTS> Lts;
Lts buildLTS(const std::shared_ptr<Script>& s, const Term* root, const std::string& text, Model m,
             Canceller* c);
void supported(Model m);
struct Machine { Lts m; };
struct Node { Lts m; int n = 0; };
struct Transition { Ev ev = INVALIDEVENT; Node dst; };

struct Behaviour {
  std::string cls = "Behaviour";
  Lts machine;
  std::vector<Node> path;
  std::vector<Ev> trace;
  Ev error = INVALIDEVENT;
  long loopIndex = 0;
  std::vector<Ev> acceptance;
  std::shared_ptr<Behaviour> last;
  std::vector<std::shared_ptr<Behaviour>> prior;
};
typedef std::shared_ptr<Behaviour> BP;
BP behaviour(const std::string& cls, const Lts& m, const std::vector<int>& path,
             const std::vector<Ev>& trace);

// Refinement counterexamples keep both behaviours; property ones keep theirs in impl.
struct Counterexample {
  std::string cls;
  BP impl, spec;
  std::vector<Ev> acceptance;
};
typedef std::shared_ptr<Counterexample> CP;

struct Progress {
  std::string cls = "BFSRefinementProgress";
  std::atomic<long> plys{0}, pairs{0}, transitions{0};
};

struct Assertion {
  enum Kind { Refinement, Deadlock, Divergence, Determinism, HasTrace, Not } kind;
  Model model = FailuresDivergences;
  std::shared_ptr<Script> script;
  std::string specText, implText;
  const Term *specTerm = nullptr, *implTerm = nullptr;
  Lts spec, impl;
  std::vector<Ev> trace;
  std::shared_ptr<Assertion> inner;
  std::vector<CP> counterexamples;
  bool passed = false;
  std::shared_ptr<Progress> progress = std::make_shared<Progress>();
  long rootTask = INVALIDTASK;
  std::string cls;
  std::string text() const;
  Lts machine(bool specification, Canceller* c = nullptr);
  void execute(Canceller* c);
};
typedef std::shared_ptr<Assertion> AP;
AP parseAssertion(const std::shared_ptr<Script>& s, const std::string& text, const std::string& where);
void setClass(Assertion& a);

// What the evaluate and parse calls of a Session return.
template <class T> struct Result { std::vector<std::string> warnings; T result; };

struct Session {
  std::shared_ptr<Script> script = std::make_shared<Script>();
  std::vector<AP> assertions;
  std::vector<PrintStatement> prints;
};

int counterexampleLimit();

// Progress reporting to every activated reporter.
struct ProgressReporter {
  virtual ~ProgressReporter();
  virtual void activate();
  virtual void deactivate();
  virtual void taskStarted(long, long, const std::string&) {}
  virtual void taskFinished(long) {}
  virtual void taskMessageOutput(long, const std::string&) {}
  virtual void taskStatusUpdated(long, const std::string&) {}
};
struct Task {
  long id;
  Task(const std::string& text, long parent);
  ~Task();
  void status(const std::string& s);
  void message(const std::string& s);
};
