#!/usr/bin/env python3
"""Copies a res folder that uses <macro> (which Debian's aapt2 does not know) with each @macro/NAME
expanded and the <macro> tags dropped. usage: tools/macros.py RES_IN RES_OUT"""
import os, re, shutil, sys

src, dst = sys.argv[1:3]
shutil.rmtree(dst, ignore_errors=True)
shutil.copytree(src, dst)
macros = {}
for root, _, files in os.walk(dst):
    for f in files:
        if f.endswith(".xml") and "values" in os.path.basename(root):
            p = os.path.join(root, f)
            text = open(p, encoding="utf-8").read()
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                macros[m.group(1)] = m.group(2).strip()
            if "<macro" in text:
                open(p, "w", encoding="utf-8").write(re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S))
for _ in range(3):
    for root, _, files in os.walk(dst):
        for f in files:
            if f.endswith(".xml"):
                p = os.path.join(root, f)
                text = open(p, encoding="utf-8").read()
                new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                if new != text:
                    open(p, "w", encoding="utf-8").write(new)
