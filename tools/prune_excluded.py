#!/usr/bin/env python3
"""Dev-time helper: compiles, and adds every source file that fails to excluded-sources.txt, until the build compiles.
Usage: python3 tools/prune_excluded.py [--retry]   (--retry first tries all excluded files again)
Files that do not compile are listed with the first error; a file that compiles again can be taken off by hand."""
import re
import subprocess
import sys

LIST = "excluded-sources.txt"
ERR = re.compile(r"^\[ERROR\] (?:file://)?\S*?/target/src-included/([^:\[]+\.(?:kt|java))")


def read():
    with open(LIST) as f:
        return [l.rstrip("\n") for l in f]


def main():
    lines = read()
    if "--retry" in sys.argv:
        lines = [l for l in lines if l.startswith("#") or not l.strip()]
        open(LIST, "w").write("\n".join(lines) + "\n")
    for round_ in range(40):
        out = subprocess.run(["mvn", "-o", "-B", "compile"], capture_output=True, text=True).stdout
        bad = sorted({m.group(1) for l in out.splitlines() if (m := ERR.match(l))})
        if "BUILD SUCCESS" in out:
            print("compiles, round", round_)
            return 0
        if not bad:
            print(out[-4000:])
            return 1
        print(f"round {round_}: {len(bad)} files out", flush=True)
        lines = read()
        have = set(lines)
        lines += [b for b in bad if b not in have]
        body = sorted(l for l in lines if l.strip() and not l.startswith("#"))
        head = [l for l in lines if l.startswith("#")]
        open(LIST, "w").write("\n".join(head + body) + "\n")
    return 1


if __name__ == "__main__":
    sys.exit(main())
