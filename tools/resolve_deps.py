#!/usr/bin/env python3
"""Resolve the runtime dependency closure of Android/JVM roots, Gradle-style.

usage: resolve_deps.py ROOTS_FILE > deps.lock

ROOTS_FILE lines: `g:a:v` (root), `g:a:!v` (root + hard pin), `-g:a` (drop, don't follow),
`#` comments. Output: sorted `group:artifact:version:aar|jar` lines. Dev-time tool, stdlib only;
HTTP downloads are cached under ~/.cache/resolve-deps.
"""
import json, os, re, sys, threading, urllib.error, urllib.request
import xml.etree.ElementTree as ET
from collections import defaultdict
from concurrent.futures import ThreadPoolExecutor
from functools import cmp_to_key

REPO = os.environ.get("RESOLVE_DEPS_REPO", "https://repo.maven.apache.org/maven2").rstrip("/")
CACHE = os.path.expanduser("~/.cache/resolve-deps")
POOL = ThreadPoolExecutor(16)


def warn(msg):
    print(msg, file=sys.stderr)


def memo(fn):  # thread-safe-enough memoization (a duplicate computation is harmless)
    cache = {}
    def wrapper(*args):
        if args not in cache:
            cache[args] = fn(*args)
        return cache[args]
    return wrapper


# ---------------------------------------------------------------- HTTP + cache
def fetch(path, head=False):
    """GET (or HEAD) REPO/path; bytes/True, or None on 404. Results (incl. 404s) are cached."""
    local = os.path.join(CACHE, path)
    if os.path.exists(local + ".404"):
        return None
    if os.path.exists(local + (".ok" if head else "")):
        if head:
            return True
        with open(local, "rb") as f:
            return f.read()
    if head and os.path.exists(local):
        return True
    for attempt in range(4):
        try:
            req = urllib.request.Request(f"{REPO}/{path}", method="HEAD" if head else "GET",
                                         headers={"User-Agent": "resolve_deps.py"})
            with urllib.request.urlopen(req, timeout=60) as r:
                data = b"" if head else r.read()
            break
        except urllib.error.HTTPError as e:
            if e.code in (403, 404, 410):
                data = None
                break
            if attempt == 3:
                raise
        except OSError:
            if attempt == 3:
                raise
    os.makedirs(os.path.dirname(local), exist_ok=True)
    target = local + (".404" if data is None else ".ok" if head else "")
    tmp = f"{target}.{threading.get_ident()}.tmp"
    with open(tmp, "wb") as f:
        f.write(data or b"")
    os.replace(tmp, target)
    return data if data is None or not head else True


def art_path(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


# ---------------------------------------------------------------- versions
def _parts(v):
    return [p for p in re.split(r"[.\-_+]|(?<=\d)(?=\D)|(?<=\D)(?=\d)", v) if p]


_SPECIAL = {"dev": -1, "rc": 1, "snapshot": 2, "final": 3, "ga": 4, "release": 5, "sp": 6}


def vcmp(x, y):
    """Gradle's version ordering: numeric parts compared as numbers, 1.0-alpha < 1.0 < 1.0.1."""
    px, py = _parts(x), _parts(y)
    for a, b in zip(px, py):
        if a == b:
            continue
        if a.isdigit() and b.isdigit():
            return (int(a) > int(b)) - (int(a) < int(b))
        if a.isdigit() or b.isdigit():
            return 1 if a.isdigit() else -1
        ka, kb = (_SPECIAL.get(a.lower(), 0), a), (_SPECIAL.get(b.lower(), 0), b)
        return (ka > kb) - (ka < kb)
    if len(px) == len(py):
        return 0
    longer = px if len(px) > len(py) else py
    sign = 1 if longer[min(len(px), len(py))].isdigit() else -1
    return sign if longer is px else -sign


vkey = cmp_to_key(vcmp)


def vmax(versions):
    versions = [v for v in versions if v]
    return max(versions, key=vkey) if versions else None


def plain_version(spec):
    """'[1.7.5]' -> 1.7.5, '[1.0,2.0)' -> 1.0, '(,2.0]' -> 2.0, '1.2' -> 1.2."""
    if not spec:
        return None
    spec = spec.strip()
    m = re.match(r"^[\[(]\s*([^,\])]*)\s*(?:,\s*([^\])]*))?\s*[\])]", spec)
    if m:
        return m.group(1).strip() or (m.group(2) or "").strip() or None
    return spec


# ---------------------------------------------------------------- POM model
def _xml(data):
    root = ET.fromstring(data)
    for el in root.iter():
        if isinstance(el.tag, str):
            el.tag = el.tag.rsplit("}", 1)[-1]
    return root


def _t(el, tag, default=None):
    x = el.find(tag) if el is not None else None
    return x.text.strip() if x is not None and x.text else default


def _deps(el):
    return [{c.tag: (c.text or "").strip() for c in d} for d in (el.findall("dependency") if el is not None else [])]


@memo
def raw_pom(g, a, v):
    """(props, managed, deps, packaging) with parent inheritance; strings still uninterpolated."""
    data = fetch(art_path(g, a, v, "pom"))
    if data is None:
        return None
    root = _xml(data)
    par = root.find("parent")
    props, managed, deps = {}, [], []
    pg = pv = None
    if par is not None:
        pg, pa, pv = _t(par, "groupId"), _t(par, "artifactId"), _t(par, "version")
        parent = raw_pom(pg, pa, pv)
        if parent is None:
            warn(f"warning: parent POM {pg}:{pa}:{pv} of {g}:{a}:{v} not found")
        else:
            props, managed, deps = dict(parent[0]), list(parent[1]), list(parent[2])
    props.update({c.tag: (c.text or "").strip() for c in (root.find("properties") or [])})
    gid, ver = _t(root, "groupId", pg), _t(root, "version", pv)
    for k, val in (("groupId", gid), ("artifactId", a), ("version", ver)):
        props[k] = props["project." + k] = props["pom." + k] = val
    props["project.parent.version"] = props["parent.version"] = pv
    props["project.parent.groupId"] = props["parent.groupId"] = pg
    managed += _deps(root.find("dependencyManagement/dependencies"))
    deps += _deps(root.find("dependencies"))
    return props, managed, deps, _t(root, "packaging")


def interp(s, props, depth=0):
    if not s or "${" not in s or depth > 10:
        return s
    return interp(re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1)) or m.group(0), s), props, depth + 1)


@memo
def pom(g, a, v):
    """Effective POM: {'managed': {(g,a): (v, scope)}, 'deps': [(g,a,v)], 'packaging': str|None} or None."""
    raw = raw_pom(g, a, v)
    if raw is None:
        return None
    props, managed_raw, deps_raw, packaging = raw
    I = lambda d, k, dflt=None: interp(d.get(k), props) or dflt
    managed, imports = {}, []
    for d in managed_raw:
        key = (I(d, "groupId"), I(d, "artifactId"))
        if I(d, "scope") == "import":
            imports.append(key + (plain_version(I(d, "version")),))
        else:
            managed[key] = (I(d, "version"), I(d, "scope"))
    for bg, ba, bv in imports:
        bom = pom(bg, ba, bv)
        if bom is None:
            warn(f"warning: BOM {bg}:{ba}:{bv} imported by {g}:{a}:{v} not found")
            continue
        for key, mv in bom["managed"].items():
            managed.setdefault(key, mv)
    deps = []
    for d in deps_raw:
        key = (I(d, "groupId"), I(d, "artifactId"))
        mv, ms = managed.get(key, (None, None))
        if (I(d, "scope") or ms or "compile") not in ("compile", "runtime") or I(d, "optional") == "true":
            continue
        deps.append(key + (plain_version(I(d, "version") or mv),))
    return {"managed": managed, "deps": deps, "packaging": packaging}


# ---------------------------------------------------------------- Gradle module metadata
def variant_score(var):
    at = var.get("attributes", {})
    if at.get("org.gradle.category", "library") not in ("library", "platform", "enforced-platform"):
        return None
    usage = {"java-runtime": 2, "java-api": 1}.get(at.get("org.gradle.usage"))
    plat = at.get("org.jetbrains.kotlin.platform.type")
    if not usage or plat in ("js", "native", "wasm", "common"):
        return None
    build = {"release": 2, "debug": 0}.get(at.get("com.android.build.api.attributes.BuildTypeAttr"), 1)
    env = {"android": 2, "standard-jvm": 0}.get(at.get("org.gradle.jvm.environment"), 1)
    return usage, {"androidJvm": 2, "jvm": 1}.get(plat, 0), build, env


def _req(d):
    ver = d.get("version") or {}
    return d["group"], d["module"], plain_version(ver.get("strictly") or ver.get("requires") or ver.get("prefers"))


@memo
def meta(g, a, v):
    """{'deps': [(g,a,v)], 'constraints': [(g,a,v)], 'packaging': 'aar'|'jar'|None} or None if not served."""
    data = fetch(art_path(g, a, v, "module"))
    if data is not None:
        mod = json.loads(data)
        scored = [(variant_score(x), i, x) for i, x in enumerate(mod.get("variants", []))]
        scored = [s for s in scored if s[0]]
        if scored:  # else (e.g. legacy kotlin-stdlib-common): fall back to the POM
            best = max(scored, key=lambda s: (s[0], -s[1]))[2]
            if "available-at" in best:
                at = best["available-at"]
                return {"deps": [(at["group"], at["module"], at["version"])], "constraints": [], "packaging": None}
            exts = [f["url"].rsplit(".", 1)[-1] for f in best.get("files", [])]
            return {"deps": [_req(d) for d in best.get("dependencies", [])],
                    "constraints": [_req(d) for d in best.get("dependencyConstraints", [])],
                    "packaging": "aar" if "aar" in exts else "jar" if "jar" in exts else None}
    p = pom(g, a, v)
    if p is None:
        return None
    pk = p["packaging"]
    if pk in ("jar", "bundle", "aar"):
        pk = "aar" if pk == "aar" else "jar"
    elif pk == "pom":  # BOM/parent: its dependencyManagement acts as constraints (Gradle platform)
        return {"deps": p["deps"], "packaging": None,
                "constraints": [k + (plain_version(mv),) for k, (mv, _) in p["managed"].items()]}
    else:  # missing or exotic packaging: look at what is actually there (Maven's default is jar)
        pk = "jar" if fetch(art_path(g, a, v, "jar"), head=True) or not fetch(art_path(g, a, v, "aar"), head=True) else "aar"
    return {"deps": p["deps"], "constraints": [], "packaging": pk}


@memo
def served(g, a, v):
    """The version actually used for g:a:v: v itself, or the nearest higher version that is served."""
    if meta(g, a, v) is not None:
        return v
    data = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml")
    listed = [x.text.strip() for x in _xml(data).iter("version")] if data else []
    for cand in sorted((x for x in listed if vcmp(x, v) > 0), key=vkey):
        if meta(g, a, cand) is not None:
            return cand
    warn(f"error: {g}:{a}:{v} not served and no higher version found")
    return None


# ---------------------------------------------------------------- resolution
def resolve(roots, pins, drops):
    sel = {}  # (g,a) -> selected requested version, from the previous round
    for rnd in range(1, 60):
        reqs, cons = defaultdict(list), defaultdict(list)
        for g, a, v in roots:
            reqs[(g, a)].append(v)
        seen, frontier, nodes, want_of = set(), [(g, a) for g, a, _ in roots], {}, {}
        while frontier:
            level = []
            for k in frontier:
                if k in seen or k in drops:
                    continue
                seen.add(k)
                want = pins.get(k) or sel.get(k) or vmax(reqs[k] + cons[k])
                if want:
                    level.append((k, want))
                    want_of[k] = want
            used = list(POOL.map(lambda kv: served(*kv[0], kv[1]), level))
            infos = list(POOL.map(lambda kv: meta(*kv[0], kv[1]) if kv[1] else None, zip([k for k, _ in level], used)))
            frontier = []
            for (k, _), uv, info in zip(level, used, infos):
                if info is None:
                    continue
                nodes[k] = (want_of[k], uv, info["packaging"])
                for dg, da, dv in info["deps"]:
                    reqs[(dg, da)].append(dv)
                    frontier.append((dg, da))
                for cg, ca, cv in info["constraints"]:
                    cons[(cg, ca)].append(cv)
        new = {}
        for k in seen - drops:
            best = pins.get(k) or vmax(reqs[k] + cons[k])
            if best and rnd > 10 and k in sel:  # guard against oscillation: only move up
                best = vmax([best, sel[k]])
            if best:
                new[k] = best
        if new == sel:
            return nodes
        sel = new
    raise SystemExit("error: resolution did not converge")


def main():
    if len(sys.argv) != 2:
        raise SystemExit(__doc__)
    roots, pins, drops = [], {}, set()
    for line in open(sys.argv[1]):
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        if line.startswith("-"):
            drops.add(tuple(line[1:].split(":")[:2]))
            continue
        g, a, v = line.split(":")
        if v.startswith("!"):
            v = pins[(g, a)] = v[1:]
        roots.append((g, a, v))
    nodes = resolve(roots, pins, drops)
    notes = {(g, a, v) for g, a, v in roots if (g, a) in nodes and served(g, a, v) not in (v, None)}
    notes |= {(g, a, want) for (g, a), (want, v, _) in nodes.items() if want != v}
    for g, a, v in sorted(notes):  # only for versions that the final graph (or a root) asked for
        warn(f"note: {g}:{a}:{v} not served, using {served(g, a, v)}")
    for (g, a), (want, v, pk) in sorted(nodes.items()):
        if pk:
            print(f"{g}:{a}:{v}:{pk}")


if __name__ == "__main__":
    main()
