#!/usr/bin/env bash
# Links the app's resources (src/main/res, src/main/AndroidManifest.xml, src/main/assets) with those of
# every AAR, with Debian's aapt2 against Debian's framework-res.apk, and writes the R classes and
# Robolectric's test_config.properties.
# usage: tools/android-res.sh ANDROID_ALL_JAR PROJECT_ROOT AAR_DIR OUT_DIR
set -euo pipefail
jar=$1 root=$2 aars=$3 out=$4
pkg=com.dalvevan.lg.remote
fw=/usr/share/android-framework-res/framework-res.apk
tools=$root/tools
mkdir -p "$out/lib" "$out/r"
if [ ! -f "$out/android-ext.apk" ]; then
  python3 "$tools/fw_ext.py" "$jar" "$fw" "$out/ext"
  aapt2 compile --dir "$out/ext/res" -o "$out/ext.zip"
  aapt2 link --manifest "$out/ext/AndroidManifest.xml" -o "$out/android-ext.apk" "$out/ext.zip"
fi
libs=()
for d in "$aars"/*/; do
  name=$(basename "$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  zip=$out/lib/$name.zip
  if [ ! -f "$zip" ]; then
    res=$d/res
    if grep -rqs "<macro" "$res"; then
      python3 "$tools/macros.py" "$res" "$out/macro/$name"
      res=$out/macro/$name
    fi
    aapt2 compile --dir "$res" -o "$zip"
  fi
  libs+=(-R "$zip")
done
aapt2 compile --dir "$root/src/main/res" -o "$out/app.zip"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link -I "$fw" -I "$out/android-ext.apk" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
  --no-version-vectors "${libs[@]}" -R "$out/app.zip" "${assets[@]}" --output-text-symbols "$out/R.txt" -o "$out/resources.ap_"
rm -rf "$out/r"
python3 "$tools/gen_r.py" "$out/R.txt" "$pkg" "$aars" "$out/r"
cfg=$out/../test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=$pkg
CFG
