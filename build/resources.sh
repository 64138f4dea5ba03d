#!/usr/bin/env bash
# Unpacks the support AARs onto the class paths and builds target/resources.ap_ with aapt.
# Called by maven-antrun-plugin in generate-sources:  bash build/resources.sh <target dir>
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-r" "$target/r-check"

res_dirs=() packages=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # androidx.test comes with Robolectric: its classes go on the test class path only
    case "$name" in androidx.test*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
  fi
  case "$name" in androidx.test*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$target/generated-r"/* "$target/r-check"/*
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_dirs[@]}" "${assets[@]}" -J "$target/generated-r" \
  --custom-package r.check --extra-packages "$extra" -F "$target/resources.ap_"
rm -rf "$target/generated-r/r"

# Every resource that res/ defines must keep the id that the committed R.java gives it.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res \
  -J "$target/r-check" --custom-package r.check
flat() { awk 'function dec(h,  i, d) { d = 0; h = tolower(substr(h, 3))
    for (i = 1; i <= length(h); i++) d = d * 16 + index("0123456789abcdef", substr(h, i, 1)) - 1; return d }
  /static final class/ {c = $5} /static final int [A-Za-z_0-9]+ ?=/ {
  s = $0; sub(/.*static final int /, "", s); sub(/;.*/, "", s); gsub(/ /, "", s); split(s, kv, "=")
  v = kv[2]; if (v ~ /^0x/) v = dec(v); print c "." kv[1], v }' "$1" | sort; }
drift=$(join <(flat src/main/java/com/org/wohome/video/R.java) <(flat "$target/r-check/r/check/R.java") | awk '$2 != $3')
if [ -n "$drift" ]; then echo "resource ids differ from R.java (name, R.java, aapt):"; echo "$drift"; exit 1; fi
