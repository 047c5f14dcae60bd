#!/bin/bash
# Unpacks the copied AARs under $1 (the module's target/): each AAR's res/ and AndroidManifest.xml stay in
# aars/NAME for aapt; their classes.jar (and libs/*.jar) are merged into classes/ (test-only ones into test-aar-classes/).
set -e
t="$1"
rm -rf "$t/aars" "$t/test-aar-classes"
mkdir -p "$t/aars" "$t/classes" "$t/test-aar-classes"
for a in "$t"/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  d="$t/aars/$n"
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  out="$t/classes"
  case "$n" in androidx.test.*) out="$t/test-aar-classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  rm -rf "$out/META-INF"
  rm -rf "$d"/classes.jar "$d"/jni
done
