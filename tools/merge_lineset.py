#!/usr/bin/env python3
"""git merge driver for line-set files (excluded-sources.txt, stable-ids.txt):
result = lines both sides keep, plus lines either side added. Usage (git): merge_lineset.py %O %A %B"""
import sys

base, ours, theirs = (open(p).read().splitlines() for p in sys.argv[1:4])
b, o, t = set(base), set(ours), set(theirs)
keep = (o & t) | (o - b) | (t - b)
head = [l for l in ours if l.startswith("#")]
body = sorted(l for l in keep if l.strip() and not l.startswith("#"))
open(sys.argv[2], "w").write("\n".join(head + body) + "\n")
