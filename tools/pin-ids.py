#!/usr/bin/env python3
"""Writes public.xml (and ids.xml) into a copy of the app's res/values so that aapt gives every resource
that the committed R files name the id they record.
Args: <aapt dump resources of a first pass> <res/values dir> <committed R.java>...
aapt's rules: attr is the first type (0x7f04); every other type present gets at least one pin above it;
a pinned id must be declared in values."""
import re, sys
from collections import defaultdict

dump, values, *r_files = sys.argv[1:]

committed = {}  # (type, field name) -> id
for path in r_files:
    kind = None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"\bclass (\w+)", line)
        if m and m.group(1) != "R":
            kind = m.group(1)
        m = re.search(r"public static int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
        if m and kind and kind != "styleable":
            committed[(kind, m.group(1))] = int(m.group(2), 0)

# attrs are recorded only in the styleable arrays: <Styleable>_<attr> = index into <Styleable>
for path in r_files:
    text = open(path, encoding="utf-8").read()
    arrays = {m.group(1): [int(v, 0) for v in re.findall(r"0x[0-9a-fA-F]+|\d+", m.group(2))]
              for m in re.finditer(r"public static int\[\] (\w+) = \{([^}]*)\}", text)}
    for name, ids in arrays.items():
        for m in re.finditer(r"public static int %s_(\w+) = (\d+);" % name, text):
            rid = ids[int(m.group(2))]
            if rid >> 24 == 0x7f:
                committed[("attr", m.group(1))] = rid

defined = defaultdict(list)  # type -> resource names, in aapt's order
for line in open(dump, encoding="utf-8"):
    m = re.search(r"spec resource 0x[0-9a-f]+ [\w.]+:(\w+)/(\S+):", line)
    if m:
        defined[m.group(1)].append(m.group(2))

pins, used = [], set()
for kind, names in defined.items():
    for name in names:
        rid = committed.get((kind, name.replace(".", "_")))
        if rid is not None:
            pins.append((kind, name, rid))
            used.add(rid)
type_ids = {kind: rid >> 16 for (kind, _), rid in committed.items()}
next_type = max(type_ids.values()) + 1
for kind, names in defined.items():
    if any(p[0] == kind for p in pins):
        continue
    if kind in type_ids:
        rid = max([r + 1 for r in used if r >> 16 == type_ids[kind]] + [type_ids[kind] << 16])
    else:
        rid, next_type = next_type << 16, next_type + 1
    pins.append((kind, names[0], rid))
    used.add(rid)

with open(f"{values}/public.xml", "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name, rid in sorted(pins, key=lambda p: p[2]):
        out.write(f'    <public type="{kind}" name="{name}" id="0x{rid:08x}"/>\n')
    out.write("</resources>\n")
with open(f"{values}/pinned_ids.xml", "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name, _ in pins:
        if kind == "id":
            out.write(f'    <item type="id" name="{name}"/>\n')
    out.write("</resources>\n")
