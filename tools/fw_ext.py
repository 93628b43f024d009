#!/usr/bin/env python3
"""Writes a stand-in package `android` holding the public framework resources that SDK 35 has and
Debian's framework-res.apk (Android 10) lacks (lStar, system_accent* colours...), each at its real
SDK-35 id, so that AARs built for new SDKs link with aapt2 against framework-res.apk plus this one.

usage: tools/fw_ext.py ANDROID_ALL_JAR FRAMEWORK_RES_APK OUT_DIR   (writes OUT_DIR/res and OUT_DIR/AndroidManifest.xml)
"""
import os, re, subprocess, sys, tempfile, zipfile

jar, fw, out = sys.argv[1:4]
have = set()
dump = subprocess.run(["aapt2", "dump", "resources", fw], capture_output=True, text=True).stdout
for m in re.finditer(r"^\s*resource 0x[0-9a-f]+ ([a-z\-]+)/(\S+)", dump, re.M):
    have.add((m.group(1), m.group(2)))
tmp = tempfile.mkdtemp()
with zipfile.ZipFile(jar) as z:
    names = [n for n in z.namelist() if re.fullmatch(r"android/R\$[a-z]+\.class", n)]
    z.extractall(tmp, names)
want = []
for n in names:
    typ = n[len("android/R$"):-len(".class")]
    if typ == "styleable":
        continue
    text = subprocess.run(["javap", "-constants", "-cp", tmp, f"android.R${typ}"], capture_output=True, text=True).stdout
    for m in re.finditer(r"public static final int (\w+) = (-?\d+);", text):
        name, rid = m.group(1), int(m.group(2)) & 0xffffffff
        if (typ, name) not in have and (typ, name.replace("_", ".")) not in have:
            want.append((typ, name, rid))
values = {"attr": '<attr name="{n}"/>', "color": '<color name="{n}">#ff000000</color>',
          "dimen": '<dimen name="{n}">0dp</dimen>', "string": '<string name="{n}">""</string>',
          "integer": '<integer name="{n}">0</integer>', "bool": '<bool name="{n}">false</bool>',
          "id": '<item type="id" name="{n}"/>', "style": '<style name="{n}"/>',
          "drawable": '<drawable name="{n}">#00000000</drawable>', "array": '<array name="{n}"/>',
          "fraction": '<fraction name="{n}">0%</fraction>', "plurals": '<plurals name="{n}"><item quantity="other">""</item></plurals>'}
os.makedirs(os.path.join(out, "res", "values"), exist_ok=True)
body, public = [], []
for typ, name, rid in want:
    if typ not in values:
        continue
    xname = name.replace("_", ".") if typ == "style" else name
    body.append(values[typ].format(n=xname))
    public.append(f'<public type="{typ}" name="{xname}" id="0x{rid:08x}"/>')
with open(os.path.join(out, "res", "values", "ext.xml"), "w") as f:
    f.write("<resources>\n" + "\n".join(body + public) + "\n</resources>\n")
with open(os.path.join(out, "AndroidManifest.xml"), "w") as f:
    f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
print(len(public), "framework resources added")
