#!/bin/bash
# Makes R (target/generated-sources/r) and target/resources.ap_ from the app's manifest and res/ with the
# resources of each AAR that the support module unpacked; an R is made for each AAR package too.
set -e
root="$1"; t="$2"
res=(-S "$root/src/main/res")
pkgs=()
for d in "$root"/support/target/aars/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
