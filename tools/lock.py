#!/usr/bin/env python3
"""Resolves a flat, locked list of Android library artifacts, the way Gradle would, and writes it into
the LOCK:BEGIN/LOCK:END block of a module POM.

usage: tools/lock.py ROOTS.txt MODULE_POM [FIXED_POM]
ROOTS.txt: one group:artifact:version a line (# comments). FIXED_POM: a module whose locked artifacts
are taken as they are (the test libraries are locked on top of the main ones).
Rules: highest version wins; the <dependencyManagement> of the modules present acts as constraints;
a Kotlin-multiplatform root (published with Gradle metadata) is replaced by its Android or JVM variant;
scopes compile and runtime, optional ones left out. Maven itself only downloads the POMs.
"""
import json, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"
SKIP = re.compile(r"(-lint|-bom|-compiler|-ksp)$|^(org.mockito|net.bytebuddy|org.objenesis|org.reflections|org.javassist):|^org\.jetbrains\.kotlin:kotlin-stdlib-common$|^com\.google\.guava:listenablefuture$|^org\.jetbrains\.compose\.|^org\.jetbrains\.androidx\.")


def path(g, a, v, ext):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.{ext}")


def fetch(items):
    """Downloads g:a:v files of the given extensions; returns the set that the registry lacks."""
    items = [i for i in items if not os.path.exists(path(*i))]
    missing = set()
    while items:
        deps = "".join(
            f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{e}</type>"
            "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
            for g, a, v, e in items)
        d = tempfile.mkdtemp()
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    f"<groupId>lock</groupId><artifactId>scratch</artifactId><version>1</version><dependencies>{deps}"
                    "</dependencies></project>")
        out = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"],
                             capture_output=True, text=True).stdout
        bad = {i for i in items if not os.path.exists(path(*i)) and f"{i[0]}:{i[1]}:{i[3]}:{i[2]}" in out}
        if not bad and any(not os.path.exists(path(*i)) for i in items):
            bad = {i for i in items if not os.path.exists(path(*i))}
        missing |= bad
        items = [i for i in items if i not in bad and not os.path.exists(path(*i))]
        if not bad:
            break
    return missing


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            q = m.group(1).lower() if m else p
            rank = {"alpha": -4, "a": -4, "beta": -3, "b": -3, "rc": -2, "cr": -2, "eap": -5, "dev": -6}.get(q, -1)
            key.append((0, rank, int(m.group(2)) if m and m.group(2) else 0))
    key.append((1, 0, ""))
    return key


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            cls.cache[k] = Pom(g, a, v)
        return cls.cache[k]

    def __init__(self, g, a, v):
        p = path(g, a, v, "pom")
        self.ok = os.path.exists(p)
        self.packaging, self.deps, self.managed, self.props, self.gradle = "jar", [], {}, {}, False
        self.parent = None
        if not self.ok:
            return
        text = open(p, encoding="utf-8", errors="replace").read()
        self.gradle = "published-with-gradle-metadata" in text
        root = ET.fromstring(re.sub(r"<!DOCTYPE[^>]*>", "", text))
        if not root.tag.startswith(NS):
            for el in root.iter():
                el.tag = NS + el.tag
        par = root.find(NS + "parent")
        if par is not None:
            pg, pa, pv = (par.findtext(NS + t) for t in ("groupId", "artifactId", "version"))
            if not os.path.exists(path(pg, pa, pv, "pom")):
                fetch([(pg, pa, pv, "pom")])
            self.parent = Pom.get(pg, pa, pv)
            self.props.update(self.parent.props)
            self.managed.update(self.parent.managed)
        props = root.find(NS + "properties")
        if props is not None:
            for el in props:
                self.props[el.tag[len(NS):]] = (el.text or "").strip()
        self.props.update({"project.version": v, "version": v, "pom.version": v, "project.groupId": g,
                           "project.parent.version": self.parent and self.parent.props.get("project.version") or v})
        self.packaging = root.findtext(NS + "packaging") or "jar"
        dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
        if dm is not None:
            for d in dm:
                dg, da, dv = (self.sub(d.findtext(NS + t)) for t in ("groupId", "artifactId", "version"))
                if d.findtext(NS + "scope") == "import":
                    fetch([(dg, da, clean(dv), "pom")])
                    self.managed.update(Pom.get(dg, da, clean(dv)).managed)
                elif dv:
                    self.managed[(dg, da)] = clean(dv)
        self.own_managed = {k: v for k, v in self.managed.items()}
        ds = root.find(NS + "dependencies")
        for d in (ds if ds is not None else []):
            if (d.findtext(NS + "scope") or "compile") not in ("compile", "runtime"):
                continue
            if (d.findtext(NS + "optional") or "").strip() == "true":
                continue
            dg, da = self.sub(d.findtext(NS + "groupId")), self.sub(d.findtext(NS + "artifactId"))
            dv = clean(self.sub(d.findtext(NS + "version"))) or self.managed.get((dg, da))
            if dv:
                self.deps.append((dg, da, dv))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s.strip()


def clean(v):
    if not v:
        return v
    v = v.strip()
    m = re.match(r"^[\[(]([^,\])]*)[,\])]", v)
    return m.group(1).strip() if m else v


def variant(g, a, v):
    """For a multiplatform root, the g:a:v of its Android (or JVM) variant; None otherwise."""
    fetch([(g, a, v, "module")])
    p = path(g, a, v, "module")
    if not os.path.exists(p):
        return None
    mod = json.load(open(p))
    best = None
    for var in mod.get("variants", []):
        at = var.get("available-at")
        plat = var.get("attributes", {}).get("org.jetbrains.kotlin.platform.type")
        if at and plat in ("androidJvm", "jvm") and "runtime" in var.get("name", "").lower():
            if best is None or plat == "androidJvm":
                best = (at["group"], at["module"], at["version"])
    return best


def main():
    roots = [l.split("#")[0].strip() for l in open(sys.argv[1])]
    roots = [tuple(r.split(":")) for r in roots if r]
    fixed = {}
    if len(sys.argv) > 3:
        for g, a, v in re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>",
                                  open(sys.argv[3]).read()):
            fixed[(g, a)] = v
    chosen = {}
    alias = {}
    for g, a, v in roots:
        chosen[(g, a)] = v
    while True:
        fetch([(g, a, v, "pom") for (g, a), v in chosen.items() if (g, a) not in fixed])
        new = dict(chosen)
        for (g, a), v in chosen.items():
            pom = Pom.get(g, a, v)
            if pom.gradle and not a.endswith(("-android", "-jvm")):
                var = variant(g, a, v)
                if var and (var[0], var[1]) != (g, a):
                    alias[(g, a)] = (var[0], var[1])
                    del new[(g, a)]
                    k = (var[0], var[1])
                    if k not in new or vkey(var[2]) > vkey(new[k]):
                        new[k] = var[2]
                    continue
            for dg, da, dv in pom.deps:
                k = alias.get((dg, da), (dg, da))
                if SKIP.search(f"{dg}:{da}"):
                    continue
                if k not in new or vkey(dv) > vkey(new[k]):
                    new[k] = dv
            for k, mv in pom.managed.items():
                k2 = alias.get(k, k)
                if k2 in new and vkey(mv) > vkey(new[k2]) and not SKIP.search(":".join(k2)):
                    new[k2] = mv
        for k in list(new):
            if k in fixed:
                new[k] = fixed[k]
        if new == chosen:
            break
        chosen = new
    missing = [f"{g}:{a}:{v}" for (g, a), v in chosen.items() if not Pom.get(g, a, v).ok]
    if missing:
        print("not served:", *missing, sep="\n  ")
    lines = []
    for (g, a), v in sorted(chosen.items()):
        if (g, a) in fixed or (g, a + "-jvm") in fixed or (g, a + "-android") in fixed or not Pom.get(g, a, v).ok:
            continue
        pkg = Pom.get(g, a, v).packaging
        typ = "<type>aar</type>" if pkg == "aar" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
                     "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pom = open(sys.argv[2]).read()
    pom = re.sub(r"(<!-- LOCK:BEGIN -->\n).*?(\s*<!-- LOCK:END -->)", lambda m: m.group(1) + "\n".join(lines) + m.group(2),
                 pom, flags=re.S)
    open(sys.argv[2], "w").write(pom)
    print(len(lines), "artifacts locked into", sys.argv[2])


if __name__ == "__main__":
    main()
