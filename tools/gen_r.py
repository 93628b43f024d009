#!/usr/bin/env python3
"""Writes the R classes from the app's linked R.txt: the app's R with every symbol, and each library's
R with only the symbols of its AAR's own R.txt, at the values of the app's link.
usage: tools/gen_r.py APP_R_TXT APP_PACKAGE AAR_DIR OUT_DIR"""
import os, re, sys

rtxt, app_pkg, aar_dir, out = sys.argv[1:5]
skip = set(sys.argv[5].split(",")) if len(sys.argv) > 5 else set()
syms = {}
order = []
for line in open(rtxt):
    m = re.match(r"(int\[\]|int) (\w+) (\w+) (.*)", line.strip())
    if m:
        syms[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
        order.append((m.group(2), m.group(3)))


def write(pkg, keys):
    by_type = {}
    for k in keys:
        by_type.setdefault(k[0], []).append(k)
    lines = [f"package {pkg};", "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append(f"  public static final class {typ} {{")
        for t, name in by_type[typ]:
            jt, val = syms[(t, name)]
            if jt == "int[]":
                lines.append(f"    public static final int[] {name} = {{ {val.strip('{} ')} }};")
            else:
                lines.append(f"    public static final int {name} = {val};")
        lines.append("  }")
    lines.append("}")
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")


write(app_pkg, order)
done = {app_pkg} | skip
for lib in sorted(os.listdir(aar_dir)):
    man = os.path.join(aar_dir, lib, "AndroidManifest.xml")
    lr = os.path.join(aar_dir, lib, "R.txt")
    if not os.path.exists(man) or not os.path.exists(lr) or os.path.getsize(lr) == 0:
        continue
    m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8", errors="replace").read())
    if not m or m.group(1) in done:
        continue
    keys = []
    for line in open(lr):
        p = line.split()
        if len(p) >= 3 and (p[1], p[2]) in syms:
            keys.append((p[1], p[2]))
    if keys:
        write(m.group(1), keys)
        done.add(m.group(1))
print(len(done) - 1 - len(skip), "library R classes")
