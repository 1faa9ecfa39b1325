#!/usr/bin/env bash
# Maven's generate-sources step, after copy-dependencies put every AAR in target/aar-files:
# unzips each AAR, puts its classes into target/classes, and runs Debian's aapt over the
# app's res/ and every AAR's res/ to make R.java for each package and resources.ap_ for Robolectric.
set -euo pipefail
BASEDIR=$1
OUT=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARS=$OUT/aars
ANDROID=$OUT/android
rm -rf "$AARS" "$ANDROID"
mkdir -p "$AARS" "$OUT/generated-sources/r" "$ANDROID/assets" "$OUT/classes"
shopt -s nullglob

res_args=(-S "$BASEDIR/src/main/res")
pkgs=()
for aar in "$OUT"/aar-files/*.aar; do
  dir=$AARS/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  # aapt v1 knows no <id name="x"/> shorthand
  for f in "$dir"/res/values*/*.xml; do
    sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$f"
  done
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -qo "$jar" -d "$OUT/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
rm -f "$OUT/classes/META-INF/MANIFEST.MF"

aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -A "$ANDROID/assets" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$ANDROID/resources.ap_"
