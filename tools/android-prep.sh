#!/usr/bin/env bash
# Android build step for a plain-Maven build (no Gradle, no Android SDK).
# Run by maven-antrun-plugin in the generate-sources phase:
#   bash tools/android-prep.sh <project basedir> <project build directory>
#
# Inputs (written earlier in the same build by maven-dependency-plugin:build-classpath):
#   target/aar/main.path   every AAR of scope compile/runtime, ':'-separated, dependents first
#   target/aar/test.path   every test-only AAR (e.g. androidx.test:monitor brought by Robolectric)
# Outputs:
#   target/aar/unpacked/<name>/      each AAR unpacked (res/, AndroidManifest.xml, classes.jar, ...)
#   target/classes, target/test-classes   the contents of every AAR's classes.jar and libs/*.jar
#   target/generated-sources/aapt    R.java for the app package and for every AAR package
#   target/resources.ap_             compiled resources + binary manifest, read by Robolectric
#
# Needs Debian packages: aapt android-framework-res unzip, and python3
set -euo pipefail

basedir=$1
target=$2
framework_res=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest="$basedir/src/main/AndroidManifest.xml"
app_res="$basedir/src/main/res"
app_assets="$basedir/src/main/assets"
gen="$target/generated-sources/aapt"
unpacked="$target/aar/unpacked"

for tool in aapt unzip; do
  command -v "$tool" >/dev/null 2>&1 || {
    echo "android-prep: '$tool' not found; install: apt-get install -y aapt android-framework-res unzip" >&2
    exit 1
  }
done
[ -f "$framework_res" ] || {
  echo "android-prep: $framework_res not found; install: apt-get install -y android-framework-res" >&2
  exit 1
}

app_package=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
[ -n "$app_package" ] || { echo "android-prep: no package= in $manifest" >&2; exit 1; }

rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes"

# unzip exits with 11 when an -x pattern matches nothing: not an error here
uz() { unzip -q -o "$@" || [ $? -eq 11 ]; }

res_args=()      # -S <dir> for every AAR that has resources, dependents before dependencies
packages=()      # every AAR's package, for --extra-packages

# unpack <path file> <class output dir> <is main scope: 1|0>
unpack() {
  local list=$1 classes=$2 main=$3 aar name dir pkg jar
  [ -s "$list" ] || return 0
  IFS=':' read -r -a aars < "$list" || true   # the file has no trailing newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$unpacked/$name"
    # the same file name twice (same artifactId-version in two groups) gets a suffix
    while [ -e "$dir" ]; do dir="$dir~"; done
    uz "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then uz "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || { echo "android-prep: cannot unzip $jar" >&2; exit 1; }; fi
    done
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand: rewrite it to <item type="id">
    if [ -d "$dir/res" ]; then
      { grep -rlZ '<id ' "$dir/res" --include='*.xml' || true; } |
        xargs -0 -r sed -i -E 's#<id([[:space:]]+name="[^"]*")[[:space:]]*/>#<item type="id"\1/>#g'
    fi
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ "$main" = 1 ]; then
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
      if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then packages+=("$pkg"); fi
    elif [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      echo "android-prep: warning: test-only AAR $name has resources; they are not compiled" >&2
    fi
  done
}

unpack "$target/aar/main.path" "$target/classes" 1
unpack "$target/aar/test.path" "$target/test-classes" 0

# every library gets its own R class (same ids as the app's R), as the Android Gradle plugin does
extra_args=()
if [ "${#packages[@]}" -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | awk '!seen[$0]++' | paste -s -d ':' -)")
fi

# The app's res/ comes first (highest priority); library res/ are overlays, in Maven's
# dependency order, so e.g. appcompat's values win over core's.
set -x
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$manifest" \
  -I "$framework_res" \
  -S "$app_res" "${res_args[@]}" \
  "${extra_args[@]}" \
  -J "$gen" \
  -F "$target/resources.ap_"
# aapt refuses asset names outside ASCII (assets/xieyi/权限清单.html): Python's zipfile adds the
# assets, marking such names as UTF-8 as the zip format asks (Robolectric's reader needs the mark)
if [ -d "$app_assets" ]; then
  python3 - "$target/resources.ap_" "$app_assets" <<'EOF'
import os, sys, zipfile
apk, assets = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(apk, 'a', zipfile.ZIP_DEFLATED) as z:
    for root, _, files in os.walk(assets):
        for name in files:
            path = os.path.join(root, name)
            z.write(path, 'assets/' + os.path.relpath(path, assets))
EOF
fi
