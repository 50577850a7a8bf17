#!/usr/bin/env python3
"""Rewrite the locked-dependency block of a pom.xml from a deps.lock.

usage: lock2pom.py POM_FILE LOCK_FILE

Replaces everything between the lines containing `<!-- BEGIN LOCKED DEPS -->` and
`<!-- END LOCKED DEPS -->` with one <dependency> per lock line (`group:artifact:version:aar|jar`),
each excluding `*:*` so Maven does no transitive resolution of its own for them.
"""
import re, sys

BEGIN, END = "<!-- BEGIN LOCKED DEPS -->", "<!-- END LOCKED DEPS -->"
EXCL = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"


def main():
    if len(sys.argv) != 3:
        raise SystemExit(__doc__)
    pom_file, lock_file = sys.argv[1:]
    with open(pom_file, encoding="utf-8", newline="") as f:
        lines = f.read().splitlines(keepends=True)
    starts = [i for i, l in enumerate(lines) if BEGIN in l]
    ends = [i for i, l in enumerate(lines) if END in l]
    if len(starts) != 1 or len(ends) != 1 or ends[0] < starts[0]:
        raise SystemExit(f"error: {pom_file}: need exactly one {BEGIN} line followed by one {END} line")
    b, e = starts[0], ends[0]
    indent = re.match(r"[ \t]*", lines[b]).group(0)
    nl = "\r\n" if lines[b].endswith("\r\n") else "\n"
    block = []
    for raw in open(lock_file, encoding="utf-8"):
        line = raw.split("#", 1)[0].strip()
        if not line:
            continue
        parts = line.split(":")
        if len(parts) != 4 or parts[3] not in ("aar", "jar"):
            raise SystemExit(f"error: {lock_file}: bad line {raw.strip()!r} (want group:artifact:version:aar|jar)")
        g, a, v, kind = parts
        typ = "<type>aar</type>" if kind == "aar" else ""
        block.append(f"{indent}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
                     f"<version>{v}</version>{typ}{EXCL}</dependency>{nl}")
    lines[b + 1:e] = block
    with open(pom_file, "w", encoding="utf-8", newline="") as f:
        f.write("".join(lines))
    print(f"{pom_file}: {len(block)} locked dependencies", file=sys.stderr)


if __name__ == "__main__":
    main()
